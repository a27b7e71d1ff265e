/*
 * Binds CommunityPaymentResultActivity's grid to its recycleview field and routes taps on the
 * jump-to-detail view, through a debouncing listener, to onViewClicked. unbind clears only the
 * grid field, because the clicked view is never stored.
 */
package com.sylevo.cp365.ui.activity.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class CommunityPaymentResultActivity$$ViewBinder<T extends CommunityPaymentResultActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings are applied first, so the parent's fields exist before these.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.jump_to_detail_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.recycleview = null;
  }
}
