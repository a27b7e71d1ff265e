/*
 * Binds the activity's city-selector row so that a debounced click calls chooseCity, after the
 * parent binder has done its own binding; unbinding only defers to the parent.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchHospitalSortActivity$$ViewBinder<T extends SearchHospitalSortActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks this row, and its message names chooseCity.
    view = (View) finder.findRequiredView(source, R.id.searchhos_city_ll, "method 'chooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCity();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
