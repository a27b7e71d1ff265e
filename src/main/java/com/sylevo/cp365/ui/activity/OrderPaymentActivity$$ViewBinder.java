/*
 * Binds OrderPaymentActivity's view fields and click handlers against a layout source. bind looks
 * up each view by resource ID through the finder, casts it into the matching activity field, and
 * attaches debounced click listeners that call the activity's handlers; unbind clears the same
 * fields again. In both methods the superclass binder runs first, so the views declared by the
 * base activity are handled before these ones.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Lives in the activity's own package, so it can assign package-private fields and call
 * package-private handlers such as doPay and jumptoMyCoupons directly on the target.
 */
public class OrderPaymentActivity$$ViewBinder<T extends OrderPaymentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder has to run before any field below, since the subclass depends on the base
    // activity's views (the toolbar among them) being bound.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the ID is absent from the source, so a layout change that drops
    // one of these IDs fails at bind time rather than later with a null field; the quoted
    // description names the field and method for that error.
    view = finder.findRequiredView(source, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
    target.mCouponsNum = finder.castView(view, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
    view = finder.findRequiredView(source, R.id.orderpayment_actual_money, "field 'mactual_money'");
    target.mactual_money = finder.castView(view, R.id.orderpayment_actual_money, "field 'mactual_money'");
    view = finder.findRequiredView(source, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
    target.mCouponsMoney = finder.castView(view, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
    view = finder.findRequiredView(source, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl' and method 'jumptoMyCoupons'");
    target.mCoupons_rl = finder.castView(view, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl'");
    // ButterKnife's debouncing listener ignores a further click on any bound view until the
    // current click's frame has passed, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumptoMyCoupons();
      }
    });
    view = finder.findRequiredView(source, R.id.coupons_view, "field 'viewCoupons'");
    target.viewCoupons = view;
    view = finder.findRequiredView(source, R.id.orderpayment_tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.orderpayment_tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
    target.tv_paymoney = finder.castView(view, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
    view = finder.findRequiredView(source, R.id.paynow, "field 'btn_paynow' and method 'doPay'");
    target.btn_paynow = finder.castView(view, R.id.paynow, "field 'btn_paynow'");
    // The debounce matters most here, because one tap on the pay button can start a server payment
    // or a payment SDK.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // The view is a CheckBox, which toggles its checked state before the click listener runs, so
    // isSelectCoupons reads the new state.
    view = finder.findRequiredView(source, R.id.has_vip_card_tip_tv, "field 'hasVipCardTipTv' and method 'isSelectCoupons'");
    target.hasVipCardTipTv = finder.castView(view, R.id.has_vip_card_tip_tv, "field 'hasVipCardTipTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.isSelectCoupons();
      }
    });
    view = finder.findRequiredView(source, R.id.no_vip_card_tip_tv, "field 'noVipCardTipTv'");
    target.noVipCardTipTv = finder.castView(view, R.id.no_vip_card_tip_tv, "field 'noVipCardTipTv'");
    view = finder.findRequiredView(source, R.id.orderpayment_tv_cb, "field 'tv_paymoney_tip'");
    target.tv_paymoney_tip = finder.castView(view, R.id.orderpayment_tv_cb, "field 'tv_paymoney_tip'");
    view = finder.findRequiredView(source, R.id.orderpayment_canmoney_img, "field 'iv_paymoney_tip'");
    target.iv_paymoney_tip = finder.castView(view, R.id.orderpayment_canmoney_img, "field 'iv_paymoney_tip'");
    view = finder.findRequiredView(source, R.id.tv_vourcher_link, "field 'tvVourcherLink' and method 'onVourcherLinkClick'");
    target.tvVourcherLink = finder.castView(view, R.id.tv_vourcher_link, "field 'tvVourcherLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVourcherLinkClick();
      }
    });
    // Bound only as a click target with no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.select_can_use_money_rl, "method 'jumpToSelectChargeMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToSelectChargeMoney();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCouponsNum = null;
    target.mactual_money = null;
    target.mCouponsMoney = null;
    target.mCoupons_rl = null;
    target.viewCoupons = null;
    target.tv_balance = null;
    target.tv_paymoney = null;
    target.btn_paynow = null;
    target.tv_tips = null;
    target.hasVipCardTipTv = null;
    target.noVipCardTipTv = null;
    target.tv_paymoney_tip = null;
    target.iv_paymoney_tip = null;
    target.tvVourcherLink = null;
  }
}
