/*
 * Collects the examinee's name, identity number and phone for one checkup service item, then
 * submits a health exam order. initData reads the service item and an optional plan order id from
 * the intent, possibly one wrapped inside it, and initView renders the item. jumpToCommit
 * validates the form, requires login, and sends the order once at a time using the isSubmitting
 * flag. On success it opens the payment screen when there is no plan order id, or the payment
 * result screen when there is one.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MGNetMedicineOrderSubmit;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.HashMap;

import rx.functions.Action1;

public class HealthCheckupWriteInfoActivity extends BaseActivity {

  @Bind(R.id.checkup_writeinfo_headimg) ImageView headImg;
  @Bind(R.id.checkup_writeinfo_typetv) TextView typeTv;
  @Bind(R.id.checkup_writeinfo_introtv) TextView introTv;
  @Bind(R.id.checkup_writeinfo_pricetv) TextView priceTv;
  @Bind(R.id.checkup_writeinfo_nameet) EditText nameEt;
  @Bind(R.id.checkup_writeinfo_identityet) EditText identityEt;
  @Bind(R.id.checkup_writeinfo_phoneet) EditText phoneEt;
  @Bind(R.id.checkup_writeinfo_totalpricetv) TextView totalPriceTv;
  /**
   * Read from the intent before initView runs, because initView and every submission dereference
   * it.
   */
  ServiceItemData.ServiceItem myData;
  /**
   * Stays empty for a standalone purchase. A non-empty value switches both the price display and
   * the screen opened after submission.
   */
  String healthPlanOrderId = "";
  /**
   * Set just before the request and cleared in both the success and error callbacks. A second tap
   * during a request is ignored, and a retry works after either outcome.
   */
  boolean isSubmitting = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.health_checkup_writeinfo_layout);
    initData();
    initView();
  }

  /**
   * The extras may arrive directly or inside a nested Intent stored under "intent". In the nested
   * case, its class loader is set to this app's loader so the Parcelable service item can be
   * unmarshalled from that inner bundle.
   */
  private void initData() {
    Intent mIntent = getIntent();
    if (getIntent().getParcelableExtra("intent") != null) {
      mIntent = getIntent().getParcelableExtra("intent");
      mIntent.setExtrasClassLoader(getClass().getClassLoader());
    }
    // The service item and plan id are both read from whichever intent was chosen above.
    myData = mIntent.getParcelableExtra("serviceItem");
    if (mIntent.hasExtra("healthPlanOrderId")) {
      healthPlanOrderId = mIntent.getStringExtra("healthPlanOrderId");
    }
  }

  private void initView() {
    GlideUtil.setNormalImage(this, myData.getPic(), headImg,
        R.drawable.default_healthcheckup_head, -1);
    typeTv.setText(myData.getName());
    introTv.setText(myData.getDescrip());
    // For example, a single price of "200" gives "￥200/次". With a plan order id the unit price is
    // left blank, but the total below always shows it.
    if (TextUtils.isEmpty(healthPlanOrderId)) {
      priceTv.setText("￥" + myData.getSinglePrice() + "/次");
    } else {
      priceTv.setText("");
    }

    totalPriceTv.setText("￥" + myData.getSinglePrice() + "/次");
  }

  /**
   * The checks run in order: name, then identity number, then phone. The first failure shows a
   * toast and stops, so only one problem is reported per tap.
   */
  @OnClick(R.id.checkup_writeinfo_commitbtn) void jumpToCommit() {
    if (TextUtils.isEmpty(nameEt.getText().toString())) {
      showToast("请输入姓名");
      return;
    }
    if (!StringUtil.verifyIdentity(identityEt.getText().toString())) {
      showToast("请输有效身份证号");
      return;
    }
    if (TextUtils.isEmpty(phoneEt.getText().toString())
        || !StringUtil.verifyPhone(phoneEt.getText().toString())) {
      showToast("请输入手机号");
      return;
    }
    // When not logged in, this only opens the login screen. The user has to tap again afterward to
    // submit.
    if (!isLogin()) {
      startActivity(new Intent(this, MGNewLoginActivity.class));
    } else {
      if (isSubmitting) {
        return;
      }
      isSubmitting = true;
      // Sends the account's id and name, the item's codes and unit price, the fixed "001", the
      // form values and the plan id (possibly empty).
      bindObservable(
          mAppClient.submitHealthExamOrder(CaiboApp.getInstance().getCurrentAccount().userId,
              CaiboApp.getInstance().getCurrentAccount().userName, myData.getRoleCode(),
              myData.getServiceCode(), myData.getSubServiceCode(), myData.getSinglePrice(), "001",
              nameEt.getText().toString(), phoneEt.getText().toString(),
              identityEt.getText().toString(), healthPlanOrderId),
          new Action1<MGNetMedicineOrderSubmit>() {
            @Override public void call(MGNetMedicineOrderSubmit mgNetMedicineOrderSubmit) {
              isSubmitting = false;
              // A reply code other than "0000" only clears the submitting flag. Nothing is shown
              // and the screen stays open.
              if (mgNetMedicineOrderSubmit.getCode().equals("0000")) {
                HashMap<String, CharSequence> params = new HashMap<>();
                params.put("business_name", getSupportActionBar().getTitle());
                // The order id from the reply is carried into the next screen in both branches.
                if (TextUtils.isEmpty(healthPlanOrderId)) {
                  Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(
                      HealthCheckupWriteInfoActivity.this, myData.getSinglePrice(),
                      mgNetMedicineOrderSubmit.orderInfo.orderId, myData.getRoleCode(),
                      myData.getServiceCode(), myData.getSubServiceCode(), "0", false);
                  startActivity(intent);
                  finish();
                } else {
                  // For a plan order, payment is skipped and the result screen opens directly with
                  // the plan id attached. RESULT_OK is set before finish so an activity that
                  // started this one for a result receives it.
                  Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(
                      HealthCheckupWriteInfoActivity.this, "",
                      mgNetMedicineOrderSubmit.orderInfo.orderId, myData.getRoleCode(),
                      myData.getServiceCode(), false, false, false, false, false, "",
                      myData.getSubServiceCode());
                  intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                  setResult(RESULT_OK);
                  startActivity(intent);
                  finish();
                }
              }
            }
          }, new ErrorAction(this) {
            // Clears the flag before delegating, so the default error handling runs and the form
            // can be resubmitted.
            @Override public void call(Throwable throwable) {
              isSubmitting = false;
              super.call(throwable);
            }
          });
    }
  }
}
