/*
 * Shows the detail page of one examination-service order: it loads the order from the server,
 * stores its fields in activity state, then redraws the page for the order's status. onResume
 * reads the order id from the intent and starts the refund-notice and detail requests. Each
 * successful detail response fills the fields and then calls init(), which may in turn request
 * service records, the cancel notice or the payment countdown. init() and getServiceRecord() set
 * the bottom buttons' labels, and the click handlers choose their action by comparing those
 * labels, so labels and handlers must stay in step. Pull-to-refresh, the countdown's end, cancel
 * and confirm results and two message-event codes all lead back to getDetailInfo().
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.sylevo.cp365.caibodata.RefundNoticeData;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.caibodata.UnReadMsgNumData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CallGuideDialog;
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
import com.sylevo.cp365.util.StringUtil;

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
 * Status codes compared throughout, as init() labels them: order status "0" pending, "1" awaiting
 * service, "2" served, "3" cancelled, "-1" expired and "7" manually cancelled. A payStatus of "-1"
 * marks an unpaid order, both in init() and in the pricing rows of getDetailInfo.
 */
public class TzMedicallyExamineOrderDetailsActivity extends BaseActivity {
    /**
     * Its label drives clickConfirmServiceBtn. getServiceRecord and the confirm success path write
     * either "确认第N次服务" or "确认已服务" into it, and the click handler compares the text against those
     * same strings.
     */
    Button btn_confirm;
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.ll_center)
    LinearLayout ll_center;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.btn_left)
    Button btn_left;
    @Bind(R.id.btn_center)
    Button btn_center;
    @Bind(R.id.btn_right)
    Button btn_right;
    @Bind(R.id.cancel_order_btn)
    TextView cancelOrderBtn;


    @Bind(R.id.descTv)
    TextView descTv;
    @Bind(R.id.ll_voicecontent)
    LinearLayout ll_voicecontent;
    @Bind(R.id.orderDetailStatus)
    TextView orderDetailStatus;
    @Bind(R.id.orderDetailWaittingforLl)
    LinearLayout orderDetailWaittingforLl;

    @Bind(R.id.tvOrderName)
    TextView tvOrderName;
    @Bind(R.id.doctorDetailsTvName)
    TextView doctorDetailsTvName;
    @Bind(R.id.tvOrderContent)
    TextView tvOrderContent;
    @Bind(R.id.doctor_phone)
    TextView doctor_phone;
    @Bind(R.id.img_dail)
    ImageView img_dail;
    @Bind(R.id.tvUserOrderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tvUserPhone)
    TextView tvUserPhone;
    @Bind(R.id.tvUserEmail)
    TextView tvUserEmail;
    @Bind(R.id.tvUserAddress)
    TextView tvUserAddress;
    @Bind(R.id.tvCreateTime)
    TextView tvCreateTime;
    @Bind(R.id.tvOrderId)
    TextView tvOrderId;
    @Bind(R.id.tvOrderInsurance1)
    TextView tvOrderInsurance1;
    @Bind(R.id.iv_order_toubao)
    ImageView iv_order_toubao;
    @Bind(R.id.ll_toubao)
    LinearLayout ll_toubao;
    @Bind(R.id.reward_iv)
    ImageView imgReward;
    @Bind(R.id.orderPaymentStatus)
    TextView orderPaymentStatus;
    @Bind(R.id.waitTips)
    TextView waitTips;
    @Bind(R.id.startLl)
    LinearLayout startLl;
    @Bind(R.id.physicalRl)
    RelativeLayout physicalRl;
    @Bind(R.id.physical_img)
    ImageView physicalImg;
    @Bind(R.id.mSixinLl)
    LinearLayout sixinLl;
    @Bind(R.id.mSixinFl)
    FrameLayout sixinFl;
    @Bind(R.id.mSixinNumTv)
    TextView sixinNumTv;
    @Bind(R.id.iv_alarm)
    ImageView iv_alarm;

    @Bind(R.id.postLl)
    LinearLayout postLl;
    @Bind(R.id.consigneeLl)
    LinearLayout consigneeLl;
    @Bind(R.id.consignee_place_tv)
    TextView consigneePlaceTv;
    @Bind(R.id.consignee_name_tv)
    TextView consigneeNameTv;
    @Bind(R.id.post_price_tv)
    TextView postPriceTv;
    @Bind(R.id.sharetoolbar)
    Toolbar sharetoolbar;
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.share_title_ll)
    LinearLayout share_title_ll;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    @Bind(R.id.tv_coupons)
    TextView tv_coupons;
    @Bind(R.id.tv_discount)
    TextView tv_discount;
    @Bind(R.id.tv_actually_amount)
    TextView tv_actually_amount;
    @Bind(R.id.ll_coupons)
    LinearLayout ll_coupons;
    @Bind(R.id.ll_vip_discounts)
    LinearLayout ll_vip_discounts;
    @Bind(R.id.ll_actually_amount)
    LinearLayout ll_actually_amount;
    @Bind(R.id.ll_remain_time)
    LinearLayout ll_remain_time;
    @Bind(R.id.tv_share)
    LinearLayout tv_share;
    @Bind(R.id.orderfeetype)
    TextView order_fee_type;

    @Bind(R.id.ll_nurseinfo)
    RelativeLayout ll_nurse_info;
    @Bind(R.id.ll_orderforwho)
    LinearLayout ll_user_orderforwho;
    @Bind(R.id.rl_service_number)
    RelativeLayout rl_service_number;
    @Bind(R.id.tv_service_fee)
    TextView tv_service_fee;
    TextView tv_appointname;
    RelativeLayout rl_order_detail;
    TextView includeDoctorNameTv;
    LinearLayout NoticeLl;
    TextView NoticeTv;
    TextView tv_service_number;
    TextView tv_remaint_time;
    TextView orderDoorFee;
    /**
     * Payment countdown. startCountDown cancels any earlier timer before creating a new one, and
     * onDestroy cancels the current one, so at most one of them ticks at a time.
     */
    CountDownTimer timer;
    /**
     * Formats only the minute and second fields of a Date that startCountDown rebuilds on every
     * tick, so 1499 seconds left shows as "24:59".
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    private Context mContext = this;
    public static final String h5_url_bloodsugar = "http://m.health-service.example/Services/jinyu/yonghulc.shtml";//我的检验检测报告服务流程
    /**
     * Passed to setResult as the result code after a successful reward, together with the amount
     * under "reward". It is not used as a request code anywhere in this class.
     */
    private static int REQ_REWARD = 102;
    private static final String ORDER_DETAIL = "orderdetail";
    private static final String KEY_DETAIL = "detail";
    /**
     * The last successful detail entity. It stays null until the first detail response arrives,
     * which is why clickRightBtn checks it before rebooking.
     */
    MakeAppointmentDetailData.DataEntity data;
    /**
     * Id of the assigned server user. It is set only when the detail response carries one, and the
     * chat, the unread-count request and the evaluation and record screens use it.
     */
    private String m_userid;
    /**
     * The current account's id, read once in onCreate and sent as the acting user in the door,
     * cancel, price-number and voucher requests.
     */
    private String userid;
    /**
     * Order id used in every request. onResume and onEventMainThread strip ".0" from it, so
     * "12345.0" becomes "12345".
     */
    private String orderid;
    /**
     * Raw order status from the last detail response. It is null until that response arrives.
     * init() and startCountDown compare it to string codes, and init() runs only from
     * getDetailInfo's success path.
     */
    private String morderstatus;
    private String mroletype;
    private String mordertype;
    private String serviceCode = "";
    private String mprizeStatus;
    private String mservermobile;
    private String mobile;
    /**
     * The amount that clickRightBtn hands to goToPay for the 去支付 label, taken from the detail's
     * getOnlyPrice.
     */
    private String money;//咨询费
    private String price = "";//套餐费
    private String offerPrice = "";//增值费
    private String totalPrice = "";//总服务费
    private String payStatus;
    private String serverUserId;
    private String headUrl;//护士头像
    int heights;
    private String userName;//护士姓名
    private String title;//护士职业
    private String hospitalName;//护士所在医院
    private String departmentName;//护士所在科室
    /**
     * Stays "-1" until the first detail load. In a served order any non-empty value adds the
     * center button: "3" shows 查看报告 and other values show 检测中. Values "0" to "3" also pick the
     * progress image in getDetailInfo.
     */
    private String physicalStatus = "-1";///体检状态
    private String examReportUrl = "";///体检报告地址
    private static final String BAOXIAN_SHUOMING_H5 = "http://m.health-service.example/hzb/baoxianshuoming.shtml";
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.health-service.example/hzb/message/bxsm.shtml";
    /**
     * Only "1" gives the confirm button its green, enabled look in getServiceRecord. Any other
     * value, including this default, greys it out and disables it.
     */
    private String isGo = "0";//0后台，1下一步

    private String voucher_sum = "";//服务抵用券（优惠券）
    private String discounts = "";//会员折扣（优惠券）
    private String payPrice = ""; //实付款
    private String insuranceType = "";
    /**
     * Total service count, kept as a string. getServiceRecord and clickConfirmServiceBtn parse it
     * with Integer.parseInt, so by then it must hold a plain integer such as "3".
     */
    String times = "";//服务次数
    private boolean isRemake = false;
    private String subService = "";
    private String orderNameStr = "";
    private String mshareid = "";
    private String experience = "";//经验
    private String nativePlace = "";//籍贯
    private String sub_serviceCode = "";
    private String shareServiceName = "";
    /**
     * When this is "1", clickHotLine shows the call guide dialog before dialing. Any other value
     * calls getSaveCall directly.
     */
    private String isFirstCallStr = "";
    /**
     * Message shown in the manual-cancel dialog. getCancelNotice fills it only for in-progress
     * statuses, and when a later request fails the earlier text is kept.
     */
    private String cancelNoticeStr = "";
    /**
     * The detail's communicate flag. In init(), "1" shows the dial icon and enables the phone
     * text.
     */
    private String isPhoneVisible = "0";
    /**
     * The detail's message flag. In init(), "1" shows the private-message entry and any other
     * value hides it.
     */
    private String messageFlag = "";
    private boolean morderStatus_bl = false;
    /**
     * Number of the next service to confirm, which is the record count plus one. The default of 1
     * fits an order with no records yet.
     */
    int serviceNumber = 1;
    /**
     * Set from the "fromorderpayment" extra in onResume. A value of "1" makes jumpToHome open
     * MainActivity before finishing.
     */
    String mfrom = "";
    /**
     * Posting a message whose what is 1 schedules one empty message three seconds later. That
     * follow-up has what 0, so it does nothing further.
     */
    Handler handler = new Handler() {
        protected View addedView;

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Message m = Message.obtain();
                handler.sendMessageDelayed(m, 3000);
            }
        }
    };
    /**
     * Services already recorded. getServiceRecord sets it from the list size, and the confirm
     * success path sets it to serviceNumber minus one.
     */
    int serviceRecordCount = 0;

    boolean ifservice = false;
    private String cancelTip = "";
    /**
     * Cancel reasons for showCancleDialog. A successful detail load replaces the contents when the
     * response has reasons, and keeps the old list when it has none.
     */
    private List<MGNoSortHashTable> cancelReasonList = new ArrayList<>();
    private String cancelReasonId = "";
    /**
     * Copy of the persisted "iscreatesharedialog" flag, read in onResume. When it is true,
     * onResume requests a share voucher id.
     */
    boolean createdialog = false;
    /**
     * Created lazily in play(). onStop and onDestroy release it and set it to null, and onResume
     * does the same if it is still playing.
     */
    MediaPlayer mediaPlayer;
    private RewardConfirmDialog rewardConfirmDialog;
    private CallGuideDialog callGuideDialog;
    BroadcastReceiver mWeixinShareBroadcast;
    Tencent mTencent;
    public BaseUiListener mListener;
    String mfilepath = "";
    ShareDialog reddialog;
    ShareToWhereDialog sharetodialog;

    private String createTime = "";//订单创建时间

    /**
     * Becomes true after the first price-number response, so later redraws of the same order do
     * not restart the countdown.
     */
    private boolean hasGetTime = false;

    /**
     * Opens the in-app page viewer on the first insurance description page, passed under "h5_url".
     */
    public void clickRenbao() {
        Intent intent = new Intent(mContext, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_H5);
        startActivity(intent);
    }

    /**
     * Same as clickRenbao, but opens the second insurance description page.
     */
    public void clickPingan() {
        Intent intent = new Intent(mContext, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_TWO_H5);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicallyexamine_orderdetails);
        // Binding must follow setContentView, because ButterKnife looks up the annotated ids in
        // the inflated layout. Every @Bind field is null before this call.
        ButterKnife.bind(this);

        userid = CaiboApp.getInstance().getCurrentAccount().userId;

        // The reward icon opens RewardConfirmDialog. The callback reads the amount back from
        // rewardConfirmDialog's edit text, so that field must still refer to the dialog just
        // shown.
        imgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog(new IRespCallBack() {
                    @Override
                    public boolean callback(int what, Object... obj) {
                        // Only action 0 is handled. Other actions return without reading the
                        // amount.
                        if (what != 0) {
                            return true;
                        }
                        String rewardMoney = rewardConfirmDialog.mEdittext.getText().toString();
                        if (StringUtil.checkNull(rewardMoney)) {
                            showToast("请输入打赏金额");
                        } else {
                            // The field takes only digits and one point, so the leading "0" makes
                            // a lone "." read as 0. The accepted range is 1 to 200 inclusive: ".",
                            // 0.5 and 200.01 are refused, 1 and 200 pass.
                            Double testR = Double.parseDouble("0" + rewardMoney);
                            if (testR != null && testR < 1) {
                                showToast("请输入大于1元小于200元的金额");
                                return true;
                            }
                            if (testR != null && testR > 200) {
                                showToast("请输入大于1元小于200元的金额");
                                return true;
                            }
                            // A valid amount goes on to reward(), which dismisses the dialog
                            // before posting the request.
                            reward(rewardMoney);
                        }
                        return true;
                    }
                });
            }
        });
        // The toolbar's back arrow goes through jumpToHome, the same path as the back key. An
        // order opened from payment with "1" therefore returns to MainActivity.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToHome();
            }
        });
        // The receiver registered here is unregistered in onDestroy, so each instance registers
        // once and removes it once.
        initBroadcast();
    }


    /*******************************************
     * 功能 退款说明
     *****************************************/
    @Bind(R.id.refundLl)
    LinearLayout refundLl;
    @Bind(R.id.refundTitleTv)
    TextView refundTitleTv;
    @Bind(R.id.refundContentTv)
    TextView refundContentTv;

    private void getRefundNotice() {
        // The block is hidden first on every response. It is shown again only for code "0000" with
        // a non-empty title, so a refresh that returns no title removes a notice shown earlier.
        bindObservable(mAppClient.refundNotice(orderid), new Action1<RefundNoticeData>() {
            @Override
            public void call(RefundNoticeData info) {
                refundLl.setVisibility(View.GONE);
                if (info.getCode().equals("0000")) {
                    if (!TextUtils.isEmpty(info.getData().getTitle())) {
                        refundTitleTv.setText(info.getData().getTitle());
                        refundContentTv.setText(info.getData().getContent());
                        refundLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new ErrorAction(this));
    }

    /***********************************************
     * 功能 订单未提供服务前的退款提醒
     **********************************************/
    private void getCancelNotice() {
        // Stores the server's message for showTipDialog(0). For any other code the earlier message
        // stays. init() calls this only while the status label is one of the in-progress states.
        bindObservable(mAppClient.cancelNotice(orderid), new Action1<BaseData>() {
            @Override
            public void call(BaseData info) {
                if (info.getCode().equals("0000")) {
                    cancelNoticeStr = info.getMessage();
                }
            }
        }, new ErrorAction(this));
    }


    public void clickLeftBtn() {
        // Picks the action from the left button's current label, which init() sets. A label with
        // no branch here does nothing.
        String leftbtntag = btn_left.getText().toString();
        if (leftbtntag.equals("查看流程")) {
            clickToLiuCheng();
        } else if (leftbtntag.equals("人工取消")) {
            // ACTION_DIAL only opens the dialer with the service number filled in, and the user
            // still places the call. The same dial intent appears in clickCenterBtn, clickRightBtn
            // and clickServicedail.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    void cancelOrder() {
        // Manual cancel goes through tag 0 of showTipDialog. That shows cancelNoticeStr and posts
        // getCancel when the user confirms.
        showTipDialog(0);
    }

    void clickCenterBtn() {
        // Dispatches on the center button's label like clickLeftBtn. For a served order, init()
        // sets 查看报告 when physicalStatus is "3" and 检测中 otherwise, and 检测中 is ignored here.
        String leftbtntag = btn_center.getText().toString();
        if (leftbtntag.equals("查看流程")) {
            clickToLiuCheng();
        } else if (leftbtntag.equals("评价有奖")) {
            // The evaluation screen receives the server-user profile that getDetailInfo stored.
            // These fields stay null when the order has no server user.
            Intent intent = new Intent(TzMedicallyExamineOrderDetailsActivity.this, EvaluationActivity.class);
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
            bundle.putString("roleType", mroletype);
            bundle.putString("experience", experience);
            bundle.putString("nativePlace", nativePlace);
            intent.putExtra("friendInfo", bundle);
            startActivity(intent);
        } else if (leftbtntag.equals("人工取消")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (leftbtntag.equals("检测中")) {
            //检测中不做处理
        } else if (leftbtntag.equals("查看报告")) {
            // The report screen receives only the order id, under "orderId".
            Intent intent = new Intent(this, BloodTestCheckActivity.class);
            intent.putExtra("orderId", orderid);
            startActivity(intent);
        }
    }

    void clickRightBtn() {
        // Dispatches on the right button's label. 去支付 passes money, the only-price value from the
        // last detail load, on to the payment screen.
        String leftbtntag = btn_right.getText().toString();
        if (leftbtntag.equals("去支付")) {
            goToPay(money);
        } else if (leftbtntag.equals("再次预约")) {
            // Rebooking is limited to role type "001" and hands the whole detail entity to the
            // form under "fromOrder". data is null before the first detail load, which the null
            // check covers.
            if (data != null && data.getRoleType().equals("001")) {
                Intent intent = new Intent(this, HomeETWriteInfoActivity.class);
                intent.putExtra("fromOrder", data);
                startActivity(intent);
            }
        } else if (leftbtntag.equals("查看流程")) {
            clickToLiuCheng();
        } else if (leftbtntag.equals("人工取消")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    void clickConfirmServiceBtn() {
        String confirmBtnStr = btn_confirm.getText().toString();
        // The expected label is rebuilt from serviceNumber, so it matches only while the label and
        // serviceNumber were set together, as getServiceRecord and the success path below do. For
        // example, serviceNumber 2 gives "确认第2次服务".
        String confirmBtnSe = "确认第" + serviceNumber + "次服务";
        if (confirmBtnStr.equals(confirmBtnSe)) {
            // doRefresh only reinstalls the pull-to-refresh handler. It does not load any data
            // itself.
            doRefresh();
            if (times.equals(serviceRecordCount)) {
                return;
            } else {
                new AlertDialog.Builder(this).setTitle("").setMessage("确认已完成第" + serviceNumber + "次服务").setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming posts getDoor for this order and user. On success the
                        // counters move forward locally rather than reloading the records.
                        bindObservable(mAppClient.getDoor(orderid, userid), new Action1<Door>() {
                            @Override
                            public void call(Door cancel) {
                                if (cancel.getCode().equals("0000")) {
                                    // Worked example with times "3": serviceNumber goes from 2 to
                                    // 3 and the count becomes 2. The text then reads "已服务2次", and
                                    // because 3 equals times the button switches to "确认已服务".
                                    serviceNumber++;
                                    serviceRecordCount = serviceNumber - 1;
                                    tv_service_number.setText("已服务" + serviceRecordCount + "次");
                                    if (Integer.parseInt(times) == serviceNumber) {
                                        btn_confirm.setText("确认已服务");
                                    } else {
                                        btn_confirm.setText("确认第" + serviceNumber + "次服务");
                                    }
                                } else {
                                    // A refused confirmation re-reads the records so that
                                    // serviceNumber and the label match the server again. The
                                    // error action below does the same when the request fails.
                                    getServiceRecord();
                                }
                                showToast(cancel.getMessage());
                            }
                        }, new ErrorAction(TzMedicallyExamineOrderDetailsActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                getServiceRecord();
                            }
                        });
                    }
                }).setNegativeButton(R.string.common_cancle, null).show();
                return;
            }

        } else if (confirmBtnStr.equals("确认已服务")) {
            // The final service is confirmed through showTipDialog(1). On success that reloads the
            // whole detail instead of stepping the counter.
            doRefresh();
            showTipDialog(1);
        }
    }

    private void clickToLiuCheng() {
        // 服务流程
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", h5_url_bloodsugar);
        startActivity(intent);
    }

    void clickHotLine() {
        // With isFirstCallStr "1", the guide dialog comes first, and its action 0 opens
        // showDailDialog and dismisses the guide. Otherwise getSaveCall is called at once. Both
        // calls receive the user's mobile, the server user's mobile and the order id from the last
        // detail load.
        if (!TextUtils.isEmpty(isFirstCallStr) && isFirstCallStr.equals("1")) {
            callGuideDialog = new CallGuideDialog(this, new IRespCallBack() {
                @Override
                public boolean callback(int what, Object... obj) {
                    if (what == 0) {
                        showDailDialog(mobile, mservermobile, orderid);
                        callGuideDialog.dismiss();
                    }
                    return true;
                }
            });
            callGuideDialog.show();
        } else {
            getSaveCall(mobile, mservermobile, orderid);
        }
    }

    void clickServicedail() {
        // Dials the service line directly, with no label check.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    void jumpToSiXin() {
        // The Nurse record is saved through CaiboSetting before startTimChat opens the chat with
        // the same user id, name and avatar. It is tagged with order type "4" and this order id.
        Nurse nurse = new Nurse();
        nurse.setUserId(m_userid);
        nurse.setUserRealName(userName);
        nurse.setHeadPicUrl(headUrl);
        nurse.setMsgStatus("");
        nurse.setOrderType("4");
        nurse.setOrderId(orderid);
        CaiboSetting.setObject(this, nurse);
        startTimChat(m_userid, userName, headUrl);
    }


    /*
    * 服务记录
    * */
    void goToServiceRecord() {
        // Passes the total count as "times" and the role as "roleCode". It also passes the same
        // friendInfo bundle that the evaluation screen receives.
        Intent intent = new Intent(this, NurseServiceRecordActivity.class);
        intent.putExtra("times", times);
        intent.putExtra("orderid", orderid);
        intent.putExtra("roleCode", mroletype);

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
        bundle.putString("roleType", mroletype);
        bundle.putString("experience", experience);
        bundle.putString("nativePlace", nativePlace);
        intent.putExtra("friendInfo", bundle);
        startActivity(intent);
    }


    public void getServiceRecord() {
        // Reads the order's service records. It sets serviceRecordCount and serviceNumber and
        // prepares the confirm button's label and enabled state. It is called from init() for
        // awaiting-service orders and after a refused or failed confirmation.
        bindObservable(mAppClient.getServiceRecord(orderid), new Action1<NurseServiceRecordData>() {
            @Override
            public void call(NurseServiceRecordData info) {
                if ("0000".equals(info.getCode())) {
                    // The record count is the list size, and serviceNumber is one more, meaning
                    // the next service to confirm.
                    serviceRecordCount = info.getList().size();
                    serviceNumber = serviceRecordCount + 1;
                    ll_left.setVisibility(View.GONE);
                    ll_center.setVisibility(View.GONE);
                    // For an awaiting-service order the right button becomes a grey 查看流程. Every
                    // successful response hides the left and center buttons.
                    if (morderstatus.equals("1")) {
                        ll_right.setVisibility(View.VISIBLE);
                        btn_right.setText("查看流程");
                        btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                        btn_right.setTextColor(getResources().getColor(R.color.black_87));
                        btn_right.setVisibility(View.VISIBLE);
                    }
                }
                // This runs even when the code is not "0000", using whatever count was held
                // before.
                tv_service_number.setText("已服务" + serviceRecordCount + "次");
                // Example with times "3": two records give serviceNumber 3, which matches; three
                // records match on the count; one record gives "确认第2次服务". Integer.parseInt throws
                // if times is empty or not a number.
                if (Integer.parseInt(times) == serviceNumber || Integer.parseInt(times) == serviceRecordCount) {
                    // isGo "1" gives a green, enabled button. Any other value greys it out and
                    // disables it.
                    if (!TextUtils.isEmpty(isGo) && isGo.equals("1")) {
                        btn_confirm.setTextColor(getResources().getColor(R.color.allcolor));
                        btn_confirm.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                        btn_confirm.setEnabled(true);
                    } else {
                        btn_confirm.setTextColor(getResources().getColor(R.color.white));
                        btn_confirm.setBackgroundResource(R.drawable.grey_get_bg);
                        btn_confirm.setEnabled(false);
                    }
                    btn_confirm.setText("确认已服务");
                    // Both branches leave the confirm button hidden. Only its label and enabled
                    // state are prepared here.
                    btn_confirm.setVisibility(View.GONE);
                } else {
                    btn_confirm.setText("确认第" + serviceNumber + "次服务");
                    btn_confirm.setVisibility(View.GONE);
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
     * Redraws the page from the fields getDetailInfo has just stored, so it must run after them.
     * Each status branch sets the visibility and labels of the three bottom buttons. clickLeftBtn,
     * clickCenterBtn and clickRightBtn compare those labels, so a label changed here must be
     * changed there too.
     */
    public void init() {
        invalidateOptionsMenu();
        //护士指引
        NoticeLl.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderid)) {
            // The service-count text depends on status. Served orders show times as the count,
            // awaiting-service orders ask the server for records, and other statuses hide the
            // confirm button.
            if ("2".equals(morderstatus)) {
                tv_service_number.setText("已服务" + times + "次");
            } else if (morderstatus.equals("1")) {
                getServiceRecord();
            } else {
                btn_confirm.setVisibility(View.GONE);
            }

        }
        // Communicate flag "1" enables calling the server user. Any other value hides the dial
        // icon and disables the phone text.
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

        // Pending order. payStatus "-1" is the unpaid case, with a 30-minute countdown and a pay
        // button. Otherwise the order is waiting to be accepted.
        if (morderstatus.equals("0")) {

            ll_nurse_info.setVisibility(View.GONE);
            //待付款状态
            if (payStatus.equals("-1")) {
                ll_remain_time.setVisibility(View.VISIBLE);
                // Starts the countdown from the server's current time. updateTimeClone acts only
                // on its first response, so later redraws do not restart the timer.
                updateTimeClone();
                orderDetailStatus.setText("待付款");
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                iv_alarm.setImageResource(R.drawable.order_detail_success);
                String waitTipsStr = "预约已提交，请尽快支付\n请在30分钟内完成付款过期将自动取消";

                waitTips.setText(StringUtil.showDiffSizeString(waitTipsStr, "请在30分钟内完成付款过期将自动取消", "#89000000", 13));
                ll_left.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_left.setText("人工取消");
                // The left button is labelled 人工取消 but stays hidden. The center button opens the
                // process page and the right button leads to payment.
                btn_left.setVisibility(View.GONE);

                startLl.setVisibility(View.GONE);
                btn_center.setText("查看流程");
                btn_right.setText("去支付");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);

            }
            //待接单状态
            else {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("正在等待护士接单... ...");
                // Order type "1" is labelled 待接单 and any other type 待确认. Both labels are in the
                // orange in-progress list at the end of init().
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
                // The center button is labelled for manual cancel but hidden just below. Only the
                // grey process button on the right is shown.
                btn_center.setText("人工取消");
                startLl.setVisibility(View.VISIBLE);
                btn_center.setVisibility(View.GONE);
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setText("查看流程");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_right.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);
            }
            rl_service_number.setVisibility(View.GONE);
        } else if (morderstatus.equals("3")) {
            // Cancelled order. Only the process button remains, and the insurance, coupon and
            // amount rows are hidden. getDetailInfo hides the amount row again for this status
            // after init() returns.
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            NoticeLl.setVisibility(View.GONE);
            waitTips.setText("该订单已取消");
            waitTips.setTextColor(getResources().getColor(R.color.black_87));
            iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
            ll_nurse_info.setVisibility(View.GONE);
            orderDetailStatus.setText("已取消");
            ll_left.setVisibility(View.INVISIBLE);
            ll_center.setVisibility(View.INVISIBLE);
            ll_right.setVisibility(View.VISIBLE);
            startLl.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.GONE);
            btn_right.setText("查看流程");
            btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
            btn_right.setTextColor(getResources().getColor(R.color.black_87));
            btn_right.setVisibility(View.VISIBLE);
            rl_service_number.setVisibility(View.GONE);

            ll_toubao.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);
        } else if (morderstatus.equals("2")) {
            orderDetailWaittingforLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mprizeStatus) && mprizeStatus.equals("0")) {
                ll_nurse_info.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("已服务");
                ll_left.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                startLl.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);
                btn_left.setText("查看流程");
                // An empty physicalStatus hides the center button. "3" shows 查看报告, and any other
                // value shows 检测中.
                if (!TextUtils.isEmpty(physicalStatus)) {
                    btn_center.setVisibility(View.VISIBLE);
                    if (physicalStatus.equals("3")) {
                        btn_center.setText("查看报告");
                        btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                        btn_center.setTextColor(getResources().getColor(R.color.allcolor));
                    } else {
                        btn_center.setText("检测中");
                        btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                        btn_center.setTextColor(getResources().getColor(R.color.allcolor));
                    }
                } else {
                    btn_center.setVisibility(View.GONE);
                }
                btn_right.setText("再次预约");
                btn_right.setVisibility(View.GONE);
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_red_bg);
                btn_right.setTextColor(getResources().getColor(R.color.text_all_red));
                rl_service_number.setVisibility(View.GONE);
            } else {
                ll_nurse_info.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("已服务");
                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_center.setText("查看流程");
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setText("再次预约");
                startLl.setVisibility(View.GONE);
                btn_right.setVisibility(View.GONE);
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                rl_service_number.setVisibility(View.GONE);
            }

        } else if (morderstatus.equals("1")) {
            morderStatus_bl = true;
            orderDetailWaittingforLl.setVisibility(View.GONE);
            ll_nurse_info.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("待服务");
            startLl.setVisibility(View.VISIBLE);
            //查看护士服务记录
            getServiceRecord();
            rl_service_number.setVisibility(View.GONE);
        } else if (morderstatus.equals("-1")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            ll_nurse_info.setVisibility(View.GONE);
            NoticeLl.setVisibility(View.GONE);
            orderDetailStatus.setText("已过期");
            iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
            if (payStatus.equals("-1")) {
                waitTips.setText("您的预约超时未支付，\n系统已自动关闭");
            } else {
                waitTips.setText("接单失败，\n系统已自动关闭");
            }

            waitTips.setTextColor(getResources().getColor(R.color.black_54));
            ll_left.setVisibility(View.INVISIBLE);
            ll_center.setVisibility(View.INVISIBLE);
            ll_right.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            startLl.setVisibility(View.GONE);
            btn_right.setText("查看流程");
            btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
            btn_right.setTextColor(getResources().getColor(R.color.black_87));
            btn_right.setVisibility(View.VISIBLE);
            rl_service_number.setVisibility(View.GONE);

            ll_toubao.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);

        } else if (morderstatus.equals("7")) {
            // Manual cancellation uses the same buttons and hidden rows as status "3". The tip
            // colour and alarm icon are not changed here.
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            NoticeLl.setVisibility(View.GONE);
            waitTips.setText("该订单已取消");
            ll_nurse_info.setVisibility(View.GONE);
            orderDetailStatus.setText("人工取消");
            ll_left.setVisibility(View.INVISIBLE);
            ll_center.setVisibility(View.INVISIBLE);
            ll_right.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            startLl.setVisibility(View.GONE);
            btn_right.setText("查看流程");
            btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
            btn_right.setTextColor(getResources().getColor(R.color.black_87));
            btn_right.setVisibility(View.VISIBLE);
            rl_service_number.setVisibility(View.GONE);

            ll_toubao.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);
        }
        // The countdown row belongs only to the pending status, whichever branch ran above.
        if (!morderstatus.equals("0")) {
            ll_remain_time.setVisibility(View.GONE);
        }
        // Role "001" keeps the reward icon hidden in both branches and labels the fee row 服务费.
        if (mroletype.equals("001")) {
            if (morderstatus.equals("1") || morderstatus.equals("2")) {
                imgReward.setVisibility(View.GONE);
            } else {
                imgReward.setVisibility(View.GONE);
            }
            order_fee_type.setText("服务费");
        }

        // The colour is chosen from the label just set, not from the status code. A new
        // in-progress label must be added to this list to turn orange and to fetch the cancel
        // notice.
        String orderStatus = orderDetailStatus.getText().toString();
        if (orderStatus.equals("待付款") || orderStatus.equals("待评估") || orderStatus.equals("待服务") || orderStatus.equals("退款中")
                || orderStatus.equals("陪诊中") || orderStatus.equals("待接单") || orderStatus.equals("待确认")) {
            orderDetailStatus.setTextColor(mContext.getResources().getColor(R.color.otderlist_status_fc8224));
            getCancelNotice();
        } else {
            orderDetailStatus.setTextColor(mContext.getResources().getColor(R.color.text_153));
        }
    }

    private void showCancleDialog() {
        // The dialog passes the chosen reason id as obj[0], and the cancel request is posted with
        // it. Success reloads the detail and hides the notice block; any other code shows the
        // server message.
        MGCancleGuaHaoDialog mCancleDialog = new MGCancleGuaHaoDialog(this,
                cancelTip,
                cancelReasonList, new IRespCallBack() {
            @Override
            public boolean callback(int what, Object... obj) {
                bindObservable(mAppClient.getRegistrationCancel(orderid, userid, "0", (String) obj[0]), new Action1<Cancel>() {
                    @Override
                    public void call(Cancel cancel) {
                        if (cancel.getCode().equals("0000")) {
                            getDetailInfo();
                            showToast("该预约已取消");
                            NoticeLl.setVisibility(View.GONE);
                        } else {
                            showToast(cancel.getMessage());
                        }
                    }
                }, new ErrorAction(mContext));
                return false;
            }
        });
        mCancleDialog.show();
    }




    private void getDetailInfo() {
        // Loads the order. Every field init() reads (status, role, order type, prize and pay
        // status, isGo, times, physicalStatus, createTime) is assigned before the init() call
        // below.
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData data) {
                // refreshComplete runs for every response and in the error action, so the pull
                // header closes whether or not the load worked.
                mPtrFrameLayout.refreshComplete();
                if (data.getCode().equals("0000")) {
                    TzMedicallyExamineOrderDetailsActivity.this.data = data.getData();
                    if (TzMedicallyExamineOrderDetailsActivity.this.data.getCancelMessage() != null) {
                        cancelReasonList.clear();
                        cancelReasonList.addAll(TzMedicallyExamineOrderDetailsActivity.this.data.getCancelMessage());
                    }
                    cancelTip = TzMedicallyExamineOrderDetailsActivity.this.data.getCanceltips();
                    morderstatus = data.getData().getOrderStatus();

                    mroletype = data.getData().getRoleType();
                    mordertype = data.getData().getOrderType();
                    mprizeStatus = data.getData().getPrizeStatus();
                    mservermobile = data.getData().getServerUserMobile();
                    mobile = data.getData().getMobile();
                    // A non-empty added-service name takes precedence over the sub-service. That
                    // choice also decides whether a per-visit price is appended to the title
                    // below.
                    subService = TextUtils.isEmpty(data.getData().getAddServiceName()) ? data.getData().getSubService() : data.getData().getAddServiceName();
                    money = data.getData().getOnlyPrice();
                    offerPrice = data.getData().getAddedServiceTotalPrice();
                    payStatus = data.getData().getPayStatus();
                    serverUserId = data.getData().getServerUserId();
                    price = data.getData().getPackagePrice();
                    isPhoneVisible = data.getData().getCommunicateFlag();
                    messageFlag = data.getData().getMessageFlag();
                    createTime = data.getData().getCreateTime();
                    voucher_sum = data.getData().getVoucher_sum();
                    discounts = data.getData().getReducePrice();
                    insuranceType = data.getData().getInsuranceType();
                    payPrice = data.getData().getPayPrice();
                    physicalStatus = data.getData().getPhysicalStatus();
                    examReportUrl = data.getData().getExamReportUrl();
                    isGo = data.getData().getIsGo();
                    shareServiceName = data.getData().getService();
                    tv_appointname.setText(data.getData().getService());
                    isFirstCallStr = data.getData().getIsFirstCall();
                    if (!TextUtils.isEmpty(data.getData().getGhHospitalRegFlow())) {
                        NoticeTv.setText(data.getData().getGhHospitalRegFlow());
                    }
                    if (!TextUtils.isEmpty(data.getData().getSubServiceCode())) {
                        sub_serviceCode = data.getData().getSubServiceCode();
                    }

                    // Assigned before init(), which can call getServiceRecord, whose response
                    // parses this value.
                    times = data.getData().getTimes();
                    // The insurance row shows only for insuranceType "1" with insurance status "0"
                    // or "1". Every other combination hides it.
                    if (!TextUtils.isEmpty(insuranceType) && insuranceType.equals("1")) {
                        if ("0".equals(data.getData().getInsuranceStatus())) {
                            ll_toubao.setVisibility(View.VISIBLE);
                        } else if ("1".equals(data.getData().getInsuranceStatus())) {
                            ll_toubao.setVisibility(View.VISIBLE);
                        } else {
                            ll_toubao.setVisibility(View.GONE);
                        }
                    } else {
                        ll_toubao.setVisibility(View.GONE);
                    }

                    // Example: with no added-service name, sub-service "X" and price "100", the
                    // title is "X" followed by StringUtil.getKeeTwoDecimalplaces("100") and "元/次".
                    // With an added-service name the title is just that name.
                    tvOrderName.setText(subService + (TextUtils.isEmpty(data.getData().getAddServiceName()) ? StringUtil.getKeeTwoDecimalplaces(price) + "元/次" : ""));
                    orderNameStr = tvOrderName.getText().toString();

                    // Must follow setText, because the listener measures the new text on the next
                    // layout pass.
                    makeTvOrderNameResize();
                    if (!TextUtils.isEmpty(createTime)) {
                        // Keeps the first ten characters, which for a "yyyy-MM-dd HH:mm:ss" value
                        // is the date part. A string shorter than ten characters would make
                        // substring throw.
                        String createTime1=createTime.substring(0,10);
                        tvCreateTime.setText("发布时间 " + createTime1);
                    }
                    // Shows "12345.0" as "12345". String.replace removes every ".0" in the id, not
                    // just a trailing one.
                    if (orderid.contains(".0")) {
                        tvOrderId.setText("预约号 " + orderid.replace(".0", ""));
                    } else {
                        tvOrderId.setText("预约号 " + orderid);
                    }

                    // Runs before the server-user block below, so init() sees m_userid and the
                    // profile fields from the previous load, or null on the first one.
                    init();

                    // The server-user block is filled only when an id is present, so name,
                    // hospital, department and avatar keep their earlier values otherwise.
                    if (!TextUtils.isEmpty(data.getData().getServerUserId()) && data.getData().getServerUserId().length() > 0) {
                        headUrl = data.getData().getServerUserHeadPicUrl();
                        includeDoctorNameTv.setText("护士姓名");
                        doctorDetailsTvName.setText(
                                TextUtils.isEmpty(data.getData().getServerUserName()) ? "" : data.getData().getServerUserName()
                        );
                        userName = data.getData().getServerUserName();
                        title = data.getData().getServerUserProfessionName();//职称
                        StringBuffer sb = new StringBuffer();
                        if (!TextUtils.isEmpty(data.getData().getServerUserHospital())) {
                            sb.append(data.getData().getServerUserHospital());
                            hospitalName = data.getData().getServerUserHospital();
                        }
                        if (!TextUtils.isEmpty(data.getData().getServerUserDepartment())) {
                            sb.append("/" + data.getData().getServerUserDepartment());
                            departmentName = data.getData().getServerUserDepartment();
                        }
                        doctor_phone.setText(StringUtil.getReplaceString(data.getData().getServerUserMobile(), 2, 4));
                        m_userid = data.getData().getServerUserId();
                        // Needs m_userid, so it is requested only after the server user id has
                        // been stored.
                        getUnReadSixinNum();
                    }

                    tv_service_fee.setText((!TextUtils.isEmpty(price) ? StringUtil.getKeeTwoDecimalplaces(price) + "元" : ""));

                    // Unpaid orders hide the coupon, discount and paid-amount rows. Only the
                    // added-fee row can show, and only when StringUtil.getPriceDisplayStr of the
                    // fee, minus any 元, is not "0".
                    if (payStatus.equals("-1")) {
                        ll_coupons.setVisibility(View.GONE);
                        ll_vip_discounts.setVisibility(View.GONE);
                        ll_actually_amount.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(offerPrice) || ("0").equals(StringUtil.getPriceDisplayStr(offerPrice.replace("元", "")))) {
                            postLl.setVisibility(View.GONE);
                        } else {
                            postPriceTv.setText(StringUtil.getKeeTwoDecimalplaces(offerPrice) + "元");
                            postLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Paid orders show each discount row only when its amount exists and
                        // StringUtil.getPriceDisplayStr of it is not "0". The amount is shown with
                        // a leading minus sign.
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
                        if (TextUtils.isEmpty(offerPrice) || ("0").equals(StringUtil.getPriceDisplayStr(offerPrice.replace("元", "")))) {
                            postLl.setVisibility(View.GONE);
                        } else {
                            postPriceTv.setText(StringUtil.getKeeTwoDecimalplaces(offerPrice) + "元");
                            postLl.setVisibility(View.VISIBLE);
                        }
                    }

                    // Actual amount = package price + added fee - voucher, computed in float.
                    // Example: price "100", added "20", voucher "10" gives 110, which is formatted
                    // by getKeeTwoDecimalplaces. A price that displays as "0" hides the row
                    // entirely.
                    if (!TextUtils.isEmpty(price) && !"0".equals(StringUtil.getPriceDisplayStr(price.replace("元", "")))) {
                        Float sumfloat = Float.parseFloat(StringUtil.getPriceDisplayStr(price.replace("元", "")));
                        if (!TextUtils.isEmpty(offerPrice) && !"0".equals(StringUtil.getPriceDisplayStr(offerPrice.replace("元", "")))) {
                            sumfloat = sumfloat + Float.parseFloat(StringUtil.getPriceDisplayStr(offerPrice.replace("元", "")));
                        }
                        if (!TextUtils.isEmpty(voucher_sum) && !"0".equals(StringUtil.getPriceDisplayStr(voucher_sum.replace("元", "")))) {
                            sumfloat = sumfloat - Float.parseFloat(StringUtil.getPriceDisplayStr(voucher_sum.replace("元", "")));
                        }
                        tv_actually_amount.setText(StringUtil.getKeeTwoDecimalplaces("" + sumfloat) + "元");
                        // Cancelled, expired and manually cancelled orders hide this row even when
                        // a price exists. This runs after init(), so it decides the row's final
                        // state.
                        if (morderstatus.equals("3") || morderstatus.equals("-1") || morderstatus.equals("7")) {
                            ll_actually_amount.setVisibility(View.GONE);
                        } else {
                            ll_actually_amount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_actually_amount.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getData().getPayStatus())) {
                        if (data.getData().getPayStatus().equals("0")) {
                            orderPaymentStatus.setText("资金冻结");
                        } else if (data.getData().getPayStatus().equals("1")) {
                            orderPaymentStatus.setVisibility(View.GONE);
                        } else if (data.getData().getPayStatus().equals("2")) {
                            orderPaymentStatus.setText("已退款");
                        }
                        orderPaymentStatus.setVisibility(View.GONE);
                    }

                    StringBuffer userBaseInfoSb = new StringBuffer();
                    if (!TextUtils.isEmpty(data.getData().getUserSex())) {
                        if (data.getData().getUserSex().equals("0")) {
                            userBaseInfoSb.append("男");
                        } else if (data.getData().getUserSex().equals("1")) {
                            userBaseInfoSb.append("女");
                        }
                    }

                    if (!TextUtils.isEmpty(data.getData().getUserAge())) {
                        userBaseInfoSb.append("  " + data.getData().getUserAge() + "岁");
                    }
                    //处理就诊人
                    if (!TextUtils.isEmpty(data.getData().getRelationship())) {
                        // Shown only when a relationship is present. Patient sex "0" prints 男 and
                        // any other value 女, so getPatientSex must be non-null once a relationship
                        // exists.
                        tvUserOrderforwho.setText(data.getData().getPatientName() + "  " + (data.getData().getPatientSex().equals("0") ? "男" : "女") + "  " + data.getData().getPatientAge() + "岁" + "  " + data.getData()
                                .getRelationship());
                        ll_user_orderforwho.setVisibility(View.VISIBLE);
                    } else {
                        ll_user_orderforwho.setVisibility(View.GONE);
                    }

                    // The consignee row needs all three of name, mobile and address. If any one is
                    // empty the whole row is hidden.
                    if (!TextUtils.isEmpty(data.getData().getConsigneeName())
                            && !TextUtils.isEmpty(data.getData().getConsigneeMobile())
                            && !TextUtils.isEmpty(data.getData().getConsigneeAddress())) {
                        consigneeLl.setVisibility(View.VISIBLE);
                        consigneeNameTv.setText(data.getData().getConsigneeName() + "   " +
                                StringUtil.getReplaceString(data.getData().getConsigneeMobile(), 2, 4));
                        consigneePlaceTv.setText(data.getData().getConsigneeAddress());
                    } else {
                        consigneeLl.setVisibility(View.GONE);
                    }

                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(data.getData().getService())) {
                        sb.append(data.getData().getService());
                    }
                    if (!TextUtils.isEmpty(data.getData().getSubService())) {
                        sb.append(data.getData().getSubService());
                    }

                    if (!TextUtils.isEmpty(data.getData().getMobile())) {
                        tvUserPhone.setText((StringUtil.getReplaceString(data.getData().getMobile(), 2, 4)));
                        tvUserPhone.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(data.getData().getPatientMail())) {
                        tvUserEmail.setText((data.getData().getPatientMail()));
                        tvUserEmail.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(data.getData().getAddress())) {
                        tvUserAddress.setText((data.getData().getAddress()));
                        tvUserAddress.setVisibility(View.VISIBLE);
                    }


                    // Format of a "yyyy-MM-dd HH:mm:ss" pair: equal start and end print one day
                    // and HH:mm. The same day prints "day HH:mm--HH:mm", and different days print
                    // "day至day". Cutting three characters drops the ":ss".
                    if (!TextUtils.isEmpty(data.getData().getServiceTimeStart()) && !TextUtils.isEmpty(data.getData().getServiceTimeEnd())) {
                        String startTime = data.getData().getServiceTimeStart();
                        String endTime = data.getData().getServiceTimeEnd();
                        if (startTime.equals(endTime)) {
                            if (startTime.contains(" ")) {
                                // A start time with no space leaves the text unchanged. The
                                // unequal branch likewise needs both values to split into at least
                                // two parts.
                                String[] a = startTime.split(" ");
                                /*
                           a[0]年月日
                           a[1]时分秒
                        */
                                tvOrderContent.setText((a[0] + " " + a[1].substring(0, a[1].length() - 3)));
                            }
                        } else if (!startTime.equals(endTime)) {
                            String[] a = startTime.split(" ");
                            String[] b = endTime.split(" ");
                            if (a.length > 1 && b.length > 1) {
                                if (a[0].equals(b[0])) {
                                    tvOrderContent.setText(a[0] + " " + a[1].substring(0, a[1].length() - 3) + "--" + b[1].substring(0, b[1].length() - 3));
                                } else if (!a[0].equals(b[0])) {
                                    tvOrderContent.setText(a[0] + "至" + b[0]);
                                }
                            }
                        }
                    }


                    serviceCode = data.getData().getServiceCode();

                    // The exam-progress image shows only for order status "1" or "2".
                    // physicalStatus "0" to "3" picks the image, and any other value hides the
                    // row.
                    if(!TextUtils.isEmpty(physicalStatus) && (data.getData().getOrderStatus().equals("1")||
                            data.getData().getOrderStatus().equals("2") ))
                    {
                        physicalRl.setVisibility(View.VISIBLE);
                        if (physicalStatus.equals("0")) {
                            physicalImg.setImageResource(R.drawable.physical_status_0);
                        } else if (physicalStatus.equals("1")) {
                            physicalImg.setImageResource(R.drawable.physical_status_1);
                        } else if (physicalStatus.equals("2")) {
                            physicalImg.setImageResource(R.drawable.physical_status_2);
                        } else if (physicalStatus.equals("3")) {
                            physicalImg.setImageResource(R.drawable.physical_status_3);
                        } else {
                            physicalRl.setVisibility(View.GONE);
                        }
                    }
                    else {
                        physicalRl.setVisibility(View.GONE);
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Limits the order title to two lines, ending the visible text with a clickable "...全部" that
     * opens the full name. It waits for a layout pass, because the line count is unknown until the
     * TextView has been laid out.
     */
    private void makeTvOrderNameResize() {
        ViewTreeObserver vto = tvOrderName.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so that the setText calls below, which trigger
                // another layout, do not run it again.
                tvOrderName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (tvOrderName.getLineCount() > 2) {
                    // Example: if the second line ends at index 40, characters 0 to 36 are kept
                    // and "...全部" is appended. This leaves room for the suffix within two lines.
                    int lineEndIndex = tvOrderName.getLayout().getLineEnd(1);
                    String text = tvOrderName.getText().subSequence(0, lineEndIndex - 2 - 1) + "...全部";
                    tvOrderName.setText(text);
                    // LinkMovementMethod lets the ClickableSpan on 全部 receive taps.
                    tvOrderName.setMovementMethod(LinkMovementMethod.getInstance());
                    tvOrderName.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tvOrderName.getText().toString()), "全部"), TextView.BufferType.SPANNABLE);
                }
            }
        });
    }

    /**
     * 功能:点击响应事件
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final String spanableText) {
        // Spans only the first occurrence of spanableText. If the text lacks it, the builder is
        // returned without a span. The span's colour and underline come from MySpannable.
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new MySpannable(false) {
                @Override
                public void onClick(View widget) {
                    // The dialog shows orderNameStr, the full title saved before it was cut to two
                    // lines.
                    new AlarmDialog(TzMedicallyExamineOrderDetailsActivity.this, 2, new IRespCallBack() {
                        @Override
                        public boolean callback(int what, Object... obj) {

                            return true;
                        }
                    }, "", orderNameStr).show();
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);
        }


        return ssb;
    }

    public void showVoiceView(String[] arr) {

        ll_voicecontent.removeAllViews();//每添加一个语音文件前先移除所有视图
        // Rows are labelled by array index, so empty entries leave gaps. For example, ["a", "",
        // "b"] gives rows 语音1 and 语音3.
        for (int i = 0; i < arr.length; i++) {
            if (!TextUtils.isEmpty(arr[i])) {
                View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
                TextView voice_left_tv = (TextView) view.findViewById(R.id.voice_left_tv);
                TextView voice_length_tv = (TextView) view.findViewById(R.id.voice_length_tv);
                TextView voice_num_tv = (TextView) view.findViewById(R.id.voice_num_tv);
                TextView voice_right_delete_tv = (TextView) view.findViewById(R.id.voice_right_delete_tv);
                voice_left_tv.setText("语音" + "" + (i + 1));
                voice_num_tv.setVisibility(View.GONE);
                voice_right_delete_tv.setVisibility(View.GONE);
                // Each row's click plays the entry at its own index. The listener captures finalI,
                // and the array parameter is captured as effectively final.
                final int finalI = i;
                voice_length_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(arr[finalI]);
                    }
                });

                ll_voicecontent.addView(view);
            }
        }
    }

    private void play(String path) {
        Uri url = Uri.parse(path);
        // Only a new player gets the setup below. Later clips reuse the same instance until a
        // lifecycle method releases it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Through reflection, this gives the player a SubtitleController whose mHandler is a
            // new Handler, and sets it as the subtitle anchor. Any failure is swallowed, so
            // playback continues without this setup.
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    Class timeProviderClass = Class.forName("android.media.MediaTimeProvider");
                    Class subTitleControllerClass = Class.forName("android.media.SubtitleController");
                    Class anchorClass = Class.forName("android.media.SubtitleController$Anchor");
                    Class listenerClass = Class.forName("android.media.SubtitleController$Listener");
                    Constructor constructor = subTitleControllerClass.getConstructor(new Class[]{Context.class, timeProviderClass, listenerClass});
                    Object subtitleInstance = constructor.newInstance(this, null, null);
                    Field f = subTitleControllerClass.getDeclaredField("mHandler");
                    f.setAccessible(true);
                    try {
                        f.set(subtitleInstance, new Handler());
                    } catch (IllegalAccessException e) {
                    } finally {
                        f.setAccessible(false);
                    }
                    Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", subTitleControllerClass, anchorClass);
                    setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
                } catch (Exception e) {
                }
            }
        }
        try {
            // reset() returns the player to idle, so a new source can be set even while an earlier
            // clip is playing or has finished. prepareAsync() returns at once, and the clip
            // starts when the source is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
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
        // Item id 1 is matched but does nothing. Every item falls through to the superclass.
        switch (item.getItemId()) {
            case 1:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // The player is released here, also while a clip is still being prepared; play() creates
        // a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot tick or reload the detail after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Pairs with the registration in onCreate.
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        super.onDestroy();
    }

    public void onEventMainThread(MGOrderDetailEvent event) {
        // Stores the event's order id with ".0" stripped and writes it back to the intent under
        // "orderid", so the next onResume loads that order.
        orderid = event.getOrderId();
        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }
        getIntent().putExtra("orderid", orderid);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // "orderId" is read after "orderid", so when both extras exist the camel-case one wins.
        // That includes the value written by onEventMainThread.
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }
        if (getIntent().hasExtra("orderId")) {
            orderid = getIntent().getStringExtra("orderId");
        }
        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }
        // Read on every resume, so jumpToHome's choice follows the latest intent.
        if (getIntent().hasExtra("fromorderpayment")) {
            mfrom = getIntent().getStringExtra("fromorderpayment");
        }
        // Each resume reloads the refund notice and the detail. Coming back from payment or
        // another screen therefore shows the current status.
        getRefundNotice();
        getDetailInfo();
        // Installs the pull handler, and a pull reloads the same two requests.
        doRefresh();
        // Creates a new Tencent instance and listener on each resume. onActivityResult forwards
        // results to the current listener.
        initListener();
        // onStop already releases the player, so this matters only if it survived and is still
        // playing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // The share receiver writes this flag. When it is true, a share voucher id is fetched for
        // this order.
        createdialog = CaiboSetting.getBooleanAttr(this, "iscreatesharedialog", false);
        if (createdialog) {
            getshareId();
        }

    }

    private void goToPay(String deposit) {
        // Payment receives the amount, order id, role, service code and sub-service code from the
        // last detail load, plus the fixed arguments "1" and false.
        startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(this, deposit, orderid, mroletype, serviceCode, sub_serviceCode,"1",false));
    }

    public void showRewardDialog(IRespCallBack back) {
        // Keeps the dialog in rewardConfirmDialog, where the reward callback reads the entered
        // amount.
        rewardConfirmDialog = new RewardConfirmDialog(this, back, "");
        rewardConfirmDialog.show();
    }

    private void reward(final String rewardMoney) {
        // Posts the reward from the current account to serverUserId with type "1". A progress
        // dialog stays open until either the response or the error arrives.
        rewardConfirmDialog.dismiss();
        showDialog("请稍后");
        bindObservable(mAppClient.giveReward(orderid, CaiboApp.getInstance().getCurrentAccount().userId, serverUserId, rewardMoney, "1"),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        closeDialog();
                        if (baseData != null) {
                            if (baseData.getCode().equals("0000")) {
                                showToast("打赏成功");
                                Intent intent = new Intent();
                                intent.putExtra("reward", rewardMoney);
                                // On success the amount goes back through setResult and this
                                // activity finishes.
                                setResult(REQ_REWARD, intent);
                                finish();
                            } else if (baseData.getCode().equals("0805")) {
                                showChargeDialog();
                            } else {
                                showToast(baseData.getMessage());
                            }
                        }
                    }
                }, new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });

    }

    private void showChargeDialog() {
        // Offers a top-up button that opens ChargeActivity with this order id.
        new PaymentDialog(this, (byte) 1, "余额不足，请先充值", false, false).setConfirmBtn("充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TzMedicallyExamineOrderDetailsActivity.this, ChargeActivity.class);
                intent.putExtra("orderId", orderid);
                startActivity(intent);
            }
        }).show();
    }

    private void showTipDialog(int tag) {
        String tip = "";
        // Tag 1 confirms the last service through getDoor and reloads on success. Any other tag
        // confirms manual cancel through getCancel, using cancelNoticeStr as the message.
        if (tag == 1) {
            tip = getResources().getString(R.string.confirm_order_tip_medically);
        } else {
            tip = "您确定人工取消吗？";
        }
        if (tag == 1) {
            new AlertDialog.Builder(this).setTitle("").setMessage(tip).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    bindObservable(mAppClient.getDoor(orderid, userid), new Action1<Door>() {
                        @Override
                        public void call(Door info) {
                            if (info.getCode().equals("0000")) {
                                getDetailInfo();
                            } else {
                                showToast(info.getMessage());
                            }
                        }
                    }, new ErrorAction(TzMedicallyExamineOrderDetailsActivity.this));
                }
            }).setNegativeButton(R.string.common_cancle, null).show();
        } else {
            // The cancel action is attached to the negative button labelled 确认. The positive
            // button, labelled 取消, only closes the dialog.
            new AlertDialog.Builder(this).setTitle("").setMessage(cancelNoticeStr).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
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
                    }, new ErrorAction(TzMedicallyExamineOrderDetailsActivity.this));
                }
            }).setPositiveButton("取消", null).show();
        }
    }

    private void doRefresh() {
        // Replaces the pull-to-refresh handler. A pull is allowed only when the content can scroll
        // no further up, and it reloads the refund notice and detail.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRefundNotice();
                getDetailInfo();
            }
        });
    }

    //分享
    void clickShare() {
        // Action -1 plays the dialog's slide-down animation and dismisses it 500 ms later, so the
        // animation runs before the dialog closes. The callback returns false for every action.
        ShowShareToWhereDialog(new IRespCallBack() {
            @Override
            public boolean callback(int what, Object... obj) {
                switch (what) {
                    case -1:
                        sharetodialog.upToDownAnimation();//加上动画效果
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                sharetodialog.dismiss();
                            }
                        }, 500);
                        break;
                }

                return false;
            }
        }, this);
    }

    public void ShowShareToWhereDialog(IRespCallBack back, Activity activity) {
        getShareContent(back, activity);
    }

    public void getShareContent(final IRespCallBack back, final Activity activity) {
        // Waits 100 ms, posted on share_title_ll, before building the share dialog. The dialog
        // then gets the file path, listener, Tencent instance and service name current at that
        // moment.
        heights = 0;

        //延迟执行，画面加载完毕后启动
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                sharetodialog = new ShareToWhereDialog(TzMedicallyExamineOrderDetailsActivity.this, activity, back, mfilepath, mListener, mTencent, shareServiceName);
                Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = sharetodialog.getWindow().getAttributes();  //获取对话框当前的参数值
                // Stretches the dialog to the full display width before showing it.
                p.width = d.getWidth();    //宽度设置为屏幕宽度
                sharetodialog.getWindow().setAttributes(p);     //设置生效
                sharetodialog.show();//显示dialog
            }
        }, 100);
    }

    /**********************************
     * 功能   发红包
     ************************************/
    private void getshareId() {
        // On success stores the returned id in mshareid. The error action clears it, so
        // getCreateVoucher then sends an empty share id.
        bindObservable(mAppClient.getShareVoucherId(orderid), new Action1<ShareVoucherData>() {
            @Override
            public void call(ShareVoucherData data) {
                if (data.getCode().equals("0000")) {
                    if (!StringUtil.checkNull(data.getData().getId())) {
                        mshareid = data.getData().getId();
                        if (createdialog) {
                            if (StringUtil.checkNull(mshareid)) {
                                return;
                            }
                        }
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

    /**********************************
     * 功能   发送代金券
     **********************************/
    private void getCreateVoucher() {
        // Requests a voucher of "10" tied to mshareid and this order. The red-packet dialog opens
        // only when voucher_flag is "1".
        showDialog("请稍后");
        bindObservable(mAppClient.getCreateVoucher(userid, "", "", "0", "0", "", "10", mshareid, orderid), new Action1<CreateVoucherData>() {
            @Override
            public void call(CreateVoucherData data) {
                closeDialog();
                if (data.getCode().equals("0000")) {
                    if (data.getVoucher_flag().equals("1")) {
                        showRedPacketDialog("10", data.getVoucher_end_date());
                    }
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
            }
        });
    }

    public void initBroadcast() {
        IntentFilter intentFilter9 = new IntentFilter();
        // The receiver only sets the persisted "iscreatesharedialog" flag when the extra is true.
        // The voucher id is then fetched on the next onResume.
        intentFilter9.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    boolean state = intent.getBooleanExtra("key_weixinshare", false);
                    if (state) {
                        CaiboSetting.setBooleanAttr(TzMedicallyExamineOrderDetailsActivity.this, "iscreatesharedialog",
                                true);
                    }
                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, intentFilter9);
    }

    public void initListener() {
        // Rebuilt on every resume, so the share dialog and onActivityResult use the instance from
        // the latest resume.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                this);
        mListener = new BaseUiListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Hands results to the Tencent SDK with the current listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    @Override
    public void onBackPressed() {
        // jumpToHome finishes the activity first, and the superclass then handles back for the
        // finishing activity.
        jumpToHome();
        super.onBackPressed();
    }

    private void jumpToHome() {
        // Coming from payment with "1" reopens MainActivity with CLEAR_TOP, which removes the
        // activities above it. Any other source just finishes.
        if (!StringUtil.checkNull(mfrom) && mfrom.equals("1")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    private void startCountDown(int leftTime) {
        // Example: 1200 seconds creates a 1,200,000 ms timer that ticks once a second. Because any
        // running timer is cancelled first, a repeat call restarts the countdown instead of
        // stacking timers.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(leftTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The display is kept only while the order is still pending and unpaid. Once a
                // reload changes either status, the next tick cancels the timer and hides the
                // text.
                if (morderstatus.equals("0") && payStatus.equals("-1")) {
                    tv_remaint_time.setVisibility(View.VISIBLE);
                    Date resultDate = new Date();
                    // Example: 1,499,000 ms gives 1499 seconds, set as minute 24 and second 59 on
                    // a fresh Date, which formats to "24:59".
                    int second = (int) millisUntilFinished / 1000;
                    resultDate.setMinutes(second / 60);
                    resultDate.setSeconds(second % 60);
                    tv_remaint_time.setText(TIME_FORMAT.format(resultDate));
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    tv_remaint_time.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {
                // When time runs out the detail is reloaded, so the page takes whatever status the
                // server now reports.
                getDetailInfo();
            }
        }.start();
    }

    private void updateTimeClone() {
        // Counts the 30 minutes from the order's creation to the server's current time instead of
        // the device clock. Example: created 600 seconds earlier leaves 1800 - 600 = 1200 seconds.
        // More than 1800 seconds hides the countdown row, and a parse failure leaves it as it is.
        bindObservable(mAppClient.getPriceNumberByOrderId(userid, orderid), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber offerPriceNumber) {
                if (!hasGetTime) {
                    hasGetTime = true;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date d = sdf.parse(createTime);
                        Date currentTime = sdf.parse(offerPriceNumber.getCurTime());
                        long leftTime = (currentTime.getTime() - d.getTime()) / 1000;
                        if (leftTime <= 30 * 60) {
                            int leftTime2 = (int) (30 * 60 - leftTime);
                            startCountDown(leftTime2);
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
     * 查询是否存在未读消息
     */
    public void getUnReadSixinNum() {
        // Asks for unread messages between the current user and m_userid for this order. A value
        // parsed as a float above 0 is shown as the badge text, and any other value hides the
        // badge.
        bindObservable(mAppClient.selectOrderResource(getUserId_2(), m_userid, orderid), new Action1<UnReadMsgNumData>() {
            @Override
            public void call(UnReadMsgNumData info) {
                if (info.getCode().equals("0000")) {
                    if (!TextUtils.isEmpty(info.getData()) && Float.parseFloat(info.getData()) > 0) {
                        sixinNumTv.setText("" + info.getData());
                        sixinNumTv.setVisibility(View.VISIBLE);
                    } else {
                        sixinNumTv.setVisibility(View.GONE);
                    }
                }
            }
        }, new ErrorAction(this));
    }
    /******
     * 功能  监听私信消息数刷新
     *******/
    public void onEventMainThread(UpdateMessageEvent updateMessageEvent) {
        final int msgNum = updateMessageEvent.getMsgsNum();
        // The codes 999 and 666 reload the whole detail. Every other count only refreshes the
        // unread badge.
        if (msgNum == 999 || msgNum == 666) {
            getDetailInfo();
        } else {
            getUnReadSixinNum();
        }
    }

    /**
     * 点击事件
     */
    public class MySpannable extends ClickableSpan {
        /**
         * Draws the clickable "全部" with the fixed link colour. The underline is on or off
         * according to the constructor flag, and the anonymous subclass supplies the tap action.
         */
        private boolean isUnderline = false;

        /**
         * 构造
         *
         * @param isUnderlineText 是否带下划线
         */
        public MySpannable(boolean isUnderlineText) {
            isUnderline = isUnderlineText;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the paint for this span only: the underline follows isUnderline, and the
            // colour is set to the fixed value below.
            ds.setUnderlineText(isUnderline);
            /**
             * 设置字体颜色
             */
            ds.setColor(Color.parseColor("#FF019EFF"));
        }

        /**
         * 点击事件
         */
        @Override
        public void onClick(View widget) {

        }
    }
}
