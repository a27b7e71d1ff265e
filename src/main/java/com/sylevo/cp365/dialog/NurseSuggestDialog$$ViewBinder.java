/*
 * Binds three views of a NurseSuggestDialog's layout to its fields by id, and clears them again on
 * unbind.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseSuggestDialog$$ViewBinder<T extends NurseSuggestDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing; castView then
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btnreviewcancel, "field 'btnreviewcancel'");
    target.btnreviewcancel = finder.castView(view, R.id.btnreviewcancel, "field 'btnreviewcancel'");
    view = finder.findRequiredView(source, R.id.btnreviewfail, "field 'btnreviewfail'");
    target.btnreviewfail = finder.castView(view, R.id.btnreviewfail, "field 'btnreviewfail'");
  }

  @Override public void unbind(T target) {
    // unbind only nulls the fields; the views themselves are left untouched.
    target.mWebView = null;
    target.btnreviewcancel = null;
    target.btnreviewfail = null;
  }
}
