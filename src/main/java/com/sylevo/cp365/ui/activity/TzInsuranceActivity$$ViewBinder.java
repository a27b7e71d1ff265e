/*
 * Binds the insurance product screen's RecyclerView from its layout into the includeRecyclerview
 * field, after the parent binder has done its own fields. unbind runs the parent's unbind and then
 * nulls that field.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzInsuranceActivity$$ViewBinder<T extends TzInsuranceActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
        target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.includeRecyclerview = null;
    }
}
