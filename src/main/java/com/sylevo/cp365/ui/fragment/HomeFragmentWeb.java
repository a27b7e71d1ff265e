/*
 * Shows the app's home page as a web page inside a WebView and turns taps reported by that page's
 * JavaScript into native screen launches. onViewCreated restores the chosen city and wires
 * pull-to-refresh, and initView configures the WebView and its clients before loadSrc builds the
 * start URL from user id, token and city code. onResume and onHiddenChanged do not reload; they
 * push the same parameters into the loaded page through a reloadEvent JavaScript call. Each method
 * exposed to JavaScript moves to the UI thread, parses its JSON with Gson and picks an activity. A
 * web file-upload request waits in one of two callback fields until a gallery pick, a photo or a
 * cancel answers it.
 */
package com.sylevo.cp365.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.androidquery.util.AQUtility;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.BlueToothOmrData;
import com.sylevo.cp365.caibodata.CountADPicData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.TzInsuranceData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.NetContract;
import com.sylevo.cp365.ui.activity.AdWebViewActivity;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.ui.activity.BlueToothDeviceActivity;
import com.sylevo.cp365.ui.activity.BlueToothDeviceBindedActivity;
import com.sylevo.cp365.ui.activity.CCSearchHospitalCityNewActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.CommonWebActivity;
import com.sylevo.cp365.ui.activity.HealthCheckUpListActivity;
import com.sylevo.cp365.ui.activity.HomeEndowmentListActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.IntelligentGuideSearchActivity;
import com.sylevo.cp365.ui.activity.InternationalHealthCareActivity;
import com.sylevo.cp365.ui.activity.MGMTHDeseaseListActivity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MGServiceListActivityFactory;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MallWebActivity;
import com.sylevo.cp365.ui.activity.MaternalServiceActivity;
import com.sylevo.cp365.ui.activity.Medical_InstrumentsActivity;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.MyVipCenterListActivity;
import com.sylevo.cp365.ui.activity.NurseHelpMainActivity;
import com.sylevo.cp365.ui.activity.NurseWorkerActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.TzInsuranceActivity;
import com.sylevo.cp365.ui.activity.TzMedicallyExaminedListActivity;
import com.sylevo.cp365.ui.activity.TzPzHomeActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.ui.activity.ZXKFActivity;
import com.sylevo.cp365.ui.activity.zaoshai.ZaoshaiActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StatisticsUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.picSelector.GlideEngine;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * The host activity must implement OnBannarSelectListener, because onAttach casts to it. Several
 * jump paths also cast the host to MainActivity or BaseActivity.
 */
public class HomeFragmentWeb extends BaseFragment {
    /**
     * These six view fields are filled by the view binder in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    TextView cityTv;
    ImageView titleIv;
    TextView searchIv;
    RelativeLayout toolbar;
    WebView homeWeb;
    PtrFrameLayout ptrFrame;

    private static final long ANIMATION_DURATION = 200L;
    /**
     * Starts at the fragment's creation time and is refreshed on each toolbar tap.
     */
    long clickTimeMillis = System.currentTimeMillis();
    /**
     * Request code used for the city picker; onActivityResult matches on it to apply the chosen
     * city.
     */
    static final int CHANGE_CITY_CODE = 1000;
    private OnBannarSelectListener mOnBannarListener;

    private ProgressBar progressbar;
    /**
     * Cleared in onResume and whenever the fragment is shown again through onHiddenChanged.
     */
    public boolean needRefreshData = false;
    private Context mContext;
    /**
     * Host of the last URL built by loadSrc. shouldOverrideUrlLoading compares navigations against
     * it. While it is still null, every link loads inside the WebView.
     */
    private String homeHost;

    /**
     * The cast throws ClassCastException at attach time when the activity does not implement
     * OnBannarSelectListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mOnBannarListener = (OnBannarSelectListener) activity;
    }

    /**
     * Tears down the WebView before the view binding is released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop and destroy the WebView before ButterKnife.unbind, which sets homeWeb to null.
        // After unbind the WebView could no longer be reached to release it.
        homeWeb.stopLoading();
        homeWeb.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * Receives taps forwarded by the view binder's debounced listeners for city_tv, search_iv,
     * toolbar and web_top_kefu, and branches on the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_tv:
                // The chosen city comes back through onActivityResult under CHANGE_CITY_CODE.
                Intent intent = new Intent(getActivity(), CCSearchHospitalCityNewActivity.class);
                startActivityForResult(intent, CHANGE_CITY_CODE);
                break;
            case R.id.search_iv:
                // QR scanning requires a logged-in user; otherwise the login screen opens instead.
                if (isLogin()) {
                    // All three permissions must already be granted to open the capture screen at
                    // once. If any one is missing, an explanation dialog is shown first.
                    if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA) &&
                            PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && PermissionsUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Intent intent_ = new Intent(getActivity(), CaptureActivity.class);
                        getActivity().startActivity(intent_);
                    } else {
                        // Only button index 0 requests the three permissions; any other index just
                        // closes the dialog. A later grant opens the capture screen, and a denial
                        // shows a toast.
                        AlarmDialog dialog = new AlarmDialog(getActivity(), 0, (btnIdx, bundle) -> {
                            if (btnIdx == 0) {
                                com.github.dfqin.grantor.PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {//动态申请相机权限
                                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                        getActivity().startActivity(intent);
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        Toast.makeText(getActivity(), "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                    }
                                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                            }


                            return true;
                        }, "", "为了能够正确识别二维码，请赋予相机拍照和文件存储权限。");
                        dialog.setStr_cancelbtn("再想想");
                        dialog.setStr_okbtn("确定");
                        dialog.show();
                    }
                } else {
                    Intent intent1 = new Intent(getActivity(), MGNewLoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.toolbar:
                // A toolbar tap only records its time and starts nothing.
                clickTimeMillis = System.currentTimeMillis();
                break;
            case R.id.web_top_kefu:

                // The service dialog reports its choice through callback codes. Only code 100
                // leads anywhere, and every code returns true.
                ShowServerDialog mDialog = new ShowServerDialog(getActivity(), new IRespCallBack() {
                    @Override
                    public boolean callback(int code, Object... result) {

                        // Online chat needs login. Without it, the login screen opens in place of
                        // the chat.
                        if (code == 100) {
                            if (isLogin()) {
                                Intent intent = new Intent(getActivity(), ZXKFActivity.class);
                                String url;
                                // The chat address stored under the "onlineKfUrl" setting is
                                // preferred when it is non-empty. Otherwise the fixed chat URL is
                                // used.
                                if (!StringUtil.checkNull(CaiboSetting.getStringAttr(getActivity(), "onlineKfUrl"))) {
                                    url = CaiboSetting.getStringAttr(getActivity(), "onlineKfUrl");
                                } else {
                                    url = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_7MOOR_ACCESS_ID";
                                }
                                // ZXKFActivity reads the page address from "h5_url" and its title
                                // from "servetitle".
                                intent.putExtra("h5_url", url);

                                intent.putExtra("servetitle", "在线客服");

                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                                startActivity(intent);

                            }
                        }
                        return true;
                    }
                });
                mDialog.show();
                // After show, the dialog's window width is set to the full display width so the
                // panel spans the screen.
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                mDialog.getWindow().setAttributes(lp);
                break;
        }
    }

    /**
     * Pending upload callback from the older single-Uri file chooser path. It is answered once
     * with a Uri or with null and then set to null.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Pending upload callback from onShowFileChooser. It is answered with a Uri array, or an empty
     * array on cancel, and then set to null. At most one callback of each kind is held at a time.
     */
    ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    private static final int REQUEST_GET_THE_THUMBNAIL = 4000;


    /**
     * Builds a horizontal ProgressBar that spans the full width, is 10 px high and sits at
     * position 0,0, and gives it the custom progress drawable.
     */
    private void initProgressBar() {
        progressbar = new ProgressBar(getActivity(), null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the binder fills the view fields and click
        // listeners before the view is returned. onViewCreated depends on cityTv and ptrFrame
        // already being bound.
        View view = inflater.inflate(R.layout.fragment_web_home, null);
        //注入控件
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The saved city is restored into app state only when the saved name and the saved code
        // are both non-empty. If either is empty, the values already in CaiboApp stay.
        if(!TextUtils.isEmpty(CaiboSetting.getStringAttr(getActivity(), "CITY", ""))&&!TextUtils.isEmpty(CaiboSetting.getStringAttr(getActivity(), "CITYCODE", ""))){
            CaiboApp.getInstance().city =CaiboSetting.getStringAttr(getActivity(), "CITY", "");
            CaiboApp.getInstance().setCityCode(CaiboSetting.getStringAttr(getActivity(), "CITYCODE", ""));
        }

        // When no city is known after the restore, a default city name and its code are set, so
        // loadSrc always has a city code.
        if (CaiboApp.getInstance().city == null || CaiboApp.getInstance().city.length() == 0) {
            CaiboApp.getInstance().city = "北京市";
            CaiboApp.getInstance().setCityCode("131");
        }
        // The label shows at most five characters; longer names are shortened by showFiveCityText.
        cityTv.setText(showFiveCityText(CaiboApp.getInstance().city));
        //ptr
        ptrFrame.setPtrHandler(new PtrHandler() {
            // A pull can start only when the web content is scrolled to its top, so ordinary
            // scrolling is not taken as a refresh.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            // A pull reloads the whole start URL. onPageFinished later calls refreshComplete to
            // close the refresh header.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadSrc();
            }
        });


        // initView runs last because it ends with loadSrc, which needs the city code set above.
        initView();
    }


    /**
     * Configures the WebView settings, the JavaScript bridge, the download, chrome and page
     * clients, and then starts the first load. The clients are installed before loadSrc so the
     * first page already goes through them.
     */
    private void initView() {
        WebSettings webSettings = homeWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);//当前webview是否支持与js交互。
        // 是否允许自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 是否使用UseWideViewPort
        webSettings.setUseWideViewPort(true); // 支持内容重新布局,一般都设定为true
        // 当前war启用或禁用webview访问文件数据
        webSettings.setAllowFileAccess(true);
        // 支持缩放，默认为true,setSupportZoom 设置是否支持变焦，默认值为true，是setBuiltInZoomControls必须要在上面。
        webSettings.setSupportZoom(true);
        // Passwords and form entries can be saved by the WebView, and geolocation data is kept in
        // the app-private "database" directory.
        webSettings.setSavePassword(true);

        webSettings.setSaveFormData(true);
        // getDir获取指定文件在应用的数据文件夹下，默认情况下，这个目录的操作模式是不能被外部程序访问的。
        webSettings.setGeolocationDatabasePath(getActivity().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        // 启动 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //Webview使用web SQL 数据库功能
        webSettings.setDatabaseEnabled(true);
        //Webview支持缩放
        webSettings.setBuiltInZoomControls(true);
        //WebSettings.LOAD_DEFAULT 默认的缓存使用模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The application cache is stored in the AQuery cache directory.
        webSettings.setAppCachePath(AQUtility.getCacheDir(getActivity()).getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        // Media on the page may start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets an https page load some http sub-resources, such as images, that
        // strict mode would block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            homeWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes this fragment to page script as window.android. Only the methods marked
        // @JavascriptInterface can be called: firstServiceClick, hotServiceClick, bannerClick,
        // pacificInsuranceClick, orderBottomClick and mallClick.
        homeWeb.addJavascriptInterface(this, "android");
        // Downloads are not handled in-app.
        homeWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL is handed to any browsable activity that can view it. When none
                // exists, the exception is printed and nothing else happens.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        homeWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // Page requests for location go through the app's own permission prompt.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // On API 23 and later, a missing coarse-location grant triggers two separate
                // requests, coarse and then fine, both with request code 1. Their results are not
                // awaited here.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                            .ACCESS_COARSE_LOCATION);
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        //未获取基本定位权限时申请定位权限
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                                .ACCESS_COARSE_LOCATION}, 1);
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                                .ACCESS_FINE_LOCATION}, 1);
                    }
                }
                // The web origin is granted location whatever the outcome above. The false retain
                // flag means the grant is not remembered, so the page asks again on a later
                // request.
                callback.invoke(origin, true, false);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // The older WebView versions call these openFileChooser and showFileChooser variants,
            // which is why they are not overrides. Every variant ignores the accept type and
            // capture hints and goes to the same album, camera or cancel dialog.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooserImpl(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooserImpl(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooserImpl(valueCallback);
            }

            public void showFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            // Used on Android 5 and later. Returning true tells the WebView that filePathCallback
            // will be answered later by the picker or by a cancel.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }


        });

        // Page client that keeps navigation on the home host, handles load errors and ends the
        // pull-to-refresh.
        homeWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to another host open in an outside app, and returning true keeps them out
                // of the WebView. For example, with homeHost set by loadSrc, a link on a different
                // host goes to an external viewer. A tel: link has no host, so it is also sent
                // out.
                Uri uri = Uri.parse(url);
                if (homeHost != null && !homeHost.equals(uri.getHost())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.d("homefragmentStatus", "no activity for " + uri.getScheme());
                    }
                    return true;
                }
                // Same-host links, and any link seen before homeHost is set, fall through to the
                // default handling, which loads them in the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            // The older error callback stops the current load.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.stopLoading();
            }

            // The newer error callback forwards to the older one only for main-frame requests, so
            // a failed image or script inside the page does not stop the page.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                if (webResourceRequest.isForMainFrame()) {
                    this.onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
                }
            }

            // On any certificate error the load of that resource is cancelled instead of
            // continuing.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // Runs after every finished page, including the first load with no pull in progress.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView is shown once a page has finished, and the pull-to-refresh header is
                // closed.
                homeWeb.setVisibility(View.VISIBLE);
                ptrFrame.refreshComplete();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        loadSrc();

    }

    /**
     * Builds the start URL from the fixed source and version values, the user id, the token and
     * the city code, records its host in homeHost, and loads it.
     */
    private void loadSrc() {
        String url;
        // A null access token becomes an empty string, so a logged-out user gets "token=" with no
        // value. For example, user id u1 with no token and city code 131 gives
        // ...&userId=u1&token=&cityCode=131&version=2.180&newversion=....
        String token = "";
        if (CaiboApp.getInstance().getAccesstoken() != null) {
            token = CaiboApp.getInstance().getAccesstoken();
        }


        url = "https://h5.carehome.example/page/appH5/index/index.jsp?source=android_health_102&userId=" + getUserId() + "&token=" + token + "&cityCode=" + CaiboApp.getInstance().getCityCode() + "&version=2.180&newversion=" +NetContract.NEW_VERSION;
        // When a token is present, it is masked as *** before the URL is logged.
        LogUtils.LOGD("weburl", TextUtils.isEmpty(token) ? url : url.replace(token, "***"));
        // homeHost is refreshed on every load, so the host check in shouldOverrideUrlLoading
        // follows the page that was last requested.
        homeHost = Uri.parse(url).getHost();
        homeWeb.loadUrl(url);
    }




    /**
     * Last value passed to onHiddenChanged.
     */
    boolean hiddenStatus = false;

    /**
     * Called when show or hide transactions change this fragment's visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        hiddenStatus = hidden;

        // Each time the fragment becomes visible again, the current login and city are pushed into
        // the page in place of a full reload.
        if (!hidden) {
            needRefreshData = false;
            freshHomeData();

        }
        Log.d("homefragmentStatus", "onHiddenChanged" + hidden);
        super.onHiddenChanged(hidden);
    }

    /**
     * Sends the current source, token, user id, city code and versions to the loaded page without
     * reloading it.
     */
    private void freshHomeData() {
        // Hashtable refuses null values, so put throws when a value is null. getUserId() and the
        // city code must therefore be non-null here. The token is first replaced by an empty
        // string when it is null.
        Hashtable<String, Object> mData = new Hashtable<>();
        mData.put("source", "android_health_102");
        String token = "";
        if (CaiboApp.getInstance().getAccesstoken() != null) {
            token = CaiboApp.getInstance().getAccesstoken();
        }
        mData.put("token", token);
        mData.put("userId", getUserId());
        mData.put("cityCode", CaiboApp.getInstance().getCityCode());
        mData.put("version", "2.180");
        mData.put("newversion",NetContract.NEW_VERSION);

        // JSONObject turns the map into an object literal.
        JSONObject data = new JSONObject(mData);
        // The object is placed inline as the argument of the page's reloadEvent function, for
        // example javascript:reloadEvent({"source":"android_health_102","token":"",...}). Key
        // order follows the map's iteration.
        homeWeb.loadUrl("javascript:reloadEvent("+data +")");
        String logData = TextUtils.isEmpty(token) ? data.toString() : data.toString().replace(token, "***");
        LogUtils.LOGD("weburl","javascript:reloadEvent("+logData +")");
        LogUtils.LOGD("weburl","javascript:reloadEvent("+logData +")");
    }

    /**
     * Every resume pushes fresh parameters into the page, so a login or city change made on
     * another screen reaches it without a reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        freshHomeData();
        needRefreshData = false;
    }

    /**
     * Called from page script for a first-level service tile. Script calls arrive off the UI
     * thread, so doJump is posted to it because it shows dialogs and starts activities. An empty
     * json string is ignored.
     */
    @JavascriptInterface
    public void firstServiceClick(final String json) {

        if (!TextUtils.isEmpty(json)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doJump(json);
                }
            });

        }
    }


    /**
     * Dialog shown for a tile whose service is not open. It is reused by doJump and by banner type
     * 11.
     */
    HomeNoBusinessDialog homeNoBusinessDialog;

    /**
     * Picks a screen for a service tile from its fields in a fixed order. A closed service stops
     * first, then a login check, then the special codes, and finally the general factory. For
     * example, code "023" with isNeedLogin "1" and no login opens the login screen and returns
     * before any request is made.
     */
    private void doJump(String json) {
        Gson gson = new Gson();
        HomePageListData.PageItem item = gson.fromJson(json, HomePageListData.PageItem.class);
        String SERVICE_CODE = item.getCode();
        Map<String, String> map = new HashMap<>();
        map.put("page_name", item.getPage_name());
        map.put("btn_name", item.getName());
        // An openStatus of "0" shows the no-business dialog and returns early, so nothing else
        // runs for that tile.
        if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
            homeNoBusinessDialog = new HomeNoBusinessDialog(getActivity(), item.getName());
            homeNoBusinessDialog.show();
            return;
        }

        // Code "011" or isNeedLogin "1" requires login, checked through the host cast to
        // MainActivity.
        if ("011".equals(SERVICE_CODE) || (!TextUtils.isEmpty(item.getIsNeedLogin()) && item.getIsNeedLogin().equals("1"))) {
            MainActivity mianActivity = (MainActivity) getActivity();
            boolean isLogin = mianActivity.isLogin();
            if (!isLogin) {
                Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                getActivity().startActivity(intent);
                return;
            }
        }

        // Code "023" first fetches the user's devices. Which screen opens depends on the reply.
        if ("023".equals(SERVICE_CODE)) {
            bindObservable(mAppClient.getUserDeviceData("1", "50", getUserId()), new Action1<BlueToothOmrData>() {
                        @Override
                        public void call(BlueToothOmrData blueToothOmrData) {
                            // Only a reply code of "0000" opens a screen; any other reply does
                            // nothing here. The screen opens after the request returns, not at the
                            // time of the tap.
                            if (blueToothOmrData.getCode().equals("0000")) {

                                Intent intent;
                                // BlueToothDeviceActivity opens when xdt is "0" and xyj is null or
                                // empty. Any other combination opens
                                // BlueToothDeviceBindedActivity.
                                if (blueToothOmrData.getData().getXdt().equals("0") && (blueToothOmrData.getData().getXyj() == null || blueToothOmrData.getData().getXyj().size() == 0)) {
                                    intent = new Intent(getActivity(), BlueToothDeviceActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), BlueToothDeviceBindedActivity.class);
                                }
                                startActivity(intent);
                                StatisticsUtils.buriedPointForNurseServices(getActivity(), SERVICE_CODE, "");
                            }
                        }
                    },
                    new ErrorAction(getActivity()));
        } else if (TextUtils.equals("002", item.getRole_code()) && TextUtils.equals("079", item.getService_code())) {

            MainActivity mianActivity = (MainActivity) getActivity();
            boolean isLogin = mianActivity.isLogin();
            if (!isLogin) {
                Intent intent_ = new Intent(getActivity(), MGNewLoginActivity.class);
                getActivity().startActivity(intent_);
            } else {
                ZaoshaiActivity.startAction(getActivity(), item.getJumpUrl());
            }
        } else if (TextUtils.equals(item.getRole_code(), "097")) {
            if (isLogin()) {
                startActivity(new Intent(getActivity(), NurseHelpMainActivity.class));
            } else {
                startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
            }
        } else {
            // Every other tile is routed by MGServiceListActivityFactory from the parsed item.
            // That route requires the host to be a BaseActivity.
            MGServiceListActivityFactory.startActivity((BaseActivity) getActivity(), item);
            StatisticsUtils.buriedPointForNurseServices(getActivity(), SERVICE_CODE, "");
        }

    }


    /**
     * Called from page script for a hot-service entry. The JSON is parsed as
     * HotServiceData.DataEntity on the UI thread and passed to the appointment factory. An empty
     * string is ignored.
     */
    @JavascriptInterface
    public void hotServiceClick(final String json) {
        if (!TextUtils.isEmpty(json)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    HotServiceData.DataEntity item = gson.fromJson(json, HotServiceData.DataEntity.class);
                    Map<String, String> map = new HashMap<>();
                    map.put("page_name", item.getPage_name());
                    map.put("btn_name", item.getServiceName());
                    MGMakeAppoimentActivityFactory.startActivity((BaseActivity) getActivity(), item);

                }
            });

        }
    }

    /**
     * Called from page script for a banner tap. The parsing and routing run on the UI thread in
     * doJumpBanner.
     */
    @JavascriptInterface
    public void bannerClick(final String json) {
        if (!TextUtils.isEmpty(json)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doJumpBanner(json);
                }
            });

        }
    }

    /**
     * Called from page script for an insurance entry; an empty string is ignored.
     */
    @JavascriptInterface
    public void pacificInsuranceClick(final String json) {
        if (!TextUtils.isEmpty(json)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doJumpInsurance(json);
                }
            });

        }
    }

    /**
     * Opens ServiceProductionActivity on the product's introduction page with the title bar shown.
     * The parsed bean itself goes along as "insuranceData".
     */
    private void doJumpInsurance(String json) {
        Gson gson = new Gson();
        TzInsuranceData.DataBean dataBean = gson.fromJson(json, TzInsuranceData.DataBean.class);
        Intent intent = new Intent(getActivity(), ServiceProductionActivity.class);

        intent.putExtra("h5_url", dataBean.getIntroduction_page());
        intent.putExtra("isnnedShowTitle", true);
        intent.putExtra("insuranceData", dataBean);
        startActivity(intent);
    }


    /**
     * banner点击后按跳转类型跳转
     */
    private void doJumpBanner(String json) {

        // Counts the banner tap, copies its optional fields with empty strings in place of nulls,
        // and chooses a screen from JUMP_TYPE. Branches that show a dialog, call the listener or
        // go to login leave intent null, and only a non-null intent is started at the end.
        Gson gson = new Gson();
        BannarData.BannarContent item = gson.fromJson(json, BannarData.BannarContent.class);
        String categoryName = item.getJUMP_TYPE();

        // The tap is reported for the banner id. The reply is not used, and failures go to
        // ErrorAction.
        bindObservable(mAppClient.countStartADPic(item.getBANNER_ID(), "1"),
                new Action1<CountADPicData>() {
                    @Override
                    public void call(CountADPicData countADPicData) {

                    }
                },
                new ErrorAction(getActivity()));

        // Null or empty banner fields become empty strings before they are passed to
        // BaseHomePageNewActivity.getIntent.
        String shopid;
        Intent intent = null;
        if (!TextUtils.isEmpty(item.getUSER_ID())) {
            shopid = item.getUSER_ID();
        } else {
            shopid = "";
        }

        String serviceCode;
        if (!TextUtils.isEmpty(item.getROLECODE())) {
            serviceCode = item.getROLECODE();
        } else {
            serviceCode = "";
        }

        String distance;
        if (!TextUtils.isEmpty(item.getDISTANCE())) {
            distance = item.getDISTANCE();
        } else {
            distance = "";
        }


        String mainServiceCode;
        if (!TextUtils.isEmpty(item.getSERVICE_CODE())) {
            mainServiceCode = item.getSERVICE_CODE();
        } else {
            mainServiceCode = "";
        }
        String rolename;
        if (!TextUtils.isEmpty(item.getROLENAME())) {
            rolename = item.getROLENAME();
        } else {
            rolename = "";
        }

        String btn_name;
        if (!TextUtils.isEmpty(item.getACTIVITY_TITLE())) {
            btn_name = item.getACTIVITY_TITLE();
        } else {
            btn_name = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("page_name", "首页-banner");
        map.put("btn_name", item.getACTIVITY_TITLE());

        // Type "1" opens the shop home page and needs a non-empty ROLECODE. With an empty one, no
        // branch matches and nothing opens.
        if ("1".equals(categoryName) && !TextUtils.isEmpty(serviceCode)) {
            intent = BaseHomePageNewActivity.getIntent(getActivity(), shopid, serviceCode, 1, distance, mainServiceCode);

        } else if ("2".equals(categoryName)) {
            if (mOnBannarListener != null) {
                mOnBannarListener.onBannarSelect();
            }
        } else if ("3".equals(categoryName) && !TextUtils.isEmpty(item.getANDROID_URL())) {//跳转url
            intent = new Intent(getActivity(), ServiceProductionActivity.class);
            // The first match wins. For a logged-in user, a URL containing "mobile" gets
            // "&userPhone=" plus the account phone, which is empty when unknown. A URL containing
            // "nurseTest/videoShow" gets "?userId=" plus the account user id. Any other URL is
            // used as is.
            if (item.getANDROID_URL().contains("mobile") && isLogin()) {
                String phone = "";
                if (CaiboApp.getInstance().getCurrentAccount() != null && CaiboApp.getInstance().getCurrentAccount().userMobile != null) {
                    phone = CaiboApp.getInstance().getCurrentAccount().userMobile;
                }
                intent.putExtra("h5_url", item.getANDROID_URL() + "&userPhone=" + phone);
            } else if (item.getANDROID_URL().contains("nurseTest/videoShow")) {
                String userIdText = "";
                if (CaiboApp.getInstance().getCurrentAccount() != null && CaiboApp.getInstance().getCurrentAccount().userId != null) {
                    userIdText = CaiboApp.getInstance().getCurrentAccount().userId;
                }
                intent.putExtra("h5_url", item.getANDROID_URL() + "?userId=" + userIdText);
            } else {
                intent.putExtra("h5_url", item.getANDROID_URL());
            }

            intent.putExtra("homesharevoucher", true);
            intent.putExtra("isnnedShowTitle", true);
            intent.putExtra("bannerData", item);
        } else if ("13".equals(categoryName) && !TextUtils.isEmpty(item.getSHARE_URL())) {//banner分享
            intent = new Intent(getActivity(), ServiceProductionActivity.class);
            intent.putExtra("h5_url", item.getANDROID_URL());
            intent.putExtra("homesharevoucher", true);
            intent.putExtra("sharepic", true);
            intent.putExtra("bannerData", item);
            intent.putExtra("isnnedShowTitle", true);
        } else if ("4".equals(categoryName)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(item.getANDROID_URL()));//url为你要链接的地址
        } else if ("5".equals(categoryName)) {//语音录入主页
            intent = new Intent(getActivity(), VoiceTextViewActivity.class);
        } else if ("7".equals(categoryName)) {//跳转新手流量领取页面
            if (isLogin()) {//已登录
                // A userStatus of "2" together with a non-empty URL opens the URL with the user id
                // appended directly, with no separator added. In any other case the info dialog is
                // shown instead.
                if (CaiboApp.getInstance().getCurrentAccount().userStatus.equals("2")
                        && !TextUtils.isEmpty(item.getANDROID_URL())) {//完善个人信息
                    intent = new Intent(getActivity(), ServiceProductionActivity.class);
                    intent.putExtra("h5_url", item.getANDROID_URL() + CaiboApp.getInstance().getCurrentAccount().userId);
                } else {//未完善个人信息
                    AlarmDialog dialog = new AlarmDialog(getActivity(), 1, new IRespCallBack() {
                        @Override
                        public boolean callback(int btnidx, Object... args) {
                            // Only callback index -1 opens PersonalInfoActivity; other indexes
                            // just close the dialog.
                            if (btnidx == -1) {
                                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                                startActivity(intent);
                            }

                            return true;
                        }
                    }, "", "请先完善信息");
                    dialog.setSmallmessage("再返回首页领取流量");
                    dialog.setStr_okbtn("我就不领");
                    dialog.setStr_cancelbtn("完善信息");

                    dialog.show();
                }
            } else {//未登录
                intent = new Intent(getActivity(), MGNewLoginActivity.class);
            }
        } else if ("11".equals(categoryName)) {//活动传参
            if (item.getHomeSerList().size() > 0) {
                HomePageListData.PageItem homepageitem = item.getHomeSerList().get(0);
                String serviceCode1 = homepageitem.getCode();
                // A closed service shows the no-business dialog and returns before the final
                // startActivity.
                if (!TextUtils.isEmpty(homepageitem.getOpenStatus()) && homepageitem.getOpenStatus().equals("0")) {
                    homeNoBusinessDialog = new HomeNoBusinessDialog(getActivity(), homepageitem.getName());
                    homeNoBusinessDialog.show();
                    return;
                }
                // Maps the service code to its screen. "001" and "014" both open
                // HealthCheckUpListActivity. A code not listed leaves intent null, so nothing
                // opens.
                if ("000".equals(serviceCode1)) {//预约挂号
                    intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                } else if ("001".equals(serviceCode1)) {//体检预约
                    intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                } else if ("002".equals(serviceCode1)) {//注射输液
                    intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                } else if ("003".equals(serviceCode1)) {//慢性病居家随访
                    intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                } else if ("007".equals(serviceCode1)) {
                    intent = new Intent(getActivity(), NurseWorkerActivity.class);
                } else if ("008".equals(serviceCode1)) {//孕产期护理
                    intent = new Intent(getActivity(), MaternalServiceActivity.class);
                } else if ("009".equals(serviceCode1)) {
                    intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                } else if ("010".equals(serviceCode1)) {//国际医疗
                    intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                } else if ("011".equals(serviceCode1)) {//慢病管理
                    intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                } else if ("012".equals(serviceCode1)) {
                    intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                } else if ("013".equals(serviceCode1)) {//自助检测
                    intent = new Intent(getActivity(), Medical_InstrumentsActivity.class);
                } else if ("014".equals(serviceCode1)) {
                    intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                } else if ("015".equals(serviceCode1)) {//老年护理
                    intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                } else if ("016".equals(serviceCode1)) {
                    intent = new Intent(getActivity(), TzMedicallyExaminedListActivity.class);
                } else if ("017".equals(serviceCode1)) {//智能导诊搜索
                    intent = new Intent(getActivity(), IntelligentGuideSearchActivity.class);
                } else if ("020".equals(serviceCode1)) {
                    intent = new Intent(getActivity(), TzPzHomeActivity.class);
                } else if ("021".equals(serviceCode1)) {//会员集
                    intent = new Intent(getActivity(), MyVipCenterListActivity.class);
                } else if ("031".equals(serviceCode1)) {//保险
                    intent = new Intent(getActivity(), TzInsuranceActivity.class);
                }
                // The matched screen receives the service item as "item".
                if (intent != null) {
                    intent.putExtra("item", homepageitem);
                }
            }
        } else if ("14".equals(categoryName)) {
            intent = new Intent(getActivity(), AdWebViewActivity.class);
            intent.putExtra("h5_url", item.getANDROID_URL());
        } else if ("12".equals(categoryName)) {//链接最后拼上token
            if (isLogin()) {//已登录
                intent = new Intent(getActivity(), ServiceProductionActivity.class);
                intent.putExtra("h5_url", item.getH5_URL() + "&token=" + CaiboApp.getInstance().getAccesstoken());
            } else {//未登录
                MainActivity mianActivity = (MainActivity) getActivity();
                mianActivity.JumpToLogin();
            }
        } else if ("15".equals(categoryName)) {
            if (isLogin()) {//已登录
                intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("h5_url", "http://asking.carehome.example/static/h5/asking/patient/patient.html?from=android&screenheight=" + CaiboApp.getInstance().getScreenHeight());
            } else {//未登录
                MainActivity mianActivity = (MainActivity) getActivity();
                mianActivity.JumpToLogin();
            }
        }


        // The single launch point for all the branches above; a null intent means the branch
        // handled the tap itself or had nothing to open.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Implemented by the host activity and called for banner type "2".
     */
    public interface OnBannarSelectListener {
        void onBannarSelect();
    }


    /**
     * Called from page script with no argument. It opens the order list for a logged-in user and
     * the login screen otherwise.
     */
    @JavascriptInterface
    public void orderBottomClick() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLogin()) {
                    // Index 1 is given to the intent factory and again as the "nowIndex" extra.
                    Intent intent3 = MyOrderListActivity.getOrderListIntent(getActivity(), 1);
                    intent3.putExtra("nowIndex", 1);
                    startActivity(intent3);
                } else {
                    Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Called from page script with a mall page address. It opens that address in MallWebActivity,
     * and an empty address is ignored.
     */
    @JavascriptInterface
    public void mallClick(String h5_url) {
        if (!TextUtils.isEmpty(h5_url)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MallWebActivity.class);
                    intent.putExtra("h5_url", h5_url);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Shortens a city name for the title label; city must be non-null because its length is read
     * first.
     */
    public static String showFiveCityText(String city) {

        String content = city;
        // Only names longer than five characters are cut, to their first four plus "...". A
        // six-character name becomes seven characters, four plus the dots, while a five-character
        // name is kept whole.
        if (content.length() > 5) {
            content = content.substring(0, 4) + "...";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        return content;

    }


    /**
     * Handles the result of the city picker started from onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so backing out of the picker changes
        // nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CHANGE_CITY_CODE) {//修改城市后返回
            // Both the city name and the city code must be non-empty to apply the change. Only
            // then are app state and the label updated.
            if (!TextUtils.isEmpty(data.getStringExtra("cityName")) && !TextUtils.isEmpty(data.getStringExtra("cityCode"))) {
                CaiboApp.getInstance().setCityCode(data.getStringExtra("cityCode"));
                CaiboApp.getInstance().city = data.getStringExtra("cityName");
                cityTv.setText(showFiveCityText(CaiboApp.getInstance().city));
                // A city change reloads the whole start URL, so loadSrc also refreshes homeHost.
                loadSrc();
            }
        }


    }


    /**
     * Absolute path of the last file made by createImageFile; empty until then.
     */
    private String mCurrentPhotoPath = "";


    /**
     * Holds the older single-Uri callback and asks whether to upload from the album or the camera.
     */
    private void openFileChooserImpl(ValueCallback<Uri> valueCallback) {
        // A still-pending earlier request is answered with null first, so it does not stay open
        // once the new callback replaces it.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;

        }
        // The album and camera choices leave this callback pending until the picker result or
        // cancel answers it.
        mUploadMessage = valueCallback;
        final String[] items = {"相册", "拍照",
                "取消"};
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setItems(items,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Choices are matched by their label text. The album label opens
                                // the gallery, the camera label goes through the permission check,
                                // and the cancel label answers null.
                                if (items[which].equals("相册")) {
                                    selectGalleryImage();
                                } else if (items[which].equals("拍照")) {
                                    dispatchTakePictureIntent();
                                } else if (items[which].equals("取消")) {
                                    mUploadMessage.onReceiveValue(null);
                                    mUploadMessage = null;
                                }
                                dialog.dismiss();
                            }
                        }
                )
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                        arg0.dismiss();
                    }

                }).create();
        // Back presses and outside taps do not cancel the dialog, so an item must be chosen to
        // close it.
        dialog.setCancelable(false);
        dialog.show();

    }



    /**
     * Same flow as openFileChooserImpl for the Android 5 callback. A cancel answers with an empty
     * array instead of null.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {

        // A still-pending earlier request is answered with an empty array before the new callback
        // is stored.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
            mUploadMessageForAndroid5 = null;

        }
        mUploadMessageForAndroid5 = uploadMsg;
        final String[] items = {"相册", "拍照",
                "取消"};
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setItems(items,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (items[which].equals("相册")) {
                                    selectGalleryImage();
                                } else if (items[which].equals("拍照")) {
                                    dispatchTakePictureIntent();
                                } else if (items[which].equals("取消")) {
                                    // An empty array tells the page that no file was chosen.
                                    mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                                    mUploadMessageForAndroid5 = null;
                                }
                                dialog.dismiss();
                            }
                        }
                )
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                        mUploadMessageForAndroid5 = null;
                        arg0.dismiss();
                    }

                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Takes a photo once camera and both storage permissions are held; otherwise it explains and
     * asks first.
     */
    private void dispatchTakePictureIntent() {//使用camera拍照
        if ((PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA) && PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionsUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))) {
            takePhoto();
        } else {
            // Button index 0 requests the permissions, and a grant continues to takePhoto. On a
            // denial or any other button, no upload callback is answered here. It stays pending
            // until the next chooser call answers it.
            AlarmDialog dialog = new AlarmDialog(getActivity(), 0, (btnIdx, bundle) -> {
                if (btnIdx == 0) {
                    com.github.dfqin.grantor.PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {//动态申请相机权限
                            takePhoto();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Toast.makeText(getActivity(), "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                return true;
            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
            dialog.setStr_cancelbtn("再想想");
            dialog.setStr_okbtn("确定");
            dialog.show();
        }
    }

    /**
     * Opens the camera through PictureSelector for an image and answers the pending upload
     * callback with the photo.
     */
    private void takePhoto() {//拍照
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        // The selector is created on this fragment, and its result comes back through the listener
        // below rather than through onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)// 是否裁剪
                .circleDimmedLayer(true)// 是否开启圆形裁剪
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)// 圆形头像边框宽度
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)// 缩放
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        // Only the first result is used. A compressed photo is turned into a file
                        // URI, and otherwise the path returned by the selector is used.
                        if (result.get(0).isCompressed()) {
                            path = Uri.fromFile(new File(result.get(0).getCompressPath())).toString();
                        } else {
                            path = result.get(0).getPath();
                        }
                        // The Android 5 callback is answered first. The older callback is used
                        // only when no Android 5 request is waiting, and each is cleared after
                        // use.
                        if (mUploadMessageForAndroid5 != null) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{Uri.parse(path)});
                            mUploadMessageForAndroid5 = null;
                        } else if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(Uri.parse(path));
                            mUploadMessage = null;
                        }
                    }

                    // Closing the camera without a photo answers the pending upload as a cancel.
                    @Override
                    public void onCancel() {
                        cancelFileChooser();
                    }
                });
    }

    /**
     * Opens the gallery in single-select mode with no camera tile. A pick or a cancel is answered
     * in the same way as in takePhoto.
     */
    private void selectGalleryImage() {//从相册/文件获取图片
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)// 是否裁剪
                .isCamera(false)// 是否显示拍照按钮
                .circleDimmedLayer(true)// 是否开启圆形裁剪
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)// 圆形头像边框宽度
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .selectionMode(PictureConfig.SINGLE)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)// 缩放
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        if (result.get(0).isCompressed()) {
                            path = Uri.fromFile(new File(result.get(0).getCompressPath())).toString();
                        } else {
                            path = result.get(0).getPath();
                        }
                        if (mUploadMessageForAndroid5 != null) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{Uri.parse(path)});
                            mUploadMessageForAndroid5 = null;
                        } else if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(Uri.parse(path));
                            mUploadMessage = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        cancelFileChooser();
                    }
                });
    }


    /**
     * Answers whichever upload request is pending with "no file", checking the Android 5 callback
     * first: an empty array for that one and null for the older one.
     */
    private void cancelFileChooser() {
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
            mUploadMessageForAndroid5 = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * Creates an empty .jpg file for a photo and records its path in mCurrentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The folder "don_test" under external storage is created, including its parents, when it
        // is missing.
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/don_test/");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // createTempFile adds a unique number between the prefix "JPEG_yyyyMMdd_HHmmss_" and
        // ".jpg", so two files made in the same second get different names.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


}
