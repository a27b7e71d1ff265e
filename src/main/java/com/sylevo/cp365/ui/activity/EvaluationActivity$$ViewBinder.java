/*
 * Connects the views of the evaluation screen to fields of an EvaluationActivity and routes its
 * three clickable views to the activity's jumpToReward, submit and commitData methods. bind runs
 * the base binder first, then looks up each view by resource id, casts it to the field's declared
 * type and stores it on the target. unbind clears the same fields after the base binder has
 * cleared its own. bind must run before the activity reads any of these fields, because they hold
 * null until then.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The binder is generic over the target type, so a subclass of EvaluationActivity can reuse it. It
 * extends the base binder so that fields declared in BaseActivity are bound by the same call.
 */
public class EvaluationActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.EvaluationActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup here uses findRequiredView, so a layout that lacks any of these ids makes binding
   * fail instead of leaving a field null. The quoted description names the field or method and
   * appears in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so base-class fields are ready before any of this activity's
    // views are looked up.
    super.bind(finder, target, source);

    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it or attach a listener.
    View view;
    // The lookup and the cast are separate steps, so a view whose type does not match the field
    // gets a cast error that names the field.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
    target.evaluationDoctorAvatar = finder.castView(view, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
    view = finder.findRequiredView(source, R.id.doctor_tv_name, "field 'doctorTvName'");
    target.doctorTvName = finder.castView(view, R.id.doctor_tv_name, "field 'doctorTvName'");
    view = finder.findRequiredView(source, R.id.doctors_title, "field 'doctorsTitle'");
    target.doctorsTitle = finder.castView(view, R.id.doctors_title, "field 'doctorsTitle'");
    view = finder.findRequiredView(source, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
    target.doctorBelongHospital = finder.castView(view, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
    view = finder.findRequiredView(source, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
    target.doctorBelongDepartment = finder.castView(view, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
    view = finder.findRequiredView(source, R.id.rb_patient_evaluation, "field 'rbPatientEvaluation'");
    target.rbPatientEvaluation = finder.castView(view, R.id.rb_patient_evaluation, "field 'rbPatientEvaluation'");
    view = finder.findRequiredView(source, R.id.evaluation_content_ll, "field 'evaluationContentLl'");
    target.evaluationContentLl = finder.castView(view, R.id.evaluation_content_ll, "field 'evaluationContentLl'");
    view = finder.findRequiredView(source, R.id.evaluation_et_input, "field 'evaluationEtInput'");
    target.evaluationEtInput = finder.castView(view, R.id.evaluation_et_input, "field 'evaluationEtInput'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowlayout'");
    target.mFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowlayout'");
    view = finder.findRequiredView(source, R.id.separate, "field 'separate'");
    target.separate = finder.castView(view, R.id.separate, "field 'separate'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
    target.evaluationNurseGetMoneyLl = finder.castView(view, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
    view = finder.findRequiredView(source, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
    target.evaluationMoneyEveryTimeTv = finder.castView(view, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
    view = finder.findRequiredView(source, R.id.evaluation_ll, "field 'evaluationLl'");
    target.evaluationLl = finder.castView(view, R.id.evaluation_ll, "field 'evaluationLl'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_get_coupons_tv, "field 'tv_evaluation_get_coupons'");
    target.tv_evaluation_get_coupons = finder.castView(view, R.id.evaluation_nurse_get_coupons_tv, "field 'tv_evaluation_get_coupons'");
    view = finder.findRequiredView(source, R.id.rl_nurse_information, "field 'rlNurseInformation'");
    target.rlNurseInformation = finder.castView(view, R.id.rl_nurse_information, "field 'rlNurseInformation'");
    view = finder.findRequiredView(source, R.id.rl_institution_information, "field 'rlInstitutionInformation'");
    target.rlInstitutionInformation = finder.castView(view, R.id.rl_institution_information, "field 'rlInstitutionInformation'");
    view = finder.findRequiredView(source, R.id.img_institution, "field 'imgInstitution'");
    target.imgInstitution = finder.castView(view, R.id.img_institution, "field 'imgInstitution'");
    view = finder.findRequiredView(source, R.id.name_institution, "field 'nameInstitution'");
    target.nameInstitution = finder.castView(view, R.id.name_institution, "field 'nameInstitution'");
    view = finder.findRequiredView(source, R.id.address_institution, "field 'addressInstitution'");
    target.addressInstitution = finder.castView(view, R.id.address_institution, "field 'addressInstitution'");
    view = finder.findRequiredView(source, R.id.icon_tip, "field 'icon_tip'");
    target.icon_tip = finder.castView(view, R.id.icon_tip, "field 'icon_tip'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_ll, "field 'nurseLl'");
    target.nurseLl = finder.castView(view, R.id.evaluation_nurse_ll, "field 'nurseLl'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_pztv, "field 'nursePzTv'");
    target.nursePzTv = finder.castView(view, R.id.evaluation_nurse_pztv, "field 'nursePzTv'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_tv, "field 'nurseTv'");
    target.nurseTv = finder.castView(view, R.id.evaluation_nurse_tv, "field 'nurseTv'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_head_img, "field 'nurseHeadImg'");
    target.nurseHeadImg = finder.castView(view, R.id.evaluation_nurse_head_img, "field 'nurseHeadImg'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_name_tv, "field 'nurseNameTv'");
    target.nurseNameTv = finder.castView(view, R.id.evaluation_nurse_name_tv, "field 'nurseNameTv'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_rationg_bar, "field 'nurseRatingBar'");
    target.nurseRatingBar = finder.castView(view, R.id.evaluation_nurse_rationg_bar, "field 'nurseRatingBar'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_content_et, "field 'nurseContentEt'");
    target.nurseContentEt = finder.castView(view, R.id.evaluation_nurse_content_et, "field 'nurseContentEt'");
    view = finder.findRequiredView(source, R.id.cb_anonymous, "field 'cbAnonymous'");
    target.cbAnonymous = finder.castView(view, R.id.cb_anonymous, "field 'cbAnonymous'");
    // This description names both the field and the click method, because the same view is stored
    // and also given a listener.
    view = finder.findRequiredView(source, R.id.nurse_reward_top_btn, "field 'nurseRewardTopBtn' and method 'jumpToReward'");
    target.nurseRewardTopBtn = finder.castView(view, R.id.nurse_reward_top_btn, "field 'nurseRewardTopBtn'");
    // DebouncingOnClickListener drops further clicks until the current click has been handled, so
    // a quick double tap calls jumpToReward only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The anonymous listener captures the final target, so the click runs on the activity
          // that was bound.
          target.jumpToReward();
        }
      });
    view = finder.findRequiredView(source, R.id.nurse_reward_top_rl, "field 'nurseRewardTopRl'");
    target.nurseRewardTopRl = finder.castView(view, R.id.nurse_reward_top_rl, "field 'nurseRewardTopRl'");
    view = finder.findRequiredView(source, R.id.nurse_reward_bottom_right_tv, "field 'nurseRewardBottomRightTv'");
    target.nurseRewardBottomRightTv = finder.castView(view, R.id.nurse_reward_bottom_right_tv, "field 'nurseRewardBottomRightTv'");
    // The submit button is looked up only to attach a listener; the activity holds no field for
    // it.
    view = finder.findRequiredView(source, R.id.evaluation_btn, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    // The toolbar commit item is bound the same way as the submit button but calls commitData.
    // That method uses a fixed fallback text in place of the server-supplied one.
    view = finder.findRequiredView(source, R.id.menu_commit, "method 'commitData'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commitData();
        }
      });
  }

  /**
   * Clears every field set in bind so the activity stops referencing its views. The click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    // The base binder clears its own fields before this class clears the subclass fields, which is
    // the reverse of the order used in bind.
    super.unbind(target);

    target.toolbarActionbar = null;
    target.evaluationDoctorAvatar = null;
    target.doctorTvName = null;
    target.doctorsTitle = null;
    target.doctorBelongHospital = null;
    target.doctorBelongDepartment = null;
    target.rbPatientEvaluation = null;
    target.evaluationContentLl = null;
    target.evaluationEtInput = null;
    target.mFlowlayout = null;
    target.separate = null;
    target.evaluationNurseGetMoneyLl = null;
    target.evaluationMoneyEveryTimeTv = null;
    target.evaluationLl = null;
    target.tv_evaluation_get_coupons = null;
    target.rlNurseInformation = null;
    target.rlInstitutionInformation = null;
    target.imgInstitution = null;
    target.nameInstitution = null;
    target.addressInstitution = null;
    target.icon_tip = null;
    target.nurseLl = null;
    target.nursePzTv = null;
    target.nurseTv = null;
    target.nurseHeadImg = null;
    target.nurseNameTv = null;
    target.nurseRatingBar = null;
    target.nurseContentEt = null;
    target.cbAnonymous = null;
    target.nurseRewardTopBtn = null;
    target.nurseRewardTopRl = null;
    target.nurseRewardBottomRightTv = null;
  }
}
