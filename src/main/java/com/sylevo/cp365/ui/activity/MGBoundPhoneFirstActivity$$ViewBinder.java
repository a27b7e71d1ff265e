/*
 * Generated ButterKnife binder that assigns the phone EditText to etPhone and wires the next
 * button to onNext, on top of the base binder's work; unbind clears only etPhone.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGBoundPhoneFirstActivity$$ViewBinder<T extends MGBoundPhoneFirstActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.register_et_username, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.register_et_username, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.next_btn, "method 'onNext'");
    // DebouncingOnClickListener ignores further taps until the main thread has finished handling
    // the current one, so a quick double tap calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
  }
}
