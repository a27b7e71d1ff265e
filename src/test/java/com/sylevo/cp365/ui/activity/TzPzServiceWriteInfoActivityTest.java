package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HomePageListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J22: the escort service form asks for a time, then saves the order and opens the payment. */
@RunWith(RobolectricTestRunner.class)
public class TzPzServiceWriteInfoActivityTest {

    @Test
    public void needsATimeThenPostsAndOpensPayment() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"022\",\"role_code\":\"003\",\"service_code\":\"019\",\"name\":\"陪诊服务\"}", HomePageListData.PageItem.class);
        // Besides the item, the form takes role 003, service 019, service_a_code 001 and a title
        // as separate extras.
        Intent intent = new Intent(CaiboApp.getInstance(), TzPzServiceWriteInfoActivity.class).putExtra("pzserviceitem", item)
                .putExtra("role_code", "003").putExtra("service_code", "019").putExtra("service_a_code", "001").putExtra("servetitle", "陪诊服务");
        TzPzServiceWriteInfoActivity form = Robolectric.buildActivity(TzPzServiceWriteInfoActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        form.findViewById(R.id.tz_pzservicewriteinfo_bottom_btn).performClick();
        assertEquals("请选择陪诊时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this

        form.findViewById(R.id.tz_pzservicewriteinfo_time_rl).performClick();
        Intent toTime = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(TzTimePickActivity.class.getName(), toTime.getComponent().getClassName());
        // A RESULT_OK with a "time" extra is given as the time screen's answer without building
        // TzTimePickActivity.
        shadowOf(form).receiveResult(toTime, Activity.RESULT_OK, new Intent().putExtra("time", "2026-12-20 09:30"));
        // Idling lets the form apply the returned time before the remark and agreement are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.tz_pzservicewriteinfo_remark_et)).setText("陪同做检查");
        ((CheckBox) form.findViewById(R.id.register_cb_agreement)).setChecked(true);
        form.findViewById(R.id.tz_pzservicewriteinfo_bottom_btn).performClick();
        // The settle lets the order request and its reply run before the started activity is read.
        LoggedIn.settle(1500);

        assertEquals(TzOrderPaymentActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
