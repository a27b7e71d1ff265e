/*
 * Wires the medically-examined list screen's views. On top of the base binder's work, it looks up
 * the recycler view and the header image by id and assigns them to the activity's fields. Header
 * taps are routed to jumpToUrl, and unbind clears both fields after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzMedicallyExaminedListActivity$$ViewBinder<T extends TzMedicallyExaminedListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.homeetlist_img, "field 'headImg' and method 'jumpToUrl'");
    target.headImg = finder.castView(view, R.id.homeetlist_img, "field 'headImg'");
    // Uses a debouncing listener, so a quick double tap on the header does not call jumpToUrl
    // twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.jumpToUrl();
          }
        });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.headImg = null;
  }
}
