/*
 * Checks the city picker screens against the backend's city data. Each test starts BackendStandIn,
 * builds a picker through Robolectric and waits with LoggedIn.settle so the asynchronous load
 * fills the list. It then reads the rows or returned result. The first test reads rows by child
 * index, so it depends on the header and hot-city rows coming before the lettered cities. The drag
 * test points the system property cp365.backend.data at an extra data directory and clears it
 * afterwards, so later starts use the default data.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J14: the city picker shows the saved city, the hot cities and the cities the server knows, several rows to a
 * screen, the cities by pinyin under their letters; a tapped hot city is returned.
 */
@RunWith(RobolectricTestRunner.class)
public class CCSearchHospitalCityNewActivityTest {

    @Test
    public void listShowsTheCities() throws Exception {
        // The backend must be running before setup, because the picker asks for its cities while
        // it is created.
        BackendStandIn backend = BackendStandIn.start();
        CCSearchHospitalCityNewActivity picker = Robolectric.buildActivity(CCSearchHospitalCityNewActivity.class).setup().get();
        // Without this wait, the adapter would still be empty when the row counts below are read.
        LoggedIn.settle(1500);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        assertTrue(list.getAdapter().getItemCount() >= 4);
        // The saved-city header, both hot cities and the first cities of the list fit on the screen.
        assertTrue(list.getChildCount() >= 5);
        // Row 0 is the saved-city header; its text is the city kept in settings.
        assertEquals("北京市", ((TextView) list.getChildAt(0).findViewById(R.id.locate_city_tv)).getText().toString());

        // The cities (北京, 上海, 广州, 成都 from the server) follow by pinyin, each letter over its first city.
        StringBuilder cities = new StringBuilder();
        // Index 3 is the first city row, because rows 0 to 2 hold the header and the hot cities
        // read elsewhere in this test.
        for (int i = 3; i < list.getChildCount(); i++) {
            TextView letter = list.getChildAt(i).findViewById(R.id.catalog);
            // The catalog letter is visible only on the first city under each letter. With 北京, 成都,
            // 广州 and 上海, the built text starts "B 北京 C 成都 ", and 广州 and 上海 follow under G and S.
            cities.append(letter.getVisibility() == View.VISIBLE ? letter.getText() + " " : "")
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()).append(' ');
        }
        assertTrue(cities.toString(), cities.toString().startsWith("B 北京 C 成都 "));

        TextView hotCity = list.getChildAt(2).findViewById(R.id.hot_city_tv);
        assertEquals("上海", hotCity.getText().toString());
        // Tapping a hot city finishes the picker with that city in the result intent.
        hotCity.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The cityCode extra carries the server's code for the tapped city.
        assertEquals("310100", shadowOf(picker).getResultIntent().getStringExtra("cityCode"));
        backend.stop();
    }

    /** The older city pickers load the cities too when no city is saved yet. */
    @Test
    public void olderPickersLoadWithNoSavedCity() throws Exception {
        BackendStandIn.start();
        // Storing an empty CITY makes both older pickers start with no saved city.
        com.sylevo.cp365.util.CaiboSetting.setStringAttr(org.robolectric.RuntimeEnvironment.getApplication(), "CITY", "");
        Activity picker = Robolectric.buildActivity(SearchHospitalCityNewActivity.class).setup().get();
        Activity older = Robolectric.buildActivity(SearchHospitalCityActivity.class).setup().get();
        LoggedIn.settle(1500);
        // The new picker's adapter holds two rows ahead of the four cities, so it counts 6.
        assertEquals(2 + 4, ((RecyclerView) picker.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The older ListView holds only the four cities, with no extra rows.
        assertEquals(4, ((android.widget.ListView) older.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void dragReachesACityBelowTheScreen() throws Exception {
        // File.pathSeparator joins the two data directories (':' on Unix, ';' on Windows), with
        // the extra cities listed ahead of the sample data.
        System.setProperty("cp365.backend.data", "src/test/backend-cities" + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        try {
            CCSearchHospitalCityNewActivity picker = Robolectric.buildActivity(CCSearchHospitalCityNewActivity.class).setup().get();
            LoggedIn.settle(1500);
            RecyclerView list = picker.findViewById(R.id.recyclerview);
            TextView city = null;
            // Up to 10 drags are tried, and the loop stops as soon as a shown 长沙市 row is found.
            for (int drag = 0; drag < 10 && city == null; drag++) {
                long down = SystemClock.uptimeMillis();
                for (int step = 0; step <= 10; step++) {
                    // Of the 11 events in each drag, step 0 is DOWN, step 10 is UP and steps 1 to
                    // 9 are MOVE.
                    int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    // The finger starts 10 px above the list's bottom and rises 30 px every 20 ms.
                    // That is 300 px over 200 ms in one drag, which scrolls the list toward its
                    // later rows.
                    list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, action, 100, list.getHeight() - 10 - step * 30, 0));
                }
                // The wait lets the fling and any rebinding finish before the rows are searched.
                LoggedIn.settle(100);
                for (int i = 0; i < list.getChildCount() && city == null; i++) {
                    TextView title = list.getChildAt(i).findViewById(R.id.title);
                    // isShown is required, because a recycled or clipped row could carry the title
                    // without being on screen.
                    city = title != null && "长沙市".contentEquals(title.getText()) && title.isShown() ? title : null;
                }
            }
            // If 10 drags never reach the row, city stays null and this click throws, failing the
            // test.
            city.performClick();
            assertEquals("长沙市", shadowOf(picker).getResultIntent().getStringExtra("cityName"));
            assertEquals("120", shadowOf(picker).getResultIntent().getStringExtra("cityCode"));
        } finally {
            // Clearing the property in finally keeps the extra city data out of later tests, even
            // when an assertion fails.
            System.clearProperty("cp365.backend.data");
        }
    }
}
