/*
 * Hosts a web page chosen by the launching intent, with a top bar, optional sharing, a progress
 * strip and a network error overlay. onCreate binds views, then initDatas picks the title and the
 * share source (bannerData or healthData) and stores the service item. It then configures the
 * WebView either for an h5_url page or for a PDF shown through an online document viewer, and
 * wires the refresh button. While an h5_url page runs, shouldOverrideUrlLoading turns marker URLs
 * into native screens, going to login first when no account is signed in. Sharing relies on the
 * bannarData, mTencent and mListener fields that initDatas fills, and leaving by back returns
 * RESULT_OK.
 */
package com.sylevo.cp365.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.YiDianNewsData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Implementing DownloadListener routes files the page tries to download to onDownloadStart.
 */
public class WebviewCanNotGoBackActivity extends BaseActivity implements DownloadListener {

    WebView wv_introdution;

    LinearLayout topLl;
    ImageView shareImg;
    LinearLayout ll_network_error;
    TextView tvRefresh;

    Tencent mTencent;
    BaseUiListener mListener;
    BroadcastReceiver mWeixinShareBroadcast;
    ShareToWhereDialog sharetodialog;
    /**
     * Service item from the ServiceItem extra; the URL interceptor forwards it to the booking and
     * order screens it opens.
     */
    ServiceItemData.ServiceItem datas;
    /**
     * Service extra, empty when absent, forwarded unchanged by the public_next branch.
     */
    String mService = "";

    /**
     * healthData extra, converted into bannarData so both kinds of page share through the same
     * dialog.
     */
    YiDianNewsData.DataBean mData;

    /**
     * Builds a new dialog on each tap and reads bannarData for its icon and content, so
     * bannarData, mListener and mTencent must already be set; initDatas makes the share image
     * visible only in the bannerData and healthData branches, which also set them.
     */
    void showShareDialog() {
        sharetodialog = new ShareToWhereDialog(this, this, new IRespCallBack() {
            @Override
            public boolean callback(int flag, Object... args) {
                switch (flag) {
                    // Flag -1 plays the slide-down animation first and dismisses 500 ms later, so
                    // the animation can finish before the window goes away.
                    case -1:
                        sharetodialog.upToDownAnimation();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sharetodialog.dismiss();
                            }
                        }, 500);
                        break;
                    default:
                        break;
                }
                return false;
            }
        }, bannarData.getSHARE_ICON(), mListener, mTencent, "", bannarData);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = sharetodialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Setting the width to the display width makes the dialog span the whole screen; the
        // changed params are applied before show().
        p.width = d.getWidth();
        sharetodialog.getWindow().setAttributes(p);
        sharetodialog.show();
    }

    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_introduction);
        // Binding must come before initDatas, which touches topLl, shareImg, the web view and
        // tvRefresh.
        ButterKnife.bind(this);
        findViewById(R.id.web_top_kefu).setVisibility(View.GONE); // the shared layout's 客服 is ServiceProductionActivity's
        wv_introdution.setDownloadListener(this);
        initDatas();
        initProgressBar();
        // The toolbar's back arrow routes through onBackPressed so it also sets RESULT_OK.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initProgressBar() {
        // Horizontal style gives a determinate bar that setProgress fills from 0 to 100.
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so these params pin the bar at x 0, y 0, full width and 10
        // pixels high, drawn over the top of the page.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
        wv_introdution.addView(progressbar);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller gets RESULT_OK when
        // it closes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Share content, read from bannerData or built from healthData; it stays null when neither
     * extra is present.
     */
    BannarData.BannarContent bannarData;

    private void initDatas() {
        Intent intent = getIntent();
        // title takes precedence over bannerData; with neither of them the top bar is hidden.
        if (intent.hasExtra("title")) {
            getSupportActionBar().setTitle(intent.getStringExtra("title"));
            topLl.setVisibility(View.VISIBLE);
        } else if (intent.hasExtra("bannerData")) {
            initListener();
            initBroadcast();
            bannarData = (BannarData.BannarContent) intent.getSerializableExtra("bannerData");
            WebviewCanNotGoBackActivity.this.getSupportActionBar().setTitle(bannarData.getACTIVITY_TITLE());
            if (!TextUtils.isEmpty(bannarData.getSHARE_URL())) {
                topLl.setVisibility(View.VISIBLE);
                shareImg.setVisibility(View.VISIBLE);
            } else {
                topLl.setVisibility(View.GONE);
                shareImg.setVisibility(View.GONE);
            }
        } else {
            topLl.setVisibility(View.GONE);
        }
        // healthData is checked on its own after the title and bannerData branches, so it
        // overrides their visibility settings and bannarData. Example: title plus healthData with
        // an empty yidian URL first shows the bar, then hides it here.
        if (intent.hasExtra("healthData")) {
            initListener();
            initBroadcast();
            mData = (YiDianNewsData.DataBean) intent.getSerializableExtra("healthData");
            if (TextUtils.isEmpty(mData.getYidian_url())) {
                topLl.setVisibility(View.GONE);
                shareImg.setVisibility(View.GONE);
            } else {
                topLl.setVisibility(View.VISIBLE);
                shareImg.setVisibility(View.VISIBLE);
            }
            bannarData = new BannarData.BannarContent();
            bannarData.setSHARE_TITLE(mData.getYidian_title());
            bannarData.setSHARE_URL(mData.getYidian_url());
            bannarData.setREMARK("");
            try {
                // The image URL is decoded as UTF-8 before use as the share icon; if that charset
                // were unsupported, the raw value is kept.
                bannarData.setSHARE_ICON(URLDecoder.decode(mData.getYidian_images(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                bannarData.setSHARE_ICON(mData.getYidian_images());
            }

        }

        if (intent.hasExtra("ServiceItem")) {
            datas = intent.getParcelableExtra("ServiceItem");
        }

        if (intent.hasExtra("Service")) {
            mService = getIntent().getStringExtra("Service");
        }

        if (intent.hasExtra("h5_url")) {
            String url = intent.getStringExtra("h5_url");
            WebSettings settings = wv_introdution.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setUseWideViewPort(true);
            settings.setAllowFileAccess(true);
            settings.setSupportZoom(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setLoadWithOverviewMode(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // setMixedContentMode exists only from Lollipop, hence the version check;
            // compatibility mode lets an https page load some http content.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                wv_introdution.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            wv_introdution.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden after 300 ms so the full bar shows briefly; below
                    // 100 it is shown again if an earlier load had hidden it.
                    if (newProgress == 100) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressbar.setVisibility(View.GONE);
                            }
                        },300);
                    } else {
                        if (progressbar.getVisibility() == View.GONE)
                            progressbar.setVisibility(View.VISIBLE);
                        progressbar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // A page whose title contains "404" or the Chinese "cannot find" text is
                    // treated as failed: loading stops and the error overlay is shown.
                    if (title.contains("404") || title.contains("找不到")) {
                        view.stopLoading();
                        ll_network_error.setVisibility(View.VISIBLE);
                    }
                }
            });
            wv_introdution.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String returnurl) {
                    // Returning true keeps the WebView from loading the URL; only the final else
                    // lets it load. Checks run in order and the first match wins, so the two
                    // public.shtml addresses close this screen before any other test.
                    if (returnurl.contains("http://m.health-app.example/public.shtml") || returnurl.contains("http://m.health-app-cn.example/public.shtml") ) {
                        finish();
                        return true;
                    }
                    // Signed-out users go to login with the target class name in className;
                    // signed-in users go straight to the checkup info form. This branch tests
                    // isLogin(), while the ones below test the current account.
                    if (returnurl.contains("gouka")) {
                        Intent intent;
                        if (!isLogin()) {
                            intent = new Intent(WebviewCanNotGoBackActivity.this, MGNewLoginActivity.class);
                            intent.putExtra("className", HealthCheckupWriteInfoActivity.class.getName());
                        } else {
                            intent = new Intent(WebviewCanNotGoBackActivity.this, HealthCheckupWriteInfoActivity.class);
                        }
                        intent.putExtra("serviceItem", datas);
                        startActivity(intent);
                        return true;
                    }
                    // Matched case-insensitively, so "JINYU_MAKEORDER" also hits. The order and
                    // genetic markers open their info form, or open login carrying that form's
                    // class name.
                    if (returnurl.toLowerCase().contains("jinyu_makeorder")) {
                        if (CaiboApp.getInstance().getCurrentAccount() == null) {
                            Intent intent = new Intent(WebviewCanNotGoBackActivity.this, MGNewLoginActivity.class);
                            intent.putExtra("serviceItem", datas);
                            intent.putExtra("className", TzMedicallyExamineWriteInfoActivity.class.getName());
                            startActivity(intent);
                            return true;
                        } else {
                            Intent intent = new Intent(WebviewCanNotGoBackActivity.this, TzMedicallyExamineWriteInfoActivity.class);
                            intent.putExtra("serviceItem", datas);
                            startActivity(intent);
                            return true;
                        }
                    } else if (returnurl.toLowerCase().contains("genetic_testing")) {
                        if (CaiboApp.getInstance().getCurrentAccount() == null) {
                            Intent intent = new Intent(WebviewCanNotGoBackActivity.this, MGNewLoginActivity.class);
                            intent.putExtra("serviceItem", datas);
                            intent.putExtra("className", GeneticWriteInfoActivity.class.getName());
                            startActivity(intent);
                            return true;
                        } else {
                            Intent intent = new Intent(WebviewCanNotGoBackActivity.this, GeneticWriteInfoActivity.class);
                            intent.putExtra("serviceItem", datas);
                            startActivity(intent);
                            return true;
                        }
                    } else if (returnurl.startsWith("mailto:") || returnurl.startsWith("geo:")
                            || returnurl.startsWith("tel:")) {// 应用内拨打电话
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(returnurl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (returnurl.contains("http://m.health-app.example/public_next.shtml") || returnurl.contains("http://m.health-app-cn.example/public_next.shtml")) {
                        Intent intent;
                        if (CaiboApp.getInstance().getCurrentAccount() == null) {
                            intent = new Intent(WebviewCanNotGoBackActivity.this, MGNewLoginActivity.class);
                            // Role code "004" selects HugongAppointNewActivity and any other code
                            // selects HomeETWriteInfoActivity, both as login target and as direct
                            // screen; the extras below go onto whichever intent was built.
                            if (datas.getRoleCode().equals("004")) {
                                intent.putExtra("className", HugongAppointNewActivity.class.getName());
                            } else {
                                intent.putExtra("className", HomeETWriteInfoActivity.class.getName());
                            }

                        } else {
                            if (datas.getRoleCode().equals("004")) {
                                intent = new Intent(WebviewCanNotGoBackActivity.this, HugongAppointNewActivity.class);
                            } else {
                                intent = new Intent(WebviewCanNotGoBackActivity.this, HomeETWriteInfoActivity.class);
                            }
                        }
                        // The new screen receives the service item's codes, its intro URL and its
                        // name, along with the Service value and fromjujia set true.
                        intent.putExtra("role_code", datas.getRoleCode());
                        intent.putExtra("service_code", datas.getServiceCode());
                        intent.putExtra("service_a_code", "");
                        intent.putExtra("role_name", "");
                        intent.putExtra("type", datas.getCode());
                        intent.putExtra("h5_url", datas.getH5_introduction());
                        intent.putExtra("title", datas.getName());
                        intent.putExtra("targetUserId", "");
                        intent.putExtra("professionCode", "");
                        intent.putExtra("fromjujia", true);
                        intent.putExtra("Service", mService);
                        intent.putExtra("serviceItem", datas);
                        startActivity(intent);
                        return true;
                    } else if (returnurl.contains("tijianzhongxin_dizhi")) {
                        Intent intent = new Intent(WebviewCanNotGoBackActivity.this, WebviewCanGoBackActivity.class);
                        // The marker and the "/?" after it are cut out of the URL:
                        // "A/tijianzhongxin_dizhi/?B" becomes "A/B", which opens in the
                        // back-capable web screen.
                        intent.putExtra("h5_url", returnurl.replace("tijianzhongxin_dizhi/?", ""));
                        intent.putExtra("title", "体检中心地址");

                        startActivity(intent);
                        return true;
                    } else if (returnurl.contains("tijianneirong_xiangqing")) {
                        Intent intent = new Intent(WebviewCanNotGoBackActivity.this, WebviewCanGoBackActivity.class);
                        intent.putExtra("h5_url", returnurl.replace("tijianneirong_xiangqing/?", ""));
                        intent.putExtra("title", "体检内容详情");
                        startActivity(intent);
                        return true;
                    } else {
                        // The default returns false, letting the WebView load the URL itself.
                        return super.shouldOverrideUrlLoading(view, returnurl);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The older callback stops loading and shows the overlay for any error it
                    // reports.
                    view.stopLoading();
                    ll_network_error.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // The newer callback also fires for subresources; only main-frame failures are
                    // forwarded, so a missing image or script does not cover a page that loaded.
                    if (request.isForMainFrame()) {
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Reject pages with invalid certificates
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A finished load hides the overlay, so a successful reload after a failure
                    // clears it.
                    ll_network_error.setVisibility(View.GONE);
                    super.onPageFinished(view, url);

                }
            });
            wv_introdution.loadUrl(url);
            LogUtils.LOGD("weburl", url);
        }

        if (getIntent().hasExtra("pdf_url")) {
            wv_introdution.getSettings().setJavaScriptEnabled(true);
            // A plain WebChromeClient does not drive the progress bar. No WebViewClient is set
            // here, so without h5_url, links are not intercepted.
            wv_introdution.setWebChromeClient(new WebChromeClient());
            wv_introdution.getSettings().setSupportZoom(true);
            wv_introdution.getSettings().setDomStorageEnabled(true);
            wv_introdution.getSettings().setAllowFileAccess(true);// 设置在WebView内部是否允许访问文件
            wv_introdution.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
            wv_introdution.getSettings().setBuiltInZoomControls(true);
            wv_introdution.requestFocus();
            wv_introdution.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            wv_introdution.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);       //依照单列方式渲染宽度
            String pdfUrl = getIntent().getStringExtra("pdf_url");
            // Uri.encode keeps the PDF URL's own ?, & and = inside the viewer's url parameter
            // instead of splitting it.
            wv_introdution.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl));
            LogUtils.LOGD("weburl", "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl));
        }
        // Refresh hides the overlay first and reloads the current page; a new failure shows it
        // again through the error callbacks.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_network_error.setVisibility(View.GONE);
                wv_introdution.reload();
            }
        });

    }

    /**
     * Registers a receiver for the share result action. The field lets onDestroy unregister it,
     * and it stays null when neither bannerData nor healthData was given.
     */
    public void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        mWeixinShareBroadcast = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    intent.getBooleanExtra("key_weixinshare", false);
                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, filter);
    }


    //share
    public void initListener() {
        // mTencent and mListener are used by the share dialog and by onActivityResult.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the Tencent SDK so its share flow can report back through
        // mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    @Override
    protected void onPause() {
        // Reloads the page each time the activity is paused, before the base pause runs.
        wv_introdution.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers launches where initBroadcast never ran.
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are not handled in the app: the URL goes to whatever app handles ACTION_VIEW,
        // and with none, the exception is caught and nothing happens.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
