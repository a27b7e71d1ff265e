/*
 * Connects HyOrderActivity's view fields and click handlers to the views of the layout it has
 * already inflated. bind first lets the BaseActivity binder handle the inherited fields, then
 * looks up each id under source, casts the view to the field's declared type and stores it on
 * target. Seven views also get debounced click listeners that forward to an activity method, and
 * one of those views (service_dail) has no field at all. unbind runs the base unbind and then sets
 * back to null every field that bind assigned. bind must run after the layout is set, as onCreate
 * does by calling ButterKnife.bind right after setContentView.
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
import com.sylevo.cp365.customview.CircleImageView;

/**
 * The type bound T extends HyOrderActivity, so every field and handler method named below must
 * stay accessible to this class on the target; renaming or making one private breaks this binder.
 */
public class HyOrderActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HyOrderActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so bind fails fast if any of these ids is absent from the
   * inflated layout. The quoted description only feeds the error message of that failure and of a
   * failed cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first so that fields declared in BaseActivity are set before the
    // subclass fields.
    super.bind(finder, target, source);

    // One local view is reused for every lookup. Each listener is attached to whatever view this
    // variable holds at that moment, so a lookup must stay directly above its setOnClickListener
    // call.
    View view;
    // Each pair of lines looks the id up and then casts it to the field's type. A field declared
    // with a different widget class than the layout's view makes castView throw during bind.
    view = finder.findRequiredView(source, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
    target.tvOrderRadarTipTitle = finder.castView(view, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
    target.tvOrderRadarTipDetail = finder.castView(view, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
    view = finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'");
    target.tvOrderTip = finder.castView(view, R.id.tv_order_tip, "field 'tvOrderTip'");
    view = finder.findRequiredView(source, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
    target.orderDetailWaittingforLl = finder.castView(view, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
    view = finder.findRequiredView(source, R.id.fl_rada, "field 'flRada'");
    target.flRada = finder.castView(view, R.id.fl_rada, "field 'flRada'");
    view = finder.findRequiredView(source, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    target.doctorDetailsImgHead = finder.castView(view, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    // The description mentions both the field and clickComplain because this view supplies the
    // field and also the click target; the listener below is attached to the same view object.
    view = finder.findRequiredView(source, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn' and method 'clickComplain'");
    target.orderDetailComplainBtn = finder.castView(view, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so double taps on
    // these buttons trigger the activity method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The click view p0 is not passed on; clickComplain takes no arguments and dials the
          // fixed number itself.
          target.clickComplain();
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    target.doctorDetailsLlLeft = finder.castView(view, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    target.doctorDetailsTvName = finder.castView(view, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    target.doctorDetailsTvType = finder.castView(view, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    target.doctorDetailsTvPrice = finder.castView(view, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    target.doctorDetailsLlMiddleTop = finder.castView(view, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    target.doctorDetailsTvGreed = finder.castView(view, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    view = finder.findRequiredView(source, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    target.doctorDetailsMiddle = finder.castView(view, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    // The doctor_details_tv_introduction text doubles as the dial control. The activity turns its
    // clicks on and off with setEnabled, so this listener only fires while init leaves it enabled.
    view = finder.findRequiredView(source, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction' and method 'clickHotLine'");
    target.doctorDetailsTvIntroduction = finder.castView(view, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickHotLine();
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    target.doctorTvGreedTwo = finder.castView(view, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    target.doctorDetailsTvDistance = finder.castView(view, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    target.doctorDetailsLlMiddleBottom = finder.castView(view, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    view = finder.findRequiredView(source, R.id.order_detail_doctor_info_ll, "field 'orderDetailDoctorInfoLl'");
    target.orderDetailDoctorInfoLl = finder.castView(view, R.id.order_detail_doctor_info_ll, "field 'orderDetailDoctorInfoLl'");
    view = finder.findRequiredView(source, R.id.order_fee_type, "field 'orderFeeType'");
    target.orderFeeType = finder.castView(view, R.id.order_fee_type, "field 'orderFeeType'");
    view = finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'");
    target.orderDoorFee = finder.castView(view, R.id.order_door_fee, "field 'orderDoorFee'");
    view = finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'");
    target.orderPaymentStatus = finder.castView(view, R.id.order_payment_status, "field 'orderPaymentStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
    target.orderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    target.orderDetailStatusinfoLl = finder.castView(view, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    target.tvUserSexAge = finder.castView(view, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    view = finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    target.tvMakeAppointmentContent = finder.castView(view, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
    target.tvUserPzhospital = finder.castView(view, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
    view = finder.findRequiredView(source, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
    target.tvUserPzdepartment = finder.castView(view, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
    view = finder.findRequiredView(source, R.id.tv_user_pzdoctorname, "field 'tvUserPzdoctorname'");
    target.tvUserPzdoctorname = finder.castView(view, R.id.tv_user_pzdoctorname, "field 'tvUserPzdoctorname'");
    view = finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    target.tvUserOrderforwho = finder.castView(view, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    view = finder.findRequiredView(source, R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    target.orderUserInfoLl = finder.castView(view, R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    // The id btn_select_registration_provider is bound to btSelectProvider, and its click opens
    // provider selection through onSelectProvider.
    view = finder.findRequiredView(source, R.id.btn_select_registration_provider, "field 'btSelectProvider' and method 'onSelectProvider'");
    target.btSelectProvider = finder.castView(view, R.id.btn_select_registration_provider, "field 'btSelectProvider'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSelectProvider();
        }
      });
    // Field names such as img_rada match the identifier strings exactly; the description text and
    // the field must change together.
    view = finder.findRequiredView(source, R.id.img_rada, "field 'img_rada'");
    target.img_rada = finder.castView(view, R.id.img_rada, "field 'img_rada'");
    view = finder.findRequiredView(source, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    target.doctorTvDistanceTwo = finder.castView(view, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    view = finder.findRequiredView(source, R.id.img_dail, "field 'img_dail'");
    target.img_dail = finder.castView(view, R.id.img_dail, "field 'img_dail'");
    view = finder.findRequiredView(source, R.id.img_rada_bottom, "field 'img_rada_bottom'");
    target.img_rada_bottom = finder.castView(view, R.id.img_rada_bottom, "field 'img_rada_bottom'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_guahao, "field 'tv_guahao'");
    target.tv_guahao = finder.castView(view, R.id.tv_guahao, "field 'tv_guahao'");
    view = finder.findRequiredView(source, R.id.tv_feefw, "field 'tv_feefw'");
    target.tv_feefw = finder.castView(view, R.id.tv_feefw, "field 'tv_feefw'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tv_youhui'");
    target.tv_youhui = finder.castView(view, R.id.tv_youhui, "field 'tv_youhui'");
    view = finder.findRequiredView(source, R.id.charge_success, "field 'charge_success'");
    target.charge_success = finder.castView(view, R.id.charge_success, "field 'charge_success'");
    view = finder.findRequiredView(source, R.id.order_disease_explain_ll, "field 'order_disease_explain_ll'");
    target.order_disease_explain_ll = finder.castView(view, R.id.order_disease_explain_ll, "field 'order_disease_explain_ll'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'desc_tv'");
    target.desc_tv = finder.castView(view, R.id.desc_tv, "field 'desc_tv'");
    view = finder.findRequiredView(source, R.id.voice_content_ll, "field 'voice_content_ll'");
    target.voice_content_ll = finder.castView(view, R.id.voice_content_ll, "field 'voice_content_ll'");
    view = finder.findRequiredView(source, R.id.tv_yihu, "field 'tv_yihu'");
    target.tv_yihu = finder.castView(view, R.id.tv_yihu, "field 'tv_yihu'");
    view = finder.findRequiredView(source, R.id.tv_yihuyihu, "field 'tv_yihuyihu'");
    target.tv_yihuyihu = finder.castView(view, R.id.tv_yihuyihu, "field 'tv_yihuyihu'");
    // The id doctor_phone feeds the field named tv_phone, so the field name and the layout id
    // differ here.
    view = finder.findRequiredView(source, R.id.doctor_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.doctor_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    // The cancel control is bound as a TextView field but still gets a click listener that routes
    // to clickCancleOrder.
    view = finder.findRequiredView(source, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn' and method 'clickCancleOrder'");
    target.orderDetailCancleBtn = finder.castView(view, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickCancleOrder();
        }
      });
    // The confirm button's click goes to clickConfirmBtn, which decides what to do from the
    // button's current label.
    view = finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn' and method 'clickConfirmBtn'");
    target.orderDetailConfirmBtn = finder.castView(view, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickConfirmBtn();
        }
      });
    // The id time_clone is stored in cloneTimeTv, the label that shows the payment or waiting
    // countdown.
    view = finder.findRequiredView(source, R.id.time_clone, "field 'cloneTimeTv'");
    target.cloneTimeTv = finder.castView(view, R.id.time_clone, "field 'cloneTimeTv'");
    // tv_share is a LinearLayout, yet it is clickable here; its clicks open the sharing dialog
    // through clickShare.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickShare();
        }
      });
    // The id share_top_ll is stored in a field named share_title_ll.
    view = finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'");
    target.share_title_ll = finder.castView(view, R.id.share_top_ll, "field 'share_title_ll'");
    // The id toolbar_actionbar is bound to sharetoolbar. Any other binding of the same id
    // elsewhere simply gets the same view object.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    target.sharetoolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    target.share_bottom_ll = finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    target.share_qrcode_ll = finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    // Only a listener is attached for service_dail; no field is kept, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.service_dail, "method 'clickServicedail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickServicedail();
        }
      });
  }

  /**
   * unbind clears fields only. The click listeners stay on the views and still hold target through
   * the anonymous classes until those views are released.
   */
  @Override public void unbind(T target) {
    // The base unbind runs first, mirroring bind, which lets the superclass clear the inherited
    // fields.
    super.unbind(target);

    // Each field assigned in bind is nulled here, so any activity code that touches these views
    // after unbind would hit a NullPointerException. A field added to bind also needs a line here.
    target.tvOrderRadarTipTitle = null;
    target.tvOrderRadarTipDetail = null;
    target.tvOrderTip = null;
    target.orderDetailWaittingforLl = null;
    target.flRada = null;
    target.doctorDetailsImgHead = null;
    target.orderDetailComplainBtn = null;
    target.doctorDetailsLlLeft = null;
    target.doctorDetailsTvName = null;
    target.doctorDetailsTvType = null;
    target.doctorDetailsTvPrice = null;
    target.doctorDetailsLlMiddleTop = null;
    target.doctorDetailsTvGreed = null;
    target.doctorDetailsMiddle = null;
    target.doctorDetailsTvIntroduction = null;
    target.doctorTvGreedTwo = null;
    target.doctorDetailsTvDistance = null;
    target.doctorDetailsLlMiddleBottom = null;
    target.orderDetailDoctorInfoLl = null;
    target.orderFeeType = null;
    target.orderDoorFee = null;
    target.orderPaymentStatus = null;
    target.orderDetailStatus = null;
    target.orderDetailStatusinfoLl = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserSexAge = null;
    target.tvMakeAppointmentContent = null;
    target.tvUserPhone = null;
    target.tvUserPzhospital = null;
    target.tvUserPzdepartment = null;
    target.tvUserPzdoctorname = null;
    target.tvUserOrderforwho = null;
    target.orderUserInfoLl = null;
    target.btSelectProvider = null;
    target.img_rada = null;
    target.doctorTvDistanceTwo = null;
    target.img_dail = null;
    target.img_rada_bottom = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.tv_guahao = null;
    target.tv_feefw = null;
    target.tv_youhui = null;
    target.charge_success = null;
    target.order_disease_explain_ll = null;
    target.desc_tv = null;
    target.voice_content_ll = null;
    target.tv_yihu = null;
    target.tv_yihuyihu = null;
    target.tv_phone = null;
    target.tvPatientName = null;
    target.orderDetailCancleBtn = null;
    target.orderDetailConfirmBtn = null;
    target.cloneTimeTv = null;
    target.tv_share = null;
    target.share_title_ll = null;
    target.sharetoolbar = null;
    target.share_bottom_ll = null;
    target.share_qrcode_ll = null;
  }
}
