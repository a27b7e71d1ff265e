/*
 * Connects the mall fragment's fields to its layout by view id. The web view, back image, title
 * text and loading image are required lookups that fail binding when absent. The network-error
 * layout and its refresh text are optional, so a layout without them leaves those fields null. The
 * back image also gets a debounced listener that calls jumpToBack. unbind nulls every field it
 * set, after the parent binder's unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MallFragment$$ViewBinder<T extends MallFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mall_webview, "field 'mallWebview'");
    target.mallWebview = finder.castView(view, R.id.mall_webview, "field 'mallWebview'");
    // One lookup serves both the field and the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.mall_title_img, "field 'backImg' and method 'jumpToBack'");
    target.backImg = finder.castView(view, R.id.mall_title_img, "field 'backImg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.jumpToBack();
      }
    });
    view = finder.findRequiredView(source, R.id.mall_title_tv, "field 'mallTitleTv'");
    target.mallTitleTv = finder.castView(view, R.id.mall_title_tv, "field 'mallTitleTv'");
    // Optional lookups pass no description because a missing view is not an error here.
    // MallFragment uses both of these fields in onViewCreated and its web clients, so its layout
    // must supply them.
    view = finder.findOptionalView(source, R.id.include_ll_network_error_webview, null);
    target.ll_network_error = finder.castView(view, R.id.include_ll_network_error_webview, "field 'll_network_error'");
    view = finder.findOptionalView(source, R.id.network_error_refresh, null);
    target.tvRefresh = finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.img_loading, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.img_loading, "field 'imgLoading'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mallWebview = null;
    target.backImg = null;
    target.mallTitleTv = null;
    target.ll_network_error = null;
    target.tvRefresh = null;
    target.imgLoading = null;
  }
}
