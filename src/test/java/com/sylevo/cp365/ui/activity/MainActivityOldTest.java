package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragment;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J62: the old main screen opens on its home page and its tabs switch screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOldTest {

    private static Fragment shown(MainActivityOld main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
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
        main.findViewById(R.id.maintab_rbtn_mine).performClick();
        LaunchChain.settle(500);
        assertTrue(shown(main) instanceof PersonalCenterFragment);
        backend.stop();
    }
}
