/*
 * Robolectric tests of the insurance screens, each hop building the next activity from the intent
 * the previous screen started. One test opens the first policy in the personal list, checks that
 * it is unpaid, and goes to its pay page. It then leaves and returns to that page, and answers the
 * check dialog that appears. The other tests all begin from chosenProductsForm, which opens the
 * product list, taps the n-th product, and follows its web page's 下一步 link with a given query. The
 * form it returns is then checked for the product's name, a premium quote, an occupation picker
 * and an order that opens the pay page.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * J45: the personal centre's insurance list opens an unpaid policy; paying it outside and coming back finds it still unpaid.
 * Buying one: the products are listed, and the chosen product's page leads to its form, which quotes its premium and
 * orders to the pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    @Test
    public void unpaidPolicyStaysUnpaid() throws Exception {
        // Logged in first, so the policy list can load the user's own policies.
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        TzInsuranceListActivity list = Robolectric.buildActivity(TzInsuranceListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        // Rows exist only after measure and layout, which is why they come before the click.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        TzInsuranceOrderDetailActivity detail = Robolectric.buildActivity(TzInsuranceOrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView state = detail.findViewById(R.id.insurance_detail_state_tv);
        BookTestSupport.await(() -> state.getText().length() > 0);
        // The first policy's state reads "待支付".
        assertEquals("待支付", state.getText().toString());
        detail.findViewById(R.id.insurance_detail_bottom_btn).performClick();

        ActivityController<TzInsurancePayActivity> pay = Robolectric.buildActivity(TzInsurancePayActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        TextView money = pay.get().findViewById(R.id.insurance_pay_money_tv);
        BookTestSupport.await(() -> money.getText().length() > 0);
        // The pay page shows the amount with two decimals, while the form shows whole amounts.
        assertEquals("￥88.00", money.getText().toString());
        pay.get().findViewById(R.id.insurance_pay_btn).performClick();
        // The lifecycle steps stand in for the user leaving for an outside payment and coming
        // back; the dialog is awaited only after resume.
        pay.pause().stop().restart().start().resume();
        BookTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog asked = ShadowDialog.getLatestDialog();
        // The dialog's OK button asks for the order's paid state.
        asked.findViewById(R.id.alarm_ok_btn).performClick();
        // The dialogs are compared by identity, so this waits until a new dialog replaces the one
        // just answered.
        BookTestSupport.await(() -> ShadowDialog.getLatestDialog() != asked);
        assertEquals("订单未支付，如您确认已支付，请勿重复支付并联系客服，如未支付，则可以继续支付。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alarm_message_tv)).getText().toString());
    }

    @Test
    public void productsAndTheChosenProductsForm() throws Exception {
        // Index 1 is the second product, the one checked by name.
        TzInsuranceWriteInfoActivity form = chosenProductsForm(1);
        TextView name = form.findViewById(R.id.insurance_top_name_tv);
        BookTestSupport.await(() -> name.getText().length() > 0);
        assertEquals("母婴安心保", name.getText().toString());
        // The premium is quoted once the insured person's pregnancy week is given.
        ((EditText) form.findViewById(R.id.insurance_beibao_yunqi_et)).setText("30");
        TextView money = form.findViewById(R.id.insurance_bottom_money_tv);
        BookTestSupport.await(() -> money.getText().length() > 0);
        assertEquals("￥199", money.getText().toString());
    }

    /** A form that asks for the insured's occupation offers it level by level; the order then opens its pay page, unpaid. */
    @Test
    public void occupationPickedAndOrderOpensItsPayPage() throws Exception {
        TzInsuranceWriteInfoActivity form = chosenProductsForm(2);
        // The applicant's name is filled once the form has loaded, so the picker is opened after
        // that.
        BookTestSupport.await(() -> ((TextView) form.findViewById(R.id.insurance_toubao_name_tv)).length() > 0);
        BookTestSupport.click(form.findViewById(R.id.insurance_beibao_work_ll));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView levels = picker.findViewById(R.id.address_selector_list);
        ViewGroup tabs = picker.findViewById(R.id.address_selector_tabs);
        // Each round waits until the picker shows as many tabs as the current level and has
        // entries, then takes the first entry, giving three levels in all.
        for (int level = 1; level <= 3; level++) {
            final int shown = level;
            BookTestSupport.await(() -> tabs.getChildCount() == shown && levels.getAdapter().getCount() > 0);
            // performItemClick with a null view and position 0 runs the list's item-click listener
            // for the first entry.
            levels.performItemClick(null, 0, 0);
        }
        // The picked levels are joined with " - " in order.
        assertEquals("一般职业 - 机关团体公司 - 内勤人员", ((TextView) form.findViewById(R.id.insurance_beibao_work_tv)).getText().toString());
        BookTestSupport.click(form.findViewById(R.id.insurance_beibao_health_ll));
        // The health step was started without a request code, so its plain started intent is
        // matched; the result carries type "1".
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("type", "1"));
        TextView money = form.findViewById(R.id.insurance_bottom_money_tv);
        BookTestSupport.await(() -> money.getText().length() > 0);
        // The quote appears once both the occupation and the health answer are set.
        assertEquals("￥268", money.getText().toString());

        ((EditText) form.findViewById(R.id.insurance_toubao_email_et)).setText("zhangsan@example.com");
        ((EditText) form.findViewById(R.id.insurance_toubao_phone_et)).setText("13800000000");
        // The code is requested after the phone number is entered, and the code field is filled
        // after that.
        BookTestSupport.click(form.findViewById(R.id.insurance_toubao_verify_tv));
        ((EditText) form.findViewById(R.id.insurance_toubao_verify_et)).setText("123456");
        ((CheckBox) form.findViewById(R.id.insurance_bottom_ck)).setChecked(true);
        // The order starts the pay page only after its request answers, hence the wait that
        // follows.
        BookTestSupport.click(form.findViewById(R.id.insurance_bottom_commit_btn));
        BookTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        TzInsurancePayActivity pay = Robolectric.buildActivity(TzInsurancePayActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        TextView fee = pay.findViewById(R.id.insurance_pay_money_tv);
        BookTestSupport.await(() -> fee.getText().length() > 0);
        // The pay page repeats the quote, formatted with two decimals.
        assertEquals("￥268.00", fee.getText().toString());
    }

    /** A 下一步 link whose last parameter has no value still opens the chosen product's form. */
    @Test
    public void nextLinkWithAnEmptyParameterOpensTheForm() throws Exception {
        // The query ends in "channel=" with no value, and the form must still open.
        TzInsuranceWriteInfoActivity form = chosenProductsForm(1, "gamy_key=sample&channel=");
        TextView name = form.findViewById(R.id.insurance_top_name_tv);
        BookTestSupport.await(() -> name.getText().length() > 0);
        assertEquals("母婴安心保", name.getText().toString());
    }

    private static TzInsuranceWriteInfoActivity chosenProductsForm(int n) throws Exception {
        // The default query has a single parameter.
        return chosenProductsForm(n, "gamy_key=sample");
    }

    /** The product list's n-th product, its page's 下一步 link followed as the page follows it, opens its form. */
    private static TzInsuranceWriteInfoActivity chosenProductsForm(int n, String query) throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        TzInsuranceListActivity policies = Robolectric.buildActivity(TzInsuranceListActivity.class).setup().get();
        BookTestSupport.click(policies.findViewById(R.id.go_to_order_tv));
        TzInsuranceActivity products = Robolectric.buildActivity(TzInsuranceActivity.class, shadowOf(policies).getNextStartedActivity()).setup().get();
        RecyclerView rv = products.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        // The first two product names are checked before the tap, so index n is known to select
        // the expected product.
        assertEquals("老年意外险", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkup_item_typetv)).getText().toString());
        assertEquals("母婴安心保", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkup_item_typetv)).getText().toString());
        rv.findViewHolderForAdapterPosition(n).itemView.performClick();

        ServiceProductionActivity page = Robolectric.buildActivity(ServiceProductionActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_introdution);
        // The page's current URL has "insurance.html" replaced by the next-page path plus the
        // query, and is passed to its WebViewClient. If the URL did not contain "insurance.html",
        // it would go through unchanged.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, web.getUrl().replace("insurance.html", "pacificinsurancenextpage?" + query));
        // The form is built from the intent that the page's client started for that link.
        return Robolectric.buildActivity(TzInsuranceWriteInfoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }
}
