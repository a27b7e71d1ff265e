/*
 * Copies views from the activity's layout into BangBangTimeSelectActivity's package-visible fields
 * and wires its three buttons. bind looks up each required id, casts it and stores it. It also
 * attaches debounced click listeners that call clickAtNow, clickCancel and clickYesTv. unbind only
 * clears the stored fields again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.PickerUI.PickerUI;

import pickaddress.wheel.widget.views.WheelView;

public class BangBangTimeSelectActivity$$ViewBinder<T extends BangBangTimeSelectActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error that names the field when the id is missing from the
        // layout, so every id used here must exist in activity_appointment_time_select.
        target.llTransparent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_transparent, "field 'llTransparent'"), R.id.ll_transparent, "field 'llTransparent'");
        target.timeTvDefault = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tv_default, "field 'timeTvDefault'"), R.id.time_tv_default, "field 'timeTvDefault'");
        // time_ll_default is looked up once and serves both as the field and as the click target
        // for clickAtNow; cancel_tv below follows the same pattern with clickCancel.
        View view = (View) finder.findRequiredView(source, R.id.time_ll_default, "field 'timeLlDefault' and method 'clickAtNow'");
        target.timeLlDefault = (LinearLayout) finder.castView(view, R.id.time_ll_default, "field 'timeLlDefault'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not run the handler twice and finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAtNow();
            }
        });
        target.wvTimeSelector = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.wv_time_selector, "field 'wvTimeSelector'"), R.id.wv_time_selector, "field 'wvTimeSelector'");
        target.mPickerUI = (PickerUI) finder.castView((View) finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'"), R.id.picker_ui_view, "field 'mPickerUI'");
        target.title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title_tv'"), R.id.title, "field 'title_tv'");
        target.bottomLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
        View view2 = (View) finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'clickCancel'");
        target.cancel_tv = (TextView) finder.castView(view2, R.id.cancel_tv, "field 'cancel_tv'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        ((View) finder.findRequiredView(source, R.id.yes_tv, "method 'clickYesTv'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickYesTv();
            }
        });
    }

    /**
     * Clears the eight stored view fields; yes_tv never had a field, and the click listeners stay
     * attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.llTransparent = null;
        target.timeTvDefault = null;
        target.timeLlDefault = null;
        target.wvTimeSelector = null;
        target.mPickerUI = null;
        target.title_tv = null;
        target.bottomLl = null;
        target.cancel_tv = null;
    }
}
