/*
 * Shows one booked service order to the customer: it loads the order from the server by id, fills
 * the detail views, and switches status labels, buttons and visibility by the order's status
 * codes. onResume reads the order id from the launching intent and calls getDetailInfo, which
 * copies the response into fields and then calls init. init lays out the status section and may
 * start getServiceRecord or updateTimeClone, whose replies drive the visit-confirm button and the
 * 30-minute payment countdown. Pull-to-refresh, cancel, completion, reward and event-bus handlers
 * all call getDetailInfo or one of these helpers again, so the fields are shared state that later
 * handlers read. Sharing screenshots a header area, uploads it, and passes the URL to a share
 * dialog; a broadcast receiver and a stored flag link a finished share to the share-id request.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.NurseServiceRecordData;
import com.sylevo.cp365.caibodata.OfferPriceNumber;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.caibodata.UnReadMsgNumData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.MGCancleGuaHaoDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.dialog.RewardConfirmDialog;
import com.sylevo.cp365.dialog.ShareDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.event.MGOrderDetailEvent;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.MGNoSortHashTable;
import com.sylevo.cp365.util.ScreenShot;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * mAppClient, bindObservable, showToast, showDialog, closeDialog and mPtrFrameLayout are not
 * declared here, so they come from BaseActivity. Every network call pairs a success Action1 with
 * an ErrorAction.
 */
public class HomeEtOrderDetailsActivity extends BaseActivity {

	/**
	 * The annotated views are injected by ButterKnife.bind in onCreate and stay null until that
	 * call has run.
	 */
	@Bind(R.id.tv_order_name)
	TextView tvOrderName;
	@Bind(R.id.service_fee_tv)
	TextView tv_service_fee;
	@Bind(R.id.order_fee_type)
	TextView order_fee_type;
	@Bind(R.id.tv_service_number)
	TextView tv_service_number;
	@Bind(R.id.doctor_phone)
	TextView doctor_phone;
	@Bind(R.id.img_dail)
	ImageView img_dail;
	@Bind(R.id.tv_coupons)
	TextView tv_coupons;
	@Bind(R.id.ll_coupons)
	LinearLayout ll_coupons;
	@Bind(R.id.tv_discount)
	TextView tv_discount;
	@Bind(R.id.ll_vip_discounts)
	LinearLayout ll_vip_discounts;
	@Bind(R.id.tv_actually_amount)
	TextView tv_actually_amount;
	@Bind(R.id.ll_actually_amount)
	LinearLayout ll_actually_amount;
	@Bind(R.id.iv_order_toubao)
	ImageView iv_order_toubao;
	@Bind(R.id.ll_toubao)
	LinearLayout ll_toubao;
	@Bind(R.id.sixin_num_tv)
	TextView sixinNumTv;
	@Bind(R.id.sixin_ll)
	LinearLayout sixinLl;
	@Bind(R.id.tv_remaint_time)
	TextView tv_remaint_time;
	@Bind(R.id.ll_remain_time)
	LinearLayout ll_remain_time;
	@Bind(R.id.tv_create_time)
	TextView tvCreateTime;
	@Bind(R.id.img_reward)
	ImageView imgReward;
    private static final String ORDER_DETAIL = "orderdetail";

    private static final String BAOXIAN_SHUOMING_H5 = "http://m.homecare.example/hzb/baoxianshuoming.shtml";// 人保保险jumpUrl
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.homecare.example/hzb/message/bxsm.shtml";// 平安保险jumpUrl
    /**
     * Formats the payment countdown as minutes and seconds. It is a shared static SimpleDateFormat
     * and is used only from the timer's onTick on the main thread.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    private static final String KEY_DETAIL = "detail";
    /**
     * These two pages are the only targets of clickToLiuCheng, chosen by sub_serviceCode "002" and
     * "001" respectively.
     */
    public static final String h5_url_heartblood = "http://m.homecare.example/jujia/jujia_6.shtml"; // 血压心率监测
    public static final String h5_url_bloodsugar = "http://m.homecare.example/jujia/jujia_4.shtml"; // 血糖监测

    private RewardConfirmDialog rewardConfirmDialog;
    /**
     * reward passes this value to setResult as the result code, together with the "reward" extra.
     */
    private static int REQ_REWARD = 102;

    /**
     * Created in initListener on every onResume. It is passed to the share dialog and to
     * Tencent.onActivityResultData, so share callbacks reach the same listener.
     */
    public BaseUiListener mListener;
    Tencent mTencent;
    /**
     * Registered in onCreate through initBroadcast and unregistered in onDestroy when it is
     * non-null.
     */
    BroadcastReceiver mWeixinShareBroadcast;

    @Bind(R.id.toolbar)
    Toolbar sharetoolbar;

    @Bind(R.id.include_doctor_name_tv)
    TextView includeDoctorNameTv;
    @Bind(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;
    @Bind(R.id.iv_alarm)
    ImageView iv_alarm;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.order_detail_status_ll)
    LinearLayout orderDetailWaittingforLl;
    @Bind(R.id.waitTips)
    TextView waitTips;
    @Bind(R.id.ll_user_orderforwho)
    LinearLayout ll_user_orderforwho;
    @Bind(R.id.order_payment_status)
    TextView orderPaymentStatus;
    @Bind(R.id.order_doorFee)
    TextView orderDoorFee;
    @Bind(R.id.ll_nurse_info)
    RelativeLayout ll_nurse_info;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_order_insurance1)
    TextView tvOrderInsurance1;
    @Bind(R.id.descTv)
    TextView descTv;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_order_content)
    TextView tvOrderContent;
    @Bind(R.id.ll_voicecontent)
    LinearLayout ll_voicecontent;
    @Bind(R.id.rl_order_detail)
    RelativeLayout rl_order_detail;
    @Bind(R.id.ll_center)
    LinearLayout ll_center;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.fl_sixin)
    FrameLayout sixinFl;
    @Bind(R.id.rl_service_number)
    RelativeLayout rl_service_number;
    @Bind(R.id.share_title_ll)
    LinearLayout share_title_ll;
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    /**
     * The current text of these buttons decides what clickLeftBtn, clickCenterBtn, clickRightBtn
     * and clickConfirmServiceBtn do, so init must set the labels that those handlers compare
     * against.
     */
    Button btn_left;
    Button btn_center;
    Button btn_right;
    Button btn_confirm;
    TextView tv_appointname;

    /**
     * Created lazily by play and released in onStop, in onDestroy, and in onResume while it is
     * still playing. Code that uses it must test for null first.
     */
    MediaPlayer mediaPlayer;

    private Context mContext = this;

    /**
     * serviceCode and sub_serviceCode are passed on to the payment screen. sub_serviceCode keeps
     * its previous value when the server returns an empty one, and "" selects no page in
     * clickToLiuCheng.
     */
    private String serviceCode = "";
    private String sub_serviceCode = "";
    private String price = "";
    private String m_userid;
    private String orderid;
    private String userid;
    private String headUrl;
    private String userName;
    private String title;
    private String hospitalName;
    private String departmentName;
    private String mservermobile;
    private String payStatus;
    private String serverUserId;
    /**
     * Only "1" shows the dial icon and enables the phone field in init. Any other value, including
     * null or empty, hides the icon and disables the field.
     */
    private String isPhoneVisible = "0"; // 拨打电话 默认是0不显示 1显示
    private String mobile;// 用户电话号码

    /**
     * init shows the message row only when this flag is "1".
     */
    private String messageFlag = ""; // 1显示，其他不显示
    private String createTime = "";// 下单时间
    private String voucher_sum = "";// 优惠券
    private String money;// 支付的钱
    private String discounts = "";// 折扣
    private String insuranceType = "";
    private String payPrice = "";// 实付金额


    private String mroletype;
    private String mordertype;
    private String subService = "";
    /**
     * Holds the total number of visits as text from the server. It is parsed with Integer.parseInt
     * in getServiceRecord and clickConfirmServiceBtn, so it must be numeric before those run.
     */
    String times="";
    /**
     * The order status code that init branches on: "0" waiting, with payStatus "-1" meaning
     * unpaid; "1" awaiting service; "2" served; "3" cancelled; "-1" expired; "7" cancelled by
     * staff. init dereferences it, so getDetailInfo must have set it first.
     */
    private String morderstatus;
    private String mprizeStatus;

    private boolean isRemake = false;
    private String mshareid = "";
    private String experience = "";
    private String nativePlace = "";
    private String isFirstCallStr = "";
    /**
     * Set to true by init when the status is "1". Nothing in the shown code reads it.
     */
    private boolean morderStatus_bl = false;
    /**
     * The last successful detail payload. clickRightBtn returns early while it is null and
     * otherwise passes it as "fromOrder" when booking again.
     */
    MakeAppointmentDetailData.DataEntity data;

    /**
     * When a message with what == 1 arrives, the handler posts a new empty message 3 seconds
     * later. A message from Message.obtain() has what 0, so that follow-up message is ignored when
     * it arrives.
     */
    Handler handler = new Handler() {
        protected View addedView;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Message next = Message.obtain();
                handler.sendMessageDelayed(next, 3000);
            }
        }
    };

    /**
     * 平安保险
     */
    @OnClick(R.id.toubao_pingan_rl)
    public void clickPingan() {
        // Opens the in-app web page screen with the insurance page in the "h5_url" extra.
        // clickRenbao does the same with the other page.
        startActivity((new Intent(mContext, ServiceProductionActivity.class)).putExtra("h5_url", BAOXIAN_SHUOMING_TWO_H5));
    }

    /**
     * 人保
     */
    @OnClick(R.id.toubao_renbao_rl)
    public void clickRenbao() {
        startActivity((new Intent(mContext, ServiceProductionActivity.class)).putExtra("h5_url", BAOXIAN_SHUOMING_H5));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because the bound views are looked up
        // in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeet_orderdetails);
        ButterKnife.bind(this);

        // The logged-in account's id. It is sent as the customer id in the door, cancel, voucher
        // and offer-time requests.
        userid = CaiboApp.getInstance().getCurrentAccount().userId;

        // The reward button opens RewardConfirmDialog. The callback validates the typed amount
        // only when the dialog reports index 0, and returns true on every path.
        imgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardDialog(new IRespCallBack() {

                    @Override
                    public boolean callback(int index, Object... obj) {

                        if (index == 0) {
                            // The amount is read straight from the dialog's edit field, so
                            // rewardConfirmDialog must still be the dialog that triggered this
                            // callback.
                            String mrewarCount = rewardConfirmDialog.mEdittext.getText().toString();
                            if (!StringUtil.checkNull(mrewarCount)) {

                                Double mRewardCountValue;
                                // Text that is not a number, such as "abc", gets the same range
                                // toast as an out-of-range value, and no request is sent.
                                try {
                                    mRewardCountValue = Double.parseDouble(mrewarCount);
                                } catch (NumberFormatException e) {
                                    showToast("请输入大于1元小于200元的金额");
                                    return true;
                                }
                                // The accepted range is 1 to 200 inclusive: 0.5 and 250 are
                                // rejected, while 1 and 200 pass. Only the original text, not the
                                // parsed double, is sent to reward.
                                if (mRewardCountValue != null && mRewardCountValue < 1) {
                                    showToast("请输入大于1元小于200元的金额");
                                    return true;
                                }

                                if (mRewardCountValue != null && mRewardCountValue > 200) {
                                    showToast("请输入大于1元小于200元的金额");
                                    return true;
                                }

                                reward(mrewarCount);
                            } else {
                                showToast("请输入打赏金额");
                            }
                        }
                        return true;
                    }
                });
            }
        });

        // The toolbar's back arrow goes through jumpToHome, the same as the system back key, so an
        // order opened from the payment flow returns to the main screen.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToHome();
            }
        });

        // Registers the share receiver once per activity instance. onDestroy unregisters it.
        initBroadcast();

    }

    @OnClick(R.id.btn_left)
    public void clickLeftBtn() {
        // The action is chosen by the button's current label, which init sets. Any label other
        // than the two compared here does nothing.
        String text = btn_left.getText().toString();
        if (text.equals("查看流程")) {
            clickToLiuCheng();
        } else if (text.equals("人工取消")) {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user must press
            // call. NEW_TASK lets the intent start from mContext.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Branches on the centre button's label. The evaluation branch packs the assigned staff
     * member's details, filled by getDetailInfo, into the "friendInfo" bundle.
     */
    void clickCenterBtn() {
        String text = btn_center.getText().toString();
        if (text.equals("查看流程")) {
            clickToLiuCheng();
        } else if (text.equals("评价有奖")) {
            // headUrl, userName, hospitalName, title, departmentName and m_userid are set only
            // when the order has a server user, so they can be null here.
            Intent intent = new Intent(this, EvaluationActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("userId", m_userid);
            mBundle.putString("orderId", orderid);
            mBundle.putString("headUrl", headUrl);
            mBundle.putString("userName", userName);
            mBundle.putString("hospitalName", hospitalName);
            mBundle.putString("title", title);
            mBundle.putString("departmentName", departmentName);
            mBundle.putString("type", "1");
            mBundle.putString("roleType", mroletype);
            mBundle.putString("roleType", mroletype);
            mBundle.putString("experience", experience);
            mBundle.putString("nativePlace", nativePlace);
            intent.putExtra("friendInfo", mBundle);

            startActivity(intent);
        } else if (text.equals("人工取消")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Branches on the right button's label to pay, book again, show the process page, or dial
     * customer service.
     */
    void clickRightBtn() {
        String text = btn_right.getText().toString();
        if (text.equals("去支付")) {
            // money holds the getOnlyPrice value from the last detail load and is passed on as the
            // amount to pay.
            goToPay(money);
        } else if (text.equals("再次预约")) {
            if (data == null) {
                return;
            }
            // Booking again opens the form only for role type "001". For other role types the tap
            // does nothing.
            if (data.getRoleType().equals("001")) {
                Intent intent = new Intent(this, HomeETWriteInfoActivity.class);
                intent.putExtra("fromOrder", data);
                startActivity(intent);

            }
        } else if (text.equals("查看流程")) {
            clickToLiuCheng();
        } else if (text.equals("人工取消")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * The 1-based number of the next visit to confirm. It always equals serviceRecordCount + 1
     * after getServiceRecord or a successful confirm.
     */
    int serviceNumber = 1;
    /**
     * Set from the "fromorderpayment" extra in onResume. "1" makes jumpToHome return to
     * MainActivity.
     */
    String mfrom = "";

    @Override
    public void onBackPressed() {
        // jumpToHome already calls finish, and super.onBackPressed then runs the default back
        // handling.
        jumpToHome();
        super.onBackPressed();
    }

    /**
     * When the screen was opened from payment ("1"), CLEAR_TOP brings an existing MainActivity
     * forward and closes the screens above it. Any other value, or an empty one, just finishes
     * this activity.
     */
    private void jumpToHome() {
        if (!StringUtil.checkNull(mfrom) && mfrom.equals("1")) {
            Intent intent = new Intent(HomeEtOrderDetailsActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 如果已经打开首页，则在其上方的所有页面都将关闭
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Handles the confirm button by its label. "Confirm visit N" marks one visit done through
     * getDoor, and "confirm completed" goes through showTipDialog(1) to evaluation.
     */
    void clickConfirmServiceBtn() {
        String text = btn_confirm.getText().toString();
        // The label is rebuilt from the current serviceNumber, so it matches only if the button
        // was labelled by this activity since the last count change.
        if (text.equals("确认第" + serviceNumber + "次服务")) {
            // Reinstalls the pull-to-refresh handler. This does not reload the order.
            doRefresh();
            if (!times.equals(serviceRecordCount)) {
                new AlertDialog.Builder(HomeEtOrderDetailsActivity.this).setTitle("")
                        .setMessage("确认已完成第" + serviceNumber + "次服务").setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // After the user confirms, getDoor records one visit for this order and
                        // customer. The handler then updates the counters locally instead of
                        // reloading the record list.
                        bindObservable(mAppClient.getDoor(orderid, userid), new Action1<Door>() {
                            @Override
                            public void call(Door door) {
                                if (door.getCode().equals("0000")) {
                                    // Example: with times "3" and serviceNumber 2, success makes
                                    // serviceNumber 3 and serviceRecordCount 2, shows "served 2
                                    // times", and changes the button to the final confirm label
                                    // because 3 equals 3.
                                    serviceNumber++;
                                    serviceRecordCount = serviceNumber - 1;
                                    tv_service_number.setText("已服务" + serviceRecordCount + "次");
                                    if (Integer.parseInt(times) == serviceNumber) {
                                        btn_confirm.setText("确认已完成");
                                    } else {
                                        btn_confirm.setText("确认第" + serviceNumber + "次服务");
                                    }
                                } else {
                                    // On a failure code or a network error, the real count is
                                    // reloaded from the server so the label and counters match it
                                    // again.
                                    getServiceRecord();
                                    showToast(door.getMessage());
                                }
                            }
                        }, new ErrorAction(HomeEtOrderDetailsActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                getServiceRecord();
                            }
                        });

                    }
                }).setNegativeButton(R.string.common_cancle, null).show();
            }
        } else if (text.equals("确认已完成")) {
            doRefresh();
            showTipDialog(1);
        }
    }

    /**
     * Opens the process page chosen by sub_serviceCode. Codes other than "001" and "002",
     * including the default "", open nothing.
     */
    private void clickToLiuCheng() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        if (sub_serviceCode.equals("001")) {
            intent.putExtra("h5_url", h5_url_bloodsugar);
            startActivity(intent);
        } else if (sub_serviceCode.equals("002")) {
            intent.putExtra("h5_url", h5_url_heartblood);
            startActivity(intent);
        }

    }

    @OnClick(R.id.doctor_tv_phone)
    void clickHotLine() {
        // The dial dialog comes from the base class and receives the customer's mobile, the staff
        // mobile, the order id and the first-call flag from the detail response.
        showDailDialog(mobile, mservermobile, orderid, isFirstCallStr);
    }

    @OnClick(R.id.include_doctor_sixin_tv)
    void jumpToSiXin() {
        // Builds a Nurse record for the chat peer, with order type "4" and this order's id, and
        // stores it through CaiboSetting.setObject before the chat opens.
        Nurse mDoctor = new Nurse();
        mDoctor.setUserId(m_userid);
        mDoctor.setUserRealName(userName);
        mDoctor.setHeadPicUrl(headUrl);
        mDoctor.setMsgStatus("");
        mDoctor.setOrderType("4");
        mDoctor.setOrderId(orderid);
        CaiboSetting.setObject(HomeEtOrderDetailsActivity.this, mDoctor);
        startTimChat(m_userid, userName, headUrl);
    }

    @OnClick(R.id.tv_service_number)
    void goToServiceRecord() {
        // Passes the visit total, the order id and the role code as separate extras, and the staff
        // details in the same "friendInfo" bundle shape as the evaluation screen, with
        // "coupons_bl" added.
        Intent intent = new Intent(this, NurseServiceRecordActivity.class);
        intent.putExtra("times", times);
        intent.putExtra("orderid", orderid);
        intent.putExtra("roleCode", mroletype);
        Bundle mBundle = new Bundle();
        mBundle.putString("userId", m_userid);
        mBundle.putString("orderId", orderid);
        mBundle.putString("headUrl", headUrl);
        mBundle.putString("userName", userName);
        mBundle.putString("hospitalName", hospitalName);
        mBundle.putString("title", title);
        mBundle.putString("departmentName", departmentName);
        mBundle.putString("type", "1");
        mBundle.putString("roleType", mroletype);
        mBundle.putString("experience", experience);
        mBundle.putString("nativePlace", nativePlace);
        mBundle.putString("coupons_bl", "true");
        intent.putExtra("friendInfo", mBundle);

        startActivity(intent);
    }

    /**
     * The number of visits already recorded. getServiceRecord takes it from the size of the
     * server's list, and a successful confirm advances it.
     */
    int serviceRecordCount = 0;
    boolean ifservice = false;

    /**
     * Loads the order's visit records. It sets both counters and the confirm button's label, and
     * for status "1" hides the left and centre slots and makes the right button a grey process
     * link.
     */
    public void getServiceRecord() {
        bindObservable(mAppClient.getServiceRecord(orderid), new Action1<NurseServiceRecordData>() {
            @Override
            public void call(NurseServiceRecordData nurseServiceRecordData) {
                if ("0000".equals(nurseServiceRecordData.getCode())) {
                    // Example: a list of 2 records gives serviceRecordCount 2 and serviceNumber 3.
                    serviceRecordCount = nurseServiceRecordData.getList().size();
                    serviceNumber = serviceRecordCount + 1;

                    ll_left.setVisibility(View.GONE);
                    ll_center.setVisibility(View.GONE);
                    // morderstatus must be set before this reply arrives. getDetailInfo sets it
                    // before init can call this method.
                    if (morderstatus.equals("1")) {
                        ll_right.setVisibility(View.VISIBLE);
                        btn_right.setText("查看流程");
                        btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                        btn_right.setTextColor(getResources().getColor(R.color.black_87));
                        btn_right.setVisibility(View.VISIBLE);
                    }
                }
                // These lines also run when the code is not "0000", so they then show the counters
                // from the previous load.
                tv_service_number.setText("已服务" + serviceRecordCount + "次");
                // The button reads "confirm completed" when the next visit would be the last, or
                // when all visits are recorded. Example: with times "4", 3 records make
                // serviceNumber 4, which equals 4, so it shows the final label; 2 records show
                // "confirm visit 3".
                if (Integer.parseInt(times) == serviceNumber) {
                    btn_confirm.setText("确认已完成");
                    btn_confirm.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(times) == serviceRecordCount) {
                    btn_confirm.setText("确认已完成");
                    btn_confirm.setVisibility(View.VISIBLE);
                } else {
                    btn_confirm.setText("确认第" + serviceNumber + "次服务");
                    btn_confirm.setVisibility(View.VISIBLE);
                }

            }
        }, new ErrorAction(HomeEtOrderDetailsActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Lays out the status section from fields that getDetailInfo has just filled. It must run only
     * after those fields are set, because morderstatus, payStatus, mordertype and mroletype are
     * dereferenced without null checks.
     */
    public void init() {
        // Asks the activity to rebuild its options menu.
        invalidateOptionsMenu();

        // For served orders, the count shown is the planned total. For awaiting-service orders it
        // comes from the record request, and other statuses hide the confirm button. No step here
        // runs without an order id.
        if (!TextUtils.isEmpty(orderid)) {
            if ("2".equals(morderstatus)) {
                tv_service_number.setText("已服务" + times + "次");
            } else if (morderstatus.equals("1")) {
                getServiceRecord();
            } else {
                btn_confirm.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(isPhoneVisible) && isPhoneVisible.equals("1")) {
            img_dail.setVisibility(View.VISIBLE);
            doctor_phone.setEnabled(true);
        } else {
            img_dail.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
        }

        if (!TextUtils.isEmpty(messageFlag) && messageFlag.equals("1")) {
            sixinLl.setVisibility(View.VISIBLE);
        } else {
            sixinLl.setVisibility(View.GONE);
        }

        // Status "0" is split by payment: payStatus "-1" shows the unpaid state with the pay
        // button and starts the countdown, and any other payStatus shows the
        // waiting-for-acceptance state.
        if (morderstatus.equals("0")) {
            ll_nurse_info.setVisibility(View.GONE);
            ll_nurse_info.setVisibility(View.GONE);
            if (payStatus.equals("-1")) {
                ll_remain_time.setVisibility(View.VISIBLE);
                // The remaining payment time comes from the server clock in updateTimeClone, not
                // from the device clock.
                updateTimeClone();
                orderDetailStatus.setText("待付款");
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                iv_alarm.setImageResource(R.drawable.order_detail_success);
                waitTips.setText(StringUtil.showDiffSizeString("恭喜您申请成功!\n请在30分钟内完成付款过期将自动取消", "请在30分钟内完成付款过期将自动取消", "#89000000", 13));
                ll_left.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_left.setText("人工取消");
                btn_left.setVisibility(View.GONE);
                btn_center.setText("查看流程");

                btn_right.setText("去支付");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                btn_right.setVisibility(View.VISIBLE);
            } else {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("正在等待医护接单... ...");
                // Order type "1" labels the waiting state as awaiting acceptance. Every other type
                // labels it as awaiting confirmation.
                if (mordertype.equals("1")) {
                    orderDetailStatus.setText("待接单");
                } else {
                    orderDetailStatus.setText("待确认");
                }
                ll_remain_time.setVisibility(View.GONE);

                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_center.setText("人工取消");
                btn_center.setVisibility(View.GONE);
                btn_right.setText("查看流程");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_right.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);
            }
            rl_service_number.setVisibility(View.GONE);
        } else {
            // The cancelled, expired and staff-cancelled states all use the waiting area as a
            // message line and keep only the right slot visible.
            if (morderstatus.equals("3")) { // 3 订单已取消
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("该订单已取消");
                waitTips.setTextColor(getResources().getColor(R.color.black_87));
                iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
                ll_nurse_info.setVisibility(View.GONE);

                orderDetailStatus.setText("已取消");
                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.INVISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_right.setText("查看流程");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_right.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);
                rl_service_number.setVisibility(View.GONE);
            } else if (morderstatus.equals("2")) { // 2 已服务
                orderDetailWaittingforLl.setVisibility(View.GONE);
                // For served orders, prize status "0" means not yet evaluated and adds the
                // evaluation button. Any other value, or an empty one, shows the plain served
                // layout.
                if (!TextUtils.isEmpty(mprizeStatus) && mprizeStatus.equals("0")) {// 0,未评价
                    ll_nurse_info.setVisibility(View.VISIBLE);
                    orderDetailStatus.setText("待评价");
                    ll_left.setVisibility(View.VISIBLE);
                    ll_center.setVisibility(View.VISIBLE);
                    ll_right.setVisibility(View.VISIBLE);
                    btn_confirm.setVisibility(View.GONE);
                    btn_left.setText("查看流程");
                    btn_center.setText("评价有奖");
                    btn_right.setText("再次预约");
                    btn_right.setVisibility(View.GONE);
                    btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_red_bg);
                    btn_right.setTextColor(getResources().getColor(R.color.text_all_red));
                    rl_service_number.setVisibility(View.VISIBLE);
                } else {
                    ll_nurse_info.setVisibility(View.VISIBLE);
                    orderDetailStatus.setText("已服务");

                    ll_left.setVisibility(View.INVISIBLE);
                    ll_center.setVisibility(View.VISIBLE);
                    ll_right.setVisibility(View.VISIBLE);
                    btn_confirm.setVisibility(View.GONE);
                    btn_center.setText("查看流程");
                    btn_right.setText("再次预约");
                    btn_right.setVisibility(View.GONE);
                    btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                    btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                    rl_service_number.setVisibility(View.VISIBLE);
                }

            } else if (morderstatus.equals("1")) { // 1 待服务
                // Status "1" leaves the button layout to getServiceRecord, which fills it when its
                // reply arrives.
                morderStatus_bl = true;
                orderDetailWaittingforLl.setVisibility(View.GONE);
                ll_nurse_info.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("待服务");
                getServiceRecord();
                rl_service_number.setVisibility(View.VISIBLE);
            } else if (morderstatus.equals("-1")) { // -1 预约已过期
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                ll_nurse_info.setVisibility(View.GONE);
                orderDetailStatus.setText("已过期");
                iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
                waitTips.setText("该预约已过期");
                waitTips.setTextColor(getResources().getColor(R.color.black_87));

                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.INVISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_right.setText("再次预约");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                btn_right.setVisibility(View.GONE);
                rl_service_number.setVisibility(View.GONE);
            } else if (morderstatus.equals("7")) {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("该订单已取消");
                ll_nurse_info.setVisibility(View.GONE);
                orderDetailStatus.setText("人工取消");
                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.INVISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_right.setText("查看流程");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_right.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);
                rl_service_number.setVisibility(View.GONE);
            }
            // The countdown row is shown only for status "0", so every other status hides it here.
            ll_remain_time.setVisibility(View.GONE);
        }

        // Only role type "001" changes the reward icon and the fee caption. Both branches hide the
        // icon.
        if (mroletype.equals("001")) {
            if (morderstatus.equals("1") || morderstatus.equals("2")) {
                imgReward.setVisibility(View.GONE);
            } else {
                imgReward.setVisibility(View.GONE);
            }
            order_fee_type.setText("服务费");
        }
        // The label colour is chosen from the label text that the branches above just wrote. A new
        // status label must be added to this list to get the highlight colour.
        String orderStatusText = orderDetailStatus.getText().toString();
        if (orderStatusText.equals("待付款") || orderStatusText.equals("待评估") || orderStatusText.equals("待服务") || orderStatusText.equals("退款中") || orderStatusText.equals("陪诊中")
                || orderStatusText.equals("待接单") || orderStatusText.equals("待确认")) {
            orderDetailStatus.setTextColor(mContext.getResources().getColor(R.color.otderlist_status_fc8224));
        } else {
            orderDetailStatus.setTextColor(mContext.getResources().getColor(R.color.text_153));
        }
    }

    /**
     * cancelTip and cancelReasonList are refreshed by getDetailInfo and passed to the cancel
     * dialog. The list is cleared and refilled only when the server sends reasons.
     */
    private String cancelTip = "";
    private List<MGNoSortHashTable> cancelReasonList = new ArrayList<MGNoSortHashTable>();
    private String cancelReasonId = "";

    /**
     * The dialog's callback receives the chosen reason as its first argument. On "0000" the order
     * is reloaded, so init redraws the cancelled state.
     */
    private void showCancleDialog() {

        new MGCancleGuaHaoDialog(this, cancelTip, cancelReasonList, new IRespCallBack() {
            @Override
            public boolean callback(int index, Object... obj) {
                String cancelreason = (String) obj[0];
                bindObservable(mAppClient.getRegistrationCancel(orderid, userid, "0", cancelreason), new Action1<Cancel>() {
                    @Override
                    public void call(Cancel cancel) {
                        if (cancel.getCode().equals("0000")) {
                            getDetailInfo();
                            showToast("该预约已取消");
                        } else {
                            showToast(cancel.getMessage());
                        }
                    }
                }, new ErrorAction(HomeEtOrderDetailsActivity.this));
                return false;
            }
        }).show();
    }

    /**
     * Read in onResume from the stored "iscreatesharedialog" flag, which the share broadcast
     * receiver sets to true.
     */
    boolean createdialog = false;

    /**
     * 获取详细信息
     */
    private void getDetailInfo() {
        // Loads the order and copies its fields before calling init. The pull-to-refresh indicator
        // is stopped in both the success path and the error path, so a pull never stays stuck.
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                mPtrFrameLayout.refreshComplete();
                if (makeAppointmentDetailData.getCode().equals("0000")) {
                    data = makeAppointmentDetailData.getData();
                    // The reason list is replaced only when the server sends one. Otherwise the
                    // reasons from the previous load stay.
                    if (makeAppointmentDetailData.getData().getCancelMessage() != null) {
                        cancelReasonList.clear();
                        cancelReasonList.addAll(makeAppointmentDetailData.getData().getCancelMessage());
                    }

                    cancelTip = data.getCanceltips();
                    // Every field that init reads is assigned here, before init is called below.
                    // Moving init earlier would leave it reading the values from the previous
                    // load.
                    morderstatus = makeAppointmentDetailData.getData().getOrderStatus();
                    mroletype = makeAppointmentDetailData.getData().getRoleType();
                    mordertype = makeAppointmentDetailData.getData().getOrderType();
                    mprizeStatus = makeAppointmentDetailData.getData().getPrizeStatus();
                    mservermobile = makeAppointmentDetailData.getData().getServerUserMobile();
                    mobile = makeAppointmentDetailData.getData().getMobile();
                    subService = makeAppointmentDetailData.getData().getSubService();
                    money = makeAppointmentDetailData.getData().getOnlyPrice();
                    payStatus = makeAppointmentDetailData.getData().getPayStatus();
                    serverUserId = makeAppointmentDetailData.getData().getServerUserId();
                    price = makeAppointmentDetailData.getData().getPrice();
                    isPhoneVisible = makeAppointmentDetailData.getData().getCommunicateFlag();
                    messageFlag = makeAppointmentDetailData.getData().getMessageFlag();
                    createTime = makeAppointmentDetailData.getData().getCreateTime();
                    voucher_sum = makeAppointmentDetailData.getData().getVoucher_sum();
                    discounts = makeAppointmentDetailData.getData().getReducePrice();
                    insuranceType = makeAppointmentDetailData.getData().getInsuranceType();
                    payPrice = makeAppointmentDetailData.getData().getPayPrice();

                    tv_appointname.setText(makeAppointmentDetailData.getData().getService());

                    isFirstCallStr = makeAppointmentDetailData.getData().getIsFirstCall();
                    if(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getSubServiceCode())){
                        sub_serviceCode = makeAppointmentDetailData.getData().getSubServiceCode();
                    }
                    times = makeAppointmentDetailData.getData().getTimes();
                    // The insurance row appears only for insurance type "1" with insurance status
                    // "0" or "1". Every other combination hides it.
                    if (!TextUtils.isEmpty(insuranceType) && insuranceType.equals("1")) {
                        if ("0".equals(makeAppointmentDetailData.getData().getInsuranceStatus())) {
                            ll_toubao.setVisibility(View.VISIBLE);
                        } else if ("1".equals(makeAppointmentDetailData.getData().getInsuranceStatus())) {
                            ll_toubao.setVisibility(View.VISIBLE);
                        } else {
                            ll_toubao.setVisibility(View.GONE);
                        }
                    } else {
                        ll_toubao.setVisibility(View.GONE);
                    }
                    // Example: sub-service "X", price "99" and month "3" give the title "X993个月"
                    // with a slash before the month, i.e. "X99/3个月". The parts are joined without
                    // separators except that slash.
                    tvOrderName.setText(subService+price + "/" + makeAppointmentDetailData.getData().getMonth() + "个月");
                    // Keeps the first ten characters, which is the date part of a "yyyy-MM-dd
                    // HH:mm:ss" time. createTime must have at least ten characters.
                    String time = createTime.substring(0, 10);
                    tvCreateTime.setText("发布时间 " + time);

                    // Example: the order id "12345.0" is shown as "12345". Every ".0" in the id is
                    // removed.
                    if (orderid.contains(".0")) {
                        tvOrderId.setText("预约号 " + orderid.replace(".0", ""));
                    } else {
                        tvOrderId.setText("预约号 " + orderid);
                    }

                    // init runs before the staff fields below are filled, because it needs only
                    // the status, payment, role and count fields.
                    init();

                    // The staff name, photo, title, hospital and department fields are filled only
                    // when a server user id is present. Otherwise they keep the values from any
                    // earlier load.
                    if (makeAppointmentDetailData.getData().getServerUserId().length() > 0) {
                        headUrl = makeAppointmentDetailData.getData().getServerUserHeadPicUrl();

                        includeDoctorNameTv.setText("医护姓名");
                        doctorDetailsTvName.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserName()) ? makeAppointmentDetailData.getData().getServerUserName() : "");
                        userName = makeAppointmentDetailData.getData().getServerUserName();
                        title = makeAppointmentDetailData.getData().getServerUserProfessionName();
                        StringBuffer mHospitalBuffer = new StringBuffer();
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHospital())) {
                            mHospitalBuffer.append(makeAppointmentDetailData.getData().getServerUserHospital());
                            hospitalName = makeAppointmentDetailData.getData().getServerUserHospital();
                        }
                        if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserDepartment())) {
                            mHospitalBuffer.append("/" + makeAppointmentDetailData.getData().getServerUserDepartment());
                            departmentName = makeAppointmentDetailData.getData().getServerUserDepartment();
                        }
                    }

                    doctor_phone.setText(StringUtil.getReplaceString(makeAppointmentDetailData.getData().getServerUserMobile(), 2, 4));
                    m_userid = makeAppointmentDetailData.getData().getServerUserId();
                    // The unread count request needs m_userid, so it is sent only after that field
                    // is set on the line above.
                    getUnReadSixinNum();

                    // The fee is formatted by StringUtil.getKeeTwoDecimalplaces with a "元" suffix.
                    // An empty price leaves the view blank.
                    tv_service_fee.setText(!TextUtils.isEmpty(price) ? StringUtil.getKeeTwoDecimalplaces(price) + "元" : "");

                    // An unpaid order ("-1") hides the coupon, discount and paid-amount rows.
                    // Otherwise each row appears only when its value is non-empty and its display
                    // form is not "0".
                    if (payStatus.equals("-1")) {
                        ll_coupons.setVisibility(View.GONE);
                        ll_vip_discounts.setVisibility(View.GONE);
                        ll_actually_amount.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(voucher_sum) && !"0".equals(StringUtil.getPriceDisplayStr(voucher_sum))) {
                            tv_coupons.setText("-" + StringUtil.getKeeTwoDecimalplaces(voucher_sum) + "元");
                            ll_coupons.setVisibility(View.VISIBLE);
                        } else {
                            ll_coupons.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(discounts) && !"0".equals(StringUtil.getPriceDisplayStr(discounts))) {
                            tv_discount.setText("-" + StringUtil.getKeeTwoDecimalplaces(discounts) + "元");
                            ll_vip_discounts.setVisibility(View.VISIBLE);
                        } else {
                            ll_vip_discounts.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(payPrice) && !"0".equals(StringUtil.getPriceDisplayStr(payPrice))) {
                            tv_actually_amount.setText(StringUtil.getKeeTwoDecimalplaces(payPrice) + "元");
                            ll_actually_amount.setVisibility(View.VISIBLE);
                        } else {
                            ll_actually_amount.setVisibility(View.GONE);
                        }

                    }


                    // 支付状态
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPayStatus())) {
                        if (makeAppointmentDetailData.getData().getPayStatus().equals("0")) {
                            orderPaymentStatus.setText("资金冻结");
                        } else if (makeAppointmentDetailData.getData().getPayStatus().equals("1")) {
                            orderPaymentStatus.setVisibility(View.GONE);
                        } else if (makeAppointmentDetailData.getData().getPayStatus().equals("2")) {
                            orderPaymentStatus.setText("已退款");
                        }
                        orderPaymentStatus.setVisibility(View.GONE);
                    }

                    StringBuffer mSexAgeBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserSex())) {
                        if (makeAppointmentDetailData.getData().getUserSex().equals("0")) {
                            mSexAgeBuffer.append("男");
                        } else if (makeAppointmentDetailData.getData().getUserSex().equals("1")) {
                            mSexAgeBuffer.append("女");
                        }
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserAge())) {
                        mSexAgeBuffer.append("  " + makeAppointmentDetailData.getData().getUserAge() + "岁");
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship())) {
                        // When a relationship is set, the patient line is built from relationship,
                        // name, sex and age. Sex "0" is shown as male and any other value as
                        // female.
                        tvUserOrderforwho.setText(makeAppointmentDetailData.getData().getRelationship()
                                + " " + makeAppointmentDetailData.getData().getPatientName()
                                + " " + (makeAppointmentDetailData.getData().getPatientSex().equals("0") ? "男" : "女")
                                + " " + makeAppointmentDetailData.getData().getPatientAge()
                                + "岁");
                        ll_user_orderforwho.setVisibility(View.VISIBLE);
                    } else {
                        ll_user_orderforwho.setVisibility(View.GONE);
                    }

                    StringBuffer sbService = new StringBuffer();
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())) {
                        sbService.append(makeAppointmentDetailData.getData().getService());
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getSubService())) {
                        sbService.append(makeAppointmentDetailData.getData().getSubService());
                    }
                    // The phone and address views are only made visible here, never hidden, so
                    // they keep their layout default when the field is empty.
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getMobile())) {
                        tvUserPhone.setText(makeAppointmentDetailData.getData().getMobile());
                        tvUserPhone.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getAddress())) {
                        tvUserAddress.setText(makeAppointmentDetailData.getData().getAddress());
                        tvUserAddress.setVisibility(View.VISIBLE);
                    }

                    // A null service description becomes an empty string.
                    tvOrderContent.setText(makeAppointmentDetailData.getData().getServiceDescrip() == null ? "" : makeAppointmentDetailData.getData().getServiceDescrip());
                    serviceCode = makeAppointmentDetailData.getData().getServiceCode();

                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDesc())) {
                        descTv.setVisibility(View.VISIBLE);
                        descTv.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDesc()) ? makeAppointmentDetailData.getData().getDesc() : "");
                    } else {
                        descTv.setVisibility(View.GONE);
                    }

                    // Up to four voice clip addresses are joined with commas and then split again.
                    // Empty slots are skipped before joining.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getVoice1())) {
                        sb.append(makeAppointmentDetailData.getData().getVoice1() + ",");
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getVoice2())) {
                        sb.append(makeAppointmentDetailData.getData().getVoice2() + ",");
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getVoice3())) {
                        sb.append(makeAppointmentDetailData.getData().getVoice3() + ",");
                    }
                    if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getVoice4())) {
                        sb.append(makeAppointmentDetailData.getData().getVoice4());
                    }

                    // Example: if only voice1 "a" and voice3 "c" are set, the text is "a,c,",
                    // which splits to ["a","c"]. With no clips, the text "" splits to [""], which
                    // showVoiceView skips.
                    String[] vioces = sb.toString().split(",");
                    showVoiceView(vioces);
                    makeAppointmentDetailData.getData().getPicture1();
                    makeAppointmentDetailData.getData().getPicture2();
                    makeAppointmentDetailData.getData().getPicture3();
                    makeAppointmentDetailData.getData().getPicture4();

                } else {
                    showToast(makeAppointmentDetailData.getMessage());
                }
            }
        }, new ErrorAction(HomeEtOrderDetailsActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }


    /**
     * Rebuilds the voice list from scratch each time. Each non-empty entry gets a row whose length
     * label plays that clip when tapped.
     */
    public void showVoiceView(String[] vioces) {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < vioces.length; i++) {
            if (!TextUtils.isEmpty(vioces[i])) {
                View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
                TextView voiceLeftTv = (TextView) view.findViewById(R.id.voice_left_tv);
                TextView voiceLengthTv = (TextView) view.findViewById(R.id.voice_length_tv);
                TextView voiceNumTv = (TextView) view.findViewById(R.id.voice_num_tv);
                TextView voiceRightTv = (TextView) view.findViewById(R.id.voice_right_delete_tv);

                // Rows are numbered by position in the array. After the split, this is the order
                // of the clips that are present, not their original slots.
                voiceLeftTv.setText("语音" + (i + 1));
                voiceNumTv.setVisibility(View.GONE);
                voiceRightTv.setVisibility(View.GONE);
                // The index is copied into a final local so that the click listener can capture
                // it.
                final int finalI = i;
                voiceLengthTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        play(vioces[finalI]);
                    }
                });

                ll_voicecontent.addView(view);
            }
        }
    }

    /**
     * Plays one clip from its address string. The player is created on first use and then reused
     * until one of the lifecycle methods releases it.
     */
    private void play(String mVoice) {
        Uri mVoiceLength = Uri.parse(mVoice);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // On Android 4.4 and later, this block uses reflection to build a SubtitleController
            // with its own Handler and attach it through setSubtitleAnchor. Any exception in it is
            // ignored, and playback setup continues without it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // 通过反射为 MediaPlayer 设置字幕控制器
                try {
                    Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
                    Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
                    Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");
                    Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

                    Constructor constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});

                    // The media time provider and the listener are passed as null.
                    Object subtitleInstance = constructor.newInstance(this, null, null);

                    Field f = cSubtitleController.getDeclaredField("mHandler");

                    f.setAccessible(true);
                    try {
                        f.set(subtitleInstance, new Handler());
                    } catch (IllegalAccessException e) {
                    } finally {
                        f.setAccessible(false);
                    }

                    Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);

                    setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
                } catch (Exception e) {
                }
            }
        }

        try {
            // reset returns the player to the idle state from any earlier clip, so setDataSource
            // is accepted even while another clip is playing or preparing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, mVoiceLength);// 装入音频
            // prepareAsync() returns at once, and playback starts when the source is prepared.
            // Each failure below is only printed, and nothing plays.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();// 开始播放
                }
            });
            mediaPlayer.prepareAsync();// 准备音频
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
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // The player is released here, also while a clip is still being prepared, so nothing
        // starts after the screen is left. play() creates a new one.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels the payment countdown, releases the player and unregisters the share receiver
        // before the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        super.onDestroy();
    }

    /**
     * Event-bus handler that switches to another order. It removes any ".0" from the id and stores
     * it in the intent, so the next onResume, which reads the id from the intent, loads that
     * order.
     */
    public void onEventMainThread(MGOrderDetailEvent event) {
        orderid = event.getOrderId();
        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }

        getIntent().putExtra("orderid", orderid);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both key spellings are accepted, and "orderId" wins when both are present. One of them
        // must be present, because orderid is dereferenced just below.
        if (getIntent().hasExtra("orderid"))
            orderid = getIntent().getStringExtra("orderid");
        if (getIntent().hasExtra("orderId"))
            orderid = getIntent().getStringExtra("orderId");

        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }

        if (getIntent().hasExtra("fromorderpayment")) {
            mfrom = getIntent().getStringExtra("fromorderpayment");
        }
        // Each resume reloads the order, reinstalls the pull handler and creates a new share SDK
        // instance and listener.
        getDetailInfo();
        doRefresh();
        initListener();
        // A clip that is still playing when the screen comes back is stopped and its player
        // released. play creates a new player on the next tap.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // A share finished while the screen was away sets this stored flag through the broadcast
        // receiver, and that triggers the share-id request.
        createdialog = CaiboSetting.getBooleanAttr(HomeEtOrderDetailsActivity.this, "iscreatesharedialog", false);

        if (createdialog) {
            getshareId();
        }
    }

    /**
     * Opens the payment screen for this order with the amount, role type and both service codes.
     * The remaining arguments are "1" and false.
     */
    private void goToPay(String mrewarCount) {
        startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(this, mrewarCount, orderid, mroletype, serviceCode, sub_serviceCode, "1", false));
    }

    /**
     * 显示打赏dialog
     */
    public void showRewardDialog(IRespCallBack call) {
        // A new dialog is created on each call. The reward callback reads its input through the
        // rewardConfirmDialog field.
        rewardConfirmDialog = new RewardConfirmDialog(this, call, "");
        rewardConfirmDialog.show();
    }

    /**
     * Sends the reward from the current account to the assigned staff member. A progress dialog
     * stays up until the reply or the error arrives.
     */
    private void reward(String money) {
        rewardConfirmDialog.dismiss();
        showDialog("请稍后");
        bindObservable(mAppClient.giveReward(orderid, CaiboApp.getInstance().getCurrentAccount().userId, serverUserId, money, "1"), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseBean) {
                closeDialog();
                if (baseBean != null) {
                    // "0000" returns the amount to the caller as the "reward" extra and closes the
                    // screen. "0805" opens the top-up prompt instead, and any other code shows the
                    // server's message. A null reply only closes the progress dialog.
                    if (baseBean.getCode().equals("0000")) {
                        showToast("打赏成功");
                        Intent intent = new Intent();
                        intent.putExtra("reward", money);
                        setResult(REQ_REWARD, intent);
                        finish();
                    } else if (baseBean.getCode().equals("0805")) {
                        showChargeDialog();
                    } else {
                        showToast(baseBean.getMessage());
                    }
                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * 余额不足，请先充值
     */
    private void showChargeDialog() {
        // The top-up prompt opens ChargeActivity with this order's id when its confirm button is
        // tapped.
        new PaymentDialog(this, (byte) 1, "余额不足，请先充值", false, false).setConfirmBtn("充值", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(HomeEtOrderDetailsActivity.this, ChargeActivity.class);
                i.putExtra("orderId", orderid);
                startActivity(i);
            }
        }).show();
    }

    /**
     * Type 1 asks the user to confirm that the order is complete and, after getDoor succeeds,
     * opens the evaluation screen. Any other type asks the user to confirm cancelling and calls
     * getCancel.
     */
    private void showTipDialog(int type) {
        String tip = "";
        if (type == 1) {
            tip = getResources().getString(R.string.confirm_order_tip);
        } else {
            tip = "您确定取消预约吗？";
        }

        if (type == 1) {
            new AlertDialog.Builder(HomeEtOrderDetailsActivity.this).setTitle("").setMessage(tip).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    bindObservable(mAppClient.getDoor(orderid, userid), new Action1<Door>() {
                        @Override
                        public void call(Door door) {
                            if (door.getCode().equals("0000")) {
                                Intent intent = new Intent(HomeEtOrderDetailsActivity.this, EvaluationActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("userId", m_userid);
                                mBundle.putString("orderId", orderid);
                                mBundle.putString("headUrl", headUrl);
                                mBundle.putString("userName", userName);
                                mBundle.putString("hospitalName", hospitalName);
                                mBundle.putString("title", title);
                                mBundle.putString("departmentName", departmentName);
                                mBundle.putString("type", "1");
                                mBundle.putString("roleType", mroletype);
                                mBundle.putString("experience", experience);
                                mBundle.putString("nativePlace", nativePlace);
                                mBundle.putString("coupons_bl", "true");
                                intent.putExtra("friendInfo", mBundle);
                                startActivity(intent);

                            } else {
                                showToast(door.getMessage());
                            }
                        }
                    }, new ErrorAction(HomeEtOrderDetailsActivity.this));


                }
            }).setNegativeButton(R.string.common_cancle, null).show();
        } else {
            // In the cancel dialog, the negative button performs the cancel and the positive
            // button closes the dialog without action. A successful cancel reloads the order.
            new AlertDialog.Builder(HomeEtOrderDetailsActivity.this).setTitle("").setMessage(tip).setNegativeButton("确定取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    bindObservable(mAppClient.getCancel(orderid, userid, "0"), new Action1<Cancel>() {
                        @Override
                        public void call(Cancel cancel) {
                            if (cancel.getCode().equals("0000")) {
                                getDetailInfo();
                                showToast("该预约已取消");
                            } else {
                                showToast(cancel.getMessage());
                            }
                        }
                    }, new ErrorAction(HomeEtOrderDetailsActivity.this));

                }
            }).setPositiveButton("我再想想", null).show();
        }
    }

    /**
     * Installs the pull-to-refresh handler. A pull is allowed only while the content is scrolled
     * to the top, and it starts getDetailInfo, which ends the refresh. Calling this again only
     * replaces the handler.
     */
    private void doRefresh() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDetailInfo();
            }
        });
    }

    /**
     * Opens the dialer with the customer service number, the same action the button handlers use
     * for manual cancel.
     */
    void callKefu() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * State of the share flow: the measured height of the captured area, the screenshot file, the
     * uploaded URL, and the dialogs shown for it.
     */
    int heights = 0;
    ShareToWhereDialog sharetodialog;
    String mfilepath = "";
    String mUrl = "";
    ShareDialog reddialog;

    /*
     * 分享到哪里dialog
     */
    public void ShowShareToWhereDialog(IRespCallBack call, Activity context) {
        getShareContent(call, context);
    }

    /**
     * Captures share_title_ll as an image, opens the share dialog at full screen width and uploads
     * the image. The upload reply then gives the dialog its link.
     */
    public void getShareContent(final IRespCallBack call, final Activity context) {
        heights = 0;

        // The 100 ms delay lets the view be laid out, so getHeight returns its real size instead
        // of 0.
        share_title_ll.postDelayed(new Runnable() {
            public void run() {
                heights = share_title_ll.getHeight();
                // ScreenShot.shot returns the path of the captured image, which is kept in
                // mfilepath for the dialog and the upload.
                String s = ScreenShot.shot(HomeEtOrderDetailsActivity.this, share_title_ll, heights);
                mfilepath = s;
                sharetodialog = new ShareToWhereDialog(HomeEtOrderDetailsActivity.this, context, call, mfilepath, mListener, mTencent,"护士上门");

                // The dialog is created before the upload starts, so the upload reply can pass the
                // URL to it.
                uploadPic(mfilepath);

                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
                // Only the width is changed, to the display width. The other window attributes
                // stay as they are.
                android.view.WindowManager.LayoutParams p = sharetodialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                p.width = d.getWidth(); // 宽度设置为屏幕
                sharetodialog.getWindow().setAttributes(p); // 设置生效

                sharetodialog.show();
            }
        }, 100);

    }

    /**
     * Uploads the screenshot under the UPLOADJIANCHAZILIAO upload type. On success the returned
     * URL is stored and set as the share dialog's jump URL when a dialog exists.
     */
    private void uploadPic(String filepath) {
        bindObservable(mAppClient.uploadPicNew(filepath, UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getName(), UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getId()), new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData uploadPicData) {
                mUrl = uploadPicData.getUrl();

                if (sharetodialog != null)
                    sharetodialog.setJumpUrl(mUrl);

            }
        }, new ErrorAction(HomeEtOrderDetailsActivity.this));
    }

    /**
     * 获取ID
     */
    private void getshareId() {
        // Requests this order's share voucher id and stores it in mshareid when the reply is
        // "0000" with a non-empty id. getCreateVoucher sends that id.
        bindObservable(mAppClient.getShareVoucherId(orderid), new Action1<ShareVoucherData>() {
            @Override
            public void call(ShareVoucherData shareVoucherData) {

                if (shareVoucherData.getCode().equals("0000")) {
                    if (!StringUtil.checkNull(shareVoucherData.getData().getId())) {
                        mshareid = shareVoucherData.getData().getId();

                        if (createdialog) {
                            StringUtil.checkNull(mshareid);
                        }
                    }
                }

            }
        }, new ErrorAction(this) {
            // The error handler only clears mshareid. It does not call the base ErrorAction
            // handler.
            @Override
            public void call(Throwable throwable) {
                mshareid = "";
            }
        });
    }

    /**
     * 获取页面红包
     */
    private void getCreateVoucher() {
        // Asks the server to create a voucher for this order, using mshareid. When the reply has
        // voucher flag "1", the red packet dialog is shown with "10" and the voucher's end date.
        showDialog("请稍后");
        bindObservable(mAppClient.getCreateVoucher(userid, "", "", "0", "0", "", "10", mshareid, orderid), new Action1<CreateVoucherData>() {
            @Override
            public void call(CreateVoucherData createVoucherData) {
                closeDialog();
                if (createVoucherData.getCode().equals("0000")) {

                    if (createVoucherData.getVoucher_flag().equals("1")) {
                        showRedPacketDialog("10", createVoucherData.getVoucher_end_date());
                        return;
                    }
                } else {
                    showToast(createVoucherData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Listens for the share-result action. A true "key_weixinshare" extra persists the flag that
     * onResume reads to request the share id.
     */
    public void initBroadcast() {
        IntentFilter mIntentfilter = new IntentFilter();
        mIntentfilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");

        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    boolean isshare = intent.getBooleanExtra("key_weixinshare", false);

                    // Only a true result writes the flag, and nothing here clears it.
                    if (isshare) {
                        CaiboSetting.setBooleanAttr(HomeEtOrderDetailsActivity.this, "iscreatesharedialog", true);
                    }
                }

            }
        };
        registerReceiver(mWeixinShareBroadcast, mIntentfilter);
    }

    /**
     * Creates the Tencent SDK instance and a fresh BaseUiListener. Both are passed to the share
     * dialog, and the listener also goes to onActivityResult.
     */
    public void initListener() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", HomeEtOrderDetailsActivity.this);
        mListener = new BaseUiListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result is forwarded to the Tencent SDK, so its share callbacks reach
        // mListener. No other request code is handled here.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);

    }

    /**
     * Starts a countdown of remainTime seconds that ticks once per second. Any previous timer is
     * cancelled first, so only one timer updates the label.
     */
    private void startCountDown(int remainTime) {
        if (timer != null)
            timer.cancel();
        timer = new CountDownTimer(remainTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label updates only while the order is still unpaid with status "0". As soon
                // as the state changes, the timer cancels itself and hides the label.
                if (morderstatus.equals("0") && payStatus.equals("-1")) {
                    tv_remaint_time.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    // A Date is used only as a minutes-and-seconds holder for TIME_FORMAT.
                    // Example: 754000 ms left gives 754 s, which is 12 minutes and 34 seconds,
                    // shown as "12:34".
                    date.setMinutes((int) millisUntilFinished / 1000 / 60);
                    date.setSeconds((int) millisUntilFinished / 1000 % 60);
                    tv_remaint_time.setText(TIME_FORMAT.format(date));
                } else {
                    if (timer != null)
                        timer.cancel();
                    tv_remaint_time.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the order is reloaded, so init redraws it with
                // whatever state the server now reports.
                getDetailInfo();

            }
        };
        timer.start();
    }

    /**
     * The payment countdown. It is null until startCountDown runs, and onDestroy cancels it.
     */
    CountDownTimer timer;

    /**
     * Works out how much of the 30-minute payment window is left, using the server's current time
     * from the offer-price request and the order's createTime.
     */
    private void updateTimeClone() {
        bindObservable(mAppClient.getPriceNumberByOrderId(userid, orderid), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber offerPriceNumber) {
                // hasGetTime makes this run only once per activity instance, so later calls to
                // init do not restart the countdown.
                if (!hasGetTime) {
                    hasGetTime = true;
                    SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dateC;
                    try {
                        dateC = simpleFormat.parse(createTime);
                        Date dateT = simpleFormat.parse(offerPriceNumber.getCurTime());
                        // Example: created at 10:00:00 with server time 10:12:30 gives a useTime
                        // of 750 s and a countdown of 1800 − 750 = 1050 s (17:30). Past 1800 s,
                        // the row is hidden. A time that fails to parse only prints the error.
                        long useTime = (dateT.getTime() - dateC.getTime()) / 1000;
                        if (useTime <= 30 * 60) {
                            startCountDown((int) (30 * 60 - useTime));
                        } else {
                            ll_remain_time.setVisibility(View.GONE);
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
     * Set once by updateTimeClone and never reset in this class.
     */
    private boolean hasGetTime = false;

    /**
     * Fetches the unread message count for this order between the current user and the staff
     * member m_userid. The count text must parse as a number.
     */
    public void getUnReadSixinNum() {
        bindObservable(mAppClient.selectOrderResource(getUserId_2(), m_userid, orderid), new Action1<UnReadMsgNumData>() {
            @Override
            public void call(UnReadMsgNumData unReadMsgNumData) {
                if (unReadMsgNumData.getCode().equals("0000")) {
                    // Example: "3" shows the badge with 3, while "0" or an empty value hides it.
                    if (!TextUtils.isEmpty(unReadMsgNumData.getData()) && Float.parseFloat(unReadMsgNumData.getData()) > 0) {
                        sixinNumTv.setText(unReadMsgNumData.getData() + "");
                        sixinNumTv.setVisibility(View.VISIBLE);
                    } else {
                        sixinNumTv.setVisibility(View.GONE);
                    }

                }
            }
        }, new ErrorAction(this));
    }

    /**
     * Event-bus handler for message updates. Counts 999 and 666 reload the whole order, and any
     * other value refreshes only the unread badge.
     */
    public void onEventMainThread(UpdateMessageEvent updateMessageEvent) {
        int mMsgSender = updateMessageEvent.getMsgsNum();

        if (mMsgSender == 999 || mMsgSender == 666) {
            getDetailInfo();
        } else {
            getUnReadSixinNum();
        }
    }
}
