/*
 * Looks up ChargeActivity's balance text, amount input, channel list and charge button by id,
 * casts each onto the matching target field, and routes button clicks to doCharge; unbind nulls
 * the same four fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited views are bound before these, and findRequiredView
    // fails when an id is absent from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.charge_tv_currentbalance, "field 'tv_balance'");
    target.tv_balance = (TextView) finder.castView(view, R.id.charge_tv_currentbalance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.charge_et_money, "field 'et_money'");
    target.et_money = (EditText) finder.castView(view, R.id.charge_et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.charge_btn_docharge, "field 'btn_charge' and method 'doCharge'");
    target.btn_charge = (Button) finder.castView(view, R.id.charge_btn_docharge, "field 'btn_charge'");
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so rapid repeated
    // taps do not each start a charge.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doCharge(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_balance = null;
    target.et_money = null;
    target.mRecyclerView = null;
    target.btn_charge = null;
  }
}
