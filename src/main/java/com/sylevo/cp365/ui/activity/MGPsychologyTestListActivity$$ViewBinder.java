/*
 * Binds MGPsychologyTestListActivity's two recycler lists and its toolbar title view into the
 * target's fields after the base binder's own bindings. Each id must exist in the layout, or
 * findRequiredView fails with the quoted description. unbind clears the three fields after the
 * base unbind so the views are not held after teardown.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGPsychologyTestListActivity$$ViewBinder<T extends MGPsychologyTestListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.psychology_test_category_list, "field 'rvCategoryList'");
    target.rvCategoryList = finder.castView(view, R.id.psychology_test_category_list, "field 'rvCategoryList'");
    view = finder.findRequiredView(source, R.id.psychology_test_question_list, "field 'rvQuestionList'");
    target.rvQuestionList = finder.castView(view, R.id.psychology_test_question_list, "field 'rvQuestionList'");
    view = finder.findRequiredView(source, R.id.toolbar_actionbar_title_tv, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_actionbar_title_tv, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rvCategoryList = null;
    target.rvQuestionList = null;
    target.mToolbarTitle = null;
  }
}
