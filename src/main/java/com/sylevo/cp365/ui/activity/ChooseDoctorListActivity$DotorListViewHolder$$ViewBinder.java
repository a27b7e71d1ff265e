/*
 * Connects a doctor-list row holder to the views of its row. bind finds each of the five fields by
 * resource id under source and casts it to the field's type. The quoted field name only labels the
 * error ButterKnife raises when the id is missing or the view has another type. unbind sets the
 * same five fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChooseDoctorListActivity$DotorListViewHolder$$ViewBinder<T extends ChooseDoctorListActivity.DotorListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivDoctorHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'"), R.id.iv_doctor_head, "field 'ivDoctorHead'");
        target.tvDoctorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'"), R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorZhiCheng = finder.castView((View) finder.findRequiredView(source, R.id.tv_doctor_zhi_cheng, "field 'tvDoctorZhiCheng'"), R.id.tv_doctor_zhi_cheng, "field 'tvDoctorZhiCheng'");
        target.tvGoodAt = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_at, "field 'tvGoodAt'"), R.id.tv_good_at, "field 'tvGoodAt'");
        target.tvHosDepart = finder.castView((View) finder.findRequiredView(source, R.id.tv_hos_depart, "field 'tvHosDepart'"), R.id.tv_hos_depart, "field 'tvHosDepart'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder keeps no view references, so its fields must not be read until
        // bind runs again.
        target.ivDoctorHead = null;
        target.tvDoctorName = null;
        target.tvDoctorZhiCheng = null;
        target.tvGoodAt = null;
        target.tvHosDepart = null;
    }
}
