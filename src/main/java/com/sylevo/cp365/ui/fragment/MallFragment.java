/*
 * Shows the mall web page in a WebView. onViewCreated configures the view, starts the first load,
 * overlays a progress bar and wires the refresh action. The chrome client keeps the title, the
 * progress bar and the loading image in step with page progress, and it answers geolocation
 * prompts. The web client routes each navigation to the login screen, a reload, an in-view load or
 * an external app. It also records the last request Referer so in-view loads can send it again.
 * Load errors show the network-error layout; the refresh action and a finished page hide it.
 * onDestroyView stops and destroys the WebView before unbinding.
 */
package com.sylevo.cp365.ui.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MallFragment extends BaseFragment {
    /**
     * Bound by the view binder in onCreateView and nulled on unbind.
     */
    WebView mallWebview;
    ImageView backImg;
    TextView mallTitleTv;
    LinearLayout ll_network_error;
    TextView tvRefresh;
    ImageView imgLoading;
    private String h5_url = "http://th5.mall.example:81/page/mall/index.jsp?source=" + CaiboApp.getInstance().getSid() + "&screenheight=" + getScreenHeight();
    private ProgressBar progressbar;
    private String mCurrentUrl;
    /**
     * The last Referer seen on an intercepted request; shouldOverrideUrlLoading sends it again on
     * in-view navigations.
     */
    private String mReffer;
    /**
     * True until the first page reaches 100% progress; later loads show only the thin progress
     * bar, not imgLoading.
     */
    private boolean isShowImagLoading = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView starts the first load before initProgressBar creates the bar; progress
        // callbacks that touch the bar arrive later through the chrome client.
        initView();
        initProgressBar();
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error layout before reloading; if the reload fails again,
                // onReceivedError shows it again.
                ll_network_error.setVisibility(View.GONE);
                mallWebview.reload();
            }
        });

        firstOpenThis = false;

    }

    /**
     * Builds the start URL from the URL-encoded access token (empty when the app has none), the
     * user id and the sid. URLEncoder.encode without a charset uses the platform default encoding.
     */
    private String initDatas() {
        String token = "";
        if (CaiboApp.getInstance().getAccesstoken() != null) {
            token = CaiboApp.getInstance().getAccesstoken();
        }
        return "https://mi.mall-cn.example/shop?token=" + URLEncoder.encode(token) + "&userId=" + getUserId() + "&jumpMark=" + CaiboApp.getInstance().getSid();

    }

    private void initView() {
        WebSettings setting = mallWebview.getSettings();

        // 支持javascript
        setting.setJavaScriptEnabled(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setUseWideViewPort(true);
        setting.setAllowFileAccess(false);//禁止访问文件
        setting.setSupportZoom(true);//支持缩放
        setting.setSavePassword(true);
        setting.setSaveFormData(true);
        // Geolocation data is kept in a private app directory named "database".
        setting.setGeolocationDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // javascript可以打开window
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setGeolocationEnabled(true);// 启用地理定位
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true); // 启用数据库
        setting.setBuiltInZoomControls(true);

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setLoadWithOverviewMode(false);
        //不适用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setBlockNetworkImage(false);
        // Mixed-content mode only exists from Lollipop on; older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mallWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mallWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "404" or the not-found phrase count as a failed load: loading
                // stops and the error layout appears. Other titles are copied only while the title
                // view is empty, so the first page's title stays through later navigations.
                if (title.contains("404") || title.contains("找不到")) {
                    view.stopLoading();
                    ll_network_error.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(mallTitleTv.getText().toString().trim())) {
                        mallTitleTv.setText(title);
                    }
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // On Android 6 and later, a missing coarse permission triggers a runtime request
                // for both coarse and fine location with request code 1. The origin is still
                // allowed at once in every case, with retain false so the choice is not
                // remembered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int location_coarse_per = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (location_coarse_per != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                }
                callback.invoke(origin, true, false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100, the bar and loading image hide after 300 ms and isShowImagLoading turns
                // false. Below 100, a hidden bar is shown again, along with imgLoading only before
                // the first finished load, and its progress is set. For example, 40 fills 40 of
                // the default maximum of 100.
                if (newProgress == 100) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            progressbar.setVisibility(View.GONE);
                            imgLoading.setVisibility(View.GONE);
                            isShowImagLoading = false;
                        }
                    }, 300);

                } else {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                        if (isShowImagLoading) {
                            imgLoading.setVisibility(View.VISIBLE);
                        }
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mallWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked in order: the login page opens MGNewLoginActivity, the index page
                // reloads the current page, http and https load in this view, and any other scheme
                // goes to an external activity. Every branch returns true, so the WebView never
                // handles a navigation on its own.
                if (url.contains("/page/mall/login.jsp")) {
                    Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                    startActivity(intent);
                    return true;
                }
                if (url.contains("/page/mall/index.jsp")) {
                    view.reload();
                    return true;
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    try {
                        HashMap<String, String> extraHeaders = new HashMap<String, String>();
                        // 设置Referer
                        if (!TextUtils.isEmpty(mReffer)) {
                            // Both branches call loadUrl with the same map, which holds a
                            // lowercase referer only when one has been captured.
                            extraHeaders.put("referer", mReffer);
                            view.loadUrl(url, extraHeaders);
                        } else {
                            view.loadUrl(url, extraHeaders);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // A non-web scheme becomes a browsable VIEW intent with its component and
                    // selector cleared, so Android resolves it only against the data and category.
                    // When no app handles it, the exception is just logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    request.getUrl().toString();
                }

                Map<String, String> headers = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    headers = request.getRequestHeaders();
                }
                // Only a header named exactly "Referer" is captured; the request itself proceeds
                // unchanged through super.
                if (headers.containsKey("Referer")) {
                    mReffer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.stopLoading();
                ll_network_error.setVisibility(View.VISIBLE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // reject pages whose certificate fails validation
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载成功
                ll_network_error.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // The first load sends a fixed Referer; later in-view loads reuse the captured one.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "http://mi.mall.example");
        mallWebview.loadUrl(initDatas(), extraHeaders);
    }

    // 设置系统进度条
    private void initProgressBar() {
        // A horizontal bar at full width (-1) and 10 px tall, placed at the WebView's top-left
        // through AbsoluteLayout params. It starts visible, and onProgressChanged hides it at 100.
        progressbar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
        mallWebview.addView(progressbar);
    }


    void jumpToBack() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is stopped and destroyed while its field is still bound, since
        // ButterKnife.unbind nulls it afterwards.
        mallWebview.stopLoading();
        mallWebview.destroy();
        ButterKnife.unbind(this);
    }

    boolean firstOpenThis = true;


    private Map<String, String> titles = new HashMap<>();

    @Override
    public void onResume() {
        TextUtils.isEmpty(mallWebview.getUrl());
        super.onResume();
    }

}
