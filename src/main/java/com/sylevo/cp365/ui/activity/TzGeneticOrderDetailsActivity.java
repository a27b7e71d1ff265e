/*
 * Shows one appointment order fetched from the server and drives its action bar from the order's
 * status. onResume reads the order id from the intent and calls getDetailInfo. getDetailInfo
 * copies the response into String fields, fills the price, patient and nurse rows, and calls init,
 * which turns morderstatus, payStatus and mroletype into a status label, panel visibility and
 * button labels. The click handlers compare each button's current text with fixed labels, so a
 * label set in init or getServiceRecord decides what a tap does. Around this sit a payment
 * countdown for unpaid orders, visit confirmation, rewarding, voice clip playback, sharing and a
 * broadcast receiver that lives from onCreate to onDestroy.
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
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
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
 * 遗传基因检测
 */

public class TzGeneticOrderDetailsActivity extends BaseActivity {

    /**
     * For what == 1 it queues a fresh Message 3 seconds later. That message has what 0, so it
     * reaches the default branch and nothing repeats after it.
     */
    Handler handler = new Handler() {
        protected View addedView;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Message message = Message.obtain();
                    handler.sendMessageDelayed(message, 3000);
                    break;

                default:
                    break;
            }
        }
    };

    RelativeLayout rl_order_detail;
    private CallGuideDialog callGuideDialog;
    /**
     * One-based number of the next visit to confirm. getServiceRecord and the confirm callback
     * keep it at serviceRecordCount + 1, and it is built into the confirm button's label.
     */
    int serviceNumber = 1;
    private String userid;
    /**
     * Set from the "fromorderpayment" extra in onResume. The value "1" makes jumpToHome open
     * MainActivity instead of only finishing.
     */
    String mfrom = "";
    LinearLayout NoticeLl;
    TextView NoticeTv;
    TextView tv_service_fee;
    LinearLayout postLl;
    TextView postPriceTv;
    TextView doctorDetailsTvName;
    TextView tvUserOrderforwho;
    /**
     * Created anew in initListener on every resume, then handed to the share dialog.
     */
    Tencent mTencent;
    /**
     * Result listener passed both to the share dialog and to Tencent.onActivityResultData in
     * onActivityResult.
     */
    public BaseUiListener mListener;
    /**
     * One player reused for every voice clip. play creates it lazily, and onStop, onDestroy and
     * onResume release it and set it to null.
     */
    MediaPlayer mediaPlayer;


    RelativeLayout share_bottom_ll;
    LinearLayout share_qrcode_ll;
    LinearLayout share_title_ll;


    /**
     * Payment countdown started by startCountDown. Keeping it in a field lets a restart cancel the
     * old one and lets onDestroy stop it before onFinish can reload a destroyed screen.
     */
    CountDownTimer timer;
    /**
     * Formats the remaining seconds as minutes and seconds. onTick builds a Date whose minute and
     * second fields hold the countdown.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    int heights;
    /**
     * Assigned here but not read in the code shown.
     */
    private boolean isRemake = false;

    /**
     * Two insurance explanation pages, one opened by clickRenbao and one by clickPingan.
     */
    private static final String BAOXIAN_SHUOMING_H5 = "http://m.healthcare.example/hzb/baoxianshuoming.shtml";
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.healthcare.example/hzb/message/bxsm.shtml";

    /**
     * Opens the in-app web page screen on the first insurance explanation page, passed in the
     * h5_url extra that ServiceProductionActivity reads.
     */
    public void clickRenbao() {
        Intent intent = new Intent(mContext, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_H5);
        startActivity(intent);
    }

    /**
     * Same as clickRenbao but opens the second explanation page.
     */
    public void clickPingan() {
        Intent intent = new Intent(mContext, ServiceProductionActivity.class);
        intent.putExtra("h5_url", BAOXIAN_SHUOMING_TWO_H5);
        startActivity(intent);
    }


    //遗传基因详情页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because bind resolves every @Bind
        // field from the views of this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genetic_orderdetails);
        ButterKnife.bind(this);
        // Id of the logged-in account. The cancel, visit-confirm, voucher and server-time requests
        // send it as the acting user.
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // The reward icon opens the amount dialog. The callback reads the typed text from
        // rewardConfirmDialog, which showRewardDialog stores before showing the dialog.
        imgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog(new IRespCallBack() {
                    @Override
                    public boolean callback(int action, Object... params) {
                        // Action 0 is the dialog's confirm action. The callback returns true on
                        // every path, including refusals, so the dialog's own handling is the same
                        // whatever is typed.
                        if (action == 0) {
                            String redMoney = rewardConfirmDialog.mEdittext.getText().toString();
                            if (!StringUtil.checkNull(redMoney)) {
                                // The leading "0" makes a lone "." read as 0, which is refused.
                                Double redMoney_D = Double.parseDouble("0" + redMoney);
                                // Accepts amounts from 1 to 200 inclusive. For example "0.5" gives
                                // 0.5 and is refused, "200" passes, and "250" is refused with the
                                // same toast and no request is sent.
                                if (redMoney_D != null && redMoney_D < 1) {
                                    showToast("请输入大于1元小于200元的金额");
                                    return true;
                                } else if (redMoney_D != null && redMoney_D > 200) {
                                    showToast("请输入大于1元小于200元的金额");
                                    return true;
                                }
                                // Sends the text as typed, not the parsed number. For example "05"
                                // passes the check as 5 and is sent as "05".
                                reward(redMoney);
                            } else {
                                showToast("请输入打赏金额");
                            }
                        }
                        return true;
                    }
                });
            }
        });
        // The toolbar arrow uses the same exit path as the back key, so an order opened after
        // payment returns to the main screen.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToHome();
            }
        });

        // Registered here once per instance and unregistered in onDestroy. The receiver records a
        // share result that onResume reads.
        initBroadcast();
    }

    /**
     * Three-slot action bar. init and getServiceRecord set the visibility of each slot and the
     * text of its button.
     */
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.ll_center)
    LinearLayout ll_center;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    /**
     * The click handlers read these buttons' labels to decide what a tap does, so labels and
     * handler string checks must stay in step.
     */
    @Bind(R.id.btn_left)
    Button btn_left;
    @Bind(R.id.btn_center)
    Button btn_center;
    @Bind(R.id.btn_right)
    Button btn_right;
    /**
     * Visit-confirmation button. Its label holds the visit number, and clickConfirmServiceBtn
     * rebuilds that label with the same number to match it.
     */
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Last successful detail payload. It stays null until the first "0000" response, which is why
     * clickRightBtn checks it before use.
     */
    MakeAppointmentDetailData.DataEntity data;

    /**
     * Acts on the current label. "查看流程" opens the process page, and "人工取消" opens the dialer on the
     * fixed hotline number without placing the call. Any other label does nothing.
     */
    public void clickLeftBtn() {
        String tip = btn_left.getText().toString();
        if (tip.equals("查看流程")) {
            clickToLiuCheng();
            return;
        } else if (tip.equals("人工取消")) {
            // FLAG_ACTIVITY_NEW_TASK is added because the dial intent is started through mContext
            // rather than directly as this activity.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Acts on the centre button's current label. Each matched branch returns, so an unmatched
     * label such as one set elsewhere falls through and does nothing.
     */
    void clickCenterBtn() {
        String tip = btn_center.getText().toString();
        if (tip.equals("查看流程")) {
            clickToLiuCheng();
            return;
        }
        // Opens the evaluation screen with a "friendInfo" bundle of nurse details. getDetailInfo
        // fills those fields only when the order has a server user, so otherwise they are null.
        if (tip.equals("评价有奖")) {
            //评价有奖
            Intent intent = new Intent(this, EvaluationActivity.class);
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
            return;
        }
        if (tip.equals("人工取消")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        // "检测中" is shown while the report is not ready, so a tap deliberately does nothing.
        if (tip.equals("检测中")) {
            return;
        }
        // Shown once physicalStatus is "3". It opens the report screen keyed only by the order id.
        if (tip.equals("查看报告")) {
            Intent intent = new Intent(this, BloodTestCheckActivity.class);
            intent.putExtra("orderId", orderid);
            startActivity(intent);
            return;
        }
    }


    /**
     * Acts on the right button's label. "去支付" starts payment with money, the order's only-price
     * value from the last detail response.
     */
    void clickRightBtn() {
        String tip = btn_right.getText().toString();
        if (tip.equals("去支付")) {
            goToPay(money);
            return;
        }
        if (tip.equals("再次预约")) {
            // Rebooking is offered only for role type "001". The whole last detail entity is
            // passed as "fromOrder" so the form can be prefilled from it.
            if(data !=null && data.getRoleType().equals("001")){
                Intent intent=new Intent(this,HomeETWriteInfoActivity.class);
                intent.putExtra("fromOrder",data);
                startActivity(intent);
            }
            return;
        }
        if (tip.equals("查看流程")) {
            clickToLiuCheng();
            return;
        }
        if (tip.equals("人工取消")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
    }

    /**
     * Handles both confirm labels. "确认第N次服务" reports visit N, and "确认已服务" asks for final
     * confirmation through showTipDialog(1).
     */
    void clickConfirmServiceBtn() {
        String tip = btn_confirm.getText().toString();
        // The label is rebuilt from serviceNumber. If the button shows a number that no longer
        // equals serviceNumber, neither branch matches.
        if (tip.equals("确认第" + serviceNumber + "次服务")) {
            // Reinstalls the pull-to-refresh handler before acting, so a later pull still reloads
            // this order.
            doRefresh();
            // When the recorded count already equals the planned total, no dialog is shown. For
            // example times "3" with serviceRecordCount 3 returns at once.
            if (times.equals(String.valueOf(serviceRecordCount)))
                return;
            new AlertDialog.Builder(TzGeneticOrderDetailsActivity.this)
                    .setTitle("")
                    .setMessage("确认已完成第" + (serviceNumber + "") + "次服务")
                    .setPositiveButton(R.string.common_confirm,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // getDoor reports one completed visit for this order and user.
                                    // The success and failure paths below keep the counters in
                                    // step with the server.
                                    bindObservable(mAppClient.getDoor(orderid, userid),
                                            new Action1<Door>() {
                                                @Override
                                                public void call(Door cancel) {
                                                    if (cancel.getCode().equals("0000")) {
                                                        // On success the counters advance locally without a
                                                        // reload. For example serviceNumber 2 becomes 3,
                                                        // serviceRecordCount becomes 2, and with times "3"
                                                        // the label switches to "确认已服务".
                                                        serviceNumber = serviceNumber + 1;

                                                        serviceRecordCount = serviceNumber - 1;
                                                        tv_service_number.setText("已服务" + serviceRecordCount + "次");
                                                        if (Integer.parseInt(times) == serviceNumber) {
                                                            btn_confirm.setText("确认已服务");
                                                        } else {
                                                            btn_confirm.setText("确认第" + serviceNumber + "次服务");
                                                        }

                                                    } else {
                                                        // On a rejected confirmation the counts are reloaded
                                                        // from the server's record list, so the label again
                                                        // matches what the server holds.
                                                        getServiceRecord();
                                                    }
                                                    showToast(cancel.getMessage());
                                                }
                                            }, new ErrorAction(TzGeneticOrderDetailsActivity.this) {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    super.call(throwable);
                                                    // After a network error the record list is also
                                                    // refetched, because the server may have stored the
                                                    // visit before the failure.
                                                    getServiceRecord();
                                                }
                                            });
                                }

                            }).setNegativeButton(R.string.common_cancle, null).show();
        } else if (tip.equals("确认已服务")) {
            doRefresh();
            showTipDialog(1);
        }
    }


    /**
     * Opens the process page held in h5_url_bloodsugar in the in-app web page screen. Every "查看流程"
     * label leads here.
     */
    private void clickToLiuCheng() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", h5_url_bloodsugar);
        startActivity(intent);
    }

    public static final String h5_url_bloodsugar = "http://m.healthcare.example/Services/jinyu/yonghulc.shtml";

    /**
     * When the detail response marks this as a first call ("1"), a guide dialog is shown first and
     * its confirm action (0) opens the dial dialog. Otherwise getSaveCall runs at once with the
     * same user mobile, server mobile and order id.
     */
    void clickHotLine() {
        if (!TextUtils.isEmpty(isFirstCallStr) && isFirstCallStr.equals("1")) {
            callGuideDialog = new CallGuideDialog(this, new IRespCallBack() {
                @Override
                public boolean callback(int action, Object... params) {
                    if (action == 0) {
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

    /**
     * Opens the dialer on the fixed customer-service number, the same one used by the "人工取消"
     * labels.
     */
    void clickServicedail(){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Saves a Nurse record through CaiboSetting.setObject before opening the chat, so that record
     * is written first. It uses order type "4" and the nurse fields from the last detail response.
     */
    void jumpToSiXin() {
        Nurse nurse = new Nurse();
        nurse.setUserId(m_userid);
        nurse.setUserRealName(userName);
        nurse.setHeadPicUrl(headUrl);
        nurse.setMsgStatus("");
        nurse.setOrderType("4");
        nurse.setOrderId(orderid);
        CaiboSetting.setObject(TzGeneticOrderDetailsActivity.this, nurse);
        startTimChat(m_userid, userName, headUrl);
    }

    /**
     * Order fields copied from each successful detail response in getDetailInfo. init, the click
     * handlers and the requests read them, so they reflect the last "0000" reply.
     */
    private String mobile;
    private String orderid;
    private String morderstatus;
    private String mroletype;
    private String mordertype;
    private String mprizeStatus;
    private String mservermobile;
    private String serviceCode = "";
    private String subService = "";
    private String price = "";
    private String offerPrice = "";
    private String totalPrice = "";
    /**
     * Pay state of the order. "-1" means unpaid and selects the countdown, the "去支付" button and
     * the hidden price rows.
     */
    private String payStatus;
    /**
     * Amount handed to payment by goToPay, taken from the response's only-price value.
     */
    private String money;
    private String serverUserId;
    /**
     * Status of the physical report. getDetailInfo maps "0" to "3" to images, and init shows
     * "查看报告" for "3" and "检测中" for any other non-empty value.
     */
    private String physicalStatus = "-1";
    private String examReportUrl = "";
    /**
     * "1" enables the final confirm button in getServiceRecord. The default "0" leaves it grey and
     * disabled.
     */
    private String isGo = "0";

    private String voucher_sum = "";//电子券
    private String discounts = "";//减免
    private String payPrice = "";
    private String insuranceType = "";

    /**
     * Creation time in yyyy-MM-dd HH:mm:ss form. updateTimeClone parses it as the start of the
     * 30-minute payment window.
     */
    private String createTime = "";
    /**
     * Set by the first server-time response, so later refreshes do not restart a countdown that is
     * already running.
     */
    private boolean hasGetTime = false;

    /**
     * Planned number of visits, as text. The confirm logic parses it with Integer.parseInt and
     * compares it with the counters.
     */
    String times = "";
    /**
     * Share id from getshareId. It is cleared to empty when that request fails.
     */
    private String mshareid = "";

    /**
     * Initialised with the activity itself, so it is usable as a Context from construction on.
     */
    private Context mContext = this;
    private String experience = "";

    private String nativePlace = "";
    /**
     * Kept from the last response that supplied it. An empty value in a later response does not
     * overwrite it, and goToPay sends it.
     */
    private String sub_serviceCode = "";

    private String shareServiceName="";

    private boolean morderStatus_bl = false;


    RelativeLayout rl_service_number;
    TextView descTv;
    TextView doctor_phone;
    TextView tvUserPhone;

    TextView tvUserAddress;
    TextView tvOrderContent;
    TextView tv_coupons;
    TextView consigneeNameTv;
    TextView consigneePlaceTv;
    TextView tv_discount;
    TextView tv_actually_amount;
    TextView orderPaymentStatus;
    TextView order_fee_type;
    TextView orderDoorFee;
    TextView tvOrderInsurance1;
    TextView includeDoctorNameTv;
    FrameLayout sixinFl;
    LinearLayout sixinLl;
    TextView sixinNumTv;


    TextView orderDetailStatus;

    LinearLayout ll_toubao;

    ImageView iv_order_toubao;

    ImageView physicalImg;

    RelativeLayout physicalRl;

    LinearLayout tv_share;

    @Bind(R.id.titlebar)
    Toolbar sharetoolbar;


    ImageView imgReward;
    private String userName;
    private String title;
    private String hospitalName;
    private String departmentName;
    private String m_userid;
    private String isFirstCallStr = "";
    String mfilepath = "";
    private String isPhoneVisible = "0";
    private String messageFlag = "";

    ImageView img_dail;

    ShareToWhereDialog sharetodialog;
    ShareDialog reddialog;
    private String headUrl;
    private RewardConfirmDialog rewardConfirmDialog;

    /**
     * Number of visits the server has recorded, from the size of getServiceRecord's list. The
     * confirm callback also raises it locally.
     */
    int serviceRecordCount = 0;
    boolean ifservice = false;

    //取消就诊
    private void showCancleDialog() {
        // The dialog is built from the tip and reason list of the last detail response. params[0]
        // from its callback is passed to getRegistrationCancel, with "0" as the third argument.
        MGCancleGuaHaoDialog cancleGuaHaoDialog = new MGCancleGuaHaoDialog(this, cancelTip, cancelReasonList, new IRespCallBack() {
            @Override
            public boolean callback(int action, Object... params) {
                //请求取消预约的网络请求
                bindObservable(mAppClient.getRegistrationCancel(orderid, userid, "0", (String) params[0]),
                        new Action1<Cancel>() {
                            @Override
                            public void call(Cancel cancel) {
                                // After a successful cancel the details are reloaded, so init
                                // redraws the screen for the new status, and the notice row is
                                // hidden.
                                if (cancel.getCode().equals("0000")) {
                                    getDetailInfo();
                                    showToast("该预约已取消");
                                    NoticeLl.setVisibility(View.GONE);
                                } else {
                                    showToast(cancel.getMessage());
                                }
                            }
                        }, new ErrorAction(mContext));

                // Returns false once the request has been started. The result arrives later in the
                // Action1 above.
                return false;
            }
        });
        cancleGuaHaoDialog.show();
    }

    /**
     * Loads the order and redraws everything that depends on it. Pull-to-refresh, cancel and
     * confirm successes, the countdown's end and some message events all call it.
     */
    private void getDetailInfo() {
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
                    @Override
                    public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                        // The refresh indicator is stopped before the code check, and again in the
                        // error action, so a pull never stays open whatever the outcome.
                        mPtrFrameLayout.refreshComplete();
                        if (makeAppointmentDetailData.getCode().equals("0000")) {
                            data = makeAppointmentDetailData.getData();
                            // The list is cleared before it is refilled, so repeated refreshes do
                            // not pile up reasons. If the response has no list, the previous
                            // reasons stay.
                            if (data.getCancelMessage() != null) {
                                cancelReasonList.clear();
                                cancelReasonList.addAll(data.getCancelMessage());
                            }
                            cancelTip = data.getCanceltips();

                            // These assignments must come before init() further down, because init
                            // reads morderstatus, payStatus, mroletype, mordertype, times,
                            // isPhoneVisible and messageFlag.
                            morderstatus = makeAppointmentDetailData.getData().getOrderStatus();
                            mroletype = makeAppointmentDetailData.getData().getRoleType();
                            mordertype = makeAppointmentDetailData.getData().getOrderType();
                            mprizeStatus = makeAppointmentDetailData.getData().getPrizeStatus();
                            mservermobile = makeAppointmentDetailData.getData().getServerUserMobile();
                            mobile = makeAppointmentDetailData.getData().getMobile();
                            subService = makeAppointmentDetailData.getData().getService();
                            money = makeAppointmentDetailData.getData().getOnlyPrice();

                            offerPrice = makeAppointmentDetailData.getData().getAddedServiceTotalPrice();

                            payStatus = makeAppointmentDetailData.getData().getPayStatus();
                            serverUserId = makeAppointmentDetailData.getData().getServerUserId();

                            price = makeAppointmentDetailData.getData().getPackagePrice();

                            isPhoneVisible = makeAppointmentDetailData.getData().getCommunicateFlag();
                            messageFlag = makeAppointmentDetailData.getData().getMessageFlag();

                            createTime = makeAppointmentDetailData.getData().getCreateTime();

                            voucher_sum = makeAppointmentDetailData.getData().getVoucher_sum();

                            discounts = makeAppointmentDetailData.getData().getReducePrice();
                            insuranceType = makeAppointmentDetailData.getData().getInsuranceType();
                            payPrice = makeAppointmentDetailData.getData().getPayPrice();
                            physicalStatus = makeAppointmentDetailData.getData().getPhysicalStatus();
                            examReportUrl = makeAppointmentDetailData.getData().getExamReportUrl();
                            isGo = makeAppointmentDetailData.getData().getIsGo();
                            shareServiceName=makeAppointmentDetailData.getData().getService();
                            tv_appointname.setText(makeAppointmentDetailData.getData().getService());
                            isFirstCallStr = makeAppointmentDetailData.getData().getIsFirstCall();

                            // The notice text is only replaced when the response supplies one, so
                            // an empty value keeps the earlier text.
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getGhHospitalRegFlow())) {
                                NoticeTv.setText(makeAppointmentDetailData.getData().getGhHospitalRegFlow());
                            }

                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getSubServiceCode()))
                                sub_serviceCode = makeAppointmentDetailData.getData().getSubServiceCode();
                            times = makeAppointmentDetailData.getData().getTimes();

                            // The insurance row shows only for insurance type "1" with insurance
                            // status "0" or "1". Any other combination, or a missing type, hides
                            // it.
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

                            // Builds the title line from the service name, the package price
                            // formatted by getKeeTwoDecimalplaces, and the per-visit unit "元/次".
                            tvOrderName.setText(subService + StringUtil.getKeeTwoDecimalplaces(price) + "元/次");

                            // Keeps the first ten characters, the yyyy-MM-dd part of createTime,
                            // so the time of day is not shown.
                            if (!TextUtils.isEmpty(createTime)) {
                                String time = createTime.substring(0, 10);
                                tvCreateTime.setText("发布时间 " + time);
                            }

                            // Removes every ".0" in the id before showing it, for ids that arrive
                            // as number text. For example "12345.0" is shown as "12345".
                            if (orderid.contains(".0")) {
                                tvOrderId.setText("预约号 " + orderid.replace(".0", ""));
                            } else {
                                tvOrderId.setText("预约号 " + orderid);
                            }
                            // init runs after the status fields are set but before the nurse
                            // fields below, so anything init reads must be assigned above this
                            // call.
                            init();
                            // Nurse name, hospital, phone and chat partner are filled only when
                            // the order has a server user id. Otherwise those fields keep their
                            // earlier values.
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserId()) && makeAppointmentDetailData.getData().getServerUserId().length() > 0) {
                                headUrl = makeAppointmentDetailData.getData().getServerUserHeadPicUrl();
                                includeDoctorNameTv.setText("护士姓名");
                                doctorDetailsTvName.setText(!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserName())
                                        ? makeAppointmentDetailData.getData().getServerUserName() : "");
                                userName = makeAppointmentDetailData.getData().getServerUserName();
                                title = makeAppointmentDetailData.getData().getServerUserProfessionName();

                                StringBuffer stringBuffer = new StringBuffer();
                                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHospital())) {
                                    stringBuffer.append(makeAppointmentDetailData.getData().getServerUserHospital());
                                    hospitalName = makeAppointmentDetailData.getData().getServerUserHospital();
                                }
                                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserDepartment())) {
                                    stringBuffer.append("/" + makeAppointmentDetailData.getData().getServerUserDepartment());
                                    departmentName = makeAppointmentDetailData.getData().getServerUserDepartment();
                                }

                                // The nurse's number is shown masked through getReplaceString. The
                                // unmasked number stays in mservermobile for the call helpers.
                                doctor_phone.setText(StringUtil.getReplaceString(makeAppointmentDetailData.getData().getServerUserMobile(), 2, 4));
                                m_userid = makeAppointmentDetailData.getData().getServerUserId();
                                // The unread count needs m_userid as the chat partner, so it is
                                // requested only after m_userid is set.
                                getUnReadSixinNum();
                            }

                            tv_service_fee.setText(!TextUtils.isEmpty(price) ? StringUtil.getKeeTwoDecimalplaces(price) + "元" : "");
                            // For unpaid orders ("-1") the coupon, discount and paid-amount rows
                            // are hidden. Only the add-on price row can still appear, when it is
                            // non-zero.
                            if (payStatus.equals("-1")) {
                                ll_coupons.setVisibility(View.GONE);
                                ll_vip_discounts.setVisibility(View.GONE);
                                ll_actually_amount.setVisibility(View.GONE);

                                // "元" is stripped before getPriceDisplayStr, so an add-on sent as
                                // "0元" counts as zero and its row stays hidden.
                                if (!TextUtils.isEmpty(offerPrice) && !"0".equals(StringUtil.getPriceDisplayStr(offerPrice.replace("元", "")))) {
                                    postPriceTv.setText(StringUtil.getKeeTwoDecimalplaces(offerPrice) + "元");
                                    postLl.setVisibility(View.VISIBLE);
                                } else {
                                    postLl.setVisibility(View.GONE);
                                }

                            } else {
                                // After payment the coupon and discount rows appear only for
                                // non-zero amounts, each shown with a leading minus sign.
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
                                if (!TextUtils.isEmpty(offerPrice) && !"0".equals(StringUtil.getPriceDisplayStr(offerPrice.replace("元", "")))) {
                                    postPriceTv.setText(StringUtil.getKeeTwoDecimalplaces(offerPrice) + "元");
                                    postLl.setVisibility(View.VISIBLE);
                                } else {
                                    postLl.setVisibility(View.GONE);
                                }
                            }

                            // Paid amount is the package price plus the non-zero add-on minus the
                            // non-zero voucher. For example price 100, add-on 20 and voucher 10
                            // give 110. It is computed only when the price is non-zero.
                            if (!TextUtils.isEmpty(price) && !"0".equals(StringUtil.getPriceDisplayStr(price.replace("元", "")))) {
                                float actuallAmount = Float.parseFloat(StringUtil.getPriceDisplayStr(price.replace("元", "")));

                                if (!TextUtils.isEmpty(offerPrice) && !"0".equals(StringUtil.getPriceDisplayStr(offerPrice.replace("元", "")))) {
                                    actuallAmount += Float.parseFloat(StringUtil.getPriceDisplayStr(offerPrice.replace("元", "")));
                                }

                                if (!TextUtils.isEmpty(voucher_sum) && !"0".equals(StringUtil.getPriceDisplayStr(voucher_sum.replace("元", "")))) {
                                    actuallAmount -= Float.parseFloat(StringUtil.getPriceDisplayStr(voucher_sum.replace("元", "")));
                                }

                                tv_actually_amount.setText(StringUtil.getKeeTwoDecimalplaces(actuallAmount + "") + "元");

                                // Statuses "3", "-1" and "7" are the ones init labels as
                                // cancelled, expired and manually cancelled. For these the amount
                                // row is hidden even though it was computed.
                                if (morderstatus.equals("3") || morderstatus.equals("-1") || morderstatus.equals("7")) {
                                    ll_actually_amount.setVisibility(View.GONE);
                                } else {
                                    ll_actually_amount.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ll_actually_amount.setVisibility(View.GONE);
                            }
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

                            StringBuffer stringBuffer = new StringBuffer();
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserSex())) {
                                if (makeAppointmentDetailData.getData().getUserSex().equals("0")) {
                                    stringBuffer.append("男");
                                } else if (makeAppointmentDetailData.getData().getUserSex().equals("1")) {
                                    stringBuffer.append("女");
                                }
                            }
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserAge())) {
                                stringBuffer.append("  " + makeAppointmentDetailData.getData().getUserAge() + "岁");
                            }

                            // The patient line appears only when a relationship is given. Sex "0"
                            // reads as male and any other value as female, followed by age and
                            // relationship.
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship())) {
                                String tips = makeAppointmentDetailData.getData().getPatientName() + "  " + (makeAppointmentDetailData.getData().getPatientSex().equals("0") ? "男" : "女")
                                        + "  " + makeAppointmentDetailData.getData().getPatientAge() + "岁" + "  "
                                        + makeAppointmentDetailData.getData().getRelationship();
                                tvUserOrderforwho.setText(tips);
                                ll_user_orderforwho.setVisibility(View.VISIBLE);
                            } else {
                                ll_user_orderforwho.setVisibility(View.GONE);
                            }

                            // The delivery block needs all three of name, mobile and address. If
                            // any one is empty the whole block is hidden, and the mobile is shown
                            // masked.
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getConsigneeName()) && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getConsigneeMobile()) && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getConsigneeAddress())) {
                                consigneeLl.setVisibility(View.VISIBLE);

                                consigneeNameTv.setText(makeAppointmentDetailData.getData().getConsigneeName() + "   " + StringUtil.getReplaceString(makeAppointmentDetailData.getData().getConsigneeMobile(), 2, 4));
                                consigneePlaceTv.setText(makeAppointmentDetailData.getData().getConsigneeAddress());

                            } else {
                                consigneeLl.setVisibility(View.GONE);
                            }

                            StringBuffer content = new StringBuffer();
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())) {
                                content.append(makeAppointmentDetailData.getData().getService());
                            }

                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService()))
                                content.append(makeAppointmentDetailData.getData().getService());
                            // The user's phone and address rows are only made visible here, never
                            // hidden. If a later response lacks them, the old values stay on
                            // screen.
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getMobile())) {
                                tvUserPhone.setText(StringUtil.getReplaceString(makeAppointmentDetailData.getData().getMobile(), 2, 4));
                                tvUserPhone.setVisibility(View.VISIBLE);
                            }

                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getAddress())) {
                                tvUserAddress.setText(makeAppointmentDetailData.getData().getAddress());
                                tvUserAddress.setVisibility(View.VISIBLE);
                            }

                            // Dropping the last three characters of "HH:mm:ss" leaves "HH:mm".
                            // Equal start and end show one date and time. The same day shows "date
                            // 09:00--11:00", and different days show "start date至end date".
                            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart()) && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd())) {
                                String timeStart = makeAppointmentDetailData.getData().getServiceTimeStart();
                                String timeEnd = makeAppointmentDetailData.getData().getServiceTimeEnd();
                                if (timeStart.equals(timeEnd)) {
                                    if (timeStart.contains(" ")) {
                                        String timearr[] = timeStart.split(" ");
                                        tvOrderContent.setText(timearr[0] + " " + timearr[1].substring(0, timearr[1].length() - 3));
                                    }
                                } else if (!timeStart.equals(timeEnd)) {
                                    String timearr[] = timeStart.split(" ");
                                    String timearr1[] = timeEnd.split(" ");
                                    if (timearr.length > 1 && timearr1.length > 1 && timearr[0].equals(timearr1[0])) {
                                        tvOrderContent.setText(timearr[0] + " " + timearr[1].substring(0, timearr[1].length() - 3) + "--" + (timearr1[1].substring(0, timearr1[1].length() - 3)));
                                    } else if (timearr.length > 1 && timearr1.length > 1 && !timearr[0].equals(timearr1[0])) {
                                        tvOrderContent.setText(timearr[0] + "至" + timearr1[0]);
                                    }
                                }
                            }

                            serviceCode = makeAppointmentDetailData.getData().getServiceCode();

                            // The physical status image appears only for order status "1" or "2",
                            // with one drawable for each value "0" to "3". Any other value hides
                            // the row.
                            if (!TextUtils.isEmpty(physicalStatus) && (data.getOrderStatus().equals("1") || data.getOrderStatus().equals("2"))) {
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
                            } else {
                                physicalRl.setVisibility(View.GONE);
                            }


                        } else {
                            // On a non-"0000" code only the server's message is shown. Every field
                            // and view keeps the previous response's values.
                            showToast(makeAppointmentDetailData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        mPtrFrameLayout.refreshComplete();
                    }
                }

        );
    }
    private static final String ORDER_DETAIL = "orderdetail";
    private static final String KEY_DETAIL = "detail";

    LinearLayout consigneeLl;

    /**
     * Rebuilds the clip list from scratch. Rows are numbered by array index, so empty entries
     * leave gaps: ["a", "", "c"] gives 语音1 and 语音3.
     */
    public void showVoiceView(final String[] voices) {
        ll_voicecontent.removeAllViews();
        View view1;
        for (int i = 0; i < voices.length; i++) {
            if (!TextUtils.isEmpty(voices[i])) {
                view1 = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
                TextView voice_left_tv = (TextView) view1.findViewById(R.id.voice_left_tv);
                TextView voice_length_tv = (TextView) view1.findViewById(R.id.voice_length_tv);
                TextView voice_num_tv = (TextView) view1.findViewById(R.id.voice_num_tv);
                TextView voice_right_delete_tv = (TextView) view1.findViewById(R.id.voice_right_delete_tv);
                voice_left_tv.setText("语音" + (i + 1));
                voice_num_tv.setVisibility(View.GONE);
                voice_right_delete_tv.setVisibility(View.GONE);
                // The loop index is copied to a final local because the anonymous listener can
                // only capture effectively final values. Each row then plays its own clip.
                final int finalI1 = i;
                voice_length_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(voices[finalI1]);

                    }
                });
                ll_voicecontent.addView(view1);
            }
        }
    }

    /**
     * Plays one clip from a URI or path string. It creates the shared player on first use and
     * reuses it for later clips until a lifecycle method releases it.
     */
    private void play(String path) {
        Uri myUri = Uri.parse(path);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (Build.VERSION.SDK_INT >= 19) {
                // Give the hidden SubtitleController a handler so MediaPlayer does not log errors on these API levels
                try {
                    Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
                    Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
                    Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");
                    Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

                    Constructor constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});

                    // The controller is built with this activity as Context and null for the time
                    // provider and listener. Only its handler field is needed.
                    Object subtitleInstance = constructor.newInstance(this, null, null);

                    Field f = cSubtitleController.getDeclaredField("mHandler");

                    // Accessibility is switched back off in finally, so the field's access flag is
                    // restored even when the set fails.
                    f.setAccessible(true);
                    try {
                        f.set(subtitleInstance, new Handler());
                    } catch (IllegalAccessException e) {
                    } finally {
                        f.setAccessible(false);
                    }

                    Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);

                    // A null anchor is passed. Any reflection failure is swallowed by the outer
                    // catch, and playback goes on without the hook.
                    setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
                } catch (Exception e) {
                }
            }
        }

        try {
            // reset() returns the reused player to the idle state; setDataSource would throw
            // IllegalStateException on a player that already has a source. prepareAsync() returns
            // at once, and the clip starts when it is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, myUri);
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

    /**
     * Declares no menu items of its own. The id read here does not affect the result, which comes
     * from the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The player is released when the screen stops, so audio ends when the user leaves. The next
     * tap on a clip creates a new player.
     */
    @Override
    protected void onStop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onFinish from calling getDetailInfo on a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Undoes the registration made in onCreate through initBroadcast. Without it the receiver
        // would outlive the activity.
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }

        super.onDestroy();
    }

    /**
     * Takes a new order id from the event, removes ".0", and writes the id back into the intent.
     * The next onResume reads "orderid" first and "orderId" after it, so an "orderId" extra on the
     * launching intent still wins.
     */
    public void onEventMainThread(MGOrderDetailEvent event) {
        orderid = event.getOrderId();
        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }
        getIntent().putExtra("orderid", orderid);

    }

    /**
     * Counts the recorded visits and prepares the visit buttons. init calls it for in-service
     * orders, and the confirm flow calls it to resync after failures.
     */
    public void getServiceRecord() {

        bindObservable(mAppClient.getServiceRecord(orderid),
                new Action1<NurseServiceRecordData>() {
                    @Override
                    public void call(NurseServiceRecordData mData) {
                        if ("0000".equals(mData.getCode())) {
                            // The list size is taken as the served count. For example 2 records
                            // give serviceRecordCount 2 and serviceNumber 3.
                            serviceRecordCount = mData.getList().size();
                            serviceNumber = serviceRecordCount + 1;
                            ll_left.setVisibility(View.GONE);
                            ll_center.setVisibility(View.GONE);
                            // For an in-service order the side slots are hidden and the right slot
                            // is visible, while the right button itself is given the process label
                            // and set to GONE.
                            if (morderstatus.equals("1")) {
                                ll_right.setVisibility(View.VISIBLE);
                                btn_right.setText("查看流程");
                                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                                btn_right.setTextColor(getResources().getColor(R.color.black_87));
                                btn_right.setVisibility(View.GONE);
                            }

                        }
                        // Runs even when the code is not "0000", in which case the previously held
                        // counts are shown.
                        tv_service_number.setText("已服务" + serviceRecordCount + "次");
                        // The final label is chosen when the planned total equals either counter.
                        // For example times 3 with 2 records gives serviceNumber 3, so the label
                        // becomes "确认已服务", enabled only when isGo is "1".
                        if (Integer.parseInt(times) == serviceNumber || Integer.parseInt(times) == serviceRecordCount) {
                            if (!TextUtils.isEmpty(isGo) && isGo.equals("1")) {
                                btn_confirm.setTextColor(getResources()
                                        .getColor(R.color.allcolor));
                                btn_confirm.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                                btn_confirm.setEnabled(true);
                            } else {
                                btn_confirm.setTextColor(getResources()
                                        .getColor(R.color.white));
                                btn_confirm.setBackgroundResource(R.drawable.grey_get_bg);
                                btn_confirm.setEnabled(false);
                            }
                            btn_confirm.setText("确认已服务");
                            // The confirm button is left GONE in both branches. Only its text,
                            // colour and enabled state are prepared here.
                            btn_confirm.setVisibility(View.GONE);
                        } else {
                            btn_confirm.setText("确认第" + serviceNumber + "次服务");
                            btn_confirm.setVisibility(View.GONE);
                        }
                    }
                }, new ErrorAction(TzGeneticOrderDetailsActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Bind(R.id.ll_actually_amount)
    LinearLayout ll_actually_amount;
    @Bind(R.id.iv_alarm)
    ImageView iv_alarm;
    @Bind(R.id.waitTips)
    TextView waitTips;
    @Bind(R.id.orderDetailWaittingforLl)
    LinearLayout orderDetailWaittingforLl;

    @Bind(R.id.ll_nurse_info)
    RelativeLayout ll_nurse_info;

    @Bind(R.id.ll_order_forwho)
    LinearLayout ll_user_orderforwho;

    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_release_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;

    @Bind(R.id.tv_appointname)
    TextView tv_appointname;

    @Bind(R.id.ll_coupons)
    LinearLayout ll_coupons;

    @Bind(R.id.ll_vip_discounts)
    LinearLayout ll_vip_discounts;

    @Bind(R.id.tv_remaint_time)
    TextView tv_remaint_time;

    @Bind(R.id.tv_service_number)
    TextView tv_service_number;
    @Bind(R.id.ll_remain_time)
    LinearLayout ll_remain_time;


    /**
     * Maps the order status to the status label, the waiting panel and the three-slot button
     * labels. It runs only from getDetailInfo, after the response fields are assigned.
     */
    public void init() {
        // invalidateOptionsMenu exists only from API 11, so the call is guarded by that version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.invalidateOptionsMenu();
        }
        NoticeLl.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderid)) {
            // A completed order ("2") shows the planned total as the served count without fetching
            // records. An in-service order ("1") fetches them, and other statuses hide the confirm
            // button.
            if ("2".equals(morderstatus)) {
                tv_service_number.setText("已服务" + times + "次");
            } else {
                if (morderstatus.equals("1")) {
                    getServiceRecord();
                } else {
                    btn_confirm.setVisibility(View.GONE);
                }
            }

        }

        // Calling the nurse is allowed only when the response's communicate flag is "1". Otherwise
        // the dial icon is hidden and the phone text is disabled.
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

        // Status "0" has two cases: unpaid ("-1"), which shows a countdown and a pay button, or
        // paid and waiting for a nurse to accept.
        if (morderstatus.equals("0")) {
            ll_nurse_info.setVisibility(View.GONE);
            if (payStatus.equals("-1")) {
                ll_remain_time.setVisibility(View.VISIBLE);
                // Starts the 30-minute payment countdown from the server's clock. hasGetTime keeps
                // later refreshes from restarting it.
                updateTimeClone();
                orderDetailStatus.setText("待付款");
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                iv_alarm.setImageResource(R.drawable.order_detail_success);
                // The second text is a tail of the first, which showDiffSizeString renders at size
                // 13 in the given grey, so the deadline line looks secondary.
                waitTips.setText(StringUtil.showDiffSizeString(
                        "预约已提交，请尽快支付\n请在30分钟内完成付款过期将自动取消",
                        "请在30分钟内完成付款过期将自动取消", "#89000000", 13));
                ll_left.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                // Labels are set even on buttons made GONE, because the click handlers decide by
                // label and the text must match if a button is shown.
                btn_left.setText("人工取消");
                btn_left.setVisibility(View.GONE);

                btn_center.setText("查看流程");
                btn_center.setVisibility(View.GONE);
                btn_right.setText("去支付");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);
            } else {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("正在等待护士接单... ...");
                // The waiting text depends on the role: "012" and "099" each get their own
                // wording, and every other role keeps the nurse wording.
                if (mroletype.equals("012")) {
                    waitTips.setText("正在等待营养师接单... ...");
                } else if (mroletype.equals("099")) {
                    waitTips.setText("正在等待接单... ...");
                }
                // Order type "1" reads as waiting for acceptance. Every other type reads as
                // waiting for confirmation.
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
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setText("查看流程");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_right.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.GONE);
            }

            rl_service_number.setVisibility(View.GONE);
        } else if (morderstatus.equals("3")) {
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
            btn_confirm.setVisibility(View.GONE);
            btn_right.setText("查看流程");
            btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
            btn_right.setTextColor(getResources().getColor(R.color.black_87));
            btn_right.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);


            ll_toubao.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);
        } else if (morderstatus.equals("2")) {
            orderDetailWaittingforLl.setVisibility(View.GONE);
            // A completed order with prize status "0" shows the report button once physicalStatus
            // is set. A physicalStatus of "3" shows "查看报告", and any other value shows "检测中".
            if (!TextUtils.isEmpty(mprizeStatus) && mprizeStatus.equals("0")) {
                // The nurse panel stays hidden for role types "012" and "099" and shows for every
                // other role.
                ll_nurse_info.setVisibility(mroletype.equals("012") || mroletype.equals("099") ? View.GONE : View.VISIBLE);
                orderDetailStatus.setText("已服务");
                ll_left.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);

                btn_left.setText("查看流程");
                btn_left.setVisibility(View.GONE);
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
                ll_nurse_info.setVisibility(mroletype.equals("012") || mroletype.equals("099") ? View.GONE : View.VISIBLE);
                orderDetailStatus.setText("已服务");
                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);

                btn_center.setText("查看流程");
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));
                btn_center.setVisibility(View.GONE);
                btn_right.setText("再次预约");
                btn_right.setVisibility(View.GONE);
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                rl_service_number.setVisibility(View.GONE);
            }
        } else if (morderstatus.equals("1")) {
            morderStatus_bl=true;
            orderDetailWaittingforLl.setVisibility(View.GONE);
            ll_nurse_info.setVisibility(mroletype.equals("012") || mroletype.equals("099") ? View.GONE : View.VISIBLE);
            orderDetailStatus.setText("待服务");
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

            btn_right.setText("查看流程");
            btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
            btn_right.setTextColor(getResources().getColor(R.color.black_87));
            btn_right.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);

            ll_toubao.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);
        } else if (morderstatus.equals("7")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            NoticeLl.setVisibility(View.GONE);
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
            btn_right.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);
            ll_toubao.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);
        }
        // The countdown area belongs only to status "0", so every other status hides it even if an
        // earlier run showed it.
        if (!morderstatus.equals("0")) {
            ll_remain_time.setVisibility(View.GONE);
        }

        // Role "001" relabels the fee row as a service fee and hides the reward icon whatever the
        // status.
        if (mroletype.equals("001")) {
            if (morderstatus.equals("1") || morderstatus.equals("2")) {
                imgReward.setVisibility(View.GONE);
            } else {
                imgReward.setVisibility(View.GONE);
            }
            order_fee_type.setText("服务费");
        }

        // The colour is chosen from the label just set. Labels in this list get the highlight
        // colour, and every other label gets grey.
        String orderStatus = orderDetailStatus.getText().toString();
        if (orderStatus.equals("待付款") || orderStatus.equals("待评估") ||
                orderStatus.equals("待服务") || orderStatus.equals("退款中")
                || orderStatus.equals("陪诊中")
                || orderStatus.equals("待接单")
                || orderStatus.equals("待确认")) {
            orderDetailStatus.setTextColor(mContext.getResources().getColor(R.color.otderlist_status_fc8224));
        } else {
            orderDetailStatus.setTextColor(mContext.getResources().getColor(R.color.text_153));
        }

    }

    private String cancelTip = "";
    LinearLayout ll_voicecontent;


    /**
     * Cancel reasons from the last detail response, shown by showCancleDialog. getDetailInfo
     * clears and refills the list.
     */
    private List<MGNoSortHashTable> cancelReasonList = new ArrayList<>();
    private String cancelReasonId = "";
    boolean createdialog = false;

    /**
     * Each resume reloads the order, so returning from payment, evaluation or chat shows the
     * current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }
        // If both extras are present, "orderId" wins because it is read second.
        if (getIntent().hasExtra("orderId")) {
            orderid = getIntent().getStringExtra("orderId");
        }
        // Every ".0" is removed here too, so requests never carry the number-text form of the id.
        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }
        if (getIntent().hasExtra("fromorderpayment"))
            mfrom = getIntent().getStringExtra("fromorderpayment");

        getDetailInfo();

        // The pull handler is installed after the first load is requested. Both paths end in
        // getDetailInfo.
        doRefresh();
        initListener();

        // A clip still playing from before is released here, so stale audio does not continue into
        // the resumed screen.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The flag is written by the share broadcast receiver and persisted through CaiboSetting.
        // Only when it is true is the share id fetched.
        createdialog = CaiboSetting.getBooleanAttr(this, "iscreatesharedialog", false);
        if (createdialog) {
            getshareId();
        }
    }

    /*
    * 服务记录
    * */
    void goToServiceRecord() {
        // Passes the planned total, order id and role code, plus the same nurse "friendInfo"
        // bundle the evaluation screen receives.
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
        bundle.putString("experience", experience);
        bundle.putString("nativePlace", nativePlace);
        intent.putExtra("friendInfo", bundle);
        startActivity(intent);
    }

    /**
     * Payment is started through TzOrderPaymentActivity's factory intent with the amount, order,
     * role and both service codes, plus "1" and false.
     */
    private void goToPay(String money) {
        startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(this, money, orderid, mroletype, serviceCode, sub_serviceCode, "1", false));
    }

    /**
     * Stores the dialog in a field before showing it, because the reward callback reads its input
     * and reward() dismisses it.
     */
    public void showRewardDialog(IRespCallBack iRespCallBack) {
        rewardConfirmDialog = new RewardConfirmDialog(this, iRespCallBack, "");
        rewardConfirmDialog.show();
    }

    /**
     * Sends the reward to the order's server user. The progress dialog is closed on success, on an
     * error code and on a network error alike.
     */
    private void reward(final String money) {
        rewardConfirmDialog.dismiss();
        showDialog("请稍后");

        String userId2 = CaiboApp.getInstance().getCurrentAccount().userId;
        bindObservable(mAppClient.giveReward(orderid, userId2, serverUserId, money, "1"),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        closeDialog();
                        if (baseData != null) {
                            // On success the amount is returned to the caller under "reward", with
                            // REQ_REWARD as the result code, and the screen finishes.
                            if (baseData.getCode().equals("0000")) {
                                showToast("打赏成功");
                                Intent intent = new Intent();
                                intent.putExtra("reward", money);
                                setResult(REQ_REWARD, intent);
                                finish();
                            } else if (baseData.getCode().equals("0805")) {
                                showChargeDialog();
                            } else {
                                showToast(baseData.getMessage());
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
     * Offers a top-up screen for the same order when the balance is too low for the reward.
     */
    private void showChargeDialog() {
        new PaymentDialog(this, (byte) 1, "余额不足，请先充值", false, false)
                .setConfirmBtn("充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TzGeneticOrderDetailsActivity.this, ChargeActivity.class);
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Used as the result code, not a request code, when a reward succeeds.
     */
    private static int REQ_REWARD = 102;

    /**
     * Type 1 confirms that the service is finished through getDoor. Any other type asks for manual
     * cancellation through getCancel. Both reload the details on "0000".
     */
    private void showTipDialog(int iType) {
        String resultStr;
        if (iType == 1) {
            resultStr = getResources().getString(R.string.confirm_order_tip_medically);
        } else {
            resultStr = "您确定人工取消吗？";
        }
        if (iType == 1) {
            new AlertDialog.Builder(TzGeneticOrderDetailsActivity.this).setTitle("").setMessage(resultStr)
                    .setPositiveButton(R.string.common_confirm,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    bindObservable(mAppClient.getDoor(orderid, userid),
                                            new Action1<Door>() {
                                                @Override
                                                public void call(Door cancel) {
                                                    if (cancel.getCode().equals("0000")) {
                                                        getDetailInfo();
                                                    } else {
                                                        showToast(cancel.getMessage());
                                                    }
                                                }
                                            }, new ErrorAction(TzGeneticOrderDetailsActivity.this));
                                }

                            }).setNegativeButton(R.string.common_cancle, null).show();
        } else {
            // In the cancel variant the confirming "确定取消" is the negative button and "我再想想" is the
            // positive one that only closes the dialog.
            new AlertDialog.Builder(TzGeneticOrderDetailsActivity.this).setTitle("").setMessage(resultStr)
                    .setNegativeButton("确定取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    bindObservable(mAppClient.getCancel(orderid, userid, "0"),
                                            new Action1<Cancel>() {
                                                @Override
                                                public void call(Cancel cancel) {
                                                    if (cancel.getCode().equals("0000")) {
                                                        getDetailInfo();
                                                        showToast("该预约已取消");
                                                    } else {
                                                        showToast(cancel.getMessage());
                                                    }
                                                }
                                            }, new ErrorAction(TzGeneticOrderDetailsActivity.this));
                                }

                            }).setPositiveButton("我再想想", null).show();
        }

    }


    /**
     * Installs the pull-to-refresh handler. A pull starts only when the content is already
     * scrolled to the top, and every pull calls getDetailInfo, which ends the refresh itself.
     */
    private void doRefresh() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {

                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDetailInfo();
            }
        });
    }

    BroadcastReceiver mWeixinShareBroadcast;

    /**
     * Action -1 from the share dialog plays its slide-down animation. Dismissal is delayed 500 ms
     * so the animation can finish.
     */
    void clickShare() {

        ShowShareToWhereDialog(new IRespCallBack() {
            @Override
            public boolean callback(int action, Object... params) {
                if (action == -1) {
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
        }, TzGeneticOrderDetailsActivity.this);

    }

    public void ShowShareToWhereDialog(IRespCallBack iRespCallBack, Activity activity) {
        getShareContent(iRespCallBack, activity);
    }

    /**
     * Builds and shows the share dialog 100 ms later on the share title's message queue. It needs
     * mTencent and mListener from initListener, so sharing depends on onResume having run.
     */
    public void getShareContent(final IRespCallBack iRespCallBack, final Activity activity) {

        heights = 0;
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                //分享弹框
                sharetodialog = new ShareToWhereDialog(TzGeneticOrderDetailsActivity.this, activity, iRespCallBack, mfilepath, mListener, mTencent,shareServiceName);
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = sharetodialog.getWindow().getAttributes();
                // The dialog window is stretched to the full display width before it is shown.
                lp.width = display.getWidth(); // 设置宽度
                sharetodialog.getWindow().setAttributes(lp);
                sharetodialog.show();

            }
        }, 100);

    }

    /**
     * Stores the share voucher id only when the code is "0000" and the id is non-empty. A network
     * error clears it.
     */
    private void getshareId() {
        bindObservable(mAppClient.getShareVoucherId(orderid), new Action1<ShareVoucherData>() {
            @Override
            public void call(ShareVoucherData shareVoucherData) {
                if (shareVoucherData.getCode().equals("0000") && !StringUtil.checkNull(shareVoucherData.getData().getId())) {
                    mshareid = shareVoucherData.getData().getId();
                    if (createdialog) {
                        StringUtil.checkNull(mshareid);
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
     * Requests a voucher tied to the share id and order. A voucher flag of "1" opens the red
     * packet dialog with "10" and the voucher's end date.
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
                } else {
                    showToast(createVoucherData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
            }
        });
    }

    /**
     * Listens for the share-result action. A true "key_weixinshare" extra persists the
     * "iscreatesharedialog" flag that onResume checks.
     */
    public void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");

        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    boolean weixinShare = intent.getBooleanExtra("key_weixinshare", false);
                    if (weixinShare) {
                        //微信分享回调后保存一个值
                        CaiboSetting.setBooleanAttr(TzGeneticOrderDetailsActivity.this, "iscreatesharedialog", true);
                    }

                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, filter);
    }

    /**
     * Creates the SDK instance and the listener used by sharing and by onActivityResult. It runs
     * on every resume, replacing the previous pair.
     */
    public void initListener() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();
    }

    /**
     * Only forwards results to the Tencent SDK with the current listener, so share results reach
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);

    }

    /**
     * Back goes through jumpToHome like the toolbar arrow before the default handling runs.
     */
    @Override
    public void onBackPressed() {
        jumpToHome();
        super.onBackPressed();

    }

    /**
     * An order opened from payment ("1") returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Any
     * other origin just closes this screen.
     */
    private void jumpToHome() {
        if (!StringUtil.checkNull(mfrom) && mfrom.equals("1")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Replaces any running countdown with one of remainSeconds, ticking each second. At most 1800
     * seconds reach here, so the millisecond product fits in an int.
     */
    private void startCountDown(int remainSeconds) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(remainSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick shows the time left only while the order is still unpaid. Otherwise the
                // timer cancels itself and hides the label. For example 754000 ms left gives 754
                // s, shown as "12:34".
                if (morderstatus.equals("0") && payStatus.equals("-1")) {
                    tv_remaint_time.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    int remainTime = (int) millisUntilFinished / 1000;
                    date.setMinutes(remainTime / 60);
                    date.setSeconds(remainTime % 60);
                    tv_remaint_time.setText(TIME_FORMAT.format(date));
                } else {
                    if (timer != null) timer.cancel();
                    tv_remaint_time.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {
                // When the window runs out the details are reloaded, so the screen picks up the
                // status the server assigns.
                getDetailInfo();
            }
        };
        timer.start();
    }

    /**
     * Uses the server's current time, not the device clock, to see how much of the 30 minutes is
     * left. Only the first response is used, guarded by hasGetTime.
     */
    private void updateTimeClone() {
        bindObservable(mAppClient.getPriceNumberByOrderId(userid, orderid), new Action1<OfferPriceNumber>() {
            @Override
            public void call(OfferPriceNumber offerPriceNumber) {
                if (!hasGetTime) {
                    hasGetTime = true;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date startTime = simpleDateFormat.parse(createTime);
                        Date endTime = simpleDateFormat.parse(offerPriceNumber.getCurTime());
                        // Elapsed seconds from creation to the server time. For example 600
                        // seconds starts a 1200-second countdown (20:00), and more than 1800 hides
                        // the row.
                        long diff = (endTime.getTime() - startTime.getTime()) / 1000;
                        if (diff <= 30 * 60) {
                            startCountDown((int) (30 * 60 - diff));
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
     * Fetches the unread chat count for this order between the current user and the nurse. The
     * badge shows the server's text when it parses above zero and is hidden otherwise.
     */
    public void getUnReadSixinNum() {
        bindObservable(mAppClient.selectOrderResource(getUserId_2(), m_userid, orderid), new Action1<UnReadMsgNumData>() {
            @Override
            public void call(UnReadMsgNumData unReadMsgNumData) {
                if (unReadMsgNumData.getCode().equals("0000")) {

                    if (!TextUtils.isEmpty(unReadMsgNumData.getData()) && Float.parseFloat(unReadMsgNumData.getData()) > 0) {
                        sixinNumTv.setText("" + unReadMsgNumData.getData());
                        sixinNumTv.setVisibility(View.VISIBLE);
                    } else {
                        sixinNumTv.setVisibility(View.GONE);
                    }
                }
            }
        }, new ErrorAction(this));
    }

    /**
     * The event's message number chooses the work: 999 or 666 reload the whole order, and any
     * other value only refreshes the unread badge.
     */
    public void onEventMainThread(UpdateMessageEvent event) {
        int userRole = event.getMsgsNum();
        if (!(userRole == 999 || userRole == 666)) {
            getUnReadSixinNum();
        } else {
            getDetailInfo();

        }
    }
}
