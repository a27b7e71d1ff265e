/*
 * Binds the eight child views of one coupon list row to the row holder's fields; the holder's
 * constructor triggers this through ButterKnife.bind(this, itemView). Unlike the activity binder,
 * it has no base binder to call and attaches no listeners. The holder itself handles row clicks,
 * and the adapter sets the use-link listener each time a row is bound. unbind sets every bound
 * field back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyCouponsActivity$MyAdapter$ViewHolder$$ViewBinder<T extends MyCouponsActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup throws if the row layout lacks the id, so item_coupons_list must contain all
    // eight ids.
    view = finder.findRequiredView(source, R.id.item_coupons_checkedimg, "field 'checked_couponsy_img'");
    target.checked_couponsy_img = finder.castView(view, R.id.item_coupons_checkedimg, "field 'checked_couponsy_img'");
    view = finder.findRequiredView(source, R.id.item_coupons_time, "field 'coupons_time'");
    target.coupons_time = finder.castView(view, R.id.item_coupons_time, "field 'coupons_time'");
    view = finder.findRequiredView(source, R.id.item_coupons_tip, "field 'coupons_tip'");
    target.coupons_tip = finder.castView(view, R.id.item_coupons_tip, "field 'coupons_tip'");
    view = finder.findRequiredView(source, R.id.item_coupons_money_tv, "field 'coupons_money'");
    target.coupons_money = finder.castView(view, R.id.item_coupons_money_tv, "field 'coupons_money'");
    view = finder.findRequiredView(source, R.id.item_coupons_bg_rl, "field 'coupons_bg_rl'");
    target.coupons_bg_rl = finder.castView(view, R.id.item_coupons_bg_rl, "field 'coupons_bg_rl'");
    view = finder.findRequiredView(source, R.id.item_coupons_money_header_tv, "field 'coupons_header_tv'");
    target.coupons_header_tv = finder.castView(view, R.id.item_coupons_money_header_tv, "field 'coupons_header_tv'");
    view = finder.findRequiredView(source, R.id.item_coupons_white_bg_img, "field 'iv_coupons_bt_white'");
    target.iv_coupons_bt_white = finder.castView(view, R.id.item_coupons_white_bg_img, "field 'iv_coupons_bt_white'");
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tv_use'");
    target.tv_use = finder.castView(view, R.id.tv_use, "field 'tv_use'");
  }

  /**
   * Only the field references are cleared; any listeners the adapter set stay on the views.
   */
  @Override public void unbind(T target) {
    target.checked_couponsy_img = null;
    target.coupons_time = null;
    target.coupons_tip = null;
    target.coupons_money = null;
    target.coupons_bg_rl = null;
    target.coupons_header_tv = null;
    target.iv_coupons_bt_white = null;
    target.tv_use = null;
  }
}
