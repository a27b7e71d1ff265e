package com.sylevo.cp365.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J56: a course not bought lists its lessons, and only the first one plays: the second says the trial is over. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgePaymentDetailActivityTest {

    @Test
    public void onlyTheFirstLessonPlaysUnpaid() throws Exception {
        BackendStandIn.start();
        KnowledgePaymentDetailActivity activity = Robolectric.buildActivity(KnowledgePaymentDetailActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        ViewGroup lessons = activity.findViewById(R.id.ll_class_catalog_containner);
        for (int i = 0; i < 100 && lessons.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, lessons.getChildCount());

        lessons.getChildAt(1).performClick();
        assertEquals("试听结束", ShadowToast.getTextOfLatestToast());
    }
}
