package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: the city picker lists the cities the server knows. */
@RunWith(RobolectricTestRunner.class)
public class CCSearchHospitalCityNewActivityTest {

    @Test
    public void listShowsTheCities() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        CCSearchHospitalCityNewActivity picker = Robolectric.buildActivity(CCSearchHospitalCityNewActivity.class).setup().get();
        LoggedIn.settle(1500);
        assertTrue(((RecyclerView) picker.findViewById(R.id.recyclerview)).getAdapter().getItemCount() >= 4);
        backend.stop();
    }
}
