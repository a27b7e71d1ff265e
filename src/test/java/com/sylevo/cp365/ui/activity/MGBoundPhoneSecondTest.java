/*
 * Checks that the phone-binding screen refuses a malformed number with a toast when its register
 * button is pressed.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J07: binding a phone after a third-party sign-in checks the number first. */
@RunWith(RobolectricTestRunner.class)
public class MGBoundPhoneSecondTest {

    @Test
    public void badNumberIsRefused() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MGBoundPhoneSecond bind = Robolectric.buildActivity(MGBoundPhoneSecond.class).setup().get();
        ((TextView) bind.findViewById(R.id.register_et_username)).setText("12345");
        // The five-digit number is expected to fail the screen's number check.
        bind.findViewById(R.id.register_btn_register).performClick();
        // The short settle lets the click's handling post its toast before the latest toast is
        // read.
        LoggedIn.settle(100);
        assertEquals("无效的手机号", ShadowToast.getTextOfLatestToast());
        backend.stop();
    }
}
