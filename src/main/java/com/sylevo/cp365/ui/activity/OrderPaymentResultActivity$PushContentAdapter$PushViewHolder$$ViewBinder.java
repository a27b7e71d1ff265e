/*
 * Looks up the views of one pushcontent list row by id and stores them on a PushViewHolder, then
 * nulls the same fields again in unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class OrderPaymentResultActivity$PushContentAdapter$PushViewHolder$$ViewBinder<T extends OrderPaymentResultActivity.PushContentAdapter.PushViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with the quoted field description when the row
   * has no view with that id. The two middle views are stored as plain View, so they need no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pushcontent_img, "field 'pushcontentImg'");
    target.pushcontentImg = (ImageView) finder.castView(view, R.id.pushcontent_img, "field 'pushcontentImg'");
    view = finder.findRequiredView(source, R.id.pushcontent_name_tv, "field 'pushcontentNameTv'");
    target.pushcontentNameTv = (TextView) finder.castView(view, R.id.pushcontent_name_tv, "field 'pushcontentNameTv'");
    view = finder.findRequiredView(source, R.id.pushcontent_price_tv, "field 'pushcontentPriceTv'");
    target.pushcontentPriceTv = (TextView) finder.castView(view, R.id.pushcontent_price_tv, "field 'pushcontentPriceTv'");
    view = finder.findRequiredView(source, R.id.midviewleft, "field 'midViewLeft'");
    target.midViewLeft = view;
    view = finder.findRequiredView(source, R.id.midviewright, "field 'midViewRight'");
    target.midViewRight = view;
  }

  /**
   * Nulls the same five fields that bind sets, so the holder stops holding the row's views.
   */
  @Override public void unbind(T target) {
    target.pushcontentImg = null;
    target.pushcontentNameTv = null;
    target.pushcontentPriceTv = null;
    target.midViewLeft = null;
    target.midViewRight = null;
  }
}
