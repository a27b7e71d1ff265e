/*
 * Shows one membership card and lets the user start an order for it, taking its content from the
 * extras it was launched with. The static factory methods build the launch Intent. onCreate binds
 * the views; initIntent then fills views and fields from a card-list item, an upgrade bean from a
 * payment flow, or bare card numbers; initData then reads the current user id. The buy button
 * calls orderVipCard, which asks the server for a card order and, on success, opens the payment
 * screen with the shared submit data. The no-card action either orders an upgrade or opens the
 * card list.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BuyVipCardOrderData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.VipCardListData;
import com.sylevo.cp365.caibodata.VipCenterListSubmitData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import rx.functions.Action1;

public class MyVipCardDetailActivity extends BaseActivity{

    /**
     * Intent extra keys shared by the factory methods and initIntent; renaming one in only one
     * place silently loses that extra.
     */
    private final static String KEY_PROFESSIONID = "professionId";
    private final static String KEY_VIPNO = "vipNo";
    private final static String KEY_VIPID = "vipId";
    private final static String KEY_ISCANBUY = "isCanBuy";
    private final static String KEY_ISFROMPAYMENT = "isFromPayment";
    private final static String KEY_HASVIPTYPE = "hasVipType";
    private final static String KEY_LIST = "list";
    private final static String KEY_VIPCENTERLISTSUBMITDATA = "vipCenterListSubmitData";
    private final static String KEY_ZPZVIPDATABEAN = "zpzvipdatabean";
    private final static String KEY_ORDERID = "orderId";
    private final static String KEY_ROLETYPE = "roleType";
    private final static String KEY_SERVICECODE = "serviceCode";

    private final static String KEY_SUBSERVICECODE = "subServiceCode";
    /**
     * Stays empty when no account is logged in, and is sent as-is with each order request.
     */
    private String userid = "";
    private String vipId = "";
    private String vipNo = "";
    /**
     * Also the default for the ISCANBUY extra, so a launch without it keeps buying disabled.
     */
    private boolean isCanBuy = false;
    private boolean isFromPayment = false;
    /**
     * Type code from the upgrade bean. In the payment flow, "2" shows the upgrade price on the buy
     * button, while "3", "4" and "5" switch to the no-card panel. Any other value, including this
     * empty default, changes neither panel.
     */
    private String hasVipType = "";
    private String preVipOrderId = "";
    private String vipOrderId = "";
    private String orderId = "";
    /**
     * Amount passed to the payment screen. It is the bean's upgrade money, but a list item
     * overwrites it with the card price, because the list branch runs after the bean branch.
     */
    private String payFee = "";
    private String roleType = "";
    private String serviceCode = "";
    private String subServiceCode = "";
    private String professonId = "";
    private final static String jumpUrl = "http://m.provider.example/message/huiyuan/huiyuanxz.shtml";
    private String fromWhere = "";
    private String orderType = "";

    TextView tvServiceTimes;
    TextView tvNurseService;
    TextView tvServiceDate;
    TextView clubCardMoneyTv;
    TextView clubCardTipTv;
    TextView clubCardNameTv;
    LinearLayout itemBgLl;
    TextView vipDescTv;
    Button buyBtn;
    ScrollView hasVipCardScrollView;
    ImageView noVipCardTypeIv;
    TextView noVipCardTypeTv;
    TextView noVipCardTypeBtnTv;
    LinearLayout noVipCardLl;
    TextView paymentTipTv;

    /**
     * Filled only from the list extra; the submit object is always non-null after initIntent,
     * while zpzVipBean is set only when its extra exists.
     */
    VipCardListData.CardinfoBean item;
    VipCenterListSubmitData vipCenterListSubmitData;
    SaveSubcribeData.DataBean.ZpzVipBean zpzVipBean;

    /**
     * Views must be bound before initIntent, because initIntent writes straight into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_card_detail);

        ButterKnife.bind(this);

        initIntent();
        initData();
    }

    /**
     * Carries only a list item and the buy flag, so initIntent takes the list branch and the
     * submit data stays an empty new object.
     */
    public static Intent getMyVipCardDetailActivity(Context context,VipCardListData.CardinfoBean data,boolean isCanBuy) {
        Intent intent = new Intent(context,MyVipCardDetailActivity.class);
        intent.putExtra(KEY_LIST,data);
        intent.putExtra(KEY_ISCANBUY,isCanBuy);
        return intent;
    }

    /**
     * Like the two-argument form, but the submit data later supplies role type, order id and
     * service code to the payment screen.
     */
    public static Intent getMyVipCardDetailActivity(Context context,VipCardListData.CardinfoBean data,boolean isCanBuy,VipCenterListSubmitData vipCenterListSubmitData) {
        Intent intent = new Intent(context,MyVipCardDetailActivity.class);
        intent.putExtra(KEY_LIST,data);
        intent.putExtra(KEY_ISCANBUY,isCanBuy);
        intent.putExtra(KEY_VIPCENTERLISTSUBMITDATA, vipCenterListSubmitData);
        return intent;
    }

    /**
     * Passes no list item, so initIntent takes the payment branch and reads isFromPayment, vipNo
     * and the bean's type.
     */
    public static Intent getMyVipCardDetailActivity(Context context, String vipId, String vipNo, boolean isCanBuy, boolean isFromPayment, String hasVipType, VipCenterListSubmitData vipCenterListSubmitData, SaveSubcribeData.DataBean.ZpzVipBean zpzVipBean) {
        Intent intent = new Intent(context,MyVipCardDetailActivity.class);
        intent.putExtra(KEY_VIPID,vipId);
        intent.putExtra(KEY_VIPNO,vipNo);
        intent.putExtra(KEY_ISCANBUY,isCanBuy);
        intent.putExtra(KEY_ISFROMPAYMENT,isFromPayment);
        intent.putExtra(KEY_HASVIPTYPE, hasVipType);
        intent.putExtra(KEY_VIPCENTERLISTSUBMITDATA, vipCenterListSubmitData);
        intent.putExtra(KEY_ZPZVIPDATABEAN, zpzVipBean);
        return intent;
    }

    private void initIntent() {
        Intent intent = getIntent();
        // An empty object is the fallback so later setters and getters have a target when no
        // submit data was passed.
        vipCenterListSubmitData = new VipCenterListSubmitData();
        if (intent.hasExtra(KEY_VIPCENTERLISTSUBMITDATA)) {
            vipCenterListSubmitData = (VipCenterListSubmitData)intent.getSerializableExtra(KEY_VIPCENTERLISTSUBMITDATA);
        }
        // The current field value is the default, so a missing extra leaves isCanBuy false.
        isCanBuy = intent.getBooleanExtra(KEY_ISCANBUY,isCanBuy);
        if (intent.hasExtra(KEY_ZPZVIPDATABEAN)) {
            zpzVipBean = (SaveSubcribeData.DataBean.ZpzVipBean) intent.getSerializableExtra(KEY_ZPZVIPDATABEAN);
            hasVipType = zpzVipBean.getType();
            GlideUtil.setLinearLayoutImage(MyVipCardDetailActivity.this,zpzVipBean.getVip_card_image_750(),itemBgLl,itemBgLl.getWidth(),itemBgLl.getHeight(),-1,-1,new BitmapTransformation[0]);
            payFee = zpzVipBean.getUpgrade_money();
            // The bean's order number becomes the previous-order id in the submit data. buyVipCard
            // sends that id for an upgrade, and the payment screen receives it.
            preVipOrderId = zpzVipBean.getOrder_no();
            vipCenterListSubmitData.setPreVipOrderId(preVipOrderId);
            clubCardMoneyTv.setText(zpzVipBean.getVip_card_prize() + "元");
            clubCardNameTv.setText(zpzVipBean.getVip_card_name());
            // vipId becomes the bean's upgrade card id, which orderVipCard later sends as the card
            // to order.
            vipId = zpzVipBean.getUpgrade_vip_card_id();
            paymentTipTv.setText(zpzVipBean.getNotice());
            paymentTipTv.setVisibility(View.VISIBLE);
            vipDescTv.setText(zpzVipBean.getVip_card_description());
        }
        // Runs after the bean branch, so when both extras are present the list item's image,
        // price, name and ids replace the bean's.
        if (intent.hasExtra(KEY_LIST)) {
            item = (VipCardListData.CardinfoBean)intent.getSerializableExtra(KEY_LIST);
            GlideUtil.setLinearLayoutImage(MyVipCardDetailActivity.this,item.getVip_card_image_750(),itemBgLl,itemBgLl.getWidth(),itemBgLl.getHeight(),-1,-1,new BitmapTransformation[0]);
            payFee = item.getVip_card_prize();
            clubCardMoneyTv.setText(item.getVip_card_prize() + "元");
            clubCardNameTv.setText(item.getVip_card_name());
            vipNo = item.getCard_no();
            vipId = item.getVip_card_id();
            clubCardTipTv.setVisibility(View.GONE);
            // The buy button shows only when buying is allowed and the card type is not "s". For
            // example, isCanBuy true with type "s" hides it and sets the plain title, as does
            // isCanBuy false with any type.
            if (isCanBuy && !item.getType().equals("s")) {
                buyBtn.setVisibility(View.VISIBLE);
            } else {
                buyBtn.setVisibility(View.GONE);
                getSupportActionBar().setTitle("会员卡");
            }
            tvServiceTimes.setText(item.getVip_card_tip1());
            tvNurseService.setText(item.getVip_card_tip2());
            tvServiceDate.setText(item.getVip_card_tip3());
            vipDescTv.setText(item.getVip_card_description());
        } else {
            // Payment extras are read only when no list item was passed, so a list launch never
            // enters the upgrade or no-card states.
            isFromPayment = intent.getBooleanExtra(KEY_ISFROMPAYMENT,false);
            if (intent.hasExtra(KEY_VIPNO)) {
                vipNo = intent.getStringExtra(KEY_VIPNO);
            }
            if (isFromPayment) {
                getSupportActionBar().setTitle("会员预约");
                // Upgrade state. With payFee "30", the button text shows 30 inside the
                // parentheses, using the bean's upgrade money.
                if (hasVipType.equals("2")) {
                    noVipCardLl.setVisibility(View.GONE);
                    hasVipCardScrollView.setVisibility(View.VISIBLE);
                    buyBtn.setText("办理升级（"+payFee+"元）");
                } else if (hasVipType.equals("3")) {
                    hasVipCardScrollView.setVisibility(View.GONE);
                    noVipCardLl.setVisibility(View.VISIBLE);
                    noVipCardTypeIv.setImageResource(R.drawable.icon_no_vip_card);
                    noVipCardTypeTv.setText(TextUtils.isEmpty(zpzVipBean.getNotice())?"您的免费转诊次数已用尽，\n请重新购买会员卡方可进行转诊。":zpzVipBean.getNotice());
                    noVipCardTypeBtnTv.setText("购买会员卡");
                } else if (hasVipType.equals("4")) {
                    hasVipCardScrollView.setVisibility(View.GONE);
                    noVipCardLl.setVisibility(View.VISIBLE);
                    noVipCardTypeIv.setImageResource(R.drawable.icon_not_vip);
                    noVipCardTypeTv.setText(TextUtils.isEmpty(zpzVipBean.getNotice())?"您当前还不是会员，免费转诊服务\n只有会员可以使用，请先办理会员服务。":zpzVipBean.getNotice());
                    noVipCardTypeBtnTv.setText("办理会员");
                } else if (hasVipType.equals("5")) {
                    hasVipCardScrollView.setVisibility(View.GONE);
                    noVipCardLl.setVisibility(View.VISIBLE);
                    noVipCardTypeIv.setImageResource(R.drawable.icon_vip_outdate);
                    noVipCardTypeTv.setText(TextUtils.isEmpty(zpzVipBean.getNotice())?"您的会员已过期，免费转诊服务\n只有会员可以使用，请先办理会员服务。":zpzVipBean.getNotice());
                    noVipCardTypeBtnTv.setText("办理会员");
                }
            }
        }
    }

    /**
     * Reads the user id from the app's current account, falling back to an empty id when none is
     * set.
     */
    private void initData() {
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        } else {
            userid = "";
        }
    }

    /**
     * Opens ServiceProductionActivity with the fixed page address under the "h5_url" extra.
     */
    public void goToShuoming() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", jumpUrl);
        startActivity(intent);
    }

    /**
     * Outside the payment flow this orders a new card with old type "0" and no previous number. In
     * the payment flow it orders only for type "2", as upgrade "1" of the stored previous order
     * id; other types do nothing.
     */
    public void buyVipCard() {
        if (isFromPayment) {
            if (hasVipType.equals("2")) {
                orderVipCard("1",vipCenterListSubmitData.getPreVipOrderId());
            }
        } else {
            orderVipCard("0","");
        }
    }

    /**
     * Acts only in the payment flow: type "2" orders an upgrade with vipNo, types "3" to "5" open
     * the card list with the same submit data, and anything else is ignored.
     */
    public void gotoOtherActivity() {
        if (isFromPayment) {
            if (hasVipType.equals("2")) {
                orderVipCard("1",vipNo);
            } else if (hasVipType.equals("3") || hasVipType.equals("4") || hasVipType.equals("5")) {
                startActivity(MyVipCenterListActivity.getMyVipCenterListActivity(MyVipCardDetailActivity.this,vipCenterListSubmitData));
            }
        }
    }

    /**
     * Sends userid, oldtype, vipId and yicardNumber to the server. bindObservable passes the
     * response to the success action or the error to ErrorAction.
     */
    private void orderVipCard(final String oldtype, final String yicardNumber) {
        bindObservable(mAppClient.orderVipCard(userid,oldtype,vipId,yicardNumber), new Action1<BuyVipCardOrderData>() {
            @Override
            public void call(BuyVipCardOrderData buyVipCardOrderData) {
                // Only code "0000" counts as success; every other code shows the server message
                // instead.
                if (TextUtils.equals("0000", buyVipCardOrderData.getCode())) {
                    vipOrderId = buyVipCardOrderData.getOrderNo();
                    // Role "003" maps to order type "7"; any other role, including an empty one,
                    // maps to "6".
                    if (!TextUtils.isEmpty(vipCenterListSubmitData.getRoleType()) && vipCenterListSubmitData.getRoleType().equals("003")) {
                        orderType = "7";
                    } else {
                        orderType = "6";
                    }
                    // The payment screen gets the new card order number as vipOrderId. oldtype is
                    // repeated, so it can tell a new purchase from an upgrade, and payFee is as
                    // chosen in initIntent.
                    startActivity(OrderPaymentActivity.getVipOrderPayment(MyVipCardDetailActivity.this, vipCenterListSubmitData.getOrderId(), payFee,
                            vipCenterListSubmitData.getRoleType(), vipCenterListSubmitData.getServiceCode(), "", oldtype, "", orderType, vipOrderId,
                            vipCenterListSubmitData.getPreVipOrderId()));
                } else {
                    showToast(buyVipCardOrderData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            // Only delegates to ErrorAction's default handling of the failure.
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }
}
