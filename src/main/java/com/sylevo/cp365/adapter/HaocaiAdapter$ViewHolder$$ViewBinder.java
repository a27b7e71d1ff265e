/*
 * Binds the two view fields of a HaocaiAdapter row holder, the selector image and its label, by
 * looking each id up in source; unbind sets both to null. A missing id or a wrong view type stops
 * binding with the quoted field description.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HaocaiAdapter$ViewHolder$$ViewBinder<T extends HaocaiAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.nurse_haocaibao_cb, "field 'nurseHaocaibaoCb'");
		target.nurseHaocaibaoCb = (ImageView) finder.castView(view, R.id.nurse_haocaibao_cb, "field 'nurseHaocaibaoCb'");

		view = (View) finder.findRequiredView(source, R.id.nurse_haocaibao_tv, "field 'nurseHaocaibaoTv'");
		target.nurseHaocaibaoTv = (TextView) finder.castView(view, R.id.nurse_haocaibao_tv, "field 'nurseHaocaibaoTv'");
	}

	@Override
	public void unbind(T target) {
		target.nurseHaocaibaoCb = null;
		target.nurseHaocaibaoTv = null;
	}
}
