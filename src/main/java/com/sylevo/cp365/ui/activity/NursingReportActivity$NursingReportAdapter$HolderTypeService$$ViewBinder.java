/*
 * Fills the labelled value row holder's label, value field and unit from the row's view by id,
 * casting each to its field type, and nulls all three on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NursingReportActivity$NursingReportAdapter$HolderTypeService$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NursingReportActivity.NursingReportAdapter.HolderTypeService> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// Each lookup must succeed: a layout without one of these ids fails during binding and
		// names the field in quotes, before the holder can attach its text listener.
		view = finder.findRequiredView(source, R.id.name_tv, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.name_tv, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.value_et, "field 'etValue'");
		target.etValue = finder.castView(view, R.id.value_et, "field 'etValue'");
		view = finder.findRequiredView(source, R.id.unit_tv, "field 'tvUnit'");
		target.tvUnit = finder.castView(view, R.id.unit_tv, "field 'tvUnit'");
	}

	@Override public void unbind(T target) {

		target.tvName = null;
		target.etValue = null;
		target.tvUnit = null;
	}
}
