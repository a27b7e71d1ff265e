/*
 * Shows one appointment order, loaded by the "orderid" extra, and lets the user act on it
 * according to its status. getOrderDetail runs from onResume and from pull-to-refresh. It copies
 * the response into string fields, hides every status-dependent view, and then shows only what the
 * status code ("0", "1", "2", "-1", "3" or "7") calls for. onClick reads those fields and the
 * current button captions to decide which screen or request comes next. For orders whose
 * accompanyInsure is "1", getServiceRecord then runs asynchronously and may overwrite the status
 * text and the buttons. A payment countdown and an elapsed-service ticker redraw the tip area each
 * second until onDestroy cancels them.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.NurseServiceRecordData;
import com.sylevo.cp365.caibodata.OfferPriceNumber;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CallGuideDialog;
import com.sylevo.cp365.dialog.RewardConfirmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.MGNoSortHashTable;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

/**
 * Order state lives in plain fields overwritten by each successful detail response, so click
 * handlers act on whatever the most recent refresh delivered.
 */
public class TzPzServiceOrderInfoActivity extends BaseActivity {
    public static String ONLINE_SERVER = "http://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID";
    @Bind(R.id.tz_pzorderinfo_top_img)
    ImageView tzPzorderinfoTopImg;
    @Bind(R.id.tz_pzorderinfo_timetext_tv)
    TextView tzPzorderinfoTimeTv;
    @Bind(R.id.tz_pzorderinfo_orderid_tv)
    TextView tzPzorderinfoOrderidTv;
    @Bind(R.id.tz_pzorderinfo_tip_title_tv)
    TextView tzPzorderinfoTipTitleTv;
    @Bind(R.id.tz_pzorderinfo_confirm_time_tv)
    TextView tzPzorderinfoConfirmTimeTv;
    @Bind(R.id.tz_pzorderinfo_tip_content_tv)
    TextView tzPzorderinfoTipContentTv;
    @Bind(R.id.tz_pzorderinfo_tip_img)
    ImageView tzPzorderinfoTipImg;
    @Bind(R.id.tz_pzorderinfo_tip_ll)
    LinearLayout tzPzorderinfoTipLl;
    /**
     * After getOrderDetail's status branches run, the text of this label is read back to choose
     * its colour, so the exact captions written to it matter.
     */
    @Bind(R.id.tz_pzorderinfo_orderstatus_tv)
    TextView tzPzorderinfoOrderstatusTv;//预约状态
    @Bind(R.id.tz_pzorderinfo_confirm_time_ll)
    LinearLayout tzPzorderinfoConfirmTimeLl;

    @Bind(R.id.tz_pzorderinfo_service_name_tv)
    TextView tzPzorderinfoServiceNameTv;
    @Bind(R.id.tz_pzorderinfo_hospitalname_ll)
    LinearLayout tzPzorderinfoHospitalnameLl;
    @Bind(R.id.tz_pzorderinfo_hospitalname_tv)
    TextView tzPzorderinfoHospitalnameTv;
    TextView tzPzorderinfoHospitalTitleTv;

    @Bind(R.id.nursepz_hospital_map_tv)
    TextView nursepzHospitalMapTv;

    @Bind(R.id.tz_pzorderinfo_patientname_tv)
    TextView tzPzorderinfoPatientnameTv;
    @Bind(R.id.tz_pzorderinfo_patientidcard_tv)
    TextView tzPzorderinfoPatientidcardTv;
    @Bind(R.id.tz_pzorderinfo_dails_img)
    ImageView tzPzorderinfoDailsImg;
    @Bind(R.id.tz_pzorderinfo_patientphone_tv)
    TextView tzPzorderinfoPatientphoneTv;


    @Bind(R.id.tz_pzorderinfo_address_ll)
    LinearLayout tzPzorderinfoAddressLl;
    @Bind(R.id.tz_pzorderinfo_addressname_tv)
    TextView tzPzorderinfoAddressnameTv;

    @Bind(R.id.tz_pzorderinfo_department_tv)
    TextView tzPzorderinfoDepartmentTv;
    @Bind(R.id.tz_pzorderinfo_doctorname_ll)
    LinearLayout tzPzorderinfoDoctornameLl;
    @Bind(R.id.tz_pzorderinfo_doctorname_tv)
    TextView tzPzorderinfoDoctornameTv;
    @Bind(R.id.tz_pzorderinfo_diseasename_ll)
    LinearLayout tzPzorderinfoDiseasenameLl;
    @Bind(R.id.tz_pzorderinfo_diseasename_tv)
    TextView tzPzorderinfoDiseasenameTv;

    //订单详情
    @Bind(R.id.order_detail_sixin_fl)
    FrameLayout orderDetailSixinFl;
    @Bind(R.id.order_detail_sixin_num_tv)
    TextView orderDetailSixinNumTv;


    @Bind(R.id.tz_pzorderinfo_oldtime_tv)
    TextView tzPzorderinfoOldtimeTv;
    @Bind(R.id.tz_pzorderinfo_kefu_img)
    ImageView tzPzorderinfoKefuImg;

    @Bind(R.id.tz_pzorderinfo_sixin_ll)
    LinearLayout tzPzorderinfoSixinLl;

    @Bind(R.id.tz_pzorderinfo_remark_tv)
    TextView tzPzorderinfoRemarkTv;

    @Bind(R.id.tz_pzorderinfo_bottom_ll)
    LinearLayout tzPzorderinfoBottomLl;
    /**
     * The captions of the three bottom buttons double as state: onClick compares the text to
     * choose an action, so a caption must match one of the strings tested there exactly.
     */
    @Bind(R.id.tz_pzorderinfo_left_btn)
    Button tzPzorderinfoLeftBtn;
    @Bind(R.id.tz_pzorderinfo_mid_btn)
    Button tzPzorderinfoMidBtn;
    @Bind(R.id.tz_pzorderinfo_right_btn)
    Button tzPzorderinfoRightBtn;

    @Bind(R.id.tz_pzorderinfo_doctorinfo_rl)
    RelativeLayout tzPzorderinfoDoctorinfoRl;
    @Bind(R.id.tz_pzorderinfo_doctorinfo_view)
    View tzPzorderinfoDoctorinfoView;
    @Bind(R.id.tz_pzorderinfo_doctorinfo_name_tv)
    TextView tzPzorderinfoDoctorinfoNameTv;
    @Bind(R.id.tz_pzorderinfo_doctorinfo_phone_tv)
    TextView tzPzorderinfoDoctorinfoPhoneTv;

    @Bind(R.id.insurance_tip_ll)
    LinearLayout insuranceTipll;

    @Bind(R.id.insurance_tip_tv)
    TextView insuranceTipTv;

    @Bind(R.id.insurance_tip_view)
    View insuranceTipView;

    @Bind(R.id.tz_pzorderinfo_timeorder_rl)
    RelativeLayout tzPzorderinfoTimeorderRl;


    //费用信息
    @Bind(R.id.service_fee_tv)
    TextView serviceFeeTv;
    @Bind(R.id.coupons_tv)
    TextView couponsTv;
    @Bind(R.id.coupons_ll)
    LinearLayout couponsLl;
    @Bind(R.id.actually_amount_tv)
    TextView actuallyAmountTv;
    @Bind(R.id.actually_amount_ll)
    LinearLayout actuallyAmountLl;
    @Bind(R.id.tz_pzorderinfo_tip_liucheng_ll)
    LinearLayout tzPzorderinfoTipLiuchengLl;
    @Bind(R.id.tz_pzorderinfo_tip_liucheng_tv)
    TextView tzPzorderinfoTipLiuchengTv;

    /**
     * The per-second elapsed-time task scheduled on serverTimer; each call to startServerCountDown
     * cancels the current task and replaces it.
     */
    TimerTask serverTimerTask;
    /**
     * Display pattern for the original service time; spd below parses the server's "yyyy-MM-dd
     * HH:mm:ss" strings before they are reformatted with this one.
     */
    SimpleDateFormat spdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    SimpleDateFormat spd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Payment countdown started by updateTimeClone through startCountDown; onDestroy cancels it so
     * onFinish cannot trigger a refresh after the screen is gone.
     */
    CountDownTimer timer;
    /**
     * Number of planned visits as a string from the detail response; getServiceRecord and
     * confirmServiceComplete parse it with Integer.parseInt.
     */
    String times = "";
    /**
     * Set only inside updateTimeClone and not cleared anywhere in this class, so later refreshes
     * of an unpaid order do not start a second payment countdown.
     */
    private boolean hasGetTime = false;
    /**
     * True while the elapsed-service ticker runs. It keeps getOrderDetail from restarting the
     * ticker on every refresh, and it is cleared after a successful service confirmation so the
     * ticker can be set up again.
     */
    private boolean hasGetServerTime = false;
    /**
     * Formats the remaining payment time as minutes and seconds; the payment window is at most
     * 1800 seconds, so two minute digits are enough.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    String orderId = "";
    String userId = "";
    /**
     * The value "1" makes jumpToHome open MainActivity instead of only finishing; it is filled
     * from either of two intent extras.
     */
    String mfrom = "";
    private String price;
    private String payStatus;
    /**
     * Order status code from the server; its string value selects one branch of the status chain
     * in getOrderDetail and is re-read on every countdown tick.
     */
    private String morderstatus;
    private String ghHospitalRegFlow;
    private String orderDateTime;
    private String orderPayDateTime;
    private String headUrl;
    private String pzGhHospitalId = "";
    private String pzGhHospitalCityCode;
    String roleCode = "";
    /**
     * In the completed-order branch, an empty value or "0" leads to the evaluate button;
     * getServiceRecord instead compares it with "1".
     */
    private String mprizeStatus;
    private String mroletype;
    String m_userid = "";
    private String userName;
    private String title;
    private String hospitalName;
    private String departmentName;
    String pzName = "";
    String pzMobile = "";
    private String mservermobile;
    private String payPrice;
    private String mobile;
    /**
     * Only the value "1" shows the dial icon that calls the assigned nurse.
     */
    private String isPhoneVisible;
    private String messageFlag = "";
    private String experience = "";
    private String nativePlace = "";
    ImageView mRewardImg;
    LinearLayout ll_rewardfee;
    TextView tv_rewardfee;
    /**
     * Left empty until a response reports a reward total above zero. Empty selects the "打赏护士"
     * caption and non-empty selects "继续打赏", and a non-zero value also shows the reward fee row.
     */
    private String rewardTotal = "";
    RelativeLayout rl_service_number;
    TextView tv_service_number;
    View view_service_number;
    private RewardConfirmDialog rewardConfirmDialog;
    CallGuideDialog callGuideDialog;
    private MGNoSortHashTable cancelReasonList = null;
    private String cancelTip = "";
    private String isChangeDate;
    private String evaluateStatus;
    private String voucherSum;
    private String insuranceConsumPic;
    /**
     * Reward amount bounds, reloaded from settings each time the reward dialog is confirmed; see
     * getPriceMin and getPriceMax for the defaults.
     */
    private String minPrice = "";
    private String changeServiceDateMessage;
    AlarmDialog dialogComplete;
    AlarmDialog dialogNotice;
    private String lat = "";
    private String lon = "";
    private String address = "";
    private String chooseAddress = "";
    private String chooseAddressId = "";
    /**
     * The value "1" routes a dial tap through CallGuideDialog first; any other value calls
     * getSaveCall directly.
     */
    String isFirstCallStr = "1";
    private String serverUserIntroduction;
    /**
     * Server clock at response time. The elapsed-service counter starts from this value rather
     * than the device clock, so a wrong phone time does not skew it.
     */
    private String systemTime;
    private String service;
    private String serviceCode;
    private String subService;
    private String startTimes;
    private String endTimes;
    private String pzNurseId;
    /**
     * A non-empty value blocks the cancel flow in onClick and is shown as a toast in its place.
     */
    private String humanCancel;
    /**
     * The value "1" marks an order tracked visit by visit. It shows the service-count row and
     * hands button choices over to getServiceRecord.
     */
    private String accompanyInsure;
    private String accompanyInsureTip;
    /**
     * Only "1" shows the mid reward button in the evaluate states.
     */
    private String showReward = "";
    private String maxPrice = "";

    /**
     * No request is made here; the first detail load happens in onResume, which the activity
     * lifecycle runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzpzservice_orderinfo);
        initData();
    }
    /**
     * Reads the order id and origin flags from the intent and the user id from the current
     * account, then wires toolbar navigation to jumpToHome and pull-down to getOrderDetail.
     */
    private void initData() {
        orderId = getIntent().getStringExtra("orderid");
        if (getIntent().hasExtra("formappoint")) {
            mfrom = getIntent().getStringExtra("formappoint");
        }
        userId = CaiboApp.getInstance().getCurrentAccount().userId;
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToHome();
            }
        });
        // This extra is read after "formappoint", so when both are present its value is the one
        // kept in mfrom.
        if (getIntent().hasExtra("fromorderpayment")) {
            mfrom = getIntent().getStringExtra("fromorderpayment");
        }
        // checkCanDoRefresh defers to the library's default, so the pull gesture starts a refresh
        // only when the content is already scrolled to its top.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner started here is stopped by refreshComplete at the top of the success
                // callback.
                getOrderDetail();
            }
        });
    }
    /**
     * Re-fetching on every resume makes the screen show the new status after the user returns from
     * payment, evaluation, reward or cancellation screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }
    /**
     * Cancels the task, the Timer and the CountDownTimer so that no tick writes to the destroyed
     * views and no onFinish starts another request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serverTimerTask != null) {
            serverTimerTask.cancel();
        }
        if (serverTimer != null) {
            serverTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
    /**
     * Created lazily by startServerCountDown and reused for later tasks; only cancelled in
     * onDestroy.
     */
    private Timer serverTimer;
    /**
     * Elapsed service seconds. startServerCountDown shows it and the UI-thread half of each tick
     * adds one to it.
     */
    long nowSeconds = 0;
    long totalSeconds = 0;
    /**
     * Requests the order detail with flag "0". On code "0000" it copies the response into fields,
     * fills the fixed rows, resets every status view and then lets the status chain turn the
     * needed ones back on. Any other code only shows the server message as a toast.
     */
    private void getOrderDetail() {
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                // The refresh spinner is stopped before the code check, so it also stops when the
                // server returns an error code.
                mPtrFrameLayout.refreshComplete();
                if (makeAppointmentDetailData.getCode().equals("0000")) {
                    cancelTip = makeAppointmentDetailData.getData().getCanceltips();
                    headUrl = makeAppointmentDetailData.getData().getServerUserHeadPicUrl();
                    pzGhHospitalId = makeAppointmentDetailData.getData().getPzGhHospitalId();
                    pzGhHospitalCityCode = makeAppointmentDetailData.getData().getPzGhHospitalCityCode();
                    morderstatus = makeAppointmentDetailData.getData().getOrderStatus();
                    roleCode = makeAppointmentDetailData.getData().getRoleType();
                    mprizeStatus = makeAppointmentDetailData.getData().getPrizeStatus();
                    mservermobile = makeAppointmentDetailData.getData().getServerUserMobile();
                    mobile = makeAppointmentDetailData.getData().getMobile();
                    orderDateTime = makeAppointmentDetailData.getData().getCreateTime();
                    service = makeAppointmentDetailData.getData().getService();
                    serviceCode = makeAppointmentDetailData.getData().getServiceCode();
                    subService = makeAppointmentDetailData.getData().getSubService();
                    orderPayDateTime = makeAppointmentDetailData.getData().getScrambleDate();
                    isPhoneVisible = makeAppointmentDetailData.getData().getCommunicateFlag();
                    messageFlag = makeAppointmentDetailData.getData().getMessageFlag();
                    ghHospitalRegFlow = makeAppointmentDetailData.getData().getGhHospitalRegFlow();
                    isChangeDate = makeAppointmentDetailData.getData().getIsChangeDate();
                    payStatus = makeAppointmentDetailData.getData().getPayStatus();
                    // Keeps the text before the first space of the create time, which is the date
                    // part of a "yyyy-MM-dd HH:mm:ss" string; a value with no space is shown
                    // whole.
                    tzPzorderinfoTimeTv.setText("发布时间 " + makeAppointmentDetailData.getData().getCreateTime().split(" ")[0]);
                    tzPzorderinfoOrderidTv.setText("预约号 " + makeAppointmentDetailData.getData().getOrderId());
                    isFirstCallStr = makeAppointmentDetailData.getData().getIsFirstCall();
                    // This text comes from local settings rather than the response;
                    // showConfirmDialog shows it when the time hint is tapped.
                    changeServiceDateMessage = CaiboSetting.getStringAttr(TzPzServiceOrderInfoActivity.this, "changedatemessage");
                    evaluateStatus = makeAppointmentDetailData.getData().getEvaluateStatus();
                    insuranceConsumPic = makeAppointmentDetailData.getData().getInsuranceConsumPic();
                    mroletype = makeAppointmentDetailData.getData().getRoleType();
                    voucherSum = makeAppointmentDetailData.getData().getVoucher_sum();
                    payPrice = makeAppointmentDetailData.getData().getPayPrice();
                    price = makeAppointmentDetailData.getData().getPrice();
                    systemTime = makeAppointmentDetailData.getData().getSysDate();
                    startTimes = makeAppointmentDetailData.getData().getServiceTimeStart1();
                    endTimes = makeAppointmentDetailData.getData().getServiceTimeEnd1();
                    lat = makeAppointmentDetailData.getData().getLatitude();
                    lon = makeAppointmentDetailData.getData().getLongitude();
                    address = makeAppointmentDetailData.getData().getPzGhHospital();
                    chooseAddress = makeAppointmentDetailData.getData().getAddress();
                    chooseAddressId = makeAppointmentDetailData.getData().getAddressId();
                    pzNurseId = makeAppointmentDetailData.getData().getServerUserId();
                    humanCancel = makeAppointmentDetailData.getData().getHumanCancel();
                    accompanyInsure = makeAppointmentDetailData.getData().getAccompanyInsure();
                    accompanyInsureTip = makeAppointmentDetailData.getData().getAccompanyInsureTip();
                    // Stored for getServiceRecord, confirmServiceComplete and the service-record
                    // screen, which all read the planned visit count from it.
                    times = makeAppointmentDetailData.getData().getTimes();

                    //上门地址
                    nursepzHospitalMapTv.setVisibility(View.GONE);
                    // isIndoorAddress returns true, so the address row is shown and gets an empty
                    // string when no chosen address came back.
                    if (isIndoorAddress()) {
                        tzPzorderinfoAddressLl.setVisibility(View.VISIBLE);
                        tzPzorderinfoAddressnameTv.setText(TextUtils.isEmpty(chooseAddress) ? "" : chooseAddress
                        );
                    } else {
                        tzPzorderinfoAddressLl.setVisibility(View.GONE);
                    }

                    // The reward total is adopted only when it is non-empty and parses above zero;
                    // "0" or "0.00" leaves rewardTotal as it was.
                    if (makeAppointmentDetailData.getData().getReward() != null && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getReward().getRewardTotal()) && Double
                            .parseDouble(makeAppointmentDetailData.getData().getReward().getRewardTotal()) > 0) {
                        //已打赏
                        rewardTotal = makeAppointmentDetailData.getData().getReward().getRewardTotal();
                    }
                    if (makeAppointmentDetailData.getData().getReward() != null && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getReward().getShowReward())) {
                        showReward = makeAppointmentDetailData.getData().getReward().getShowReward();
                    }

                    // With no service start time, or a status other than "1", any running
                    // elapsed-service task is cancelled so the tip title stops counting.
                    if (TextUtils.isEmpty(startTimes) || !morderstatus.equals("1")) {
                        if (null != serverTimerTask)
                            serverTimerTask.cancel();
                    }
                    // Prices are shown with two decimals through StringUtil plus the yuan sign; an
                    // empty price leaves the fee blank.
                    serviceFeeTv.setText(!TextUtils.isEmpty(price) ? StringUtil.getKeeTwoDecimalplaces(price) + "元" : "");
                    // The coupon and paid-amount rows appear only when the value is non-empty and
                    // its display string is not "0", so zero amounts hide the whole row.
                    if (!TextUtils.isEmpty(voucherSum) && !"0".equals(StringUtil.getPriceDisplayStr(voucherSum))) {
                        couponsTv.setText("-" + StringUtil.getKeeTwoDecimalplaces(voucherSum) + "元");
                        couponsLl.setVisibility(View.VISIBLE);
                    } else {
                        couponsLl.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(payPrice) && !"0".equals(StringUtil.getPriceDisplayStr(payPrice))) {
                        actuallyAmountTv.setText(StringUtil.getKeeTwoDecimalplaces(payPrice) + "元");
                        actuallyAmountLl.setVisibility(View.VISIBLE);
                    } else {
                        actuallyAmountLl.setVisibility(View.GONE);
                    }
                    // The reward fee row uses the same rule on rewardTotal, which stays empty
                    // unless a positive total arrived.
                    if (!TextUtils.isEmpty(rewardTotal) && !"0".equals(StringUtil.getPriceDisplayStr(rewardTotal))) {
                        tv_rewardfee.setText(StringUtil.getKeeTwoDecimalplaces(rewardTotal) + "元");
                        ll_rewardfee.setVisibility(View.VISIBLE);
                    } else {
                        ll_rewardfee.setVisibility(View.GONE);
                    }

                    // The registration-flow tip is cleared as well as hidden when absent, so no
                    // text from an earlier response stays behind.
                    if (!TextUtils.isEmpty(ghHospitalRegFlow)) {
                        tzPzorderinfoTipLiuchengTv.setText(ghHospitalRegFlow);
                        tzPzorderinfoTipLiuchengLl.setVisibility(View.VISIBLE);
                    } else {
                        tzPzorderinfoTipLiuchengTv.setText("");
                        tzPzorderinfoTipLiuchengLl.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDesc())) {
                        tzPzorderinfoRemarkTv.setText(makeAppointmentDetailData.getData().getDesc());
                    } else {
                        tzPzorderinfoRemarkTv.setText("");
                    }
                    // Normalised to an empty string so later use of the introduction never sees
                    // null.
                    serverUserIntroduction = makeAppointmentDetailData.getData().getServerUserIntroduction();
                    if (serverUserIntroduction == null) {
                        serverUserIntroduction = "";
                    }
                    // The server user id becomes the target of chat, rewards and the evaluation
                    // bundles built in onClick.
                    m_userid = makeAppointmentDetailData.getData().getServerUserId();
                    //根据不现的订单状态显示不同的界面
                    tzPzorderinfoDoctorinfoRl.setVisibility(View.GONE);
                    tzPzorderinfoDoctorinfoView.setVisibility(View.GONE);
                    if (morderstatus.equals("1") || morderstatus.equals("2")) {
                        userName = makeAppointmentDetailData.getData().getServerUserName();
                        title = makeAppointmentDetailData.getData().getServerUserProfessionName();
                        StringBuffer nurseHospitalNameBuffer = new StringBuffer();
                        // hospitalName and departmentName are only overwritten when the response
                        // value is non-empty, so otherwise they keep their earlier values for the
                        // bundles in onClick.
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHospital())) {
                            nurseHospitalNameBuffer = nurseHospitalNameBuffer.append(makeAppointmentDetailData.getData().getServerUserHospital());
                            hospitalName = makeAppointmentDetailData.getData().getServerUserHospital();
                        }
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserDepartment())) {
                            nurseHospitalNameBuffer = nurseHospitalNameBuffer.append("/" + makeAppointmentDetailData.getData().getServerUserDepartment());
                            departmentName = makeAppointmentDetailData.getData().getServerUserDepartment();
                        }
                        if (makeAppointmentDetailData.getData().getServerUserId().length() > 0) {//有护士接单

                            userName = makeAppointmentDetailData.getData().getServerUserName();
                            title = makeAppointmentDetailData.getData().getServerUserProfessionName();
                        }


                        // The nurse's phone number is masked through StringUtil.getReplaceString
                        // with the arguments 2 and 4 before it is displayed.
                        if(!StringUtil.checkNull(mservermobile) && !TextUtils.isEmpty(userName)) {
                            tzPzorderinfoDoctorinfoNameTv.setText("护士姓名    " + userName);
                            tzPzorderinfoDoctorinfoPhoneTv.setText("联系电话    " + StringUtil.getReplaceString(mservermobile, 2, 4));
                            tzPzorderinfoDoctorinfoRl.setVisibility(View.VISIBLE);
                            tzPzorderinfoDoctorinfoView.setVisibility(View.VISIBLE);
                        }
                    }

                    // This runs after the nurse block is decided, because the divider above the
                    // insurance tip is shown only when the nurse info row is visible.
                    if (!TextUtils.isEmpty(accompanyInsureTip)) {
                        insuranceTipll.setVisibility(View.VISIBLE);
                        insuranceTipTv.setText(accompanyInsureTip);
                        if (tzPzorderinfoDoctorinfoRl.getVisibility() == View.VISIBLE) {
                            insuranceTipView.setVisibility(View.VISIBLE);
                        } else {
                            insuranceTipView.setVisibility(View.GONE);
                        }
                    } else {
                        insuranceTipll.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(isPhoneVisible) && isPhoneVisible.equals("1")) {
                        tzPzorderinfoDailsImg.setVisibility(View.VISIBLE);
                    } else {
                        tzPzorderinfoDailsImg.setVisibility(View.GONE);
                    }


                    // Only an exact "0" hides the message row; any other value, including an empty
                    // one, shows it.
                    if (messageFlag.equals("0")) {
                        tzPzorderinfoSixinLl.setVisibility(View.GONE);
                    } else {
                        tzPzorderinfoSixinLl.setVisibility(View.VISIBLE);
                    }
                    // Builds the service title with the visit type in brackets. For example,
                    // service "A" with type "B" gives "A  【B】", and showDiffSizeString then styles
                    // the "A" part in #222222 at size 16.
                    StringBuffer servicewithhctypeBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())) {
                        servicewithhctypeBuffer.append(makeAppointmentDetailData.getData().getService());
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhType())) {
                        servicewithhctypeBuffer.append("  【" + makeAppointmentDetailData.getData().getPzGhType() + "】");
                    }
                    String servicewithhctypeStr = servicewithhctypeBuffer.toString();
                    // The buffer begins with the service name whenever that name is non-empty, so
                    // the plain-text branch is reached only when the service name is empty.
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService()) && servicewithhctypeStr.contains(makeAppointmentDetailData
                            .getData().getService())) {
                        tzPzorderinfoServiceNameTv.setText(StringUtil.showDiffSizeString(servicewithhctypeStr, makeAppointmentDetailData.getData()
                                .getService(), "#222222", 16));
                    } else {
                        tzPzorderinfoServiceNameTv.setText(servicewithhctypeStr);
                    }

                    tzPzorderinfoServiceNameTv.setVisibility(View.VISIBLE);

                    // isOnlyIndoorAddress returns true, so the hospital row stays hidden, and the
                    // map link stays hidden from the reset at the top of this block.
                    if (isOnlyIndoorAddress()) {//只有入户的时候
                        tzPzorderinfoHospitalnameLl.setVisibility(View.GONE);
                    } else {
                        tzPzorderinfoHospitalnameLl.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhHospital())) {
                            tzPzorderinfoHospitalnameTv.setText(makeAppointmentDetailData.getData().getPzGhHospital());
                        }
                        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                            nursepzHospitalMapTv.setVisibility(View.VISIBLE);
                        } else {
                            nursepzHospitalMapTv.setVisibility(View.GONE);
                        }
                    }

                    // Department parts arrive joined by "|" and are shown space-separated; for
                    // example "A|B" becomes "A B".
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDepartName())) {
                        tzPzorderinfoDepartmentTv.setText(makeAppointmentDetailData.getData().getDepartName().replace("|", " "));
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzDoctorName())) {
                        tzPzorderinfoDoctornameTv.setText(makeAppointmentDetailData.getData().getPzDoctorName());
                        tzPzorderinfoDoctornameLl.setVisibility(View.VISIBLE);
                    } else {
                        tzPzorderinfoDoctornameLl.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDiseaseName())) {
                        tzPzorderinfoDiseasenameTv.setText(makeAppointmentDetailData.getData().getDiseaseName());
                        tzPzorderinfoDiseasenameLl.setVisibility(View.VISIBLE);
                    } else {
                        tzPzorderinfoDiseasenameLl.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientIdCardNo())) {
                        tzPzorderinfoPatientidcardTv.setText(makeAppointmentDetailData.getData().getPatientIdCardNo());
                    }
                    // Builds the patient line from name, sex ("0" shows 男, anything else 女), age
                    // with 岁 when present, and relationship or 自己 when missing. For example, name
                    // "X", sex "1", age "30" and no relationship give "X  女  30岁  自己".
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientName())) {
                        tzPzorderinfoPatientnameTv.setText(makeAppointmentDetailData.getData().getPatientName() + "  " +
                                (makeAppointmentDetailData.getData().getPatientSex().equals("0") ? "男" : "女") + "  " +
                                (TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientAge()) ? "" : (makeAppointmentDetailData.getData().getPatientAge()
                                        + "岁  ")) + (TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship()) ? "自己" :
                                        makeAppointmentDetailData.getData().getRelationship()));
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getMobile())) {
                        tzPzorderinfoPatientphoneTv.setText(mobile);
                    }

                    // Reformats the original service start from spd to spdf; if parsing fails, the
                    // stack trace is printed and the label keeps its previous text.
                    try {
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart())) {
                            tzPzorderinfoOldtimeTv.setText(spdf.format(spd.parse(makeAppointmentDetailData.getData().getServiceTimeStart())));
                        } else {
                            tzPzorderinfoOldtimeTv.setText("");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Resets the tip area, the status label, all three buttons, the service-count
                    // row and the reward icon before the status chain runs, so no view from the
                    // previous status survives a refresh.
                    tzPzorderinfoTipLl.setVisibility(View.GONE);
                    tzPzorderinfoTopImg.setVisibility(View.GONE);
                    tzPzorderinfoTipTitleTv.setVisibility(View.GONE);
                    tzPzorderinfoTipContentTv.setVisibility(View.GONE);
                    tzPzorderinfoTipImg.setImageResource(R.drawable.icon_alarm_clock_light_grey);
                    tzPzorderinfoOrderstatusTv.setText("");
                    tzPzorderinfoConfirmTimeLl.setVisibility(View.GONE);
                    tzPzorderinfoBottomLl.setVisibility(View.GONE);
                    tzPzorderinfoLeftBtn.setText("");
                    tzPzorderinfoMidBtn.setText("");
                    tzPzorderinfoRightBtn.setText("");

                    tzPzorderinfoLeftBtn.setVisibility(View.GONE);
                    tzPzorderinfoMidBtn.setVisibility(View.GONE);
                    tzPzorderinfoRightBtn.setVisibility(View.GONE);
                    rl_service_number.setVisibility(View.GONE);
                    view_service_number.setVisibility(View.GONE);
                    mRewardImg.setVisibility(View.GONE);

                    // Status "0" splits on payStatus: "-1" shows the pay button and starts the
                    // payment countdown through updateTimeClone; any other value shows the waiting
                    // tip and the cancel button.
                    if (morderstatus.equals("0")) {//待接单
                        if (!TextUtils.isEmpty(payStatus) && payStatus.equals("-1")) {
                            updateTimeClone();
                            tzPzorderinfoOrderstatusTv.setText("待付款");
                            tzPzorderinfoRightBtn.setText("去支付");
                            tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                            tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                        } else {
                            tzPzorderinfoTipImg.setImageResource(R.drawable.icon_alarm_clock_light_green);
                            tzPzorderinfoTipTitleTv.setText("正在等待护士接单");
                            tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                            tzPzorderinfoTipLl.setVisibility(View.VISIBLE);
                            tzPzorderinfoOrderstatusTv.setText("待接单");
                            tzPzorderinfoLeftBtn.setText("取消预约");
                            tzPzorderinfoLeftBtn.setVisibility(View.VISIBLE);
                            tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                        }

                    } else if (morderstatus.equals("1")) {//待服务
                        tzPzorderinfoTipImg.setImageResource(R.drawable.icon_alarm_clock_light_green);
                        mRewardImg.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart1())) {
                            tzPzorderinfoOrderstatusTv.setText("服务中");
                            tzPzorderinfoRightBtn.setText("确认已服务");
                            tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                            tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                            tzPzorderinfoTipTitleTv.setText("");
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd1())) {
                                if (serverTimerTask != null) {
                                    serverTimerTask.cancel();
                                }
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                                try {
                                    long millionServerTimeStart = df.parse(startTimes).getTime();
                                    long millionServerTimeEnd = df.parse(endTimes).getTime();
                                    // Worked example: start and end 5415 seconds apart give
                                    // 5415/3600 = 1 hour, 1815/60 = 30 minutes and 1815%60 = 15
                                    // seconds, shown as "总服务时间:1小时30分15秒".
                                    if (millionServerTimeEnd >= millionServerTimeStart) {
                                        totalSeconds = (millionServerTimeEnd - millionServerTimeStart) / 1000;
                                        StringBuffer stringBuffer = new StringBuffer().append("总服务时间:").append((totalSeconds) / 3600 + "小时").append((totalSeconds % 3600) /
                                                60 + "分").append((totalSeconds % 3600) % 60 + "秒");

                                        tzPzorderinfoTipTitleTv.setText(stringBuffer.toString());
                                        tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {//正在计时中

                                // The counter starts from the server's sysDate minus the start,
                                // for example 3725 seconds, and no ticker starts if the server
                                // time is before the start. The flag stops a refresh from
                                // restarting it.
                                if (!hasGetServerTime) {
                                    try {
                                        long millionServerTimeStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTimes).getTime();
                                        long millionSystemTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(systemTime).getTime();
                                        if (millionSystemTime >= millionServerTimeStart) {
                                            nowSeconds = (millionSystemTime - millionServerTimeStart) / 1000;
                                            startServerCountDown();
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }
                        } else {//没有服务时间
                            // Without a service start time the order is only waiting, so only the
                            // status text and the tip are set and no timer is involved.
                            tzPzorderinfoOrderstatusTv.setText("待服务");
                            tzPzorderinfoTipTitleTv.setText("等待护士服务中");
                        }

                        tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);
                        // Visit-by-visit orders also show the service-count row; its count text is
                        // filled in later by getServiceRecord.
                        if (!TextUtils.isEmpty(accompanyInsure) && accompanyInsure.equals("1")) {//陪诊
                            rl_service_number.setVisibility(View.VISIBLE);
                            view_service_number.setVisibility(View.VISIBLE);
                        }

                    } else if (morderstatus.equals("-1")) {//过期

                        tzPzorderinfoOrderstatusTv.setText("已过期");
                        tzPzorderinfoTipTitleTv.setText("您的预约已过期");
                        tzPzorderinfoRightBtn.setText("再次预约");
                        tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                        tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                        tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);
                    } else if (morderstatus.equals("7")) {//人工取消

                        tzPzorderinfoOrderstatusTv.setText("人工取消");
                        tzPzorderinfoTipTitleTv.setText("您已取消预约");

                        tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);

                        tzPzorderinfoRightBtn.setText("再次预约");
                        tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                        tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                    } else if (morderstatus.equals("3")) {//已取消
                        tzPzorderinfoOrderstatusTv.setText("已取消");
                        tzPzorderinfoTipTitleTv.setText("您已取消预约");

                        tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);

                        tzPzorderinfoRightBtn.setText("再次预约");
                        tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                        tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);


                    } else if (morderstatus.equals("2")) {//已完成
                        if (!TextUtils.isEmpty(accompanyInsure) && accompanyInsure.equals("1")) {
                            rl_service_number.setVisibility(View.VISIBLE);
                            view_service_number.setVisibility(View.VISIBLE);
                        } else {
                            // Without visit tracking, a prize status that is neither empty nor "0"
                            // marks the order finished. Otherwise the evaluate button appears,
                            // with the mid reward button when showReward is "1".
                            if (!TextUtils.isEmpty(mprizeStatus) && !mprizeStatus.equals("0")) {
                                tzPzorderinfoOrderstatusTv.setText("已完成");
                            } else {//prizestatus为0，服务结束了没有评价
                                tzPzorderinfoOrderstatusTv.setText("待评价");
                                tzPzorderinfoRightBtn.setText("去评价");
                                tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(showReward) && showReward.equals("1")) {
                                    if (TextUtils.isEmpty(rewardTotal)) {
                                        tzPzorderinfoMidBtn.setText("打赏护士");
                                    } else {
                                        tzPzorderinfoMidBtn.setText("继续打赏");
                                    }
                                    tzPzorderinfoMidBtn.setVisibility(View.VISIBLE);
                                }

                                tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                            }

                            mRewardImg.setVisibility(View.VISIBLE);
                            try {
                                long millionServerTimeStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTimes).getTime();
                                long millionServerTimeEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTimes).getTime();
                                if (millionServerTimeEnd >= millionServerTimeStart) {
                                    totalSeconds = (millionServerTimeEnd - millionServerTimeStart) / 1000;
                                    StringBuffer stringBuffer = new StringBuffer().append("总服务时间:").append((totalSeconds) / 3600 + "小时").append((totalSeconds %
                                            3600) / 60 + "分").append((totalSeconds % 3600) % 60 + "秒");
                                    tzPzorderinfoTipTitleTv.setText(stringBuffer.toString());
                                    tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                                    tzPzorderinfoTipLl.setVisibility(View.VISIBLE);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // When a voucher picture exists, the left button becomes "查看凭证" in both
                        // completed branches; onClick opens the picture through
                        // jumpToCheckPingZheng.
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getInsuranceConsumPic())) {
                            tzPzorderinfoLeftBtn.setText("查看凭证");
                            tzPzorderinfoLeftBtn.setVisibility(View.VISIBLE);
                        }


                    }

                    // The colour is chosen from the final status text: the listed pending states
                    // use the orange resource and every other text uses text_153.
                    String status = tzPzorderinfoOrderstatusTv.getText().toString();
                    if (status.equals("待付款") || status.equals("待评估") || status.equals("待服务") || status.equals("退款中") || status.equals("陪诊中") || status
                            .equals("待接单") || status.equals("待确认")) {
                        tzPzorderinfoOrderstatusTv.setTextColor(getResources().getColor(R.color.otderlist_status_fc8224));
                    } else {
                        tzPzorderinfoOrderstatusTv.setTextColor(getResources().getColor(R.color.text_153));
                    }

                    // This runs after the status chain, so the records request finishes later and
                    // its captions replace the ones set above for visit-tracked orders.
                    if (!TextUtils.isEmpty(accompanyInsure) && accompanyInsure.equals("1")) {
                        isOnlyOneTime = true;
                        getServiceRecord();
                    }

                    // Asks the framework to rebuild the options menu so it can reflect the newly
                    // loaded order.
                    invalidateOptionsMenu();
                } else {
                    showToast(makeAppointmentDetailData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });

    }

    /**
     * Returns true for every call, which makes getOrderDetail show the home-visit address row.
     */
    private boolean isIndoorAddress() {
        return true;
    }

    /**
     * Returns true for every call, which makes getOrderDetail hide the hospital row and its map
     * link.
     */
    private boolean isOnlyIndoorAddress() {
        return true;
    }

    /**
     * When mfrom is "1", MainActivity is brought to the front with FLAG_ACTIVITY_CLEAR_TOP, which
     * removes the activities above it, before this screen finishes; any other value only finishes.
     */
    private void jumpToHome() {
        if (!StringUtil.checkNull(mfrom) && mfrom.equals("1")) {

            Intent intent = new Intent(TzPzServiceOrderInfoActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * ButterKnife routes taps on all the listed ids here. The three bottom buttons are told apart
     * again by their current caption, not only by their id.
     */
    @OnClick({R.id.tz_pzorderinfo_dails_img, R.id.tz_pzorderinfo_left_btn, R.id.tz_pzorderinfo_mid_btn, R.id.tz_pzorderinfo_right_btn,
            R.id.order_detail_sixin_fl, R.id.tz_pzorderinfo_kefu_img, R.id.nursepz_hospital_map_tv, R.id.reward, R.id
                    .service_number_rl, R.id.tz_pzorderinfo_timeclick_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reward dialog callback: what 0 confirms and what -1 dismisses. Returning true in
            // both cases reports the event as handled to the dialog.
            case R.id.reward:
                showRewardDialog(new IRespCallBack() {
                    @Override
                    public boolean callback(int what, Object... extras) {
                        if (what == 0) {
                            String amount = rewardConfirmDialog.mEdittext.getText().toString();
                            minPrice = getPriceMin();
                            maxPrice = getPriceMax();
                            // An empty entry is refused before any parsing, so Double.parseDouble
                            // never sees an empty string.
                            if (StringUtil.checkNull(amount)) {
                                showToast("请输入金额");
                                return true;
                            } else {
                                // The leading "0" makes a lone "." read as 0, which is refused.
                                Double amountDouble = Double.parseDouble("0" + amount);
                                // With the default bounds, an entry of "3" is below 5 and gives
                                // the toast "输入金额范围5~500" while the dialog stays open; "12.5"
                                // passes and goes to payment.
                                if (amountDouble != null && (amountDouble < Double.parseDouble(minPrice) || amountDouble > Double.parseDouble(maxPrice))) {
                                    showToast("输入金额范围" + minPrice + "~" + maxPrice);
                                    return true;
                                }
                            }

                            if (isKeyBoradOpen()) {
                                showOrhideKeyBoard();
                            }
                            // The raw entered text, not the parsed number, is passed as the
                            // amount, together with the order, role and service codes; the target
                            // user is added as the "targetUserId" extra.
                            Intent gotoPayIntent = TzOrderPaymentActivity.getTzOrderPaymentIntent(TzPzServiceOrderInfoActivity.this, amount, orderId, mroletype,
                                    serviceCode, "", "0", true);
                            gotoPayIntent.putExtra("targetUserId", m_userid);
                            startActivity(gotoPayIntent);
                            rewardConfirmDialog.dismiss();
                        } else if (what == -1) {
                            if (isKeyBoradOpen())
                                showOrhideKeyBoard();
                        }
                        return true;
                    }
                });
                break;
            case R.id.nursepz_hospital_map_tv:
                // The map screen receives longitude first, joined by an underscore; for example
                // longitude "1.5" and latitude "2.5" give "1.5_2.5".
                if (!StringUtil.checkNull(lat))
                    goToMap(lon + "_" + lat, address);
                break;
            case R.id.order_detail_sixin_fl:
                // Saves a Nurse record for this order, with order type "4" and an empty message
                // status, into settings before the chat opens.
                Nurse nurse = new Nurse();
                nurse.setUserId(m_userid);
                nurse.setUserRealName(userName);
                nurse.setHeadPicUrl(headUrl);
                nurse.setMsgStatus("");
                nurse.setOrderType("4");
                nurse.setOrderId(orderId);
                CaiboSetting.setObject(TzPzServiceOrderInfoActivity.this, nurse);
                startTimChat(m_userid, userName, headUrl);
                break;
            // Opens the visit-record screen with the visit count and a bundle describing the nurse
            // and the latest service record id.
            case R.id.service_number_rl:
                Intent intent = new Intent(TzPzServiceOrderInfoActivity.this, NurseServiceRecordActivity.class);
                intent.putExtra("times", times);
                intent.putExtra("orderid", orderId);
                intent.putExtra("roleCode", mroletype);
                Bundle bundle = new Bundle();
                bundle.putString("userId", m_userid);
                bundle.putString("orderId", orderId);
                bundle.putString("headUrl", headUrl);
                bundle.putString("userName", userName);
                bundle.putString("hospitalName", hospitalName);
                bundle.putString("title", title);
                bundle.putString("departmentName", departmentName);
                bundle.putString("type", "1");
                bundle.putString("roleType", mroletype);
                bundle.putString("experience", experience);
                bundle.putString("nativePlace", nativePlace);
                bundle.putString("isInstitutionFlag", "");
                bundle.putString("serviceId", serviceId);
                bundle.putString("nurseId", pzNurseId);
                intent.putExtra("friendInfo", bundle);
                startActivity(intent);
                break;
            case R.id.tz_pzorderinfo_timeclick_tv:
                showConfirmDialog();
                break;
            // On a first call the guide dialog comes first, and its confirm (what 0) opens the
            // dial dialog with the patient and nurse numbers; later calls go straight to
            // getSaveCall.
            case R.id.tz_pzorderinfo_dails_img:
                if (!TextUtils.isEmpty(isFirstCallStr) && isFirstCallStr.equals("1")) {
                    callGuideDialog = new CallGuideDialog(TzPzServiceOrderInfoActivity.this, new IRespCallBack() {
                        @Override
                        public boolean callback(int what, Object... extras) {
                            if (what == 0) {
                                showDailDialog(mobile, mservermobile, orderId);
                                callGuideDialog.dismiss();
                            }
                            return true;
                        }
                    });
                    callGuideDialog.show();
                } else {
                    getSaveCall(mobile, mservermobile, orderId);
                }

                break;
            // Shows a dial prompt whose two options are the customer-service number and cancel.
            case R.id.tz_pzorderinfo_kefu_img:
                Util.showDailDialog(TzPzServiceOrderInfoActivity.this, "是否拨打客服电话？", new String[]{"4000000000", "取消"});
                break;
            // Left-button dispatch by caption. The evaluation branches build the same bundle as
            // the mid and right buttons, and the visit-tracked branch also adds nurseId and
            // serviceTimes.
            case R.id.tz_pzorderinfo_left_btn:
                if (tzPzorderinfoLeftBtn.getText().toString().equals("去评价")) {//去评价
                    if (!TextUtils.isEmpty(accompanyInsure) && accompanyInsure.equals("1")) {
                        Intent intent2 = new Intent(TzPzServiceOrderInfoActivity.this, EvaluationNurseActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userId", m_userid);
                        bundle2.putString("orderId", orderId);
                        bundle2.putString("headUrl", headUrl);
                        bundle2.putString("userName", userName);
                        bundle2.putString("hospitalName", hospitalName);
                        bundle2.putString("title", title);
                        bundle2.putString("departmentName", departmentName);
                        bundle2.putString("type", "1");
                        bundle2.putString("roleType", mroletype);
                        bundle2.putString("experience", experience);
                        bundle2.putString("nativePlace", nativePlace);
                        bundle2.putString("coupons_bl", "true");
                        bundle2.putString("nurseid", pzNurseId);
                        bundle2.putString("serviceId", serviceId);
                        bundle2.putString("nurseId", pzNurseId);
                        bundle2.putString("serviceTimes", serviceTimes);
                        intent2.putExtra("friendInfo", bundle2);
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(TzPzServiceOrderInfoActivity.this, EvaluationActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userId", m_userid);
                        bundle2.putString("orderId", orderId);
                        bundle2.putString("headUrl", headUrl);
                        bundle2.putString("userName", userName);
                        bundle2.putString("hospitalName", hospitalName);
                        bundle2.putString("title", title);
                        bundle2.putString("departmentName", departmentName);
                        bundle2.putString("type", "1");
                        bundle2.putString("roleType", mroletype);
                        bundle2.putString("experience", experience);
                        bundle2.putString("nativePlace", nativePlace);
                        bundle2.putString("coupons_bl", "true");
                        bundle2.putString("nurseid", pzNurseId);
                        bundle2.putString("serviceId", serviceId);
                        intent2.putExtra("friendInfo", bundle2);
                        startActivity(intent2);
                    }

                } else if (tzPzorderinfoLeftBtn.getText().toString().equals("查看凭证")) {//查看凭证
                    jumpToCheckPingZheng();

                } else if (tzPzorderinfoLeftBtn.getText().toString().equals("打赏护士") || tzPzorderinfoLeftBtn.getText().toString().equals("继续打赏")) {//打赏护士 或继续打赏
                    if (!TextUtils.isEmpty(m_userid)) {
                        Bundle rewardBundle = new Bundle();
                        rewardBundle.putString("orderId", orderId);
                        rewardBundle.putString("nurseId", m_userid);
                        rewardBundle.putString("roleType", mroletype);
                        readyGo(NurseRewardNewActivity.class, rewardBundle);
                    }

                } else {
                    // An empty humanCancel allows cancelling. In the dialog, the cancel-side
                    // button is labelled "确定取消", and its what -1 sends the cancel request, while
                    // "我再想想" does nothing.
                    if (TextUtils.isEmpty(humanCancel)) {
                        if (tzPzorderinfoLeftBtn.getText().toString().equals("取消预约")) {
                            AlarmDialog dialog = new AlarmDialog(this, 1, new IRespCallBack() {
                                @Override
                                public boolean callback(int what, Object... extras) {
                                    if (what == -1) {//取消预约
                                        bindObservable(mAppClient.getRegistrationCancel(orderId, userId, "0"),
                                                new Action1<Cancel>() {
                                                    @Override
                                                    public void call(Cancel cancel) {
                                                        // A successful cancellation reloads the detail, so
                                                        // the status chain switches the screen to the
                                                        // cancelled layout.
                                                        if (cancel.getCode().equals("0000")) {
                                                            getOrderDetail();
                                                            showToast("该预约已取消");
                                                        } else {
                                                            showToast(cancel.getMessage());
                                                        }
                                                    }
                                                }, new ErrorAction(TzPzServiceOrderInfoActivity.this)
                                        );
                                    }
                                    return true;
                                }
                            }, "确认取消预约?", "");
                            dialog.setStr_okbtn("我再想想");
                            dialog.setStr_cancelbtn("确定取消");
                            dialog.show();
                        } else if (tzPzorderinfoLeftBtn.getText().toString().equals("服务投诉")) {//服务投诉
                            Intent intent2 = new Intent(TzPzServiceOrderInfoActivity.this, PersonalFeedBackActivity.class);
                            startActivity(intent2);
                        }
                    } else {
                        showToast(humanCancel);
                    }
                }

                break;
            // Mid-button dispatch by caption; in practice it holds the reward captions set by the
            // status chain or by getServiceRecord.
            case R.id.tz_pzorderinfo_mid_btn:
                if (tzPzorderinfoMidBtn.getText().toString().equals("去评价")) {//去评价
                    if (!TextUtils.isEmpty(accompanyInsure) && accompanyInsure.equals("1")) {
                        Intent intent2 = new Intent(TzPzServiceOrderInfoActivity.this, EvaluationNurseActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userId", m_userid);
                        bundle2.putString("orderId", orderId);
                        bundle2.putString("headUrl", headUrl);
                        bundle2.putString("userName", userName);
                        bundle2.putString("hospitalName", hospitalName);
                        bundle2.putString("title", title);
                        bundle2.putString("departmentName", departmentName);
                        bundle2.putString("type", "1");
                        bundle2.putString("roleType", mroletype);
                        bundle2.putString("experience", experience);
                        bundle2.putString("nativePlace", nativePlace);
                        bundle2.putString("coupons_bl", "true");
                        bundle2.putString("nurseid", pzNurseId);
                        bundle2.putString("serviceId", serviceId);
                        bundle2.putString("nurseId", pzNurseId);
                        bundle2.putString("serviceTimes", serviceTimes);
                        intent2.putExtra("friendInfo", bundle2);
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(TzPzServiceOrderInfoActivity.this, EvaluationActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userId", m_userid);
                        bundle2.putString("orderId", orderId);
                        bundle2.putString("headUrl", headUrl);
                        bundle2.putString("userName", userName);
                        bundle2.putString("hospitalName", hospitalName);
                        bundle2.putString("title", title);
                        bundle2.putString("departmentName", departmentName);
                        bundle2.putString("type", "1");
                        bundle2.putString("roleType", mroletype);
                        bundle2.putString("experience", experience);
                        bundle2.putString("nativePlace", nativePlace);
                        bundle2.putString("serviceId", serviceId);
                        bundle2.putString("coupons_bl", "true");
                        bundle2.putString("nurseid", pzNurseId);
                        intent2.putExtra("friendInfo", bundle2);
                        startActivity(intent2);
                    }

                } else if (tzPzorderinfoMidBtn.getText().toString().equals("查看凭证")) {//查看凭证
                    jumpToCheckPingZheng();
                } else if (tzPzorderinfoMidBtn.getText().toString().equals("打赏护士") || tzPzorderinfoMidBtn.getText().toString().equals("继续打赏")) {//打赏护士 或继续打赏
                    if (!TextUtils.isEmpty(m_userid)) {
                        Bundle rewardBundle = new Bundle();
                        rewardBundle.putString("orderId", orderId);
                        rewardBundle.putString("nurseId", m_userid);
                        rewardBundle.putString("roleType", mroletype);
                        readyGo(NurseRewardNewActivity.class, rewardBundle);
                    }

                }
                break;
            case R.id.tz_pzorderinfo_right_btn:
                // An empty type is passed for the plain confirm and "1" for a numbered visit
                // confirm; confirmServiceComplete chooses its wording from times and
                // serviceNumber, not from this argument.
                if (tzPzorderinfoRightBtn.getText().toString().equals("确认已服务")) {//确认已服务
                    confirmServiceComplete("");
                } else if (tzPzorderinfoRightBtn.getText().toString().equals("确认第" + serviceNumber + "次服务")) {//确认第几次服务
                    confirmServiceComplete("1");
                } else if (tzPzorderinfoRightBtn.getText().toString().equals("去支付")) {//去支付
                    Intent gotoPayIntent = TzOrderPaymentActivity.getTzOrderPaymentIntent(this, StringUtil.getKeeTwoDecimalplaces(price), orderId, mroletype,
                            serviceCode, subService, "1", false);
                    startActivity(gotoPayIntent);
                } else if (tzPzorderinfoRightBtn.getText().toString().equals("去评价")) {//去评价

                    if (!TextUtils.isEmpty(accompanyInsure) && accompanyInsure.equals("1")) {
                        Intent intent2 = new Intent(TzPzServiceOrderInfoActivity.this, EvaluationNurseActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userId", m_userid);
                        bundle2.putString("orderId", orderId);
                        bundle2.putString("headUrl", headUrl);
                        bundle2.putString("userName", userName);
                        bundle2.putString("hospitalName", hospitalName);
                        bundle2.putString("title", title);
                        bundle2.putString("departmentName", departmentName);
                        bundle2.putString("type", "1");
                        bundle2.putString("roleType", mroletype);
                        bundle2.putString("experience", experience);
                        bundle2.putString("nativePlace", nativePlace);
                        bundle2.putString("coupons_bl", "true");
                        bundle2.putString("nurseid", pzNurseId);
                        bundle2.putString("serviceId", serviceId);
                        bundle2.putString("nurseId", pzNurseId);
                        bundle2.putString("serviceTimes", serviceTimes);
                        intent2.putExtra("friendInfo", bundle2);
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(TzPzServiceOrderInfoActivity.this, EvaluationActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userId", m_userid);
                        bundle2.putString("orderId", orderId);
                        bundle2.putString("headUrl", headUrl);
                        bundle2.putString("userName", userName);
                        bundle2.putString("hospitalName", hospitalName);
                        bundle2.putString("title", title);
                        bundle2.putString("departmentName", departmentName);
                        bundle2.putString("type", "1");
                        bundle2.putString("roleType", mroletype);
                        bundle2.putString("experience", experience);
                        bundle2.putString("nativePlace", nativePlace);
                        bundle2.putString("serviceId", serviceId);
                        bundle2.putString("coupons_bl", "true");
                        bundle2.putString("nurseid", pzNurseId);
                        intent2.putExtra("friendInfo", bundle2);
                        startActivity(intent2);
                    }

                } else if (tzPzorderinfoRightBtn.getText().toString().equals("再次预约")) {//再次预约
                    // Rebooking hands the write-info screen this order's service item, its
                    // hospital, its coordinates and its addresses, with "reorder" set to "1", and
                    // turns empty values into empty strings.
                    HomePageListData.PageItem pi = new HomePageListData.PageItem();
                    pi.setClientJumpType("1");
                    pi.setRole_code(roleCode);
                    pi.setService_code(serviceCode);
                    pi.setName(service);
                    pi.setCode(serviceCode);
                    Intent go2FillOrderIntent;
                    go2FillOrderIntent = new Intent(TzPzServiceOrderInfoActivity.this, TzPzServiceWriteInfoActivity.class);
                    go2FillOrderIntent.putExtra("role_code", roleCode);
                    go2FillOrderIntent.putExtra("servetitle", service);
                    go2FillOrderIntent.putExtra("service_code", serviceCode);
                    go2FillOrderIntent.putExtra("service_a_code", subService);

                    // The hospital name is read from the on-screen label rather than from a field,
                    // so it carries whatever the last refresh displayed.
                    go2FillOrderIntent.putExtra("pzGhHospital", tzPzorderinfoHospitalnameTv.getText().toString());
                    go2FillOrderIntent.putExtra("pzGhHospitalId", pzGhHospitalId);
                    go2FillOrderIntent.putExtra("pzGhHospitalCityCode", pzGhHospitalCityCode);
                    go2FillOrderIntent.putExtra("targetCityCode", pzGhHospitalCityCode);
                    go2FillOrderIntent.putExtra("registrationMobile", mobile);
                    go2FillOrderIntent.putExtra("latitude", TextUtils.isEmpty(lat) ? "" : lat);
                    go2FillOrderIntent.putExtra("lontitude", TextUtils.isEmpty(lon) ? "" : lon);
                    go2FillOrderIntent.putExtra("address", TextUtils.isEmpty(address) ? "" : address);
                    go2FillOrderIntent.putExtra("chooseAddress", TextUtils.isEmpty(chooseAddress) ? "" : chooseAddress);
                    go2FillOrderIntent.putExtra("chooseAddressId", TextUtils.isEmpty(chooseAddressId) ? "" : chooseAddressId);
                    go2FillOrderIntent.putExtra("pzserviceitem", pi);
                    go2FillOrderIntent.putExtra("reorder", "1");
                    startActivity(go2FillOrderIntent);
                } else if (tzPzorderinfoRightBtn.getText().toString().equals("打赏护士") || tzPzorderinfoRightBtn.getText().toString().equals("继续打赏")) {//打赏护士 或继续打赏
                    if (!TextUtils.isEmpty(m_userid)) {
                        Bundle rewardBundle = new Bundle();
                        rewardBundle.putString("orderId", orderId);
                        rewardBundle.putString("nurseId", m_userid);
                        rewardBundle.putString("roleType", mroletype);
                        readyGo(NurseRewardNewActivity.class, rewardBundle);
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * The upper reward bound comes from the "addedPayPriceMax" setting, or "500" when that setting
     * is absent.
     */
    public String getPriceMax() {
        return CaiboSetting.getStringAttr(this, "addedPayPriceMax", "500");
    }

    /**
     * The lower reward bound comes from the "addedPayPriceMin" setting, or "5" when that setting
     * is absent.
     */
    public String getPriceMin() {
        return CaiboSetting.getStringAttr(this, "addedPayPriceMin", "5");
    }


    /**
     * Creates and shows the reward dialog, then asks it for the keyboard 200 ms later, after the
     * dialog window has been shown.
     */
    public void showRewardDialog(final IRespCallBack respCallBack) {
        rewardConfirmDialog = new RewardConfirmDialog(this, respCallBack, "支付其他费用，请与医护人员核对后再付款【非充值入口】");
        rewardConfirmDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardConfirmDialog.showKeyboard();
            }
        }, 200);
    }

    /**
     * With no end time, the nurse has not finished the visit, so a notice is shown and the detail
     * reloaded. Otherwise a confirm dialog is shown, and its "确定" (what 0) sends the completion
     * request.
     */
    private void confirmServiceComplete(final String type) {
        if (!TextUtils.isEmpty(endTimes)) {
            String confirmServiceStr = "";

            // More than one planned visit gets the numbered wording; for example times "3" with
            // serviceNumber 2 gives "确认已完成第2次服务？". A single visit or empty times gets the generic
            // question.
            if (!TextUtils.isEmpty(times) && Integer.parseInt(times) > 1) {
                confirmServiceStr = "确认已完成第" + serviceNumber + "次服务？";
            } else {
                confirmServiceStr = "是否确认已完成服务？";
            }

            dialogComplete = new AlarmDialog(this, 1, new IRespCallBack() {
                @Override
                public boolean callback(int what, Object... extras) {
                    dialogComplete.dismiss();
                    if (what == 0) {
                        bindObservable(mAppClient.getDoor(orderId, userId), new Action1<Door>() {
                            @Override
                            public void call(Door door) {
                                // On success the detail is reloaded and the ticker flag cleared,
                                // so a later visit can start a new count; on failure only the
                                // visit records are reloaded. The server message is shown in both
                                // cases.
                                if (door.getCode().equals("0000")) {
                                    getOrderDetail();
                                    hasGetServerTime = false;
                                } else {
                                    getServiceRecord();
                                }
                                showToast(door.getMessage());

                            }
                        }, new ErrorAction(TzPzServiceOrderInfoActivity.this));
                    } else if (what == -1) {
                        dialogComplete.dismiss();
                    }
                    return true;
                }
            }, "", confirmServiceStr);
            dialogComplete.setStr_okbtn("确定");
            dialogComplete.setStr_cancelbtn("取消");
            dialogComplete.show();
        } else {
            dialogNotice = new AlarmDialog(this, 2, new IRespCallBack() {
                @Override
                public boolean callback(int what, Object... extras) {
                    dialogNotice.dismiss();
                    return true;
                }
            }, "", "护士还没确认结束服务，请提示护士完成服务，再确认完成服务。");
            // The reload runs while the notice is shown, so if the nurse has meanwhile ended the
            // visit, the screen picks up the end time.
            getOrderDetail();
            dialogNotice.setStr_okbtn("知道了");
            dialogNotice.show();
        }
    }

    /**
     * Opens the picture viewer on the voucher image URL saved by the last detail response.
     */
    private void jumpToCheckPingZheng() {
        Intent showPicActivity = new Intent(this, ShowPicActivity.class);
        showPicActivity.putExtra("url", insuranceConsumPic);
        startActivity(showPicActivity);
    }

    /**
     * The explanation text is the settings value read during getOrderDetail; the callback accepts
     * any button and does nothing more.
     */
    private void showConfirmDialog() {
        AlarmDialog dialog = new AlarmDialog(this, 2, new IRespCallBack() {
            @Override
            public boolean callback(int what, Object... extras) {
                return true;
            }
        }, "就诊时间说明", changeServiceDateMessage);
        dialog.setStr_okbtn("知道了");
        dialog.show();
    }

    /**
     * jumpToHome runs first so that, for mfrom "1", MainActivity is started before the default
     * back handling runs.
     */
    @Override
    public void onBackPressed() {
        jumpToHome();
        super.onBackPressed();
    }

    /**
     * Replaces any running payment countdown with one that ticks each 1000 ms for the given number
     * of seconds and reloads the detail when it runs out.
     */
    private void startCountDown(int totalSecond) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(totalSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Status and pay status are checked on each tick, so once a refresh shows the
                // order paid or moved on, the next tick stops the timer and hides the row.
                if (morderstatus.equals("0") && payStatus.equals("-1")) {
                    tzPzorderinfoConfirmTimeLl.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    // The remaining seconds are put into a Date's minutes and seconds for
                    // TIME_FORMAT; for example 1199 seconds gives 19 minutes and 59 seconds, shown
                    // as "19:59".
                    int second = (int) millisUntilFinished / 1000;
                    date.setMinutes(second / 60);
                    date.setSeconds(second % 60);
                    tzPzorderinfoConfirmTimeTv.setText(TIME_FORMAT.format(date));
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    tzPzorderinfoConfirmTimeLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // The refresh lets the server's new status for an unpaid order replace the
                // countdown display.
                getOrderDetail();
            }
        };
        timer.start();
    }

    /**
     * Uses the server's current time from the price-number request to measure how long ago the
     * order was created, and counts down whatever is left of a 30-minute payment window.
     */
    private void updateTimeClone() {
        bindObservable(mAppClient.getPriceNumberByOrderId(userId, orderId), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber offerPriceNumber) {
                if (!hasGetTime) {
                    hasGetTime = true;
                    String curTimeStr = offerPriceNumber.getCurTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date orderDate = sdf.parse(orderDateTime);
                        Date curDate = sdf.parse(curTimeStr);
                        long second = (curDate.getTime() - orderDate.getTime()) / 1000;
                        // For example, an order created 600 seconds ago starts a 1200-second
                        // countdown; anything older than 1800 seconds hides the countdown row.
                        if (second <= 30 * 60) {
                            startCountDown((int) (30 * 60 - second));
                        } else {
                            tzPzorderinfoConfirmTimeLl.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Starts the counting-up display of served time: it cancels the old task, creates the Timer
     * once, marks the ticker as started and schedules a new task with no delay and a period of
     * 1000 ms.
     */
    private void startServerCountDown() {
        if (serverTimerTask != null) {
            serverTimerTask.cancel();
        }
        if (serverTimer == null) {
            serverTimer = new Timer();
        }
        hasGetServerTime = true;
        serverTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The text is built on the Timer thread and the view is updated on the UI thread.
                // For example, nowSeconds 3725 shows "已服务时间:1小时2分5秒" and then becomes 3726.
                StringBuffer stringBuffer = new StringBuffer().append("已服务时间:").append((nowSeconds) / 3600 + "小时").append((nowSeconds % 3600) / 60 + "分")
                        .append((nowSeconds % 3600) % 60 + "秒");
                final String sb = stringBuffer.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tzPzorderinfoTipTitleTv.setText(sb);
                        nowSeconds++;
                    }
                });
            }
        };
        serverTimer.schedule(serverTimerTask, 0, 1000);

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The first argument holds the combined longitude and latitude string built in onClick, passed
     * under the "p_latitude_longitude" key.
     */
    private void goToMap(String latitude, String address) {
        Intent intent = new Intent(TzPzServiceOrderInfoActivity.this, NewMapViewActivity.class);
        intent.putExtra("p_latitude_longitude", latitude);
        intent.putExtra("address", address);
        startActivity(intent);
    }


    /**
     * Number of visit records in the latest successful response; it becomes the "已服务" count and
     * the index base for the newest record.
     */
    int serviceRecordCount = 0;
    int hasServiceTimes = 0;
    boolean ifservice = false;
    /**
     * Id of the newest visit record, passed to the evaluation and record screens so feedback
     * attaches to that visit.
     */
    String serviceId = "";
    /**
     * Count of visit records as a string, passed to the visit-tracked evaluation screen.
     */
    String serviceTimes = "1";
    boolean isOnlyOneTime = false;
    /**
     * Number of the next visit to confirm, the record count plus one; it appears in the numbered
     * confirm caption and prompt.
     */
    int serviceNumber = 1;

    /**
     * 获取陪诊服务记录
     */
    public void getServiceRecord() {
        bindObservable(mAppClient.getServiceRecord(orderId),
                new Action1<NurseServiceRecordData>() {
                    @Override
                    public void call(NurseServiceRecordData recordData) {
                        // For a completed order with records, the newest record decides the
                        // result: evaluation flag "0" gives 待评价 with "去评价"; otherwise the status
                        // text is 已完成 when the prize status is "1", else 待评价. The total-time tip
                        // is shown as well.
                        if (morderstatus.equals("2")) {//已完成
                            if ("0000".equals(recordData.getCode()) && !recordData.getList().isEmpty()) {
                                serviceRecordCount = recordData.getList().size();
                                serviceId = "" + recordData.getList().get(recordData.getList().size() - 1).getID();
                                serviceTimes = "" + recordData.getList().size();
                                if (recordData.getList().get(serviceRecordCount - 1).getISEVALUTION().equals("0")) {

                                    tzPzorderinfoOrderstatusTv.setText("待评价");

                                    tzPzorderinfoRightBtn.setText("去评价");
                                    if (!TextUtils.isEmpty(showReward) && showReward.equals("1")) {
                                        if (TextUtils.isEmpty(rewardTotal)) {
                                            tzPzorderinfoMidBtn.setText("打赏护士");
                                        } else {
                                            tzPzorderinfoMidBtn.setText("继续打赏");
                                        }
                                        tzPzorderinfoMidBtn.setVisibility(View.VISIBLE);
                                    }
                                    tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                                    tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                                } else {
                                    if (mprizeStatus.equals("1")) {
                                        tzPzorderinfoOrderstatusTv.setText("已完成");
                                    } else {
                                        tzPzorderinfoOrderstatusTv.setText("待评价");
                                    }
                                    if (!TextUtils.isEmpty(showReward) && showReward.equals("1")) {
                                        if (TextUtils.isEmpty(rewardTotal)) {
                                            tzPzorderinfoMidBtn.setText("打赏护士");
                                        } else {
                                            tzPzorderinfoMidBtn.setText("继续打赏");
                                        }
                                        tzPzorderinfoMidBtn.setVisibility(View.VISIBLE);

                                    }
                                    tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                                }
                                mRewardImg.setVisibility(View.VISIBLE);
                                try {
                                    long millionServerTimeStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTimes).getTime();
                                    long millionServerTimeEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTimes).getTime();
                                    if (millionServerTimeEnd >= millionServerTimeStart) {
                                        totalSeconds = (millionServerTimeEnd - millionServerTimeStart) / 1000;
                                        StringBuffer stringBuffer = new StringBuffer().append("总服务时间:").append((totalSeconds) / 3600 + "小时").append((totalSeconds %
                                                3600) / 60 + "分").append((totalSeconds % 3600) % 60 + "秒");
                                        tzPzorderinfoTipTitleTv.setText(stringBuffer.toString());
                                        tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The completed-order count label uses the planned times from the
                            // detail response rather than the number of records.
                            tv_service_number.setText("已服务" + times + "次");
                        } else {
                            // Before completion, the count of finished visits sets serviceNumber;
                            // for example two records give serviceNumber 3 and the label "已服务2次".
                            if ("0000".equals(recordData.getCode())) {
                                serviceRecordCount = recordData.getList().size();
                                hasServiceTimes = recordData.getList().size();
                                serviceNumber = serviceRecordCount + 1;
                                serviceTimes = "" + recordData.getList().size();
                                if (recordData.getList().size() > 0) {
                                    serviceId = "" + recordData.getList().get(serviceRecordCount - 1).getID();
                                    // When the newest visit is not yet evaluated, having both
                                    // start and end times offers "确认已服务", while missing times
                                    // offer "去评价"; the reward button follows the same showReward
                                    // rule.
                                    if (recordData.getList().get(serviceRecordCount - 1).getISEVALUTION().equals("0")) {//未评价
                                        if (!TextUtils.isEmpty(startTimes) && !TextUtils.isEmpty(endTimes)) {//有服务时间
                                            tzPzorderinfoRightBtn.setText("确认已服务");
                                            if (!TextUtils.isEmpty(showReward) && showReward.equals("1")) {
                                                if (TextUtils.isEmpty(rewardTotal)) {
                                                    tzPzorderinfoMidBtn.setText("打赏护士");
                                                } else {
                                                    tzPzorderinfoMidBtn.setText("继续打赏");
                                                }
                                                tzPzorderinfoMidBtn.setVisibility(View.VISIBLE);
                                            }

                                            tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                                            tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);

                                        } else {//没有服务时间
                                            tzPzorderinfoRightBtn.setText("去评价");
                                            if (!TextUtils.isEmpty(showReward) && showReward.equals("1")) {
                                                if (TextUtils.isEmpty(rewardTotal)) {
                                                    tzPzorderinfoMidBtn.setText("打赏护士");
                                                } else {
                                                    tzPzorderinfoMidBtn.setText("继续打赏");
                                                }
                                                tzPzorderinfoMidBtn.setVisibility(View.VISIBLE);
                                            }

                                            tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                                            tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                                        }

                                    }
                                } else {//没有服务记录
                                    // With no records yet, the confirm button appears only once
                                    // the visit has both a start and an end time.
                                    if (!TextUtils.isEmpty(startTimes) && !TextUtils.isEmpty(endTimes)) {//有服务时间
                                        tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                                        tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                                        tzPzorderinfoRightBtn.setText("确认已服务");
                                    }
                                }

                                tv_service_number.setText("已服务" + serviceRecordCount + "次");

                                // When all planned visits are recorded, for example times "3" with
                                // three records, the right button becomes "确认已服务" if the prize
                                // status is "1", or "去评价" otherwise.
                                if (Integer.parseInt(times) == serviceRecordCount) {
                                    if (mprizeStatus.equals("1")) {
                                        tzPzorderinfoRightBtn.setText("确认已服务");

                                    } else {
                                        tzPzorderinfoRightBtn.setText("去评价");
                                    }

                                    if (!TextUtils.isEmpty(showReward) && showReward.equals("1")) {
                                        if (TextUtils.isEmpty(rewardTotal)) {
                                            tzPzorderinfoMidBtn.setText("打赏护士");
                                        } else {
                                            tzPzorderinfoMidBtn.setText("继续打赏");
                                        }
                                        tzPzorderinfoMidBtn.setVisibility(View.VISIBLE);
                                    }
                                    tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                                    tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                                }
                            }


                        }
                    }
                }, new ErrorAction(TzPzServiceOrderInfoActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

}
