/*
 * Binds the three views of one service tile into ItemServiceHolder. Each id must be present in the
 * inflated item layout and is cast to the holder's field type, and unbind clears the same three
 * fields. Unlike the activity binder, there is no parent binder to call and no click wiring,
 * because the tile's click is set by ItemServiceAdapter.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseHelpMainActivity$ItemServiceAdapter$ItemServiceHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NurseHelpMainActivity.ItemServiceAdapter.ItemServiceHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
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
