/*
 * Shows the success page after an order is paid and sends the user on to a matching order screen.
 * Callers build the launch Intent with one of the two getOrderPaymentResultIntent overloads.
 * onCreate binds views, then reads those extras in initBundle, which picks the message from the
 * role type and service code. It may then ask the server for remarks, which can overwrite that
 * message through setTipContent. The fields that initBundle fills are shared state read later by
 * jumpToDetail, getRemarks and the network callbacks.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.YhhgVoucherData;
import com.sylevo.cp365.caibodata.GroupCardData;
import com.sylevo.cp365.caibodata.InsuranceData;
import com.sylevo.cp365.caibodata.TipsContentData;
import com.sylevo.cp365.customview.GifView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.event.MGOrderDetailEvent;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.functions.Action1;

public class OrderPaymentResultActivity extends BaseActivity {
    private Context mContext = this;
    /**
     * Extra key for the role type code, which initBundle and jumpToDetail compare with values such
     * as "001", "003" or "097".
     */
    public static final String KEY_ROLETYPE = "roleType";

    // 健康计划订单id
    public String healthPlanOrderId = "";
    /**
     * 构建支付结果页的Intent
     *
     * @param context  [调用当前页面Context]
     * @param content  [提示内容]
     * @param orderId  [订单]
     * @param roleType [角色类型]
     * @return
     */
    public static Intent getOrderPaymentResultIntent(Context context, String content, String orderId, String roleType
            , String servicecode, boolean isHushi, boolean isHugong, boolean isListen, boolean isReward, boolean isVipBuyCard, String isEmployee
            , String sub_serviceCode) {
        // Packs every argument under the KEY_ constants. This overload writes no
        // KEY_NURSENEWREWARD, so initBundle reads null for it, and since null never equals "2" the
        // remote requests in onCreate still run.
        Intent intent = new Intent(context, OrderPaymentResultActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_CONTENT, content);
        mBundle.putString(KEY_ORDERID, orderId);
        mBundle.putString(KEY_ROLETYPE, roleType);
        mBundle.putString(KEY_SERVICECODE, servicecode);
        mBundle.putString(KEY_SUBSERVICECODE, sub_serviceCode);
        mBundle.putBoolean(KEY_ISHUSHI, isHushi);
        mBundle.putBoolean(KEY_ISHUGONG, isHugong);
        mBundle.putBoolean(KEY_ISLISTEN, isListen);
        mBundle.putBoolean(KEY_ISREWARD, isReward);
        mBundle.putBoolean(KEY_ISVIPBUTCARD, isVipBuyCard);
        // isEmployee is stored under KEY_ISGROUPCARD; initBundle queries the group card only when
        // it is "1" and the role and service are "003" and "005".
        mBundle.putString(KEY_ISGROUPCARD, isEmployee);
        intent.putExtras(mBundle);
        return intent;
    }

    /**
     * 构建支付结果页的Intent
     *
     * @param context        [调用当前页面Context]
     * @param content        [提示内容]
     * @param orderId        [订单]
     * @param nurseNewReward [护士订单标记]
     * @param roleType       [角色类型]
     * @return
     */
    public static Intent getOrderPaymentResultIntent(Context context, String content, String orderId, String nurseNewReward, String roleType
            , String servicecode, boolean isHushi, boolean isHugong, boolean isListen, boolean isReward, boolean isVipBuyCard, String isEmployee
            , String sub_serviceCode) {
        Intent intent = new Intent(context, OrderPaymentResultActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_CONTENT, content);
        mBundle.putString(KEY_ORDERID, orderId);
        // The only difference from the other overload: nurseNewReward is stored. A value of "2"
        // with role "097" empties the message and skips both remote requests in onCreate.
        mBundle.putString(KEY_NURSENEWREWARD, nurseNewReward);
        mBundle.putString(KEY_ROLETYPE, roleType);
        mBundle.putString(KEY_SERVICECODE, servicecode);
        mBundle.putString(KEY_SUBSERVICECODE, sub_serviceCode);
        mBundle.putBoolean(KEY_ISHUSHI, isHushi);
        mBundle.putBoolean(KEY_ISHUGONG, isHugong);
        mBundle.putBoolean(KEY_ISLISTEN, isListen);
        mBundle.putBoolean(KEY_ISREWARD, isReward);
        mBundle.putBoolean(KEY_ISVIPBUTCARD, isVipBuyCard);
        mBundle.putString(KEY_ISGROUPCARD, isEmployee);
        intent.putExtras(mBundle);
        return intent;
    }

    /**
     * These keys are shared by the two Intent builders and initBundle; renaming one on a single
     * side makes the value read back as null or false.
     */
    public static final String KEY_CONTENT = "content";
    public static final String KEY_ORDERID = "orderId";
    public static final String KEY_SERVICECODE = "serviceCode";
    public static final String KEY_SUBSERVICECODE = "subserviceCode";
    public static final String KEY_NURSENEWREWARD = "key_nursenewreward";
    public static final String KEY_ISHUSHI = "isHushi";
    public static final String KEY_ISHUGONG = "isHugong";
    public static final String KEY_ISLISTEN = "isListen";
    public static final String KEY_ISREWARD = "isReward";
    public static final String KEY_ISVIPBUTCARD = "isVipBuyCard";
    public static final String KEY_ISGROUPCARD = "isGroupCard";


    TextView titleTv;
    LinearLayout recyclerviewLl;
    GifView titleImg;
    TextView tipContentTv;
    TextView tipContentBottomTv;
    TextView tvGroupFreedom, tv_payment_result_content;
    private String nurseNewReward = "";

    private View headerView;
    private boolean isHushi = false;
    private boolean isHugong = false;
    private boolean isListen = false;
    private String content = "";
    private String orderId = "";
    private String mroleType = "";
    private String serviceCode = "";
    private String sub_serviceCode = "";
    private String isEmployeePayFlag;
    private ArrayList<InsuranceData.DataBean> mList = new ArrayList<>();
    PushContentAdapter mAdapter;
    private boolean isReward = false;
    private boolean isVipBuyCard = false;
    /**
     * Remark strings filled from r1, r2 and r3 by getRemarks and rendered by setTipContent.
     */
    String tipTopStr = "";
    String tipStr = "";
    String tipBottomStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment_result);
        // initHeaderView must run before initBundle, which writes titleTv and may hide
        // jump_to_detail_btn. It must also run before the branches below that use
        // tv_payment_result_content.
        initHeaderView();
        initView();
        // The city code is only consulted in the isHugong branch, and the default "" sends that
        // branch to the GONE case.
        String cityCode = CaiboSetting.getStringAttr(CaiboApp.getInstance().getApplicationContext(), "orderCityCode", "");
        initBundle();
        if (isHugong) {
            if (cityCode.equals("131")) {
                tv_payment_result_content.setText("稍后将有工作人员与您联系");
                tv_payment_result_content.setVisibility(View.VISIBLE);
            } else {
                tv_payment_result_content.setVisibility(View.GONE);
            }
        } else {
            // For non-hugong orders, the text is replaced only when content is non-empty and
            // isReward is false; otherwise the layout's own text stays. The view is made visible
            // either way.
            if (!TextUtils.isEmpty(content) && !isReward) {
                tv_payment_result_content.setText(content);
            }
            tv_payment_result_content.setVisibility(View.VISIBLE);
        }
        // Skipped only when roleType is "097" and nurseNewReward is "2" together: for example
        // "097" with "1", or "002" with "2", still fetch the remarks.
        if (!TextUtils.equals(mroleType, "097") || !TextUtils.equals(nurseNewReward, "2")) {
            getRemarks();
        }
        // The toolbar arrow goes through onBackPressed, so it leaves the same way as the back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (!TextUtils.equals(mroleType, "097") || !TextUtils.equals(nurseNewReward, "2")) {
            getYhhgVoucherData();
        }
    }

    private void getYhhgVoucherData() {
        bindObservable(mAppClient.getYhhgVoucherData(orderId,getUserId_2(),"2")
                , new Action1<YhhgVoucherData>() {
                    @Override
                    public void call(YhhgVoucherData baseData) {
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Binds the views by id and wires the two buttons. The click handlers read fields that
     * initBundle fills later, which works because clicks can only arrive after onCreate returns.
     */
    private void initHeaderView() {
        tvGroupFreedom = (TextView) findViewById(R.id.tv_group_freedom);
        tv_payment_result_content = (TextView) findViewById(R.id.payment_result_content_tv);
        recyclerviewLl = (LinearLayout) findViewById(R.id.recyclerview_ll);
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleImg = (GifView) findViewById(R.id.title_img);
        tipContentTv = (TextView) findViewById(R.id.paymentresult_tipscontent_tv);
        tipContentBottomTv = (TextView) findViewById(R.id.paymentresult_tipscontent_bottom_tv);
        titleImg.setMovieResource(R.raw.icon_zfcg);
        // Pauses the GIF 1500 ms after it is set, using a Handler on the main looper.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                titleImg.setPaused(true);
            }

        }, 1500);
        findViewById(R.id.jump_to_detail_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToDetail();
            }
        });

        findViewById(R.id.tv_group_freedom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGroupCard();
            }
        });


    }

    /**
     * 根据角色类型和服务类型跳转到对应的订单详情
     */
    public void jumpToDetail() {
        // isListen is checked before any role: it returns RESULT_OK to the caller and closes this
        // page.
        if (isListen) {
            setResult(Activity.RESULT_OK);
            finish();

        } else if (mroleType.equals("003")) {
            // Within role "003", only service "005" opens TzRegistrationOrderInfoActivity and
            // finishes this page. Any other service opens MGRegistrationOrderActivity and leaves
            // this page open.
            if (serviceCode.equals("005")) {
                Intent mIntent = new Intent(mContext, TzRegistrationOrderInfoActivity.class);
                mIntent.putExtra("orderid", orderId);
                mIntent.putExtra("formappoint", "1");
                startActivity(mIntent);
                finish();
            } else {
                Intent mIntent = new Intent(mContext, MGRegistrationOrderActivity.class);
                mIntent.putExtra("orderid", orderId);
                // Sets result code 1111 with the same intent as data. Because no finish follows
                // here, the caller receives it only when this page finishes later.
                setResult(1111, mIntent);
                startActivity(mIntent);
            }


        } else if (mroleType.equals("001") && !serviceCode.equals("004")) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            // MGOrderDetailEvent with orderId is posted only when the package manager resolves the
            // explicit intent; the detail screen is started either way.
            if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
            }
            intent.putExtra("orderid", orderId);
            intent.putExtra("fromorderpayment", "1");

            startActivity(intent);


        } else if (mroleType.equals("002") || mroleType.equals("015") || mroleType.equals("097")) {
            Intent goIntent;
            // This is a substring test on a comma-separated list, so serviceCode "051" matches.
            // Roles "015" and "097" always go to NurseOrderDetailActivity, whatever the service
            // code.
            if("049,050,051,052,053,054".contains(serviceCode) && !mroleType.equals("015") && !mroleType.equals("097")) {
                goIntent = new Intent(mContext, TzGeneticOrderDetailsActivity.class);
            } else {
                goIntent = new Intent(mContext, NurseOrderDetailActivity.class);
            }
            // For role "097" the detail screen starts without MGOrderDetailEvent being posted.
            if (!mroleType.equals("097")) {
                if (getPackageManager().queryIntentActivities(goIntent, 0).size() != 0) {
                    EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                }
            }
            goIntent.putExtra("orderid", orderId);
            goIntent.putExtra("fromorderpayment", "1");
            startActivity(goIntent);

        } else if (mroleType.equals("004") || mroleType.equals("005")) {
            // HyOrderNewActivity gets only orderid, without the fromorderpayment flag that the
            // other branches pass.
            Intent intent = new Intent(mContext, HyOrderNewActivity.class);
            intent.putExtra("orderid", orderId);
            startActivity(intent);
        } else if (mroleType.equals("006")) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("orderid", orderId);
            intent.putExtra("fromorderpayment", "1");
            startActivity(intent);

        } else if (mroleType.equals("011")) {
            // Role "011" with a service other than "001" or "002" does nothing on click. Both
            // screens here take the key "orderId", not "orderid".
            if (serviceCode.equals("001")) {
                Intent intent = new Intent(mContext, HealthCheckupOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("fromorderpayment", "1");

                startActivity(intent);

            } else if (serviceCode.equals("002")) {
                Intent intent = new Intent(mContext, TzMedicallyExamineOrderDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("fromorderpayment", "1");

                startActivity(intent);

            }

        } else if (mroleType.equals("001") && serviceCode.equals("004")) {
            // Reached only for "001" with "004", which the earlier "001" branch excludes; the two
            // conditions must stay complementary.
            Intent intent = new Intent(mContext, HomeEtOrderDetailsActivity.class);

            intent.putExtra("orderId", orderId);
            intent.putExtra("fromorderpayment", "1");

            startActivity(intent);


        } else if (mroleType.equals("007")) {
            Intent intent = new Intent(mContext, OverseasMedicalOrderDetailActivity.class);
            intent.putExtra("orderid", orderId);
            intent.putExtra("fromorderpayment", "1");
            startActivity(intent);
        } else if (mroleType.equals("018")) {
            Intent intent = new Intent(mContext, PersonalHealthPlanContentActivity.class);
            intent.putExtra("orderid", orderId);
            intent.putExtra("fromorderpayment", "1");
            startActivity(intent);
            finish();
        } else if (isVipBuyCard) {
            Intent mIntent = new Intent(mContext, MyClubCardActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finish();
        } else if (mroleType.equals("019")) {
            Intent intent = new Intent(mContext, TzPzServiceOrderInfoActivity.class);
            intent.putExtra("orderid", orderId);
            intent.putExtra("fromorderpayment", "1");
            startActivity(intent);
            finish();
        } else if (mroleType.equals("012") || mroleType.equals("099")) {
            Intent intent = new Intent(mContext, TzGeneticOrderDetailsActivity.class);

            intent.putExtra("orderid", orderId);
            intent.putExtra("fromorderpayment", "1");

            startActivity(intent);
        }
    }

    public void goGroupCard() {
        // Opens the group card page. This is wired to tvGroupFreedom, which queryEmployee makes
        // visible only on a "0000" answer.
        readyGo(GroupprivilegesCardActivity.class);
    }


    /**
     * initBundle,初始化bundle参数
     */
    public void initBundle() {
        // Reads the extras written by the Intent builders: a missing string key comes back null
        // and a missing boolean false.
        Bundle bundle = getIntent().getExtras();
        content = bundle.getString(KEY_CONTENT);
        isHugong = bundle.getBoolean(KEY_ISHUGONG, false);
        nurseNewReward = bundle.getString(KEY_NURSENEWREWARD);
        mroleType = bundle.getString(KEY_ROLETYPE);
        serviceCode = bundle.getString(KEY_SERVICECODE);
        sub_serviceCode = bundle.getString(KEY_SUBSERVICECODE);
        isHushi = bundle.getBoolean(KEY_ISHUSHI);
        orderId = bundle.getString(KEY_ORDERID);
        isListen = bundle.getBoolean(KEY_ISLISTEN);
        isReward = bundle.getBoolean(KEY_ISREWARD);
        isVipBuyCard = bundle.getBoolean(KEY_ISVIPBUTCARD);
        isEmployeePayFlag = bundle.getString(KEY_ISGROUPCARD);

        // isReward empties content and skips every role text below, so neither onCreate nor
        // setTipContent writes a message for rewards.
        if (isReward) {
            content = "";
        } else if (mroleType.equals("003") && serviceCode.equals("005")) {//会员预约
            getSupportActionBar().setTitle("会员预约");
            titleTv.setText("支付成功");
            content = "已为您预约转诊服务，稍后会与您取得联系，请保持电话通畅";

            // The group card count is queried only on this path.
            if (TextUtils.equals("1", isEmployeePayFlag)) {
                queryEmployee();
            }
        } else if (mroleType.equals("011") && serviceCode.equals("002")) {
            content = "【医护到家】正在为您安排专业护士，请保持电话畅通";
        } else if (mroleType.equals("019")) {
            content = "【医护到家】正在为您安排专业护士，请保持电话畅通";
        } else if (mroleType.equals("006")) {
            content = "【医护到家】正在为您安排服务人员，请保持电话畅通";
        } else if (mroleType.equals("007")) {//海外医疗
            content = "【医护到家】正在为您安排服务人员，请保持电话畅通";
        } else if ((mroleType.equals("011") && serviceCode.equals("001"))
                || (mroleType.equals("001") && serviceCode.equals("004"))) {
            content = "【医护到家】正在为您安排服务事宜，请保持电话畅通";
        } else if (mroleType.equals("001") && serviceCode.equals("003")) {
            content = "【医护到家】快马加鞭为您安排最专业的按摩师，请稍等片刻";
        } else if (TextUtils.equals("018", mroleType)) {
            getSupportActionBar().setTitle("购买成功");
            titleTv.setText("支付成功");
            content = "您已成功购买健康计划，点击详情查看具体内容";
        } else if (mroleType.equals("001")) {
            content = "【医护到家】正在为您安排服务人员，请保持电话畅通";
        } else if (TextUtils.equals(mroleType, "097")) {
            if (TextUtils.equals(nurseNewReward, "2")) {
                content = "";
            } else {
                content = "【医护到家】正在为您安排专业护士，请保持电话畅通";
            }
        }
        // A healthPlanOrderId extra overrides every text chosen above: content is emptied and the
        // title is set, whatever the role.
        if (getIntent().hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = getIntent().getStringExtra("healthPlanOrderId");
            content = "";
            titleTv.setText("支付成功");
        }
        // Only role "002" calls doMobClick, with a key built from both codes: for example service
        // "010" gives "hssm_yizhifu_002_010".
        if (mroleType.equals("002")) {
            doMobClick("hssm_yizhifu_" + mroleType + "_" + serviceCode);
        }
        // Role "099" with service "004" hides the detail button, so jumpToDetail's "099" branch
        // cannot be clicked for that service.
        if (mroleType.equals("099") && serviceCode.equals("004")) {
            findViewById(R.id.jump_to_detail_btn).setVisibility(View.GONE);
        }
    }

    private void initView() {

    }

    public void getInsuranceData() {
        bindObservable(mAppClient.getInsuranceData(mroleType, serviceCode, sub_serviceCode),
                new Action1<InsuranceData>() {
                    @Override
                    public void call(InsuranceData baseData) {
                        // Only a "0000" code touches the list. The section becomes visible only
                        // when at least one item arrives.
                        if (baseData.getCode().equals("0000")) {
                            mList.clear();
                            if (baseData.getData().size() > 0) {
                                mList.addAll(baseData.getData());
                                mAdapter.notifyDataSetChanged();
                                recyclerviewLl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new ErrorAction(this));
    }


    /**
     * Shows the mList items as rows. Each row loads a picture, name and price, and opens the
     * item's URL when tapped.
     */
    public class PushContentAdapter extends RecyclerView.Adapter<PushContentAdapter.PushViewHolder> {

        @Override
        public PushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PushViewHolder pushViewHolder = new PushViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pushcontent_layout, parent, false));
            return pushViewHolder;
        }

        @Override
        public void onBindViewHolder(PushViewHolder holder, int position) {
            // Even positions show the right middle view and odd ones the left: position 0 shows
            // midViewRight, and position 1 shows midViewLeft.
            if (position % 2 == 0) {
                holder.midViewLeft.setVisibility(View.GONE);
                holder.midViewRight.setVisibility(View.VISIBLE);
            } else {
                holder.midViewLeft.setVisibility(View.VISIBLE);
                holder.midViewRight.setVisibility(View.GONE);
            }
            final InsuranceData.DataBean mData = mList.get(position);

            // payresult_icon_default is passed for both drawable arguments.
            GlideUtil.setNormalImage(getApplicationContext(), mData.getPicUrl(), holder.pushcontentImg,
                    R.drawable.payresult_icon_default, R.drawable.payresult_icon_default);
            holder.pushcontentNameTv.setText(mData.getName());
            holder.pushcontentPriceTv.setText(mData.getPrice());
            // The listener captures this row's mData, so a tap opens that item's URL in
            // ServiceProductionActivity with isnnedShowTitle set to true.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle mBundle = new Bundle();
                    mBundle.putString("h5_url", mData.getUrl());
                    mBundle.putBoolean("isnnedShowTitle", true);
                    readyGo(ServiceProductionActivity.class, mBundle);
                }
            });
            // Tags the row with the adapter position it was bound at.
            holder.itemView.setTag(position);
        }


        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class PushViewHolder extends RecyclerView.ViewHolder {

            ImageView pushcontentImg;
            TextView pushcontentNameTv;
            TextView pushcontentPriceTv;
            View midViewLeft;
            View midViewRight;

            public PushViewHolder(View itemView) {
                super(itemView);
                // Fills the five view fields through the ViewBinder, so the item layout must
                // contain every bound id.
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * With no current account, the request goes out with an empty uid.
     */
    private void queryEmployee() {
        String uid = "";
        if (CaiboApp.getInstance().getCurrentAccount() != null)
            uid = CaiboApp.getInstance().getCurrentAccount().userId;

        bindObservable(mAppClient.getuserEmployeeVipCardInfo(uid), new Action1<GroupCardData>() {
            @Override
            public void call(GroupCardData data) {
                // closeDialog runs first on every successful callback, before the code is checked.
                closeDialog();

                if (TextUtils.equals("0000", data.getCode())) {
                    tvGroupFreedom.setVisibility(View.VISIBLE);
                    // Renders the remaining count in red between two dark-grey parts; for example,
                    // haveTimes 3 reads as the privilege label, then 3, then the unit.
                    tvGroupFreedom.setText(Html.fromHtml("<font color='#222222'>集团会员特权  剩余</font>" +
                            "<font color='#ff3838'>" + data.getCardInfo().getHaveTimes() + "</font>" +
                            "<font color='#222222'>次</font>"));
                } else {
                    tvGroupFreedom.setVisibility(View.GONE);
                }


            }
        }, new ErrorAction(this));
    }

    @Override
    public void onBackPressed() {
        // Every back exit starts MainActivity with CLEAR_TOP and type "order_payment", then
        // finishes this page.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "order_payment");
        startActivity(intent);
        finish();
    }

    /**
     * 获取订单支付成功备注信息
     */
    public void getRemarks() {
        // On "0000", r0 replaces content, so a non-empty r0 replaces the text chosen in initBundle
        // on screen.
        bindObservable(mAppClient.getOrderRemarks(mroleType, orderId)
                , new Action1<TipsContentData>() {
                    @Override
                    public void call(TipsContentData baseData) {
                        // On any code other than "0000", the texts from initBundle are kept and
                        // the tip views are left unchanged.
                        if (baseData.getCode().equals("0000")) {
                            content = baseData.getData().getR0();
                            tipTopStr = baseData.getData().getR1();
                            tipStr = baseData.getData().getR2();
                            tipBottomStr = baseData.getData().getR3();
                            setTipContent();
                        }
                    }
                }, new ErrorAction(this));
    }

    public void setTipContent() {
        // r1 becomes a bold grey prefix and r2 follows without styling; both are parsed as HTML.
        Spanned tipTopSpan = Html.fromHtml("<strong><font color=#666666>" + tipTopStr + "</font></strong>" + tipStr);
        tipContentTv.setText(tipTopSpan);
        tipContentBottomTv.setText(tipBottomStr);
        // This uses the same guard as onCreate: an empty r0, or a reward order, keeps the earlier
        // text on screen.
        if (!TextUtils.isEmpty(content) && !isReward) {
            tv_payment_result_content.setText(content);
        }
    }
}
