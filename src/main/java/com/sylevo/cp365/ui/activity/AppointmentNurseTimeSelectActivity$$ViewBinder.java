/*
 * Binds the activity's views and click handlers from its inflated layout: bind looks up six views
 * by resource id, casts each into a package-visible field of the target, and attaches debounced
 * click listeners that call the target's clickAtNow and clickYesTv; unbind clears the same six
 * fields.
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

public class AppointmentNurseTimeSelectActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.AppointmentNurseTimeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description names
    // the field in that error; castView checks the view's type in the same way.
    view = finder.findRequiredView(source, R.id.ll_transparent, "field 'llTransparent'");
    target.llTransparent = (LinearLayout) finder.castView(view, R.id.ll_transparent, "field 'llTransparent'");
    view = finder.findRequiredView(source, R.id.time_tv_default, "field 'timeTvDefault'");
    target.timeTvDefault = (TextView) finder.castView(view, R.id.time_tv_default, "field 'timeTvDefault'");
    view = finder.findRequiredView(source, R.id.wv_time_selector, "field 'wvTimeSelector'");
    target.wvTimeSelector = (WheelView) finder.castView(view, R.id.wv_time_selector, "field 'wvTimeSelector'");
    view = finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'");
    target.mPickerUI = (PickerUI) finder.castView(view, R.id.picker_ui_view, "field 'mPickerUI'");
    view = finder.findRequiredView(source, R.id.title, "field 'title_tv'");
    target.title_tv = (TextView) finder.castView(view, R.id.title, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = (LinearLayout) finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    // This view is used only for its click listener and is never stored on the target;
    // DebouncingOnClickListener ignores clicks that follow each other too closely.
    view = finder.findRequiredView(source, R.id.time_ll_default, "method 'clickAtNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickAtNow();
      }
    });
    view = finder.findRequiredView(source, R.id.yes_tv, "method 'clickYesTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickYesTv();
      }
    });
  }

  /**
   * Only the six fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.llTransparent = null;
    target.timeTvDefault = null;
    target.wvTimeSelector = null;
    target.mPickerUI = null;
    target.title_tv = null;
    target.bottomLl = null;
  }
}
