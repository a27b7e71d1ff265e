/*
 * Exercises two provider-matching screens against the backend. SearchMatchCertificateActivity
 * lists institutions for a booking and commits the order with the one chosen.
 * SearchMatchDoctorActivity lists matched providers whose page row opens their home page. Each
 * test starts the backend and logs in before building its screen. The failure and match tests put
 * a temporary reply directory ahead of BackendStandIn.SAMPLE_DATA through cp365.backend.data and
 * clear that property in a finally block, so a failed assertion still leaves it unset.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.OrderInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: a booking that needs an institution lists the nearby ones with the default one marked; a row opens its institution's page, and the one chosen takes the order to payment. */
@RunWith(RobolectricTestRunner.class)
public class SearchMatchCertificateActivityTest {

    @Test
    public void listsInstitutionsAndBooksTheChosenOne() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        // The booking is parsed from JSON into OrderInfoData and handed over as the orderinfo
        // extra, with addressId 11 matching the order's address.
        OrderInfoData order = new Gson().fromJson("{\"roleType\":\"002\",\"service\":\"002\",\"subService\":\"001\",\"price\":\"120\","
                + "\"address\":\"11\",\"serviceTimeStart\":\"2026-12-20 09:00:00\",\"serviceTimeEnd\":\"2026-12-20 10:00:00\"}", OrderInfoData.class);
        Intent intent = new Intent(CaiboApp.getInstance(), SearchMatchCertificateActivity.class).putExtra("orderinfo", order)
                .putExtra("addressId", "11").putExtra("searchmatch_type", "1").putExtra("matchtitle", "静脉输液").putExtra("fromWhere", "");
        SearchMatchCertificateActivity screen = Robolectric.buildActivity(SearchMatchCertificateActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        RecyclerView rows = screen.findViewById(R.id.matchdoctor_nearby_recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, rows.getChildCount()); // each institution as tall as its content, both on the screen
        CheckedTextView first = rows.getChildAt(0).findViewById(R.id.doctor_details_checktv);
        // The default institution, first in the list, is both checked and drawn with a check mark.
        assertTrue(first.isChecked() && first.getCheckMarkDrawable() != null);
        // Checking the second row unchecks the first, so one institution is chosen at a time.
        BookTestSupport.click(rows.getChildAt(1).findViewById(R.id.doctor_details_checktv));
        assertTrue(((CheckedTextView) rows.getChildAt(1).findViewById(R.id.doctor_details_checktv)).isChecked());
        assertFalse(((CheckedTextView) rows.getChildAt(0).findViewById(R.id.doctor_details_checktv)).isChecked());

        View goHome = rows.getChildAt(1).findViewById(R.id.rl_go_home);
        // A positive height shows the go-home row is laid out rather than collapsed before it is
        // clicked.
        assertTrue(goHome.getHeight() > 0);
        BookTestSupport.click(goHome);
        // The row opens the page of its own institution, 60002, the same one now checked.
        assertEquals("60002", shadowOf(screen).getNextStartedActivity().getStringExtra("institutionId"));
        // Committing with the second institution checked starts payment, sets RESULT_OK, finishes
        // the screen and leaves 60002 on the screen's order.
        screen.findViewById(R.id.commit_order_btn).performClick();
        LoggedIn.settle(1500);

        assertEquals(TzOrderPaymentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals("60002", screen.myOrder.getInstitutionId());
    }

    /** J25: when the institutions cannot be listed, the server's message shows and the loading dialog closes. */
    @Test
    public void failedListClosesTheLoadingDialog() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("institutions");
        // The reply for getMedicalInstitutionList carries code 1001 and a message the screen must
        // show as a toast.
        java.nio.file.Files.write(data.resolve("getMedicalInstitutionList.json"), "{\"code\":\"1001\",\"message\":\"暂无可选机构\"}".getBytes("UTF-8"));
        System.setProperty("cp365.backend.data", data + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        try {
            LoggedIn.as(CaiboApp.getInstance());
            Intent intent = new Intent(CaiboApp.getInstance(), SearchMatchCertificateActivity.class).putExtra("addressId", "11");
            Robolectric.buildActivity(SearchMatchCertificateActivity.class, intent).setup();
            LoggedIn.settle(1500);
            assertEquals("暂无可选机构", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // The latest dialog is the loading dialog opened for the request, and it must be
            // dismissed even though the reply is a failure.
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.clearProperty("cp365.backend.data");
        }
    }

    /** J25/J17: a service type's match list gives each provider a 个人主页 row that opens that provider's page. */
    @Test
    public void matchedNurseRowOpensHerPage() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("match");
        // Two matched providers in this order: 王护士 at distance 1200 and 李护士 at 800.
        java.nio.file.Files.write(data.resolve("getSearchMedicalCare.json"), ("{\"code\":\"0000\",\"message\":\"success\",\"price\":\"120\",\"retList\":["
                + "{\"nurserName\":\"王护士\",\"userId\":\"20001\",\"distance\":1200,\"roleId\":\"002\"},"
                + "{\"nurserName\":\"李护士\",\"userId\":\"30001\",\"distance\":800,\"roleId\":\"002\"}]}").getBytes("UTF-8"));
        System.setProperty("cp365.backend.data", data + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        try {
            LoggedIn.as(CaiboApp.getInstance());
            Intent intent = new Intent(CaiboApp.getInstance(), SearchMatchDoctorActivity.class).putExtra("searchmatch_type", "0")
                    .putExtra("KEY_FROMWHERE", 1).putExtra("roleId", "002").putExtra("serviceCode", "0201").putExtra("sCode", "0201").putExtra("matchtitle", "医生上门");
            SearchMatchDoctorActivity screen = Robolectric.buildActivity(SearchMatchDoctorActivity.class, intent).setup().get();
            RecyclerView rows = screen.findViewById(R.id.matchdoctor_nearby_recyclerview);
            BookTestSupport.await(() -> rows.getChildCount() == 2);
            // Row 1 is expected to be 李护士 with id 30001, the second reply entry, so rows keep the
            // reply's order and are not sorted by the shorter 800 distance.
            View word = rows.getChildAt(1).findViewById(R.id.mbottom_click);
            // The clickable part must be laid out with a height, and the text 个人主页 must be visible
            // on the screen.
            assertTrue(word.getHeight() > 0 && LaunchChain.visibleTexts(screen).contains("个人主页"));
            BookTestSupport.click(word);
            Intent toPage = shadowOf(screen).getNextStartedActivity();
            assertEquals("30001", toPage.getStringExtra(BaseHomePageNewActivity.KEY_USERID));
            // LaunchChain.start builds the page from the intent; the provider's name arrives from
            // a reply and is awaited.
            BaseHomePageNewActivity page = (BaseHomePageNewActivity) LaunchChain.start(toPage);
            android.widget.TextView name = page.findViewById(R.id.username_tv);
            BookTestSupport.await(() -> "李护士".contentEquals(name.getText()));
            assertEquals("李护士", name.getText().toString());
        } finally {
            System.clearProperty("cp365.backend.data");
        }
    }
}
