/*
 * Shows the user's coupons in a paged list, redeems a typed code, and in selection mode returns
 * the chosen coupon to the caller. Callers build the launch intent with getMyCouponsInfoIntent.
 * onCreate binds views, reads those extras in initBunlde, requests page one, then sets up the
 * adapter and the refresh/load-more helper. getCouponsList and doMoregetCouponsList fill the
 * shared mlist that the adapter renders. Row taps or clickOk finish with the chosen voucher id and
 * price as the result, and when fromwhere is "1" rows are styled by match state.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MyCouponsActivity extends BaseActivity {

    /**
     * Empty-state layout, shown in place of mRecyclerview when a load returns no coupons, a
     * non-"0000" code or an error.
     */
    LinearLayout notickt_ll;

    RecyclerView mRecyclerview;

    LinearLayout tv_quetion;

    /**
     * Confirm button wired to clickOk by the generated binder; initBunlde sets it to GONE.
     */
    Button btn_coupons_ok;

    private MyAdapter myAdapter;
    /**
     * The single backing list: the adapter keeps this same reference, so fetch callbacks and click
     * handlers change it in place and then call notifyDataSetChanged rather than replacing it.
     */
    private ArrayList<CouponsData.DataEntity.ListEntity> mlist = new ArrayList<>();


    /**
     * Read once when the activity object is constructed, before onCreate runs; every list request
     * sends this user id.
     */
    String muserid = CaiboApp.getInstance().getCurrentAccount().userId;

    /**
     * Page size. Concatenated with "" it is sent as "10", and whether a returned page held fewer
     * items than this is what onLoadComplete receives.
     */
    public static final byte PAGECOUNT = 10;

    /**
     * Count of pages loaded so far: getCouponsList resets it to 1 and each successful load-more
     * adds 1.
     */
    int mPageNum = 0;

    public static final String KEY_FROMWHERE = "fromwhere";
    public static final String KEY_GETCOUPONS_SERVICETYPE = "getcoupons_servicetype";
    public static final String KEY_VOUCHERID = "voucherid";
    public static final String KEY_VOUCHERMONEY = "vouchermoney";
    public static final String KEY_ORDER_MONEY = "orderMoney";
    /**
     * Caller's mode flag; the value "1" turns on selection on row tap and the match-based row
     * styling.
     */
    String mfromwhere = "";
    String mservicetype = "";

    //订单卡卷接口参数
    private static final String KEY_ROLECODE = "roleCode";
    private static final String KEY_SERVICECODE = "serviceCode";
    private static final String KEY_SUB_SERVICECODE = "sub_serviceCode";
    private static final String KEY_ORDERID = "orderId";
    /**
     * Values from the launch intent, forwarded unchanged to getMyCouponsList. voucherId is also
     * the earlier choice that gets re-marked as checked.
     */
    private String roleCode = "", serviceCode = "", sub_serviceCode = "", orderId = "", voucherId = "", orderMoney = "";

    /**
     * Packs the launch arguments into extras under the same key constants that initBunlde reads
     * back.
     */
    public static Intent getMyCouponsInfoIntent(Context context
            , String fromwhere, String getcoupons_servicetype, String roleCode
            , String serviceCode, String sub_serviceCode, String orderId, String voucherid, String vouchermoney) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROMWHERE, fromwhere);
        bundle.putString(KEY_GETCOUPONS_SERVICETYPE, getcoupons_servicetype);
        bundle.putString(KEY_ROLECODE, roleCode);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUB_SERVICECODE, sub_serviceCode);
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_VOUCHERID, voucherid);
        bundle.putString(KEY_VOUCHERMONEY, vouchermoney);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as the overload above, plus the order amount, which both list requests send.
     */
    public static Intent getMyCouponsInfoIntent(Context context
            , String fromwhere, String getcoupons_servicetype, String roleCode
            , String serviceCode, String sub_serviceCode, String orderId, String voucherid, String vouchermoney, String orderMoney) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROMWHERE, fromwhere);
        bundle.putString(KEY_GETCOUPONS_SERVICETYPE, getcoupons_servicetype);
        bundle.putString(KEY_ROLECODE, roleCode);
        bundle.putString(KEY_SERVICECODE, serviceCode);
        bundle.putString(KEY_SUB_SERVICECODE, sub_serviceCode);
        bundle.putString(KEY_ORDERID, orderId);
        bundle.putString(KEY_VOUCHERID, voucherid);
        bundle.putString(KEY_VOUCHERMONEY, vouchermoney);
        bundle.putString(KEY_ORDER_MONEY, orderMoney);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Help page that clicktoQuetion and clicktoQuetion1 pass to ServiceProductionActivity as the
     * h5_url extra.
     */
    private static final String commonCloseUrl = "http://m.healthapp.example/hzb/djqshiyongshuoming.shtml";


    private int checkPosition = 0;

    /**
     * Copies the launch extras into fields, turning missing or empty request values into "". It
     * must run after ButterKnife.bind because it changes btn_coupons_ok.
     */
    public void initBunlde() {

        Bundle bundleGet = getIntent().getExtras();
        mfromwhere = bundleGet.getString(KEY_FROMWHERE);
        roleCode = TextUtils.isEmpty(bundleGet.getString(KEY_ROLECODE)) ? "" : bundleGet.getString(KEY_ROLECODE);
        serviceCode = TextUtils.isEmpty(bundleGet.getString(KEY_SERVICECODE)) ? "" : bundleGet.getString(KEY_SERVICECODE);
        sub_serviceCode = TextUtils.isEmpty(bundleGet.getString(KEY_SUB_SERVICECODE)) ? "" : bundleGet.getString(KEY_SUB_SERVICECODE);
        orderId = TextUtils.isEmpty(bundleGet.getString(KEY_ORDERID)) ? "" : bundleGet.getString(KEY_ORDERID);
        voucherId = TextUtils.isEmpty(bundleGet.getString(KEY_VOUCHERID)) ? "" : bundleGet.getString(KEY_VOUCHERID);
        if (!StringUtil.checkNull(bundleGet.getString(KEY_GETCOUPONS_SERVICETYPE)))
            mservicetype = bundleGet.getString(KEY_GETCOUPONS_SERVICETYPE);
        else
            mservicetype = "";

        if (mfromwhere.equals("1")) {
            btn_coupons_ok.setVisibility(View.GONE);
        } else {
            btn_coupons_ok.setVisibility(View.GONE);
        }
        // Only the ten-argument getMyCouponsInfoIntent stores this key; after the shorter overload
        // the lookup is null, and that becomes "".
        orderMoney = bundleGet.getString(KEY_ORDER_MONEY);
        if (orderMoney == null) {
            orderMoney = "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupons);
        // Binding has to come before initBunlde, initRecycleView and initEtView, since each of
        // them uses bound views.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getResources().getString(R.string.mycoupons));
        initBunlde();
        // The request starts before initRecycleView creates myAdapter and mRecyclerViewUtil, which
        // the success handler uses. The handler therefore relies on the response arriving after
        // onCreate has finished.
        getCouponsList();

        initRecycleView();
        initEtView();
    }

    /**
     * 兑换码兑换
     */
    MyAutoCompleteTextView voucherMaEt;

    Button voucherMaBtn;

    /**
     * Redeems the typed code after removing the spaces that initEtView inserts for display. On a
     * "0000" reply the first page is reloaded so the new coupon appears. The reply code is then
     * handed to showMessage, which treats any code other than "error" as success.
     */
    void voucherMa() {
        String voucherCode = voucherMaEt.getText().toString().replace(" ", "");
        bindObservable(mAppClient.voucherRedeem(voucherCode), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                if (baseData.getCode().equals("0000")) {
                    getCouponsList();
                    showMessage(baseData.getCode(), baseData.getMessage());

                } else {
                    showMessage("error", baseData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // The throwable's message goes to showMessage, which first tries to read it as a
                // JSON BaseData body.
                showMessage("error", throwable.getMessage());
            }
        });
    }

    /**
     * Created on the first showMessage call and reused afterwards; its callback only dismisses it.
     */
    AlarmDialog dialog;

    /**
     * Only the code "error" selects the failure title. In that case, if message parses as a
     * BaseData JSON with a non-empty message and a code other than "0000", that inner message is
     * shown; otherwise the raw text is. Example: {"code":"1001","message":"x"} shows x, while
     * plain text is shown as is.
     */
    private void showMessage(String code, String message) {
        if (dialog == null) {
            dialog = new AlarmDialog(this, 2, new IRespCallBack() {
                @Override
                public boolean callback(int code, Object... obj) {
                    dialog.dismiss();

                    return false;
                }
            }, "", "");
        }

        dialog.setStr_okbtn("知道了");
        if (code.equals("error")) {
            dialog.setTitle("兑换码兑换失败！");
            BaseData mData = null;
            try {
                // Non-JSON text makes Gson throw, and the catch turns that into null so the raw
                // message is used.
                mData = new Gson().
                        fromJson(message, BaseData.class);
            } catch (Exception e) {
                mData = null;
            }
            if (mData != null && mData.getMessage().length() > 0 && !mData.getCode().equals("0000")) {
                dialog.setMessage(mData.getMessage());

            } else {
                dialog.setMessage(message);
            }

        } else {
            dialog.setTitle("兑换成功！");
            dialog.setMessage(message);
        }

        dialog.show();
    }

    private boolean isRun = false;
    private String formattedVoucherCode = "";

    /**
     * Keeps the code field grouped in blocks of four separated by single spaces as the user types
     * or deletes, and keeps the cursor near the edit.
     */
    private void initEtView() {
        voucherMaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this watcher again synchronously. The flag makes that nested
                // call return at once and reset, so each user edit is reformatted exactly once.
                if (isRun) {
                    isRun = false;
                    return;
                }
                isRun = true;
                formattedVoucherCode = "";
                // Existing separators are dropped so the grouping is rebuilt from the raw
                // characters; any spaces the user typed are discarded too.
                String str = s.toString().replace(" ", "");
                int i;
                // The loop stops while at least one character remains, so no trailing space is
                // added. "ABCDEFGHI" becomes "ABCD EFGH I", and exactly eight characters give
                // "ABCD EFGH".
                for (i = 0; i + 4 < str.length(); i += 4) {
                    formattedVoucherCode += (str.substring(i, i + 4) + " ");
                }
                formattedVoucherCode += str.substring(i, str.length());
                // The cursor is read before setText, so pos is its offset in the text s as the
                // user left it.
                int pos = voucherMaEt.getSelectionStart();
                voucherMaEt.setText(formattedVoucherCode);
                // Any exception from the cursor moves below is caught and ignored.
                try {
                    // After an insertion, a cursor at a multiple of 5 sits just before a character
                    // that now follows a separator, so it moves one further, clamped to the
                    // length. Example: typing E after "ABCD" gives pos 5 and "ABCD E", so the
                    // cursor goes to 6, the end.
                    if (pos % 5 == 0 && before == 0) {
                        if (pos + 1 > formattedVoucherCode.length()) {
                            voucherMaEt.setSelection(formattedVoucherCode.length());
                        } else {
                            voucherMaEt.setSelection(pos + 1);
                        }

                    } else {
                        // A one-character deletion, or an insertion at another offset, keeps the
                        // cursor offset if it still lies inside the new text; every other case
                        // puts the cursor at the end.
                        if (before == 1 && pos < formattedVoucherCode.length()) {
                            voucherMaEt.setSelection(pos);
                        } else {
                            if (before == 0 && pos < formattedVoucherCode.length()) {
                                voucherMaEt.setSelection(pos);
                            } else {
                                voucherMaEt.setSelection(formattedVoucherCode.length());
                            }

                        }
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Reloads from page one and replaces mlist with the reply's items. onLoadComplete is told
     * whether the page held fewer than PAGECOUNT items. An empty page, another code or a failure
     * shows the empty-state layout instead.
     */
    public void getCouponsList() {
        showDialog("正在联网，请稍后...");
        mPageNum = 1;
        // With mPageNum just reset, the two paging arguments are "1" and "10".
        bindObservable(mAppClient.getMyCouponsList(muserid, mPageNum + "", PAGECOUNT + "", "", "0", mservicetype, roleCode
                , serviceCode, sub_serviceCode, orderId, orderMoney), new Action1<CouponsData>() {
            @Override
            public void call(CouponsData couponsData) {
                closeDialog();
                if (couponsData.getCode().equals("0000")) {
                    if (couponsData.getData().getList().size() > 0) {
                        notickt_ll.setVisibility(View.GONE);
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mlist.clear();
                        mlist.addAll(couponsData.getData().getList());
                        // voucherId comes from the launch intent, so a caller that passes its
                        // current choice sees it still checked. The loop does not stop early, so
                        // every item with that id is marked.
                        if (!TextUtils.isEmpty(voucherId)) {
                            for (int i = 0; i < mlist.size(); i++) {
                                //记得之前选中的卡券
                                if (mlist.get(i).getVoucherId().equals(voucherId)) {
                                    mlist.get(i).setIsCheck(true);
                                }

                            }
                        }
                        mRecyclerViewUtil.onLoadComplete(couponsData.getData().getList().size() < PAGECOUNT);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        notickt_ll.setVisibility(View.VISIBLE);
                        mRecyclerview.setVisibility(View.GONE);
                    }
                } else {
                    notickt_ll.setVisibility(View.VISIBLE);
                    mRecyclerview.setVisibility(View.GONE);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                notickt_ll.setVisibility(View.VISIBLE);
                mRecyclerview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends the next page. It computes mPageNum*10+1 and (mPageNum+1)*10 for the two paging
     * arguments: with mPageNum 1 it sends "11" and "20", and after a success mPageNum is 2, so the
     * next call sends "21" and "30". A non-"0000" reply only shows a toast and leaves mPageNum as
     * it was.
     */
    public void doMoregetCouponsList() {
        showDialog("正在联网，请稍后...");

        // Left-to-right evaluation adds 1 before the string concatenation, so this yields "11" and
        // not "101".
        bindObservable(mAppClient.getMyCouponsList(muserid, mPageNum * PAGECOUNT + 1 + "", (mPageNum + 1) * PAGECOUNT + "", "", "0", mservicetype, roleCode
                , serviceCode, sub_serviceCode, orderId, orderMoney), new Action1<CouponsData>() {
            @Override
            public void call(CouponsData couponsData) {
                closeDialog();
                if (couponsData.getCode().equals("0000")) {

                    mPageNum++;
                    mlist.addAll(couponsData.getData().getList());
                    mRecyclerViewUtil.onLoadComplete(couponsData.getData().getList().size() < PAGECOUNT);
                    myAdapter.notifyDataSetChanged();
                } else {
                    showToast(couponsData.getMessage());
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


    void clicktoQuetion() {
        Intent intent = new Intent(MyCouponsActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", commonCloseUrl);
        startActivity(intent);
    }

    /**
     * Same destination as clicktoQuetion; this one is bound to the how-to-get link.
     */
    void clicktoQuetion1() {
        Intent intent = new Intent(MyCouponsActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", commonCloseUrl);
        startActivity(intent);
    }

    /**
     * Returns the first checked coupon's id and price under KEY_VOUCHERID and KEY_VOUCHERMONEY.
     * With nothing checked, the caller still gets RESULT_OK, with an empty bundle.
     */
    void clickOk() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).isCheck() == true) {
                checkPosition = i;
                bundle.putString(KEY_VOUCHERID, mlist.get(i).getVoucherId());
                bundle.putString(KEY_VOUCHERMONEY, mlist.get(checkPosition).getPrice());
                break;
            }
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();

    }


    /**
     * Pull-to-refresh restarts from page one; load-more appends the next page.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doRefresh() {
            getCouponsList();
        }

        @Override
        public void doLoadMore() {
            doMoregetCouponsList();
        }
    };
    RecyclerViewUtil mRecyclerViewUtil;

    private void initRecycleView() {
        myAdapter = new MyAdapter(mlist, new MyClickListener() {
            @Override
            public void myOnclick(View v, int position) {
                // Only selection mode selects and returns; in any other mode a tap just redraws
                // the list.
                if (!StringUtil.checkNull(mfromwhere) && mfromwhere.equals("1")) {

                    // Unchecking every other row first keeps at most one coupon checked.
                    for (int i = 0; i < mlist.size(); i++) {
                        if (i != position) {
                            mlist.get(i).setIsCheck(false);
                        }
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Tapping the checked row unchecks it and returns an empty bundle, which the
                    // caller receives as RESULT_OK with no voucher id. Tapping any other row
                    // checks it and returns its id and price. Either way the activity finishes at
                    // once.
                    if (mlist.get(position).isCheck()) {
                        mlist.get(position).setIsCheck(false);

                    } else {
                        mlist.get(position).setIsCheck(true);
                        bundle.putString(KEY_VOUCHERID, mlist.get(position).getVoucherId());
                        bundle.putString(KEY_VOUCHERMONEY, mlist.get(position).getPrice());
                    }
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, mRecyclerview, myAdapter, true);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Renders coupon rows from the list it is given. The activity passes its own mlist, so changes
     * made there show after notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private int selectedPosition = -1;
        private List<CouponsData.DataEntity.ListEntity> mlist;
        private MyClickListener myClickListener;

        public void setSelectedPosition(int selectedPosition) {

            this.selectedPosition = selectedPosition;
        }


        public MyAdapter(List<CouponsData.DataEntity.ListEntity> list, MyClickListener listener) {
            mlist = list;
            myClickListener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons_list, parent, false);
            // The holder receives the row click listener, so taps reach the activity's selection
            // logic in initRecycleView.
            ViewHolder vh = new ViewHolder(v, myClickListener);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final CouponsData.DataEntity.ListEntity item = mlist.get(position);
            // A missing end time leaves the text empty; otherwise the text is the end time
            // followed by the expiry suffix.
            holder.coupons_time.setText(StringUtil.checkNull(item.getEndTime()) ? "" : item.getEndTime() + "到期");
            holder.coupons_tip.setText(!TextUtils.isEmpty(item.getRemark()) ? "注：" + item.getRemark() : "");
            String voucherMoney = item.getPrice();
            holder.coupons_money.setText(StringUtil.getPriceDisplayStr(voucherMoney));
            // The use link appears only when the coupon carries urlService data, which the type
            // "2" and "3" handlers parse.
            if (TextUtils.isEmpty(item.getUrlService())) {
                holder.tv_use.setVisibility(View.GONE);
            } else {
                holder.tv_use.setVisibility(View.VISIBLE);
            }
            // A fresh listener is set on every bind, so a recycled row acts on the item it now
            // shows. Type "1" opens MainActivity and sets CaiboApp.isCouponFrom, "2" and "3" parse
            // urlService as JSON, and any other type does nothing.
            holder.tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = item.getType();

                    if (TextUtils.equals("1", type)) {
                        Intent mIntent = new Intent(MyCouponsActivity.this, MainActivity.class);
                        startActivity(mIntent);
                        CaiboApp.isCouponFrom = true;
                    }
                    if (TextUtils.equals("2", type)) {
                        try {
                            // The regex \\\\ matches one backslash, so every backslash is removed
                            // before parsing. getString throws when a key is missing, so a
                            // urlService lacking any of these ten keys ends in the catch and
                            // nothing opens.
                            JSONObject jsonObject = new JSONObject(item.getUrlService().replaceAll("\\\\", ""));
                            HomePageListData.PageItem pageItem = new HomePageListData.PageItem();
                            pageItem.setIsRecommend(jsonObject.getString("isRecommend"));
                            pageItem.setCode(jsonObject.getString("code"));
                            pageItem.setOpenStatus(jsonObject.getString("openStatus"));
                            pageItem.setRole_code(jsonObject.getString("role_code"));
                            pageItem.setPic(jsonObject.getString("pic"));
                            pageItem.setJumpUrl(jsonObject.getString("jumpUrl"));
                            pageItem.setRole_name(jsonObject.getString("role_name"));
                            pageItem.setName(jsonObject.getString("name"));
                            pageItem.setService_code(jsonObject.getString("service_code"));
                            pageItem.setJump(jsonObject.getString("jump"));

                            MGServiceListActivityFactory.startActivity(MyCouponsActivity.this, pageItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.equals("3", type)) {
                        try {
                            // Unlike type "2", each field here is checked with has and defaults to
                            // "", so a missing key does not stop the launch.
                            JSONObject jsonObject = new JSONObject(item.getUrlService().replaceAll("\\\\", ""));
                            Intent intent = new Intent(BaseActivity.currActivity, ServiceProductionHasNextStepActivity.class);
                            String price = "";
                            if (jsonObject.has("singlePrice")) {
                                price = jsonObject.getString("singlePrice");
                                // Example: "30元/次" becomes "30", the bare amount sent as
                                // singlePrice.
                                if (price.contains("元/次"))
                                    price = price.replace("元/次", "");
                            }

                            String h5_product_detail_tip = "";
                            if (jsonObject.has("scope")) {
                                h5_product_detail_tip = jsonObject.getString("scope");
                            }

                            String serviceName = "";
                            if (jsonObject.has("serviceName")) {
                                serviceName = jsonObject.getString("serviceName");
                            }
                            String firSvCode = "";
                            if (jsonObject.has("firSvCode")) {
                                firSvCode = jsonObject.getString("firSvCode");
                            }

                            String h5_introduction = "";
                            if (jsonObject.has("h5_introduction")) {
                                h5_introduction = jsonObject.getString("h5_introduction");
                            }

                            String serviceCode = "";
                            if (jsonObject.has("serviceCode")) {
                                serviceCode = jsonObject.getString("serviceCode");
                            }

                            String roleCode = "";
                            if (jsonObject.has("roleCode")) {
                                roleCode = jsonObject.getString("roleCode");
                            }

                            String code = "";
                            if (jsonObject.has("code")) {
                                code = jsonObject.getString("code");
                            }
                            String pic = "";
                            if (jsonObject.has("pic")) {
                                pic = jsonObject.getString("pic");
                            }

                            String serviceType = "";
                            if (jsonObject.has("serviceType")) {
                                serviceType = jsonObject.getString("serviceType");
                            }

                            String scdSvCode = "";
                            if (jsonObject.has("scdSvCode")) {
                                scdSvCode = jsonObject.getString("scdSvCode");
                            }

                            String experience = "";
                            if (jsonObject.has("experience")) {
                                experience = jsonObject.getString("experience");
                            }

                            intent.putExtra("role_code", roleCode);
                            intent.putExtra("type", code);
                            // An empty serviceCode falls back to firSvCode; the chosen code goes
                            // under three extra names and into the PageItem.
                            intent.putExtra("service_code", TextUtils.isEmpty(serviceCode) ? firSvCode : serviceCode);
                            intent.putExtra("serviceCode", TextUtils.isEmpty(serviceCode) ? firSvCode : serviceCode);
                            intent.putExtra("service_a_code", TextUtils.isEmpty(serviceCode) ? firSvCode : serviceCode);
                            intent.putExtra("title", serviceName);
                            intent.putExtra("servetitle", serviceName);
                            intent.putExtra("roleCode", roleCode);
                            intent.putExtra("singlePrice", price);
                            intent.putExtra("shareName", serviceName);
                            intent.putExtra("shareDesc", h5_product_detail_tip);
                            intent.putExtra("h5_url", h5_introduction);
                            intent.putExtra("sharePic", pic);
                            intent.putExtra("orderType", "1");
                            intent.putExtra("isneedshownextbtn", false);
                            if (roleCode.equals("099")) {
                                //营养服务
                                intent.putExtra("isneedshownextbtn", true);
                            }
                            intent.putExtra("professionCode", "001");
                            HomePageListData.PageItem pageItem = new HomePageListData.PageItem();
                            pageItem.setCode(code);
                            pageItem.setRole_code(roleCode);
                            pageItem.setService_code(TextUtils.isEmpty(serviceCode) ? firSvCode : serviceCode);
                            intent.putExtra("item", pageItem);
                            intent.putExtra("className", YingYangWriteInfoActivity.class.getName());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            // Match styling applies only in selection mode: isMatching "1" gives the enabled
            // coloured card, and anything else gives the grey, disabled card.
            if (!TextUtils.isEmpty(mfromwhere) && mfromwhere.equals("1")) {
                if (!TextUtils.isEmpty(mlist.get(position).getIsMatching()) && mlist.get(position).getIsMatching().equals("1")) {
                    holder.coupons_bg_rl.setBackgroundResource(R.drawable.item_coupons_bg);
                    holder.checked_couponsy_img.setVisibility(View.VISIBLE);
                    holder.coupons_bg_rl.setEnabled(true);
                    holder.coupons_header_tv.setTextColor(Color.parseColor("#1CC6A3"));
                    holder.coupons_money.setTextColor(Color.parseColor("#1CC6A3"));

                    holder.coupons_tip.setTextColor(getResources().getColor(R.color.bg_white));
                    holder.coupons_time.setTextColor(getResources().getColor(R.color.text_all_black54));

                    holder.coupons_time.setBackgroundResource(R.drawable.item_coupons_timebg);

                } else {
                    holder.coupons_bg_rl.setBackgroundResource(R.drawable.item_coupons_grey_bg);
                    holder.checked_couponsy_img.setVisibility(View.INVISIBLE);
                    holder.coupons_bg_rl.setEnabled(false);

                    holder.coupons_header_tv.setTextColor(getResources().getColor(R.color.black_grey_coupons));
                    holder.coupons_money.setTextColor(getResources().getColor(R.color.black_grey_coupons));

                    holder.coupons_tip.setTextColor(getResources().getColor(R.color.black_grey_coupons_time));
                    holder.coupons_time.setTextColor(getResources().getColor(R.color.black_grey_coupons_time));

                    holder.coupons_time.setBackgroundResource(R.drawable.item_coupons_time_grey_bg);
                }
            }

            // These run last, so the checked state decides the tick's visibility even after the
            // match branch set it. When unchecked, the white overlay is GONE rather than
            // INVISIBLE.
            holder.checked_couponsy_img.setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
            holder.iv_coupons_bt_white.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);

        }


        @Override
        public int getItemCount() {
            return mlist.size();
        }


        /**
         * Holds one row's views, filled by the generated binder, and forwards whole-row taps to
         * the adapter's listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView checked_couponsy_img;


            TextView coupons_time;
            TextView coupons_tip;
            TextView coupons_money;


            LinearLayout coupons_bg_rl;


            TextView coupons_header_tv;

            ImageView iv_coupons_bt_white;


            TextView tv_use;

            private MyClickListener vhClickListener;

            public ViewHolder(View itemView, MyClickListener myClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                vhClickListener = myClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (vhClickListener != null) {
                    // getPosition gives the row's position at click time, which the activity's
                    // handler uses as an index into mlist.
                    vhClickListener.myOnclick(v, getPosition());
                }
            }
        }
    }
}
