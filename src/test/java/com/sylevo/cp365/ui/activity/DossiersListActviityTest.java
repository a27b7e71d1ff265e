package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J48: the personal centre's health-record entry lists the user's patients; a tapped one opens its record,
 * whose health record shows and saves its values.
 * A record's brain-vessel page shows its measures and picture slots and opens the doctor's messages;
 * a heart record's picture is deleted from its slot.
 */
@RunWith(RobolectricTestRunner.class)
public class DossiersListActviityTest {

    @Test
    public void patientsAreListedAndOpenTheirRecord() throws Exception {
        BackendStandIn.start();
        DossiersListActviity activity = Robolectric.buildActivity(DossiersListActviity.class,
                new Intent().putExtra("picurl", "")).setup().get();
        ListView list = activity.findViewById(R.id.dossiers_list_lv);
        BookTestSupport.await(() -> list.getAdapter().getCount() != 0);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DossierUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("ID"));

        // Its health record shows the stored values, and saving sends them back.
        LoggedIn.as(activity);
        DossierUserInfoActivity record = Robolectric.buildActivity(DossierUserInfoActivity.class, next).setup().get();
        record.findViewById(R.id.radio_health_detail_info).performClick();
        BookTestSupport.await(() -> record.findViewById(R.id.nation_et) != null && ((android.widget.TextView) record.findViewById(R.id.nation_et)).getText().length() > 0);
        assertEquals("汉族", ((android.widget.TextView) record.findViewById(R.id.nation_et)).getText().toString());
        assertEquals("A", ((android.widget.TextView) record.findViewById(R.id.blood_type_tv)).getText().toString());
        java.util.List<String> sent = new java.util.ArrayList<>();
        ((com.sylevo.cp365.ui.fragment.BaseFragment) record.getSupportFragmentManager().findFragmentById(R.id.dossier_content_fr)).mAppClient = new com.sylevo.cp365.network.AppClient() {
            @Override
            public rx.Observable<com.sylevo.cp365.caibodata.BaseData> savePatientInfoDetail(String muserId, String archivesId, String orderId, String nation, String bloodType, String rh, String education, String profession, String properties, String allergyHistory, String medicalHistory, String familyHistory, String smoking, String drinking) {
                sent.addAll(java.util.Arrays.asList(nation, bloodType, rh, education, profession, properties, smoking, drinking));
                return super.savePatientInfoDetail(muserId, archivesId, orderId, nation, bloodType, rh, education, profession, properties, allergyHistory, medicalHistory, familyHistory, smoking, drinking);
            }
        };
        BookTestSupport.click(record.findViewById(R.id.save_btn));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alarm_ok_btn).performClick();
        assertEquals(java.util.Arrays.asList("汉族", "A", "否", "高中", "退休", "城镇职工", "无", "偶尔"), sent);
    }

    /** A record whose profile cannot be fetched says so. */
    @Test
    public void recordProfileMeetingANetworkErrorSaysSo() throws Exception {
        BackendStandIn.start().stop(); // its address now refuses
        try {
            DossierUserInfoActivity record = Robolectric.buildActivity(DossierUserInfoActivity.class,
                    new Intent().putExtra("ID", "21")).setup().get();
            BookTestSupport.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            assertEquals(record.getString(R.string.neterror), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            BackendStandIn.start();
        }
    }

    @Test
    public void brainVesselPageShowsMeasuresAndDoctorMessages() throws Exception {
        BackendStandIn.start();
        DossierBrainvesselsActivity page = Robolectric.buildActivity(DossierBrainvesselsActivity.class,
                new Intent().putExtra("key_patientinfoid", "21").putExtra("type", "brain")).setup().get();
        android.widget.TextView pressure = page.findViewById(R.id.brainvessels_bloodpressure_tv);
        BookTestSupport.await(() -> pressure.getText().toString().contains("mmHg"));
        assertEquals("118  mmHg", pressure.getText().toString());
        // The record's values show on the first screen, the unbound duplicate controls not at all.
        assertEquals(true, pressure.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(false, page.findViewById(R.id.save_btn).isShown());
        // The brain type asks no heart rate; the heart type asks it in place of the blood pressure.
        assertEquals(false, page.findViewById(R.id.brainvessels_heartrate_et).isShown());
        DossierBrainvesselsActivity heart = Robolectric.buildActivity(DossierBrainvesselsActivity.class,
                new Intent().putExtra("key_patientinfoid", "21").putExtra("type", "heart")).setup().get();
        assertEquals(true, heart.findViewById(R.id.brainvessels_heartrate_et).isShown());
        assertEquals(false, heart.findViewById(R.id.brainvessels_bloodpressure_tv).isShown());
        // The stored picture fills the first slot, without the slot's word; the next slot is the add button.
        BookTestSupport.await(() -> page.findViewById(R.id.delete_img1).isShown());
        assertEquals(false, page.findViewById(R.id.delete_img2).isShown());
        assertEquals(0, wordsDrawn(page.findViewById(R.id.upload_img1)));
        assertEquals(1, wordsDrawn(page.findViewById(R.id.upload_img2)));

        page.findViewById(R.id.brainvessels_doctor_rl).performClick();
        Intent toMessages = shadowOf(page).getNextStartedActivity();
        HomeEtDoctorWordsActivity messages = Robolectric.buildActivity(HomeEtDoctorWordsActivity.class, toMessages).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = messages.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void heartRecordPictureIsDeleted() throws Exception {
        BackendStandIn.start();
        com.bumptech.glide.Glide.tearDown(); // no picture cached by an earlier test
        org.robolectric.android.controller.ActivityController<DossierBrainvesselsActivity> page = Robolectric.buildActivity(DossierBrainvesselsActivity.class,
                new Intent().putExtra("key_patientinfoid", "21").putExtra("type", "heart")).setup();
        DossierBrainvesselsActivity heart = page.get();
        BookTestSupport.await(() -> heart.findViewById(R.id.delete_img1).isShown() && heart.findViewById(R.id.delete_img2).isShown()
                && !heart.findViewById(R.id.upload_ll2).isShown()); // the second row hides once the pictures are in
        // Both pictures show, each with its delete button, before one is deleted.
        assertEquals(true, heart.findViewById(R.id.delete_img1).isShown());
        assertEquals(true, heart.findViewById(R.id.delete_img2).isShown());
        assertEquals(0, wordsDrawn(heart.findViewById(R.id.upload_img2)));
        heart.findViewById(R.id.delete_img2).performClick();
        // The first picture stays; the second slot is the add slot again, with its word.
        assertEquals(true, heart.findViewById(R.id.delete_img1).isShown());
        assertEquals(false, heart.findViewById(R.id.delete_img2).isShown());
        assertEquals(0, wordsDrawn(heart.findViewById(R.id.upload_img1)));
        assertEquals(1, wordsDrawn(heart.findViewById(R.id.upload_img2)));
        // Going back closes the page without a throw.
        heart.onBackPressed();
        page.pause().stop().destroy();
    }

    @Test
    public void pictureDeletedAfterASaveIsNotSentAgain() throws Exception {
        BackendStandIn.start();
        com.bumptech.glide.Glide.tearDown();
        DossierBrainvesselsActivity heart = Robolectric.buildActivity(DossierBrainvesselsActivity.class,
                new Intent().putExtra("key_patientinfoid", "21").putExtra("type", "heart")).setup().get();
        BookTestSupport.await(() -> heart.findViewById(R.id.delete_img2).isShown() && !heart.findViewById(R.id.upload_ll2).isShown());
        java.util.List<String> sent = new java.util.ArrayList<>();
        heart.mAppClient = new com.sylevo.cp365.network.AppClient() {
            @Override
            public rx.Observable<com.sylevo.cp365.caibodata.BaseData> saveHealthData(String healthDataId, String cureMedicine, String monitorId, String patientInfoId, String monitorDateStr, String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8, String pic1, String pic2, String pic3, String pic4, String pic5, String pic6, String remark) {
                sent.add(pic2);
                return super.saveHealthData(healthDataId, cureMedicine, monitorId, patientInfoId, monitorDateStr, data1, data2, data3, data4, data5, data6, data7, data8, pic1, pic2, pic3, pic4, pic5, pic6, remark);
            }
        };
        // Saved with both pictures, then saved again after the second is deleted.
        BookTestSupport.click(heart.findViewById(R.id.upload_save_btn));
        BookTestSupport.click(heart.findViewById(R.id.delete_img2));
        BookTestSupport.click(heart.findViewById(R.id.upload_save_btn));
        assertEquals(2, sent.size());
        assertEquals(true, sent.get(0).endsWith("record.png"));
        assertEquals("", sent.get(1));
    }

    /** A lone decimal point typed as the height leaves the record open and names no BMI category. */
    @Test
    public void aLoneDecimalPointAsHeightShowsNoCategory() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(com.sylevo.cp365.CaiboApp.getInstance());
        DossierUserInfoActivity record = Robolectric.buildActivity(DossierUserInfoActivity.class,
                new Intent().putExtra("ID", "21")).setup().get();
        android.widget.TextView bmi = record.findViewById(R.id.dossieruserinfo_bmi_tv);
        BookTestSupport.await(() -> "健康体重".contentEquals(bmi.getText()));
        ((android.widget.EditText) record.findViewById(R.id.dossieruserinfo_height)).setText(".");
        assertEquals("", bmi.getText().toString());
    }

    /** Leaving a picture while it is being saved: the save's time-out comes after the screen is gone, without a throw. */
    @Test
    public void leavingAPictureWhileItSavesDoesNotThrow() throws Exception {
        String url = BackendStandIn.start().url() + "/files/none.png"; // answered with no picture, so the save times out
        org.robolectric.android.controller.ActivityController<DossierPhotoActivity> photo = Robolectric.buildActivity(DossierPhotoActivity.class,
                new Intent().putStringArrayListExtra("picLocalList", new java.util.ArrayList<>(java.util.Collections.singletonList(url)))).setup();
        photo.get().findViewById(R.id.dossier_photo_img).performLongClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alarm_ok_btn).performClick();
        photo.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast());
    }

    static int wordsDrawn(android.view.View slot) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        slot.draw(canvas);
        return shadowOf(canvas).getTextHistoryCount();
    }
}
