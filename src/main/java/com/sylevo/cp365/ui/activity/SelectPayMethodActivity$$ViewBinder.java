/*
 * Wires the pay-method screen. After the base bindings, it stores the channel list and the balance
 * text found by id, and sends taps on the balance row to selectCanUseMoney through a listener that
 * drops rapid repeat taps. unbind nulls the two stored views, and the click listener stays on its
 * view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SelectPayMethodActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SelectPayMethodActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.mRecyclerView = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    // The field tv_can_use_money is bound to the orderpayment_tv id, not to an id of the same
    // name.
    target.tv_can_use_money = finder.castView(finder.<TextView>findRequiredView(source, R.id.orderpayment_tv, "field 'tv_can_use_money'"), R.id.orderpayment_tv, "field 'tv_can_use_money'");
    View view = finder.findRequiredView(source, R.id.can_use_money_rl, "method 'selectCanUseMoney'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCanUseMoney();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.tv_can_use_money = null;
  }
}
