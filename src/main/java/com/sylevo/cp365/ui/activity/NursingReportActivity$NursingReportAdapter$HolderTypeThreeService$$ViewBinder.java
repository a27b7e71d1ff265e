/*
 * Fills the choice row holder's title, option group and optional text field from the row's view,
 * and clears them on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CCRadioGroup;

public class NursingReportActivity$NursingReportAdapter$HolderTypeThreeService$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NursingReportActivity.NursingReportAdapter.HolderTypeThreeService> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.small_title_tv, "field 'tvSmallTitle'");
		target.tvSmallTitle = finder.castView(view, R.id.small_title_tv, "field 'tvSmallTitle'");
		// The view is cast to the custom radio group type, so choice_group in the layout must be
		// that view; the holder registers its checked listener on it right after binding.
		view = finder.findRequiredView(source, R.id.choice_group, "field 'mGroup'");
		target.mGroup = finder.castView(view, R.id.choice_group, "field 'mGroup'");
		view = finder.findRequiredView(source, R.id.choice_input_et, "field 'etChoiceInput'");
		target.etChoiceInput = finder.castView(view, R.id.choice_input_et, "field 'etChoiceInput'");
	}

	@Override public void unbind(T target) {

		// Unbinding only drops the references; the option rows the holder adds to the group at
		// runtime stay inside it.
		target.tvSmallTitle = null;
		target.mGroup = null;
		target.etChoiceInput = null;
	}
}
