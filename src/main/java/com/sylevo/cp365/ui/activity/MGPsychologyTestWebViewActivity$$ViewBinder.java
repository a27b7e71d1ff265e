/*
 * Binds the psychology-test activity's views by id after the base binder has bound its own, and
 * clears the same fields in unbind. Required views make binding fail if the layout lacks them. The
 * share view gets a click listener that calls onShare.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGPsychologyTestWebViewActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MGPsychologyTestWebViewActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {

  /**
   * The superclass binds its fields first, so the base activity's views are set before this
   * subclass assigns its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShare'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // DebouncingOnClickListener ignores clicks that follow closely on one already handled, so a
    // quick double tap opens only one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_actionbar_title_tv, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_actionbar_title_tv, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mActionBarToolbar'");
    target.mActionBarToolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'mActionBarToolbar'");
    // The error layout and refresh label are looked up as optional, so a layout without them still
    // binds and these fields may stay null.
    view = finder.findOptionalView(source, R.id.include_ll_network_error_webview, null);
    target.ll_network_error = finder.castView(view, R.id.include_ll_network_error_webview, "field 'll_network_error'");
    view = finder.findOptionalView(source, R.id.network_error_refresh, null);
    target.tvRefresh = finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
  }

  @Override public void unbind(T target) {
    // Mirrors bind: super clears the base fields, then this binder nulls its own so the activity's
    // views are no longer held.
    super.unbind(target);

    target.webView = null;
    target.share = null;
    target.mToolbarTitle = null;
    target.mActionBarToolbar = null;
    target.ll_network_error = null;
    target.tvRefresh = null;
  }
}
