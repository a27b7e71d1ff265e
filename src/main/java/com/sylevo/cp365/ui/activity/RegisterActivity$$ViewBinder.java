/*
 * Wires RegisterActivity's views and click handlers through a ButterKnife Finder, after the
 * superclass binding has run. bind looks up each required view by resource id and casts it into
 * the matching activity field. For the code, register, voice-code, call and protocol views it also
 * attaches a DebouncingOnClickListener that forwards to an activity method. unbind clears the same
 * seven fields that bind assigns, so bind must run before those fields are used.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class RegisterActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.RegisterActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent binding runs first so BaseActivity's own views are in place before this class adds
    // its own.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout; note
    // that the id register_et_username fills the field named registerEtPhone.
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'registerEtPhone'");
    target.registerEtPhone = finder.castView(view, R.id.register_et_username, "field 'registerEtPhone'");
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'registerEtPassword'");
    target.registerEtPassword = finder.castView(view, R.id.register_et_password, "field 'registerEtPassword'");
    view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'registerEtInputconfirmcode'");
    target.registerEtInputconfirmcode = finder.castView(view, R.id.register_et_inputconfirmcode, "field 'registerEtInputconfirmcode'");
    // This view is both stored in a field and given a click handler, so the one lookup serves both
    // uses.
    view = finder.findRequiredView(source, R.id.register_getconfirmcode, "field 'registerGetconfirmcode' and method 'getVetifycode'");
    target.registerGetconfirmcode = finder.castView(view, R.id.register_getconfirmcode, "field 'registerGetconfirmcode'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap leads to one code request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.getVetifycode();
        }
      });
    view = finder.findRequiredView(source, R.id.register_et_reference, "field 'registerEtReference'");
    target.registerEtReference = finder.castView(view, R.id.register_et_reference, "field 'registerEtReference'");
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister' and method 'onRegister'");
    target.registerBtnRegister = finder.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'cbProtocal'");
    target.cbProtocal = finder.castView(view, R.id.register_cb_protocal, "field 'cbProtocal'");
    // The three views from here on only get click handlers and are not stored, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.register_tv_yuyincode, "method 'getYuyinCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.getYuyinCode(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.register_callphone, "method 'callPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.callPhone(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'getProtocal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.getProtocal(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the fields assigned in bind are nulled here.
    super.unbind(target);
    target.registerEtPhone = null;
    target.registerEtPassword = null;
    target.registerEtInputconfirmcode = null;
    target.registerGetconfirmcode = null;
    target.registerEtReference = null;
    target.registerBtnRegister = null;
    target.cbProtocal = null;
  }
}
