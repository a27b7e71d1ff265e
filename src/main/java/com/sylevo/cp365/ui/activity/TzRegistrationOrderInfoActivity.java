/*
 * Shows one registration order's details and lets the user act on it. onResume and the
 * pull-to-refresh handler both call getOrderDetail. It fetches the order by the id from the
 * launching intent, copies the server values into fields, resets the views that depend on status,
 * and then uses the order status code to pick labels, tips and which bottom buttons show. onClick,
 * reached through the view binder, reads those fields and the current button labels to cancel,
 * confirm a visit, open a review, pay an extra amount, call, send a message or contact support. A
 * successful cancel re-runs getOrderDetail, and both back and the toolbar arrow go through
 * jumpToHome.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CallGuideDialog;
import com.sylevo.cp365.dialog.RewardConfirmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.MGNoSortHashTable;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.functions.Action1;

public class TzRegistrationOrderInfoActivity extends  BaseActivity {
    /**
     * Holds the status code string from the last successful load. The codes handled are "0", "1",
     * "2", "3", "7" and "-1"; any other code leaves the status views in their reset, hidden state.
     */
    private String morderstatus ;
    ImageView  tzPzorderinfoKefuImg;
    private String headUrl;
    /**
     * Read from the "orderid" intent extra in initData. It is sent with the detail, cancel and
     * confirm requests and passed to the payment, chat and evaluation screens.
     */
    String orderId = "";
    private String mroletype;
    private String service;
    private String serviceCode;
    private String subService;
    private String pzNurseId;
    private String humanCancel;
    String userId = "";
    /**
     * Stays "" unless the launching intent has a "formappoint" extra. Only the value "1" makes
     * jumpToHome open MainActivity instead of just finishing.
     */
    String mfrom = "";
    String roleCode = "";
    /**
     * The server user id from the last load. It is used as the chat partner, as the payment's
     * targetUserId and as the userId in the evaluation bundle.
     */
    String m_userid = "";
    CallGuideDialog callGuideDialog;
    TextView tzPzorderinfoConfirmTimeTv;
    LinearLayout  tzPzorderinfoConfirmTimeLl;
    ImageView tzPzorderinfoTopImg;
    ImageView tzPzorderinfoTipImg;
    TextView tzPzorderinfoTipTitleTv;
    TextView tzPzorderinfoTipContentTv;
    LinearLayout tzPzorderinfoTipLl;
    TextView tzPzorderinfoTipLiuchengTv;
    LinearLayout tzPzorderinfoTipLiuchengLl;
    TextView tzPzorderinfoDoctorinfoNameTv;
    TextView tzPzorderinfoDoctorinfoPhoneTv;
    TextView orderDetailSixinNumTv;
    FrameLayout orderDetailSixinFl;
    LinearLayout tzPzorderinfoSixinLl;
    ImageView tzPzorderinfoDailsImg;
    RelativeLayout tzPzorderinfoDoctorinfoRl;
    View tzPzorderinfoDoctorinfoView;
    TextView tzPzorderinfoServiceNameTv;
    TextView tzPzorderinfoOrderstatusTv;
    TextView tzPzorderinfoHospitalnameTv;
    TextView tzPzorderinfoDepartmentTv;
    TextView tzPzorderinfoDoctornameTv;
    LinearLayout tzPzorderinfoDoctornameLl;
    TextView tzPzorderinfoDiseasenameTv;
    LinearLayout tzPzorderinfoDiseasenameLl;
    TextView tzPzorderinfoOldtimeTv;
    View tzPzorderinfoOldtimeView;
    TextView tzPzorderinfoNewtimeTv;
    TextView tzPzorderinfoTimeclickTv;
    TextView tzPzorderinfoPatientnameTv;
    TextView tzPzorderinfoPatientphoneTv;
    TextView tzPzorderinfoPatientidcardTv;
    TextView tzPzorderinfoRemarkTv;
    TextView tzPzorderinfoTimeTv;
    TextView tzPzorderinfoOrderidTv;
    RelativeLayout tzPzorderinfoTimeorderRl;
    Button tzPzorderinfoLeftBtn;
    Button tzPzorderinfoMidBtn;
    Button tzPzorderinfoRightBtn;
    LinearLayout tzPzorderinfoBottomLl;
    private String mobile;
    private String mservermobile;
    private String orderDateTime;
    private String orderPayDateTime;
    private String isPhoneVisible;
    private String mprizeStatus;
    private String serverUserIntroduction;
    private String isChangeDate;

    private String changeServiceDateMessage;
    /**
     * 打赏
     */
    ImageView mRewardImg;
    /**
     * experience and nativePlace keep their "" start values in this class and are passed to
     * EvaluationActivity as they are.
     */
    private String experience = "";
    private String nativePlace = "";
    /**
     * pzName and pzMobile come from the order's nurse name and mobile, and only in the status "1"
     * or "2" branch. pzMobile is also the second number handed to the call helpers.
     */
    String pzName = "";
    String pzMobile = "";
    /**
     * Starts as "1", and each successful load replaces it with the server's isFirstCall value. "1"
     * sends a tap on the call icon through CallGuideDialog first; any other value calls
     * getSaveCall directly.
     */
    String isFirstCallStr = "1";
    private String title;
    private String departmentName;
    private String hospitalName;
    private String userName;
    private String messageFlag = "";
    private String ghHospitalRegFlow;
    private String payStatus;
    private RewardConfirmDialog rewardConfirmDialog;
    private String evaluateStatus;
    private String insuranceConsumPic;

    /**
     * This field is public and static, so the override read in onClick changes it for every
     * instance for the rest of the process. The support screen gets whatever value it holds at the
     * moment of the tap.
     */
    public static String ONLINE_SERVER="https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID";
    private MGNoSortHashTable cancelReasonList = null;
    private String cancelTip = "";
    /**
     * These are filled from settings on every confirm of the reward dialog and parsed as numbers
     * there to bound the entered amount.
     */
    private String minPrice = "";
    private String maxPrice = "";

    /**
     * The layout has to be set before initData, which uses the toolbar and the pull-to-refresh
     * frame. The first data fetch comes from onResume, not from here.
     */
    @Override
    protected void onCreate(Bundle savedInstantState) {
        super.onCreate(savedInstantState);
        setContentView(R.layout.activity_tzregistration_orderinfo);
        initData();
    }

    /**
     * Only reads inputs and installs handlers; no request is made here. mfrom stays "" when the
     * "formappoint" extra is absent.
     */
    private void initData() {
        orderId = getIntent().getStringExtra("orderid");
        if (getIntent().hasExtra("formappoint"))
            mfrom = getIntent().getStringExtra("formappoint");
        // The current account's user id, sent with the cancel and confirm-visit requests.
        userId =  CaiboApp.getInstance().getCurrentAccount().userId;
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToHome();
            }
        });
        // A refresh may start only when PtrDefaultHandler reports that the content is scrolled to
        // its top. It then calls getOrderDetail, whose response handler ends the refresh
        // animation.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
               getOrderDetail();
            }
        });

    }

    /**
     * Reloads each time the screen comes back to the foreground, for example from the evaluation
     * or payment screens, so the status and buttons reflect changes made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }

    /**
     * Sends one detail request for orderId with "0" as its second argument. A response code of
     * "0000" fills the fields and the views; any other code only shows the server message as a
     * toast. Request failures go to ErrorAction.
     */
    private void getOrderDetail() {

        bindObservable(mAppClient.getMakeAppointmentDetailData(orderId,"0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(final MakeAppointmentDetailData makeAppointmentDetailData) {
                // Ends the refresh animation before the code check, so it stops for rejected
                // responses too, not only for "0000".
                mPtrFrameLayout.refreshComplete();
                if (makeAppointmentDetailData.getCode().equals("0000")) {
                    cancelTip = makeAppointmentDetailData.getData().getCanceltips();
                    headUrl = makeAppointmentDetailData.getData().getServerUserHeadPicUrl();
                    morderstatus = makeAppointmentDetailData.getData().getOrderStatus();
                    roleCode = makeAppointmentDetailData.getData().getRoleType();
                    mprizeStatus = makeAppointmentDetailData.getData().getPrizeStatus();
                    mservermobile = makeAppointmentDetailData.getData().getServerUserMobile();
                    mobile = makeAppointmentDetailData.getData().getMobile();
                    orderDateTime = makeAppointmentDetailData.getData().getCreateTime();
                    service = makeAppointmentDetailData.getData().getService();
                    serviceCode =  makeAppointmentDetailData.getData().getServiceCode();
                    subService =  makeAppointmentDetailData.getData().getSubService();
                    orderPayDateTime = makeAppointmentDetailData.getData().getScrambleDate();
                    isPhoneVisible = makeAppointmentDetailData.getData().getCommunicateFlag();//通信标记
                    messageFlag = makeAppointmentDetailData.getData().getMessageFlag();
                    ghHospitalRegFlow = makeAppointmentDetailData.getData().getGhHospitalRegFlow();
                    isChangeDate = makeAppointmentDetailData.getData().getIsChangeDate();
                    payStatus = makeAppointmentDetailData.getData().getPayStatus();

                    // Keeps only the text before the first space of the creation time, so a "date
                    // time" value is shown as its date part after the "发布时间" (publish time) label.
                    tzPzorderinfoTimeTv.setText("发布时间 " + makeAppointmentDetailData.getData().getCreateTime().split(" ")[0]);
                    tzPzorderinfoOrderidTv.setText("预约号 " + makeAppointmentDetailData.getData().getOrderId());//预约号

                    isFirstCallStr = makeAppointmentDetailData.getData().getIsFirstCall();
                    // Re-read from settings on every load; showConfirmDialog shows this text when
                    // the time link is tapped.
                    changeServiceDateMessage = CaiboSetting.getStringAttr(TzRegistrationOrderInfoActivity.this, "changedatemessage");

                    evaluateStatus = makeAppointmentDetailData.getData().getEvaluateStatus();
                    insuranceConsumPic = makeAppointmentDetailData.getData().getInsuranceConsumPic();

                    mroletype=makeAppointmentDetailData.getData().getRoleType();
                    pzNurseId = makeAppointmentDetailData.getData().getGhNurseId();

                    humanCancel = makeAppointmentDetailData.getData().getHumanCancel();

                    //如果挂号流程为空则隐藏提醒布局

                    if (!TextUtils.isEmpty(ghHospitalRegFlow)) {
                        tzPzorderinfoTipLiuchengTv.setText(ghHospitalRegFlow);
                        tzPzorderinfoTipLiuchengLl.setVisibility(View.VISIBLE);
                    } else {
                        tzPzorderinfoTipLiuchengTv.setText("");
                        tzPzorderinfoTipLiuchengLl.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDesc())){
                        tzPzorderinfoRemarkTv.setText(makeAppointmentDetailData.getData().getDesc());
                    }else {
                        tzPzorderinfoRemarkTv.setText("");
                    }

                    serverUserIntroduction = makeAppointmentDetailData.getData().getServerUserIntroduction();
                    if (serverUserIntroduction == null)
                        serverUserIntroduction = "";
                    m_userid = makeAppointmentDetailData.getData().getServerUserId();
                    tzPzorderinfoDoctorinfoRl.setVisibility(View.GONE);
                    // userName, title, hospitalName and departmentName are set only for statuses
                    // "1" and "2". For other statuses they keep what an earlier load put there, or
                    // null, and that is what the evaluation bundle and the chat record carry.
                    if (morderstatus.equals("1") || morderstatus.equals("2")) {

                        userName = makeAppointmentDetailData.getData().getServerUserName();
                        title = makeAppointmentDetailData.getData().getServerUserProfessionName();

                        StringBuffer doctorTitles = new StringBuffer();

                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHospital())) {
                            doctorTitles.append(makeAppointmentDetailData.getData().getServerUserHospital());
                            hospitalName = makeAppointmentDetailData.getData().getServerUserHospital();
                        }
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserDepartment())) {
                            doctorTitles.append("/" + makeAppointmentDetailData.getData().getServerUserDepartment());
                            departmentName = makeAppointmentDetailData.getData().getServerUserDepartment();
                        }
                        if (makeAppointmentDetailData.getData().getServerUserId().length() > 0) {
                            userName = makeAppointmentDetailData.getData().getServerUserName();
                            title = makeAppointmentDetailData.getData().getServerUserProfessionName();
                        }
                        pzName = makeAppointmentDetailData.getData().getGhNurseName();
                        pzMobile = makeAppointmentDetailData.getData().getGhNurseMobile();
                        // The nurse row needs both a name and a mobile number. It is hidden
                        // before the status check and only made visible here.
                        if (!StringUtil.checkNull(pzName) && !TextUtils.isEmpty(pzMobile)) {
                            tzPzorderinfoDoctorinfoNameTv.setText("医护姓名    "+pzName);
                            tzPzorderinfoDoctorinfoPhoneTv.setText("联系电话    "+pzMobile);
                            tzPzorderinfoDoctorinfoRl.setVisibility(View.VISIBLE);
                        }
                    }

                    // 判断打电话和私信显示隐藏
                    if (!TextUtils.isEmpty(isPhoneVisible) && isPhoneVisible.equals("1")) {
                        tzPzorderinfoDailsImg.setVisibility(View.VISIBLE);
                    } else {
                        tzPzorderinfoDailsImg.setVisibility(View.GONE);
                    }
                    // The private-message row is hidden only for exactly "0"; any other value, ""
                    // included, shows it.
                    if(messageFlag.equals("0")){
                        tzPzorderinfoSixinLl.setVisibility(View.GONE);
                    }else{
                        tzPzorderinfoSixinLl.setVisibility(View.VISIBLE);
                    }

                    // Builds the service name followed by two spaces and the type in 【】, for
                    // example a service S with type T gives "S  【T】". When the service is empty,
                    // only the bracketed part remains.
                    StringBuffer serviceName = new StringBuffer();
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())){
                        serviceName.append(makeAppointmentDetailData.getData().getService());
                    }

                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhType())) {
                        serviceName.append("  【" + makeAppointmentDetailData.getData().getPzGhType()+"】");
                    }

                    String s111 = serviceName.toString();


                    // Whenever the service is not empty, s111 starts with it, so the contains test
                    // passes. The styled path through StringUtil.showDiffSizeString, given colour
                    // #222222 and size 16, is taken exactly when a service exists.
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())&&s111.contains(makeAppointmentDetailData.getData().getService())) {
                        tzPzorderinfoServiceNameTv.setText(StringUtil.showDiffSizeString(s111,makeAppointmentDetailData.getData().getService(),"#222222",16));
                    }else {
                        tzPzorderinfoServiceNameTv.setText(s111);
                    }
                    tzPzorderinfoServiceNameTv.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhHospital())){
                        tzPzorderinfoHospitalnameTv.setText(makeAppointmentDetailData.getData().getPzGhHospital());
                    }
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDepartName())){
                        // Each "|" in the department name becomes a space, so "A|B" shows as "A
                        // B".
                        tzPzorderinfoDepartmentTv.setText(makeAppointmentDetailData.getData().getDepartName().replace("|"," "));
                    }
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzDoctorName())){
                        tzPzorderinfoDoctornameTv.setText(makeAppointmentDetailData.getData().getPzDoctorName());
                        tzPzorderinfoDoctornameLl.setVisibility(View.VISIBLE);
                    }else {
                        tzPzorderinfoDoctornameLl.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDiseaseName())){
                        tzPzorderinfoDiseasenameTv.setText(makeAppointmentDetailData.getData().getDiseaseName());
                        tzPzorderinfoDiseasenameLl.setVisibility(View.VISIBLE);
                    }else {
                        tzPzorderinfoDiseasenameLl.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientIdCardNo())){
                        tzPzorderinfoPatientidcardTv.setText(makeAppointmentDetailData.getData().getPatientIdCardNo());
                    }
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientName())){
                        // Builds the patient line from four parts: the name; 男 (male) when sex is
                        // "0" and 女 (female) for anything else; the age plus 岁 (years) when an age
                        // is given; and the relationship, or 自己 (self) when it is empty. With sex
                        // "1", no age and no relationship, this gives the name, 女, then 自己.
                        tzPzorderinfoPatientnameTv.setText(makeAppointmentDetailData.getData().getPatientName()+"  "+
                                (makeAppointmentDetailData.getData().getPatientSex().equals("0")?"男":"女")+"  "+
                                (TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientAge())?"":(makeAppointmentDetailData.getData().getPatientAge()+"岁  "))+
                                (TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship())?"自己":makeAppointmentDetailData.getData().getRelationship()));

                    }
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getMobile())){
                        tzPzorderinfoPatientphoneTv.setText(mobile);
                    }


                    // Clears every view that the status branches below may show, so a refresh
                    // after a status change keeps no buttons or tips from the previous status. A
                    // code that no branch handles leaves all of them hidden and the status text
                    // empty.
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

                    mRewardImg.setVisibility(View.GONE);

                    // For status "0", the tip and the 待评估 (awaiting evaluation) label appear only
                    // when evaluateStatus is empty or "0". Otherwise the status text stays empty.
                    // In both cases the left button offers 取消预约 (cancel appointment).
                    if (morderstatus.equals("0")) {
                        if (!TextUtils.isEmpty(evaluateStatus) && !evaluateStatus.equals("0")) {


                        } else {
                            tzPzorderinfoTipImg.setImageResource(R.drawable.icon_alarm_clock_light_green);
                            tzPzorderinfoTipTitleTv.setText("专家评估中...");
                            tzPzorderinfoTipContentTv.setText("");
                            tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                            tzPzorderinfoTipLl.setVisibility(View.VISIBLE);

                            tzPzorderinfoOrderstatusTv.setText("待评估");
                        }
                        tzPzorderinfoLeftBtn.setText("取消预约");
                        tzPzorderinfoLeftBtn.setVisibility(View.VISIBLE);
                        tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);

                    } else if (morderstatus.equals("1")) {
                        // For status "1" the label is 待服务 (awaiting service), and the top image
                        // and the reward icon are shown.
                        tzPzorderinfoOrderstatusTv.setText("待服务");
                        tzPzorderinfoTopImg.setVisibility(View.VISIBLE);
                        mRewardImg.setVisibility(View.VISIBLE);

                        // The confirmed time is the registration date when one is set. Otherwise
                        // it falls back to the service time range, but only when both its start
                        // and end are present.
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getGhDate())) {
                            tzPzorderinfoConfirmTimeLl.setVisibility(View.VISIBLE);
                            tzPzorderinfoConfirmTimeTv.setText(makeAppointmentDetailData.getData().getGhDate());
                        } else {
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart1())&& !TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd1())) {
                                tzPzorderinfoConfirmTimeLl.setVisibility(View.VISIBLE);
                                // Compares the date parts before the first space of start and end.
                                // When they are the same day, that one date is shown; otherwise
                                // the text is the start date, then 至 (to), then the end date.
                                if(makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0].equals(makeAppointmentDetailData.getData().getServiceTimeEnd1().split(" ")[0]))
                                    tzPzorderinfoConfirmTimeTv.setText((makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0]));
                                else
                                    tzPzorderinfoConfirmTimeTv.setText((makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0]+"至"+makeAppointmentDetailData.getData().getServiceTimeEnd1().split(" ")[0]));
                            }
                        }
                        // The right button gets 确认已就诊 (confirm visited) when the complaint flag is
                        // exactly "0" or a registration date exists. Otherwise the left button
                        // offers cancellation. onClick compares against these exact label strings.
                        String serviceComplaint = makeAppointmentDetailData.getData().getServiceComplaint();
                        if(!TextUtils.isEmpty(serviceComplaint)&&TextUtils.equals(serviceComplaint,"0")){
                                tzPzorderinfoRightBtn.setText("确认已就诊");
                                tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                        }else if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getGhDate())){
                            tzPzorderinfoRightBtn.setText("确认已就诊");
                            tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                        }else {
                            tzPzorderinfoLeftBtn.setText("取消预约");
                            tzPzorderinfoLeftBtn.setVisibility(View.VISIBLE);
                        }
                        // The middle 查看凭证 (view voucher) button appears only when the order has a
                        // voucher picture URL; status "2" applies the same rule.
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getInsuranceConsumPic())) {
                            tzPzorderinfoMidBtn.setText("查看凭证");
                            tzPzorderinfoMidBtn.setVisibility(View.VISIBLE);
                        }

                        tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                    } else if (morderstatus.equals("-1")) {
                        // Statuses "-1" (expired) and "7" (manual cancel) show only a content tip
                        // about the membership card being returned. The bottom bar stays hidden,
                        // so these statuses offer no buttons.
                        tzPzorderinfoOrderstatusTv.setText("已过期");
                        tzPzorderinfoTipContentTv.setText("专家未评定。会员卡已退回，注意查询会员明细");
                        tzPzorderinfoTipContentTv.setVisibility(View.VISIBLE);
                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);

                    } else if (morderstatus.equals("7")) {
                        tzPzorderinfoOrderstatusTv.setText("人工取消");
                        tzPzorderinfoTipContentTv.setText("专家评估后，建议用户附近就诊或重新预约。会员卡已退回，注意查询会员明细");
                        tzPzorderinfoTipContentTv.setVisibility(View.VISIBLE);
                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);

                    } else if (morderstatus.equals("3")) {
                        // For status "3", unlike "-1" and "7", the refund notice goes into the tip
                        // title view, not the content view.
                        tzPzorderinfoOrderstatusTv.setText("已取消");
                        tzPzorderinfoTipTitleTv.setText("会员卡已退回，注意查询会员明细");
                        tzPzorderinfoTipTitleTv.setVisibility(View.VISIBLE);
                        tzPzorderinfoTipLl.setVisibility(View.VISIBLE);
                    } else if (morderstatus.equals("2")) {
                        tzPzorderinfoTopImg.setVisibility(View.VISIBLE);
                        // For status "2", a non-empty prizeStatus other than "0" gives 已完成
                        // (completed) with no buttons. Otherwise the label is 待评价 (awaiting
                        // review) and the right button reads 去评价 (go review); because that label
                        // is not 确认已就诊, onClick sends it to EvaluationActivity.
                        if(!TextUtils.isEmpty(mprizeStatus) && !mprizeStatus.equals("0")){
                            tzPzorderinfoOrderstatusTv.setText("已完成");
                        }else{
                            tzPzorderinfoOrderstatusTv.setText("待评价");
                            tzPzorderinfoRightBtn.setText("去评价");
                            tzPzorderinfoRightBtn.setVisibility(View.VISIBLE);
                            tzPzorderinfoBottomLl.setVisibility(View.VISIBLE);
                        }
                        mRewardImg.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getInsuranceConsumPic())) {
                            tzPzorderinfoMidBtn.setText("查看凭证");
                            tzPzorderinfoMidBtn.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getGhDate())) {
                            tzPzorderinfoConfirmTimeLl.setVisibility(View.VISIBLE);
                            tzPzorderinfoConfirmTimeTv.setText(makeAppointmentDetailData.getData().getGhDate());
                        } else {
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart1()) && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd1())) {
                                tzPzorderinfoConfirmTimeLl.setVisibility(View.VISIBLE);
                                if (makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0].equals(makeAppointmentDetailData.getData().getServiceTimeEnd1().split(" ")[0]))
                                    tzPzorderinfoConfirmTimeTv.setText((makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0]));
                                else
                                    tzPzorderinfoConfirmTimeTv.setText((makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0] + "至" + makeAppointmentDetailData.getData().getServiceTimeEnd1().split(" ")[0]));
                            }
                        }

                    }

                    // The original time is always ghServiceTime with "_" turned into spaces. The
                    // new time and the explanation link appear only when both ServiceTimeStart1
                    // and ServiceTimeEnd1 are present, formatted with the same same-day rule as
                    // the confirmed time.
                    if (TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart1()) || TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd1())) {
                        tzPzorderinfoOldtimeTv.setText(makeAppointmentDetailData.getData().getGhServiceTime().replace("_", " "));
                        tzPzorderinfoOldtimeView.setVisibility(View.GONE);
                        tzPzorderinfoNewtimeTv.setText("");
                        tzPzorderinfoNewtimeTv.setVisibility(View.GONE);
                        tzPzorderinfoTimeclickTv.setVisibility(View.GONE);
                    } else {
                        tzPzorderinfoOldtimeTv.setText(makeAppointmentDetailData.getData().getGhServiceTime().replace("_", " "));
                        tzPzorderinfoOldtimeView.setVisibility(View.VISIBLE);
                        if(makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0].equals(makeAppointmentDetailData.getData().getServiceTimeEnd1().split(" ")[0]))
                            tzPzorderinfoNewtimeTv.setText((makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0]));
                        else
                            tzPzorderinfoNewtimeTv.setText((makeAppointmentDetailData.getData().getServiceTimeStart1().split(" ")[0]+"至"+makeAppointmentDetailData.getData().getServiceTimeEnd1().split(" ")[0]));
                        tzPzorderinfoNewtimeTv.setVisibility(View.VISIBLE);
                        tzPzorderinfoTimeclickTv.setVisibility(View.VISIBLE);
                    }
                    // The colour is picked by reading back the label just set. Of the labels this
                    // method sets, only 待评估 and 待服务 appear in the list and get the highlight
                    // colour; every other label, and an empty one, gets text_153.
                    String string = tzPzorderinfoOrderstatusTv.getText().toString();
                    if (string.equals("待付款") || string.equals("待评估") || string.equals("待服务") || string.equals("退款中") || string.equals("陪诊中") || string.equals("待接单") || string.equals("待确认")) {
                        tzPzorderinfoOrderstatusTv.setTextColor(getResources().getColor(R.color.otderlist_status_fc8224));
                    } else {
                        tzPzorderinfoOrderstatusTv.setTextColor(getResources().getColor(R.color.text_153));
                    }
                    // Asks the platform to rebuild the options menu after each successful load.
                    invalidateOptionsMenu();
                } else {
                    showToast(makeAppointmentDetailData.getMessage());
                }

            }
        }, new ErrorAction(this){

        });

    }

    /**
     * When mfrom is "1", MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which removes any
     * activities above an existing MainActivity in the task, and then this screen finishes.
     * Otherwise it just finishes.
     */
    private void jumpToHome() {
        if (StringUtil.checkNull(mfrom) || !mfrom.equals("1")) {
            finish();
        } else
        {
            Intent intent  = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Receives all eight clicks bound by the view binder and picks the action by view id. The left
     * and right buttons then also branch on the label text set by getOrderDetail.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tz_pzorderinfo_kefu_img:

                // A non-empty onlineGuahaoKfUrl setting replaces the static support URL before
                // launch. When the setting is empty, the value from the field's start or from an
                // earlier override is used.
                if (!StringUtil.checkNull(CaiboSetting.getStringAttr(getApplicationContext(),"onlineGuahaoKfUrl"))){
                    ONLINE_SERVER=CaiboSetting.getStringAttr(getApplicationContext(),"onlineGuahaoKfUrl");
                }
                Intent bankListIntent = new Intent(TzRegistrationOrderInfoActivity.this, ZXKFActivity.class);
                bankListIntent.putExtra("h5_url",ONLINE_SERVER);
                bankListIntent.putExtra("servetitle","在线客服");
                startActivity(bankListIntent);

               break;
            case R.id.order_detail_sixin_fl:
                // Saves a Nurse record built from the last load's server user, with order type "4"
                // and this order id, through CaiboSetting.setObject before opening the chat with
                // the same user id, name and head picture.
                Nurse nurse = new Nurse();
                nurse.setUserId(m_userid);
                nurse.setUserRealName(userName);
                nurse.setHeadPicUrl(headUrl);
                nurse.setMsgStatus("");
                nurse.setOrderType("4");
                nurse.setOrderId(orderId);
                CaiboSetting.setObject(this,nurse);
                startTimChat(m_userid,userName,headUrl);
                break;
            case R.id.reward:
                // Code 0 is the confirm path. Returning early after a toast keeps the dialog open,
                // because dismiss is called only after a payment launch. Code -1 only hides the
                // keyboard.
                showRewardDialog(new IRespCallBack() {
                    @Override
                    public boolean callback(int respCode, Object... objs) {
                        if (respCode == 0) {
                            String m = rewardConfirmDialog.mEdittext.getText().toString();
                            // The limits are read from settings on each confirm, with defaults "5"
                            // and "500". Entering "3" gives 3 < 5, so the toast shows the range
                            // 5~500 and the dialog stays open; entering "20" passes both checks.
                            minPrice = getPriceMin();
                            maxPrice = getPriceMax();
                            if (StringUtil.checkNull(m)) {
                                showToast("请输入金额");
                                return true;
                            }
                            // The leading "0" makes a lone "." read as 0, which is refused.
                            Double nowPrice = Double.parseDouble("0" + m);
                            if (nowPrice != null && (nowPrice < Double.parseDouble(minPrice) || nowPrice > Double.parseDouble(maxPrice))) {
                                showToast("输入金额范围" + minPrice + "~" + maxPrice);
                                return true;
                            }
                            if(isKeyBoradOpen()){
                                showOrhideKeyBoard();
                            }
                            // The payment screen gets the amount text m as typed, not the parsed
                            // number, together with the order id, the role type and the service
                            // code. The server user goes in as targetUserId.
                            Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(TzRegistrationOrderInfoActivity.this,m,orderId,mroletype,serviceCode,"","0",true);
                            intent.putExtra("targetUserId",m_userid);
                            startActivity(intent);
                            rewardConfirmDialog.dismiss();
                        } else if (respCode == -1) {
                            if(isKeyBoradOpen()){
                                showOrhideKeyBoard();
                            }
                            //取消
                        }
                        return true;
                    }
                });
                break;
            case R.id.tz_pzorderinfo_dails_img:
                // When isFirstCallStr is "1", the guide dialog comes first, and only its confirm
                // code 0 goes on to showDailDialog and closes it. Any other value skips the guide
                // and calls getSaveCall with the same patient number, nurse number and order id.
                if (!TextUtils.isEmpty(isFirstCallStr) && isFirstCallStr.equals("1")) {
                    callGuideDialog = new CallGuideDialog(TzRegistrationOrderInfoActivity.this, new IRespCallBack() {
                        @Override
                        public boolean callback(int code, Object... objects) {

                            if (code == 0) //确定
                            {
                                showDailDialog(mobile, pzMobile, orderId);
                                callGuideDialog.dismiss();
                            }
                            return true;
                        }
                    });
                    callGuideDialog.show();

                } else {
                    getSaveCall(mobile, pzMobile, orderId);
                }

                break;
            case R.id.tz_pzorderinfo_left_btn:
                // A non-empty humanCancel message blocks the left button entirely: its text is
                // shown as a toast, whatever the label says.
                if(TextUtils.isEmpty(humanCancel)){
                    if (tzPzorderinfoLeftBtn.getText().toString().equals("取消预约")){
                        // The dialog's cancel slot is labelled 确定取消 (confirm cancel) and its ok
                        // slot 我再想想 (let me think), and the request runs only on code -1. A "0000"
                        // reply reloads the detail, so the buttons follow the new status, and then
                        // shows a toast saying the appointment is cancelled.
                        AlarmDialog showdialog = new AlarmDialog(TzRegistrationOrderInfoActivity.this, 1, new IRespCallBack() {
                            @Override
                            public boolean callback(int code, Object... objects) {

                                if(code == -1)//取消
                                    bindObservable(mAppClient.getCancel(orderId, userId, "0"), new Action1<Cancel>() {
                                        @Override
                                        public void call(Cancel data) {
                                            if (data.getCode().equals("0000")) {
                                                getOrderDetail();
                                                showToast("该预约已取消");
                                            }else
                                                showToast(data.getMessage());

                                        }
                                    }, new ErrorAction(TzRegistrationOrderInfoActivity.this) {

                                    });
                                return true;
                            }
                        }, "确认取消预约?", "");
                        showdialog.setStr_okbtn("我再想想");
                        showdialog.setStr_cancelbtn("确定取消");
                        showdialog.show();
                    }else if (tzPzorderinfoLeftBtn.getText().toString().equals("服务投诉")){
                        Intent intent = new Intent(this, PersonalFeedBackActivity.class);
                        startActivity(intent);
                    }
                }else{
                    showToast(humanCancel);
                }
                break;
            case R.id.tz_pzorderinfo_mid_btn:
                jumpToCheckPingZheng();
                break;
            case R.id.tz_pzorderinfo_right_btn:
                // The same right button either confirms the visit or opens the review, depending
                // on the label that the last load gave it.
                if (tzPzorderinfoRightBtn.getText().toString().equals("确认已就诊")){
                    confirmServiceComplete();
                } else{
                    // The review data goes in a Bundle under "friendInfo", with the same keys and
                    // values as the one built after a confirmed visit in confirmServiceComplete.
                    Intent intent1 = new Intent(this, EvaluationActivity.class);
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
                    bundle.putString("nurseid", pzNurseId);
                    bundle.putString("coupons_bl", "true");
                    intent1.putExtra("friendInfo", bundle);
                    startActivity(intent1);
                }
                break;
            case R.id.tz_pzorderinfo_timeclick_tv:
                showConfirmDialog();
                break;
        }

    }

    /**
     * The price limits come back as strings, with "500" and "5" as defaults when the setting is
     * absent. The reward callback parses them with Double.parseDouble.
     */
    public String getPriceMax(){
       return CaiboSetting.getStringAttr(this,"addedPayPriceMax","500");
    }
    public String getPriceMin(){
       return CaiboSetting.getStringAttr(this,"addedPayPriceMin","5");
    }

    /**
     * The dialog is kept in a field because the callback reads its mEdittext and dismisses it. The
     * keyboard request is posted 200 ms later on the current thread's looper instead of running
     * right after show().
     */
    public void showRewardDialog(IRespCallBack callBack) {
        rewardConfirmDialog = new RewardConfirmDialog(this, callBack,"支付其他费用，请与医护人员核对后再付款【非充值入口】");

        rewardConfirmDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardConfirmDialog.showKeyboard();
            }
        }, 200);

    }

    /**
     * 确认服务完成
     */
    private void confirmServiceComplete(){
        // The negative button carries the 确定 (OK) label and runs the confirm request, while the
        // positive one carries 取消 (cancel) with a null listener, so it only closes the dialog. A
        // "0000" reply opens the review screen; the detail then reloads through onResume when the
        // user returns.
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("确认医护已完成就诊服务？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bindObservable(mAppClient.getDoor(orderId, userId), new Action1<Door>() {
                            @Override
                            public void call(Door data) {
                                if (data.getCode().equals("0000"))
                                {
                                    Intent intent = new Intent(TzRegistrationOrderInfoActivity.this, EvaluationActivity.class);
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
                                    bundle.putString("nurseid", pzNurseId);
                                    bundle.putString("coupons_bl", "true");
                                    intent.putExtra("friendInfo", bundle);
                                    startActivity(intent);
                                }else{
                                    showToast(data.getMessage());
                                }
                            }
                        }, new ErrorAction(TzRegistrationOrderInfoActivity.this) {
                        });
                    }
                })
                .setPositiveButton("取消", null)
                .show();
    }

    /**
     * Opens the picture viewer with the voucher URL from the last load. The middle button that
     * leads here is shown only when that URL is not empty.
     */
    private void jumpToCheckPingZheng() {
        Intent intent = new Intent(this, ShowPicActivity.class);
        intent.putExtra("url",insuranceConsumPic);
        startActivity(intent);
    }

    /**
     * An information-only dialog of type 2. Its callback ignores the code, and the message is the
     * changedatemessage setting read during the last detail load.
     */
    private void showConfirmDialog(){
        AlarmDialog showdialog = new AlarmDialog(TzRegistrationOrderInfoActivity.this, 2, new IRespCallBack() {
            @Override
            public boolean callback(int code, Object... objects) {
                return true;
            }
        }, "就诊时间说明", changeServiceDateMessage);
        showdialog.setStr_okbtn("知道了");
        showdialog.show();
    }

    /**
     * jumpToHome runs before the default back handling, so when mfrom is "1", MainActivity is
     * started before this screen finishes.
     */
    @Override
    public void onBackPressed() {
        jumpToHome();
        super.onBackPressed();
    }
}
