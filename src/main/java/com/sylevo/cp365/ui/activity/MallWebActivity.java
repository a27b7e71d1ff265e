/*
 * Shows a mall H5 page in a WebView that this activity creates itself. When the user is logged in
 * and the page host matches tokenHost, the page is loaded with user id, token and screen height
 * appended. Link clicks are routed by URL: login to the native screen, payment schemes to external
 * apps, some hosts closing this screen, and anything else opening in a new instance of this
 * activity that carries the token host along. An injected script passes the page's goodId meta
 * data to a JavaScript bridge, which fetches goods details and fills the share fields used by the
 * share dialog. Upload requests from the page go through a gallery/camera dialog, and the WebView
 * callback that is pending is answered once and then cleared.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ActivityInfoData;
import com.sylevo.cp365.caibodata.MallGoodDetailData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.picSelector.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MallWebActivity extends BaseActivity {

    /**
     * Filled by the generated view binder. mallWebviewLl is the container that initView adds the
     * WebView to, and the two network-error views may stay null because the binder looks them up
     * as optional.
     */
    LinearLayout mallWebviewLl;
    ImageView shareImg;
    TextView mallTitleTv;
    LinearLayout ll_network_error;
    TextView tvRefresh;
    /**
     * Request code matched in onActivityResult for a camera result whose file path is held in
     * mCurrentPhotoPath.
     */
    private static final int REQUEST_GET_THE_THUMBNAIL = 4000;
    private ProgressBar progressbar;

    /**
     * Created in initView from the application context rather than the activity; destroyed and
     * nulled in onDestroy.
     */
    WebView mallWebview;
    /**
     * Raw page address from the "h5_url" extra. initDatas decorates it with credentials, and the
     * wxH5Pay branch of shouldOverrideUrlLoading overwrites it.
     */
    private String h5_url = "";

    /**
     * Share fields start empty and are filled by the JS bridge and getMallDetails; jumpToShare
     * passes their current values to the dialog.
     */
    private String shareH5Url = "";   //分享的链接
    private String shareName = "";    //分享名称
    private String sharePic = "";     //分享图片
    private String shareContent = ""; //分享内容

    private static final long ANIMATION_DURATION = 200;

    //微信分享广播
    BroadcastReceiver mWeixinShareBroadcast;

    /**
     * Record handed to the app's activity list in addActivitys; onBackPressed gives it to
     * getCACanClear to decide whether the list may be cleared.
     */
    ActivityInfoData mActivityInfo = new ActivityInfoData();
    /**
     * Stays true unless the intent carries a "closeSelf" extra, in which case that extra's value
     * replaces it.
     */
    boolean closeSelf = true;
    // 从其他域名的链接打开时，只有这个域名的页面带上用户id和token
    private String tokenHost;

    boolean firstOpenThis = true;

    private Map<String, String> titles = new HashMap<String, String>();

    //返回
    void jumpToBack() {
        // Goes through the overridden onBackPressed, so the payment-page confirmation also applies
        // to the title-bar back image.
        onBackPressed();
    }

    //跳转分享
    void jumpToShare() {
        // A new dialog is built on every tap so that it picks up the share fields as they are now.
        // On callback id -1 it plays its closing animation and is dismissed 500 ms later, which
        // leaves the animation time to run; the callback returns false in every case.
        sharetodialog = new ShareToWhereDialog(this, this, new IRespCallBack() {

            @Override
            public boolean callback(int resultId, Object... state) {

                if (resultId == -1) {// 关闭动画
                    sharetodialog.upToDownAnimation();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sharetodialog.dismiss();
                        }
                    }, 500);
                }
                return false;
            }
        }, mListener, mTencent, shareH5Url, shareName, shareContent, sharePic);

        // The dialog window is stretched to the full display width through its layout attributes,
        // and must be sized before show().
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = sharetodialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度全屏

        sharetodialog.getWindow().setAttributes(lp);
        sharetodialog.show();
    }

    @Override
    public void onBackPressed() {

        // Matches against the decorated URL from initDatas; since the markers are paths, the
        // appended query does not affect the match. On the payment page the back press is held by
        // a confirm dialog whose id -1 clears the app's activity list, and super.onBackPressed is
        // not called on this path.
        if (initDatas().contains("/page/mall/pay.jsp")) {
            AlarmDialog dialog = new AlarmDialog(MallWebActivity.this, 1, new IRespCallBack() {
                @Override
                public boolean callback(int resultId, Object... state) {

                    if (resultId == -1) {
                        CaiboApp.getInstance().clearActivity();
                    }
                    return true;
                }
            }, "", "请在30分钟内付款，否则订单将自动取消");
            // Hides the dialog's secondary message and sets the two button labels to a stay/leave
            // pair.
            dialog.tvSmallMessage.setVisibility(View.GONE);
            dialog.setStr_okbtn("我再想想");
            dialog.setStr_cancelbtn("去意已决");
            dialog.show();
        } else {
            // On the pay-success, order-detail or order-list pages the app's activity list is
            // cleared only when getCACanClear allows it for this record; normal back handling then
            // runs either way.
            if ((initDatas().contains("/page/mall/paySuccess.jsp")
                    || initDatas().contains("/page/mall/orderDetails.jsp")
                    || initDatas().contains("/page/mall/orderList.jsp"))
                    && CaiboApp.getInstance().getCACanClear(mActivityInfo)) {
                CaiboApp.getInstance().clearActivity();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_layout);

        // The extras must be read before addActivitys, which copies h5_url and closeSelf into the
        // record, and before initView, which loads the page.
        h5_url = getIntent().getStringExtra("h5_url");
        if (getIntent().hasExtra("closeSelf"))
            closeSelf = getIntent().getBooleanExtra("closeSelf", false);
        tokenHost = getIntent().getStringExtra("tokenHost");
        addActivitys();
        initView();

        // initProgressBar adds the bar as a child of mallWebview, so it must run after initView.
        initProgressBar();

        // Retry reloads whatever URL the WebView currently holds, not a freshly built initDatas()
        // URL.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_network_error.setVisibility(View.GONE);
                mallWebview.reload();
            }
        });

        // initListener creates the Tencent instance and the listener that jumpToShare and
        // onActivityResult use.
        initListener();
        initBroadcast();
        firstOpenThis = false;
    }

    private void addActivitys() {
        mActivityInfo.setActivity(this);
        mActivityInfo.setNeedDoClease(true);
        // The creation time is stored as a decimal string of epoch milliseconds.
        mActivityInfo.setCurrentActivityMillions(System.currentTimeMillis() + "");
        mActivityInfo.setCurH5_url(h5_url);
        mActivityInfo.setCloseSelf(closeSelf);
        CaiboApp.getInstance().addActivity(mActivityInfo);
    }

    @Override
    public void onResume() {
        // Reloads the decorated URL on resume, so a login completed elsewhere (for example the
        // native login started from shouldOverrideUrlLoading) reaches the page. It is skipped
        // while the WebView has no URL and for the comment page.
        if (!TextUtils.isEmpty(mallWebview.getUrl())
                && !firstOpenThis && !h5_url.contains("/page/mall/comment.jsp")) {
            mallWebview.loadUrl(initDatas());
            LogUtils.LOGD("weburl", initDatas());
        }
        super.onResume();
    }

    /**
     * Builds the URL to load. Credentials are appended only when the user is logged in, the URL is
     * not a mclient.alipay.com one, and either tokenHost is null or equals the URL's host ignoring
     * case. A URL that already has both userId= and token= is returned unchanged. Example:
     * "page?x=1" becomes "page?x=1&userId=<id>&token=<token>&screenheight=<h>", while "page" with
     * no '?' gets "?userId=" as its first separator.
     */
    private String initDatas() {

        String uriString = "";
        if (isLogin() && !h5_url.contains("mclient.alipay.com")
                && (tokenHost == null || tokenHost.equalsIgnoreCase(Uri.parse(h5_url).getHost()))) {

            if (h5_url.contains("userId=") && h5_url.contains("token="))
                return h5_url;
            if (CaiboApp.getInstance().getAccesstoken() != null)
                uriString = CaiboApp.getInstance().getAccesstoken();

            if (h5_url.contains("?"))
                uriString = h5_url + "&userId=" + getUserId_2() + "&token=" + uriString + "&screenheight=" + getScreenHeight();
            else
                uriString = h5_url + "?userId=" + getUserId_2() + "&token=" + uriString + "&screenheight=" + getScreenHeight();

        } else {
            uriString = h5_url;
        }
        return uriString;
    }

    private void initView() {
        // Any earlier child is removed, and a fresh WebView built from the application context is
        // added filling the container (-1 is MATCH_PARENT).
        mallWebviewLl.removeAllViews();
        mallWebview = new WebView(getApplicationContext());
        mallWebview.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        mallWebview.setLayoutParams(layoutParams);
        mallWebviewLl.addView(mallWebview);

        WebSettings settings = mallWebview.getSettings();
        // JavaScript must be on for the getShareData bridge and for the javascript: calls injected
        // in onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        // LOAD_NO_CACHE fetches pages from the network instead of the cache on each load,
        // including the reloads done in onResume.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);

        //分享JS
        mallWebview.addJavascriptInterface(new GetShareDataInterface(), "getShareData");

        // The mixed-content setting exists only from API 21; compatibility mode lets an https page
        // load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mallWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mallWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "404" or the not-found text stops loading. Otherwise the
                // title bar takes the page title when it is empty, or when the title differs and
                // contains no "http", so a URL reported as a title does not replace a set title.
                if (title.contains("404") || title.contains("找不到")) {
                    view.stopLoading();
                    ll_network_error.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(mallTitleTv.getText().toString().trim()))
                    mallTitleTv.setText(title);
                else if (!mallTitleTv.getText().toString().trim().equals(title) && !title.contains("http")) {
                    mallTitleTv.setText(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // On API 23+ location permission is requested if coarse location is not granted.
                // The origin is granted in every case, with retain=false so the grant is not
                // remembered for later requests.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 检查该权限是否已经获取
                    if (ContextCompat.checkSelfPermission(MallWebActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MallWebActivity.this, new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        ActivityCompat.requestPermissions(MallWebActivity.this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                }
                callback.invoke(origin, true, false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden after 300 ms so the full bar shows briefly; any lower
                // value shows the bar again if hidden and sets its progress.
                if (newProgress == 100) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setVisibility(View.GONE);
                        }
                    }, 300);
                } else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // These openFileChooser overloads override nothing; older WebView versions look them
            // up by name, so they keep these signatures and route to the single-Uri chooser.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                openFileChooserImpl(uploadFile);

            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                openFileChooserImpl(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openFileChooserImpl(uploadFile);
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells WebView this code now owns filePathCallback and will answer
                // it later; the dialog opened here makes sure it is answered.
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }

            public void showFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }
        });

        mallWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String h5_url) {
                // Branches are tried in order and the first match wins. Every branch returns true,
                // so the WebView never follows a clicked link by itself: only the tenpay and
                // wxH5Pay branches load in this view, and the rest start activities, finish, or
                // drop the link.
                if (h5_url.contains("/page/mall/login.jsp")) {
                    Intent intent = new Intent(MallWebActivity.this, MGNewLoginActivity.class);
                    startActivity(intent);
                    return true;
                } else if (h5_url.contains("m.carehost.example/public.shtml") || h5_url.contains("m.carehost-alt.example/public.shtml")) {
                    finish();
                    return true;
                } else if (h5_url.contains("api.map.baidu.com")) {
                    return true;
                } else if (h5_url.startsWith("weixin://wap/pay?")) {
                    // The payment scheme is handed to whichever app handles ACTION_VIEW for it; if
                    // none is installed the exception is printed and the link is dropped.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(h5_url);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (h5_url.startsWith("https://wx.tenpay.com")) {
                    // The payment page is loaded in this WebView with an explicit Referer header
                    // instead of opening in a new activity.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://h5.carehost.example");
                    webView.loadUrl(h5_url, extraHeaders);
                    LogUtils.LOGD("weburl", h5_url);
                    return true;

                } else if (h5_url.contains("about:blank")
                        || h5_url.contains("app://com.sylevo.o2o.health_care.demander")
                        || h5_url.contains("demander.carehost.example")
                        || h5_url.contains("https://mi.carehost.example/appPayReturnPage")) {

                    finish();
                    return true;

                } else if (h5_url.contains("wx.tenpay.com/cgi-bin")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(h5_url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;

                } else if (h5_url.contains("wxH5Pay=true")) {
                    // h5_url is replaced first so that later initDatas calls from onResume and
                    // onBackPressed use the payment URL.
                    MallWebActivity.this.h5_url = h5_url;
                    mallWebview.loadUrl(h5_url);
                    LogUtils.LOGD("weburl", h5_url);
                    return true;

                } else if (h5_url.startsWith("alipays:") || h5_url.startsWith("alipay")) {
                    // Any exception from starting the payment app, not only
                    // ActivityNotFoundException, leads to the dialog that offers the download
                    // page.
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(h5_url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(MallWebActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();

                    }
                    return true;
                } else {
                    // 其他链接在新的页面中打开，用户id和token只带给当前页面的域名
                    Intent intent = new Intent(MallWebActivity.this, MallWebActivity.class);
                    // Any other link opens in a new MallWebActivity. tokenHost is passed on
                    // unchanged, or set to this page's host when this is the first page, so every
                    // page down the chain adds credentials only for that one host.
                    intent.putExtra("h5_url", h5_url);
                    intent.putExtra("tokenHost", tokenHost != null ? tokenHost : Uri.parse(MallWebActivity.this.h5_url).getHost());
                    startActivity(intent);
                    return true;

                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                webView.stopLoading();
                ll_network_error.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are forwarded to the legacy handler, so a failed image
                // or script does not stop the page.
                if (request.isForMainFrame()) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are always cancelled, so a page with a certificate error is not
                // loaded.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webview, String s) {

                // After each page finishes, two javascript: URLs read the content and url
                // attributes of the goodId meta tag and pass them to the bridge. On a page without
                // that tag querySelector returns null and the script throws, so the bridge is not
                // called.
                ll_network_error.setVisibility(View.GONE);
                webview.loadUrl("javascript:window.getShareData.OnGetShareData(document.querySelector('meta[name=\"goodId\"]').getAttribute('content'));");
                webview.loadUrl("javascript:window.getShareData.getShareUrl(document.querySelector('meta[name=\"goodId\"]').getAttribute('url'));");
                super.onPageFinished(webview, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

                super.onPageStarted(webView, s, bitmap);
            }
        });
        // initDatas is called twice here, once to load and once to log; both calls return the same
        // string.
        mallWebview.loadUrl(initDatas());
        LogUtils.LOGD("weburl", initDatas());
    }


    //请求商品详情
    private void getMallDetails(String id) {
        // Fetched on a new thread and handled on the main thread. Only code "0000" fills the share
        // fields and shows the share button; errors are ignored, so the button keeps its current
        // visibility.
        AppClient.getInstance().mallGoodDetail(id).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MallGoodDetailData>() {
                    @Override
                    public void call(MallGoodDetailData data) {
                        if (data.getCode().equals("0000")) {
                            sharePic = data.getData().getGoodsDetail().getIcon();             //分享图片
                            shareName = data.getData().getGoodsDetail().getName();            //分享名称
                            shareContent = data.getData().getShareTitle();                    //分享标题
                            shareImg.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void initProgressBar() {
        // A horizontal bar 10 px high at (0,0). AbsoluteLayout params are used because the bar is
        // added as a child of the WebView, not of the activity layout.
        progressbar = new ProgressBar(MallWebActivity.this, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
        mallWebview.addView(progressbar);
    }

    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        // The receiver is kept in mWeixinShareBroadcast so that onDestroy can unregister it; its
        // onReceive is empty.
        registerReceiver(mWeixinShareBroadcast = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        }, intentFilter);

    }

    ShareToWhereDialog sharetodialog;  //自定义分享的Dialog
    Tencent mTencent;                  //qq分享
    BaseUiListener mListener;          //qq分享回调

    public void initListener() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // mListener receives Tencent share results through Tencent.onActivityResultData in
        // onActivityResult.
        mListener = new BaseUiListener();
    }

    //file upload
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the single-Uri callback path in onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    // For Android  >= 5.0
    ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    @Override
    protected void onActivityResult(int mRequestCode, int resultCode, Intent data) {
        super.onActivityResult(mRequestCode, resultCode, data);
        // Each branch answers the pending callback once and then nulls it, so the page's upload
        // control can be used again. A cancelled or empty result becomes null for the single-Uri
        // callback and an empty array for the array callback.
        if (mRequestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (mRequestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (mRequestCode == REQUEST_GET_THE_THUMBNAIL) {
            // On OK the file at mCurrentPhotoPath is announced to the media scanner and sent to
            // the pending callback, the array form first. Otherwise the file is deleted if it
            // exists and cancelUpload answers the page.
            if (resultCode == RESULT_OK) {
                File dir = new File(mCurrentPhotoPath);
                Uri uri = Uri.fromFile(dir);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                Uri uritempFile = Uri.fromFile(new File(mCurrentPhotoPath));
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{uritempFile});
                    mUploadMessageForAndroid5 = null;
                } else if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(uritempFile);
                    mUploadMessage = null;
                }
            } else {
                File file = new File(mCurrentPhotoPath);
                if (file.exists()) {
                    file.delete();
                }
                cancelUpload();
            }
        } else {
            // Any other request code is passed to the Tencent SDK together with mListener.
            Tencent.onActivityResultData(mRequestCode, resultCode, data,
                    mListener);
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before stopLoading and destroy. The receiver
        // from initBroadcast is unregistered before super.onDestroy.
        mallWebviewLl.removeAllViews();
        mallWebview.stopLoading();
        mallWebview.removeAllViews();
        mallWebview.destroy();
        mallWebview = null;
        mallWebviewLl = null;
        if (null != mWeixinShareBroadcast)
            unregisterReceiver(mWeixinShareBroadcast);
        super.onDestroy();
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadFile) {
        // A callback still pending from an earlier request is answered with null first so it is
        // not left unanswered when it is replaced.
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        mUploadMessage = uploadFile;

        final String[] items = new String[]{"相册", "拍照", "取消"};
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Items are matched by their text against the array, so which 0 is gallery, 1 is
                // camera and 2 answers null.
                if (items[which].equals(items[0])) {
                    selectGalleryImage();
                } else if (items[which].equals(items[1])) {
                    takePhoto();
                } else if (items[which].equals(items[2])) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                dialog.dismiss();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                dialogInterface.dismiss();
            }
        }).create();
        // With setCancelable(false), back and outside taps do not dismiss the dialog, so the
        // cancel item is the usual way to answer the page without a file.
        dialog.setCancelable(false);
        dialog.show();

    }

    private void takePhoto() {
        // 单独拍照
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        // Single camera capture through PictureSelector with cropping off and compression on; the
        // result arrives in the forResult listener rather than in onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(0x33000000)// 设置裁剪背景色值
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .showCropFrame(false) // 是否显示裁剪边框
                .showCropGrid(false) // 是否显示裁剪网格
                .isCompress(true)// 是否压缩
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String selectPhotoPath = null;
                        if (result.get(0).isCompressed()) {
                            selectPhotoPath = Uri.fromFile(new File(result.get(0).getCompressPath())).toString();
                        } else {
                            selectPhotoPath = result.get(0).getPath();
                        }
                        if (mUploadMessageForAndroid5 != null) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{Uri.parse(selectPhotoPath)});
                            mUploadMessageForAndroid5 = null;
                        } else if (null != mUploadMessage) {
                            mUploadMessage.onReceiveValue(Uri.parse(selectPhotoPath));
                            mUploadMessage = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the camera still answers the page through cancelUpload.
                        cancelUpload();
                    }
                });
    }

    private void selectGalleryImage() {

        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        // Gallery picker for a single image with the camera entry hidden; its result handling
        // matches takePhoto.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)// 外部传入图片加载引擎，必传项
                .isEnableCrop(false)//是否启动图片裁剪功能
                .isCamera(false)//是否显示拍照选项
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(0x33000000)// 设置裁剪背景色值
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .selectionMode(1)// 单选
                .showCropFrame(false) // 是否显示裁剪边框
                .showCropGrid(false) // 是否显示裁剪网格
                .isCompress(true)// 是否压缩
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String selectPhotoPath = null;
                        if (result.get(0).isCompressed()) {
                            selectPhotoPath = Uri.fromFile(new File(result.get(0).getCompressPath())).toString();
                        } else {
                            selectPhotoPath = result.get(0).getPath();
                        }
                        if (mUploadMessageForAndroid5 != null) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{Uri.parse(selectPhotoPath)});
                            mUploadMessageForAndroid5 = null;
                        } else if (null != mUploadMessage) {
                            mUploadMessage.onReceiveValue(Uri.parse(selectPhotoPath));
                            mUploadMessage = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        cancelUpload();
                    }
                });
    }

    // 没有选到图片时告诉页面，上传控件才能再次使用
    private void cancelUpload() {
        // The array callback takes precedence; when neither callback is pending nothing happens.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            mUploadMessageForAndroid5 = null;
        } else if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadFile) {
        // Same replacement rule as in openFileChooserImpl, but an earlier array callback is
        // answered with an empty array.
        if (null != mUploadMessageForAndroid5) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            mUploadMessageForAndroid5 = null;
        }
        mUploadMessageForAndroid5 = uploadFile;

        final String[] items = new String[]{"相册", "拍照", "取消"};
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals(items[0])) {
                    selectGalleryImage();
                } else if (items[which].equals(items[1])) {
                    takePhoto();
                } else if (items[which].equals(items[2])) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    mUploadMessageForAndroid5 = null;
                }
                dialog.dismiss();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                mUploadMessageForAndroid5 = null;
                dialog.dismiss();
            }
        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private String mCurrentPhotoPath = "";

    /**
     * Creates a uniquely named .jpg in a don_test folder under external storage, creating the
     * folder if needed. The prefix is JPEG_ plus the local time as yyyyMMdd_HHmmss and an
     * underscore, and createTempFile adds a unique part before ".jpg". The path is stored in
     * mCurrentPhotoPath, which the thumbnail branch of onActivityResult reads.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/don_test/");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        //保存拍摄到的图片
        File image = null;
        image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                mediaStorageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    //分享的JS调用native
    public class GetShareDataInterface {
        @JavascriptInterface
        public void OnGetShareData(String id) {
            if (!TextUtils.isEmpty(id)) {
                getMallDetails(id);
            }
        }

        @JavascriptInterface
        public void getShareUrl(String shareH5Url) {
            // When the user is logged in, "&userId=<id>" is appended, so "p?g=1" is stored as
            // "p?g=1&userId=<id>". The stored value is what jumpToShare passes to the dialog.
            if (!TextUtils.isEmpty(shareH5Url)) {
                if (isLogin()) {
                    MallWebActivity.this.shareH5Url = shareH5Url+"&userId="+getUserId_2();
                } else {
                    MallWebActivity.this.shareH5Url = shareH5Url;
                }
            }
        }
    }
}
