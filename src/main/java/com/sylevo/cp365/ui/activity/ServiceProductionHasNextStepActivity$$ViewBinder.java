/*
 * Wires the activity's views to its fields and its click handlers, and clears those fields again
 * on unbind. bind first lets the parent binder set up the shared views. It then looks up each view
 * by resource id, casts it into the target field, and attaches click listeners that call the
 * activity's share, subscribe and customer-service methods. unbind runs the parent's unbind first,
 * then drops the field references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ServiceProductionHasNextStepActivity$$ViewBinder<T extends ServiceProductionHasNextStepActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws with the quoted description when the id is missing from the
        // layout, so every id here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.wv_introdution, "field 'wv_introdution'");
        target.wv_introdution = finder.castView(view, R.id.wv_introdution, "field 'wv_introdution'");
        view = finder.findRequiredView(source, R.id.web_top_ll, "field 'topLl'");
        target.topLl = finder.castView(view, R.id.web_top_ll, "field 'topLl'");
        view = finder.findRequiredView(source, R.id.web_top_share_img, "field 'shareImg' and method 'showShareDialog'");
        target.shareImg = finder.castView(view, R.id.web_top_share_img, "field 'shareImg'");
        // DebouncingOnClickListener collapses rapid repeat taps into a single call, so a double
        // tap opens the share dialog only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.showShareDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'goToSubscribe'");
        target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.goToSubscribe();
            }
        });
        // The customer-service icon only gets a listener and no field holds it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.web_top_kefu, "method 'jumpToKefu'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.jumpToKefu();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // The click listeners stay attached to the views; only the activity's references to the
        // views are cleared.
        target.wv_introdution = null;
        target.topLl = null;
        target.shareImg = null;
        target.nextBtn = null;
    }
}
