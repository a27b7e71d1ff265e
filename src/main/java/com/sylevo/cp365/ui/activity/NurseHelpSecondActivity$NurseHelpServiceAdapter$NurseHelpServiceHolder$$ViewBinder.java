/*
 * Fills a NurseHelpServiceHolder's title text and nested list fields from the row view that
 * NurseHelpServiceAdapter inflates, and unbind clears both fields. The holder binds in its
 * constructor, so both fields are set before onBindViewHolder uses them.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseHelpSecondActivity$NurseHelpServiceAdapter$NurseHelpServiceHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NurseHelpSecondActivity.NurseHelpServiceAdapter.NurseHelpServiceHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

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
