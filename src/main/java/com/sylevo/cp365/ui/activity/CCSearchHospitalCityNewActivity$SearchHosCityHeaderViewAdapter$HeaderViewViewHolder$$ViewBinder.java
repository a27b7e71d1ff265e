/*
 * Binds a hot-city cell in the header grid by casting R.id.hot_city_tv from the
 * item_search_hos_city cell to tvHotCity; unbind nulls the field so the holder drops the view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCSearchHospitalCityNewActivity$SearchHosCityHeaderViewAdapter$HeaderViewViewHolder$$ViewBinder<T extends CCSearchHospitalCityNewActivity.SearchHosCityHeaderViewAdapter.HeaderViewViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tvHotCity = finder.castView((View) finder.findRequiredView(source, R.id.hot_city_tv, "field 'tvHotCity'"), R.id.hot_city_tv, "field 'tvHotCity'");
    }

    @Override public void unbind(T target) {

        target.tvHotCity = null;
    }
}
