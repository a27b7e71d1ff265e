/*
 * Fills the activity's required RecyclerView field from its resource id after the base class binds
 * its own views, and clears that field on unbind, again after the base class.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeSearchAllServiceNurseActivity$$ViewBinder<T extends HomeSearchAllServiceNurseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // A missing id makes the lookup fail with the quoted field text instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.includeRecyclerview = null;
  }
}
