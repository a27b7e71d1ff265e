/*
 * Walks the smart-triage screen from a typed symptom to a recommended department. The screen is
 * opened with a home-page item parsed from JSON, the symptom text is set, and the suggestion list
 * is laid out so its first row can be clicked. The department label and hospital list are then
 * checked against the backend's replies. The backend and the stored login are set up before the
 * activity is built.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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

/** J23: smart triage suggests illnesses for a symptom; picking one recommends a department and lists its hospitals. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentGuideSearchActivityTest {

    @Test
    public void symptomLeadsToDepartmentAndHospitals() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"019\",\"role_code\":\"003\",\"service_code\":\"001\",\"name\":\"智能导诊\"}", HomePageListData.PageItem.class);
        Intent intent = new Intent(CaiboApp.getInstance(), IntelligentGuideSearchActivity.class).putExtra("item", item);
        IntelligentGuideSearchActivity screen = Robolectric.buildActivity(IntelligentGuideSearchActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.intelligentguide_search_et)).setText("头痛");
        // Setting the text is what starts the suggestion lookup; the wait lets its reply fill the
        // list before the count is read.
        LoggedIn.settle(1500);

        RecyclerView suggestions = screen.findViewById(R.id.sugrecyclerview);
        assertEquals(2, suggestions.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView attaches no rows, so
        // findViewHolderForAdapterPosition(0) would return null.
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1080, 600);
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        LoggedIn.settle(1500);

        assertEquals("神经内科", ((TextView) screen.findViewById(R.id.intelligentguide_data_tuijian_tv)).getText().toString());
        RecyclerView hospitals = screen.findViewById(R.id.include_recyclerview);
        assertEquals(2, hospitals.getAdapter().getItemCount());
    }
}
