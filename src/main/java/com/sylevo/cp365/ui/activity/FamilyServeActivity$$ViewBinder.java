/*
 * Wires the two service rows of FamilyServeActivity to its onClick after the base binder has run.
 * Each row is looked up as required, so a layout lacking either id fails at bind time rather than
 * on the first tap.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class FamilyServeActivity$$ViewBinder<T extends FamilyServeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_daojia_service, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daojia_peizhen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only listeners were bound here, so no fields need clearing beyond what the base class does.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
