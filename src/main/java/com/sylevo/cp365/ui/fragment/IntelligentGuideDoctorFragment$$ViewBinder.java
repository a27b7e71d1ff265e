/*
 * Binds IntelligentGuideDoctorFragment's list view. After the base binder runs, it finds the view
 * with id include_recyclerview and stores it in mRecyclerView, and unbind sets that field back to
 * null after the base unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IntelligentGuideDoctorFragment$$ViewBinder<T extends IntelligentGuideDoctorFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
    }
}
