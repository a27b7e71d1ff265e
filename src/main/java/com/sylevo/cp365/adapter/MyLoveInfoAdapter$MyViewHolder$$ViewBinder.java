/*
 * Uses ButterKnife to fill the five view fields of one love record row from their layout ids and
 * to clear them on unbind.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyLoveInfoAdapter$MyViewHolder$$ViewBinder<T extends MyLoveInfoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the row layout. Otherwise findRequiredView fails, naming the field,
   * and castView fails on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.love_type, "field 'love_type'");
    target.love_type = finder.castView(view, R.id.love_type, "field 'love_type'");
    view = finder.findRequiredView(source, R.id.getlove_num, "field 'getlove_num'");
    target.getlove_num = finder.castView(view, R.id.getlove_num, "field 'getlove_num'");
    view = finder.findRequiredView(source, R.id.time_year, "field 'time_year'");
    target.time_year = finder.castView(view, R.id.time_year, "field 'time_year'");
    view = finder.findRequiredView(source, R.id.time_hour, "field 'time_hour'");
    target.time_hour = finder.castView(view, R.id.time_hour, "field 'time_hour'");
    view = finder.findRequiredView(source, R.id.exchagelove_num, "field 'exchagelove_num'");
    target.exchagelove_num = finder.castView(view, R.id.exchagelove_num, "field 'exchagelove_num'");
  }

  /**
   * Clears the same five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.love_type = null;
    target.getlove_num = null;
    target.time_year = null;
    target.time_hour = null;
    target.exchagelove_num = null;
  }
}
