/*
 * Binds the CheckedTextView of one hospital-type row to HospitalViewHolder.itemPzhomeCityTv. The
 * row reuses the city item layout, hence the shared id; unbind clears the reference.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzPzHomeActivity$HospitalAdapter$HospitalViewHolder$$ViewBinder<T extends TzPzHomeActivity.HospitalAdapter.HospitalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_pzhome_city_tv, "field 'itemPzhomeCityTv'");
    target.itemPzhomeCityTv = finder.castView(view, R.id.item_pzhome_city_tv, "field 'itemPzhomeCityTv'");
  }

  @Override public void unbind(T target) {
    target.itemPzhomeCityTv = null;
  }
}
