/*
 * Binds every view of the hot-service row onto the holder by resource id, each required and cast
 * to the field's declared type. A layout that lacks any of these ids fails at bind time, with the
 * field named in the message. unbind clears the same seven fields, so adding a view means adding a
 * line to both methods.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeFragmentNew$HomeFragmentNewRecyclerAdapter$HolderTypeHotService$$ViewBinder<T extends HomeFragmentNew.HomeFragmentNewRecyclerAdapter.HolderTypeHotService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.name_tv, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.desc_tv, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.homepage_ll, "field 'll_homepage'");
    target.ll_homepage = finder.castView(view, R.id.homepage_ll, "field 'll_homepage'");
    // The id and the field both keep the spelling sevice_img, and each must match the layout and
    // the holder exactly as written.
    view = finder.findRequiredView(source, R.id.sevice_img, "field 'sevice_img'");
    target.sevice_img = finder.castView(view, R.id.sevice_img, "field 'sevice_img'");
    view = finder.findRequiredView(source, R.id.buynum_tv, "field 'buyNumTv'");
    target.buyNumTv = finder.castView(view, R.id.buynum_tv, "field 'buyNumTv'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePriceTv'");
    target.servicePriceTv = finder.castView(view, R.id.service_price, "field 'servicePriceTv'");
    view = finder.findRequiredView(source, R.id.service_price_old, "field 'servicePriceOldTv'");
    target.servicePriceOldTv = finder.castView(view, R.id.service_price_old, "field 'servicePriceOldTv'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_desc = null;
    target.ll_homepage = null;
    target.sevice_img = null;
    target.buyNumTv = null;
    target.servicePriceTv = null;
    target.servicePriceOldTv = null;
  }
}
