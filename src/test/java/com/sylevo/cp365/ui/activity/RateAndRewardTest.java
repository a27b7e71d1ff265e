/*
 * Drives the rating and tipping screens reached from an order detail under Robolectric, building
 * each next activity from the intent the previous one started. The shared setup logs in and passes
 * BookTestSupport.orderAs the orderStatus and payStatus fragments in pairs. It then opens order
 * O1001 and waits for its data, and the teardown calls BookTestSupport.unpaid. Two tests instead
 * point the cp365.backend.data property at their own reply directories ahead of
 * BackendStandIn.SAMPLE_DATA, restart the backend, and open a rating screen directly from a
 * friendInfo bundle.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J42: from a served order's detail the user rates the provider and tips them (a fixed amount from the rating, or one typed); an empty tip amount is refused. */
@RunWith(RobolectricTestRunner.class)
public class RateAndRewardTest {
    /**
     * The order detail opened by openOrder; rateTheService and tipTheNurse start from it, while
     * the other tests build their own screens.
     */
    private OrderDetailActivity detail;

    @Before
    public void openOrder() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        BookTestSupport.orderAs("\"orderStatus\": \"0\"", "\"orderStatus\": \"2\"", "\"payStatus\": \"-1\"", "\"payStatus\": \"0\"");
        detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
        // Waits for the detail's data field to be filled, so the buttons the tests check reflect
        // the loaded order and not the bare layout.
        BookTestSupport.await(() -> detail.data != null);
    }

    @After
    public void unpaid() throws Exception {
        BookTestSupport.unpaid();
    }

    @Test
    public void rateTheService() throws Exception {
        assertTrue(detail.findViewById(R.id.center_btn).isShown());
        detail.findViewById(R.id.center_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so each screen is built from
        // exactly the intent the click just produced.
        EvaluationActivity rate = Robolectric.buildActivity(EvaluationActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText input = rate.findViewById(R.id.evaluation_et_input);
        EditText nurseInput = rate.findViewById(R.id.evaluation_nurse_content_et);
        // Both hints come from a backend reply, so they are awaited before comparing; read
        // straight after setup they could still be null.
        BookTestSupport.await(() -> input.getHint() != null && nurseInput.getHint() != null);
        assertEquals("护士很细心，服务很满意", input.getHint().toString()); // the hints the backend gives
        assertEquals("护士很细心，服务很满意", nurseInput.getHint().toString());
        BookTestSupport.click(rate.findViewById(R.id.nurse_reward_top_btn));
        NurseRewardNewActivity tip = Robolectric.buildActivity(NurseRewardNewActivity.class, shadowOf(rate).getNextStartedActivity()).setup().get();
        RadioButton thirty = tip.findViewById(R.id.nurse_reward_30_rb);
        assertEquals("30元", thirty.getText().toString());
        thirty.performClick();
        BookTestSupport.click(tip.findViewById(R.id.nurse_reward_confirm_btn));
        // Confirming the 30 option starts the payment screen; the intent is first checked for the
        // order's nurse as recipient and then used to build that screen.
        Intent toPay = shadowOf(tip).getNextStartedActivity();
        assertEquals("N01", toPay.getStringExtra("targetUserId")); // the nurse of the order gets the reward
        TzOrderPaymentActivity pay = Robolectric.buildActivity(TzOrderPaymentActivity.class, toPay).setup().get();
        // The chosen 30 shows on the payment screen as a price with two decimals, ￥30.00.
        assertEquals("￥30.00", ((TextView) pay.findViewById(R.id.tz_orderpay_needpay_tv)).getText().toString());

        // Back on the rating screen, which stayed open while the tip screens ran, the stars and
        // text are filled and submitted; the screen finishing is the sign the submission went
        // through.
        RatingBar stars = rate.findViewById(R.id.rb_patient_evaluation);
        BookTestSupport.tapStar(stars, 4); // the fourth star drawn gives four
        assertEquals(4, stars.getRating(), 0);
        input.setText("护士很专业");
        rate.findViewById(R.id.evaluation_btn).performClick();
        BookTestSupport.await(rate::isFinishing);
        assertTrue(rate.isFinishing());
    }

    /** An escort visit is rated per service type, each bar in its labelled row; rows without a type stay hidden; the anonymity box is sent as it shows. */
    @Test
    public void rateAnEscortVisitByType() throws Exception {
        // The reply directory is created under target and listed ahead of SAMPLE_DATA in
        // cp365.backend.data before the backend starts.
        File answers = new File("target/backend-rating");
        answers.mkdirs();
        // The file name pairs the saveEvalution request with isNoName 1, and its message 匿名 is the
        // toast the last assertion expects after submit.
        Files.write(new File(answers, "saveEvalution.isNoName-1.json").toPath(), "{\"code\":\"0001\",\"message\":\"匿名\"}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("cp365.backend.data", answers + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        Bundle info = new Bundle();
        // The same id N01 fills userId, nurseId and serviceId, and type 1 opens the screen for an
        // escort visit.
        for (String key : new String[]{"userId", "nurseId", "serviceId"}) {
            info.putString(key, "N01");
        }
        info.putString("orderId", "O1001");
        info.putString("type", "1");
        EvaluationNurseActivity rate = Robolectric.buildActivity(EvaluationNurseActivity.class, new Intent().putExtra("friendInfo", info)).setup().get();
        TextView label = rate.findViewById(R.id.evaluation_tv_first);
        // The type labels are filled from a reply, so the first label is awaited before its text,
        // its row and the hidden fourth bar are checked.
        BookTestSupport.await(() -> label.isShown());
        assertEquals("服务态度", label.getText().toString());
        RatingBar stars = rate.findViewById(R.id.evaluation_rb_first);
        // A shared parent shows the first bar sits in the same row as its label.
        assertSame(label.getParent(), stars.getParent());
        assertFalse(rate.findViewById(R.id.evaluation_rb_fourth).isShown());
        EditText input = rate.findViewById(R.id.evaluation_et_input);
        BookTestSupport.await(() -> input.getHint() != null);
        assertEquals("护士很细心，服务很满意", input.getHint().toString());
        assertNull(ShadowToast.getTextOfLatestToast()); // each answer read
        // The anonymity box starts checked, and that shown state is what the submission must send.
        assertTrue(((CheckBox) rate.findViewById(R.id.evaluation_check_btn)).isChecked());

        BookTestSupport.tapStar(stars, 4);
        assertEquals(4, stars.getRating(), 0);
        Button submit = rate.findViewById(R.id.evaluation_btn);
        assertEquals("提交评价", submit.getText().toString());
        BookTestSupport.click(submit);
        BookTestSupport.await(rate::isFinishing);
        assertTrue(rate.isFinishing());
        assertEquals("匿名", ShadowToast.getTextOfLatestToast()); // the request said anonymous, as the box shows
    }

    /** The nurse-and-escort rating sends the anonymity box as it shows. */
    @Test
    public void rateNurseAndEscortAnonymously() throws Exception {
        // Uses the fixed directory src/test/backend-anonymous ahead of the sample data; the toast
        // awaited after the click is that directory's reply message.
        System.setProperty("cp365.backend.data", "src/test/backend-anonymous" + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        Bundle info = new Bundle();
        info.putString("userId", "N01");
        info.putString("orderId", "O1001");
        EvaluationPzAndNurseActivity rate = Robolectric.buildActivity(EvaluationPzAndNurseActivity.class, new Intent().putExtra("friendInfo", info)).setup().get();
        ((CheckBox) rate.findViewById(R.id.cb_anonymous)).setChecked(true);
        // The box is checked just before the click, so the request goes out with it checked
        // whatever this screen's default is.
        BookTestSupport.click(rate.findViewById(R.id.evaluation_btn));
        BookTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("匿名", ShadowToast.getTextOfLatestToast()); // the request said anonymous
    }

    /** A nurse visit already rated opens from the order's service records with the rating given. */
    @Test
    public void ratedVisitShowsItsRating() throws Exception {
        // Here the pairs given to orderAs cover orderStatus and roleType instead of payStatus.
        BookTestSupport.orderAs("\"orderStatus\": \"0\"", "\"orderStatus\": \"2\"", "\"roleType\": \"001\"", "\"roleType\": \"002\"");
        OrderDetailActivity nurseOrder = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
        BookTestSupport.await(() -> nurseOrder.data != null);
        nurseOrder.findViewById(R.id.ll_hulihistory).performClick();
        NurseServiceRecordActivity records = Robolectric.buildActivity(NurseServiceRecordActivity.class, shadowOf(nurseOrder).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = records.findViewById(R.id.accompanying_recyclerview);
        // Two service records are awaited; the second row, marked 已评价, is the visit already rated.
        BookTestSupport.await(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick(); // 已评价
        EvaluationNurseActivity rated = Robolectric.buildActivity(EvaluationNurseActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        EditText content = rated.findViewById(R.id.evaluation_et_input);
        // The earlier rating reaches the text box from a reply, so non-empty text is awaited
        // before its content is compared.
        BookTestSupport.await(() -> content.getText().length() > 0);
        assertEquals("李护士很耐心，换药手法轻柔", content.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipTheNurse() throws Exception {
        assertTrue(detail.findViewById(R.id.reward).isShown());
        // BookTestSupport.paid is called after the reward button is found shown and before it is
        // clicked.
        BookTestSupport.paid();
        detail.findViewById(R.id.reward).performClick();
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("李护士", ((TextView) reward.findViewById(R.id.doctor_tv_name)).getText().toString());
        reward.findViewById(R.id.take_reward_tv_anyway).performClick();
        // A PopupWindow holds its own content view, so the popup's fields are found through
        // getContentView rather than through the activity.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.pay_tv_commit).performClick();
        // With the amount field left empty, commit refuses with the amount prompt.
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        // A lone decimal point is no amount either.
        ShadowToast.reset();
        ((EditText) popup.findViewById(R.id.pay_ev_money)).setText(".");
        // ShadowToast.reset cleared the earlier prompt, so the same text here can only come from
        // the "." attempt.
        popup.findViewById(R.id.pay_tv_commit).performClick();
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());

        // Tapping the fixed-amount area pays without the popup and closes the screen with the
        // success toast.
        reward.findViewById(R.id.take_reward_rl_money).performClick();
        BookTestSupport.await(reward::isFinishing);
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
    }
}
