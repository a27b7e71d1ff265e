/*
 * Connects SettingActivity's layout to the activity. bind looks up each required view by resource
 * id, stores eight of them in the activity's fields and attaches click listeners that call the
 * activity's handler methods; unbind clears those fields again. Both methods call the BaseActivity
 * binder first, so the base class's own views are handled before these. The listeners capture the
 * target, so bind needs the layout to be set already, which SettingActivity does in onCreate right
 * after setContentView.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SettingActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SettingActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. findRequiredView fails with the given
   * description if the id is absent from the source, and castView fails if the view does not match
   * the field's type, so a changed layout fails at bind time instead of on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.setpassword_rl, "field 'rlSetPassword' and method 'clickSetPWD'");
    target.rlSetPassword = finder.castView(view, R.id.setpassword_rl, "field 'rlSetPassword'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // clicking after the first one, so a quick double tap on the row opens one screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickSetPWD();
        }
      });
    view = finder.findRequiredView(source, R.id.fixpassword_rl, "field 'rlFixPassword' and method 'clickFixPWD'");
    target.rlFixPassword = finder.castView(view, R.id.fixpassword_rl, "field 'rlFixPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickFixPWD();
        }
      });
    view = finder.findRequiredView(source, R.id.voicecheckbox, "field 'voiceCheckBox'");
    target.voiceCheckBox = finder.castView(view, R.id.voicecheckbox, "field 'voiceCheckBox'");
    view = finder.findRequiredView(source, R.id.cb_selfdom_message, "field 'cb_selfdom_message'");
    target.cb_selfdom_message = finder.castView(view, R.id.cb_selfdom_message, "field 'cb_selfdom_message'");
    view = finder.findRequiredView(source, R.id.cb_self_start, "field 'cb_self_start'");
    target.cb_self_start = finder.castView(view, R.id.cb_self_start, "field 'cb_self_start'");
    view = finder.findRequiredView(source, R.id.account_cancellation, "field 'account_cancellation' and method 'accountCancellation'");
    target.account_cancellation = finder.castView(view, R.id.account_cancellation, "field 'account_cancellation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.accountCancellation();
        }
      });
    view = finder.findRequiredView(source, R.id.quit_btn, "field 'mquit_btn' and method 'clickQuitBtn'");
    target.mquit_btn = finder.castView(view, R.id.quit_btn, "field 'mquit_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickQuitBtn();
        }
      });
    // From here on, views are looked up only to attach a click listener; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.clearcache_rl, "method 'clickCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickCache();
        }
      });
    view = finder.findRequiredView(source, R.id.message_rl, "method 'setvoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.setvoice();
        }
      });
    // The feedback and customer-service rows both forward to the single onClick and pass the
    // clicked view, so the activity can tell them apart by id.
    view = finder.findRequiredView(source, R.id.feedback_info_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.customerserviceleft_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_selfdom_message, "method 'setSelfdomMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.setSelfdomMessage();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_self_start, "method 'setSelfstart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.setSelfstart();
        }
      });
    view = finder.findRequiredView(source, R.id.userservice_rl, "method 'clickUserService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickUserService();
        }
      });
    view = finder.findRequiredView(source, R.id.userservice_policy, "method 'clickUserServicePolicy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickUserServicePolicy();
        }
      });
    view = finder.findRequiredView(source, R.id.aboutus_rl, "method 'clickAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickAboutUs();
        }
      });
  }

  /**
   * After the base class clears its own fields, this clears exactly the eight fields that bind
   * assigned; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.version = null;
    target.rlSetPassword = null;
    target.rlFixPassword = null;
    target.voiceCheckBox = null;
    target.cb_selfdom_message = null;
    target.cb_self_start = null;
    target.account_cancellation = null;
    target.mquit_btn = null;
  }
}
