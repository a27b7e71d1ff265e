/*
 * Binds a doctor row of the guide list: five views (head image, name, type, department and
 * description) are found by id in source, cast to each field's declared type and assigned to the
 * holder. unbind sets the same five fields to null, so the holder no longer references the row's
 * views.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IntelligentGuideDoctorFragment$MyRecyclerAdapter$MViewHolder$$ViewBinder<T extends IntelligentGuideDoctorFragment.MyRecyclerAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent, and castView throws if the view cannot be
        // cast, each with the quoted field text in its message; fields after a failure stay unset.
        target.intelligentguideDoctoritemHeadImg = finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_doctoritem_head_img, "field 'intelligentguideDoctoritemHeadImg'"), R.id.intelligentguide_doctoritem_head_img, "field 'intelligentguideDoctoritemHeadImg'");
        target.intelligentguideDoctoritemNameTv = finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_doctoritem_name_tv, "field 'intelligentguideDoctoritemNameTv'"), R.id.intelligentguide_doctoritem_name_tv, "field 'intelligentguideDoctoritemNameTv'");
        target.intelligentguideDoctoritemTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_doctoritem_type_tv, "field 'intelligentguideDoctoritemTypeTv'"), R.id.intelligentguide_doctoritem_type_tv, "field 'intelligentguideDoctoritemTypeTv'");
        target.intelligentguideDoctoritemDepartmentTv = finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_doctoritem_department_tv, "field 'intelligentguideDoctoritemDepartmentTv'"), R.id.intelligentguide_doctoritem_department_tv, "field 'intelligentguideDoctoritemDepartmentTv'");
        target.intelligentguideDoctoritemDescTv = finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_doctoritem_desc_tv, "field 'intelligentguideDoctoritemDescTv'"), R.id.intelligentguide_doctoritem_desc_tv, "field 'intelligentguideDoctoritemDescTv'");
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; bind attaches nothing else, so there is nothing more to undo.
        target.intelligentguideDoctoritemHeadImg = null;
        target.intelligentguideDoctoritemNameTv = null;
        target.intelligentguideDoctoritemTypeTv = null;
        target.intelligentguideDoctoritemDepartmentTv = null;
        target.intelligentguideDoctoritemDescTv = null;
    }
}
