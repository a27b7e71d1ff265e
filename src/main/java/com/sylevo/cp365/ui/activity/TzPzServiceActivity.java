package com.sylevo.cp365.ui.activity;

/**
 * Escort services (home code 022); orders are made in TzPzServiceWriteInfoActivity.
 */
public class TzPzServiceActivity extends MGCommonServiceListForRole {
    public TzPzServiceActivity() {
        activityClassToMakeOrder = TzPzServiceWriteInfoActivity.class;
        descStr = "peizhenservice";
    }
}
