/*
 * Wires the account screen's views to MyAccountActivity fields and click handlers through
 * ButterKnife's Finder. bind first lets the BaseActivity binder do its part, then looks up each
 * required view by id, casts it to the field's type and stores it, and attaches debounced click
 * listeners that call the activity's draw, list-toggle and charge methods. unbind runs the
 * parent's unbind and then clears every field that bind assigned, so the activity drops its
 * references to those views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> extends BaseActivity$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The parent binder runs before any lookup here, so base-class views are set before this
		// class's fields.
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent from
		// the layout, and castView fails the same way when the found view is not of the field's
		// type.
		view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
		target.toolbarActionbar = (Toolbar) finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
		view = finder.findRequiredView(source, R.id.cashinfotab_all_tv, "field 'cashinfotabAllTv'");
		target.cashinfotabAllTv = (TextView) finder.castView(view, R.id.cashinfotab_all_tv, "field 'cashinfotabAllTv'");
		view = finder.findRequiredView(source, R.id.cashinfotab_charge_tv, "field 'cashinfotabChargeTv'");
		target.cashinfotabChargeTv = (TextView) finder.castView(view, R.id.cashinfotab_charge_tv, "field 'cashinfotabChargeTv'");
		view = finder.findRequiredView(source, R.id.cashinfotab_order_tv, "field 'cashinfotabOrderTv'");
		target.cashinfotabOrderTv = (TextView) finder.castView(view, R.id.cashinfotab_order_tv, "field 'cashinfotabOrderTv'");
		view = finder.findRequiredView(source, R.id.cashinfotab_prize_tv, "field 'cashinfotabPrizeTv'");
		target.cashinfotabPrizeTv = (TextView) finder.castView(view, R.id.cashinfotab_prize_tv, "field 'cashinfotabPrizeTv'");
		view = finder.findRequiredView(source, R.id.cashinfotab_backmoney_tv, "field 'cashinfotabBackmoneyTv'");
		target.cashinfotabBackmoneyTv = (TextView) finder.castView(view, R.id.cashinfotab_backmoney_tv, "field 'cashinfotabBackmoneyTv'");
		view = finder.findRequiredView(source, R.id.myaccount_frozen_money_tv, "field 'frozenMoneyTv'");
		target.frozenMoneyTv = (TextView) finder.castView(view, R.id.myaccount_frozen_money_tv, "field 'frozenMoneyTv'");
		view = finder.findRequiredView(source, R.id.myaccount_balance, "field 'myaccountBalance'");
		target.myaccountBalance = (TextView) finder.castView(view, R.id.myaccount_balance, "field 'myaccountBalance'");
		view = finder.findRequiredView(source, R.id.myaccount_drawmoney_arrowtip, "field 'myaccountDrawmoneyArrowtip'");
		target.myaccountDrawmoneyArrowtip = (ImageView) finder.castView(view, R.id.myaccount_drawmoney_arrowtip, "field 'myaccountDrawmoneyArrowtip'");
		view = finder.findRequiredView(source, R.id.lab_ll, "field 'lab_ll'");
		target.lab_ll = (LinearLayout) finder.castView(view, R.id.lab_ll, "field 'lab_ll'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
		target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
		// The three click targets are not kept in fields; only their listeners are attached.
		// DebouncingOnClickListener ignores a click that arrives while a previous one is still
		// pending, so a rapid double tap calls the target method once.
		view = finder.findRequiredView(source, R.id.myaccount_drawmoney, "method 'JumptoDrawmoeny'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.JumptoDrawmoeny();
			}
		});
		view = finder.findRequiredView(source, R.id.myaccount_showlist_ll, "method 'OpenListShow'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.OpenListShow();
			}
		});
		view = finder.findRequiredView(source, R.id.myaccount_chargemoney, "method 'gotoCharge'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				// gotoCharge is the only handler here that receives the clicked view; the other
				// two take no arguments.
				target.gotoCharge(v);
			}
		});
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		// Clearing these fields drops the activity's references to the views; the click listeners
		// set in bind are not removed here and stay on the views.
		target.toolbarActionbar = null;
		target.cashinfotabAllTv = null;
		target.cashinfotabChargeTv = null;
		target.cashinfotabOrderTv = null;
		target.cashinfotabPrizeTv = null;
		target.cashinfotabBackmoneyTv = null;
		target.frozenMoneyTv = null;
		target.myaccountBalance = null;
		target.myaccountDrawmoneyArrowtip = null;
		target.lab_ll = null;
		target.mViewPager = null;
	}
}
