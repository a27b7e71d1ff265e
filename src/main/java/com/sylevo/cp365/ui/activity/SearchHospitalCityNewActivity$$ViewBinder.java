/*
 * Binds the list and side-bar views of SearchHospitalCityNewActivity into its fields after the
 * base binder has run. It fails if either required id is absent, and on unbind it clears both
 * references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.sortlistview.SideBar;

public class SearchHospitalCityNewActivity$$ViewBinder<T extends SearchHospitalCityNewActivity>  extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first, so base-class fields are set before these two are.
        super.bind(finder, target, source);
        target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
        target.sideBar = (SideBar) finder.castView(finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'"), R.id.sidrbar, "field 'sideBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.sideBar = null;
    }
}
