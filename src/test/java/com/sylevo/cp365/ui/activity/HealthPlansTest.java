/*
 * Robolectric tests of the health plan screens, moving from screen to screen the way a user does.
 * A tap on one screen starts an intent, and the next activity is built from that intent, so
 * whatever extras the tapped screen put in reach the next one unchanged. Lists are read only after
 * BookTestSupport.await sees rows, and each RecyclerView is measured and laid out before any row
 * holder is used. One test goes from the user's plans to a plan's services. The other orders a
 * plan from its web page and checks the payment intent.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J44: the user's health plans are listed and open with their services; a new plan is ordered from its page and goes to payment. */
@RunWith(RobolectricTestRunner.class)
public class HealthPlansTest {
    @Test
    public void plansListAndContent() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        PersonalHealthPlanListActivity list = Robolectric.buildActivity(PersonalHealthPlanListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        // The wait only asks for some rows, so the exact count of one plan is checked after it.
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        // Exactly one plan is expected in the list.
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The content screen is built from the intent the row click started, so it gets the plan's
        // extras.
        PersonalHealthPlanContentActivity plan = Robolectric.buildActivity(PersonalHealthPlanContentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView services = plan.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> services.getAdapter().getItemCount() > 0);
        // The expected text starts with a space and joins the start and end dates with "到", so any
        // change to that format breaks this check.
        assertEquals(" 2026-12-01 到 2027-06-01", ((TextView) plan.findViewById(R.id.tv_service_time)).getText().toString());
        services.measure(0, 0);
        services.layout(0, 0, 1080, 2000);
        // The first service row shows its remaining uses as "剩余3次".
        assertEquals("剩余3次", ((TextView) services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_service_times)).getText().toString());
    }

    @Test
    public void buyAPlanFromItsPage() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        PersonalHealthPlanListActivity mine = Robolectric.buildActivity(PersonalHealthPlanListActivity.class).setup().get();
        // tv_go_buy on the user's own plan list opens the catalogue of plans that can be bought.
        mine.findViewById(R.id.tv_go_buy).performClick();
        HealthPlanListActivity plans = Robolectric.buildActivity(HealthPlanListActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView rv = plans.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        HealthPlanCreatOrderWebViewActivity page = Robolectric.buildActivity(HealthPlanCreatOrderWebViewActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_introdution);
        LoggedIn.settle(1000); // the plan's price answers before the page orders
        // The page's registered WebViewClient is called directly with the order link, as if the
        // page had navigated to it; the client acts on that host instead of loading a page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://jkjihua_makeorder/");
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity that
        // follows still gets it.
        BookTestSupport.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(page).getNextStartedActivity();
        assertEquals(TzOrderPaymentActivity.class.getName(), toPay.getComponent().getClassName());
        // healthplan is a String extra holding "1", so it must be read with getStringExtra, not
        // getIntExtra.
        assertEquals("1", toPay.getStringExtra("healthplan"));
    }
}
