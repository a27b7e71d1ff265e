/*
 * Connects a service search result row holder to its type text, explanation text and type icon;
 * unbind sets all three to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ServiceSearchListActivity$MyServiceListAdapter$ViewHolder$$ViewBinder<T extends ServiceSearchListActivity.MyServiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are the same ids as the diagnosis registration row (tv_type, tv_explain, iv_type),
    // looked up here in another order, which does not change the result.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
  }

  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvExplain = null;
    target.ivType = null;
  }
}
