package com.huawei.hwid.openapi.quicklogin.ui.dialog;

import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

class TimeoutTask
        implements Runnable {
    final MonitorTask owner;

    TimeoutTask(MonitorTask task) {
        owner = task;
    }

    @Override
    public void run() {
        // Dismiss the dialog if the page has not finished loading in time.
        if (owner.monitor.webView.getProgress() < 100) {
            HwIdLogger.debug(
                    "testTimeout",
                    "timeout...........");
            owner.monitor.dismissDialog(owner.dialog);
        }
    }
}
