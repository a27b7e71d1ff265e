/*
 * Connects the password login fragment's fields to its layout by view id. The username and
 * password inputs and the forgot-password button are required lookups, so binding fails if any id
 * is missing. Debounced click listeners forward taps to onForgetPasswordClick and onFastLogin.
 * unbind clears the three fields after the parent binder's unbind has run.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGPasswordLoginFragment$$ViewBinder<T extends MGPasswordLoginFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.login_et_username, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.login_et_username, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.login_et_password, "field 'etPassword'");
    // One lookup serves both the field and the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.bt_forget_password, "field 'btForgetPassword' and method 'onForgetPasswordClick'");
    target.btForgetPassword = finder.castView(view, R.id.bt_forget_password, "field 'btForgetPassword'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onForgetPasswordClick();
      }
    });

    // The fast-login view is looked up only to attach its listener and no field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_fast_login, "method 'onFastLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onFastLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etUserName = null;
    target.etPassword = null;
    target.btForgetPassword = null;
  }
}
