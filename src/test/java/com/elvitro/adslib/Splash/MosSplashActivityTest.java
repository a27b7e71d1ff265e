/*
 * Grants the phone-state, storage and location permissions, starts the splash activity and runs
 * the main looper. The test then checks the next started intent: its target action, SDK init
 * success, no splash ad, error code "5004", and that the splash is finishing.
 */
package com.elvitro.adslib.Splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J71: the splash starts the ad library, asks for the splash ad, gets "no ad" and hands on to the target. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MosSplashActivityTest {

    @Test
    public void noAdHandsOnToTarget() {
        // Granted up front so that the activity is not held at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        MosSplashActivity splash = Robolectric.buildActivity(MosSplashActivity.class).setup().get();
        // Runs the work the activity posted during setup, which includes the ad request and the
        // hand-on.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("MosSplashActivityToTarget", next.getAction());
        assertTrue(next.getBooleanExtra("isSDKInitSuccess", false));
        assertFalse(next.getBooleanExtra("isSplashSuccess", true));
        assertEquals("5004", next.getStringExtra("errCode"));
        assertTrue(splash.isFinishing());
    }
}
