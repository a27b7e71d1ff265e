/*
 * Binds the health record screen's views and click handlers to a HealthRecordActivity instance,
 * and releases the view references again. bind runs the parent binder first, then looks up each
 * text view and the nation edit box by id and stores them in the activity's fields. After that it
 * attaches click listeners to the row containers and the save button, each forwarding to one
 * activity method that opens a picker or starts saving. unbind calls the parent and then clears
 * the twelve view fields, so it pairs with an earlier bind on the same target.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Extends the base activity binder so whatever BaseActivity binds is handled by super before this
 * screen's own views.
 */
public class HealthRecordActivity$$ViewBinder<T extends HealthRecordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding must run first so base screen views exist before this screen's fields
        // are filled in.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, and castView then casts the found view to the declared field type.
        view = finder.findRequiredView(source, R.id.name_tv, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.name_tv, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.sex_tv, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.sex_tv, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.age_tv, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.age_tv, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.patient_relation_tv, "field 'tvPatientRelation'");
        target.tvPatientRelation = finder.castView(view, R.id.patient_relation_tv, "field 'tvPatientRelation'");
        // nation_et is the only editable field here and is bound to an EditText, so the typed
        // value can be read when saving.
        view = finder.findRequiredView(source, R.id.nation_et, "field 'etNation'");
        target.etNation = finder.castView(view, R.id.nation_et, "field 'etNation'");
        view = finder.findRequiredView(source, R.id.blood_type_tv, "field 'tvBloodType'");
        target.tvBloodType = finder.castView(view, R.id.blood_type_tv, "field 'tvBloodType'");
        view = finder.findRequiredView(source, R.id.rh_tv, "field 'tvRh'");
        target.tvRh = finder.castView(view, R.id.rh_tv, "field 'tvRh'");
        view = finder.findRequiredView(source, R.id.education_tv, "field 'tvEducation'");
        target.tvEducation = finder.castView(view, R.id.education_tv, "field 'tvEducation'");
        view = finder.findRequiredView(source, R.id.profession_tv, "field 'tvProfession'");
        target.tvProfession = finder.castView(view, R.id.profession_tv, "field 'tvProfession'");
        view = finder.findRequiredView(source, R.id.properties_tv, "field 'tvProperties'");
        target.tvProperties = finder.castView(view, R.id.properties_tv, "field 'tvProperties'");
        view = finder.findRequiredView(source, R.id.smoking_status_tv, "field 'tvSmokingStatus'");
        target.tvSmokingStatus = finder.castView(view, R.id.smoking_status_tv, "field 'tvSmokingStatus'");
        view = finder.findRequiredView(source, R.id.drinking_tv, "field 'tvDrinking'");
        target.tvDrinking = finder.castView(view, R.id.drinking_tv, "field 'tvDrinking'");
        // Rows are clickable as whole containers (the *_ll ids), separate from the text views that
        // only display the chosen value.
        view = finder.findRequiredView(source, R.id.blood_type_ll, "method 'goToBloodType'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
        // pickers or two save dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToBloodType();
            }
        });
        view = finder.findRequiredView(source, R.id.rh_ll, "method 'goToRH'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToRH();
            }
        });
        view = finder.findRequiredView(source, R.id.education_ll, "method 'goToEducation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToEducation();
            }
        });
        view = finder.findRequiredView(source, R.id.profession_ll, "method 'goToProfession'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToProfession();
            }
        });
        view = finder.findRequiredView(source, R.id.properties_ll, "method 'goToProperties'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToProperties();
            }
        });
        // The allergy, family history and medical history rows get click handlers but no bound
        // display field, because their values are kept only as JSON strings in the activity.
        view = finder.findRequiredView(source, R.id.allergy_ll, "method 'goToAllergy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToAllergy();
            }
        });
        view = finder.findRequiredView(source, R.id.family_history_ll, "method 'goToFamilyHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToFamilyHistory();
            }
        });
        view = finder.findRequiredView(source, R.id.medical_history_ll, "method 'goToMedicalHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToMedicalHistory();
            }
        });
        view = finder.findRequiredView(source, R.id.smoking_status_ll, "method 'goToSmokingStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToSmokingStatus();
            }
        });
        view = finder.findRequiredView(source, R.id.drinking_ll, "method 'goToDrinking'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.goToDrinking();
            }
        });
        // The save button only opens a confirmation dialog through saveData; the actual upload
        // happens after the user confirms.
        view = finder.findRequiredView(source, R.id.save_btn, "method 'saveData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.saveData();
            }
        });
    }

    /**
     * Clears only the twelve bound view fields; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the activity's references to the view hierarchy, so any code
        // touching these fields after unbind sees null.
        target.tvName = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvPatientRelation = null;
        target.etNation = null;
        target.tvBloodType = null;
        target.tvRh = null;
        target.tvEducation = null;
        target.tvProfession = null;
        target.tvProperties = null;
        target.tvSmokingStatus = null;
        target.tvDrinking = null;
    }
}
