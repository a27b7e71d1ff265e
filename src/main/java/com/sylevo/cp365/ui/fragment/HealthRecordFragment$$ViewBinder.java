/*
 * Connects HealthRecordFragment's layout to its fields and click handlers. bind looks up each
 * required view in the given source and casts it into the matching field. It then attaches a
 * debouncing click listener to each row, which calls the fragment's goTo method for that row. The
 * parent binder runs first in both bind and unbind, so base-class views are set up before these
 * and cleared before these. unbind clears only the nine view fields; the listeners stay attached
 * to their views.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HealthRecordFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.HealthRecordFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent binder first puts BaseFragment's own bindings in place before any field
    // of this fragment is set.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws, naming the field from the description string, when the id is
    // missing from the source. So every id here must exist in the layout the fragment inflates,
    // and castView fails in the same way if the view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.patient_relation_tv, "field 'tvPatientRelation'");
    target.tvPatientRelation = finder.castView(view, R.id.patient_relation_tv, "field 'tvPatientRelation'");
    view = finder.findRequiredView(source, R.id.nation_et, "field 'etNation'");
    target.etNation = finder.castView(view, R.id.nation_et, "field 'etNation'");
    view = finder.findRequiredView(source, R.id.blood_type_tv, "field 'tvBloodType'");
    target.tvBloodType = finder.castView(view, R.id.blood_type_tv, "field 'tvBloodType'");
    view = finder.findRequiredView(source, R.id.rh_tv, "field 'tvRh'");
    target.tvRh = finder.castView(view, R.id.rh_tv, "field 'tvRh'");
    view = finder.findRequiredView(source, R.id.education_tv, "field 'tvEducation'");
    target.tvEducation = finder.castView(view, R.id.education_tv, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.profession_tv, "field 'tvProfession'");
    target.tvProfession = finder.castView(view, R.id.profession_tv, "field 'tvProfession'");
    view = finder.findRequiredView(source, R.id.properties_tv, "field 'tvProperties'");
    target.tvProperties = finder.castView(view, R.id.properties_tv, "field 'tvProperties'");
    view = finder.findRequiredView(source, R.id.smoking_status_tv, "field 'tvSmokingStatus'");
    target.tvSmokingStatus = finder.castView(view, R.id.smoking_status_tv, "field 'tvSmokingStatus'");
    view = finder.findRequiredView(source, R.id.drinking_tv, "field 'tvDrinking'");
    target.tvDrinking = finder.castView(view, R.id.drinking_tv, "field 'tvDrinking'");
    // From here on the views are only click targets and are not kept in fields; the one local
    // variable is reused for each lookup.
    view = finder.findRequiredView(source, R.id.blood_type_ll, "method 'goToBloodType'");
    // The debouncing listener drops a click on any debounced view that arrives before clicks are
    // re-enabled on the main thread. A quick double tap therefore starts one picker rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToBloodType();
      }
    });
    view = finder.findRequiredView(source, R.id.rh_ll, "method 'goToRH'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToRH();
      }
    });
    view = finder.findRequiredView(source, R.id.education_ll, "method 'goToEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToEducation();
      }
    });
    view = finder.findRequiredView(source, R.id.profession_ll, "method 'goToProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToProfession();
      }
    });
    view = finder.findRequiredView(source, R.id.properties_ll, "method 'goToProperties'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToProperties();
      }
    });
    // The allergy, family history and medical history rows get only a click handler here, with no
    // text field bound for them.
    view = finder.findRequiredView(source, R.id.allergy_ll, "method 'goToAllergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToAllergy();
      }
    });
    view = finder.findRequiredView(source, R.id.family_history_ll, "method 'goToFamilyHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToFamilyHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.medical_history_ll, "method 'goToMedicalHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToMedicalHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.smoking_status_ll, "method 'goToSmokingStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToSmokingStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.drinking_ll, "method 'goToDrinking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToDrinking();
      }
    });
  }

  /**
   * Only the nine view references are cleared, so the fragment stops holding views from a
   * destroyed layout; the listeners set in bind are not removed and still refer to the target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvPatientRelation = null;
    target.etNation = null;
    target.tvBloodType = null;
    target.tvRh = null;
    target.tvEducation = null;
    target.tvProfession = null;
    target.tvProperties = null;
    target.tvSmokingStatus = null;
    target.tvDrinking = null;
  }
}
