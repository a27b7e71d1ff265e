/*
 * Connects InquiryItemAskFragment to its layout. After the base binder runs, it finds right_iv,
 * stores it in iv_right and routes its clicks to clickRight(), then routes clicks on
 * inquiry_ask_iv to clickAsk(); unbind clears iv_right after the base unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class InquiryItemAskFragment$$ViewBinder<T extends InquiryItemAskFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error carrying this description when the id is absent, so
        // both right_iv and inquiry_ask_iv must exist in the layout.
        view = finder.findRequiredView(source, R.id.right_iv, "field 'iv_right' and method 'clickRight'");
        target.iv_right = finder.castView(view, R.id.right_iv, "field 'iv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickRight();
            }
        });
        view = finder.findRequiredView(source, R.id.inquiry_ask_iv, "method 'clickAsk'");
        // inquiry_ask_iv is not kept in any field; only this debouncing listener refers to it, so
        // a quick double tap leads to one clickAsk call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickAsk();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.iv_right = null;
    }
}
