/*
 * Runs the checkout for a community order. It shows the price from the launching intent and lets
 * the user pick a coupon and one of two payment channels. It then either settles a zero-amount
 * order directly, or asks the server for a recharge and hands the returned payload to the Alipay
 * or WeChat SDK. An Alipay result comes back on a worker thread and is posted to mHandlers; on
 * success it triggers getRechargeRecord, which polls the recharge status every three seconds a
 * bounded number of times. A received CloseChargeActivityEvent shows its message in a result
 * dialog, and every success path opens CommunityPaymentResultActivity with the order id and
 * finishes this screen.
 */
package com.sylevo.cp365.ui.activity.community;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MyCouponsActivity;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;
import java.util.Locale;

public class CommunityPaymentActivity extends BaseActivity {
    /**
     * The what code on the message that the Alipay worker thread posts to mHandlers.
     */
    private static final int ALIPAY_RQF = 1;
    /**
     * Request code for the coupon picker; onActivityResult acts only on results that carry it.
     */
    public static final int REQEST_CODE_COUPONS = 0;
    /**
     * 优惠券Id
     */
    private static final String KEY_VOUCHERID = "voucherid";
    /**
     * 优惠券金额
     */
    private static final String KEY_VOUCHERMONEY = "vouchermoney";
    TextView orderpaymentTvMoney;
    TextView orderpaymentActualMoney;
    RadioButton chargeRbtnWx;
    RadioButton chargeRbtnZfb;
    Toolbar toolbarActionbar;
    TextView mCouponsMoney;//优惠券金额
    /**
     * Set to "2" for the WeChat button and "1" for Alipay; it stays null if neither is checked,
     * which blocks the non-zero payment path.
     */
    private String payType;

    private IWXAPI api;//微信支付
    private String mactualString;
    /**
     * 优惠券id
     */
    private String mVoucherId = "";
    /**
     * price, orderId and productId are read once from the launch intent in initView and are never
     * reassigned.
     */
    private String price;
    private String orderId;
    private String productId;

    /**
     * Both overloads put the same three extras. The second also adds fromChat, and its presence
     * alone, whatever the value, switches the coupon channel to "12".
     */
    public static void startAction(Context context, String platformOrderId, String price, String productId) {
        Intent intent = new Intent(context, CommunityPaymentActivity.class);
        intent.putExtra("orderId", platformOrderId);
        intent.putExtra("price", price);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    public static void startAction(Context context, String platformOrderId, String price, String productId, String fromChat) {
        Intent intent = new Intent(context, CommunityPaymentActivity.class);
        intent.putExtra("orderId", platformOrderId);
        intent.putExtra("price", price);
        intent.putExtra("productId", productId);
        intent.putExtra("fromChat", fromChat);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_payment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        price = getIntent().getStringExtra("price");
        orderId = getIntent().getStringExtra("orderId");
        productId = getIntent().getStringExtra("productId");
        // Both amounts start at the undiscounted price, e.g. "¥25" for a price of "25", until a
        // coupon result arrives.
        orderpaymentTvMoney.setText(String.format("¥%s", price));
        orderpaymentActualMoney.setText(String.format("¥%s", price));

        // The two buttons mirror each other: checking one unchecks the other, and unchecking one
        // checks the other. The chain stops because setChecked notifies listeners only when the
        // state actually changes.
        chargeRbtnWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                chargeRbtnZfb.setChecked(false);
            } else {
                chargeRbtnZfb.setChecked(true);
            }
        });
        chargeRbtnZfb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                chargeRbtnWx.setChecked(false);
            } else {
                chargeRbtnWx.setChecked(true);
            }
        });
        toolbarActionbar.setNavigationOnClickListener(v -> onBackPressed());
        // Opens the coupon picker for this order's channel and price; the choice comes back
        // through onActivityResult with REQEST_CODE_COUPONS.
        findViewById(R.id.orderpayment_coupons_ll).setOnClickListener(v -> {
            String productChannel = productId;
            if (getIntent().hasExtra("fromChat")) {
                productChannel = "12";
            }
            Intent couponsInfoIntent = MyCouponsActivity.getMyCouponsInfoIntent(currActivity,
                    "1",
                    "",
                    "100",
                    productChannel,
                    "",
                    "",
                    "",
                    "",
                    price);
            startActivityForResult(couponsInfoIntent, REQEST_CODE_COUPONS);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker leaves the voucher and the amount as they were.
        if (requestCode == REQEST_CODE_COUPONS && resultCode == RESULT_OK) {
            // An empty or absent voucher id becomes "", and an absent amount becomes "0", so the
            // code below never receives null from these extras.
            mVoucherId = TextUtils.isEmpty(intent.getStringExtra(KEY_VOUCHERID)) ? "" : intent.getStringExtra(KEY_VOUCHERID);
            //优惠券金额
            String mVoucherMoney = TextUtils.isEmpty(intent.getStringExtra(KEY_VOUCHERMONEY)) ? "0" : intent.getStringExtra(KEY_VOUCHERMONEY);
            mCouponsMoney.setText(mVoucherMoney + "元");
            // If StringUtil.checkNull flags either the amount or the id, the full price is paid,
            // only reformatted to two decimals.
            if (StringUtil.checkNull(mVoucherMoney) || StringUtil.checkNull(mVoucherId)) {
                // Locale.US keeps a dot as the decimal separator, so Double.parseDouble in
                // onViewClicked can read the string back.
                mactualString = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(price))); // 实付金额;
            } else {
                // Example: price "25" with voucher "5" gives 20.00. A voucher of "30" gives -5,
                // which is clamped to 0 and formatted as "0.00", and that sends onViewClicked down
                // the zero-amount path.
                double actualMoney = Double.valueOf(price) - Double.valueOf(mVoucherMoney);
                mactualString = String.valueOf(String.format(Locale.US, "%.2f", actualMoney < 0 ? 0 : actualMoney)); // 实付金额;
            }
            orderpaymentActualMoney.setText("￥" + mactualString);
        }

    }

    @Override
    public void onBackPressed() {
        // Only callback code -1 finishes the activity; any other code leaves the payment screen
        // open.
        final AlarmDialog alarmDialog = new AlarmDialog(currActivity, 1, (code, args) -> {
            if (code == -1) {
                finish();
            }
            return true;
        }, "", "是否要取消支付？");
        alarmDialog.tvSmallMessage.setVisibility(View.GONE);
        alarmDialog.setStr_okbtn("我再想想");
        alarmDialog.setStr_cancelbtn("去意已决");
        alarmDialog.show();

    }

    public void onViewClicked() {
        // If both buttons are unchecked, payType keeps its previous value, which is null on the
        // first tap.
        if (chargeRbtnWx.isChecked()) {
            payType = "2";
        } else if (chargeRbtnZfb.isChecked()) {
            payType = "1";
        }
        // mactualString stays null until a coupon result arrives, so the intent price is paid.
        // Once it is set, the discounted amount is paid and price keeps the intent value.
        String payPrice = price;
        if (!TextUtils.isEmpty(mactualString)) {
            payPrice = mactualString;
        }
        if (TextUtils.isEmpty(mVoucherId)) {
            mVoucherId = "";
        }
        // An amount of exactly zero, e.g. "0.00" after a full coupon, skips the channel check and
        // settles through payOrder. A non-numeric payPrice makes parseDouble throw here.
        if (Double.parseDouble(payPrice) == 0) {
            //优惠券充值
            payOrder();

        } else {
            if (TextUtils.isEmpty(payType)) {
                showToast("请选择支付方式");
                return;
            }
            // For the chosen channel and amount the server creates a recharge and, on code "0000",
            // returns a recharge id plus a channel-specific payload in getData().
            bindObservable(mAppClient.rechargeOnline(getUserId_2(), payType, mVoucherId,orderId, payPrice), chargeData -> {
                if (TextUtils.equals("0000", chargeData.getCode())) {
                    rechargeOrderid = chargeData.getRechargeId();//记录充值id 充值记录查询轮寻条件
                    if (Integer.parseInt(payType) == 1) {
                        //支付宝支付
                        Thread thread = new Thread() {
                            public void run() {
                                // PayTask.pay blocks until the Alipay flow ends, so it runs on its
                                // own thread and the raw result string is handed to mHandlers,
                                // which was created on the main thread.
                                String result = new PayTask(currActivity).pay(chargeData.getData(), true);
                                Message msg = new Message();
                                msg.what = ALIPAY_RQF;
                                msg.obj = result;
                                mHandlers.sendMessage(msg);
                            }
                        };
                        thread.start();
                    } else if (Integer.parseInt(payType) == 2) {
                        //微信支付
                        if (!api.isWXAppInstalled()) {
                            showToast("未安装微信！");
                            return;
                        }
                        // The WeChat payload is JSON parsed by Gson; each signed field is copied
                        // into the PayReq before sendReq hands it to the WeChat app.
                        WeChatChargeData weChatChargeData = new Gson().fromJson(chargeData.getData(), WeChatChargeData.class);
                        final PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = weChatChargeData.getPartnerid();
                        req.prepayId = weChatChargeData.getPrepayid();
                        req.nonceStr = weChatChargeData.getNoncestr();
                        req.timeStamp = weChatChargeData.getTimestamp();
                        req.packageValue = weChatChargeData.getPackageX();
                        req.sign = weChatChargeData.getSign();
                        api.sendReq(req);
                    }
                } else {
                    showToast(chargeData.getMessage());
                }
            }, new ErrorAction(this));

        }
    }

    /**
     * 0元充值
     */
    private void payOrder() {
        // Settles the order on the server with amount "0" and the chosen voucher id; on "0000" it
        // goes straight to the result screen.
        bindObservable(mAppClient.payOrder(orderId, getUserId_2(), "0", mVoucherId), payOrderData -> {
            if (TextUtils.equals("0000", payOrderData.getCode())) {
                showPaySuccessDialog();
            } else {
                showToast(payOrderData.getMessage());
            }
        }, new ErrorAction(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued Alipay result, so handleMessage does not build a dialog for a destroyed
        // activity.
        mHandlers.removeCallbacksAndMessages(null);
    }

    private String rechargeOrderid;
    private Handler mHandlers = new Handler() {
        public void handleMessage(Message msg1) {
            // msg1.obj is the raw string that PayTask returned; Result parses it and exposes the
            // status through getResultStatus.
            Result resultObj = new Result((String) msg1.obj);
            switch (msg1.what) {
                case ALIPAY_RQF:
                    String resultStatus = resultObj.getResultStatus();
                    if (StringUtil.checkNull(resultStatus)) {
                        return;
                    }
                    String msg = "";
                    // A 9000 status with an order id starts server-side polling rather than
                    // relying on the client result. The local mapping below is used only when the
                    // order id is empty, and a status not listed there leaves the dialog message
                    // empty.
                    if (resultStatus.equals("9000") && !TextUtils.isEmpty(orderId)) {
                        getRechargeRecord(rechargeOrderid);
                    } else {
                        if (resultStatus.equals("9000")) {
                            msg = "支付成功";
                        } else if (resultStatus.equals("8000")) {
                            msg = "正在处理中";
                        } else if (resultStatus.equals("4000")) {
                            msg = "订单支付失败";
                        } else if (resultStatus.equals("6001")) {
                            msg = "用户中途取消";
                        } else if (resultStatus.equals("6002")) {
                            msg = "网络连接出错";
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(currActivity);
                        builder.setTitle("支付结果");
                        builder.setMessage(msg);
                        builder.setInverseBackgroundForced(true);
                        final String finalMsg = msg;
                        builder.setNegativeButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            // Only the success text leads on to the result screen; for any other
                            // status the dialog just closes.
                            if (finalMsg.equals("支付成功")) {
                                showToast("支付成功");
                                CommunityPaymentResultActivity.startAction(currActivity, orderId);
                                CommunityPaymentActivity.this.finish();
                            }
                        });
                        builder.create().show();
                    }
                    break;
            }
        }

    };
    /**
     * Count of status retries already issued by getRechargeRecord; it is reset to 0 only on a
     * successful status.
     */
    int queryCount = 0;

    /**
     * 监听充值后接收的消息
     *
     * @param msg
     */
    public void onEvent(CloseChargeActivityEvent msg) {
        // Only the exact text 充值成功 opens the result screen and finishes this one; any other
        // message just dismisses the dialog.
        String msgs = msg.getMsgs();
        AlertDialog.Builder builder = new AlertDialog.Builder(currActivity);
        builder.setTitle("支付结果");
        builder.setMessage(msgs);
        builder.setInverseBackgroundForced(true);
        final String finalMsg = msgs;
        builder.setNegativeButton("确定", (dialog, which) -> {
            dialog.dismiss();
            if (finalMsg.equals("充值成功")) {
                showToast("支付成功");
                CommunityPaymentResultActivity.startAction(currActivity, orderId);
                finish();
            }

        });
        builder.create().show();
    }

    public void getRechargeRecord(final String rechargeOrderid) {
        // The progress text appends queryCount. The first two requests both show 0, because the
        // counter is bumped only after a retry has been issued.
        showDialog("查询订单状态。。。" + queryCount);

        if (!TextUtils.isEmpty(rechargeOrderid)) {
            bindObservable(mAppClient.getRechargeRecord(rechargeOrderid, orderId), getChargeOrderData -> {
                if (getChargeOrderData.getCode().equals("0000")) {
                    // Status "0" means still pending: while queryCount is below 4, another request
                    // is scheduled 3000 ms later. Counting from 0, with each response arriving
                    // after the increment, that gives one initial request plus four retries, about
                    // 12 s of waiting, before the processing dialog appears.
                    if (getChargeOrderData.getData().getTransferStatus().equals("0")) {//轮询
                        if (queryCount < 4) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getRechargeRecord(rechargeOrderid);
                                    queryCount++;
                                }
                            }, 3000);
                        } else {
                            closeDialog();
                            AlertDialog.Builder builder = new AlertDialog.Builder(currActivity);
                            builder.setTitle("支付结果");
                            builder.setMessage("处理中");
                            builder.setInverseBackgroundForced(true);
                            builder.setNegativeButton("返回首页", (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent(currActivity, MainActivity.class);
                                // CLEAR_TOP removes the activities above an existing MainActivity
                                // in the task, and the type extra is passed to it as
                                // order_payment.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("type", "order_payment");
                                startActivity(intent);
                                CommunityPaymentActivity.this.finish();
                            });
                            builder.create().show();
                        }

                    } else if (getChargeOrderData.getData().getTransferStatus().equals("1")) { //充值成功
                        // Status "1" is confirmed success. Any other status shows the server
                        // message, and a non-"0000" code only closes the progress dialog.
                        closeDialog();
                        //支付成功返回结果页
                        showPaySuccessDialog();
                        queryCount = 0;
                    } else {
                        closeDialog();
                        showToast(getChargeOrderData.getMessage());
                    }
                } else {
                    closeDialog();
                }
            }, new ErrorAction(currActivity) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }
            });
        }
    }

    /**
     * Despite its name, no dialog is shown: it toasts, opens the result screen for orderId and
     * closes this screen.
     */
    public void showPaySuccessDialog() {
        showToast("支付成功");
        CommunityPaymentResultActivity.startAction(currActivity, orderId);
        finish();
    }
}
