/*
 * Binds the hospital-bed appointment screen's views and click handlers onto an
 * AppointmentHospitalBedActivity after the parent binder has handled the inherited ones. bind
 * looks up each view id in the source layout, casts it into the matching activity field, and wires
 * five tappable views to activity methods through debouncing listeners. unbind reverses only the
 * field assignments. bind must run before any of these fields are read, and unbind afterwards
 * clears them again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter lets subclasses of the activity reuse this binder, and extending the base
 * activity's binder lets the super calls handle inherited fields.
 */
public class AppointmentHospitalBedActivity$$ViewBinder<T extends AppointmentHospitalBedActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base activity's fields are set before this screen's;
    // dropping the call would leave them null.
    super.bind(finder, target, source);

    // Reused for views that get both a field and a listener, so one lookup serves the cast and
    // setOnClickListener.
    View view;
    // findRequiredView throws if the id is absent from the source, naming the quoted field in its
    // message; castView then casts to the field's declared type and fails on a mismatch.
    target.patientTvWho = finder.castView(finder.findRequiredView(source, R.id.patient_tv_who, "field 'patientTvWho'"), R.id.patient_tv_who, "field 'patientTvWho'");
    target.patientTvGender = finder.castView(finder.findRequiredView(source, R.id.patient_tv_gender, "field 'patientTvGender'"), R.id.patient_tv_gender, "field 'patientTvGender'");
    target.patientTvAge = finder.castView(finder.findRequiredView(source, R.id.patient_tv_age, "field 'patientTvAge'"), R.id.patient_tv_age, "field 'patientTvAge'");
    target.personalEtName = finder.castView(finder.findRequiredView(source, R.id.personal_et_name, "field 'personalEtName'"), R.id.personal_et_name, "field 'personalEtName'");
    target.personalEtPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.personal_et_phone_number, "field 'personalEtPhoneNumber'"), R.id.personal_et_phone_number, "field 'personalEtPhoneNumber'");
    target.personalEtIDNumber = finder.castView(finder.findRequiredView(source, R.id.personal_et_ID_number, "field 'personalEtIDNumber'"), R.id.personal_et_ID_number, "field 'personalEtIDNumber'");
    target.sv_root = finder.castView(finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'"), R.id.sv_root, "field 'sv_root'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    // The description names both the field and the method, since this one lookup feeds both.
    view = finder.findRequiredView(source, R.id.hospital_search_rl, "field 'hospitalSearchRl' and method 'jumpToHospital'");
    target.hospitalSearchRl = finder.castView(view, R.id.hospital_search_rl, "field 'hospitalSearchRl'");
    // The debouncing wrapper drops a second tap arriving before the first has been handled, so
    // jumpToHospital is not run twice from a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpToHospital();
        }
      });
    target.nameTvHead = finder.castView(finder.findRequiredView(source, R.id.name_tv_head, "field 'nameTvHead'"), R.id.name_tv_head, "field 'nameTvHead'");
    target.phoneTvHead = finder.castView(finder.findRequiredView(source, R.id.phone_tv_head, "field 'phoneTvHead'"), R.id.phone_tv_head, "field 'phoneTvHead'");
    target.idcardTvHead = finder.castView(finder.findRequiredView(source, R.id.idcard_tv_head, "field 'idcardTvHead'"), R.id.idcard_tv_head, "field 'idcardTvHead'");
    // HospitalTvSet is filled from the hospital_tv_name id, so its field name and its id do not
    // match.
    target.HospitalTvSet = finder.castView(finder.findRequiredView(source, R.id.hospital_tv_name, "field 'HospitalTvSet'"), R.id.hospital_tv_name, "field 'HospitalTvSet'");
    target.departmentTvSet = finder.castView(finder.findRequiredView(source, R.id.department_tv_select_set, "field 'departmentTvSet'"), R.id.department_tv_select_set, "field 'departmentTvSet'");
    target.scopeLl = finder.castView(finder.findRequiredView(source, R.id.scope_ll, "field 'scopeLl'"), R.id.scope_ll, "field 'scopeLl'");
    target.scopeTv = finder.castView(finder.findRequiredView(source, R.id.scope_tv, "field 'scopeTv'"), R.id.scope_tv, "field 'scopeTv'");
    // This view and the next three get listeners only; no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.servicetime, "method 'clickServiceTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickServiceTime();
        }
      });
    view = finder.findRequiredView(source, R.id.patient_info_rl, "method 'jumpToPatient'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpToPatient();
        }
      });
    view = finder.findRequiredView(source, R.id.department_rl_select, "method 'jumpChooseTechOff'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpChooseTechOff();
        }
      });
    view = finder.findRequiredView(source, R.id.next_btn, "method 'onSubmitAppoiment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSubmitAppoiment();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Parent fields are cleared first, then this class's; only fields are nulled, and the
    // listeners set in bind stay on their views.
    super.unbind(target);

    // Each of the sixteen fields assigned in bind is nulled here, dropping the activity's
    // references to the bound views.
    target.patientTvWho = null;
    target.patientTvGender = null;
    target.patientTvAge = null;
    target.personalEtName = null;
    target.personalEtPhoneNumber = null;
    target.personalEtIDNumber = null;
    target.sv_root = null;
    target.time = null;
    target.hospitalSearchRl = null;
    target.nameTvHead = null;
    target.phoneTvHead = null;
    target.idcardTvHead = null;
    target.HospitalTvSet = null;
    target.departmentTvSet = null;
    target.scopeLl = null;
    target.scopeTv = null;
  }
}
