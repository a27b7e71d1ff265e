/*
 * Binds the register button of a RegisterYuyinDialog's layout to its field by id, and clears it on
 * unbind.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RegisterYuyinDialog$$ViewBinder<T extends RegisterYuyinDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.register_yuyin_btn, "field 'register_yuyin_btn'");
    target.register_yuyin_btn = finder.castView(view, R.id.register_yuyin_btn, "field 'register_yuyin_btn'");
  }

  @Override public void unbind(T target) {
    target.register_yuyin_btn = null;
  }
}
