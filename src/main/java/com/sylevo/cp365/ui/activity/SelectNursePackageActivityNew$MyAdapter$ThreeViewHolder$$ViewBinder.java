/*
 * Finds the checkable package cell by id in a package row and stores it in the holder, failing
 * with the quoted field name when the id is absent. unbind clears the reference again.
 */
package com.sylevo.cp365.ui.activity;

import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SelectNursePackageActivityNew$MyAdapter$ThreeViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SelectNursePackageActivityNew.MyAdapter.ThreeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.item_nurse_package_three_ctv = finder.castView(finder.<CheckedTextView>findRequiredView(source, R.id.item_nurse_package_three_ctv, "field 'item_nurse_package_three_ctv'"), R.id.item_nurse_package_three_ctv, "field 'item_nurse_package_three_ctv'");
  }

  @Override
  public void unbind(T target) {
    target.item_nurse_package_three_ctv = null;
  }
}
