/*
 * Uses ButterKnife to fill the view fields of one account detail row from its layout and to clear
 * them on unbind. Each field goes through a required lookup by id and then a cast to the field's
 * declared type.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAccountDetailAdapter$MyViewHolder$$ViewBinder<T extends MyAccountDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the layout lacks an id, findRequiredView fails and its message
   * quotes the field name. castView then checks that the found view fits the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cashinfo_money_tv, "field 'cashinfo_money_tv'");
    target.cashinfo_money_tv = finder.castView(view, R.id.cashinfo_money_tv, "field 'cashinfo_money_tv'");
    view = finder.findRequiredView(source, R.id.cashinfo_moneytype_tv, "field 'cashinfo_moneytype_tv'");
    target.cashinfo_moneytype_tv = finder.castView(view, R.id.cashinfo_moneytype_tv, "field 'cashinfo_moneytype_tv'");
    view = finder.findRequiredView(source, R.id.cashinfo_moneyyuan_tv, "field 'cashinfo_moneyyuan_tv'");
    target.cashinfo_moneyyuan_tv = finder.castView(view, R.id.cashinfo_moneyyuan_tv, "field 'cashinfo_moneyyuan_tv'");
    view = finder.findRequiredView(source, R.id.cashinfo_moneyfrom_tv, "field 'cashinfo_moneyfrom_tv'");
    target.cashinfo_moneyfrom_tv = finder.castView(view, R.id.cashinfo_moneyfrom_tv, "field 'cashinfo_moneyfrom_tv'");
    view = finder.findRequiredView(source, R.id.time_ll_top_line, "field 'time_ll_top_line'");
    target.time_ll_top_line = finder.castView(view, R.id.time_ll_top_line, "field 'time_ll_top_line'");
    view = finder.findRequiredView(source, R.id.time_ll_top_year_img, "field 'time_ll_top_year_img'");
    target.time_ll_top_year_img = finder.castView(view, R.id.time_ll_top_year_img, "field 'time_ll_top_year_img'");
    // The field time_year_ll is filled from the id time_ll_top_year_layout. The names differ, so
    // any rename must touch both.
    view = finder.findRequiredView(source, R.id.time_ll_top_year_layout, "field 'time_year_ll'");
    target.time_year_ll = finder.castView(view, R.id.time_ll_top_year_layout, "field 'time_year_ll'");
    view = finder.findRequiredView(source, R.id.time_ll_top_year_tv, "field 'time_ll_top_year_tv'");
    target.time_ll_top_year_tv = finder.castView(view, R.id.time_ll_top_year_tv, "field 'time_ll_top_year_tv'");
    view = finder.findRequiredView(source, R.id.tv_time_month, "field 'tv_time_month'");
    target.tv_time_month = finder.castView(view, R.id.tv_time_month, "field 'tv_time_month'");
    view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'tv_time_hour'");
    target.tv_time_hour = finder.castView(view, R.id.tv_time_hour, "field 'tv_time_hour'");
  }

  /**
   * Clears every bound field so the holder drops its references to the row's views. Any field
   * added to bind needs a null here too.
   */
  @Override public void unbind(T target) {
    target.cashinfo_money_tv = null;
    target.cashinfo_moneytype_tv = null;
    target.cashinfo_moneyyuan_tv = null;
    target.cashinfo_moneyfrom_tv = null;
    target.time_ll_top_line = null;
    target.time_ll_top_year_img = null;
    target.time_year_ll = null;
    target.time_ll_top_year_tv = null;
    target.tv_time_month = null;
    target.tv_time_hour = null;
  }
}
