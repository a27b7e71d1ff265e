/*
 * Binds a row of the newer home page list: six views are looked up by id in source and stored in
 * the holder, and unbind clears each one. Binding throws on the first id that is missing or of the
 * wrong type, leaving later fields unset.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeFirstPageFragmentNew$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeFirstPageFragmentNew.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sevice_img, "field 'sevice_img'");
    target.sevice_img = finder.castView(view, R.id.sevice_img, "field 'sevice_img'");
    // Ids and fields do not match word for word: name_tv fills tv_name, desc_tv fills tv_desc and
    // homepage_ll fills ll_homepage, so renaming either side needs this line and the layout kept
    // in step.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.name_tv, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.desc_tv, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.homepage_ll, "field 'll_homepage'");
    target.ll_homepage = finder.castView(view, R.id.homepage_ll, "field 'll_homepage'");
    view = finder.findRequiredView(source, R.id.zhi_img, "field 'zhi_img'");
    target.zhi_img = finder.castView(view, R.id.zhi_img, "field 'zhi_img'");
    view = finder.findRequiredView(source, R.id.bao_img, "field 'bao_img'");
    target.bao_img = finder.castView(view, R.id.bao_img, "field 'bao_img'");
  }

  @Override public void unbind(T target) {
    target.sevice_img = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.ll_homepage = null;
    target.zhi_img = null;
    target.bao_img = null;
  }
}
