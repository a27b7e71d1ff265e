/*
 * Looks up each view of a doctor search row by id in the given source, casts it to the holder
 * field's type and stores it, then nulls the same five fields on unbind. findRequiredView fails
 * with an error naming the quoted field when the id is absent from the row layout, and castView
 * fails when the view is of another type.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class TzPzAllDoctorActivity$PzAllAdapter$PzDoctorViewHolder$$ViewBinder<T extends TzPzAllDoctorActivity.PzAllAdapter.PzDoctorViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The layout view must be a CircleImageView for this cast to pass; bindDoctorItem later
        // loads the doctor's head picture into it.
        target.item_pz_doctor_img = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_pz_doctor_img, "field 'item_pz_doctor_img'"), R.id.item_pz_doctor_img, "field 'item_pz_doctor_img'");
        target.item_pz_doctor_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pz_doctor_name_tv, "field 'item_pz_doctor_name_tv'"), R.id.item_pz_doctor_name_tv, "field 'item_pz_doctor_name_tv'");
        target.item_pz_doctor_department_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pz_doctor_department_tv, "field 'item_pz_doctor_department_tv'"), R.id.item_pz_doctor_department_tv, "field 'item_pz_doctor_department_tv'");
        target.item_pz_doctor_hospital_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pz_doctor_hospital_tv, "field 'item_pz_doctor_hospital_tv'"), R.id.item_pz_doctor_hospital_tv, "field 'item_pz_doctor_hospital_tv'");
        target.item_pz_doctor_desc_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pz_doctor_desc_tv, "field 'item_pz_doctor_desc_tv'"), R.id.item_pz_doctor_desc_tv, "field 'item_pz_doctor_desc_tv'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        // Clearing every field keeps the holder from pointing at views after unbinding; the list
        // matches the five fields set in bind.
        target.item_pz_doctor_img = null;
        target.item_pz_doctor_name_tv = null;
        target.item_pz_doctor_department_tv = null;
        target.item_pz_doctor_hospital_tv = null;
        target.item_pz_doctor_desc_tv = null;
    }
}
