/*
 * Uses ButterKnife to fill the view fields of one doctor match row from their layout ids and to
 * clear them on unbind. Each field is found with a required lookup and then cast to its declared
 * type.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SearchMatchCollectDoctorAdapter$MacthDoctorViewHolder$$ViewBinder<T extends SearchMatchCollectDoctorAdapter.MacthDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id below must exist in the layout. A missing one fails in findRequiredView, quoting the
   * field, and a type mismatch fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mhead_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.mhead_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.mname_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.mname_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.mtype_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.mtype_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.mgreed_tv, "field 'greedTv'");
    target.greedTv = finder.castView(view, R.id.mgreed_tv, "field 'greedTv'");
    view = finder.findRequiredView(source, R.id.mdistance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.mdistance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.mlove_tv, "field 'loveTv'");
    target.loveTv = finder.castView(view, R.id.mlove_tv, "field 'loveTv'");
    view = finder.findRequiredView(source, R.id.mgreed_tv_two, "field 'greedTv_Two'");
    target.greedTv_Two = finder.castView(view, R.id.mgreed_tv_two, "field 'greedTv_Two'");
    view = finder.findRequiredView(source, R.id.mdistance_tv_two, "field 'distanceTv_Two'");
    target.distanceTv_Two = finder.castView(view, R.id.mdistance_tv_two, "field 'distanceTv_Two'");
    view = finder.findRequiredView(source, R.id.mlove_tv_two, "field 'loveTv_Two'");
    target.loveTv_Two = finder.castView(view, R.id.mlove_tv_two, "field 'loveTv_Two'");
    // The field checkedTextView is filled from the id selected_iv, so the cast succeeds only if
    // that view's type fits the field.
    view = finder.findRequiredView(source, R.id.selected_iv, "field 'checkedTextView'");
    target.checkedTextView = finder.castView(view, R.id.selected_iv, "field 'checkedTextView'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    // The id bottom_click fills the field bottomClick. Keep the pair in step with the layout and
    // the holder.
    view = finder.findRequiredView(source, R.id.bottom_click, "field 'bottomClick'");
    target.bottomClick = finder.castView(view, R.id.bottom_click, "field 'bottomClick'");
  }

  /**
   * Clears every field that bind sets, so the holder keeps no view references. Add a matching null
   * for any new field.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.nameTv = null;
    target.typeTv = null;
    target.greedTv = null;
    target.distanceTv = null;
    target.loveTv = null;
    target.greedTv_Two = null;
    target.distanceTv_Two = null;
    target.loveTv_Two = null;
    target.checkedTextView = null;
    target.priceTv = null;
    target.bottomClick = null;
  }
}
