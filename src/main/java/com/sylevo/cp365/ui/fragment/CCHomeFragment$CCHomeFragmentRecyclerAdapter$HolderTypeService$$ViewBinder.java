/*
 * Binds the icon and the label of one service grid cell into a HolderTypeService and clears them
 * in unbind. The fragment's bindTypeService then loads the icon and sets the label from the
 * matching topServiceList entry.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCHomeFragment$CCHomeFragmentRecyclerAdapter$HolderTypeService$$ViewBinder<T extends CCHomeFragment.CCHomeFragmentRecyclerAdapter.HolderTypeService> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Both ids are required, so every inflated grid-cell layout must contain them or the
        // holder's constructor fails.
        view = finder.findRequiredView(source, R.id.home_header_view_iv, "field 'iv_home_header_view'");
        target.iv_home_header_view = finder.castView(view, R.id.home_header_view_iv, "field 'iv_home_header_view'");
        view = finder.findRequiredView(source, R.id.home_header_view_tv, "field 'tv_home_header_view'");
        target.tv_home_header_view = finder.castView(view, R.id.home_header_view_tv, "field 'tv_home_header_view'");
    }

    @Override public void unbind(T target) {

        target.iv_home_header_view = null;
        target.tv_home_header_view = null;
    }
}
