/*
 * Connects the city search header holder to its one hot-city text view, found by id and cast to
 * the field type; unbind clears it. A missing tv_hot_city id stops bind with an error quoting
 * tvHotCity.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SearchHospitalCityNewActivity$SearchHosCityHeaderViewAdapter$HeaderViewViewHolder$$ViewBinder<T extends SearchHospitalCityNewActivity.SearchHosCityHeaderViewAdapter.HeaderViewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hot_city, "field 'tvHotCity'");
    target.tvHotCity = finder.castView(view, R.id.tv_hot_city, "field 'tvHotCity'");
  }

  @Override public void unbind(T target) {
    target.tvHotCity = null;
  }
}
