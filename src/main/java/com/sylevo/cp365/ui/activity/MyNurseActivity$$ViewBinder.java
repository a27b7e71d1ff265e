/*
 * Binds MyNurseActivity's empty-state layout and list to the views with the matching ids, on top
 * of the base activity's bindings, and clears both fields on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyNurseActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MyNurseActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields it fills on the same target are set before these
    // two.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so a
    // renamed id shows up on binding.
    view = finder.findRequiredView(source, R.id.my_nurse_no_message_ll, "field 'll_my_nurse_no_message'");
    target.ll_my_nurse_no_message = finder.castView(view, R.id.my_nurse_no_message_ll, "field 'll_my_nurse_no_message'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_my_nurse_no_message = null;
    target.includeRecyclerview = null;
  }
}
