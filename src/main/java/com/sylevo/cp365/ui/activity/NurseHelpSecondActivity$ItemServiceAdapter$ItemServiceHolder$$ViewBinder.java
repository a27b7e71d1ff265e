/*
 * Fills an ItemServiceHolder's container, icon and name fields from its item view, so that
 * ItemServiceAdapter.onBindViewHolder can size the container and set the name and image. unbind
 * clears the same three fields. No parent binder or click wiring is involved, because the adapter
 * sets the tile's click listener itself.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseHelpSecondActivity$ItemServiceAdapter$ItemServiceHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NurseHelpSecondActivity.ItemServiceAdapter.ItemServiceHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup fails with its quoted description if item_service_detail_layout has no view
        // with that id.
        view = finder.findRequiredView(source, R.id.itemview, "field 'itemview'");
        target.itemview = finder.castView(view, R.id.itemview, "field 'itemview'");
        view = finder.findRequiredView(source, R.id.iv_service_icon, "field 'iv_service_icon'");
        target.iv_service_icon = finder.castView(view, R.id.iv_service_icon, "field 'iv_service_icon'");
        view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
        target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
    }

    @Override
    public void unbind(T target) {
        target.itemview = null;
        target.iv_service_icon = null;
        target.tv_service_name = null;
    }

}
