/*
 * Binds ChatActivity's annotated view fields by resource id, after the base binder has bound its
 * own, and wires the two clickable views to their handler methods. unbind clears the same fields.
 * bind must run before any of these fields is read, and after unbind they are null.
 */
package com.sylevo.cp365.tim;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class ChatActivity$$ViewBinder<T extends ChatActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_helps_num, "field 'tvHelpsNum'");
    target.tvHelpsNum = finder.castView(view, R.id.tv_helps_num, "field 'tvHelpsNum'");
    view = finder.findRequiredView(source, R.id.tv_sold, "field 'tvSold'");
    target.tvSold = finder.castView(view, R.id.tv_sold, "field 'tvSold'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_good_evalu, "field 'tvGoodEvalu'");
    target.tvGoodEvalu = finder.castView(view, R.id.tv_good_evalu, "field 'tvGoodEvalu'");
    // The place-order image gets both its field and a click listener. The debouncing listener
    // drops a click that comes too soon after another, so a quick double tap calls onClick once.
    view = finder.findRequiredView(source, R.id.img_place_order, "field 'imgPlaceOrder' and method 'onClick'");
    target.imgPlaceOrder = finder.castView(view, R.id.img_place_order, "field 'imgPlaceOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    // The same view variable is reused for the order button, which calls orderNow() on click.
    view = finder.findRequiredView(source, R.id.order_now, "field 'orderNow' and method 'orderNow'");
    target.orderNow = finder.castView(view, R.id.order_now, "field 'orderNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderNow();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_free_times, "field 'tvFreeTimes'");
    target.tvFreeTimes = finder.castView(view, R.id.tv_free_times, "field 'tvFreeTimes'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are released first. Then the eight fields bound above are nulled, so the target
    // holds none of these views after unbind.
    super.unbind(target);

    target.imgAvatar = null;
    target.tvHelpsNum = null;
    target.tvSold = null;
    target.tvRecommend = null;
    target.tvGoodEvalu = null;
    target.imgPlaceOrder = null;
    target.orderNow = null;
    target.tvFreeTimes = null;
  }
}
