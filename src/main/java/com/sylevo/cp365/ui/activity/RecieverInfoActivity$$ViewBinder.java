/*
 * Wires the views and click handlers of RecieverInfoActivity after the base binder has bound its
 * own part. Each required view is looked up in the source, cast to its field's type and stored on
 * the target, and two clicks are routed to the activity's add methods. unbind clears the same
 * fields so the activity no longer holds those views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class RecieverInfoActivity$$ViewBinder<T extends RecieverInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is missing, so every view listed
   * here must exist in the inflated layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_none_data, "field 'FLNoneData'");
    target.FLNoneData = finder.castView(view, R.id.fl_none_data, "field 'FLNoneData'");
    view = finder.findRequiredView(source, R.id.null_image, "field 'null_image'");
    target.null_image = finder.castView(view, R.id.null_image, "field 'null_image'");
    view = finder.findRequiredView(source, R.id.null_description, "field 'null_description'");
    target.null_description = finder.castView(view, R.id.null_description, "field 'null_description'");
    // This view gets both its field and a debounced click listener that calls addAddressBtn.
    view = finder.findRequiredView(source, R.id.add_address_btn, "field 'add_address_btn' and method 'addAddressBtn'");
    target.add_address_btn = finder.castView(view, R.id.add_address_btn, "field 'add_address_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addAddressBtn();
        }
      });
    // The add-reciever view is looked up only for its click handler and is not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.add_reciever_btn, "method 'addReciever'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addReciever();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the view fields set in bind are nulled here, and the click listeners stay attached to
    // the views.
    super.unbind(target);

    target.mRecyclerView = null;
    target.FLNoneData = null;
    target.null_image = null;
    target.null_description = null;
    target.add_address_btn = null;
  }
}
