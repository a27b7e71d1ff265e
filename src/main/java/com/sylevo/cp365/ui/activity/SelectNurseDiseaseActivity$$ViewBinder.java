/*
 * Wires SelectNurseDiseaseActivity to its views without a base binder. bind finds the disease
 * RecyclerView, the count and tip text views and the save button by ID. It routes clicks on the
 * save button to saveData and clicks on the nurse_package_colse view to goColose. unbind clears
 * the four stored fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SelectNurseDiseaseActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SelectNurseDiseaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Every view is required, so both the compact and the full layout chosen in onCreate must
    // contain all five IDs.
    view = finder.findRequiredView(source, R.id.nurse_disease_list, "field 'nurseDiseaseList'");
    target.nurseDiseaseList = finder.castView(view, R.id.nurse_disease_list, "field 'nurseDiseaseList'");
    view = finder.findRequiredView(source, R.id.disease_num_tv, "field 'tv_disease_num'");
    target.tv_disease_num = finder.castView(view, R.id.disease_num_tv, "field 'tv_disease_num'");
    view = finder.findRequiredView(source, R.id.disease_tip_tv, "field 'tv_disease_tip'");
    target.tv_disease_tip = finder.castView(view, R.id.disease_tip_tv, "field 'tv_disease_tip'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'btn_save' and method 'saveData'");
    target.btn_save = finder.castView(view, R.id.save_btn, "field 'btn_save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.saveData();
        }
      });
    // This view is looked up only for its click listener and gets no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.nurse_package_colse, "method 'goColose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goColose();
        }
      });
  }

  @Override public void unbind(T target) {
    target.nurseDiseaseList = null;
    target.tv_disease_num = null;
    target.tv_disease_tip = null;
    target.btn_save = null;
  }
}
