package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J49: a patient record's heart-rate entry leads to the one-minute measuring screen; starting a
 * measurement logs in to the ECG SDK, whose licence server refuses, so the screen shows the failed
 * login and offers the start button again. The heart-rate history's rows open their record's reading.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateMeasureTest {

    @Test
    public void measuringShowsTheRefusedLogin() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        DossierUserInfoActivity record = Robolectric.buildActivity(DossierUserInfoActivity.class,
                new Intent().putExtra("ID", "21")).setup().get();
        record.findViewById(R.id.radio_healjiance).performClick();
        LoggedIn.settle(200);
        record.findViewById(R.id.dossierjiance_heartrate).performClick();
        Intent toHeartRate = shadowOf(record).getNextStartedActivity();
        assertEquals("21", toHeartRate.getStringExtra("healthInfoId"));

        DossierHeartRateAutoActivity heartRate = Robolectric.buildActivity(DossierHeartRateAutoActivity.class, toHeartRate).setup().get();
        heartRate.findViewById(R.id.heart_rate_auto_rb).performClick();
        LoggedIn.settle(200);
        heartRate.findViewById(R.id.img_auto_one).performClick();
        Intent toMeasure = shadowOf(heartRate).getNextStartedActivity();
        assertEquals(1, toMeasure.getIntExtra("measureType", 0));

        DossierHeartRateAutoMeasureActivity measure = Robolectric.buildActivity(DossierHeartRateAutoMeasureActivity.class, toMeasure).setup().get();
        View start = measure.findViewById(R.id.img_start_measure);
        start.performClick();
        LoggedIn.settle(3000);
        assertEquals("登录失败 服务器未响应", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    @Test
    public void historyRowOpensItsReading() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        DossierHertRateHistoryActivity history = Robolectric.buildActivity(DossierHertRateHistoryActivity.class, new Intent()
                .putExtra("userId", "10001").putExtra("monitorId", "7").putExtra("healthInfoId", "21")).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = history.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rows.getChildCount() == 2);
        android.widget.TextView time = rows.getChildAt(0).findViewById(R.id.brainvessels_item_time_tv);
        assertEquals("2026-12-15", time.getText().toString());

        rows.getChildAt(0).performClick();
        Intent toReading = shadowOf(history).getNextStartedActivity();
        assertEquals(301, toReading.getIntExtra("staticId", 0));
        assertEquals("2026-12-15 08:30:00", toReading.getStringExtra("measureTime"));
        DossierHertRateUploadFileActivity reading = Robolectric.buildActivity(DossierHertRateUploadFileActivity.class, toReading).setup().get();
        android.widget.TextView result = reading.findViewById(R.id.tv_heart_rate_result);
        BookTestSupport.await(() -> result.getText().length() > 0);
        assertEquals("窦性心律，心率正常", result.getText().toString());
    }
}
