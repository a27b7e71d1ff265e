/*
 * Binds the item name text and the linear container of a ChooseTechOffActivity row holder by
 * resource id under source, and unbind releases both. A missing id or a view of the wrong type
 * fails inside the finder, with the quoted field name in its message.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChooseTechOffActivity$ChooseTechOffAdapter$ChooseTechOffViewHolder$$ViewBinder<T extends ChooseTechOffActivity.ChooseTechOffAdapter.ChooseTechOffViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choosetechoff_item_name, "field 'tv_item_name'");
    target.tv_item_name = finder.castView(view, R.id.choosetechoff_item_name, "field 'tv_item_name'");
    view = finder.findRequiredView(source, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
    target.linear_mylinear = finder.castView(view, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
  }

  @Override public void unbind(T target) {
    target.tv_item_name = null;
    target.linear_mylinear = null;
  }
}
