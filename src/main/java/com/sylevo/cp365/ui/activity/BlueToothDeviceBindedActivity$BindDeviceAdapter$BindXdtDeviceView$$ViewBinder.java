/*
 * Binds the single clickable container of the trailing row into its holder field and nulls it on
 * unbind; the adapter attaches its click behavior later.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class BlueToothDeviceBindedActivity$BindDeviceAdapter$BindXdtDeviceView$$ViewBinder<T extends com.sylevo.cp365.ui.activity.BlueToothDeviceBindedActivity.BindDeviceAdapter.BindXdtDeviceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A required lookup, so the row layout must contain this id.
    view = finder.findRequiredView(source, R.id.item_xdt_ll, "field 'itemXdtLl'");
    target.itemXdtLl = finder.castView(view, R.id.item_xdt_ll, "field 'itemXdtLl'");
  }

  @Override public void unbind(T target) {
    target.itemXdtLl = null;
  }
}
