/*
 * Binds the fragment's two RecyclerViews, the category strip and the question list, from the
 * inflated layout after the base class binds its own views. unbind clears both references after
 * the base unbind. findRequiredView fails with the quoted field name if an id is missing.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PsychologyTestFragment$$ViewBinder<T extends PsychologyTestFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.psychology_test_category_list, "field 'rvCategoryList'");
    target.rvCategoryList = finder.castView(view, R.id.psychology_test_category_list, "field 'rvCategoryList'");
    view = finder.findRequiredView(source, R.id.psychology_test_question_list, "field 'rvQuestionList'");
    target.rvQuestionList = finder.castView(view, R.id.psychology_test_question_list, "field 'rvQuestionList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvCategoryList = null;
    target.rvQuestionList = null;
  }
}
