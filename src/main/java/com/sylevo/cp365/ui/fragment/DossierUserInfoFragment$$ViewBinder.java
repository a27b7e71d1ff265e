/*
 * Binds the ten views of the dossier user-info fragment by id into its fields and wires the
 * waist/hip row to open the picker through jumpToChooseWaistHip. The row itself is not kept in a
 * field, so unbind only clears the ten bound views. Every lookup is required, so a layout missing
 * any of these ids fails at bind time.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DossierUserInfoFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.DossierUserInfoFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base binder runs before this fragment's own views are bound.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.dossieruserinfo_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.dossieruserinfo_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.dossieruserinfo_sex, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.dossieruserinfo_sex, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.dossieruserinfo_birth, "field 'birthTv'");
    target.birthTv = finder.castView(view, R.id.dossieruserinfo_birth, "field 'birthTv'");
    // The waist/hip text view; its text is what the fragment's watcher parses as the ratio string.
    view = finder.findRequiredView(source, R.id.dossieruserinfo_waisthip_tv, "field 'wasithipTv'");
    target.wasithipTv = finder.castView(view, R.id.dossieruserinfo_waisthip_tv, "field 'wasithipTv'");
    view = finder.findRequiredView(source, R.id.dossieruserinfo_height, "field 'heightEt'");
    target.heightEt = finder.castView(view, R.id.dossieruserinfo_height, "field 'heightEt'");
    view = finder.findRequiredView(source, R.id.dossieruserinfo_weight, "field 'weightEt'");
    target.weightEt = finder.castView(view, R.id.dossieruserinfo_weight, "field 'weightEt'");
    // Container rows for BMI and waist-hip ratio are bound so the fragment can hide them when
    // there is no value.
    view = finder.findRequiredView(source, R.id.dossieruserinfo_bmi_ll, "field 'bmiLl'");
    target.bmiLl = finder.castView(view, R.id.dossieruserinfo_bmi_ll, "field 'bmiLl'");
    view = finder.findRequiredView(source, R.id.dossieruserinfo_bmi_tv, "field 'bmiTv'");
    target.bmiTv = finder.castView(view, R.id.dossieruserinfo_bmi_tv, "field 'bmiTv'");
    view = finder.findRequiredView(source, R.id.dossieruserinfo_waisthipscale_ll, "field 'whScaleLl'");
    target.whScaleLl = finder.castView(view, R.id.dossieruserinfo_waisthipscale_ll, "field 'whScaleLl'");
    view = finder.findRequiredView(source, R.id.dossieruserinfo_waisthipscale_tv, "field 'whScaleTv'");
    target.whScaleTv = finder.castView(view, R.id.dossieruserinfo_waisthipscale_tv, "field 'whScaleTv'");
    // Only a click target: the row opens the waist/hip picker, and its view reference is dropped
    // after wiring.
    view = finder.findRequiredView(source, R.id.dossieruserinfo_waisthip_ll, "method 'jumpToChooseWaistHip'");
    // Debouncing keeps a quick double tap from opening the picker twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToChooseWaistHip();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.nameTv = null;
    target.sexTv = null;
    target.birthTv = null;
    target.wasithipTv = null;
    target.heightEt = null;
    target.weightEt = null;
    target.bmiLl = null;
    target.bmiTv = null;
    target.whScaleLl = null;
    target.whScaleTv = null;
  }
}
