/*
 * Binds the `include_recyclerview` view into the fragment's `mRecyclerView` after the base
 * fragment's own bindings, and clears that reference again on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IntelligentGuideHospitalFragment$$ViewBinder<T extends IntelligentGuideHospitalFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // `findRequiredView` reports the quoted field name when the layout has no view with this id,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the reference lets the fragment stop holding on to a view hierarchy that is being
    // torn down.
    target.mRecyclerView = null;
  }
}
