/*
 * Binds TzOrderPaymentActivity's view fields to views in its layout through ButterKnife, after
 * BaseActivity's binder has bound the inherited ones, and wires click listeners for the coupon
 * label and the pay button. bind looks up each id with findRequiredView, which fails when the view
 * is missing, and castView converts the result to the field's declared type. The quoted strings
 * only label the field or method in such a failure. unbind clears the same eighteen fields after
 * the superclass unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzOrderPaymentActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TzOrderPaymentActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Calls the superclass binder first, so the fields BaseActivity declares are bound before these;
   * target is final because the click listeners capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One local view is reused: each required lookup is followed by its cast into a field, or by a
    // listener, before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.tz_orderpay_needpay_tv, "field 'tzOrderpayNeedpayTv'");
    target.tzOrderpayNeedpayTv = finder.castView(view, R.id.tz_orderpay_needpay_tv, "field 'tzOrderpayNeedpayTv'");
    view = finder.findRequiredView(source, R.id.tz_orderpay_couponsnum_tv, "field 'tzOrderpayCouponsnumTv' and method 'jumpToChooseCoupons'");
    target.tzOrderpayCouponsnumTv = finder.castView(view, R.id.tz_orderpay_couponsnum_tv, "field 'tzOrderpayCouponsnumTv'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handed back to the main thread, so a double tap opens the coupon picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToChooseCoupons();
      }
    });
    view = finder.findRequiredView(source, R.id.tz_orderpay_remainmoney_tv, "field 'tzOrderpayRemainmoneyTv'");
    target.tzOrderpayRemainmoneyTv = finder.castView(view, R.id.tz_orderpay_remainmoney_tv, "field 'tzOrderpayRemainmoneyTv'");
    view = finder.findRequiredView(source, R.id.tz_orderpay_remain_rl, "field 'tzOrderpayRemainRl'");
    target.tzOrderpayRemainRl = finder.castView(view, R.id.tz_orderpay_remain_rl, "field 'tzOrderpayRemainRl'");
    // The field is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.tz_orderpay_remain_view, "field 'tzOrderpayRemainView'");
    target.tzOrderpayRemainView = view;
    view = finder.findRequiredView(source, R.id.tz_orderpay_actualmoney_tv, "field 'tzOrderpayActualmoneyTv'");
    target.tzOrderpayActualmoneyTv = finder.castView(view, R.id.tz_orderpay_actualmoney_tv, "field 'tzOrderpayActualmoneyTv'");
    view = finder.findRequiredView(source, R.id.tz_orderpay_recyclerview_ll, "field 'tzOrderpayRecyclerviewLl'");
    target.tzOrderpayRecyclerviewLl = finder.castView(view, R.id.tz_orderpay_recyclerview_ll, "field 'tzOrderpayRecyclerviewLl'");
    view = finder.findRequiredView(source, R.id.tz_orderpay_recyclerview, "field 'tzOrderpayRecyclerview'");
    target.tzOrderpayRecyclerview = finder.castView(view, R.id.tz_orderpay_recyclerview, "field 'tzOrderpayRecyclerview'");
    view = finder.findRequiredView(source, R.id.tz_orderpay_bottom_btn, "field 'tzOrderpayBottomBtn' and method 'doPayOrder'");
    target.tzOrderpayBottomBtn = finder.castView(view, R.id.tz_orderpay_bottom_btn, "field 'tzOrderpayBottomBtn'");
    // The same debouncing keeps a quick double tap from running doPayOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doPayOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tz_orderpay_bottom_rl, "field 'tzOrderpayBottomRl'");
    target.tzOrderpayBottomRl = finder.castView(view, R.id.tz_orderpay_bottom_rl, "field 'tzOrderpayBottomRl'");
    view = finder.findRequiredView(source, R.id.network_error_refresh, "field 'networkErrorRefresh'");
    target.networkErrorRefresh = finder.castView(view, R.id.network_error_refresh, "field 'networkErrorRefresh'");
    // Field names need not match ids; the quoted label names the field, so a missing view is
    // reported against it.
    view = finder.findRequiredView(source, R.id.orderpay_nurse_top_ll, "field 'titleTopLl'");
    target.titleTopLl = finder.castView(view, R.id.orderpay_nurse_top_ll, "field 'titleTopLl'");
    view = finder.findRequiredView(source, R.id.orderpay_top_gif, "field 'titleImg'");
    target.titleImg = finder.castView(view, R.id.orderpay_top_gif, "field 'titleImg'");
    view = finder.findRequiredView(source, R.id.orderpay_nurse_one_tv, "field 'topOneTv'");
    target.topOneTv = finder.castView(view, R.id.orderpay_nurse_one_tv, "field 'topOneTv'");
    view = finder.findRequiredView(source, R.id.orderpay_nurse_two_tv, "field 'topTwoTv'");
    target.topTwoTv = finder.castView(view, R.id.orderpay_nurse_two_tv, "field 'topTwoTv'");
    view = finder.findRequiredView(source, R.id.orderpay_nurse_three_tv, "field 'topThreeTv'");
    target.topThreeTv = finder.castView(view, R.id.orderpay_nurse_three_tv, "field 'topThreeTv'");
    view = finder.findRequiredView(source, R.id.orderpay_nurse_tip_tv, "field 'topNurseTipTv'");
    target.topNurseTipTv = finder.castView(view, R.id.orderpay_nurse_tip_tv, "field 'topNurseTipTv'");
    view = finder.findRequiredView(source, R.id.tv_wepay_remain, "field 'tvWepayRemain'");
    target.tvWepayRemain = finder.castView(view, R.id.tv_wepay_remain, "field 'tvWepayRemain'");
  }

  /**
   * Clears the eighteen fields after the superclass clears its own; listeners set in bind stay on
   * the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tzOrderpayNeedpayTv = null;
    target.tzOrderpayCouponsnumTv = null;
    target.tzOrderpayRemainmoneyTv = null;
    target.tzOrderpayRemainRl = null;
    target.tzOrderpayRemainView = null;
    target.tzOrderpayActualmoneyTv = null;
    target.tzOrderpayRecyclerviewLl = null;
    target.tzOrderpayRecyclerview = null;
    target.tzOrderpayBottomBtn = null;
    target.tzOrderpayBottomRl = null;
    target.networkErrorRefresh = null;
    target.titleTopLl = null;
    target.titleImg = null;
    target.topOneTv = null;
    target.topTwoTv = null;
    target.topThreeTv = null;
    target.topNurseTipTv = null;
    target.tvWepayRemain = null;
  }
}
