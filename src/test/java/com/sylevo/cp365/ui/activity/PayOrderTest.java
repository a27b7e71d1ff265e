/*
 * Drives the order payment screen and the payment result screen under Robolectric against backend
 * replies prepared by BookTestSupport. Each test logs in first, and BookTestSupport.unpaid() runs
 * after each test. A test builds the activity from its own intent factory and waits on the main
 * looper until the asynchronous replies have filled the views. It then clicks and checks what
 * follows: an alert dialog, a toast, or the next started activity.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J40: an unpaid order's pay button, balance short, goes to Alipay, whose stand-in answers cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void unpaid() throws Exception {
        BookTestSupport.unpaid();
    }

    @Test
    public void alipayCancelledShowsTheResult() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its requests
        // are already issued when get() returns.
        TzOrderPaymentActivity pay = Robolectric.buildActivity(TzOrderPaymentActivity.class, TzOrderPaymentActivity.getTzOrderPaymentIntent(
                RuntimeEnvironment.getApplication(), "120", "O1001", "001", "001", "", "1", false)).setup().get();
        TextView button = pay.findViewById(R.id.tz_orderpay_bottom_btn);
        RecyclerView channels = pay.findViewById(R.id.tz_orderpay_recyclerview);
        // The channel list fills asynchronously, so reading the button or the rows before the
        // adapter has items would see the screen's initial state.
        BookTestSupport.await(() -> channels.getAdapter().getItemCount() > 0);
        // The button shows the amount still to pay, 60.00 here, not the 120 passed in the intent.
        assertEquals("立即支付(￥60.00)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays the answered screen out
        assertTrue(button.getHeight() > 0 && channels.getChildCount() == 2 && channels.getChildAt(1).getHeight() > 0); // on screen, not squeezed out

        button.performClick();
        // Clicking pay takes the Alipay path, and its outcome arrives as an alert dialog, so the
        // wait polls until any latest dialog exists before its message is read.
        BookTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("用户中途取消", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A cancelled payment must leave the payment screen open.
        assertFalse(pay.isFinishing());
    }

    /** With no payable channel none is preselected; paying then asks for a channel instead of crashing. */
    @Test
    public void payWithNoChannelChosenAsksForOne() throws Exception {
        // orderAs() runs before the channel file is overwritten. The one channel written has
        // isPayed "0", so the list shows it but nothing is preselected.
        BookTestSupport.orderAs();
        File channels = new File("target/backend-order/getRechargeChannel.json");
        Files.write(channels.toPath(), "{\"code\":\"0000\",\"data\":[{\"id\":1,\"name\":\"支付宝\",\"pic\":\"\",\"isPayed\":\"0\"}]}".getBytes(StandardCharsets.UTF_8));
        // The file is deleted in finally, so later tests get the default channel reply even when
        // an assertion here fails.
        try {
            TzOrderPaymentActivity pay = Robolectric.buildActivity(TzOrderPaymentActivity.class, TzOrderPaymentActivity.getTzOrderPaymentIntent(
                    RuntimeEnvironment.getApplication(), "120", "O1001", "001", "001", "", "1", false)).setup().get();
            RecyclerView list = pay.findViewById(R.id.tz_orderpay_recyclerview);
            BookTestSupport.await(() -> list.getAdapter().getItemCount() > 0);
            pay.findViewById(R.id.tz_orderpay_bottom_btn).performClick();
            // Paying with no channel selected must end in this toast rather than an exception.
            assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        } finally {
            channels.delete();
        }
    }

    @Test
    public void balanceCoversTheOrderAndTheResultShows() throws Exception {
        // paid() puts the account in a state where the balance covers the order. The button's
        // remaining amount of 0.00 confirms this below.
        BookTestSupport.paid();
        TzOrderPaymentActivity pay = Robolectric.buildActivity(TzOrderPaymentActivity.class, TzOrderPaymentActivity.getTzOrderPaymentIntent(
                RuntimeEnvironment.getApplication(), "30", "O1001", "001", "001", "", "1", false)).setup().get();
        TextView button = pay.findViewById(R.id.tz_orderpay_bottom_btn);
        // Waiting for the 0.00 suffix makes sure the balance reply has been applied before the
        // click.
        BookTestSupport.await(() -> button.getText().toString().endsWith("(￥0.00)"));
        button.performClick();
        // On success the payment screen finishes and starts the result screen. Robolectric only
        // records that intent, so it is replayed into a new activity below.
        BookTestSupport.await(pay::isFinishing);
        Intent toResult = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderPaymentResultActivity.class.getName(), toResult.getComponent().getClassName());

        OrderPaymentResultActivity result = Robolectric.buildActivity(OrderPaymentResultActivity.class, toResult).setup().get();
        TextView content = result.findViewById(R.id.payment_result_content_tv);
        TextView remarks = result.findViewById(R.id.paymentresult_tipscontent_bottom_tv);
        BookTestSupport.await(() -> remarks.getText().length() > 0); // the role's message shows until the server's remarks come
        assertEquals("订单已支付，正在为您安排服务人员", content.getText().toString());
    }

    @Test
    public void resultShowsTheRoleMessageWhenTheServerGivesNone() throws Exception {
        // Opened directly, with no payment, for role "006" and empty strings elsewhere, to check
        // that the content falls back to the role's message.
        OrderPaymentResultActivity result = Robolectric.buildActivity(OrderPaymentResultActivity.class, OrderPaymentResultActivity.getOrderPaymentResultIntent(
                RuntimeEnvironment.getApplication(), "", "O1009", "006", "", false, false, false, false, false, "", "")).setup().get();
        TextView bottom = result.findViewById(R.id.paymentresult_tipscontent_bottom_tv);
        BookTestSupport.await(() -> bottom.getText().length() > 0); // the remarks came, with an empty r0
        assertEquals("【医护到家】正在为您安排服务人员，请保持电话畅通", ((TextView) result.findViewById(R.id.payment_result_content_tv)).getText().toString());
    }
}
