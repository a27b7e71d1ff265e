/*
 * Wires the health plan list screen's views after the base screen's own binding. It looks up the
 * recycler view and the empty-state layout by id and stores them on the target, and it hooks two
 * clickable views to the target's goUseNotice and goBuy handlers through debouncing listeners.
 * unbind clears the two stored view fields after the base unbind; the click listeners stay on
 * their views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PersonalHealthPlanListActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.PersonalHealthPlanListActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binding runs first; each required lookup below fails with its quoted
    // description if the id is absent from the inflated layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    view = finder.findRequiredView(source, R.id.ll_no_plan, "field 'llNoPlan'");
    target.llNoPlan = finder.castView(view, R.id.ll_no_plan, "field 'llNoPlan'");
    view = finder.findRequiredView(source, R.id.img_wenhao, "method 'goUseNotice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goUseNotice();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_buy, "method 'goBuy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goBuy();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.includeRecyclerview = null;
    target.llNoPlan = null;
  }
}
