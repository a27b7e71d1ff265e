package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J58: the psychology tests screen lists the categories and the tests of the first one; a test opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MGPsychologyTestListActivityTest {

    @Test
    public void categoriesAndFirstCategorysTestsAreListed() throws Exception {
        BackendStandIn.start();
        MGPsychologyTestListActivity activity = Robolectric.buildActivity(MGPsychologyTestListActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.psychology_test_category_list);
        RecyclerView tests = activity.findViewById(R.id.psychology_test_question_list);
        BookTestSupport.await(() -> tests.getAdapter().getItemCount() != 0);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(3, tests.getAdapter().getItemCount());

        tests.getChildAt(0).performClick();
        android.content.Intent toTest = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        MGPsychologyTestWebViewActivity page = Robolectric.buildActivity(MGPsychologyTestWebViewActivity.class, toTest).setup().get();
        assertEquals(toTest.getStringExtra("url"), org.robolectric.Shadows.shadowOf(page.webView).getLastLoadedUrl());
    }
}
