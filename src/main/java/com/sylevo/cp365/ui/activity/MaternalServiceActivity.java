package com.sylevo.cp365.ui.activity;

/**
 * Maternity nurse services (home code 008); orders are made in HugongAppointNewActivity.
 */
public class MaternalServiceActivity extends MGCommonServiceListForRole {
    public MaternalServiceActivity() {
        activityClassToMakeOrder = HugongAppointNewActivity.class;
        title = "月嫂";
    }
}
