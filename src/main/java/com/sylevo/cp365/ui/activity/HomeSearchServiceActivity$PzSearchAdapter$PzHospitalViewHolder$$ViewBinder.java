/*
 * Binds the five views of a hospital row in the search adapter into a PzHospitalViewHolder and
 * nulls them on unbind. Lookups search only source, the row's view, and each found view is cast to
 * its field's type before it is stored.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeSearchServiceActivity$PzSearchAdapter$PzHospitalViewHolder$$ViewBinder<T extends HomeSearchServiceActivity.PzSearchAdapter.PzHospitalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_img, "field 'item_pzhome_hospital_img'");
    target.item_pzhome_hospital_img = finder.castView(view, R.id.item_pzhome_hospital_img, "field 'item_pzhome_hospital_img'");
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_name_tv, "field 'item_pzhome_hospital_name_tv'");
    target.item_pzhome_hospital_name_tv = finder.castView(view, R.id.item_pzhome_hospital_name_tv, "field 'item_pzhome_hospital_name_tv'");
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_department_tv, "field 'item_pzhome_hospital_department_tv'");
    target.item_pzhome_hospital_department_tv = finder.castView(view, R.id.item_pzhome_hospital_department_tv, "field 'item_pzhome_hospital_department_tv'");
    // Here the field name differs from its ID: hospital_doctornum_tv against
    // item_pzhome_hospital_doctornum_tv. The description names the field, so an error from this
    // line points at the holder field, not the layout ID.
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_doctornum_tv, "field 'hospital_doctornum_tv'");
    target.hospital_doctornum_tv = finder.castView(view, R.id.item_pzhome_hospital_doctornum_tv, "field 'hospital_doctornum_tv'");
    view = finder.findRequiredView(source, R.id.item_pzhome_hospital_desc_tv, "field 'item_pzhome_hospital_desc_tv'");
    target.item_pzhome_hospital_desc_tv = finder.castView(view, R.id.item_pzhome_hospital_desc_tv, "field 'item_pzhome_hospital_desc_tv'");
  }

  /**
   * Clears the same five fields bind set, including hospital_doctornum_tv under its shorter field
   * name.
   */
  @Override public void unbind(T target) {
    target.item_pzhome_hospital_img = null;
    target.item_pzhome_hospital_name_tv = null;
    target.item_pzhome_hospital_department_tv = null;
    target.hospital_doctornum_tv = null;
    target.item_pzhome_hospital_desc_tv = null;
  }
}
