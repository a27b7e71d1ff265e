/*
 * Shows one community service order: it reads the order id from the launch intent, fetches the
 * order from the server and fills in the name, status, contact, fees, id and creation time. The
 * order status and pay status together decide the status text, its colour, and whether the bottom
 * button appears as a pay or a refund action. onViewClicked then branches on the button's current
 * label. It either opens the payment screen with the fee and product id saved from the last
 * response, or confirms and requests a refund, after which the whole order is fetched again.
 */
package com.sylevo.cp365.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.CommunityOrderDetailData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;

import rx.functions.Action1;

public class CommunityOrderDetailActivity extends BaseActivity {


    TextView tvTips;
    TextView tvOrderName;
    TextView tvOrderState;
    TextView tvUserName;
    TextView tvUserPhone;
    TextView tvServiceFee;
    TextView tvCouponFee;
    TextView tvRealFee;
    TextView tvOrderId;
    TextView tvOrderTime;
    LinearLayout bottomLl;
    Button btn;
    LinearLayout llTips;
    LinearLayout llName;

    /**
     * orderId is set from the intent in initData. realFee and productId are filled only from a
     * successful response and are passed on to the payment screen.
     */
    private String orderId;
    private String realFee;
    private String productId;

    /**
     * Callers pass the order id under the "orderId" extra, which initData reads back.
     */
    public static void startAction(Context context, String orderId) {
        Intent intent = new Intent(context, CommunityOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_order_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Both optional areas start hidden on every load, including the reload after a refund, so
        // only the branch matching the fresh status shows them again. This also keeps the button
        // out of reach until realFee and productId are set.
        llTips.setVisibility(View.GONE);
        bottomLl.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra("orderId");
        bindObservable(mAppClient.activityOrderInfo(orderId, getUserId_2()), new Action1<CommunityOrderDetailData>() {
            @Override
            public void call(CommunityOrderDetailData data) {
                // "0000" is the success code. Any other code shows the server message and leaves
                // the screen as it was.
                if (TextUtils.equals("0000", data.getCode())) {
                    tvOrderName.setText(data.getData().getPRODUCT_NAME());
                    //-1、2已取消 0待付款或已完成 3退款中 7已退款
                    switch (data.getData().getORDERSTATUS()) {
                        case -1:
                            tvOrderState.setText("已取消");
                            break;
                        // Status 0 splits on pay status: 0 shows pending payment with a pay
                        // button, and 1 shows completed with the tip and a refund button. Any
                        // other pay status leaves the status text unchanged.
                        case 0:
                            if (data.getData().getPAYSTATUS() == 0) {
                                tvOrderState.setText("待付款");
                                bottomLl.setVisibility(View.VISIBLE);
                                btn.setText("去支付");
                            }
                            if (1 == data.getData().getPAYSTATUS()) {
                                tvOrderState.setText("已完成");
                                llTips.setVisibility(View.VISIBLE);
                                tvTips.setText("订单已支付，耐心等待服务人员联系");
                                bottomLl.setVisibility(View.VISIBLE);
                                btn.setText("申请退款");
                            }
                            break;
                        case 2:
                            tvOrderState.setText("已取消");
                            break;
                        case 3:
                            tvOrderState.setText("退款中");
                            break;
                        // Refunded is shown only when pay status is 2; otherwise the status text
                        // keeps whatever it had.
                        case 7:
                            if (2 == data.getData().getPAYSTATUS()) {
                                tvOrderState.setText("已退款");
                            }
                            break;
                    }
                    // Closed states (-1, 2, 3, 7) are greyed out. Every other value gets the
                    // highlight colour, including codes that have no case above, such as 1.
                    if (-1 == data.getData().getORDERSTATUS() || 2 == data.getData().getORDERSTATUS() || 3 == data.getData().getORDERSTATUS() || 7 == data.getData().getORDERSTATUS()) {
                        tvOrderState.setTextColor(Color.parseColor("#999999"));
                    } else {
                        tvOrderState.setTextColor(Color.parseColor("#FCB224"));
                    }

                    if (TextUtils.isEmpty(data.getData().getUSER_NAME())) {
                        llName.setVisibility(View.GONE);
                    } else {
                        tvUserName.setText(data.getData().getUSER_NAME());
                        llName.setVisibility(View.VISIBLE);
                    }
                    tvUserPhone.setText(data.getData().getUSER_MOBILE());

                    tvServiceFee.setText(data.getData().getPRICE() + "元");
                    tvCouponFee.setText(data.getData().getCOUPON_PRICE() + "元");
                    // These values are saved for the pay button, which forwards them to the
                    // payment screen.
                    realFee = String.valueOf(data.getData().getREAL_PAY_PRICE());
                    productId = String.valueOf(data.getData().getPRODUCT_ID());
                    tvRealFee.setText(data.getData().getREAL_PAY_PRICE() + "元");

                    tvOrderId.setText(data.getData().getORDER_ID());
                    tvOrderTime.setText(data.getData().getCREATE_DATE());

                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }


    public void onViewClicked() {
        // The action is chosen by the label that initData set, so these strings must match the
        // ones assigned to btn there. Any other label does nothing.
        String text = btn.getText().toString().trim();
        if (TextUtils.equals("申请退款", text)) {
            AlarmDialog dialog = new AlarmDialog(currActivity, 1, new IRespCallBack() {
                @Override
                public boolean callback(int which, Object... params) {
                    // refund() runs only when the dialog reports which == -1; any other value
                    // sends no request.
                    if (which == -1) {
                        refund();
                    }
                    return true;
                }
            }, "", "确定申请退款吗？");
            // The confirm question is the only text shown, because the secondary message view is
            // hidden.
            dialog.tvSmallMessage.setVisibility(View.GONE);
            dialog.setStr_okbtn("再等等");
            dialog.setStr_cancelbtn("申请退款");
            dialog.show();
        }

        if (TextUtils.equals("去支付", text)) {
            CommunityPaymentActivity.startAction(currActivity, orderId, realFee, productId);
        }
    }

    private void refund() {
        bindObservable(mAppClient.activityOrderApplyRefund(orderId, getUserId_2()), new Action1<BaseData>() {
            @Override
            public void call(BaseData data) {
                if (TextUtils.equals("0000", data.getCode())) {
                    // On success the order is reloaded, so the status, button and tip reflect the
                    // refund state.
                    initData();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
