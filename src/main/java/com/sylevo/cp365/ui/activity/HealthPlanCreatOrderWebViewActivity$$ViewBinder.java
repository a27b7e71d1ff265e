/*
 * Connects HealthPlanCreatOrderWebViewActivity to its layout. After the base binder runs, it
 * stores the web view and next button in the activity's fields and sends clicks on the next button
 * and the share image to the activity's onClick. unbind clears both fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HealthPlanCreatOrderWebViewActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HealthPlanCreatOrderWebViewActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the parent's bindings exist before this class adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_introdution, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_introdution, "field 'webView'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The share image gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.web_top_share_img, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
    target.nextBtn = null;
  }
}
