package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47: the user's VIP cards are listed and open their detail; the personal centre shows the member rights. */
@RunWith(RobolectricTestRunner.class)
public class VipCardsTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cardsListAndDetail() throws Exception {
        MyDiscountActivity discounts = Robolectric.buildActivity(MyDiscountActivity.class).setup().get();
        discounts.findViewById(R.id.my_vip_tv).performClick();
        MyClubCardActivity cards = Robolectric.buildActivity(MyClubCardActivity.class, shadowOf(discounts).getNextStartedActivity()).setup().get();
        RecyclerView rv = cards.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bg_rl).performClick();

        MyVipCardDetailActivity detail = Robolectric.buildActivity(MyVipCardDetailActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        assertEquals("金卡会员", ((TextView) detail.findViewById(R.id.club_card_name_tv)).getText().toString());
        assertEquals("299元", ((TextView) detail.findViewById(R.id.club_card_money_tv)).getText().toString());
    }

    @Test
    public void memberRights() throws Exception {
        VipMemberRightsActivity rights = Robolectric.buildActivity(VipMemberRightsActivity.class,
                new Intent().putExtra("personal_imgurl", "")).setup().get();
        TextView date = rights.findViewById(R.id.tv_closing_date);
        BookTestSupport.await(() -> date.getText().length() > 0);
        assertEquals("有效期至2027-12-01", date.getText().toString());
        assertEquals("Silver member", ((TextView) rights.findViewById(R.id.tv_vip_name)).getText().toString());
    }
}
