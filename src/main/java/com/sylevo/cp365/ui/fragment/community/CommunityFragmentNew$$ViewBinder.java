/*
 * Connects CommunityFragmentNew's view fields to the views of its inflated layout, and clears them
 * again. bind first lets the parent binder fill the inherited fields. It then looks up each id in
 * source, casts the view to the field's type and stores it on the target. unbind reverses this.
 * The fragment drives both steps through ButterKnife.bind and ButterKnife.unbind.
 */
package com.sylevo.cp365.ui.fragment.community;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder;

public class CommunityFragmentNew$$ViewBinder<T extends CommunityFragmentNew> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mall_webview, "field 'mallWebview'");
    target.mallWebview = finder.castView(view, R.id.mall_webview, "field 'mallWebview'");
    view = finder.findRequiredView(source, R.id.mall_title_img, "field 'backImg' and method 'jumpToBack'");
    target.backImg = finder.castView(view, R.id.mall_title_img, "field 'backImg'");
    // The back-title image forwards clicks to jumpToBack through a debouncing listener, so a rapid
    // second tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBack();
      }
    });
    view = finder.findRequiredView(source, R.id.mall_title_tv, "field 'mallTitleTv'");
    target.mallTitleTv = finder.castView(view, R.id.mall_title_tv, "field 'mallTitleTv'");
    // These two lookups are optional: when the layout has no such id, the field receives null
    // instead of an exception being thrown.
    view = finder.findOptionalView(source, R.id.include_ll_network_error_webview, null);
    target.ll_network_error = finder.castView(view, R.id.include_ll_network_error_webview, "field 'll_network_error'");
    view = finder.findOptionalView(source, R.id.network_error_refresh, null);
    target.tvRefresh = finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.img_loading, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.img_loading, "field 'imgLoading'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mallWebview = null;
    target.backImg = null;
    target.mallTitleTv = null;
    target.ll_network_error = null;
    target.tvRefresh = null;
    target.imgLoading = null;
  }
}
