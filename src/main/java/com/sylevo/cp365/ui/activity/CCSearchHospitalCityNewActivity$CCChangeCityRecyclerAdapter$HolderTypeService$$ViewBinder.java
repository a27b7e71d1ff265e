/*
 * Binds the stored-city row holder by looking up R.id.locate_city_tv in the inflated row, casting
 * it to the field's type, and assigning it to tvLocateCity; unbind nulls it.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCSearchHospitalCityNewActivity$CCChangeCityRecyclerAdapter$HolderTypeService$$ViewBinder<T extends CCSearchHospitalCityNewActivity.CCChangeCityRecyclerAdapter.HolderTypeService> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tvLocateCity = finder.castView((View) finder.findRequiredView(source, R.id.locate_city_tv, "field 'tvLocateCity'"), R.id.locate_city_tv, "field 'tvLocateCity'");
    }

    @Override public void unbind(T target) {

        target.tvLocateCity = null;
    }
}
