/*
 * Binds the four views ZaoshaiActivity needs onto its package-private fields, after the base
 * binder has filled the inherited ones, and clears them again on unbind. Each lookup is a required
 * one: findRequiredView fails when the layout lacks the id, and castView checks the view's type.
 * The quoted field names only appear in those failure messages.
 */
package com.sylevo.cp365.ui.activity.zaoshai;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class ZaoshaiActivity$$ViewBinder<T extends ZaoshaiActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited fields are set before this activity's own
        // views are looked up.
        super.bind(finder, target, source);
        target.webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
        target.networkErrorRefresh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.network_error_refresh, "field 'networkErrorRefresh'"), R.id.network_error_refresh, "field 'networkErrorRefresh'");
        target.includeLlNetworkErrorWebview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_ll_network_error_webview, "field 'includeLlNetworkErrorWebview'"), R.id.include_ll_network_error_webview, "field 'includeLlNetworkErrorWebview'");
        target.imgLoading = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_loading, "field 'imgLoading'"), R.id.img_loading, "field 'imgLoading'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared first, then the subclass fields, so the activity no longer
        // holds any view from the old layout.
        super.unbind(target);
        target.webview = null;
        target.networkErrorRefresh = null;
        target.includeLlNetworkErrorWebview = null;
        target.imgLoading = null;
    }
}
