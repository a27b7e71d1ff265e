/*
 * Wires the personal-center fragment's views to its fields and click methods, after the base
 * binder has done its own binding. bind looks up each view id in source through the finder. For
 * the seven fields it casts the view into the target, and for each of the fourteen click methods
 * it attaches a debounced click listener. unbind first lets the base class unbind, then sets the
 * seven field references back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder;
import com.sylevo.o2o.health_care.demander.R;

public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> extends BaseFragment$$ViewBinder<T> {

  /**
   * The base bind runs first so the base fragment's views are bound before these. Each
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup that needs a click listener, whether or not the view is
    // also stored in a field.
    View view;
    // This view is both stored and clickable, so it is looked up once and the same instance is
    // cast into the field and given the listener.
    view = finder.findRequiredView(source, R.id.gototruename_tv, "field 'gotoTrueNameTv' and method 'clickTrueName'");
    target.gotoTrueNameTv = finder.castView(view, R.id.gototruename_tv, "field 'gotoTrueNameTv'");
    // DebouncingOnClickListener drops further clicks on bound views until the current one has been
    // handled, so a fast double tap calls clickTrueName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickTrueName();
      }
    });
    view = finder.findRequiredView(source, R.id.myheader_civ, "field 'headerIv' and method 'clickHeaderIv'");
    target.headerIv = finder.castView(view, R.id.myheader_civ, "field 'headerIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickHeaderIv();
      }
    });
    // These five views are only stored and get no listener. castView casts to the field's type and
    // reports the quoted name if the type does not match.
    target.voiceCheckBox = finder.castView(finder.findRequiredView(source, R.id.voicecheckbox, "field 'voiceCheckBox'"), R.id.voicecheckbox, "field 'voiceCheckBox'");
    target.trueNameTv = finder.castView(finder.findRequiredView(source, R.id.istruename_tv, "field 'trueNameTv'"), R.id.istruename_tv, "field 'trueNameTv'");
    target.usernameTv = finder.castView(finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'"), R.id.username_tv, "field 'usernameTv'");
    target.accountmoneyTv = finder.castView(finder.findRequiredView(source, R.id.accountmoney_tv, "field 'accountmoneyTv'"), R.id.accountmoney_tv, "field 'accountmoneyTv'");
    target.myAccountFee = finder.castView(finder.findRequiredView(source, R.id.myaccountfee, "field 'myAccountFee'"), R.id.myaccountfee, "field 'myAccountFee'");
    // From here on the views only get a listener and are not kept in fields, so the target must
    // declare each named method with no parameters.
    view = finder.findRequiredView(source, R.id.personinfo_rl, "method 'clickPersoninfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickPersoninfo();
      }
    });
    view = finder.findRequiredView(source, R.id.mynurse_rl, "method 'clickMynurse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickMynurse();
      }
    });
    view = finder.findRequiredView(source, R.id.myhealthy_rl, "method 'clickMyHealthy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickMyHealthy();
      }
    });
    view = finder.findRequiredView(source, R.id.fixpassword_rl, "method 'clickFixPWD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickFixPWD();
      }
    });
    view = finder.findRequiredView(source, R.id.customerservice_rl, "method 'clickHotLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickHotLine();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutus_rl, "method 'clickAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.quit_btn, "method 'clickQuitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickQuitBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_rl, "method 'clickMyAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickMyAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.ask_tv, "method 'clickMyAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickMyAsk();
      }
    });
    view = finder.findRequiredView(source, R.id.order_tv, "method 'clickMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickMyOrder();
      }
    });
    // The whole message row toggles notifications, while the check box inside it is only stored
    // above and takes no clicks itself.
    view = finder.findRequiredView(source, R.id.message_rl, "method 'setvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setvoice();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_feedback_info, "method 'clickFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickFeedBack();
      }
    });
  }

  /**
   * Only the seven field references set in bind are cleared here, after the base class clears its
   * own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.gotoTrueNameTv = null;
    target.headerIv = null;
    target.voiceCheckBox = null;
    target.trueNameTv = null;
    target.usernameTv = null;
    target.accountmoneyTv = null;
    target.myAccountFee = null;
  }
}
