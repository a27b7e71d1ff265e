/*
 * Wires the login screen's views to the activity after the parent binder has done its own binding.
 * bind looks up each view by id, stores four of them in the activity's fields, and attaches
 * debounced click listeners that call the activity's handlers. unbind clears those four fields
 * after the parent unbinds. The description strings name the field or method that needed the view
 * and appear in the error ButterKnife throws when the view is missing.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * T may be the login activity or a subclass; each field assigned here must stay non-private in the
 * activity for this class to write it.
 */
public class MGNewLoginActivity$$ViewBinder<T extends MGNewLoginActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so the base activity's views are bound before this screen's.
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the click handler, hence the combined description.
    view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'selectButton' and method 'pressSelectButton'");
    target.selectButton = finder.castView(view, R.id.register_cb_protocal, "field 'selectButton'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being dispatched, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.pressSelectButton();
      }
    });
    target.codeTextTv = finder.castView(finder.findRequiredView(source, R.id.yuyin_yanzheng_text, "field 'codeTextTv'"), R.id.yuyin_yanzheng_text, "field 'codeTextTv'");
    view = finder.findRequiredView(source, R.id.register_tv_yuyincode, "field 'codeTv' and method 'onYuYinCode'");
    target.codeTv = finder.castView(view, R.id.register_tv_yuyincode, "field 'codeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // This is the only handler that receives the clicked view, which the activity passes on to
        // the fast-login fragment.
        target.onYuYinCode(p0);
      }
    });
    target.rlVoiceVerifyCode = finder.castView(finder.findRequiredView(source, R.id.rl_voice_verify_code, "field 'rlVoiceVerifyCode'"), R.id.rl_voice_verify_code, "field 'rlVoiceVerifyCode'");
    // Views bound only for clicks are kept in no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_btn_confirm, "method 'onLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'onProtocalClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onProtocalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_protocal_yinsi, "method 'onProtocalYinsiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onProtocalYinsiClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_third_wechat, "method 'doWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.doWechatLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_third_qq, "method 'doQQLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.doQQLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the stored fields are nulled; the listeners stay attached to the views.
    target.selectButton = null;
    target.codeTextTv = null;
    target.codeTv = null;
    target.rlVoiceVerifyCode = null;
  }
}
