package com.sylevo.cp365.service.apn;

import android.content.Intent;

/**
 * A push message to show while the app is open.
 */
public class ShowAlertEvnet {
    private Intent intent;

    public ShowAlertEvnet(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
