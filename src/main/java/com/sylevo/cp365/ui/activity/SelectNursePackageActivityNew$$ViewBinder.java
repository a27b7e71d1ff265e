/*
 * Connects the nurse package screen to its layout. After the base screen's own views are bound, it
 * looks up the package list by id and stores it in the screen, then sends taps on the service-dial
 * view to clickServicedail through a listener that drops rapid repeat taps. unbind releases the
 * stored list but leaves the click listener on its view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SelectNursePackageActivityNew$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SelectNursePackageActivityNew> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails with the quoted field name when the layout has no such id, so the
    // layout must define nurse_package_list.
    target.nursePackageList = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.nurse_package_list, "field 'nursePackageList'"), R.id.nurse_package_list, "field 'nursePackageList'");
    View view = finder.findRequiredView(source, R.id.service_dail_iv, "method 'clickServicedail'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickServicedail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.nursePackageList = null;
  }
}
