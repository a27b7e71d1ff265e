/*
 * Wires NurseHelpSecondActivity's views to its fields and to its click handler. bind first lets
 * the BaseActivity binder attach its own views. It then looks up each required view by id in
 * source, casts it into the matching field, and gives the back icon, search confirm button,
 * customer-service icon, scan icon and search box a listener that forwards to onClickEvent. unbind
 * clears the five view fields after the parent's unbind, so the activity no longer holds those
 * views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseHelpSecondActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NurseHelpSecondActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so base-class fields are set before this activity's own
        // views are looked up.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the bound layout has no view with
        // this id, so every id used here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClickEvent'");
        target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
        // ButterKnife's debouncing listener ignores further clicks until the pending one has been
        // released, so a quick double tap on back reaches onClickEvent only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v) {
                target.onClickEvent(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bannerview, "field 'bannerview'");
        target.bannerview = finder.castView(view, R.id.bannerview, "field 'bannerview'");
        view = finder.findRequiredView(source, R.id.btn_search_confirm, "field 'btn_search_confirm' and method 'onClickEvent'");
        target.btn_search_confirm = finder.castView(view, R.id.btn_search_confirm, "field 'btn_search_confirm'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v) {
                target.onClickEvent(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // The customer-service, scan and search-box views are bound only for clicks and no field
        // keeps them, which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.web_top_kefu, "method 'onClickEvent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v) {
                target.onClickEvent(v);
            }
        });
        view = finder.findRequiredView(source, R.id.search_iv, "method 'onClickEvent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v) {
                target.onClickEvent(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_search, "method 'onClickEvent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are nulled here; the click listeners installed in bind stay on the
        // views.
        target.toolbar = null;
        target.iv_title_back = null;
        target.bannerview = null;
        target.btn_search_confirm = null;
        target.recyclerview = null;
    }

}
