/*
 * Shows one overseas-medical order and lets the user pay, cancel, confirm service, rate, tip the
 * provider, play voice notes, view pictures and share. Each onResume reloads the order with
 * getDetailInfo, which copies the response into string fields, fills the views and then calls
 * init. init chooses the status label and which buttons show from morderstatus, mordertype,
 * payStatus and mprizeStatus. The confirm and pay buttons act on whatever label init gave them, so
 * that label is the state their handlers read. Cancel and confirm-served go through showTipDialog,
 * and an edited added-service list comes back in onActivityResult to be posted and reloaded. A
 * share broadcast sets a stored flag that the next onResume turns into a share-id request.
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
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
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

import butterknife.ButterKnife;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.dialog.RewardConfirmDialog;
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
import java.util.ArrayList;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 海外就医订单详情
 */

public class OverseasMedicalOrderDetailActivity extends BaseActivity {
    /**
     * The view fields are package-private so the ViewBinder in the same package can assign them;
     * they are null after unbind, and each holds one bound layout view.
     */
    LinearLayout orderDetailWaittingforLl;
    TextView waitTips;
    TextView tvCreateTime;
    TextView tvOrderId;
    TextView tvPatientName;
    TextView tv_user_name;
    TextView tv_user_phone;
    TextView tv_orderforwho;
    RelativeLayout rl_service_number;
    TextView tv_service_price;
    ImageView imgReward;
    TextView tv_package_price;
    TextView orderDoorFee;
    TextView orderPaymentStatus;
    TextView orderDetailStatus;
    LinearLayout order_Checkinfo_ll;
    ImageView img_one;
    ImageView img_two;
    ImageView img_three;
    ImageView img_four;

    FrameLayout img_one_fl;
    FrameLayout img_two_fl;
    FrameLayout img_three_fl;
    FrameLayout img_four_fl;

    Button orderDetailConfirmBtn;
    Button orderDetailComplainBtn;
    Button orderDetailCancleBtnnew;
    TextView orderDetailCancleBtn;
    TextView order_fee_type;
    LinearLayout ll_voicecontent;
    RelativeLayout rl_foreign_experts;
    TextView doctorDetailsTvName;
    TextView doctor_phone;

    ImageView iv_msg;
    ImageView iv_phone;
    TextView tv_overseas_medical_type;
    LinearLayout ll_other_service;
    ImageView iv_other_service;

    TextView descTv;
    //分享
    LinearLayout tv_share;
    LinearLayout share_title_ll;
    Toolbar sharetoolbar;
    RelativeLayout share_bottom_ll;
    LinearLayout share_qrcode_ll;

    private static final String KEY_DETAIL = "detail";
    private static final String ORDER_DETAIL = "orderdetail";
    /**
     * onActivityResult treats a result carrying this request code and RESULT_OK as the user's
     * edited list of added services.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * This value is passed as the result code, not a request code, in setResult after a tip
     * succeeds, with the tip amount in the reward extra.
     */
    private static int REQ_REWARD = 102;

    /**
     * Holds the added services on the order as of the last successful detail load. It is cleared
     * and refilled on every response, drives the rows in ll_other_service, and is the baseline
     * onActivityResult compares against.
     */
    ArrayList<MakeAppointmentDetailData.DataEntity.AddedDataEntity> addedServiceList = new ArrayList<>();
    /**
     * Holds the selection returned in onActivityResult; getAddedService builds the update strings
     * and totals from it.
     */
    ArrayList<FrjyAddedServiceData.DataEntity> reAddedServiceList = new ArrayList<>();
    private String serviceCode = "";
    private String price = "";
    /**
     * otherServicePrice is server text such as "0元". An empty value or exactly "0元" hides the
     * added-service row and makes goToServiceRecord do nothing.
     */
    private String otherServicePrice = "";//增值服务的价格
    private String addedServiceItem = "";
    private String addedServicePrice = "";
    /**
     * allPrice is the formatted sum of added prices and the package price, computed by
     * getAddedService and sent by changeAddedService.
     */
    private String allPrice = "";
    /**
     * The package price may end in 元; getAddedService strips that suffix before parsing the
     * number.
     */
    private String packagePrice = "";
    /**
     * addedService holds id_price pairs joined by semicolons, and addedPrice holds their
     * two-decimal total; both are rebuilt from scratch on every getAddedService call.
     */
    private String addedService = "";
    private String addedPrice = "";

    /**
     * data is the payload of the last successful detail response, read for relationship, patient
     * and user fields.
     */
    MakeAppointmentDetailData.DataEntity data;
    private String subServiceName = "";
    private String times = "";
    /**
     * A value of "1" shows the phone icon and enables doctor_phone; any other value hides the icon
     * and disables the field.
     */
    private String isPhoneVisible = "0";
    /**
     * A value of "1" shows the message icon; any other value hides it.
     */
    private String messageFlag = "";
    /**
     * The player is created lazily in play and shared by every voice row; it is released in onStop
     * when playing, on every onResume when playing, and in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * orderid comes from the orderid extra, with any ".0" removed in onCreate. It identifies the
     * order in every server call this screen makes.
     */
    private String orderid = "";
    /**
     * This status code selects init's branch: "0", "1", "2", "3", "-1" or "7". Any other value
     * leaves only init's defaults applied.
     */
    private String morderstatus = "";
    private String mroletype = "";
    private String mordertype = "";
    private String m_userid = "";
    private String headUrl = "", userName = "";
    private String hospitalName = "";
    private String departmentName = "";
    private String title = "";
    private String userid = "";
    /**
     * A non-empty value other than "0" hides the confirm button; "0" or an empty value shows it
     * labelled 评价.
     */
    private String mprizeStatus = "";
    private String mservermobile = "";
    /**
     * money is the amount handed to the payment screen by clickGotoPay.
     */
    private String money = "";
    private boolean isRemake = false;
    private String payStatus = "";
    private String subService = "";
    private String mshareid = "";
    private String experience = "";
    private String nativePlace = "";
    private String subserviceCode = "";
    /**
     * A value of "1", taken from the formappoint extra, makes back navigation open MainActivity
     * instead of just finishing.
     */
    private String mfrom = "";
    private String isFirstCallStr = "";
    private boolean morderStatus_bl = false;

    protected Context mContext;
    /**
     * serverUserId is the provider id from the detail response; reward sends the tip to this user.
     */
    private String serverUserId;
    private RewardConfirmDialog rewardConfirmDialog;
    ShareDialog reddialog;
    /**
     * createdialog is refreshed from the iscreatesharedialog setting on each onResume; when it is
     * true, getshareId runs.
     */
    boolean createdialog = false;
    String mfilepath = "";
    /**
     * mListener and mTencent are recreated on every resume by initListener; the share dialog
     * receives both, and onActivityResult forwards QQ results to mListener.
     */
    public BaseUiListener mListener;
    Tencent mTencent;
    ShareToWhereDialog sharetodialog;
    /**
     * The receiver is kept so initBroadcast can unregister the previous one before registering
     * again, and so onDestroy can unregister it.
     */
    BroadcastReceiver mWeixinShareBroadcast;
    /**
     * mobile is the orderer's mobile from the response, passed with the provider mobile to
     * showDailDialog.
     */
    private String mobile;
    int heights;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
     * call.
     */
    void clickServicedail() {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Routes to the cancel path of showTipDialog, where the confirmation text depends on whether
     * the status is "1".
     */
    void clickCancleOrder() {
        showTipDialog(0);
    }

    /**
     * The action is chosen from the label init set. 确认已服务 (status "1") asks for confirmation and
     * then calls the server; 评价 opens the evaluation screen directly; any other label, such as
     * 重新预约, does nothing.
     */
    void clickConfirmBtn() {
        String s = orderDetailConfirmBtn.getText().toString();
        if (s.equals("确认已服务")) {
            doRefresh();
            showTipDialog(1);
        } else if (s.equals("评价")) {
            // The evaluation screen receives the order and provider fields in one bundle under
            // friendInfo. type "1" is fixed for this screen.
            Intent mIntent = new Intent(this, EvaluationActivity.class);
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
            mIntent.putExtra("friendInfo", mBundle);
            startActivity(mIntent);
        }
    }

    /**
     * init labels this button 去支付 only in status "0", and shows it only when payStatus is "-1"; a
     * click under any other label is ignored.
     */
    void clickGotoPay() {
        if (orderDetailComplainBtn.getText().toString().equals("去支付")) {
            //去支付
            goToPay(money);
        }
    }

    /**
     * showDailDialog receives both the orderer's and the provider's mobile together with the order
     * id and the first-call flag from the response.
     */
    void clickHotLine() {//联系电话
        showDailDialog(mobile, mservermobile, orderid, isFirstCallStr);
    }

    /**
     * Concatenating with "" turns a null m_userid into the text "null" instead of passing null. A
     * success response only closes the loading dialog; failures go to ErrorAction.
     */
    void clickForeignExpertsMsg() {
        bindObservable(mAppClient.getDoctorInfo(userid, m_userid + ""), new Action1<DoctorHomePageData>() {
            @Override
            public void call(DoctorHomePageData DoctorHomePageData) {
                closeDialog();
            }
        }, new ErrorAction(this));
    }

    /**
     * Toggles the added-service rows and flips the arrow icon to match: up when the rows are
     * shown, down when they are hidden. An empty price or "0元" means there is nothing to show, so
     * the click is ignored.
     */
    void goToServiceRecord() {
        if (TextUtils.isEmpty(otherServicePrice) || otherServicePrice.equals("0元")) {
        } else {
            if (ll_other_service.getVisibility() == View.GONE) {
                ll_other_service.setVisibility(View.VISIBLE);
                iv_other_service.setImageResource(R.drawable.my_account_uparrow_img);
            } else {
                ll_other_service.setVisibility(View.GONE);
                iv_other_service.setImageResource(R.drawable.my_account_downarrow_img);
            }
        }
    }

    /**
     * onCreate only binds views and reads the intent. The order itself is loaded in onResume, so
     * it reloads every time the screen comes back into view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_overseas_medical);

        // Binding must come after setContentView because the finder looks the ids up in the
        // activity's content.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }

        if (getIntent().hasExtra("formappoint")) {
            mfrom = getIntent().getStringExtra("formappoint");
        }

        // For example "1203.0" becomes "1203"; replace removes every occurrence of ".0", not only
        // a trailing one.
        if (orderid.contains(".0")) {
            orderid = orderid.replace(".0", "");
        }

        // This is the logged-in account's id, used as the acting user in the cancel, confirm and
        // doctor-info calls.
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // The tip dialog callback reads the amount only for code 0. Values below 1 or above 200
        // are refused with a toast, while 1 and 200 themselves pass; for example "0.5" and
        // "200.01" are refused and "1" is sent. The callback returns true on every path.
        imgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog(new IRespCallBack() {
                    @Override
                    public boolean callback(int code, Object... args) {
                        if (code == 0) {
                            String amount = rewardConfirmDialog.mEdittext.getText().toString();
                            if (!StringUtil.checkNull(amount)) {
                                Double moneyRward = Double.parseDouble(amount);
                                if (moneyRward != null && (moneyRward < 1)) {
                                    showToast("请输入大于1元小于200元的金额");
                                    return true;
                                }
                                if (moneyRward != null && (moneyRward > 200)) {
                                    showToast("请输入大于1元小于200元的金额");
                                    return true;
                                }
                                reward(amount);
                            } else {
                                showToast("请输入打赏金额");
                            }
                        }
                        return true;
                    }
                });
            }
        });
        // The toolbar's navigation arrow follows the same route as the hardware back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumoToHome();
            }
        });
    }

    /**
     * When the screen was opened with formappoint "1", FLAG_ACTIVITY_CLEAR_TOP clears any
     * activities above an existing MainActivity in the task before it is shown. The screen
     * finishes in both cases.
     */
    private void jumoToHome() {
        if (!StringUtil.checkNull(mfrom) && mfrom.equals("1")) {
            //返回首页
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The back key is routed through jumoToHome so back behaves the same as the toolbar arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumoToHome();
        }
        return false;
    }

    /**
     * Rebuilds the status label and button states from the current string fields, so it must run
     * after getDetailInfo has assigned them. The prize-status defaults are set first and the
     * status branches then override them. For example, status "1" with prizeStatus "0" leaves the
     * confirm button visible with its label changed to 确认已服务.
     */
    public void init() {
        invalidateOptionsMenu();
        if (!TextUtils.isEmpty(mprizeStatus) && !mprizeStatus.equals("0")) {
            orderDetailConfirmBtn.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
        } else {
            orderDetailConfirmBtn.setVisibility(View.VISIBLE);
            orderDetailConfirmBtn.setText("评价");
        }
        // The pay and new-cancel buttons start hidden; only the status "0" branch can show them
        // again.
        orderDetailComplainBtn.setVisibility(View.GONE);
        orderDetailCancleBtnnew.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(isPhoneVisible) && isPhoneVisible.equals("1")) {
            iv_phone.setVisibility(View.VISIBLE);
            doctor_phone.setEnabled(true);
        } else {
            iv_phone.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
        }

        if (!TextUtils.isEmpty(messageFlag) && messageFlag.equals("1")) {
            iv_msg.setVisibility(View.VISIBLE);
        } else {
            iv_msg.setVisibility(View.GONE);
        }

        // Status "0" with order type "1" and payStatus "-1" reads 待付款 and shows both pay and
        // cancel. With order type "1" and any other payStatus it shows the waiting banner with 待接单
        // and hides those buttons. Order type "0" reads 待确认.
        if (morderstatus.equals("0")) {
            if (mordertype.equals("1")) {
                if (payStatus.equals("-1")) {
                    orderDetailStatus.setText("待付款");
                    orderDetailWaittingforLl.setVisibility(View.GONE);
                } else {
                    orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                    waitTips.setText("正在等待驻外专家接单... ...");
                    orderDetailStatus.setText("待接单");
                }
            } else if (mordertype.equals("0")) {
                orderDetailStatus.setText("待确认");
            }
            orderDetailCancleBtn.setVisibility(View.GONE);
            // INVISIBLE hides the confirm button but keeps its space, unlike GONE.
            orderDetailConfirmBtn.setVisibility(View.INVISIBLE);
            orderDetailComplainBtn.setVisibility(View.VISIBLE);
            if (payStatus.equals("-1")) {
                orderDetailComplainBtn.setText("去支付");
                orderDetailComplainBtn.setVisibility(View.VISIBLE);
                orderDetailCancleBtnnew.setVisibility(View.VISIBLE);
            } else {
                orderDetailComplainBtn.setText("去支付");
                orderDetailComplainBtn.setVisibility(View.GONE);
                orderDetailCancleBtnnew.setVisibility(View.GONE);
            }
            // This check repeats in the branches below: the service row appears only for 赴日就医 with
            // a non-zero added price. It overrides the visibility getDetailInfo set just before
            // init was called.
            if ("赴日就医".equals(subServiceName)) {
                if ("0元".equals(otherServicePrice) || TextUtils.isEmpty(otherServicePrice)) {
                    rl_service_number.setVisibility(View.GONE);
                } else {
                    rl_service_number.setVisibility(View.VISIBLE);
                }
            } else {
                rl_service_number.setVisibility(View.GONE);
            }
            rl_foreign_experts.setVisibility(View.GONE);
        } else if (morderstatus.equals("3")) {//已取消
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            waitTips.setText("该订单已取消");
            orderDetailStatus.setText("已取消");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailComplainBtn.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
            if ("赴日就医".equals(subServiceName)) {
                if ("0元".equals(otherServicePrice) || TextUtils.isEmpty(otherServicePrice)) {
                    rl_service_number.setVisibility(View.GONE);
                } else {
                    rl_service_number.setVisibility(View.VISIBLE);
                }
            } else {
                rl_service_number.setVisibility(View.GONE);
            }
            orderDetailCancleBtn.setVisibility(View.GONE);
            rl_foreign_experts.setVisibility(View.GONE);

        } else if (morderstatus.equals("2")) {//已服务
            orderDetailWaittingforLl.setVisibility(View.GONE);
            orderDetailStatus.setText("已服务");
            orderDetailComplainBtn.setVisibility(View.GONE);
            iv_other_service.setImageResource(R.drawable.my_account_downarrow_img);
            if ("赴日就医".equals(subServiceName)) {
                if ("0元".equals(otherServicePrice) || TextUtils.isEmpty(otherServicePrice)) {
                    rl_service_number.setVisibility(View.GONE);
                } else {
                    rl_service_number.setVisibility(View.VISIBLE);
                }
            } else {
                rl_service_number.setVisibility(View.GONE);
            }
            orderDetailCancleBtn.setVisibility(View.GONE);
            rl_foreign_experts.setVisibility(View.VISIBLE);
        } else if (morderstatus.equals("1")) {//待服务
            morderStatus_bl = true;
            orderDetailWaittingforLl.setVisibility(View.GONE);
            orderDetailStatus.setText("待服务");
            orderDetailConfirmBtn.setText("确认已服务");
            orderDetailComplainBtn.setText("");
            orderDetailComplainBtn.setVisibility(View.GONE);
            iv_other_service.setImageResource(R.drawable.my_account_downarrow_img);
            doctor_phone.setEnabled(true);
            if ("赴日就医".equals(subServiceName)) {
                if ("0元".equals(otherServicePrice) || TextUtils.isEmpty(otherServicePrice)) {
                    rl_service_number.setVisibility(View.GONE);
                } else {
                    rl_service_number.setVisibility(View.VISIBLE);
                }
            } else {
                rl_service_number.setVisibility(View.GONE);
            }
            rl_foreign_experts.setVisibility(View.VISIBLE);
        } else if (morderstatus.equals("-1")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("已过期");
            waitTips.setText("该订单已过期");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            if ("".equals(subserviceCode)) {
                if ("赴日就医".equals(subServiceName)) {
                    if ("0元".equals(otherServicePrice) || TextUtils.isEmpty(otherServicePrice)) {
                        rl_service_number.setVisibility(View.GONE);
                    } else {
                        rl_service_number.setVisibility(View.VISIBLE);
                    }
                } else {
                    rl_service_number.setVisibility(View.GONE);
                }
            }
            orderDetailCancleBtn.setVisibility(View.GONE);
            rl_foreign_experts.setVisibility(View.GONE);
        } else if (morderstatus.equals("7")) {//人工取消
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            waitTips.setText("该订单已取消");
            orderDetailStatus.setText("人工取消");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailComplainBtn.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
            if ("赴日就医".equals(subServiceName)) {
                if ("0元".equals(otherServicePrice) || TextUtils.isEmpty(otherServicePrice)) {
                    rl_service_number.setVisibility(View.GONE);
                } else {
                    rl_service_number.setVisibility(View.VISIBLE);
                }
            } else {
                rl_service_number.setVisibility(View.GONE);
            }
            orderDetailCancleBtn.setVisibility(View.GONE);
            rl_foreign_experts.setVisibility(View.GONE);
        }

        order_fee_type.setText("服务费");

        StringUtil.checkNull(mroletype);
        // The color is chosen by the label text, not the status code: the labels listed here use
        // otderlist_status_fc8224, and every other label uses text_153.
        String statusTxt = orderDetailStatus.getText().toString();
        if (statusTxt.equals("待付款") || statusTxt.equals("待评估") || statusTxt.equals("待服务") || statusTxt.equals("退款中") || statusTxt.equals("陪诊中") || statusTxt.equals("待接单") || statusTxt.equals("待确认")) {
            orderDetailStatus.setTextColor(getResources().getColor(R.color.otderlist_status_fc8224));
        } else {
            orderDetailStatus.setTextColor(getResources().getColor(R.color.text_153));
        }
    }

    /**
     * Requests the order by orderid with "0". It is called from onResume, pull-to-refresh, after a
     * successful cancel and after an added-service update. Success and error both end the
     * pull-to-refresh animation; any code other than "0000" only shows the server message.
     */
    private void getDetailInfo() {
        bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData MakeAppointmentDetailData) {
                mPtrFrameLayout.refreshComplete();
                if (MakeAppointmentDetailData.getCode().equals("0000")) {
                    data = MakeAppointmentDetailData.getData();
                    // Clearing first keeps repeated loads from duplicating entries in the list.
                    addedServiceList.clear();
                    if (data.getAddedService() != null && data.getAddedService().size() > 0) {
                        addedServiceList.addAll(data.getAddedService());
                    }
                    morderstatus = MakeAppointmentDetailData.getData().getOrderStatus();
                    mroletype = MakeAppointmentDetailData.getData().getRoleType();
                    mordertype = MakeAppointmentDetailData.getData().getOrderType();
                    mprizeStatus = MakeAppointmentDetailData.getData().getPrizeStatus();
                    mservermobile = MakeAppointmentDetailData.getData().getServerUserMobile();
                    mobile = data.getMobile();
                    subService = data.getService();
                    subServiceName = data.getSubService();

                    // Both buttons are hidden before init runs, so only init decides what becomes
                    // visible.
                    orderDetailConfirmBtn.setVisibility(View.GONE);
                    orderDetailComplainBtn.setVisibility(View.GONE);
                    money = MakeAppointmentDetailData.getData().getOnlyPrice();
                    payStatus = MakeAppointmentDetailData.getData().getPayStatus();
                    serverUserId = MakeAppointmentDetailData.getData().getServerUserId();

                    price = MakeAppointmentDetailData.getData().getPrice();
                    experience = MakeAppointmentDetailData.getData().getExperienced();
                    subserviceCode = MakeAppointmentDetailData.getData().getSubServiceCode();
                    otherServicePrice = MakeAppointmentDetailData.getData().getAddedServiceTotalPrice();//增值服务的价格
                    packagePrice = data.getPackagePrice();//服务包的金额
                    serviceCode = data.getServiceCode();
                    headUrl = MakeAppointmentDetailData.getData().getUserHeadPicUrl();

                    isPhoneVisible = MakeAppointmentDetailData.getData().getCommunicateFlag();
                    messageFlag = MakeAppointmentDetailData.getData().getMessageFlag();
                    isFirstCallStr = data.getIsFirstCall();
                    // This is the starting visibility for the service row; init may override it
                    // according to the status.
                    if ("0元".equals(otherServicePrice) || TextUtils.isEmpty(otherServicePrice)) {
                        rl_service_number.setVisibility(View.GONE);
                    } else {
                        rl_service_number.setVisibility(View.VISIBLE);
                    }
                    orderDoorFee.setText(price);
                    tv_package_price.setText(packagePrice);
                    tv_service_price.setText(otherServicePrice);
                    tv_overseas_medical_type.setText(subServiceName);
                    // Keeps the first ten characters, for example the yyyy-MM-dd part of a longer
                    // timestamp, so createTime must have at least ten characters.
                    String createDate = data.getCreateTime().substring(0, 10);
                    tvCreateTime.setText("发布时间 " + createDate);
                    if (orderid.contains(".0")) {
                        tvOrderId.setText("预约号 " + orderid.replace(".0", ""));
                    } else {
                        tvOrderId.setText("预约号 " + orderid);
                    }
                    // Rows are rebuilt only when the response lists added services, one inflated
                    // row per entry with its name and price.
                    if (addedServiceList.size() > 0) {
                        ll_other_service.removeAllViews();
                        for (int i = 0; i < addedServiceList.size(); i++) {
                            View view = View.inflate(OverseasMedicalOrderDetailActivity.this, R.layout.item_order_detail_other_service, null);
                            TextView tvName = (TextView) view.findViewById(R.id.other_service_item_tv);
                            TextView tvPrice = (TextView) view.findViewById(R.id.other_service_price_tv);
                            tvName.setText(addedServiceList.get(i).getAddedServiceItem());
                            tvPrice.setText(addedServiceList.get(i).getAddedServicePrice());
                            ll_other_service.addView(view);
                        }
                    }
                    // init runs after the status, price and flag fields above have been assigned,
                    // because it reads them.
                    init();
                    // The provider block is filled only once a provider id exists. The provider
                    // name line combines the service name with the provider's name. m_userid,
                    // which is set here, is used later by the evaluation screen and the
                    // doctor-info request.
                    if (!TextUtils.isEmpty(MakeAppointmentDetailData.getData().getServerUserId()) && MakeAppointmentDetailData.getData().getServerUserId().length() > 0) {
                        doctorDetailsTvName.setText(!TextUtils.isEmpty(MakeAppointmentDetailData.getData().getServerUserName()) ? MakeAppointmentDetailData.getData().getService() + " " + MakeAppointmentDetailData.getData().getServerUserName() : "");
                        doctorDetailsTvName.setVisibility(View.VISIBLE);
                        doctor_phone.setText("电话 " + StringUtil.getReplaceString(MakeAppointmentDetailData.getData().getServerUserMobile(), 2, 4));
                        m_userid = MakeAppointmentDetailData.getData().getServerUserId();
                    }
                    if (!TextUtils.isEmpty(MakeAppointmentDetailData.getData().getPayStatus())) {
                        if (MakeAppointmentDetailData.getData().getPayStatus().equals("0")) {
                            orderPaymentStatus.setText("资金冻结");
                        } else if (MakeAppointmentDetailData.getData().getPayStatus().equals("1")) {
                            orderPaymentStatus.setVisibility(View.GONE);
                        } else if (MakeAppointmentDetailData.getData().getPayStatus().equals("2")) {
                            orderPaymentStatus.setText("已退款");
                        }
                        orderPaymentStatus.setVisibility(View.GONE);
                    }
                    userName = MakeAppointmentDetailData.getData().getUserName();
                    tv_user_name.setText(!TextUtils.isEmpty(MakeAppointmentDetailData.getData().getUserName()) ? "姓名 " + MakeAppointmentDetailData.getData().getUserName() : "");
                    tvPatientName.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(MakeAppointmentDetailData.getData().getMobile())) {
                        tv_user_phone.setText("电话 " + MakeAppointmentDetailData.getData().getMobile());
                        tv_user_phone.setVisibility(View.VISIBLE);
                    }
                    // With a relationship the line describes the patient; without one it describes
                    // the user as 自己. A sex value of "0" shows 男, and any other value shows 女.
                    if (!TextUtils.isEmpty(data.getRelationship())) {
                        tv_orderforwho.setText(data.getRelationship() + " " + data.getPatientName() + " " + (data.getPatientSex().equals("0") ? "男" : "女") + " " + data.getPatientAge() + "岁");
                        tv_orderforwho.setVisibility(View.VISIBLE);
                    } else {
                        tv_orderforwho.setText("自己 " + data.getUserName() + " " + (data.getUserSex().equals("0") ? "男" : "女") + " " + data.getUserAge() + "岁");
                        tv_orderforwho.setVisibility(View.VISIBLE);
                    }
                     //病例描述
                    if (!TextUtils.isEmpty(MakeAppointmentDetailData.getData().getDesc())) {
                        descTv.setVisibility(View.VISIBLE);
                        descTv.setText(!TextUtils.isEmpty(MakeAppointmentDetailData.getData().getDesc()) ? MakeAppointmentDetailData.getData().getDesc() : "");
                    } else {
                        descTv.setVisibility(View.GONE);
                    }
                    // Non-empty voice URLs are joined with commas. For example, voice1 "a" and
                    // voice3 "c" give "a,c,", and split drops the trailing empty item, leaving two
                    // rows labelled 语音1 and 语音2. If every voice is empty, split returns one empty
                    // item, which showVoiceView skips.
                    StringBuilder voiceBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty((MakeAppointmentDetailData.getData().getVoice1()))) {
                        voiceBuilder.append(MakeAppointmentDetailData.getData().getVoice1() + ",");
                    }
                    if (!TextUtils.isEmpty((MakeAppointmentDetailData.getData().getVoice2()))) {
                        voiceBuilder.append(MakeAppointmentDetailData.getData().getVoice2() + ",");
                    }
                    if (!TextUtils.isEmpty((MakeAppointmentDetailData.getData().getVoice3()))) {
                        voiceBuilder.append(MakeAppointmentDetailData.getData().getVoice3() + ",");
                    }
                    if (!TextUtils.isEmpty((MakeAppointmentDetailData.getData().getVoice4()))) {
                        voiceBuilder.append(MakeAppointmentDetailData.getData().getVoice4());
                    }
                    String[] voiceStr = voiceBuilder.toString().split(",");
                    showVoiceView(voiceStr);

                    String mPicture1 = MakeAppointmentDetailData.getData().getPicture1();
                    String mPicture2 = MakeAppointmentDetailData.getData().getPicture2();
                    String mPicture3 = MakeAppointmentDetailData.getData().getPicture3();
                    String mPicture4 = MakeAppointmentDetailData.getData().getPicture4();

                    addPictureInfo(mPicture1, mPicture2, mPicture3, mPicture4);
                } else {
                    showToast(MakeAppointmentDetailData.getMessage());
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
     * Clears the container, then adds one row for each non-empty entry. The label number is the
     * array index plus one. Tapping a row's length text plays that entry, read through the
     * captured array and index.
     */
    public void showVoiceView(String[] mArray) {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < mArray.length; i++) {
            if (!TextUtils.isEmpty(mArray[i])) {
                View view = View.inflate(OverseasMedicalOrderDetailActivity.this, R.layout.include_voice_content_onlineinquiry, null);
                TextView tvLeft = (TextView) view.findViewById(R.id.voice_left_tv);
                TextView tvCenter = (TextView) view.findViewById(R.id.voice_length_tv);
                TextView tvRightNum = (TextView) view.findViewById(R.id.voice_num_tv);
                TextView tvRightDelete = (TextView) view.findViewById(R.id.voice_right_delete_tv);
                tvLeft.setText("语音" + (i + 1));
                tvRightNum.setVisibility(View.GONE);
                tvRightDelete.setVisibility(View.GONE);
                final int finalI = i;
                tvCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(mArray[finalI]);
                    }
                });
                ll_voicecontent.addView(view);
            }
        }
    }

    /**
     * One player is reused: reset returns it to the idle state so setDataSource can be called
     * again after an earlier playback. prepare runs synchronously on the calling thread. Any
     * exception is only printed, and nothing plays.
     */
    private void play(String path) {
        Uri mUri = Uri.parse(path);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(OverseasMedicalOrderDetailActivity.this, mUri);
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
        // Only a player that is currently playing is released here; a paused or finished player is
        // kept until onDestroy or the next play.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    /**
     * The player is released and the receiver registered in onResume is unregistered before the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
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
     * Each resume reloads the order, so returning from payment, evaluation or charging shows fresh
     * data. It also re-registers the receiver and the QQ objects.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetailInfo();
        doRefresh();
        initBroadcast();
        initListener();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The receiver sets this flag when a WeChat share result arrives; the next resume reads it
        // and requests the share id.
        createdialog = CaiboSetting.getBooleanAttr(this, "iscreatesharedialog", false);
        if (createdialog) {
            getshareId();
        }
    }

    /**
     * Each non-empty URL shows its frame, loads the image through GlideUtil into the matching
     * ImageView, and opens ShowPicActivity with that URL when tapped. An empty first picture hides
     * the whole check-information section, whatever the other three contain.
     */
    private void addPictureInfo(String mPicture1, String mPicture2, String mPicture3, String mPicture4) {
        if (!TextUtils.isEmpty(mPicture1)) {
            img_one_fl.setVisibility(View.VISIBLE);
            GlideUtil.setNormalImage(getApplicationContext(), mPicture1, img_one, -1, -1);
            img_one_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(OverseasMedicalOrderDetailActivity.this, ShowPicActivity.class);
                    mIntent.putExtra("url", mPicture1);
                    startActivity(mIntent);
                }
            });
        } else {
            order_Checkinfo_ll.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPicture2)) {
            img_two_fl.setVisibility(View.VISIBLE);
            GlideUtil.setNormalImage(getApplicationContext(), mPicture2, img_two, -1, -1);
            img_two_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(OverseasMedicalOrderDetailActivity.this, ShowPicActivity.class);
                    mIntent.putExtra("url", mPicture2);
                    startActivity(mIntent);
                }
            });
        }
        if (!TextUtils.isEmpty(mPicture3)) {
            img_three_fl.setVisibility(View.VISIBLE);
            GlideUtil.setNormalImage(getApplicationContext(), mPicture3, img_three, -1, -1);
            img_three_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(OverseasMedicalOrderDetailActivity.this, ShowPicActivity.class);
                    mIntent.putExtra("url", mPicture3);
                    startActivity(mIntent);
                }
            });
        }
        if (!TextUtils.isEmpty(mPicture4)) {
            img_four_fl.setVisibility(View.VISIBLE);
            GlideUtil.setNormalImage(getApplicationContext(), mPicture4, img_four, -1, -1);
            img_four_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(OverseasMedicalOrderDetailActivity.this, ShowPicActivity.class);
                    mIntent.putExtra("url", mPicture4);
                    startActivity(mIntent);
                }
            });
        }
    }

    /**
     * The empty string, "1" and false are fixed arguments of the payment intent for this screen.
     */
    private void goToPay(String price) {
        startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(this, price, orderid, mroletype, serviceCode, "", "1", false));
    }

    /**
     * Builds the update strings from the returned selection, prepending each pair. For example,
     * (A,10) then (B,5) give "B_5;A_10" and addedPrice "15.00"; with packagePrice "100元" allPrice
     * becomes "115.00". An empty selection gives "" and "0.00". Locale.US keeps a dot as the
     * decimal separator, so Double.valueOf can parse addedPrice again. Every price must be
     * numeric.
     */
    private void getAddedService() {
        addedPrice = "";
        addedService = "";
        double daddedPrice = 0;
        for (int i = 0; i < reAddedServiceList.size(); i++) {
            String temp = reAddedServiceList.get(i).getAddedServiceId() + "_" + reAddedServiceList.get(i).getPrice();
            addedService = temp + ";" + addedService;
            daddedPrice += Double.valueOf(reAddedServiceList.get(i).getPrice());
        }
        if (addedService.endsWith(";")) {
            addedService = addedService.substring(0, addedService.length() - 1);
        }
        addedPrice = String.format(Locale.US, "%.2f", daddedPrice);
        allPrice = String.format(Locale.US, "%.2f", Double.valueOf(addedPrice) + Double.valueOf(packagePrice.endsWith("元") ? packagePrice.substring(0, packagePrice.length() - 1) : packagePrice));
    }

    /**
     * The dialog is kept in a field so the callback can read its mEdittext and reward can dismiss
     * it.
     */
    public void showRewardDialog(IRespCallBack reamborsement) {
        rewardConfirmDialog = new RewardConfirmDialog(this, reamborsement, "");
        rewardConfirmDialog.show();
    }

    /**
     * Sends the tip from the current user to serverUserId. A "0000" response returns the amount
     * with REQ_REWARD and closes the screen. "0805" opens the top-up dialog. Any other code shows
     * the server message, and a null response only closes the loading dialog.
     */
    private void reward(final String amount) {
        rewardConfirmDialog.dismiss();
        showDialog("请稍后");
        bindObservable(mAppClient.giveReward(orderid, CaiboApp.getInstance().getCurrentAccount().userId, serverUserId, amount, "1"), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                closeDialog();
                if (baseData != null) {
                    if (baseData.getCode().equals("0000")) {
                        showToast("打赏成功");
                        Intent i = new Intent();
                        i.putExtra("reward", amount);
                        setResult(REQ_REWARD, i);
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
     * The top-up screen receives this order's id so it knows which order the charge is for.
     */
    private void showChargeDialog() {
        PaymentDialog mChargeDialog = new PaymentDialog(this, (byte) 1,
                "余额不足，请先充值", false, false);
        mChargeDialog.setConfirmBtn("充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OverseasMedicalOrderDetailActivity.this, ChargeActivity.class);
                intent.putExtra("orderId", orderid);
                startActivity(intent);
            }
        });
        mChargeDialog.show();
    }

    /**
     * The order to book again; nothing in this screen fills it, and nothing calls reMakeappoint.
     */
    OrderInfoData orderInfoData = new OrderInfoData();

    private OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    /**
     * Posts a new booking built from orderInfoData's fields. On "0000" it opens payment for the
     * new order id returned by the server and sets the app's show-dealing flag. An error only
     * closes the loading dialog, with no toast.
     */
    private void reMakeappoint() {
        showDialog("加载中...");
        final OrderInfoData myOrder = getOrderInfoData();
        bindObservable(mAppClient.saveSubscribe("",
                CaiboApp.getInstance().getCurrentAccount().userId,
                CaiboApp.getInstance().getCurrentAccount().userName,
                myOrder.getTargetUserId(),
                myOrder.getRoleType(), myOrder.getService(),
                myOrder.getSubService(), myOrder.getOrderType(),
                myOrder.getPrice(), myOrder.getDescription(),
                myOrder.getServiceTimeStart(), myOrder.getServiceTimeEnd(),
                myOrder.getLongitude(), myOrder.getLatitude(),
                myOrder.getAddress(), myOrder.getPayStatus(),
                myOrder.getCheckStatus(), myOrder.getPatientArchivesId(),
                myOrder.getCityCode(), myOrder.getProfessionCode(),
                myOrder.getPicture1(), myOrder.getPicture2(),
                myOrder.getPicture3(), myOrder.getPicture4(),
                myOrder.getVoice1(), myOrder.getVoice2(),
                myOrder.getVoice3(), myOrder.getVoice4(),
                myOrder.getTimes(), myOrder.getDepart1(),
                myOrder.getDepart2(), myOrder.getNeedTools(),
                TextUtils.isEmpty(myOrder.getHasExperience()) ? "" : myOrder.getHasExperience(),
                myOrder.getHospitalId(), myOrder.getDoctorName(),
                myOrder.getDoctorId(), myOrder.getRegistrationName(),
                myOrder.getRegistrationMobile(), myOrder.getRegistrationIdCard(),
                myOrder.getTargetCityCode(), myOrder.getIsHasTool(),
                myOrder.getIsHasMedicina(), "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", ""),
                new Action1<SaveSubcribeData>() {
                    @Override
                    public void call(SaveSubcribeData SaveSubcribeData) {
                        closeDialog();
                        if (SaveSubcribeData.getCode().equals("0000")) {
                            Intent mIntent = TzOrderPaymentActivity.getTzOrderPaymentIntent(OverseasMedicalOrderDetailActivity.this, myOrder.getPrice(), SaveSubcribeData.getData().getOrderId(), myOrder.getRoleType(), serviceCode, "", "1", false);
                            startActivity(mIntent);
                            CaiboApp.getInstance().setShowDealingNum(true);
                        } else {
                            showToast(SaveSubcribeData.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        closeDialog();
                    }
                });
    }

    /**
     * type 1 confirms the service: it shows confirm_order_tip and, on confirmation, calls getDoor
     * and then opens evaluation with coupons_bl "true". Any other type cancels: the text depends
     * on whether the status is "1", and it calls getCancel. The negative button only dismisses the
     * dialog.
     */
    private void showTipDialog(final int type) {
        String content = "";
        if (type == 1) {
            content = getResources().getString(R.string.confirm_order_tip);
        } else {
            if (morderstatus.equals("1")) {
                content = getResources().getString(R.string.cancel_order_tip_overseas);
            } else {
                content = getResources().getString(R.string.cancel_order_tip);
            }
        }
        new AlertDialog.Builder(OverseasMedicalOrderDetailActivity.this)
                .setTitle("")
                .setMessage(content)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (type == 1) {
                            bindObservable(mAppClient.getDoor(orderid, userid), new Action1<Door>() {
                                @Override
                                public void call(Door Door) {
                                    if (Door.getCode().equals("0000")) {
                                        Intent mIntent = new Intent(OverseasMedicalOrderDetailActivity.this, EvaluationActivity.class);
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
                                        mIntent.putExtra("friendInfo", mBundle);
                                        startActivity(mIntent);
                                    } else {
                                        showToast(Door.getMessage());
                                    }
                                }
                            }, new ErrorAction(OverseasMedicalOrderDetailActivity.this));
                        } else {
                            // After a successful cancel the detail is reloaded, so init shows the
                            // new status from the server.
                            bindObservable(mAppClient.getCancel(orderid, userid, "0"), new Action1<Cancel>() {
                                @Override
                                public void call(Cancel Cancel) {
                                    if (Cancel.getCode().equals("0000")) {
                                        getDetailInfo();
                                        showToast("该预约已取消");
                                    } else {
                                        showToast(Cancel.getMessage());
                                    }
                                }
                            }, new ErrorAction(OverseasMedicalOrderDetailActivity.this));
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancle, null)
                .show();
    }

    /**
     * Installs a new pull handler on the base class's mPtrFrameLayout, replacing the previous one.
     * A pull starts only when the content is scrolled to the top. getDetailInfo then ends the
     * refresh on both success and error.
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

    ////////////////////////////////////////////////////分享//////////////////////////////////////////////
    void clickShare() {
        ShowShareToWhereDialog(new IRespCallBack() {
            @Override
            public boolean callback(int order, Object... args) {
                if (order == -1) {
                    sharetodialog.upToDownAnimation();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            /*将该线程的代码移到主线程中执行 */
                            sharetodialog.dismiss();
                        }
                    }, 500);
                }
                return false;
            }
        }, this);
    }

    /**
     * The red-packet share dialog is kept in reddialog after it is shown.
     */
    public void ShowShareRedBagDialog(IRespCallBack mResp) {
        reddialog = new ShareDialog(this, mResp);

        reddialog.show();
    }

    public void ShowShareToWhereDialog(IRespCallBack mResp, Activity activity) {//分享
        getShareContent(mResp, activity);
    }

    /**
     * A new share dialog is built on every call, 100 ms later through share_title_ll.postDelayed,
     * so the work runs on the UI thread. Its width is set to the full display width.
     */
    public void getShareContent(final IRespCallBack mResp, final Activity activity) {
        heights = 0;
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                sharetodialog = new ShareToWhereDialog(OverseasMedicalOrderDetailActivity.this, activity, mResp, mfilepath, mListener, mTencent, "海外就医");
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = sharetodialog.getWindow().getAttributes();
                lp.width = display.getWidth(); //设置宽度
                sharetodialog.getWindow().setAttributes(lp);
                sharetodialog.show();
            }
        }, 100);
    }

    /**
     * A non-empty id from a "0000" response is stored in mshareid; a request error clears it.
     */
    private void getshareId() {
        bindObservable(mAppClient.getShareVoucherId(orderid), new Action1<ShareVoucherData>() {
            @Override
            public void call(ShareVoucherData ShareVoucherData) {
                if (ShareVoucherData.getCode().equals("0000")) {
                    if (!StringUtil.checkNull(ShareVoucherData.getData().getId())) {
                        mshareid = ShareVoucherData.getData().getId();
                        if (createdialog) {
                            StringUtil.checkNull(mshareid);
                        }
                        ShareVoucherData.getData().getIsEnable().equals("0");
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
     * Requests a voucher for this order with mshareid and a fixed "10". When voucher_flag is "1"
     * it shows the red-packet dialog with "10" and the voucher's end date. Success and error both
     * close the loading dialog.
     */
    private void getCreateVoucher() {
        showDialog("请稍后");
        bindObservable(mAppClient.getCreateVoucher(userid, "", "", "0", "0", "", "10", mshareid, orderid), new Action1<CreateVoucherData>() {
            @Override
            public void call(CreateVoucherData CreateVoucherData) {
                closeDialog();
                if (CreateVoucherData.getCode().equals("0000")) {
                    if (CreateVoucherData.getVoucher_flag().equals("1")) {
                        showRedPacketDialog("10", CreateVoucherData.getVoucher_end_date());
                    }
                    if (!StringUtil.checkNull(CreateVoucherData.getData())) {
                        CreateVoucherData.getData().size();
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

    public void initBroadcast() {
        // Called on every resume; drop the receiver registered last time
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        // The receiver only records the result: key_weixinshare true stores iscreatesharedialog,
        // and onResume acts on that flag later.
        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getBooleanExtra("key_weixinshare", false)) {
                    CaiboSetting.setBooleanAttr(OverseasMedicalOrderDetailActivity.this, "iscreatesharedialog", true);
                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, mFilter);
    }

    /**
     * Both objects are recreated on every resume, so the share dialog and onActivityResult use the
     * most recent pair.
     */
    public void initListener() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();
    }

    /**
     * When the returned list differs in size from the current one, the order is updated. When the
     * sizes match, it counts current names that equal a returned service name, and any shortfall
     * triggers the update. For example, [X,Y] against [X,Z] counts 1, not 2, so the order is
     * updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            reAddedServiceList.clear();
            reAddedServiceList.addAll((ArrayList<FrjyAddedServiceData.DataEntity>) data.getSerializableExtra("selectedList"));

            if (reAddedServiceList.size() != addedServiceList.size()) {

                changeAddedService();

            } else {

                if (reAddedServiceList.size() == addedServiceList.size()) {
                    //否则如果选择的个数和加载的个数相等，则比较内容
                    int temp = 0;
                    for (int i = 0; i < addedServiceList.size(); i++) {
                        for (int j = 0; j < reAddedServiceList.size(); j++) {
                            if (addedServiceList.get(i).getAddedServiceItem().equals(reAddedServiceList.get(j).getService())) {
                                temp++;
                            }
                        }
                    }
                    if (addedServiceList.size() != temp) {
                        changeAddedService();
                    }
                }
            }

        } else if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
    }

    /**
     * getAddedService runs first so that allPrice, addedService and addedPrice describe the new
     * selection. A "0000" reply reloads the order; failures get ErrorAction's default handling.
     */
    private void changeAddedService() {
        getAddedService();
        bindObservable(mAppClient.getUpdateAddedService(orderid, allPrice, addedService, addedPrice),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        if ("0000".equals(baseData.getCode())) {
                            getDetailInfo();
                        }
                    }
                }, new ErrorAction(OverseasMedicalOrderDetailActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }
}
