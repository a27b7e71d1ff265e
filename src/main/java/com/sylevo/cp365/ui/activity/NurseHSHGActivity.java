/*
 * Reuses MGCommonServiceListForRole, making InfusionActivity its order screen.
 */
package com.sylevo.cp365.ui.activity;

public class NurseHSHGActivity extends MGCommonServiceListForRole {
    public NurseHSHGActivity(){
        activityClassToMakeOrder = InfusionActivity.class;
    }
}
