/*
 * Robolectric tests that drive the address screens against the backend BookTestSupport starts: the
 * address list, the insert form that will not save before a place is picked, the map picker that
 * hands a place back, the city list sorted and searched by pinyin, and the patient region picker.
 * Each test builds its activities with Robolectric, taps through BookTestSupport.click and polls
 * for backend answers with BookTestSupport.await. Results go from one activity to the next by hand
 * with receiveResult, because Robolectric does not deliver them. The tests share the system
 * properties "baidu.location" and "cp365.backend.data" and the saved CITY setting, so each must
 * set what it needs before the screen reading it is created.
 */
package com.sylevo.cp365.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.sortlistview.SortModel;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A booking form's address row opens the address list, which shows the user's addresses; a new
 * address needs a place from the map before it is saved, and saving hands RESULT_OK back (J38, J15).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    /**
     * Runs before each test, so each starts with the backend answering, a sample user logged in
     * and the image loader initialised.
     */
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listShowsAddressesAndANewOneIsSavedFromTheMap() throws Exception {
        // setup() runs create, start, resume and visible in one go; the TYPE_ADDRESS intent comes
        // from the activity's own factory.
        final MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class,
                MyAddressListActivity.getIntent(RuntimeEnvironment.getApplication(), MyAddressListActivity.TYPE_ADDRESS)).setup().get();
        final RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        // The list fills only after a backend round trip; await idles the main looper and sleeps
        // 50 ms up to 100 times, returning quietly on timeout, so the assert below is what reports
        // a list that never filled.
        BookTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals(1, rv.getAdapter().getItemCount());

        // "add" mode with every field empty means no place has been picked yet.
        InsertAddressActivity form = Robolectric.buildActivity(InsertAddressActivity.class,
                InsertAddressActivity.getAddressIntent(list, "add", "", "", "", "", "", "", "")).setup().get();
        // Saving now has to stop at the select-address toast instead of finishing.
        BookTestSupport.click(form.findViewById(R.id.insert_address_save_btn));
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());

        // getNextStartedActivityForResult keeps the request intent, which receiveResult needs
        // later to answer the form.
        BookTestSupport.click(form.findViewById(R.id.insert_address_tv));
        Intent toMap = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MGBaiduMapActivity.class.getName(), toMap.getComponent().getClassName());
        // The map picker lists the places near where the phone is, searches, and hands the tapped place back.
        System.setProperty("baidu.location", "39.9,116.46,北京市,北京市,131,朝阳区,北京市朝阳区建国路");
        // Robolectric reports the activity's focus only when told: it is the view the layout gives the focus.
        ActivityController<MGBaiduMapActivity> opening = Robolectric.buildActivity(MGBaiduMapActivity.class, toMap).create();
        MGBaiduMapActivity map = opening.get();
        // The focus is set after create, once the layout exists, and before start, so the later
        // lifecycle steps see it.
        shadowOf(map).setCurrentFocus(map.getWindow().getDecorView().findFocus());
        // The lifecycle is driven step by step instead of setup() because the focus had to be set
        // between create and start.
        opening.start().postCreate(null).resume().visible().topActivityResumed(true);
        final ListView nearby = map.findViewById(R.id.searchresult_listview);
        // The nearby list gets its single place from the location in the property set above.
        BookTestSupport.await(() -> nearby.getAdapter().getCount() == 1);
        ((EditText) map.findViewById(R.id.search_edit)).setText("国贸");
        // The search finds nothing, as the toast shows, so the tap below still lands on the nearby
        // row.
        BookTestSupport.click(map.findViewById(R.id.search_btn));
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        shadowOf(nearby).performItemClick(0);
        // The "131" field of the location property comes back as city_code.
        assertEquals("131", shadowOf(map).getResultIntent().getStringExtra("city_code"));
        // The map's result code and intent are handed to the form against the original request
        // intent.
        shadowOf(form).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        System.clearProperty("baidu.location");
        BookTestSupport.click(form.findViewById(R.id.insert_address_save_btn));
        // Saving with a place goes through the backend, so the test waits until the form finishes.
        BookTestSupport.await(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** A nearby place whose city has no offline-map record is still handed back, without a city code. */
    @Test
    public void placeOfACityWithoutOfflineRecordIsHandedBack() throws Exception {
        // Only four fields and no city-code field: the case this test covers.
        System.setProperty("baidu.location", "39.9,116.46,北京市,北京市");
        // finally clears the property even when an assert fails, so later tests do not pick up
        // this location.
        try {
            ActivityController<MGBaiduMapActivity> opening = Robolectric.buildActivity(MGBaiduMapActivity.class).create();
            MGBaiduMapActivity map = opening.get();
            shadowOf(map).setCurrentFocus(map.getWindow().getDecorView().findFocus());
            // Same step-by-step lifecycle as above, with the focus set between create and start.
            opening.start().postCreate(null).resume().visible();
            final ListView nearby = map.findViewById(R.id.searchresult_listview);
            BookTestSupport.await(() -> nearby.getAdapter().getCount() == 1);
            shadowOf(nearby).performItemClick(0);
            assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
            // The city name still comes back even though no city code goes with it.
            assertEquals("北京市", shadowOf(map).getResultIntent().getStringExtra("city"));
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    /**
     * J14: the map's city row opens the city list, sorted under the first letters of the usual
     * readings (长沙 under C, 厦门 under X) and searched by them; a city is picked by its row.
     */
    @Test
    public void citiesSortAndAreFoundByTheirPinyin() throws Exception {
        // A temporary getAllCity.json lists three cities out of alphabetical order, so the list
        // has to do the sorting.
        Path data = Files.createTempDirectory("cities");
        Files.write(data.resolve("getAllCity.json"), ("{\"code\":\"0000\",\"message\":\"success\",\"data\":[{\"cityName\":\"厦门市\",\"cityCode\":\"350200\"},"
                + "{\"cityName\":\"长沙市\",\"cityCode\":\"430100\"},{\"cityName\":\"北京市\",\"cityCode\":\"110100\"}],\"hotCity\":[]}").getBytes(UTF_8));
        // The property holds a path-separated list of directories; the temporary one is listed
        // before the sample data, the same way BookTestSupport.paid lists its directory.
        System.setProperty("cp365.backend.data", data + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        // Restarted so the backend reads the new property.
        BackendStandIn.start();
        try {
            CaiboSetting.setStringAttr(RuntimeEnvironment.getApplication(), "CITY", "北京市");
            ActivityController<MGBaiduMapActivity> opening = Robolectric.buildActivity(MGBaiduMapActivity.class).create();
            MGBaiduMapActivity map = opening.get();
            shadowOf(map).setCurrentFocus(map.getWindow().getDecorView().findFocus());
            opening.start().postCreate(null).resume().visible();
            map.findViewById(R.id.city_edit).performClick();
            ChangeCityActivity cities = Robolectric.buildActivity(ChangeCityActivity.class, shadowOf(map).getNextStartedActivityForResult().intent).setup().get();
            final ListView list = cities.findViewById(R.id.listView);
            // Waits for the four rows the list shows for the three cities served.
            BookTestSupport.await(() -> list.getAdapter().getCount() == 4);
            // The adapter is also the list's SectionIndexer; getPositionForSection('C') gives the
            // position of the row starting the C section.
            SectionIndexer sections = (SectionIndexer) list.getAdapter();
            assertEquals("长沙市", ((SortModel) list.getAdapter().getItem(sections.getPositionForSection('C'))).getName());
            assertEquals("厦门市", ((SortModel) list.getAdapter().getItem(sections.getPositionForSection('X'))).getName());

            EditText search = cities.findViewById(R.id.clearEditText);
            search.requestFocus();
            search.setText("zzz");
            // The count is read right after setText with no idle, so the filter has to apply at
            // once; "zzz" matches none of the three cities.
            assertEquals(0, list.getAdapter().getCount());
            search.setText("changsha");
            // "changsha" matches only 长沙市.
            assertEquals(1, list.getAdapter().getCount());
            shadowOf(list).performItemClick(0);
            // The picked row's code is handed back as cityCode.
            assertEquals("430100", shadowOf(cities).getResultIntent().getStringExtra("cityCode"));
        } finally {
            // unpaid clears the data property and restarts the backend, so later tests get the
            // plain sample data again.
            BookTestSupport.unpaid();
        }
    }

    /** With no city saved yet, the city list still loads and a city is picked from its row. */
    @Test
    public void citiesLoadWithNoSavedCity() throws Exception {
        // An empty CITY stands for a user who has saved no city yet.
        CaiboSetting.setStringAttr(RuntimeEnvironment.getApplication(), "CITY", "");
        ChangeCityActivity cities = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
        final ListView list = cities.findViewById(R.id.listView);
        // With the sample data the list shows seven rows.
        BookTestSupport.await(() -> list.getAdapter().getCount() == 7);
        // Index 6 is the last of the seven rows; its code 310100 must come back.
        shadowOf(list).performItemClick(6);
        assertEquals("310100", shadowOf(cities).getResultIntent().getStringExtra("cityCode"));
    }

    /** A new patient's region comes from the region picker, whose rows name the regions. */
    @Test
    public void patientRegionIsPickedByName() throws Exception {
        // "add" mode with empty fields, as for a new patient.
        PatientInformationSetActivity form = Robolectric.buildActivity(PatientInformationSetActivity.class, PatientInformationSetActivity.getPatientInfoIntent(
                RuntimeEnvironment.getApplication(), "add", "", "", "", "", "", "", "", "")).setup().get();
        form.findViewById(R.id.patient_set_district_tv).performClick();
        Intent toPicker = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker is built from the intent the form started, so it runs in the mode the form
        // asked for.
        PatientSelectDistrictActivity picker = Robolectric.buildActivity(PatientSelectDistrictActivity.class, toPicker).setup().get();
        TextView hongkong = picker.findViewById(R.id.hongkong_tv);
        assertEquals("中国香港", hongkong.getText().toString());
        BookTestSupport.click(hongkong);
        // The picker's result is handed to the form by hand, answering the original request.
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The district row now shows the same name the picker's row showed.
        assertEquals("中国香港", ((TextView) form.findViewById(R.id.patient_set_district_tv)).getText().toString());
    }
}
