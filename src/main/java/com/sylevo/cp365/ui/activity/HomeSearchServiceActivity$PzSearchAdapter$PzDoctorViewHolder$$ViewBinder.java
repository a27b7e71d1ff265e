/*
 * Binds the five views of a doctor row in the search adapter into a PzDoctorViewHolder and nulls
 * them on unbind. Each lookup searches only source, the row's view, so the same IDs in other rows
 * do not clash.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class HomeSearchServiceActivity$PzSearchAdapter$PzDoctorViewHolder$$ViewBinder<T extends HomeSearchServiceActivity.PzSearchAdapter.PzDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A required view that is missing, or whose class does not fit the field, makes bind throw
    // with the quoted description.
    view = finder.findRequiredView(source, R.id.item_pz_doctor_img, "field 'item_pz_doctor_img'");
    target.item_pz_doctor_img = finder.castView(view, R.id.item_pz_doctor_img, "field 'item_pz_doctor_img'");
    view = finder.findRequiredView(source, R.id.item_pz_doctor_name_tv, "field 'item_pz_doctor_name_tv'");
    target.item_pz_doctor_name_tv = finder.castView(view, R.id.item_pz_doctor_name_tv, "field 'item_pz_doctor_name_tv'");
    view = finder.findRequiredView(source, R.id.item_pz_doctor_department_tv, "field 'item_pz_doctor_department_tv'");
    target.item_pz_doctor_department_tv = finder.castView(view, R.id.item_pz_doctor_department_tv, "field 'item_pz_doctor_department_tv'");
    view = finder.findRequiredView(source, R.id.item_pz_doctor_hospital_tv, "field 'item_pz_doctor_hospital_tv'");
    target.item_pz_doctor_hospital_tv = finder.castView(view, R.id.item_pz_doctor_hospital_tv, "field 'item_pz_doctor_hospital_tv'");
    view = finder.findRequiredView(source, R.id.item_pz_doctor_desc_tv, "field 'item_pz_doctor_desc_tv'");
    target.item_pz_doctor_desc_tv = finder.castView(view, R.id.item_pz_doctor_desc_tv, "field 'item_pz_doctor_desc_tv'");
  }

  /**
   * Only the five fields set in bind are cleared. No listeners were attached, so there is nothing
   * else to undo.
   */
  @Override public void unbind(T target) {
    target.item_pz_doctor_img = null;
    target.item_pz_doctor_name_tv = null;
    target.item_pz_doctor_department_tv = null;
    target.item_pz_doctor_hospital_tv = null;
    target.item_pz_doctor_desc_tv = null;
  }
}
