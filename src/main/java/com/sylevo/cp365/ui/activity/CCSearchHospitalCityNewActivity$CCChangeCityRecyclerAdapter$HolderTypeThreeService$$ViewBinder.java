/*
 * Binds a hot-city cell holder: R.id.hot_city_tv is cast and assigned to tvHotCity, and
 * R.id.hot_city_view is assigned to rightHotView.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCSearchHospitalCityNewActivity$CCChangeCityRecyclerAdapter$HolderTypeThreeService$$ViewBinder<T extends CCSearchHospitalCityNewActivity.CCChangeCityRecyclerAdapter.HolderTypeThreeService> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tvHotCity = finder.castView((View) finder.findRequiredView(source, R.id.hot_city_tv, "field 'tvHotCity'"), R.id.hot_city_tv, "field 'tvHotCity'");
        // rightHotView is kept as a plain View with no cast, because only its visibility is
        // changed.
        target.rightHotView = finder.findRequiredView(source, R.id.hot_city_view, "field 'rightHotView'");
    }

    @Override public void unbind(T target) {

        target.tvHotCity = null;
        target.rightHotView = null;
    }
}
