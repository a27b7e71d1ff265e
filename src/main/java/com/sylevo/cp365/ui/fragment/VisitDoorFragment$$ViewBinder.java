/*
 * Binds the fragment's service-type recycler view by id after the base fragment's bindings, and on
 * unbind clears it only after the base class has cleared its own fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class VisitDoorFragment$$ViewBinder<T extends VisitDoorFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.visit_door_rv_servicetype, "field 'rvServiceType'");
    target.rvServiceType = finder.castView(view, R.id.visit_door_rv_servicetype, "field 'rvServiceType'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvServiceType = null;
  }
}
