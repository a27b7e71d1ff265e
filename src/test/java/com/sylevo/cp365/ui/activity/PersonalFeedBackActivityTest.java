/*
 * Checks the feedback screen against BackendStandIn. Submitting with nothing typed leaves the
 * screen open, while submitting typed text shows the success toast and finishes the activity.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J10: the typed feedback is posted and the screen closes; empty text posts nothing. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFeedBackActivityTest {

    @Test
    public void feedbackIsPosted() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        PersonalFeedBackActivity feedback = Robolectric.buildActivity(PersonalFeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.my_feedback_commit_btn).performClick();
        LoggedIn.settle(300);
        // Empty text must not close the screen. The settle before this gives any request time to
        // complete.
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.my_feedback_edit)).setText("预约时间希望更灵活");
        feedback.findViewById(R.id.my_feedback_commit_btn).performClick();
        // The longer settle leaves time for the post and its reply before the toast and the finish
        // are checked.
        LoggedIn.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        backend.stop();
    }
}
