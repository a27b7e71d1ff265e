/*
 * Binds the RecyclerView and balance text of a SelectPayMethodDialog and sends clicks on the
 * balance row to selectCanUseMoney. Missing ids make findRequiredView throw, and castView types
 * the fields. Unbind nulls the two fields.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SelectPayMethodDialog$$ViewBinder<T extends SelectPayMethodDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.orderpayment_tv, "field 'tv_can_use_money'");
    target.tv_can_use_money = finder.castView(view, R.id.orderpayment_tv, "field 'tv_can_use_money'");
    // The balance row gets a debounced listener and no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.can_use_money_rl, "method 'selectCanUseMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectCanUseMoney();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_can_use_money = null;
  }
}
