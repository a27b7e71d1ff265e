/*
 * Drives the order payment screen: it works out the amount due from the original fee, a default or
 * chosen voucher, or a VIP discount, then pays either from the account balance through server
 * calls or by recharging through a third-party channel. onCreate reads the intent extras and calls
 * getMoneyData, whose response can chain into getVipIdentityAndDiscount, getVoucherNUm and
 * getRechargeChannel; each of these rewrites the shared mactualString, compares it with balance
 * and sets the pay button label. The text of tv_balance doubles as the payment-mode flag: when it
 * is non-empty doPay spends the balance via doPayOrder, and when it is empty doPay calls
 * getChargePay with the selected payType. Third-party outcomes arrive through the Alipay handler,
 * onActivityResult, onLianLianPayEnd or EventBus events, and a success polls getRechargeRecord
 * with rechargeOrderid until the recharge settles. Successful payments open
 * OrderPaymentResultActivity, and most of those paths also finish this screen.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sylevo.cp365.caibodata.BuyVipCardData;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.ListenPayResult;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.VipIdentityAndDiscountData;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.SelectPayMethodDialog;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.events.GetRechargeYWTEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.LianLianPayUtil;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Implements LianLianPayUtil.ILianLianPayCallback so that this channel reports back through
 * onLianLianPayEnd. The fields below hold the order context taken from the intent, plus the live
 * pricing and payment-mode state that the asynchronous callbacks read and overwrite.
 */
@Deprecated
public class OrderPaymentActivity extends BaseActivity implements LianLianPayUtil.ILianLianPayCallback {

    /**
     * Request code for MyCouponsActivity; onActivityResult matches it in order to apply the
     * voucher the user picked.
     */
    public static final int REQEST_CODE_COUPONS = 0;
    /**
     * These values are compared with Integer.parseInt(payType) in getChargePay; payType carries
     * the same ids as strings ("1", "2", "4", "6", "200") from the channel list. PT_YIWANGTONG
     * also serves as the request code for YiWangTongPayActivity.
     */
    private static final int PT_ALIPAY = 1;
    private static final int PT_WECHAT = 2;
    private static final int PT_UNIONPAY = 4; // 银联卡
    private static final int PT_LIANLIANPAY = 6; // 连连快捷支付
    private static final int PT_YIWANGTONG = 200;// 一网通支付
    /**
     * Extra keys are shared by the static intent factories, onCreate, the coupons result and
     * setresult; renaming one breaks the match between the side that writes an extra and the side
     * that reads it.
     */
    private static final String KEY_VOUCHERID = "voucherid";
    private static final String KEY_VOUCHERMONEY = "vouchermoney";
    private static final String KEY_PAYFEE = "payString";
    private static final String KEY_ORDERID = "ORDERID";
    private static final String KEY_ROLETYPE = "roleType";
    private static final String KEY_SERVICECODE = "serviceCode";
    private static final String KEY_SUBSERVICECODE = "sub_serviceCode";
    private static final String KEY_FROM_WHERE = "fromwhere";
    private static final String KEY_ISREWARD = "isreward";
    private static final String KEY_PKGPRICE = "pkgPrice";
    private static final String KEY_ISUPGRADE = "isUpGrade";
    private static final String KEY_PREVIPORDERID = "preVipOrderId";
    private static final String KEY_VIPORDERID = "vipOrderId";
    private static final String KEY_ORDER_TYPE = "order_type";
    private static final String KEY_TARGETUSERID = "targetUserId";
    private static final String KEY_PAY_TYPE = "pay_type";
    /**
     * The what value for the Alipay result that the worker thread in getChargePay posts to
     * mHandlers.
     */
    private static final int ALIPAY_RQF = 1;
    TextView mCouponsNum, mCouponsMoney;
    TextView mactual_money;
    RelativeLayout mCoupons_rl;
    View viewCoupons;
    /**
     * Set to true only for roleType "002" in onCreate, and forwarded unchanged to the result and
     * YiWangTong screens.
     */
    private boolean mishushi;
    /**
     * Read from KEY_PAY_TYPE with a default of "0". onCreate forces it to "3" for VIP purchase or
     * "" for order type 7 and health plans, and getVoucherNUm clears it. doPayOrder takes its
     * getPayOrder-with-status branch only while it equals "1".
     */
    private String type = "";
    private IWXAPI api;
    private String pkgPrice = "";//不参与会员折扣的包价格，没有是空串
    private String healthplan = "";
    private String fromWhere = "";//从哪里过来的
    /**
     * Compared against "3", "6" and "7" across the class. onCreate resets it to "1" when the extra
     * is absent.
     */
    private String orderType = "1";//订单类型 6：会员购买
    private boolean isReward = false;
    private String targetUserId = "";
    /**
     * Read once when the activity instance is constructed. Several requests use it, while others
     * re-read getCurrentAccount() at call time.
     */
    String muserid = CaiboApp.getInstance().getCurrentAccount().userId;
    private String message = "";
    /**
     * The current voucher id, count and face value. They are sent with the pay and charge
     * requests, handed to MyCouponsActivity, and returned by setresult.
     */
    private String mVoucherId = "";
    private String mVoucherNum = "";
    private String mgetVoucherMOney = "";
    private String mServiceType = "";
    /**
     * Besides showing the balance, its text is the payment-mode flag that doPay reads: it is
     * filled with the formatted balance for balance payment and set to "" whenever a third-party
     * channel is in effect.
     */
    TextView tv_balance;
    TextView tvVourcherLink;
    TextView tv_paymoney;
    /**
     * mroleType starts as "" and is overwritten only when the KEY_ROLETYPE extra is present, so
     * the equals checks against it in onCreate do not hit null when the extra is missing.
     */
    String orderId = "";
    String mroleType = "";
    /**
     * 余额
     */
    double balance = 0;
    /**
     * The amount actually due. Every assignment formats it with "%.2f" under Locale.US, so the
     * decimal separator is a dot and Double.valueOf can parse it back for the many balance
     * comparisons.
     */
    String mactualString = "";
    /**
     * The original fee from KEY_PAYFEE, defaulting to "0". It is assigned only in onCreate and is
     * the base of every voucher and discount calculation, so repricing never compounds an earlier
     * reduction.
     */
    String mpayFee = "";
    /**
     * A role-dependent message chosen in onCreate and passed to OrderPaymentResultActivity on
     * success.
     */
    String mtipcontent = "";
    String serviceCode = "";
    String sub_serviceCode = "";
    String isJiGou = "0";//默认不是接到机构
    Button btn_paynow;
    TextView tv_tips;
    private String isUpGrade = "";
    private String preVipOrderId = "";
    private String vipOrderId = "";
    // 是否有会员标记
    private String vipDiscountType = "";
    /**
     * A multiplier kept as a decimal string: "0.8" makes the due amount 80% of the fee and is
     * shown to the user as 8.0.
     */
    private String vipDiscount = "";
    CheckBox hasVipCardTipTv;
    TextView noVipCardTipTv;
    /**
     * Counts the status polls made by getRechargeRecord. It is reset after a confirmed transfer
     * and whenever the user picks a method in SelectPayMethodDialog.
     */
    int queryCount = 0;
    private String payFlag = "1";
    /**
     * Refilled by getRechargeChannel and passed by reference to SelectPayMethodDialog; the isCheck
     * flag on an entry marks the default channel.
     */
    private List<RechargeChannelData.DataEntity> mList = new ArrayList<>();
    private String payId = "";
    SelectPayMethodDialog selectPayMethodDialog;
    /**
     * The recharge id returned by getChargeData. The success paths in mHandlers, onActivityResult,
     * onEvent and onLianLianPayEnd all poll getRechargeRecord with it, so it has to be stored
     * before any SDK is launched.
     */
    String rechargeOrderid = "";
    private String payType = "";//充值方式，为空时使用余额
    TextView tv_paymoney_tip;
    ImageView iv_paymoney_tip;
    AlarmDialog vipDialog;

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so handleMessage runs there and can show dialogs for a result posted from the Alipay
     * worker thread.
     */
    private Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only resultStatus is read from the parsed Alipay result string.
            Result result = new Result((String) msg.obj);
            if (msg.what == ALIPAY_RQF) {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “9000”代表支付成功,该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                String resultStatus = result.getResultStatus();
                if (!StringUtil.checkNull(resultStatus)) {
                    // Status "9000" with a known orderId defers to the server poll. With an empty
                    // orderId, "9000" falls through to the dialog and shows its success text
                    // instead.
                    if (resultStatus.equals("9000") && !TextUtils.isEmpty(orderId)) {
                        getRechargeRecord(rechargeOrderid);
                    } else {
                        // Any status outside the five listed produces an empty message, but the
                        // dialog is still shown; only its button closes it.
                        String message = resultStatus.equals("9000") ? "支付成功" :
                                resultStatus.equals("8000") ? "正在处理中" :
                                        resultStatus.equals("4000") ? "订单支付失败" :
                                                resultStatus.equals("6001") ? "用户中途取消" :
                                                        resultStatus.equals("6002") ? "网络连接出错" : "";
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                        builder.setTitle("支付结果");
                        builder.setMessage(message);
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            }
        }
    };
    private String vourcherLinkUrl = null;

    /**
     * Vouchers and the VIP discount exclude each other. While a type "1" discount is ticked, the
     * voucher list is blocked and a notice explains how to switch.
     */
    void jumptoMyCoupons() {
        // The AlarmDialog callback closes the notice on code 0 and consumes every code by
        // returning true.
        if (vipDiscountType.equals("1") && hasVipCardTipTv.isChecked()) {
            vipDialog = new AlarmDialog(OrderPaymentActivity.this, 2, new IRespCallBack() {
                @Override
                public boolean callback(int requstCode, Object... object) {
                    if (requstCode == 0) {
                        vipDialog.dismiss();
                    }
                    return true;
                }
            }, "", "您当前已使用会员折扣，如需使用代金券，请取消勾选会员折扣。");
            vipDialog.setStr_okbtn("我知道了");
            vipDialog.show();
        } else {
            // The current voucher id and count and the original fee are passed along so the list
            // can show the current choice; the result comes back under REQEST_CODE_COUPONS.
            startActivityForResult(MyCouponsActivity.getMyCouponsInfoIntent(
                    OrderPaymentActivity.this, "1", mServiceType, mroleType, serviceCode,
                    sub_serviceCode, orderId, mVoucherId, mVoucherNum, mpayFee), REQEST_CODE_COUPONS);
        }
    }

    /**
     * 勾选会员折扣时按会员折扣计算，否则重新获取代金券
     */
    public void isSelectCoupons() {
        // A checked box reloads the discount, which clears mVoucherId for type "1". An unchecked
        // box calls getVoucherNUm(""), which drops vipOrderId and reprices from the full fee and
        // the default voucher.
        if (hasVipCardTipTv.isChecked()) {
            getVipIdentityAndDiscount();
        } else {
            getVoucherNUm("");
        }
    }

    void doPay(View view) {
        // 余额不足时跳转充值
        if (balance < Double.valueOf(mactualString)
                && !TextUtils.isEmpty(tv_balance.getText().toString())) {
            // Example: with mactualString "120.00", balance 100 and balance mode showing, the
            // shortfall "20.00" goes to ChargeActivity. With tv_balance empty the first test fails
            // regardless of the amounts, so getChargePay runs.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String p = decimalFormat.format(Double.valueOf(mactualString) - balance);//format 返回的是字符串
            showChargeDialogWithNeedPayMoney(p);
        } else {
            // 余额支付
            if (!TextUtils.isEmpty(tv_balance.getText().toString())) {
                doPayOrder();
            } else {
                //第三方支付
                getChargePay();
            }
        }
    }

    /**
     * Branch order matters: reward first, then type "1", then VIP purchase, then the general
     * order. Each branch closes the progress dialog in both its success and error callbacks.
     */
    private void doPayOrder() {
        showDialog("请稍后");
        if (isReward) {
            // A reward sends mpayFee, the undiscounted fee, because reward screens hide vouchers
            // and never request a discount.
            bindObservable(mAppClient.giveReward(orderId, CaiboApp.getInstance().getCurrentAccount().userId,
                    targetUserId, mpayFee, "2"), new Action1<BaseData>() {
                @Override
                public void call(BaseData baseData) {
                    closeDialog();
                    if (baseData != null) {
                        // "0000" is success; "0805", per the inline note, means the balance is
                        // short; any other code is shown as a toast.
                        if (baseData.getCode().equals("0000")) {
                            Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(OrderPaymentActivity.this, mtipcontent, orderId,
                                    mroleType, serviceCode, mishushi, false, false
                                    , isReward, false, "", sub_serviceCode);
                            startActivity(intent);
                            finish();
                        } else if (baseData.getCode().equals("0805")) {//余额不足
                            //跳转充值界面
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
        } else {
            if (type.equals("1")) {
                // This branch sends mpayFee rather than mactualString. Success requires both
                // orderStatus and payStatus to be "2"; any other response only closes the progress
                // dialog.
                bindObservable(mAppClient.getPayOrder(orderId, muserid, mpayFee, mVoucherId, type, vipOrderId, preVipOrderId),
                        new Action1<ListenPayResult>() {
                            @Override
                            public void call(ListenPayResult holderNoData) {
                                closeDialog();
                                if (holderNoData.data.orderStatus.equals("2") && holderNoData.data.payStatus.equals("2")) {//支付成功
                                    Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(OrderPaymentActivity.this, mtipcontent, orderId,
                                            mroleType, serviceCode, mishushi, false, true, isReward, false, "", sub_serviceCode);
                                    // Started for a result with code 12345. onActivityResult
                                    // answers RESULT_OK by returning 1234 with orderId to this
                                    // screen's own caller.
                                    startActivityForResult(intent, 12345);
                                }
                            }
                        },
                        new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                closeDialog();
                            }
                        });
            } else if (orderType.equals("6")) {//会员购买
                // VIP purchase pays with the VIP order ids and the original fee. On "0000" the
                // result screen opens with CLEAR_TOP and its VIP flag set; other codes close the
                // progress dialog silently.
                bindObservable(mAppClient.buyVipCard(vipOrderId, preVipOrderId, muserid, mpayFee), new Action1<BuyVipCardData>() {
                    @Override
                    public void call(BuyVipCardData buyVipCardData) {
                        closeDialog();
                        if (buyVipCardData.getCode().equals("0000")) {
                            Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(OrderPaymentActivity.this, mtipcontent,
                                    orderId, mroleType, serviceCode, mishushi, false, false, isReward, true, "", sub_serviceCode);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });

            } else {
                // The general order sends mactualString, so the voucher or discount price applies,
                // together with the voucher id. The code for a short balance here is "0502", not
                // the "0805" used by rewards.
                bindObservable(mAppClient.getPayOrder(orderId, CaiboApp.getInstance().getCurrentAccount().userId,
                        mactualString, TextUtils.isEmpty(mVoucherId) ? "" : mVoucherId, type, vipOrderId, preVipOrderId),
                        new Action1<ListenPayResult>() {
                            @Override
                            public void call(ListenPayResult listenPayResult) {
                                closeDialog();
                                if (null != listenPayResult) {
                                    if (listenPayResult.getCode().equals("0000")) {
                                        Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(OrderPaymentActivity.this,
                                                mtipcontent, orderId, mroleType, serviceCode, mishushi, false, false, isReward, false, ""
                                                , sub_serviceCode);
                                        startActivity(intent);
                                        finish();
                                    } else if (listenPayResult.getCode().equals("0502")) {//余额不足
                                        //跳转充值界面
                                        showChargeDialog();
                                    } else {
                                        // Any other server code is shown in a CommonDialog with
                                        // setCancleOutside(false), and the user stays on this
                                        // screen.
                                        new CommonDialog(OrderPaymentActivity.this, true,
                                                "提示", listenPayResult.getMessage())
                                                .setCancleOutside(false)
                                                .show();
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
        }
    }

    /**
     * Used when the server reports a short balance, so no amount is known; only the order and
     * voucher are passed, unlike showChargeDialogWithNeedPayMoney, which also passes the shortfall
     * and orderType.
     */
    private void showChargeDialog() {
        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("voucherId", mVoucherId);
        startActivity(intent);
    }

    private void showChargeDialogWithNeedPayMoney(String needpaymoney) {
        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("needpaymoney", needpaymoney);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("voucherId", mVoucherId);
        startActivity(intent);
    }

    /**
     * Each factory packs only the extras its caller knows; onCreate supplies defaults for the
     * rest, such as orderType "1" and an empty fromWhere. Every factory puts a Bundle, which
     * onCreate dereferences without a null check.
     */
    public static Intent getOrderPayment(Context context, String orderId, String payString, String roleType,
                                         String serviceCode, String subServiceCode, String fromWhere) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payString);
        bundle.putString(KEY_ROLETYPE, roleType);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUBSERVICECODE, subServiceCode);
        bundle.putString(KEY_FROM_WHERE, fromWhere);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * pkgprice is the share of the fee that getVipIdentityAndDiscount leaves out of the member
     * discount.
     */
    public static Intent getNurseOrderPayment(Context context, String orderId, String payString, String roleType,
                                              String serviceCode, String subServiceCode, String fromWhere, String pkgprice) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payString);
        bundle.putString(KEY_ROLETYPE, roleType);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUBSERVICECODE, subServiceCode);
        bundle.putString(KEY_FROM_WHERE, fromWhere);
        bundle.putString(KEY_PKGPRICE, pkgprice);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries the VIP order ids that buyVipCard, getPayOrder and getChargeData forward. With
     * orderType "6", onCreate hides the voucher and discount rows and sets type to "3".
     */
    public static Intent getVipOrderPayment(Context context, String orderId, String payString, String roleType,
                                            String serviceCode, String subServiceCode, String upgrade, String fromWhere, String orderType,
                                            String vipOrderId, String prevOrderId) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payString);
        bundle.putString(KEY_ROLETYPE, roleType);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUBSERVICECODE, subServiceCode);
        bundle.putString(KEY_ISUPGRADE, upgrade);
        bundle.putString(KEY_PREVIPORDERID, prevOrderId);
        bundle.putString(KEY_FROM_WHERE, fromWhere);
        bundle.putString(KEY_ORDER_TYPE, orderType);
        bundle.putString(KEY_VIPORDERID, vipOrderId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * isJiGou "1" selects the institution wording of the tip text for roleType "002".
     */
    public static Intent getOrderPayment(Context context, String orderId, String payString, String roleType,
                                         String serviceCode, String subServiceCode, String fromWhere, String isJiGou, String ref) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payString);
        bundle.putString(KEY_ROLETYPE, roleType);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUBSERVICECODE, subServiceCode);
        bundle.putString(KEY_FROM_WHERE, fromWhere);
        bundle.putString("isJiGou", isJiGou);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Fixes the pay type to "1" so doPayOrder takes the getPayOrder branch that checks order and
     * pay status; the caller's payType argument is stored under the order-type key.
     */
    public static Intent getListenOrderPayment(Context context, String orderId, String payString, String payType) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payString);
        bundle.putString(KEY_PAY_TYPE, "1");
        bundle.putString(KEY_ORDER_TYPE, payType);
        intent.putExtras(bundle);
        return intent;

    }

    /**
     * The prefilled voucher money and id are applied by onCreate only for roleType "003" when
     * serviceCode is not "005".
     */
    public static Intent getOrderPayment(Context context, String orderId, String payString, String vouchermoney,
                                         String voucherid, String roleType, String serviceCode, String subServiceCode) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payString);
        bundle.putString(KEY_VOUCHERMONEY, vouchermoney);
        bundle.putString(KEY_VOUCHERID, voucherid);
        bundle.putString(KEY_ROLETYPE, roleType);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUBSERVICECODE, subServiceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 礼物打赏
     *
     * @param isReward 是否打赏
     */
    public static Intent getOrderPayment(Context context, String orderId, String payString, String vouchermoney,
                                         String voucherid, String roleType, String serviceCode, String subServiceCode,
                                         String fromwhere, boolean isReward, String pkgPrice, String targetUserId) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payString);
        bundle.putString(KEY_VOUCHERMONEY, vouchermoney);
        bundle.putString(KEY_VOUCHERID, voucherid);
        bundle.putString(KEY_ROLETYPE, roleType);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUBSERVICECODE, subServiceCode);
        bundle.putString(KEY_FROM_WHERE, fromwhere);
        // isReward hides the voucher rows, routes doPayOrder to giveReward, and gives the back
        // dialog its own wording.
        bundle.putBoolean(KEY_ISREWARD, isReward);
        bundle.putString(KEY_ORDER_TYPE, pkgPrice);
        bundle.putString(KEY_TARGETUSERID, targetUserId);
        intent.putExtras(bundle);
        return intent;
    }

    public void showBackDialog() {
        // Rewards and ordinary orders ask for confirmation; order type "3" leaves at once.
        if (isReward) {
            AlarmDialog alarmDialog = new AlarmDialog(OrderPaymentActivity.this, 1, new IRespCallBack() {
                @Override
                public boolean callback(int requstCode, Object... object) {
                    // Only callback code -1 finishes; every other code leaves the screen open.
                    if (requstCode == -1) {
                        finish();
                    }
                    return true;
                }
            }, "", "是否要取消支付补充费用？");
            alarmDialog.tvSmallMessage.setVisibility(View.GONE);
            alarmDialog.setStr_okbtn("我再想想");
            alarmDialog.setStr_cancelbtn("去意已决");
            alarmDialog.show();
        } else if (orderType.equals("3")) {
            finish();
        } else {
            // The shared cancel text from AppClient is replaced for VIP purchase, order type 7 and
            // health plans, where leaving means choosing the package again.
            String message = AppClient.subscribeCancel_message;
            if (orderType.equals("6") || orderType.equals("7") || !TextUtils.isEmpty(healthplan)) {
                message = "如果您放弃支付，就只能重新选购。确定返回吗？";
            }
            AlarmDialog alarmDialog = new AlarmDialog(OrderPaymentActivity.this, 1, new IRespCallBack() {
                @Override
                public boolean callback(int requstCode, Object... object) {
                    if (requstCode == -1) {
                        // When fromWhere is "0", MainActivity is brought back with CLEAR_TOP and
                        // the type "order_payment" before this screen finishes.
                        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("0")) {
                            Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("type", "order_payment");
                            startActivity(intent);
                        }
                        finish();
                    }
                    return true;
                }
            }, "", message);
            alarmDialog.tvSmallMessage.setVisibility(View.GONE);
            alarmDialog.setStr_okbtn("我再想想");
            alarmDialog.setStr_cancelbtn("去意已决");
            alarmDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Continues a poll scheduled by getRechargeRecord; the event carries its own recharge id, not
     * the field.
     */
    public void onEventMainThread(GetRechargeRecordEvent event) {
        getRechargeRecord(event.getRechargeOrderId());
    }

    /**
     * A true flag opens the result screen with a fixed success text in place of mtipcontent.
     */
    public void onEventMainThread(GetRechargeYWTEvent event) {
        if (event.getRechargeOrderYwt()) {
            startActivity(OrderPaymentResultActivity.getOrderPaymentResultIntent(this, "您已成功支付", orderId, mroleType, serviceCode,
                    mishushi, false, false, isReward, false, "", sub_serviceCode));
            finish();
        }
    }

    /**
     * An empty recharge id does nothing, not even the progress dialog. Otherwise the dialog text
     * includes the current queryCount and stays open during the waits between polls.
     */
    public void getRechargeRecord(final String rechargeOrderid) {
        if (!TextUtils.isEmpty(rechargeOrderid))
            showDialog("查询订单状态。。。" + queryCount);
        if (!TextUtils.isEmpty(rechargeOrderid))
            bindObservable(mAppClient.getRechargeRecord(rechargeOrderid, orderId),
                    new Action1<GetChargeOrderData>() {
                        @Override
                        public void call(GetChargeOrderData getChargeOrderData) {
                            if (getChargeOrderData.getCode().equals("0000")) {
                                // Transfer status "0" means still in progress. queryCount runs 0
                                // to 3 with a retry 3 s later each time, and at 4 the "processing"
                                // dialog appears, so there are at most five queries.
                                if (getChargeOrderData.getData().getTransferStatus().equals("0")) {//进行中
                                    //进行查询
                                    if (queryCount < 4) {
                                        // The retry goes through EventBus to onEventMainThread,
                                        // which calls back into this method; queryCount is
                                        // incremented after the post, and the limit is checked
                                        // again only when the next response arrives.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeOrderid));
                                                queryCount++;
                                            }
                                        }, 3000);
                                    } else {
                                        // The "processing" dialog can only send the user to
                                        // MainActivity and finish; no further polls are made.
                                        closeDialog();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                                        builder.setTitle("支付结果");
                                        builder.setMessage("处理中");
                                        builder.setInverseBackgroundForced(true);
                                        builder.setNegativeButton("返回首页", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.putExtra("type", "order_payment");
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                        builder.create().show();
                                    }
                                } else if (getChargeOrderData.getData().getTransferStatus().equals("1")) {//交易成功
                                    //继续下单操作
                                    closeDialog();
                                    // Order type "3" stays on this screen after a confirmed
                                    // transfer, while every other type leaves through
                                    // showPaySuccessDialog.
                                    if (TextUtils.isEmpty(orderType) || !orderType.equals("3")) {
                                        showPaySuccessDialog();
                                    }
                                    queryCount = 0;
                                } else {
                                    // Any other transfer status shows the server message. A
                                    // non-"0000" response only closes the progress dialog, and the
                                    // poll stops.
                                    closeDialog();
                                    showToast(getChargeOrderData.getMessage());
                                }
                            } else {
                                closeDialog();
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
     * "View details" picks the detail screen from roleType and serviceCode and then finishes,
     * whichever branch ran.
     */
    public void showChargeStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果");
        builder.setMessage("支付成功");
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("返回首页", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", "order_payment");
                startActivity(intent);
                finish();
            }
        });
        builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mroleType.equals("003")) {
                    Intent intent = new Intent(getApplicationContext(), MGRegistrationOrderActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                } else if (mroleType.equals("001") && !serviceCode.equals("004")) {
                    // The extra key is "orderid" for these targets but "orderId" for the
                    // health-checkup and HomeEt screens, so keep the spelling each target reads.
                    Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                } else if (mroleType.equals("002") || mroleType.equals("015")) {
                    Intent intent;
                    // contains is a substring test on the joined list, so "050" matches. Role
                    // "015" always goes to NurseOrderDetailActivity.
                    if ("049,050,051,052,053,054".contains(serviceCode) && !mroleType.equals("015")) {
                        intent = new Intent(OrderPaymentActivity.this, TzGeneticOrderDetailsActivity.class);
                    } else {
                        intent = new Intent(OrderPaymentActivity.this, NurseOrderDetailActivity.class);
                    }
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                } else if (mroleType.equals("004") || mroleType.equals("005")) {
                    Intent intent = new Intent(getApplicationContext(), HyOrderNewActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                } else if (mroleType.equals("006")) {
                    Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                } else if (mroleType.equals("011")) {
                    // A role "011" order with any service other than "001" or "002" opens nothing,
                    // but the screen still finishes below.
                    if (serviceCode.equals("001")) {
                        Intent intent = new Intent(OrderPaymentActivity.this, HealthCheckupOrderDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (serviceCode.equals("002")) {
                        Intent intent = new Intent(OrderPaymentActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                } else if (mroleType.equals("001") && serviceCode.equals("004")) {
                    Intent intent = new Intent(OrderPaymentActivity.this, HomeEtOrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if (mroleType.equalsIgnoreCase("012") || mroleType.equalsIgnoreCase("099")) {
                    Intent intent = new Intent();
                    intent.putExtra("orderid", orderId);
                    intent.setClass(OrderPaymentActivity.this, TzGeneticOrderDetailsActivity.class);
                    startActivity(intent);
                }
                finish();
            }

        });
        builder.create().show();
    }

    /**
     * Only the count and the list of the response are used. vipType tells this method whether the
     * caller already set a discounted price.
     */
    public void getVoucherNUm(String vipType) {
        bindObservable(mAppClient.getMyCouponsList(muserid, "1", "1000", "", "0", mServiceType, mroleType, serviceCode, sub_serviceCode, orderId, mpayFee),//有效的优惠券以及满足优惠券使用条件的个数
                new Action1<CouponsData>() {
                    @Override
                    public void call(CouponsData couponsData) {
                        // Whatever the count, a "0000" response ends by loading the pay channels;
                        // an error response shows zero vouchers and loads no channels.
                        if (couponsData.getCode().equals("0000")) {
                            if (!StringUtil.checkNull(couponsData.getData().getCount())) {
                                // Clearing type means doPayOrder no longer takes the type "1"
                                // branch after vouchers have been loaded.
                                type = "";
                                mVoucherNum = couponsData.getData().getCount();
                                mCouponsMoney.setText("您当前有" + mVoucherNum + "张代金券");
                                mCouponsMoney.setTextColor(getResources().getColor(R.color.text_153));
                                // vipType "1" leaves mactualString and vipOrderId alone so the
                                // discounted price from getVipIdentityAndDiscount survives. Any
                                // other value, including "", drops the VIP order and reprices from
                                // the full fee.
                                if (!vipType.equals("1")) {//防止被覆盖
                                    vipOrderId = "";
                                    mactualString = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(mpayFee)));
                                    mactual_money.setText("￥" + mactualString);
                                    if (couponsData.getData().getList().size() > 0) {
                                        for (CouponsData.DataEntity.ListEntity vouchers : couponsData.getData().getList()) {
                                            // The first entry with defSel "1" wins, and the loop
                                            // stops at it.
                                            if (vouchers.getDefSel().equals("1")) {//默认选中
                                                mVoucherId = TextUtils.isEmpty(vouchers.getVoucherId()) ? "" : vouchers.getVoucherId();
                                                mgetVoucherMOney = TextUtils.isEmpty(vouchers.getPrice()) ? "0" : vouchers.getPrice();
                                                mCouponsMoney.setText(mgetVoucherMOney + "元");
                                                mCouponsMoney.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                                                if (!StringUtil.checkNull(mgetVoucherMOney) && !StringUtil.checkNull(mVoucherId)) {
                                                    // Voucher taken off the original fee: 100.00 minus
                                                    // 20 gives "80.00". When no voucher is marked as
                                                    // default, mactualString stays at the full fee.
                                                    double value = Double.valueOf(mpayFee) - Double.valueOf(mgetVoucherMOney);
                                                    mactualString = String.valueOf(String.format(Locale.US, "%.2f", value));
                                                } else {
                                                    mactualString = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(mpayFee)));
                                                }
                                                mactual_money.setText("￥" + mactualString);

                                                // Both branches hide tv_tips here, whereas
                                                // getMoneyData and getVipIdentityAndDiscount show it
                                                // when the balance is short.
                                                if (balance >= Double.valueOf(mactualString)) {
                                                    btn_paynow.setText("立即支付");
                                                    tv_tips.setVisibility(View.GONE);
                                                } else {
                                                    btn_paynow.setText("去充值");
                                                    tv_tips.setVisibility(View.GONE);
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        vipOrderId = "";
                                        mactualString = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(mpayFee)));
                                        mactual_money.setText("￥" + mactualString);
                                        if (balance >= Double.valueOf(mactualString)) {
                                            btn_paynow.setText("立即支付");
                                            tv_tips.setVisibility(View.GONE);
                                        } else {
                                            btn_paynow.setText("去充值");
                                            tv_tips.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            //获取支付方式信息
                            getRechargeChannel();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // On error only the voucher text is reset; mactualString and payType keep
                        // their earlier values.
                        mCouponsMoney.setText("您当前有0张代金券");
                        mCouponsMoney.setTextColor(getResources().getColor(R.color.text_153));
                    }
                });
    }

    /**
     * Starts the startup chain. The balance from getAbleUseFee sets the button label, then the
     * discount lookup runs when the conditions below hold.
     */
    public void getMoneyData() {
        showDialog("请稍后");
        String userId = CaiboApp.getInstance().getCurrentAccount().userId;
        bindObservable(mAppClient.getUserInfo(userId), new Action1<UserData>() {
            @Override
            public void call(UserData userData) {
                closeDialog();
                if (userData != null && userData.getCode().equals("0000")) {
                    balance = Double.parseDouble(userData.getUser().getAbleUseFee());
                    if (balance >= Double.valueOf(mactualString)) {
                        btn_paynow.setText("立即支付");
                        tv_tips.setVisibility(View.GONE);
                    } else {
                        btn_paynow.setText("去充值");
                        tv_tips.setVisibility(View.VISIBLE);
                    }

                    // Filling tv_balance puts the screen into balance mode; getRechargeChannel
                    // later clears it if the balance is short.
                    tv_balance.setText(String.format(Locale.US, "￥%.2f", balance));
                    if (!isReward) {// 不是打赏
                        // In effect the role must be non-empty and not role "003" with service
                        // "005", and orderType must be neither "6" nor "7". For example, role
                        // "002" with orderType "1" runs the lookup, while an empty role skips it
                        // and leaves the pay channels unloaded until the user opens the method
                        // picker.
                        if ((TextUtils.isEmpty(mroleType) || !mroleType.equals("003") || !serviceCode.equals("005"))
                                && (TextUtils.isEmpty(orderType) || !orderType.equals("6"))
                                && !orderType.equals("7") && !TextUtils.isEmpty(mroleType)) {
                            getVipIdentityAndDiscount();
                        }
                    }
                } else {
                    if (userData != null) {
                        // Without a response body, a fixed "failed to get balance" toast is shown.
                        showToast(userData.getMessage());
                    } else {
                        showToast("获取余额失败");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpayment);
        setTitle("预约付款");
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        // The IWXAPI instance is later used in getChargePay to check that WeChat is installed and
        // to send the PayReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString(KEY_ORDERID);
        mpayFee = bundle.getString(KEY_PAYFEE, "0");
        type = bundle.getString(KEY_PAY_TYPE, "0");
        serviceCode = bundle.getString(KEY_SERVICECODE, "");
        sub_serviceCode = bundle.getString(KEY_SUBSERVICECODE, "");
        // The fee shown here and the starting mactualString are both the undiscounted fee; the
        // discounts and vouchers below only change mactualString.
        tv_paymoney.setText("￥" + String.format(Locale.US, "%.2f", Double.valueOf(mpayFee)));
        mactualString = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(mpayFee)));
        pkgPrice = bundle.getString(KEY_PKGPRICE, "");
        mactual_money.setText("￥" + mactualString);
        isReward = bundle.getBoolean(KEY_ISREWARD, false);
        targetUserId = bundle.getString(KEY_TARGETUSERID, "");
        isUpGrade = bundle.getString(KEY_ISUPGRADE, "");
        preVipOrderId = bundle.getString(KEY_PREVIPORDERID, "");
        vipOrderId = bundle.getString(KEY_VIPORDERID, "");
        // Read through getStringExtra, but from the same extras as the Bundle above.
        if (getIntent().hasExtra(KEY_ROLETYPE)) {
            mroleType = getIntent().getStringExtra(KEY_ROLETYPE);
        }
        if (getIntent().hasExtra(KEY_FROM_WHERE)) {
            fromWhere = bundle.getString(KEY_FROM_WHERE, "");
        }
        // A present key uses its stored value, with "" as the fallback; an absent key gives "1".
        if (getIntent().hasExtra(KEY_ORDER_TYPE)) {
            orderType = bundle.getString(KEY_ORDER_TYPE, "");
        } else {
            orderType = "1";
        }
        if (getIntent().hasExtra("healthplan")) {
            healthplan = getIntent().getStringExtra("healthplan");
        }
        if (getIntent().hasExtra("isJiGou")) {
            isJiGou = bundle.getString("isJiGou");
        } else {
            isJiGou = "0";
        }
        if (isReward) { //打赏
            mCoupons_rl.setVisibility(View.GONE);
            viewCoupons.setVisibility(View.GONE);
        } else {
            // VIP purchase, order type 7 and health plans hide both the voucher rows and the
            // discount tips; only VIP purchase sets type "3".
            if ((!TextUtils.isEmpty(orderType) && orderType.equals("6")) || orderType.equals("7") || !TextUtils.isEmpty(healthplan)) {
                noVipCardTipTv.setVisibility(View.GONE);
                hasVipCardTipTv.setVisibility(View.GONE);
                mCoupons_rl.setVisibility(View.GONE);
                viewCoupons.setVisibility(View.GONE);

                if (orderType.equals("6"))//会员购买
                {
                    type = "3";
                } else {
                    type = "";
                }

            } else {
                mCoupons_rl.setVisibility(View.VISIBLE);
                viewCoupons.setVisibility(View.VISIBLE);
            }
        }
        if (mroleType.equals("003")) {
            if (serviceCode.equals("005")) {
                mtipcontent = "已为您预约转诊服务，稍后会与您取得联系，请保持电话通畅。";
            } else {
                // Example: a fee of "100" with a prefilled voucher of "20" gives mactualString
                // "80.00". The voucher id is read after the price, from the same intent.
                String voucherMoney = mgetVoucherMOney = getIntent().getExtras().getString(KEY_VOUCHERMONEY, "");
                mCouponsMoney.setText(TextUtils.isEmpty(voucherMoney) ? "" : mgetVoucherMOney + "元");
                mCouponsMoney.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                if (!StringUtil.checkNull(mgetVoucherMOney)) {
                    double value = (Double.valueOf(mpayFee) - Double.valueOf(mgetVoucherMOney));
                    mactualString = String.valueOf(String.format(Locale.US, "%.2f", value));
                } else {
                    mactualString = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(mpayFee)));
                }
                mactual_money.setText("￥" + mactualString);
                mVoucherId = getIntent().getStringExtra(KEY_VOUCHERID);
            }
        }
        // Chooses mtipcontent and mishushi by role and service; every branch sets mServiceType to
        // "".
        if (mroleType.equals("002")) {
            mServiceType = "";
            mishushi = true;
            if (isJiGou.equals("1")) {
                mtipcontent = "正在等待机构接单，稍后将有短信通知；【康宁健康】正为为您办理保险，保单号将于60分钟内发送到您的手机";
            } else {
                mtipcontent = "等待护士接单，接单后，会有短信通知；【康宁健康】正在为您办理保险，保单号将于60分钟内发送到您的手机";
            }
        } else if (mroleType.equals("007")) {
            mServiceType = "";
            mishushi = false;
            mtipcontent = "稍后将有驻外专家与您联系";
        } else if (mroleType.equals("001") && serviceCode.equals("003")) {
            mServiceType = "";
            mishushi = false;
            mtipcontent = "【康宁健康】正在等待医生抢单，接单成功后将有短信通知";
        } else if (mroleType.equals("001") && serviceCode.equals("004")) {
            mServiceType = "";
            mishushi = false;
            mtipcontent = "【康宁健康】正在为您办理保险，保单号将于60分钟内发送到您的手机";
        } else if (mroleType.equals("011") && serviceCode.equals("001")) {
            mServiceType = "";
            mishushi = false;
            mtipcontent = "【康宁健康】正在为您办理保险，保单号将于60分钟内发送到您的手机";
        } else if (mroleType.equals("011") && serviceCode.equals("002")) {
            mServiceType = "";
            mishushi = false;
            mtipcontent = "等待护士接单，接单后，会有短信通知；【康宁健康】正在为您办理保险，保单号将于60分钟内发送到您的手机";
        } else {
            mServiceType = "";
            mishushi = false;
            mtipcontent = "";
        }
        // ORing in the underline flag keeps the paint flags already set on the view.
        tvVourcherLink.getPaint().setFlags(tvVourcherLink.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvVourcherLink.getPaint().setAntiAlias(true);

        // This has to come after mactualString is final for startup, because its response compares
        // the balance with it.
        getMoneyData();


        // Example: role "002" with service "001" logs the event "hssm_zhifu_002_001".
        if (mroleType.equals("002")) {
            doMobClick("hssm_zhifu_" + mroleType + "_" + serviceCode);
        }

    }

    /**
     * Stores the discount type, the multiplier and the VIP order number, then branches on the
     * type: "1" applies the discount, "2" and "3" hide the tips and let getVoucherNUm reprice, and
     * any other type leaves the screen unchanged.
     */
    private void getVipIdentityAndDiscount() {
        bindObservable(mAppClient.getVipIdentityAndDiscount(muserid, mroleType, serviceCode, sub_serviceCode),
                new Action1<VipIdentityAndDiscountData>() {
                    @Override
                    public void call(VipIdentityAndDiscountData vipIdentityAndDiscountData) {
                        if (vipIdentityAndDiscountData.getCode().equals("0000")) {
                            vipDiscountType = vipIdentityAndDiscountData.getType();
                            vipDiscount = vipIdentityAndDiscountData.getDiscount();
                            vipOrderId = vipIdentityAndDiscountData.getOrder_no();

                            if (vipIdentityAndDiscountData.getType().equals("1")) {
                                // With vipType "1", getVoucherNUm only refreshes the voucher count
                                // and leaves the price computed below untouched.
                                getVoucherNUm("1");
                                hasVipCardTipTv.setVisibility(View.VISIBLE);
                                noVipCardTipTv.setVisibility(View.GONE);
                                // The voucher is dropped because the discount replaces it. The
                                // label that follows shows the multiplier times ten, so "0.85"
                                // reads as 8.5.
                                mVoucherId = "";
                                // 会员有折扣
                                if (!TextUtils.isEmpty(vipDiscount))
                                    hasVipCardTipTv.setText("您当前为" + vipIdentityAndDiscountData.getVip_card_name() + "会员，本次服务可享" + Double.parseDouble(vipDiscount) * 10 + "折优惠");
                                else
                                    hasVipCardTipTv.setVisibility(View.GONE);
                                //根据折扣 算出实际支付费用
                                if (!StringUtil.checkNull(vipDiscount)) {
                                    if (!TextUtils.isEmpty(pkgPrice)) {//包价格不参与折扣
                                        // Example: fee 200, pkgPrice 50, discount 0.8 gives (200 −
                                        // 50) × 0.8 + 50 = "170.00"; without a package price it
                                        // gives 200 × 0.8 = "160.00".
                                        double value = (Double.valueOf(mpayFee) - Double.valueOf(pkgPrice)) * Double.valueOf(vipDiscount) + Double.valueOf(pkgPrice);
                                        mactualString = String.valueOf(String.format(Locale.US, "%.2f", value));
                                    } else {
                                        double value = Double.valueOf(mpayFee) * Double.valueOf(vipDiscount);
                                        mactualString = String.valueOf(String.format(Locale.US, "%.2f", value));
                                    }
                                } else {
                                    mactualString = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(mpayFee)));
                                }
                                mactual_money.setText("￥" + mactualString);

                                // The button decision repeats here because the discounted price
                                // can move the amount across the balance.
                                if (balance >= Double.valueOf(mactualString)) {
                                    btn_paynow.setText("立即支付");
                                    tv_tips.setVisibility(View.GONE);
                                } else {
                                    btn_paynow.setText("去充值");
                                    tv_tips.setVisibility(View.VISIBLE);
                                }
                                //获取支付方式信息
                                getRechargeChannel();
                            } else if (vipIdentityAndDiscountData.getType().equals("2")) {
                                hasVipCardTipTv.setVisibility(View.GONE);
                                noVipCardTipTv.setVisibility(View.GONE);
                                getVoucherNUm("2");
                            } else if (vipIdentityAndDiscountData.getType().equals("3")) {
                                hasVipCardTipTv.setVisibility(View.GONE);
                                noVipCardTipTv.setVisibility(View.GONE);
                                getVoucherNUm("3");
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
     * Loads the pay channels. The first channel flagged isPayed "1" becomes the default only while
     * payType is still empty, so a user's earlier choice survives a reload.
     */
    public void getRechargeChannel() {
        bindObservable(mAppClient.getRechargeChannel(muserid, payFlag),
                new Action1<RechargeChannelData>() {
                    @Override
                    public void call(RechargeChannelData rechargeChannelData) {
                        if ("0000".equals(rechargeChannelData.getCode())) {
                            mList.clear();
                            mList.addAll(rechargeChannelData.getData());
                            if (mList.size() > 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getIsPayed().equals("1")) {  //取第一个可用的支付方式
                                        if (TextUtils.isEmpty(payType)) {//为空才设置默认
                                            mList.get(i).setIsCheck(true);//选中这个按钮
                                            payType = mList.get(i).getId() + "";
                                        }
                                        break;
                                    }
                                }
                            }

                            // A short balance switches the screen to third-party mode: label and
                            // icon by payType, the button set to pay, and tv_balance cleared so
                            // that doPay calls getChargePay.
                            if (balance < Double.valueOf(mactualString)) {
                                if (payType.equals("1")) {
                                    tv_paymoney_tip.setText("支付宝支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_alipay);
                                } else if (payType.equals("2")) {
                                    tv_paymoney_tip.setText("微信支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_wechat);
                                } else if (payType.equals("4")) {
                                    tv_paymoney_tip.setText("银联卡支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_yinlian);
                                } else if (payType.equals("6")) {
                                    tv_paymoney_tip.setText("银行卡支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_bank);
                                } else if (payType.equals("200")) {
                                    tv_paymoney_tip.setText("一网通支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_yiwangtong);
                                }
                                // These three lines run even when payType matches none of the five
                                // ids and the label stays unchanged.
                                btn_paynow.setText("立即支付");
                                tv_tips.setVisibility(View.GONE);
                                tv_balance.setText("");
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

    public void jumpToSelectChargeMoney() {
        // With no channels loaded yet, a tap only fetches them, and the user has to tap again to
        // see the picker.
        if (mList != null && mList.size() > 0) {
            selectPayMethodDialog = new SelectPayMethodDialog(OrderPaymentActivity.this, String.format(Locale.US, "￥%.2f", balance), mList, new IRespCallBack() {
                @Override
                public boolean callback(int requstCode, Object... object) {
                    // Code 0 is a third-party pick whose object[0] is the channel id string; it
                    // clears tv_balance to enter third-party mode.
                    if (requstCode == 0) {//第三方
                        queryCount = 0;//点击重新支付 重复查询次数归0，可以正常进行查询
                        payType = (String) object[0];
                        if (payType.equals("1")) {
                            tv_paymoney_tip.setText("支付宝支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_alipay);
                        } else if (payType.equals("2")) {
                            tv_paymoney_tip.setText("微信支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_wechat);
                        } else if (payType.equals("4")) {
                            tv_paymoney_tip.setText("银联卡支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_yinlian);
                        } else if (payType.equals("6")) {
                            tv_paymoney_tip.setText("银行卡支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_bank);
                        } else if (payType.equals("200")) {
                            tv_paymoney_tip.setText("一网通支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_yiwangtong);
                        }
                        tv_balance.setText("");
                        tv_tips.setVisibility(View.GONE);
                        btn_paynow.setText("立即支付");
                        selectPayMethodDialog.dismiss();
                    } else if (requstCode == 1) {//余额支付
                        // Code 1 returns to balance mode by refilling tv_balance, which is what
                        // makes doPay use doPayOrder again.
                        queryCount = 0;//点击重新支付 重复查询次数归0，可以正常进行查询
                        tv_paymoney_tip.setText("可用余额");
                        iv_paymoney_tip.setImageResource(R.drawable.orderpay_yue_img);
                        if (balance < Double.valueOf(mactualString)) {
                            btn_paynow.setText("去充值");
                            tv_tips.setVisibility(View.GONE);
                        } else {
                            tv_tips.setVisibility(View.GONE);
                            btn_paynow.setText("立即支付");
                        }
                        tv_balance.setText(String.format(Locale.US, "￥%.2f", balance));
                        selectPayMethodDialog.dismiss();
                    }
                    return true;
                }
            });
            selectPayMethodDialog.show();

            //设置dialog宽度 ，防止显示不全要在show()之后
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = selectPayMethodDialog.getWindow().getAttributes();  // 获取对话框当前的参数值
            p.width = d.getWidth(); // 宽度设置为屏幕宽度
            selectPayMethodDialog.getWindow().setAttributes(p);
        } else {
            getRechargeChannel();
        }

    }

    /**
     * Creates a recharge order for mactualString through the selected payType, then hands the
     * returned data to the matching channel. VIP purchase sends an empty orderId.
     */
    public void getChargePay() {
        showDialog("请稍后");
        Account userInfo = CaiboApp.getInstance().getCurrentAccount();
        bindObservable(mAppClient.getChargeData(userInfo.userId, mactualString, payType, orderType.equals("6") ? "" : orderId,
                orderType, vipOrderId, preVipOrderId, mVoucherId),
                new Action1<ChargeData>() {
                    @Override
                    public void call(final ChargeData chargeData) {
                        closeDialog();
                        if (null != chargeData) {
                            if (chargeData.getCode().equals("0000")) {
                                // Stored before any channel starts, so every later poll queries
                                // this recharge.
                                rechargeOrderid = chargeData.getRechargeId();
                                // payType must be numeric here; this path runs only in third-party
                                // mode, after a channel id has been set.
                                if (Integer.parseInt(payType) == PT_ALIPAY) {//支付宝支付
                                    // PayTask.pay blocks until the Alipay flow ends, so it runs on
                                    // a new thread and posts its raw result to mHandlers.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(OrderPaymentActivity.this);
                                            // 调用支付接口，获取支付结果
                                            String result = alipay.pay(chargeData.getData(), true);
                                            Message msg = new Message();
                                            msg.what = ALIPAY_RQF;
                                            msg.obj = result;
                                            mHandlers.sendMessage(msg);

                                        }
                                    }.start();
                                } else if (Integer.parseInt(payType) == PT_WECHAT) {//微信支付
                                    // Returning here leaves the screen idle, since the progress
                                    // dialog was already closed above.
                                    if (!api.isWXAppInstalled()) {
                                        showToast("未安装微信！");
                                        return;
                                    }

                                    // For WeChat the response data is JSON whose fields fill the
                                    // PayReq.
                                    WeChatChargeData weChatData = new Gson().fromJson(chargeData.getData(), WeChatChargeData.class);

                                    PayReq Req = new PayReq();
                                    Req.appId = "YOUR_WECHAT_APP_ID";
                                    Req.partnerId = weChatData.getPartnerid();
                                    Req.prepayId = weChatData.getPrepayid();
                                    Req.nonceStr = weChatData.getNoncestr();
                                    Req.timeStamp = weChatData.getTimestamp();
                                    Req.packageValue = weChatData.getPackageX();
                                    Req.sign = weChatData.getSign();

                                    api.sendReq(Req);

                                } else if (Integer.parseInt(payType) == PT_LIANLIANPAY) {// 连连快捷支付
                                    // This activity is passed in and implements
                                    // ILianLianPayCallback, whose onLianLianPayEnd receives the
                                    // outcome.
                                    new LianLianPayUtil(OrderPaymentActivity.this).pay(chargeData.getData());
                                } else if (Integer.parseInt(payType) == PT_YIWANGTONG) {// 一网通支付
                                    // YiWangTongPayActivity gets the HTML from the response plus
                                    // the order context; its result comes back under
                                    // PT_YIWANGTONG.
                                    Intent intent = new Intent(OrderPaymentActivity.this, YiWangTongPayActivity.class);

                                    intent.putExtra("sub_serviceCode", sub_serviceCode);
                                    intent.putExtra("mroleType", mroleType);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("serviceCode", serviceCode);
                                    intent.putExtra("mishushi", mishushi);
                                    intent.putExtra("isReward", isReward);
                                    intent.putExtra("mtipcontent", mtipcontent);
                                    intent.putExtra("htmlStr", chargeData.getData());
                                    startActivityForResult(intent, PT_YIWANGTONG);

                                }
                            } else {
                                showToast(chargeData.getMessage());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String title = "支付失败";
        if (requestCode == REQEST_CODE_COUPONS) {
            if (resultCode == RESULT_OK) {
                // Example: fee "100" with a returned voucher of "30" gives "70.00"; a missing
                // voucher id reprices to the full fee.
                mVoucherId = TextUtils.isEmpty(intent.getStringExtra(KEY_VOUCHERID)) ? "" : intent.getStringExtra(KEY_VOUCHERID);
                mgetVoucherMOney = TextUtils.isEmpty(intent.getStringExtra(KEY_VOUCHERMONEY)) ? "0" : intent.getStringExtra(KEY_VOUCHERMONEY);
                mCouponsMoney.setText(mgetVoucherMOney + "元");
                mCouponsMoney.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                if (!StringUtil.checkNull(mgetVoucherMOney) && !StringUtil.checkNull(mVoucherId)) {
                    double value = Double.valueOf(mpayFee) - Double.valueOf(mgetVoucherMOney);
                    mactualString = String.valueOf(String.format(Locale.US, "%.2f", value));
                } else {
                    mactualString = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(mpayFee)));
                }
                mactual_money.setText("￥" + mactualString);
                if (balance >= Double.valueOf(mactualString)) {
                    btn_paynow.setText("立即支付");
                    tv_tips.setVisibility(View.GONE);
                } else {
                    btn_paynow.setText("去充值");
                    tv_tips.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 12345) {
            // 12345 is the request code from the type "1" branch of doPayOrder; this screen passes
            // orderId back with result 1234 and closes.
            if (resultCode == RESULT_OK) {
                Intent in = new Intent();
                in.putExtra("orderId", orderId);
                setResult(1234, in);
                finish();
            }
        } else if (requestCode == PT_YIWANGTONG) {// 一网通支付
            // RESULT_OK from YiWangTong finishes at once, while a cancel only shows a toast.
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                showToast("支付失败");
            }
        }
        // This check runs after the request-code branches for any request code. When payType is
        // "4", a RESULT_OK intent is expected to carry a pay_result extra.
        if (RESULT_OK == resultCode) {
            if (payType.equals("4")) {// 银联卡
                Bundle extras = intent.getExtras();
                String str = extras.getString("pay_result");
                if (!TextUtils.isEmpty(str)) {
                    if (str.equalsIgnoreCase("success")) {
                        // 成功
                        title = "支付成功";
                    } else if (str.equalsIgnoreCase("fail")) {
                        // 失败
                        title = "支付失败";
                    } else if (str.equalsIgnoreCase("cancel")) {
                        // 取消
                        title = "用户取消支付";
                    } else {
                        // An unknown non-empty pay_result shows the dialog with an empty message;
                        // an empty pay_result shows nothing.
                        title = "";
                    }
                    // Only success with a known orderId goes to the server poll; every other
                    // outcome is reported in a dialog.
                    if (!TextUtils.isEmpty(orderId) && title.equals("支付成功")) {
                        getRechargeRecord(rechargeOrderid);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                        builder.setTitle("支付结果");
                        builder.setMessage(title);
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same confirmation as the toolbar arrow.
        showBackDialog();
    }

    private void setresult() {
        Intent intent = new Intent();
        intent.putExtra(KEY_VOUCHERID, mVoucherId);
        intent.putExtra(KEY_VOUCHERMONEY, mgetVoucherMOney);
        intent.putExtra("IsPaySuccess", false);
        setResult(RESULT_OK, intent);
    }

    void onVourcherLinkClick() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        // Opens ServiceProductionActivity with vourcherLinkUrl as the h5_url extra.
        intent.putExtra("h5_url", vourcherLinkUrl);
        startActivity(intent);
    }

    public void onEvent(CloseChargeActivityEvent event) {
        String msgs = event.getMsgs();
        // Under EventBus's naming rule, onEvent is delivered on the posting thread. Only the exact
        // text "充值成功" with a known orderId starts a poll; any other message becomes the dialog
        // text.
        if (!TextUtils.isEmpty(orderId) && msgs.equals("充值成功")) {
            getRechargeRecord(rechargeOrderid);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
            builder.setTitle("支付结果");
            builder.setMessage(msgs);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    public void showPaySuccessDialog() {
        // Opens the result screen with the role-specific mtipcontent and finishes, without showing
        // a dialog.
        Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(this, mtipcontent, orderId, mroleType, serviceCode, mishushi,
                false, false, isReward, false, "", sub_serviceCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLianLianPayEnd(int resultCode, String message) {
        // resultCode 1 with a known orderId is treated as success and polled; anything else shows
        // the channel's message.
        if (!TextUtils.isEmpty(orderId) && resultCode == 1) {
            getRechargeRecord(rechargeOrderid);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    OrderPaymentActivity.this);
            builder.setTitle("支付结果");
            builder.setMessage(message);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
