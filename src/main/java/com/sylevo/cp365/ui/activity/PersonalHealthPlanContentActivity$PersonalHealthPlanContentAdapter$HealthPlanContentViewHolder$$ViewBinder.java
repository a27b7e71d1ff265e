/*
 * Fills the list row holder's service-name and remaining-count text views from the row view. It
 * has no parent binder, so bind and unbind touch only these two fields. ButterKnife finds this
 * class by the holder's class name when the holder's constructor calls ButterKnife.bind(this,
 * itemView).
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PersonalHealthPlanContentActivity$PersonalHealthPlanContentAdapter$HealthPlanContentViewHolder$$ViewBinder<T extends PersonalHealthPlanContentActivity.PersonalHealthPlanContentAdapter.HealthPlanContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tvServiceName'");
    target.tvServiceName = finder.castView(view, R.id.tv_service_name, "field 'tvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_service_times, "field 'tvServiceTimes'");
    target.tvServiceTimes = finder.castView(view, R.id.tv_service_times, "field 'tvServiceTimes'");
  }

  @Override public void unbind(T target) {
    target.tvServiceName = null;
    target.tvServiceTimes = null;
  }
}
