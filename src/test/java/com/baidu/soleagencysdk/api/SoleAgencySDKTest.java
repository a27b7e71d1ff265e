/*
 * Runs the sole-agency check on a Robolectric activity and expects its completion callback to
 * report the check as not passed, then releases the activity.
 */
package com.baidu.soleagencysdk.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J71: the sole-agency check runs and stays refused (its server can't be had). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoleAgencySDKTest {

    @Test
    public void checkIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous callback hand its result out; if the callback never
        // runs it stays null and the assertion fails.
        final Boolean[] result = new Boolean[1];
        SoleAgencySDK.startToCheckShouzhu(activity, new CheckCompletion() {
            @Override
            public void onCheckComplete(boolean passed, String message) {
                result[0] = passed;
            }
        });
        // Runs the main looper's pending tasks so a callback posted there arrives before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, result[0]);
        SoleAgencySDK.onDestryActivity(activity);
    }
}
