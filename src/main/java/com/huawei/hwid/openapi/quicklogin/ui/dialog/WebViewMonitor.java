/*
 * Runs timed checks on the dialog's WebView with java.util.Timer: a timeout timer armed when a
 * page starts and a page timer armed when it finishes. Each start method first cancels both
 * timers, so at most one is active.
 */
package com.huawei.hwid.openapi.quicklogin.ui.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.webkit.WebView;

import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

import java.util.Timer;

class WebViewMonitor {
    Timer timeoutTimer = null;
    Timer pageTimer = null;

    /**
     * Set by startTimeoutMonitor so the timeout check can read the WebView's progress.
     */
    WebView webView = null;

    Handler handler;
    LoadingDialog dialog;

    public WebViewMonitor(LoadingDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    public void startTimeoutMonitor(WebView webView, Dialog calledDialog) {
        try {
            cancelTimers();
            if ((dialog != null) && (!dialog.isShowing())) {
                dialog.show();
            }
            timeoutTimer = new Timer();
            this.webView = webView;
            MonitorTask task = new MonitorTask(this, calledDialog);
            // The task first runs after 30000 ms, then repeats every 1 ms until the timer is
            // cancelled.
            timeoutTimer.schedule(task, 30000L, 1L);
        } catch (Exception e) {
            HwIdLogger.error(
                    "WebViewMonitor",
                    e.toString(),
                    e);
            cancelTimers();
        }
    }

    public void startPageMonitor(WebView webView) {
        cancelTimers();
        pageTimer = new Timer();
        PageCheckTask task = new PageCheckTask(this, webView);
        // The task first runs 100 ms after the page finishes, then every 1 ms until cancelled.
        pageTimer.schedule(task, 100L, 1L);
    }

    public void cancelTimers() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            // A cancelled Timer cannot schedule again, so the field is set to null and the next
            // start creates a new one.
            timeoutTimer.purge();
            timeoutTimer = null;
        }
        if (pageTimer != null) {
            pageTimer.cancel();
            pageTimer.purge();
            pageTimer = null;
        }
    }

    void dismissDialog(Dialog dialog) {
        try {
            cancelTimers();
            // Timers are cancelled before dismissing so the repeating task stops firing.
            dialog.dismiss();
        } catch (Throwable e) {
            HwIdLogger.error(
                    "WebViewMonitor",
                    e.toString(),
                    e);
        }
    }
}
