package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.tim.ChatActivity;
import com.sylevo.cp365.ui.activity.community.CommunityPaymentActivity;
import com.sylevo.cp365.ui.activity.listen.HealthTreeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J54: a listener's chat button opens the IM chat with the listener's header; typed messages are sent and show in the conversation; a price is ordered to payment. */
@RunWith(RobolectricTestRunner.class)
public class TimChatTest {

    @Test
    public void sentMessagesShow() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(RuntimeEnvironment.getApplication());
        HealthTreeDetailActivity detail = Robolectric.buildActivity(HealthTreeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthTreeDetailActivity.class).putExtra("id", "31")).setup().get();
        // The test polls until the detail screen shows the listener's name, so the click below
        // acts on a loaded screen.
        BookTestSupport.await(() -> "王医生".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        BookTestSupport.click(detail.findViewById(R.id.tv_btn));
        Intent started = shadowOf(detail).getNextStartedActivity();

        // The chat is built from the very intent the detail button started, so it gets whatever
        // extras the detail screen put there.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        TextView freeTimes = chat.findViewById(R.id.tv_free_times);
        // The header text is filled only after setup, so waiting for its prefix keeps the
        // exact-match assert from reading an empty view.
        BookTestSupport.await(() -> freeTimes.getText().toString().startsWith("今日"));
        assertEquals("今日免费聊天剩余3次", freeTimes.getText().toString()); // the listener's header, then the day's free chats
        for (String text : new String[] {"你好", "明天上午方便吗"}) {
            ((EditText) chat.findViewById(R.id.chat_input_text)).setText(text);
            BookTestSupport.click(chat.findViewById(R.id.chat_input_send));
        }
        ListView list = chat.findViewById(R.id.list);
        // The two sends are expected as the second-to-last and last rows, in send order, and each
        // bubble's first child holds its text.
        ViewGroup first = list.getChildAt(list.getChildCount() - 2).findViewById(R.id.rightMessage);
        ViewGroup bubble = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.rightMessage);
        assertEquals("你好", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("明天上午方便吗", ((TextView) bubble.getChildAt(0)).getText().toString());
        // The screen draws, its avatar placeholder included.
        View screen = chat.getWindow().getDecorView();
        // Drawing the decor view into a bitmap of its own size runs every view's drawing code, so
        // an exception there fails the test.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));

        // 下单 lists the chat's prices; the one chosen is ordered and goes to payment.
        BookTestSupport.click(chat.findViewById(R.id.img_place_order));
        BookTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        // The entry clicked inside the dialog shares its id with the chat's order button, and the
        // await above keeps the dialog from being null here.
        BookTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.img_place_order));
        BookTestSupport.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(chat).getNextStartedActivity();
        assertEquals(CommunityPaymentActivity.class.getName(), toPay.getComponent().getClassName());
        // The price travels as a string extra, so the assert compares against "30.0", not a
        // number.
        assertEquals("30.0", toPay.getStringExtra("price"));
        // A null latest toast means no toast was shown anywhere in the flow.
        assertNull(ShadowToast.getTextOfLatestToast()); // each answer read, the messages' reports included
    }

    /** J54: a coupon chosen again after a payment that did not go through comes off the order's price once. */
    @Test
    public void couponComesOffThePriceOnce() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(RuntimeEnvironment.getApplication());
        CommunityPaymentActivity pay = Robolectric.buildActivity(CommunityPaymentActivity.class,
                new Intent().putExtra("orderId", "A1").putExtra("price", "30.0").putExtra("productId", "12")).setup().get();
        Intent coupon = new Intent().putExtra("voucherid", "V1").putExtra("vouchermoney", "5");
        ((android.widget.RadioButton) pay.findViewById(R.id.charge_rbtn_wx)).setChecked(true);
        BookTestSupport.click(pay.findViewById(R.id.orderpayment_coupons_ll));
        // receiveResult delivers the coupon intent, id V1 worth 5, as the answer to the coupon
        // screen the click started.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), android.app.Activity.RESULT_OK, coupon);
        BookTestSupport.click(pay.findViewById(R.id.paynow));
        BookTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The payment stops at this toast, so the same coupon can be chosen a second time on the
        // same screen.
        assertEquals("未安装微信！", ShadowToast.getTextOfLatestToast());
        BookTestSupport.click(pay.findViewById(R.id.orderpayment_coupons_ll));
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), android.app.Activity.RESULT_OK, coupon);
        // A price of 30.0 less 5 taken once gives ￥25.00, whereas taking it twice would show
        // ￥20.00.
        assertEquals("￥25.00", ((TextView) pay.findViewById(R.id.orderpayment_actual_money)).getText().toString());
    }
}
