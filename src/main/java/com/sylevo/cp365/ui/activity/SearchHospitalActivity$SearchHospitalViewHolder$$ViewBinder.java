/*
 * Gives a hospital search result holder its single text view, found as a required view and cast in
 * one step. unbind drops it, so the holder keeps no view afterwards.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SearchHospitalActivity$SearchHospitalViewHolder$$ViewBinder<T extends SearchHospitalActivity.SearchHospitalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.searchTvItem = finder.castView((View) finder.findRequiredView(source, R.id.search_tv_item, "field 'searchTvItem'"), R.id.search_tv_item, "field 'searchTvItem'");
    }

    @Override
    public void unbind(T target) {
        target.searchTvItem = null;
    }
}
