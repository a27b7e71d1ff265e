/*
 * Robolectric tests for the booking forms of several services, each run against the sample backend
 * with a logged-in user. Helpers build the intents the forms receive: a product page's intent, a
 * ServiceItem extra, or a page intent nested under "intent" as the login passes it on. filled
 * opens a form and waits for the default address and patient, and stopsWith taps next and returns
 * the toast the form stops with. Other tests go through to payment or the order screen and check
 * the extras handed on, giving the forms' pickers their results by hand with receiveResult.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import org.robolectric.util.ReflectionHelpers;

import pickaddress.wheel.widget.views.WheelView;

/**
 * Booking forms opened from a product page fill the user's default address and then stop at the
 * first thing still missing, with the form's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFormsTest {
    /**
     * Each test starts logged in with the backend answering and the image loader initialised.
     */
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    private static Intent fromProductPage(String role, String service) {
        // Each value is put under both spellings, role_code and roleCode, service_code and
        // serviceCode, so a form finds it whichever key it reads.
        Intent page = new Intent().putExtra("role_code", role).putExtra("roleCode", role).putExtra("service_code", service)
                .putExtra("serviceCode", service).putExtra("service_a_code", "").putExtra("title", "预约").putExtra("type", service)
                .putExtra("servetitle", "预约").putExtra("singlePrice", "120").putExtra("professionCode", "001");
        // new Intent(page) copies the extras, and the copy also carries page under "intent", so
        // the values are found at the top level or nested.
        return new Intent(page).putExtra("intent", page);
    }

    /** The form, opened, once the user's default address and patient have filled in. */
    private static <T extends Activity> T filled(Class<T> form, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(form, intent).setup().get();
        final TextView address = activity.findViewById(R.id.my_address_detail);
        final TextView patient = activity.findViewById(R.id.patient_tv_who);
        // 建国路 comes from the sample user's default address and 张三 from the default patient;
        // waiting for both means both backend answers have reached the form.
        BookTestSupport.await(() -> address.getText().toString().contains("建国路") && patient.getText().toString().contains("张三"));
        return activity;
    }

    private static String stopsWith(Class<? extends Activity> form, Intent intent) throws Exception {
        // Next is tapped only once the defaults are in, so the toast names the first item the form
        // itself still lacks.
        BookTestSupport.click(filled(form, intent).findViewById(R.id.next_btn));
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent serviceItem(String code, String name) {
        // The code fills the service, sub-service and item code alike, with role 002, price 120
        // and service time 1.
        ServiceItemData.ServiceItem item = new ServiceItemData.ServiceItem();
        item.setRoleCode("002");
        item.setServiceCode(code);
        item.setSubServiceCode(code);
        item.setCode(code);
        item.setName(name);
        item.setSinglePrice("120");
        item.setServiceTime("1");
        return new Intent().putExtra("serviceItem", item);
    }

    /** J29 elderly care (role 001, service 004): the second package, confirmed in the picker, is what payment asks for. */
    @Test
    public void elderlyCareBooksTheConfirmedPackage() throws Exception {
        // Role 001 with first service code 004 selects elderly care, and 001 is its second-level
        // code.
        HotServiceData.DataEntity hot = new HotServiceData.DataEntity();
        hot.setRoleCode("001");
        hot.setFirSvCode("004");
        hot.setScdSvCode("001");
        hot.setServiceName("居家养老");
        HomeETWriteInfoActivity form = Robolectric.buildActivity(HomeETWriteInfoActivity.class, new Intent().putExtra("HotServiceItem", hot)).setup().get();
        BookTestSupport.await(() -> ReflectionHelpers.getField(form, "mPopupWindow") != null); // the packages have answered
        // Tapping the package row shows the popup that holds the package wheel.
        BookTestSupport.click(form.findViewById(R.id.service_tv_number));
        View picker = ((PopupWindow) ReflectionHelpers.getField(form, "mPopupWindow")).getContentView();
        ((WheelView) picker.findViewById(R.id.wv_fee_selector)).setCurrentItem(1);
        TextView confirm = picker.findViewById(R.id.tv_determine);
        assertEquals("确定", confirm.getText().toString());
        BookTestSupport.click(confirm);
        // Only after confirmation does the package show in the form's row.
        assertEquals("800元/3个月", ((TextView) form.findViewById(R.id.tv_appointment_number)).getText().toString());
        BookTestSupport.click(form.findViewById(R.id.patient_information_rl));
        // The patient picker's answer is given by hand: isempty false, with a name and an archive
        // number.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("isempty", false).putExtra("patientName", "张三").putExtra("archives_number", "A21"));
        ((EditText) form.findViewById(R.id.text_et)).setText("每周量血压");
        BookTestSupport.click(form.findViewById(R.id.next_btn));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        BookTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        // payString carries the confirmed package's price, 800 from "800元/3个月".
        assertEquals("800", shadowOf(form).getNextStartedActivity().getStringExtra("payString"));
    }

    /** J29 elderly care opened after the login, which hands the product page's intent on inside "intent". */
    @Test
    public void elderlyCareOpensFromTheIntentTheLoginHandsOn() throws Exception {
        HotServiceData.DataEntity hot = new HotServiceData.DataEntity();
        hot.setRoleCode("001");
        hot.setServiceName("居家养老");
        // The product page's intent is nested under "intent", the same way the login forwards it.
        HomeETWriteInfoActivity form = Robolectric.buildActivity(HomeETWriteInfoActivity.class,
                new Intent().putExtra("intent", new Intent().putExtra("HotServiceItem", hot))).setup().get();
        // The action bar title comes from the nested entity's service name.
        assertEquals("居家养老", form.getSupportActionBar().getTitle().toString());
    }

    /** A hot service with no form of its own (overseas expert) names none, even after one that has a form. */
    @Test
    public void hotServiceWithoutAFormNamesNone() throws Exception {
        // A bare BaseActivity gives the factory something to start activities from.
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HotServiceData.DataEntity hot = new HotServiceData.DataEntity();
        hot.setRoleCode("001");
        hot.setFirSvCode("003");
        // Role 001 with first service 003 names AppointmentChineseMedicineTherapy in the className
        // extra.
        MGMakeAppoimentActivityFactory.startActivity(home, hot);
        assertEquals(AppointmentChineseMedicineTherapy.class.getName(), shadowOf(home).getNextStartedActivity().getStringExtra("className"));
        hot.setRoleCode("007");
        // Only the role changes, to 007; getNextStartedActivity removed the first intent, so this
        // reads the second start.
        MGMakeAppoimentActivityFactory.startActivity(home, hot);
        assertFalse(shadowOf(home).getNextStartedActivity().hasExtra("className"));
    }

    /** J31/J33/J34: the examination, genetic and yin-yang forms' time control says what it opens, the time picker. */
    @Test
    public void visitTimeControlOpensThePicker() throws Exception {
        // All three forms are opened through filled, so each has its default address and patient
        // before its time control is checked.
        for (Activity form : new Activity[] {filled(TzMedicallyExamineWriteInfoActivity.class, serviceItem("014", "体检")),
                filled(GeneticWriteInfoActivity.class, serviceItem("049", "基因检测")), filled(YingYangWriteInfoActivity.class, yinYang())}) {
            TextView time = form.findViewById(R.id.medicallyexam_time_rl);
            assertEquals("选择上门时间", time.getText().toString());
            BookTestSupport.click(time);
            // The tap has to start AppointmentTimeSelectActivity.
            assertEquals(AppointmentTimeSelectActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** J31 examination and J30 check-up: each booking goes to payment with the order the backend made for it. */
    @Test
    public void examinationAndCheckupGoToPaymentWithTheirOrders() throws Exception {
        TzMedicallyExamineWriteInfoActivity exam = filled(TzMedicallyExamineWriteInfoActivity.class, serviceItem("014", "体检"));
        BookTestSupport.click(exam.findViewById(R.id.medicallyexam_time_rl));
        // The time picker's answer is given by hand: a display time and a start and end one hour
        // apart.
        shadowOf(exam).receiveResult(shadowOf(exam).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("time", "12-20 09:00").putExtra("startTime", "2026-12-20 09:00:00").putExtra("endTime", "2026-12-20 10:00:00"));
        ((CheckBox) exam.findViewById(R.id.register_cb_agreement)).setChecked(true);
        BookTestSupport.click(exam.findViewById(R.id.next_btn));
        BookTestSupport.await(() -> shadowOf(exam).peekNextStartedActivity() != null);
        // O20300601003 is the order id the backend returns for the examination booking.
        assertEquals("O20300601003", shadowOf(exam).getNextStartedActivity().getStringExtra("ORDERID"));

        // The check-up form does not show the default address and patient, so it is opened
        // directly and its fields are typed in.
        HealthCheckupWriteInfoActivity checkup = Robolectric.buildActivity(HealthCheckupWriteInfoActivity.class, serviceItem("014", "健康体检")).setup().get();
        ((EditText) checkup.findViewById(R.id.checkup_writeinfo_nameet)).setText("张三");
        ((EditText) checkup.findViewById(R.id.checkup_writeinfo_identityet)).setText("110101197901010011");
        ((EditText) checkup.findViewById(R.id.checkup_writeinfo_phoneet)).setText("13800000000");
        BookTestSupport.click(checkup.findViewById(R.id.checkup_writeinfo_commitbtn));
        BookTestSupport.await(() -> shadowOf(checkup).peekNextStartedActivity() != null);
        // The check-up gets a different order id, O20300601004.
        assertEquals("O20300601004", shadowOf(checkup).getNextStartedActivity().getStringExtra("ORDERID"));
    }

    /** The examination form keeps its first person when the second person's picker, left before its list shows, answers empty. */
    @Test
    public void examinationKeepsTheFirstPersonWhenTheSecondPickIsLeft() throws Exception {
        TzMedicallyExamineWriteInfoActivity exam = filled(TzMedicallyExamineWriteInfoActivity.class, serviceItem("014", "体检"));
        TextView first = exam.findViewById(R.id.patient_tv_who);
        // The first person's row text is kept so it can be compared after the second pick.
        String shown = first.getText().toString();
        BookTestSupport.click(exam.findViewById(R.id.patient_information_ll_two));
        // isempty true is what the picker returns when it is left before its list shows.
        shadowOf(exam).receiveResult(shadowOf(exam).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("isempty", true));
        assertEquals(shown, first.getText().toString());
    }

    /**
     * Builds the intent MGMakeAppoimentActivityFactory makes for yin-yang balance, role 012 and
     * service 001.
     */
    private static Intent yinYang() {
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
        // The page intent goes under "intent", with serviceCode also at the top level, the way the
        // next-step page forwards it.
        return new Intent().putExtra("intent", page).putExtra("serviceCode", "001");
    }

    /** J34 yin-yang balance service (role 012): MGMakeAppoimentActivityFactory's page intent, forwarded by the next-step page. */
    @Test
    public void yinYangFormAsksForTheVisitTime() throws Exception {
        assertEquals("请选择上门时间", stopsWith(YingYangWriteInfoActivity.class, yinYang()));
    }

    /** J33 genetic test (code 049): the service item travels as ServiceProductionActivity puts it; an order of it opens in its detail. */
    @Test
    public void geneticFormAsksForTheVisitTime() throws Exception {
        assertEquals("请选择上门时间", stopsWith(GeneticWriteInfoActivity.class, serviceItem("049", "基因检测")));
        // Its consent notice shows only when asked for, with the backend's text.
        Activity form = filled(GeneticWriteInfoActivity.class, serviceItem("049", "基因检测"));
        // The consent notice starts hidden.
        assertEquals(View.GONE, form.findViewById(R.id.notice_rl).getVisibility());
        BookTestSupport.click(form.findViewById(R.id.notice_tv));
        assertEquals(View.VISIBLE, form.findViewById(R.id.notice_rl).getVisibility());
        TextView title = form.findViewById(R.id.notice_title_tv);
        // The notice title arrives from the backend after the tap, so the test waits for some text
        // first.
        BookTestSupport.await(() -> title.length() > 0);
        assertEquals("基因检测知情同意书", title.getText().toString());

        // Its order opens in the genetic order detail, as the order list opens it.
        Activity detail = Robolectric.buildActivity(TzGeneticOrderDetailsActivity.class,
                new Intent().putExtra("orderid", "O1001").putExtra("isInstitutionFlag", "0")).setup().get();
        TextView orderId = detail.findViewById(R.id.tv_order_id);
        BookTestSupport.await(() -> orderId.getText().length() > 0);
        // The order id shows with its prefix once the backend has answered.
        assertEquals("预约号 O1001", orderId.getText().toString());
        assertEquals("静脉采血120.00元/次", ((TextView) detail.findViewById(R.id.tv_order_name)).getText().toString());
    }

    /** J33 genetic order detail of an order with a start time but no end time is still filled in to its end. */
    @Test
    public void geneticDetailWithoutEndTimeIsFilledIn() throws Exception {
        // Removing that text pair from the sample order JSON leaves an order with a
        // serviceTimeEnd-free detail, so it has a start time and no end time.
        BookTestSupport.orderAs("\"serviceTimeEnd\": \"2026-12-20 11:00\", ", "");
        try {
            TzGeneticOrderDetailsActivity detail = Robolectric.buildActivity(TzGeneticOrderDetailsActivity.class,
                    new Intent().putExtra("orderid", "O1001").putExtra("isInstitutionFlag", "0")).setup().get();
            TextView orderId = detail.findViewById(R.id.tv_order_id);
            // Waiting for the order id means the detail has been filled in; the view checked below
            // is read only after that.
            BookTestSupport.await(() -> orderId.getText().length() > 0);
            assertEquals(View.GONE, detail.physicalRl.getVisibility()); // order status "0" has no examination progress
        } finally {
            // unpaid puts the backend back on the sample data for later tests.
            BookTestSupport.unpaid();
        }
    }

    /** J33 genetic test: the postage row shows the added service the backend offers for posting the results. */
    @Test
    public void geneticFormShowsThePostage() throws Exception {
        Activity form = filled(GeneticWriteInfoActivity.class, serviceItem("049", "基因检测"));
        TextView postage = form.findViewById(R.id.medicallyexam_postmoney_tv);
        // The postage comes from a separate backend answer, so the test waits for some text first.
        BookTestSupport.await(() -> postage.length() > 0);
        assertEquals("500元", postage.getText().toString());
    }

    /**
     * J28 caregiver booking (role 004) wants the need described; the picked time lasts the weeks the counter
     * shows (from 1), and the booked order opens.
     */
    @Test
    public void caregiverFormAsksForTheNeedThenBooksForTheWeeksCounted() throws Exception {
        // With the defaults filled and nothing typed, next stops at the need description.
        assertEquals("请填写需求描述", stopsWith(HugongAppointNewActivity.class, fromProductPage("004", "001")));
        // A fresh form is used so the booking starts from a clean state.
        HugongAppointNewActivity form = Robolectric.buildActivity(HugongAppointNewActivity.class, fromProductPage("004", "001")).setup().get();
        final TextView address = form.findViewById(R.id.my_address_detail);
        final TextView patient = form.findViewById(R.id.patient_tv_who);
        BookTestSupport.await(() -> address.getText().toString().contains("建国路") && patient.getText().toString().contains("张三"));
        ((EditText) form.findViewById(R.id.text_et)).setText("夜间陪护");
        // The plus tap raises the week counter from 1 to 2.
        BookTestSupport.click(form.findViewById(R.id.zhouqi_jia_tv));
        assertEquals("2", ((TextView) form.findViewById(R.id.zhouqi_num_tv)).getText().toString());
        BookTestSupport.click(form.findViewById(R.id.service_tv_time));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("time", "12-20 08:00").putExtra("startTime", "2026-12-20 08:00:00").putExtra("endTime", "2026-12-20 20:00:00"));
        // The end is the picked end plus the counted weeks: 2026-12-20 20:00:00 plus 2 weeks, or
        // 14 days, gives 2027-01-03 20:00:00.
        assertEquals("2027-01-03 20:00:00", form.orderInfoData.getServiceTimeEnd());

        // Next opens a confirmation dialog, and its right button confirms the booking.
        BookTestSupport.click(form.findViewById(R.id.next_btn));
        BookTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        // The payment result dialog shows only after the backend answers, so the test waits for
        // its title view to exist.
        BookTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.paymentresultdialog_tv_title) != null);
        // Its right button starts the order screen.
        BookTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_right));
        Intent toOrder = shadowOf(form).getNextStartedActivity();
        assertEquals(HyOrderNewActivity.class.getName(), toOrder.getComponent().getClassName());
        HyOrderNewActivity order = Robolectric.buildActivity(HyOrderNewActivity.class, toOrder).setup().get();
        LoggedIn.settle(1500);
        // After LoggedIn.settle(1500) lets the order screen load, it must still be open.
        assertFalse(order.isFinishing());
    }
}
