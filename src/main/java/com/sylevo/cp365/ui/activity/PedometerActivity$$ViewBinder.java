/*
 * Connects PedometerActivity to its inflated layout. bind looks up each required view by id, casts
 * it into the activity's matching field, and attaches click listeners that forward to the
 * activity's handler methods. unbind clears those fields again. Both methods go through the
 * BaseActivity binder first, so the parent's part is handled before this class adds or clears its
 * own. Every lookup is required, so bind can only run once the activity's layout with all these
 * ids is in place.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter lets the same binder serve PedometerActivity or a subclass, writing straight
 * into the activity's package-visible fields.
 */
public class PedometerActivity$$ViewBinder<T extends PedometerActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and the first id the finder can't find stops the rest. The
   * quoted description names the field or method that needed it, for the resulting error. target
   * is final because every anonymous listener below captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The BaseActivity binder fills the inherited fields before any view of this subclass is
    // bound.
    super.bind(finder, target, source);

    View view;
    // One View local is reused for every lookup. findRequiredView fails instead of returning null,
    // and castView then narrows the view to the field's declared type, such as ViewPager or
    // TextView.
    view = finder.findRequiredView(source, R.id.pedometer_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pedometer_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.friends_list_tv, "field 'tv_friends_list'");
    target.tv_friends_list = finder.castView(view, R.id.friends_list_tv, "field 'tv_friends_list'");
    view = finder.findRequiredView(source, R.id.all_list_tv, "field 'tv_all_list'");
    target.tv_all_list = finder.castView(view, R.id.all_list_tv, "field 'tv_all_list'");
    view = finder.findRequiredView(source, R.id.friends_date_tv, "field 'tv_friends_date'");
    target.tv_friends_date = finder.castView(view, R.id.friends_date_tv, "field 'tv_friends_date'");
    view = finder.findRequiredView(source, R.id.all_date_tv, "field 'tv_all_date'");
    target.tv_all_date = finder.castView(view, R.id.all_date_tv, "field 'tv_all_date'");
    view = finder.findRequiredView(source, R.id.top_right_img, "field 'top_right_img'");
    target.top_right_img = finder.castView(view, R.id.top_right_img, "field 'top_right_img'");
    view = finder.findRequiredView(source, R.id.top_left_img, "field 'top_left_img'");
    target.top_left_img = finder.castView(view, R.id.top_left_img, "field 'top_left_img'");
    view = finder.findRequiredView(source, R.id.today_winmoney_tv, "field 'today_winmoney'");
    target.today_winmoney = finder.castView(view, R.id.today_winmoney_tv, "field 'today_winmoney'");
    view = finder.findRequiredView(source, R.id.isdouble_img, "field 'isdoubleImg'");
    target.isdoubleImg = finder.castView(view, R.id.isdouble_img, "field 'isdoubleImg'");
    view = finder.findRequiredView(source, R.id.amount_text_tv, "field 'amount_text_tv'");
    target.amount_text_tv = finder.castView(view, R.id.amount_text_tv, "field 'amount_text_tv'");
    view = finder.findRequiredView(source, R.id.amount_money_tv, "field 'amount_money_tv'");
    target.amount_money_tv = finder.castView(view, R.id.amount_money_tv, "field 'amount_money_tv'");
    // This button is the only view here that is both stored in a field and given a click handler,
    // so its description names both.
    view = finder.findRequiredView(source, R.id.amount_get_btn, "field 'amount_get_btn' and method 'getAmountBtn'");
    target.amount_get_btn = finder.castView(view, R.id.amount_get_btn, "field 'amount_get_btn'");
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still pending. A quick double tap therefore calls getAmountBtn, and so getMoney, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getAmountBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.amount_doubletext_tv, "field 'amount_doubletext_tv'");
    target.amount_doubletext_tv = finder.castView(view, R.id.amount_doubletext_tv, "field 'amount_doubletext_tv'");
    view = finder.findRequiredView(source, R.id.invite_friendmoney_tv, "field 'invite_friendmoney_tv'");
    target.invite_friendmoney_tv = finder.castView(view, R.id.invite_friendmoney_tv, "field 'invite_friendmoney_tv'");
    view = finder.findRequiredView(source, R.id.invite_friendnums_tv, "field 'invite_friendnums_tv'");
    target.invite_friendnums_tv = finder.castView(view, R.id.invite_friendnums_tv, "field 'invite_friendnums_tv'");
    view = finder.findRequiredView(source, R.id.amount_total_tv, "field 'amount_total_tv'");
    target.amount_total_tv = finder.castView(view, R.id.amount_total_tv, "field 'amount_total_tv'");
    view = finder.findRequiredView(source, R.id.carouesl_tv, "field 'carouesl_tv'");
    target.carouesl_tv = finder.castView(view, R.id.carouesl_tv, "field 'carouesl_tv'");
    view = finder.findRequiredView(source, R.id.dummy_close_rl, "field 'dummy_close_rl'");
    target.dummy_close_rl = finder.castView(view, R.id.dummy_close_rl, "field 'dummy_close_rl'");
    // From here on, views are looked up only to receive a click listener. They are not kept in
    // fields, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.invite_friend_btn, "method 'jumpToInviteFirend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToInviteFirend();
      }
    });
    view = finder.findRequiredView(source, R.id.jumptoexchange_amount_tv, "method 'jumpToExchangeAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToExchangeAmount();
      }
    });
    view = finder.findRequiredView(source, R.id.jumptowinmoney_rl, "method 'jumpToWinMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToWinMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.jumptowinmoney_img, "method 'jumpToWinMoneya'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToWinMoneya();
      }
    });
    view = finder.findRequiredView(source, R.id.pedometer_event_detail_tv, "method 'jumpToEventDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToEventDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.title_share_img, "method 'showShareDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showShareDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.title_settings_img, "method 'jumpToSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.dummy_close_img, "method 'gonDummyViewImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gonDummyViewImg();
      }
    });
    view = finder.findRequiredView(source, R.id.friends_list_ll, "method 'getFriendsList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getFriendsList();
      }
    });
    view = finder.findRequiredView(source, R.id.all_list_ll, "method 'getAllList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getAllList();
      }
    });
    view = finder.findRequiredView(source, R.id.pedometer_why_steps_not_iv, "method 'getWhyStepsNot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getWhyStepsNot();
      }
    });
  }

  /**
   * Reverses bind for fields only: the parent binder clears its part first, then each view field
   * set above goes back to null. The click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The activity stops holding references to the views once these fields are cleared. Any field
    // added to bind needs a matching null assignment here.
    target.mViewPager = null;
    target.tv_friends_list = null;
    target.tv_all_list = null;
    target.tv_friends_date = null;
    target.tv_all_date = null;
    target.top_right_img = null;
    target.top_left_img = null;
    target.today_winmoney = null;
    target.isdoubleImg = null;
    target.amount_text_tv = null;
    target.amount_money_tv = null;
    target.amount_get_btn = null;
    target.amount_doubletext_tv = null;
    target.invite_friendmoney_tv = null;
    target.invite_friendnums_tv = null;
    target.amount_total_tv = null;
    target.carouesl_tv = null;
    target.dummy_close_rl = null;
  }
}
