/*
 * Looks up the four text cells of one row in the result table and assigns them to the row holder's
 * fields. unbind nulls those fields again. The holder's constructor triggers the lookup by binding
 * itself against the inflated row view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NdfRecordDetailsActivity$ResultAdapter$ResultNumViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NdfRecordDetailsActivity.ResultAdapter.ResultNumViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the four ids is missing from the row layout, findRequiredView fails with the quoted
   * field name. Each cell is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ndfresult_num_one_tv, "field 'ndfresultNumOneTv'");
    target.ndfresultNumOneTv = finder.castView(view, R.id.ndfresult_num_one_tv, "field 'ndfresultNumOneTv'");
    view = finder.findRequiredView(source, R.id.ndfresult_num_two_tv, "field 'ndfresultNumTwoTv'");
    target.ndfresultNumTwoTv = finder.castView(view, R.id.ndfresult_num_two_tv, "field 'ndfresultNumTwoTv'");
    view = finder.findRequiredView(source, R.id.ndfresult_num_three_tv, "field 'ndfresultNumThreeTv'");
    target.ndfresultNumThreeTv = finder.castView(view, R.id.ndfresult_num_three_tv, "field 'ndfresultNumThreeTv'");
    view = finder.findRequiredView(source, R.id.ndfresult_num_four_tv, "field 'ndfresultNumFourTv'");
    target.ndfresultNumFourTv = finder.castView(view, R.id.ndfresult_num_four_tv, "field 'ndfresultNumFourTv'");
  }

  /**
   * No base binder is involved here. Only these four fields are cleared.
   */
  @Override public void unbind(T target) {
    target.ndfresultNumOneTv = null;
    target.ndfresultNumTwoTv = null;
    target.ndfresultNumThreeTv = null;
    target.ndfresultNumFourTv = null;
  }
}
