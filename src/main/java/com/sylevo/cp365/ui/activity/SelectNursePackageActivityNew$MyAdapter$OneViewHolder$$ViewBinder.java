/*
 * Looks up the two views of a single-line package row by id and stores them in the holder. Each
 * lookup fails, naming the quoted field, if the row layout lacks that id. unbind clears both
 * references so the holder no longer points at the row's views.
 */
package com.sylevo.cp365.ui.activity;

import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SelectNursePackageActivityNew$MyAdapter$OneViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SelectNursePackageActivityNew.MyAdapter.OneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.item_nurse_package_one_ctv = finder.castView(finder.<CheckedTextView>findRequiredView(source, R.id.item_nurse_package_one_ctv, "field 'item_nurse_package_one_ctv'"), R.id.item_nurse_package_one_ctv, "field 'item_nurse_package_one_ctv'");
    target.disable_tips = finder.castView(finder.<TextView>findRequiredView(source, R.id.disable_tips, "field 'disable_tips'"), R.id.disable_tips, "field 'disable_tips'");
  }

  @Override
  public void unbind(T target) {
    target.item_nurse_package_one_ctv = null;
    target.disable_tips = null;
  }
}
