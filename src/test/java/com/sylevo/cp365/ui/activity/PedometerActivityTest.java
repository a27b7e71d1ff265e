/*
 * Exercises the pedometer screens. It covers the day pages and rankings in PedometerActivity,
 * per-day step storage in StepDetector and PedometerDB, the points game and mall the pedometer
 * launches, the ranking list after recreation, and the QR image addresses on the invite and share
 * views. Most tests start BackendStandIn and log in through LoggedIn before building an activity,
 * then call LoggedIn.settle with a number of milliseconds so replies can land. Several checks read
 * private fields through ReflectionHelpers: the detector's date format, the ticker's texts, the
 * game's timer and a Glide request's model. Renaming those fields breaks these tests.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.service.step.StepDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J52: the pedometer shows one page per past day the server reports and today's page last, open; its rankings list walkers; each day's
 * steps go on from that day's stored count; the points game shows the balance and the prize ticker and spins; the exchange opens
 * the points mall. */
@RunWith(RobolectricTestRunner.class)
public class PedometerActivityTest {

    @Test
    public void pastDaysAndTodayArePages() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        PedometerActivity activity = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        ViewPager days = activity.findViewById(R.id.pedometer_viewpager);
        BookTestSupport.await(() -> days.getAdapter() != null);
        LoggedIn.settle(200);
        // Two past days plus today give three pages, and the pager opens on the last index, 2,
        // which is today.
        assertEquals(3, days.getAdapter().getCount());
        assertEquals(2, days.getCurrentItem());

        // The all-area ranking lists its walkers.
        activity.findViewById(R.id.all_list_ll).performClick();
        LoggedIn.settle(200);
        // The loop keeps the last fragment of that type. If the all-area list was never added, all
        // stays null and getView() below throws.
        androidx.fragment.app.Fragment all = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            all = fragment instanceof com.sylevo.cp365.ui.fragment.PedometerAllListFragment ? fragment : all;
        }
        android.view.View allList = all.getView();
        // Rows are bound asynchronously. Finding a name view means at least one ranking row
        // exists, and findViewById returns the first one, the top walker.
        BookTestSupport.await(() -> allList.findViewById(R.id.item_pedometer_ranking_tv_name) != null);
        android.widget.TextView first = allList.findViewById(R.id.item_pedometer_ranking_tv_name);
        assertEquals("李阿姨", first.getText().toString());
    }

    @Test
    public void eachDayCountsOnFromItsOwnStoredSteps() {
        android.content.Context app = CaiboApp.getInstance();
        LoggedIn.as(app);
        com.sylevo.cp365.provider.PedometerDB db = com.sylevo.cp365.provider.PedometerDB.getInstance(app);
        // The detector is one per process: this test's own, dropped at the end for the tests after it.
        org.robolectric.util.ReflectionHelpers.setStaticField(StepDetector.class, "instance", null);
        // Because the static instance was just cleared, start() creates a new detector rather than
        // returning one left by an earlier test.
        StepDetector detector = StepDetector.start(app);
        // The detector's calendar is set 12 hours behind, then 12 hours ahead: two days.
        java.text.SimpleDateFormat day = org.robolectric.util.ReflectionHelpers.getField(detector, "sdf");
        try {
            // At any moment GMT-12 and GMT+12 are 24 hours apart. At 06:00 UTC, for example, they
            // read 18:00 the previous day and 18:00 the current day, so the two formatted dates
            // differ.
            day.setTimeZone(java.util.TimeZone.getTimeZone("GMT-12"));
            String first = day.format(new java.util.Date());
            // Each onStep count is stored under the date the detector formats at that moment, so
            // 1500 goes to the first day and 2300 to the second.
            detector.onStep(1500);
            day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+12"));
            String second = day.format(new java.util.Date());
            detector.onStep(2300);
            // Steps are read back keyed by "10001" and each date string, showing the two days did
            // not overwrite each other.
            assertEquals(1500, db.loadSteps("10001", first).getNumber());
            assertEquals(2300, db.loadSteps("10001", second).getNumber());

            // A restart loses the count held in memory; today's steps go on from today's stored ones.
            StepDetector.CURRENT_SETP = 0;
            detector.onStep(5);
            // With the in-memory count cleared, the detector resumes from the stored 2300 for the
            // second day and adds 5, giving 2305 both in the database and in CURRENT_SETP.
            assertEquals(2305, db.loadSteps("10001", second).getNumber());
            assertEquals(2305, StepDetector.CURRENT_SETP);
        } finally {
            // Cleared again even when an assertion fails, so the following tests do not reuse this
            // detector.
            org.robolectric.util.ReflectionHelpers.setStaticField(StepDetector.class, "instance", null);
        }
    }

    @Test
    public void pointsGameSpinsAndTheMallOpens() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        PedometerActivity pedometer = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        LoggedIn.settle(300);
        BookTestSupport.click(pedometer.findViewById(R.id.jumptowinmoney_rl));
        // LaunchChain.follow turns the intent the pedometer just started into a running activity,
        // here the points game.
        Activity game = LaunchChain.follow(pedometer);
        LoggedIn.settle(800);
        assertEquals("余额:3.2", ((TextView) game.findViewById(R.id.current_integral)).getText().toString());
        // The ticker view keeps its lines in a private texts array, and the first entry is the
        // latest prize line.
        String[] ticker = org.robolectric.util.ReflectionHelpers.getField(game.findViewById(R.id.info), "texts");
        assertEquals("恭喜 李阿姨 摇出3个香蕉，获得奖励3.0", ticker[0]);
        BookTestSupport.click(game.findViewById(R.id.start_bet));
        LoggedIn.settle(500);
        // The reels turn: the start stays off until they settle.
        assertFalse(game.findViewById(R.id.start_bet).isEnabled());
        ((java.util.Timer) org.robolectric.util.ReflectionHelpers.getField(game, "timer")).cancel();

        // The exchange link is clicked on the pedometer, not the game. The mall's WebView must
        // load the credit page from the running backend's own base URL.
        BookTestSupport.click(pedometer.findViewById(R.id.jumptoexchange_amount_tv));
        LoggedIn.settle(500);
        Activity mall = LaunchChain.follow(pedometer);
        assertEquals(backend.url() + "/files/credit.html", shadowOf((android.webkit.WebView) mall.findViewById(R.id.credit_webview)).getLastLoadedUrl());
    }

    @Test
    public void withoutAnAccountTheLoginOpens() throws Exception {
        BackendStandIn.start();
        PedometerActivity pedometer = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        LoggedIn.settle(300);
        // Without LoggedIn.as, opening the pedometer starts the login screen.
        assertEquals(MGNewLoginActivity.class.getName(), shadowOf(pedometer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rankingsShowOneListAfterRecreation() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        org.robolectric.android.controller.ActivityController<PedometerRankingListActivity> ranking =
                Robolectric.buildActivity(PedometerRankingListActivity.class).setup();
        LoggedIn.settle(300);
        // recreate() rebuilds the activity as after a configuration change. The restored fragments
        // plus any the new instance adds must leave exactly one visible fragment in the content
        // container.
        ranking.recreate();
        LoggedIn.settle(300);
        int shown = 0;
        for (androidx.fragment.app.Fragment fragment : ranking.get().getSupportFragmentManager().getFragments()) {
            shown += fragment.getId() == R.id.content_pedometer_fl && !fragment.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    /**
     * Reads the address Glide was asked to load. A new target wrapped around the view returns the
     * request stored on it, and the request's private model field holds the source. A null model
     * comes back as the text "null".
     */
    private static String imageAddress(android.view.View image) {
        com.bumptech.glide.request.Request request = new com.bumptech.glide.request.target.DrawableImageViewTarget((android.widget.ImageView) image).getRequest();
        return String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(request, "model"));
    }

    @Test
    public void inviteQrCodeLoadsOverHttps() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        PedometerInviteFriendsActivity invite = Robolectric.buildActivity(PedometerInviteFriendsActivity.class).setup().get();
        LoggedIn.settle(200);
        // The invite QR image must be requested over https.
        assertTrue(imageAddress(invite.findViewById(R.id.qrcode_img)).startsWith("https://app.homecare.example/qRCodeImage?"));
    }

    @Test
    public void shareCardQrCodeLoadsOverHttps() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        PedometerActivity pedometer = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        LoggedIn.settle(200);
        BookTestSupport.click(pedometer.findViewById(R.id.title_share_img));
        // The share dialog is the latest dialog shown. Choosing its wxfriend_share_tv option fills
        // the QR image checked next.
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        share.findViewById(R.id.wxfriend_share_tv).performClick();
        assertTrue(imageAddress(share.findViewById(R.id.qrcode_img)).startsWith("https://app.example/qRCodeImage?"));
    }
}
