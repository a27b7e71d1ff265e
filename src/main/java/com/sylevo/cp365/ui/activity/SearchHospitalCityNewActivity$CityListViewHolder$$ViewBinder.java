/*
 * Connects a city list row holder to its index letter text and its city title text, both required
 * in the row layout. unbind sets both fields to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SearchHospitalCityNewActivity$CityListViewHolder$$ViewBinder<T extends SearchHospitalCityNewActivity.CityListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The letter comes from itemhos_sort_letter and the title from itemhos_sort_tv; both ids must
    // exist in the same row.
    view = finder.findRequiredView(source, R.id.itemhos_sort_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.itemhos_sort_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.itemhos_sort_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.itemhos_sort_tv, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvLetter = null;
    target.tvTitle = null;
  }
}
