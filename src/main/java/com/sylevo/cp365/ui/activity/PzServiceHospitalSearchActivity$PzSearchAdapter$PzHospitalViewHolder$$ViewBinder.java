/*
 * Fills the five view fields of one hospital result row from its inflated layout and clears them
 * again on unbind. The row holder's constructor triggers bind with its item view as source, so
 * each row does its own lookups. Each lookup fails with the quoted description if the row layout
 * lacks the id or holds a different view type.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PzServiceHospitalSearchActivity$PzSearchAdapter$PzHospitalViewHolder$$ViewBinder<T extends PzServiceHospitalSearchActivity.PzSearchAdapter.PzHospitalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.item_pzhome_hospital_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_img,
                "field 'item_pzhome_hospital_img'"), R.id.item_pzhome_hospital_img, "field 'item_pzhome_hospital_img'");
        target.item_pzhome_hospital_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_name_tv,
                "field 'item_pzhome_hospital_name_tv'"), R.id.item_pzhome_hospital_name_tv, "field 'item_pzhome_hospital_name_tv'");
        target.item_pzhome_hospital_department_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_department_tv,
                "field 'item_pzhome_hospital_department_tv'"), R.id.item_pzhome_hospital_department_tv, "field 'item_pzhome_hospital_department_tv'");
        // The field name differs from the layout id it reads, which carries the item_pzhome_
        // prefix; renaming either one must keep this pair in step.
        target.hospital_doctornum_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_doctornum_tv,
                "field 'hospital_doctornum_tv'"), R.id.item_pzhome_hospital_doctornum_tv, "field 'hospital_doctornum_tv'");
        target.item_pzhome_hospital_desc_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_pzhome_hospital_desc_tv,
                "field 'item_pzhome_hospital_desc_tv'"), R.id.item_pzhome_hospital_desc_tv, "field 'item_pzhome_hospital_desc_tv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets a released row's views be collected; the holder must not be
        // bound to data after this.
        target.item_pzhome_hospital_img = null;
        target.item_pzhome_hospital_name_tv = null;
        target.item_pzhome_hospital_department_tv = null;
        target.hospital_doctornum_tv = null;
        target.item_pzhome_hospital_desc_tv = null;
    }
}
