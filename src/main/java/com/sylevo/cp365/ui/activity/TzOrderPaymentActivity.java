/*
 * Runs the payment screen for a booked order, a reward or a tip. Extras supply the amount and
 * order details, then chained requests load the balance, the default coupon and the payment
 * channels. actualPayMoney is the amount due less any voucher, and payMoney is what the balance
 * leaves unpaid, floored at zero. When payMoney is zero, except for tips, a balance request
 * settles the order; otherwise the selected channel takes over and reports back through a handler,
 * an SDK listener, an event, onActivityResult or the prompt in onResume. For some role types, a
 * banner of nearby providers animates on a Handler loop until onDestroy.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.BaseDataWihtdata;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.ListenPayResult;
import com.sylevo.cp365.caibodata.MyAccountData;
import com.sylevo.cp365.caibodata.PayRechargeIdBean;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.lklpay.LklWebViewActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.StatisticsUtils;
import com.sylevo.cp365.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

/**
 * 预约付款
 */

public class TzOrderPaymentActivity extends BaseActivity {
    /**
     * Zero means the balance covers the whole amount and no channel is needed; it is set to
     * actualPayMoney minus remainMoney, floored at 0.
     */
    private double payMoney = 0;//需要支付的金额
    /**
     * Kept as the string from the payString extra, which defaults to "0". It is parsed with
     * Double.valueOf wherever it is used, so a non-numeric value fails at parse time.
     */
    private String needPayMoney = "";//需要支付的总金额
    private String mVoucherNum = "0";//代金券数量
    /**
     * Stays empty until a coupon is chosen or preselected; isNeedChoosePayWay applies a voucher
     * only when both this and mVoucherId are non-empty.
     */
    private String mVoucherMoney = "";//代金券金额
    private String mVoucherId = "";//代金券Id
    private double remainMoney = 0;//余额
    /**
     * When this is "1", clicks on the WeChat row are ignored and, if the channel list is visible,
     * the notice below is shown; it is reset to "" whenever the balance request fails.
     */
    private String isWechatPayOff = ""; //0、可用 1、不可用
    private String wechatPayOffNotice = ""; // 微信不可用的提示文字
    /**
     * Derived as needPayMoney minus the voucher, floored at 0 and formatted with two decimals. For
     * example, 100 less a 30 voucher gives "70.00"; before any voucher applies it equals
     * needPayMoney.
     */
    private String actualPayMoney = "";//实际要支付的金额
    /**
     * Filled from the charge response or from getRechargeId, and read by wxPayOrderQuery when it
     * polls the H5 payment.
     */
    private String rechargeOrderid = "";
    private String orderId = "";//订单号
    private String serviceCode = "";//serviceCode
    private String sub_serviceCode = "";//sub_serviceCode
    private String mroleType = "";//mroleType
    private boolean isReward = false;//是否是打赏护士
    private String fromWhere = "";//来源
    /**
     * Sent with the charge request and in the H5 URL. initData and doPayOrder overwrite the
     * default "1", and showBackDialog branches on "3", "6" and "7".
     */
    private String orderType = "1";
    private String mServiceType = "";//ServiceTyp
    private String targetUserId = "";//打赏订单里的被打赏者的id
    private String mtipcontent = "";//弹出的提示内容
    /**
     * Holds the id of the checked channel as a decimal string; empty means no channel is checked,
     * and getChargePay then stops with a toast.
     */
    private String payType = "";//2 wx  1 alipay 6 lianlian 4 银联全民付 --充值方式

    private String healthplan = "";  //健康计划
    /**
     * Taken from the coupon response; the value "002-035" disables the coupon picker, just as a
     * reward order does.
     */
    private String flag = "";
    /**
     * Bundle keys shared by the intent factories and initData. initData also reads several of them
     * as literals, so renaming a key needs both places changed. KEY_VOUCHERID and KEY_VOUCHERMONEY
     * name the extras returned by the coupon picker.
     */
    private static final String KEY_VOUCHERID = "voucherid";//代金券id
    private static final String KEY_VOUCHERMONEY = "vouchermoney";//代金券金额
    private static final String KEY_PAYFEE = "payString";//应付的金额
    private static final String KEY_ORDERID = "ORDERID";//订单号
    private static final String KEY_ROLETYPE = "roleType";
    private static final String KEY_SERVICECODE = "serviceCode";
    private static final String KEY_SUBSERVICECODE = "sub_serviceCode";
    private static final String KEY_TARGETUSERID = "targetUserId";//打赏订单里的被打赏者的id
    private static final String KEY_FROM_WHERE = "fromwhere";
    private static final String KEY_ISREWARD = "isreward";//标记是否是打赏护士
    private static final String KEY_ORDER_TYPE = "order_type";
    public static final String KEY_NEWREWARD = "newReward";//新打赏

    /**
     * Backing list of MyChargeAdapter; getRechargeChannel replaces its contents, and the row click
     * keeps at most one entry checked.
     */
    private List<RechargeChannelData.DataEntity> mList = new ArrayList<>();
    private MyChargeAdapter mAdapter;
    /**
     * Channel ids, compared both with payType and with getId() of each channel entry.
     */
    private static final int PT_ALIPAY = 1;
    private static final int PT_WECHAT = 2;
    private static final int PT_UNIONPAY = 4;
    private static final int PT_LIANLIANPAY = 6;
    private static final int PT_LKLPAY = 170;

    @Bind(R.id.tz_orderpay_needpay_tv)
    TextView tzOrderpayNeedpayTv;
    @Bind(R.id.tz_orderpay_couponsnum_tv)
    TextView tzOrderpayCouponsnumTv;
    @Bind(R.id.tz_orderpay_remainmoney_tv)
    TextView tzOrderpayRemainmoneyTv;
    @Bind(R.id.tz_orderpay_remain_rl)
    RelativeLayout tzOrderpayRemainRl;
    @Bind(R.id.tz_orderpay_remain_view)
    View tzOrderpayRemainView;
    @Bind(R.id.tz_orderpay_actualmoney_tv)
    TextView tzOrderpayActualmoneyTv;
    @Bind(R.id.tz_orderpay_recyclerview_ll)
    LinearLayout tzOrderpayRecyclerviewLl;
    @Bind(R.id.tz_orderpay_recyclerview)
    RecyclerView tzOrderpayRecyclerview;
    @Bind(R.id.tz_orderpay_bottom_btn)
    Button tzOrderpayBottomBtn;
    @Bind(R.id.tz_orderpay_bottom_rl)
    RelativeLayout tzOrderpayBottomRl;
    @Bind(R.id.network_error_refresh)
    TextView networkErrorRefresh;


    /**
     * Request codes matched in onActivityResult. REQUEST_CODE_WXH5PAY has no branch there, because
     * the H5 outcome is asked for in onResume.
     */
    public static final int REQUEST_CODE_COUPONS = 101;//使用代金券
    public static final int REQUEST_CODE_YWTPAY = 102;//一网通
    public static final int REQUEST_CODE_WXH5PAY = 222;//微信H5支付

    private static final int PT_CCBPAY = 150;//建行龙支付
    private static final int PT_YIWANGTONG = 200;//一网通

    /**
     * Set when the H5 WeChat page is launched and cleared only when getRechargeId answers "0000";
     * while it is true, each onResume asks whether the payment succeeded.
     */
    private boolean isWXH5Pay = false;

    @Bind(R.id.orderpay_nurse_top_ll)
    LinearLayout titleTopLl;
    @Bind(R.id.orderpay_top_gif)
    ImageView titleImg;
    @Bind(R.id.orderpay_nurse_one_tv)
    TextView topOneTv;
    @Bind(R.id.orderpay_nurse_two_tv)
    TextView topTwoTv;
    @Bind(R.id.orderpay_nurse_three_tv)
    TextView topThreeTv;
    @Bind(R.id.orderpay_nurse_tip_tv)
    TextView topNurseTipTv;
    @Bind(R.id.tv_wepay_remain)
    TextView tvWepayRemain;         //微信支付不可用文案

    /**
     * Opens MyCouponsActivity with the current voucher and amounts, unless this is a reward or the
     * coupon flag is "002-035". The pick comes back in onActivityResult under
     * REQUEST_CODE_COUPONS.
     */
    @OnClick({R.id.tz_orderpay_couponsnum_tv
    })
    void jumpToChooseCoupons() {
        if (isReward || !TextUtils.isEmpty(flag) && flag.equals("002-035")) {

        } else {
            startActivityForResult(MyCouponsActivity.getMyCouponsInfoIntent(this,
                    "1", mServiceType, mroleType, serviceCode, sub_serviceCode, orderId, mVoucherId, mVoucherNum, needPayMoney), REQUEST_CODE_COUPONS);
        }
    }

    /**
     * Chooses between settling from the balance and paying through a channel. For a normal order
     * with need 100, voucher 30 and balance 50, isNeedChoosePayWay yields actual 70 and payMoney
     * 20, so 20 is charged via getChargePay; with balance 80, payMoney is 0 and doOrderPay runs.
     * Rewards charge the full actualPayMoney instead of payMoney.
     */
    @OnClick(R.id.tz_orderpay_bottom_btn)
    void doPayOrder() {
        if (isReward) {
            if (!isNeedChoosePayWay()) {
                doRewardPay();
            } else {
                // initData defaults nurseNewReward to "", so equals is safe here; "1" switches the
                // charge to order type "12".
                if (nurseNewReward.equals("1")) {
                    orderType = "12";
                } else if (nurseNewReward.equals("2")) {
                    orderType = "15";//小费订单
                }
                getChargePay(actualPayMoney);
            }
        } else {
            // Tips skip the balance check and are always charged the full actualPayMoney through
            // the selected channel.
            if (TextUtils.equals(nurseNewReward, "2")) { //小费
                getChargePay("" + actualPayMoney);
            } else {
                if (!isNeedChoosePayWay()) {
                    doOrderPay();
                } else {
                    if (isNeedChoosePayWay()) {
                        getChargePay("" + payMoney);//微信,支付宝
                    }
                }
            }
        }
    }

    /**
     * 跳转到TzOrderPaymentActivity
     */
    public static Intent getTzOrderPaymentIntent(Context context, String payFee, String orderId, String roleType, String serviceCode, String sub_serviceCode, String fromwhere, boolean isReward) {
        // Builds the launch intent without an order type or reward kind, so initData falls back to
        // order type "1" and an empty nurseNewReward.
        Intent intent = new Intent(context, TzOrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payFee);
        bundle.putString(KEY_ROLETYPE, roleType);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUBSERVICECODE, sub_serviceCode);
        bundle.putString(KEY_FROM_WHERE, fromwhere);
        bundle.putBoolean(KEY_ISREWARD, isReward);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as the overload above, plus order type and reward kind; for reward orders, initData
     * replaces the passed order type based on newReward.
     */
    public static Intent getTzOrderPaymentIntent(Context context, String payFee, String orderId,
                                                 String roleType, String serviceCode, String sub_serviceCode, String fromwhere,
                                                 String orderType, String newReward, boolean isReward) {
        Intent intent = new Intent(context, TzOrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_PAYFEE, payFee);
        bundle.putString(KEY_ROLETYPE, roleType);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUBSERVICECODE, sub_serviceCode);
        bundle.putString(KEY_FROM_WHERE, fromwhere);
        bundle.putString(KEY_ORDER_TYPE, orderType);
        bundle.putString(KEY_NEWREWARD, newReward);
        bundle.putBoolean(KEY_ISREWARD, isReward);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * initView must run before initData, because initData can start getRechargeChannel, which uses
     * the adapter created in initView. The nearby-provider request needs mroleType and
     * nurseNewReward, which initData sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzorderpayment);
        initView();
        initData();
        //只有位护士订单才需要
        if ((mroleType.equals("002") || (mroleType.equals("097") && !nurseNewReward.equals("2"))) && !isReward)
            getNearNurseNur();//附近护士数
        // Reports "0" here, and "1" from onPause and onDestroy, with the same first argument.
        StatisticsUtils.nurseRemain(this, "3", "0");
    }

    /**
     * Set by getNearNurseNur; decides whether the animated labels show a surname followed by 护士 or
     * stay blank.
     */
    boolean isNurseOrder = false;
    String orderTips = "";
    /**
     * Reward kind from the newReward extra: "" for none, while "1" and "2" select order types and
     * texts; "2" is the tip flow that skips coupons and balance.
     */
    String nurseNewReward = "";

    /**
     * Fills the top banner from the provider-count response. Type "1" builds a coloured HTML
     * sentence around the count with nurse artwork; any other type shows the server text with the
     * other artwork. Only on code "0000" are the animations built and the Handler loop started; on
     * a network error the banner is hidden.
     */
    public void getNearNurseNur() {
        Observable<BaseDataWihtdata> observable = mAppClient.getNurseCount(orderId);
        bindObservable(observable, new Action1<BaseDataWihtdata>() {
            @Override
            public void call(BaseDataWihtdata baseData) {
                if (baseData.getCode().equals("0000")) {
                    isNurseOrder = baseData.getData().getType().equals("1");
                    orderTips = baseData.getData().getTip();
                    if (isNurseOrder) {
                        topNurseTipTv.setText(
                                new HtmlFontUtil().toHtmlFormat(
                                        new HtmlFontUtil().getHtmlStr("#222222", getDensityBySP(16), "附近有") +
                                                new HtmlFontUtil().getHtmlStr("#fc8224", getDensityBySP(16), baseData.getData().getContent()) +
                                                new HtmlFontUtil().getHtmlStr("#222222", getDensityBySP(16), "名专业护士可提供服务")));
                        // Loads the local banner drawable and falls back to the plain background
                        // if loading fails.
                        Glide.with(getApplicationContext()).load(R.drawable.orderpay_nurse_num).diskCacheStrategy(DiskCacheStrategy.RESOURCE)//仅仅缓存最终的图像，即降低分辨率后的（或者是转换后的）
                                .error(R.drawable.orderpay_nurse_bg).into(titleImg);
                        Drawable drawable = getResources().getDrawable(R.drawable.orderpay_nurse_head);
                        /// 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        // One Drawable instance is shared by all three labels as their top icon;
                        // setCompoundDrawables draws it within the bounds set above.
                        topOneTv.setCompoundDrawables(null, drawable, null, null);
                        topTwoTv.setCompoundDrawables(null, drawable, null, null);
                        topThreeTv.setCompoundDrawables(null, drawable, null, null);
                        titleTopLl.setVisibility(View.VISIBLE);
                    } else {
                        topNurseTipTv.setText(baseData.getData().getContent());
                        Glide.with(getApplicationContext()).load(R.drawable.orderpay_jigou_num).diskCacheStrategy(DiskCacheStrategy.RESOURCE)//仅仅缓存最终的图像，即降低分辨率后的（或者是转换后的）
                                .error(R.drawable.orderpay_jigou_bg).into(titleImg);
                        Drawable drawable = getResources().getDrawable(R.drawable.orderpay_jigou_head);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        topOneTv.setCompoundDrawables(null, drawable, null, null);
                        topTwoTv.setCompoundDrawables(null, drawable, null, null);
                        topThreeTv.setCompoundDrawables(null, drawable, null, null);
                        titleTopLl.setVisibility(View.VISIBLE);
                    }
                    // initBase must run before message 0, because the handler uses the animation
                    // sets and layout params it creates; otherwise they would still be null.
                    initBase();
                    handler.sendEmptyMessage(0);
                }
            }
        }, new ErrorAction(TzOrderPaymentActivity.this) {
            @Override
            public void call(Throwable throwable) {
                titleTopLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appear and disappear animations, one per label, created in initBase and reused on every
     * cycle.
     */
    AnimationSet visibilitySet1;
    AnimationSet visibilitySet2;
    AnimationSet visibilitySet3;

    AnimationSet goneSet1;
    AnimationSet goneSet2;
    AnimationSet goneSet3;
    RelativeLayout.LayoutParams layoutParams, layoutParamsTwo, layoutParamsThree;
    /**
     * Bounds for the random label margins, taken from the banner image size less 90; a value of 0
     * or below makes getNum use 380 instead.
     */
    int baseWidth = 0;
    int baseHeight = 0;

    /**
     * The local layoutParams shadows the field, so the label params below are stored through
     * this.layoutParams. Width and height are the banner's layout values, so MATCH_PARENT or
     * WRAP_CONTENT give negative bases (for example, -1 - 90 = -91), and getNum then uses 380.
     */
    private void initBase() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleImg.getLayoutParams();
        baseWidth = layoutParams.width - 90;
        baseHeight = layoutParams.height - 90;

        // Each appear set fades from 0 to 1 while scaling up from zero around the horizontal
        // centre of the bottom edge. It lasts 1000 ms and keeps its end state.
        visibilitySet1 = new AnimationSet(true);
        visibilitySet2 = new AnimationSet(true);
        visibilitySet3 = new AnimationSet(true);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        visibilitySet1.addAnimation(alpha);
        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        visibilitySet1.addAnimation(scale);
        visibilitySet1.setDuration(1000);
        visibilitySet1.setFillAfter(true);

        AlphaAnimation alphaTwo = new AlphaAnimation(0, 1);
        visibilitySet2.addAnimation(alphaTwo);
        ScaleAnimation scaleTwo = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        visibilitySet2.addAnimation(scaleTwo);
        visibilitySet2.setDuration(1000);
        visibilitySet2.setFillAfter(true);

        AlphaAnimation alphaThree = new AlphaAnimation(0, 1);
        visibilitySet3.addAnimation(alphaThree);
        ScaleAnimation scaleThree = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        visibilitySet3.addAnimation(scaleThree);
        visibilitySet3.setDuration(1000);
        visibilitySet3.setFillAfter(true);


        // The disappear sets mirror the appear sets, fading out and shrinking towards the same
        // bottom-centre pivot.
        goneSet1 = new AnimationSet(true);
        goneSet2 = new AnimationSet(true);
        goneSet3 = new AnimationSet(true);

        AlphaAnimation aa = new AlphaAnimation(1, 0);
        goneSet1.addAnimation(aa);
        ScaleAnimation sc = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        goneSet1.addAnimation(sc);
        goneSet1.setDuration(1000);
        goneSet1.setFillAfter(true);

        AlphaAnimation aaa = new AlphaAnimation(1, 0);
        goneSet2.addAnimation(aaa);
        ScaleAnimation sca = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        goneSet2.addAnimation(sca);
        goneSet2.setDuration(1000);
        goneSet2.setFillAfter(true);


        AlphaAnimation aaaa = new AlphaAnimation(1, 0);
        goneSet3.addAnimation(aaaa);
        ScaleAnimation scaa = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        goneSet3.addAnimation(scaa);
        goneSet3.setDuration(1000);
        goneSet3.setFillAfter(true);

        this.layoutParams = (RelativeLayout.LayoutParams) topOneTv.getLayoutParams();
        layoutParamsTwo = (RelativeLayout.LayoutParams) topTwoTv.getLayoutParams();
        layoutParamsThree = (RelativeLayout.LayoutParams) topThreeTv.getLayoutParams();
    }


    /**
     * Drives the banner loop. Message 0 schedules labels one to three at 600, 800 and 1000 ms.
     * Each show message 1-3 schedules its hide message 4-6 2000 ms later, and each hide schedules
     * the show again after another 2000 ms. So label one appears at 0.6 s, hides at 2.6 s and
     * reappears at 4.6 s, repeating every 4 s until onDestroy removes the messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                handler.sendEmptyMessageDelayed(1, 600);
                handler.sendEmptyMessageDelayed(2, 800);
                handler.sendEmptyMessageDelayed(3, 1000);
            } else if (msg.what == 1) {
                setRandomPlace(topOneTv, layoutParams, visibilitySet1);
                handler.sendEmptyMessageDelayed(4, 2000);
            } else if (msg.what == 2) {
                setRandomPlace(topTwoTv, layoutParamsTwo, visibilitySet2);
                handler.sendEmptyMessageDelayed(5, 2000);
            } else if (msg.what == 3) {
                setRandomPlace(topThreeTv, layoutParamsThree, visibilitySet3);
                handler.sendEmptyMessageDelayed(6, 2000);
            } else if (msg.what == 4) {
                showGoneAnimation(topOneTv, goneSet1);
                handler.sendEmptyMessageDelayed(1, 2000);
            } else if (msg.what == 5) {
                showGoneAnimation(topTwoTv, goneSet2);
                handler.sendEmptyMessageDelayed(2, 2000);
            } else if (msg.what == 6) {
                showGoneAnimation(topThreeTv, goneSet3);
                handler.sendEmptyMessageDelayed(3, 2000);
            }
        }
    };

    /**
     * Surnames that getNurseName picks at random for the label text.
     */
    String[] nameList = new String[]{"曹", "张", "王", "李", "刘", "赵", "冯", "周", "何", "牛", "金", "钱", "吴", "关"};

    /**
     * Moves the label to a random offset within the base area, sets its text and plays the appear
     * set; the same LayoutParams object is mutated and reapplied each time.
     */
    public void setRandomPlace(TextView textView, RelativeLayout.LayoutParams layoutParams, AnimationSet visibilitySet) {
        //随机设置左边距和上边距
        layoutParams.setMargins(getNum(baseWidth), getNum(baseHeight), 0, 0);
        textView.setLayoutParams(layoutParams);
        if (isNurseOrder)
            textView.setText(getNurseName() + "护士");
        else
            textView.setText("");
        showVisibilityAnimation(textView, visibilitySet);
    }

    /**
     * clearAnimation first drops any finished disappear animation, whose fill-after state would
     * otherwise keep the label invisible.
     */
    public void showVisibilityAnimation(TextView topTv, AnimationSet visibilitySet) {
        topTv.clearAnimation();
        topTv.setVisibility(View.VISIBLE);
        topTv.startAnimation(visibilitySet);
    }

    /**
     * The view is made GONE before the fade-out starts.
     */
    public void showGoneAnimation(TextView topTv, AnimationSet goneSet) {
        topTv.setVisibility(View.GONE);
        topTv.startAnimation(goneSet);
    }

    /**
     * Random.nextInt needs a positive bound, so a base of 0 or less falls back to 380. For
     * example, base 510 gives 0..509, and base -91 gives 0..379.
     */
    public int getNum(int baseW) {
        if (baseW > 0) {
            Random d = new Random();
            return d.nextInt(baseW);
        } else {
            Random d = new Random();
            return d.nextInt(380);
        }
    }

    /**
     * Returns one of the fourteen surnames with equal chance.
     */
    public String getNurseName() {
        int k = nameList.length;
        Random d = new Random();
        int n = d.nextInt(k);
        return nameList[n];
    }

    /**
     * Removing every pending message stops the banner loop, so no callback touches the views after
     * destruction; this runs before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        StatisticsUtils.nurseRemain(TzOrderPaymentActivity.this, "3", "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.nurseRemain(TzOrderPaymentActivity.this, "3", "1");
    }

    /**
     * Reads the extras, shows the amounts, then starts the request chain: tips load channels
     * directly, and every other flow begins with getMoneyData. getExtras() is dereferenced without
     * a check, so the activity must be launched with extras; payString defaults to "0" and ORDERID
     * to null.
     */
    private void initData() {

        //订单号
        orderId = getIntent().getExtras().getString("ORDERID");
        //需要支付的金额
        needPayMoney = getIntent().getExtras().getString("payString", "0");
        //打赏类型
        nurseNewReward = getIntent().getExtras().getString("newReward", "");

        //是否是打赏
        if (getIntent().hasExtra("isreward"))
            isReward = getIntent().getExtras().getBoolean("isreward", false);

        //被打赏者的id
        targetUserId = getIntent().getExtras().getString("targetUserId", "");

        //设置需要支付的金额和实际支付的金额
        tzOrderpayNeedpayTv.setText(String.format(Locale.US, "￥%.2f", Double.valueOf(needPayMoney)));
        // Until a voucher applies, the actual amount equals the amount due. Locale.US keeps '.' as
        // the decimal separator, so the formatted strings parse back with Double.valueOf.
        actualPayMoney = needPayMoney;
        tzOrderpayActualmoneyTv.setText(String.format(Locale.US, "￥%.2f", Double.valueOf(actualPayMoney)));
        tzOrderpayBottomBtn.setText("立即支付(" + String.format(Locale.US, "￥%.2f", Double.valueOf(actualPayMoney)) + ")");

        //mroleType
        if (getIntent().hasExtra(KEY_ROLETYPE)) {
            mroleType = getIntent().getStringExtra(KEY_ROLETYPE);
        }
        //来源
        if (getIntent().hasExtra(KEY_FROM_WHERE))
            fromWhere = getIntent().getExtras().getString(KEY_FROM_WHERE, "");
        //订单类型
        if (getIntent().hasExtra(KEY_ORDER_TYPE)) {
            // The "" default applies only when the key is absent, and that case is already handled
            // by the else branch.
            orderType = getIntent().getExtras().getString(KEY_ORDER_TYPE, "");
        } else {
            orderType = "1";
        }
        //serviceCode
        serviceCode = getIntent().getExtras().getString(KEY_SERVICECODE, "");
        //sub_serviceCode
        sub_serviceCode = getIntent().getExtras().getString(KEY_SUBSERVICECODE, "");
        //健康计划
        if (getIntent().hasExtra("healthplan")) {
            healthplan = getIntent().getStringExtra("healthplan");
        }

        // Must run after the role type and service code are read, because it branches on them.
        initContentTips();

        // Tips hide the balance row and fetch channels without loading balance or coupons, so
        // remainMoney stays 0 and the channel list is shown.
        if (TextUtils.equals(nurseNewReward, "2")) { //小费 ：不需要代金券和余额
            tzOrderpayRemainRl.setVisibility(View.GONE);
            getRechargeChannel();
            tzOrderpayRecyclerviewLl.setVisibility(View.VISIBLE);
        } else {
            //获取余额
            getMoneyData();
        }


        //Mob统计
        if (mroleType.equals("002")) {
            // Analytics event named after the role type and service code.
            doMobClick("hssm_zhifu_" + mroleType + "_" + serviceCode);
        }

        // Reward orders ignore the passed order type: no reward kind gives "5", "1" gives "3" and
        // "2" gives "15". The coupon label is shown as unavailable.
        if (isReward) {
            tzOrderpayCouponsnumTv.setText("代金券不可用");
            tzOrderpayCouponsnumTv.setTextColor(getResources().getColor(R.color.text_153));
            if (TextUtils.isEmpty(nurseNewReward)) {
                orderType = "5";
            } else if (nurseNewReward.equals("1")) {
                orderType = "3";
                setTitle("打赏护士");
            } else if (TextUtils.equals(nurseNewReward, "2")) {
                orderType = "15";
                setTitle("接单小费");
            }
        }
    }

    /**
     * Chooses the message passed on to the result screen from the role type, and for "001" and
     * "011" also from the service code; mServiceType is cleared in every branch.
     */
    private void initContentTips() {
        if (mroleType.equals("002")) {
            mServiceType = "";
            mtipcontent = "等待护士接单，接单后，会有短信通知；"
                    + "【康宁服务】正在为您办理保险，保单号将于60分钟内发送到您的手机";
        } else if (mroleType.equals("007")) {
            mServiceType = "";
            mtipcontent = "稍后将有驻外专家与您联系";
        } else if (mroleType.equals("001") && serviceCode.equals("003")) {
            mServiceType = "";
            mtipcontent = "【康宁服务】正在等待医生接单，接单成功后将有短信通知";
        } else if (mroleType.equals("001") && serviceCode.equals("004")) {
            mServiceType = "";
            mtipcontent = "【康宁服务】正在为您办理保险，保单号将于60分钟内发送到您的手机";
        } else if (mroleType.equals("011") && serviceCode.equals("001")) {
            mServiceType = "";
            mtipcontent = "【康宁服务】正在为您办理保险，保单号将于60分钟内发送到您的手机";
        } else if (mroleType.equals("011") && serviceCode.equals("002")) {
            mServiceType = "";
            mtipcontent = "等待护士接单，接单后，会有短信通知；"
                    + "【康宁服务】正在为您办理保险，保单号将于60分钟内发送到您的手机";
        } else {
            mServiceType = "";
            mtipcontent = "";
        }
    }

    /**
     * The toolbar back arrow goes through the same confirmation as the back key. The WeChat API
     * object and the adapter made here are used later by getChargePay and getRechargeChannel.
     */
    private void initView() {
        setTitle("预约付款");

        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mAdapter = new MyChargeAdapter();
        tzOrderpayRecyclerview.setLayoutManager(new FullyLinearLayoutManager(this));
        tzOrderpayRecyclerview.setAdapter(mAdapter);
    }

    /**
     * 查询余额接口
     */
    public void getMoneyData() {
        // The loading dialog opened here is closed in both callbacks. On success, the balance, the
        // WeChat switch-off flags and the list visibility are updated. Rewards and tips then
        // decide from needPayMoney whether a channel is needed, while other orders continue to
        // getVoucherNum, which in turn calls getRechargeChannel.
        showDialog("");
        Observable<MyAccountData> observable = mAppClient.getAccountDetail(getUserId_2(), 0, 1, 2);
        bindObservable(observable, new Action1<MyAccountData>() {
            @Override
            public void call(MyAccountData myAccountData) {
                closeDialog();
                if (myAccountData != null) {
                    if (myAccountData.getCode().equals("0000")) {
                        isWechatPayOff = myAccountData.getIsWechatPayOff();
                        wechatPayOffNotice = myAccountData.getWechatPayOffNotice();
                        remainMoney = Double.parseDouble(myAccountData.getAbleUseFee());
                        showOrGoneRecyclerView();
                        tzOrderpayRemainmoneyTv.setText(String.format(Locale.US, "￥%.2f", Double.valueOf(remainMoney)));
                    } else {
                        isWechatPayOff = "";
                        wechatPayOffNotice = "";
                        showToast(myAccountData.getMessage());
                    }
                } else {
                    isWechatPayOff = "";
                    wechatPayOffNotice = "";
                    showToast("获取余额失败");
                }
                if (isReward || TextUtils.equals(nurseNewReward, "2")) {

                    // && binds tighter than ||, so the list is hidden when a positive balance
                    // covers the amount, or when the amount is 0 or less. Need 50 with balance 80
                    // hides it, with payMoney 0; need 50 with balance 20 loads the channels.
                    if (remainMoney >= Double.valueOf(needPayMoney) && remainMoney > 0 || Double.valueOf(needPayMoney) <= 0) {
                        payMoney = Double.valueOf(actualPayMoney) - remainMoney;
                        if (payMoney < 0) {
                            payMoney = 0;
                        }
                        tzOrderpayActualmoneyTv.setText("￥" + actualPayMoney);
                        tzOrderpayBottomBtn.setText("立即支付(" + String.format(Locale.US, "￥%.2f", Double.valueOf(payMoney)) + ")");
                        tzOrderpayRecyclerviewLl.setVisibility(View.GONE);
                    } else {
                        getRechargeChannel();
                        tzOrderpayRecyclerviewLl.setVisibility(View.VISIBLE);
                    }

                } else {
                    getVoucherNum();
                }

            }
        }, new ErrorAction(TzOrderPaymentActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                // Only non-reward, non-tip flows continue after a failed balance request; the
                // others load no channels here.
                if (!isReward && !TextUtils.equals(nurseNewReward, "2")) {
                    getVoucherNum();
                }
            }
        });
    }

    /**
     * 查询代金券数量
     */
    public void getVoucherNum() {
        // Finds the default voucher: the first entry with defSel "1" sets mVoucherId and
        // mVoucherMoney, and then actualPayMoney and payMoney are recomputed. For example, need
        // 100, voucher 30 and balance 50 give "70.00" and 20. An empty list clears the voucher and
        // uses the full amount; whatever the response code, getRechargeChannel follows.
        Observable<CouponsData> observablevoucher = mAppClient.getMyCouponsList(getUserId_2(), "1", "1000",
                "", "0", mServiceType, mroleType, serviceCode, sub_serviceCode, orderId, needPayMoney);
        bindObservable(observablevoucher, new Action1<CouponsData>() {
            @Override
            public void call(CouponsData couponsData) {
                if (couponsData.getCode().equals("0000")) {
                    if (!StringUtil.checkNull(couponsData.getData().getCount())) {
                        flag = couponsData.getData().getFlag();
                        mVoucherNum = couponsData.getData().getCount();
                        tzOrderpayCouponsnumTv.setText("您当前有" + mVoucherNum + "张代金券");
                        tzOrderpayCouponsnumTv.setTextColor(getResources().getColor(R.color.text_153));
                        // If the list is non-empty but no entry is marked defSel "1", the amounts
                        // keep their previous values.
                        if (couponsData.getData().getList().size() > 0) {
                            for (CouponsData.DataEntity.ListEntity listEntity : couponsData.getData().getList()) {
                                if (listEntity.getDefSel().equals("1")) {
                                    mVoucherId = TextUtils.isEmpty(listEntity.getVoucherId()) ? "" : listEntity.getVoucherId();
                                    mVoucherMoney = TextUtils.isEmpty(listEntity.getPrice()) ? "0" : listEntity.getPrice();
                                    tzOrderpayCouponsnumTv.setText(String.format(Locale.US, "￥%.2f", Double.valueOf(mVoucherMoney)) + "元");
                                    tzOrderpayCouponsnumTv.setTextColor(getResources().getColor(R.color.text_34));
                                    if (!StringUtil.checkNull(mVoucherMoney) && !StringUtil.checkNull(mVoucherId)) {
                                        double money = Double.valueOf(needPayMoney) - Double.valueOf(mVoucherMoney);
                                        actualPayMoney = String.valueOf(String.format(Locale.US, "%.2f", money < 0 ? 0 : money));
                                    } else {
                                        actualPayMoney = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(needPayMoney)));
                                    }
                                    payMoney = Double.valueOf(actualPayMoney) - remainMoney;
                                    if (payMoney < 0) {
                                        payMoney = 0;
                                    }
                                    tzOrderpayActualmoneyTv.setText("￥" + actualPayMoney);
                                    tzOrderpayBottomBtn.setText("立即支付(" + String.format(Locale.US, "￥%.2f", Double.valueOf(payMoney)) + ")");
                                    break;
                                }
                            }
                        } else {
                            mVoucherId = "";
                            mVoucherMoney = "0";
                            actualPayMoney = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(needPayMoney)));
                            payMoney = Double.valueOf(actualPayMoney) - remainMoney;
                            if (payMoney < 0) {
                                payMoney = 0;
                            }
                            tzOrderpayActualmoneyTv.setText("￥" + actualPayMoney);
                            tzOrderpayBottomBtn.setText("立即支付(" + String.format(Locale.US, "￥%.2f", Double.valueOf(payMoney)) + ")");
                        }
                    } else {
                        // With no count in the response, the label reuses the last known number,
                        // which is "0" at first.
                        tzOrderpayCouponsnumTv.setText("您当前有" + mVoucherNum + "张代金券");
                        tzOrderpayCouponsnumTv.setTextColor(getResources().getColor(R.color.text_153));
                    }

                    // Re-evaluates the visibility of the list and the balance row, now that
                    // actualPayMoney may have dropped.
                    showOrGoneRecyclerView();

                }

                getRechargeChannel();

            }
        }, new ErrorAction(TzOrderPaymentActivity.this) {
            @Override
            public void call(Throwable throwable) {
                tzOrderpayCouponsnumTv.setText("您当前有0张代金券");
                tzOrderpayCouponsnumTv.setTextColor(getResources().getColor(R.color.text_153));

                getRechargeChannel();
            }
        });
    }

    /**
     * On code "0000", refreshes the channel list and preselects the first entry whose isPayed is
     * "1", making its id the payType. payType is reset first, so a list without such an entry
     * leaves nothing selected. Any request error closes the screen, first returning to
     * MainActivity when fromWhere is "0".
     */
    public void getRechargeChannel() {
        Observable<RechargeChannelData> observable = mAppClient.getRechargeChannel(getUserId_2(), "1");
        bindObservable(observable, new Action1<RechargeChannelData>() {
            @Override
            public void call(RechargeChannelData o) {
                if ("0000".equals(o.getCode())) {
                    // Relies on showOrGoneRecyclerView having set the list visibility before this
                    // response arrives.
                    if (tzOrderpayRecyclerviewLl.getVisibility() == View.VISIBLE && TextUtils.equals(isWechatPayOff, "1")) {
                        if (!TextUtils.isEmpty(wechatPayOffNotice)) {
                            tvWepayRemain.setVisibility(View.VISIBLE);
                            tvWepayRemain.setText(wechatPayOffNotice);
                        } else {
                            tvWepayRemain.setVisibility(View.GONE);
                        }
                    } else {
                        tvWepayRemain.setVisibility(View.GONE);
                    }
                    mList.clear();
                    mList.addAll(o.getData());
                    payType = "";
                    if (mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getIsPayed().equals("1")) {
                                if (TextUtils.isEmpty(payType)) {
                                    mList.get(i).setIsCheck(true);
                                    payType = "" + mList.get(i).getId();
                                }
                                // The loop stops at the first isPayed entry, so at most one row
                                // starts checked.
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(TzOrderPaymentActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);

                if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("0")) {
                    Intent intent = new Intent(TzOrderPaymentActivity.this, com.sylevo.cp365.ui.activity.MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("type", "order_payment");
                    startActivity(intent);
                }
                finish();

            }
        });


    }

    /**
     * Hides the channel list when a positive balance covers actualPayMoney or the amount is 0 or
     * less. The balance row and its divider change only on a transition: they are hidden when
     * visible with no balance, and shown when gone with a positive balance.
     */
    private void showOrGoneRecyclerView() {
        if (remainMoney >= Double.valueOf(actualPayMoney) && remainMoney > 0 || Double.valueOf(actualPayMoney) <= 0) {
            tzOrderpayRecyclerviewLl.setVisibility(View.GONE);
        } else {
            tzOrderpayRecyclerviewLl.setVisibility(View.VISIBLE);
        }
        if (tzOrderpayRemainRl.getVisibility() == View.VISIBLE && remainMoney <= 0) {
            tzOrderpayRemainRl.setVisibility(View.GONE);
            tzOrderpayRemainView.setVisibility(View.GONE);
        } else if (tzOrderpayRemainRl.getVisibility() == View.GONE && remainMoney > 0) {
            tzOrderpayRemainRl.setVisibility(View.VISIBLE);
            tzOrderpayRemainView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes actualPayMoney and payMoney from the current voucher and balance, updates the
     * list visibility and returns whether a channel payment is needed. For need 20, no voucher and
     * balance 25, payMoney -5 is floored to 0 and false is returned.
     */
    private boolean isNeedChoosePayWay() {
        if (!TextUtils.isEmpty(mVoucherMoney) && !TextUtils.isEmpty(mVoucherId)) {
            double money = Double.valueOf(needPayMoney) - Double.valueOf(mVoucherMoney);
            actualPayMoney = String.valueOf(String.format(Locale.US, "%.2f", money < 0 ? 0 : money));
        } else {
            actualPayMoney = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(needPayMoney)));
        }

        payMoney = Double.valueOf(actualPayMoney) - remainMoney;
        if (payMoney < 0) {
            payMoney = 0;
        }
        if (payMoney == 0) {
            tzOrderpayRecyclerviewLl.setVisibility(View.GONE);
            return false;
        } else {
            tzOrderpayRecyclerviewLl.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * 打赏护士
     */
    private void doRewardPay() {
        // A local orderType shadows the field: "2" by default, "3" for reward kind "1" and "15"
        // for tips. The full actualPayMoney is sent, to be taken from the balance.
        String orderType = "2";
        if (nurseNewReward.equals("1")) {
            orderType = "3";
        } else if (TextUtils.equals(nurseNewReward, "2")) {
            orderType = "15";
        }
        Observable<BaseData> observable = mAppClient.giveReward(orderId, CaiboApp.getInstance().getCurrentAccount().userId, targetUserId, actualPayMoney + "", orderType);
        bindObservable(observable, new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                closeDialog();
                if (baseData != null) {
                    if (baseData.getCode().equals("0000")) {

                        Intent intent = OrderPaymentResultActivity.
                                getOrderPaymentResultIntent(TzOrderPaymentActivity.this, mtipcontent, orderId, nurseNewReward, mroleType, serviceCode, false, false, false, isReward, false, "", sub_serviceCode);
                        startActivity(intent);
                        finish();
                    } else if (baseData.getCode().equals("0805")) {
                        showToast(baseData.getMessage());
                        getMoneyData();
                    } else {
                        showToast(baseData.getMessage());
                    }

                }
            }
        }, new ErrorAction(TzOrderPaymentActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Settles the order from the balance with the chosen voucher id, or "" without one; success
     * opens the result screen and closes this one.
     */
    private void doOrderPay() {
        Observable<ListenPayResult> observable = mAppClient.getPayOrder(orderId, CaiboApp.getInstance().getCurrentAccount().userId,
                actualPayMoney + "", !TextUtils.isEmpty(mVoucherId) ? mVoucherId : "", "", "", "");
        bindObservable(observable, new Action1<ListenPayResult>() {
            @Override
            public void call(ListenPayResult listenPayResult) {
                closeDialog();
                if (listenPayResult != null) {
                    if (listenPayResult.getCode().equals("0000")) {
                        Intent intent = OrderPaymentResultActivity
                                .getOrderPaymentResultIntent(TzOrderPaymentActivity.this, mtipcontent, orderId, nurseNewReward, mroleType,
                                        serviceCode, false, false, false, isReward, false, "", sub_serviceCode);
                        startActivity(intent);
                        finish();
                    } else if (listenPayResult.getCode().equals("0502")) {
                        // Code "0502" reloads balance, coupons and channels through getMoneyData
                        // before the user tries again.
                        getMoneyData();//需要重新刷新数据
                        showToast(listenPayResult.getMessage());
                    } else {
                        String message = listenPayResult.getMessage();
                        CommonDialog dialog = new CommonDialog(TzOrderPaymentActivity.this, true,
                                "提示",
                                message);
                        dialog.setCancleOutside(false).show();
                    }
                }
            }
        }, new ErrorAction(TzOrderPaymentActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * The parameter shadows the actualPayMoney field, so the amount sent is whatever the caller
     * passed, either payMoney or actualPayMoney. A WeChat selection opens the H5 payment page and
     * returns; every other channel first requests charge data from the server and then hands it to
     * the matching SDK or page.
     */
    public void getChargePay(final String actualPayMoney) {
        //支付充值
        String encode = "";
        if (TextUtils.isEmpty(payType)) {
            showToast("请选择支付方式");
            return;
        }
        if (Integer.parseInt(payType) == PT_WECHAT) {
            // Set before the page opens, so that onResume asks for the outcome when the user comes
            // back.
            isWXH5Pay = true;
            try {
                // The access token travels as a query parameter, so it is URL-encoded; if encoding
                // throws, encode stays empty.
                encode = URLEncoder.encode(CaiboApp
                        .getInstance().getAccesstoken(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            // The URL carries order id, voucher id, source, price, user id, order type and token;
            // the page opens for a result under REQUEST_CODE_WXH5PAY.
            String url = "https://pay.example/appH5pay?sourceMark=001&orderId=" + orderId + "&couponID=" + mVoucherId + "&source="
                    + CaiboApp.getInstance().getSid()+ "&price=" + actualPayMoney + "&userId=" + getUserId_2() + "&order_type=" + orderType + "&token=" + encode + "&redirect_url=app://com.sylevo.o2o.health_care.demander/startactivity/";
            Intent intent = new Intent(this, MallWebActivity.class);
            intent.putExtra("h5_url", url);
            startActivityForResult(intent, REQUEST_CODE_WXH5PAY);
            return;
        }
        // The dialog opened here is closed in both callbacks below.
        showDialog("请稍后");

        Observable<ChargeData> observable = mAppClient.getChargeData(getUserId_2(), "" + actualPayMoney, payType, !orderType.equals("6") ? orderId : encode, orderType, "", "", mVoucherId);
        bindObservable(observable, new Action1<ChargeData>() {
            @Override
            public void call(final ChargeData o) {
                closeDialog();
                if (o != null) {
                    if (o.getCode().equals("0000")) {
                        rechargeOrderid = o.getRechargeId();
                        // payType holds a channel id taken from getId(), so parseInt sees a
                        // number.
                        int rechargeType = Integer.parseInt(payType);
                        if (rechargeType == PT_LKLPAY) {
                            LklWebViewActivity.start(TzOrderPaymentActivity.this, o.getData(), mtipcontent, orderId, nurseNewReward, mroleType, serviceCode, isReward, sub_serviceCode);
                        } else if (rechargeType == PT_ALIPAY) {
                            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                            // thread and posts the raw result string to mHandlers with what set to
                            // 1.
                            Thread payThread = new Thread() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(TzOrderPaymentActivity.this);
                                    String result;
                                    result = alipay.pay(o.getData(), true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    mHandlers.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            payThread.start();
                        } else if (rechargeType == PT_WECHAT) {

                            if (api.isWXAppInstalled()) {
                                WeChatChargeData weChatChargeData = new Gson().fromJson(o.getData(), WeChatChargeData.class);
                                PayReq request = new PayReq();
                                request.appId = "YOUR_WECHAT_APP_ID";
                                request.partnerId = weChatChargeData.getPartnerid();
                                request.prepayId = weChatChargeData.getPrepayid();
                                request.nonceStr = weChatChargeData.getNoncestr();
                                request.timeStamp = weChatChargeData.getTimestamp();
                                request.packageValue = weChatChargeData.getPackageX();
                                request.sign = weChatChargeData.getSign();
                                api.sendReq(request);
                            } else {
                                showToast("未安装微信！");
                            }
                        } else if (rechargeType == PT_UNIONPAY) {

                        } else if (rechargeType == PT_LIANLIANPAY) {

                        } else if (rechargeType == PT_CCBPAY) {
                            // The CcbPayPlatform SDK receives the server data and reports its
                            // outcome through listener.
                            new CcbPayPlatform.Builder().setActivity(TzOrderPaymentActivity.this).
                                    setListener(listener).
                                    setParams(o.getData()).
                                    setPayStyle(Platform.PayStyle.APP_PAY).build().pay();
                        } else if (rechargeType == PT_YIWANGTONG) {
                            // The page receives the order details and the server's HTML in
                            // htmlStr; its result comes back under REQUEST_CODE_YWTPAY.
                            Intent i = new Intent(TzOrderPaymentActivity.this, YiWangTongPayActivity.class);
                            i.putExtra("sub_serviceCode", sub_serviceCode);
                            i.putExtra("mroleType", mroleType);
                            i.putExtra("orderId", orderId);
                            i.putExtra("serviceCode", serviceCode);
                            i.putExtra("mishushi", false);
                            i.putExtra("isReward", isReward);
                            i.putExtra("mtipcontent", mtipcontent);
                            i.putExtra("htmlStr", o.getData());
                            startActivityForResult(i, REQUEST_CODE_YWTPAY);
                        }

                    } else {
                        showToast(o.getMessage());
                    }
                }
            }
        }, new ErrorAction(TzOrderPaymentActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Counts the payment as done only when the result map has key SUCCESS with value Y; any other
     * map, or onFailed, shows a failure toast.
     */
    CcbPayResultListener listener = new CcbPayResultListener() {
        @Override
        public void onSuccess(Map<String, String> map) {
            Log.d("TzOrderPaymentActivity", "接口请求成功 --" + map.toString());
            boolean paySuccess = false;
            for (Map.Entry entry : map.entrySet()) {
                Log.d("TzOrderPaymentActivity", "key --" + entry.getKey() + "  value --" + entry.getValue());
                if (entry.getKey().equals("SUCCESS") && entry.getValue().equals("Y")) {
                    paySuccess = true;
                }
            }
            if (paySuccess) {
                showPaySuccessDialog();
            } else {
                showToast("支付失败");
            }

        }

        @Override
        public void onFailed(String s) {
            Log.d("TzOrderPaymentActivity", "接口请求失败 --" + s);
            showToast("支付失败");
        }
    };

    /**
     * Bound to the main looper because the Alipay thread posts here, and the handler opens dialogs
     * and activities. Status "9000" with an order id opens the result screen; other statuses get a
     * dialog with a matching text, which is empty for unlisted codes. A status that
     * StringUtil.checkNull rejects shows nothing.
     */
    private Handler mHandlers = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Result result = new Result((String) msg.obj);
            if (msg.what == 1) {
                String resultStatus = result.getResultStatus();
                if (!StringUtil.checkNull(resultStatus)) {
                    if (resultStatus.equals("9000") && !TextUtils.isEmpty(orderId)) {
                        showPaySuccessDialog();
                    } else {
                        String str = "";
                        if (resultStatus.equals("9000")) {
                            str = "支付成功";
                        } else if (resultStatus.equals("8000")) {
                            str = "正在处理中";
                        } else if (resultStatus.equals("4000")) {
                            str = "订单支付失败";
                        } else if (resultStatus.equals("6001")) {
                            str = "用户中途取消";
                        } else if (resultStatus.equals("6002")) {
                            str = "网络连接出错";
                        }
                        AlertDialog.Builder payDialog = new AlertDialog.Builder(TzOrderPaymentActivity.this);
                        payDialog.setTitle("支付结果");
                        payDialog.setMessage(str);
                        payDialog.setInverseBackgroundForced(true);
                        payDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        payDialog.create().show();
                    }
                }
            }
        }
    };

    /**
     * Starts OrderPaymentResultActivity with the current order details and closes this screen.
     */
    public void showPaySuccessDialog() {
        Intent intent = OrderPaymentResultActivity
                .getOrderPaymentResultIntent(TzOrderPaymentActivity.this, mtipcontent, orderId, nurseNewReward, mroleType, serviceCode, false, false, false, isReward, false, "", sub_serviceCode);
        startActivity(intent);
        finish();
    }

    /**
     * Handles CloseChargeActivityEvent: the text "充值成功" with an order id counts as success, and
     * any other text is shown as the payment result. getMsgs() must not return null.
     */
    public void onEvent(CloseChargeActivityEvent closeChargeActivityEvent) {
        String msgs = closeChargeActivityEvent.getMsgs();
        if (!TextUtils.isEmpty(orderId) && msgs.equals("充值成功")) {
            showPaySuccessDialog();
        } else {
            AlertDialog.Builder payDialog = new AlertDialog.Builder(TzOrderPaymentActivity.this);
            payDialog.setTitle("支付结果");
            payDialog.setMessage(msgs);
            payDialog.setInverseBackgroundForced(true);
            payDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            payDialog.create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful page result only closes this screen; cancellation shows a failure toast,
        // and other result codes do nothing.
        if (requestCode == REQUEST_CODE_YWTPAY) {
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                showToast("支付失败");
            }
        } else if (REQUEST_CODE_COUPONS == requestCode) {
            // A new coupon pick recomputes the amounts exactly as getVoucherNum does. data must be
            // non-null here, and an empty money extra becomes "0".
            if (resultCode == RESULT_OK) {
                //如果更改了代金券选择,需要重新刷新界面
                mVoucherId = TextUtils.isEmpty(data.getStringExtra(KEY_VOUCHERID)) ? ""
                        : data.getStringExtra(KEY_VOUCHERID);
                mVoucherMoney = TextUtils.isEmpty(data.getStringExtra(KEY_VOUCHERMONEY)) ? "0"
                        : data.getStringExtra(KEY_VOUCHERMONEY);
                tzOrderpayCouponsnumTv.setText(String.format(Locale.US, "￥%.2f", Double.valueOf(mVoucherMoney)) + "元");
                tzOrderpayCouponsnumTv.setTextColor(getResources().getColor(R.color.text_34));
                if (!StringUtil.checkNull(mVoucherMoney) && !StringUtil.checkNull(mVoucherId)) {
                    double money = Double.valueOf(needPayMoney) - Double.valueOf(mVoucherMoney);
                    actualPayMoney = String.valueOf(String.format(Locale.US, "%.2f", money < 0 ? 0 : money));
                } else {
                    actualPayMoney = String.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(needPayMoney)));
                }
                payMoney = Double.valueOf(actualPayMoney) - remainMoney;
                if (payMoney < 0) {
                    payMoney = 0;
                }
                tzOrderpayActualmoneyTv.setText("￥" + actualPayMoney);
                tzOrderpayBottomBtn.setText("立即支付("
                        + String.format(Locale.US, "￥%.2f", Double.valueOf(payMoney))

                        + ")");
                showOrGoneRecyclerView();
            }
        }
    }

    /**
     * 展示并处理弹出的dialog
     */
    public void showBackDialog() {
        // For rewards, the question depends on the reward kind, and only callback code -1 closes
        // the screen.
        if (isReward) {
            String str = "";
            if (nurseNewReward.equals("1")) {
                str = "是否要取消打赏护士费用？";
            } else if (TextUtils.equals(nurseNewReward, "2")) {
                str = "是否要取消支付小费？";
            } else {
                str = "是否要取消支付补充费用？";
            }
            AlarmDialog orderDialog = new AlarmDialog(TzOrderPaymentActivity.this, 1, new IRespCallBack() {
                @Override
                public boolean callback(int code, Object... object) {
                    switch (code) {
                        case -1:
                            finish();
                            break;
                    }
                    return true;
                }
            }, "", str);
            orderDialog.tvSmallMessage.setVisibility(View.GONE);
            orderDialog.setStr_okbtn("我再想想");
            orderDialog.setStr_cancelbtn("去意已决");
            orderDialog.show();
        } else {
            // Order type "3" leaves without asking. Other orders ask, using the repurchase warning
            // for types "6" and "7" or for a health-plan order, and code -1 first returns to
            // MainActivity when fromWhere is "0".
            if (!orderType.equals("3")) {
                AlarmDialog orderDialog = new AlarmDialog(TzOrderPaymentActivity.this, 1, new IRespCallBack() {
                    @Override
                    public boolean callback(int code, Object... object) {
                        switch (code) {
                            case -1:
                                if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("0")) {
                                    Intent intent = new Intent(TzOrderPaymentActivity.this, com.sylevo.cp365.ui.activity.MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("type", "order_payment");
                                    startActivity(intent);
                                }
                                finish();
                                break;
                        }
                        return true;
                    }
                }, "", orderType.equals("6") || orderType.equals("7") || !TextUtils.isEmpty(healthplan) ? "如果您放弃支付，就只能重新选购。确定返回吗？" : AppClient.subscribeCancel_message);
                orderDialog.tvSmallMessage.setVisibility(View.GONE);
                orderDialog.setStr_okbtn("我再想想");
                orderDialog.setStr_cancelbtn("去意已决");
                orderDialog.show();
            } else {
                finish();
            }
        }
    }

    /**
     * super is not called, so the back key only leaves through the dialog's finish.
     */
    @Override
    public void onBackPressed() {
        showBackDialog();
    }


    /**
     * Field used only by onResume; its null check keeps repeated resumes from stacking prompts,
     * while showBackDialog uses separate locals.
     */
    private AlarmDialog orderDialog = null;

    @Override
    protected void onResume() {
        super.onResume();
        // While an H5 WeChat payment is pending, each return to the screen asks whether the
        // payment succeeded. Answer code 0 looks up the recharge id for the order and polls its
        // status. Any answer clears orderDialog, so the question can appear again on a later
        // resume until isWXH5Pay is cleared.
        if (isWXH5Pay && orderDialog == null) {
            orderDialog = new AlarmDialog(TzOrderPaymentActivity.this, 1, (code, objects) -> {
                switch (code) {
                    case 0: // 用户确认已支付,查询支付结果
                        showDialog("");
                        bindObservable(mAppClient.getRechargeId(orderId, orderType), new Action1<PayRechargeIdBean>() {
                            @Override
                            public void call(PayRechargeIdBean baseData) {
                                if (baseData != null) {
                                    if (baseData.getCode().equals("0000")) {
                                        isWXH5Pay = false;
                                        rechargeOrderid = baseData.getData();
                                        if (!TextUtils.isEmpty(rechargeOrderid)) {
                                            wxPayOrderQuery();
                                        } else {
                                            closeDialog();
                                        }
                                    } else {
                                        closeDialog();
                                        showToast(baseData.getMessage());
                                    }
                                }
                            }
                        }, new ErrorAction(TzOrderPaymentActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                closeDialog();
                            }
                        });
                        break;
                }
                orderDialog = null;
                return true;
            }, "", "是否支付成功");
            orderDialog.setStr_cancelbtn("否");
            orderDialog.setStr_okbtn("是");
            orderDialog.show();
        }
    }

    /**
     * Counts failed status checks in wxPayOrderQuery; it is reset to 0 on success and after the
     * last attempt.
     */
    private int nums = 0;

    /**
     * Re-queries at once on a non-"0000" code or an error, up to five calls in all. Failures one
     * to four retry; the fifth brings nums to 5, closes the dialog and stops without a message.
     * Success closes the dialog and opens the result screen.
     */
    private void wxPayOrderQuery() {
        Observable<BaseData> observable = mAppClient.wxPayOrderQuery(rechargeOrderid, getUserId_2());
        bindObservable(observable, new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                if (baseData.getCode().equals("0000")) {
                    closeDialog();
                    nums = 0;
                    showPaySuccessDialog();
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
     * Created in initView; used for the installed check and for sendReq.
     */
    IWXAPI api;

    /**
     * Single-choice list of payment channels over mList. Each click handler keeps the position it
     * was bound with, and notifyDataSetChanged rebinds every row so those positions stay current.
     */
    public class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TzOrderPaymentActivity.this).inflate
                    (R.layout.item_tzorderlist_layout, parent, false);
            return new MyChargeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyChargeViewHolder myChargeViewHolder = (MyChargeViewHolder) holder;
            GlideUtil.setNormalImage(getApplicationContext(), mList.get(position).getPic(),
                    myChargeViewHolder.itemTzorderlistHeadImg,
                    R.drawable.ic_default_for_list,
                    R.drawable.ic_default_for_list);
            myChargeViewHolder.itemTzorderlistNameTv.setText(mList.get(position).getName());
            // The tip label shows only on the PT_CCBPAY row.
            myChargeViewHolder.itemTzorderlistNameTipsTv.setVisibility(PT_CCBPAY == mList.get(position).getId() ? View.VISIBLE : View.GONE);
            if (mList.get(position).isCheck()) {
                myChargeViewHolder.itemTzorderlistStatusImg.setImageResource(R.drawable.zf_icon_selected);
            } else {
                myChargeViewHolder.itemTzorderlistStatusImg.setImageResource(R.drawable.zf_icon_normal);
            }
            // The last row hides its bottom divider.
            if (position == mList.size() - 1) {
                myChargeViewHolder.itemTzorderlistBottomView.setVisibility(View.GONE);
            } else {
                myChargeViewHolder.itemTzorderlistBottomView.setVisibility(View.VISIBLE);
            }
            myChargeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the checked row does nothing, and the WeChat row is ignored while
                    // isWechatPayOff is "1". Otherwise every other row is unchecked, and payType
                    // becomes this row's id.
                    if (!mList.get(position).isCheck()) {
                        if (mList.get(position).getId() == PT_WECHAT
                                && TextUtils.equals(isWechatPayOff, "1")) {
                            return;
                        } else {
                            int size = mList.size();
                            for (int i = 0; i < size; i++) {
                                if (i != position) {
                                    mList.get(i).setIsCheck(false);
                                }
                            }
                            mList.get(position).setIsCheck(true);
                            payType = "" + mList.get(position).getId();
                            notifyDataSetChanged();
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Row holder whose five views are bound in the constructor by ButterKnife.bind.
     */
    class MyChargeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tzorderlist_head_img)
        ImageView itemTzorderlistHeadImg;
        @Bind(R.id.item_tzorderlist_name_tv)
        TextView itemTzorderlistNameTv;
        @Bind(R.id.item_tzorderlist_name_tips_tv)
        TextView itemTzorderlistNameTipsTv;
        @Bind(R.id.item_tzorderlist_status_img)
        ImageView itemTzorderlistStatusImg;
        @Bind(R.id.item_tzorderlist_bottom_view)
        View itemTzorderlistBottomView;

        public MyChargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
