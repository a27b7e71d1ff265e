/*
 * Binds the registration-info screen's views to fields of TzRegistrationWriteInfoActivity through
 * ButterKnife's Finder, after BaseActivity$$ViewBinder has bound the base fields. bind looks up
 * each view by its R.id and casts it to the field's type. It also wires four views (the doctor
 * row, the disease row, the patient row and the next button) to the single target.onClick. unbind
 * clears the same fields, so the activity keeps no view references once it is unbound.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type bound T is the activity or a subclass, so every field written here must be visible to a
 * class in the same package. Renaming or removing a field in the activity means changing the
 * matching lines in bind and unbind.
 */
public class TzRegistrationWriteInfoActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TzRegistrationWriteInfoActivity>
    extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * target and finder are final because the anonymous click listeners capture them. The source is
   * the activity or view the Finder searches.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are filled before this
    // class's fields. unbind below keeps the same superclass-first order.
    super.bind(finder, target, source);

    // A single local is reused for every view that needs both a field and a listener. Views that
    // only fill a field go straight into castView.
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and castView throws
    // if the view's class does not fit the field. The quoted text only names the field in that
    // error message.
    target.toolbarActionbar = finder.castView(finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'"), R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.tzregistrationHospitalImg = finder.castView(finder.findRequiredView(source, R.id.tzregistration_hospital_img, "field 'tzregistrationHospitalImg'"), R.id.tzregistration_hospital_img, "field 'tzregistrationHospitalImg'");
    target.tzregistrationHospitalNameTv = finder.castView(finder.findRequiredView(source, R.id.tzregistration_hospital_name_tv, "field 'tzregistrationHospitalNameTv'"), R.id.tzregistration_hospital_name_tv, "field 'tzregistrationHospitalNameTv'");
    target.tzregistrationDepartmentNameTv = finder.castView(finder.findRequiredView(source, R.id.tzregistration_department_name_tv, "field 'tzregistrationDepartmentNameTv'"), R.id.tzregistration_department_name_tv, "field 'tzregistrationDepartmentNameTv'");
    target.tzregistrationProfessionNormalRbtn = finder.castView(finder.findRequiredView(source, R.id.tzregistration_profession_normal_rbtn, "field 'tzregistrationProfessionNormalRbtn'"), R.id.tzregistration_profession_normal_rbtn, "field 'tzregistrationProfessionNormalRbtn'");
    target.tzregistrationProfessionExpertRbtn = finder.castView(finder.findRequiredView(source, R.id.tzregistration_profession_expert_rbtn, "field 'tzregistrationProfessionExpertRbtn'"), R.id.tzregistration_profession_expert_rbtn, "field 'tzregistrationProfessionExpertRbtn'");
    target.tzregistrationProfessionSpecialdoctorRbtn = finder.castView(finder.findRequiredView(source, R.id.tzregistration_profession_specialdoctor_rbtn, "field 'tzregistrationProfessionSpecialdoctorRbtn'"), R.id.tzregistration_profession_specialdoctor_rbtn, "field 'tzregistrationProfessionSpecialdoctorRbtn'");
    target.tzregistrationProfessionGroup = finder.castView(finder.findRequiredView(source, R.id.tzregistration_profession_group, "field 'tzregistrationProfessionGroup'"), R.id.tzregistration_profession_group, "field 'tzregistrationProfessionGroup'");
    target.tzregistrationProfessionLl = finder.castView(finder.findRequiredView(source, R.id.tzregistration_profession_ll, "field 'tzregistrationProfessionLl'"), R.id.tzregistration_profession_ll, "field 'tzregistrationProfessionLl'");
    target.tzregistrationTimeViewpager = finder.castView(finder.findRequiredView(source, R.id.tzregistration_time_viewpager, "field 'tzregistrationTimeViewpager'"), R.id.tzregistration_time_viewpager, "field 'tzregistrationTimeViewpager'");
    target.tzregistrationTimeDotOneImg = finder.castView(finder.findRequiredView(source, R.id.tzregistration_time_dot_one_img, "field 'tzregistrationTimeDotOneImg'"), R.id.tzregistration_time_dot_one_img, "field 'tzregistrationTimeDotOneImg'");
    target.tzregistrationTimeDotTwoImg = finder.castView(finder.findRequiredView(source, R.id.tzregistration_time_dot_two_img, "field 'tzregistrationTimeDotTwoImg'"), R.id.tzregistration_time_dot_two_img, "field 'tzregistrationTimeDotTwoImg'");
    target.tzregistrationTimeDotThreeImg = finder.castView(finder.findRequiredView(source, R.id.tzregistration_time_dot_three_img, "field 'tzregistrationTimeDotThreeImg'"), R.id.tzregistration_time_dot_three_img, "field 'tzregistrationTimeDotThreeImg'");
    target.tzregistrationTimeDotLl = finder.castView(finder.findRequiredView(source, R.id.tzregistration_time_dot_ll, "field 'tzregistrationTimeDotLl'"), R.id.tzregistration_time_dot_ll, "field 'tzregistrationTimeDotLl'");
    target.tzregistrationCb = finder.castView(finder.findRequiredView(source, R.id.tzregistration_cb, "field 'tzregistrationCb'"), R.id.tzregistration_cb, "field 'tzregistrationCb'");
    target.doctorTvHead = finder.castView(finder.findRequiredView(source, R.id.doctor_tv_head, "field 'doctorTvHead'"), R.id.doctor_tv_head, "field 'doctorTvHead'");
    target.doctorNameTv = finder.castView(finder.findRequiredView(source, R.id.doctor_name_tv, "field 'doctorNameTv'"), R.id.doctor_name_tv, "field 'doctorNameTv'");
    target.doctorNameImg = finder.castView(finder.findRequiredView(source, R.id.doctor_name_img, "field 'doctorNameImg'"), R.id.doctor_name_img, "field 'doctorNameImg'");
    // The description mentions both the field and the onClick method because this one lookup
    // serves both bindings. If the view is missing, the error names each of them.
    view = finder.findRequiredView(source, R.id.doctor_rl_name, "field 'doctorRlName' and method 'onClick'");
    target.doctorRlName = finder.castView(view, R.id.doctor_rl_name, "field 'doctorRlName'");
    // DebouncingOnClickListener drops a click that comes before the previous click's re-enable has
    // run. A fast double tap therefore reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All four click bindings call this same method. onClick must tell the doctor, disease,
        // patient and next views apart by v's id.
        target.onClick(v);
      }
    });
    target.diseaseNameTv = finder.castView(finder.findRequiredView(source, R.id.disease_name_tv, "field 'diseaseNameTv'"), R.id.disease_name_tv, "field 'diseaseNameTv'");
    target.diseaseNameIv = finder.castView(finder.findRequiredView(source, R.id.disease_name_iv, "field 'diseaseNameIv'"), R.id.disease_name_iv, "field 'diseaseNameIv'");
    // Same pattern as the doctor row: one lookup, cast into diseaseRlName, then a debounced click
    // forwarded to onClick.
    view = finder.findRequiredView(source, R.id.disease_rl_name, "field 'diseaseRlName' and method 'onClick'");
    target.diseaseRlName = finder.castView(view, R.id.disease_rl_name, "field 'diseaseRlName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.patientTvWho = finder.castView(finder.findRequiredView(source, R.id.patient_tv_who, "field 'patientTvWho'"), R.id.patient_tv_who, "field 'patientTvWho'");
    // The patient info row is bound like the doctor and disease rows and shares their onClick.
    view = finder.findRequiredView(source, R.id.patient_info_rl, "field 'patientInfoRl' and method 'onClick'");
    target.patientInfoRl = finder.castView(view, R.id.patient_info_rl, "field 'patientInfoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textEt = finder.castView(finder.findRequiredView(source, R.id.text_et, "field 'textEt'"), R.id.text_et, "field 'textEt'");
    target.etInfoIv = finder.castView(finder.findRequiredView(source, R.id.et_info_iv, "field 'etInfoIv'"), R.id.et_info_iv, "field 'etInfoIv'");
    target.textRl = finder.castView(finder.findRequiredView(source, R.id.text_rl, "field 'textRl'"), R.id.text_rl, "field 'textRl'");
    target.svRoot = finder.castView(finder.findRequiredView(source, R.id.sv_root, "field 'svRoot'"), R.id.sv_root, "field 'svRoot'");
    // The next button is the fourth and last view routed to onClick.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
    // The field name begins with "get" although it is a field. The name is used exactly as it
    // appears in the activity.
    target.getTzregistrationHospitalTipTv = finder.castView(finder.findRequiredView(source, R.id.tzregistration_hospital_tip_tv, "field 'getTzregistrationHospitalTipTv'"), R.id.tzregistration_hospital_tip_tv, "field 'getTzregistrationHospitalTipTv'");
  }

  /**
   * unbind sets every field that bind filled back to null, in the same order. Click listeners stay
   * on the views, but the views are no longer reachable through the activity's fields.
   */
  @Override public void unbind(T target) {
    // The superclass clears its own fields first, the same order bind used.
    super.unbind(target);

    target.toolbarActionbar = null;
    target.tzregistrationHospitalImg = null;
    target.tzregistrationHospitalNameTv = null;
    target.tzregistrationDepartmentNameTv = null;
    target.tzregistrationProfessionNormalRbtn = null;
    target.tzregistrationProfessionExpertRbtn = null;
    target.tzregistrationProfessionSpecialdoctorRbtn = null;
    target.tzregistrationProfessionGroup = null;
    target.tzregistrationProfessionLl = null;
    target.tzregistrationTimeViewpager = null;
    target.tzregistrationTimeDotOneImg = null;
    target.tzregistrationTimeDotTwoImg = null;
    target.tzregistrationTimeDotThreeImg = null;
    target.tzregistrationTimeDotLl = null;
    target.tzregistrationCb = null;
    target.doctorTvHead = null;
    target.doctorNameTv = null;
    target.doctorNameImg = null;
    target.doctorRlName = null;
    target.diseaseNameTv = null;
    target.diseaseNameIv = null;
    target.diseaseRlName = null;
    target.patientTvWho = null;
    target.patientInfoRl = null;
    target.textEt = null;
    target.etInfoIv = null;
    target.textRl = null;
    target.svRoot = null;
    target.nextBtn = null;
    target.bottomLl = null;
    target.getTzregistrationHospitalTipTv = null;
  }
}
