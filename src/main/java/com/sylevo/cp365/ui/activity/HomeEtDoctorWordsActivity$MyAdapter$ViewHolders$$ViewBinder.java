/*
 * Looks up the name, time, content and phone views of one doctor's-words row and stores them on
 * the holder; unbind sets all four back to null so a released holder keeps no view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeEtDoctorWordsActivity$MyAdapter$ViewHolders$$ViewBinder<T extends HomeEtDoctorWordsActivity.MyAdapter.ViewHolders> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dw_doctor_item_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.dw_doctor_item_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.dw_doctor_item_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.dw_doctor_item_time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.dw_doctor_item_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.dw_doctor_item_content, "field 'contentTv'");
    // Only the field is bound for the phone icon; this binder sets no click listener on it.
    view = finder.findRequiredView(source, R.id.dw_doctor_item_phone, "field 'phoneImg'");
    target.phoneImg = finder.castView(view, R.id.dw_doctor_item_phone, "field 'phoneImg'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.phoneImg = null;
  }
}
