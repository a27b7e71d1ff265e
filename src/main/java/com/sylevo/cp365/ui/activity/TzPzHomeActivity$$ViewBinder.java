/*
 * Wires TzPzHomeActivity's view fields and click handlers to the views of its layout through
 * ButterKnife. bind runs the base-class binder first. It then looks up each required view by id,
 * casts it to the field's declared type and stores it on the target. The two header rows and the
 * two backdrop views also get a debounced listener that forwards to target.onClick, where the view
 * id decides the action. unbind clears the same fields after the base class clears its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzPzHomeActivity$$ViewBinder<T extends TzPzHomeActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the inflated
   * layout, so every id looked up here must exist in the activity's layout. castView fails the
   * same way if the view's class does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields BaseActivity declares; this binder handles only the fields declared in
    // TzPzHomeActivity itself.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.tz_pzhome_city_ll, "field 'tzPzhomeCityLl' and method 'onClick'");
    target.tzPzhomeCityLl = finder.castView(view, R.id.tz_pzhome_city_ll, "field 'tzPzhomeCityLl'");
    // DebouncingOnClickListener ignores further clicks until a task it posts to the main-thread
    // queue has run, so quick repeated taps reach onClick once instead of toggling the dropdown
    // open and shut.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tz_pzhome_hospital_ll, "field 'tzPzhomeHospitalLl' and method 'onClick'");
    target.tzPzhomeHospitalLl = finder.castView(view, R.id.tz_pzhome_hospital_ll, "field 'tzPzhomeHospitalLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tz_pzhome_hospital_fr, "field 'tzPzhomeHospitalFr'");
    target.tzPzhomeHospitalFr = finder.castView(view, R.id.tz_pzhome_hospital_fr, "field 'tzPzhomeHospitalFr'");
    view = finder.findRequiredView(source, R.id.tz_pzhome_citylist_recyclerview, "field 'tzPzhomeCityListRecyclerview'");
    target.tzPzhomeCityListRecyclerview = finder.castView(view, R.id.tz_pzhome_citylist_recyclerview, "field 'tzPzhomeCityListRecyclerview'");
    view = finder.findRequiredView(source, R.id.tz_pzhome_citylist_ll, "field 'tzPzhomeCityListLl'");
    target.tzPzhomeCityListLl = finder.castView(view, R.id.tz_pzhome_citylist_ll, "field 'tzPzhomeCityListLl'");
    view = finder.findRequiredView(source, R.id.tz_pzhome_citylist_goneview, "field 'tzPzhomeCityListGoneview' and method 'onClick'");
    // The field is declared as a plain View, so it is stored without a cast. The view only acts as
    // a tap target that closes both dropdown lists.
    target.tzPzhomeCityListGoneview = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tz_pzhome_hospitallist_recyclerview, "field 'tzPzhomeHospitalListRecyclerview'");
    target.tzPzhomeHospitalListRecyclerview = finder.castView(view, R.id.tz_pzhome_hospitallist_recyclerview, "field 'tzPzhomeHospitalListRecyclerview'");
    view = finder.findRequiredView(source, R.id.tz_pzhome_hospitallist_ll, "field 'tzPzhomeHospitalListLl'");
    target.tzPzhomeHospitalListLl = finder.castView(view, R.id.tz_pzhome_hospitallist_ll, "field 'tzPzhomeHospitalListLl'");
    view = finder.findRequiredView(source, R.id.tz_pzhome_hospitallist_goneview, "field 'tzPzhomeHospitalListGoneview' and method 'onClick'");
    target.tzPzhomeHospitalListGoneview = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tz_pzhome_city_tv, "field 'tzPzhomeCityTv'");
    target.tzPzhomeCityTv = finder.castView(view, R.id.tz_pzhome_city_tv, "field 'tzPzhomeCityTv'");
    view = finder.findRequiredView(source, R.id.tz_pzhome_hospital_tv, "field 'tzPzhomeHospitalTv'");
    target.tzPzhomeHospitalTv = finder.castView(view, R.id.tz_pzhome_hospital_tv, "field 'tzPzhomeHospitalTv'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds these views after unbinding;
   * fields of the base class are cleared by super.unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbarActionbar = null;
    target.tzPzhomeCityLl = null;
    target.tzPzhomeHospitalLl = null;
    target.tzPzhomeHospitalFr = null;
    target.tzPzhomeCityListRecyclerview = null;
    target.tzPzhomeCityListLl = null;
    target.tzPzhomeCityListGoneview = null;
    target.tzPzhomeHospitalListRecyclerview = null;
    target.tzPzhomeHospitalListLl = null;
    target.tzPzhomeHospitalListGoneview = null;
    target.tzPzhomeCityTv = null;
    target.tzPzhomeHospitalTv = null;
  }
}
