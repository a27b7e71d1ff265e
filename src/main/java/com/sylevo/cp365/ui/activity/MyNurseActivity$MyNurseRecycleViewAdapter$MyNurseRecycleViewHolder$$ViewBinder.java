/*
 * Fills each field of a row holder in the nurse list from the row's item view, looking each view
 * up by id and casting it to the field's type. MyNurseRecycleViewHolder's constructor starts this
 * through ButterKnife.bind(this, itemView), so every field is set before the adapter binds data to
 * the holder. unbind sets the same ten fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyNurseActivity$MyNurseRecycleViewAdapter$MyNurseRecycleViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MyNurseActivity.MyNurseRecycleViewAdapter.MyNurseRecycleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Every lookup is required, so the item layout must contain all ten ids or binding fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'img_item_head'");
    target.img_item_head = finder.castView(view, R.id.doctordetails_img_head, "field 'img_item_head'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_headzan, "field 'tv_item_love'");
    target.tv_item_love = finder.castView(view, R.id.doctordetails_tv_headzan, "field 'tv_item_love'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_name, "field 'tv_item_name'");
    target.tv_item_name = finder.castView(view, R.id.doctordetails_tv_name, "field 'tv_item_name'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_type, "field 'tv_item_type'");
    target.tv_item_type = finder.castView(view, R.id.doctordetails_tv_type, "field 'tv_item_type'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_distance, "field 'tv_item_distance'");
    target.tv_item_distance = finder.castView(view, R.id.doctordetails_tv_distance, "field 'tv_item_distance'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_greed, "field 'tv_item_greed'");
    target.tv_item_greed = finder.castView(view, R.id.doctordetails_tv_greed, "field 'tv_item_greed'");
    view = finder.findRequiredView(source, R.id.doctordetails_tv_desc, "field 'tv_item_desc'");
    target.tv_item_desc = finder.castView(view, R.id.doctordetails_tv_desc, "field 'tv_item_desc'");
    // view_item_line is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.doctordetails_view_line, "field 'view_item_line'");
    target.view_item_line = view;
    view = finder.findRequiredView(source, R.id.doctordetails_img_attention, "field 'attentionImg'");
    target.attentionImg = finder.castView(view, R.id.doctordetails_img_attention, "field 'attentionImg'");
    view = finder.findRequiredView(source, R.id.doctordetails_img_appoint, "field 'appointImg'");
    target.appointImg = finder.castView(view, R.id.doctordetails_img_appoint, "field 'appointImg'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views, and the holder must be
   * bound again before its fields are read.
   */
  @Override public void unbind(T target) {
    target.img_item_head = null;
    target.tv_item_love = null;
    target.tv_item_name = null;
    target.tv_item_type = null;
    target.tv_item_distance = null;
    target.tv_item_greed = null;
    target.tv_item_desc = null;
    target.view_item_line = null;
    target.attentionImg = null;
    target.appointImg = null;
  }
}
