/*
 * Drives the VIP screens as a chain of Robolectric activities. Each tap's started Intent is taken
 * from the previous activity's shadow and used to build the next activity, so a tap that starts
 * nothing breaks the chain at that step. Before each test, logIn logs in, and BookTestSupport's
 * paid setting is switched on by two tests and reset by unpaid after every test. Lists are awaited
 * until their adapters hold rows, then laid out by hand before a row is tapped.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47: a user's bought VIP cards are listed and open their detail; a card from the VIP centre is ordered and paid; the personal centre shows the member rights. */
@RunWith(RobolectricTestRunner.class)
public class VipCardsTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Calls unpaid after every test, whatever order JUnit picks, because cardsListAndDetail and
     * memberRights call paid while buyACardGoesToPayment does not.
     */
    @After
    public void unpaid() throws Exception {
        BookTestSupport.unpaid();
    }

    @Test
    public void cardsListAndDetail() throws Exception {
        BookTestSupport.paid();
        MyDiscountActivity discounts = Robolectric.buildActivity(MyDiscountActivity.class).setup().get();
        discounts.findViewById(R.id.my_vip_tv).performClick();
        MyClubCardActivity cards = Robolectric.buildActivity(MyClubCardActivity.class, shadowOf(discounts).getNextStartedActivity()).setup().get();
        RecyclerView rv = cards.findViewById(R.id.include_recyclerview);
        // The rows are not there right after setup, so the test waits for at least one before
        // laying the list out.
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        // RecyclerView creates view holders only during layout, and
        // findViewHolderForAdapterPosition gives null for a row that has none. The list is
        // therefore measured with unspecified specs (0, 0) and laid out on a 1080 by 2000 box
        // before row 0 is looked up.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        // The tap goes to the row's item_bg_rl view, not to the row itself; the centre list below
        // taps the row's itemView instead.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bg_rl).performClick();

        MyVipCardDetailActivity detail = Robolectric.buildActivity(MyVipCardDetailActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        assertEquals("金卡会员", ((TextView) detail.findViewById(R.id.club_card_name_tv)).getText().toString());
        assertEquals("299元", ((TextView) detail.findViewById(R.id.club_card_money_tv)).getText().toString());
    }

    @Test
    public void buyACardGoesToPayment() throws Exception {
        // No paid call in this test, so the card list is built in the unpaid state.
        MyClubCardActivity cards = Robolectric.buildActivity(MyClubCardActivity.class).setup().get();
        cards.findViewById(R.id.go_to_vip_center_tv).performClick();
        MyVipCenterListActivity centre = Robolectric.buildActivity(MyVipCenterListActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        RecyclerView rv = centre.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        MyVipCardDetailActivity detail = Robolectric.buildActivity(MyVipCardDetailActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        TextView buy = detail.findViewById(R.id.buy_btn);
        // The detail opened from the centre list offers the buy button, labelled "立即购买" (buy now).
        assertEquals("立即购买", buy.getText().toString());
        buy.performClick();
        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity on the next
        // line can still take it; calling get inside the wait would consume it.
        BookTestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("￥199.00", ((TextView) pay.findViewById(R.id.orderpayment_tv_money)).getText().toString());
        TextView balance = pay.findViewById(R.id.orderpayment_tv_balance);
        // The balance line fills in later than the amount, so the test waits for non-empty text
        // before checking the exact value.
        BookTestSupport.await(() -> balance.getText().length() > 0);
        assertEquals("￥50.00", balance.getText().toString());

        // The pay-method row loads the channels on its first tap and lists them on the next.
        BookTestSupport.click(pay.findViewById(R.id.select_can_use_money_rl));
        TextView method = pay.findViewById(R.id.orderpayment_tv_cb);
        BookTestSupport.await(() -> method.getText().toString().equals("支付宝支付"));
        BookTestSupport.click(pay.findViewById(R.id.select_can_use_money_rl));
        // The second tap's dialog must list both channels and the balance entry, whose amount
        // matches the ￥50.00 balance line; containsAll ignores order and any other texts on
        // screen.
        assertTrue(LaunchChain.visibleTexts(pay).containsAll(Arrays.asList("[dialog] 支付宝", "[dialog] 微信", "[dialog] 可用余额  ￥50.00")));
    }

    @Test
    public void memberRights() throws Exception {
        BookTestSupport.paid();
        VipMemberRightsActivity rights = Robolectric.buildActivity(VipMemberRightsActivity.class,
                new Intent().putExtra("personal_imgurl", "")).setup().get();
        TextView date = rights.findViewById(R.id.tv_closing_date);
        // The expiry line is awaited before both checks; the member name is read without a wait of
        // its own.
        BookTestSupport.await(() -> date.getText().length() > 0);
        assertEquals("有效期至2027-12-01", date.getText().toString());
        assertEquals("金卡会员", ((TextView) rights.findViewById(R.id.tv_vip_name)).getText().toString());
    }
}
