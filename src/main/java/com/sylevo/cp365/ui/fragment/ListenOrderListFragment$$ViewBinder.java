/*
 * Binds the `recyclerview` view into the fragment's `recyclerview` field after the base fragment's
 * bindings, and sets it back to null on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ListenOrderListFragment$$ViewBinder<T extends ListenOrderListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // If the layout has no view with this id, `findRequiredView` reports the quoted field name.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerview = null;
  }
}
