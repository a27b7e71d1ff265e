/*
 * Opens the home-item screens from intents carrying a HomePageListData.PageItem and checks their
 * lists, order details and booking forms against the backend's replies. A login precedes each
 * test, and the tests wait with BookTestSupport.await on the view state a reply fills. Each flow
 * continues by building the next activity from the intent the last one started. shown() counts a
 * list once it has rows. refreshingAfterAFailedPull points the backend at failing replies through
 * cp365.backend.data, pulls an already built screen and reports whether it is still refreshing.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HomePageListData;

import java.lang.reflect.Field;
import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home items open their service lists, which show the services the backend answers. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListsTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an intent with a PageItem under "item", parsed from JSON in which code fills both
     * code and service_code; homeItem("015", "001", "居家养老") gives code 015, role_code 001,
     * service_code 015 and that name.
     */
    private static Intent homeItem(String code, String role, String name) {
        return new Intent().putExtra("item", new Gson().fromJson("{\"code\":\"" + code + "\",\"role_code\":\"" + role
                + "\",\"service_code\":\"" + code + "\",\"name\":\"" + name + "\"}", HomePageListData.PageItem.class));
    }

    /**
     * Builds the screen, waits until its list has an adapter with at least one row, then returns
     * the row count, so the empty list seen straight after setup is not what gets compared.
     */
    private static int shown(Class<? extends Activity> screen, Intent intent, int listId) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        final RecyclerView rv = activity.findViewById(listId);
        BookTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv.getAdapter().getItemCount();
    }

    /** J29 home elderly care (code 015). */
    @Test
    public void homeElderlyCareListsItsServices() throws Exception {
        assertEquals(2, shown(HomeEndowmentListActivity.class, homeItem("015", "001", "居家养老"), R.id.include_recyclerview));
    }

    /** A pull that the backend answers with a failure still ends its refreshing. */
    @Test
    public void homeElderlyCarePullEndsOnAFailedReply() throws Exception {
        // The screen is built before refreshingAfterAFailedPull runs, so its first load happens
        // before the failing replies are set up, and only the pull started there meets them.
        assertFalse(refreshingAfterAFailedPull(Robolectric.buildActivity(HomeEndowmentListActivity.class, homeItem("015", "001", "居家养老")).setup().get()));
    }

    @Test
    public void allNursesPullEndsOnAFailedReply() throws Exception {
        // The two keyword search screens take their keyword as the keyWords extra instead of a
        // home item.
        assertFalse(refreshingAfterAFailedPull(Robolectric.buildActivity(HomeSearchAllNurseActivity.class, new Intent().putExtra("keyWords", "护理")).setup().get()));
    }

    @Test
    public void allServiceNursesPullEndsOnAFailedReply() throws Exception {
        assertFalse(refreshingAfterAFailedPull(Robolectric.buildActivity(HomeSearchAllServiceNurseActivity.class, new Intent().putExtra("keyWords", "护理")).setup().get()));
    }

    @Test
    public void medicalExaminationPullEndsOnAFailedReply() throws Exception {
        assertFalse(refreshingAfterAFailedPull(Robolectric.buildActivity(TzMedicallyExaminedListActivity.class, homeItem("014", "014", "体检预约")).setup().get()));
    }

    /**
     * Points the backend at src/test/backend-failed-lists, starts a pull on the screen's
     * PtrFrameLayout and waits for the reply and the pull's shortest showing; false means the
     * failed reply ended the pull.
     */
    private static boolean refreshingAfterAFailedPull(Activity screen) throws Exception {
        System.setProperty("cp365.backend.data", "src/test/backend-failed-lists" + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        try {
            PtrFrameLayout ptr = screen.findViewById(R.id.ptrframelayout);
            // autoRefresh starts the pull from code, with no drag needed; settle then lets the
            // failing reply arrive.
            ptr.autoRefresh(true);
            LoggedIn.settle(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull's shortest showing
            return ptr.isRefreshing();
        } finally {
            BookTestSupport.unpaid();
        }
    }

    /** J31 medical examination (role 014). */
    @Test
    public void medicalExaminationListsItsPackages() throws Exception {
        // The examination list must show two packages before its order detail is opened as a
        // separate screen.
        assertEquals(2, shown(TzMedicallyExaminedListActivity.class, homeItem("014", "014", "体检预约"), R.id.include_recyclerview));
        // Its order, unpaid, opened as the order notification opens it: the order and 去支付 on the first screen.
        TzMedicallyExamineOrderDetailsActivity detail = Robolectric.buildActivity(TzMedicallyExamineOrderDetailsActivity.class,
                new Intent().putExtra("orderid", "O1001")).setup().get();
        TextView orderId = detail.findViewById(R.id.tv_order_id);
        BookTestSupport.await(() -> orderId.getText().length() > 0);
        // The order id is awaited because it is filled from the order reply, and it then reads
        // with the 预约号 prefix.
        assertEquals("预约号 O1001", orderId.getText().toString());
        assertEquals("普通挂号120.00元/次", ((TextView) detail.findViewById(R.id.tv_order_name)).getText().toString());
        // No toast means the order reply was read without an error message.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TextView pay = detail.findViewById(R.id.right_btn);
        assertEquals("去支付", pay.getText().toString());
        int[] at = new int[2];
        pay.getLocationInWindow(at);
        // The pay button must be shown and end within the display height: placed at y 1700 and 150
        // tall it ends at 1850, which passes on a 1920-pixel display and fails on an 1800-pixel
        // one.
        assertTrue(pay.isShown() && at[1] + pay.getHeight() <= detail.getResources().getDisplayMetrics().heightPixels);
        BookTestSupport.click(pay);
        assertEquals(TzOrderPaymentActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Calling from the order: a space typed into the other number is dropped. */
    @Test
    public void callFromOrderDropsATypedSpace() throws Exception {
        TzMedicallyExamineOrderDetailsActivity detail = Robolectric.buildActivity(TzMedicallyExamineOrderDetailsActivity.class,
                new Intent().putExtra("orderid", "O1001")).setup().get();
        // Opens the call dialog directly with the two numbers and the order id, without the
        // detail's own button.
        detail.showDailDialog("13812345678", "4001234567", "O1001");
        BookTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.save_call_other_tv));
        EditText number = ShadowDialog.getLatestDialog().findViewById(R.id.save_call_mobile_et);
        number.setText("13");
        // Appending a space after "13" must leave the text unchanged.
        number.append(" ");
        assertEquals("13", number.getText().toString());
    }

    /** J35 the overseas body check (category 003): its form offers both packages and books the one chosen. */
    @Test
    public void bodyCheckBooksTheChosenPackage() throws Exception {
        MGHospitalOutSideServiceActivity service = Robolectric.buildActivity(MGHospitalOutSideServiceActivity.class, new Intent()
                .putExtra("service_code", "010").putExtra("service_a_code", "003").putExtra("title", "海外体检").putExtra("h5_url", "")).setup().get();
        TextView second = service.findViewById(R.id.meal_name2);
        BookTestSupport.await(() -> second.getText().length() > 0);
        // The submit button is clicked only after the second package's name has loaded.
        BookTestSupport.click(service.findViewById(R.id.submit_rightnow));
        MGInternationalHealthCareForBodyCheckMakeOrderActivity form = Robolectric.buildActivity(MGInternationalHealthCareForBodyCheckMakeOrderActivity.class,
                shadowOf(service).getNextStartedActivity()).setup().get();
        TextView patient = form.findViewById(R.id.patient_tv_who);
        BookTestSupport.await(() -> patient.getText().toString().contains("张三"));
        RadioButton full = form.findViewById(R.id.rb_package2);
        // The second package radio shows the full package at 2400 per person.
        assertEquals("全程套餐  ￥2400/人", full.getText().toString());
        full.performClick();
        ((EditText) form.findViewById(R.id.et_info)).setText("全面体检");
        BookTestSupport.click(form.findViewById(R.id.nextBtn));
        BookTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(OverseasMedicalOrderDetailActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Choosing that package sets profession code P002 on the order data and 2400 as allPrice.
        assertEquals("P002", form.orderInfoData.getProfessionCode());
        // getDeclaredField finds only fields declared on the class it is called on, so the lookup
        // names MGInternationalHealthCareMakeOrderActivity, where allPrice lives; setAccessible
        // lets the test read it from the form.
        Field price = MGInternationalHealthCareMakeOrderActivity.class.getDeclaredField("allPrice");
        price.setAccessible(true);
        assertEquals("2400", price.get(form));
    }

    /** J35 international care (code 010): a service shows its packages and price; its form books it and opens the order. */
    @Test
    public void internationalCareListsItsServices() throws Exception {
        InternationalHealthCareActivity list = Robolectric.buildActivity(InternationalHealthCareActivity.class, homeItem("010", "007", "国际医疗")).setup().get();
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Measuring and laying the list out at 1080 by 1600 creates its row views; without a
        // layout findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1600);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        MGHospitalOutSideServiceActivity service = Robolectric.buildActivity(MGHospitalOutSideServiceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView price = service.findViewById(R.id.meal_price_unit);
        BookTestSupport.await(() -> price.getText().length() > 0);
        // The per-person price is filled from the service reply, so it is awaited before it is
        // compared.
        assertEquals("￥1200/人", price.getText().toString());
        GridView packages = service.findViewById(R.id.service_list);
        assertEquals(2, packages.getAdapter().getCount());
        // Clicking the first package opens a dialog titled with that package's name.
        packages.performItemClick(null, 0, 0);
        assertEquals("名医诊断", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());

        // submit_rightnow opens the order form, which fills the patient from a reply; that is
        // awaited before the form is submitted.
        BookTestSupport.click(service.findViewById(R.id.submit_rightnow));
        MGInternationalHealthCareMakeOrderActivity form = Robolectric.buildActivity(MGInternationalHealthCareMakeOrderActivity.class,
                shadowOf(service).getNextStartedActivity()).setup().get();
        TextView patient = form.findViewById(R.id.patient_tv_who);
        BookTestSupport.await(() -> patient.getText().toString().contains("张三"));
        ((EditText) form.findViewById(R.id.et_info)).setText("想去海外复查");
        BookTestSupport.click(form.findViewById(R.id.nextBtn));
        BookTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The started intent both confirms the order screen's class and builds that screen, which
        // then loads order O1001.
        Intent toOrder = shadowOf(form).getNextStartedActivity();
        assertEquals(OverseasMedicalOrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        OverseasMedicalOrderDetailActivity order = Robolectric.buildActivity(OverseasMedicalOrderDetailActivity.class, toOrder).setup().get();
        TextView orderId = order.findViewById(R.id.tv_order_id);
        BookTestSupport.await(() -> orderId.getText().length() > 0);
        assertEquals("预约号 O1001", orderId.getText().toString());
    }

    /** J35 added services: when the server refuses the list, its message shows and the loading dialog closes. */
    @Test
    public void refusedAddedServicesCloseTheLoadingDialog() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("added");
        java.nio.file.Files.write(data.resolve("getFrjyAddedService.json"), "{\"code\":\"1001\",\"message\":\"暂无增值服务\"}".getBytes("UTF-8"));
        System.setProperty("cp365.backend.data", data + java.io.File.pathSeparator + com.sylevo.cp365.backend.BackendStandIn.SAMPLE_DATA);
        com.sylevo.cp365.backend.BackendStandIn.start();
        try {
            // The intent comes from the activity's static getFrjyOtherService with the codes 007,
            // 010 and 001.
            Robolectric.buildActivity(OverseasMedicalOtherServiceActivity.class,
                    OverseasMedicalOtherServiceActivity.getFrjyOtherService(RuntimeEnvironment.getApplication(), "007", "010", "001")).setup();
            // Waits for the loading dialog to close after the refused reply, then expects the
            // reply's message as the toast.
            BookTestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
            assertEquals("暂无增值服务", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("cp365.backend.data");
        }
    }

    /** The patient consultation item (code 019) opens its page over https. */
    @Test
    public void patientConsultationOpensOverHttps() throws Exception {
        // A home list screen is built only to serve as the BaseActivity that the factory starts
        // the page from.
        Activity home = Robolectric.buildActivity(HomeEndowmentListActivity.class, homeItem("015", "001", "居家养老")).setup().get();
        MGServiceListActivityFactory.startActivity((BaseActivity) home, (HomePageListData.PageItem) homeItem("019", "019", "问诊").getSerializableExtra("item"));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The page address arrives as the h5_url extra and must begin with the https address
        // asserted.
        assertTrue(page.getStringExtra("h5_url").startsWith("https://h5.example/static/h5/asking/patient/patient.html?"));
    }
}
