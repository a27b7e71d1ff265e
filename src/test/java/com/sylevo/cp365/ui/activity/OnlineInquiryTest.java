/*
 * Robolectric tests of the online inquiry screens. Each test starts BackendStandIn and logs in
 * with LoggedIn.as, and LoggedIn.settle gives requests and queued main-thread work time to run.
 * The main test takes the inquiry form through its checks in order: submit with no department,
 * choose one in ChooseTechOffActivity and feed its result back, submit with no patient, return a
 * patient result, type a description, then submit. The other tests check the day-grouped inquiry
 * list, the intent a service tile opens, and a department's doctor list opening a doctor's home
 * page by user id.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/**
 * J53: the inquiry service asks for a department, then for the patient; with both and a typed
 * description the inquiry is sent and the form closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineInquiryTest {

    @Test
    public void inquiryIsSentWithDepartmentPatientAndText() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        // The item is parsed from JSON, so only code and name are set; it reaches the form as the
        // "item" extra.
        HomePageListData.PageItem item = new Gson().fromJson("{\"code\":\"012\",\"name\":\"问诊\"}", HomePageListData.PageItem.class);
        VoiceTextViewActivity form = Robolectric.buildActivity(VoiceTextViewActivity.class, new Intent().putExtra("item", item)).setup().get();
        // The first submit has nothing chosen and must stop at the department check.
        form.findViewById(R.id.commit_inquiry_btn).performClick();
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());
        // Short settles between clicks let the toast and queued main-thread work finish before the
        // next click.
        LoggedIn.settle(100);
        form.findViewById(R.id.tv_techoff).performClick();
        Intent toDepartments = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseTechOffActivity departments = Robolectric.buildActivity(ChooseTechOffActivity.class, toDepartments).setup().get();
        LoggedIn.settle(1500);
        RecyclerView list = departments.findViewById(R.id.choosetechoff_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Tapping the first department finishes the picker with a result. That result intent is
        // then delivered to the form as RESULT_OK.
        list.getChildAt(0).performClick();
        assertTrue(departments.isFinishing());
        shadowOf(form).receiveResult(toDepartments, Activity.RESULT_OK, shadowOf(departments).getResultIntent());
        assertEquals("内科", ((TextView) form.findViewById(R.id.tv_techoff)).getText().toString());

        LoggedIn.settle(100);
        form.findViewById(R.id.commit_inquiry_btn).performClick();
        assertEquals("请选择为谁问诊", ShadowToast.getTextOfLatestToast());
        LoggedIn.settle(100);
        form.findViewById(R.id.tv_personinfo).performClick();
        Intent toPatients = shadowOf(form).getNextStartedActivityForResult().intent;
        // The patient picker is MyAddressListActivity. Instead of building that screen, the test
        // gives the form a result with relation, sex, age and archives_number extras.
        assertEquals(MyAddressListActivity.class.getName(), toPatients.getComponent().getClassName());
        shadowOf(form).receiveResult(toPatients, Activity.RESULT_OK, new Intent().putExtra("patientRelation", "本人")
                .putExtra("patientSex", "男").putExtra("patientAge", "45").putExtra("archives_number", "21"));

        ((EditText) form.findViewById(R.id.et_info)).setText("咳嗽三天，夜间加重");
        LoggedIn.settle(100);
        form.findViewById(R.id.commit_inquiry_btn).performClick();
        // The submit is a request, so the success toast and the finishing form are checked after a
        // settle.
        LoggedIn.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void myInquiriesAreGroupedByDayAndServicesOpenTheirPages() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        MyOnlineAskListActivity asks = Robolectric.buildActivity(MyOnlineAskListActivity.class,
                MyOnlineAskListActivity.getAskListIntent(CaiboApp.getInstance())).setup().get();
        LoggedIn.settle(1500);
        RecyclerView askList = asks.findViewById(R.id.include_recyclerview);
        assertEquals(3, askList.getAdapter().getItemCount()); // one day header, two inquiries
        askList.measure(0, 0);
        askList.layout(0, 0, 480, 1600);
        // Child 0 is the day header, so child 1 is the first inquiry. With no doctor reply, it
        // shows a toast instead of opening anything.
        askList.getChildAt(1).findViewById(R.id.item_ll).performClick();
        assertEquals("暂无医生回复", ShadowToast.getTextOfLatestToast());

        HomePageListData.PageItem item = new Gson().fromJson("{\"code\":\"027\",\"name\":\"在线问诊\"}", HomePageListData.PageItem.class);
        TzOnlineInqActivity services = Robolectric.buildActivity(TzOnlineInqActivity.class, new Intent().putExtra("item", item)).setup().get();
        LoggedIn.settle(1500);
        RecyclerView serviceList = services.findViewById(R.id.onlineinq_recyclerview);
        assertEquals(2, serviceList.getAdapter().getItemCount());
        serviceList.measure(0, 0);
        serviceList.layout(0, 0, 480, 800);
        // Tapping the first service's image starts a page whose address travels in the h5_url
        // extra.
        serviceList.getChildAt(0).findViewById(R.id.onlineinq_img).performClick();
        Intent page = shadowOf(services).getNextStartedActivity();
        assertEquals("https://h5.healthapp.example/inquiry/pictext?userId=10001", page.getStringExtra("h5_url"));
    }

    @Test
    public void aDepartmentsDoctorsAreListedAndOpenTheirPage() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        // These extras are what the inquiry tile sends to the doctor search: a match type, source,
        // role, empty service codes and a department with its two codes.
        Intent fromInquiryTile = new Intent().putExtra("searchmatch_type", "0").putExtra("KEY_FROMWHERE", 2).putExtra("roleId", "001")
                .putExtra("professionId", "").putExtra("serviceCode", "").putExtra("serviceACode", "").putExtra("department", "内科")
                .putExtra("department1", "11").putExtra("department2", "12");
        SearchConsultDoctorActivity doctors = Robolectric.buildActivity(SearchConsultDoctorActivity.class, fromInquiryTile).setup().get();
        LoggedIn.settle(1500);
        // The list and adapter are read from the activity's fields rather than looked up by id.
        RecyclerView list = doctors.nearbyRecyclerView;
        assertEquals(1, doctors.nearByAdapter.getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.mbottom_click).performClick();
        Intent page = shadowOf(doctors).getNextStartedActivity();
        assertEquals(BaseHomePageNewActivity.class.getName(), page.getComponent().getClassName());
        // The doctor's user id is passed under BaseHomePageNewActivity.KEY_USERID.
        assertEquals("3001", page.getStringExtra(BaseHomePageNewActivity.KEY_USERID));
    }
}
