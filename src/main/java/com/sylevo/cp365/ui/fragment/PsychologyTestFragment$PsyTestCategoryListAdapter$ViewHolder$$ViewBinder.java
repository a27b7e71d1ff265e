/*
 * Looks up the category row's required name TextView by id and stores it in the holder's name
 * field during bind. unbind sets the field back to null, so the holder drops its view reference.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PsychologyTestFragment$PsyTestCategoryListAdapter$ViewHolder$$ViewBinder<T extends PsychologyTestFragment.PsyTestCategoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
