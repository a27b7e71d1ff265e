/*
 * Binds the name text and selection image fields of a ChooseTechOffTwoGHActivity row holder.
 * Unlike the other two ChooseTechOff row binders, it reads the ids prefixed tv_ and img_, so its
 * row layout must declare those. unbind nulls both fields so the holder stops referencing the
 * views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChooseTechOffTwoGHActivity$ChooseTechOffAdapter$ChooseTechOffViewHolder$$ViewBinder<T extends ChooseTechOffTwoGHActivity.ChooseTechOffAdapter.ChooseTechOffViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_choosetechoff_item_name, "field 'tv_item_name'");
    target.tv_item_name = finder.castView(view, R.id.tv_choosetechoff_item_name, "field 'tv_item_name'");
    view = finder.findRequiredView(source, R.id.img_choosetechoff_item_select, "field 'img_item_select'");
    target.img_item_select = finder.castView(view, R.id.img_choosetechoff_item_select, "field 'img_item_select'");
  }

  @Override public void unbind(T target) {
    target.tv_item_name = null;
    target.img_item_select = null;
  }
}
