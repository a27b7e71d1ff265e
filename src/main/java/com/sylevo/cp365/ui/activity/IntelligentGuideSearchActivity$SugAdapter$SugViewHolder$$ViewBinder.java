/*
 * Binds the single suggestion text view of one search suggestion row to its holder, throwing if
 * the row layout lacks it, and clears it on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IntelligentGuideSearchActivity$SugAdapter$SugViewHolder$$ViewBinder<T extends IntelligentGuideSearchActivity.SugAdapter.SugViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intelligentguide_expand_search_tv, "field 'sugTv'");
    target.sugTv = finder.castView(view, R.id.intelligentguide_expand_search_tv, "field 'sugTv'");
  }

  @Override public void unbind(T target) {
    target.sugTv = null;
  }
}
