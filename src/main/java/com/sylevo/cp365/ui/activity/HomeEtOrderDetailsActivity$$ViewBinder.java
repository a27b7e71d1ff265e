/*
 * Connects the order-details activity's fields to views in its inflated layout and wires its click
 * handlers. bind first lets the base activity binder run. It then looks up each view by resource
 * id in source through the ButterKnife Finder, casts it to the field's type and stores it on
 * target. For clickable views it also installs a debouncing listener that forwards to a method on
 * target. unbind nulls every field that bind assigns here, after the base binder has cleared its
 * own, so bind must run before the activity reads these fields and reads after unbind see null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The bound on T lets this binder serve HomeEtOrderDetailsActivity or any subclass of it.
 * Extending the base activity's binder means inherited view fields are handled by the super calls
 * rather than here.
 */
public class HomeEtOrderDetailsActivity$$ViewBinder<T extends HomeEtOrderDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can capture it. source is passed
   * unchanged to every Finder lookup; the Finder decides how a view is found in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any lookup in this class, so base-class fields are bound first. If a base lookup
    // throws, none of the fields below are assigned.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Only the most recently found view is needed, because a
    // listener, if any, is attached to it immediately afterwards.
    View view;
    // findRequiredView throws, naming the description string, when source has no view with this
    // id, and binding stops at that point. Example: if tv_order_id were absent, the five fields
    // assigned before it stay set, while tvOrderId and every later field keep their previous
    // values.
    view = finder.findRequiredView(source, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
    // castView converts the found view to the field's declared type. An incompatible view class is
    // reported here, at bind time, with the description, rather than surfacing later as a cast
    // failure inside the activity.
    target.orderDetailWaittingforLl = finder.castView(view, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    target.doctorDetailsTvName = finder.castView(view, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    view = finder.findRequiredView(source, R.id.include_doctor_name_tv, "field 'includeDoctorNameTv'");
    target.includeDoctorNameTv = finder.castView(view, R.id.include_doctor_name_tv, "field 'includeDoctorNameTv'");
    view = finder.findRequiredView(source, R.id.id_waittips, "field 'waitTips'");
    target.waitTips = finder.castView(view, R.id.id_waittips, "field 'waitTips'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.doctor_phone, "field 'doctor_phone'");
    target.doctor_phone = finder.castView(view, R.id.doctor_phone, "field 'doctor_phone'");
    // The description names both a field and a method because this one view is stored in img_dail
    // and also receives a click handler. The listener below goes on this same view object.
    view = finder.findRequiredView(source, R.id.img_dail, "field 'img_dail' and method 'clickHotLine'");
    target.img_dail = finder.castView(view, R.id.img_dail, "field 'img_dail'");
    // DebouncingOnClickListener calls doClick only when clicks are enabled, then disables them
    // until a re-enable posted to the view runs. A rapid double tap therefore calls clickHotLine
    // once. The enabled flag is shared by all such listeners, so a tap on another debounced view
    // in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHotLine();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
    target.tvOrderInsurance1 = finder.castView(view, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
    // findOptionalView returns null instead of throwing when the id is missing, and the null
    // passes through castView. Example: with no order_detail_sixin_ll in the layout, sixinLl is
    // null and binding carries on, so activity code must null-check it.
    view = finder.findOptionalView(source, R.id.order_detail_sixin_ll, null);
    target.sixinLl = finder.castView(view, R.id.order_detail_sixin_ll, "field 'sixinLl'");
    // Unlike the container above, this view is required even though the description mentions only
    // the method. It is also stored in sixinFl, and its click calls jumpToSiXin.
    view = finder.findRequiredView(source, R.id.order_detail_sixin_fl, "method 'jumpToSiXin'");
    target.sixinFl = finder.castView(view, R.id.order_detail_sixin_fl, "field 'sixinFl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToSiXin();
      }
    });
    // Optional like sixinLl, so sixinNumTv may be null after binding when the layout lacks this
    // id.
    view = finder.findOptionalView(source, R.id.order_detail_sixin_num_tv, null);
    target.sixinNumTv = finder.castView(view, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
    view = finder.findRequiredView(source, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
    target.ll_remain_time = finder.castView(view, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
    // Each of the left, center, right and confirm buttons gets its own listener that calls its own
    // handler. A tap on one never invokes another button's method.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'btn_left' and method 'clickLeftBtn'");
    target.btn_left = finder.castView(view, R.id.left_btn, "field 'btn_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLeftBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.center_btn, "field 'btn_center' and method 'clickCenterBtn'");
    target.btn_center = finder.castView(view, R.id.center_btn, "field 'btn_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCenterBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.right_btn, "field 'btn_right' and method 'clickRightBtn'");
    target.btn_right = finder.castView(view, R.id.right_btn, "field 'btn_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRightBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'btn_confirm' and method 'clickConfirmServiceBtn'");
    target.btn_confirm = finder.castView(view, R.id.confirm_btn, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirmServiceBtn();
      }
    });
    // These three containers are bound as plain fields with no listener. Only the buttons above
    // react to clicks.
    view = finder.findRequiredView(source, R.id.left_ll, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.left_ll, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.center_ll, "field 'll_center'");
    target.ll_center = finder.castView(view, R.id.center_ll, "field 'll_center'");
    view = finder.findRequiredView(source, R.id.right_ll, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.right_ll, "field 'll_right'");
    view = finder.findRequiredView(source, R.id.nurse_info_ll, "field 'll_nurse_info'");
    target.ll_nurse_info = finder.castView(view, R.id.nurse_info_ll, "field 'll_nurse_info'");
    view = finder.findRequiredView(source, R.id.order_detail_alarm_iv, "field 'iv_alarm'");
    target.iv_alarm = finder.castView(view, R.id.order_detail_alarm_iv, "field 'iv_alarm'");
    view = finder.findRequiredView(source, R.id.order_detail_appointname_tv, "field 'tv_appointname'");
    target.tv_appointname = finder.castView(view, R.id.order_detail_appointname_tv, "field 'tv_appointname'");
    view = finder.findRequiredView(source, R.id.reward, "field 'imgReward'");
    target.imgReward = finder.castView(view, R.id.reward, "field 'imgReward'");
    view = finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'");
    target.orderDoorFee = finder.castView(view, R.id.order_door_fee, "field 'orderDoorFee'");
    view = finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'");
    target.orderPaymentStatus = finder.castView(view, R.id.order_payment_status, "field 'orderPaymentStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
    target.orderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'tvOrderContent'");
    target.tvOrderContent = finder.castView(view, R.id.tv_order_content, "field 'tvOrderContent'");
    view = finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    target.tvUserOrderforwho = finder.castView(view, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    view = finder.findRequiredView(source, R.id.user_orderforwho_ll, "field 'll_user_orderforwho'");
    target.ll_user_orderforwho = finder.castView(view, R.id.user_orderforwho_ll, "field 'll_user_orderforwho'");
    view = finder.findRequiredView(source, R.id.coupons_ll, "field 'll_coupons'");
    target.ll_coupons = finder.castView(view, R.id.coupons_ll, "field 'll_coupons'");
    view = finder.findRequiredView(source, R.id.vip_discounts_ll, "field 'll_vip_discounts'");
    target.ll_vip_discounts = finder.castView(view, R.id.vip_discounts_ll, "field 'll_vip_discounts'");
    view = finder.findRequiredView(source, R.id.actually_amount_ll, "field 'll_actually_amount'");
    target.ll_actually_amount = finder.castView(view, R.id.actually_amount_ll, "field 'll_actually_amount'");
    view = finder.findRequiredView(source, R.id.service_fee_tv, "field 'tv_service_fee'");
    target.tv_service_fee = finder.castView(view, R.id.service_fee_tv, "field 'tv_service_fee'");
    view = finder.findRequiredView(source, R.id.coupons_tv, "field 'tv_coupons'");
    target.tv_coupons = finder.castView(view, R.id.coupons_tv, "field 'tv_coupons'");
    view = finder.findRequiredView(source, R.id.discount_tv, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.discount_tv, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.actually_amount_tv, "field 'tv_actually_amount'");
    target.tv_actually_amount = finder.castView(view, R.id.actually_amount_tv, "field 'tv_actually_amount'");
    view = finder.findRequiredView(source, R.id.toubao_ll, "field 'll_toubao'");
    target.ll_toubao = finder.castView(view, R.id.toubao_ll, "field 'll_toubao'");
    view = finder.findRequiredView(source, R.id.order_fee_type, "field 'order_fee_type'");
    target.order_fee_type = finder.castView(view, R.id.order_fee_type, "field 'order_fee_type'");
    view = finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'");
    target.ll_voicecontent = finder.castView(view, R.id.voice_content_ll, "field 'll_voicecontent'");
    view = finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_order_toubao'");
    target.iv_order_toubao = finder.castView(view, R.id.order_toubao_iv, "field 'iv_order_toubao'");
    // The row is kept in rl_service_number and also opens the service record via
    // goToServiceRecord. The text view bound next is a separate, non-clickable field.
    view = finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number' and method 'goToServiceRecord'");
    target.rl_service_number = finder.castView(view, R.id.service_number_rl, "field 'rl_service_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToServiceRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'");
    target.tv_service_number = finder.castView(view, R.id.tv_service_number, "field 'tv_service_number'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.order_detail_rl, "field 'rl_order_detail'");
    target.rl_order_detail = finder.castView(view, R.id.order_detail_rl, "field 'rl_order_detail'");
    view = finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'");
    target.share_title_ll = finder.castView(view, R.id.share_top_ll, "field 'share_title_ll'");
    // The toolbar view is required, like the share sections around it. A layout without
    // toolbar_actionbar fails binding here.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    target.sharetoolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    target.share_bottom_ll = finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    target.share_qrcode_ll = finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'tv_remaint_time'");
    target.tv_remaint_time = finder.castView(view, R.id.remain_time_tv, "field 'tv_remaint_time'");
    // This view is looked up only to attach a click handler and is stored in no field, so unbind
    // has nothing to clear for it. The same holds for the pingan and service-dial views below.
    view = finder.findRequiredView(source, R.id.renbao_iv, "method 'clickRenbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRenbao();
      }
    });
    view = finder.findRequiredView(source, R.id.pingan_iv, "method 'clickPingan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPingan();
      }
    });
    // Last lookup. Once it returns, every field and listener of this class is in place.
    view = finder.findRequiredView(source, R.id.service_dail_iv, "method 'callKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callKefu();
      }
    });
  }

  /**
   * Clears this class's fields so the activity no longer holds references to the views found in
   * bind.
   */
  @Override public void unbind(T target) {
    // The base binder clears its fields first, mirroring the order in bind where it binds first.
    super.unbind(target);

    // Only field references are nulled. This method removes none of the listeners set in bind, and
    // the three field-less click views from bind need no clearing.
    target.orderDetailWaittingforLl = null;
    target.doctorDetailsTvName = null;
    target.includeDoctorNameTv = null;
    target.waitTips = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.doctor_phone = null;
    target.img_dail = null;
    target.tvOrderInsurance1 = null;
    target.sixinLl = null;
    target.sixinFl = null;
    target.sixinNumTv = null;
    // Optional fields such as sixinLl were possibly already null. Nulling them again is harmless,
    // so every field from bind can be cleared the same way.
    target.ll_remain_time = null;
    target.btn_left = null;
    target.btn_center = null;
    target.btn_right = null;
    target.btn_confirm = null;
    target.ll_left = null;
    target.ll_center = null;
    target.ll_right = null;
    target.ll_nurse_info = null;
    target.iv_alarm = null;
    target.tv_appointname = null;
    target.imgReward = null;
    target.orderDoorFee = null;
    target.orderPaymentStatus = null;
    target.orderDetailStatus = null;
    target.tvOrderName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvOrderContent = null;
    target.tvUserOrderforwho = null;
    target.ll_user_orderforwho = null;
    target.ll_coupons = null;
    target.ll_vip_discounts = null;
    target.ll_actually_amount = null;
    target.tv_service_fee = null;
    target.tv_coupons = null;
    target.tv_discount = null;
    target.tv_actually_amount = null;
    target.ll_toubao = null;
    target.order_fee_type = null;
    target.ll_voicecontent = null;
    target.iv_order_toubao = null;
    target.rl_service_number = null;
    target.tv_service_number = null;
    target.descTv = null;
    target.rl_order_detail = null;
    target.share_title_ll = null;
    target.sharetoolbar = null;
    target.share_bottom_ll = null;
    target.share_qrcode_ll = null;
    // tv_remaint_time is the last field bind assigned. After this line none of this class's view
    // fields hold a view.
    target.tv_remaint_time = null;
  }
}
