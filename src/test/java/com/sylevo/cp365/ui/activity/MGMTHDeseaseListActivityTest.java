package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HomePageListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J37: the medicine shop lists its diseases; a disease opens the list of its medicines. */
@RunWith(RobolectricTestRunner.class)
public class MGMTHDeseaseListActivityTest {

    @Test
    public void diseaseOpensItsMedicines() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(CaiboApp.getInstance())); // as MainActivity does
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"011\",\"role_code\":\"011\",\"service_code\":\"011\",\"name\":\"慢病管理\"}", HomePageListData.PageItem.class);
        Intent intent = new Intent(CaiboApp.getInstance(), MGMTHDeseaseListActivity.class).putExtra("item", item);
        MGMTHDeseaseListActivity shop = Robolectric.buildActivity(MGMTHDeseaseListActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        RecyclerView diseases = shop.findViewById(R.id.include_recyclerview);
        assertEquals(3, diseases.getAdapter().getItemCount()); // header and two diseases
        diseases.measure(0, 0);
        diseases.layout(0, 0, 1080, 1600);
        diseases.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toMedicines = shadowOf(shop).getNextStartedActivity();
        assertEquals(MGMedicineListActivity.class.getName(), toMedicines.getComponent().getClassName());

        MGMedicineListActivity medicines = Robolectric.buildActivity(MGMedicineListActivity.class, toMedicines).setup().get();
        LoggedIn.settle(1500);
        RecyclerView list = medicines.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
