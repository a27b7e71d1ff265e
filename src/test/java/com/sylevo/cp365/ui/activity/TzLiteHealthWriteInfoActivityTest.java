package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HotServiceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J32: the home lab test form (service 011) asks for a visit time and an e-mail, then saves the order and opens the payment. */
@RunWith(RobolectricTestRunner.class)
public class TzLiteHealthWriteInfoActivityTest {

    @Test
    public void checksTimeAndEmailThenPosts() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        HotServiceData.DataEntity service = new Gson().fromJson("{\"serviceName\":\"上门检验\",\"roleCode\":\"011\",\"firSvCode\":\"011\","
                + "\"scdSvCode\":\"001\",\"singlePrice\":\"99\",\"serviceTime\":\"1\",\"code\":\"001\"}", HotServiceData.DataEntity.class);
        Intent intent = new Intent(CaiboApp.getInstance(), TzLiteHealthWriteInfoActivity.class).putExtra("HotServiceItem", service);
        TzLiteHealthWriteInfoActivity form = Robolectric.buildActivity(TzLiteHealthWriteInfoActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        form.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this

        form.findViewById(R.id.medicallyexam_time_rl).performClick();
        Intent toTime = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AppointmentTimeSelectActivity.class.getName(), toTime.getComponent().getClassName());
        shadowOf(form).receiveResult(toTime, Activity.RESULT_OK, new Intent().putExtra("time", "12月20日 09:00-10:00")
                .putExtra("startTime", "2026-12-20 09:00:00").putExtra("endTime", "2026-12-20 10:00:00"));
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.next_btn).performClick();
        assertEquals("请填写电子邮箱", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) form.findViewById(R.id.medicallyexam_email_et)).setText("zhang@example.com");
        shadowOf(form).clearNextStartedActivities();
        form.findViewById(R.id.next_btn).performClick();
        LoggedIn.settle(1500);
        assertEquals(TzOrderPaymentActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
