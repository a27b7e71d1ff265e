/*
 * Connects the heart-rate entry fragment's view fields to its inflated layout and routes its
 * tappable labels to the fragment's single onClick handler. bind looks up each view by resource id
 * and stores it in the matching fragment field. For six of the views it also installs a listener
 * that passes the tapped view to target.onClick, where the view id picks the action. unbind clears
 * the same fields after the base binder has cleared its own.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import com.sylevo.cp365.R;

public class DossierHeartRateHandFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.DossierHeartRateHandFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on BaseFragment are bound before this
    // fragment's own fields; unbind also calls super first.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted field when the layout lacks the id,
    // so a renamed or removed view fails at bind time rather than leaving a null field to fail
    // later.
    view = finder.findRequiredView(source, R.id.tv_dossoer_hert_rate, "field 'tvDossoerHertRate'");
    target.tvDossoerHertRate = finder.castView(view, R.id.tv_dossoer_hert_rate, "field 'tvDossoerHertRate'");
    // The rate label and the wheel get no click listener; the fragment updates the label from the
    // wheel through a value listener instead.
    view = finder.findRequiredView(source, R.id.tunewheel, "field 'tunewheel'");
    target.tunewheel = finder.castView(view, R.id.tunewheel, "field 'tunewheel'");
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_date, "field 'tvDossierHertRateDate' and method 'onClick'");
    target.tvDossierHertRateDate = finder.castView(view, R.id.tv_dossier_hert_rate_date, "field 'tvDossierHertRateDate'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the first one, so a quick double tap cannot open two picker screens at once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener calls the same target.onClick with the clicked view, so any new
          // clickable view added here also needs a matching id case in the fragment's switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_time, "field 'tvDossierHertRateTime' and method 'onClick'");
    target.tvDossierHertRateTime = finder.castView(view, R.id.tv_dossier_hert_rate_time, "field 'tvDossierHertRateTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_not_indications, "field 'tvDossierHertRateNotIndications' and method 'onClick'");
    target.tvDossierHertRateNotIndications = finder.castView(view, R.id.tv_dossier_hert_rate_not_indications, "field 'tvDossierHertRateNotIndications'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_medicine, "field 'tvDossierHertRateMedicine' and method 'onClick'");
    target.tvDossierHertRateMedicine = finder.castView(view, R.id.tv_dossier_hert_rate_medicine, "field 'tvDossierHertRateMedicine'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_type, "field 'tvDossierHertRateType' and method 'onClick'");
    target.tvDossierHertRateType = finder.castView(view, R.id.tv_dossier_hert_rate_type, "field 'tvDossierHertRateType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_save, "field 'tvDossierHertRateSave' and method 'onClick'");
    target.tvDossierHertRateSave = finder.castView(view, R.id.tv_dossier_hert_rate_save, "field 'tvDossierHertRateSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that bind assigned, so the fragment holds no view references afterwards;
   * the click listeners set in bind are not removed from the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvDossoerHertRate = null;
    target.tunewheel = null;
    target.tvDossierHertRateDate = null;
    target.tvDossierHertRateTime = null;
    target.tvDossierHertRateNotIndications = null;
    target.tvDossierHertRateMedicine = null;
    target.tvDossierHertRateType = null;
    target.tvDossierHertRateSave = null;
  }
}
