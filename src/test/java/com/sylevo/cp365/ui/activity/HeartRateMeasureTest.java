package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.SaveHealthInfoData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

/**
 * J49: a patient record's heart-rate entry leads to the one-minute measuring screen; starting a
 * measurement logs in to the ECG SDK, whose licence server refuses, so the screen shows the failed
 * login and offers the start button again. A continuous recording's 查看心电图 draws its trace. The heart-rate
 * history's rows open their record's reading; one not yet read uploads its recording for reading.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateMeasureTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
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
        // A hand record saved with no medicine and no symptom chosen sends neither, not their labels.
        List<String> sent = new ArrayList<>();
        ((BaseFragment) heartRate.getSupportFragmentManager().findFragmentById(R.id.heart_rate_content)).mAppClient = savingInto(sent);
        View save = heartRate.findViewById(R.id.tv_dossier_hert_rate_save);
        assertTrue(save.getGlobalVisibleRect(new android.graphics.Rect()));
        save.performClick();
        assertEquals(Arrays.asList("", ""), sent.subList(0, 2));
        heartRate.findViewById(R.id.heart_rate_auto_rb).performClick();
        LoggedIn.settle(200);
        heartRate.findViewById(R.id.img_auto_one).performClick();
        Intent toMeasure = shadowOf(heartRate).getNextStartedActivity();
        assertEquals(1, toMeasure.getIntExtra("measureType", 0));

        DossierHeartRateAutoMeasureActivity measure = Robolectric.buildActivity(DossierHeartRateAutoMeasureActivity.class, toMeasure).setup().get();
        View start = measure.findViewById(R.id.img_start_measure);
        // Before a measurement there is no result, so neither its unit nor 重新测量 / 查看心电图.
        assertEquals(false, measure.findViewById(R.id.tv_rate_unit).isShown());
        assertEquals(false, measure.findViewById(R.id.tv_view_ecg).isShown());
        start.performClick();
        LoggedIn.settle(3000);
        assertEquals("登录失败 服务器未响应", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, start.getVisibility());

        // A record's end switches the waveform for the result form, which reaches its save button on a phone.
        measure.mRecordCallback.recordEnd(null);
        LoggedIn.settle(200);
        assertEquals(false, measure.findViewById(R.id.ecg_browser).isShown());
        assertTrue(measure.findViewById(R.id.tv_rate_unit).isShown());
        assertTrue(measure.findViewById(R.id.tv_re_measure).isShown() && measure.findViewById(R.id.tv_view_ecg).isShown());
        assertTrue(measure.findViewById(R.id.tv_dossier_hert_rate_save).getHeight() > 0);
    }

    @Test
    public void oneMinuteMeasurementSavesItsUploadedPicture() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        DossierHeartRateAutoMeasureActivity measure = Robolectric.buildActivity(DossierHeartRateAutoMeasureActivity.class,
                new Intent().putExtra("measureType", 1).putExtra("ecgSample", 200)).setup().get();
        List<String> sent = new ArrayList<>();
        measure.mAppClient = savingInto(sent);
        View save = measure.findViewById(R.id.tv_dossier_hert_rate_save);
        BookTestSupport.click(save);
        assertEquals("心电图未生成,请重新测量", ShadowToast.getTextOfLatestToast());

        // A minute at 200 samples a second, one beat a second, as the SDK hands it on.
        measure.mRecordCallback.recordStart("");
        for (int second = 0; second < 60; second++) {
            int[] packet = new int[200];
            Arrays.fill(packet, 0, 10, 800);
            measure.mRecordCallback.ecg(packet);
        }
        measure.mRecordCallback.recordStatistics("", 60, new int[]{100, 0, 0}, new int[]{100, 0, 0}, 1);
        measure.mRecordCallback.recordEnd("");
        BookTestSupport.await(() -> "生成图片成功！".equals(ShadowToast.getTextOfLatestToast()));
        BookTestSupport.click(save);
        BookTestSupport.await(() -> !sent.isEmpty());
        java.io.InputStream picture = new java.net.URL(sent.get(2)).openStream();
        byte[] head = new byte[4];
        assertEquals(4, picture.read(head));
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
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
        BookTestSupport.await(() -> !"心率结果".equals(result.getText().toString()));
        assertEquals("窦性心律，心率正常", result.getText().toString());
        assertEquals(true, result.isShown());
        assertEquals(false, reading.findViewById(R.id.img_start_pause).isShown());

        // The second record, not yet read, shows its upload panel instead.
        rows.getChildAt(1).performClick();
        DossierHertRateUploadFileActivity upload = Robolectric.buildActivity(DossierHertRateUploadFileActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals(true, upload.findViewById(R.id.img_start_pause).isShown());
        assertEquals(false, upload.findViewById(R.id.tv_heart_rate_result).isShown());
        // Its start finds a reading left (nothing bought) and uploads the recording this phone kept, which then awaits its reading.
        Robolectric.buildService(com.sylevo.cp365.service.DossierHeartRateUploadEcgFileService.class).create().startCommand(0, 1);
        java.io.File recording = new java.io.File(upload.getCacheDir(), "302.ecg");
        java.nio.file.Files.write(recording.toPath(), new byte[64]);
        com.sylevo.cp365.util.CaiboSetting.setStringAttr(upload, "2026-12-16 09:10:00", "[\"" + recording.getPath() + "\"]");
        BookTestSupport.click(upload.findViewById(R.id.img_start_pause));
        // The upload starts a second after the readings left are answered.
        BookTestSupport.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return upload.findViewById(R.id.ll_reading).isShown();
        });
        assertEquals(true, upload.findViewById(R.id.ll_reading).isShown());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void continuousRecordingIsReviewedAsItsTrace() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        DossierHeartRateAutoMeasureActivity measure = Robolectric.buildActivity(DossierHeartRateAutoMeasureActivity.class,
                new Intent().putExtra("measureType", 2).putExtra("ecgSample", 200)).setup().get();
        // 20 s at 200 samples a second, one beat a second, written as the recording's end writes it.
        com.sylevo.cp365.file.EcgDataSource recording = new com.sylevo.cp365.file.EcgDataSource(System.currentTimeMillis(), 200);
        int[] samples = new int[4000];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = i % 200 < 10 ? 800 : 0;
        }
        recording.addPackage(samples);
        java.io.File file = new java.io.File(measure.getCacheDir(), "recording.ecg");
        com.sylevo.cp365.file.EcgFile.write(file, recording);
        measure.displayMessage.obtainMessage(10007 /* ECG_SHOW_DATA */, file.getPath()).sendToTarget();
        LoggedIn.settle(100);

        measure.findViewById(R.id.tv_view_ecg).performClick();
        Intent toReview = shadowOf(measure).getNextStartedActivity();
        EcgDataSourceReviewActivity review = Robolectric.buildActivity(EcgDataSourceReviewActivity.class, toReview).setup().get();
        android.widget.ImageView trace = review.findViewById(R.id.ecg_review_img);
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) trace.getDrawable()).getBitmap();
        int dark = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                dark += picture.getPixel(x, y) == android.graphics.Color.BLACK ? 1 : 0;
            }
        }
        assertEquals(400, picture.getHeight());
        org.junit.Assert.assertTrue("trace drawn: " + dark, dark > 4000);

        // A file that is no ECG record shows that there is nothing to see.
        java.io.File notes = new java.io.File(measure.getCacheDir(), "notes.ecg");
        java.nio.file.Files.write(notes.toPath(), "心率 72\n".getBytes("UTF-8"));
        review = Robolectric.buildActivity(EcgDataSourceReviewActivity.class, new Intent().putExtra("ecgFile", notes.getPath())).setup().get();
        assertEquals("暂无心电数据", ((android.widget.TextView) review.findViewById(R.id.ecg_review_tv)).getText().toString());
        assertEquals(null, ((android.widget.ImageView) review.findViewById(R.id.ecg_review_img)).getDrawable());
    }

    /** A one-minute start the device refuses offers the start button again. */
    @Test
    public void refusedStartOffersStartAgain() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        DossierHeartRateAutoMeasureActivity measure = Robolectric.buildActivity(DossierHeartRateAutoMeasureActivity.class,
                new Intent().putExtra("measureType", 1)).setup().get();
        measure.imgStartMeasure.setVisibility(View.GONE); // as the tap on start leaves it
        measure.mRecordCallback.startFailed(com.calnenex.osdk.EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_DEVICE_NOT_READY);
        LoggedIn.settle(100);
        assertEquals("开始记录失败：设备没有准备好", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, measure.imgStartMeasure.getVisibility());

        // So does a login that succeeds while no device is attached (no serial number).
        ShadowToast.reset();
        measure.imgStartMeasure.setVisibility(View.GONE);
        measure.mLoginCallback.loginOk();
        LoggedIn.settle(100);
        assertEquals("开始记录失败：设备没有准备好", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, measure.imgStartMeasure.getVisibility());
    }

    /** A recording that the SDK ends after its screen is gone shows no wait dialog on that screen. */
    @Test
    public void recordingEndedAfterLeavingShowsNothing() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        org.robolectric.android.controller.ActivityController<DossierHeartRateAutoMeasureActivity> screen = Robolectric.buildActivity(
                DossierHeartRateAutoMeasureActivity.class, new Intent().putExtra("measureType", 1).putExtra("ecgSample", 200)).setup();
        DossierHeartRateAutoMeasureActivity measure = screen.get();
        measure.mRecordCallback.recordStart("");
        for (int second = 0; second < 60; second++) {
            measure.mRecordCallback.ecg(new int[200]);
        }
        screen.pause().stop().destroy();
        measure.mRecordCallback.recordEnd(""); // as the stop that onDestroy asks for ends it, on the SDK's thread
        LoggedIn.settle(1000);
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertEquals(false, shown instanceof android.app.ProgressDialog);
        }
    }

    /** A client whose saved records put their medicine, symptoms and picture URL into sent. */
    private static AppClient savingInto(List<String> sent) {
        return new AppClient() {
            @Override
            public Observable<SaveHealthInfoData> saveHealthInfoData(String recordId, String userId, String cureMedicine, String monitorId, String healthInfoId, String monitorDate, String pic1, String pic2, String pic3, String pic4, String pic5, String pic6, String perRate, String reserved, String triageDiseaseId, String monitorResult, String heartPicUrl, String breachDescrip) {
                sent.addAll(Arrays.asList(cureMedicine, breachDescrip, heartPicUrl));
                return super.saveHealthInfoData(recordId, userId, cureMedicine, monitorId, healthInfoId, monitorDate, pic1, pic2, pic3, pic4, pic5, pic6, perRate, reserved, triageDiseaseId, monitorResult, heartPicUrl, breachDescrip);
            }
        };
    }
}
