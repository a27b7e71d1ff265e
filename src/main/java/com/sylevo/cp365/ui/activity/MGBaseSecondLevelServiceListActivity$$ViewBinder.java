/*
 * Generated ButterKnife binder: after the base binder runs, it looks up the required RecyclerView
 * with id include_recyclerview and assigns it to the activity's mRecyclerview, and unbind clears
 * that reference again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGBaseSecondLevelServiceListActivity$$ViewBinder<T extends MGBaseSecondLevelServiceListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerview = null;
  }
}
