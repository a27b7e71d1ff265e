/*
 * Binds the login fragment's views for ButterKnife. bind looks up the username field, the code
 * field and the get-code button by id and casts them into the target's fields. It also attaches
 * debounced click listeners that call the target's get-code and password-login handlers. unbind
 * clears the same three fields after the base class has unbound.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGFastLoginFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.MGFastLoginFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    target.etUserName = finder.castView((View)finder.findRequiredView(source, R.id.login_et_username, "field 'etUserName'"), R.id.login_et_username, "field 'etUserName'");
    target.etVerifyCode = finder.castView((View)finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, "field 'etVerifyCode'");
    // One lookup serves both the button field and its click listener, so this id is resolved only
    // once.
    view = (View)finder.findRequiredView(source, R.id.bt_get_verify_code, "field 'btGetVerifyCode' and method 'onGetVerifyCode'");
    target.btGetVerifyCode = finder.castView(view, R.id.bt_get_verify_code, "field 'btGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVerifyCode();
      }
    });
    // The password-login view only gets a listener; no field of the target keeps it.
    view = (View)finder.findRequiredView(source, R.id.tv_password_login, "method 'onPasswordLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.etUserName = null;
    target.etVerifyCode = null;
    target.btGetVerifyCode = null;
  }
}
