/*
 * Connects the activity's RecyclerView field to the view with id include_recyclerview, on top of
 * the views the base activity's binder connects, and clears the field again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzPzAllDoctorActivity$$ViewBinder<T extends TzPzAllDoctorActivity> extends BaseActivity$$ViewBinder<T> {
    @Override // com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder, butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings run first, so inherited view fields are set before this subclass adds its
        // own.
        super.bind(finder, target, source);
        target.includeRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'"), R.id.include_recyclerview, "field 'includeRecyclerview'");
    }

    @Override // com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder
    public void unbind(T target) {
        super.unbind(target);
        target.includeRecyclerview = null;
    }
}
