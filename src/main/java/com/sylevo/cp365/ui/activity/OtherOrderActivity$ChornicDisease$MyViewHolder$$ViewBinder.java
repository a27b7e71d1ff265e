/*
 * Binds the five views of a service-project row (ids service_project_iv, _tv_name,
 * _tv_description, _item_rl and _item_ll) into the holder's fields, and nulls them in unbind. It
 * implements ButterKnife.ViewBinder itself, so there is no base binder call and no click wiring.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class OtherOrderActivity$ChornicDisease$MyViewHolder$$ViewBinder<T extends OtherOrderActivity.ChornicDisease.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id or a view of the wrong type fails here, when the holder is bound, not later
        // when the field is used.
        target.serviceProjectIv = finder.castView((View) finder.findRequiredView(source, R.id.service_project_iv, "field 'serviceProjectIv'"), R.id.service_project_iv, "field 'serviceProjectIv'");
        target.serviceProjectTvName = finder.castView((View) finder.findRequiredView(source, R.id.service_project_tv_name, "field 'serviceProjectTvName'"), R.id.service_project_tv_name, "field 'serviceProjectTvName'");
        target.serviceProjectTvDescription = finder.castView((View) finder.findRequiredView(source, R.id.service_project_tv_description, "field 'serviceProjectTvDescription'"), R.id.service_project_tv_description, "field 'serviceProjectTvDescription'");
        target.serviceProjectItemRl = finder.castView((View) finder.findRequiredView(source, R.id.service_project_item_rl, "field 'serviceProjectItemRl'"), R.id.service_project_item_rl, "field 'serviceProjectItemRl'");
        target.serviceProjectItemLl = finder.castView((View) finder.findRequiredView(source, R.id.service_project_item_ll, "field 'serviceProjectItemLl'"), R.id.service_project_item_ll, "field 'serviceProjectItemLl'");
    }

    /**
     * Clears exactly the five fields bind set.
     */
    @Override
    public void unbind(T target) {
        target.serviceProjectIv = null;
        target.serviceProjectTvName = null;
        target.serviceProjectTvDescription = null;
        target.serviceProjectItemRl = null;
        target.serviceProjectItemLl = null;
    }
}
