package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * 心率历史记录: the health-monitor history list of DossierBrainvesselsHistoryActivity for the
 * patient in "healthInfoId" and the monitor in "monitorId".
 */
public class DossierHertRateHistoryActivity extends DossierBrainvesselsHistoryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("patientInfoId", getIntent().getStringExtra("healthInfoId"));
        getIntent().putExtra("type", "heart");
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("心率历史记录");
    }
}
