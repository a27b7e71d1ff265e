package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.OrderInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: a booking that needs an institution lists the nearby ones; the preselected one takes the order to payment. */
@RunWith(RobolectricTestRunner.class)
public class SearchMatchCertificateActivityTest {

    @Test
    public void listsInstitutionsAndBooksThePreselectedOne() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        OrderInfoData order = new Gson().fromJson("{\"roleType\":\"002\",\"service\":\"002\",\"subService\":\"001\",\"price\":\"120\","
                + "\"address\":\"11\",\"serviceTimeStart\":\"2026-12-20 09:00:00\",\"serviceTimeEnd\":\"2026-12-20 10:00:00\"}", OrderInfoData.class);
        Intent intent = new Intent(CaiboApp.getInstance(), SearchMatchCertificateActivity.class).putExtra("orderinfo", order)
                .putExtra("addressId", "11").putExtra("searchmatch_type", "1").putExtra("matchtitle", "静脉输液").putExtra("fromWhere", "");
        SearchMatchCertificateActivity screen = Robolectric.buildActivity(SearchMatchCertificateActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        RecyclerView rows = screen.findViewById(R.id.matchdoctor_nearby_recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, rows.getChildCount()); // each institution as tall as its content, both on the screen
        screen.findViewById(R.id.commit_order_btn).performClick();
        LoggedIn.settle(1500);

        assertEquals(TzOrderPaymentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
