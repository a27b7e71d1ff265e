/*
 * Fills a question row holder's four view fields: the title and count text views, the question
 * picture, and the bottom image. Each one is found by id in the row view and cast to the field's
 * type, and unbind nulls all four. The holder's constructor sets a click listener on mBottomImg
 * right after binding, so that field must be filled here first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGPsychologyTestListActivity$PsyTestQuestionListAdapter$ViewHolder$$ViewBinder<T extends MGPsychologyTestListActivity.PsyTestQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.question_title, "field 'title'");
    target.title = finder.castView(view, R.id.question_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.question_amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.question_amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.question_img, "field 'pic'");
    target.pic = finder.castView(view, R.id.question_img, "field 'pic'");
    view = finder.findRequiredView(source, R.id.bottom_img, "field 'mBottomImg'");
    target.mBottomImg = finder.castView(view, R.id.bottom_img, "field 'mBottomImg'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.amount = null;
    target.pic = null;
    target.mBottomImg = null;
  }
}
