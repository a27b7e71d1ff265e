/*
 * Shows one health checkup order, fetched by the order id from the launching intent, and lets the
 * user reveal the card password, confirm receipt or go to payment. onCreate reads the id and calls
 * getOrderInfo. Its success callback fills the views, picks which status label and bottom bar are
 * visible, sets the button label, and caches the price and service codes. confirmGet later chooses
 * its action from that label text, so it depends on getOrderInfo having succeeded. A successful
 * confirmation calls getOrderInfo again to refresh the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import rx.functions.Action1;

public class HealthCheckupOrderDetailActivity extends BaseActivity {

  @Bind(R.id.checkup_order_headimg) ImageView headImg;
  @Bind(R.id.checkup_order_typetv) TextView typeTv;
  @Bind(R.id.checkup_order_cardidtv) TextView caridIdTv;
  @Bind(R.id.checkup_order_cardpsdtv) TextView cardPsdTv;
  @Bind(R.id.checkup_order_cardpsdimg) ImageView psdImg;
  @Bind(R.id.checkup_order_nametv) TextView nameTv;
  @Bind(R.id.checkup_order_identitytv) TextView identityTv;
  @Bind(R.id.checkup_order_phonetv) TextView phoneTv;
  @Bind(R.id.checkup_order_orderidtv) TextView orderIdTv;
  @Bind(R.id.checkup_order_ordertimetv) TextView orderTimeTv;
  @Bind(R.id.checkup_order_needpaytv) TextView needPayTv;
  @Bind(R.id.checkup_order_daijinquantv) TextView daiJinQuanTv;
  @Bind(R.id.checkup_order_realpaytv) TextView realPayTv;
  @Bind(R.id.checkup_order_cardstatustv) TextView cardStatusTv;
  @Bind(R.id.health_checkup_order_bottom_rl) RelativeLayout bottomRl;
  @Bind(R.id.health_checkup_bottom_confirmtimetv) TextView confirmTimeTv;
  @Bind(R.id.health_checkup_bottom_confirmbtn) Button confirmBtn;

  /**
   * Filled from the intent in initData and sent with both the detail request and the confirmation
   * request.
   */
  String orderId = "";
  /**
   * Holds the real card password, which is only put into cardPsdTv while the tag reads "show".
   */
  String cardPsdStr = "";
  /**
   * price, roleType and the two service codes are overwritten on each successful load and used
   * only by the payment branch of confirmGet. roleType keeps "011" until the first load.
   */
  String price = "";

  String roleType = "011";
  String serviceCode = "";
  String sub_serviceCode = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.health_checkup_orderdetail_layout);
    // showCardImg calls getTag().toString(), so the tag must be non-null before any click. "hide"
    // makes the first click reveal the password. This line relies on the bound fields already
    // being set when setContentView returns.
    cardPsdTv.setTag("hide");
    initData();
  }

  private void initData() {
    orderId = getIntent().getStringExtra("orderId");
    getOrderInfo();
  }

  private void getOrderInfo() {

    // The callback only changes views when the response code is "0000". Any other code leaves the
    // screen as it was. Request errors go to ErrorAction.
    bindObservable(mAppClient.getMakeAppointmentDetailData(orderId, "0"),
        new Action1<MakeAppointmentDetailData>() {
          @Override public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
            if (makeAppointmentDetailData.getCode().equals("0000")) {
              GlideUtil.setNormalImage(HealthCheckupOrderDetailActivity.this,
                  makeAppointmentDetailData.getData().getServicePic(), headImg,
                  R.drawable.default_healthcheckup_head, -1);
              typeTv.setText(makeAppointmentDetailData.getData().getService());

              // With no card number, the label is cleared rather than showing a prefix with
              // nothing after it.
              if (TextUtils.isEmpty(makeAppointmentDetailData.getData().getCardNo())) {
                caridIdTv.setText("");
              } else {
                caridIdTv.setText("卡号:  " + makeAppointmentDetailData.getData().getCardNo());
              }

              // With no password the reveal icon is hidden, so showCardImg cannot be triggered.
              // Otherwise the password is stored and shown masked. The tag is reset to "hide" so a
              // reload after confirmation masks it again even if the user had revealed it.
              if (TextUtils.isEmpty(makeAppointmentDetailData.getData().getCardPwd())) {
                cardPsdTv.setText("");
                psdImg.setVisibility(View.GONE);
              } else {
                cardPsdStr = makeAppointmentDetailData.getData().getCardPwd();
                cardPsdTv.setText("密码:  ******");
                cardPsdTv.setTag("hide");
                psdImg.setBackgroundResource(R.drawable.writeinfo_psd_hide_icon);

                psdImg.setVisibility(View.VISIBLE);
              }

              // The label is reset before the status checks, so the fall-through branches still
              // leave a known value after a reload.
              confirmBtn.setText("确认收货");

              // Status "1" shows cardStatusTv and hides the bottom bar. Status "0" with payStatus
              // "-1" shows the bar with the pay label. Status "4" shows the bar with the confirm
              // label. Anything else hides both. For example, status "0" with payStatus "2"
              // reaches the last else, and both are hidden.
              if (makeAppointmentDetailData.getData().getOrderStatus().equals("1")) {
                cardStatusTv.setVisibility(View.VISIBLE);
                bottomRl.setVisibility(View.GONE);
              } else {
                //未付款
                if (makeAppointmentDetailData.getData().getOrderStatus().equals("0")
                    && makeAppointmentDetailData.getData().getPayStatus().equals("-1")) {
                  bottomRl.setVisibility(View.VISIBLE);
                  cardStatusTv.setVisibility(View.GONE);
                  confirmBtn.setText("立即支付");
                  //待收货
                } else if (makeAppointmentDetailData.getData().getOrderStatus().equals("4")) {
                  bottomRl.setVisibility(View.VISIBLE);
                  cardStatusTv.setVisibility(View.GONE);
                  confirmBtn.setText("确认收货");
                } else {
                  cardStatusTv.setVisibility(View.GONE);
                  bottomRl.setVisibility(View.GONE);
                }
              }
              // The text is only replaced when a date is present, so an empty date leaves the text
              // that was already there.
              if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getAutoCompleteDate())) {
                confirmTimeTv.setText(
                    makeAppointmentDetailData.getData().getAutoCompleteDate() + "自动确认");
              }

              nameTv.setText(makeAppointmentDetailData.getData().getExamerName());
              identityTv.setText(makeAppointmentDetailData.getData().getExamerIdCard());
              phoneTv.setText(makeAppointmentDetailData.getData().getExamerMobile());
              orderIdTv.setText(makeAppointmentDetailData.getData().getOrderId());
              orderTimeTv.setText(makeAppointmentDetailData.getData().getExamecreateTime());
              needPayTv.setText(makeAppointmentDetailData.getData().getPrice());
              // The voucher and paid amounts get the currency suffix here, but needPayTv shows the
              // raw price string.
              daiJinQuanTv.setText(makeAppointmentDetailData.getData().getVoucherPrice() + "元");
              realPayTv.setText(makeAppointmentDetailData.getData().getaPrice() + "元");

              // These are cached for the "立即支付" branch of confirmGet, which has no other source
              // for them.
              price = makeAppointmentDetailData.getData().getaPrice();
              roleType = makeAppointmentDetailData.getData().getRoleType();
              serviceCode = makeAppointmentDetailData.getData().getServiceCode();
              sub_serviceCode = makeAppointmentDetailData.getData().getSubServiceCode();
            }
          }
        }, new ErrorAction(this));
  }

  /**
   * Toggles between masked and plain text using the tag as the state. Any tag other than "show"
   * counts as hidden. The clicked view is the icon, so its background changes to match.
   */
  @OnClick(R.id.checkup_order_cardpsdimg) void showCardImg(View view) {
    if (cardPsdTv.getTag().toString().equals("show")) {
      cardPsdTv.setTag("hide");
      cardPsdTv.setText("密码:  ******");
      view.setBackgroundResource(R.drawable.writeinfo_psd_hide_icon);
    } else {
      cardPsdTv.setTag("show");
      cardPsdTv.setText("密码:  " + cardPsdStr);
      view.setBackgroundResource(R.drawable.writeinfo_psd_show_icon);
    }
  }

  /**
   * The action is chosen by comparing the button's current label, set by getOrderInfo, with the
   * two literal labels. If the user is not logged in, or the label matches neither, nothing
   * happens.
   */
  @OnClick(R.id.health_checkup_bottom_confirmbtn) void confirmGet() {
    if (isLogin() && confirmBtn.getText().toString().equals("确认收货")) {
      // Confirms with the current account's user id. A "0000" reply reloads the order so the
      // status and bottom bar update. The server message is shown as a toast whatever the code is.
      bindObservable(
          mAppClient.getDoor(orderId, CaiboApp.getInstance().getCurrentAccount().userId),
          new Action1<Door>() {
            @Override public void call(Door door) {
              if (door.getCode().equals("0000")) {
                getOrderInfo();
              }
              showToast(door.getMessage());
            }
          }, new ErrorAction(this));
    } else if (isLogin() && confirmBtn.getText().toString().equals("立即支付")) {
      // The values come from the last successful load. "1" is passed here, while the write-info
      // screen passes "0" when it opens the same payment screen.
      Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(this, price, orderId, roleType,
          serviceCode, sub_serviceCode, "1", false);
      startActivity(intent);
    }
  }
}
