/*
 * Shows a web page whose address is passed to startAction as the "h5Url" extra. On create it sets
 * up the WebView, adds the user id, the URL-encoded access token and a fixed sourceMark to that
 * address, and loads it with a Referer header. A WebChromeClient drives a thin progress bar laid
 * over the page and a loading image. A WebViewClient routes each navigation: login pages open the
 * native login screen, and non-http schemes go to outside apps. Other links are reloaded in place
 * with the last Referer, which shouldInterceptRequest captures. Main-frame failures show an error
 * panel whose refresh button hides it and reloads.
 */
package com.sylevo.cp365.ui.activity.zaoshai;

import android.Manifest;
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
import android.view.View;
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

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.utils.L;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ZaoshaiActivity extends BaseActivity{

    /**
     * These four fields are assigned by the generated view binder, so they stay package-private
     * and non-final.
     */
    WebView webview;
    TextView networkErrorRefresh;
    LinearLayout includeLlNetworkErrorWebview;
    ImageView imgLoading;

    private ProgressBar progressbar;

    /**
     * Holds the last Referer header seen by shouldInterceptRequest, and is null until one arrives.
     * shouldOverrideUrlLoading sends it back as a "referer" header when it reloads a link in
     * place.
     */
    private String mReffer;
    private String mCurrentUrl;
    /**
     * Starts true and becomes false 300 ms after the first load reaches 100%. From then on, later
     * loads show only the progress bar and not the loading image.
     */
    private boolean isShowImagLoading = true;

    private Map<String,String> titles = new HashMap<>();

    /**
     * The URL is stored under "h5Url", which initDatas reads back when the activity builds its
     * request.
     */
    public static void startAction(Context c, String h5Url){
        Intent i = new Intent(c, ZaoshaiActivity.class);
        i.putExtra("h5Url", h5Url);
        c.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zaoshai);
        // Binding must come before initView, because initView uses webview, and its callbacks use
        // imgLoading and the error panel.
        ButterKnife.bind(this);
        initView();
        initProgressBar();
        // The refresh button hides the error panel and reloads. If the main frame fails again,
        // onReceivedError shows the panel once more.
        networkErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                includeLlNetworkErrorWebview.setVisibility(View.GONE);
                webview.reload();
            }
        });
    }

    /**
     * Builds the request address. For h5Url U, user id 42 and an empty token, the result is
     * U?userId=42&token=&sourceMark=001. A null access token is first replaced with "".
     */
    private String initDatas(){
        String token = CaiboApp.getInstance().getAccesstoken()!=null?CaiboApp.getInstance().getAccesstoken():"";;
        // The one-argument URLEncoder.encode uses form encoding, so a space becomes "+" and "+"
        // becomes "%2B". This keeps the token whole when the page parses the query.
        token = URLEncoder.encode(token);
        return  getIntent().getStringExtra("h5Url") + "?userId=" + getUserId_2() + "&token=" + token +"&sourceMark="+ "001";
    }
    private void initView(){
        //设置webview属性
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//javascript
        webSettings.setLoadsImagesAutomatically(true); //载入图片
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true); 		// 允许访问文件
        webSettings.setSupportZoom(true); 			// 支持缩放
        webSettings.setSavePassword(true);         //密码保存
        webSettings.setSaveFormData(true);         // 保存表单数据
        // Geolocation data goes into the app-private "database" directory, which getDir creates if
        // it is absent.
        String dir = currActivity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);//地图信息
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);       //启用数据库功能
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(false);   // 设置不自动处理窗口过大的情况
        // With LOAD_NO_CACHE, every load, reloads included, fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    // 不使用缓存
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.LOGE("ZaoshaiActivity",title);
                // A title containing "404" or the Chinese for "not found" stops the load, but does
                // not show the error panel.
                if (title.contains("404")|| title.contains("找不到")) {
                    view.stopLoading();
                }

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 判断 版本判断是否申请权限;
                if (Build.VERSION.SDK_INT >= 23) {
                    // The permission request is asynchronous. The callback below runs at once
                    // whatever the user answers, granting the origin with retain=false, so the
                    // grant is not remembered.
                    if (ContextCompat.checkSelfPermission(currActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限。
                        ActivityCompat.requestPermissions(currActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                }

                callback.invoke(origin, true, false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the bar and the image are hidden after a 300 ms delay on a new
                // main-thread Handler.
                if (newProgress==100){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setVisibility(View.GONE);
                            imgLoading.setVisibility(View.GONE);
                            isShowImagLoading = false;
                        }
                    },300);

                }else{
                    // The widgets are switched on only when the bar is hidden, that is, at the
                    // start of a new load; later progress values just move the bar.
                    if(progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                        if(isShowImagLoading) {
                            imgLoading.setVisibility(View.VISIBLE);
                        }
                    }
                    progressbar.setProgress(newProgress);

                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webview.setWebViewClient(new WebViewClient(){


            // Every branch returns true, so the WebView never follows a link by itself. http(s)
            // links are loaded again by hand so that the captured referer can be attached.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                L.e(""+url);
                // The login page is not loaded; the native login activity opens instead, and the
                // WebView stays on its current page.
                if (url.contains("/page/mall/login.jsp")){
                    Intent intent = new Intent(currActivity, MGNewLoginActivity.class);
                    startActivity(intent);
                }else if (url.contains("/page/mall/index.jsp")){

                    // A link to the index page reloads the current page rather than going to it.
                    view.reload();

                }else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }else{
                    // finish() ends the activity, but the loadUrl below still runs for this URL.
                    if (url.contains("http://m.vendor.example/public.shtml")){
                        finish();
                    }
                    try {
                        HashMap<String, String> extraHeaders = new HashMap<String, String>();
                        // Both branches call loadUrl. The "referer" entry is added only when
                        // mReffer is non-empty; otherwise the header map is sent empty.
                        if (!TextUtils.isEmpty(mReffer)) {
                            extraHeaders.put("referer", mReffer);
                            view.loadUrl(url, extraHeaders);
                        }else {
                            view.loadUrl(url, extraHeaders);
                        }
                    } catch (Exception e) {
                    }
                }
                return true;
            }


            // WebView calls this for every resource request, not only for navigations, and on a
            // thread other than the main thread. It only watches the headers and does not change
            // the response.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = null;
                if(Build.VERSION.SDK_INT>=21){
                    url = request.getUrl().toString();
                }
                Map<String, String> headers = null;
                if(Build.VERSION.SDK_INT>=21){
                    headers = request.getRequestHeaders();
                }
                // 记下请求的 Referer，供后续跳转时带上
                if (headers.containsKey("Referer")) {
                    mReffer = headers.get("Referer");
                }
                // Returning the superclass result lets the WebView fetch the resource normally.
                return super.shouldInterceptRequest(view, request);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.LOGE("ZaoshaiActivity","onReceivedError"+error.getDescription());
                // Only a failure of the main page shows the error panel; failed sub-resources such
                // as images are just logged.
                if (request.isForMainFrame()) {
                    view.stopLoading();
                    includeLlNetworkErrorWebview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.LOGE("ZaoshaiActivity","onReceivedHttpError"+errorResponse.getReasonPhrase());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error the load is cancelled instead of continuing.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.LOGE("ZaoshaiActivity","onPageFinished");
                    // Each finished page hides the error panel.
                    includeLlNetworkErrorWebview.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });

        // initDatas is called twice, once for the log and once for the load, so the address is
        // built twice.
        LogUtils.LOGD("weburl",initDatas());
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // Only this first load sends a fixed Referer. Later in-place loads use the captured
        // mReffer instead.
        extraHeaders.put("Referer", "http://mi.vendor.example");
        webview.loadUrl(initDatas(),extraHeaders);
    }

    /**
     * The horizontal bar is built in code, FILL_PARENT wide and 10 px high, and placed at 0,0 with
     * AbsoluteLayout params. Because WebView is an AbsoluteLayout, adding the bar as a child makes
     * it sit on top of the page.
     */
    private void initProgressBar() {
        progressbar = new ProgressBar(currActivity, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.FILL_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
        webview.addView(progressbar);
    }

}
