/*
 * Fills a report row's holder: bind finds the content, name and date text views inside the row
 * view and stores them in tvContent, tvName and tvDate, which onBindViewHolder later writes to.
 * findRequiredView fails if the row layout lacks any of these ids, and unbind sets the three
 * fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NursingReportListActivity$MyClubCardViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NursingReportListActivity.MyClubCardViewHolder>
         implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.content_tv, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.name_tv, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.date_tv, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvName = null;
    target.tvDate = null;
  }
}
