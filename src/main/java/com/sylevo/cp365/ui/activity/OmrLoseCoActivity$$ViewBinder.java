/*
 * Binds OmrLoseCoActivity. After the base binder runs, taps on the button with id omr_lose_btn
 * call closeOmrLoseActivity through a debouncing listener. No view fields are stored, so unbind
 * only runs the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class OmrLoseCoActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.OmrLoseCoActivity>
         extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.omr_lose_btn, "method 'closeOmrLoseActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.closeOmrLoseActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
