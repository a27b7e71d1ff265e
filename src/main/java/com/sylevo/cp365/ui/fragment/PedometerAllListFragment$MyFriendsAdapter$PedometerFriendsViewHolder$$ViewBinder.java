/*
 * Binds a ranking row of the full pedometer list: rank number, head image, name, steps and money
 * views are found by id in source, cast, and stored in the holder; unbind nulls them.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PedometerAllListFragment$MyFriendsAdapter$PedometerFriendsViewHolder$$ViewBinder<T extends PedometerAllListFragment.MyFriendsAdapter.PedometerFriendsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // These item_pedometer_ranking ids are the ones the friends list holder also binds, but
        // this holder takes only five of them and not iv_get_money, so a shared row layout may
        // carry that sixth view unbound here.
        target.tv_ranknum = finder.castView((View) finder.findRequiredView(source, R.id.item_pedometer_ranking_tv_ranknum, "field 'tv_ranknum'"), R.id.item_pedometer_ranking_tv_ranknum, "field 'tv_ranknum'");
        target.iv_head = finder.castView((View) finder.findRequiredView(source, R.id.item_pedometer_ranking_iv_head, "field 'iv_head'"), R.id.item_pedometer_ranking_iv_head, "field 'iv_head'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.item_pedometer_ranking_tv_name, "field 'tv_name'"), R.id.item_pedometer_ranking_tv_name, "field 'tv_name'");
        target.tv_steps = finder.castView((View) finder.findRequiredView(source, R.id.item_pedometer_ranking_tv_steps, "field 'tv_steps'"), R.id.item_pedometer_ranking_tv_steps, "field 'tv_steps'");
        target.tv_money = finder.castView((View) finder.findRequiredView(source, R.id.item_pedometer_ranking_tv_money, "field 'tv_money'"), R.id.item_pedometer_ranking_tv_money, "field 'tv_money'");
    }

    @Override public void unbind(T target) {

        target.tv_ranknum = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_steps = null;
        target.tv_money = null;
    }
}
