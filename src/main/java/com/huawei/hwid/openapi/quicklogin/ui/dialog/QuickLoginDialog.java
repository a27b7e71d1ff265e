/*
 * Shows a fixed-size dialog holding a WebView that loads the quick-login URL, plus a separate
 * loading dialog shown while pages load. onCreate builds the loading dialog, the WebView and its
 * monitor, then reports that the login has started. DialogWebClient later calls reportResult and
 * dismiss when the page signals an outcome. The phone number parsed from the URL in the
 * constructor is attached to the end report. dismiss tears down the loading dialog, cookies,
 * WebView and timers before closing the dialog itself.
 */
package com.huawei.hwid.openapi.quicklogin.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.huawei.hwid.openapi.quicklogin.datatype.LoginRecord;
import com.huawei.hwid.openapi.quicklogin.util.CookieUtil;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.report.ReportManager;
import com.huawei.hwid.openapi.quicklogin.util.common.ErrorMessages;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;

public class QuickLoginDialog extends Dialog {
    /**
     * Set to null by dismiss; kept hidden until a page finishes loading.
     */
    WebView webView;

    /**
     * Shown by the monitor while a page loads; cancelling it goes to CancelListener.
     */
    LoadingDialog loadingDialog;

    private String url;

    private Activity activity;

    private FrameLayout container;

    RelativeLayout webViewLayout = null;

    private Handler handler = null;

    private DisplayMetrics displayMetrics = new DisplayMetrics();

    private FrameLayout.LayoutParams layoutParams = null;

    private String mobilePhone = "";

    /**
     * Created in setUpWebView and shared with DialogWebClient, which starts its timers on page
     * events.
     */
    WebViewMonitor monitor = null;

    public QuickLoginDialog(Activity activity, String url) {
        super(activity, ResourceUtil.getStyleId(activity.getApplicationContext(), "ql_dialog"));
        activity.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        float density = this.displayMetrics.density;
        // Fixed 318 x 280 dp converted to pixels and rounded to the nearest pixel. At density 2.0,
        // 318*2+0.5 = 636.5 truncates to 636, and 280*2+0.5 = 560.5 truncates to 560. The same
        // params size both the WebView and the container.
        this.layoutParams = new FrameLayout.LayoutParams((int) ((318.0f * density) + 0.5f), (int) ((density * 280.0f) + 0.5f));
        this.url = url;
        this.activity = activity;
        // Parsed once here so that reportResult can attach it to the end report.
        this.mobilePhone = parseMobilePhone(this.url);
    }

    /**
     * Builds the end record with the same type code as the start record in onCreate. A cancel
     * gives result and error reason "cancel"; otherwise the result is "success" with an empty
     * reason. Both carry the parsed phone.
     */
    void reportResult(boolean cancelled) {
        LoginRecord loginRecord = new LoginRecord(this.activity.getApplicationContext(), "104");
        loginRecord.setTimestamp(System.currentTimeMillis());
        if (cancelled) {
            loginRecord.setErrorReason("cancel");
            loginRecord.setMobilePhone(this.mobilePhone);
            loginRecord.setResult("cancel");
        } else {
            loginRecord.setErrorReason("");
            loginRecord.setMobilePhone(this.mobilePhone);
            loginRecord.setResult("success");
        }
        ReportManager.getInstance().reportEnd(this.activity.getApplicationContext(), loginRecord);
    }

    // Returns the value of the "mobilephone" parameter when it is followed by another parameter.
    private String parseMobilePhone(String url) {
        String phone = "";
        if (url == null) {
            return "";
        }
        try {
            if (url.contains("mobilephone=")) {
                // Adding 12 skips the length of "mobilephone=". For "...?mobilephone=123&lang=en",
                // the rest is "123&lang=en" and the value is "123"; if no "&" follows, the result
                // stays empty.
                String substring = url.substring(url.indexOf("mobilephone=") + 12);
                if (substring != null && substring.contains("&")) {
                    phone = substring.substring(0, substring.indexOf("&"));
                }
            }
        } catch (Exception e) {
            // Parse failures are logged and leave the phone empty.
            HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", e.getMessage(), e);
        }
        return phone;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion > 10) {
            this.loadingDialog = new LoadingDialog(this.activity, null);
        } else {
            this.loadingDialog = new LoadingDialog(this.activity, null);
        }
        this.loadingDialog.requestWindowFeature(1);
        this.loadingDialog.setMessage(ErrorMessages.getMessage(10100));
        this.loadingDialog.setCanceledOnTouchOutside(false);
        // The cancel listener is given this dialog, so cancelling the loading dialog can act on
        // the login dialog.
        this.loadingDialog.setOnCancelListener(new CancelListener(this));
        requestWindowFeature(1);
        this.container = new FrameLayout(getContext());
        // Order matters here: the container must exist before setUpWebView adds the WebView layout
        // to it, and loadingDialog must exist because the monitor built there keeps it.
        setUpWebView();
        addContentView(this.container, this.layoutParams);
        setOnShowListener(new ShowListener(this));
        LoginRecord record = new LoginRecord(this.activity.getApplicationContext(), "104");
        // The start record is sent on each onCreate; reportResult sends the matching end record.
        ReportManager.getInstance().reportStart(this.activity.getApplicationContext(), record);
    }

    private void setUpWebView() {
        this.webViewLayout = new RelativeLayout(getContext());
        this.webView = new WebView(getContext());
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The client is attached before loadUrl so that it receives the first page's events.
        this.webView.setWebViewClient(new DialogWebClient(this));
        this.webView.loadUrl(this.url);
        this.webView.setLayoutParams(this.layoutParams);
        this.webView.setVisibility(4);
        this.webView.getSettings().setSavePassword(false);
        this.webView.setDownloadListener(new DownloadListener2(this));
        this.webViewLayout.addView(this.webView);
        this.container.addView(this.webViewLayout, this.layoutParams);
        this.handler = new Handler();
        this.monitor = new WebViewMonitor(this.loadingDialog, this.handler);
    }

    @Override
    public void dismiss() {
        try {
            this.loadingDialog.dismiss();
            // Cookies are cleared on every close, whether the login succeeded, was cancelled or
            // failed.
            CookieUtil.clearCookies(getContext());
            if (this.webView != null) {
                this.webView.stopLoading();
                this.webView.clearHistory();
                if (this.webViewLayout != null) {
                    // The WebView is detached from its parent before it is destroyed, then set to
                    // null, so a second dismiss skips this block.
                    this.webViewLayout.removeView(this.webView);
                }
                this.webView.removeAllViews();
                this.webView.freeMemory();
                this.webView.destroy();
                this.webView = null;
            }
            if (this.webViewLayout != null) {
                this.webViewLayout.removeAllViews();
                this.webViewLayout = null;
            }
            // Timers are cancelled before closing, so no pending timeout or page check acts on the
            // destroyed WebView.
            this.monitor.cancelTimers();
            super.dismiss();
        } catch (Exception e) {
            // Any failure during teardown is logged and not rethrown.
            HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", LogSanitizer.sanitize(e.toString()), e);
        }
    }
}
