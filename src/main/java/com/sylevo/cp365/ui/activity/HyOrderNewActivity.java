/*
 * Shows the detail of one caregiver (护工) or maternity nurse (月嫂) booking, identified by the
 * orderid extra, and lets the user act on it according to its status code. Each onResume fetches
 * the order through getDetailInfo, which copies the response into string fields and then calls
 * init or initNew, chosen by the isOutSourced flag, to set texts and visibilities per status. A
 * pull-to-refresh handler and a daemon Timer posting to the main-thread handler every minute
 * repeat that fetch. For status "0" and "4", the server clock is also queried to start a
 * thirty-minute countdown. The confirm button's label, set while rendering, decides what
 * clickConfirmBtn does.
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
import com.sylevo.cp365.dialog.ShareDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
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
 * Keeps the last fetched order as plain strings. Most of them start null and are filled only by a
 * successful getDetailInfo, so init, initNew and the click handlers that read them depend on that
 * fetch having completed first.
 */
public class HyOrderNewActivity extends BaseActivity {

    /**
     * View fields are package-private so the generated HyOrderNewActivity$$ViewBinder in the same
     * package can assign them; they are null before ButterKnife.bind in onCreate.
     */
    TextView tv_yihu;
    TextView tv_yihuyihu;


    LinearLayout charge_success;
    LinearLayout orderDetailWaittingforLl;
    FrameLayout flRada;
    ImageView img_rada_bottom;
    ImageView img_rada;
    TextView tvOrderRadarTipTitle;
    TextView tvOrderRadarTipDetail;
    TextView orderDoorFee;
    TextView tv_guahao;
    TextView tv_feefw;
    TextView orderPaymentStatus;
    TextView btSelectProvider;
    Button orderDetailComplainBtn;
    TextView orderDetailStatus;
    LinearLayout orderDetailStatusinfoLl;
    TextView tvMakeAppointmentContent;
    TextView tvUserOrderforwho;
    TextView tvCreateTime;
    TextView tvOrderId;
    LinearLayout order_disease_explain_ll;
    TextView desc_tv;
    LinearLayout voice_content_ll;
    Button orderDetailConfirmBtn;
    RelativeLayout order_hugong_detail_rl;
    TextView hugongDetailsTvName;
    TextView hugongDetailsTvPhone;
    ImageView hugongPhoneCallImg;
    TextView user_service_time;
    TextView user_start_time;
    TextView tv_order_detail_patient_info;
    LinearLayout ll_order_detail_patient_info;
    TextView tvUserPhone;
    TextView tvPatientName;
    TextView tvUserAddress;
    TextView tvUserPzidcard;
    TextView hyRoletype;
    TextView tv_patientinfo;
    TextView orderDetailCancleBtn;
    TextView cloneTimeTv;
    LinearLayout tv_share;
    LinearLayout share_title_ll;
    Toolbar sharetoolbar;
    RelativeLayout share_bottom_ll;
    LinearLayout share_qrcode_ll;

    AlertDialog dialog;
    private Context mContext;
    private String departmentName;
    private String headUrl;
    private String hospitalName;
    private String m_userid;
    private String mobile;
    private String morderstatus;
    private String mordertype;
    private String mprizeStatus;
    private String mroletype;
    private String mservermobile;
    private String nativePlace;
    private String orderDateTime;
    private String orderPayTimeDate;
    private String orderid;
    private String pzName;
    private String scope;
    private String title;
    private String userName;
    private String userid;
    /**
     * These fields start as non-null strings. getDetailInfo overwrites payStatus, times, price,
     * experience and isPhoneVisible with whatever the response holds, while serviceCode only takes
     * a non-empty value. mfrom is set again in onCreate.
     */
    private String payStatus = "";
    private String times = "";
    private String price = "";
    private String experience = "0";
    private String serviceCode = "";
    private String sub_serviceCode = "";
    private String isFirstCallStr = "";
    private String mfrom = "";
    private String isPhoneVisible = "0";
    private String misOutSourced = "";

    /**
     * Only reads the intent and the current account here. No order data is loaded until onResume,
     * which runs after onCreate and again each time the screen comes back into the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_hy_order_new);
        // Must follow setContentView so the binder finds the views in the inflated layout.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }
        // Removes every ".0" substring, so an id passed as "123.0" becomes "123". The check reads
        // orderid directly, so the intent must carry the orderid extra.
        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }
        // mfrom drives jumpTohomeHy: "1" returns to MainActivity, and any other value just
        // finishes this screen.
        if (getIntent().hasExtra("formappoint")) {
            mfrom = getIntent().getStringExtra("formappoint");
        } else {
            mfrom = "0";
        }
        // The current account's userId is sent with the door, cancel, offer-count and voucher
        // requests below.
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // Toolbar navigation takes the same exit path as the back key, so both honour mfrom.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpTohomeHy();
            }
        });
    }

    /**
     * Routes the back key through jumpTohomeHy. Every key, back included, makes this override
     * return false, which reports the event as not consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpTohomeHy();
        }
        return false;
    }

    /**
     * With mfrom "1", FLAG_ACTIVITY_CLEAR_TOP reuses a running MainActivity and closes the
     * activities above it in the task, then this one finishes. Any other value, including one that
     * StringUtil.checkNull flags, just finishes.
     */
    private void jumpTohomeHy() {
        if (!StringUtil.checkNull(mfrom)) {
            if (mfrom.equals("1")) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    void clickServicedail() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + "4000000000"));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    void callserverphone() {
        // Hands the customer and server mobiles from the last fetch to showDailDialog; both stay
        // null until getDetailInfo has succeeded once.
        showDailDialog(mobile, mservermobile, orderid, isFirstCallStr);
    }

    void showPtientInfo() {
        Drawable drawable_op = getResources().getDrawable(R.drawable.my_account_uparrow_img);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        Drawable drawable_cl = getResources().getDrawable(R.drawable.my_account_downarrow_img);
        drawable_op.setBounds(0, 0, drawable_op.getMinimumWidth(), drawable_op.getMinimumHeight());
        drawable_cl.setBounds(0, 0, drawable_cl.getMinimumWidth(), drawable_cl.getMinimumHeight());
        // The label doubles as the toggle state: "展开" means collapsed, so a click switches to
        // "收起", the up arrow and a visible section; any other label collapses it with the down
        // arrow.
        if (tv_order_detail_patient_info.getText().equals("展开")) {
            tv_order_detail_patient_info.setText("收起");
            tv_order_detail_patient_info.setCompoundDrawables(null, null, drawable_op, null);
            ll_order_detail_patient_info.setVisibility(View.VISIBLE);
        } else {
            tv_order_detail_patient_info.setText("展开");
            tv_order_detail_patient_info.setCompoundDrawables(null, null, drawable_cl, null);
            ll_order_detail_patient_info.setVisibility(View.GONE);
        }
    }

    void clickCancleOrder() {
        // Cancellation from this button is by phone: it opens the dialer on the same number as
        // clickServicedail.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + "4000000000"));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    void onSelectProvider() {
        // Sends the order id, role, service code and time, the minutes left that
        // getOfferPriceCount computed. The button is made visible only in that method when num is
        // above zero, which is also where time is written.
        Intent intent = new Intent(getBaseContext(), MGSelectOfferPriceProvider.class);
        intent.putExtra("orderId", orderid);
        intent.putExtra("mroletype", mroletype);
        intent.putExtra("time", time);

        intent.putExtra("serviceCode", serviceCode);
        startActivity(intent);
    }

    void clickConfirmBtn() {
        // Branches on the label that init or initNew last wrote: "确认已完成" for status "1", "评价" for
        // status "2", "去支付" for status "4" in init and "重新预约" for status "-1". A label that
        // matches none of them does nothing.
        String confirmString = orderDetailConfirmBtn.getText().toString();
        if (confirmString.equals("确认已完成")) {
            // Reloads the detail before asking; the completion request itself is sent from
            // showTipDialog when the user confirms.
            getDetailInfo();
            showTipDialog(1);

        } else if (confirmString.equals("评价")) {
            Intent intentEvaluation = new Intent(this, EvaluationActivity.class);
            Bundle bundle = new Bundle();
            // The evaluation bundle is built from server-user fields that getDetailInfo fills only
            // for statuses "1" to "4"; the same keys are used after a successful completion in
            // showTipDialog.
            bundle.putString("userId", m_userid);
            bundle.putString("orderId", orderid);
            bundle.putString("headUrl", headUrl);
            bundle.putString("userName", userName);
            bundle.putString("hospitalName", hospitalName);
            bundle.putString("title", title);
            bundle.putString("departmentName", departmentName);
            bundle.putString("type", "1");
            bundle.putString("roleType", mroletype);
            bundle.putString("experience", experience);
            bundle.putString("nativePlace", nativePlace);
            intentEvaluation.putExtra("friendInfo", bundle);
            startActivity(intentEvaluation);
        } else if (confirmString.equals("去支付")) {
            // Passes onlyPrice, the amount that init shows as 实际支付, as the price for the payment
            // screen.
            startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(this, onlyPrice, orderid, mroletype, serviceCode, "", "1", false));

        } else if (confirmString.equals("重新预约")) {
            Intent intent3 = new Intent();
            intent3.setClass(this, HugongOrderActivity.class);
            startActivity(intent3);
        }
    }

    /**
     * type 1 confirms the service as done through getDoor; any other value cancels through
     * getRegistrationCancel. type is read inside the listener, which Java allows because the
     * parameter is never reassigned.
     */
    private void showTipDialog(int type) {
        String alertString;
        if (type == 1) {
            alertString = getResources().getString(R.string.confirm_order_tip);
        } else {
            alertString = "是否取消预约？";
        }
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(alertString)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (type == 1) {
                            bindObservable(mAppClient.getDoor(orderid, userid), new Action1<Door>() {
                                @Override
                                public void call(Door door) {
                                    // Code "0000" counts as success: the detail is reloaded and
                                    // the evaluation screen opens. Other codes show the server
                                    // message, and transport failures go to ErrorAction.
                                    if (door.getCode().equals("0000")) {
                                        getDetailInfo();
                                        Intent intentEvaluation = new Intent(HyOrderNewActivity.this, EvaluationActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("userId", m_userid);
                                        bundle.putString("orderId", orderid);
                                        bundle.putString("headUrl", headUrl);
                                        bundle.putString("userName", userName);
                                        bundle.putString("hospitalName", hospitalName);
                                        bundle.putString("title", title);
                                        bundle.putString("departmentName", departmentName);
                                        bundle.putString("type", "1");
                                        bundle.putString("roleType", mroletype);
                                        bundle.putString("experience", experience);
                                        bundle.putString("nativePlace", nativePlace);
                                        intentEvaluation.putExtra("friendInfo", bundle);
                                        startActivity(intentEvaluation);
                                    } else {
                                        showToast(door.getMessage());
                                    }
                                }
                            }, new ErrorAction(HyOrderNewActivity.this));
                        } else {
                            // The third argument "0" is sent as given. On "0000" the detail is
                            // reloaded so the screen reflects the new status, then a toast reports
                            // the cancellation.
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
                            }, new ErrorAction(HyOrderNewActivity.this));
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancle, null).show();
    }

    private Timer refreshTimer;//自动刷新的时间

    /**
     * Called from every onResume. It installs the pull-to-refresh handler and restarts the
     * periodic refresh. Cancelling the previous Timer first means only one schedule runs, however
     * often the activity resumes.
     */
    private void doRefresh() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can only start when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDetailInfo();


            }
        });

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Daemon timer whose first tick comes 2 s after resume and then every 60 s. The task runs
        // on the timer's own thread, so it only posts what = 1 and lets the handler do the fetch
        // on the main thread.
        refreshTimer = new Timer("refreshTimer", true);
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 2000, 60000);
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so it handles
     * messages on the main thread, where getDetailInfo may touch views. Messages with any what
     * other than 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                getDetailInfo();
            }
        }
    };

    private Animation animation;

    /**
     * Renders orders whose isOutSourced is not "0". The fee views stay hidden and each status code
     * sets the label and buttons; there is no radar, countdown or offer count here. For status
     * "2", a prizeStatus other than empty or "0" hides the button and shows "已服务"; otherwise the
     * label reads "待评价" with an "评价" button.
     */
    public void initNew() {
        // Takes the first ten characters, the yyyy-MM-dd part of a "yyyy-MM-dd HH:mm:ss"
        // createTime; a null value or one shorter than ten characters throws here.
        String receiveTime = orderDateTime.substring(0, 10);
        tvCreateTime.setText("发布时间 " + receiveTime);
        tvOrderId.setText("预约号 " + orderid);

        LinearInterpolator lin = new LinearInterpolator();
        // The rotate animation gets a LinearInterpolator so the radar turns at constant speed. It
        // is only started in init for status "0".
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setInterpolator(lin);

        tv_feefw.setVisibility(View.GONE);
        tv_guahao.setVisibility(View.GONE);
        orderDoorFee.setVisibility(View.GONE);
        // Any prizeStatus other than empty or "0" hides the confirm button up front; the status
        // branches below may show it again.
        if (!TextUtils.isEmpty(mprizeStatus)) {
            if (!mprizeStatus.equals("0")) {
                orderDetailConfirmBtn.setVisibility(View.GONE);
            }
        }

        Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        orderDetailStatus.setVisibility(View.VISIBLE);

        // A status code that matches none of these branches leaves the views as set above.
        if (morderstatus.equals("0")) {
            orderDetailStatus.setText("待接单");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
            order_hugong_detail_rl.setVisibility(View.GONE);
        } else if (morderstatus.equals("3")) {
            orderDetailStatus.setText("已取消");
            orderDetailStatus.setTextColor(getResources().getColor(R.color.red));
            orderDetailConfirmBtn.setVisibility(View.GONE);
            order_hugong_detail_rl.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        } else if (morderstatus.equals("2")) {

            {
                if (!TextUtils.isEmpty(isPhoneVisible)) {
                    if (isPhoneVisible.equals("1")) {
                        Drawable drawable1 = getResources().getDrawable(R.drawable.order_detail_phone);
                        drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                }
                order_hugong_detail_rl.setVisibility(View.GONE);
                orderDetailCancleBtn.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mprizeStatus) && !mprizeStatus.equals("0")) {
                    orderDetailConfirmBtn.setVisibility(View.GONE);
                    orderDetailStatus.setText("已服务");
                } else {
                    orderDetailConfirmBtn.setText("评价");
                    orderDetailStatus.setText("待评价");
                    orderDetailConfirmBtn.setVisibility(View.VISIBLE);
                }


            }
        } else if (morderstatus.equals("1")) {

            Drawable drawable_op = getResources().getDrawable(R.drawable.order_detail_phone);
            drawable_op.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            orderDetailStatus.setText("待服务");
            orderDetailConfirmBtn.setText("确认已完成");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            order_hugong_detail_rl.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        } else if (morderstatus.equals("-1")) {
            // 已过期
            orderDetailStatus.setText("已过期");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            order_hugong_detail_rl.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);

        } else if (morderstatus.equals("7")) {
            // 人工取消
            orderDetailStatus.setText("人工取消");
            orderDetailStatus.setTextColor(getResources().getColor(R.color.text_all_green));
            orderDetailConfirmBtn.setVisibility(View.GONE);
            order_hugong_detail_rl.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        }
        // Role "004" is labelled 护工 and "005" 月嫂, and both show the disease explanation section;
        // other roles keep the layout's defaults.
        if (mroletype.equals("004")) {
            order_disease_explain_ll.setVisibility(View.VISIBLE);
            hyRoletype.setText("护  工");
        } else if (mroletype.equals("005")) {
            hyRoletype.setText("月  嫂");
            order_disease_explain_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders orders whose isOutSourced is "0". Status "0" spins the radar and asks
     * getOfferPriceCount how many providers have bid. Every other status stops the animation and
     * then sets its own panel, texts and buttons.
     */
    public void init() {
        String receiveTime = orderDateTime.substring(0, 10);
        tvCreateTime.setText("发布时间 " + receiveTime);
        tvOrderId.setText("预约号 " + orderid);

        LinearInterpolator lin = new LinearInterpolator();
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setInterpolator(lin);

        orderDetailComplainBtn.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mprizeStatus)) {
            if (!mprizeStatus.equals("0")) {
                orderDetailConfirmBtn.setVisibility(View.GONE);
            }
        }

        // The phone icon ends up hidden on each path through this block; statuses "1" and "4"
        // below make it visible again.
        if (!TextUtils.isEmpty(payStatus)) {
            if (!payStatus.equals("0")) {
                hugongPhoneCallImg.setVisibility(View.GONE);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                hugongPhoneCallImg.setVisibility(View.GONE);
            }
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            hugongPhoneCallImg.setVisibility(View.GONE);
        }
        // Waiting for a provider. The radar texts depend on the role, and any role other than
        // "004" gets the 月嫂 wording.
        if (morderstatus.equals("0")) {
            orderDetailWaittingforLl.setVisibility(View.GONE);
            order_hugong_detail_rl.setVisibility(View.GONE);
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
            orderDetailStatus.setText("待接单");
            btSelectProvider.setVisibility(View.GONE);
            orderDoorFee.setVisibility(View.GONE);
            orderPaymentStatus.setVisibility(View.GONE);
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
            // Fills in the bid count and starts the thirty-minute countdown measured from the
            // order's creation time.
            getOfferPriceCount();
        } else {

            btSelectProvider.setVisibility(View.GONE);
            orderDetailStatus.setVisibility(View.VISIBLE);
            orderDoorFee.setVisibility(View.VISIBLE);
            orderDetailWaittingforLl.setVisibility(View.GONE);
            img_rada.clearAnimation();

            if (morderstatus.equals("3")) {
                //已取消
                cloneTimeTv.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                img_rada.setImageResource(R.drawable.radar_gary);
                img_rada_bottom.setVisibility(View.GONE);
                img_rada.clearAnimation();
                tvOrderRadarTipTitle.setText("您已取消该预约... ...");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));

                tvOrderRadarTipDetail.setText("");
                orderDetailStatus.setText("已取消");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.red));
                orderDetailConfirmBtn.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.GONE);
                tv_feefw.setVisibility(View.GONE);

            } else if (morderstatus.equals("2")) {

                order_hugong_detail_rl.setVisibility(View.VISIBLE);
                cloneTimeTv.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.VISIBLE);
                orderDoorFee.setVisibility(View.VISIBLE);
                orderDetailWaittingforLl.setVisibility(View.GONE);
                img_rada.clearAnimation();
                if (!TextUtils.isEmpty(isPhoneVisible)) {
                    if (isPhoneVisible.equals("1")) {
                        {
                            Drawable drawable1 = getResources().getDrawable(R.drawable.order_detail_phone);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        }
                    }
                }
                orderDetailStatus.setText("已服务");
                // A prizeStatus other than empty or "0" hides the evaluate button; otherwise it is
                // labelled "评价" and shown.
                if (!TextUtils.isEmpty(mprizeStatus) && !mprizeStatus.equals("0")) {
                    orderDetailConfirmBtn.setVisibility(View.GONE);
                } else {
                    orderDetailConfirmBtn.setText("评价");
                    orderDetailConfirmBtn.setVisibility(View.VISIBLE);
                }
                orderDoorFee.setVisibility(View.GONE);
                if (mroletype.equals("004")) {
                    tv_feefw.setText(onlyPrice + "元/" + times + "周");
                } else {
                    tv_feefw.setText(onlyPrice + "元/" + times + "月");
                }
                // The final text is onlyPrice followed by 元, so onlyPrice "300.0" gives "300.0元"
                // in red at 16sp; the view is then hidden for this status.
                tv_feefw.setText(onlyPrice + "元");
                tv_feefw.setTextColor(getResources().getColor(R.color.red));
                tv_feefw.setTextSize(16);
                tv_feefw.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.GONE);
            } else if (morderstatus.equals("1")) {
                //已付款
                order_hugong_detail_rl.setVisibility(View.VISIBLE);
                // Paid and awaiting service: the charge_success panel and the phone icon appear,
                // and the confirm button is labelled "确认已完成" for clickConfirmBtn.
                charge_success.setVisibility(View.VISIBLE);
                cloneTimeTv.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.GONE);
                img_rada.clearAnimation();
                if (mroletype.equals("004")) {
                    tv_yihuyihu.setText("护工会尽快与您取得联系，请耐心等待");
                } else {
                    tv_yihuyihu.setText("月嫂会尽快与您取得联系，请耐心等待");
                }
                Drawable drawable_op = getResources().getDrawable(R.drawable.order_detail_phone);
                drawable_op.setBounds(0, 0, drawable_op.getMinimumWidth(), drawable_op.getMinimumHeight());
                hugongPhoneCallImg.setVisibility(View.VISIBLE);
                orderPaymentStatus.setVisibility(View.VISIBLE);
                orderDoorFee.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("待服务");
                orderDetailConfirmBtn.setText("确认已完成");
                orderDetailComplainBtn.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                if (mroletype.equals("004")) {
                    tv_feefw.setText(onlyPrice + "元/" + times + "周");
                } else {
                    tv_feefw.setText(onlyPrice + "元/" + times + "月");
                }
                tv_feefw.setText(onlyPrice + "元");
                tv_feefw.setTextColor(getResources().getColor(R.color.red));
                tv_feefw.setTextSize(16);
                tv_feefw.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.GONE);

            } else if (morderstatus.equals("-1")) {
                // 已过期
                cloneTimeTv.setVisibility(View.GONE);
                order_hugong_detail_rl.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                img_rada.setImageResource(R.drawable.radar_gary);
                img_rada_bottom.setVisibility(View.GONE);
                img_rada.clearAnimation();
                orderDetailStatus.setText("已过期");
                tvOrderRadarTipTitle.setText("您的预约已经超时，系统已自动关闭... ...");
                tvOrderRadarTipDetail.setText("");
                orderPaymentStatus.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                orderDetailConfirmBtn.setText("重新预约");
                orderDetailConfirmBtn.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.GONE);
                tv_feefw.setVisibility(View.GONE);

            } else if (morderstatus.equals("4")) {
                // 待付款
                order_hugong_detail_rl.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                hugongPhoneCallImg.setVisibility(View.VISIBLE);
                orderPaymentStatus.setVisibility(View.VISIBLE);
                orderDoorFee.setVisibility(View.GONE);
                // Awaiting payment: the "去支付" label makes clickConfirmBtn open the payment screen.
                // updateTimeClone counts down from the scramble time instead of the creation time.
                orderDetailConfirmBtn.setText("去支付");
                orderDetailConfirmBtn.setVisibility(View.VISIBLE);
                orderDetailCancleBtn.setVisibility(View.GONE);
                orderDetailStatus.setText("待付款");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                updateTimeClone();
                tvOrderRadarTipTitle.setText("恭喜您申请成功");
                tvOrderRadarTipDetail.setText("请尽快在30分钟内付款，否则预约将自动取消");

                img_rada_bottom.setVisibility(View.GONE);
                img_rada.setImageResource(R.drawable.succuss_gou);
                // tv_feefw receives the aPrice service fee and tv_guahao the onlyPrice amount to
                // pay. tv_feefw is hidden again below, so only the amount to pay shows.
                tv_feefw.setText("服务费" + aPrice + "元");
                tv_feefw.setTextColor(getResources().getColor(R.color.gray));
                tv_feefw.setTextSize(9);
                tv_guahao.setVisibility(View.VISIBLE);
                tv_guahao.setText("实际支付" + onlyPrice + "元");
                tv_guahao.setTextColor(getResources().getColor(R.color.red));
                tv_guahao.setTextSize(16);

                tv_feefw.setVisibility(View.GONE);
            } else if (morderstatus.equals("7")) {
                // 人工取消
                cloneTimeTv.setVisibility(View.GONE);
                order_hugong_detail_rl.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                img_rada.setImageResource(R.drawable.radar_gary);
                img_rada_bottom.setVisibility(View.GONE);
                img_rada.clearAnimation();
                tvOrderRadarTipTitle.setText("您已取消该预约... ...");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));

                tvOrderRadarTipDetail.setText("");
                // Status "7" reuses the cancelled panel (grey radar, "您已取消该预约") but labels the
                // status "人工取消" in green instead of "已取消" in red.
                orderDetailStatus.setText("人工取消");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.text_all_green));
                orderDetailConfirmBtn.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.GONE);
                tv_feefw.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Fetches the order and is the one place that fills the order fields. It is called from
     * onResume, pull-to-refresh, the minute timer, clickConfirmBtn and after a confirm or cancel
     * request.
     */
    private void getDetailInfo() {

        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                // Ends the pull-to-refresh animation on every response, whatever its code; the
                // error path below does the same.
                mPtrFrameLayout.refreshComplete();
                // Only code "0000" is processed. Any other code shows the server message and
                // leaves the earlier values and views in place.
                if (makeAppointmentDetailData.getCode().equals("0000")) {
                    morderstatus = makeAppointmentDetailData.getData().getOrderStatus();
                    mroletype = makeAppointmentDetailData.getData().getRoleType();
                    mordertype = makeAppointmentDetailData.getData().getOrderType();
                    mprizeStatus = makeAppointmentDetailData.getData().getPrizeStatus();
                    mservermobile = makeAppointmentDetailData.getData().getServerUserMobile();
                    mobile = makeAppointmentDetailData.getData().getMobile();
                    orderDateTime = makeAppointmentDetailData.getData().getCreateTime();
                    orderPayTimeDate = makeAppointmentDetailData.getData().getScrambleDate();
                    payStatus = makeAppointmentDetailData.getData().getPayStatus();
                    times = makeAppointmentDetailData.getData().getTimes();
                    price = makeAppointmentDetailData.getData().getPrice();
                    experience = makeAppointmentDetailData.getData().getExperienced();
                    isPhoneVisible = makeAppointmentDetailData.getData().getCommunicateFlag();
                    // shareServiceName is handed to ShareToWhereDialog in getShareContent; any
                    // role other than "004", null included, gets "育儿月嫂".
                    if (!TextUtils.isEmpty(mroletype) && mroletype.equals("004")) {
                        shareServiceName = "护工护理";
                    } else {
                        shareServiceName = "育儿月嫂";
                    }

                    if ("004".equals(mroletype)) {
                        tv_patientinfo.setText("患者信息");
                    } else if ("005".equals(mroletype)) {
                        tv_patientinfo.setText("产妇信息");
                    }

                    // serviceCode, scope, onlyPrice and aPrice only take non-empty values, so an
                    // empty field in a later response keeps the earlier value or the "0.0"
                    // default.
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceCode())) {
                        serviceCode = makeAppointmentDetailData.getData().getServiceCode();
                    }

                    if (StringUtil.checkNull(experience)) {
                        experience = "";
                    }


                    nativePlace = makeAppointmentDetailData.getData().getNativePlace();
                    if (StringUtil.checkNull(nativePlace)) {
                        nativePlace = "";
                    }
                    if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getScope())) {
                        scope = makeAppointmentDetailData.getData().getScope();
                    }
                    if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getOnlyPrice())) {
                        onlyPrice = makeAppointmentDetailData.getData().getOnlyPrice();
                    }
                    if (!StringUtil.checkNull(makeAppointmentDetailData.getData().getaPrice())) {
                        aPrice = makeAppointmentDetailData.getData().getaPrice();
                    }
                    pzName = makeAppointmentDetailData.getData().getServerUserName();

                    // Made visible before rendering, and the status branches in init and initNew
                    // hide it where it does not apply, so these two steps must stay in this order.
                    orderDetailConfirmBtn.setVisibility(View.VISIBLE);
                    {
                        misOutSourced = makeAppointmentDetailData.getData().getIsOutSourced();
                        // Must come after the field copies above, because init and initNew read
                        // morderstatus, mroletype, orderDateTime, onlyPrice and the other values
                        // just set. "0" selects init; any other value, empty or null, selects
                        // initNew.
                        if (!TextUtils.isEmpty(misOutSourced)) {
                            if (misOutSourced.equals("0")) {
                                init();
                            } else {
                                initNew();
                            }
                        } else {
                            initNew();
                        }
                    }
                    // For statuses "1" to "4" the server user's fields are read. Name, title,
                    // hospital, department and id feed the evaluation bundle built in
                    // clickConfirmBtn and showTipDialog.
                    if (morderstatus.equals("1") || morderstatus.equals("2") || morderstatus.equals("3") || morderstatus.equals("4")) {
                        {
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserId()) && makeAppointmentDetailData.getData().getServerUserId().length() > 0) {
                                hugongDetailsTvName.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserName()) ? makeAppointmentDetailData.getData().getServerUserName() : "");
                                hugongDetailsTvPhone.setText(StringUtil.getReplaceString(makeAppointmentDetailData.getData().getServerUserMobile(), 2, 4));
                            }
                        }
                        if (makeAppointmentDetailData.getData().getServerUserId().length() > 0) {
                            userName = makeAppointmentDetailData.getData().getServerUserName();
                            makeAppointmentDetailData.getData().getServerUserSex().equals("0");
                            String age = makeAppointmentDetailData.getData().getServerUserAge() + "岁";
                            title = makeAppointmentDetailData.getData().getServerUserProfessionName();
                        }

                        // Joins hospital and department with "/", so hospital "A" and department
                        // "B" give "A/B"; a missing hospital leaves a leading "/B".
                        StringBuffer addressBuffer = new StringBuffer();
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHospital())) {
                            addressBuffer.append(makeAppointmentDetailData.getData().getServerUserHospital());
                            hospitalName = makeAppointmentDetailData.getData().getServerUserHospital();
                        }
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserDepartment())) {

                            addressBuffer.append("/" + makeAppointmentDetailData.getData().getServerUserDepartment());
                            departmentName = makeAppointmentDetailData.getData().getServerUserDepartment();
                        }
                        m_userid = makeAppointmentDetailData.getData().getServerUserId();
                    }


                    orderDoorFee.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getOnlyPrice()) ? makeAppointmentDetailData.getData().getOnlyPrice() + "元" : "");


                    // Sets the label for payStatus "0", "1", "2" or "-1", but whenever payStatus
                    // is non-empty the view is then hidden.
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

                    StringBuffer name = new StringBuffer();
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserSex())) {
                        if (makeAppointmentDetailData.getData().getUserSex().equals("0")) {
                            name.append("男");
                        } else if (makeAppointmentDetailData.getData().getUserSex().equals("1")) {
                            name.append("女");
                        }
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientName())) {
                        name.append("  " + makeAppointmentDetailData.getData().getPatientName());
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserAge())) {
                        name.append("  " + makeAppointmentDetailData.getData().getUserAge() + "岁");
                    }

                    // Service and sub-service are concatenated with no separator between them.
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())) {
                        sb.append(makeAppointmentDetailData.getData().getService());
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getSubService())) {
                        sb.append(makeAppointmentDetailData.getData().getSubService());
                    }
                    tvMakeAppointmentContent.setText(sb);
                    tvMakeAppointmentContent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getAddress())) {
                        tvUserAddress.setText(makeAppointmentDetailData.getData().getAddress());
                        tvUserAddress.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getTimes())) {
                        // Role "004" counts the duration in weeks and every other role in months,
                        // so times "4" shows "4周" or "4个月".
                        if (mroletype.equals("004")) {
                            user_service_time.setText(makeAppointmentDetailData.getData().getTimes() + "周");
                        } else {
                            user_service_time.setText(makeAppointmentDetailData.getData().getTimes() + "个月");
                        }
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart())) {
                        user_start_time.setText(makeAppointmentDetailData.getData().getServiceTimeStart());
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship())) {
                        // Builds relationship, patient name, sex and age, separated by spaces; a
                        // patient sex of "0" shows 男 and any other value 女.
                        tvUserOrderforwho.setText(makeAppointmentDetailData.getData().getRelationship() + " " + makeAppointmentDetailData.getData().getPatientName() + "   " + (makeAppointmentDetailData.getData().getPatientSex().equals("0") ? "男" : "女") + " " + makeAppointmentDetailData.getData().getPatientAge() + "岁");
                        tvUserOrderforwho.setVisibility(View.VISIBLE);
                    } else {
                        tvUserOrderforwho.setVisibility(View.GONE);

                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPatientName())) {
                        tvPatientName.setText("姓  名   " + makeAppointmentDetailData.getData().getPatientName());
                        tvPatientName.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getMobile())) {
                        tvUserPhone.setText("手  机   " + StringUtil.getReplaceString(makeAppointmentDetailData.getData().getMobile(), 2, 4));
                        tvUserPhone.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzUserIdcard())) {
                        tvUserPzidcard.setText("身份证   " + StringUtil.getReplaceString(makeAppointmentDetailData.getData().getPzUserIdcard(), 3, 3));
                        tvUserPzidcard.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDesc())) {
                        desc_tv.setText(makeAppointmentDetailData.getData().getDesc());
                        desc_tv.setVisibility(View.VISIBLE);
                    }

                    // Passes the four voice slots in order; showVoiceView skips empty ones.
                    String[] recordings = {makeAppointmentDetailData.getData().getVoice1(), makeAppointmentDetailData.getData().getVoice2(), makeAppointmentDetailData.getData().getVoice3(), makeAppointmentDetailData.getData().getVoice4()};

                    showVoiceView(recordings);

                    // Asks the framework to rebuild the options menu for the refreshed order.
                    HyOrderNewActivity.this.invalidateOptionsMenu();

                } else {
                    showToast(makeAppointmentDetailData.getMessage());
                }


            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // ErrorAction's own handling runs first, then the refresh animation is ended as on
                // the success path.
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });

    }

    /**
     * Rebuilds the recording list from scratch; each non-empty entry becomes one row whose length
     * text plays that recording when clicked.
     */
    public void showVoiceView(String[] voice) {
        // Clearing first keeps the minute refresh from stacking duplicate rows.
        voice_content_ll.removeAllViews();
        for (int k = 0; k < voice.length; k++) {
            if (!TextUtils.isEmpty(voice[k])) {
                View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
                TextView voice_left_tv = (TextView) view.findViewById(R.id.voice_left_tv);
                TextView voice_length_tv = (TextView) view.findViewById(R.id.voice_length_tv);
                TextView voice_num_tv = (TextView) view.findViewById(R.id.voice_num_tv);
                TextView voice_right_delete_tv = (TextView) view.findViewById(R.id.voice_right_delete_tv);
                // Rows are numbered by slot, not by count: if voice2 is empty, the third slot
                // still shows "语音3".
                voice_left_tv.setText("语音" + (k + 1));
                voice_num_tv.setVisibility(View.GONE);
                voice_right_delete_tv.setVisibility(View.GONE);
                // The listener captures finalK, and it also reads the voice array, which Java
                // allows because the parameter is never reassigned.
                final int finalK = k;
                voice_length_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(voice[finalK]);
                    }
                });
                voice_content_ll.addView(view);
            }
        }
    }

    /**
     * Counts down the payment window from the order's scramble time, using the server's current
     * time from getPriceNumberByOrderId rather than the device clock.
     */
    private void updateTimeClone() {
        bindObservable(mAppClient.getPriceNumberByOrderId(userid, orderid), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber offerPriceNumber) {
                if (offerPriceNumber.getCode().equals("0000")) {
                    // hasPayTime makes the countdown start once per activity instance, although
                    // the minute refresh calls init again and again.
                    if (!hasPayTime) {
                        hasPayTime = true;
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long diff = 0;
                        try {
                            Date date1 = dateformat.parse(orderPayTimeDate);
                            Date date2 = dateformat.parse(offerPriceNumber.getCurTime());

                            // Elapsed seconds between scramble time and server time. Scramble
                            // 10:00:00 and server 10:05:00 give 300, so a 1500 s countdown starts
                            // and shows 25:00. If either date fails to parse, diff stays 0 and the
                            // full 1800 s countdown starts.
                            diff = (date2.getTime() - date1.getTime()) / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // After more than 1800 s have passed, no countdown is started.
                        if (diff <= 1800) {
                            startCountDown((int) (1800 - diff));
                        }

                    }
                } else
                    showToast(offerPriceNumber.getMessage());
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // Closes any loading dialog before ErrorAction's default handling.
                closeDialog();
                super.call(throwable);
            }
        });
    }

    /**
     * Shared by every countdown tick. Only minutes and seconds are printed, so the rest of the
     * Date built in onTick does not show.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");

    /**
     * Reports how many providers have bid on a waiting order and starts the countdown from the
     * creation time. The count part runs again on each refresh, while the countdown starts once.
     */
    private void getOfferPriceCount() {
        bindObservable(mAppClient.getPriceNumberByOrderId(userid, orderid), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber offerPriceNumber) {
                closeDialog();
                if (offerPriceNumber.getCode().equals("0000")) {
                    // Like hasPayTime, but measured from orderDateTime. Here the diff check is
                    // inside the try, so a parse failure skips the countdown instead of starting a
                    // full one.
                    if (!hasGetTime) {
                        hasGetTime = true;
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        java.util.Date date1 = null;
                        java.util.Date date2 = null;
                        long diff = 0;
                        try {
                            date1 = dateformat.parse(orderDateTime);
                            date2 = dateformat.parse(offerPriceNumber.getCurTime());
                            diff = (date2.getTime() - date1.getTime()) / 1000;
                            if (diff <= 1800) {
                                startCountDown((int) (1800 - diff));
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                    int num = offerPriceNumber.getNum();
                    if (num > 0) {
                        SpannableStringBuilder builder;
                        if (mroletype.equals("004")) {
                            builder = new SpannableStringBuilder("已为您找到" + num + "位护工");
                        } else {
                            builder = new SpannableStringBuilder("已为您找到" + num + "位月嫂");
                        }
                        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                        ForegroundColorSpan redsp = new ForegroundColorSpan(Color.GREEN);
                        // "已为您找到" is five characters long, so the span colours exactly the digits
                        // of num: num 12 covers indices 5 to 7.
                        builder.setSpan(redsp, 5, (num + "").toString().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvOrderRadarTipTitle.setText(builder);
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        java.util.Date date = null;
                        long diff = 0;
                        try {
                            date = dateformat.parse(offerPriceNumber.getCurTime());
                            java.util.Date date1 = dateformat.parse(orderDateTime);
                            // Minutes left of the thirty, truncated. Created at 10:00:00 with
                            // server time 10:12:30, (1800000 − 750000) / 1000 = 1050 s, and 1050 /
                            // 60 = 17. The value is kept in time for onSelectProvider.
                            diff = ((date1.getTime() + 1800000 - date.getTime()) / 1000) / 60;
                            time = (int) diff;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (mroletype.equals("004")) {
                            tvOrderRadarTipDetail.setText("请在30分钟内选择护工并支付您的预约，还剩" + diff + "分钟");
                        } else {
                            tvOrderRadarTipDetail.setText("请在30分钟内选择月嫂并支付您的预约，还剩" + diff + "分钟");
                        }

                        // INVISIBLE keeps the status label's space in the layout while the select
                        // button is shown.
                        orderDetailStatus.setVisibility(View.INVISIBLE);
                        if (mroletype.equals("004")) {
                            btSelectProvider.setText("选护工");
                        } else {
                            btSelectProvider.setText("选月嫂");
                        }
                        btSelectProvider.setVisibility(View.VISIBLE);
                    } else {
                        // With no bids the select button goes away and the status label comes
                        // back, so the two views swap as the count changes between refreshes.
                        btSelectProvider.setVisibility(View.GONE);
                        orderDetailStatus.setVisibility(View.VISIBLE);
                    }


                } else
                    showToast(offerPriceNumber.getMessage());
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
     * Minutes left in the selection window, set only when at least one provider has bid; sent as
     * the "time" extra.
     */
    private int time = 0;
    /**
     * Prices start as "0.0" and change only when a response carries a non-empty value.
     */
    private String onlyPrice = "0.0";
    private String aPrice = "0.0";

    /**
     * The one running countdown; startCountDown cancels it before replacing it, and onDestroy
     * cancels it.
     */
    CountDownTimer timer;

    /**
     * Set once the matching countdown has started, and never reset while the activity lives.
     */
    boolean hasGetTime = false;
    boolean hasPayTime = false;

    // 以 mm:ss 显示剩余秒数
    private void startCountDown(int leftTime) {


        if (timer != null) {
            timer.cancel();
        }
        // Counts leftTime seconds down in one-second steps; cancelling the previous timer keeps
        // two countdowns from writing to cloneTimeTv at once.
        timer = new CountDownTimer(leftTime * 1000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                cloneTimeTv.setVisibility(View.VISIBLE);
                // Despite its name, min holds seconds. 1050000 ms gives 1050 s, which sets minutes
                // 17 and seconds 30 and formats as "17:30".
                int min = (int) millisUntilFinished / 1000;
                Date date = new Date();
                date.setMinutes(min / 60);
                date.setSeconds(min % 60);
                cloneTimeTv.setText(TIME_FORMAT.format(date));
            }

            @Override
            public void onFinish() {
                // Hides the countdown when it reaches zero.
                cloneTimeTv.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    MediaPlayer mediaPlayer;

    /**
     * Plays one recording at a time through a single reused player, so starting another recording
     * stops the current one.
     */
    private void play(String path) {
        Uri uri = Uri.parse(path);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            // reset returns the player to its idle state, which setDataSource needs even when the
            // player is mid-playback or was used before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, uri);
            // prepare is synchronous, so the source is loaded before start. Any of the caught
            // failures is only printed, and nothing plays.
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
        //把mediaplayer释放掉
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // refreshTimer is non-null here because doRefresh in onResume sets it. Cancelling stops
        // the minute refresh while hidden, and the next onResume starts a new one.
        refreshTimer.cancel();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //把mediaplayer释放掉
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        refreshTimer.cancel();
        if (timer != null) {
            timer.cancel();
        }
        // Unregisters the receiver that initBroadcast registered on the last resume.
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The order matters: the fetch starts, doRefresh restarts the timer, the receiver is
        // re-registered and the Tencent instance is recreated on every resume.
        super.onResume();
        getDetailInfo();
        doRefresh();
        initBroadcast();
        initListener();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // The flag is written by the share receiver; when it is true, the voucher id is looked up
        // on this resume.
        createdialog = CaiboSetting.getBooleanAttr(this, "iscreatesharedialog", false);
        if (createdialog) {
            getshareId();
        }
    }

    void clickShare() {
        // For callback type -1, the dialog runs upToDownAnimation and is dismissed 500 ms later,
        // so the exit animation gets time to play; other types are ignored.
        ShowShareToWhereDialog(new IRespCallBack() {
            @Override
            public boolean callback(int type, final Object... result) {
                switch (type) {
                    case -1:

                        sharetodialog.upToDownAnimation();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sharetodialog.dismiss();
                            }
                        }, 500);
                        break;

                    default:
                        break;
                }

                return false;
            }
        }, this);
    }

    ShareToWhereDialog sharetodialog;
    String mfilepath = "";
    BaseUiListener mListener;
    Tencent mTencent;

    /**
     * Creates a new ShareDialog on each call and keeps it in reddialog.
     */
    public void ShowShareRedBagDialog(IRespCallBack cb) {
        reddialog = new ShareDialog(this, cb);
        reddialog.show();
    }

    ShareDialog reddialog;

    public void ShowShareToWhereDialog(IRespCallBack callBack, Activity activity) {
        getShareContent(callBack, activity);
    }

    int heights = 0;

    public void getShareContent(final IRespCallBack callBack, final Activity activity) {
        heights = 0;
        // Builds and shows the share dialog 100 ms later on the main thread, through
        // share_title_ll, passing the file path, Tencent listener and instance, and the service
        // name set by getDetailInfo.
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                sharetodialog = new ShareToWhereDialog(HyOrderNewActivity.this, activity, callBack, mfilepath, mListener, mTencent, shareServiceName);
                Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
                WindowManager.LayoutParams p = sharetodialog.getWindow().getAttributes();  // 获取对话框当前的参数值
                p.width = d.getWidth();    //宽度设置为屏幕的宽度
                // The width is applied to the window's attributes before show, so the dialog opens
                // at full screen width.
                sharetodialog.getWindow().setAttributes(p);     //设置生效
                sharetodialog.show();
            }
        }, 100);
    }


    //分享抵用券
    private String mshareid = "";
    private String mIsEnable = "";
    private String shareServiceName = "";

    /**
     * Fetches the voucher id for this order; only code "0000" with a non-empty id replaces
     * mshareid, and a failed request resets it to empty.
     */
    private void getshareId() {
        bindObservable(mAppClient.getShareVoucherId(orderid), new Action1<ShareVoucherData>() {
            @Override
            public void call(ShareVoucherData shareVoucherData) {
                if (shareVoucherData.getCode().equals("0000")) {
                    if (!StringUtil.checkNull(shareVoucherData.getData().getId())) {
                        mshareid = shareVoucherData.getData().getId();
                        if (createdialog) {
                            StringUtil.checkNull(mshareid);
                        }
                        shareVoucherData.getData().getIsEnable().equals("0");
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
     * Shows a waiting dialog and closes it on both the success and the error path. On code "0000"
     * with voucher_flag "1", the red-packet dialog opens with "10" and the voucher's end date.
     */
    private void getCreateVoucher() {
        showDialog("请稍后");
        bindObservable(mAppClient.getCreateVoucher(userid, "", "", "0", "0", "", "10", mshareid, orderid), new Action1<CreateVoucherData>() {
            @Override
            public void call(CreateVoucherData createVoucherData) {
                closeDialog();
                if (createVoucherData.getCode().equals("0000")) {
                    if (createVoucherData.getVoucher_flag().equals("1")) {
                        showRedPacketDialog("10", createVoucherData.getVoucher_end_date());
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

    BroadcastReceiver mWeixinShareBroadcast;
    boolean createdialog = false;

    /**
     * Unregistering the previous receiver first keeps repeated resumes from registering it twice.
     * The receiver only stores a preference flag, which onResume reads on the next resume.
     */
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getBooleanExtra("key_weixinshare", false)) {
                    CaiboSetting.setBooleanAttr(HyOrderNewActivity.this, "iscreatesharedialog", true);
                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, intentFilter);
    }

    public void initListener() {
        // Recreated on every resume; ShareToWhereDialog receives the current mTencent and
        // mListener, and onActivityResult passes mListener to Tencent.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        mListener = new BaseUiListener();
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {

        Tencent.onActivityResultData(req, res, data, mListener);//在任意activity中登录或者分享时，都要加入这句代码，以实现回调
    }
}
