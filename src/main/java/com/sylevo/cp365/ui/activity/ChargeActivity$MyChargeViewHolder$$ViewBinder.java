/*
 * Binds the three views of one charge-list row, the charge icon, its text and the checked mark,
 * from the row's view, and clears them again in unbind. All three are required, so a row layout
 * missing any id throws at bind time. It does not extend the BaseActivity binder because the
 * holder is not a screen.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChargeActivity$MyChargeViewHolder$$ViewBinder<T extends ChargeActivity.MyChargeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for each lookup before its cast into the matching field.
    view = finder.findRequiredView(source, R.id.iv_charge, "field 'iv_charge'");
    target.iv_charge = finder.castView(view, R.id.iv_charge, "field 'iv_charge'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tv_charge'");
    target.tv_charge = finder.castView(view, R.id.tv_charge, "field 'tv_charge'");
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'iv_checked'");
    target.iv_checked = finder.castView(view, R.id.iv_checked, "field 'iv_checked'");
  }

  @Override public void unbind(T target) {
    target.iv_charge = null;
    target.tv_charge = null;
    target.iv_checked = null;
  }
}
