/*
 * Attaches every view field of the auto-measure activity to its layout view, and routes clicks on
 * seven of those views to the activity's single onClick, which dispatches on the view id. bind
 * runs the parent binder first, so the base activity's own fields are ready. It then looks up each
 * id in source, casts the view to the field's declared type and stores it on the target. unbind
 * reverses this by nulling the same eighteen fields after the parent clears its own. An id missing
 * from the layout stops binding with an error that quotes the field's description string.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter lets this binder fill the activity or any subclass of it, because every field
 * is written through T.
 */
public class DossierHeartRateAutoMeasureActivity$$ViewBinder<T extends DossierHeartRateAutoMeasureActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * source is the object that holds the views and target is the activity being filled; finder
     * decides how ids are resolved against source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails rather than returning null, so every field here is non-null once
        // bind returns. castView then checks the view against the field type; for example,
        // ecg_browser must be a RealTimeEcgBrowser.
        view = finder.findRequiredView(source, R.id.ecg_browser, "field 'ecgBrowser'");
        target.ecgBrowser = finder.castView(view, R.id.ecg_browser, "field 'ecgBrowser'");
        view = finder.findRequiredView(source, R.id.tv_instant_heart_rate, "field 'tvInstantHeartRate'");
        target.tvInstantHeartRate = finder.castView(view, R.id.tv_instant_heart_rate, "field 'tvInstantHeartRate'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // The description names both the field and onClick, because a missing view breaks both the
        // field assignment and the click wiring.
        view = finder.findRequiredView(source, R.id.img_start_measure, "field 'imgStartMeasure' and method 'onClick'");
        target.imgStartMeasure = finder.castView(view, R.id.img_start_measure, "field 'imgStartMeasure'");
        // The listener forwards the clicked view to target.onClick, which tells the buttons apart
        // by id. The debouncing base drops rapid repeat taps, so a quick double tap is delivered
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_ecg_browser, "field 'flEcgBrowser'");
        target.flEcgBrowser = finder.castView(view, R.id.fl_ecg_browser, "field 'flEcgBrowser'");
        view = finder.findRequiredView(source, R.id.tv_hert_rate, "field 'tvHertRate'");
        target.tvHertRate = finder.castView(view, R.id.tv_hert_rate, "field 'tvHertRate'");
        view = finder.findRequiredView(source, R.id.tv_re_measure, "field 'tvReMeasure' and method 'onClick'");
        target.tvReMeasure = finder.castView(view, R.id.tv_re_measure, "field 'tvReMeasure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_rate_unit, "field 'tvRateUnit'");
        target.tvRateUnit = finder.castView(view, R.id.tv_rate_unit, "field 'tvRateUnit'");
        view = finder.findRequiredView(source, R.id.tv_view_ecg, "field 'tvViewEcg' and method 'onClick'");
        target.tvViewEcg = finder.castView(view, R.id.tv_view_ecg, "field 'tvViewEcg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
        target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
        view = finder.findRequiredView(source, R.id.rl_after_testing, "field 'rlAfterTesting'");
        target.rlAfterTesting = finder.castView(view, R.id.rl_after_testing, "field 'rlAfterTesting'");
        view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_date, "field 'tvDossierHertRateDate'");
        target.tvDossierHertRateDate = finder.castView(view, R.id.tv_dossier_hert_rate_date, "field 'tvDossierHertRateDate'");
        view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_not_indications, "field 'tvDossierHertRateNotIndications' and method 'onClick'");
        target.tvDossierHertRateNotIndications = finder.castView(view, R.id.tv_dossier_hert_rate_not_indications, "field 'tvDossierHertRateNotIndications'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_medicine, "field 'tvDossierHertRateMedicine' and method 'onClick'");
        target.tvDossierHertRateMedicine = finder.castView(view, R.id.tv_dossier_hert_rate_medicine, "field 'tvDossierHertRateMedicine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_type, "field 'tvDossierHertRateType' and method 'onClick'");
        target.tvDossierHertRateType = finder.castView(view, R.id.tv_dossier_hert_rate_type, "field 'tvDossierHertRateType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_save, "field 'tvDossierHertRateSave' and method 'onClick'");
        target.tvDossierHertRateSave = finder.castView(view, R.id.tv_dossier_hert_rate_save, "field 'tvDossierHertRateSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom_btn, "field 'llBottomBtn'");
        target.llBottomBtn = finder.castView(view, R.id.ll_bottom_btn, "field 'llBottomBtn'");
        view = finder.findRequiredView(source, R.id.tv_propmt, "field 'tvPropmt'");
        target.tvPropmt = finder.castView(view, R.id.tv_propmt, "field 'tvPropmt'");
    }

    @Override
    public void unbind(T target) {
        // Parent fields are released first. The listeners set in bind stay on the views; only the
        // activity's references are dropped.
        super.unbind(target);
        // Nulling the references lets the views be collected even if the activity object outlives
        // its layout.
        target.ecgBrowser = null;
        target.tvInstantHeartRate = null;
        target.tvTime = null;
        target.imgStartMeasure = null;
        target.flEcgBrowser = null;
        target.tvHertRate = null;
        target.tvReMeasure = null;
        target.tvRateUnit = null;
        target.tvViewEcg = null;
        target.tvResult = null;
        target.rlAfterTesting = null;
        target.tvDossierHertRateDate = null;
        target.tvDossierHertRateNotIndications = null;
        target.tvDossierHertRateMedicine = null;
        target.tvDossierHertRateType = null;
        target.tvDossierHertRateSave = null;
        target.llBottomBtn = null;
        target.tvPropmt = null;
    }
}
