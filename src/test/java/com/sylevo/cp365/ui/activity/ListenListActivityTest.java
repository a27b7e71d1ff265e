package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;


import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J55: the listen screen gets one page per listen type of the dictionary; an item opens the player; one not bought is ordered there. */
@RunWith(RobolectricTestRunner.class)
public class ListenListActivityTest {

    @Test
    public void onePagePerListenType() throws Exception {
        BackendStandIn.start();
        ListenListActivity activity = Robolectric.buildActivity(ListenListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.health_checkup_viewpager);
        BookTestSupport.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());

        // The first item, under its section's title, opens the player on itself.
        androidx.recyclerview.widget.RecyclerView items = activity.findViewById(R.id.list);
        BookTestSupport.await(() -> items.getChildCount() == 2);
        items.getChildAt(0).performClick();
        android.content.Intent play = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(0, play.getIntExtra("CurrentIndex", -1));
        org.junit.Assert.assertFalse(play.hasFileDescriptors()); // else the platform refuses to start the player

        // An item not bought asks for payment as it opens; paying submits its order and opens its payment.
        items.getChildAt(1).performClick();
        android.content.Intent music = new android.content.Intent(activity, com.sylevo.cp365.service.MusicService.class);
        org.robolectric.Shadows.shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(music, music.getComponent(),
                Robolectric.setupService(com.sylevo.cp365.service.MusicService.class).onBind(music));
        android.app.Activity player = Robolectric.buildActivity(com.sylevo.o2o.health_care.demander.MGListenPlayerActivity.class,
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        BookTestSupport.click(pay.findViewById(R.id.buynow_btn));
        BookTestSupport.await(() -> !pay.isShowing());
        org.junit.Assert.assertFalse(pay.isShowing());
        org.junit.Assert.assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowActivity.IntentForResult payment = org.robolectric.Shadows.shadowOf(player).getNextStartedActivityForResult();
        assertEquals(OrderPaymentActivity.class.getName(), payment.intent.getComponent().getClassName());
        assertEquals(1000, payment.requestCode);
        assertEquals("L2001", payment.intent.getStringExtra("ORDERID"));
    }

    /** J55: a listen type named without '#' still labels its tab with its whole name. */
    @Test
    public void tabShowsATypeNameWithoutHash() throws Exception {
        BackendStandIn.start();
        ViewPager pager = Robolectric.buildActivity(ListenListActivity.class).setup().get().findViewById(R.id.health_checkup_viewpager);
        BookTestSupport.await(() -> pager.getAdapter() != null);
        assertEquals("冠心病", String.valueOf(pager.getAdapter().getPageTitle(0)).trim());
    }
}
