/*
 * Uses ButterKnife to look up the views of one offer price list row and store them in the holder's
 * fields. The unbind method clears those fields again. Each field is filled from its layout id
 * with a required lookup followed by a cast to the field's type.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGOfferPriceListAdapter$OfferPriceListItemViewHolder$$ViewBinder<T extends MGOfferPriceListAdapter.OfferPriceListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The row layout must contain every id below. findRequiredView fails with an error that names
   * the quoted field when an id is absent, and castView fails when the view's type doesn't match
   * the field. To add a view, add a lookup here and a matching null in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.header_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.header_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.love_tv, "field 'loveTv'");
    target.loveTv = finder.castView(view, R.id.love_tv, "field 'loveTv'");
    // The field name and the layout id differ here, so renaming either side means changing this
    // pair together.
    view = finder.findRequiredView(source, R.id.checkbox_cb, "field 'checkedTextView'");
    target.checkedTextView = finder.castView(view, R.id.checkbox_cb, "field 'checkedTextView'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    // The field is filled from the view with id line_area_three. The layout id, not the field
    // name, decides which view is bound.
    view = finder.findRequiredView(source, R.id.line_area_three, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.line_area_three, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.greed_tv, "field 'greedTv'");
    target.greedTv = finder.castView(view, R.id.greed_tv, "field 'greedTv'");
    // The id gredd_two and the field greedTv_Two are written differently. Keep both exactly as
    // they appear in the layout and the holder.
    view = finder.findRequiredView(source, R.id.gredd_two, "field 'greedTv_Two'");
    target.greedTv_Two = finder.castView(view, R.id.gredd_two, "field 'greedTv_Two'");
    view = finder.findRequiredView(source, R.id.distance_two, "field 'distanceTv_Two'");
    target.distanceTv_Two = finder.castView(view, R.id.distance_two, "field 'distanceTv_Two'");
    view = finder.findRequiredView(source, R.id.love_tv_two, "field 'loveTv_Two'");
    target.loveTv_Two = finder.castView(view, R.id.love_tv_two, "field 'loveTv_Two'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.native_tv, "field 'nativeplaceTv'");
    target.nativeplaceTv = finder.castView(view, R.id.native_tv, "field 'nativeplaceTv'");
    view = finder.findRequiredView(source, R.id.health_file_tv, "field 'tvHealthPic'");
    target.tvHealthPic = finder.castView(view, R.id.health_file_tv, "field 'tvHealthPic'");
  }

  /**
   * Sets every field bound above back to null so the holder stops referencing the row's views.
   * Keep this list in step with bind.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.typeTv = null;
    target.headImg = null;
    target.loveTv = null;
    target.checkedTextView = null;
    target.distanceTv = null;
    target.priceTv = null;
    target.bottomView = null;
    target.greedTv = null;
    target.greedTv_Two = null;
    target.distanceTv_Two = null;
    target.loveTv_Two = null;
    target.sexTv = null;
    target.nativeplaceTv = null;
    target.tvHealthPic = null;
  }
}
