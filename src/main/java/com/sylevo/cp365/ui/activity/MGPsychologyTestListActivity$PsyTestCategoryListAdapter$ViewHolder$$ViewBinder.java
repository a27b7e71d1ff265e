/*
 * Binds the single name text view of a category row holder from the row view passed as source, and
 * nulls it on unbind; unlike the activity binders, there is no base binder to call first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGPsychologyTestListActivity$PsyTestCategoryListAdapter$ViewHolder$$ViewBinder<T extends MGPsychologyTestListActivity.PsyTestCategoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
  }
}
