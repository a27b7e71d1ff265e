/*
 * Binds MyCouponsActivity's layout views to its fields and attaches its click handlers when the
 * activity calls ButterKnife.bind(this). bind first lets the base-class binder fill the inherited
 * fields. It then looks up each id, casts the view into the matching field and attaches debounced
 * listeners that call the activity's handler methods. unbind clears the same fields after the base
 * class has cleared its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyCouponsActivity$$ViewBinder<T extends MyCouponsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted
    // description names the field or method in that error.
    view = finder.findRequiredView(source, R.id.mycoupons_notickets, "field 'notickt_ll'");
    target.notickt_ll = finder.castView(view, R.id.mycoupons_notickets, "field 'notickt_ll'");
    view = finder.findRequiredView(source, R.id.mycoupons_ticketlist, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.mycoupons_ticketlist, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_quetion, "field 'tv_quetion' and method 'clicktoQuetion'");
    target.tv_quetion = finder.castView(view, R.id.tv_quetion, "field 'tv_quetion'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread's
    // next pass, so a double tap runs the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clicktoQuetion();
        }
      });
    view = finder.findRequiredView(source, R.id.coupons_mg_btn, "field 'btn_coupons_ok' and method 'clickOk'");
    target.btn_coupons_ok = finder.castView(view, R.id.coupons_mg_btn, "field 'btn_coupons_ok'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickOk();
        }
      });
    view = finder.findRequiredView(source, R.id.voucher_ma_et, "field 'voucherMaEt'");
    target.voucherMaEt = finder.castView(view, R.id.voucher_ma_et, "field 'voucherMaEt'");
    view = finder.findRequiredView(source, R.id.voucher_ma_btn, "field 'voucherMaBtn' and method 'voucherMa'");
    target.voucherMaBtn = finder.castView(view, R.id.voucher_ma_btn, "field 'voucherMaBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.voucherMa();
        }
      });
    // This view is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.mycoupons_howtoget, "method 'clicktoQuetion1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clicktoQuetion1();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.notickt_ll = null;
    target.mRecyclerview = null;
    target.tv_quetion = null;
    target.btn_coupons_ok = null;
    target.voucherMaEt = null;
    target.voucherMaBtn = null;
  }
}
