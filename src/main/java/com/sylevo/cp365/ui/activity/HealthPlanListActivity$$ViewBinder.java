/*
 * Puts the activity's RecyclerView into its field on bind and clears it on unbind, in each case
 * after the base activity's binder has handled its own views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HealthPlanListActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HealthPlanListActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when no view has this id, so the layout set in onCreate must contain
    // include_recyclerview.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.includeRecyclerview = null;
  }
}
