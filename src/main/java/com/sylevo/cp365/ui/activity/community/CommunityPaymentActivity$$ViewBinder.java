/*
 * Wires CommunityPaymentActivity's views after the base binder has bound its own. Each required
 * view is found by id and cast into the matching field, and the pay-now view is hooked to
 * onViewClicked through a debouncing listener, so rapid repeated taps fire only once per debounce
 * window. unbind clears the same six fields after the base unbind, so the activity must not touch
 * them afterwards. A missing view makes findRequiredView fail at bind time, with the field or
 * method named in its message.
 */
package com.sylevo.cp365.ui.activity.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class CommunityPaymentActivity$$ViewBinder<T extends CommunityPaymentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are bound before this class's own.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.orderpayment_tv_money, "field 'orderpaymentTvMoney'");
    target.orderpaymentTvMoney = finder.castView(view, R.id.orderpayment_tv_money, "field 'orderpaymentTvMoney'");
    view = finder.findRequiredView(source, R.id.orderpayment_actual_money, "field 'orderpaymentActualMoney'");
    target.orderpaymentActualMoney = finder.castView(view, R.id.orderpayment_actual_money, "field 'orderpaymentActualMoney'");
    view = finder.findRequiredView(source, R.id.charge_rbtn_wx, "field 'chargeRbtnWx'");
    target.chargeRbtnWx = finder.castView(view, R.id.charge_rbtn_wx, "field 'chargeRbtnWx'");
    view = finder.findRequiredView(source, R.id.charge_rbtn_zfb, "field 'chargeRbtnZfb'");
    target.chargeRbtnZfb = finder.castView(view, R.id.charge_rbtn_zfb, "field 'chargeRbtnZfb'");
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
    target.mCouponsMoney = finder.castView(view, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
    // The pay-now view is not kept in a field; only its click listener holds the target.
    view = finder.findRequiredView(source, R.id.paynow, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.orderpaymentTvMoney = null;
    target.orderpaymentActualMoney = null;
    target.chargeRbtnWx = null;
    target.chargeRbtnZfb = null;
    target.toolbarActionbar = null;
    target.mCouponsMoney = null;
  }
}
