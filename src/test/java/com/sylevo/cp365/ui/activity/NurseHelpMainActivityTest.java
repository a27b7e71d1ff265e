package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J36: nurse help lists its service groups; a service opens its order form, which needs a service time. */
@RunWith(RobolectricTestRunner.class)
public class NurseHelpMainActivityTest {

    @Test
    public void serviceOpensTheOrderFormWhichNeedsATime() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        NurseHelpMainActivity screen = Robolectric.buildActivity(NurseHelpMainActivity.class).setup().get();
        LoggedIn.settle(1500);

        RecyclerView groups = screen.findViewById(R.id.recyclerview);
        assertEquals(2, groups.getAdapter().getItemCount());
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1600);
        RecyclerView services = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recycle);
        services.measure(0, 0);
        services.layout(0, 0, 1080, 400);
        services.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toOrder = shadowOf(screen).getNextStartedActivity();
        assertEquals("3101", toOrder.getStringExtra("subSvCode"));

        NurseHelpOrderMakeActivity form = Robolectric.buildActivity(NurseHelpOrderMakeActivity.class, toOrder).setup().get();
        LoggedIn.settle(1500);
        form.findViewById(R.id.rl_commit).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
    }
}
