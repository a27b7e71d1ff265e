/*
 * Fills the activity's recycler view field by resource id after the superclass has done its own
 * binding, and sets that field back to null on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeSearchAllServiceMuyinActivity$$ViewBinder<T extends HomeSearchAllServiceMuyinActivity>
        extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Superclass bindings run first, then this class adds its one field on top of them.
    super.bind(finder, target, source);

    target.includeRecyclerview = finder.castView(
        (View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'"),
            R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.includeRecyclerview = null;
  }
}
