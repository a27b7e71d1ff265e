/*
 * Reuses MGCommonServiceListForRole, with InfusionActivity set as activityClassToMakeOrder.
 */
package com.sylevo.cp365.ui.activity;

public class NurseZhuseZhidaoActivity extends MGCommonServiceListForRole{
    public NurseZhuseZhidaoActivity(){
        activityClassToMakeOrder = InfusionActivity.class;
    }
}
