/*
 * Binds the views of NurseReportResultActivity's report layout to the activity's fields and wires
 * one click handler, after the base class has bound its own views. bind looks up each id in the
 * source, casts the view to the field's declared type and assigns it. unbind clears the same
 * fields after the base class clears its own. The one click handler calls back into the activity's
 * showHideTv, which works on the diagnosis views bound here, so bind must run before any click can
 * arrive.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The binder is generic over T so a subclass of the activity can reuse it. Fields are written
 * directly, so they must be visible from this package rather than private.
 */
public class NurseReportResultActivity$$ViewBinder<T extends NurseReportResultActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * source is the object the finder searches for each id, and target is the activity whose fields
   * receive the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds first, so the parent's fields are ready before any field of this class.
    // Both passes use the same finder and source.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // inflated layout. A removed or renamed layout id therefore fails at bind time rather than as
    // a later null.
    view = finder.findRequiredView(source, R.id.result_name_tv, "field 'resultNameTv'");
    // castView converts the view to the target field's type. A widget of the wrong type in the
    // layout also fails here, with the same description.
    target.resultNameTv = finder.castView(view, R.id.result_name_tv, "field 'resultNameTv'");
    view = finder.findRequiredView(source, R.id.result_sex_tv, "field 'resultSexTv'");
    target.resultSexTv = finder.castView(view, R.id.result_sex_tv, "field 'resultSexTv'");
    view = finder.findRequiredView(source, R.id.result_age_tv, "field 'resultAgeTv'");
    target.resultAgeTv = finder.castView(view, R.id.result_age_tv, "field 'resultAgeTv'");
    view = finder.findRequiredView(source, R.id.result_time_tv, "field 'resultTimeTv'");
    target.resultTimeTv = finder.castView(view, R.id.result_time_tv, "field 'resultTimeTv'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.result_shouhide_tv, "field 'resultShouhideTv' and method 'showHideTv'");
    target.resultShouhideTv = finder.castView(view, R.id.result_shouhide_tv, "field 'resultShouhideTv'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself. A
    // fast double tap therefore toggles the diagnosis once instead of expanding and collapsing it
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // target is final so the anonymous listener can capture it. The listener keeps that
        // reference for as long as the view holds the listener.
        target.showHideTv();
      }
    });
    view = finder.findRequiredView(source, R.id.result_diagnose_tv, "field 'resultDiagnoseTv'");
    target.resultDiagnoseTv = finder.castView(view, R.id.result_diagnose_tv, "field 'resultDiagnoseTv'");
    view = finder.findRequiredView(source, R.id.result_current_symptom_tv, "field 'resultCurrentSymptomTv'");
    target.resultCurrentSymptomTv = finder.castView(view, R.id.result_current_symptom_tv, "field 'resultCurrentSymptomTv'");
    view = finder.findRequiredView(source, R.id.result_allergy_history_tv, "field 'resultAllergyHistoryTv'");
    target.resultAllergyHistoryTv = finder.castView(view, R.id.result_allergy_history_tv, "field 'resultAllergyHistoryTv'");
    view = finder.findRequiredView(source, R.id.result_before_symptom_tv, "field 'resultBeforeSymptomTv'");
    target.resultBeforeSymptomTv = finder.castView(view, R.id.result_before_symptom_tv, "field 'resultBeforeSymptomTv'");
    view = finder.findRequiredView(source, R.id.result_operation_history_tv, "field 'resultOperationHistoryTv'");
    target.resultOperationHistoryTv = finder.castView(view, R.id.result_operation_history_tv, "field 'resultOperationHistoryTv'");
    view = finder.findRequiredView(source, R.id.result_temperature_tv, "field 'resultTemperatureTv'");
    target.resultTemperatureTv = finder.castView(view, R.id.result_temperature_tv, "field 'resultTemperatureTv'");
    view = finder.findRequiredView(source, R.id.result_pulse_tv, "field 'resultPulseTv'");
    target.resultPulseTv = finder.castView(view, R.id.result_pulse_tv, "field 'resultPulseTv'");
    view = finder.findRequiredView(source, R.id.result_breathe_tv, "field 'resultBreatheTv'");
    target.resultBreatheTv = finder.castView(view, R.id.result_breathe_tv, "field 'resultBreatheTv'");
    view = finder.findRequiredView(source, R.id.result_bloodtension_tv, "field 'resultBloodtensionTv'");
    target.resultBloodtensionTv = finder.castView(view, R.id.result_bloodtension_tv, "field 'resultBloodtensionTv'");
    view = finder.findRequiredView(source, R.id.result_consciousness_tv, "field 'resultConsciousnessTv'");
    target.resultConsciousnessTv = finder.castView(view, R.id.result_consciousness_tv, "field 'resultConsciousnessTv'");
    view = finder.findRequiredView(source, R.id.result_spirit_tv, "field 'resultSpiritTv'");
    target.resultSpiritTv = finder.castView(view, R.id.result_spirit_tv, "field 'resultSpiritTv'");
    view = finder.findRequiredView(source, R.id.result_self_care_tv, "field 'resultSelfCareTv'");
    target.resultSelfCareTv = finder.castView(view, R.id.result_self_care_tv, "field 'resultSelfCareTv'");
    view = finder.findRequiredView(source, R.id.result_skin_tv, "field 'resultSkinTv'");
    target.resultSkinTv = finder.castView(view, R.id.result_skin_tv, "field 'resultSkinTv'");
    view = finder.findRequiredView(source, R.id.result_skin_other_tv, "field 'resultSkinOtherTv'");
    target.resultSkinOtherTv = finder.castView(view, R.id.result_skin_other_tv, "field 'resultSkinOtherTv'");
    // skinOtherLl is a LinearLayout container, not a text view. The activity only changes its
    // visibility, depending on the skin value.
    view = finder.findRequiredView(source, R.id.skin_other_ll, "field 'skinOtherLl'");
    target.skinOtherLl = finder.castView(view, R.id.skin_other_ll, "field 'skinOtherLl'");
    view = finder.findRequiredView(source, R.id.result_service_record_tv, "field 'resultServiceRecordTv'");
    target.resultServiceRecordTv = finder.castView(view, R.id.result_service_record_tv, "field 'resultServiceRecordTv'");
    view = finder.findRequiredView(source, R.id.result_transfer_title_tv, "field 'resultTransferTitleTv'");
    target.resultTransferTitleTv = finder.castView(view, R.id.result_transfer_title_tv, "field 'resultTransferTitleTv'");
    view = finder.findRequiredView(source, R.id.result_transfer_content_tv, "field 'resultTransferContentTv'");
    target.resultTransferContentTv = finder.castView(view, R.id.result_transfer_content_tv, "field 'resultTransferContentTv'");
    // Both signature fields are ImageViews, which the activity fills by image loading rather than
    // setText.
    view = finder.findRequiredView(source, R.id.result_nurse_signature_img, "field 'resultNurseSignatureImg'");
    target.resultNurseSignatureImg = finder.castView(view, R.id.result_nurse_signature_img, "field 'resultNurseSignatureImg'");
    view = finder.findRequiredView(source, R.id.result_user_signature_img, "field 'resultUserSignatureImg'");
    target.resultUserSignatureImg = finder.castView(view, R.id.result_user_signature_img, "field 'resultUserSignatureImg'");
    view = finder.findRequiredView(source, R.id.result_medication_tv, "field 'resultMedicationTv'");
    target.resultMedicationTv = finder.castView(view, R.id.result_medication_tv, "field 'resultMedicationTv'");
  }

  /**
   * Clears every field that bind set, so the activity no longer references views after unbinding;
   * any later access to these fields meets null. The click listener set in bind stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    // Base fields are cleared first, in the same order that bind uses.
    super.unbind(target);

    target.resultNameTv = null;
    target.resultSexTv = null;
    target.resultAgeTv = null;
    target.resultTimeTv = null;
    target.resultShouhideTv = null;
    target.resultDiagnoseTv = null;
    target.resultCurrentSymptomTv = null;
    target.resultAllergyHistoryTv = null;
    target.resultBeforeSymptomTv = null;
    target.resultOperationHistoryTv = null;
    target.resultTemperatureTv = null;
    target.resultPulseTv = null;
    target.resultBreatheTv = null;
    target.resultBloodtensionTv = null;
    target.resultConsciousnessTv = null;
    target.resultSpiritTv = null;
    target.resultSelfCareTv = null;
    target.resultSkinTv = null;
    target.resultSkinOtherTv = null;
    target.skinOtherLl = null;
    target.resultServiceRecordTv = null;
    target.resultTransferTitleTv = null;
    target.resultTransferContentTv = null;
    target.resultNurseSignatureImg = null;
    target.resultUserSignatureImg = null;
    target.resultMedicationTv = null;
  }
}
