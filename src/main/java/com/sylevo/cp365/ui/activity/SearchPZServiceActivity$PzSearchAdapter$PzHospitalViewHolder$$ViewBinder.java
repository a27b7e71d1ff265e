/*
 * Looks up the five views of one hospital row (picture, name, city and grade line, doctor count
 * and description), stores them on a PzHospitalViewHolder and clears them again on unbind.
 * ButterKnife.bind in the holder's constructor runs this, so bindHospitalItem can rely on every
 * field being set.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SearchPZServiceActivity$PzSearchAdapter$PzHospitalViewHolder$$ViewBinder<T extends SearchPZServiceActivity.PzSearchAdapter.PzHospitalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.item_pzhome_hospital_img = (ImageView) finder.castView((View) finder.findRequiredView(source,R.id.item_pzhome_hospital_img,"field 'item_pzhome_hospital_img'"),R.id.item_pzhome_hospital_img,"field 'item_pzhome_hospital_img'");
        target.item_pzhome_hospital_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.item_pzhome_hospital_name_tv,"field 'item_pzhome_hospital_name_tv'"),R.id.item_pzhome_hospital_name_tv,"field 'item_pzhome_hospital_name_tv'");
        target.item_pzhome_hospital_department_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.item_pzhome_hospital_department_tv,"field 'item_pzhome_hospital_department_tv'"),R.id.item_pzhome_hospital_department_tv,"field 'item_pzhome_hospital_department_tv'");
        // The field name and the layout id differ here: hospital_doctornum_tv is found under
        // item_pzhome_hospital_doctornum_tv, so renaming either side must keep this pairing.
        target.hospital_doctornum_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.item_pzhome_hospital_doctornum_tv,"field 'hospital_doctornum_tv'"),R.id.item_pzhome_hospital_doctornum_tv,"field 'hospital_doctornum_tv'");
        target.item_pzhome_hospital_desc_tv = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.item_pzhome_hospital_desc_tv,"field 'item_pzhome_hospital_desc_tv'"),R.id.item_pzhome_hospital_desc_tv,"field 'item_pzhome_hospital_desc_tv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder drop its references to the row's views.
        target.item_pzhome_hospital_img = null;
        target.item_pzhome_hospital_name_tv = null;
        target.item_pzhome_hospital_department_tv = null;
        target.hospital_doctornum_tv = null;
        target.item_pzhome_hospital_desc_tv = null;
    }
}
