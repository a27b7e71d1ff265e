/*
 * Binds three views of the two-level department screen into the activity's fields after the
 * superclass binder has bound its own: the recycler view of first-level rows, the custom
 * second-level panel and the scroll view that holds it. Each lookup fails if its id is missing.
 * Unbind nulls the same three fields after the superclass has unbound.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MySecondTechOffTwoLinearLayout;

public class ChooseTechOffTwoActivity$$ViewBinder<T extends ChooseTechOffTwoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    // The panel and the scroll view are the views the activity fills, shows and hides as
    // first-level rows are chosen, so both must exist in the layout.
    view = finder.findRequiredView(source, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
    target.linear_mylinear = (MySecondTechOffTwoLinearLayout) finder.castView(view, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
    view = finder.findRequiredView(source, R.id.choosetechoff_scrollview, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.choosetechoff_scrollview, "field 'mScrollView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.linear_mylinear = null;
    target.mScrollView = null;
  }
}
