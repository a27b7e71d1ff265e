package com.sylevo.cp365.ui.activity;

/**
 * Chronic disease follow-up services (home code 003); orders are made in InfusionActivity.
 */
public class ChornicDiseaseVisicActivity extends MGCommonServiceListForRole {
    public ChornicDiseaseVisicActivity() {
        activityClassToMakeOrder = InfusionActivity.class;
        title = "慢病回访";
    }
}
