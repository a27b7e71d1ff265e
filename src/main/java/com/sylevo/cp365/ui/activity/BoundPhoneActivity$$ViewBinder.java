/*
 * Connects BoundPhoneActivity's layout views to its fields and click handlers. bind lets the
 * BaseActivity binder run first, then looks up each view by id in source, casts it into the
 * matching target field, and gives five views a debouncing listener that calls a target method.
 * unbind nulls the same ten fields after the parent has unbound, so the activity keeps no view
 * references afterwards.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * T is bounded by BoundPhoneActivity so the field writes and method calls below compile against
 * that class's package-visible members, and the same T is handed up to the BaseActivity binder.
 */
public class BoundPhoneActivity$$ViewBinder<T extends BoundPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so views declared for BaseActivity are in place before this
    // class's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, and
    // castView throws if the view is not of the field's type, so a layout mismatch fails at bind
    // time instead of as a later null.
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.register_et_username, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'et_Password'");
    target.et_Password = finder.castView(view, R.id.register_et_password, "field 'et_Password'");
    view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'et_Inputconfirmcode'");
    target.et_Inputconfirmcode = finder.castView(view, R.id.register_et_inputconfirmcode, "field 'et_Inputconfirmcode'");
    // This view both fills a field and gets a click handler, so its description names both uses.
    view = finder.findRequiredView(source, R.id.register_tv_getconfirmcode, "field 'registerGetconfirmcode' and method 'getVetifycode'");
    target.registerGetconfirmcode = finder.castView(view, R.id.register_tv_getconfirmcode, "field 'registerGetconfirmcode'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // the main loop has moved on, so a quick double tap sends one code request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.getVetifycode();
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_reference, "field 'registerEtReference'");
    target.registerEtReference = finder.castView(view, R.id.register_et_reference, "field 'registerEtReference'");
    view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'cbProtocal'");
    target.cbProtocal = finder.castView(view, R.id.register_cb_protocal, "field 'cbProtocal'");
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'register_btn' and method 'doBoundPhone'");
    target.register_btn = finder.castView(view, R.id.register_btn_register, "field 'register_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // The clicked view is passed through because doBoundPhone takes a View, while
        // getVetifycode takes none.
        target.doBoundPhone(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_reference_rl, "field 'register_reference_rl'");
    target.register_reference_rl = finder.castView(view, R.id.register_reference_rl, "field 'register_reference_rl'");
    view = finder.findRequiredView(source, R.id.register_callphone_ll, "field 'register_callphone_ll'");
    target.register_callphone_ll = finder.castView(view, R.id.register_callphone_ll, "field 'register_callphone_ll'");
    view = finder.findRequiredView(source, R.id.register_lockmobile_ll, "field 'register_lockmobile_ll'");
    target.register_lockmobile_ll = finder.castView(view, R.id.register_lockmobile_ll, "field 'register_lockmobile_ll'");
    // The last three views only get listeners and no field keeps them, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.register_tv_yuyincode, "method 'getYuyinCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.getYuyinCode(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'getProtocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.getProtocal(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_callphone, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.callPhone(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields assigned in bind are nulled; the click listeners set above stay attached to
    // their views.
    target.et_phone = null;
    target.et_Password = null;
    target.et_Inputconfirmcode = null;
    target.registerGetconfirmcode = null;
    target.registerEtReference = null;
    target.cbProtocal = null;
    target.register_btn = null;
    target.register_reference_rl = null;
    target.register_callphone_ll = null;
    target.register_lockmobile_ll = null;
  }
}
