/*
 * Loads one order's detail once in onCreate and fills the page from it. init applies the subclass
 * flags, requests the detail by order id, and on success stores the result in data and sets texts
 * and panel visibility from the status codes. The static helpers turn raw price and status values
 * into display text and decide whether payment is offered. The click handlers read data to open
 * follow-up screens, and most do nothing until the request has succeeded.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * The detail of the order named by the "orderid" extra, with its bottom actions. OrderDetailActivity
 * sets the flags in its constructor before onCreate and init run.
 */
public class MGCommonOrderDetailActivity extends BaseActivity {
    LinearLayout orderDetailWaittingforLl;
    TextView doctorDetailsTvName;
    TextView waitTips;
    TextView reason;
    LinearLayout ll_pingzheng;
    ImageView img_pingzheng;
    TextView tvCreateTime;
    TextView tvOrderId;
    TextView doctor_phone;
    TextView tvBaoxianDesc;
    LinearLayout ll_remain_time;
    LinearLayout ll_left;
    LinearLayout ll_center;
    LinearLayout ll_right;
    LinearLayout ll_nurse_info;
    ImageView iv_alarm;
    TextView tv_appointname;
    TextView tv_doctor_name;
    TextView nurse_haocaibao_tv;
    LinearLayout haocai_fee_ll;
    TextView haocai_fee_tv;
    TextView totalFeeTv;
    LinearLayout totalFeeLl;
    LinearLayout ll_ishas_tools;
    TextView tv_ishas_tool;
    TextView tv_ishas_medicine;
    LinearLayout ll_ishas_medicine;
    TextView tv_nurse_liucheng;
    ImageView huliHistoryImg;
    TextView orderDoorFee;
    TextView orderPaymentStatus;
    TextView orderDetailStatus;
    TextView tvUserName;
    TextView tvUserPhone;
    TextView tvUserAddress;
    TextView tvUserTime;
    TextView tvUserOrderforwho;
    LinearLayout order_DiseaseExplain_ll;
    LinearLayout ll_user_orderforwho;
    LinearLayout ll_coupons;
    LinearLayout ll_vip_discounts;
    LinearLayout ll_actually_amount;
    TextView tv_service_fee;
    TextView tv_coupons;
    TextView tv_discount;
    TextView tv_actually_amount;
    LinearLayout ll_rewardfee;
    TextView tv_rewardfee;
    LinearLayout sixinLl;
    TextView sixinNumTv;
    LinearLayout ll_bottom;
    LinearLayout yejianFeeLl;
    TextView yejianNameTv;
    TextView yejianFeeTv;
    TextView order_fee_type;
    LinearLayout ll_voicecontent;
    ImageView iv_order_toubao;
    TextView tv_service_number;
    LinearLayout ll_medical_certificate;
    ImageView cretificate_pic_one;
    ImageView cretificate_pic_tow;
    ImageView cretificate_pic_three;
    ImageView cretificate_pic_four;
    TextView mechaismTv;
    LinearLayout mechaismLl;
    TextView descTv;
    LinearLayout ll_disease;
    TextView tv_disease_tip;
    TextView tv_disease;
    LinearLayout llNursingHealth;
    LinearLayout llServiceType;
    TextView tvServiceType;
    LinearLayout help_tips_ll;
    LinearLayout help_tips_amount_ll;
    RelativeLayout rl_tip_money;
    RelativeLayout rl_order_detail;
    LinearLayout share_title_ll;
    Toolbar sharetoolbar;
    LinearLayout share_bottom_ll;
    LinearLayout share_qrcode_ll;
    TextView tv_remaint_time;    ImageView img_dail;
    ImageView img_nurse_home_page;
    LinearLayout ll_toubao;
    Button btn_left;
    Button btn_center;
    Button btn_right;
    Button btn_confirm;
    LinearLayout nurse_haocaibao_ll;
    LinearLayout huliHistoryLl;
    ImageView imgReward;
    FrameLayout sixinFl;
    RelativeLayout rl_service_number;
    View viewNursingHealth;
    ImageView iv_disease;
    TextView tv_share;
    /**
     * Read only by init, so a change after onCreate does not reach the certificate panel, the
     * insurance icon or the waiting tip.
     */
    protected boolean isCertificateVisible = true;
    protected boolean isShowInsurance = true;
    protected String mQiangYueTip = "";
    protected String reviewWorkflowUrl;
    /**
     * Order id from the "orderid" extra; sent with the detail request and passed on to the
     * payment, records and reports screens.
     */
    protected String orderid;
    /**
     * Null until the detail request returns the success code with data; it stays null on a failure
     * code or an error, and the handlers that need it check it first.
     */
    protected MakeAppointmentDetailData.DataEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_detail);
        getSupportActionBar().setTitle("订单详情");
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // orderid must be read before init, which sends it in the request; with no extra, the
        // request goes out with a null id.
        orderid = getIntent().getStringExtra("orderid");
        init();
    }

    public void init() {
        // The flag-driven parts are applied before the request, so they show even when loading
        // fails.
        ll_medical_certificate.setVisibility(isCertificateVisible ? View.VISIBLE : View.GONE);
        iv_order_toubao.setVisibility(isShowInsurance ? View.VISIBLE : View.GONE);
        waitTips.setText(mQiangYueTip);
        showDialog("加载中...");
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData detail) {
                closeDialog();
                // A non-success code or a missing data body shows the server's message and leaves
                // data null, so every detail text keeps its layout value.
                if (!"0000".equals(detail.getCode()) || detail.getData() == null) {
                    showToast(detail.getMessage());
                    return;
                }
                data = detail.getData();
                tvOrderId.setText(data.getOrderId());
                tvCreateTime.setText(data.getCreateTime());
                // Example: status "0" with pay status "-1" shows 待付款, while status "0" with any
                // other pay status shows 待接单.
                orderDetailStatus.setText(statusText(data.getOrderStatus(), data.getPayStatus(), data.getPrizeStatus()));
                tvUserName.setText(data.getUserName());
                tvUserPhone.setText(data.getMobile());
                tvUserAddress.setText(data.getAddress());
                tvUserTime.setText(data.getServiceTimeStart());
                tvServiceType.setText(data.getService());
                doctorDetailsTvName.setText(data.getServerUserName());
                tv_doctor_name.setText(data.getServerUserName());
                tv_service_fee.setText(priceText(data.getPrice()));
                tv_actually_amount.setText(priceText(data.getOnlyPrice()));
                // Unpaid orders ("-1") awaiting payment offer it on the right, not cancelled or expired
                // ones; the service line stays on the left.
                ll_right.setVisibility(awaitsPayment(data.getOrderStatus(), data.getPayStatus()) ? View.VISIBLE : View.GONE);
                // The waiting panel shows while StringUtil.checkNull reports no server user id,
                // and hides once one is set.
                orderDetailWaittingforLl.setVisibility(StringUtil.checkNull(data.getServerUserId()) ? View.VISIBLE : View.GONE);
                // As the other order details: the nurse's panel once a nurse serves the order (待服务, 已服务), rating once served.
                boolean served = "2".equals(data.getOrderStatus());
                // Example: status "1" with a server user shows the nurse panel only; status "2"
                // shows it and the center rating button; status "0" hides both.
                ll_nurse_info.setVisibility((served || "1".equals(data.getOrderStatus())) && !StringUtil.checkNull(data.getServerUserId()) ? View.VISIBLE : View.GONE);
                ll_center.setVisibility(served ? View.VISIBLE : View.GONE);
            }
        }, new ErrorAction(this));
    }

    /** A price as the server sends it ("240" or "240元"), shown in yuan once. */
    static String priceText(String price) {
        // Appends 元 only when the formatted text lacks it, so a value already carrying the unit is
        // not doubled.
        String shown = StringUtil.getPriceDisplayStr(price);
        return shown.contains("元") ? shown : shown + "元";
    }

    /** Unpaid and awaiting payment: the orders {@link #statusText} calls 待付款, while their pay status is unpaid. */
    static boolean awaitsPayment(String status, String payStatus) {
        // Example: pay status "-1" with status "0" or "4" gives true; status "3" or "-1" gives
        // false whatever the pay status, so cancelled and expired orders get no pay button.
        return "-1".equals(payStatus) && ("0".equals(status) || "4".equals(status));
    }

    /** Status codes as the other order details show them. */
    static String statusText(String status, String payStatus, String prizeStatus) {
        // String.valueOf turns a null status into "null", so the switch does not throw; it falls
        // to default and returns the null status itself.
        switch (String.valueOf(status)) {
            case "0": return "-1".equals(payStatus) ? "待付款" : "待接单";
            case "1": return "待服务";
            // A served order with an empty or "0" prize status shows 待评价; any other prize value
            // shows 已服务.
            case "2": return StringUtil.checkNull(prizeStatus) || "0".equals(prizeStatus) ? "待评价" : "已服务";
            case "3": return "已取消";
            case "-1": return "已过期";
            case "4": return "待付款";
            case "7": return "人工取消";
            default: return status;
        }
    }

    void clickHotLine() {
        if (data != null) {
            // Hands both the customer's and the server user's mobile to the dial dialog along with
            // the order id; before the detail loads, the tap does nothing.
            showDailDialog(data.getMobile(), data.getServerUserMobile(), orderid);
        }
    }

    void clickServicedail() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
        // so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")));
    }

    void clickLeftBtn() {
        // The left button dials the same fixed service line.
        clickServicedail();
    }

    void clickCenterBtn() {
        // Guarded because friendInfo reads data without checking it.
        if (data == null) return;
        Intent intent = new Intent(this, EvaluationActivity.class);
        intent.putExtra("friendInfo", friendInfo());
        startActivity(intent);
    }

    void clickRightBtn() {
        if (data == null) return;
        // Pays the order's only-price amount for this order id, carrying its role and service
        // codes to the payment screen.
        startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(this, data.getOnlyPrice(), orderid, data.getRoleType(), data.getServiceCode(), data.getSubServiceCode(), "1", false));
    }

    void clickConfirmServiceBtn() {
        goToServiceRecord();
    }

    void goNurseHomePage() {
        if (data == null) return;
        Intent intent = new Intent(this, NurseHomePageActivity.class);
        intent.putExtra("nurseId", data.getServerUserId());
        startActivity(intent);
    }

    /**
     * Toggles the insurance description open and shut on each tap.
     */
    void clickToBaoxianDesc() {
        tvBaoxianDesc.setVisibility(tvBaoxianDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Each tap toggles the consumables fee row; no request is made.
     */
    void goHaoCaiDetails() {
        haocai_fee_ll.setVisibility(haocai_fee_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void jumpToHuliHistory() {
        goToServiceRecord();
    }

    void reward() {
        if (data == null) return;
        Intent intent = new Intent(this, RewardActivity.class);
        intent.putExtra("friendInfo", friendInfo());
        startActivity(intent);
    }

    void jumpToSiXin() {
        if (data != null) {
            startTimChat(data.getServerUserId(), data.getServerUserName(), data.getServerUserHeadPicUrl());
        }
    }

    /**
     * The service record screen gets the order's times, id and role along with the nurse bundle;
     * like the other nurse screens, it waits for data.
     */
    void goToServiceRecord() {
        if (data == null) return;
        Intent intent = new Intent(this, NurseServiceRecordActivity.class);
        intent.putExtra("times", data.getTimes());
        intent.putExtra("orderid", orderid);
        intent.putExtra("roleCode", data.getRoleType());
        intent.putExtra("friendInfo", friendInfo());
        startActivity(intent);
    }

    void clickToShowDisease() {
        ll_disease.setVisibility(ll_disease.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void clickShare() {
        share_bottom_ll.setVisibility(share_bottom_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the tip panel; nothing in this class shows it again.
     */
    void tipConfirm(View v) {
        rl_tip_money.setVisibility(View.GONE);
    }

    void goToNursingReport() {
        // Opens even before the detail loads, with only the order id; the patient extras are added
        // once data is set.
        Intent intent = new Intent(this, NursingReportListActivity.class);
        intent.putExtra("orderId", orderid);
        if (data != null) {
            intent.putExtra("patientName", data.getUserName());
            intent.putExtra("patientId", data.getPatientId());
            intent.putExtra("patientSex", data.getPatientSex());
            intent.putExtra("patientAge", data.getPatientAge());
        }
        startActivity(intent);
    }

    void goToHealthRecords() {
        startActivity(new Intent(this, DossierUserInfoActivity.class));
    }

    /**
     * Precondition: data is non-null, and every caller checks it first. The server user id goes in
     * under both userId and nurseid, so readers of either key get the nurse.
     */
    private Bundle friendInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", data.getServerUserId());
        bundle.putString("nurseid", data.getServerUserId());
        bundle.putString("orderId", orderid);
        bundle.putString("headUrl", data.getServerUserHeadPicUrl());
        bundle.putString("userName", data.getServerUserName());
        bundle.putString("hospitalName", data.getServerUserHospital());
        bundle.putString("departmentName", data.getServerUserDepartment());
        bundle.putString("type", "1");
        bundle.putString("roleType", data.getRoleType());
        return bundle;
    }
}
