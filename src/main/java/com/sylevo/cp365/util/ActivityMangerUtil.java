package com.sylevo.cp365.util;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.ui.activity.BaseActivity;

/**
 * Leaves the app: closes the recorded screens and the one in front.
 */
public class ActivityMangerUtil {
    private static ActivityMangerUtil instance = new ActivityMangerUtil();

    public static ActivityMangerUtil getInstance() {
        return instance;
    }

    public void exit() {
        CaiboApp.getInstance().closeActivity();
        if (BaseActivity.currActivity != null) {
            BaseActivity.currActivity.finish();
        }
    }
}
