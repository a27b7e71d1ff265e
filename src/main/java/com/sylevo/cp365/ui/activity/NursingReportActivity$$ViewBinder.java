/*
 * Connects the nursing report screen's views to the activity's fields. bind first lets the base
 * binder fill the inherited fields, then looks up each required view by id and casts it to the
 * field's declared type. unbind reverses this after the base unbind has run.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NursingReportActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NursingReportActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// The quoted label is what the lookup reports if the id is missing from the layout, so
		// each label must name the field it fills.
		view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.name_tv, "field 'tvPatientName'");
		target.tvPatientName = finder.castView(view, R.id.name_tv, "field 'tvPatientName'");
		view = finder.findRequiredView(source, R.id.sex_tv, "field 'tvPatientSex'");
		target.tvPatientSex = finder.castView(view, R.id.sex_tv, "field 'tvPatientSex'");
		view = finder.findRequiredView(source, R.id.age_tv, "field 'tvPatientAge'");
		target.tvPatientAge = finder.castView(view, R.id.age_tv, "field 'tvPatientAge'");
		view = finder.findRequiredView(source, R.id.write_person_tv, "field 'tvWritePerson'");
		target.tvWritePerson = finder.castView(view, R.id.write_person_tv, "field 'tvWritePerson'");
		view = finder.findRequiredView(source, R.id.bottom_btn_ll, "field 'llBottomBtn'");
		target.llBottomBtn = finder.castView(view, R.id.bottom_btn_ll, "field 'llBottomBtn'");
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		// Nulling every field drops the activity's references to the views after unbinding, so any
		// field added to bind needs a matching line here.
		target.mRecyclerView = null;
		target.tvPatientName = null;
		target.tvPatientSex = null;
		target.tvPatientAge = null;
		target.tvWritePerson = null;
		target.llBottomBtn = null;
	}
}
