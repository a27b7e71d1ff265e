/*
 * Binds the chooser activity's recycler list, custom sub-department layout and scroll view to
 * their layout ids, on top of what the base binder sets, and clears those same three fields on
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MySecondTechOffTwoGHLinearLayout;

public class ChooseTechOffTwoGHActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.ChooseTechOffTwoGHActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder handles the fields declared in BaseActivity; this method adds only the
    // three fields of the subclass.
    super.bind(finder, target, source);

    View view;
    // findRequiredView uses the field description in its error when the id is absent from the
    // layout, and castView then casts the view to the field's type.
    view = (View) finder.findRequiredView(source, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
    target.linear_mylinear = (MySecondTechOffTwoGHLinearLayout) finder.castView(view, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
    view = (View) finder.findRequiredView(source, R.id.choosetechoff_scrollview, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.choosetechoff_scrollview, "field 'mScrollView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references after the parent's unbind drops the activity's hold on these views.
    target.mRecyclerView = null;
    target.linear_mylinear = null;
    target.mScrollView = null;
  }
}
