/*
 * Attaches the map screen's address label, map view and navigation button to a NewMapViewActivity
 * on top of the base bindings, routes the two clicks to jumpToMap and back, and clears the three
 * view fields again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class NewMapViewActivity$$ViewBinder<T extends NewMapViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited view fields exist before these are added.
    super.bind(finder, target, source);

    View view;
    // A required lookup fails, quoting the description, if the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.bdmapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bdmapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.bendimap_btn, "field 'bendiBtn' and method 'jumpToMap'");
    target.bendiBtn = finder.castView(view, R.id.bendimap_btn, "field 'bendiBtn'");
    // The debouncing listener drops a quick burst of repeated taps, so one tap starts at most one
    // jumpToMap call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMap();
      }
    });
    // The back image is bound only for its click, so no field receives it.
    view = finder.findRequiredView(source, R.id.map_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the references are cleared; the listeners stay attached to the views.
    target.addressTv = null;
    target.mapView = null;
    target.bendiBtn = null;
  }
}
