/*
 * Populates the activity's three view fields after the base binder has bound its own, and clears
 * them again on unbind. The order button's click goes to doSaveSubscribe through ButterKnife's
 * debouncing listener, so a quick second tap is dropped. findRequiredView fails with the quoted
 * field description when an id is absent from the layout.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchMatchDoctorActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SearchMatchDoctorActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
    target.nearbyRecyclerView = finder.castView(view, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
    view = finder.findRequiredView(source, R.id.commit_order_btn, "field 'commit_order_btn' and method 'doSaveSubscribe'");
    target.commit_order_btn = finder.castView(view, R.id.commit_order_btn, "field 'commit_order_btn'");
    // The listener is set on the raw view found for commit_order_btn, the same object stored in
    // the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.doSaveSubscribe();
      }
    });
    view = finder.findRequiredView(source, R.id.commit_order_ll, "field 'll_commit_order'");
    target.ll_commit_order = finder.castView(view, R.id.commit_order_ll, "field 'll_commit_order'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.nearbyRecyclerView = null;
    target.commit_order_btn = null;
    target.ll_commit_order = null;
  }
}
