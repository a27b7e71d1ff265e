/*
 * Binds a home page list row to its holder: six views are found by id in source, cast, and stored
 * in the holder's fields, which unbind clears in the same order. No click handler is bound here.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeFirstPageFragment$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeFirstPageFragment.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All lookups are required, so every row layout used with this holder must contain all six
    // ids.
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    view = finder.findRequiredView(source, R.id.tv_onlineNumber, "field 'tvOnlineNumber'");
    target.tvOnlineNumber = finder.castView(view, R.id.tv_onlineNumber, "field 'tvOnlineNumber'");
    view = finder.findRequiredView(source, R.id.tv_quan, "field 'tvQuan'");
    target.tvQuan = finder.castView(view, R.id.tv_quan, "field 'tvQuan'");
    // The field name differs from the id: R.id.tv_city goes into tvOpenCity, and an error here
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvOpenCity'");
    target.tvOpenCity = finder.castView(view, R.id.tv_city, "field 'tvOpenCity'");
  }

  @Override public void unbind(T target) {
    target.ivType = null;
    target.tvType = null;
    target.tvExplain = null;
    target.tvOnlineNumber = null;
    target.tvQuan = null;
    target.tvOpenCity = null;
  }
}
