/*
 * Binds this activity's list view and side letter bar: bind lets the parent binder fill its own
 * fields first, then assigns R.id.recyclerview to mRecyclerView and R.id.sidrbar to sideBar, and
 * unbind clears both after the parent's cleanup.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCSearchHospitalCityNewActivity$$ViewBinder<T extends CCSearchHospitalCityNewActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails with the quoted field description if the id is absent from
        // source, so both views must exist in the layout.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
        target.sideBar = finder.castView((View) finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'"), R.id.sidrbar, "field 'sideBar'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
        target.sideBar = null;
    }
}
