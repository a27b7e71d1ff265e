/*
 * Fills a club card row holder's six view fields from its item layout and clears them again. The
 * holder's constructor passes itself and its root view to ButterKnife.bind, which reaches bind
 * here. Unlike the activity binders, it implements the binder interface directly, so there is no
 * base binding to call first, and the only fields touched are the six listed.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyClubCardActivity$MyClubCardViewHolder$$ViewBinder<T extends MyClubCardActivity.MyClubCardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup searches within source, the row's own root view, so ids resolve per row and
        // not across the whole screen. A missing id fails at bind time, when the holder is
        // constructed.
        target.ivClubCardPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.club_card_pic_iv, "field 'ivClubCardPic'"), R.id.club_card_pic_iv, "field 'ivClubCardPic'");
        target.tvClubCardName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.club_card_name_tv, "field 'tvClubCardName'"), R.id.club_card_name_tv, "field 'tvClubCardName'");
        target.tvClubCardEndDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.club_card_end_date_tv, "field 'tvClubCardEndDate'"), R.id.club_card_end_date_tv, "field 'tvClubCardEndDate'");
        target.tvBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_tv, "field 'tvBalance'"), R.id.balance_tv, "field 'tvBalance'");
        target.tvDiscountMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_money_tv, "field 'tvDiscountMoney'"), R.id.discount_money_tv, "field 'tvDiscountMoney'");
        target.rlItemBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_bg_rl, "field 'rlItemBg'"), R.id.item_bg_rl, "field 'rlItemBg'");
    }

    @Override
    public void unbind(T target) {
        target.ivClubCardPic = null;
        target.tvClubCardName = null;
        target.tvClubCardEndDate = null;
        target.tvBalance = null;
        target.tvDiscountMoney = null;
        target.rlItemBg = null;
    }
}
