/*
 * Fills the three views of one home endowment list row into its view holder and clears them again;
 * bind must run before the holder's fields are read, and unbind leaves all three null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeEndowmentListActivity$ListAdapter$MyViewHolder$$ViewBinder<T extends HomeEndowmentListActivity.ListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the row layout lacks this id, so the
    // layout and the holder fields must change together.
    view = finder.findRequiredView(source, R.id.homeendow_item_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.homeendow_item_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.homeendow_item_name, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.homeendow_item_name, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.homeendow_item_intro, "field 'introTv'");
    target.introTv = finder.castView(view, R.id.homeendow_item_intro, "field 'introTv'");
  }

  @Override public void unbind(T target) {
    target.headImg = null;
    target.typeTv = null;
    target.introTv = null;
  }
}
