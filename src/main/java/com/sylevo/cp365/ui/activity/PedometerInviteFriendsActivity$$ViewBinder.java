/*
 * Binds the invite-friends screen's views to the activity's fields through ButterKnife. bind first
 * lets the parent binder bind its own views, then looks up each required view by resource id and
 * casts it into the matching field. The Weibo share text view also gets a debounced click listener
 * that calls shareWb. unbind reverses this by clearing every field bound here, after the parent
 * has cleared its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PedometerInviteFriendsActivity$$ViewBinder<T extends PedometerInviteFriendsActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in the base activity are bound before
    // these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing, so
    // every view looked up below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.qrcode_img, "field 'img_qrcode'");
    target.img_qrcode = finder.castView(view, R.id.qrcode_img, "field 'img_qrcode'");
    view = finder.findRequiredView(source, R.id.invite_friends_three_tv, "field 'tv_three'");
    target.tv_three = finder.castView(view, R.id.invite_friends_three_tv, "field 'tv_three'");
    view = finder.findRequiredView(source, R.id.invite_friends_four_tv, "field 'tv_four'");
    target.tv_four = finder.castView(view, R.id.invite_friends_four_tv, "field 'tv_four'");
    view = finder.findRequiredView(source, R.id.pedometer_share_ll, "field 'll_pedometer_share'");
    target.ll_pedometer_share = finder.castView(view, R.id.pedometer_share_ll, "field 'll_pedometer_share'");
    view = finder.findRequiredView(source, R.id.pedometer_share_wx_tv, "field 'tv_pedometer_share_wx'");
    target.tv_pedometer_share_wx = finder.castView(view, R.id.pedometer_share_wx_tv, "field 'tv_pedometer_share_wx'");
    view = finder.findRequiredView(source, R.id.pedometer_share_wxpyq_tv, "field 'tv_pedometer_share_wxpyq'");
    target.tv_pedometer_share_wxpyq = finder.castView(view, R.id.pedometer_share_wxpyq_tv, "field 'tv_pedometer_share_wxpyq'");
    view = finder.findRequiredView(source, R.id.pedometer_share_qq_tv, "field 'tv_pedometer_share_qq'");
    target.tv_pedometer_share_qq = finder.castView(view, R.id.pedometer_share_qq_tv, "field 'tv_pedometer_share_qq'");
    // The description names both the field and the method because this one view is bound twice,
    // once as a field and once as a click target.
    view = finder.findRequiredView(source, R.id.pedometer_share_wb_tv, "field 'tv_pedometer_share_wb' and method 'shareWb'");
    target.tv_pedometer_share_wb = finder.castView(view, R.id.pedometer_share_wb_tv, "field 'tv_pedometer_share_wb'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls shareWb only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareWb();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the references lets the views be collected once the activity is gone; the click
    // listener attached in bind stays on the view.
    target.img_qrcode = null;
    target.tv_three = null;
    target.tv_four = null;
    target.ll_pedometer_share = null;
    target.tv_pedometer_share_wx = null;
    target.tv_pedometer_share_wxpyq = null;
    target.tv_pedometer_share_qq = null;
    target.tv_pedometer_share_wb = null;
  }
}
