/*
 * Shows an insurance order's name, fee and hint, sends the user to an external payment page, and
 * checks on return whether the order was paid. initData reads the intent extras and requests the
 * pay content, which fills the fee, the hint and payUrl when it arrives; the button opens payUrl.
 * When the user returns, onResume calls refreshOrderState("0"). Status "5" moves on to the result
 * screen; anything else starts a chain of dialogs that calls refreshOrderState again with index
 * "1" or "2". Both back paths route by the "from" extra: "write" returns to MainActivity, and
 * "orderdetail" simply finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.InsuranceOrderStateData;
import com.sylevo.cp365.caibodata.InsurancePayData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

public class TzInsurancePayActivity extends BaseActivity {

    @Bind(R.id.insurance_pay_name_tv)
    TextView insurancePayNameTv;
    @Bind(R.id.insurance_pay_money_tv)
    TextView insurancePayMoneyTv;
    @Bind(R.id.insurance_pay_time_tv)
    TextView insurancePayTimeTv;
    @Bind(R.id.insurance_pay_btn)
    Button insurancePayBtn;
    String nameStr = "";//险种名称
    String orderId = "";
    String payFee = "";
    /**
     * Fixed pay type sent with every pay content request.
     */
    String payType = "5";
    /**
     * Stays empty until a pay content response with code "0000" arrives, so the button does
     * nothing before then or after a failed request.
     */
    String payUrl = "";
    String fromStr = "";
    /**
     * Starts false so the onResume that follows onCreate skips the check; every later onResume,
     * such as returning from the browser, runs it.
     */
    boolean isNeedCheck = false;//是否需要在onResume时检查是否支付

    @OnClick(R.id.insurance_pay_btn)
    void jumpToPayPage() {
        // Opens the URL in whatever app handles ACTION_VIEW for it, usually a browser; this
        // activity stays underneath.
        if (!TextUtils.isEmpty(payUrl)) {
            Uri uri = Uri.parse(payUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurancepay_layout);
        // initData must run before intiView, because intiView shows the nameStr that initData
        // reads from the intent.
        initData();
        intiView();
        getactionBarToolbar()
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same routing as onBackPressed but without the inherited back handling,
                        // so a "from" value other than these two leaves the navigation button
                        // doing nothing.
                        if (fromStr.equals("write")) {
                            Intent it = new Intent(TzInsurancePayActivity.this, MainActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            finish();
                        } else if (fromStr.equals("orderdetail")) {
                            finish();
                        }

                    }
                });

    }

    @Override
    protected void onResume() {
        if (isNeedCheck) {//判断是否需要检测是否支付
            // Index "0" marks the automatic check on return; the dialog callbacks below re-enter
            // with "1" or "2".
            refreshOrderState("0");
        }
        isNeedCheck = true;
        super.onResume();
    }

    /**
     * 刷新订单状态，判断是否支付
     */
    private void refreshOrderState(final String index) {
        // The request's result picks a branch by index. With "0" an unpaid order asks whether the
        // user finished paying. With "1" it shows a notice not to pay again. With "2" nothing is
        // shown, so only a paid status changes the screen. Example: the user returns unpaid (index
        // "0"), the dialog's callback gives code 0, the recheck with index "1" still finds the
        // order unpaid, and the notice appears.
        bindObservable(mAppClient.refreshOrderState(orderId), new Action1<InsuranceOrderStateData>() {
            @Override
            public void call(InsuranceOrderStateData insuranceOrderStateData) {
                // A code other than "0000" ends here silently, with no dialog for any index.
                if (insuranceOrderStateData.getCode().equals("0000")) {
                    // Order status "5" counts as paid: orderId and fromStr go to the result
                    // screen, and this screen finishes so back navigation skips it.
                    if (!TextUtils.isEmpty(insuranceOrderStateData.getData().getOrder_status()) && insuranceOrderStateData.getData().getOrder_status().equals("5")) {
                        Intent it = new Intent(TzInsurancePayActivity.this, TzInsurancePayResultActivity.class);
                        it.putExtra("orderId", orderId);
                        it.putExtra("from", fromStr);
                        startActivity(it);
                        finish();
                    } else {
                        if (index.equals("0")) {
                            AlarmDialog dialog = new AlarmDialog(TzInsurancePayActivity.this, 1, new IRespCallBack() {
                                @Override
                                public boolean callback(int codeid, Object... entity) {
                                    // Callback code 0 rechecks with index "1"; any other code
                                    // rechecks with "2".
                                    if (codeid == 0) {
                                        refreshOrderState("1");
                                    } else {
                                        refreshOrderState("2");
                                    }
                                    return true;
                                }
                            }, "", "是否支付完成？");
                            dialog.setStr_cancelbtn("未支付");
                            dialog.setStr_okbtn("已支付");
                            dialog.show();
                        } else if (index.equals("1")) {
                            AlarmDialog dialog = new AlarmDialog(TzInsurancePayActivity.this, 2, new IRespCallBack() {
                                @Override
                                public boolean callback(int codeid, Object... entity) {
                                    return true;
                                }
                            }, "", "订单未支付，如您确认已支付，请勿重复支付并联系客服，如未支付，则可以继续支付。");
                            dialog.setStr_okbtn("知道了");
                            dialog.show();
                        }
                    }
                }
            }
        }, new ErrorAction(TzInsurancePayActivity.this) {
            @Override
            public void call(Throwable throwable) {
                // A failed request follows the same dialogs as an unpaid order, so the user can
                // still confirm or be warned.
                if (index.equals("0")) {
                    AlarmDialog dialog = new AlarmDialog(TzInsurancePayActivity.this, 1, new IRespCallBack() {
                        @Override
                        public boolean callback(int codeid, Object... entity) {
                            if (codeid == 0) {
                                refreshOrderState("1");
                            } else {
                                refreshOrderState("2");
                            }
                            return true;
                        }
                    }, "", "是否支付完成？");
                    dialog.setStr_cancelbtn("未支付");
                    dialog.setStr_okbtn("已支付");
                    dialog.show();
                } else if (index.equals("1")) {
                    AlarmDialog dialog = new AlarmDialog(TzInsurancePayActivity.this, 2, new IRespCallBack() {
                        @Override
                        public boolean callback(int codeid, Object... entity) {
                            return true;
                        }
                    }, "", "订单未支付，如您确认已支付，请勿重复支付并联系客服，如未支付，则可以继续支付。");
                    dialog.setStr_okbtn("知道了");
                    dialog.show();
                }
            }
        });
    }


    /**
     * Only the three intent reads complete here; the fee, hint and payUrl fill in later when the
     * asynchronous response arrives.
     */
    private void initData() {
        nameStr = getIntent().getStringExtra("name");
        orderId = getIntent().getStringExtra("order_id");
        fromStr = getIntent().getStringExtra("from");
        bindObservable(mAppClient.getInsurancePayContent(orderId, payType), new Action1<InsurancePayData>() {
            @Override
            public void call(InsurancePayData insurancePayData) {
                if (insurancePayData.getCode().equals("0000")) {
                    // Prefixes the fee returned by the server with a fullwidth yen/yuan sign.
                    insurancePayMoneyTv.setText("\uffe5" + insurancePayData.getData().getOrder_fee());
                    insurancePayTimeTv.setText(insurancePayData.getData().getHint());
                    payUrl = insurancePayData.getData().getPay_url();
                }
            }
        }, new ErrorAction(TzInsurancePayActivity.this));
    }

    private void intiView() {
        insurancePayNameTv.setText(nameStr);


    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar routing; afterwards the inherited back handling runs for every
        // "from" value.
        if (fromStr.equals("write")) {
            Intent it = new Intent(TzInsurancePayActivity.this, MainActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            finish();
        } else if (fromStr.equals("orderdetail")) {
            finish();
        }
        super.onBackPressed();
    }
}
