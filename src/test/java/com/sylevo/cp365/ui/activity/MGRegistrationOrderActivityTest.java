package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J20: an order opened in the registration order detail (as the order list opens it) shows its service and payment state;
 * its provider button opens the quotes the providers made, and the quote chosen there goes to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MGRegistrationOrderActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void showsTheOrderAndItsQuotes() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        Intent intent = new Intent(CaiboApp.getInstance(), MGRegistrationOrderActivity.class).putExtra("orderid", "O1001");
        MGRegistrationOrderActivity screen = Robolectric.buildActivity(MGRegistrationOrderActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        assertEquals("静脉采血", ((TextView) screen.findViewById(R.id.tv_make_appointment_content)).getText().toString());
        assertEquals("未付款", ((TextView) screen.findViewById(R.id.order_payment_status)).getText().toString());

        BookTestSupport.click(screen.btSelectProvider);
        Intent toQuotes = shadowOf(screen).getNextStartedActivity();
        assertEquals(MGSelectOfferPriceProvider.class.getName(), toQuotes.getComponent().getClassName());
        assertEquals("O1001", toQuotes.getStringExtra("orderId"));
        MGSelectOfferPriceProvider quotes = Robolectric.buildActivity(MGSelectOfferPriceProvider.class, toQuotes).setup().get();
        LoggedIn.settle(1500);
        RecyclerView rows = quotes.findViewById(R.id.matchdoctor_nearby_recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, rows.getChildCount()); // each quote as tall as its content, both on a phone's screen
        BookTestSupport.click(rows.getChildAt(1));
        CheckedTextView mark = rows.getChildAt(1).findViewById(R.id.checkbox_cb);
        assertTrue(mark.isShown() && mark.isChecked() && mark.getCheckMarkDrawable() != null);
        BookTestSupport.click(quotes.commit_order_btn);
        LoggedIn.settle(1500);
        assertEquals("180", shadowOf(quotes).getNextStartedActivity().getStringExtra("payString")); // the chosen quote goes to payment
    }

    @After
    public void sampleOrder() throws Exception {
        BookTestSupport.unpaid();
    }

    /** The detail of the sample order with the given pairs of its text replaced. */
    private static MGRegistrationOrderActivity openedAs(String... replacements) throws Exception {
        LoggedIn.as(CaiboApp.getInstance());
        BookTestSupport.orderAs(replacements);
        MGRegistrationOrderActivity screen = Robolectric.buildActivity(MGRegistrationOrderActivity.class,
                new Intent(CaiboApp.getInstance(), MGRegistrationOrderActivity.class).putExtra("orderid", "O1001")).setup().get();
        LoggedIn.settle(1500);
        return screen;
    }

    /** An order waiting for its service that used no voucher (empty voucher sum) shows its service. */
    @Test
    public void orderWithoutVoucherShowsItsService() throws Exception {
        MGRegistrationOrderActivity screen = openedAs("\"orderStatus\": \"0\"", "\"orderStatus\": \"1\"", "\"voucher_sum\": \"0\"", "\"voucher_sum\": \"\"");
        assertEquals("静脉采血", ((TextView) screen.findViewById(R.id.tv_make_appointment_content)).getText().toString());
    }

    /** A visit moved to start on the day the old one ended shows the new days. */
    @Test
    public void movedVisitShowsItsNewDays() throws Exception {
        MGRegistrationOrderActivity screen = openedAs("\"serviceTimeEnd\": \"2026-12-20 11:00\"",
                "\"serviceTimeEnd\": \"2026-12-20 11:00\", \"serviceTimeStart1\": \"2026-12-20 11:00\", \"serviceTimeEnd1\": \"2026-12-21 11:00\"");
        assertEquals("2026-12-20--2026-12-21", ((TextView) screen.findViewById(R.id.tv_user_new_date)).getText().toString());
    }
}
