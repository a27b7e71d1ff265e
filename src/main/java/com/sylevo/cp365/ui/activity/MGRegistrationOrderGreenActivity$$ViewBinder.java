/*
 * Connects the fields and click handlers of MGRegistrationOrderGreenActivity to views in an
 * inflated layout, using ButterKnife's Finder. bind first runs the base binder. It then looks up
 * each required view by resource id, casts it to the type of the field and assigns it. Five of
 * these views also get a DebouncingOnClickListener that calls a method on the target. unbind runs
 * the base unbind and then sets every field bound here back to null. It leaves the click listeners
 * attached to their views.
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
 * The type parameter T lets the binder fill in the target's fields with no casts. Extending
 * BaseActivity$$ViewBinder chains this binder onto the one for the base activity.
 */
public class MGRegistrationOrderGreenActivity$$ViewBinder<T extends MGRegistrationOrderGreenActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder assigns the fields declared on the BaseActivity side. It runs first, so this
    // class's fields are added on top of a target that the base has already bound.
    super.bind(finder, target, source);
    // findRequiredView fails instead of returning null when the id is not in source, and the
    // quoted description is used in that failure's message. castView then checks that the view
    // matches the field's declared type, so a field type that differs from the layout element
    // fails during bind.
    target.tvOrderTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'"), R.id.tv_order_tip, "field 'tvOrderTip'");
    // The layout element for doctor_details_img_head must be a CircleImageView, or the cast in
    // castView fails.
    target.doctorDetailsImgHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'"), R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    target.doctorDetailsLlLeft = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'"), R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    target.doctorDetailsTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'"), R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    target.doctorDetailsTvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'"), R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    target.doctorDetailsTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'"), R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    target.doctorDetailsLlMiddleTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'"), R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    target.doctorDetailsTvGreed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'"), R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    target.doctorDetailsMiddle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'"), R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    target.doctorDetailsTvIntroduction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'"), R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
    target.doctorTvGreedTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'"), R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    target.doctorDetailsTvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'"), R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    target.doctorDetailsLlMiddleBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'"), R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    target.orderDetailDoctorInfoLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_detail_doctor_info_ll, "field 'orderDetailDoctorInfoLl'"), R.id.order_detail_doctor_info_ll, "field 'orderDetailDoctorInfoLl'");
    target.orderDetailStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'"), R.id.order_detail_status, "field 'orderDetailStatus'");
    target.orderDetailStatusinfoLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'"), R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    target.ivUserHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'"), R.id.iv_user_head, "field 'ivUserHead'");
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserSexAge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_sex_age, "field 'tvUserSexAge'"), R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    target.tvMakeAppointmentContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'"), R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    target.tvUserPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPzhospital = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'"), R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
    target.tvUserPzdepartment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'"), R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
    target.tvUserPzdoctorname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzdoctorname, "field 'tvUserPzdoctorname'"), R.id.tv_user_pzdoctorname, "field 'tvUserPzdoctorname'");
    target.tvUserAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_date, "field 'tvUserDate'"), R.id.tv_user_date, "field 'tvUserDate'");
    target.tvUserTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_time, "field 'tvUserTime'"), R.id.tv_user_time, "field 'tvUserTime'");
    target.tvUserPzidcard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'"), R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
    target.tvUserOrderforwho = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'"), R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    target.tvUserRemarks = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_remarks, "field 'tvUserRemarks'"), R.id.tv_user_remarks, "field 'tvUserRemarks'");
    target.orderUserInfoLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_user_info_ll, "field 'orderUserInfoLl'"), R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    target.doctorTvDistanceTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'"), R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    // img_dail and img_dails are separate ids and separate fields. Only img_dails, bound further
    // down, gets a click handler.
    target.img_dail = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_dail, "field 'img_dail'"), R.id.img_dail, "field 'img_dail'");
    target.tvCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvOrderId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
    target.charge_success = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.charge_success, "field 'charge_success'"), R.id.charge_success, "field 'charge_success'");
    target.rl_doctor_info = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rl_doctor_info'"), R.id.rl_doctor_info, "field 'rl_doctor_info'");
    target.tv_zhuyuan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhuyuan, "field 'tv_zhuyuan'"), R.id.tv_zhuyuan, "field 'tv_zhuyuan'");
    target.tv_dianhua = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dianhua, "field 'tv_dianhua'"), R.id.tv_dianhua, "field 'tv_dianhua'");
    // hotLineView is kept in a local because the same view serves two purposes: it fills the field
    // and it receives the listener.
    View hotLineView;
    // Here the description names both the field and the method, so a missing view reports
    // everything that depended on it.
    hotLineView = (View) finder.findRequiredView(source, R.id.img_dails, "field 'img_dails' and method 'clickHotLine'");
    target.img_dails = (ImageView) finder.castView(hotLineView, R.id.img_dails, "field 'img_dails'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. A double tap
    // therefore calls clickHotLine only once.
    hotLineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        // The target is captured as the final parameter, so the listener calls back into the same
        // activity instance that was bound.
        target.clickHotLine(
        );
      }
    });
    target.imPicOne = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pic_one, "field 'imPicOne'"), R.id.pic_one, "field 'imPicOne'");
    target.sixinLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_detail_sixin_ll, "field 'sixinLl'"), R.id.order_detail_sixin_ll, "field 'sixinLl'");
    View siXinView;
    // The sixinFl frame, not the sixinLl container bound just above, is the view that receives the
    // chat click.
    siXinView = (View) finder.findRequiredView(source, R.id.order_detail_sixin_fl, "field 'sixinFl' and method 'jumpToSiXin'");
    target.sixinFl = (FrameLayout) finder.castView(siXinView, R.id.order_detail_sixin_fl, "field 'sixinFl'");
    siXinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        // jumpToSiXin reads m_userid, pzName and headUrl from the target when the click happens,
        // so the values used are those from the latest detail load.
        target.jumpToSiXin(
        );
      }
    });
    target.sixinNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'"), R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
    target.tvPatientName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'"), R.id.tv_patient_name, "field 'tvPatientName'");
    // The field is named tv_disease but is bound to id tv_user_pzdisease. The binding goes by the
    // id, not by the field name.
    target.tv_disease = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzdisease, "field 'tv_disease'"), R.id.tv_user_pzdisease, "field 'tv_disease'");
    View confirmView;
    // The confirm button has one handler, and that handler decides its action from the button's
    // label at the time of the click.
    confirmView = (View) finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn' and method 'clickConfirmBtn'");
    target.orderDetailConfirmBtn = (Button) finder.castView(confirmView, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        // clickConfirmBtn does nothing when the label is not one of the three texts it checks.
        target.clickConfirmBtn(
        );
      }
    });
    View shareView;
    // The field tv_share is declared as a LinearLayout, so the layout element with id tv_share has
    // to be a LinearLayout as well.
    shareView = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
    target.tv_share = (LinearLayout) finder.castView(shareView, R.id.tv_share, "field 'tv_share'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.clickShare(
        );
      }
    });
    target.share_title_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'"), R.id.share_top_ll, "field 'share_title_ll'");
    // The toolbar with id toolbar_actionbar is stored under the name sharetoolbar. The view itself
    // is the one the layout places under that id.
    target.sharetoolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'"), R.id.toolbar_actionbar, "field 'sharetoolbar'");
    target.share_bottom_ll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'"), R.id.share_bottom_ll, "field 'share_bottom_ll'");
    target.shsre_patient_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_patient_ll, "field 'shsre_patient_ll'"), R.id.share_patient_ll, "field 'shsre_patient_ll'");
    target.share_qrcode_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'"), R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    // service_dail_iv has no field on the target, only a click handler. Its description therefore
    // names only the method, and unbind has nothing to clear for it.
    View serviceLineView;
    serviceLineView = (View) finder.findRequiredView(source, R.id.service_dail_iv, "method 'clickServiceLine'");
    serviceLineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        // clickServiceLine opens the dialer through the activity's mContext. That field is set in
        // onCreate before ButterKnife.bind, so it is already set before any click reaches this
        // point.
        target.clickServiceLine(
        );
      }
    });
  }

  /**
   * unbind undoes bind in the same layered way, base class first and then the fields of this
   * class.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Clearing the fields stops the activity from holding views after unbind. The anonymous
    // listeners still hold the target through their captured reference until the views themselves
    // are released.
    target.tvOrderTip = null;
    target.doctorDetailsImgHead = null;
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
    target.tvUserAddress = null;
    target.tvUserDate = null;
    target.tvUserTime = null;
    target.tvUserPzidcard = null;
    target.tvUserOrderforwho = null;
    target.tvUserRemarks = null;
    target.orderUserInfoLl = null;
    target.doctorTvDistanceTwo = null;
    target.img_dail = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.charge_success = null;
    target.rl_doctor_info = null;
    target.tv_zhuyuan = null;
    target.tv_dianhua = null;
    target.img_dails = null;
    target.imPicOne = null;
    target.sixinLl = null;
    target.sixinFl = null;
    target.sixinNumTv = null;
    target.tvPatientName = null;
    target.tv_disease = null;
    target.orderDetailConfirmBtn = null;
    target.tv_share = null;
    target.share_title_ll = null;
    target.sharetoolbar = null;
    target.share_bottom_ll = null;
    target.shsre_patient_ll = null;
    // share_qrcode_ll is the last of the 53 fields bound in bind. Any field added to bind needs a
    // matching null line here to keep the two lists in step.
    target.share_qrcode_ll = null;
  }
}
