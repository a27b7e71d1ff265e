package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;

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
        // Its order, opened as the order notification opens it.
        TzMedicallyExamineOrderDetailsActivity detail = Robolectric.buildActivity(TzMedicallyExamineOrderDetailsActivity.class,
                new Intent().putExtra("orderid", "O1001")).setup().get();
        TextView orderId = detail.findViewById(R.id.tv_order_id);
        BookTestSupport.await(() -> orderId.getText().length() > 0);
        assertEquals("预约号 O1001", orderId.getText().toString());
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** J35 international care (code 010): a service shows its packages and price; its form books it and opens the order. */
    @Test
    public void internationalCareListsItsServices() throws Exception {
        InternationalHealthCareActivity list = Robolectric.buildActivity(InternationalHealthCareActivity.class, homeItem("010", "007", "国际医疗")).setup().get();
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1600);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        MGHospitalOutSideServiceActivity service = Robolectric.buildActivity(MGHospitalOutSideServiceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView price = service.findViewById(R.id.meal_price_unit);
        BookTestSupport.await(() -> price.getText().length() > 0);
        assertEquals("￥1200/人", price.getText().toString());
        GridView packages = service.findViewById(R.id.service_list);
        assertEquals(2, packages.getAdapter().getCount());
        packages.performItemClick(null, 0, 0);
        assertEquals("名医诊断", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());

        BookTestSupport.click(service.findViewById(R.id.submit_rightnow));
        MGInternationalHealthCareMakeOrderActivity form = Robolectric.buildActivity(MGInternationalHealthCareMakeOrderActivity.class,
                shadowOf(service).getNextStartedActivity()).setup().get();
        TextView patient = form.findViewById(R.id.patient_tv_who);
        BookTestSupport.await(() -> patient.getText().toString().contains("张三"));
        ((EditText) form.findViewById(R.id.et_info)).setText("想去海外复查");
        BookTestSupport.click(form.findViewById(R.id.nextBtn));
        BookTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent toOrder = shadowOf(form).getNextStartedActivity();
        assertEquals(OverseasMedicalOrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        OverseasMedicalOrderDetailActivity order = Robolectric.buildActivity(OverseasMedicalOrderDetailActivity.class, toOrder).setup().get();
        TextView orderId = order.findViewById(R.id.tv_order_id);
        BookTestSupport.await(() -> orderId.getText().length() > 0);
        assertEquals("预约号 O1001", orderId.getText().toString());
    }
}
