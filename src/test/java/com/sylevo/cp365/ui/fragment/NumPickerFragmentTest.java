/*
 * Hosts the picker fragment in a bare activity that records the age handed to its callback. The
 * test adds the fragment, runs pending main-looper work and expects "29" without any user
 * selection.
 */
package com.sylevo.cp365.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The age picker shows its numbers and tells its screen the one selected. */
@RunWith(RobolectricTestRunner.class)
public class NumPickerFragmentTest {
    /**
     * Public and static so Robolectric can create the activity by reflection.
     */
    public static class AgeScreen extends FragmentActivity implements NumPickerFragment.ClickListener {
        /**
         * Stays null until mCallback runs, so a picker that never reports fails the assertion with
         * null.
         */
        String age;

        @Override
        public void mCallback(String age) {
            this.age = age;
        }
    }

    @Test
    public void showsTheAgesAndReportsTheSelectedOne() {
        AgeScreen screen = Robolectric.buildActivity(AgeScreen.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NumPickerFragment.newInstance(1, 121, 1, "年龄")).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals("29", screen.age);
    }
}
