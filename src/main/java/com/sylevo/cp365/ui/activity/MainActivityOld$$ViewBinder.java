/*
 * Generated view binding for MainActivityOld: bind looks up each layout view by id, casts it to
 * the target field's type and stores it, then hooks debounced click listeners to the message
 * banner, the location label and the close button. The listeners call the activity's
 * onMessageClick, jumpToChangeCity and onMessageClose. unbind clears every stored view field. The
 * base BaseActivity binder runs first in both methods, so the fields it owns are set before, and
 * cleared before, the ones here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MainActivityOld$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MainActivityOld> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the inflated
   * layout, so every id below must exist in the activity's layout before this runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.maintab_rgroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.maintab_rgroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    target.rbtn_home = finder.castView(view, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
    target.rbtn_todoor = finder.castView(view, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
    target.btn_inquiry = finder.castView(view, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    target.rbtn_mine = finder.castView(view, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'iv_message'");
    target.iv_message = finder.castView(view, R.id.iv_message, "field 'iv_message'");
    view = finder.findRequiredView(source, R.id.iv_message_new, "field 'iv_message_new'");
    target.iv_message_new = finder.castView(view, R.id.iv_message_new, "field 'iv_message_new'");
    view = finder.findRequiredView(source, R.id.tv_message_number, "field 'tv_message_number'");
    target.tv_message_number = finder.castView(view, R.id.tv_message_number, "field 'tv_message_number'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rl_message'");
    target.rl_message = finder.castView(view, R.id.rl_message, "field 'rl_message'");
    view = finder.findRequiredView(source, R.id.rl_message_number, "field 'rl_message_number'");
    target.rl_message_number = finder.castView(view, R.id.rl_message_number, "field 'rl_message_number'");
    // The description names both the field and the method because this one view gets a field
    // assignment and a click listener; the listener is attached to the same looked-up view.
    view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'onMessageClick'");
    target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, so a quick double tap opens at most one order list screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onMessageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.message_info, "field 'tvMessageInfo'");
    target.tvMessageInfo = finder.castView(view, R.id.message_info, "field 'tvMessageInfo'");
    view = finder.findRequiredView(source, R.id.main_location_tv, "field 'locationTv' and method 'jumpToChangeCity'");
    target.locationTv = finder.castView(view, R.id.main_location_tv, "field 'locationTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.jumpToChangeCity();
        }
      });
    view = finder.findRequiredView(source, R.id.main_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.main_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.update_img, "field 'updateImg'");
    target.updateImg = finder.castView(view, R.id.update_img, "field 'updateImg'");
    // R.id.close is bound only for its click handler; no field stores it, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.close, "method 'onMessageClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onMessageClose();
        }
      });
  }

  /**
   * Nulls each view field that bind assigned so the destroyed activity's views are no longer
   * reachable through the target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mGroup = null;
    target.rbtn_home = null;
    target.rbtn_todoor = null;
    target.btn_inquiry = null;
    target.rbtn_mine = null;
    target.iv_message = null;
    target.iv_message_new = null;
    target.tv_message_number = null;
    target.rl_message = null;
    target.rl_message_number = null;
    target.ll_message = null;
    target.tvMessageInfo = null;
    target.locationTv = null;
    target.titleTv = null;
    target.updateImg = null;
  }
}
