/*
 * Binds the activity's list, commit button, commit bar and institution-count text into its fields
 * after the parent binder has bound its own, and sends commit button clicks to doSaveSubscribe.
 * unbind clears the same fields after the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchMatchCertificateActivity$$ViewBinder<T extends SearchMatchCertificateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView throws if the layout lacks this id, and the quoted text names the field in
    // that error.
    target.nearbyRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'"), R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.commit_order_btn, "field 'commit_order_btn' and method 'doSaveSubscribe'");
    target.commit_order_btn = (Button) finder.castView(view, R.id.commit_order_btn, "field 'commit_order_btn'");
    // The debouncing listener ignores a second click that comes before it re-enables itself, so a
    // fast double tap does not submit the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.doSaveSubscribe();
      }
    });
    target.ll_commit_order = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commit_order_ll, "field 'll_commit_order'"), R.id.commit_order_ll, "field 'll_commit_order'");
    target.tvMedicalCertificateNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_medical_certificate_number, "field 'tvMedicalCertificateNumber'"), R.id.tv_medical_certificate_number, "field 'tvMedicalCertificateNumber'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.nearbyRecyclerView = null;
    target.commit_order_btn = null;
    target.ll_commit_order = null;
    target.tvMedicalCertificateNumber = null;
  }
}
