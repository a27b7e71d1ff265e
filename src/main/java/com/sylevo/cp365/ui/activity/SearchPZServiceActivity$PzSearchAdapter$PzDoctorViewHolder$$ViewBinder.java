/*
 * Looks up the five views of one doctor row (circular photo, name, department, hospital and
 * description), stores them on a PzDoctorViewHolder and nulls them on unbind. The holder's
 * constructor calls ButterKnife.bind, which runs this bind, so the fields are set before
 * onBindViewHolder fills them with doctor data.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class SearchPZServiceActivity$PzSearchAdapter$PzDoctorViewHolder$$ViewBinder<T extends SearchPZServiceActivity.PzSearchAdapter.PzDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id or a view of another type makes findRequiredView or castView fail when the
        // row is built, and the quoted field name appears in the error.
        target.item_pz_doctor_img = (CircleImageView) finder.castView((View) finder.findRequiredView(source,R.id.item_pz_doctor_img,"field 'item_pz_doctor_img'"),R.id.item_pz_doctor_img,"field 'item_pz_doctor_img'");
        target.item_pz_doctor_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.item_pz_doctor_name_tv,"field 'item_pz_doctor_name_tv'"),R.id.item_pz_doctor_name_tv,"field 'item_pz_doctor_name_tv'");
        target.item_pz_doctor_department_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.item_pz_doctor_department_tv,"field 'item_pz_doctor_department_tv'"),R.id.item_pz_doctor_department_tv,"field 'item_pz_doctor_department_tv'");
        target.item_pz_doctor_hospital_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.item_pz_doctor_hospital_tv,"field 'item_pz_doctor_hospital_tv'"),R.id.item_pz_doctor_hospital_tv,"field 'item_pz_doctor_hospital_tv'");
        target.item_pz_doctor_desc_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.item_pz_doctor_desc_tv,"field 'item_pz_doctor_desc_tv'"),R.id.item_pz_doctor_desc_tv,"field 'item_pz_doctor_desc_tv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling releases the row's view references.
        target.item_pz_doctor_img = null;
        target.item_pz_doctor_name_tv = null;
        target.item_pz_doctor_department_tv = null;
        target.item_pz_doctor_hospital_tv = null;
        target.item_pz_doctor_desc_tv = null;
    }
}
