/*
 * Binds the main screen's four tab buttons, their group, the update image and a network-error
 * layout to MainActivity fields, after the base binder has run. unbind runs the base unbind and
 * then nulls the same seven fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    target.rbtn_home = finder.castView(view, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
    target.rbtn_todoor = finder.castView(view, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
    target.btn_inquiry = finder.castView(view, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    target.rbtn_mine = finder.castView(view, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    view = finder.findRequiredView(source, R.id.maintab_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.maintab_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.updateImg, "field 'updateImg'");
    target.updateImg = finder.castView(view, R.id.updateImg, "field 'updateImg'");
    // This view is optional: findOptionalView returns null when the layout lacks the id, and
    // castView passes that null on. ll_network_error_new can therefore be null, and code that uses
    // it has to check for null first.
    view = finder.findOptionalView(source, R.id.ll_network_error_new, null);
    target.ll_network_error_new = finder.castView(view, R.id.ll_network_error_new, "field 'll_network_error_new'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.rbtn_home = null;
    target.rbtn_todoor = null;
    target.btn_inquiry = null;
    target.rbtn_mine = null;
    target.mGroup = null;
    target.updateImg = null;
    target.ll_network_error_new = null;
  }
}
