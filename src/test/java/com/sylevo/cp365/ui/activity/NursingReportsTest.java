/*
 * Robolectric tests of the nursing report screens reached from an order and of the consumption
 * voucher upload. Each test logs in with BookTestSupport.loggedIn and waits with await for loads
 * that finish off the test thread. The navigation tests open OrderDetailActivity for O1001 and
 * wait for its data field. They then click an entry and build the next screen from the intent that
 * click recorded, laying out RecyclerViews by hand before clicking their holders. The voucher test
 * sets the backend data path to a temporary directory ahead of SAMPLE_DATA so the save can be
 * refused. It calls BookTestSupport.unpaid in a finally block.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J43: an order's nursing reports are listed, a finished report opens as its result; its service records are listed.
 * An earlier report opens in the report form with its answers.
 * A check-up order's report shows its PDF as the PDF icon; its download offers a slot for each of its files and saves the chosen picture.
 */
@RunWith(RobolectricTestRunner.class)
public class NursingReportsTest {
    @Test
    public void reportsListAndResult() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
        // A non-null data field means the order has loaded, so the report entry is clicked on a
        // loaded detail.
        BookTestSupport.await(() -> detail.data != null);
        detail.findViewById(R.id.nursing_report_ll).performClick();

        NursingReportListActivity list = Robolectric.buildActivity(NursingReportListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        // The wait only needs some items to appear; the exact count of two is checked afterwards,
        // so a partial list fails here.
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        // Item 0 is the finished report and opens the result screen. Item 1 is clicked later and
        // opens the form instead.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        NurseReportResultActivity result = Robolectric.buildActivity(NurseReportResultActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView name = result.findViewById(R.id.result_name_tv);
        BookTestSupport.await(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());

        // An earlier report opens in the report form, filled with its answers.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        NursingReportActivity report = Robolectric.buildActivity(NursingReportActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView form = report.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> form.getAdapter() != null);
        form.measure(0, 0);
        form.layout(0, 0, 1080, 2000);
        // visibleTexts gathers the texts on screen; the earlier report's answer must be among them
        // once the form has bound.
        assertEquals(true, com.sylevo.cp365.LaunchChain.visibleTexts(report).contains("伤口换药一次，无渗液，嘱保持干燥"));
    }

    /** A consumption voucher that the server refuses to save keeps its screen open to send again; a saved one closes it. */
    @Test
    public void refusedVoucherKeepsItsScreen() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("voucher");
        // The file name matches the voucher save request, and its body is a refusal carrying code
        // 1001 and the message shown in the toast.
        java.nio.file.Files.write(data.resolve("saveInsuranceConsumPic.json"), "{\"code\":\"1001\",\"message\":\"保存失败\"}".getBytes("UTF-8"));
        // The property lists the temporary directory and SAMPLE_DATA, joined by the platform path
        // separator, so the save can answer from the refusal file while other requests use the
        // sample data.
        System.setProperty("cp365.backend.data", data + java.io.File.pathSeparator + com.sylevo.cp365.backend.BackendStandIn.SAMPLE_DATA);
        try {
            BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
            UploadConsumptionVoucheActivity upload = Robolectric.buildActivity(UploadConsumptionVoucheActivity.class, new Intent().putExtra("orderId", "O1001")).setup().get();
            java.io.File picture = new java.io.File(upload.getCacheDir(), "voucher.png");
            // 64 zero bytes give an existing file at filePath. The path is set on the field
            // directly instead of going through a picture chooser.
            java.nio.file.Files.write(picture.toPath(), new byte[64]);
            upload.filePath = picture.getPath();
            BookTestSupport.click(upload.findViewById(R.id.upload));
            // The toast appears only after the upload round trip, so the test waits for it before
            // checking that the screen stayed open.
            BookTestSupport.await(() -> "保存失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals("保存失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(false, upload.isFinishing());

            // After this reset the second upload is expected to be saved, and the screen must
            // finish.
            BookTestSupport.unpaid();
            BookTestSupport.click(upload.findViewById(R.id.upload));
            BookTestSupport.await(upload::isFinishing);
            assertEquals(true, upload.isFinishing());
        } finally {
            // Runs even when an assertion above fails, so later tests start from the reset state.
            BookTestSupport.unpaid();
        }
    }

    /** A new report, opened as 填写护理报告 opens it (no report id), shows no loading dialog. */
    @Test
    public void newReportShowsNoLoadingDialog() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        // The intent carries only the patient's name, sex and age, with no reportId, as a new
        // report is opened.
        Robolectric.buildActivity(NursingReportActivity.class, new Intent().putExtra("patientName", "张三").putExtra("patientSex", "0").putExtra("patientAge", "68")).setup();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Passes both when no dialog was ever shown and when the latest dialog is already closed.
        assertEquals(false, dialog != null && dialog.isShowing());
    }

    @Test
    public void serviceRecordsOfTheOrder() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
        BookTestSupport.await(() -> detail.data != null);
        // This entry opens the order's service records rather than its reports.
        detail.findViewById(R.id.ll_hulihistory).performClick();

        NurseServiceRecordActivity records = Robolectric.buildActivity(NurseServiceRecordActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rv = records.findViewById(R.id.accompanying_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void bloodReportShowsItsPdf() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        BloodTestCheckActivity report = Robolectric.buildActivity(BloodTestCheckActivity.class, new Intent().putExtra("orderId", "O1001")).setup().get();
        BookTestSupport.await(() -> report.findViewById(R.id.upload_img2).isShown());
        // No drawn words in the image slot is how the test checks that it shows the PDF icon
        // rather than text.
        assertEquals(0, DossiersListActviityTest.wordsDrawn(report.findViewById(R.id.upload_img2)));

        // 下载报告 offers the report's two files and no empty slot after them.
        BookTestSupport.click(report.findViewById(R.id.check_download_btn));
        DialogReportActivity download = Robolectric.buildActivity(DialogReportActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        BookTestSupport.await(() -> download.findViewById(R.id.upload_rl2).isShown());
        // The second slot shown and the third hidden means exactly two file slots, with no empty
        // one after them.
        assertEquals(true, download.findViewById(R.id.upload_rl2).isShown());
        assertEquals(false, download.findViewById(R.id.upload_rl3).isShown());
        // With storage permission the chosen picture is saved, also where the camera folder doesn't exist yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ((android.widget.CheckBox) download.findViewById(R.id.checkbox_img1)).setChecked(true);
        BookTestSupport.click(download.findViewById(R.id.check_confirm_btn));
        // Saving runs asynchronously, so the test waits for the success toast before asserting it.
        BookTestSupport.await(() -> "保存成功!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportWithoutSkinOrWithBareOtherSkinOpens() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        for (String reportId : new String[]{"20000102", "20000103"}) { // skin left out; skin exactly "其他"
            NurseReportResultActivity result = Robolectric.buildActivity(NurseReportResultActivity.class, new Intent().putExtra("reportId", reportId)).setup().get();
            TextView record = result.findViewById(R.id.result_service_record_tv);
            BookTestSupport.await(() -> record.getText().length() > 0);
            // Both reports must still bind their service record text, so a missing skin field or a
            // bare "其他" value must not stop the screen from filling.
            assertEquals("静脉采血一次", record.getText().toString());
        }
    }
}
