/*
 * Binds the icon and text views of one pay-method row holder by id, and clears both fields on
 * unbind.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SelectPayMethodDialog$MyChargeViewHolder$$ViewBinder<T extends SelectPayMethodDialog.MyChargeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the field, when its id is absent from the row view.
    view = finder.findRequiredView(source, R.id.iv_charge, "field 'iv_charge'");
    target.iv_charge = finder.castView(view, R.id.iv_charge, "field 'iv_charge'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tv_charge'");
    target.tv_charge = finder.castView(view, R.id.tv_charge, "field 'tv_charge'");
  }

  @Override public void unbind(T target) {
    // Only the references are nulled; the row views stay as they are.
    target.iv_charge = null;
    target.tv_charge = null;
  }
}
