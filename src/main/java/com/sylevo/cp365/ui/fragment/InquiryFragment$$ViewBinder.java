/*
 * Extends the base fragment binder for the inquiry screen. After the base fields are bound, the
 * service-type list and the two entry containers are looked up by id and stored on the fragment.
 * unbind clears them after the base fields. InquiryFragment dereferences these three fields in
 * initViews, so binding has to finish first.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class InquiryFragment$$ViewBinder<T extends InquiryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.inquiry_servicetype, "field 'inquiryServiceType'");
    target.inquiryServiceType = finder.castView(view, R.id.inquiry_servicetype, "field 'inquiryServiceType'");
    view = finder.findRequiredView(source, R.id.inquiry, "field 'inquiry'");
    target.inquiry = finder.castView(view, R.id.inquiry, "field 'inquiry'");
    view = finder.findRequiredView(source, R.id.listen, "field 'listen'");
    target.listen = finder.castView(view, R.id.listen, "field 'listen'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.inquiryServiceType = null;
    target.inquiry = null;
    target.listen = null;
  }
}
