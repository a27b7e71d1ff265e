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

/** J52: the pedometer shows one page per past day the server reports and today's page last, open. */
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
    }
}
