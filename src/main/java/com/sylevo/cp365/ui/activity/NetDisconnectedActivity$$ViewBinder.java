/*
 * Looks up the network-error layout in the disconnected screen and assigns it to the activity's
 * field. unbind clears that field again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NetDisconnectedActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NetDisconnectedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.include_ll_network_error_new, "field 'include_ll_network_error_new'");
    target.include_ll_network_error_new = finder.castView(view, R.id.include_ll_network_error_new, "field 'include_ll_network_error_new'");
  }

  /**
   * Only this single field is bound, so it is the only one cleared.
   */
  @Override public void unbind(T target) {
    target.include_ll_network_error_new = null;
  }
}
