/*
 * Robolectric tests of two booking flows, each started from a home-page PageItem parsed with Gson
 * and passed as the "item" extra. The first flow goes from the registration service list to its
 * booking form. There, a time result is fed back to the form before the package chooser is opened
 * and its packages are counted. The second searches the doctor list, opens the chosen doctor's
 * form and books his first morning, which leads to a membership card screen. A @Before step logs
 * in before each test, and every hop builds the next activity from the intent the previous screen
 * started.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

/**
 * Home item "挂号" (code 000) lists the registration services; the first opens its booking form, whose packages
 * can be chosen once a time is picked (J19).
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalRegistrationTest {
    /**
     * JUnit runs this before every test, so both flows start from a logged-in state.
     */
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registrationServiceOpensItsBookingForm() throws Exception {
        // Code "000" with role_code "003" is the registration item.
        HomePageListData.PageItem item = new Gson().fromJson("{\"code\":\"000\",\"role_code\":\"003\",\"name\":\"预约挂号\"}", HomePageListData.PageItem.class);
        RegisterWithDiagnosisActivity screen = Robolectric.buildActivity(RegisterWithDiagnosisActivity.class,
                new Intent().putExtra("item", item)).setup().get();
        final RecyclerView types = screen.findViewById(R.id.homepage_rv_type);
        // The service list fills in asynchronously, so the test waits for all three types before
        // laying it out.
        BookTestSupport.await(() -> types.getAdapter().getItemCount() == 3);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 2000);
        // getChildAt(1) is the second laid-out view; after a fresh layout from the top it is also
        // adapter position 1.
        BookTestSupport.click(types.getChildAt(1));
        Intent toForm = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppointmentRegistrationActivity.class.getName(), toForm.getComponent().getClassName());
        // The form's intent passes on the item's role_code "003".
        assertEquals("003", toForm.getStringExtra("role_code"));
        AppointmentRegistrationActivity form = Robolectric.buildActivity(AppointmentRegistrationActivity.class, toForm).setup().get();

        // Once a time is picked, the service's packages can be chosen.
        final TextView address = form.findViewById(R.id.my_address_detail);
        // The address text is used as a sign that the form's first load has answered before the
        // time is picked.
        BookTestSupport.await(() -> address.getText().toString().contains("建国路"));
        BookTestSupport.click(form.findViewById(R.id.service_tv_time));
        // receiveResult pairs the started-for-result intent with its request code and delivers
        // RESULT_OK with a short display time and the full start and end times, as a time picker
        // would return them.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("time", "12-20 09:00").putExtra("startTime", "2026-12-20 09:00:00").putExtra("endTime", "2026-12-20 10:00:00"));
        // The form is given time to act on the picked time before the package chooser is opened.
        LoggedIn.settle(1000);
        BookTestSupport.click(form.findViewById(R.id.service_tv_number));
        // The package chooser is also started for a result; building it from that intent gives it
        // the service's extras.
        SelectNursePackageActivity packages = Robolectric.buildActivity(SelectNursePackageActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        // The chosen service offers four packages.
        assertEquals(4, ((RecyclerView) packages.findViewById(R.id.nurse_package_list)).getAdapter().getItemCount());
    }

    /** A doctor picked from the doctor list offers his own dates; a booked morning goes on to the membership card it is paid with. */
    @Test
    public void doctorsRegistrationOffersHisDatesAndBooks() throws Exception {
        // This item uses code "020" and also carries service_code "001", unlike the plain
        // registration item.
        HomePageListData.PageItem item = new Gson().fromJson("{\"code\":\"020\",\"role_code\":\"003\",\"service_code\":\"001\",\"name\":\"陪诊挂号\"}", HomePageListData.PageItem.class);
        // Besides the item, the list gets type "allDoctor" and a search keyword, which together
        // select the doctors shown.
        TzPzAllDoctorActivity doctors = Robolectric.buildActivity(TzPzAllDoctorActivity.class,
                new Intent().putExtra("item", item).putExtra("type", "allDoctor").putExtra("keyWords", "张医生")).setup().get();
        RecyclerView rv = doctors.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TzRegistrationWriteInfoActivity form = Robolectric.buildActivity(TzRegistrationWriteInfoActivity.class, shadowOf(doctors).getNextStartedActivity()).setup().get();
        LoggedIn.settle(1500);
        RecyclerView days = form.findViewById(R.id.tzpz_time_recyclerview);
        days.measure(0, 0);
        // The date strip is laid out 400 px tall so its first day has a holder to read.
        days.layout(0, 0, 1080, 400);
        TextView day = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tzpztime_date_tv);
        assertEquals("12-21", day.getText().toString());
        // The morning slot of the first offered day is chosen before 下一步 is tapped.
        BookTestSupport.click(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tzpztime_am_tv));
        BookTestSupport.click(form.findViewById(R.id.next_btn));
        // The next screen starts only after the booking answers, so the test waits for the intent
        // to appear.
        BookTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(form).getNextStartedActivity();
        assertEquals(MyVipCardDetailActivity.class.getName(), toPay.getComponent().getClassName());
    }
}
