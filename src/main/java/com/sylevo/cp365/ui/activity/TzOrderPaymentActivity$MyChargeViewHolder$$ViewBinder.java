/*
 * Binds the five view fields of TzOrderPaymentActivity.MyChargeViewHolder from one payment-channel
 * row, reached through ButterKnife.bind in the holder's constructor. Each id must exist in the row
 * layout, because findRequiredView fails otherwise. unbind clears the same fields and calls no
 * superclass method, because this binder implements ButterKnife.ViewBinder directly.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzOrderPaymentActivity$MyChargeViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TzOrderPaymentActivity.MyChargeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_tzorderlist_head_img, "field 'itemTzorderlistHeadImg'");
    target.itemTzorderlistHeadImg = finder.castView(view, R.id.item_tzorderlist_head_img, "field 'itemTzorderlistHeadImg'");
    view = finder.findRequiredView(source, R.id.item_tzorderlist_name_tv, "field 'itemTzorderlistNameTv'");
    target.itemTzorderlistNameTv = finder.castView(view, R.id.item_tzorderlist_name_tv, "field 'itemTzorderlistNameTv'");
    view = finder.findRequiredView(source, R.id.item_tzorderlist_name_tips_tv, "field 'itemTzorderlistNameTipsTv'");
    target.itemTzorderlistNameTipsTv = finder.castView(view, R.id.item_tzorderlist_name_tips_tv, "field 'itemTzorderlistNameTipsTv'");
    view = finder.findRequiredView(source, R.id.item_tzorderlist_status_img, "field 'itemTzorderlistStatusImg'");
    target.itemTzorderlistStatusImg = finder.castView(view, R.id.item_tzorderlist_status_img, "field 'itemTzorderlistStatusImg'");
    // The divider is a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.item_tzorderlist_bottom_view, "field 'itemTzorderlistBottomView'");
    target.itemTzorderlistBottomView = view;
  }

  @Override public void unbind(T target) {

    target.itemTzorderlistHeadImg = null;
    target.itemTzorderlistNameTv = null;
    target.itemTzorderlistNameTipsTv = null;
    target.itemTzorderlistStatusImg = null;
    target.itemTzorderlistBottomView = null;
  }
}
