/*
 * Connects InquiryItemListenFragment to its layout. After the base binder runs, it stores the
 * left_iv view in iv_left and routes its clicks to clickLeft(), then routes clicks on
 * inquiry_listen_iv to clickToListen(). unbind clears iv_left after the base unbind, so the
 * fragment drops its view reference.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class InquiryItemListenFragment$$ViewBinder<T extends InquiryItemListenFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.left_iv, "field 'iv_left' and method 'clickLeft'");
        target.iv_left = finder.castView(view, R.id.left_iv, "field 'iv_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickLeft();
            }
        });
        // inquiry_listen_iv is required but kept in no field; only its debouncing listener refers
        // to it, so a rapid double tap opens the voice screen once.
        view = finder.findRequiredView(source, R.id.inquiry_listen_iv, "method 'clickToListen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickToListen();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.iv_left = null;
    }
}
