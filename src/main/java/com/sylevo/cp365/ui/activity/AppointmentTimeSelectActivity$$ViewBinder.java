/*
 * Connects the activity's views for ButterKnife. bind finds each required view by resource id in
 * source, casts it into the matching field of target, and attaches debounced click listeners that
 * call clickAtNow and clickYesTv; unbind sets the view fields back to null.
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

public class AppointmentTimeSelectActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.AppointmentTimeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the view is absent from the layout, and the quoted description goes
    // into the message, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ll_transparent, "field 'llTransparent'");
    target.llTransparent = finder.castView(view, R.id.ll_transparent, "field 'llTransparent'");
    view = finder.findRequiredView(source, R.id.time_tv_default, "field 'timeTvDefault'");
    target.timeTvDefault = finder.castView(view, R.id.time_tv_default, "field 'timeTvDefault'");
    // This view is stored in timeLlDefault and also gets the listener for clickAtNow, which is why
    // its description names both.
    view = finder.findRequiredView(source, R.id.time_ll_default, "field 'timeLlDefault' and method 'clickAtNow'");
    target.timeLlDefault = finder.castView(view, R.id.time_ll_default, "field 'timeLlDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
        ) {
        target.clickAtNow();
      }
    });
    view = finder.findRequiredView(source, R.id.wv_time_selector, "field 'wvTimeSelector'");
    target.wvTimeSelector = finder.castView(view, R.id.wv_time_selector, "field 'wvTimeSelector'");
    view = finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'");
    target.mPickerUI = finder.castView(view, R.id.picker_ui_view, "field 'mPickerUI'");
    view = finder.findRequiredView(source, R.id.title, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    // yes_tv only carries the click for clickYesTv; no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.yes_tv, "method 'clickYesTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
        ) {
        target.clickYesTv();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.llTransparent = null;
    target.timeTvDefault = null;
    target.timeLlDefault = null;
    target.wvTimeSelector = null;
    target.mPickerUI = null;
    target.title_tv = null;
    target.bottomLl = null;
  }
}
