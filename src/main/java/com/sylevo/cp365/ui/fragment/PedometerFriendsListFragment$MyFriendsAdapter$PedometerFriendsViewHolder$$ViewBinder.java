/*
 * Binds a friends ranking row of the pedometer list: six views (head image, rank number, name,
 * steps, money and a get-money image) are found by id in source, cast and stored in the holder,
 * and unbind nulls the same six. No click handler is attached here.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PedometerFriendsListFragment$MyFriendsAdapter$PedometerFriendsViewHolder$$ViewBinder<T extends PedometerFriendsListFragment.MyFriendsAdapter.PedometerFriendsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups start with the head image, unlike the full list's holder; the order only matters for
    // which fields are left unset when a lookup throws.
    view = finder.findRequiredView(source, R.id.item_pedometer_ranking_iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.item_pedometer_ranking_iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.item_pedometer_ranking_tv_ranknum, "field 'tv_ranknum'");
    target.tv_ranknum = finder.castView(view, R.id.item_pedometer_ranking_tv_ranknum, "field 'tv_ranknum'");
    view = finder.findRequiredView(source, R.id.item_pedometer_ranking_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_pedometer_ranking_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_pedometer_ranking_tv_steps, "field 'tv_steps'");
    target.tv_steps = finder.castView(view, R.id.item_pedometer_ranking_tv_steps, "field 'tv_steps'");
    view = finder.findRequiredView(source, R.id.item_pedometer_ranking_tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.item_pedometer_ranking_tv_money, "field 'tv_money'");
    // iv_get_money is the one view this holder adds over the full list's holder; a row layout
    // without item_pedometer_ranking_iv_get_money fails here even though the other five bound.
    view = finder.findRequiredView(source, R.id.item_pedometer_ranking_iv_get_money, "field 'iv_get_money'");
    target.iv_get_money = finder.castView(view, R.id.item_pedometer_ranking_iv_get_money, "field 'iv_get_money'");
  }

  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_ranknum = null;
    target.tv_name = null;
    target.tv_steps = null;
    target.tv_money = null;
    target.iv_get_money = null;
  }
}
