package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.sylevo.cp365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A booking form's address row opens the address list, which shows the user's addresses; a new
 * address needs a place from the map before it is saved, and saving hands RESULT_OK back (J38, J15).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listShowsAddressesAndANewOneIsSavedFromTheMap() throws Exception {
        final MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class,
                MyAddressListActivity.getIntent(RuntimeEnvironment.getApplication(), MyAddressListActivity.TYPE_ADDRESS)).setup().get();
        final RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals(1, rv.getAdapter().getItemCount());

        InsertAddressActivity form = Robolectric.buildActivity(InsertAddressActivity.class,
                InsertAddressActivity.getAddressIntent(list, "add", "", "", "", "", "", "", "")).setup().get();
        BookTestSupport.click(form.findViewById(R.id.insert_address_save_btn));
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());

        BookTestSupport.click(form.findViewById(R.id.insert_address_tv));
        Intent toMap = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MGBaiduMapActivity.class.getName(), toMap.getComponent().getClassName());
        // The map picker lists the places near where the phone is, searches, and hands the tapped place back.
        System.setProperty("baidu.location", "39.9,116.46,北京市,北京市,131,朝阳区,北京市朝阳区建国路");
        // Robolectric reports the activity's focus only when told: it is the view the layout gives the focus.
        ActivityController<MGBaiduMapActivity> opening = Robolectric.buildActivity(MGBaiduMapActivity.class, toMap).create();
        MGBaiduMapActivity map = opening.get();
        shadowOf(map).setCurrentFocus(map.getWindow().getDecorView().findFocus());
        opening.start().postCreate(null).resume().visible().topActivityResumed(true);
        final ListView nearby = map.findViewById(R.id.searchresult_listview);
        BookTestSupport.await(() -> nearby.getAdapter().getCount() == 1);
        ((EditText) map.findViewById(R.id.search_edit)).setText("国贸");
        BookTestSupport.click(map.findViewById(R.id.search_btn));
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        shadowOf(nearby).performItemClick(0);
        assertEquals("131", shadowOf(map).getResultIntent().getStringExtra("city_code"));
        shadowOf(form).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        System.clearProperty("baidu.location");
        BookTestSupport.click(form.findViewById(R.id.insert_address_save_btn));
        BookTestSupport.await(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** A new patient's region comes from the region picker, whose rows name the regions. */
    @Test
    public void patientRegionIsPickedByName() throws Exception {
        PatientInformationSetActivity form = Robolectric.buildActivity(PatientInformationSetActivity.class, PatientInformationSetActivity.getPatientInfoIntent(
                RuntimeEnvironment.getApplication(), "add", "", "", "", "", "", "", "", "")).setup().get();
        form.findViewById(R.id.patient_set_district_tv).performClick();
        Intent toPicker = shadowOf(form).getNextStartedActivityForResult().intent;
        PatientSelectDistrictActivity picker = Robolectric.buildActivity(PatientSelectDistrictActivity.class, toPicker).setup().get();
        TextView hongkong = picker.findViewById(R.id.hongkong_tv);
        assertEquals("中国香港", hongkong.getText().toString());
        BookTestSupport.click(hongkong);
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("中国香港", ((TextView) form.findViewById(R.id.patient_set_district_tv)).getText().toString());
    }
}
