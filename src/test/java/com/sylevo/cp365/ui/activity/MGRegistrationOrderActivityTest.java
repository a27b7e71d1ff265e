package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J20: a registration order opened from the order list shows the hospital and department it was booked for;
 * its provider button opens the quotes the providers made.
 */
@RunWith(RobolectricTestRunner.class)
public class MGRegistrationOrderActivityTest {

    @Test
    public void showsTheBookedHospital() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        Intent intent = new Intent(CaiboApp.getInstance(), MGRegistrationOrderActivity.class).putExtra("orderid", "30001");
        MGRegistrationOrderActivity screen = Robolectric.buildActivity(MGRegistrationOrderActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        assertEquals("北京协和医院", ((TextView) screen.findViewById(R.id.tv_user_pzhospital)).getText().toString());
        assertEquals("心内科  张医生", ((TextView) screen.findViewById(R.id.tv_user_pzdepartment)).getText().toString());

        screen.findViewById(R.id.bt_select_provider).performClick();
        Intent toQuotes = shadowOf(screen).getNextStartedActivity();
        MGSelectOfferPriceProvider quotes = Robolectric.buildActivity(MGSelectOfferPriceProvider.class, toQuotes).setup().get();
        LoggedIn.settle(1500);
        assertEquals(2, ((RecyclerView) quotes.findViewById(R.id.matchdoctor_nearby_recyclerview)).getAdapter().getItemCount());
    }
}
