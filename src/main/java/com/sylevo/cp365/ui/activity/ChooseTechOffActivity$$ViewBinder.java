/*
 * Wires the activity's recycler view into its mRecyclerView field after the superclass binder has
 * bound its own views, failing if no view with that id exists, and on unbind clears the field
 * after the superclass has unbound.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChooseTechOffActivity$$ViewBinder<T extends ChooseTechOffActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
  }
}
