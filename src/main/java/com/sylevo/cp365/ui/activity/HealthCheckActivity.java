package com.sylevo.cp365.ui.activity;

/**
 * Check-up services (home code 053, role 099); orders are made in YingYangWriteInfoActivity.
 */
public class HealthCheckActivity extends MGCommonServiceListForRole {
    public HealthCheckActivity() {
        activityClassToMakeOrder = YingYangWriteInfoActivity.class;
        title = "体检";
    }
}
