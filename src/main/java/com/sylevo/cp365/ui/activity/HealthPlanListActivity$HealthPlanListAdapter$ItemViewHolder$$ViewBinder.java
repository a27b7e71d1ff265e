/*
 * Looks up the eight views of one health-plan row and stores each in the matching ItemViewHolder
 * field; unbind sets the same eight fields back to null. ItemViewHolder's constructor starts this
 * through ButterKnife.bind, so every field is filled before the adapter's onBindItemViewHolder
 * writes text, images and visibility into them. Every lookup is required, so the row layout must
 * contain all eight ids.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HealthPlanListActivity$HealthPlanListAdapter$ItemViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HealthPlanListActivity.HealthPlanListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, then castView converts it to the field's declared type; the
    // quoted field name is used in the error if either step fails.
    view = finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'");
    target.serviceProjectIv = finder.castView(view, R.id.service_project_iv, "field 'serviceProjectIv'");
    view = finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    target.serviceProjectTvName = finder.castView(view, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    view = finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    target.serviceProjectTvDescription = finder.castView(view, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    view = finder.findRequiredView(source, R.id.service_project_tv_times, "field 'serviceProjectTvTimes'");
    target.serviceProjectTvTimes = finder.castView(view, R.id.service_project_tv_times, "field 'serviceProjectTvTimes'");
    view = finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    target.serviceProjectItemRl = finder.castView(view, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    view = finder.findRequiredView(source, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
    target.serviceProjectItemLl = finder.castView(view, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
    view = finder.findRequiredView(source, R.id.service_project_tv_price_old, "field 'serviceProjectTvPriceOld'");
    target.serviceProjectTvPriceOld = finder.castView(view, R.id.service_project_tv_price_old, "field 'serviceProjectTvPriceOld'");
    view = finder.findRequiredView(source, R.id.service_project_tv_price, "field 'serviceProjectTvPrice'");
    target.serviceProjectTvPrice = finder.castView(view, R.id.service_project_tv_price, "field 'serviceProjectTvPrice'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.serviceProjectIv = null;
    target.serviceProjectTvName = null;
    target.serviceProjectTvDescription = null;
    target.serviceProjectTvTimes = null;
    target.serviceProjectItemRl = null;
    target.serviceProjectItemLl = null;
    target.serviceProjectTvPriceOld = null;
    target.serviceProjectTvPrice = null;
  }
}
