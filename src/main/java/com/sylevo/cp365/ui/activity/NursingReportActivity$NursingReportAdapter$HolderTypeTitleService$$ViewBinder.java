/*
 * Fills and clears the single heading text of a section title row; the adapter later sets this
 * text from the title row's entry.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NursingReportActivity$NursingReportAdapter$HolderTypeTitleService$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NursingReportActivity.NursingReportAdapter.HolderTypeTitleService> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.big_title_tv, "field 'tvBigTitle'");
		target.tvBigTitle = finder.castView(view, R.id.big_title_tv, "field 'tvBigTitle'");
	}

	@Override public void unbind(T target) {

		target.tvBigTitle = null;
	}
}
