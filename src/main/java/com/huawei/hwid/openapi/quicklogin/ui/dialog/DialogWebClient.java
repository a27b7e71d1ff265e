/*
 * Drives the quick-login dialog from its WebView's page events. A URL containing "resultwap" ends
 * the flow: "cancel" broadcasts a cancellation, "ok" broadcasts success, the outcome is reported
 * through the dialog, and the dialog is dismissed. Other pages arm the dialog's timeout monitor
 * when they start loading. When they finish, the client switches to the page monitor and reveals
 * the WebView. A load error or a thrown exception closes the dialog.
 */
package com.huawei.hwid.openapi.quicklogin.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hwid.openapi.quicklogin.QuickLoginManager;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;

class DialogWebClient extends WebViewClient {
    /**
     * Owning dialog; the callbacks use its package-private monitor and webView fields directly.
     */
    final QuickLoginDialog dialog;

    DialogWebClient(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        HwIdLogger.info(
                "HwID_OpenSDK_LOG_quicklogin[300107/300107]",
                "vist URL, baseUrl: " + LogSanitizer.sanitizeUrl(url));
        // Telephone links return false so the WebView handles them itself instead of loading them
        // here.
        if ((url != null) && (url.trim().startsWith("tel"))) {
            HwIdLogger.info(
                    "HwID_OpenSDK_LOG_quicklogin[300107/300107]",
                    "shouldOverrideUrlLoading");
            return false;
        }

        // "cancel" is tested before "ok", so a result URL containing both counts as a cancel; one
        // containing neither only closes the dialog, with no broadcast or report.
        if (url.contains("resultwap")) {
            if (url.contains("cancel")) {
                QuickLoginManager.getInstance()
                    .sendResultBroadcast("cancel", null);
                QuickLoginManager.getInstance()
                    .sendResultBroadcast("hwid_cancel", null);

                this.dialog.reportResult(true);
            } else if (url.contains("ok")) {
                QuickLoginManager.getInstance()
                    .sendResultBroadcast("ok", null);

                this.dialog.reportResult(false);
            }
            this.dialog.dismiss();
            return true;
        }
        // Any other link is loaded in the same WebView, and returning true stops the WebView from
        // loading it a second time.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            // Same result handling as shouldOverrideUrlLoading, so a result URL is also caught
            // when it starts loading as a page.
            if (url.contains("resultwap")) {
                if (url.contains("cancel")) {
                    QuickLoginManager.getInstance()
                        .sendResultBroadcast("cancel", null);
                    QuickLoginManager.getInstance()
                        .sendResultBroadcast("hwid_cancel", null);

                    this.dialog.reportResult(true);
                } else if (url.contains("ok")) {
                    QuickLoginManager.getInstance()
                        .sendResultBroadcast("ok", null);

                    this.dialog.reportResult(false);
                }
                this.dialog.dismiss();
                return;
            } else {
                HwIdLogger.info(
                        "HwID_OpenSDK_LOG_quicklogin[300107/300107]",
                        "Webview loading URL: " + LogSanitizer.sanitizeUrl(url));
                super.onPageStarted(view, url, favicon);
                // Each non-result page start re-arms the timeout: the monitor cancels old timers,
                // shows the loading dialog and schedules a check 30 s later.
                this.dialog.monitor.startTimeoutMonitor(view, this.dialog);

            }
        } catch (Exception e) {
            HwIdLogger.error(
                    "HwID_OpenSDK_LOG_quicklogin[300107/300107]",
                    e.toString(),
                    e);
            this.dialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error closes the dialog without a result broadcast or report.
            this.dialog.dismiss();
            return;
        } catch (Exception e) {
            HwIdLogger.error(
                    "HwID_OpenSDK_LOG_quicklogin[300107/300107]",
                    e.toString(),
                    e);
            this.dialog.dismiss();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            super.onPageFinished(view, url);
            // startPageMonitor cancels the running timeout timer, so a page that finishes within
            // 30 s is not timed out.
            this.dialog.monitor.startPageMonitor(view);
            // The WebView is created hidden and is shown only once a page has finished.
            this.dialog.webView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            HwIdLogger.error(
                    "HwID_OpenSDK_LOG_quicklogin[300107/300107]",
                    e.toString(),
                    e);
            this.dialog.dismiss();
        }
    }
}
