package com.sylevo.cp365.ui.activity;

/**
 * Caregiver services (home code 007); orders are made in HugongAppointNewActivity.
 */
public class NurseWorkerActivity extends MGCommonServiceListForRole {
    public NurseWorkerActivity() {
        activityClassToMakeOrder = HugongAppointNewActivity.class;
        title = "护工";
    }
}
