package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * 高血压: the blood-pressure record of DossierBrainvesselsActivity (its "brain" form, which holds
 * the blood-pressure row) for the patient in "key_patientinfoid".
 */
public class BloodPresureMeasureActivity extends DossierBrainvesselsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", "brain");
        super.onCreate(savedInstanceState);
        titleTv.setText("高血压指标");
    }
}
