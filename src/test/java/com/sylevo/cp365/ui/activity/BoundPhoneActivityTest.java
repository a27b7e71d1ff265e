/*
 * A Robolectric test of binding a phone after a third-party login: the phone number is entered, a
 * code is requested, the code and a password are entered, and registering has to lead to
 * MainActivity.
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

/** A third-party login binds a phone: with the agreement ticked, as the screen opens, binding logs in and goes home. */
@RunWith(RobolectricTestRunner.class)
public class BoundPhoneActivityTest {

    @Test
    public void bindingWithTheAgreementTickedGoesHome() throws Exception {
        // The backend handle is kept so the test can stop it at the end.
        BackendStandIn backend = BackendStandIn.start();
        // The screen is opened through its own intent factory, with a third-party login's values.
        BoundPhoneActivity bound = Robolectric.buildActivity(BoundPhoneActivity.class,
                BoundPhoneActivity.getBoundPhone(CaiboApp.getInstance(), "0", "1", "T1")).setup().get();
        ((TextView) bound.findViewById(R.id.register_et_username)).setText("13800000000");
        bound.findViewById(R.id.register_tv_getconfirmcode).performClick();
        // settle gives the code request time to be answered before the form is filled further.
        LoggedIn.settle(1000);
        ((TextView) bound.findViewById(R.id.register_et_inputconfirmcode)).setText("123456");
        ((TextView) bound.findViewById(R.id.register_et_password)).setText("abc123");
        bound.findViewById(R.id.register_btn_register).performClick();
        // Binding logs in through the backend, so the test waits again before checking where it
        // went.
        LoggedIn.settle(1500);
        // Binding with the agreement ticked from the start has to go straight to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
        // Stopped after the assert, so it stays running if the check fails.
        backend.stop();
    }
}
