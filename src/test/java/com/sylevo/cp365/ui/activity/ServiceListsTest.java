package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home items open their service lists, which show the services the backend answers. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListsTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    private static Intent homeItem(String code, String role, String name) {
        return new Intent().putExtra("item", new Gson().fromJson("{\"code\":\"" + code + "\",\"role_code\":\"" + role
                + "\",\"service_code\":\"" + code + "\",\"name\":\"" + name + "\"}", HomePageListData.PageItem.class));
    }

    private static int shown(Class<? extends Activity> screen, Intent intent, int listId) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        final RecyclerView rv = activity.findViewById(listId);
        BookTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv.getAdapter().getItemCount();
    }

    /** J29 home elderly care (code 015). */
    @Test
    public void homeElderlyCareListsItsServices() throws Exception {
        assertEquals(2, shown(HomeEndowmentListActivity.class, homeItem("015", "001", "居家养老"), R.id.include_recyclerview));
    }

    /** J31 medical examination (role 014). */
    @Test
    public void medicalExaminationListsItsPackages() throws Exception {
        assertEquals(2, shown(TzMedicallyExaminedListActivity.class, homeItem("014", "014", "体检预约"), R.id.include_recyclerview));
    }

    /** J35 international care (code 010). */
    @Test
    public void internationalCareListsItsServices() throws Exception {
        assertEquals(2, shown(InternationalHealthCareActivity.class, homeItem("010", "007", "国际医疗"), R.id.include_recyclerview));
    }
}
