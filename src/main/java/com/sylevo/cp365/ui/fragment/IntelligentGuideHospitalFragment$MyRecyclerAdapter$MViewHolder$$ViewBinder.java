/*
 * Binds a hospital row of the guide list: the name, city, place and head image views are found by
 * id in source, cast, and stored in the holder, then cleared by unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IntelligentGuideHospitalFragment$MyRecyclerAdapter$MViewHolder$$ViewBinder<T extends IntelligentGuideHospitalFragment.MyRecyclerAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required: a row layout without it stops binding with an exception naming the
    // field, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.intelligentguide_hoipital_name_tv, "field 'intelligentguideHoipitalNameTv'");
    target.intelligentguideHoipitalNameTv = finder.castView(view, R.id.intelligentguide_hoipital_name_tv, "field 'intelligentguideHoipitalNameTv'");
    view = finder.findRequiredView(source, R.id.intelligentguide_hoipital_city_tv, "field 'intelligentguideHoipitalCityTv'");
    target.intelligentguideHoipitalCityTv = finder.castView(view, R.id.intelligentguide_hoipital_city_tv, "field 'intelligentguideHoipitalCityTv'");
    view = finder.findRequiredView(source, R.id.intelligentguide_hoipital_place_tv, "field 'intelligentguideHoipitalPlaceTv'");
    target.intelligentguideHoipitalPlaceTv = finder.castView(view, R.id.intelligentguide_hoipital_place_tv, "field 'intelligentguideHoipitalPlaceTv'");
    view = finder.findRequiredView(source, R.id.intelligentguide_hoipital_head_img, "field 'intelligentguideHoipitalHeadImg'");
    target.intelligentguideHoipitalHeadImg = finder.castView(view, R.id.intelligentguide_hoipital_head_img, "field 'intelligentguideHoipitalHeadImg'");
  }

  /**
   * Nulls the four fields so the holder drops its references to the row's views; no listeners need
   * removing because bind adds none.
   */
  @Override public void unbind(T target) {
    target.intelligentguideHoipitalNameTv = null;
    target.intelligentguideHoipitalCityTv = null;
    target.intelligentguideHoipitalPlaceTv = null;
    target.intelligentguideHoipitalHeadImg = null;
  }
}
