package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HomePageListData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J21: the escort home item (code 020) lists the hospitals; picking one goes on to its departments. The
 * registration form a department and doctor lead to wants a time before it books, then a member's booking is paid
 * with the card.
 */
@RunWith(RobolectricTestRunner.class)
public class TzPzHomeActivityTest {
    @After
    public void unpaid() throws Exception {
        BookTestSupport.unpaid();
    }

    @Test
    public void listsHospitalsAndOpensTheDepartments() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        // The home item has code 020, role 003 and service 001, and both the list screen and the
        // form take it as the "item" extra.
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"020\",\"role_code\":\"003\",\"service_code\":\"001\",\"name\":\"陪诊挂号\"}", HomePageListData.PageItem.class);
        Intent intent = new Intent(CaiboApp.getInstance(), TzPzHomeActivity.class).putExtra("item", item);
        TzPzHomeActivity screen = Robolectric.buildActivity(TzPzHomeActivity.class, intent).setup().get();
        LoggedIn.settle(1500);

        RecyclerView list = screen.findViewById(R.id.include_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Measuring and laying out the RecyclerView at 1080×1600 creates its view holders, since
        // without a layout findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseTechOffTwoGHActivity.class.getName(), next.getComponent().getClassName());
        // The first hospital's id, 40001, is passed on to the department screen.
        assertEquals("40001", next.getStringExtra("hospitalId"));

        // The form is opened with hand-made extras instead of going through the department and
        // doctor screens, and its hospital id matches the one the list passed on.
        Intent toForm = new Intent(screen, TzRegistrationWriteInfoActivity.class).putExtra("item", item).putExtra("cityCode", "131")
                .putExtra("hospitalId", "40001").putExtra("hospitalName", "北京协和医院").putExtra("hospitalPic", "")
                .putExtra("selecttechoff", "头痛门诊").putExtra("department1", "11").putExtra("department2", "1101")
                .putExtra("departmentName", "神经内科").putExtra("doctorId", "50001").putExtra("doctorName", "张医生");
        TzRegistrationWriteInfoActivity form = Robolectric.buildActivity(TzRegistrationWriteInfoActivity.class, toForm).setup().get();
        LoggedIn.settle(1500);
        assertEquals("请提前30分钟到达医院", ((TextView) form.findViewById(R.id.tzregistration_hospital_tip_tv)).getText().toString());
        BookTestSupport.click(form.findViewById(R.id.next_btn));
        // Tapping next with no time chosen only raises this toast and starts nothing.
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());

        // A member books a free morning: the order is paid with the card and the result screen follows.
        BookTestSupport.paid();
        RecyclerView days = form.findViewById(R.id.tzpz_time_recyclerview);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 400);
        View morning = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tzpztime_am_tv);
        // Row 0's morning cell reads as bookable, and it is the cell clicked next.
        assertEquals("预约", ((TextView) morning).getText().toString());
        BookTestSupport.click(morning);
        BookTestSupport.click(form.findViewById(R.id.next_btn));
        // The test waits with peek, which leaves the start queued for getNextStartedActivity
        // below.
        BookTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent toResult = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderPaymentResultActivity.class.getName(), toResult.getComponent().getClassName());
        // Building the result screen from the intent checks that it sets up from those extras
        // without throwing.
        Robolectric.buildActivity(OrderPaymentResultActivity.class, toResult).setup();
    }

    /** A visitor who has not signed in fills the registration form and taps next: the login screen opens. */
    @Test
    public void visitorBookingGoesToLogin() throws Exception {
        BackendStandIn.start();
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"020\",\"role_code\":\"003\",\"service_code\":\"001\",\"name\":\"陪诊挂号\"}", HomePageListData.PageItem.class);
        Intent toForm = new Intent(CaiboApp.getInstance(), TzRegistrationWriteInfoActivity.class).putExtra("item", item).putExtra("cityCode", "131")
                .putExtra("hospitalId", "40001").putExtra("department1", "11").putExtra("department2", "1101");
        TzRegistrationWriteInfoActivity form = Robolectric.buildActivity(TzRegistrationWriteInfoActivity.class, toForm).setup().get();
        LoggedIn.settle(1500);
        RecyclerView days = form.findViewById(R.id.tzpz_time_recyclerview);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 400);
        BookTestSupport.click(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tzpztime_am_tv));
        BookTestSupport.click(form.findViewById(R.id.next_btn));
        // With no LoggedIn.as call in this test, next leads to the login screen instead of a
        // booking.
        assertEquals(MGNewLoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHospitalTypeWithNoHospitalsEmptiesTheList() throws Exception {
        // Every type but the first finds no hospital (src/test/backend-empty-lists).
        System.setProperty("cp365.backend.data", "src/test/backend-empty-lists" + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        HomePageListData.PageItem item = new Gson().fromJson(
                "{\"code\":\"020\",\"role_code\":\"003\",\"service_code\":\"001\",\"name\":\"陪诊挂号\"}", HomePageListData.PageItem.class);
        Intent intent = new Intent(CaiboApp.getInstance(), TzPzHomeActivity.class).putExtra("item", item);
        TzPzHomeActivity screen = Robolectric.buildActivity(TzPzHomeActivity.class, intent).setup().get();
        LoggedIn.settle(1500);
        RecyclerView list = screen.findViewById(R.id.include_recyclerview);
        // Before any type is changed, the list holds two hospitals, as in the first test.
        assertEquals(2, list.getAdapter().getItemCount());

        BookTestSupport.click(screen.findViewById(R.id.tz_pzhome_hospital_ll));
        RecyclerView types = screen.findViewById(R.id.tz_pzhome_hospitallist_recyclerview);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 400);
        // Position 1 is the second hospital type, which the empty-lists data leaves without
        // hospitals.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        LoggedIn.settle(1500);
        // The same adapter now reports zero items, so the screen replaced the earlier two rather
        // than keeping them.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A hospital search that the server refuses closes its loading dialog and ends the pull. */
    @Test
    public void aRefusedHospitalSearchEndsItsLoading() throws Exception {
        // The same property now points at the failed-lists folder ahead of the sample data, so the
        // search gets a refused answer.
        System.setProperty("cp365.backend.data", "src/test/backend-failed-lists" + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        PzServiceHospitalSearchActivity search = Robolectric.buildActivity(PzServiceHospitalSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.search_order_et)).setText("协和");
        in.srain.cube.views.ptr.PtrFrameLayout ptr = search.findViewById(R.id.ptrframelayout);
        // autoRefresh(true) starts a pull as if the user had pulled, with the search text set just
        // above.
        ptr.autoRefresh(true);
        LoggedIn.settle(1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the pull's shortest showing
        assertEquals(false, ptr.isRefreshing());
        // The latest dialog is the loading dialog, and it must no longer be showing once the
        // refusal arrives.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }
}
