package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J52: the pedometer shows one page per past day the server reports and today's page last, open; its rankings list walkers. */
@RunWith(RobolectricTestRunner.class)
public class PedometerActivityTest {

    @Test
    public void pastDaysAndTodayArePages() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        PedometerActivity activity = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        ViewPager days = activity.findViewById(R.id.pedometer_viewpager);
        BookTestSupport.await(() -> days.getAdapter() != null);
        LoggedIn.settle(200);
        assertEquals(3, days.getAdapter().getCount());
        assertEquals(2, days.getCurrentItem());

        // The all-area ranking lists its walkers.
        activity.findViewById(R.id.all_list_ll).performClick();
        LoggedIn.settle(200);
        androidx.fragment.app.Fragment all = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            all = fragment instanceof com.sylevo.cp365.ui.fragment.PedometerAllListFragment ? fragment : all;
        }
        android.view.View allList = all.getView();
        BookTestSupport.await(() -> allList.findViewById(R.id.item_pedometer_ranking_tv_name) != null);
        android.widget.TextView first = allList.findViewById(R.id.item_pedometer_ranking_tv_name);
        assertEquals("李阿姨", first.getText().toString());
    }
}
