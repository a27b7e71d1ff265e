/*
 * Reuses MGCommonServiceListForRole, making GeneticWriteInfoActivity its order screen.
 */
package com.sylevo.cp365.ui.activity;

public class NurseGeneticActivity extends MGCommonServiceListForRole {
    public NurseGeneticActivity(){
        activityClassToMakeOrder = GeneticWriteInfoActivity.class;
    }
}
