/*
 * Robolectric tests that open HealthCheckUpListActivity from a home-page item and check what its
 * list and tab popup show. Each test parses a HomePageListData.PageItem from JSON with Gson,
 * passes it as the "item" extra, builds the screen with setup(), and waits before reading any
 * adapter counts. The first test taps a package row and checks that the screen it starts is the
 * product page. The second runs a refresh and checks that the tab popup still lists one kind. The
 * third uses a health plan's item, which carries its plan order id and check-up type.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HomePageListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J30: the check-up home item opens a tab per check-up kind listing its packages; a package opens its product page.
 * A health plan's check-up (as its service row passes it on) lists the plan's check-up items.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthCheckUpListActivityTest {

    /**
     * A check-up kind item has code, role_code and service_code all "014"; the test expects two
     * package rows plus a footer row, and the first row to open ServiceProductionActivity.
     */
    @Test
    public void listsPackagesAndOpensOne() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        // putExtra accepts the parsed PageItem, so PageItem is Serializable or Parcelable; it
        // reaches the activity through the intent.
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"014\",\"role_code\":\"014\",\"service_code\":\"014\",\"name\":\"健康体检\"}", HomePageListData.PageItem.class);
        Intent intent = new Intent(CaiboApp.getInstance(), HealthCheckUpListActivity.class).putExtra("item", item);
        // setup() runs create, start, post-create, resume and visible in order, so the views can
        // be looked up as soon as it returns.
        HealthCheckUpListActivity screen = Robolectric.buildActivity(HealthCheckUpListActivity.class, intent).setup().get();
        LoggedIn.settle(2000);

        RecyclerView list = screen.findViewById(R.id.include_recyclerview);
        // The footer is an adapter row too, so two packages give a count of 3.
        assertEquals(3, list.getAdapter().getItemCount()); // two packages and the footer
        // Robolectric does not lay out a RecyclerView by itself, so it must be measured and laid
        // out (1080 by 1600 px here); without this findViewHolderForAdapterPosition(0) returns
        // null and the click fails.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes and returns the last intent the screen started; only its
        // target class is compared.
        assertEquals(ServiceProductionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshKeepsOneTabPerKind() throws Exception {
        BookTestSupport.loggedIn(CaiboApp.getInstance());
        HealthCheckUpListActivity screen = Robolectric.buildActivity(HealthCheckUpListActivity.class, new Intent().putExtra("item", new Gson().fromJson(
                "{\"code\":\"014\",\"role_code\":\"014\",\"service_code\":\"014\",\"name\":\"健康体检\"}", HomePageListData.PageItem.class))).setup().get();
        LoggedIn.settle(2000);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = screen.findViewById(R.id.swiperefreshlayout);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        LoggedIn.settle(2000);
        // The tab popup still offers the one check-up kind, not a copy of it per load.
        screen.findViewById(R.id.health_checkup_tab_img).performClick();
        // The tab popup is not part of the activity's view tree, so it is found as the
        // application's latest PopupWindow.
        RecyclerView tabs = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tab_more_recyclerview);
        // A count of 1 after two loads shows the refresh did not add the kind again.
        assertEquals(1, tabs.getAdapter().getItemCount());
    }

    @Test
    public void healthPlanCheckUpListsItsItems() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        // Unlike the home item, this item carries physicalExaminationType, flag, subServiceCode
        // and healthPlanOrderId alongside its codes.
        HomePageListData.PageItem item = new Gson().fromJson("{\"code\":\"016\",\"physicalExaminationType\":\"018\",\"flag\":\"3\",\"role_code\":\"011\","
                + "\"service_code\":\"016\",\"subServiceCode\":\"001\",\"name\":\"年度体检\",\"healthPlanOrderId\":\"P2001\"}", HomePageListData.PageItem.class);
        HealthCheckUpListActivity screen = Robolectric.buildActivity(HealthCheckUpListActivity.class,
                new Intent(CaiboApp.getInstance(), HealthCheckUpListActivity.class).putExtra("item", item)).setup().get();
        LoggedIn.settle(2000);
        // As in the first test, the footer counts as a row, so two check-up items give 3.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.include_recyclerview)).getAdapter().getItemCount()); // two items and the footer
    }
}
