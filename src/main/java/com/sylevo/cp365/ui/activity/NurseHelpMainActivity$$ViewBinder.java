/*
 * Wires NurseHelpMainActivity's views for ButterKnife. bind first lets the BaseActivity binder
 * attach its own views. It then looks up each required view by resource id in the source, casts it
 * into the matching activity field, and routes clicks on seven views to the single onClickEvent
 * handler through debouncing listeners. unbind also calls the parent first, then nulls the five
 * view fields. The three click-only views have no field, so there is nothing to clear for them.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseHelpMainActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NurseHelpMainActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so fields declared by BaseActivity are set before this
        // activity's own views; unbind follows the same order.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing, so
        // every id here must exist in the content view set before binding.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClickEvent'");
        target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
        // DebouncingOnClickListener drops a second click that arrives while the first is still
        // being dispatched, so a double tap does not open two screens. Each listener passes the
        // clicked view on, and onClickEvent switches on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickEvent(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bannerview, "field 'bannerview'");
        target.bannerview = finder.castView(view, R.id.bannerview, "field 'bannerview'");
        view = finder.findRequiredView(source, R.id.btn_search_confirm, "field 'btn_search_confirm' and method 'onClickEvent'");
        target.btn_search_confirm = finder.castView(view, R.id.btn_search_confirm, "field 'btn_search_confirm'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickEvent(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // This view and the next three are bound only for clicks: the activity keeps no field for
        // them, which is why unbind leaves them out.
        view = finder.findRequiredView(source, R.id.web_top_kefu, "method 'onClickEvent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickEvent(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.search_iv, "method 'onClickEvent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickEvent(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_search, "method 'onClickEvent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickEvent(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_services_process, "method 'onClickEvent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the references after the parent's unbind lets the activity's views be released;
        // any later use of these fields in the activity sees null.
        target.toolbar = null;
        target.iv_title_back = null;
        target.bannerview = null;
        target.btn_search_confirm = null;
        target.recyclerview = null;
    }
}
