/*
 * Binds the doctor detail screen's views into the target activity's fields, after the parent
 * binder has set the inherited ones. It also routes taps on the choose-doctor button to
 * selectDoctor. Each view is looked up as required, then cast to its field's type. Unbind runs the
 * parent's unbind first, then clears the same fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so fields inherited from BaseActivity are set before this screen's
    // views.
    super.bind(finder, target, source);

    View view;
    // The description string names the field, so a layout that lacks this id fails with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.doctor_head_iv, "field 'mIvDoctorHead'");
    target.mIvDoctorHead = finder.castView(view, R.id.doctor_head_iv, "field 'mIvDoctorHead'");
    view = finder.findRequiredView(source, R.id.doctor_list_name_tv, "field 'mTvDoctorName'");
    target.mTvDoctorName = finder.castView(view, R.id.doctor_list_name_tv, "field 'mTvDoctorName'");
    view = finder.findRequiredView(source, R.id.doctor_list_hospital_tv, "field 'mTvDoctorHospital'");
    target.mTvDoctorHospital = finder.castView(view, R.id.doctor_list_hospital_tv, "field 'mTvDoctorHospital'");
    view = finder.findRequiredView(source, R.id.doctor_department_tv, "field 'mTvDoctorDepartment'");
    target.mTvDoctorDepartment = finder.castView(view, R.id.doctor_department_tv, "field 'mTvDoctorDepartment'");
    view = finder.findRequiredView(source, R.id.goodat_tv, "field 'mTvGoodat'");
    target.mTvGoodat = finder.castView(view, R.id.goodat_tv, "field 'mTvGoodat'");
    view = finder.findRequiredView(source, R.id.intro_tv, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.intro_tv, "field 'mTvIntro'");
    // These two fields are declared as plain View, so the found view is stored with no cast.
    view = finder.findRequiredView(source, R.id.goodat_view, "field 'viewGoodat'");
    target.viewGoodat = view;
    view = finder.findRequiredView(source, R.id.intro_view, "field 'viewIntro'");
    target.viewIntro = view;
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.select_doctor_btn, "field 'doctorBtn' and method 'selectDoctor'");
    target.doctorBtn = finder.castView(view, R.id.select_doctor_btn, "field 'doctorBtn'");
    // The debouncing listener drops a rapid second tap, so selectDoctor and its finish run once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDoctor();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the references stops the activity from holding its views after teardown; the click
    // listener stays on the button.
    target.mIvDoctorHead = null;
    target.mTvDoctorName = null;
    target.mTvDoctorHospital = null;
    target.mTvDoctorDepartment = null;
    target.mTvGoodat = null;
    target.mTvIntro = null;
    target.viewGoodat = null;
    target.viewIntro = null;
    target.doctorBtn = null;
  }
}
