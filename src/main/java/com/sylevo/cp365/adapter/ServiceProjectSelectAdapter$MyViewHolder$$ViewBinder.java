/*
 * Binds five views of a service-project selection row to the holder's fields by resource id, and
 * clears them on unbind. bind runs one find-then-cast step per field through the ButterKnife
 * Finder. unbind nulls the same five fields, so both lists must change together.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ServiceProjectSelectAdapter$MyViewHolder$$ViewBinder<T extends ServiceProjectSelectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of these ids is absent from the source layout, findRequiredView fails with the quoted
   * field name. The row layout must therefore contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    target.serviceProjectItemRl = finder.castView(view, R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
    view = finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    target.serviceProjectTvName = finder.castView(view, R.id.service_project_tv_name, "field 'serviceProjectTvName'");
    view = finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    target.serviceProjectTvDescription = finder.castView(view, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
    view = finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'");
    target.serviceProjectIv = finder.castView(view, R.id.service_project_iv, "field 'serviceProjectIv'");
    view = finder.findRequiredView(source, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
    target.serviceProjectItemLl = finder.castView(view, R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
  }

  /**
   * Drops the holder's references to its views. Calling bind again repopulates them.
   */
  @Override public void unbind(T target) {
    target.serviceProjectItemRl = null;
    target.serviceProjectTvName = null;
    target.serviceProjectTvDescription = null;
    target.serviceProjectIv = null;
    target.serviceProjectItemLl = null;
  }
}
