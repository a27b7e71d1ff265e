/*
 * Binds the two text views of NdfMoreDetailsActivity after the BaseActivity binder has run; each
 * is required, so a layout missing either id fails during bind. unbind clears both fields after
 * the parent's unbind, leaving the activity without view references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NdfMoreDetailsActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NdfMoreDetailsActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ndf_moredetail_desc_tv, "field 'ndfMoredetailDescTv'");
    target.ndfMoredetailDescTv = finder.castView(view, R.id.ndf_moredetail_desc_tv, "field 'ndfMoredetailDescTv'");
    view = finder.findRequiredView(source, R.id.ndf_moredetail_suggest_tv, "field 'ndfMoredetailSuggestTv'");
    target.ndfMoredetailSuggestTv = finder.castView(view, R.id.ndf_moredetail_suggest_tv, "field 'ndfMoredetailSuggestTv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.ndfMoredetailDescTv = null;
    target.ndfMoredetailSuggestTv = null;
  }
}
