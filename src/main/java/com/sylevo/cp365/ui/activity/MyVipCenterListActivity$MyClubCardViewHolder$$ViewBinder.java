/*
 * Looks up ten child views of one list row by id, stores them in the matching fields of a
 * MyClubCardViewHolder, and sets the same fields back to null on unbind. findRequiredView throws
 * an exception naming the field if the row layout lacks an id, and castView throws if the view has
 * a different type, so the layout and the field types must agree. The holder's constructor calls
 * ButterKnife.bind, which reaches this bind, so every field is set before onBindViewHolder reads
 * it.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyVipCenterListActivity$MyClubCardViewHolder$$ViewBinder<T extends MyVipCenterListActivity.MyClubCardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; the quoted string passed along only labels the
        // field in error messages.
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl'");
        target.itemBgLl = (LinearLayout) finder.castView(view, R.id.item_bg_ll, "field 'itemBgLl'");
        view = (View) finder.findRequiredView(source, R.id.club_card_money_tv, "field 'clubCardMoneyTv'");
        target.clubCardMoneyTv = (TextView) finder.castView(view, R.id.club_card_money_tv, "field 'clubCardMoneyTv'");
        view = (View) finder.findRequiredView(source, R.id.club_card_tip_tv, "field 'clubCardTipTv'");
        target.clubCardTipTv = (TextView) finder.castView(view, R.id.club_card_tip_tv, "field 'clubCardTipTv'");
        view = (View) finder.findRequiredView(source, R.id.club_card_name_tv, "field 'clubCardNameTv'");
        target.clubCardNameTv = (TextView) finder.castView(view, R.id.club_card_name_tv, "field 'clubCardNameTv'");
        view = (View) finder.findRequiredView(source, R.id.vip_use_false_iv, "field 'vipUseFalseIv'");
        target.vipUseFalseIv = (ImageView) finder.castView(view, R.id.vip_use_false_iv, "field 'vipUseFalseIv'");
        view = (View) finder.findRequiredView(source, R.id.vip_zuan_iv, "field 'vipZuanIv'");
        target.vipZuanIv = (ImageView) finder.castView(view, R.id.vip_zuan_iv, "field 'vipZuanIv'");
        // The id vip_framelayout is bound to a field named frameLayout, so their names differ;
        // when renaming, search by the id.
        view = (View) finder.findRequiredView(source, R.id.vip_framelayout, "field 'frameLayout'");
        target.frameLayout = (FrameLayout) finder.castView(view, R.id.vip_framelayout, "field 'frameLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_service_times, "field 'tvServiceTimes'");
        target.tvServiceTimes = (TextView) finder.castView(view, R.id.tv_service_times, "field 'tvServiceTimes'");
        view = (View) finder.findRequiredView(source, R.id.tv_nurse_service, "field 'tvNurseService'");
        target.tvNurseService = (TextView) finder.castView(view, R.id.tv_nurse_service, "field 'tvNurseService'");
        view = (View) finder.findRequiredView(source, R.id.tv_service_date, "field 'tvServiceDate'");
        target.tvServiceDate = (TextView) finder.castView(view, R.id.tv_service_date, "field 'tvServiceDate'");
    }

    /**
     * Nulls each of the ten fields bound above; unlike the activity binder, this class has no
     * parent binder to call first.
     */
    @Override
    public void unbind(T target) {
        target.itemBgLl = null;
        target.clubCardMoneyTv = null;
        target.clubCardTipTv = null;
        target.clubCardNameTv = null;
        target.vipUseFalseIv = null;
        target.vipZuanIv = null;
        target.frameLayout = null;
        target.tvServiceTimes = null;
        target.tvNurseService = null;
        target.tvServiceDate = null;
    }
}
