/*
 * Uses ButterKnife to fill the view fields of one order list row and to clear them on unbind. Most
 * fields are found by a required id lookup and cast to their type. Two plain View fields take the
 * looked-up view as is.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyOrderRecyclerViewAdapterNew$MyOrderEntityViewHolder$$ViewBinder<T extends MyOrderRecyclerViewAdapterNew.MyOrderEntityViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All ids below must exist in the row layout. A missing id fails in findRequiredView with the
   * quoted field name, and a wrong type fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderdate, "field 'orderdate'");
    target.orderdate = finder.castView(view, R.id.orderdate, "field 'orderdate'");
    view = finder.findRequiredView(source, R.id.orderweek, "field 'orderweek'");
    target.orderweek = finder.castView(view, R.id.orderweek, "field 'orderweek'");
    // Here the id is orderChilditem_showtimerl, and orderinfo_item_ll_title is used further down.
    // These differ from the similar ids in the ask list binder, so the two layouts are not
    // interchangeable.
    view = finder.findRequiredView(source, R.id.orderChilditem_showtimerl, "field 'orderChilditemShowtimerl'");
    target.orderChilditemShowtimerl = finder.castView(view, R.id.orderChilditem_showtimerl, "field 'orderChilditemShowtimerl'");
    view = finder.findRequiredView(source, R.id.ordername_tv, "field 'ordernameTv'");
    target.ordernameTv = finder.castView(view, R.id.ordername_tv, "field 'ordernameTv'");
    view = finder.findRequiredView(source, R.id.orderstatustop_tv, "field 'orderstatustopTv'");
    target.orderstatustopTv = finder.castView(view, R.id.orderstatustop_tv, "field 'orderstatustopTv'");
    view = finder.findRequiredView(source, R.id.orderinfo_item_ll_title, "field 'orderinfoItemLlTitle'");
    target.orderinfoItemLlTitle = finder.castView(view, R.id.orderinfo_item_ll_title, "field 'orderinfoItemLlTitle'");
    view = finder.findRequiredView(source, R.id.bt_ping_jian, "field 'btPingJian'");
    target.btPingJian = finder.castView(view, R.id.bt_ping_jian, "field 'btPingJian'");
    view = finder.findRequiredView(source, R.id.bt_remake_appointment, "field 'btRemakeAppointment'");
    target.btRemakeAppointment = finder.castView(view, R.id.bt_remake_appointment, "field 'btRemakeAppointment'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // No castView call is made because the field is a plain View, and every found view already
    // fits that type.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.ordercontent, "field 'orderContent_ll'");
    // The id ordercontent fills the field orderContent_ll directly as a View, for the same reason.
    target.orderContent_ll = view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.tv_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.tv_ordernum, "field 'tv_ordernum'");
    target.tv_ordernum = finder.castView(view, R.id.tv_ordernum, "field 'tv_ordernum'");
    view = finder.findRequiredView(source, R.id.iv_toubao, "field 'iv_toubao'");
    target.iv_toubao = finder.castView(view, R.id.iv_toubao, "field 'iv_toubao'");
  }

  /**
   * Resets each field assigned in bind, including the two plain View fields, so the holder keeps
   * no views.
   */
  @Override public void unbind(T target) {
    target.orderdate = null;
    target.orderweek = null;
    target.orderChilditemShowtimerl = null;
    target.ordernameTv = null;
    target.orderstatustopTv = null;
    target.orderinfoItemLlTitle = null;
    target.btPingJian = null;
    target.btRemakeAppointment = null;
    target.view_line = null;
    target.orderContent_ll = null;
    target.priceTv = null;
    target.tv_ordernum = null;
    target.iv_toubao = null;
  }
}
