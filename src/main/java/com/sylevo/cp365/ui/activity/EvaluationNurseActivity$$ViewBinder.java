/*
 * Binds the evaluation screen's layout views into the fields of EvaluationNurseActivity and wires
 * three of them to its handler methods. bind first lets BaseActivity$$ViewBinder bind its own
 * fields. It then looks up each view by resource id in source, casts it to the field's type and
 * stores it on target. unbind nulls the same fields after the base binder's unbind. bind must run
 * after the layout is set, because a missing id or a wrong widget type makes the finder fail with
 * the quoted field description. The three rating arrays are filled in a fixed first-to-sixth order
 * that the activity indexes by position.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

/**
 * T is bounded by EvaluationNurseActivity so the binder can write the activity's package-private
 * widget fields and call onChange, submit and jumpToReward directly.
 */
public class EvaluationNurseActivity$$ViewBinder<T extends EvaluationNurseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this class's own, so a layout lacking a view the base binder
    // requires fails here before any field below is touched.
    super.bind(finder, target, source);

    // One scratch reference is reused for every lookup; for the views that also get listeners, the
    // listener is set on this uncast view.
    View view;
    // Each pair below follows the same rule: findRequiredView fails if the id is absent from
    // source, and castView fails if the widget is not the field's type; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = (Toolbar) finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
    target.evaluationDoctorAvatar = (CircleImageView) finder.castView(view, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
    view = finder.findRequiredView(source, R.id.doctor_tv_name, "field 'doctorTvName'");
    target.doctorTvName = (TextView) finder.castView(view, R.id.doctor_tv_name, "field 'doctorTvName'");
    view = finder.findRequiredView(source, R.id.doctors_title, "field 'doctorsTitle'");
    target.doctorsTitle = (TextView) finder.castView(view, R.id.doctors_title, "field 'doctorsTitle'");
    view = finder.findRequiredView(source, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
    target.doctorBelongHospital = (TextView) finder.castView(view, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
    view = finder.findRequiredView(source, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
    target.doctorBelongDepartment = (TextView) finder.castView(view, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
    view = finder.findRequiredView(source, R.id.evaluation_et_input, "field 'evaluationEtInput'");
    target.evaluationEtInput = (EditText) finder.castView(view, R.id.evaluation_et_input, "field 'evaluationEtInput'");
    // The activity hides separate when hospital or department text is missing, so this view must
    // exist in the layout even for roles that never show it.
    view = finder.findRequiredView(source, R.id.separate, "field 'separate'");
    target.separate = (TextView) finder.castView(view, R.id.separate, "field 'separate'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
    target.evaluationNurseGetMoneyLl = (LinearLayout) finder.castView(view, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
    view = finder.findRequiredView(source, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
    target.evaluationMoneyEveryTimeTv = (TextView) finder.castView(view, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
    view = finder.findRequiredView(source, R.id.evaluation_ll, "field 'evaluationLl'");
    target.evaluationLl = (LinearLayout) finder.castView(view, R.id.evaluation_ll, "field 'evaluationLl'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_get_coupons_tv, "field 'tv_evaluation_get_coupons'");
    target.tv_evaluation_get_coupons = (TextView) finder.castView(view, R.id.evaluation_nurse_get_coupons_tv, "field 'tv_evaluation_get_coupons'");
    view = finder.findRequiredView(source, R.id.rl_nurse_information, "field 'rlNurseInformation'");
    target.rlNurseInformation = (RelativeLayout) finder.castView(view, R.id.rl_nurse_information, "field 'rlNurseInformation'");
    view = finder.findRequiredView(source, R.id.rl_institution_information, "field 'rlInstitutionInformation'");
    target.rlInstitutionInformation = (RelativeLayout) finder.castView(view, R.id.rl_institution_information, "field 'rlInstitutionInformation'");
    view = finder.findRequiredView(source, R.id.img_institution, "field 'imgInstitution'");
    target.imgInstitution = (ImageView) finder.castView(view, R.id.img_institution, "field 'imgInstitution'");
    view = finder.findRequiredView(source, R.id.name_institution, "field 'nameInstitution'");
    target.nameInstitution = (TextView) finder.castView(view, R.id.name_institution, "field 'nameInstitution'");
    view = finder.findRequiredView(source, R.id.address_institution, "field 'addressInstitution'");
    target.addressInstitution = (TextView) finder.castView(view, R.id.address_institution, "field 'addressInstitution'");
    view = finder.findRequiredView(source, R.id.icon_tip, "field 'icon_tip'");
    target.icon_tip = (ImageView) finder.castView(view, R.id.icon_tip, "field 'icon_tip'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_time_tv, "field 'evaluationNurseTimeTv'");
    target.evaluationNurseTimeTv = (TextView) finder.castView(view, R.id.evaluation_nurse_time_tv, "field 'evaluationNurseTimeTv'");
    view = finder.findRequiredView(source, R.id.evaluation_nurse_time_ll, "field 'evaluationNurseTimeLl'");
    target.evaluationNurseTimeLl = (LinearLayout) finder.castView(view, R.id.evaluation_nurse_time_ll, "field 'evaluationNurseTimeLl'");
    view = finder.findRequiredView(source, R.id.evaluation_type_ll, "field 'evaluationTypeLl'");
    target.evaluationTypeLl = (LinearLayout) finder.castView(view, R.id.evaluation_type_ll, "field 'evaluationTypeLl'");
    // The description names both the field and the method because one lookup serves both; if this
    // id is missing, the failure covers the onChange binding too.
    view = finder.findRequiredView(source, R.id.evaluation_check_btn, "field 'noNameCheckBtn' and method 'onChange'");
    target.noNameCheckBtn = (CheckBox) finder.castView(view, R.id.evaluation_check_btn, "field 'noNameCheckBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // isChecked is forwarded unchanged, so the activity's isNoName flag follows every check
      // change, including programmatic ones such as setChecked when a saved evaluation is
      // displayed.
      @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChange(isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation_btn, "field 'subBtn' and method 'submit'");
    target.subBtn = (Button) finder.castView(view, R.id.evaluation_btn, "field 'subBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches submit once;
    // the activity adds its own three-second guard in subEvaluation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation_rl, "field 'subRl'");
    target.subRl = (RelativeLayout) finder.castView(view, R.id.evaluation_rl, "field 'subRl'");
    view = finder.findRequiredView(source, R.id.nurse_reward_top_btn, "field 'nurseRewardTopBtn' and method 'jumpToReward'");
    target.nurseRewardTopBtn = (Button) finder.castView(view, R.id.nurse_reward_top_btn, "field 'nurseRewardTopBtn'");
    // Same debouncing as the submit button; jumpToReward passes the order, nurse and role values
    // to the reward screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.jumpToReward();
      }
    });
    view = finder.findRequiredView(source, R.id.nurse_reward_top_rl, "field 'nurseRewardTopRl'");
    target.nurseRewardTopRl = (RelativeLayout) finder.castView(view, R.id.nurse_reward_top_rl, "field 'nurseRewardTopRl'");
    view = finder.findRequiredView(source, R.id.nurse_reward_bottom_right_tv, "field 'nurseRewardBottomRightTv'");
    target.nurseRewardBottomRightTv = (TextView) finder.castView(view, R.id.nurse_reward_bottom_right_tv, "field 'nurseRewardBottomRightTv'");
    view = finder.findRequiredView(source, R.id.mid_btn_ll, "field 'midBtnLl'");
    target.midBtnLl = (LinearLayout) finder.castView(view, R.id.mid_btn_ll, "field 'midBtnLl'");
    // midBtnRv is bound here but only gets its layout manager and adapter later, in the activity's
    // initRecyclerView.
    view = finder.findRequiredView(source, R.id.mid_btn_rv, "field 'midBtnRv'");
    target.midBtnRv = (RecyclerView) finder.castView(view, R.id.mid_btn_rv, "field 'midBtnRv'");
    // Six row containers looked up in first-to-sixth order; index i in rbViewLl, rbViewTv and
    // rbView must name the same row, because the activity shows, labels and reads row i through
    // one shared index.
    target.rbViewLl = ButterKnife.Finder.arrayOf(finder.<LinearLayout>findRequiredView(source, R.id.evaluation_ll_first, "field 'rbViewLl'"), finder.<LinearLayout>findRequiredView(source, R.id.evaluation_ll_second, "field 'rbViewLl'"), finder.<LinearLayout>findRequiredView(source, R.id.evaluation_ll_third, "field 'rbViewLl'"), finder.<LinearLayout>findRequiredView(source, R.id.evaluation_ll_fourth, "field 'rbViewLl'"), finder.<LinearLayout>findRequiredView(source, R.id.evaluation_ll_fifth, "field 'rbViewLl'"), finder.<LinearLayout>findRequiredView(source, R.id.evaluation_ll_sixth, "field 'rbViewLl'"));
    // Labels for the six rows, in the same order as the containers above.
    target.rbViewTv = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.evaluation_tv_first, "field 'rbViewTv'"), finder.<TextView>findRequiredView(source, R.id.evaluation_tv_second, "field 'rbViewTv'"), finder.<TextView>findRequiredView(source, R.id.evaluation_tv_third, "field 'rbViewTv'"), finder.<TextView>findRequiredView(source, R.id.evaluation_tv_fourth, "field 'rbViewTv'"), finder.<TextView>findRequiredView(source, R.id.evaluation_tv_fifth, "field 'rbViewTv'"), finder.<TextView>findRequiredView(source, R.id.evaluation_tv_sixth, "field 'rbViewTv'"));
    // Rating bars for the six rows; submit reads rbView[i].getRating() per evaluation type, so
    // this order fixes which rating slot each type lands in.
    target.rbView = ButterKnife.Finder.arrayOf(finder.<RatingBar>findRequiredView(source, R.id.evaluation_rb_first, "field 'rbView'"), finder.<RatingBar>findRequiredView(source, R.id.evaluation_rb_second, "field 'rbView'"), finder.<RatingBar>findRequiredView(source, R.id.evaluation_rb_third, "field 'rbView'"), finder.<RatingBar>findRequiredView(source, R.id.evaluation_rb_fourth, "field 'rbView'"), finder.<RatingBar>findRequiredView(source, R.id.evaluation_rb_fifth, "field 'rbView'"), finder.<RatingBar>findRequiredView(source, R.id.evaluation_rb_sixth, "field 'rbView'"));
  }

  /**
   * Drops every view reference this binder set, so the activity no longer holds the view tree; the
   * listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    // Base fields are cleared first, in the same order bind used.
    super.unbind(target);

    target.toolbarActionbar = null;
    target.evaluationDoctorAvatar = null;
    target.doctorTvName = null;
    target.doctorsTitle = null;
    target.doctorBelongHospital = null;
    target.doctorBelongDepartment = null;
    target.evaluationEtInput = null;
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
    target.evaluationNurseTimeTv = null;
    target.evaluationNurseTimeLl = null;
    target.evaluationTypeLl = null;
    target.noNameCheckBtn = null;
    target.subBtn = null;
    target.subRl = null;
    target.nurseRewardTopBtn = null;
    target.nurseRewardTopRl = null;
    target.nurseRewardBottomRightTv = null;
    target.midBtnLl = null;
    target.midBtnRv = null;
    // The arrays are set to null as a whole, so code running after unbind must not index rbViewLl,
    // rbViewTv or rbView.
    target.rbViewLl = null;
    target.rbViewTv = null;
    target.rbView = null;
  }
}
