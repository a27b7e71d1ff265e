/*
 * Checks the old main screen. It starts on the home page, its service list opens a service or
 * shows a dialog for one not open, and its tabs swap the fragment in the main container. An
 * inquiry service passes its two department ids on to the search it starts. Each test starts
 * BackendStandIn and stops it at its end.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragment;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J62: the old main screen opens on its home page and its tabs switch screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOldTest {

    /**
     * Returns the first fragment in the main_content container that is not hidden, in the fragment
     * manager's order. Returns null when no fragment matches.
     */
    private static Fragment shown(MainActivityOld main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_content && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void opensOnHomePageAndSwitchesTabs() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MainActivityOld main = Robolectric.buildActivity(MainActivityOld.class).setup().get();
        LaunchChain.settle(1000);
        assertTrue(shown(main) instanceof HomeFirstPageFragment);
        // The home page lists the services of the backend's home page; a tap opens the service.
        RecyclerView services = (RecyclerView) main.findViewById(R.id.homepage_rv_type);
        assertEquals(2, services.getAdapter().getItemCount());
        // A RecyclerView adds no child rows until it is measured and laid out. Measuring with 0
        // (MeasureSpec.UNSPECIFIED) and then laying out a 1080 by 1920 box gives getChildAt rows
        // to click.
        services.measure(0, 0);
        services.layout(0, 0, 1080, 1920);
        services.getChildAt(0).performClick();
        assertEquals(HealthCheckUpListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A service not open yet says so instead of opening.
        services.getChildAt(1).performClick();
        // Null here means the tap on the second service started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeNoBusinessDialog);
        main.findViewById(R.id.maintab_rbtn_mine).performClick();
        LaunchChain.settle(500);
        // After the mine tab is tapped, the visible fragment in main_content must be the personal
        // centre.
        assertTrue(shown(main) instanceof PersonalCenterFragment);
        backend.stop();
    }

    /** An inquiry service whose departments are of type 1 and then 2 searches each type by its own id. */
    @Test
    public void inquiryServiceSearchesEachDepartmentType() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        MainActivityOld main = Robolectric.buildActivity(MainActivityOld.class).setup().get();
        main.findViewById(R.id.maintab_rbtn_inquiry).performClick();
        LaunchChain.settle(500);
        RecyclerView services = (RecyclerView) main.findViewById(R.id.inquiry_servicetype);
        // Waits until the inquiry page has loaded both services, then lays the list out.
        BookTestSupport.await(() -> services.getAdapter().getItemCount() == 2);
        services.measure(0, 0);
        services.layout(0, 0, 1080, 1920);
        services.getChildAt(0).performClick();
        android.content.Intent search = shadowOf(main).getNextStartedActivity();
        // The first service's department types 1 and 2 arrive as two separate extras, with ids "7"
        // and "8".
        assertEquals("7", search.getStringExtra("department1"));
        assertEquals("8", search.getStringExtra("department2"));
        backend.stop();
    }
}
