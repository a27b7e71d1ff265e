/*
 * Fills a HolderTypeHotService with the name and description labels, the clickable row container
 * and three images from one hot-service row, and nulls all six in unbind. The holder's constructor
 * runs this binding. The fragment's bindTypeHotService then writes the labels and the sevice_img
 * picture and sets the click handler on ll_homepage.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCHomeFragment$CCHomeFragmentRecyclerAdapter$HolderTypeHotService$$ViewBinder<T extends CCHomeFragment.CCHomeFragmentRecyclerAdapter.HolderTypeHotService> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.name_tv, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.desc_tv, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.desc_tv, "field 'tv_desc'");
        // castView returns the found view as the field's type, which for ll_homepage is a
        // RelativeLayout in the holder, so the row layout must use that view type for this id or
        // binding fails.
        view = finder.findRequiredView(source, R.id.homepage_ll, "field 'll_homepage'");
        target.ll_homepage = finder.castView(view, R.id.homepage_ll, "field 'll_homepage'");
        view = finder.findRequiredView(source, R.id.sevice_img, "field 'sevice_img'");
        target.sevice_img = finder.castView(view, R.id.sevice_img, "field 'sevice_img'");
        view = finder.findRequiredView(source, R.id.zhi_img, "field 'zhi_img'");
        target.zhi_img = finder.castView(view, R.id.zhi_img, "field 'zhi_img'");
        view = finder.findRequiredView(source, R.id.bao_img, "field 'bao_img'");
        target.bao_img = finder.castView(view, R.id.bao_img, "field 'bao_img'");
    }

    @Override public void unbind(T target) {

        target.tv_name = null;
        target.tv_desc = null;
        target.ll_homepage = null;
        target.sevice_img = null;
        target.zhi_img = null;
        target.bao_img = null;
    }
}
