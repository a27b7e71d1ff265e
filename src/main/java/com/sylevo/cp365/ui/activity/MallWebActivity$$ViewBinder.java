/*
 * Binds MallWebActivity's fields to views in its layout and attaches debounced click listeners so
 * that the share icon calls jumpToShare and the title image calls jumpToBack. The base class binds
 * its own fields first. unbind nulls the fields bound here after the base class has cleared its
 * own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MallWebActivity$$ViewBinder<T extends MallWebActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails the bind if the id is missing from the layout, so this container,
        // the share and title views and the back image must exist. The two network-error views
        // below are looked up as optional.
        view = finder.findRequiredView(source, R.id.mall_webview_ll, "field 'mallWebviewLl'");
        target.mallWebviewLl = finder.castView(view, R.id.mall_webview_ll, "field 'mallWebviewLl'");
        view = finder.findRequiredView(source, R.id.mall_share_img, "field 'shareImg' and method 'jumpToShare'");
        target.shareImg = finder.castView(view, R.id.mall_share_img, "field 'shareImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.jumpToShare();
            }
        });
        view = finder.findRequiredView(source, R.id.mall_title_tv, "field 'mallTitleTv'");
        target.mallTitleTv = finder.castView(view, R.id.mall_title_tv, "field 'mallTitleTv'");
        view = finder.findOptionalView(source, R.id.include_ll_network_error_webview, null);
        target.ll_network_error = finder.castView(view, R.id.include_ll_network_error_webview, "field 'll_network_error'");
        view = finder.findOptionalView(source, R.id.network_error_refresh, null);
        target.tvRefresh = finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
        view = finder.findRequiredView(source, R.id.mall_title_img, "method 'jumpToBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.jumpToBack();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the view fields are cleared here; the click listeners set in bind are not removed
        // from their views.
        target.mallWebviewLl = null;
        target.shareImg = null;
        target.mallTitleTv = null;
        target.ll_network_error = null;
        target.tvRefresh = null;
    }

}
