/*
 * Connects the device-list screen's fields and click handlers to its inflated layout. bind lets
 * the base binder run first, then fetches each required view by id from the source, casts it into
 * the matching activity field, and routes both add-device views to onClick. unbind clears the same
 * five fields after the base class has cleared its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class BlueToothDeviceBindedActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.BlueToothDeviceBindedActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so the layout must contain every one of these views.
    view = finder.findRequiredView(source, R.id.tv_add_device, "field 'tvAddDevice' and method 'onClick'");
    target.tvAddDevice = finder.castView(view, R.id.tv_add_device, "field 'tvAddDevice'");
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.llNoDevice = finder.castView(finder.findRequiredView(source, R.id.ll_no_device, "field 'llNoDevice'"), R.id.ll_no_device, "field 'llNoDevice'");
    view = finder.findRequiredView(source, R.id.tv_add_device_btn, "field 'tvAddDeviceBtn' and method 'onClick'");
    target.tvAddDeviceBtn = finder.castView(view, R.id.tv_add_device_btn, "field 'tvAddDeviceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.llDeviceList = finder.castView(finder.findRequiredView(source, R.id.ll_device_list, "field 'llDeviceList'"), R.id.ll_device_list, "field 'llDeviceList'");
    target.recycleview = finder.castView(finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAddDevice = null;
    target.llNoDevice = null;
    target.tvAddDeviceBtn = null;
    target.llDeviceList = null;
    target.recycleview = null;
  }
}
