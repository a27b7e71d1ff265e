/*
 * Does the same job as the doctor row binder, but for a hospital search row: five views are found
 * by id, cast to the holder's field types and stored on bind, and nulled on unbind. A missing id
 * or a view of the wrong type makes bind fail with a message naming the quoted field.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzPzAllDoctorActivity$PzAllAdapter$PzHospitalViewHolder$$ViewBinder<T extends TzPzAllDoctorActivity.PzAllAdapter.PzHospitalViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.item_pzhome_hospital_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_img, "field 'item_pzhome_hospital_img'"), R.id.item_pzhome_hospital_img, "field 'item_pzhome_hospital_img'");
        target.item_pzhome_hospital_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_name_tv, "field 'item_pzhome_hospital_name_tv'"), R.id.item_pzhome_hospital_name_tv, "field 'item_pzhome_hospital_name_tv'");
        target.item_pzhome_hospital_department_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_department_tv, "field 'item_pzhome_hospital_department_tv'"), R.id.item_pzhome_hospital_department_tv, "field 'item_pzhome_hospital_department_tv'");
        // The field name differs from its id here: hospital_doctornum_tv is filled from the view
        // with id item_pzhome_hospital_doctornum_tv, and the quoted message uses the field name.
        target.hospital_doctornum_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_doctornum_tv, "field 'hospital_doctornum_tv'"), R.id.item_pzhome_hospital_doctornum_tv, "field 'hospital_doctornum_tv'");
        target.item_pzhome_hospital_desc_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_desc_tv, "field 'item_pzhome_hospital_desc_tv'"), R.id.item_pzhome_hospital_desc_tv, "field 'item_pzhome_hospital_desc_tv'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        // Every field set in bind is cleared here, so adding a view to bind means adding its null
        // assignment too.
        target.item_pzhome_hospital_img = null;
        target.item_pzhome_hospital_name_tv = null;
        target.item_pzhome_hospital_department_tv = null;
        target.hospital_doctornum_tv = null;
        target.item_pzhome_hospital_desc_tv = null;
    }
}
