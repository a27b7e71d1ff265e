/*
 * Checks the voucher screens: the list reached from the discounts page and the redemption of a
 * code, the tick on a voucher chosen earlier, and the dialer opened by the hotline row. The list
 * loads asynchronously, so each check waits with BookTestSupport.await before reading the adapter
 * or dialogs.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J46: the personal centre's discounts open the user's vouchers; a redeemed code is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    @Test
    public void vouchersListAndRedeem() throws Exception {
        // A logged-in user is needed before the voucher list can be fetched.
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        MyDiscountActivity discounts = Robolectric.buildActivity(MyDiscountActivity.class).setup().get();
        discounts.findViewById(R.id.my_coupons_tv).performClick();

        // MyCouponsActivity is built from the intent the discounts page started, so it gets the
        // same extras a real tap would pass.
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, shadowOf(discounts).getNextStartedActivity()).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.mycoupons_ticketlist);
        // The adapter fills asynchronously; the exact count is read only after it becomes nonzero.
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());

        ((TextView) coupons.findViewById(R.id.voucher_ma_et)).setText("ABCD1234");
        coupons.findViewById(R.id.voucher_ma_btn).performClick();
        // Redemption answers with a dialog, and its title is read once the dialog is showing.
        BookTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("兑换成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alarm_title_tv)).getText().toString());
    }

    /** J46: a voucher chosen earlier for an order is shown ticked when the list opens again. */
    @Test
    public void chosenVoucherIsTicked() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        // The intent comes from getMyCouponsInfoIntent with V1 among its arguments, and the check
        // expects the one listed voucher to show ticked.
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, MyCouponsActivity.getMyCouponsInfoIntent(
                RuntimeEnvironment.getApplication(), "1", "", "", "", "", "", "V1", "10")).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.mycoupons_ticketlist);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        // An explicit measure and a 1080 by 4000 layout bind the rows, so
        // findViewHolderForAdapterPosition(0) returns a holder instead of null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_coupons_white_bg_img).getVisibility());
    }

    /** J46: the hotline row on "how to get coupons" opens the dialer with the service number. */
    @Test
    public void howToGetCouponsHotlineOpensTheDialer() throws Exception {
        HowGetCouponsActivity how = Robolectric.buildActivity(HowGetCouponsActivity.class).setup().get();
        BookTestSupport.click(how.findViewById(R.id.service_phone_ll));
        // The dialer intent's data is the tel: URI with the service number.
        assertEquals("tel:4000000000", shadowOf(how).getNextStartedActivity().getDataString());
    }
}
