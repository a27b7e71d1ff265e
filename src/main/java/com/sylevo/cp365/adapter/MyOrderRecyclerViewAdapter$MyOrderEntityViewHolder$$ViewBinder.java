/*
 * Wires the order-list row holder to its layout views for ButterKnife. bind looks up each view by
 * resource id inside source, casts it to the type of the matching holder field and stores it on
 * target. unbind clears the same fields to null. The two methods must stay in step: every field
 * set in bind is cleared in unbind, and each description string names its field so that a failed
 * lookup or cast can report which view was at fault.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * T is bounded to the holder type, so the binder can assign the holder's package-private fields
 * directly; subclasses of the holder are accepted as well.
 */
public class MyOrderRecyclerViewAdapter$MyOrderEntityViewHolder$$ViewBinder<T extends MyOrderRecyclerViewAdapter.MyOrderEntityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup. Each pair of lines first finds a view, then casts
    // it to the declared field type, for example a TextView for orderdate or a LinearLayout for
    // orderinfoItemLlTitle.
    view = finder.findRequiredView(source, R.id.orderdate, "field 'orderdate'");
    target.orderdate = finder.castView(view, R.id.orderdate, "field 'orderdate'");
    view = finder.findRequiredView(source, R.id.orderweek, "field 'orderweek'");
    target.orderweek = finder.castView(view, R.id.orderweek, "field 'orderweek'");
    view = finder.findRequiredView(source, R.id.orderinfo_item_ll_title, "field 'orderinfoItemLlTitle'");
    target.orderinfoItemLlTitle = finder.castView(view, R.id.orderinfo_item_ll_title, "field 'orderinfoItemLlTitle'");
    view = finder.findRequiredView(source, R.id.order_childitem_showtimerl, "field 'orderChilditemShowtimerl'");
    target.orderChilditemShowtimerl = finder.castView(view, R.id.order_childitem_showtimerl, "field 'orderChilditemShowtimerl'");
    view = finder.findRequiredView(source, R.id.ordername_tv, "field 'ordernameTv'");
    target.ordernameTv = finder.castView(view, R.id.ordername_tv, "field 'ordernameTv'");
    view = finder.findRequiredView(source, R.id.orderstatustop_tv, "field 'orderstatustopTv'");
    target.orderstatustopTv = finder.castView(view, R.id.orderstatustop_tv, "field 'orderstatustopTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.itemdata_tv, "field 'itemdataTv'");
    target.itemdataTv = finder.castView(view, R.id.itemdata_tv, "field 'itemdataTv'");
    view = finder.findRequiredView(source, R.id.orderstatusbottom_tv, "field 'orderstatusbottomTv'");
    target.orderstatusbottomTv = finder.castView(view, R.id.orderstatusbottom_tv, "field 'orderstatusbottomTv'");
    view = finder.findRequiredView(source, R.id.doctorinfo_tv, "field 'doctorinfoTv'");
    target.doctorinfoTv = finder.castView(view, R.id.doctorinfo_tv, "field 'doctorinfoTv'");
    view = finder.findRequiredView(source, R.id.ordercontent, "field 'orderContent_ll'");
    target.orderContent_ll = finder.castView(view, R.id.ordercontent, "field 'orderContent_ll'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_remakeappoint, "field 'tv_remakeappoint'");
    target.tv_remakeappoint = finder.castView(view, R.id.tv_remakeappoint, "field 'tv_remakeappoint'");
    view = finder.findRequiredView(source, R.id.id_leftprice, "field 'id_leftprice'");
    target.id_leftprice = finder.castView(view, R.id.id_leftprice, "field 'id_leftprice'");
    view = finder.findRequiredView(source, R.id.tv_baojia, "field 'tv_baojia'");
    target.tv_baojia = finder.castView(view, R.id.tv_baojia, "field 'tv_baojia'");
    view = finder.findRequiredView(source, R.id.item_ordernum, "field 'tv_ordernum'");
    target.tv_ordernum = finder.castView(view, R.id.item_ordernum, "field 'tv_ordernum'");
    view = finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_toubao'");
    target.iv_toubao = finder.castView(view, R.id.order_toubao_iv, "field 'iv_toubao'");
    view = finder.findRequiredView(source, R.id.order_jigou_iv, "field 'iv_jigou'");
    target.iv_jigou = finder.castView(view, R.id.order_jigou_iv, "field 'iv_jigou'");
    view = finder.findRequiredView(source, R.id.order_tepai_iv, "field 'iv_tepai'");
    target.iv_tepai = finder.castView(view, R.id.order_tepai_iv, "field 'iv_tepai'");
    // The divider field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line_view, "field 'view_line'");
    target.view_line = view;
  }

  @Override
  public void unbind(T target) {
    target.orderdate = null;
    target.orderweek = null;
    target.orderinfoItemLlTitle = null;
    target.orderChilditemShowtimerl = null;
    target.ordernameTv = null;
    target.orderstatustopTv = null;
    target.priceTv = null;
    target.itemdataTv = null;
    target.orderstatusbottomTv = null;
    target.doctorinfoTv = null;
    target.orderContent_ll = null;
    target.bottomLayout = null;
    target.tv_remakeappoint = null;
    target.id_leftprice = null;
    target.tv_baojia = null;
    target.tv_ordernum = null;
    target.iv_toubao = null;
    target.iv_jigou = null;
    target.iv_tepai = null;
    target.view_line = null;
  }
}
