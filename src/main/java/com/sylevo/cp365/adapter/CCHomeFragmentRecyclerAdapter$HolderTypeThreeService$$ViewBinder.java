/*
 * ButterKnife binder for the holder that shows the three recommended services. bind looks up the
 * message text and its row, plus the left, top-right and bottom-right images, by id; it casts each
 * view to its field type and stores it, and unbind nulls all five fields.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCHomeFragmentRecyclerAdapter$HolderTypeThreeService$$ViewBinder<T extends CCHomeFragmentRecyclerAdapter.HolderTypeThreeService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_info, "field 'tvMessageInfo'");
    target.tvMessageInfo = finder.castView(view, R.id.message_info, "field 'tvMessageInfo'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message'");
    target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
    // In the adapter, these three image fields take the first, second and third recommended items
    // in that order.
    view = finder.findRequiredView(source, R.id.home_left_iv, "field 'iv_home_left'");
    target.iv_home_left = finder.castView(view, R.id.home_left_iv, "field 'iv_home_left'");
    view = finder.findRequiredView(source, R.id.home_right_top_iv, "field 'iv_home_right_top'");
    target.iv_home_right_top = finder.castView(view, R.id.home_right_top_iv, "field 'iv_home_right_top'");
    view = finder.findRequiredView(source, R.id.home_right_bottom_iv, "field 'iv_home_right_bottom'");
    target.iv_home_right_bottom = finder.castView(view, R.id.home_right_bottom_iv, "field 'iv_home_right_bottom'");
  }

  /**
   * Nulling the fields releases the view references held by the holder.
   */
  @Override
  public void unbind(T target) {
    target.tvMessageInfo = null;
    target.ll_message = null;
    target.iv_home_left = null;
    target.iv_home_right_top = null;
    target.iv_home_right_bottom = null;
  }
}
