/*
 * Connects the five tracking entries in the fragment's layout to the fragment's navigation
 * methods, after the base class has done its own binding. Each click goes through a debouncing
 * listener that forwards to the matching jumpTo method on the target.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class DossierJianCeFragment$$ViewBinder<T extends DossierJianCeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so inherited views and listeners are in place before this class
    // adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted method if the layout lacks this id,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.dossierjiance_diabetes, "method 'jumpToDiabetes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToDiabetes();
      }
    });
    view = finder.findRequiredView(source, R.id.dossierjiance_hypertension, "method 'jumpToHypertension'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToHypertension();
      }
    });
    view = finder.findRequiredView(source, R.id.dossierjiance_brainvessels, "method 'jumpToBrainvessels'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToBrainvessels();
      }
    });
    view = finder.findRequiredView(source, R.id.dossierjiance_heartdisease, "method 'jumpToHeartdisease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToHeartdisease();
      }
    });
    view = finder.findRequiredView(source, R.id.dossierjiance_heartrate, "method 'jumpToHeartRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToHeartRate();
      }
    });
  }

  /**
   * No fields are bound here, so unbinding only delegates to the base class.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
