/*
 * Binds MyVipCardDetailActivity's view fields and click handlers to the views of its inflated
 * layout, and clears those fields again on unbind. bind first lets the BaseActivity binder do its
 * part. It then looks up each required view by id, casts it to the field's type and stores it on
 * the target. Three of the views also get debouncing click listeners that call back into the
 * activity. unbind nulls the same fields after the superclass has cleared its own, so the activity
 * keeps none of these view references past that point.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyVipCardDetailActivity$$ViewBinder<T extends MyVipCardDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding throw.
   * The error names the field or method given in the description string, instead of leaving a null
   * field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Reused for each view that gets a click listener, so the listener is attached to the same
    // instance that was cast into the field.
    View view;
    target.tvServiceTimes = finder.castView(finder.findRequiredView(source, R.id.tv_service_times, "field 'tvServiceTimes'"), R.id.tv_service_times, "field 'tvServiceTimes'");
    target.tvNurseService = finder.castView(finder.findRequiredView(source, R.id.tv_nurse_service, "field 'tvNurseService'"), R.id.tv_nurse_service, "field 'tvNurseService'");
    target.tvServiceDate = finder.castView(finder.findRequiredView(source, R.id.tv_service_date, "field 'tvServiceDate'"), R.id.tv_service_date, "field 'tvServiceDate'");
    target.clubCardMoneyTv = finder.castView(finder.findRequiredView(source, R.id.club_card_money_tv, "field 'clubCardMoneyTv'"), R.id.club_card_money_tv, "field 'clubCardMoneyTv'");
    target.clubCardTipTv = finder.castView(finder.findRequiredView(source, R.id.club_card_tip_tv, "field 'clubCardTipTv'"), R.id.club_card_tip_tv, "field 'clubCardTipTv'");
    target.clubCardNameTv = finder.castView(finder.findRequiredView(source, R.id.club_card_name_tv, "field 'clubCardNameTv'"), R.id.club_card_name_tv, "field 'clubCardNameTv'");
    target.itemBgLl = finder.castView(finder.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl'"), R.id.item_bg_ll, "field 'itemBgLl'");
    target.vipDescTv = finder.castView(finder.findRequiredView(source, R.id.vip_desc_tv, "field 'vipDescTv'"), R.id.vip_desc_tv, "field 'vipDescTv'");
    // buy_btn is stored as buyBtn and also routed to buyVipCard. DebouncingOnClickListener drops
    // repeat clicks that arrive in quick succession, so a double tap reaches doClick once.
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'buyVipCard'");
    target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buyVipCard();
      }
    });
    target.hasVipCardScrollView = finder.castView(finder.findRequiredView(source, R.id.has_vip_card_scrollview, "field 'hasVipCardScrollView'"), R.id.has_vip_card_scrollview, "field 'hasVipCardScrollView'");
    target.noVipCardTypeIv = finder.castView(finder.findRequiredView(source, R.id.no_vip_card_type_iv, "field 'noVipCardTypeIv'"), R.id.no_vip_card_type_iv, "field 'noVipCardTypeIv'");
    target.noVipCardTypeTv = finder.castView(finder.findRequiredView(source, R.id.no_vip_card_type_tv, "field 'noVipCardTypeTv'"), R.id.no_vip_card_type_tv, "field 'noVipCardTypeTv'");
    // The no-card action text routes to gotoOtherActivity, whose effect depends on the payment
    // flag and type code the activity read from its intent.
    view = finder.findRequiredView(source, R.id.no_vip_card_type_btn_tv, "field 'noVipCardTypeBtnTv' and method 'gotoOtherActivity'");
    target.noVipCardTypeBtnTv = finder.castView(view, R.id.no_vip_card_type_btn_tv, "field 'noVipCardTypeBtnTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoOtherActivity();
      }
    });
    target.noVipCardLl = finder.castView(finder.findRequiredView(source, R.id.no_vip_card_ll, "field 'noVipCardLl'"), R.id.no_vip_card_ll, "field 'noVipCardLl'");
    target.paymentTipTv = finder.castView(finder.findRequiredView(source, R.id.payment_tip_tv, "field 'paymentTipTv'"), R.id.payment_tip_tv, "field 'paymentTipTv'");
    // shuoming_ll has no field on the activity; only its click listener is bound, which calls
    // goToShuoming.
    view = finder.findRequiredView(source, R.id.shuoming_ll, "method 'goToShuoming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToShuoming();
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners set in bind are not removed from their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvServiceTimes = null;
    target.tvNurseService = null;
    target.tvServiceDate = null;
    target.clubCardMoneyTv = null;
    target.clubCardTipTv = null;
    target.clubCardNameTv = null;
    target.itemBgLl = null;
    target.vipDescTv = null;
    target.buyBtn = null;
    target.hasVipCardScrollView = null;
    target.noVipCardTypeIv = null;
    target.noVipCardTypeTv = null;
    target.noVipCardTypeBtnTv = null;
    target.noVipCardLl = null;
    target.paymentTipTv = null;
  }
}
