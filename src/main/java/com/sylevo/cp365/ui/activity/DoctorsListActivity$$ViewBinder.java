/*
 * Binds the list screen's RecyclerView into the target's mRecyclerView, after the parent binder's
 * fields. On unbind it clears that field after the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DoctorsListActivity$$ViewBinder<T extends DoctorsListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.doctor_list_rv_selectDoctor, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.doctor_list_rv_selectDoctor, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing it stops the activity from holding the list view after teardown.
    target.mRecyclerView = null;
  }
}
