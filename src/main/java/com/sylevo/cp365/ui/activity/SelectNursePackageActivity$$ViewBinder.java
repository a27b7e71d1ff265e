/*
 * Wires the package-picker screen's views to their fields and its close icon to goColose, and
 * clears those fields again on unbind. findRequiredView fails during bind if an id is missing from
 * the inflated layout, so the compact and full layouts must both contain all three ids.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SelectNursePackageActivity$$ViewBinder<T extends SelectNursePackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nurse_package_colse, "field 'nurse_package_colse' and method 'goColose'");
    target.nurse_package_colse = finder.castView(view, R.id.nurse_package_colse, "field 'nurse_package_colse'");
    // The debouncing listener ignores rapid repeated taps, so a double tap on close does not call
    // goColose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.goColose();
      }
    });
    target.nursePackageList = finder.castView(finder.findRequiredView(source, R.id.nurse_package_list, "field 'nursePackageList'"), R.id.nurse_package_list, "field 'nursePackageList'");
    target.nursePackageLl = finder.castView(finder.findRequiredView(source, R.id.nurse_package_ll, "field 'nursePackageLl'"), R.id.nurse_package_ll, "field 'nursePackageLl'");
  }

  @Override
  public void unbind(T target) {
    // Reached from onDestroy through ButterKnife.unbind; after this the fields are null, so any
    // later access to them fails.
    target.nurse_package_colse = null;
    target.nursePackageList = null;
    target.nursePackageLl = null;
  }
}
