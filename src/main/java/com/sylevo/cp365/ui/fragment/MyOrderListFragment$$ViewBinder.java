/*
 * Binds the order list fragment's views once the base binder has bound the inherited ones: it
 * finds the required recycler view and the empty-state layout by id, casts them onto the
 * fragment's fields, and wires a debounced click on the go-to-order view to goToOrder. unbind runs
 * the base unbind and then nulls both fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyOrderListFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.MyOrderListFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    view = finder.findRequiredView(source, R.id.attention_no_message_ll, "field 'll_no_order'");
    target.ll_no_order = finder.castView(view, R.id.attention_no_message_ll, "field 'll_no_order'");
    // This view is only found so it can get its listener and is never stored, so unbind has no
    // field to clear for it.
    view = finder.findRequiredView(source, R.id.go_to_order_tv, "method 'goToOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.goToOrder();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.includeRecyclerview = null;
    target.ll_no_order = null;
  }
}
