/*
 * Binds the CheckedTextView of one city list row to CityViewHolder.itemPzhomeCityTv when
 * ButterKnife.bind runs in the holder's constructor, failing if the row lacks that id; unbind
 * clears the reference.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzPzHomeActivity$CityAdapter$CityViewHolder$$ViewBinder<T extends TzPzHomeActivity.CityAdapter.CityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_pzhome_city_tv, "field 'itemPzhomeCityTv'");
    target.itemPzhomeCityTv = finder.castView(view, R.id.item_pzhome_city_tv, "field 'itemPzhomeCityTv'");
  }

  @Override public void unbind(T target) {
    target.itemPzhomeCityTv = null;
  }
}
