/*
 * Connects each view field of a search-list row holder to the view with the same id inside that
 * row, and releases them again. bind looks up every id under the row with findRequiredView and
 * casts the result to the field's declared type with castView. unbind sets the same nine fields to
 * null so the holder stops referencing the row's views. Any field added to bind needs a matching
 * line in unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * The bound type is generic so one binder serves this holder or any subclass, since it only writes
 * fields the holder declares.
 */
public class HomeSearchServiceActivity$PzSearchAdapter$ServiceListTijianViewHolder$$ViewBinder<T extends HomeSearchServiceActivity.PzSearchAdapter.ServiceListTijianViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view; findRequiredView fails immediately with the quoted field description
     * when an id is absent, so a layout missing any of these views breaks here rather than later
     * through a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup; each pair of lines finds a view and then
        // casts it into its field.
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
        // This holder's binding also takes the inner linear container, which the plain
        // service-list binder does not.
        view = finder.findRequiredView(source, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
        target.serviceProjectItemLl = finder.castView(view, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
    }

    /**
     * Clears exactly the fields bind filled, in the same order, so a recycled or destroyed row is
     * not kept alive through the holder.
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
        target.serviceProjectItemLl = null;
    }
}
