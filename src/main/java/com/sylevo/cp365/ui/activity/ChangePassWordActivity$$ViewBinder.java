/*
 * Binds the change-password screen: it first runs the BaseActivity binder for the optional loading
 * and refresh views, then looks up eight required views for the OK button, the three password
 * fields and the weak, middle and strong strength images with their container. unbind clears the
 * base fields and then these eight.
 */
package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChangePassWordActivity$$ViewBinder<T extends ChangePassWordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base loading and refresh fields are set even though this screen declares
    // none of them.
    super.bind(finder, target, source);

    // findRequiredView throws, naming the field, when the layout lacks the id, so the screen fails
    // at bind time instead of with a later null; castView casts to each field's declared type.
    target.okBtn = finder.castView(finder.findRequiredView(source, R.id.modifypwd_ok_btn, "field 'okBtn'"), R.id.modifypwd_ok_btn, "field 'okBtn'");
    target.oldPassWord = finder.castView(finder.findRequiredView(source, R.id.modifypwd_old_ll, "field 'oldPassWord'"), R.id.modifypwd_old_ll, "field 'oldPassWord'");
    target.newPassWord = finder.castView(finder.findRequiredView(source, R.id.modifypwd_new_ll, "field 'newPassWord'"), R.id.modifypwd_new_ll, "field 'newPassWord'");
    target.repeatPassWord = finder.castView(finder.findRequiredView(source, R.id.modifypwd_repeat_ll, "field 'repeatPassWord'"), R.id.modifypwd_repeat_ll, "field 'repeatPassWord'");
    target.passWordWeak = finder.castView(finder.findRequiredView(source, R.id.modifypwd_weak_iv, "field 'passWordWeak'"), R.id.modifypwd_weak_iv, "field 'passWordWeak'");
    target.passWordMidding = finder.castView(finder.findRequiredView(source, R.id.modifypwd_middle_iv, "field 'passWordMidding'"), R.id.modifypwd_middle_iv, "field 'passWordMidding'");
    target.passWordStrong = finder.castView(finder.findRequiredView(source, R.id.modifypwd_strong_iv, "field 'passWordStrong'"), R.id.modifypwd_strong_iv, "field 'passWordStrong'");
    target.mChagepsdll = finder.castView(finder.findRequiredView(source, R.id.modifypwd_strength_ll, "field 'mChagepsdll'"), R.id.modifypwd_strength_ll, "field 'mChagepsdll'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first, then this screen's own eight.
    super.unbind(target);

    target.okBtn = null;
    target.oldPassWord = null;
    target.newPassWord = null;
    target.repeatPassWord = null;
    target.passWordWeak = null;
    target.passWordMidding = null;
    target.passWordStrong = null;
    target.mChagepsdll = null;
  }
}
