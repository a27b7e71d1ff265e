/*
 * Wires a time row's date, morning and afternoon views into the view holder's fields by id, and
 * nulls those same three fields on unbind; unlike the fragment binders, it has no base binder to
 * chain to.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzPzTimeFragment$TimeAdapter$TimeViewHolder$$ViewBinder<T extends TzPzTimeFragment.TimeAdapter.TimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails when an id is absent from the inflated row, so all three ids must
    // exist in the row layout.
    view = finder.findRequiredView(source, R.id.item_tzpztime_date_tv, "field 'itemTzpztimeDateTv'");
    target.itemTzpztimeDateTv = finder.castView(view, R.id.item_tzpztime_date_tv, "field 'itemTzpztimeDateTv'");
    view = finder.findRequiredView(source, R.id.item_tzpztime_am_tv, "field 'itemTzpztimeAmTv'");
    target.itemTzpztimeAmTv = finder.castView(view, R.id.item_tzpztime_am_tv, "field 'itemTzpztimeAmTv'");
    view = finder.findRequiredView(source, R.id.item_tzpztime_pm_tv, "field 'itemTzpztimePmTv'");
    target.itemTzpztimePmTv = finder.castView(view, R.id.item_tzpztime_pm_tv, "field 'itemTzpztimePmTv'");
  }

  @Override public void unbind(T target) {
    target.itemTzpztimeDateTv = null;
    target.itemTzpztimeAmTv = null;
    target.itemTzpztimePmTv = null;
  }
}
