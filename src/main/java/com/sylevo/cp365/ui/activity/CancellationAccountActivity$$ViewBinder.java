/*
 * Connects CancellationAccountActivity's four views from its layout to its fields and hooks its
 * two buttons to the activity's handlers. bind fills the fields and listeners, and unbind clears
 * the fields again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class CancellationAccountActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.CancellationAccountActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's fields are bound first, so the activity's inherited views are ready too.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.cancellation_et_userphone, "field 'cancellation_et_userphone'");
    target.cancellation_et_userphone = finder.castView(view, R.id.cancellation_et_userphone, "field 'cancellation_et_userphone'");
    view = finder.findRequiredView(source, R.id.cancellation_et_confirmcode, "field 'cancellation_et_confirmcode'");
    target.cancellation_et_confirmcode = finder.castView(view, R.id.cancellation_et_confirmcode, "field 'cancellation_et_confirmcode'");
    // The same view is both stored in the field and given the click listener, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.cancellation_btn_getconfirmcode, "field 'cancellation_btn_getconfirmcode' and method 'ongetConfirmCode'");
    target.cancellation_btn_getconfirmcode = finder.castView(view, R.id.cancellation_btn_getconfirmcode, "field 'cancellation_btn_getconfirmcode'");
    // The debouncing listener drops taps that come in quick succession, so ongetConfirmCode is not
    // fired twice by one double tap.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.ongetConfirmCode();
          }
        });
    view = finder.findRequiredView(source, R.id.cancellation_btn_confirm, "field 'cancellation_btn_confirm' and method 'cancellationAccount'");
    target.cancellation_btn_confirm = finder.castView(view, R.id.cancellation_btn_confirm, "field 'cancellation_btn_confirm'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.cancellationAccount();
          }
        });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields means the activity no longer holds these views once it is unbound.
    target.cancellation_et_userphone = null;
    target.cancellation_et_confirmcode = null;
    target.cancellation_btn_getconfirmcode = null;
    target.cancellation_btn_confirm = null;
  }
}
