package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J09: log out from the settings screen clears the session and opens the login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutClearsTheSession() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The session must exist before the screen is built; otherwise a null current account
        // would pass the check without any log-out.
        LoggedIn.as(CaiboApp.getInstance());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.quit_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The checks come only after settling, so the log-out's queued work has run before the
        // account and the started screen are read.
        LoggedIn.settle(1500);

        assertNull(CaiboApp.getInstance().getCurrentAccount());
        assertEquals(MGNewLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        backend.stop();
    }
}
