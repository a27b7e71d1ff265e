/*
 * Connects each row holder of the QR earnings list to its picture, amount, name and time views by
 * id, and clears those references again in unbind. bind must run on a row's view before the
 * holder's fields are read. findRequiredView fails with the quoted field name if an id is absent
 * from the row.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class QREarnListActivity$MyAdapter$ViewHolder$$ViewBinder<T extends QREarnListActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qrearn_img, "field 'qrEarnImg'");
    target.qrEarnImg = finder.castView(view, R.id.qrearn_img, "field 'qrEarnImg'");
    view = finder.findRequiredView(source, R.id.qrearn_money, "field 'qrEarnMoney'");
    target.qrEarnMoney = finder.castView(view, R.id.qrearn_money, "field 'qrEarnMoney'");
    view = finder.findRequiredView(source, R.id.qrearn_name, "field 'qrEarnName'");
    target.qrEarnName = finder.castView(view, R.id.qrearn_name, "field 'qrEarnName'");
    view = finder.findRequiredView(source, R.id.qrearn_time, "field 'qrEarnTime'");
    target.qrEarnTime = finder.castView(view, R.id.qrearn_time, "field 'qrEarnTime'");
  }

  /**
   * Nulls every field set in bind, so the holder keeps none of the row's views.
   */
  @Override public void unbind(T target) {
    target.qrEarnImg = null;
    target.qrEarnMoney = null;
    target.qrEarnName = null;
    target.qrEarnTime = null;
  }
}
