/*
 * Lets the user top up an account balance or pay an order: onCreate reads the amount, order id,
 * order type and voucher id from the launching intent, then loads the recharge channels into a
 * single-choice list. doCharge takes the checked channel as payType; channel 101 opens a web page
 * in MGHealthRechargeActivity, and other channels ask the server for charge data and hand it to
 * the Alipay, WeChat, LianLianPay or YiWangTong flow. Outcomes come back through onActivityResult,
 * the Alipay handler, onLianLianPayEnd and the CloseChargeActivityEvent handler. When orderId is
 * set, a success posts GetRechargeRecordEvent and finishes at once; otherwise a result dialog is
 * shown. onResume either refreshes the shown balance or, when isWXH5Pay is set, asks whether
 * payment succeeded and polls the order status.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.PayRechargeIdBean;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.RechargeDialog;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.events.GetRechargeYWTEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.NetContract;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.LianLianPayUtil;
import com.sylevo.cp365.util.StringUtil;
import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Implements LianLianPayUtil's callback so LianLianPay outcomes can be delivered to
 * onLianLianPayEnd.
 */
public class ChargeActivity extends BaseActivity implements LianLianPayUtil.ILianLianPayCallback {
    /**
     * Channel ids as they come from the server in RechargeChannelData; doCharge compares the
     * checked channel's id against these to pick a payment flow.
     */
    private static final int PT_ALIPAY = 1;
    private static final int PT_WECHAT = 2;
    private static final int PT_UNIONPAY = 4;
    private static final int PT_LIANLIANPAY = 6;
    private static final int PT_YIWANGTONG = 200;
    /**
     * The what value for messages posted from the Alipay worker thread to mHandlers.
     */
    private static final int ALIPAY_RQF = 1;
    /**
     * The what value that makes handler dismiss rechargeDialog and finish the screen.
     */
    public static int MESSAGEID = 1;
    private IWXAPI api;
    private Context mContext = this;

    /**
     * Usable balance as a number, set on each successful getUserInfo response.
     */
    double balance;

    @Bind(R.id.charge_tv_currentbalance)
    TextView tv_balance;//用户余额

    @Bind(R.id.charge_et_money)
    EditText et_money;

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    MyChargeAdapter mAdapter;
    /**
     * Backs MyChargeAdapter; the entry whose isCheck flag is set is the channel doCharge uses.
     */
    private List<RechargeChannelData.DataEntity> mList = new ArrayList<>();

    @Bind(R.id.charge_btn_docharge)
    Button btn_charge;
    RechargeDialog rechargeDialog;
    /**
     * Defaults to "1" and is overwritten by initBundle from the orderType extra.
     */
    private String orderType = "1";            //交易类型
    /**
     * Stays empty unless the intent supplies voucherId; it is sent with both the charge request
     * and the channel 101 URL.
     */
    private String voucherId = "";
    /**
     * When true, onResume asks the user whether payment succeeded instead of refreshing the
     * balance.
     */
    private boolean isWXH5Pay = false;

    public static final int REQUEST_CODE_WXH5PAY = 0x000000DE;

    /**
     * Called by the bound charge button. The first checked channel's id becomes payType; if no
     * channel is checked, payType keeps its previous value, which starts at 1.
     */
    void doCharge(View view) {

        String pay_money = et_money.getText().toString();
        String url = "";
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isCheck()) {
                payType = mList.get(i).getId();
                // Only channel 101 supplies a URL to open; for other channels url stays empty.
                if (payType == 101) url = mList.get(i).getUrl();
                break;
            }
        }
        // Channel 101 skips the amount check and the server charge call: it appends app, location,
        // session and order data as query parameters to the channel URL and opens that in
        // MGHealthRechargeActivity.
        if (payType == 101) {
            StringBuilder sb = new StringBuilder(url);
            // The callback URL is percent-encoded because it sits inside a query parameter; the
            // other values are appended as they are.
            sb.append("?callback=" + URLEncoder.encode(NetContract.CALLBACK_URL));
            sb.append("&source=android_health_102");
            sb.append("&mac=" + CaiboApp.getInstance().getMacCode());
            sb.append("&version=" + CaiboApp.getInstance().getVersionName());
            if (CaiboApp.getInstance().isLogin()) {
                sb.append("&login_userId_base=" + CaiboSetting.getStringAttr(CaiboApp.getInstance(), "userid"));
            } else {
                sb.append("&login_userId_base=");
            }
            sb.append("&_cityCode=" + CaiboApp.getInstance().getCityCode());
            sb.append("&_lan=" + CaiboApp.getInstance().latitude);
            sb.append("&_lon=" + CaiboApp.getInstance().longitude);
            sb.append("&sid=" + CaiboApp.getInstance().getSid());
            sb.append("&newversion=" + NetContract.NEW_VERSION);
            sb.append("&orderId=" + orderId);
            sb.append("&voucher_id=" + voucherId);
            // A null or empty access token becomes an empty token parameter rather than the text
            // null.
            String token = "";
            if (!TextUtils.isEmpty(CaiboApp.getInstance().getAccesstoken())) {
                token = CaiboApp.getInstance().getAccesstoken();
            }
            // UTF-8 is supported on every Java platform, so the catch exists only to satisfy the
            // checked exception.
            try {
                sb.append("&token=" + java.net.URLEncoder.encode(token, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, MGHealthRechargeActivity.class);
            intent.putExtra("url", sb.toString());
            // onActivityResult does not test request code 1000; its payType 101 branch handles
            // this result.
            startActivityForResult(intent, 1000);
        } else {
            // Every other channel needs an amount; an empty field shows a toast and sends nothing.
            if (!TextUtils.isEmpty(pay_money)) {
                // The progress dialog is closed in both the success and the error callback.
                showDialog("请稍后");
                Account currentAccount = CaiboApp.getInstance().getCurrentAccount();
                // Sends the user id, amount, payType as text, orderId, orderType and voucherId;
                // the response's data string is the payload handed to the chosen payment flow
                // below.
                bindObservable(
                        mAppClient.getChargeData(currentAccount.userId, pay_money, payType + "", orderId, orderType, "", "", voucherId),
                        new Action1<ChargeData>() {
                            @Override
                            public void call(ChargeData chargeData) {
                                closeDialog();
                                // A null response only closes the dialog; no payment flow starts
                                // and no message is shown.
                                if (chargeData != null) {
                                    if (chargeData.getCode().equals("0000")) {
                                        // Kept so the success paths can post it in
                                        // GetRechargeRecordEvent.
                                        rechargeOrderid = chargeData.getRechargeId();
                                        if (payType == PT_ALIPAY) {//支付宝

                                            // PayTask.pay blocks until the Alipay flow ends, so it
                                            // runs on a new thread and the raw result string is
                                            // passed back to the main thread through mHandlers.
                                            Runnable payRunnable = new Runnable() {

                                                @Override
                                                public void run() {
                                                    // 构造PayTask 对象
                                                    PayTask alipay = new PayTask(ChargeActivity.this);
                                                    // 调用支付接口，获取支付结果
                                                    String result = alipay.pay(chargeData.getData(), true);
                                                    Message msg = new Message();
                                                    msg.what = ALIPAY_RQF;
                                                    msg.obj = result;
                                                    mHandlers.sendMessage(msg);
                                                }
                                            };

                                            // 在子线程中调用支付
                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();

                                        } else if (payType == PT_WECHAT) {//微信
                                            // Without the WeChat app installed only a toast is
                                            // shown and no request is sent.
                                            if (!api.isWXAppInstalled()) {
                                                showToast("未安装微信！");
                                            } else {
                                                Gson gson = new Gson();
                                                String data = chargeData.getData();
                                                // The data field is JSON parsed into
                                                // WeChatChargeData, whose fields are copied one by
                                                // one into the PayReq sent through api.
                                                WeChatChargeData weChatChargeData = gson.fromJson(data, WeChatChargeData.class);
                                                PayReq req = new PayReq();
                                                req.appId = "YOUR_WECHAT_APP_ID";
                                                req.partnerId = weChatChargeData.getPartnerid();
                                                req.prepayId = weChatChargeData.getPrepayid();
                                                req.nonceStr = weChatChargeData.getNoncestr();
                                                req.timeStamp = weChatChargeData.getTimestamp();
                                                req.packageValue = weChatChargeData.getPackageX();
                                                req.sign = weChatChargeData.getSign();
                                                api.sendReq(req);
                                            }
                                        } else if (payType == PT_UNIONPAY) {//银联
                                        } else if (payType == PT_LIANLIANPAY) {


                                            // The activity passed here implements
                                            // ILianLianPayCallback, whose onLianLianPayEnd shows
                                            // the outcome.
                                            new LianLianPayUtil(ChargeActivity.this).pay(chargeData.getData());

                                        } else if (payType == PT_YIWANGTONG) {//亿往通
                                            // The HTML payload is handed over as htmlStr; request
                                            // code 8888 is handled at the top of onActivityResult.
                                            Intent intent = new Intent(ChargeActivity.this, YiWangTongPayActivity.class);
                                            intent.putExtra("htmlStr", chargeData.getData());
                                            startActivityForResult(intent, 8888);
                                        }
                                    } else {
                                        // A code other than "0000" shows the server message in an
                                        // AlarmDialog whose listener clears orderDialog and
                                        // returns true.
                                        orderDialog = new AlarmDialog(ChargeActivity.this, 2, (type, edtextvalue) -> {
                                            orderDialog = null;
                                            return true;
                                        }, "提示", chargeData.getMessage());
                                        orderDialog.setStr_cancelbtn("否");
                                        orderDialog.setStr_okbtn("确定");
                                        orderDialog.show();
                                    }
                                }
                            }
                        }, new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                closeDialog();
                                // Request or parse errors show the exception message the same way,
                                // without calling ErrorAction's own handling.
                                orderDialog = new AlarmDialog(ChargeActivity.this, 2, (type, edtextvalue) -> {
                                    orderDialog = null;
                                    return true;
                                }, "提示", throwable.getMessage());
                                orderDialog.setStr_cancelbtn("否");
                                orderDialog.setStr_okbtn("确定");
                                orderDialog.show();
                            }
                        });
            } else {
                showToast("请输入充值金额");
            }
        }
    }

    @Override
    protected void onCreate(Bundle masavedInstanceState) {
        super.onCreate(masavedInstanceState);
        setContentView(R.layout.activity_charge);
        StringUtil.setPricePoint(et_money);
        // api must exist before doCharge runs, since the WeChat branch calls isWXAppInstalled and
        // sendReq on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Channels are requested after initBundle reads the intent extras.
        initBundle();
        getRechargeChannel();

    }

    /**
     * Loads the channel list. payFlag is "1" when orderId is set and "0" otherwise, and a
     * successful response replaces mList.
     */
    public void getRechargeChannel() {
        showDialog("正在加载");

        if (!TextUtils.isEmpty(orderId)) {
            payFlag = "1";
        } else {
            payFlag = "0";
        }

        bindObservable(mAppClient.getRechargeChannel(getUserId_2(), payFlag), new Action1<RechargeChannelData>() {
                    @Override
                    public void call(RechargeChannelData rechargeChannelData) {
                        closeDialog();
                        // Any other code only closes the loading dialog and leaves the previous
                        // list and adapter in place.
                        if ("0000".equals(rechargeChannelData.getCode())) {
                            mList.clear();
                            mList.addAll(rechargeChannelData.getData());
                            if (mList.size() > 0) {
                                // The first channel whose isPayed is "1" is pre-checked, so
                                // doCharge has a channel without a tap; if none matches, nothing
                                // is checked and payType keeps its last value.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getIsPayed().equals("1")) {
                                        mList.get(i).setIsCheck(true);
                                        break;
                                    }
                                }
                                // A new adapter is created on each successful load and set on the
                                // list.
                                mAdapter = new MyChargeAdapter();
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Single choice: every other row is unchecked and the
                                        // tapped row is checked, so tapping the already checked
                                        // row leaves it checked.
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (i != position) {
                                                mList.get(i).setIsCheck(false);
                                            }
                                        }
                                        if (!mList.get(position).isCheck()) {
                                            mList.get(position).setIsCheck(true);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                }

        );
    }

    private String payFlag = "";
    String needPayMoney = "";
    String orderId = "";

    /**
     * Reads the launch extras. With an orderId the amount field is disabled, so the prefilled
     * needpaymoney is the amount that gets charged.
     */
    private void initBundle() {
        if (getIntent().hasExtra("needpaymoney")) {
            needPayMoney = getIntent().getStringExtra("needpaymoney");
        }
        // Without needpaymoney the field is set to empty text.
        et_money.setText(needPayMoney);

        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            et_money.setEnabled(false);
        }

        if (getIntent().hasExtra("orderType")) {
            orderType = getIntent().getStringExtra("orderType");
        } else {
            orderType = "1";
        }

        if (getIntent().hasExtra("voucherId")) {
            voucherId = getIntent().getStringExtra("voucherId");
        }
        // Stored even when orderId is empty, which overwrites any earlier saved value.
        CaiboSetting.setStringAttr(this, "wx_payorderid", orderId);
    }

    /**
     * Each resume either refreshes the balance or, when isWXH5Pay is set and no order dialog is
     * open, asks whether payment succeeded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isWXH5Pay) {
            if (orderDialog == null) {
                // When the listener gets 0 it looks up the recharge id for orderId and starts
                // polling; whatever the choice, orderDialog is cleared afterwards.
                orderDialog = new AlarmDialog(this, 1, (i, s) -> {
                    if (i == 0) {
                        showDialog("");
                        bindObservable(mAppClient.getRechargeId(orderId, orderType),
                                new Action1<PayRechargeIdBean>() {
                                    @Override
                                    public void call(PayRechargeIdBean payRechargeIdBean) {
                                        if (payRechargeIdBean != null) {
                                            if (payRechargeIdBean.getCode().equals("0000")) {
                                                // isWXH5Pay is cleared only on a "0000" code, so a
                                                // failed lookup asks again on the next resume.
                                                isWXH5Pay = false;
                                                rechargeOrderid = payRechargeIdBean.getData();
                                                // An empty recharge id closes the dialog without
                                                // polling.
                                                if (!TextUtils.isEmpty(rechargeOrderid)) {
                                                    wxPayOrderQuery();
                                                } else {
                                                    closeDialog();
                                                }

                                            } else {
                                                closeDialog();
                                                showToast(payRechargeIdBean.getMessage());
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
                    // Clearing orderDialog lets a later resume create the dialog again.
                    orderDialog = null;
                    return true;
                }, "", "是否支付成功");
                orderDialog.setStr_cancelbtn("否");
                orderDialog.setStr_okbtn("是");
                orderDialog.show();
            }
        } else {
            getUserInfo(CaiboApp.getInstance().getCurrentAccount().userId);
        }

    }

    /**
     * Polls the payment status of rechargeOrderid up to five times, calling itself again at once
     * after each non-"0000" response or error; nums counts the attempts and is reset to 0 on
     * success or when giving up. Example: four failures and then a success post
     * GetRechargeRecordEvent and finish; five failures close the dialog and stay on this screen.
     */
    private void wxPayOrderQuery() {
        bindObservable(mAppClient.wxPayOrderQuery(rechargeOrderid, getUserId_2()), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                if (baseData.getCode().equals("0000")) {
                    closeDialog();
                    nums = 0;
                    EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeOrderid)); //发送广播
                    finish();
                } else {
                    nums++;
                    if (nums < 5) {
                        wxPayOrderQuery();
                    } else {
                        closeDialog();
                        nums = 0;
                    }

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                nums++;
                if (nums < 5) {
                    wxPayOrderQuery();
                } else {
                    closeDialog();
                    nums = 0;
                }
                Log.e("TAG", "call: " + throwable.getMessage());
            }
        });
    }

    /**
     * Fetches the account and shows the usable balance to two decimals; Locale.US makes the
     * decimal separator a dot, so "12.5" is shown as "12.50 元".
     */
    private void getUserInfo(String userID) {
        bindObservable(
                mAppClient.getUserInfo(userID),
                new Action1<UserData>() {
                    @Override
                    public void call(UserData userData) {
                        closeDialog();
                        if (userData != null && userData.getCode().equals("0000")) {
                            // The same text is parsed twice: once into balance and once for
                            // display.
                            balance = Double.parseDouble(userData.getUser().getAbleUseFee());
                            tv_balance.setText(String.format(Locale.US, "%.2f", Double.valueOf(userData.getUser().getAbleUseFee())) + " 元");
                        } else if (userData != null) {
                            showToast(userData.getMessage());
                        } else {
                            showToast("获取余额失败");
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                }

        );
    }

    /**
     * Routes results by request code and by payType: 8888 is the YiWangTong page, and the payType
     * 101 and PT_UNIONPAY branches run for any request code as long as payType matches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK finishes, first posting GetRechargeYWTEvent(true) when there is an orderId;
        // cancel shows a toast, and any other code does nothing here.
        if (requestCode == 8888) {
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(orderId)) {
                    EventBus.getDefault().post(new GetRechargeYWTEvent(true));
                }
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                showToast("充值失败");
            }
        }

        // With an orderId, a success posts the recharge event and finishes at once; otherwise a
        // dialog shows the outcome and its button finishes only on success.
        if (payType == 101) {
            String msg = "";
            // Result codes other than canceled or RESULT_OK leave msg empty, and the dialog
            // shows no text.
            if (resultCode == RESULT_CANCELED) {
                msg = "用户取消支付";
            } else if (resultCode == RESULT_OK) {
                // The web page returns the recharge id in the rechargeId extra, and it is posted
                // in the event below.
                rechargeOrderid = data.getStringExtra("rechargeId");
                msg = "支付成功";
            }

            if (!TextUtils.isEmpty(orderId) && msg.equals("支付成功")) {

                EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeOrderid)); //发送广播
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("支付结果");
                builder.setMessage(msg);
                builder.setInverseBackgroundForced(true);
                String finalMsg1 = msg;
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                if (finalMsg1.equals("支付成功")) {
                                    finish();
                                }
                            }
                        });
                builder.create().show();
            }

        }

        // The union pay branch reads extras from data, so a null intent ends handling here.
        if (data == null) {
            return;
        }

        if (payType == PT_UNIONPAY) {//银联
            // pay_result is compared ignoring case; any other value leaves msg empty, so the
            // dialog shows no text and its button does not finish.
            String str = data.getExtras().getString("pay_result");
            String msg = "";
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功";

            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消支付";
            }

            if (!TextUtils.isEmpty(orderId) && msg.equals("支付成功")) {

                EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeOrderid)); //发送广播
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("支付结果");
                builder.setMessage(msg);
                builder.setInverseBackgroundForced(true);
                String finalMsg = msg;
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                if (finalMsg.equals("支付成功")) {
                                    finish();
                                }
                            }
                        });
                builder.create().show();
            }

        }
    }

    /**
     * Created on the main thread, so the Alipay result posted from the worker thread is handled
     * there; msg.obj is wrapped in Result before the what check.
     */
    private Handler mHandlers = new Handler() {
        public void handleMessage(Message msg) {

            Result resultObj = new Result((String) msg.obj);

            switch (msg.what) {
                case ALIPAY_RQF:

                    String resultStatus = resultObj.getResultStatus();

                    // resultStatus 为“9000”代表支付成功
                    if (StringUtil.checkNull(resultStatus)) {
                        return;
                    }
                    String msg1 = "";
                    // A "9000" status with an orderId posts the recharge event and finishes
                    // without a dialog; every other case maps the status to a message, and an
                    // unlisted status gives an empty one.
                    if (resultStatus.equals("9000") && !TextUtils.isEmpty(orderId)) {

                        EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeOrderid)); //发送广播

                        finish();
                    } else {
                        if (resultStatus.equals("9000")) {
                            msg1 = "支付成功";

                        } else if (resultStatus.equals("8000")) {
                            msg1 = "正在处理中";

                        } else if (resultStatus.equals("4000")) {
                            msg1 = "订单支付失败";

                        } else if (resultStatus.equals("6001")) {
                            msg1 = "用户中途取消";

                        } else if (resultStatus.equals("6002")) {
                            msg1 = "网络连接出错";

                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(ChargeActivity.this);
                        builder.setTitle("支付结果");
                        builder.setMessage(msg1);
                        builder.setInverseBackgroundForced(true);
                        String finalMsg = msg1;
                        builder.setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // Only the success message finishes the screen when the
                                        // button is pressed; every other outcome leaves it open
                                        // for another try.
                                        if (finalMsg.equals("支付成功")) {
                                            finish();
                                        }
                                    }
                                });
                        builder.create().show();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * rechargeDialog must be assigned before a MESSAGEID message arrives, since it is dismissed
     * without a null check.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGEID) {
                rechargeDialog.dismiss();
                finish();
            }
        }
    };

    /**
     * Callback MyChargeAdapter uses to report the position of a tapped row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Binds rows from mList; the adapter itself is each row's click listener and reads the
     * position back from the row's tag.
     */
    class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        public OnRecyclerViewItemClickListener mOnRecyclerViewListener = null;

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            mOnRecyclerViewListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ChargeActivity.this).inflate(R.layout.item_charge, parent, false);
            return new MyChargeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyChargeViewHolder myChargeViewHolder = (MyChargeViewHolder) holder;

            // The channel icon is requested at dip2px(32) in both width and height.
            GlideUtil.setHomeOverrideImage(mContext, mList.get(position).getPic(), myChargeViewHolder.iv_charge, dip2px(32), dip2px(32), -1, -1);
            myChargeViewHolder.tv_charge.setText(mList.get(position).getName());
            // The channel id is kept as the text view's tag; the click path reads the item view's
            // tag instead.
            myChargeViewHolder.tv_charge.setTag(mList.get(position).getId());
            if (mList.get(position).isCheck()) {
                myChargeViewHolder.iv_checked.setImageResource(R.drawable.payment_checked_true);
            } else {
                myChargeViewHolder.iv_checked.setImageResource(R.drawable.payment_checked_false);
            }
            myChargeViewHolder.itemView.setOnClickListener(this);
            // The position tag is rewritten on every bind, so a recycled view reports its current
            // row.
            myChargeViewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View v) {
            if (null != mOnRecyclerViewListener) {
                // The tag is the position stored in onBindViewHolder; no listener means taps are
                // ignored.
                mOnRecyclerViewListener.onItemClick(v, (int) v.getTag());
            }
        }
    }

    class MyChargeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_charge)
        ImageView iv_charge;

        @Bind(R.id.tv_charge)
        TextView tv_charge;

        @Bind(R.id.iv_checked)
        ImageView iv_checked;

        /**
         * Binds the row's icon, name and check mark with ButterKnife before onBindViewHolder fills
         * them.
         */
        public MyChargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set from the checked channel in doCharge; it also decides which branch of onActivityResult
     * handles a returned result.
     */
    int payType = 1;//1是支付宝 2是微信
    /**
     * Filled from the charge response, the web page result or the recharge id lookup, and posted
     * in GetRechargeRecordEvent on success.
     */
    String rechargeOrderid = "";

    /**
     * Greenrobot EventBus calls onEvent methods of registered subscribers. With an orderId and the
     * success text the screen finishes at once; otherwise a dialog shows the message and its
     * button finishes only on that text.
     */
    public void onEvent(CloseChargeActivityEvent closeChargeActivityEvent) {
        String msg = closeChargeActivityEvent.getMsgs();

        if (!TextUtils.isEmpty(orderId) && msg.equals("充值成功")) {

            EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeOrderid)); //发送广播
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            String finalMsg1 = msg;
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            if (finalMsg1.equals("充值成功")) {
                                finish();
                            }
                        }
                    });
            builder.create().show();
        }

    }

    /**
     * Non-null while an AlarmDialog from this class is open; onResume checks it so it does not
     * stack a second confirm dialog.
     */
    private AlarmDialog orderDialog = null;//订单弹窗
    /**
     * Attempt counter for wxPayOrderQuery, back at 0 whenever a polling run ends.
     */
    private int nums = 0;

    /**
     * A result of 1 with an orderId posts the event and finishes at once; otherwise resultString
     * is shown, and the button finishes for result 1 or 2 and leaves the screen open for any other
     * value.
     */
    @Override
    public void onLianLianPayEnd(int result, String resultString) {


        if (!TextUtils.isEmpty(orderId) && result == 1) {

            EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeOrderid)); //发送广播
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果");
            builder.setMessage(resultString);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            switch (result) {
                                case 1:
                                    finish();
                                    break;
                                case 2:
                                    finish();
                                    break;

                            }

                        }


                    });
            builder.create().show();
        }


    }
}
