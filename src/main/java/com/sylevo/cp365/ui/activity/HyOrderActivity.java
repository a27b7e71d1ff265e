/*
 * Displays one care-service order fetched by id and keeps it current. getDetailInfo loads the
 * order, copies its values into the activity's string fields, and calls init, which switches the
 * visibility and text of every section on the status code and role code. Refreshes come from
 * onResume, a pull-down gesture, a 60-second Timer routed through the Handler, and the confirm and
 * cancel dialogs, so the layout code runs many times and each run must fully reset what it shows.
 * While an order waits for a taker or for payment, a CountDownTimer counts down the 30-minute
 * window, and the hasGetTime and hasPayTime flags keep it from restarting on each refresh. Buttons
 * dial, cancel, confirm, rate, pay, pick a provider or share; sharing toggles some views and opens
 * a dialog, and QQ results are forwarded to the Tencent SDK.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OfferPriceNumber;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.ShareDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * Depends on BaseActivity for mPtrFrameLayout, mAppClient, bindObservable, showToast, showDialog,
 * closeDialog, showDailDialog and getactionBarToolbar, none of which are declared in this class.
 */
public class HyOrderActivity extends BaseActivity {
    /**
     * The view fields below are package-private so the generated ViewBinder can assign them during
     * ButterKnife.bind in onCreate; none of them may be used before that call.
     */
    TextView tvOrderRadarTipTitle;
    TextView tvOrderRadarTipDetail;
    TextView tvOrderTip;
    LinearLayout orderDetailWaittingforLl;
    FrameLayout flRada;
    CircleImageView doctorDetailsImgHead; // 头像
    Button orderDetailComplainBtn;
    LinearLayout doctorDetailsLlLeft;
    TextView doctorDetailsTvName; // 姓名
    TextView doctorDetailsTvType; // 类型
    TextView doctorDetailsTvPrice; // 预约价格
    LinearLayout doctorDetailsLlMiddleTop;
    TextView doctorDetailsTvGreed; // 详情
    LinearLayout doctorDetailsMiddle;
    TextView doctorDetailsTvIntroduction;// 简介 --热线电话
    TextView doctorTvGreedTwo;
    TextView doctorDetailsTvDistance;

    LinearLayout doctorDetailsLlMiddleBottom;
    LinearLayout orderDetailDoctorInfoLl;
    TextView orderFeeType;
    TextView orderDoorFee;
    TextView orderPaymentStatus;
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
    TextView tvUserOrderforwho;
    LinearLayout orderUserInfoLl;
    /**
     * Stays hidden unless getOfferPriceCount reports at least one offer, in which case it reads
     * "选护工" or "选月嫂" depending on the role code.
     */
    TextView btSelectProvider;
    ImageView img_rada;
    TextView doctorTvDistanceTwo;
    ImageView img_dail;
    ImageView img_rada_bottom;
    TextView tvCreateTime;
    TextView tvOrderId;
    TextView tv_guahao;
    TextView tv_feefw;
    TextView tv_youhui;
    LinearLayout charge_success;
    LinearLayout order_disease_explain_ll;
    TextView desc_tv;
    LinearLayout voice_content_ll;
    TextView tv_yihu;
    TextView tv_yihuyihu;
    TextView tv_phone;
    TextView tvPatientName;
    TextView orderDetailCancleBtn;//取消
    /**
     * Its label is the state that clickConfirmBtn dispatches on. init writes "确认已完成", "评价", "去支付"
     * or "重新预约" depending on the status, so the label strings must match in both places.
     */
    Button orderDetailConfirmBtn;//确认已完成
    /**
     * Shows the mm:ss value written by startCountDown on each tick and is hidden when the
     * countdown finishes.
     */
    TextView cloneTimeTv;

    LinearLayout tv_share;//分享到哪个平台
    LinearLayout share_title_ll;//分享的标题
    Toolbar sharetoolbar;//toolbar
    RelativeLayout share_bottom_ll;//分享款中底部的医生信息等
    LinearLayout share_qrcode_ll;

    AlertDialog dialog;

    /**
     * Server user id of the assigned provider, copied in getDetailInfo only for statuses 1 to 4
     * and sent to EvaluationActivity as "userId".
     */
    private String m_userid;
    private Animation animation;
    /**
     * Replaced on every doRefresh and cancelled in onStop and onDestroy.
     */
    private Timer refreshTimer;

    protected Context mContext;
    private String orderid;
    /**
     * Both prices keep the "0.0" default, or the last good value, whenever the server field is
     * null or empty by StringUtil.checkNull.
     */
    private String onlyPrice = "0.0";
    private String aPrice = "0.0";
    /**
     * init treats an empty value or "0" as unpaid, and any other value as paid.
     */
    private String payStatus = "";
    /**
     * Count of service periods. It is rendered as weeks ("周") for role "004" and as months for any
     * other role.
     */
    private String times = "";
    private String price = "";
    private String userid;
    /**
     * Filled by getshareId, reset to "" when that request fails, and sent with getCreateVoucher.
     */
    private String mshareid = "";
    private String mIsEnable = "";

    /**
     * Status code that init branches on. The values handled are "-1", "0", "1", "2", "3", "4" and
     * "7"; any other value leaves only the shared else-branch setup.
     */
    private String morderstatus;
    private String mservermobile;
    private String mobile;
    /**
     * Role code. "004" selects the care-worker wording and any other value the other wording;
     * "003", "004" and "005" each pick a tip text at the end of init.
     */
    private String mroletype;
    private String mordertype;
    private String mprizeStatus;

    private String hospitalName;
    private String nativePlace;
    private String title;
    private String departmentName;
    private String headUrl;
    private String userName;
    private String pzName;
    /**
     * Starts as "0", is overwritten by the server value, and becomes "" when that value is null or
     * empty, before it goes into the evaluation bundle.
     */
    private String experience = "0";
    private String orderDateTime;//订单生成时间
    private String orderPayTimeDate;//开始支付时间
    private String serviceCode = "";
    private String sub_serviceCode = "";
    /**
     * Passed unchanged to showDailDialog when the provider's phone line is tapped.
     */
    private String isFirstCallStr = "";
    ShareToWhereDialog sharetodialog;//普通分享
    ShareDialog reddialog;
    /**
     * Holds the "formappoint" extra, defaulting to "0". Only the value "1" makes leaving this
     * screen reopen MainActivity.
     */
    private String mfrom = "";
    /**
     * Only the value "1" enables the dial drawable and click on the provider's phone line in
     * status "2".
     */
    private String isPhoneVisible = "0";
    private String scope;
    private String shareServiceName = "";

    Tencent mTencent;
    BaseUiListener mListener;
    /**
     * One-shot guards for the waiting and payment countdowns. Each is set on the first successful
     * offer-count response of its kind and never reset, so later refreshes leave the running
     * countdown alone.
     */
    boolean hasGetTime = false;
    boolean hasPayTime = false;
    BroadcastReceiver mWeixinShareBroadcast;
    /**
     * Reset to 0 each time the share content is prepared.
     */
    int heights;

    //radio录音
    MediaPlayer mediaPlayer;

    /**
     * Minutes left in the 30-minute selection window, as computed by getOfferPriceCount, forwarded
     * to the provider-selection screen as "time".
     */
    private int time = 0;

    /**
     * Mirrors the "iscreatesharedialog" preference read in onResume; that preference is set to
     * true by the share broadcast receiver.
     */
    boolean createdialog = false;
    String mfilepath = "";

    /**
     * Formats only minutes and seconds. That is enough here because a countdown never starts with
     * more than 1800 seconds, which shows as "30:00".
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    CountDownTimer timer;
    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity. A
     * message with what == 1 triggers getDetailInfo, and any other value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getDetailInfo();
                    break;
            }
        }
    };

    /**
     * Installs the pull-to-refresh handler and restarts the periodic refresh; onResume calls it
     * each time the screen comes back.
     */
    private void doRefresh() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getDetailInfo calls refreshComplete on both success and error, which ends the
                // pull indicator started by this gesture.
                getDetailInfo();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 下拉刷新
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // The previous Timer is cancelled first, so repeated onResume calls never leave more than
        // one periodic refresh running.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // The Timer runs as a daemon thread, so it does not keep the process alive on its own.
        refreshTimer = new Timer("refreshTimer", true);
        // The first run comes after 2000 ms and then one every 60000 ms. run executes on the Timer
        // thread, so it only posts message 1 and lets the Handler call getDetailInfo on its own
        // thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }, 2000, 60000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_hy_order);
        // Must follow setContentView, because the ViewBinder looks every id up in the layout set
        // just above.
        ButterKnife.bind(this);
        tv_phone.setVisibility(View.GONE);
        // orderid stays null when the extra is absent, and the contains check below needs a
        // non-null id.
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }
        // replace removes every ".0" occurrence, not just a trailing one; for example "20345.0"
        // becomes "20345".
        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }
        if (getIntent().hasExtra("formappoint")) {//跳转
            mfrom = getIntent().getStringExtra("formappoint");
        } else {
            mfrom = "0";
        }
        // The current account's id; it is sent with the offer-count, confirm, cancel and voucher
        // requests.
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // The toolbar's navigation arrow follows the same exit path as the back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTohomeHy();
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call.
     * FLAG_ACTIVITY_NEW_TASK is added because the start goes through the stored mContext.
     */
    void clickComplain() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    void clickCancleOrder() {
        showTipDialog(0);
    }

    /**
     * Passes the customer mobile, provider mobile, order id and first-call flag to the inherited
     * showDailDialog. It is reachable only while init or getDetailInfo leaves
     * doctorDetailsTvIntroduction enabled.
     */
    void clickHotLine() {
        showDailDialog(mobile, mservermobile, orderid, isFirstCallStr);
    }

    /**
     * Same dial intent as clickComplain, wired to the separate service_dail view.
     */
    void clickServicedail(){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    //返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, including back after jumpTohomeHy has run, so the event is
        // always reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpTohomeHy();
        }
        return false;
    }

    private void jumpTohomeHy() {
        // CLEAR_TOP brings an existing MainActivity to the front and removes the activities above
        // it; in any other case the screen just finishes.
        if (!StringUtil.checkNull(mfrom) && mfrom.equals("1")) {
            Intent intent=new Intent(HyOrderActivity.this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Runs for closetime seconds and ticks once per second. An earlier countdown is cancelled
     * first, so at most one updates cloneTimeTv.
     */
    private void startCountDown(int closetime) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(closetime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                cloneTimeTv.setVisibility(View.VISIBLE);
                Date date = new Date();
                // Worked example: 1050000 ms left gives second = 1050, which sets minutes 17 and
                // seconds 30, so the label reads "17:30".
                int second = (int) millisUntilFinished / 1000;
                date.setMinutes(second / 60);
                date.setSeconds(second % 60);
                cloneTimeTv.setText(TIME_FORMAT.format(date));
            }

            @Override
            public void onFinish() {
                cloneTimeTv.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Picks an action by matching the button's current label. A label that matches none of the
     * four strings makes the click do nothing.
     */
    void clickConfirmBtn() {
        String btnText = orderDetailConfirmBtn.getText().toString();
        if (btnText.equals("确认已完成")) {
            // Refreshes the order before asking for confirmation; the dialog itself does not wait
            // for that reply.
            getDetailInfo();
            showTipDialog(1);// 确认完成
        } else if (btnText.equals("评价")) {
            Intent intent = new Intent(this, EvaluationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", m_userid);
            bundle.putString("orderId", orderid);//订单
            bundle.putString("headUrl", headUrl);//头像
            bundle.putString("userName", userName);
            bundle.putString("hospitalName", hospitalName);//医院名称
            bundle.putString("title", title);//职称
            bundle.putString("departmentName", departmentName);//科室
            bundle.putString("type", "1");
            bundle.putString("roleType", mroletype);
            bundle.putString("experience", experience);
            bundle.putString("nativePlace", nativePlace);
            intent.putExtra("friendInfo", bundle);
            startActivity(intent);
        } else if (btnText.equals("去支付")) {
            // Opens payment with onlyPrice as the amount together with the order id, role code and
            // service code.
            startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(this, onlyPrice, orderid, mroletype, serviceCode, "", "1",false));
        } else if (btnText.equals("重新预约")) {
            Intent intent = new Intent();
            intent.setClass(HyOrderActivity.this, HugongOrderActivity.class);
            startActivity(intent);
        }
    }



    /**
     * Passes the order id, the role code, the minutes remaining and the service code. time is 0
     * unless getOfferPriceCount found offers and parsed both timestamps.
     */
    void onSelectProvider() {
        Intent intent = new Intent(getBaseContext(), MGSelectOfferPriceProvider.class);
        intent.putExtra("orderId", orderid);
        intent.putExtra("mroletype", mroletype);

        intent.putExtra("time",time);
        intent.putExtra("serviceCode", serviceCode);

        startActivity(intent);
    }

    /**
     * tip == 1 confirms that the service is complete; any other value asks to cancel the booking.
     * Both paths run only after the positive button is pressed.
     */
    private void showTipDialog(final int tip) {
        String message = tip == 1 ? getResources().getString(R.string.confirm_order_tip) : "是否取消预约？";
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (tip == 1) {//确认完成
                            // On success code "0000" the order is refreshed, the complain button
                            // is hidden and the rating screen opens with the provider details
                            // gathered by getDetailInfo.
                            bindObservable(mAppClient.getDoor(orderid, userid), new Action1<Door>() {
                                @Override
                                public void call(Door door) {
                                    if (door.getCode().equals("0000")) {

                                        getDetailInfo();
                                        orderDetailComplainBtn.setVisibility(View.GONE);

                                        Intent intent = new Intent(HyOrderActivity.this, EvaluationActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("userId", m_userid);
                                        bundle.putString("orderId", orderid);//订单
                                        bundle.putString("headUrl", headUrl);//头像
                                        bundle.putString("userName", userName);
                                        bundle.putString("hospitalName", hospitalName);//医院名称
                                        bundle.putString("title", title);//职称
                                        bundle.putString("departmentName", departmentName);//科室
                                        bundle.putString("type", "1");
                                        bundle.putString("roleType", mroletype);
                                        bundle.putString("experience", experience);
                                        bundle.putString("nativePlace", nativePlace);
                                        intent.putExtra("friendInfo", bundle);
                                        startActivity(intent);
                                    } else {
                                        showToast(door.getMessage());
                                    }
                                }
                            }, new ErrorAction(HyOrderActivity.this));
                        } else {//取消预约
                            // The third argument "0" is sent as given. On success the order is
                            // refreshed so that init redraws it in its cancelled state.
                            bindObservable(mAppClient.getRegistrationCancel(orderid, userid, "0"), new Action1<Cancel>() {
                                @Override
                                public void call(Cancel cancel) {
                                    if (cancel.getCode().equals("0000")) {
                                        getDetailInfo();
                                        showToast("该预约已取消");
                                    } else {
                                        showToast(cancel.getMessage());
                                    }
                                }
                            }, new ErrorAction(HyOrderActivity.this));
                        }
                    }
                }).setNegativeButton(R.string.common_cancle, null).show();
    }

    /**
     * Lays the screen out for the current status. It needs orderDateTime to have at least ten
     * characters and needs morderstatus and mroletype to be non-null, all of which getDetailInfo
     * sets just before calling it.
     */
    public void init() {
        // Keeps only the first ten characters, the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss value.
        String createDate = orderDateTime.substring(0, 10);//年月日
        tvCreateTime.setText("发布时间 " + createDate);//发布时间为下单时间

        tvOrderId.setText("预约号 " + orderid);//真实预约号

        doctorTvDistanceTwo.setVisibility(View.GONE);//约定里用不到距离

        // The rotation is reloaded on every refresh but only started in status "0", and every
        // other branch clears it.
        final LinearInterpolator lir = new LinearInterpolator();             //rada旋转器
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setInterpolator(lir);

        orderDetailComplainBtn.setVisibility(View.GONE);//投诉按钮隐藏

        // Any rating status other than empty or "0" hides the confirm button; the status branches
        // below may show it again.
        if (!TextUtils.isEmpty(mprizeStatus) && !mprizeStatus.equals("0")) {//已评价
            orderDetailConfirmBtn.setVisibility(View.GONE);
        }

        // In both branches the separate dial image stays hidden; only the drawable and enabled
        // state of the phone line differ.
        if (!TextUtils.isEmpty(payStatus) && !payStatus.equals("0")) {//已支付
            doctorDetailsTvIntroduction.setCompoundDrawables(null, null, null, null);//拨号按钮灰掉
            doctorDetailsTvIntroduction.setEnabled(false);
            img_dail.setVisibility(View.GONE);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            doctorDetailsTvIntroduction.setCompoundDrawables(null, null, drawable, null);
            doctorDetailsTvIntroduction.setEnabled(true);
            img_dail.setVisibility(View.GONE);
        }

        // Status "0" means waiting for a taker: the radar spins, prices and provider details are
        // hidden, and getOfferPriceCount may replace the radar texts with an offer count.
        if (morderstatus.equals("0")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            if (animation != null) {
                img_rada.startAnimation(animation);
            }
            if (mroletype.equals("004")) {
                tvOrderRadarTipTitle.setText("正在等待护工接单");
                tvOrderRadarTipDetail.setText("雷达正在为您搜索护工，最多不超过30分钟");
            } else {
                tvOrderRadarTipTitle.setText("正在等待月嫂接单");
                tvOrderRadarTipDetail.setText("雷达正在为您搜索月嫂，最多不超过30分钟");
            }
            tv_guahao.setVisibility(View.GONE);
            tv_feefw.setVisibility(View.GONE);
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            orderDetailStatus.setText("待接单");
            btSelectProvider.setVisibility(View.GONE);//等待中--按钮不显示
            tvOrderTip.setVisibility(View.VISIBLE);//等待中
            orderDoorFee.setVisibility(View.GONE);
            orderPaymentStatus.setVisibility(View.GONE);
            orderDetailConfirmBtn.setVisibility(View.GONE); //等待中--取消
            orderDetailCancleBtn.setVisibility(View.VISIBLE);
            tv_youhui.setVisibility(View.GONE);
            doctorDetailsTvIntroduction.setVisibility(View.GONE);
            //请求时间
            getOfferPriceCount();

        } else {
            // Shared setup for every status other than "0", run before the status-specific
            // branches adjust it.
            btSelectProvider.setVisibility(View.GONE);
            orderDetailStatus.setVisibility(View.VISIBLE);
            orderDoorFee.setVisibility(View.VISIBLE);
            orderDetailWaittingforLl.setVisibility(View.GONE);
            img_rada.clearAnimation();
            // The countdown keeps running only for status "4", where it tracks the payment window
            // started by updateTimeClone.
            if (timer != null && !morderstatus.equals("4")) {
                timer.cancel();
            }
            // Cancelled by the user: grey radar, no prices, and a phone line that shows but cannot
            // be tapped.
            if (morderstatus.equals("3")) {//已取消
                cloneTimeTv.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                img_rada.setImageResource(R.drawable.radar_gary);
                img_rada_bottom.setVisibility(View.GONE);//浅灰雷达
                img_rada.clearAnimation();
                tvOrderRadarTipTitle.setText("您已取消该预约... ...");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));
                tvOrderRadarTipDetail.setText("");
                orderDetailDoctorInfoLl.setVisibility(View.GONE);
                orderDetailStatus.setText("已取消");//页面的已取消
                orderDetailConfirmBtn.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.GONE);
                tv_youhui.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.GONE);
                tv_feefw.setVisibility(View.GONE);
                tvOrderTip.setVisibility(View.VISIBLE);
                doctorDetailsTvIntroduction.setCompoundDrawables(null, null, null, null);
                doctorDetailsTvIntroduction.setVisibility(View.VISIBLE);
                doctorDetailsTvIntroduction.setEnabled(false);

            } else if (morderstatus.equals("2")) {
                cloneTimeTv.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.VISIBLE);//已服务
                orderDoorFee.setVisibility(View.VISIBLE);
                orderDetailWaittingforLl.setVisibility(View.GONE);
                img_rada.clearAnimation();
                orderDetailDoctorInfoLl.setVisibility(View.VISIBLE); //已服务

                if (!TextUtils.isEmpty(isPhoneVisible) && isPhoneVisible.equals("1")) {
                    Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    doctorDetailsTvIntroduction.setCompoundDrawables(null, null, drawable, null);
                    doctorDetailsTvIntroduction.setEnabled(true);
                    doctorDetailsTvIntroduction.setVisibility(View.VISIBLE);
                } else {
                    doctorDetailsTvIntroduction.setCompoundDrawables(null, null, null, null);//拨号按钮灰掉
                    doctorDetailsTvIntroduction.setEnabled(false);
                    doctorDetailsTvIntroduction.setVisibility(View.VISIBLE);
                }

                orderDetailStatus.setText("已服务");
                if (!TextUtils.isEmpty(mprizeStatus) && !mprizeStatus.equals("0")) {
                    orderDetailConfirmBtn.setVisibility(View.GONE);

                } else {//未评价
                    orderDetailConfirmBtn.setText("评价");
                    orderDetailConfirmBtn.setVisibility(View.VISIBLE);

                }
                tvOrderTip.setVisibility(View.GONE);
                tv_youhui.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);

                // Worked example: onlyPrice "300" and times "2" with role "004" give "300元/2周";
                // any other role gives "300元/2月".
                if (mroletype.equals("004")) {
                    tv_feefw.setText(onlyPrice+"元/"+times+"周");
                } else {
                    tv_feefw.setText(onlyPrice+"元/"+times+"月");
                }
                tv_feefw.setTextColor(getResources().getColor(R.color.red));
                tv_feefw.setTextSize(16);
                tv_feefw.setVisibility(View.VISIBLE);
                tv_guahao.setVisibility(View.GONE);
            } else if (morderstatus.equals("1")) {//待服务
                charge_success.setVisibility(View.VISIBLE);
                cloneTimeTv.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.GONE);
                img_rada.clearAnimation();
                orderDetailDoctorInfoLl.setVisibility(View.VISIBLE);

                if (mroletype.equals("004")) {
                    tv_yihuyihu.setText("护工会尽快与您取得联系，请耐心等待");
                } else {
                    tv_yihuyihu.setText("月嫂会尽快与您取得联系，请耐心等待");
                }

                Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                doctorDetailsTvIntroduction.setCompoundDrawables(null, null, drawable, null);
                doctorDetailsTvIntroduction.setEnabled(true);
                doctorDetailsTvIntroduction.setVisibility(View.VISIBLE);
                orderPaymentStatus.setVisibility(View.VISIBLE);
                orderDoorFee.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("待服务");
                orderDetailConfirmBtn.setText("确认已完成");

                orderDetailComplainBtn.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                tv_youhui.setVisibility(View.GONE);
                if (mroletype.equals("004")) {
                    tv_feefw.setText(onlyPrice+"元/"+times+"周");
                } else {
                    tv_feefw.setText(onlyPrice+"元/"+times+"月");
                }
                tv_feefw.setTextColor(getResources().getColor(R.color.red));
                tv_feefw.setTextSize(16);
                tv_feefw.setVisibility(View.VISIBLE);
                tv_guahao.setVisibility(View.GONE);
                tvOrderTip.setVisibility(View.VISIBLE);

            } else if (morderstatus.equals("-1")) {//已过期
                cloneTimeTv.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                img_rada.setImageResource(R.drawable.radar_gary);
                img_rada_bottom.setVisibility(View.GONE);//浅灰雷达
                img_rada.clearAnimation();
                orderDetailDoctorInfoLl.setVisibility(View.GONE);
                orderDetailStatus.setText("已过期");
                tvOrderRadarTipTitle.setText("您的预约已经超时，系统已自动关闭... ...");
                tvOrderRadarTipDetail.setText("");
                orderPaymentStatus.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                orderDetailConfirmBtn.setText("重新预约");
                orderDetailConfirmBtn.setVisibility(View.GONE);
                tvOrderTip.setVisibility(View.GONE);
                doctorDetailsTvIntroduction.setCompoundDrawables(null, null, null, null);
                doctorDetailsTvIntroduction.setVisibility(View.VISIBLE);
                doctorDetailsTvIntroduction.setEnabled(false);
                tv_youhui.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.GONE);
                tv_feefw.setVisibility(View.GONE);
            } else if (morderstatus.equals("4")) {//待付款
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);

                orderPaymentStatus.setVisibility(View.VISIBLE);
                orderDoorFee.setVisibility(View.GONE);
                tvOrderTip.setVisibility(View.VISIBLE);
                orderDetailDoctorInfoLl.setVisibility(View.GONE); //待付款
                orderDetailConfirmBtn.setText("去支付");
                orderDetailConfirmBtn.setVisibility(View.VISIBLE);
                orderDetailCancleBtn.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("待付款");

                updateTimeClone();
                tvOrderRadarTipTitle.setText("恭喜您申请成功");
                tvOrderRadarTipDetail.setText("请尽快在30分钟内付款，否则预约将自动取消");
                img_rada_bottom.setVisibility(View.GONE);
                img_rada.setImageResource(R.drawable.succuss_gou);

                tv_youhui.setVisibility(View.GONE);
                // The service-fee line is filled and styled but then hidden; only the "实际支付" line
                // with onlyPrice stays visible.
                tv_feefw.setText("服务费" + aPrice + "元");
                tv_feefw.setTextColor(getResources().getColor(R.color.gray));
                tv_feefw.setTextSize(9);
                tv_guahao.setVisibility(View.VISIBLE);
                tv_guahao.setText("实际支付" + onlyPrice + "元");
                tv_guahao.setTextColor(getResources().getColor(R.color.red));
                tv_guahao.setTextSize(16);
                tv_feefw.setVisibility(View.GONE);
                doctorDetailsTvIntroduction.setCompoundDrawables(null, null, null, null);
                doctorDetailsTvIntroduction.setVisibility(View.VISIBLE);
                doctorDetailsTvIntroduction.setEnabled(false);
            } else if (morderstatus.equals("7")) {//人工取消
                tvOrderTip.setVisibility(View.VISIBLE);
                cloneTimeTv.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                img_rada.setImageResource(R.drawable.radar_gary);
                img_rada_bottom.setVisibility(View.GONE);//浅灰雷达
                img_rada.clearAnimation();
                tvOrderRadarTipTitle.setText("您已取消该预约... ...");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));
                tvOrderRadarTipDetail.setText("");
                orderDetailDoctorInfoLl.setVisibility(View.GONE);
                orderDetailStatus.setText("人工取消");//人工取消
                orderDetailConfirmBtn.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.GONE);
                tv_youhui.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.GONE);
                tv_feefw.setVisibility(View.GONE);
                doctorDetailsTvIntroduction.setCompoundDrawables(null, null, null, null);
                doctorDetailsTvIntroduction.setVisibility(View.VISIBLE);
                doctorDetailsTvIntroduction.setEnabled(false);
            }
        }
        //按角色显示提示语
        if (mroletype.equals("003")) {
            tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
            order_disease_explain_ll.setVisibility(View.GONE);
        } else if (mroletype.equals("004")) {
            tvOrderTip.setText(getResources().getString(R.string.order_care_tip));
            order_disease_explain_ll.setVisibility(View.VISIBLE);
        } else if (mroletype.equals("005")) {
            tvOrderTip.setText(getResources().getString(R.string.order_yuesao_tip));
            order_disease_explain_ll.setVisibility(View.GONE);
        }
        //颜色标注
        String statusText = orderDetailStatus.getText().toString();
        if (statusText.equals("待付款") || statusText.equals("待评估") || statusText.equals("待服务") || statusText.equals("退款中") || statusText.equals("陪诊中") || statusText.equals("待接单") || statusText.equals("待确认")) {
            orderDetailStatus.setTextColor(getResources().getColor(R.color.otderlist_status_fc8224));
        } else {
            orderDetailStatus.setTextColor(getResources().getColor(R.color.text_153));
        }
    }

    //查询预约时间
    private void updateTimeClone() {
        bindObservable(mAppClient.getPriceNumberByOrderId(userid, orderid), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber number) {
                if (number.getCode().equals("0000")) {
                    if (!hasPayTime) {
                        hasPayTime = true;
                        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long timevalue = 0L;
                        // If either timestamp fails to parse, timevalue stays 0 and the full
                        // 1800-second countdown starts.
                        try {
                            Date begin = dfs.parse(orderPayTimeDate);
                            Date end = dfs.parse(number.getCurTime());
                            timevalue = (end.getTime() - begin.getTime()) / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (timevalue <= 1800) {
                            startCountDown((int) (1800 - timevalue));
                        }
                    }
                } else {
                    showToast(number.getMessage());
                }
            }
        }, new ErrorAction(this) {
            // Network errors close the progress dialog before the default ErrorAction handling
            // runs.
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                super.call(throwable);
            }
        });
    }

    /**
     * Used only in status "0". It starts the waiting countdown once from the creation time and,
     * when offers exist, shows their count, the minutes left and the provider-selection button.
     */
    private void getOfferPriceCount() {
        bindObservable(mAppClient.getPriceNumberByOrderId(userid, orderid), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber number) {
                closeDialog();
                if (number.getCode().equals("0000")) {
                    if (!hasGetTime) {
                        hasGetTime = true;
                        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // A parse failure jumps past the countdown, so unlike updateTimeClone no
                        // countdown starts in that case.
                        try {
                            Date begin = dfs.parse(orderDateTime);
                            Date end = dfs.parse(number.getCurTime());
                            long between = (end.getTime() - begin.getTime()) / 1000;
                            if (between <= 1800) {
                                startCountDown((int) (1800 - between));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    int num = number.getNum();
                    if (num > 0) {
                        SpannableStringBuilder builder;
                        if (mroletype.equals("004")) {
                            builder = new SpannableStringBuilder("已为您找到" + num + "位护工");
                        } else {
                            builder = new SpannableStringBuilder("已为您找到" + num + "位月嫂");
                        }
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GREEN);
                        // The span starts at index 5, the length of the "已为您找到" prefix, and covers
                        // the digits of num. With num = 12 it colors characters 5 to 7, the text
                        // "12".
                        builder.setSpan(redSpan, 5, ("" + num).toString().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvOrderRadarTipTitle.setText(builder);
                        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // This local variable shadows the field; the next-but-one line copies it
                        // into the field so onSelectProvider can forward it.
                        int time = 0;
                        try {
                            Date begin = dfs.parse(number.getCurTime());
                            Date end = dfs.parse(orderDateTime);
                            // Minutes until creation time plus 30 minutes, using integer division.
                            // Created 12 min 30 s ago gives (1800000 - 750000) / 1000 / 60 = 17.
                            time = (int) ((end.getTime() + 1800000 - begin.getTime()) / 1000 / 60);
                            HyOrderActivity.this.time=time;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (mroletype.equals("004")) {
                            tvOrderRadarTipDetail.setText("请在30分钟内选择护工并支付您的预约，还剩" + time + "分钟");
                        } else {
                            tvOrderRadarTipDetail.setText("请在30分钟内选择月嫂并支付您的预约，还剩" + time + "分钟");
                        }
                        // INVISIBLE rather than GONE keeps the status label's space while the
                        // selection button is shown.
                        orderDetailStatus.setVisibility(View.INVISIBLE);
                        if (mroletype.equals("004")) {
                            btSelectProvider.setText("选护工");
                        } else {
                            btSelectProvider.setText("选月嫂");
                        }
                        btSelectProvider.setVisibility(View.VISIBLE);
                    } else {
                        btSelectProvider.setVisibility(View.GONE);
                        orderDetailStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(number.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                super.call(throwable);
            }
        });
    }

    /**
     * The main refresh. Every success rewrites the order fields, redraws the layout through init,
     * and then fills the provider, customer, service and voice sections.
     */
    private void getDetailInfo() {
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                // Called before the code check, so the pull indicator stops even when the server
                // reports an error.
                mPtrFrameLayout.refreshComplete();
                if (makeAppointmentDetailData.getCode().equals("0000")) {
                    morderstatus = makeAppointmentDetailData.getData().getOrderStatus();    //订单的状态 -1 已过期 0 待接单  1 待服务  2 已服务 3 已取消
                    mroletype = makeAppointmentDetailData.getData().getRoleType();   //角色的类型
                    mordertype = makeAppointmentDetailData.getData().getOrderType();   // 订单类型
                    mprizeStatus = makeAppointmentDetailData.getData().getPrizeStatus();    //是否评价
                    mservermobile = makeAppointmentDetailData.getData().getServerUserMobile();//护工的手机号码
                    mobile = makeAppointmentDetailData.getData().getMobile();  //客户发起的请求手机号码
                    orderDateTime = makeAppointmentDetailData.getData().getCreateTime();//预约生成时间
                    orderPayTimeDate = makeAppointmentDetailData.getData().getScrambleDate(); //支付时间
                    payStatus = makeAppointmentDetailData.getData().getPayStatus(); //支付状态
                    times = makeAppointmentDetailData.getData().getTimes(); //服务包周或包月的个数
                    price = makeAppointmentDetailData.getData().getPrice(); //不用的字段
                    experience = makeAppointmentDetailData.getData().getExperienced();  //工作经验
                    isPhoneVisible = makeAppointmentDetailData.getData().getCommunicateFlag(); // 是否显示拨号按钮
                    shareServiceName = makeAppointmentDetailData.getData().getService();   // 分享用的字段
                    isFirstCallStr = makeAppointmentDetailData.getData().getIsFirstCall();
                    // serviceCode, scope, onlyPrice and aPrice keep their previous values when the
                    // server sends null or empty ones.
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceCode())) {
                        serviceCode = makeAppointmentDetailData.getData().getServiceCode();
                    }

                    if (StringUtil.checkNull(experience)) {
                        experience = "";
                    }
                    nativePlace = makeAppointmentDetailData.getData().getNativePlace();  //籍贯
                    if (StringUtil.checkNull(nativePlace)) {
                        nativePlace = "";
                    }
                    if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getScope())) {
                        scope = makeAppointmentDetailData.getData().getScope();
                    }
                    if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getOnlyPrice())) {
                        onlyPrice = makeAppointmentDetailData.getData().getOnlyPrice();  // 应该支付给护工的钱
                    }
                    if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getaPrice())) {
                        aPrice = makeAppointmentDetailData.getData().getaPrice();  //护工的所有价钱
                    }

                    pzName = makeAppointmentDetailData.getData().getServerUserName();
                    // Made visible before init so that the per-status branches, which run later,
                    // decide the button's final visibility.
                    orderDetailConfirmBtn.setVisibility(View.VISIBLE);

                    // init reads the fields copied above, so it must run after them and before the
                    // sections below, which add provider and customer details.
                    init();

                    // Provider details are filled only for statuses "1" to "4". Fields not
                    // refreshed here, such as headUrl or m_userid, keep any earlier values.
                    if (morderstatus.equals("1") || morderstatus.equals("2") || morderstatus.equals("3") || morderstatus.equals("4")) {
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHeadPicUrl())) {
                            headUrl = makeAppointmentDetailData.getData().getServerUserHeadPicUrl();//护工头像
                            GlideUtil.setHeadImage(HyOrderActivity.this,makeAppointmentDetailData.getData().getServerUserHeadPicUrl(), doctorDetailsImgHead, R.drawable.icon_intell_doctor_default, -1);
                        }

                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserName())) {
                            doctorDetailsTvName.setText(makeAppointmentDetailData.getData().getServerUserName());
                        }

                        // Requires getServerUserId to be non-null, because length() is called on
                        // it directly.
                        if (makeAppointmentDetailData.getData().getServerUserId().length() > 0) {//不为空的情況下
                            userName = makeAppointmentDetailData.getData().getServerUserName();
                            String sex;
                            String age;
                            if (makeAppointmentDetailData.getData().getServerUserSex().equals("0")) {
                                sex = "男";
                            } else {
                                sex = "女";
                            }
                            age = makeAppointmentDetailData.getData().getServerUserAge() + "岁";
                            doctorDetailsTvType.setText(sex + " " + age);

                            title = makeAppointmentDetailData.getData().getServerUserProfessionName();//  职称
                        }

                        StringBuffer doctorBuffer = new StringBuffer();
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHospital())) {
                            doctorBuffer.append(makeAppointmentDetailData.getData().getServerUserHospital());//添加医院
                            hospitalName = makeAppointmentDetailData.getData().getServerUserHospital();
                        }

                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserDepartment())) {
                            doctorBuffer.append("/" + makeAppointmentDetailData.getData().getServerUserDepartment());//添加科室
                            departmentName = makeAppointmentDetailData.getData().getServerUserDepartment();
                        }

                        // Only the part before the first "-" is shown; for example "A-B-C" becomes
                        // "A".
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getNativePlace())) {
                            String juji = makeAppointmentDetailData.getData().getNativePlace();
                            if (juji.contains("-")){
                                String[] strs=juji.split("-");
                                juji=strs[0];
                            }

                            doctorDetailsTvGreed.setText(juji+ "人, " + makeAppointmentDetailData.getData().getExperienced() + "年工作经验");
                        }

                        // The check is on the server value, but the masked text comes from
                        // mservermobile, copied from the same field earlier in this method.
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserMobile())) {
                            String erverMobile = StringUtil.getReplaceString(mservermobile, 2, 4);
                            doctorDetailsTvIntroduction.setText("手机号 " + erverMobile);//护工手机号码
                        }

                        // The distance text is stored but stays hidden in both branches.
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDistance())) {
                            doctorTvDistanceTwo.setText(makeAppointmentDetailData.getData().getDistance() + "米");
                            doctorTvDistanceTwo.setVisibility(View.GONE);
                        } else {
                            doctorTvDistanceTwo.setVisibility(View.GONE);
                        }
                        m_userid = makeAppointmentDetailData.getData().getServerUserId();

                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getOnlyPrice())) {
                        orderDoorFee.setText(makeAppointmentDetailData.getData().getOnlyPrice() + "元");
                    } else {
                        orderDoorFee.setText("");
                    }

                    // Runs after init, so a non-empty pay status always ends with the payment
                    // label hidden, whatever init chose.
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPayStatus())) {
                        if (makeAppointmentDetailData.getData().getPayStatus().equals("0")) {
                            orderPaymentStatus.setText("资金冻结");
                        } else if (makeAppointmentDetailData.getData().getPayStatus().equals("1")) {
                            orderPaymentStatus.setText("已成交");
                        } else if (makeAppointmentDetailData.getData().getPayStatus().equals("2")) {
                            orderPaymentStatus.setText("已退款");
                        } else if (makeAppointmentDetailData.getData().getPayStatus().equals("-1")) {
                            orderPaymentStatus.setText("未付款");
                        }
                        orderPaymentStatus.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserHeadPicUrl())) {
                        GlideUtil.setHeadImage(HyOrderActivity.this,makeAppointmentDetailData.getData().getUserHeadPicUrl(), ivUserHead, R.drawable.icon_intell_doctor_default, -1);//客户头像
                    }

                    tvUserName.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserName()) ? makeAppointmentDetailData.getData().getUserName() : "");

                    // Only "0" and "1" add a sex word, and any other value adds nothing. The age
                    // follows after two spaces.
                    StringBuffer userBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserSex())) {
                        if (makeAppointmentDetailData.getData().getUserSex().equals("0")) {
                            userBuffer.append("男");
                        } else if (makeAppointmentDetailData.getData().getUserSex().equals("1")) {
                            userBuffer.append("女");
                        }
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserAge())) {
                        userBuffer.append("  " + makeAppointmentDetailData.getData().getUserAge() + "岁");
                    }
                    tvUserSexAge.setText(userBuffer);

                    // Service and sub-service are joined with no separator between them.
                    StringBuffer serviceBuffer=new StringBuffer();

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())) {
                        serviceBuffer.append(makeAppointmentDetailData.getData().getService());
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getSubService())) {
                        serviceBuffer.append(makeAppointmentDetailData.getData().getSubService());
                    }

                    tvMakeAppointmentContent.setText(serviceBuffer);
                    tvMakeAppointmentContent.setVisibility(View.VISIBLE);

                    // Hidden in the normal view; sharevisible shows it while the share layout is
                    // prepared.
                    tvPatientName.setVisibility(View.GONE);  //分享的时候给该属性赋值

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getMobile())) {
                        String customer_phone = StringUtil.getReplaceString(makeAppointmentDetailData.getData().getMobile(), 2, 4);
                        tvUserPhone.setText("电话 " + customer_phone);
                        tvUserPhone.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getTimes())) {
                        if (mroletype.equals("004")) {
                            tvUserPzhospital.setText("服务时间 " + makeAppointmentDetailData.getData().getTimes() + "周");
                        } else {
                            tvUserPzhospital.setText("服务时间 " + makeAppointmentDetailData.getData().getTimes() + "个月");
                        }
                        tvUserPzhospital.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart())) {
                        tvUserPzdepartment.setText("开始时间 " + makeAppointmentDetailData.getData().getServiceTimeStart());
                        tvUserPzdepartment.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getAddress())) {
                        tvUserPzdoctorname.setText("服务地点 " + makeAppointmentDetailData.getData().getAddress());
                        tvUserPzdoctorname.setVisibility(View.VISIBLE);
                    }

                    //给谁预约
                    String role = "";
                    String boybaby = "";
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship())) {
                        if (makeAppointmentDetailData.getData().getPatientSex().equals("0")) {
                            boybaby = "男";
                        } else {
                            boybaby = "女";
                        }//通过不同的性别赋值
                        role = makeAppointmentDetailData.getData().getRelationship() + " " + boybaby + " " + makeAppointmentDetailData.getData().getPatientAge() + "岁";
                        tvUserOrderforwho.setText(role);
                        tvUserOrderforwho.setVisibility(View.VISIBLE);
                    } else {
                        tvUserOrderforwho.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDesc())) {//文字的描述
                        desc_tv.setText(makeAppointmentDetailData.getData().getDesc());
                        desc_tv.setVisibility(View.VISIBLE);
                    }

                    String voice1 = makeAppointmentDetailData.getData().getVoice1();
                    String voice2 = makeAppointmentDetailData.getData().getVoice2();
                    String voice3 = makeAppointmentDetailData.getData().getVoice3();
                    String voice4 = makeAppointmentDetailData.getData().getVoice4();

                    // Four fixed slots. Empty entries are skipped by showVoiceView, but the slot
                    // number still labels each row.
                    String[] voices = {voice1, voice2, voice3, voice4};//语音显示
                    showVoiceView(voices);

                    // Asks the framework to rebuild the options menu from the updated order.
                    invalidateOptionsMenu();
                } else {
                    showToast(makeAppointmentDetailData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            // Unlike the success path, the default error handling runs before the pull indicator
            // is stopped.
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Clears the container first so that periodic refreshes do not stack duplicate rows. If only
     * slot three is filled, one row labelled "语音3" appears.
     */
    public void showVoiceView(final String[] voices) {
        voice_content_ll.removeAllViews();
        for (int i = 0; i < voices.length; i++) {
            if (!TextUtils.isEmpty(voices[i])) {
                final View voiceView = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
                TextView leftTv = (TextView) voiceView.findViewById(R.id.voice_left_tv);//语音i
                TextView voice_length_tv = (TextView) voiceView.findViewById(R.id.voice_length_tv);//长度
                TextView voice_num_tv = (TextView) voiceView.findViewById(R.id.voice_num_tv);//序号
                TextView delete_tv = (TextView) voiceView.findViewById(R.id.voice_right_delete_tv);//删除


                leftTv.setText("语音" + (i + 1));
                voice_num_tv.setVisibility(View.GONE);
                delete_tv.setVisibility(View.GONE);
                // Copies the loop index into a final variable so each row's listener plays its own
                // slot.
                final int finalI = i;
                voice_length_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        play(voices[finalI]);
                    }
                });

                voice_content_ll.addView(voiceView);

            }
        }
    }

    /**
     * Reuses a single player. reset returns it to the idle state that setDataSource requires after
     * an earlier playback; prepare runs synchronously, and each listed failure is only logged, so
     * nothing plays.
     */
    private void play(String path) {
        Uri uri = Uri.parse(path);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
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
        // Releases the player only while it is playing. An idle player is kept for reuse and
        // released in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stops the periodic refresh while the screen is stopped; onResume starts it again through
        // doRefresh.
        refreshTimer.cancel();
        img_rada.clearAnimation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player whatever its state, and unregisters the share receiver registered in
        // initBroadcast.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        refreshTimer.cancel();
        img_rada.clearAnimation();
        if (mWeixinShareBroadcast != null) {
            this.unregisterReceiver(mWeixinShareBroadcast);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the order immediately, before doRefresh's first timed refresh 2000 ms later.
        getDetailInfo();
        doRefresh();
        // The receiver and the Tencent listener are recreated on every resume; initBroadcast
        // unregisters the previous receiver first.
        initBroadcast();
        initListener();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reads the flag that the share receiver stores when it gets "key_weixinshare" set to
        // true.
        createdialog = CaiboSetting.getBooleanAttr(this, "iscreatesharedialog", false);
        if (createdialog) {
            getshareId();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the Tencent SDK together with mListener, so QQ share results reach
        // that listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    /**
     * A callback result of -1 restores the share-only views, plays the dialog's closing animation
     * and dismisses the dialog 500 ms later; the callback always returns false.
     */
    void clickShare(){
        ShowShareToWhereDialog(new IRespCallBack() {
            @Override
            public boolean callback(int resultCode, Object... args) {
                if (resultCode == -1) {//分享不在这分享,只显示弹窗
                    sharevisible();
                    sharetodialog.upToDownAnimation();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sharetodialog.dismiss();
                        }
                    }, 500);
                }
                return false;
            }
        }, HyOrderActivity.this);
    }

    /**
     * Creates a new ShareDialog each time and keeps only the latest one in reddialog.
     */
    public void ShowShareRedBagDialog(IRespCallBack loginCallBack) {

        reddialog = new ShareDialog(this, loginCallBack);
        reddialog.show();
    }

    /**
     * Only forwards to getShareContent; it exists to keep the call shape that clickShare uses.
     */
    public void ShowShareToWhereDialog(IRespCallBack loginCallBack, Activity activity) {
        getShareContent(loginCallBack,activity);
    }

    /**
     * Hides the share-only views, then after 100 ms shows them again and opens the share dialog at
     * full display width. It uses mTencent and mListener, so initListener must already have run in
     * onResume.
     */
    public void getShareContent(final IRespCallBack loginCallBack, final Activity activity){
        heights = 0;
        shareGone();
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                sharevisible();
                sharetodialog = new ShareToWhereDialog(HyOrderActivity.this, activity, loginCallBack,mfilepath,mListener,mTencent,shareServiceName);
                //动态设置dialog的大小
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams ps = sharetodialog.getWindow().getAttributes();
                ps.width = display.getWidth();
                sharetodialog.getWindow().setAttributes(ps);
                sharetodialog.show();
            }
        }, 100);
    }

    /**
     * Hides the patient name, customer phone and bottom provider block and shows the QR block;
     * sharevisible is its exact inverse.
     */
    public void shareGone(){
        tvPatientName.setVisibility(View.GONE);//只用用于分享
        tvUserPhone.setVisibility(View.GONE);//客户电话只用于分享显示(包含护工信息)
        share_bottom_ll.setVisibility(View.GONE);
        share_qrcode_ll.setVisibility(View.VISIBLE);
    }

    public void sharevisible(){
        tvPatientName.setVisibility(View.VISIBLE);//只用用于分享
        tvUserPhone.setVisibility(View.VISIBLE);//客户电话只用于分享显示(包含护工信息)
        share_bottom_ll.setVisibility(View.VISIBLE);
        share_qrcode_ll.setVisibility(View.GONE);
    }

    /**
     * Stores the share voucher id. Empty ids and disabled ("0") entries end processing early, and
     * a failed request resets mshareid to "".
     */
    private void getshareId() {
        bindObservable(mAppClient.getShareVoucherId(orderid), new Action1<ShareVoucherData>() {
            @Override
            public void call(ShareVoucherData data) {
                if (data.getCode().equals("0000")) {
                    if (StringUtil.checkNull(data.getData().getId())) {
                        return;
                    }
                    mshareid = data.getData().getId();
                    if (createdialog) {
                        if (StringUtil.checkNull(mshareid)) {
                            return;
                        }
                    }

                    if(data.getData().getIsEnable().equals("0")){
                        return;
                    }

                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                mshareid = "";
            }
        });
    }

    /**
     * Shows a progress dialog, requests a voucher with fixed arguments plus mshareid and orderid,
     * and shows the red-packet dialog for "10" when the returned flag is "1". Both the success
     * path and the error path close the progress dialog.
     */
    private void getCreateVoucher() {
        showDialog("请稍后");
        bindObservable(mAppClient.getCreateVoucher(userid, "", "", "0", "0", "", "10", mshareid, orderid), new Action1<CreateVoucherData>() {
            @Override
            public void call(CreateVoucherData data) {
                closeDialog();
                if (data.getCode().equals("0000")) {
                    if (data.getVoucher_flag().equals("1")) {
                        showRedPacketDialog("10", data.getVoucher_end_date());
                    }
                    if (StringUtil.checkNull(data.getData())) {
                        return;
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
            }
        });

    }



    //微信分享广播

    public void initBroadcast() {

        // Listens only for the single share action string added below.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        // Any earlier receiver is unregistered first, so repeated onResume calls keep exactly one
        // registration.
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {

                    // Only a true "key_weixinshare" extra writes the preference; false or missing
                    // extras change nothing.
                    boolean isduihuan = intent.getBooleanExtra("key_weixinshare", false);
                    if (isduihuan) {
                        CaiboSetting.setBooleanAttr(HyOrderActivity.this, "iscreatesharedialog", true);
                    }
                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, intentFilter);
    }

    /**
     * Creates a new Tencent instance with the app id constant and a new BaseUiListener on every
     * resume. mListener is shared by onActivityResult and the share dialog.
     */
    public void initListener() {
        //App_ID是你在开放平台网站上注册的应用ID
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());//腾讯分享
        mListener = new BaseUiListener();
    }

}
