/*
 * Binds the banner row's view pager, dot strip and background layout from an inflated item view
 * into a HolderTypeHomeBanner. unbind clears those three fields. The holder's constructor triggers
 * the binding, and its update and reStartBanner read these fields afterwards.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCHomeFragment$CCHomeFragmentRecyclerAdapter$HolderTypeHomeBanner$$ViewBinder<T extends CCHomeFragment.CCHomeFragmentRecyclerAdapter.HolderTypeHomeBanner> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup is required, so a banner layout without one of these ids stops binding with
        // an error naming the field.
        view = finder.findRequiredView(source, R.id.home_advertisement_viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.home_advertisement_viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
        target.mDotsLinearLayout = finder.castView(view, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
        view = finder.findRequiredView(source, R.id.home_banner_bg, "field 'home_banner_bg'");
        target.home_banner_bg = finder.castView(view, R.id.home_banner_bg, "field 'home_banner_bg'");
    }

    @Override public void unbind(T target) {

        target.mViewpager = null;
        target.mDotsLinearLayout = null;
        target.home_banner_bg = null;
    }
}
