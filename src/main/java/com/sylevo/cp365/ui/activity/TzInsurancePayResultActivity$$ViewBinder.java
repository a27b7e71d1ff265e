/*
 * Attaches a debounced click listener from the result screen's button to the activity's
 * jumpToOrderDetail; no fields are bound.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzInsurancePayResultActivity$$ViewBinder<T extends TzInsurancePayResultActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tzinsurance_payresult_btn, "method 'jumpToOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpToOrderDetail();
      }
    });
  }

  /**
   * No view fields are held here, so only the base class's bindings are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
