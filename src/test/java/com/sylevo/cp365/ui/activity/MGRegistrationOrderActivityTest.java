package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: a registration order opened from the order list shows the hospital and department it was booked for. */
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
    }
}
