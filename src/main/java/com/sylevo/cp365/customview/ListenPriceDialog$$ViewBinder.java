/*
 * ButterKnife binder for ListenPriceDialog. bind finds the wheel and the place-order image in the
 * dialog's layout, stores the wheel in the dialog's package-visible field, and routes image clicks
 * to the dialog's no-argument onClick. findRequiredView fails when an id is missing from the
 * layout. The debouncing listener ignores rapid repeat clicks, and unbind clears only wheel.
 */
package com.sylevo.cp365.customview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

import pickaddress.wheel.widget.views.WheelView;

public class ListenPriceDialog$$ViewBinder<T  extends ListenPriceDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.wheel, "field 'wheel'");
		target.wheel = (WheelView) finder.castView(view, R.id.wheel, "field 'wheel'");
		view = finder.findRequiredView(source, R.id.img_place_order, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
			android.view.View p0
			) {
				target.onClick(
				);
			}
		});
	}

	@Override public void unbind(T target) {
		target.wheel = null;
	}
  
}
