/*
 * Binds a sorted-city row holder: R.id.catalog becomes tvLetter and R.id.title becomes tvTitle,
 * each cast to the field's type.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCSearchHospitalCityNewActivity$CCChangeCityRecyclerAdapter$HolderTypeHotService$$ViewBinder<T extends CCSearchHospitalCityNewActivity.CCChangeCityRecyclerAdapter.HolderTypeHotService> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tvLetter = finder.castView((View) finder.findRequiredView(source, R.id.catalog, "field 'tvLetter'"), R.id.catalog, "field 'tvLetter'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'tvTitle'"), R.id.title, "field 'tvTitle'");
    }

    @Override public void unbind(T target) {

        // Nulling both fields stops the holder from referencing the inflated views after
        // unbinding.
        target.tvLetter = null;
        target.tvTitle = null;
    }
}
