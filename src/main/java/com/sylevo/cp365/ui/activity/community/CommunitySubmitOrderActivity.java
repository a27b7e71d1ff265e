/*
 * Shows an order form for one community service item and submits it. startAction puts the item
 * into the intent as a Serializable under "data". onCreate binds the views, and initData reads the
 * item back to fill in the name, labels, price and picture. Tapping payment checks the name and
 * phone fields and sends the order with the effective price. On a successful response it opens the
 * payment screen with the returned order id and closes this form.
 */
package com.sylevo.cp365.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CommunityDetailData;
import com.sylevo.cp365.caibodata.CommunitySubmitOrderData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 填写订单信息
 */
public class CommunitySubmitOrderActivity extends BaseActivity {

    /**
     * Package-private so the generated ViewBinder in the same package can assign them; they are
     * null until ButterKnife.bind runs in onCreate.
     */
    TextView tvOrderName;
    LabelsView labels;
    TextView tvPrice;
    ImageView imgOrder;
    EditText etName;
    EditText etPhoneNum;

    /**
     * Item read from the launch intent; both the displayed price and the submitted price are taken
     * from it.
     */
    private CommunityDetailData.DataBean dataBean;

    public static void startAction(Context context, CommunityDetailData.DataBean dataBean) {
        Intent intent = new Intent(context, CommunitySubmitOrderActivity.class);
        intent.putExtra("data", dataBean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_submit_order);
        // bind must come after setContentView so the ids can be found, and before initData, which
        // writes into the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dataBean = (CommunityDetailData.DataBean) getIntent().getSerializableExtra("data");
        tvOrderName.setText(dataBean.getNAME());
        // Labels arrive as one string joined by the "、" separator, e.g. "A、B" becomes the two
        // labels A and B.
        List<String> labelList = Arrays.asList(dataBean.getLABEL().split("、"));
        labels.setLabels(labelList);
        // A promotion price of zero or less means there is no promotion, so only the regular price
        // is shown. Otherwise the regular price is followed by the promotion price in a larger
        // orange font. onViewClicked applies the same test when it picks the price to submit.
        if (dataBean.getPROMOTION_PRICE() <= 0) {
            tvPrice.setText(Html.fromHtml("<font color=\"#333333\">¥" + dataBean.getPRICE() + "</font>"));
        } else {
            tvPrice.setText(Html.fromHtml(
                    "<font color=\"#333333\">¥" + dataBean.getPRICE() + "</font><font color=\"#FF6C00\">限时特价￥<big>" + dataBean.getPROMOTION_PRICE() + "</big></font> "));
        }
        imgOrder.setImageResource(R.drawable.de_pic_default_error);
        Glide.with(this).load(dataBean.getSERVICE_PIC_URL()).into(imgOrder);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_payment:
                // Both fields are trimmed, so input of only spaces counts as empty. The name is
                // checked before the phone, and only emptiness is tested.
                String phoneNum = etPhoneNum.getText().toString().trim();
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("手机号不能为空");
                    return;
                }
                // e.g. a price of 100 with a promotion price of 80 submits the text of 80, and the
                // same string is later handed to the payment screen.
                String price;
                if (dataBean.getPROMOTION_PRICE() <= 0) {
                    price = String.valueOf(dataBean.getPRICE());
                } else {
                    price = String.valueOf(dataBean.getPROMOTION_PRICE());
                }
                bindObservable(mAppClient.activityOrderSave(getUserId_2(), phoneNum, String.valueOf(dataBean.getID()), dataBean.getNAME(), price, name),
                        new Action1<CommunitySubmitOrderData>() {
                            @Override
                            public void call(CommunitySubmitOrderData communitySubmitOrderData) {
                                // Only response code "0000" is treated as success; any other code
                                // shows the server's message and leaves the form open.
                                if (TextUtils.equals("0000", communitySubmitOrderData.getCode())) {
                                    String orderId = communitySubmitOrderData.getData().getOrderId();
                                    if (TextUtils.isEmpty(orderId)) {
                                        showToast("订单号不能为空");
                                        return;
                                    }
                                    CommunityPaymentActivity.startAction(currActivity, orderId, price, String.valueOf(dataBean.getID()));
                                    // The form is finished after payment is launched, so going
                                    // back does not return to an order that was already submitted.
                                    finish();
                                } else {
                                    showToast(communitySubmitOrderData.getMessage());
                                }
                            }
                        }, new ErrorAction(this));
                break;
        }
    }
}
