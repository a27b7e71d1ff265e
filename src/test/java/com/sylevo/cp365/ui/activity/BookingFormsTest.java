package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.ServiceItemData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking forms opened from a product page fill the user's default address and then stop at the
 * first thing still missing, with the form's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFormsTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    private static Intent fromProductPage(String role, String service) {
        Intent page = new Intent().putExtra("role_code", role).putExtra("roleCode", role).putExtra("service_code", service)
                .putExtra("serviceCode", service).putExtra("service_a_code", "").putExtra("title", "预约").putExtra("type", service)
                .putExtra("servetitle", "预约").putExtra("singlePrice", "120").putExtra("professionCode", "001");
        return new Intent(page).putExtra("intent", page);
    }

    private static String stopsWith(Class<? extends Activity> form, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(form, intent).setup().get();
        final TextView address = activity.findViewById(R.id.my_address_detail);
        final TextView patient = activity.findViewById(R.id.patient_tv_who);
        BookTestSupport.await(() -> address.getText().toString().contains("建国路") && patient.getText().toString().contains("张三"));
        BookTestSupport.click(activity.findViewById(R.id.next_btn));
        return ShadowToast.getTextOfLatestToast();
    }

    /** J34 yin-yang balance service (role 012): MGMakeAppoimentActivityFactory's page intent, forwarded by the next-step page. */
    @Test
    public void yinYangFormAsksForTheVisitTime() throws Exception {
        HotServiceData.DataEntity hot = new HotServiceData.DataEntity();
        hot.setRoleCode("012");
        hot.setFirSvCode("001");
        hot.setScdSvCode("001");
        hot.setCode("001");
        hot.setServiceName("阴阳平衡");
        hot.setSinglePrice("199元/次");
        hot.setServiceTime("1");
        Intent page = new Intent().putExtra("HotServiceItem", hot).putExtra("roleCode", "012").putExtra("serviceCode", "001")
                .putExtra("className", YingYangWriteInfoActivity.class.getName());
        assertEquals("请选择上门时间", stopsWith(YingYangWriteInfoActivity.class, new Intent().putExtra("intent", page).putExtra("serviceCode", "001")));
    }

    /** J33 genetic test (code 049): the service item travels as ServiceProductionActivity puts it; an order of it opens in its detail. */
    @Test
    public void geneticFormAsksForTheVisitTime() throws Exception {
        ServiceItemData.ServiceItem item = new ServiceItemData.ServiceItem();
        item.setRoleCode("002");
        item.setServiceCode("049");
        item.setSubServiceCode("049");
        item.setCode("049");
        item.setName("基因检测");
        item.setSinglePrice("120");
        item.setServiceTime("1");
        assertEquals("请选择上门时间", stopsWith(GeneticWriteInfoActivity.class, new Intent().putExtra("serviceItem", item)));
        // Its consent notice shows only when asked for.
        Activity form = Robolectric.buildActivity(GeneticWriteInfoActivity.class, new Intent().putExtra("serviceItem", item)).setup().get();
        assertEquals(View.GONE, form.findViewById(R.id.notice_rl).getVisibility());
        BookTestSupport.click(form.findViewById(R.id.notice_tv));
        assertEquals(View.VISIBLE, form.findViewById(R.id.notice_rl).getVisibility());

        // Its order opens in the genetic order detail, as the order list opens it.
        Activity detail = Robolectric.buildActivity(TzGeneticOrderDetailsActivity.class,
                new Intent().putExtra("orderid", "O1001").putExtra("isInstitutionFlag", "0")).setup().get();
        TextView orderId = detail.findViewById(R.id.tv_order_id);
        BookTestSupport.await(() -> orderId.getText().length() > 0);
        assertEquals("预约号 O1001", orderId.getText().toString());
        assertEquals("静脉采血120.00元/次", ((TextView) detail.findViewById(R.id.tv_order_name)).getText().toString());
    }

    /**
     * J28 caregiver booking (role 004) wants the need described; the picked time lasts the weeks the counter
     * shows (from 1), and the booked order opens.
     */
    @Test
    public void caregiverFormAsksForTheNeedThenBooksForTheWeeksCounted() throws Exception {
        assertEquals("请填写需求描述", stopsWith(HugongAppointNewActivity.class, fromProductPage("004", "001")));
        HugongAppointNewActivity form = Robolectric.buildActivity(HugongAppointNewActivity.class, fromProductPage("004", "001")).setup().get();
        final TextView address = form.findViewById(R.id.my_address_detail);
        final TextView patient = form.findViewById(R.id.patient_tv_who);
        BookTestSupport.await(() -> address.getText().toString().contains("建国路") && patient.getText().toString().contains("张三"));
        ((EditText) form.findViewById(R.id.text_et)).setText("夜间陪护");
        BookTestSupport.click(form.findViewById(R.id.zhouqi_jia_tv));
        assertEquals("2", ((TextView) form.findViewById(R.id.zhouqi_num_tv)).getText().toString());
        BookTestSupport.click(form.findViewById(R.id.service_tv_time));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("time", "12-20 08:00").putExtra("startTime", "2026-12-20 08:00:00").putExtra("endTime", "2026-12-20 20:00:00"));
        assertEquals("2027-01-03 20:00:00", form.orderInfoData.getServiceTimeEnd());

        BookTestSupport.click(form.findViewById(R.id.next_btn));
        BookTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        BookTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.paymentresultdialog_tv_title) != null);
        BookTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        Intent toOrder = shadowOf(form).getNextStartedActivity();
        assertEquals(HyOrderNewActivity.class.getName(), toOrder.getComponent().getClassName());
        HyOrderNewActivity order = Robolectric.buildActivity(HyOrderNewActivity.class, toOrder).setup().get();
        LoggedIn.settle(1500);
        assertFalse(order.isFinishing());
    }
}
