/*
 * Binds the five views of one hospital list row to a HospitalViewHolder. Each view is looked up as
 * required in the row view and cast to its field type, and unbind nulls the same five fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class TzPzHomeHospitalFragment$HospitalAdapter$HospitalViewHolder$$ViewBinder<T extends TzPzHomeHospitalFragment.HospitalAdapter.HospitalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * There is no base binder here, so only these five lookups run; a missing id or a view of the
   * wrong type stops binding, and the quoted field name shows which one failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_img, "field 'itemPzhomeHospitalImg'");
    target.itemPzhomeHospitalImg = (CircleImageView) finder.castView(view, R.id.item_pzhome_hospital_img, "field 'itemPzhomeHospitalImg'");
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_name_tv, "field 'itemPzhomeHospitalNameTv'");
    target.itemPzhomeHospitalNameTv = (TextView) finder.castView(view, R.id.item_pzhome_hospital_name_tv, "field 'itemPzhomeHospitalNameTv'");
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_department_tv, "field 'itemPzhomeHospitalDepartmentTv'");
    target.itemPzhomeHospitalDepartmentTv = (TextView) finder.castView(view, R.id.item_pzhome_hospital_department_tv, "field 'itemPzhomeHospitalDepartmentTv'");
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_doctornum_tv, "field 'itemPzhomeHospitalDoctornumTv'");
    target.itemPzhomeHospitalDoctornumTv = (TextView) finder.castView(view, R.id.item_pzhome_hospital_doctornum_tv, "field 'itemPzhomeHospitalDoctornumTv'");
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_desc_tv, "field 'itemPzhomeHospitalDescTv'");
    target.itemPzhomeHospitalDescTv = (TextView) finder.castView(view, R.id.item_pzhome_hospital_desc_tv, "field 'itemPzhomeHospitalDescTv'");
  }

  /**
   * Clears every bound view so that the holder keeps no references to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.itemPzhomeHospitalImg = null;
    target.itemPzhomeHospitalNameTv = null;
    target.itemPzhomeHospitalDepartmentTv = null;
    target.itemPzhomeHospitalDoctornumTv = null;
    target.itemPzhomeHospitalDescTv = null;
  }
}
