/*
 * Checks that the shared picker, opened with a title and three entries, returns the entry it
 * starts on when confirmed.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** J61: the shared picker hands back the chosen entry. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePickViewActivityTest {

    @Test
    public void pickerReturnsTheChoice() throws Exception {
        ArrayList<String> items = new ArrayList<>(Arrays.asList("上午", "下午", "晚上"));
        // getPickViewActivity builds the launch intent from the title and the list of entries.
        ChoosePickViewActivity picker = Robolectric.buildActivity(ChoosePickViewActivity.class,
                ChoosePickViewActivity.getPickViewActivity(CaiboApp.getInstance(), "服务时段", items)).setup().get();
        // Confirming without scrolling returns the first entry, 上午, as the contents extra.
        picker.findViewById(R.id.yes_tv).performClick();
        LoggedIn.settle(100);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("上午", shadowOf(picker).getResultIntent().getStringExtra("contents"));
    }
}
