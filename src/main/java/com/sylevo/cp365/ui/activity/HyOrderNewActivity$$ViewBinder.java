/*
 * Binds the views of HyOrderNewActivity's layout into the activity's package-private fields by
 * resource id, and attaches click handlers that forward to the activity's methods. bind first lets
 * the base binder fill BaseActivity's views. It then looks up each id in source, casts the view to
 * the field's declared type and stores it on target. Where an id also has a handler, the same View
 * gets a debounced listener. unbind reverses the field part by setting each bound field back to
 * null after the base binder clears its own. The activity calls ButterKnife.bind(this) in onCreate
 * after setContentView, so every id below must exist in the inflated layout.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Generic over T, so one binder serves HyOrderNewActivity and any subclass of it. It extends the
 * base activity's binder so that bind and unbind can chain through super and also cover the view
 * fields declared in BaseActivity.
 */
public class HyOrderNewActivity$$ViewBinder<T extends HyOrderNewActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * finder hides how views are found inside source, which for an activity binding is the activity
   * itself. target receives the fields and is final because every anonymous click listener below
   * captures it and calls its methods later, on the main thread.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any lookup here, so the inherited fields are set first; without it
    // BaseActivity's bound views would stay null.
    super.bind(finder, target, source);

    // One local is reused for every lookup. It keeps the uncast View so a click listener can still
    // be attached to it after the typed field has been assigned.
    View view;
    // findRequiredView throws an exception whose message contains the quoted description when the
    // id is missing from the layout. castView throws the same way when the view is not of the
    // field's type, here TextView. A layout change that drops or retypes a view therefore fails at
    // bind time instead of as a later NullPointerException.
    view = finder.findRequiredView(source, R.id.tv_yihu, "field 'tv_yihu'");
    target.tv_yihu = finder.castView(view, R.id.tv_yihu, "field 'tv_yihu'");
    view = finder.findRequiredView(source, R.id.tv_yihuyihu, "field 'tv_yihuyihu'");
    target.tv_yihuyihu = finder.castView(view, R.id.tv_yihuyihu, "field 'tv_yihuyihu'");
    view = finder.findRequiredView(source, R.id.charge_success, "field 'charge_success'");
    target.charge_success = finder.castView(view, R.id.charge_success, "field 'charge_success'");
    // The field name does not follow the id here: the layout's order_detail_rada container is
    // stored as orderDetailWaittingforLl, which the activity shows or hides to switch the radar
    // panel on and off.
    view = finder.findRequiredView(source, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
    target.orderDetailWaittingforLl = finder.castView(view, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
    view = finder.findRequiredView(source, R.id.fl_rada, "field 'flRada'");
    target.flRada = finder.castView(view, R.id.fl_rada, "field 'flRada'");
    view = finder.findRequiredView(source, R.id.img_rada_bottom, "field 'img_rada_bottom'");
    target.img_rada_bottom = finder.castView(view, R.id.img_rada_bottom, "field 'img_rada_bottom'");
    view = finder.findRequiredView(source, R.id.img_rada, "field 'img_rada'");
    target.img_rada = finder.castView(view, R.id.img_rada, "field 'img_rada'");
    view = finder.findRequiredView(source, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
    target.tvOrderRadarTipTitle = finder.castView(view, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
    target.tvOrderRadarTipDetail = finder.castView(view, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
    view = finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'");
    target.orderDoorFee = finder.castView(view, R.id.order_door_fee, "field 'orderDoorFee'");
    view = finder.findRequiredView(source, R.id.tv_guahao, "field 'tv_guahao'");
    target.tv_guahao = finder.castView(view, R.id.tv_guahao, "field 'tv_guahao'");
    view = finder.findRequiredView(source, R.id.tv_feefw, "field 'tv_feefw'");
    target.tv_feefw = finder.castView(view, R.id.tv_feefw, "field 'tv_feefw'");
    view = finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'");
    target.orderPaymentStatus = finder.castView(view, R.id.order_payment_status, "field 'orderPaymentStatus'");
    // The description names both the field and the method because this id is bound for both, so a
    // failure message points at either use.
    view = finder.findRequiredView(source, R.id.btn_select_registration_provider, "field 'btSelectProvider' and method 'onSelectProvider'");
    target.btSelectProvider = finder.castView(view, R.id.btn_select_registration_provider, "field 'btSelectProvider'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap opens the provider screen only once. doClick is the hook it
    // calls in place of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectProvider();
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
    target.orderDetailComplainBtn = finder.castView(view, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
    target.orderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    target.orderDetailStatusinfoLl = finder.castView(view, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    view = finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    target.tvMakeAppointmentContent = finder.castView(view, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    view = finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    target.tvUserOrderforwho = finder.castView(view, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.order_disease_explain_ll, "field 'order_disease_explain_ll'");
    target.order_disease_explain_ll = finder.castView(view, R.id.order_disease_explain_ll, "field 'order_disease_explain_ll'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'desc_tv'");
    target.desc_tv = finder.castView(view, R.id.desc_tv, "field 'desc_tv'");
    view = finder.findRequiredView(source, R.id.voice_content_ll, "field 'voice_content_ll'");
    target.voice_content_ll = finder.castView(view, R.id.voice_content_ll, "field 'voice_content_ll'");
    view = finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn' and method 'clickConfirmBtn'");
    target.orderDetailConfirmBtn = finder.castView(view, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirmBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_hugong_rl, "field 'order_hugong_detail_rl'");
    target.order_hugong_detail_rl = finder.castView(view, R.id.order_detail_hugong_rl, "field 'order_hugong_detail_rl'");
    // Ids and field names diverge again: doctor_details_tv_name and doctor_phone fill
    // hugongDetailsTvName and hugongDetailsTvPhone.
    view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'hugongDetailsTvName'");
    target.hugongDetailsTvName = finder.castView(view, R.id.doctor_details_tv_name, "field 'hugongDetailsTvName'");
    view = finder.findRequiredView(source, R.id.doctor_phone, "field 'hugongDetailsTvPhone'");
    target.hugongDetailsTvPhone = finder.castView(view, R.id.doctor_phone, "field 'hugongDetailsTvPhone'");
    view = finder.findRequiredView(source, R.id.order_detail_phone_iv, "field 'hugongPhoneCallImg' and method 'callserverphone'");
    target.hugongPhoneCallImg = finder.castView(view, R.id.order_detail_phone_iv, "field 'hugongPhoneCallImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callserverphone();
      }
    });
    view = finder.findRequiredView(source, R.id.user_date_service_time, "field 'user_service_time'");
    target.user_service_time = finder.castView(view, R.id.user_date_service_time, "field 'user_service_time'");
    view = finder.findRequiredView(source, R.id.user_date_starttime, "field 'user_start_time'");
    target.user_start_time = finder.castView(view, R.id.user_date_starttime, "field 'user_start_time'");
    view = finder.findRequiredView(source, R.id.order_detail_patient_info_tv, "field 'tv_order_detail_patient_info'");
    target.tv_order_detail_patient_info = finder.castView(view, R.id.order_detail_patient_info_tv, "field 'tv_order_detail_patient_info'");
    view = finder.findRequiredView(source, R.id.order_detail_patient_info_ll, "field 'll_order_detail_patient_info'");
    target.ll_order_detail_patient_info = finder.castView(view, R.id.order_detail_patient_info_ll, "field 'll_order_detail_patient_info'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
    target.tvUserPzidcard = finder.castView(view, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
    view = finder.findRequiredView(source, R.id.hy_roletype_tv, "field 'hyRoletype'");
    target.hyRoletype = finder.castView(view, R.id.hy_roletype_tv, "field 'hyRoletype'");
    view = finder.findRequiredView(source, R.id.patientinfo_tv, "field 'tv_patientinfo'");
    target.tv_patientinfo = finder.castView(view, R.id.patientinfo_tv, "field 'tv_patientinfo'");
    view = finder.findRequiredView(source, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn' and method 'clickCancleOrder'");
    target.orderDetailCancleBtn = finder.castView(view, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancleOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.time_clone, "field 'cloneTimeTv'");
    target.cloneTimeTv = finder.castView(view, R.id.time_clone, "field 'cloneTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'");
    target.share_title_ll = finder.castView(view, R.id.share_top_ll, "field 'share_title_ll'");
    // The toolbar_actionbar id is stored as sharetoolbar, typed as the androidx Toolbar, so the
    // layout's view at that id must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    target.sharetoolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    target.share_bottom_ll = finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    target.share_qrcode_ll = finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    // This view and the next are bound only for their click handlers and get no field. unbind
    // therefore has nothing to clear for them, and their listeners stay attached to the views.
    view = finder.findRequiredView(source, R.id.service_dail_iv, "method 'clickServicedail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickServicedail();
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_info_rl, "method 'showPtientInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPtientInfo();
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity stops referencing its views once
   * unbound. Listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    // Lets the base binder clear its own fields first, the same order bind used.
    super.unbind(target);

    // The fields cleared here must match the field assignments in bind; a field added there but
    // not here would keep its view after unbind.
    target.tv_yihu = null;
    target.tv_yihuyihu = null;
    target.charge_success = null;
    target.orderDetailWaittingforLl = null;
    target.flRada = null;
    target.img_rada_bottom = null;
    target.img_rada = null;
    target.tvOrderRadarTipTitle = null;
    target.tvOrderRadarTipDetail = null;
    target.orderDoorFee = null;
    target.tv_guahao = null;
    target.tv_feefw = null;
    target.orderPaymentStatus = null;
    target.btSelectProvider = null;
    target.orderDetailComplainBtn = null;
    target.orderDetailStatus = null;
    target.orderDetailStatusinfoLl = null;
    target.tvMakeAppointmentContent = null;
    target.tvUserOrderforwho = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.order_disease_explain_ll = null;
    target.desc_tv = null;
    target.voice_content_ll = null;
    target.orderDetailConfirmBtn = null;
    target.order_hugong_detail_rl = null;
    target.hugongDetailsTvName = null;
    target.hugongDetailsTvPhone = null;
    target.hugongPhoneCallImg = null;
    target.user_service_time = null;
    target.user_start_time = null;
    target.tv_order_detail_patient_info = null;
    target.ll_order_detail_patient_info = null;
    target.tvUserPhone = null;
    target.tvPatientName = null;
    target.tvUserAddress = null;
    target.tvUserPzidcard = null;
    target.hyRoletype = null;
    target.tv_patientinfo = null;
    target.orderDetailCancleBtn = null;
    target.cloneTimeTv = null;
    target.tv_share = null;
    target.share_title_ll = null;
    target.sharetoolbar = null;
    target.share_bottom_ll = null;
    target.share_qrcode_ll = null;
  }
}
