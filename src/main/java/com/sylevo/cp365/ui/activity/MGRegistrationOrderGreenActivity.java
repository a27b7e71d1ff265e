/*
 * Shows the details of one order and offers the actions that fit its state: call, chat, share,
 * pay, rate or book again. onCreate reads the "orderid" and "formappoint" extras, binds the views,
 * and registers a share broadcast receiver and a share listener. Each onResume calls getDetailInfo
 * once and then doRefresh. doRefresh installs the pull-to-refresh handler and a timer that posts
 * message 1 to handler, which loads the details again. getDetailInfo copies the server response
 * into shared string fields and then calls init. init depends on morderstatus, mroletype and
 * orderDateTime having been set already. The click methods read those same fields, so they act on
 * the latest successful load.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.UnReadMsgNumData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.ShareSuccessDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * The view fields below are declared without private so that the binder, which is in the same
 * package, can assign them directly.
 */
public class MGRegistrationOrderGreenActivity extends BaseActivity{

    TextView tvOrderTip;
    CircleImageView doctorDetailsImgHead;
    LinearLayout doctorDetailsLlLeft;
    TextView doctorDetailsTvName;
    TextView doctorDetailsTvType;
    TextView doctorDetailsTvPrice;
    LinearLayout doctorDetailsLlMiddleTop;
    TextView doctorDetailsTvGreed;
    LinearLayout doctorDetailsMiddle;
    TextView doctorDetailsTvIntroduction;
    TextView doctorTvGreedTwo;
    TextView doctorDetailsTvDistance;
    LinearLayout doctorDetailsLlMiddleBottom;
    LinearLayout orderDetailDoctorInfoLl;
    TextView orderDetailStatus;
    LinearLayout orderDetailStatusinfoLl;
    CircleImageView ivUserHead;
    TextView tvUserName;
    TextView tvUserSexAge;
    TextView tvMakeAppointmentContent;
    TextView tvUserPhone;
    TextView tvUserPzhospital;
    TextView tvUserPzdepartment;
    TextView tvUserPzdoctorname;
    TextView tvUserAddress;
    TextView tvUserDate;
    TextView tvUserTime;
    TextView tvUserPzidcard;
    TextView tvUserOrderforwho;
    TextView tvUserRemarks;
    LinearLayout orderUserInfoLl;
    TextView doctorTvDistanceTwo;
    ImageView img_dail;
    TextView tvCreateTime;
    TextView tvOrderId;
    LinearLayout charge_success;
    RelativeLayout rl_doctor_info;
    TextView tv_zhuyuan;
    TextView tv_dianhua;
    ImageView img_dails;
    ImageView imPicOne;
    LinearLayout sixinLl;
    FrameLayout sixinFl;
    TextView sixinNumTv;
    TextView tvPatientName;
    TextView tv_disease;
    Button orderDetailConfirmBtn;
    LinearLayout tv_share;


    /**
     * Loaded with the rotate animation and a linear interpolator in init.
     */
    private Animation animation;
    private Context mContext;
    //分享专用
    private String mshareid = "";
    /**
     * Set by getDetailInfo. The value "003" turns on the extra hospital, doctor, department,
     * disease and ID card rows, and a different order tip.
     */
    private String mroletype;
    private String mordertype;
    private String mobile;
    private String mservermobile;
    private String userid;
    /**
     * Keeps "0.0" until a load returns an onlyPrice that StringUtil.checkNull does not report as
     * missing. A later empty value never overwrites an earlier price.
     */
    private String onlyPrice = "0.0";
    private String pzName = "";
    private String aPrice = "0.0";
    AlertDialog dialog;
    private
    String m_userid;
    /**
     * Set from the response's isFirstCall value and passed unchanged to showDailDialog.
     */
    private String isFirstCallStr="";
    LinearLayout share_title_ll;
    Toolbar sharetoolbar;
    RelativeLayout share_bottom_ll;
    LinearLayout shsre_patient_ll;
    LinearLayout share_qrcode_ll;
    ShareSuccessDialog shareSuccessdialog;
    private String headUrl;
    private String userName;
    private String hospitalName;
    private String departmentName;
    private String morderstatus;
    private String scope;
    private String mprizeStatus;
    ShareToWhereDialog sharetodialog;
    Tencent mTencent;
    BaseUiListener mListener;
    BroadcastReceiver mWeixinShareBroadcast;
    int heights;
    private String shareServiceName="";
    private String mfrom="";
    private String title;
    private String orderDateTime;
    // message 1 is posted by the refresh timer and reloads the order details
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The handler was created on the thread that builds the activity, the main
                    // thread. The timer thread's message therefore leads to getDetailInfo, and so
                    // to view updates, on the main thread.
                    getDetailInfo();
                    break;

                default:
                    break;
            }
        }
    };
    long cloneTime = 0;
    String mfilepath = "";
    MediaPlayer mediaPlayer;

    /**
     * Read from the "orderid" extra in onCreate, with ".0" removed. Used as the key for the
     * detail, voucher and unread-count requests.
     */
    private String orderid;
    private String orderPayDateTime;

    private String subService;
    private String service;
    private String serviceCode;

    /**
     * Chooses the action by the button's current label, which init sets from the status. The "评价"
     * (rate) label opens EvaluationActivity. The "去支付" (pay) label opens payment. The "重新预约" (book
     * again) label opens AppointmentRegistrationActivity. Any other label does nothing.
     */
    void clickConfirmBtn(){
        String btnName = orderDetailConfirmBtn.getText().toString();
        // These literals must match the texts set in init character for character, or the click
        // falls through to no action.
        if (btnName.equals("评价")) {
            Intent intent = new Intent(MGRegistrationOrderGreenActivity.this, EvaluationActivity.class);
            Bundle bundle = new Bundle();
            // These values come from the server-user part of the last load. If the status never
            // reached 1 to 4, m_userid, headUrl, userName and title are still null here.
            bundle.putString("userId", m_userid);
            bundle.putString("orderId", orderid);
            bundle.putString("headUrl", headUrl);
            bundle.putString("userName", userName);
            bundle.putString("hospitalName", hospitalName);
            bundle.putString("title", title);
            bundle.putString("departmentName", departmentName);
            bundle.putString("type", "1");
            bundle.putString("wenzhen", "1");
            // The bundle is nested under the "friendInfo" extra, not spread across separate
            // extras, so the receiving screen has to unpack it from that key.
            intent.putExtra("friendInfo", bundle);
            startActivity(intent);
            // The activity finishes after opening the rating screen, so going back from there does
            // not return to this order.
            finish();
        } else if (btnName.equals("去支付")) {
            // This activity stays open. Returning from payment goes through onResume, which
            // reloads the details and so shows the new status.
            startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(MGRegistrationOrderGreenActivity.this,onlyPrice,orderid,"003",serviceCode,"","",false));
        } else if (btnName.equals("重新预约")) {
            Intent mIntent = new Intent();
            mIntent.setClass(this, AppointmentRegistrationActivity.class);
            startActivity(mIntent);
        }
    }

    /**
     * Opens the share dialog. When the dialog reports rspCode -1, it first plays its slide-down
     * animation. It is dismissed 500 ms later so the animation can finish before the window goes
     * away.
     */
    void clickShare(){
        ShowShareToWhereDialog(new IRespCallBack() {
            @Override
            public boolean callback(int rspCode, Object... args) {
                if (rspCode == -1) {
                    sharetodialog.upToDownAnimation();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sharetodialog.dismiss();
                        }
                    }, 500);
                }
                // The callback returns false for every rspCode.
                return false;
            }
        }, MGRegistrationOrderGreenActivity.this);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. It
     * uses the registered mobile from CaiboApp when that is non-empty, and the fixed number
     * otherwise.
     */
    void clickServiceLine() {
        if (!TextUtils.isEmpty(CaiboApp.getInstance().getRegisterMoble())) {
            Intent i = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + CaiboApp.getInstance().getRegisterMoble()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);
        } else {
            Intent i = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:4000000000"));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);
        }
    }

    void clickHotLine(){
        // Before the first successful load, mobile and mservermobile are still null and
        // isFirstCallStr is still at its initial value.
        showDailDialog(mobile, mservermobile, orderid, isFirstCallStr);
    }

    /**
     * Stores a Nurse describing the server user and this order through CaiboSetting. The chat is
     * opened only after that. The order type is always "4" and the message status is always empty.
     */
    void jumpToSiXin(){
        Nurse nerse = new Nurse();
        nerse.setUserId(m_userid);
        nerse.setUserRealName(pzName);
        nerse.setHeadPicUrl(headUrl);
        nerse.setMsgStatus("");
        nerse.setOrderType("4");
        nerse.setOrderId(orderid);
        CaiboSetting.setObject(MGRegistrationOrderGreenActivity.this, nerse);
        startTimChat(m_userid, userName, headUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content view must be set before ButterKnife.bind, because the binder looks views up
        // inside it.
        setContentView(R.layout.activity_registration_order_detail_green);
        ButterKnife.bind(this); //初始化黄油刀
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }
        if (getIntent().hasExtra("formappoint")) {
            mfrom = getIntent().getStringExtra("formappoint");
        }
        // Strips a float-style suffix, for example "12345.0" becomes "12345". String.replace
        // removes every occurrence of ".0", not just the trailing one.
        if (orderid != null && orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }
        // Used as the user id for the voucher request in getCreateVoucher.
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        initBroadcast();
        initListener();
        // The toolbar's navigation arrow uses the same exit path as the back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumoToHomeGreen();
            }
        });
    }

    /**
     * When the "formappoint" extra was "1", starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP,
     * which removes any activities stacked above an existing MainActivity, and then finishes. In
     * every other case it just finishes.
     */
    private void jumoToHomeGreen()
    {
        if(!StringUtil.checkNull(mfrom)&&mfrom.equals("1"))
        {
            Intent i0 = new Intent(this, MainActivity.class);
            i0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i0);
            finish();
        }
        else{
            finish();
        }
    }

    /**
     * Only the back key is handled, and it goes through jumoToHomeGreen. The method returns false
     * for every key code.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                jumoToHomeGreen();
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Sets up two refresh paths. The pull gesture calls getDetailInfo directly. A timer also loads
     * the details on a schedule.
     */
    private void doRefresh() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The default check allows a pull only when the content is scrolled to its top, so
                // a pull while scrolled down does not start a reload.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDetailInfo();
            }
        });

        // onResume calls doRefresh on every resume, so the previous timer is cancelled first.
        // Without this, each resume would add another timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // The timer's thread is a daemon, so it does not keep the process alive on its own.
        refreshTimer = new Timer("refreshTimer", true);
        // The first run comes 2000 ms after scheduling and later runs every 1000 × 60 = 60000 ms.
        // After a resume, that gives an immediate load, another after 2 s, and then one each
        // minute.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                // TimerTask runs on the timer's background thread, so it only posts what=1 to
                // handler instead of touching views itself.
                handler.sendMessage(msg);
            }
        }, 2000, 1000 * 60);
    }

    /**
     * Created in doRefresh from onResume, and cancelled in onStop and onDestroy.
     */
    private Timer refreshTimer;

    /**
     * Requires orderDateTime to have at least ten characters and morderstatus and mroletype to be
     * non-null. getDetailInfo sets all three just before calling this.
     */
    public void init() {
        // Keeps the first ten characters, which for a "yyyy-MM-dd HH:mm:ss" value is the date
        // part.
        tvCreateTime.setText("发布时间 " + orderDateTime.substring(0, 10));
        tvOrderId.setText( "预约号 "+orderid);
        doctorTvDistanceTwo.setVisibility(View.GONE);
        LinearInterpolator lin = new LinearInterpolator();

        animation = AnimationUtils.loadAnimation(this,
                R.anim.rotate);

        animation.setInterpolator(lin);
        if (mservermobile != null) {
            String numhide = StringUtil.getReplaceString(mservermobile, 2, 4);
            tv_dianhua.setText("联系电话  " + numhide);
        }
        // A non-empty prize status other than "0" hides both the confirm button and img_dail,
        // whatever the order status is.
        if (!TextUtils.isEmpty(mprizeStatus)&&!mprizeStatus.equals("0")) {
            orderDetailConfirmBtn.setVisibility(View.GONE);
            img_dail.setVisibility(View.GONE);
        }

        // Maps status codes to labels: "0" pending review, "3" cancelled, "2" served, "1" pending
        // service, "-1" expired, "4" pending payment, "7" review failed. An unlisted code leaves
        // the previous label. Every branch except "7" hides the doctor info block.
        if (morderstatus.equals("0")) {
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            orderDetailStatus.setText("待审核");
            tvOrderTip.setVisibility(View.GONE);
        } else if (morderstatus.equals("3")) {
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            orderDetailStatus.setText("已取消");
            orderDetailConfirmBtn.setVisibility(View.GONE);
        } else if (morderstatus.equals("2")) {

            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            img_dails.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);
            orderDetailStatus.setText("已服务");
            if (!TextUtils.isEmpty(mprizeStatus)&&!mprizeStatus.equals("0")) {
                orderDetailConfirmBtn.setVisibility(View.GONE);
            }else{
                // The label is set even though the button is hidden. clickConfirmBtn still
                // branches on this text.
                orderDetailConfirmBtn.setText("评价");
                orderDetailConfirmBtn.setVisibility(View.GONE);
            }

            tvOrderTip.setVisibility(View.GONE);
        } else if (morderstatus.equals("1")) {

            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            img_dails.setVisibility(View.VISIBLE);
            sixinLl.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("待服务");
            tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
            orderDetailConfirmBtn.setText("确认已完成");
            orderDetailConfirmBtn.setVisibility(View.GONE);

        } else if (morderstatus.equals("-1")) {
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            orderDetailStatus.setText("已过期");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            tvOrderTip.setVisibility(View.GONE);
        } else if (morderstatus.equals("4")) {
            tvOrderTip.setVisibility(View.GONE);
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            img_dails.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);
            tvOrderTip.setVisibility(View.GONE);
            orderDetailConfirmBtn.setText("去支付");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailStatus.setText("待付款");
        }
        else if (morderstatus.equals("7")) {
            tvOrderTip.setVisibility(View.GONE);
            orderDetailStatus.setText("审核未通过");
            orderDetailConfirmBtn.setVisibility(View.GONE);
        }
        // This runs after the status branches, so for role "003" it replaces any tip text set
        // above. setText does not change visibility, so a tip hidden by a branch stays hidden.
        if(mroletype.equals("003")) {
            tvOrderTip.setText(getPeizhen() + getResources().getString(R.string.order_with_tip));
        }
        // The color depends on the label just chosen. For example, status "4" gives "待付款" (pending
        // payment), which gets otderlist_status_fc8224, while status "3" gives "已取消" (cancelled),
        // which gets text_153. Of the listed labels, init itself produces only "待付款" and "待服务".
        String statusText = orderDetailStatus.getText().toString();
        if (statusText.equals("待付款") || statusText.equals("待评估") || statusText.equals("待服务") || statusText.equals("退款中")
                || statusText.equals("陪诊中")||statusText.equals("待接单")||statusText.equals("待确认")) {
            orderDetailStatus.setTextColor(getResources().getColor(R.color.otderlist_status_fc8224));
        } else {
            orderDetailStatus.setTextColor(getResources().getColor(R.color.text_153));
        }
    }

    /**
     * Requests the order details with orderid and "0". A response code of "0000" fills the fields
     * and views. Any other code shows the server message as a toast. A failed request goes through
     * ErrorAction.
     */
    private void getDetailInfo() {
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"),
                new Action1<MakeAppointmentDetailData>() {
                    @Override
                    public void call(MakeAppointmentDetailData data) {
                        // The pull indicator is stopped first, so it ends whether or not the code
                        // is a success.
                        mPtrFrameLayout.refreshComplete();
                        if (data.getCode().equals("0000")) {
                            morderstatus = data.getData().getOrderStatus();
                            mroletype = data.getData().getRoleType();
                            mordertype = data.getData().getOrderType();
                            mprizeStatus = data.getData().getPrizeStatus();
                            mservermobile = data.getData().getServerUserMobile();
                            mobile = data.getData().getMobile();
                            orderDateTime = data.getData().getCreateTime();
                            service = data.getData().getService();
                            serviceCode = data.getData().getServiceCode();
                            subService = data.getData().getSubService();
                            orderPayDateTime = data.getData().getScrambleDate();
                            shareServiceName = data.getData().getService();
                            isFirstCallStr = data.getData().getIsFirstCall();
                            // scope and the two prices are replaced only when the response has a
                            // value. Otherwise the previous value is kept.
                            if (!StringUtil.checkNull(data.getData().getScope())) {
                                scope = data.getData().getScope();
                            }


                            if(!StringUtil.checkNull(data.getData().getOnlyPrice())) {
                                onlyPrice =  data.getData().getOnlyPrice();
                            }
                            if(!StringUtil.checkNull(data.getData().getaPrice())) {
                                aPrice =  data.getData().getaPrice();
                            }
                            // The button is hidden before init, and no branch of init shows it
                            // again.
                            orderDetailConfirmBtn.setVisibility(View.GONE);
                            init();
                            // The server user's section is filled only for statuses 1 to 4. For
                            // other statuses, headUrl, userName, hospitalName, departmentName,
                            // title and m_userid keep their earlier values.
                            if (morderstatus.equals("1") || morderstatus.equals("2") || morderstatus.equals("3") || morderstatus.equals("4")) {
                                if (!TextUtils.isEmpty(data.getData().getServerUserHeadPicUrl())) {
                                    headUrl = data.getData().getServerUserHeadPicUrl();
                                    GlideUtil.setHeadImage(MGRegistrationOrderGreenActivity.this, data.getData().getServerUserHeadPicUrl(),
                                            doctorDetailsImgHead, R.drawable.icon_intell_doctor_default, -1);
                                }
                                doctorDetailsTvName.setText(TextUtils.isEmpty(data.getData().getServerUserName()) ? "" : data.getData()
                                        .getServerUserName());
                                userName = data.getData().getServerUserName();
                                doctorDetailsTvType.setText(TextUtils.isEmpty(data.getData().getServerUserProfessionName()) ? "" : data.getData()
                                        .getServerUserProfessionName());
                                title = data.getData().getServerUserProfessionName();
                                // Builds "hospital/department". For example, hospital "A" and
                                // department "B" give "A/B". With no hospital the result is "/B",
                                // and with no department it is just "A".
                                StringBuffer sb = new StringBuffer();
                                if (!TextUtils.isEmpty(data.getData().getServerUserHospital())) {
                                    sb.append(data.getData().getServerUserHospital());
                                    hospitalName = data.getData().getServerUserHospital();

                                }
                                if (!TextUtils.isEmpty(data.getData().getServerUserDepartment())) {
                                    sb.append("/" + data.getData().getServerUserDepartment());
                                    departmentName = data.getData().getServerUserDepartment();
                                }
                                doctorDetailsTvGreed.setText(sb.toString());
                                doctorDetailsTvIntroduction.setText(TextUtils.isEmpty(data.getData().getServerUserIntroduction()) ? "" : data.getData()
                                        .getServerUserIntroduction());

                                if (!TextUtils.isEmpty(data.getData().getDistance())) {
                                    // The distance is shown with "米" (metres) appended, so "350"
                                    // is shown as "350米".
                                    doctorTvDistanceTwo.setText(data.getData()
                                            .getDistance() + "米");
                                    doctorTvDistanceTwo.setVisibility(View.VISIBLE);
                                } else {
                                    doctorTvDistanceTwo.setVisibility(View.GONE);
                                }
                                m_userid = data.getData().getServerUserId();
                                // This request sends m_userid, so it has to come after m_userid is
                                // assigned on the line above.
                                getUnReadSixinNum();
                                pzName                   = data.getData().getServerUserName();
                                if (!StringUtil.checkNull(pzName)) {
                                    tv_zhuyuan.setText(getPeizhen() + "  " + pzName);
                                    tv_zhuyuan.setVisibility(View.VISIBLE);
                                }
                            }

                            if (!TextUtils.isEmpty(data.getData().getUserHeadPicUrl())) {
                                GlideUtil.setHeadImage(MGRegistrationOrderGreenActivity.this, data.getData().getUserHeadPicUrl(),
                                        ivUserHead, R.drawable.icon_intell_doctor_default, -1);
                            }

                            tvUserName.setText(TextUtils.isEmpty(data.getData().getUserName()) ? "" : data.getData().getUserName());
                            StringBuffer sb = new StringBuffer();
                            // Sex "0" is shown as 男 (male) and "1" as 女 (female). Any other value
                            // adds nothing. With sex "1", no patient name and age "30", the text
                            // is "女  30岁".
                            if (!TextUtils.isEmpty(data.getData().getUserSex())) {
                                if (data.getData().getUserSex().equals("0")) {
                                    sb.append("男");
                                } else if (data.getData().getUserSex().equals("1")) {
                                    sb.append("女");
                                }
                            }
                            if (!TextUtils.isEmpty(data.getData().getPatientName()))
                                sb.append("  " + data.getData().getPatientName());
                            if (!TextUtils.isEmpty(data.getData().getUserAge()))
                                sb.append("  " + data.getData().getUserAge() + "岁");
                            tvUserSexAge.setText(sb);

                            StringBuffer buffer = new StringBuffer();
                            // The service and sub-service are joined with no separator. Only role
                            // "003" together with service code "001" adds the registration type
                            // after two spaces.
                            if (!TextUtils.isEmpty(data.getData().getService())) {
                                buffer.append(data.getData().getService());
                            }
                            if (!TextUtils.isEmpty(data.getData().getSubService())) {
                                buffer.append(data.getData().getSubService());
                            }
                            if (mroletype.equals("003")&&serviceCode.equals("001")) {
                                if (!TextUtils.isEmpty(data.getData().getPzGhType())) {
                                buffer.append("  " + data.getData().getPzGhType());
                                }
                             }
                            tvMakeAppointmentContent.setText(buffer);
                            tvMakeAppointmentContent.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(data.getData().getPzGhUserName())) {
                                tvPatientName.setText("姓名 " + data.getData().getPzGhUserName());
                                tvPatientName.setVisibility(View.VISIBLE);
                            }
                            // The mobile number goes through StringUtil.getReplaceString(…, 2, 4)
                            // before display, the same call init uses for the server mobile.
                            if (!TextUtils.isEmpty(data.getData().getMobile())) {

                                String numhide = StringUtil.getReplaceString(data.getData().getMobile(), 2, 4);
                                tvUserPhone.setText("电话 " + numhide);
                                tvUserPhone.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(data.getData().getAddress())) {
                                tvUserAddress.setText("地址 " + data.getData().getAddress());
                                tvUserAddress.setVisibility(View.VISIBLE);
                            }
                            if (mroletype.equals("003")) {
                                if (!TextUtils.isEmpty(data.getData().getPzGhHospital())) {
                                    tvUserPzhospital.setText("医院 " + data.getData().getPzGhHospital());
                                    tvUserPzhospital.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(data.getData().getPzDoctorName())) {
                                    tvUserPzdoctorname.setText("医生 " + data.getData().getPzDoctorName());
                                    tvUserPzdoctorname.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(data.getData().getDepartName())) {
                                    tvUserPzdepartment.setText("科室 " + data.getData().getDepartName());
                                    tvUserPzdepartment.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(data.getData().getDiseaseName())) {
                                    tv_disease.setText("疾病 " + data.getData().getDiseaseName());
                                    tv_disease.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(data.getData().getPzUserIdcard())) {
                                    // The ID card number uses getReplaceString with 3 and 3, a
                                    // different pair from the one used for phone numbers.
                                    tvUserPzidcard.setText("身份证 " + StringUtil.getReplaceString(data.getData().getPzUserIdcard(), 3, 3));
                                    tvUserPzidcard.setVisibility(View.VISIBLE);
                                }
                            }

                            // Both times must be non-empty. Each is read as "date time", and the
                            // last three characters of the time part are dropped, so "09:30:00"
                            // becomes "09:30".
                            if (!TextUtils.isEmpty(data.getData().getServiceTimeStart()) && !TextUtils.isEmpty(data.getData().getServiceTimeEnd())) {
                                String mservicetimestart = data.getData().getServiceTimeStart();
                                String mservicetimeend = data.getData().getServiceTimeEnd();
                                // When both times are equal, one date and one time are shown. This
                                // requires a space in the value, and without one neither row is
                                // filled.
                                if (mservicetimestart.equals(mservicetimeend)) {
                                    if (mservicetimestart.contains(" ")) {
                                        String[] startstr = mservicetimestart.split(" ");
                                        tvUserDate.setText("日期 " + startstr[0]);
                                        tvUserTime.setText("时间 " + startstr[1].substring(0, startstr[1].length() - 3));
                                        tvUserDate.setVisibility(View.VISIBLE);
                                        tvUserTime.setVisibility(View.VISIBLE);
                                    }

                                } else if (!mservicetimestart.equals(mservicetimeend)) {
                                    String[] startstr = mservicetimestart.split(" ");
                                    String[] endtstr = mservicetimeend.split(" ");
                                    // Both values need a time part. The same date gives a time
                                    // range such as "09:30--11:00". Different dates give a date
                                    // range, and the time row is left as it was.
                                    if (startstr.length > 1 && endtstr.length > 1) {
                                        if (startstr[0].equals(endtstr[0])) {
                                            tvUserDate.setText("日期 " + startstr[0]);
                                            tvUserDate.setVisibility(View.VISIBLE);
                                            tvUserTime.setText("时间 " + startstr[1].substring(0, startstr[1].length() - 3) + "--" + endtstr[1].substring(0, endtstr[1].length() - 3));
                                            tvUserTime.setVisibility(View.VISIBLE);

                                        } else if (!startstr[0].equals(endtstr[0])) {
                                            tvUserDate.setText("日期 " + startstr[0] + "--" + endtstr[0]);
                                            tvUserDate.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(data.getData().getRelationship())) {
                                // Any patient sex other than "0" is shown as 女 (female). This line
                                // reads getPatientSex whenever a relationship is present.
                                tvUserOrderforwho.setText(data.getData().getRelationship() + " " + data.getData().getPatientName() + " " + (data.getData().getPatientSex().equals("0") ? "男" : "女") + " " + data.getData().getPatientAge() + "岁");
                                tvUserOrderforwho.setVisibility(View.VISIBLE);
                            } else {
                                tvUserOrderforwho.setVisibility(View.GONE);
                            }

                            // Only a null picture is skipped. Any other value, empty included, is
                            // handed to Universal Image Loader.
                            if (data.getData().getPicture1() != null)
                                ImageLoader.getInstance()
                                        .displayImage(data.getData().getPicture1(), imPicOne);

                          // Asks the framework to rebuild the options menu now that the new data
                          // is in place.
                          invalidateOptionsMenu();
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // ErrorAction's own handling runs first, then the pull indicator is
                        // stopped. This matches the success path at the top.
                        super.call(throwable);
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * Keeps one MediaPlayer and calls reset before setDataSource, which needs the player in its
     * idle state. prepare is synchronous and blocks the calling thread until the source is ready.
     * Each caught exception is only printed, and nothing plays.
     */
    private void play(String url) {
        Uri uri = Uri.parse(url);
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // The player is released only while it is playing. A player that was created but is paused
        // or finished is kept.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        }
        // Stops the scheduled reloads while the activity is not visible. The next onResume creates
        // a new timer in doRefresh.
        refreshTimer.cancel();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        }
        refreshTimer.cancel();
        // The receiver registered in onCreate stays active through onStop and is unregistered only
        // here.
        if(mWeixinShareBroadcast!=null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loads once right away. doRefresh then schedules another load 2 s later and one each
        // minute after that.
        getDetailInfo();
        doRefresh();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        // The "iscreatesharedialog" flag is written to true by the share broadcast receiver set up
        // in initBroadcast.
        if (CaiboSetting.getBooleanAttr(this,
                "iscreatesharedialog", false)) {
            StringUtil.checkNull(mshareid);
        }
    }

    public void ShowShareToWhereDialog(final IRespCallBack callback,
                                       final Activity activity) {
        getShareContent(callback, activity);
    }

    /**
     * Builds a new ShareToWhereDialog each time and replaces sharetodialog, so clickShare's
     * callback dismisses whichever dialog the field holds when the callback runs. The 100 ms post
     * on share_title_ll runs the creation on the main thread. The dialog window is then widened to
     * the full display width.
     */
    public void getShareContent(final IRespCallBack callback,
                                final  Activity activity) {
        heights = 0;
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                sharetodialog = new ShareToWhereDialog(
                        MGRegistrationOrderGreenActivity.this,
                        activity,
                        callback,
                        mfilepath,
                        mListener,
                        mTencent,
                        shareServiceName);
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = sharetodialog.getWindow().getAttributes();
                lp.width = display.getWidth(); // 设置宽度
                sharetodialog.getWindow().setAttributes(lp);
                sharetodialog.show();
            }
        },100);
    }

    /**
     * Shows a "请稍后" (please wait) progress dialog and requests a voucher with userid, mshareid and
     * orderid. On "0000", ShareSuccessDialog gets true when data is present and false otherwise.
     * Any other code only closes the progress dialog.
     */
    private void getCreateVoucher() {
        showDialog("请稍后");
        bindObservable(mAppClient.getCreateVoucher(userid, "", "", "0", "0","","10",
                mshareid,orderid),
                new Action1<CreateVoucherData>() {
                    @Override
                    public void call(CreateVoucherData data) {
                        closeDialog();
                        if (data.getCode().equals("0000")) {

                            if(!StringUtil.checkNull( data.getData())) {
                                shareSuccessdialog = new ShareSuccessDialog(MGRegistrationOrderGreenActivity.this,true);
                                shareSuccessdialog.show();
                            }
                            else
                            {
                                shareSuccessdialog = new ShareSuccessDialog(MGRegistrationOrderGreenActivity.this,false);
                                shareSuccessdialog.show();
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the detail request, this handler does not call super.call, so
                        // ErrorAction's own handling is skipped and only the progress dialog is
                        // closed.
                        closeDialog();
                    }
                });
    }


    /**
     * Listens for the share broadcast action. When the "key_weixinshare" extra is true, it stores
     * "iscreatesharedialog" as true through CaiboSetting, where onResume reads it. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    public void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        mWeixinShareBroadcast = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    boolean isback = intent.getBooleanExtra("key_weixinshare", false);
                    if (isback) {
                        CaiboSetting.setBooleanAttr(MGRegistrationOrderGreenActivity.this,
                                "iscreatesharedialog", true);
                    }
                }

            }
        };
        registerReceiver(mWeixinShareBroadcast, filter);
    }
    /**
     * Creates the mTencent instance and the BaseUiListener that the share dialog and
     * onActivityResult use.
     */
    public void initListener() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10103 is passed to Tencent.handleResultData with mListener. Results
        // with other request codes are not handled here.
        if ((mTencent != null) && (requestCode == 10103)) {
            Tencent.handleResultData(data, mListener);
        }

    }

    /**
     * Asks for the unread message count between getUserId_2() and m_userid on this order. The
     * value is parsed as a float, so "3" shows a badge of "3", "2.0" is shown as "2.0", and "0" or
     * an empty value hides the badge.
     */
    public void getUnReadSixinNum(){
        bindObservable(mAppClient.selectOrderResource(getUserId_2(), m_userid, orderid),
                new Action1<UnReadMsgNumData>() {
                    @Override
                    public void call(UnReadMsgNumData leftSixinNum) {

                            if(!TextUtils.isEmpty(leftSixinNum.getData())&&Float.parseFloat(leftSixinNum.getData())>0) {
                                sixinNumTv.setText(leftSixinNum.getData());
                                sixinNumTv.setVisibility(View.VISIBLE);
                            }else{
                                sixinNumTv.setVisibility(View.GONE);
                            }

                    }
                }, new ErrorAction(this));
    }

    /**
     * A message count of 999 or 666 reloads the whole order. Any other count refreshes only the
     * unread badge.
     */
    public void onEventMainThread(UpdateMessageEvent event) {
        int msgsNum = event.getMsgsNum();
        if(msgsNum == 999||msgsNum==666){
            getDetailInfo();
        }else{
            getUnReadSixinNum();
        }
    }


}
