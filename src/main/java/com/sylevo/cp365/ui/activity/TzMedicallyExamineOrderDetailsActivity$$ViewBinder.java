/*
 * Connects the views of the order details screen to the fields and click handlers of
 * TzMedicallyExamineOrderDetailsActivity, following the ButterKnife binder pattern. bind first
 * runs the base activity binder. It then looks up each view by resource id, casts it to the type
 * of the matching target field and stores it, and attaches a DebouncingOnClickListener where a
 * handler method is named. unbind mirrors this: it calls the base unbind, then sets every field
 * bound here back to null. The only shared state is the target activity's own fields, so bind must
 * run after the layout exists and before any code reads those fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter T lets subclasses of the activity reuse this binder. Every field is written
 * directly on target from this separate class in the same package, so none of those fields can be
 * private in the activity.
 */
public class TzMedicallyExamineOrderDetailsActivity$$ViewBinder<T extends TzMedicallyExamineOrderDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Performs the lookups one after another in a fixed order. source is the object the finder
   * searches, and each quoted description only feeds the error raised when a required view is
   * absent or has the wrong type. Because the steps are sequential, a failure partway through
   * leaves the earlier fields assigned and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are set before any view of
    // this screen. A failure there stops binding before this class assigns anything.
    super.bind(finder, target, source);
    // One local is reused for every lookup. Each result is consumed by castView, and by
    // setOnClickListener where there is one, before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the layout has no view with this id, and its message includes the
    // quoted text. castView then casts the found view to the declared type of
    // orderDetailWaittingforLl and throws with the same text if the types do not match.
    view = finder.findRequiredView(source, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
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
    // A view that is both a field and a click target gets one description naming both. A missing
    // img_dail therefore reports "field 'img_dail' and method 'clickHotLine'".
    view = finder.findRequiredView(source, R.id.img_dail, "field 'img_dail' and method 'clickHotLine'");
    target.img_dail = finder.castView(view, R.id.img_dail, "field 'img_dail'");
    // target is declared final in the signature so that these anonymous listeners can capture it.
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been cleared on the main thread, so a quick double tap on the dial icon calls clickHotLine
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickHotLine();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
    target.tvOrderInsurance1 = finder.castView(view, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
    view = finder.findRequiredView(source, R.id.toubao_ll, "field 'll_toubao'");
    target.ll_toubao = finder.castView(view, R.id.toubao_ll, "field 'll_toubao'");
    // Unlike the surrounding lookups, this one is optional. If the layout has no
    // order_detail_sixin_ll, findOptionalView yields null and nothing is thrown, so sixinLl can
    // end up null and any use of it in the activity must allow for that.
    view = finder.findOptionalView(source, R.id.order_detail_sixin_ll, null);
    target.sixinLl = finder.castView(view, R.id.order_detail_sixin_ll, "field 'sixinLl'");
    // This view is required even though sixinLl and sixinNumTv around it are optional. It is
    // stored in sixinFl and its clicks go to jumpToSiXin. The description names only the method,
    // so that is what a missing-view error reports.
    view = finder.findRequiredView(source, R.id.order_detail_sixin_fl, "method 'jumpToSiXin'");
    target.sixinFl = finder.castView(view, R.id.order_detail_sixin_fl, "field 'sixinFl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jumpToSiXin();
      }
    });
    // Optional like sixinLl, so sixinNumTv can also be null when the layout omits it.
    view = finder.findOptionalView(source, R.id.order_detail_sixin_num_tv, null);
    target.sixinNumTv = finder.castView(view, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
    view = finder.findRequiredView(source, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
    target.ll_remain_time = finder.castView(view, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
    // The left, center and right buttons each route to their own handler. The ll_left, ll_center
    // and ll_right containers bound further down get no listener in this class.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'btn_left' and method 'clickLeftBtn'");
    target.btn_left = finder.castView(view, R.id.left_btn, "field 'btn_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickLeftBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.center_btn, "field 'btn_center' and method 'clickCenterBtn'");
    target.btn_center = finder.castView(view, R.id.center_btn, "field 'btn_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickCenterBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.right_btn, "field 'btn_right' and method 'clickRightBtn'");
    target.btn_right = finder.castView(view, R.id.right_btn, "field 'btn_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickRightBtn();
      }
    });
    // The confirm button follows the same field-plus-listener pattern and calls
    // clickConfirmServiceBtn.
    view = finder.findRequiredView(source,R.id.confirm_btn, "field 'btn_confirm' and method 'clickConfirmServiceBtn'");
    target.btn_confirm = finder.castView(view, R.id.confirm_btn, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickConfirmServiceBtn();
      }
    });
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
    view = finder.findRequiredView(source, R.id.order_detail_physical_status_rl, "field 'physicalRl'");
    target.physicalRl = finder.castView(view, R.id.order_detail_physical_status_rl, "field 'physicalRl'");
    view = finder.findRequiredView(source, R.id.order_detail_physical_status_img, "field 'physicalImg'");
    target.physicalImg = finder.castView(view, R.id.order_detail_physical_status_img, "field 'physicalImg'");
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
    view = finder.findRequiredView(source, R.id.tv_user_email, "field 'tvUserEmail'");
    target.tvUserEmail = finder.castView(view, R.id.tv_user_email, "field 'tvUserEmail'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'tvOrderContent'");
    target.tvOrderContent = finder.castView(view, R.id.tv_order_content, "field 'tvOrderContent'");
    view = finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    target.tvUserOrderforwho = finder.castView(view, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    view = finder.findRequiredView(source, R.id.user_orderforwho_ll, "field 'll_user_orderforwho'");
    target.ll_user_orderforwho =finder.castView(view, R.id.user_orderforwho_ll, "field 'll_user_orderforwho'");
    view = finder.findRequiredView(source, R.id.coupons_ll, "field 'll_coupons'");
    target.ll_coupons =finder.castView(view, R.id.coupons_ll, "field 'll_coupons'");
    view = finder.findRequiredView(source, R.id.vip_discounts_ll, "field 'll_vip_discounts'");
    target.ll_vip_discounts = finder.castView(view, R.id.vip_discounts_ll, "field 'll_vip_discounts'");
    view = finder.findRequiredView(source, R.id.actually_amount_ll, "field 'll_actually_amount'");
    target.ll_actually_amount =finder.castView(view, R.id.actually_amount_ll, "field 'll_actually_amount'");
    view = finder.findRequiredView(source, R.id.service_fee_tv, "field 'tv_service_fee'");
    target.tv_service_fee = finder.castView(view, R.id.service_fee_tv, "field 'tv_service_fee'");
    view = finder.findRequiredView(source, R.id.coupons_tv, "field 'tv_coupons'");
    target.tv_coupons = finder.castView(view, R.id.coupons_tv, "field 'tv_coupons'");
    view = finder.findRequiredView(source, R.id.discount_tv, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.discount_tv, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.actually_amount_tv, "field 'tv_actually_amount'");
    target.tv_actually_amount = finder.castView(view, R.id.actually_amount_tv, "field 'tv_actually_amount'");
    view = finder.findRequiredView(source, R.id.service_post_ll, "field 'postLl'");
    target.postLl = finder.castView(view, R.id.service_post_ll, "field 'postLl'");
    view = finder.findRequiredView(source, R.id.service_post_fee_tv, "field 'postPriceTv'");
    target.postPriceTv = finder.castView(view, R.id.service_post_fee_tv, "field 'postPriceTv'");
    view = finder.findRequiredView(source, R.id.order_fee_type, "field 'order_fee_type'");
    target.order_fee_type = finder.castView(view, R.id.order_fee_type, "field 'order_fee_type'");
    view = finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'");
    target.ll_voicecontent = finder.castView(view, R.id.voice_content_ll, "field 'll_voicecontent'");
    view = finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_order_toubao'");
    target.iv_order_toubao = finder.castView(view, R.id.order_toubao_iv, "field 'iv_order_toubao'");
    // The whole service_number_rl row is the click target, so a tap anywhere in it calls
    // goToServiceRecord. tv_service_number inside it is bound only as a field.
    view = finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number' and method 'goToServiceRecord'");
    target.rl_service_number = finder.castView(view, R.id.service_number_rl, "field 'rl_service_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToServiceRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'");
    target.tv_service_number = finder.castView(view, R.id.tv_service_number, "field 'tv_service_number'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.consignee_ll, "field 'consigneeLl'");
    target.consigneeLl = finder.castView(view, R.id.consignee_ll, "field 'consigneeLl'");
    view = finder.findRequiredView(source, R.id.consignee_name_tv, "field 'consigneeNameTv'");
    target.consigneeNameTv = finder.castView(view, R.id.consignee_name_tv, "field 'consigneeNameTv'");
    view = finder.findRequiredView(source, R.id.consignee_place_tv, "field 'consigneePlaceTv'");
    target.consigneePlaceTv = finder.castView(view, R.id.consignee_place_tv, "field 'consigneePlaceTv'");
    view = finder.findRequiredView(source, R.id.medicallyexam_notice_tv, "field 'NoticeTv'");
    target.NoticeTv = finder.castView(view, R.id.medicallyexam_notice_tv, "field 'NoticeTv'");
    view = finder.findRequiredView(source, R.id.medicallyexam_notice_ll, "field 'NoticeLl'");
    target.NoticeLl =finder.castView(view, R.id.medicallyexam_notice_ll, "field 'NoticeLl'");
    view = finder.findRequiredView(source, R.id.refund_ll, "field 'refundLl'");
    target.refundLl = finder.castView(view, R.id.refund_ll, "field 'refundLl'");
    view = finder.findRequiredView(source, R.id.refund_title_tv, "field 'refundTitleTv'");
    target.refundTitleTv = finder.castView(view, R.id.refund_title_tv, "field 'refundTitleTv'");
    view = finder.findRequiredView(source, R.id.refund_content_tv, "field 'refundContentTv'");
    target.refundContentTv = finder.castView(view, R.id.refund_content_tv, "field 'refundContentTv'");
    view = finder.findRequiredView(source, R.id.start_ll, "field 'startLl'");
    target.startLl = finder.castView(view, R.id.start_ll, "field 'startLl'");
    // Taps on cancelOrderBtn go to cancelOrder, and debouncing means a rapid second tap does not
    // call it a second time.
    view = finder.findRequiredView(source, R.id.cancel_order_btn, "field 'cancelOrderBtn' and method 'cancelOrder'");
    target.cancelOrderBtn = finder.castView(view, R.id.cancel_order_btn, "field 'cancelOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.cancelOrder();
      }
    });
    view = finder.findRequiredView(source,R.id.order_detail_rl,"field 'rl_order_detail'");
    target.rl_order_detail = finder.castView(view,R.id.order_detail_rl,"field 'rl_order_detail'");
    // tv_share calls clickShare. The share_top_ll, toolbar_actionbar, share_bottom_ll and
    // share_qrcode_ll views bound next are stored as fields only, with no listeners, so anything
    // shown or hidden on them is done by the activity.
    view = finder.findRequiredView(source,R.id.tv_share,"field 'tv_share' and method 'clickShare'");
    target.tv_share = finder.castView(view,R.id.tv_share,"field 'tv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickShare();
      }
    });
    view = finder.findRequiredView(source,R.id.share_top_ll,"field 'share_title_ll'");
    target.share_title_ll = finder.castView(view,R.id.share_top_ll,"field 'share_title_ll'");
    // The toolbar goes through the same required lookup as every other view, so toolbar_actionbar
    // must be in this screen's view hierarchy for bind to complete.
    view = finder.findRequiredView(source,R.id.toolbar_actionbar,"field 'sharetoolbar'");
    target.sharetoolbar = finder.castView(view,R.id.toolbar_actionbar,"field 'sharetoolbar'");
    view = finder.findRequiredView(source,R.id.share_bottom_ll,"field 'share_bottom_ll'");
    target.share_bottom_ll = finder.castView(view,R.id.share_bottom_ll,"field 'share_bottom_ll'");
    view = finder.findRequiredView(source,R.id.share_qrcode_ll,"field 'share_qrcode_ll'");
    target.share_qrcode_ll = finder.castView(view,R.id.share_qrcode_ll,"field 'share_qrcode_ll'");
    view = finder.findRequiredView(source,R.id.remain_time_tv,"field 'tv_remaint_time'");
    target.tv_remaint_time = finder.castView(view,R.id.remain_time_tv,"field 'tv_remaint_time'");
    // These last three views only receive listeners and are never stored. The activity keeps no
    // field for them, unbind has nothing to clear for them, and their descriptions name just the
    // method.
    view = finder.findRequiredView(source, R.id.renbao_iv, "method 'clickRenbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickRenbao();
      }
    });
    // pingan_iv follows the same listener-only pattern, and its clicks go to clickPingan.
    view = finder.findRequiredView(source, R.id.pingan_iv, "method 'clickPingan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickPingan();
      }
    });
    // service_dail_iv clicks go to clickServicedail. This is a different view and handler from
    // img_dail, whose clicks go to clickHotLine.
    view = finder.findRequiredView(source, R.id.service_dail_iv, "method 'clickServicedail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickServicedail();
      }
    });
  }

  /**
   * Releases the binding by clearing field references. The click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    // Base fields are cleared first, in the same order bind set them.
    super.unbind(target);
    // Each field assigned in bind is nulled here, including the optional ones that may already be
    // null. After unbind the activity holds none of these views, and any later dereference of them
    // throws a NullPointerException.
    target.orderDetailWaittingforLl = null;
    target.doctorDetailsTvName = null;
    target.includeDoctorNameTv = null;
    target.waitTips = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.doctor_phone = null;
    target.img_dail = null;
    target.tvOrderInsurance1 = null;
    target.ll_toubao = null;
    target.sixinLl = null;
    target.sixinFl = null;
    target.sixinNumTv = null;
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
    target.physicalRl = null;
    target.physicalImg = null;
    target.imgReward = null;
    target.orderDoorFee = null;
    target.orderPaymentStatus = null;
    target.orderDetailStatus = null;
    target.tvOrderName = null;
    target.tvUserPhone = null;
    target.tvUserEmail = null;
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
    target.postLl = null;
    target.postPriceTv = null;
    target.order_fee_type = null;
    target.ll_voicecontent = null;
    target.iv_order_toubao = null;
    target.rl_service_number = null;
    target.tv_service_number = null;
    target.descTv = null;
    target.consigneeLl = null;
    target.consigneeNameTv = null;
    target.consigneePlaceTv = null;
    target.NoticeTv = null;
    target.NoticeLl = null;
    target.refundLl = null;
    target.refundTitleTv = null;
    target.refundContentTv = null;
    target.startLl = null;
    target.cancelOrderBtn = null;
    target.rl_order_detail = null;
    target.tv_share = null;
    target.share_title_ll = null;
    target.sharetoolbar = null;
    target.share_bottom_ll = null;
    target.share_qrcode_ll = null;
    target.tv_remaint_time = null;
  }
}
