package com.sylevo.cp365.ui.activity;

/**
 * A service list screen that sets the inherited isBuy flag to true.
 */
public class HelpBirthActivity extends MGCommonServiceListForRole {

    public HelpBirthActivity() {
        isBuy=true;
    }
}
