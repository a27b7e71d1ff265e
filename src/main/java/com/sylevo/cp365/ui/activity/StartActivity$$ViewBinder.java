/*
 * Binds StartActivity's ad container, countdown text and ad image into its fields, after the
 * parent binder has bound the base views. It sends debounced clicks on the countdown text to
 * goHome and on the image to goAdvertDetial; unbind clears the three fields after the parent's
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class StartActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.StartActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rl_start_ad_mian, "field 'RlstartAdMain'");
        target.RlstartAdMain = finder.castView(view, R.id.rl_start_ad_mian, "field 'RlstartAdMain'");
        // findRequiredView fails when an id is missing from the layout, so activity_start must
        // contain all three ids.
        view = finder.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'goHome'");
        target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goHome();
            }
        });
        view = finder.findRequiredView(source, R.id.start_img, "field 'start_img' and method 'goAdvertDetial'");
        target.start_img = finder.castView(view, R.id.start_img, "field 'start_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goAdvertDetial();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.RlstartAdMain = null;
        target.start_time = null;
        target.start_img = null;
    }
}
