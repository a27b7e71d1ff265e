/*
 * Binds the fragment's recycler view by id after the base fragment's own bindings, and on unbind
 * clears that field only after the base class has cleared its fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzPzTimeFragment$$ViewBinder<T extends TzPzTimeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tzpz_time_recyclerview, "field 'tzpzTimeRecyclerview'");
    target.tzpzTimeRecyclerview = finder.castView(view, R.id.tzpz_time_recyclerview, "field 'tzpzTimeRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tzpzTimeRecyclerview = null;
  }
}
