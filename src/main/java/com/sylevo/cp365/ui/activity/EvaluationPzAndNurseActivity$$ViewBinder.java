/*
 * Connects each view that the activity uses to a field on the screen instance and wires the submit
 * button, then clears those same fields again on unbind. bind first lets the BaseActivity binder
 * handle the inherited fields. It then looks up each layout id in the source, checks the view's
 * type and stores it in the matching field of the target. The only click handler calls the
 * target's submit. unbind calls the parent first and then sets every field that bind filled back
 * to null, so the instance keeps no references to views once it is unbound.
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
 * The type parameter is limited to EvaluationPzAndNurseActivity or a subclass, so the field
 * assignments and the submit call compile against that class while the parent binder still handles
 * BaseActivity's members.
 */
public class EvaluationPzAndNurseActivity$$ViewBinder<T extends EvaluationPzAndNurseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Binding the parent first fills the inherited fields before this class touches anything, so
    // the base class can rely on its own views whatever the subclass does.
    super.bind(finder, target, source);

    // One local variable is reused for every lookup; each findRequiredView result is used only by
    // the castView call that follows it.
    View view;
    // findRequiredView fails at once when the layout has no view with this id, and castView fails
    // when the view is not of the field's type. A layout change therefore breaks bind loudly
    // instead of leaving a null field that fails later. The quoted text only names the field in
    // that error message.
    view = (View) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = (Toolbar) finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
    target.evaluationDoctorAvatar = (CircleImageView) finder.castView(view, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
    view = (View) finder.findRequiredView(source, R.id.doctor_tv_name, "field 'doctorTvName'");
    target.doctorTvName = (TextView) finder.castView(view, R.id.doctor_tv_name, "field 'doctorTvName'");
    view = (View) finder.findRequiredView(source, R.id.doctors_title, "field 'doctorsTitle'");
    target.doctorsTitle = (TextView) finder.castView(view, R.id.doctors_title, "field 'doctorsTitle'");
    view = (View) finder.findRequiredView(source, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
    target.doctorBelongHospital = (TextView) finder.castView(view, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
    view = (View) finder.findRequiredView(source, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
    target.doctorBelongDepartment = (TextView) finder.castView(view, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
    view = (View) finder.findRequiredView(source, R.id.rb_patient_evaluation, "field 'rbPatientEvaluation'");
    target.rbPatientEvaluation = (RatingBar) finder.castView(view, R.id.rb_patient_evaluation, "field 'rbPatientEvaluation'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_content_ll, "field 'evaluationContentLl'");
    target.evaluationContentLl = (LinearLayout) finder.castView(view, R.id.evaluation_content_ll, "field 'evaluationContentLl'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_et_input, "field 'evaluationEtInput'");
    target.evaluationEtInput = (EditText) finder.castView(view, R.id.evaluation_et_input, "field 'evaluationEtInput'");
    // Field names do not always follow the id: the view with id id_flowlayout is stored in
    // mFlowlayout. Change the id and the string here together.
    view = (View) finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowlayout'");
    target.mFlowlayout = (TagFlowLayout) finder.castView(view, R.id.id_flowlayout, "field 'mFlowlayout'");
    view = (View) finder.findRequiredView(source, R.id.separate, "field 'separate'");
    target.separate = (TextView) finder.castView(view, R.id.separate, "field 'separate'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
    target.evaluationNurseGetMoneyLl = (LinearLayout) finder.castView(view, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
    target.evaluationMoneyEveryTimeTv = (TextView) finder.castView(view, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_ll, "field 'evaluationLl'");
    target.evaluationLl = (LinearLayout) finder.castView(view, R.id.evaluation_ll, "field 'evaluationLl'");
    // This id, evaluation_nurse_get_coupons_tv, is stored in the field tv_evaluation_get_coupons,
    // so a search by field name will not find the id.
    view = (View) finder.findRequiredView(source, R.id.evaluation_nurse_get_coupons_tv, "field 'tv_evaluation_get_coupons'");
    target.tv_evaluation_get_coupons = (TextView) finder.castView(view, R.id.evaluation_nurse_get_coupons_tv, "field 'tv_evaluation_get_coupons'");
    view = (View) finder.findRequiredView(source, R.id.rl_nurse_information, "field 'rlNurseInformation'");
    target.rlNurseInformation = (RelativeLayout) finder.castView(view, R.id.rl_nurse_information, "field 'rlNurseInformation'");
    view = (View) finder.findRequiredView(source, R.id.rl_institution_information, "field 'rlInstitutionInformation'");
    target.rlInstitutionInformation = (RelativeLayout) finder.castView(view, R.id.rl_institution_information, "field 'rlInstitutionInformation'");
    view = (View) finder.findRequiredView(source, R.id.img_institution, "field 'imgInstitution'");
    target.imgInstitution = (ImageView) finder.castView(view, R.id.img_institution, "field 'imgInstitution'");
    view = (View) finder.findRequiredView(source, R.id.name_institution, "field 'nameInstitution'");
    target.nameInstitution = (TextView) finder.castView(view, R.id.name_institution, "field 'nameInstitution'");
    view = (View) finder.findRequiredView(source, R.id.address_institution, "field 'addressInstitution'");
    target.addressInstitution = (TextView) finder.castView(view, R.id.address_institution, "field 'addressInstitution'");
    view = (View) finder.findRequiredView(source, R.id.icon_tip, "field 'icon_tip'");
    target.icon_tip = (ImageView) finder.castView(view, R.id.icon_tip, "field 'icon_tip'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_nurse_head_img, "field 'nurseHeadImg'");
    target.nurseHeadImg = (CircleImageView) finder.castView(view, R.id.evaluation_nurse_head_img, "field 'nurseHeadImg'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_nurse_name_tv, "field 'nurseNameTv'");
    target.nurseNameTv = (TextView) finder.castView(view, R.id.evaluation_nurse_name_tv, "field 'nurseNameTv'");
    // The id is spelled evaluation_nurse_rationg_bar in the resources. It must stay spelled that
    // way here unless the layout id is renamed too.
    view = (View) finder.findRequiredView(source, R.id.evaluation_nurse_rationg_bar, "field 'nurseRatingBar'");
    target.nurseRatingBar = (RatingBar) finder.castView(view, R.id.evaluation_nurse_rationg_bar, "field 'nurseRatingBar'");
    view = (View) finder.findRequiredView(source, R.id.evaluation_nurse_content_et, "field 'nurseContentEt'");
    target.nurseContentEt = (EditText) finder.castView(view, R.id.evaluation_nurse_content_et, "field 'nurseContentEt'");
    view = (View) finder.findRequiredView(source, R.id.cb_anonymous, "field 'cbAnonymous'");
    target.cbAnonymous = (CheckBox) finder.castView(view, R.id.cb_anonymous, "field 'cbAnonymous'");
    view = (View) finder.findRequiredView(source, R.id.nurse_reward_top_btn, "field 'nurseRewardTopBtn'");
    target.nurseRewardTopBtn = (Button) finder.castView(view, R.id.nurse_reward_top_btn, "field 'nurseRewardTopBtn'");
    view = (View) finder.findRequiredView(source, R.id.nurse_reward_top_rl, "field 'nurseRewardTopRl'");
    target.nurseRewardTopRl = (RelativeLayout) finder.castView(view, R.id.nurse_reward_top_rl, "field 'nurseRewardTopRl'");
    view = (View) finder.findRequiredView(source, R.id.nurse_reward_bottom_right_tv, "field 'nurseRewardBottomRightTv'");
    target.nurseRewardBottomRightTv = (TextView) finder.castView(view, R.id.nurse_reward_bottom_right_tv, "field 'nurseRewardBottomRightTv'");
    // The submit button is looked up only to attach a listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.evaluation_btn, "method 'submit'");
    // DebouncingOnClickListener drops any further click that arrives before the main thread's next
    // pass. A quick double tap therefore calls submit only once and does not send the evaluation
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // submit is package-private on the activity, so this binder has to stay in the same
        // package to reach it.
        target.submit();
      }
    });
  }

  /**
   * unbind undoes bind field by field. A field added to bind must also be nulled here, or the
   * instance will keep holding a view from a layout that is gone.
   */
  @Override
  public void unbind(T target) {
    // The parent clears its own inherited fields before the fields declared on this subclass are
    // released.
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
