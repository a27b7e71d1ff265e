/*
 * Binds a service group row's title text and nested horizontal list into NurseHelpServiceHolder,
 * failing if either id is absent from the inflated item layout. unbind clears both fields, and
 * ButterKnife.bind in the holder's constructor reaches this binder.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseHelpMainActivity$NurseHelpServiceAdapter$NurseHelpServiceHolder$$ViewBinder<T extends NurseHelpMainActivity.NurseHelpServiceAdapter.NurseHelpServiceHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_service_title, "field 'tv_service_title'");
        target.tv_service_title = finder.castView(view, R.id.tv_service_title, "field 'tv_service_title'");
        view = finder.findRequiredView(source, R.id.item_recycle, "field 'item_recycle'");
        target.item_recycle = finder.castView(view, R.id.item_recycle, "field 'item_recycle'");
    }

    @Override
    public void unbind(T target) {

        target.tv_service_title = null;
        target.item_recycle = null;
    }
}
