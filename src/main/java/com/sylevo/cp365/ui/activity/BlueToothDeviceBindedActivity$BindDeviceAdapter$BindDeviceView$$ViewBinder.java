/*
 * Binds a device-row holder's five views from the row layout into its fields, and unbind nulls
 * them again. Unlike the activity binder, it has no superclass to call and sets no click
 * listeners, because the adapter attaches those itself on each bind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class BlueToothDeviceBindedActivity$BindDeviceAdapter$BindDeviceView$$ViewBinder<T extends com.sylevo.cp365.ui.activity.BlueToothDeviceBindedActivity.BindDeviceAdapter.BindDeviceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup is required, so a row layout lacking any of these ids makes holder creation fail
    // with the quoted field name.
    view = finder.findRequiredView(source, R.id.img_device_icon, "field 'imgDeviceIcon'");
    target.imgDeviceIcon = finder.castView(view, R.id.img_device_icon, "field 'imgDeviceIcon'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_num, "field 'tvDeviceNum'");
    target.tvDeviceNum = finder.castView(view, R.id.tv_device_num, "field 'tvDeviceNum'");
    view = finder.findRequiredView(source, R.id.bdb_ll, "field 'bdbLl'");
    target.bdbLl = finder.castView(view, R.id.bdb_ll, "field 'bdbLl'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override public void unbind(T target) {
    target.imgDeviceIcon = null;
    target.tvDeviceName = null;
    target.tvDeviceNum = null;
    target.bdbLl = null;
    target.tvDelete = null;
  }
}
