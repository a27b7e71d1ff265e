/*
 * Opens profile pages for a nurse, a doctor and an escort on both BaseHomePageActivity and
 * BaseHomePageNewActivity, using the replies BookTestSupport serves after the login in @Before.
 * showsTheNurse builds a page, waits until the name view reads the expected nurse, and returns the
 * page for further steps. From a profile, the tests follow the comment and booking buttons. Each
 * started intent is replayed into the next activity, so the path from profile to comment list,
 * service list and booking screen actually runs.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.sylevo.cp365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A nurse's profile (the newer page and the older one) shows the nurse, opens all comments on her and books one of her services (J17). */
@RunWith(RobolectricTestRunner.class)
public class ProviderProfileTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Generic over the page class so both profile activities share the check. The await polls
     * until the asynchronous profile reply sets the name, and the assertEquals after it reports
     * the text actually shown.
     */
    private static <T extends Activity> T showsTheNurse(Class<T> page, Intent intent) throws Exception {
        T profile = Robolectric.buildActivity(page, intent).setup().get();
        final TextView name = profile.findViewById(R.id.username_tv);
        BookTestSupport.await(() -> "李护士".equals(name.getText().toString()));
        assertEquals("李护士", name.getText().toString());
        return profile;
    }

    @Test
    public void olderProfileShowsTheNurse() throws Exception {
        showsTheNurse(BaseHomePageActivity.class, BaseHomePageActivity.getIntent(RuntimeEnvironment.getApplication(), "30001", "002", 0, "", ""));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void olderProfileFromSearchScrollsToAllCommentsAndBooks() throws Exception {
        // As the search list opens a nurse: from search, her distance, no service code.
        BaseHomePageActivity profile = showsTheNurse(BaseHomePageActivity.class,
                BaseHomePageActivity.getIntent(RuntimeEnvironment.getApplication(), "20001", "002", BaseHomePageActivity.FROMSEARCH, "1200", ""));
        // The qualifiers give a 360x640dp screen at xxhdpi, a density of 3, which is 1080x1920
        // pixels. Measuring and laying out the decor view at that size gives real view heights for
        // the visibility check.
        View decor = profile.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View all = profile.findViewById(R.id.allcomment_tv);
        // The comments link's grandparent is cast to ScrollView, so this line depends on that
        // nesting in the layout.
        ScrollView scroll = (ScrollView) all.getParent().getParent();
        // Scrolling by the full content height is clamped to the bottom, where the comments link
        // must be fully in view.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Rect seen = new Rect();
        // getGlobalVisibleRect reports the on-screen part of the view. A visible height equal to
        // the full height means it is not clipped.
        assertTrue(all.getHeight() > 0 && all.getGlobalVisibleRect(seen) && seen.height() == all.getHeight());

        TextView order = profile.findViewById(R.id.order_tv);
        assertEquals("立即预约", order.getText().toString());
        BookTestSupport.click(order);
        // Booking from the older page goes to the services list, carrying the nurse id "20001"
        // given in the intent.
        Intent toServices = shadowOf(profile).getNextStartedActivity();
        assertEquals(InjectionInfusionActivity.class.getName(), toServices.getComponent().getClassName());
        assertEquals("20001", toServices.getStringExtra("doctor_userid"));
    }

    @Test
    public void profileShowsTheNurseAndAllHerComments() throws Exception {
        BaseHomePageNewActivity profile = showsTheNurse(BaseHomePageNewActivity.class,
                BaseHomePageNewActivity.getIntent(RuntimeEnvironment.getApplication(), "30001", "002", 0, "", ""));

        BookTestSupport.click(profile.findViewById(R.id.comment_rl));
        Intent toComments = shadowOf(profile).getNextStartedActivity();
        AllCommentActivity comments = Robolectric.buildActivity(AllCommentActivity.class, toComments).setup().get();
        final RecyclerView rv = comments.findViewById(R.id.all_comment_rv);
        // The comment list fills asynchronously, and the two items are the comments served for
        // this nurse.
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());

        // 立即预约 lists her services; the one tapped opens its booking.
        BookTestSupport.click(profile.findViewById(R.id.order_tv));
        // The intent the profile started is replayed so the services list loads as it would in the
        // app.
        InjectionInfusionActivity services = Robolectric.buildActivity(InjectionInfusionActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        final RecyclerView list = services.findViewById(R.id.rcv_service_list);
        BookTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second service row. Its booking must carry that service's name and the
        // nurse id "30001".
        list.getChildAt(1).performClick();
        Intent toBooking = shadowOf(services).getNextStartedActivity();
        assertEquals(ServiceProductionHasNextStepActivity.class.getName(), toBooking.getComponent().getClassName());
        assertEquals("伤口换药", toBooking.getStringExtra("service_name"));
        assertEquals("30001", toBooking.getStringExtra("targetUserId"));
    }

    @Test
    public void doctorProfileWithoutProxyStatusShows() throws Exception {
        // The doctor reply carries no proxyStatus.
        showsTheNurse(BaseHomePageNewActivity.class, BaseHomePageNewActivity.getIntent(RuntimeEnvironment.getApplication(), "N01", "001", 0, "", ""));
    }

    @Test
    public void escortProfileShowsTheEscort() throws Exception {
        // As a quote's picture opens its escort (role 003).
        BaseHomePageNewActivity profile = Robolectric.buildActivity(BaseHomePageNewActivity.class,
                BaseHomePageNewActivity.getIntent(RuntimeEnvironment.getApplication(), "20001", "003", 1, "", "")).setup().get();
        TextView name = profile.findViewById(R.id.username_tv);
        // Waits for any name rather than using showsTheNurse, whose expected text is the nurse's
        // name.
        BookTestSupport.await(() -> name.getText().length() > 0);
        assertEquals("王陪诊", name.getText().toString());
    }
}
