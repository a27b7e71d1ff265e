/*
 * Connects the eight views of a HealthTreeHoleAdapter row to the fields of its ViewHolder, and
 * later clears those fields. bind finds each view by id in the source through the ButterKnife
 * Finder and casts it to the field's declared type. unbind sets the same eight fields back to
 * null, so the holder no longer refers to the views.
 */
package com.sylevo.cp365.adapter;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HealthTreeHoleAdapter$ViewHolder$$ViewBinder<T extends HealthTreeHoleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the inflated layout. The quoted field name
    // is used in that error message.
    target.imgAuthed = finder.castView(finder.findRequiredView(source, R.id.img_authed, "field 'imgAuthed'"), R.id.img_authed, "field 'imgAuthed'");
    target.imgSing = finder.castView(finder.findRequiredView(source, R.id.img_sing, "field 'imgSing'"), R.id.img_sing, "field 'imgSing'");
    target.imgAvatar = finder.castView(finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'"), R.id.img_avatar, "field 'imgAvatar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvLabel = finder.castView(finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'"), R.id.tv_label, "field 'tvLabel'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvSoldNum = finder.castView(finder.findRequiredView(source, R.id.tv_sold_num, "field 'tvSoldNum'"), R.id.tv_sold_num, "field 'tvSoldNum'");
    target.imgProfile = finder.castView(finder.findRequiredView(source, R.id.img_profile, "field 'imgProfile'"), R.id.img_profile, "field 'imgProfile'");
  }

  /**
   * This must clear every field that bind sets. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imgAuthed = null;
    target.imgSing = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvPrice = null;
    target.tvSoldNum = null;
    target.imgProfile = null;
  }
}
