/*
 * Wires NursingReportListActivity to its layout. After the base binder runs, bind looks up the
 * recycler view, the empty-state layout and the bottom button layout by id, casts them into the
 * activity's fields, and routes taps on the save button to addData. unbind clears those same three
 * fields after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class NursingReportListActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NursingReportListActivity>
        extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_message_ll, "field 'noMessageLl'");
    target.noMessageLl = (LinearLayout) finder.castView(view, R.id.no_message_ll, "field 'noMessageLl'");
    view = finder.findRequiredView(source, R.id.bottom_btn_ll, "field 'llBottomBtn'");
    target.llBottomBtn = (LinearLayout) finder.castView(view, R.id.bottom_btn_ll, "field 'llBottomBtn'");
    view = finder.findRequiredView(source, R.id.save_btn, "method 'addData'");
    // The debouncing listener drops a second tap that arrives before the main thread has handled
    // the first, so a quick double tap calls addData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.addData();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.noMessageLl = null;
    target.llBottomBtn = null;
  }
}
