/*
 * Generated ButterKnife binder for the row holder of the progress list adapter, filling the
 * holder's date, time, start icon, content and connector line fields from one inflated row, and
 * clearing them again in unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseServiceScheduleActivity$MyappointmentAdapter$ViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NurseServiceScheduleActivity.MyappointmentAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the holder's constructor with the row view as source, so every id must exist in
   * the row layout or binding fails with the description string.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img_time_start, "field 'imgTimeStart'");
    target.imgTimeStart = finder.castView(view, R.id.img_time_start, "field 'imgTimeStart'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Nulls the same five fields that bind set.
   */
  @Override public void unbind(T target) {

    target.tvDate = null;
    target.tvTime = null;
    target.imgTimeStart = null;
    target.tvContent = null;
    target.line = null;
  }
}
