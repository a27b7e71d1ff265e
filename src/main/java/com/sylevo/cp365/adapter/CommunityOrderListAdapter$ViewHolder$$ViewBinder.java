/*
 * Assigns the seven views of a CommunityOrderListAdapter order row to its holder's fields, and
 * clears them on unbind. Each id is fetched with findRequiredView, which fails naming the quoted
 * field when the view is absent. The view is then cast to the field's declared type, such as
 * LinearLayout or TextView.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CommunityOrderListAdapter$ViewHolder$$ViewBinder<T extends CommunityOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This container is what onBindViewHolder hides when an order has neither a user name nor a
    // mobile number.
    view = finder.findRequiredView(source, R.id.orderlist_hospital_ll, "field 'orderlistHospitalLl'");
    target.orderlistHospitalLl = finder.castView(view, R.id.orderlist_hospital_ll, "field 'orderlistHospitalLl'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
  }

  /**
   * Nulling every field releases the holder's hold on the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.orderlistHospitalLl = null;
    target.tvName = null;
    target.tvOrderStatus = null;
    target.tvUserName = null;
    target.tvMoney = null;
    target.tvOrderTime = null;
    target.tvChat = null;
  }
}
