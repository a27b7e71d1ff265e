/*
 * Connects the view fields of the plain search-list row holder to the views with matching ids in a
 * row, and clears them again. bind finds each id with findRequiredView and casts it to the field
 * type with castView. unbind nulls the same eight fields. It matches the other row binder except
 * that it has no inner linear container, so the two layouts can differ in that one view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeSearchServiceActivity$PzSearchAdapter$ServiceListViewHolder$$ViewBinder<T extends HomeSearchServiceActivity.PzSearchAdapter.ServiceListViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A row layout without any of these eight ids fails here, with the field description in the
     * error, instead of leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each find-then-cast pair reuses this one local view reference.
        View view;
        view = finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'");
        target.serviceProjectIv = finder.castView(view, R.id.service_project_iv, "field 'serviceProjectIv'");
        view = finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
        target.serviceProjectTvName = finder.castView(view, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
        view = finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
        target.serviceProjectTvDescription = finder.castView(view, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
        view = finder.findRequiredView(source, R.id.service_project_tv_times, "field 'serviceProjectTvTimes'");
        target.serviceProjectTvTimes = finder.castView(view, R.id.service_project_tv_times, "field 'serviceProjectTvTimes'");
        view = finder.findRequiredView(source, R.id.service_project_tv_price, "field 'serviceProjectTvPrice'");
        target.serviceProjectTvPrice = finder.castView(view, R.id.service_project_tv_price, "field 'serviceProjectTvPrice'");
        view = finder.findRequiredView(source, R.id.service_project_tv_price_old, "field 'serviceProjectTvPriceOld'");
        target.serviceProjectTvPriceOld = finder.castView(view, R.id.service_project_tv_price_old, "field 'serviceProjectTvPriceOld'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
        target.serviceProjectItemRl = finder.castView(view, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    }

    /**
     * Releases every field bind assigned; a field added above must be nulled here as well.
     */
    @Override public void unbind(T target) {
        target.serviceProjectIv = null;
        target.serviceProjectTvName = null;
        target.serviceProjectTvDescription = null;
        target.serviceProjectTvTimes = null;
        target.serviceProjectTvPrice = null;
        target.serviceProjectTvPriceOld = null;
        target.rightImg = null;
        target.serviceProjectItemRl = null;
    }
}
