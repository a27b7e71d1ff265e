/*
 * Looks up two required views in the source handed to bind and casts them to the popup's field
 * types; unbind sets both back to null. If either id is missing from that source, bind fails with
 * the quoted field name.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/** Binds the "any amount" popup's amount field and its confirm button. */
public class RewardActivity$PopWindowPay$$ViewBinder<T extends RewardActivity.PopWindowPay> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pay_tv_commit, "field 'payTvCommit'");
        target.payTvCommit = finder.castView(view, R.id.pay_tv_commit, "field 'payTvCommit'");
        view = finder.findRequiredView(source, R.id.pay_ev_money, "field 'payEvMoney'");
        target.payEvMoney = finder.castView(view, R.id.pay_ev_money, "field 'payEvMoney'");
    }

    @Override
    public void unbind(T target) {
        target.payTvCommit = null;
        target.payEvMoney = null;
    }
}
