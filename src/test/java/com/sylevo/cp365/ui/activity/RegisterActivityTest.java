/*
 * Walks the registration screen through its refusals to a successful sign-up. A password equal to
 * the phone number is refused first; then a code is requested and the voice-code dialog is opened
 * and dismissed. Registering without the agreement box is refused, and with the box checked the
 * account from the reply becomes current and MainActivity starts. Each click is followed by
 * LoggedIn.settle, so the next latest-toast or dialog check sees that click's effect.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J04: register with phone, SMS code (or a voice code) and password; the new user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Sets text on any view found by id through a TextView cast, so it serves the edit fields too.
     */
    private static void type(RegisterActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registerLogsTheNewUserIn() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_et_username, "13800000000");
        // Using the phone number as the password triggers the refusal checked next.
        type(register, R.id.register_et_password, "13800000000");
        register.findViewById(R.id.register_btn_register).performClick();
        assertEquals("密码不能和手机号相同", ShadowToast.getTextOfLatestToast());
        LoggedIn.settle(100);

        register.findViewById(R.id.register_getconfirmcode).performClick();
        LoggedIn.settle(1000);
        // The voice code says so in its dialog, which its button closes.
        register.findViewById(R.id.register_tv_yuyincode).performClick();
        LoggedIn.settle(300);
        android.app.Dialog voice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        voice.findViewById(R.id.register_yuyin_btn).performClick();
        // The dialog's own button closes it, so it is no longer showing.
        assertEquals(false, voice.isShowing());
        type(register, R.id.register_et_inputconfirmcode, "123456");
        type(register, R.id.register_et_password, "abc123");
        register.findViewById(R.id.register_btn_register).performClick();
        assertEquals("请同意使用协议", ShadowToast.getTextOfLatestToast());
        LoggedIn.settle(100);
        ((android.widget.CheckBox) register.findViewById(R.id.register_cb_protocal)).setChecked(true);
        register.findViewById(R.id.register_btn_register).performClick();
        LoggedIn.settle(1500);

        // The userId is read from the app's current account, showing that registration also logs
        // the new user in.
        assertEquals("10001", CaiboApp.getInstance().getCurrentAccount().userId);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        backend.stop();
    }
}
