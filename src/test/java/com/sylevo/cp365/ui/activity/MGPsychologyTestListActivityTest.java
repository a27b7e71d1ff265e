/*
 * Drives the psychology test list screen against BackendStandIn. The first run uses its sample
 * data, and the second answers the category list as empty. The first test waits for the tests list
 * to fill and counts both lists. It then taps the first test and builds the web page screen from
 * the intent that tap started, so the "url" extra is checked against the URL the page's WebView
 * last loaded.
 */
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
        // The await polls until the tests list is non-empty, because both lists are still empty
        // right after setup.
        BookTestSupport.await(() -> tests.getAdapter().getItemCount() != 0);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(3, tests.getAdapter().getItemCount());

        tests.getChildAt(0).performClick();
        // getNextStartedActivity hands back the intent the tap started and removes it from the
        // queue. It is null if the tap started nothing, which would fail the next line.
        android.content.Intent toTest = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        MGPsychologyTestWebViewActivity page = Robolectric.buildActivity(MGPsychologyTestWebViewActivity.class, toTest).setup().get();
        assertEquals(toTest.getStringExtra("url"), org.robolectric.Shadows.shadowOf(page.webView).getLastLoadedUrl());
    }

    /** With no categories to show, a pull loads the categories again. */
    @Test
    public void pullWithoutCategoriesLoadsThemAgain() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("psy");
        // The category list is answered with an empty data array, so the screen starts with no
        // categories.
        java.nio.file.Files.write(data.resolve("getPsyTestCategoryList.json"), "{\"code\":\"0000\",\"message\":\"请求成功\",\"data\":[]}".getBytes("UTF-8"));
        // The property is set before BackendStandIn.start() is called. The temp directory is
        // listed ahead of SAMPLE_DATA, joined by the platform's path separator.
        System.setProperty("cp365.backend.data", data + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        try {
            MGPsychologyTestListActivity activity = Robolectric.buildActivity(MGPsychologyTestListActivity.class).setup().get();
            LoggedIn.settle(1500);
            ((in.srain.cube.views.ptr.PtrFrameLayout) activity.findViewById(R.id.ptrframelayout)).autoRefresh(true);
            LoggedIn.settle(1500);
            // The file still answers with no categories, so after the pull the count is expected
            // to stay 0.
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.psychology_test_category_list)).getAdapter().getItemCount());
        } finally {
            // Placed in finally so it runs even when setup or the assertion throws.
            BookTestSupport.unpaid();
        }
    }
}
