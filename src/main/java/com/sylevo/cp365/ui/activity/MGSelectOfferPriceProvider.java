/*
 * Shows the price offers that providers made for one order, lets the user pick exactly one, and
 * sends that pick to a server check before opening the payment screen. onCreate reads the order
 * id, role type, service code and countdown length from the Intent, starts a per-second countdown,
 * sets up the list adapter, then loads the offers behind a loading dialog that both response paths
 * close. The item click callback keeps targetUserId and BasePrice in step with the single checked
 * row, and doGotoPay reads those two fields. The options menu offers cancelling the whole order
 * after a confirm dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MGOfferPriceListAdapter;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CheckOfferPrice;
import com.sylevo.cp365.caibodata.OfferPriceList;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 订单报价列表，选择报价人员后去支付
 */
public class MGSelectOfferPriceProvider extends BaseActivity {

    /**
     * Assigned by the generated view binder, which is why the view fields are package-visible
     * rather than private.
     */
    RecyclerView nearbyRecyclerView;

    RecyclerView collectRecyclerView;

    TextView tv_collectdoctor;

    TextView tv_nearbydoctor;

    View lineview_one;

    View lineview_two;

    Button commit_order_btn;

    TextView tvTimeup;

    /**
     * Built in initrecycler over offerPiceListData; every change to that list is followed by a
     * notify call on this adapter.
     */
    MGOfferPriceListAdapter offerPriceListAdapter;

    public static final String KEY_TITLE = "matchtitle";
    public static final String KEY_TYPE = "searchmatch_type";

    ArrayList<OfferPriceList.RetListEntity> offerPiceListData = new ArrayList<>();

    private String userId = CaiboApp.getInstance().getCurrentAccount().userId;
    /**
     * Price of the selected offer; it becomes empty when the selection is cleared, and doGotoPay
     * refuses to continue while it or targetUserId is empty.
     */
    String BasePrice = "0";//选中报价的价格

    boolean isGetData = false;

    int k = 0;
    String mType = "0";

    boolean isShowNoDataNearby = false;
    boolean isShowNoDataCollect = false;

    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    CountDownTimer timer;

    String orderId = "";// 订单id
    String price = "0";
    String roleId = "";
    String professionId = "";
    String serviceCode = "";
    String serviceACode = "";
    String department = "";// 科室
    String city = "";// 城市
    String appoint_userId = "";// 指定ID

    String times = "";
    String titles = "";
    String sCode = "";
    String title = "";
    String h5_url = "";
    String doctorName = "";
    String targetUserId = "";//选中的报价者id
    /**
     * Defaults to "003" when the Intent lacks the extra; it picks the titles, count text and
     * toasts, and is passed on to the adapter and the payment screen.
     */
    String mroletype = "003";
    /**
     * Countdown length in minutes, read with getIntExtra, so a missing extra gives 0.
     */
    long time = 0;
    int from_where = 0;
    /**
     * Written only by setChooseDoctor; the failure branch of getOfferPriceList reads its target
     * user id.
     */
    OrderInfoData myOrder = new OrderInfoData();
    int i = 0;

    /**
     * Reads the extras the rest of the screen depends on, so onCreate runs it before initrecycler,
     * which uses time and mroletype.
     */
    private void initBundle() {
        time = getIntent().getIntExtra("time", 0);
        orderId = getIntent().getStringExtra("orderId");
        if (getIntent().hasExtra("mroletype")) {
            mroletype = getIntent().getStringExtra("mroletype");
        }
        if (getIntent().hasExtra("serviceCode")) {
            serviceCode = getIntent().getStringExtra("serviceCode");
        }

        // "003" builds its title from getPeizhen, "004" has its own fixed title, and every other
        // value gets a third fixed title.
        if (mroletype.equals("003")) {
            getSupportActionBar().setTitle("选择" + getPeizhen());
        } else if (mroletype.equals("004")) {
            getSupportActionBar().setTitle("选择护工");
        } else {
            getSupportActionBar().setTitle("选择月嫂");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offert_price_list);
        initBundle();

        // The adapter must exist before the request, because the success handler calls
        // notifyDataSetChanged on it.
        initrecycler();
        showDialog("加载中...");
        getOfferPriceList();

    }

    /**
     * Only nearbyRecyclerView receives the adapter; collectRecyclerView is given a layout manager
     * only.
     */
    private void initrecycler() {
        int sec = (int) time;
        tvTimeup.setVisibility(View.VISIBLE);
        startCountDown(sec);
        //  matchdoctor_nearby_recyclerview
        FullyLinearLayoutManager layoutManagerone = new FullyLinearLayoutManager(this);
        layoutManagerone.setSmoothScrollbarEnabled(true);

        FullyLinearLayoutManager layoutManagertwo = new FullyLinearLayoutManager(this);
        layoutManagertwo.setSmoothScrollbarEnabled(true);

        nearbyRecyclerView.setLayoutManager(layoutManagerone);
        collectRecyclerView.setLayoutManager(layoutManagertwo);

        offerPriceListAdapter = new MGOfferPriceListAdapter(mroletype, this, offerPiceListData, new RecyclerItemClickCallBack() {
            @Override
            public void OnItemViewClick(View view, Object data) {
                // The callback passes the clicked row's position as data, so it is cast straight
                // to an int index into offerPiceListData.
                int index = (int) data;

                //是否有选中的只保留一个
                for (int q = 0; q < offerPiceListData.size(); q++) {
                    if (offerPiceListData.get(q).isCheck && index != q) {
                        offerPiceListData.get(q).isCheck = false;
                        offerPriceListAdapter.notifyItemChanged(q);
                    }
                }

                // Toggling lets a second tap on the same row clear the selection.
                offerPiceListData.get(index).isCheck = !offerPiceListData.get(index).isCheck;

                if (offerPiceListData.get(index).isCheck) {
                    targetUserId = offerPiceListData.get(index).getUserId();
                    BasePrice = offerPiceListData.get(index).getPrice();
                } else {
                    targetUserId = "";
                    BasePrice = "";
                }
                offerPriceListAdapter.notifyItemChanged(index);
            }
        });

        nearbyRecyclerView.setAdapter(offerPriceListAdapter);

        lineview_one.setVisibility(View.GONE);
        lineview_two.setVisibility(View.GONE);

    }

    private void getOfferPriceList() {

        // Requests offers for this order with the current account's id; code "0000" counts as
        // success and any other code as no offers.
        bindObservable(mAppClient.getPriceListByOrderId(CaiboApp.getInstance().getCurrentAccount().userId, orderId), new Action1<OfferPriceList>() {
            @Override
            public void call(OfferPriceList offerPriceList) {
                closeDialog();
                if (offerPriceList.getCode().equals("0000")) {
                    // Clearing before adding makes a repeated load replace the rows instead of
                    // appending duplicates.
                    offerPiceListData.clear();
                    offerPiceListData.addAll(offerPriceList.getRetList());
                    offerPriceListAdapter.notifyDataSetChanged();
                    lineview_one.setVisibility(View.GONE);
                    tv_nearbydoctor.setVisibility(View.VISIBLE);
                    if (mroletype.equals("003")) {
                        // The count text uses getSize from the response, not the length of the
                        // received list.
                        tv_nearbydoctor.setText(offerPriceList.getSize() + "位" + BaseActivity.getPeizhen() + "可预约");
                    } else if (mroletype.equals("004")) {
                        tv_nearbydoctor.setText(offerPriceList.getSize() + "位护工可预约");
                    } else {
                        tv_nearbydoctor.setText(offerPriceList.getSize() + "位月嫂可预约");
                    }
                } else {
                    // On failure the list and count text are hidden and the server message is
                    // shown; the commit button is hidden too when isShowNoDataCollect is set or
                    // StringUtil.checkNull returns false for myOrder's target user id.
                    isShowNoDataNearby = true;
                    nearbyRecyclerView.setVisibility(View.GONE);
                    tv_nearbydoctor.setVisibility(View.GONE);
                    if (isShowNoDataCollect || !StringUtil.checkNull(myOrder.getTargetUserId()))
                        commit_order_btn.setVisibility(View.GONE);
                    showToast(offerPriceList.getMessage());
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
     * Called from the debounced commit button. It needs both a selected provider and a price; the
     * server then checks that offer, and only a "0000" reply opens payment with BasePrice,
     * orderId, mroletype and serviceCode.
     */
    void doGotoPay() {
        if (!TextUtils.isEmpty(targetUserId) && !TextUtils.isEmpty(BasePrice)) {
            bindObservable(mAppClient.checkOfferPrice(orderId, CaiboApp.getInstance().getCurrentAccount().userId, targetUserId, BasePrice), new Action1<CheckOfferPrice>() {
                @Override
                public void call(CheckOfferPrice checkOfferPrice) {
                    closeDialog();
                    if (checkOfferPrice.getCode().equals("0000")) {
                        // Finishing first still lets this activity start the next one, and Back
                        // from the payment screen then does not return to this list.
                        finish();
                        Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(MGSelectOfferPriceProvider.this,
                                BasePrice,
                                orderId,
                                mroletype,
                                serviceCode,
                                TextUtils.isEmpty(serviceACode) ? "" : serviceACode,
                                "",
                                false);
                        startActivity(intent);
                    } else {
                        showToast(checkOfferPrice.getMessage());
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
            if (mroletype.equals("003")) {
                showToast("请选择" + getPeizhen());
            } else if (mroletype.equals("004")) {
                showToast("请选择护工");
            } else {
                showToast("请选择月嫂");
            }
        }

    }

    /**
     * Only closes the screen; the order stays in place, unlike the cancel menu action, which asks
     * the server to cancel it.
     */
    void waitForMore() {
        finish();
    }

    /**
     * The parameter counts minutes: e.g. 15 gives 1000 * 60 * 15 = 900000 ms, with a tick every
     * 1000 ms.
     */
    private void startCountDown(int minute) {
        timer = new CountDownTimer(1000 * 60 * minute, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Whole minutes left plus one, so the text never reads 0 during the run; e.g.
                // 150000 ms left gives 2, shown as 3.
                int surplusTime = (int) (millisUntilFinished / 1000 / 60);
                int ss = surplusTime + 1;
                SpannableStringBuilder builder = new SpannableStringBuilder("您的预约剩" + ss + "分钟");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                // The prefix is five characters and the suffix two, so the span from 5 to digit
                // count plus 7 colours the number and the minute unit red; for ss = 3 it covers 5
                // to 8.
                builder.setSpan(span, 5, (ss + "").toString().length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvTimeup.setText(builder);

            }

            @Override
            public void onFinish() {
                tvTimeup.setVisibility(View.VISIBLE);
            }
        }.start();
        timer.start();
    }

    /**
     * Copies the current selection (name, provider id, price) into myOrder.
     */
    private void setChooseDoctor() {
        myOrder.setDoctorName(doctorName);
        myOrder.setTargetUserId(targetUserId);
        myOrder.setPrice(BasePrice);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to tvTimeup after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_cancel, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the cancel item is handled here; the result from super is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search_cancel:
                showTipDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Asks for confirmation first; on confirm the order is cancelled with the stored userId and
     * "0", and a "0000" reply closes the screen. The negative button has a null listener, so it
     * only dismisses the dialog.
     */
    private void showTipDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("确定取消预约？")
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bindObservable(mAppClient.getRegistrationCancel(orderId, userId, "0"), new Action1<Cancel>() {
                            @Override
                            public void call(Cancel bean) {
                                if (bean.getCode().equals("0000")) {
                                    finish();
                                    showToast("该预约已取消");
                                } else {
                                    showToast(bean.getMessage());
                                }
                            }
                        }, new ErrorAction(MGSelectOfferPriceProvider.this));
                    }
                })
                .setNegativeButton(R.string.common_cancle, null)
                .show();
    }
}
