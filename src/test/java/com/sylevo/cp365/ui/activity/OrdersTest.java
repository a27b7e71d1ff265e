/*
 * Robolectric tests of the order list and the detail screens it opens, with a @Before login
 * through BookTestSupport for every test. Most tests open a screen for order O1001, wait with
 * BookTestSupport.await until a loaded field or text appears, then check texts and visibility.
 * Tests that change the order's state use BookTestSupport.paid or orderAs, or set a backend data
 * path, and call BookTestSupport.unpaid in a finally block; the test that stops BackendStandIn
 * starts it again there. The last two tests bind one Gson-parsed entry through an adapter's
 * onCreateViewHolder and onBindViewHolder, with no activity involved.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.LaunchChain;
import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyOrderRecyclerViewAdapterNew;
import com.sylevo.cp365.adapter.MyOrderRecyclerViewAdapterTwentyTow;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.service.MusicNewService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J39: the personal centre's "more orders" opens the list; a tapped order, or an order notification, opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen opened below starts with a logged-in user.
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listShowsOrdersAndOpensTheDetail() throws Exception {
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class,
                MyOrderListActivity.getOrderListIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // The order list lives in the ViewPager's pages, so it is looked up only after the pager
        // has its adapter.
        BookTestSupport.await(() -> ((ViewPager) list.findViewById(R.id.my_order_viewpager)).getAdapter() != null);
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        // Position 0 is the unpaid order O1001, position 1 the cancelled O1002, and position 2 a
        // nurse order.
        assertEquals(3, rv.getAdapter().getItemCount());

        rv.measure(0, 0);
        // The layout is tall enough that all three rows get view holders for the clicks below.
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        BookTestSupport.await(() -> detail.data != null);
        assertEquals("O1001", ((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Each click records a fresh intent, and getNextStartedActivity takes them in order.
        OrderDetailActivity cancelled = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        BookTestSupport.await(() -> cancelled.data != null);
        assertEquals("O1002", ((TextView) cancelled.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("已取消", ((TextView) cancelled.findViewById(R.id.order_detail_status)).getText().toString());
        assertEquals(View.GONE, cancelled.findViewById(R.id.right_ll).getVisibility()); // nothing to pay on a cancelled order

        // A nurse order opens its progress.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The nurse order at position 2 opens the progress screen rather than OrderDetailActivity.
        NurseServiceScheduleActivity progress = Robolectric.buildActivity(NurseServiceScheduleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView state = progress.findViewById(R.id.tv_order_state);
        BookTestSupport.await(() -> state.getText().length() > 0);
        assertEquals("已过期", state.getText().toString());
        assertEquals("居家护理", ((TextView) progress.findViewById(R.id.tn_service_name)).getText().toString());
    }

    /** A nurse order's progress bar is blue for the part done: a quarter of the visits, a quarter of the bar. */
    @Test
    public void nurseProgressBarIsBlueForThePartDone() throws Exception {
        // The src/test/backend-progress directory is listed with SAMPLE_DATA, and BackendStandIn
        // is restarted so its answers can come from there.
        System.setProperty("cp365.backend.data", "src/test/backend-progress" + File.pathSeparator + com.sylevo.cp365.backend.BackendStandIn.SAMPLE_DATA);
        com.sylevo.cp365.backend.BackendStandIn.start();
        try {
            NurseServiceScheduleActivity progress = Robolectric.buildActivity(NurseServiceScheduleActivity.class,
                    new Intent().putExtra("orderid", "O1001").putExtra("roleType", "002")).setup().get();
            TextView point = progress.findViewById(R.id.tv_progress_state);
            BookTestSupport.await(() -> point.getText().length() > 0);
            assertEquals("1/4", point.getText().toString());
            View screen = progress.getWindow().getDecorView();
            // The decor view is measured at an exact 1080×1920, so the bar's blue and grey parts
            // get real widths.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            View blue = progress.findViewById(R.id.view_blue), grey = progress.findViewById(R.id.view_gery);
            assertEquals(grey.getHeight(), blue.getHeight());
            // Worked example: if the bar is 800 wide, blue is 200 and grey 600, and 200 + 600 =
            // 800 = 4 × 200. That is one quarter, matching the "1/4" shown.
            assertEquals(blue.getWidth() + grey.getWidth(), 4 * blue.getWidth());
        } finally {
            BookTestSupport.unpaid();
        }
    }

    /** An order list that meets a network error says so. */
    @Test
    public void listMeetingANetworkErrorSaysSo() throws Exception {
        // start() returns the instance, which is stopped at once, so requests to it fail.
        com.sylevo.cp365.backend.BackendStandIn.start().stop(); // its address now refuses
        try {
            MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class,
                    MyOrderListActivity.getOrderListIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
            BookTestSupport.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(list.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
        } finally {
            // Started again even if the test fails, so later tests have a backend that answers.
            com.sylevo.cp365.backend.BackendStandIn.start();
        }
    }

    @Test
    public void nurseOrderProgressWithoutServiceCodeOpensTheNurseDetail() throws Exception {
        NurseServiceScheduleActivity progress = Robolectric.buildActivity(NurseServiceScheduleActivity.class,
                new Intent().putExtra("orderid", "O1001").putExtra("roleType", "002")).setup().get();
        BookTestSupport.click(progress.findViewById(R.id.tv_go_detail));
        // Without a service code extra, the detail button must open NurseOrderDetailActivity.
        assertEquals(NurseOrderDetailActivity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
    }

    /** J39/J40: an unpaid order's detail names its state, shows the price once in yuan and hands the bare amount to payment, offering no rating, tip or message; once paid it offers no payment. */
    @Test
    public void unpaidOrderDetailOffersPayment() throws Exception {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
        BookTestSupport.await(() -> detail.data != null);
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.order_detail_status)).getText().toString());
        // The fee is shown once, as "120元". The line below checks that no rating button, tip icon
        // or "私信" text is on screen.
        assertEquals("120元", ((TextView) detail.findViewById(R.id.service_fee_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_ll).getVisibility());
        assertFalse(detail.findViewById(R.id.center_btn).isShown() || detail.findViewById(R.id.reward).isShown() || LaunchChain.visibleTexts(detail).contains("私信"));

        BookTestSupport.click(detail.findViewById(R.id.right_btn));
        // The payment screen is built from the intent the pay button started, so it shows the
        // amount that intent carried.
        TzOrderPaymentActivity pay = Robolectric.buildActivity(TzOrderPaymentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("￥100.00", ((TextView) pay.findViewById(R.id.tz_orderpay_needpay_tv)).getText().toString());

        // The escort order detail (role 019) adds 元 to the price as the order detail reads it.
        TzPzServiceOrderInfoActivity escort = Robolectric.buildActivity(TzPzServiceOrderInfoActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
        TextView fee = escort.findViewById(R.id.service_fee_tv);
        BookTestSupport.await(() -> fee.getText().length() > 0);
        assertEquals("120.00元", fee.getText().toString());

        // Switches the order to paid for the reload below; the finally block switches it back.
        BookTestSupport.paid();
        try {
            OrderDetailActivity paid = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
            BookTestSupport.await(() -> paid.data != null);
            assertEquals("待接单", ((TextView) paid.findViewById(R.id.order_detail_status)).getText().toString());
            assertEquals(View.GONE, paid.findViewById(R.id.right_ll).getVisibility());
        } finally {
            BookTestSupport.unpaid();
        }
    }

    /** J29: the elderly-care order detail shows its nurse only once served, and its insurance links once. */
    @Test
    public void elderlyCareDetailShowsTheNurseOnceServed() throws Exception {
        HomeEtOrderDetailsActivity unpaid = Robolectric.buildActivity(HomeEtOrderDetailsActivity.class, new Intent().putExtra("orderId", "O1001")).setup().get();
        BookTestSupport.await(() -> unpaid.orderDetailStatus.getText().length() > 0);
        assertFalse(LaunchChain.visibleTexts(unpaid).contains("李护士"));
        // Rewrites fields of the order reply so O1001 reads as served, with insurance and payment
        // fields set, before a second detail screen loads it.
        BookTestSupport.orderAs("\"orderStatus\": \"0\"", "\"orderStatus\": \"2\", \"insuranceType\": \"1\", \"insuranceStatus\": \"0\"",
                "\"payStatus\": \"-1\"", "\"payStatus\": \"0\"", "\"prizeStatus\": \"0\"", "\"prizeStatus\": \"1\"");
        try {
            HomeEtOrderDetailsActivity served = Robolectric.buildActivity(HomeEtOrderDetailsActivity.class, new Intent().putExtra("orderId", "O1001")).setup().get();
            BookTestSupport.await(() -> served.orderDetailStatus.getText().length() > 0);
            List<String> texts = LaunchChain.visibleTexts(served);
            assertEquals("已服务", served.orderDetailStatus.getText().toString());
            assertTrue(texts.contains("李护士") && texts.contains("私信"));
            // Collections.frequency counts the insurance link text, which must appear exactly
            // once.
            assertEquals(1, Collections.frequency(texts, "人保保险说明"));
        } finally {
            BookTestSupport.unpaid();
        }
    }

    /** A tip of only "." is refused with the amount hint; it used to crash the elderly-care detail. */
    @Test
    public void elderlyCareTipOfOnlyAPointIsRefused() throws Exception {
        HomeEtOrderDetailsActivity detail = Robolectric.buildActivity(HomeEtOrderDetailsActivity.class, new Intent().putExtra("orderId", "O1001")).setup().get();
        BookTestSupport.await(() -> detail.orderDetailStatus.getText().length() > 0);
        detail.imgReward.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.pay_ev_money)).setText(".");
        tip.findViewById(R.id.pay_tv_commit).performClick();
        assertEquals("请输入大于1元小于200元的金额", ShadowToast.getTextOfLatestToast());
    }

    /** J21: the escort order detail keeps the hospital's title, name and map link in the panel it binds, which it hides for home visits. */
    @Test
    public void escortDetailKeepsTheHospitalInItsPanel() throws Exception {
        TzPzServiceOrderInfoActivity escort = Robolectric.buildActivity(TzPzServiceOrderInfoActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
        BookTestSupport.await(() -> escort.tzPzorderinfoServiceNameTv.getText().length() > 0);
        // assertSame compares parents by identity: the hospital name and the map link must both
        // sit directly in the panel the activity binds.
        assertSame(escort.tzPzorderinfoHospitalnameLl, escort.tzPzorderinfoHospitalnameTv.getParent());
        assertSame(escort.tzPzorderinfoHospitalnameLl, escort.nursepzHospitalMapTv.getParent());
        // For this order the hospital title text stays hidden, as it does for home visits.
        assertFalse(LaunchChain.visibleTexts(escort).contains("陪诊医院"));
    }

    /** A finished escort order whose last session is not yet rated offers the rating beside the reward. */
    @Test
    public void finishedEscortOrderOffersRatingBesideTheReward() throws Exception {
        File records = new File("target/backend-order/getServiceRecord.json");
        records.getParentFile().mkdirs();
        // One service record with ISEVALUTION "0" stands for a session not yet rated. The file is
        // deleted in the finally block.
        Files.write(records.toPath(), "{\"code\":\"0000\",\"list\":[{\"ID\":1,\"ISEVALUTION\":\"0\"}]}".getBytes(StandardCharsets.UTF_8));
        // The order is made finished, with a reward to show and a first service time set.
        BookTestSupport.orderAs("\"orderStatus\": \"0\"", "\"orderStatus\": \"2\", \"accompanyInsure\": \"1\", \"reward\": {\"showReward\": \"1\"}, "
                + "\"serviceTimeStart1\": \"2026-12-02 10:00:00\", \"serviceTimeEnd1\": \"2026-12-02 12:00:00\"");
        try {
            TzPzServiceOrderInfoActivity escort = Robolectric.buildActivity(TzPzServiceOrderInfoActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
            // Both buttons are checked only after the status reads "待评价", so they have been set by
            // the loaded order.
            BookTestSupport.await(() -> escort.tzPzorderinfoOrderstatusTv.getText().toString().equals("待评价"));
            assertTrue(escort.tzPzorderinfoRightBtn.isShown() && escort.tzPzorderinfoMidBtn.isShown());
            assertEquals("去评价", escort.tzPzorderinfoRightBtn.getText().toString());
            assertEquals("打赏护士", escort.tzPzorderinfoMidBtn.getText().toString());
        } finally {
            records.delete();
            BookTestSupport.unpaid();
        }
    }

    /** A scanned order lists its service entries as the screen opens, each with its time. */
    @Test
    public void scannedOrderListsItsServiceEntries() throws Exception {
        Intent intent = new Intent().putExtra(TzScanOrderActivity.KEY_SCANORDERID, "O1001").putExtra(TzScanOrderActivity.KEY_SCANORDERDETAILS,
                new java.util.ArrayList<>(java.util.Arrays.asList(new Gson().fromJson("[{\"time\":\"第1次\",\"operateTime\":\"2026-12-02 10:00\"},"
                        + "{\"time\":\"第2次\",\"operateTime\":\"2026-12-03 10:00\"}]", com.sylevo.cp365.caibodata.ScanOrderData.DataBean.ServieListBean[].class))));
        org.robolectric.android.controller.ActivityController<TzScanOrderActivity> opening = Robolectric.buildActivity(TzScanOrderActivity.class, intent);
        java.lang.reflect.Field inflating = android.view.LayoutInflater.class.getDeclaredField("mConstructorArgs");
        // LayoutInflater.inflate synchronizes on its mConstructorArgs array. Holding that lock
        // while the screen opens keeps other threads from inflating into the same inflater.
        inflating.setAccessible(true);
        android.widget.LinearLayout rows;
        synchronized (inflating.get(android.view.LayoutInflater.from(opening.get()))) { // no other thread inflates while the screen opens
            rows = opening.setup().get().findViewById(R.id.scanorder_serlist_ll);
            // Two parsed entries must give exactly two rows as the screen opens.
            assertEquals(2, rows.getChildCount());
        }
        // The second row shows the second entry's label, so rows follow the list order.
        assertEquals("第2次", ((TextView) rows.getChildAt(1).findViewById(R.id.scanorder_listname_tv)).getText().toString());
    }

    /** The escort registration detail of an order with a start time but no end time still shows its patient. */
    @Test
    public void escortRegistrationWithoutEndTimeShowsItsPatient() throws Exception {
        // Rewrites the order reply so the end time is gone and a relationship is present, the case
        // this test needs.
        BookTestSupport.orderAs("\"serviceTimeEnd\": \"2026-12-20 11:00\"", "\"relationship\": \"本人\"");
        try {
            MGRegistrationOrderGreenActivity detail = Robolectric.buildActivity(MGRegistrationOrderGreenActivity.class, new Intent().putExtra("orderid", "O1001")).setup().get();
            // The patient line joins relationship, name, sex and age; the test waits for it and
            // then asserts it.
            BookTestSupport.await(() -> LaunchChain.visibleTexts(detail).contains("本人 张三 男 68岁"));
            assertTrue(LaunchChain.visibleTexts(detail).contains("本人 张三 男 68岁"));
        } finally {
            BookTestSupport.unpaid();
        }
    }

    @Test
    public void orderNotificationOpensTheOrderByItsRole() throws Exception {
        Intent pushed = new Intent().putExtra("message", "订单已接单").putExtra("title", "订单消息").putExtra("uri", "")
                .putExtra("formNotification", true).putExtra("orderId", "O1001").putExtra("orderType", "1");
        Intent music = new Intent(RuntimeEnvironment.getApplication(), MusicNewService.class);
        // MainActivity binds MusicNewService. Robolectric gets that service's onBind result
        // registered for the intent, so the bind connects.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(music, music.getComponent(),
                Robolectric.setupService(MusicNewService.class).onBind(music));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, pushed).setup().get();
        // peekNextStartedActivity does not consume the intent. The wait can therefore check it
        // repeatedly until the order detail is next, and getNextStartedActivity then takes it.
        BookTestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null
                && OrderDetailActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J39: an order with a service time but no start time is listed with its time row. */
    @Test
    public void orderWithoutStartTimeIsListed() {
        // Role 006 with a serviceTime but no start time is the case under test.
        AskListData.ListEntity order = new Gson().fromJson("{\"roleType\":\"006\",\"serviceTime\":\"每周两次\"}", AskListData.ListEntity.class);
        MyOrderRecyclerViewAdapterTwentyTow adapter = new MyOrderRecyclerViewAdapterTwentyTow(RuntimeEnvironment.getApplication(), Collections.singletonList(order), null);
        // The holder is created against a bare FrameLayout parent, and binding position 0 runs the
        // adapter's row logic directly.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.orderlist_time_ll).getVisibility());
    }

    /** J39: a date title row in the order list hides the order content. */
    @Test
    public void titleRowHidesTheOrderContent() {
        // isTitle true marks a date header row, which the adapter binds with the order content
        // hidden.
        AskListData.ListEntity title = new Gson().fromJson("{\"isTitle\":true,\"operateDate\":\"2026-01-01\"}", AskListData.ListEntity.class);
        MyOrderRecyclerViewAdapterNew adapter = new MyOrderRecyclerViewAdapterNew(RuntimeEnvironment.getApplication(), Collections.singletonList(title));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ordercontent).getVisibility());
    }
}
