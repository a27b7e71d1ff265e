/*
 * Binds the checked text view of one row in the tab-picker grid; TabMoreViewHolder's constructor
 * calls it through ButterKnife.bind, and unbind clears the field.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HealthCheckUpListActivity$TabMoreAdapter$TabMoreViewHolder$$ViewBinder<T extends HealthCheckUpListActivity.TabMoreAdapter.TabMoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.flow_item_tv, "field 'flowItemTv'");
        target.flowItemTv = (CheckedTextView) finder.castView(view, R.id.flow_item_tv, "field 'flowItemTv'");
    }

    @Override
    public void unbind(T target) {
        target.flowItemTv = null;
    }
}
