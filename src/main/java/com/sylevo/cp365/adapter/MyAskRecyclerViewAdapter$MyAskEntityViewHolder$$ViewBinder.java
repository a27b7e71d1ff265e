/*
 * Uses ButterKnife to fill the view fields of one ask list row from its layout and to clear them
 * on unbind. Each field is found by a required id lookup and then cast to its declared type.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAskRecyclerViewAdapter$MyAskEntityViewHolder$$ViewBinder<T extends MyAskRecyclerViewAdapter.MyAskEntityViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the item layout. A missing id fails in findRequiredView and a type
   * mismatch fails in castView, and both errors quote the field name given as the last argument.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ll, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_ll, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.orderdate, "field 'orderdate'");
    target.orderdate = finder.castView(view, R.id.orderdate, "field 'orderdate'");
    view = finder.findRequiredView(source, R.id.orderweek, "field 'orderweek'");
    target.orderweek = finder.castView(view, R.id.orderweek, "field 'orderweek'");
    // The field names orderChilditemShowtimerl and orderinfoItemLlTitle differ from their ids, so
    // match on the id when editing the layout.
    view = finder.findRequiredView(source, R.id.ll_orderinfo_childitem_showtime, "field 'orderChilditemShowtimerl'");
    target.orderChilditemShowtimerl = finder.castView(view, R.id.ll_orderinfo_childitem_showtime, "field 'orderChilditemShowtimerl'");
    view = finder.findRequiredView(source, R.id.newanswer, "field 'newanswer'");
    target.newanswer = finder.castView(view, R.id.newanswer, "field 'newanswer'");
    view = finder.findRequiredView(source, R.id.ll_orderinfo_item_title, "field 'orderinfoItemLlTitle'");
    target.orderinfoItemLlTitle = finder.castView(view, R.id.ll_orderinfo_item_title, "field 'orderinfoItemLlTitle'");
    view = finder.findRequiredView(source, R.id.item_rl, "field 'item_rl'");
    target.item_rl = finder.castView(view, R.id.item_rl, "field 'item_rl'");
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = finder.castView(view, R.id.department, "field 'department'");
    // The id is simply time and it fills timeTv. The price and askquestion ids below follow the
    // same pattern.
    view = finder.findRequiredView(source, R.id.time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.askquestion, "field 'askquestionTv'");
    target.askquestionTv = finder.castView(view, R.id.askquestion, "field 'askquestionTv'");
    view = finder.findRequiredView(source, R.id.answerTag, "field 'answerTag'");
    target.answerTag = finder.castView(view, R.id.answerTag, "field 'answerTag'");
  }

  /**
   * Nulls out every field set in bind. The list must mirror bind so that no view reference is left
   * behind.
   */
  @Override public void unbind(T target) {
    target.itemLayout = null;
    target.orderdate = null;
    target.orderweek = null;
    target.orderChilditemShowtimerl = null;
    target.newanswer = null;
    target.orderinfoItemLlTitle = null;
    target.item_rl = null;
    target.department = null;
    target.timeTv = null;
    target.priceTv = null;
    target.askquestionTv = null;
    target.answerTag = null;
  }
}
