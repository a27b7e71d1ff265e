/*
 * Fills the fields of one record row holder from its item view and clears them on unbind. Unlike
 * the activity binders, it implements ButterKnife.ViewBinder directly, with no base class, so
 * there is no super call in either direction. The holder's constructor triggers bind with its own
 * item view as the source. Each id must exist in the row layout, or the bind fails.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseServiceRecordActivity$DotorListViewHolder$$ViewBinder<T extends NurseServiceRecordActivity.DotorListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nurse_service_record_img, "field 'nurseServiceRecordImg'");
        target.nurseServiceRecordImg = finder.castView(view, R.id.nurse_service_record_img, "field 'nurseServiceRecordImg'");
        view = finder.findRequiredView(source, R.id.nurse_service_record_name_tv, "field 'nurseServiceRecordNameTv'");
        target.nurseServiceRecordNameTv = finder.castView(view, R.id.nurse_service_record_name_tv, "field 'nurseServiceRecordNameTv'");
        // The field is named tvRecordCount, but it is read from the nurse_service_record_count_tv
        // id. The description string records that field name for error messages.
        view = finder.findRequiredView(source, R.id.nurse_service_record_count_tv, "field 'tvRecordCount'");
        target.tvRecordCount = finder.castView(view, R.id.nurse_service_record_count_tv, "field 'tvRecordCount'");
        view = finder.findRequiredView(source, R.id.nurse_service_record_time_tv, "field 'tvRecordTime'");
        target.tvRecordTime = finder.castView(view, R.id.nurse_service_record_time_tv, "field 'tvRecordTime'");
        view = finder.findRequiredView(source, R.id.nurse_service_record_evaluytion_state_tv, "field 'nurseServiceRecordEvaluytionStateTv'");
        target.nurseServiceRecordEvaluytionStateTv = finder.castView(view, R.id.nurse_service_record_evaluytion_state_tv, "field 'nurseServiceRecordEvaluytionStateTv'");
        view = finder.findRequiredView(source, R.id.item_service_record_view, "field 'itemServiceRecordView'");
        // itemServiceRecordView is a plain View, so it is assigned directly with no castView type
        // check.
        target.itemServiceRecordView = view;
    }

    @Override
    public void unbind(T target) {
        // There is no super.unbind, because this binder has no parent binder.
        target.nurseServiceRecordImg = null;
        target.nurseServiceRecordNameTv = null;
        target.tvRecordCount = null;
        target.tvRecordTime = null;
        target.nurseServiceRecordEvaluytionStateTv = null;
        target.itemServiceRecordView = null;
    }
}
