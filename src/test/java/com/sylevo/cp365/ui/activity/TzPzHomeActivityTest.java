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

/** J21: the escort home item (code 020) lists the hospitals; picking one goes on to its departments. */
@RunWith(RobolectricTestRunner.class)
public class TzPzHomeActivityTest {

    @Test
    public void listsHospitalsAndOpensTheDepartments() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"020\",\"role_code\":\"003\",\"service_code\":\"001\",\"name\":\"陪诊挂号\"}", HomePageListData.PageItem.class);
        Intent intent = new Intent(CaiboApp.getInstance(), TzPzHomeActivity.class).putExtra("item", item);
        TzPzHomeActivity screen = Robolectric.buildActivity(TzPzHomeActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        RecyclerView list = screen.findViewById(R.id.include_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseTechOffTwoGHActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("40001", next.getStringExtra("hospitalId"));
    }
}
