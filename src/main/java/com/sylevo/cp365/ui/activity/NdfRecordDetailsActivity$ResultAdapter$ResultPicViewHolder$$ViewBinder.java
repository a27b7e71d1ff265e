/*
 * Looks up the result button and the caption text of one picture-grid cell and assigns them to the
 * cell holder's fields. unbind nulls both fields again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NdfRecordDetailsActivity$ResultAdapter$ResultPicViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NdfRecordDetailsActivity.ResultAdapter.ResultPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_pic_btn, "field 'itemPicBtn'");
    target.itemPicBtn = finder.castView(view, R.id.item_pic_btn, "field 'itemPicBtn'");
    view = finder.findRequiredView(source, R.id.item_pic_tv, "field 'itemPicTv'");
    target.itemPicTv = finder.castView(view, R.id.item_pic_tv, "field 'itemPicTv'");
  }

  @Override public void unbind(T target) {
    target.itemPicBtn = null;
    target.itemPicTv = null;
  }
}
