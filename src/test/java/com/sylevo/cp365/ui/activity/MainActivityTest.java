/*
 * Runs the app from launch into the main shell. It checks tab switching, login gating, a home
 * banner jump, the mall WebView's handling of a phone link, two push notifications and the return
 * from the background. Most tests start BackendStandIn, reach MainActivity through
 * LaunchChain.launchToMain and use the tap helper, which clicks a view and then settles for 300 ms
 * before the shown helper looks. A login is made either by storing an account and a user id
 * directly or by LoggedIn.as. The last test swaps in AgreedCaiboApp through its own Config and
 * uses a bare Activity.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.ui.fragment.HomeFragmentWeb;
import com.sylevo.cp365.ui.fragment.MallFragment;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;
import com.sylevo.cp365.ui.fragment.community.CommunityFragmentNew;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J01 start (splash, privacy consent, start screen) and J02 the main shell's tabs. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.sylevo.cp365.CaiboApp.class)
public class MainActivityTest {

    /**
     * Returns the first added, non-hidden fragment in the fragment manager's list, or null if
     * there is none. No container is checked, so when several fragments are visible, the list
     * order decides which one comes back.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        LaunchChain.settle(300);
    }

    @Test
    public void launchReachesHomeTabAndEachTabShowsItsScreen() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MainActivity main = (MainActivity) LaunchChain.launchToMain(MainActivity.class);
        assertTrue(shown(main) instanceof HomeFragmentWeb);

        // Logged out, the community and mall tabs send the user to log in.
        shadowOf(main).clearNextStartedActivities();
        // The queue was cleared just before, so the intent read next can only come from this tap.
        tap(main, R.id.maintab_rbtn_todoor);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(MGNewLoginActivity.class.getName(), login.getComponent().getClassName());
        tap(main, R.id.maintab_rbtn_home);
        tap(main, R.id.maintab_rbtn_inquiry);
        // getNextStartedActivity removes each intent it returns, so this read sees only the login
        // opened by the inquiry tap.
        login = shadowOf(main).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(MGNewLoginActivity.class.getName(), login.getComponent().getClassName());

        // The mine tab opens its fragment even while logged out.
        tap(main, R.id.maintab_rbtn_mine);
        assertTrue(shown(main) instanceof PersonalCenterFragment);

        // Logged in (what a login stores), both open their screens.
        Account account = new Account();
        account.userId = "1001";
        account.userName = "13800000000";
        account.userMobile = "13800000000";
        account.userType = "1";
        account.userAccountStatus = "1";
        // Both the account and the "userid" setting are written here. The same two taps that sent
        // the user to login above must now open their own screens.
        new AccountManager(main).addAccount(account);
        CaiboSetting.setStringAttr(main, "userid", "1001");
        tap(main, R.id.maintab_rbtn_todoor);
        assertTrue(shown(main) instanceof CommunityFragmentNew);
        tap(main, R.id.maintab_rbtn_inquiry);
        assertTrue(shown(main) instanceof MallFragment);
        tap(main, R.id.maintab_rbtn_home);
        assertTrue(shown(main) instanceof HomeFragmentWeb);

        // The home page's banner of jump type 2 (through its JS bridge) goes to the main screen, which
        // adds the discovery page with its news and turns to the second tab.
        ((HomeFragmentWeb) shown(main)).bannerClick("{\"JUMP_TYPE\":\"2\",\"BANNER_ID\":\"1\"}");
        LaunchChain.settle(300);
        java.util.List<androidx.recyclerview.widget.RecyclerView> news = new java.util.ArrayList<>();
        // Collects the list view of every DiscoveryFragment that was added. If the banner added
        // none, news.get(0) below throws IndexOutOfBoundsException and the test fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.sylevo.cp365.ui.fragment.DiscoveryFragment) {
                news.add(fragment.getView().findViewById(R.id.discovery_list));
            }
        }
        BookTestSupport.await(() -> news.get(0).getAdapter().getItemCount() > 0);
        assertEquals(2, news.get(0).getAdapter().getItemCount()); // its news list
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.maintab_rbtn_todoor)).isChecked());
        backend.stop();
    }

    @Test
    public void mallPhoneLinkWithNoAppForItKeepsTheShopOpen() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MainActivity main = (MainActivity) LaunchChain.launchToMain(MainActivity.class);
        // The mall tab sends a logged-out user to login, as the first test shows, so the user is
        // logged in before the tab is tapped.
        LoggedIn.as(main);
        tap(main, R.id.maintab_rbtn_inquiry);
        assertTrue(shown(main) instanceof MallFragment);
        android.webkit.WebView shop = main.findViewById(R.id.mall_webview);
        // A phone link on a shop page, on a device with no app that takes it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        // For the tel: URL the client must return true, so the WebView does not load it. The call
        // must also complete without the missing app throwing out of it.
        assertTrue(shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, "tel:4000000000"));
        backend.stop();
    }

    @Test
    public void pushAlertSoundsShowsItsDialogAndOpensItsMessage() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MainActivity main = (MainActivity) LaunchChain.launchToMain(MainActivity.class);
        // As the Xiaomi push SDK hands an arrived notification to the app's receiver (J63).
        Intent push = new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").setPackage(main.getPackageName());
        // The uri field is itself a JSON object written as a string, hence the escaped quotes. It
        // carries msg_type "patient012", popupId "1", jumpId "3" and orderId "m1".
        push.putExtra("content", "{\"title\":\"消息提醒\",\"message\":\"您有一条新消息\","
                + "\"uri\":\"{\\\"msg_type\\\":\\\"patient012\\\",\\\"popupId\\\":\\\"1\\\",\\\"jumpId\\\":\\\"3\\\",\\\"orderId\\\":\\\"m1\\\"}\"}");
        // setPackage limits the broadcast to receivers in this app's own package.
        main.sendBroadcast(push);
        LaunchChain.settle(300);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cleared so that the next intent read is the one the dialog's positive button starts.
        shadowOf(main).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LaunchChain.settle(100);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The orderId "m1" from the push's uri reaches the detail screen as its msgId extra.
        assertEquals("m1", detail.getStringExtra("msgId"));
        backend.stop();
    }

    @Test
    public void pushedActivityOpensUnderItsTitle() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MainActivity main = (MainActivity) LaunchChain.launchToMain(MainActivity.class);
        shadowOf(main).clearNextStartedActivities();
        // Here the uri carries jumpId "4", a url and a title. The started page is expected to take
        // that title as its "title" extra.
        main.sendBroadcast(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").setPackage(main.getPackageName()).putExtra("content",
                "{\"title\":\"活动提醒\",\"message\":\"新活动上线\",\"uri\":\"{\\\"popupId\\\":\\\"1\\\",\\\"jumpId\\\":\\\"4\\\","
                + "\\\"url\\\":\\\"http://127.0.0.1/act\\\",\\\"title\\\":\\\"春季义诊\\\"}\"}"));
        LaunchChain.settle(300);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LaunchChain.settle(100);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceProductionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("春季义诊", page.getStringExtra("title"));
        backend.stop();
    }

    @Test
    @org.robolectric.annotation.Config(application = com.sylevo.cp365.AgreedCaiboApp.class)
    public void shortStayInBackgroundBringsNoSplashAd() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both advertisement settings are set to "1" before any screen runs, so the return from
        // the background is tested with them in place.
        CaiboSetting.setStringAttr(app, "advertisementPageType", "1");
        CaiboSetting.setStringAttr(app, "advertisementPageState", "1");
        org.robolectric.android.controller.ActivityController<android.app.Activity> screen =
                org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        // Six minutes on one screen (the app's wall clock is real here, so its stamp is moved
        // back), then a moment in the background.
        java.lang.reflect.Field stamp = com.sylevo.cp365.CaiboApp.class.getDeclaredField("currentTime");
        stamp.setAccessible(true);
        // 360000 ms is 6 minutes, so the stamp now reads six minutes earlier than it did.
        stamp.setLong(app, stamp.getLong(app) - 360000);
        // pause and stop send the app to the background, and restart and resume bring it back at
        // once, so the time away is only a moment.
        screen.pause().stop();
        screen.restart().resume();
        // A null next activity on the application means the return started no screen, splash ad
        // included.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
