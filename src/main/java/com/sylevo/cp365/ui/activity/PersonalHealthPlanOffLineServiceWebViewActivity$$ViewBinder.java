/*
 * Binds the offline service screen's views after the base binding: two service text fields, a
 * third text view, the contact phone text and the web view. The contact phone view is both stored
 * and made clickable, with a debouncing listener forwarding taps to the target's no-argument
 * onClick. unbind clears all five fields after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PersonalHealthPlanOffLineServiceWebViewActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.PersonalHealthPlanOffLineServiceWebViewActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_service_content, "field 'tvServiceContent'");
    target.tvServiceContent = finder.castView(view, R.id.tv_service_content, "field 'tvServiceContent'");
    view = finder.findRequiredView(source, R.id.tv_service_mode, "field 'tvServiceMode'");
    target.tvServiceMode = finder.castView(view, R.id.tv_service_mode, "field 'tvServiceMode'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // One lookup serves both the field and the click handler, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone' and method 'onClick'");
    target.tvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
    // The layout id and the field name differ: the view is found under wv_introdution but stored
    // as webView.
    view = finder.findRequiredView(source, R.id.wv_introdution, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_introdution, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvServiceContent = null;
    target.tvServiceMode = null;
    target.textView = null;
    target.tvContactPhone = null;
    target.webView = null;
  }
}
