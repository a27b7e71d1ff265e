/*
 * Fills the free-text row holder's title, divider and input field from the row's view by id, and
 * clears them on unbind. The holder attaches its text listener to the input right after binding,
 * so binding must fill these fields first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NursingReportActivity$NursingReportAdapter$HolderTypeHotService$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NursingReportActivity.NursingReportAdapter.HolderTypeHotService> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.input_title_tv, "field 'tvInputTitle'");
		target.tvInputTitle = finder.castView(view, R.id.input_title_tv, "field 'tvInputTitle'");
		view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
		// The divider field is a plain View, so the found view is assigned without a cast.
		target.viewBottom = view;
		view = finder.findRequiredView(source, R.id.input_et, "field 'etInput'");
		target.etInput = finder.castView(view, R.id.input_et, "field 'etInput'");
	}

	@Override public void unbind(T target) {

		target.tvInputTitle = null;
		target.viewBottom = null;
		target.etInput = null;
	}
}
