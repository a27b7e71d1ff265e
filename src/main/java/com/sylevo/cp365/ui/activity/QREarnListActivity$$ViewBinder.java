/*
 * Finds the view with id include_recyclerview in the source after the base binder has run, stores
 * it in the activity's earnList, and clears that reference again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class QREarnListActivity$$ViewBinder<T extends QREarnListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so the activity's layout must provide one.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'earnList'");
    target.earnList = finder.castView(view, R.id.include_recyclerview, "field 'earnList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.earnList = null;
  }
}
