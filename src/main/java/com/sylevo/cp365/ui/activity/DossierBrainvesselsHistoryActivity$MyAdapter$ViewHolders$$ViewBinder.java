/*
 * Connects the view fields of one row holder in DossierBrainvesselsHistoryActivity's history list
 * to the row's views, and later releases them. bind looks up each of the twelve fields by resource
 * id under source and casts it to the field's type. It fails with the quoted field name when an id
 * is missing or the view has another type. unbind nulls the same twelve fields. The holder type is
 * shared with DossierHertRateHistoryActivity, whose adapter binds rows through this parent
 * adapter.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DossierBrainvesselsHistoryActivity$MyAdapter$ViewHolders$$ViewBinder<T extends DossierBrainvesselsHistoryActivity.MyAdapter.ViewHolders> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The fields follow a fixed pattern. First comes the time text. Then heart rate, blood
        // pressure, blood sugar, bloodFour and cure medicine each have a ...Tv field followed by
        // its ...Ll field. The upload text comes last.
        target.timeTv = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_time_tv, "field 'timeTv'"), R.id.brainvessels_item_time_tv, "field 'timeTv'");
        target.heartRateTv = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_heartrate_tv, "field 'heartRateTv'"), R.id.brainvessels_item_heartrate_tv, "field 'heartRateTv'");
        target.heartRateLl = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_heartrate_ll, "field 'heartRateLl'"), R.id.brainvessels_item_heartrate_ll, "field 'heartRateLl'");
        target.bloodPressureTv = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_bloodpressure_tv, "field 'bloodPressureTv'"), R.id.brainvessels_item_bloodpressure_tv, "field 'bloodPressureTv'");
        target.bloodPressureLl = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_bloodpressure_ll, "field 'bloodPressureLl'"), R.id.brainvessels_item_bloodpressure_ll, "field 'bloodPressureLl'");
        target.bloodSugarTv = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_bloodsugar_tv, "field 'bloodSugarTv'"), R.id.brainvessels_item_bloodsugar_tv, "field 'bloodSugarTv'");
        target.bloodSugarLl = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_bloodsugar_ll, "field 'bloodSugarLl'"), R.id.brainvessels_item_bloodsugar_ll, "field 'bloodSugarLl'");
        target.bloodFourTv = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_bloodfour_tv, "field 'bloodFourTv'"), R.id.brainvessels_item_bloodfour_tv, "field 'bloodFourTv'");
        target.bloodFourLl = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_bloodfour_ll, "field 'bloodFourLl'"), R.id.brainvessels_item_bloodfour_ll, "field 'bloodFourLl'");
        target.cureMedicineTv = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_curemedicine_tv, "field 'cureMedicineTv'"), R.id.brainvessels_item_curemedicine_tv, "field 'cureMedicineTv'");
        target.cureMedicineLl = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_curemedicine_ll, "field 'cureMedicineLl'"), R.id.brainvessels_item_curemedicine_ll, "field 'cureMedicineLl'");
        target.upLoadTv = finder.castView((View) finder.findRequiredView(source, R.id.brainvessels_item_upload_tv, "field 'upLoadTv'"), R.id.brainvessels_item_upload_tv, "field 'upLoadTv'");
    }

    @Override public void unbind(T target) {

        // Every field assigned in bind is cleared here. A field added to one method must be added
        // to the other, or the holder keeps a view reference after unbinding.
        target.timeTv = null;
        target.heartRateTv = null;
        target.heartRateLl = null;
        target.bloodPressureTv = null;
        target.bloodPressureLl = null;
        target.bloodSugarTv = null;
        target.bloodSugarLl = null;
        target.bloodFourTv = null;
        target.bloodFourLl = null;
        target.cureMedicineTv = null;
        target.cureMedicineLl = null;
        target.upLoadTv = null;
    }
}
