/*
 * Looks up each view of the find-password confirm screen by resource ID, stores the phone field,
 * code field and both buttons in the activity, and wires three clicks to its methods. It first
 * lets the parent binder bind the base activity's views. unbind clears only the stored view
 * fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class FindPasswordConfirmActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.FindPasswordConfirmActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails during binding if the ID is missing from the inflated layout; the
    // quoted text names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.findpwdconfirm_et_userphone, "field 'findpwdconfirmetuserphone'");
    target.findpwdconfirmetuserphone = finder.castView(view, R.id.findpwdconfirm_et_userphone, "field 'findpwdconfirmetuserphone'");
    view = finder.findRequiredView(source, R.id.findpwdconfirm_et_confirmcode, "field 'findpwdconfirmEtConfirmcode'");
    target.findpwdconfirmEtConfirmcode = finder.castView(view, R.id.findpwdconfirm_et_confirmcode, "field 'findpwdconfirmEtConfirmcode'");
    view = finder.findRequiredView(source, R.id.findpwdconfirm_btn_getconfirmcode, "field 'findpwdconfirmBtnGetconfirmcode' and method 'ongetConfirmCode'");
    target.findpwdconfirmBtnGetconfirmcode = finder.castView(view, R.id.findpwdconfirm_btn_getconfirmcode, "field 'findpwdconfirmBtnGetconfirmcode'");
    // The debouncing listener drops clicks that arrive too soon after one it has just handled, so
    // a double tap does not start two code requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ongetConfirmCode();
        }
      });
    view = finder.findRequiredView(source, R.id.findpwdconfirm_btn_confirm, "field 'findpwdconfirmBtnConfirm' and method 'nextstep'");
    target.findpwdconfirmBtnConfirm = finder.castView(view, R.id.findpwdconfirm_btn_confirm, "field 'findpwdconfirmBtnConfirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.nextstep();
        }
      });
    // This view is looked up only to attach the voice-code click and is never stored. The handler
    // gets the clicked view as its argument.
    view = finder.findRequiredView(source, R.id.findPwd_tv_yuyincode, "method 'getYuyinCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getYuyinCode(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Parent fields are cleared first, then this screen's four fields, so the activity stops
    // holding the views after unbinding.
    super.unbind(target);

    target.findpwdconfirmetuserphone = null;
    target.findpwdconfirmEtConfirmcode = null;
    target.findpwdconfirmBtnGetconfirmcode = null;
    target.findpwdconfirmBtnConfirm = null;
  }
}
