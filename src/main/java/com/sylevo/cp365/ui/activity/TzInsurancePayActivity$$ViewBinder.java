/*
 * Binds the payment screen's three text views and its pay button from the inflated layout onto the
 * activity's fields, after the base class has bound its own views. A click on the button goes
 * through a debouncing listener to the activity's jumpToPayPage, and unbind clears the same four
 * fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzInsurancePayActivity$$ViewBinder<T extends TzInsurancePayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.insurance_pay_name_tv, "field 'insurancePayNameTv'");
    target.insurancePayNameTv = finder.castView(view, R.id.insurance_pay_name_tv, "field 'insurancePayNameTv'");
    view = finder.findRequiredView(source, R.id.insurance_pay_money_tv, "field 'insurancePayMoneyTv'");
    target.insurancePayMoneyTv = finder.castView(view, R.id.insurance_pay_money_tv, "field 'insurancePayMoneyTv'");
    view = finder.findRequiredView(source, R.id.insurance_pay_time_tv, "field 'insurancePayTimeTv'");
    target.insurancePayTimeTv = finder.castView(view, R.id.insurance_pay_time_tv, "field 'insurancePayTimeTv'");
    // The description names both the field and the click method because this one view serves both,
    // and ButterKnife puts that text in its failure message when the view is missing.
    view = finder.findRequiredView(source, R.id.insurance_pay_btn, "field 'insurancePayBtn' and method 'jumpToPayPage'");
    target.insurancePayBtn = finder.castView(view, R.id.insurance_pay_btn, "field 'insurancePayBtn'");
    // DebouncingOnClickListener drops extra taps that arrive in quick succession, so a double tap
    // opens the payment page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpToPayPage();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields keeps the activity from holding views after unbinding; no other fields
    // are bound here.
    target.insurancePayNameTv = null;
    target.insurancePayMoneyTv = null;
    target.insurancePayTimeTv = null;
    target.insurancePayBtn = null;
  }
}
