/*
 * Robolectric tests of the nurse help ordering flow. Each test starts BackendStandIn and logs in
 * with LoggedIn.as before opening screens, and uses LoggedIn.settle to give asynchronous requests
 * time to finish. The first test chains the group list, the nested service list, the order form,
 * the time picker and the payment screen. It passes each started Intent into the next
 * buildActivity call and hands the picker's result back to the form with receiveResult. The second
 * test shifts the default time zone so the local time reads 21:55, then restores it. The third
 * scrolls the service wheel and checks the code sent to payment.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import pickaddress.wheel.widget.views.WheelView;

/**
 * J36: nurse help lists its service groups; a service opens its order form, which needs a service time from
 * its picker before the order is saved and the payment opens, which shows the nurses nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class NurseHelpMainActivityTest {

    @Test
    public void serviceOpensTheOrderFormWhichNeedsATimeThenPosts() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        NurseHelpMainActivity screen = Robolectric.buildActivity(NurseHelpMainActivity.class).setup().get();
        LoggedIn.settle(1500);

        RecyclerView groups = screen.findViewById(R.id.recyclerview);
        // The group list must already hold both groups after the settle, so no await is used here.
        assertEquals(2, groups.getAdapter().getItemCount());
        // The outer list is laid out first so findViewHolderForAdapterPosition(0) returns a
        // holder. The service list inside that holder then needs its own measure and layout before
        // its first row can be clicked.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1600);
        RecyclerView services = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recycle);
        services.measure(0, 0);
        services.layout(0, 0, 1080, 400);
        services.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toOrder = shadowOf(screen).getNextStartedActivity();
        // The tapped service's sub code reaches the order form as the subSvCode extra.
        assertEquals("3101", toOrder.getStringExtra("subSvCode"));

        NurseHelpOrderMakeActivity form = Robolectric.buildActivity(NurseHelpOrderMakeActivity.class, toOrder).setup().get();
        LoggedIn.settle(1500);
        // The total price is read after the settle, because it arrives with the form's load.
        assertEquals("¥60.00", ((TextView) form.findViewById(R.id.tv_total_prices)).getText().toString()); // the 30-minute price
        // The first commit has no service time, so it must be refused with the service-time toast
        // and not posted.
        form.findViewById(R.id.rl_commit).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this

        form.findViewById(R.id.rl_time).performClick();
        // The form is expected to ask for the time with a result request. The same intent is later
        // passed to receiveResult, so the form can match the result to its request.
        Intent toTime = shadowOf(form).getNextStartedActivityForResult().intent;
        BangBangTimeSelectActivity picker = Robolectric.buildActivity(BangBangTimeSelectActivity.class, toTime).setup().get();
        // Confirming without scrolling returns the picker's first offered slot.
        picker.findViewById(R.id.yes_tv).performClick();
        Intent time = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(form).receiveResult(toTime, Activity.RESULT_OK, time);
        // Clears any intents still recorded for the form, so the one read after the commit is the
        // payment screen that the commit started.
        shadowOf(form).clearNextStartedActivities();
        // Runs the work queued on the main looper, including the handling of the time result,
        // before commit is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.rl_commit).performClick();
        LoggedIn.settle(1500);
        Intent toPay = shadowOf(form).getNextStartedActivity();
        assertEquals(TzOrderPaymentActivity.class.getName(), toPay.getComponent().getClassName());

        TzOrderPaymentActivity pay = Robolectric.buildActivity(TzOrderPaymentActivity.class, toPay).setup().get();
        LoggedIn.settle(1500);
        // The nearby-nurse tip comes from the payment screen's own request, hence the settle
        // before reading it.
        assertEquals("附近有12名专业护士可提供服务", ((TextView) pay.findViewById(R.id.orderpay_nurse_tip_tv)).getText().toString());
    }

    /** At 21:55 the first service slot is tomorrow, so the time picker starts there. */
    @Test
    public void servicePickerOpensLateInTheEvening() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        long day = 24 * 3600 * 1000L;
        // Worked example: if the current UTC time of day is 10:00, then 21:55 minus 10:00 gives an
        // offset of 11h55m, so local time reads 21:55. floorMod keeps the offset within [0, day)
        // even when the UTC time is past 21:55.
        long offset = Math.floorMod((21 * 60 + 55) * 60 * 1000L - System.currentTimeMillis(), day);
        // Offsets over half a day are shifted back by one day to stay within ±12h. For example,
        // +13h becomes −11h, which still yields 21:55 locally.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "evening"));
        try {
            BangBangTimeSelectActivity picker = Robolectric.buildActivity(BangBangTimeSelectActivity.class,
                    BangBangTimeSelectActivity.getIntent(CaiboApp.getInstance(), 5, "请选择服务时间", "4")).setup().get();
            // Confirming without scrolling takes the first slot the picker offers at that hour.
            picker.findViewById(R.id.yes_tv).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            String time = shadowOf(picker).getResultIntent().getStringExtra("time");
            // The picked text is the assertion message, so a failure shows which slot was offered.
            assertTrue(time, time.contains("明天"));
        } finally {
            // Restores the zone even if the test fails, so later tests in the same JVM do not run
            // at 21:55.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theServicePickedOnTheWheelIsTheOneOrdered() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        // The form is opened directly with the codes the service list would pass, skipping the
        // group screens.
        Intent toOrder = new Intent(CaiboApp.getInstance(), NurseHelpOrderMakeActivity.class)
                .putExtra("firSvCode", "031").putExtra("subSvCode", "3101").putExtra("thirdId", "");
        NurseHelpOrderMakeActivity form = Robolectric.buildActivity(NurseHelpOrderMakeActivity.class, toOrder).setup().get();
        LoggedIn.settle(1500);
        ((WheelView) form.findViewById(R.id.wheelView1)).scroll(1, 0); // 康复护理, service 032
        // Lets the reload after the wheel change finish before the time is picked.
        LoggedIn.settle(1500);

        form.findViewById(R.id.rl_time).performClick();
        Intent toTime = shadowOf(form).getNextStartedActivityForResult().intent;
        BangBangTimeSelectActivity picker = Robolectric.buildActivity(BangBangTimeSelectActivity.class, toTime).setup().get();
        picker.findViewById(R.id.yes_tv).performClick();
        // The picker's result is handed straight to the form. As in the first test, recorded
        // intents are then cleared and the looper run before commit.
        shadowOf(form).receiveResult(toTime, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(form).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.rl_commit).performClick();
        LoggedIn.settle(1500);
        Intent toPay = shadowOf(form).getNextStartedActivity();
        // The payment intent must carry the service chosen on the wheel, not the "031" group code
        // the form was opened with.
        assertEquals("032", toPay.getStringExtra("serviceCode"));
    }
}
