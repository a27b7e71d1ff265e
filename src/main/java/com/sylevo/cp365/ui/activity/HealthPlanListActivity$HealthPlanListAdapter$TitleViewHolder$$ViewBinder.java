/*
 * Finds the title TextView in a title row and stores it in TitleViewHolder's field when that
 * holder's constructor calls ButterKnife.bind; unbind clears it. The row layout must contain
 * tv_health_plan_title.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HealthPlanListActivity$HealthPlanListAdapter$TitleViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HealthPlanListActivity.HealthPlanListAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_health_plan_title, "field 'tvHealthPlanTitle'");
    target.tvHealthPlanTitle = finder.castView(view, R.id.tv_health_plan_title, "field 'tvHealthPlanTitle'");
  }

  @Override public void unbind(T target) {
    target.tvHealthPlanTitle = null;
  }
}
