/*
 * Drives the login screen through password login, the Enter key, the captcha-gated SMS code and
 * receiver registration. The passwordLogin helper switches the screen to password mode and ticks
 * the agreement, and both password tests depend on that setup. Each test starts BackendStandIn
 * before building the activity and stops it at the end; the receiver test uses no backend at all.
 * The captcha test passes the captcha screen's result back to the login screen by hand, because
 * separately built activities are not linked.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J03: log in with phone and password; the session is stored and the main screen opens; the SMS code is sent once the captcha is answered. */
@RunWith(RobolectricTestRunner.class)
public class MGNewLoginActivityTest {

    /** A new login screen turned to its password login, the agreement ticked. */
    private static MGNewLoginActivity passwordLogin() {
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().get();
        // The screen does not open in password mode, so this click switches to it; the short
        // settle lets the switch finish before the checkbox is ticked.
        login.findViewById(R.id.tv_password_login).performClick();
        LoggedIn.settle(200);
        ((CheckBox) login.findViewById(R.id.register_cb_protocal)).setChecked(true);
        return login;
    }

    @Test
    public void passwordLoginStoresTheSession() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MGNewLoginActivity login = passwordLogin();

        ((TextView) login.findViewById(R.id.login_et_username)).setText("1380000");
        // The seven-digit number fails the format check, so the toast is set during the click,
        // before any request or settle.
        login.findViewById(R.id.login_btn_confirm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        LoggedIn.settle(100);

        ((TextView) login.findViewById(R.id.login_et_username)).setText("13800000000");
        ((TextView) login.findViewById(R.id.login_et_password)).setText("abc123");
        login.findViewById(R.id.login_btn_confirm).performClick();
        LoggedIn.settle(1500);

        // The token and user id come from the login reply, which shows that the session was stored
        // on the application.
        assertEquals("sample-token", CaiboApp.getInstance().getAccesstoken());
        assertEquals("10001", CaiboApp.getInstance().getCurrentAccount().userId);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        backend.stop();
    }

    /** The Enter key on the password field gives a key-down and a key-up event; it logs in once. */
    @Test
    public void enterKeyLogsInOnce() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MGNewLoginActivity login = passwordLogin();
        ((TextView) login.findViewById(R.id.login_et_username)).setText("13800000000");
        TextView password = (TextView) login.findViewById(R.id.login_et_password);
        password.setText("abc123");
        // The Enter key sends both a down and an up event, as a real key press does.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        LoggedIn.settle(1500);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The first call takes MainActivity off the queue; a null second call shows that only one
        // of the two key events started a login.
        assertNull(shadowOf(login).getNextStartedActivity());
        backend.stop();
    }

    @Test
    public void rightCaptchaSendsTheSmsCode() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().get();
        BookTestSupport.click(login.findViewById(R.id.register_cb_protocal));
        ((TextView) login.findViewById(R.id.login_et_username)).setText("13800000000");
        BookTestSupport.click(login.findViewById(R.id.bt_get_verify_code));
        // peekNextStartedActivity leaves the intent queued, and the copy kept here is what
        // receiveResult needs later to match the request.
        android.content.Intent asked = shadowOf(login).peekNextStartedActivity();
        TzAuthCodeNewActivity captcha = (TzAuthCodeNewActivity) LaunchChain.follow(login);
        LoggedIn.settle(300);

        // A wrong answer shows a new captcha; the samples' right code (2468) passes.
        ((TextView) captcha.findViewById(R.id.validation_code_et)).setText("1111");
        BookTestSupport.click(captcha.findViewById(R.id.validation_code_bottomoktv));
        LoggedIn.settle(500);
        // After the wrong answer the captcha screen stays open and shows its error text.
        assertFalse(captcha.isFinishing());
        assertTrue(captcha.findViewById(R.id.validation_code_errortv).isShown());
        ((TextView) captcha.findViewById(R.id.validation_code_et)).setText("2468");
        BookTestSupport.click(captcha.findViewById(R.id.validation_code_bottomoktv));
        LoggedIn.settle(500);
        assertTrue(captcha.isFinishing());

        // Only the result code is passed on, with no data intent, so the login screen must act on
        // the code alone.
        shadowOf(login).receiveResult(asked, shadowOf(captcha).getResultCode(), null);
        LoggedIn.settle(800);
        // The SMS code field is enabled only once the code has been sent.
        assertTrue(login.findViewById(R.id.et_verify_code).isEnabled());
        backend.stop();
    }

    /** Before Android 13 the WeChat sign-in code is taken only from senders holding the app's own permission. */
    @Test
    public void wechatCodeReceiverStaysInTheAppBeforeAndroid13() {
        // SDK_INT is saved so it can be put back in finally, so that later tests see the runner's
        // real API level even if setup throws.
        int sdk = Build.VERSION.SDK_INT;
        // S_V2 is API 32, one below Android 13, so setup takes the registration path for older
        // versions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            Robolectric.buildActivity(MGNewLoginActivity.class).setup();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Registration already happened during setup, so the restored SDK_INT has no effect on the
        // receivers listed here.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(MGNewLoginActivity.RECEIVER_ACTION)) {
                assertEquals("com.sylevo.o2o.health_care.demander.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", w.broadcastPermission);
                return;
            }
        }
        // Reached only when no registered receiver listens for RECEIVER_ACTION.
        throw new AssertionError("no receiver for the WeChat sign-in code");
    }
}
