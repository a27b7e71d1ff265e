/*
 * Binds the activity's two view fields after the base activity binder has bound its own, then
 * clears them on unbind after the base unbind has run. Each view is looked up by id as a required
 * view and cast to the field's type. The quoted field name goes into the message raised when the
 * id is absent.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PersonalHealthPlanContentActivity$$ViewBinder<T extends PersonalHealthPlanContentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvServiceTime = null;
    target.includeRecyclerview = null;
  }
}
