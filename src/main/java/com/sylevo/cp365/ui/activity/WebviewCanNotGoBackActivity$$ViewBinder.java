/*
 * Binds the web page screen's views into WebviewCanNotGoBackActivity. The web view, top bar and
 * share image are required. The network error block and its refresh text are looked up as
 * optional, so a layout without them leaves those fields null instead of failing. The share image
 * also gets a click handler that opens the share dialog, and unbind clears all five fields after
 * the base class.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class WebviewCanNotGoBackActivity$$ViewBinder<T extends WebviewCanNotGoBackActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_introdution, "field 'wv_introdution'");
    target.wv_introdution = (WebView) finder.castView(view, R.id.wv_introdution, "field 'wv_introdution'");
    view = finder.findRequiredView(source, R.id.web_top_ll, "field 'topLl'");
    target.topLl = (LinearLayout) finder.castView(view, R.id.web_top_ll, "field 'topLl'");
    view = finder.findRequiredView(source, R.id.web_top_share_img, "field 'shareImg' and method 'showShareDialog'");
    target.shareImg = (ImageView) finder.castView(view, R.id.web_top_share_img, "field 'shareImg'");
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap does not open
    // two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.showShareDialog();
      }
    });
    view = finder.findOptionalView(source, R.id.include_ll_network_error_webview, null);
    target.ll_network_error = (LinearLayout) finder.castView(view, R.id.include_ll_network_error_webview, "field 'll_network_error'");
    view = finder.findOptionalView(source, R.id.network_error_refresh, null);
    target.tvRefresh = (TextView) finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wv_introdution = null;
    target.topLl = null;
    target.shareImg = null;
    target.ll_network_error = null;
    target.tvRefresh = null;
  }
}
