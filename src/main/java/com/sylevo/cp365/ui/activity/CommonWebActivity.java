/*
 * Shows a web page in a WebView built at runtime and lets that page call native code. JavaScript
 * calls come in through the bridge registered as "android", and native code answers by loading
 * "javascript:" URLs. File inputs and the bridge's camera and album calls both use one image
 * picker. The isUpload flag decides where a picked image goes: either to the WebView's pending
 * file-chooser callback, or to a server upload whose URL is handed back to the page. Only one
 * chooser callback of each kind is pending at a time, and every path answers it and then clears
 * it.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ActivityInfoData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.picSelector.GlideEngine;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommonWebActivity extends BaseActivity {
    private static final long ANIMATION_DURATION = 200;
    private static final int REQUEST_GET_THE_THUMBNAIL = 4000;

    /**
     * These four fields are set by the generated view binder, so they are not private and must
     * keep these names.
     */
    LinearLayout commonWebviewLl;
    ImageView titleLeftImg;
    TextView titleMiddleTv;
    TextView titleRightTv;

    /**
     * Built in initView with the application context and torn down in onDestroy, after which it is
     * null.
     */
    WebView commomWebView;
    ActivityInfoData mActivityInfo = new ActivityInfoData();

    /**
     * Starts as the "h5_url" intent extra. It is replaced when a payment redirect with
     * wxH5Pay=true is loaded.
     */
    private String h5_url = "";
    String fileName1;


    boolean closeSelf = true;

    boolean firstOpenThis = true;

    private ProgressBar progressbar;
    /**
     * Request codes for the activity-result path of the WebView file chooser, matched in
     * onActivityResult; the picker library delivers its results through callbacks instead.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Pending callback for the one-Uri openFileChooser variants. It is answered with null on
     * cancel or failure.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for onShowFileChooser. It is answered with an empty array rather than null
     * on cancel, and takes priority over mUploadMessage wherever both are checked.
     */
    ValueCallback<Uri[]> mUploadMessageForAndroid5;

    void jumpToBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Asks the page to handle the right title button, which becomes visible only after the page
     * calls rightBarButtonItemWithTitle.
     */
    void rightClick() {
        commomWebView.loadUrl("javascript:pressRightButton()");
        LogUtils.LOGD("weburl", "javascript:pressRightButton()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_layout);

        // The extras must be read before initView, because initView loads the URL through
        // initDatas. initProgressBar must follow initView because it attaches the bar to the
        // WebView that initView creates.
        h5_url = getIntent().getStringExtra("h5_url");
        if (getIntent().hasExtra("closeSelf")) {
            closeSelf = getIntent().getBooleanExtra("closeSelf", false);
        }
        addActivitys();
        initView();
        initProgressBar();
        firstOpenThis = false;

    }

    private void addActivitys() {
        CaiboApp.getInstance().addActivity(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Returns the start URL only for a logged-in user. Otherwise it opens the login screen,
     * finishes this activity and returns an empty string, which initView still passes to loadUrl.
     */
    private String initDatas() {
        if (isLogin()) {
            return h5_url;
        } else {
            readyGo(MGNewLoginActivity.class);
            finish();
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "DefaultLocale", "CutPasteId"})
    private void initView() {
        // The WebView is made here with the application context and added to the container, not
        // inflated from the layout. Clearing the container first makes sure it holds only this one
        // WebView.
        commonWebviewLl.removeAllViews();

        commomWebView = new WebView(getApplicationContext());
        commomWebView.removeAllViews();

        commonWebviewLl.addView(commomWebView);

        WebSettings webSettings = commomWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许WebView使用JavaScript
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // 设置可以访问文件

        webSettings.setSupportZoom(true);
        // 支持缩放
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);

        String databasePath = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        /*设置网页自适应屏幕大小*/
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不使用缓存
        commomWebView.addJavascriptInterface(this, "android");

        commomWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        commomWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title is ignored if it contains "404" or the not-found text. Otherwise it
                // replaces the header when the header is empty, or when it differs and does not
                // contain "http". Example: header empty with title "Home" sets "Home"; header
                // "Home" with a URL-like title is kept.
                if (!title.contains("404") && !title.contains("找不到")) {

                    if (TextUtils.isEmpty(titleMiddleTv.getText().toString().trim())
                            || (!titleMiddleTv.getText().toString().trim().equals(title)
                            && !title.contains("http"))) {

                        titleMiddleTv.setText(title);
                    }
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // The runtime location request only runs when coarse location is missing. The
                // origin is granted at once either way, and retain=false means the grant is not
                // remembered.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(CommonWebActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CommonWebActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                }
                callback.invoke(origin, true, false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 shows the bar if hidden and sets 40. Progress 100 hides the
                // bar 300 ms later, so the full bar is briefly visible.
                if (newProgress == 100) {
                    new Handler().postDelayed(new Runnable() {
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


            // These overloads are not framework overrides and are found by signature name. All of
            // them route to the single-Uri chooser.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooserImpl(valueCallback);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType) {
                openFileChooserImpl(valueCallback);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                openFileChooserImpl(valueCallback);
            }

            @SuppressWarnings("unused")
            public void showFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                openFileChooserImpl(valueCallback);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView,
                                             final ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the callback will be answered;
                // openFileChooserImplForAndroid5 and the picker paths must then call it.
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }
        });

        commomWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from loading the URL itself. Payment-app
                // schemes are handed to an external app, and the payment-host page is reloaded
                // with an added Referer header.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                }
                else if (url.startsWith("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://h5.example");
                    view.loadUrl(url, extraHeaders);
                    LogUtils.LOGD("weburl", url);
                    return true;
                } else if (url.contains("wxH5Pay=true")) {
                    h5_url = url;
                    commomWebView.loadUrl(url);
                    LogUtils.LOGD("weburl", url);
                    return true;
                }
                else if (url.startsWith("alipays:")|| url.startsWith("alipay")) {

                    // If no app handles the payment scheme, startActivity throws and a dialog
                    // offers to open a download page instead; the URL counts as handled either
                    // way.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(CommonWebActivity.this)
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
                }else if (url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // This legacy error callback is empty and does not call super, so old-style load
            // errors have no effect here.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        String startUrl = initDatas();
        commomWebView.loadUrl(startUrl);
        LogUtils.LOGD("weburl", startUrl);
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        // A horizontal bar 10 px high is laid out at the WebView's top-left with AbsoluteLayout
        // parameters, so it overlays the page instead of pushing it down.
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);

        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(
                R.drawable.progress_bar_states);

        progressbar.setProgressDrawable(drawable);
        commomWebView.addView(progressbar);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both chooser branches answer null when the intent is missing or the result is not OK.
        // The array variant sends an empty array instead, and each branch clears its callback so
        // it is answered only once.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (REQUEST_GET_THE_THUMBNAIL == requestCode) {
            if (resultCode == RESULT_OK) {
                File mContentFile = null;
                mContentFile = new File(mCurrentPhotoPath);
                Uri contentUri = Uri.fromFile(mContentFile);
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
                Uri callbackUri = Uri.fromFile(mContentFile);
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{callbackUri});
                    mUploadMessageForAndroid5 = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(callbackUri);
                    mUploadMessage = null;
                }
            } else {

                File mContentFile = null;
                mContentFile = new File(mCurrentPhotoPath);
                if (mContentFile.exists()) {
                    mContentFile.delete();
                }
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    mUploadMessageForAndroid5 = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == REQEST_CODE_CAMERA) {//拍照
            if (resultCode == RESULT_OK) {

                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    return;

                String fileStamp = DateFormat.format("yyyyMMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // camera
                Bitmap bmp = (Bitmap) intent.getExtras().get("data");
                File dir1 = new File("/sdcard/pics/");
                dir1.mkdirs();
                fileName1 = dir1.getPath() + fileStamp;
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileName1);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                upLoadPics(fileName1);
            } else if (resultCode == RESULT_CANCELED) {
                imageDidCancel();
            } else {
                uploadingImageFailed();
            }

        } else if (requestCode == REQEST_CODE_ALBUM) {
            if (resultCode == RESULT_OK) {

                // The picked content URI is turned into a file path through the MediaStore DATA
                // column. If the cursor has no row, the upload gets an empty path.
                Uri uri = intent.getData();
                Cursor cursor = getContentResolver().query(uri, null, null,
                        null, null);
                String fileName2 = "";
                if (cursor != null && cursor.moveToFirst()) {
                    fileName2 = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
                upLoadPics(fileName2);
            } else if (resultCode == RESULT_CANCELED) {
                imageDidCancel();
            } else {
                uploadingImageFailed();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before stopLoading and destroy, and both
        // fields are nulled, so no view code may touch them after this.
        commonWebviewLl.removeAllViews();
        commomWebView.stopLoading();
        commomWebView.removeAllViews();
        commomWebView.destroy();
        commomWebView = null;
        commonWebviewLl = null;
        super.onDestroy();
    }

    /**
     * A still-pending callback is answered with null before the new one replaces it, so the page
     * is never left waiting on an old request. The dialog cannot be dismissed by back or outside
     * touch; choosing an item either starts a picker or answers null.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        mUploadMessage = uploadMsg;
        final String items[] = {"相册", "拍照", "取消"};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (items[which].equals(items[0])) {
                            selectGalleryImage(false);
                        } else if (items[which].equals(items[1])) {
                            dispatchTakePictureIntent();
                        } else if (items[which].equals(items[2])) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                        dialog.dismiss();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * This is the same flow as openFileChooserImpl for the array callback, with an empty array
     * standing in for null.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            mUploadMessageForAndroid5 = null;
        }
        mUploadMessageForAndroid5 = uploadMsg;
        final String items[] = {"相册", "拍照", "取消"};
        AlertDialog dialog =
                new AlertDialog.Builder(this)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (items[which].equals(items[0])) {
                                    selectGalleryImage(false);
                                } else if (items[which].equals(items[1])) {
                                    dispatchTakePictureIntent();
                                } else if (items[which].equals(items[2])) {

                                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                                    mUploadMessageForAndroid5 = null;
                                }
                                dialog.dismiss();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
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

    /**
     * 启动系统相机
     */
    private void dispatchTakePictureIntent() {
        // Both pickers need camera and both storage permissions. When any is missing a rationale
        // dialog comes first, and only its confirm button (type 0) starts the system request. A
        // denial cancels the pending chooser callback through onPickerCancel(false).
        if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)
                && PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            takePhoto(false);
        } else {
            AlarmDialog mAlarmDialog = new AlarmDialog(this, 0, (type, isAlalog) -> {
                if (type == 0) {
                    PermissionsUtil.requestPermission(CommonWebActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            takePhoto(false);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Toast.makeText(CommonWebActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                            onPickerCancel(false);
                        }
                    }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                }
                return true;
            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
            mAlarmDialog.setStr_cancelbtn("再想想");
            mAlarmDialog.setStr_okbtn("确定");
            mAlarmDialog.show();
        }
    }

    /**
     * isUpload true sends the photo to upLoadPics, and false answers the pending chooser callback.
     * Only the first result is used, and the compressed path is preferred when the library made
     * one.
     */
    private void takePhoto(boolean isUpload) {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();

        PictureSelector.create(CommonWebActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .circleDimmedLayer(true)
                .setCropDimmedColor(0x33000000)

                .setCircleStrokeWidth(5)
                .rotateEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        if (result.get(0).isCompressed()) {
                            path = result.get(0).getCompressPath();
                        } else {
                            path = result.get(0).getPath();
                        }
                        if (isUpload) {
                            upLoadPics(path);
                        } else if (mUploadMessageForAndroid5 != null) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{toFileUri(path)});
                            mUploadMessageForAndroid5 = null;
                        } else if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(toFileUri(path));
                            mUploadMessage = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        onPickerCancel(isUpload);
                    }
                });
    }

    /**
     * 相册选择
     */
    private void selectGalleryImage(boolean isUpload) {
        // Gallery counterpart of takePhoto in single-selection mode with the in-gallery camera
        // off. It has the same result routing and the same first-item, compressed-path-first rule.
        GlideEngine glideEngine = GlideEngine.createGlideEngine();

        PictureSelector.create(CommonWebActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .isCamera(false)
                .circleDimmedLayer(true)
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)
                .rotateEnabled(false)
                .selectionMode(PictureConfig.SINGLE)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        if (result.get(0).isCompressed()) {
                            path = result.get(0).getCompressPath();
                        } else {
                            path = result.get(0).getPath();
                        }
                        if (isUpload) {
                            upLoadPics(path);
                        } else if (mUploadMessageForAndroid5 != null) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{toFileUri(path)});
                            mUploadMessageForAndroid5 = null;
                        } else if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(toFileUri(path));
                            mUploadMessage = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        onPickerCancel(isUpload);
                    }
                });
    }

    // A compressed picture comes as a plain file path, which the page reads only as a file URI.
    private static Uri toFileUri(String path) {
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    /**
     * On an upload flow, cancel notifies the page's imageDidCancel. Otherwise it answers whichever
     * chooser callback is pending, the array one first.
     */
    private void onPickerCancel(boolean isUpload) {
        if (isUpload) {
            imageDidCancel();
        } else if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            mUploadMessageForAndroid5 = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private String mCurrentPhotoPath = "";

    private File createImageFile() throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String dirPath = sdf.format(new Date());
        String imageFileName = "JPEG_" + dirPath + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/don_test/");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The absolute path is kept so the REQUEST_GET_THE_THUMBNAIL result branch can find, scan
        // or delete the file.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    int REQEST_CODE_CAMERA = 1001;
    int REQEST_CODE_ALBUM = 1002;

    private boolean isStartPageOrigin() {
        String start = getIntent().getStringExtra("h5_url");
        String current = commomWebView.getUrl();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(current)) {
            return false;
        }
        Uri startUri = Uri.parse(start);
        Uri currentUri = Uri.parse(current);
        return startUri.getHost() != null
                && startUri.getHost().equals(currentUri.getHost())
                && TextUtils.equals(startUri.getScheme(), currentUri.getScheme());
    }

    @JavascriptInterface
    public void loginViewControllerFunc(String jsonStr) {
        Log.i("JavascriptInterface: ", "loginViewControllerFunc");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isStartPageOrigin()) {
                    return;
                }
                Hashtable<String, Object> h = new Hashtable<>();
                h.put("from", "android");
                // Hashtable rejects null values, so a missing access token is sent as an empty
                // string.
                h.put("token", CaiboApp.getInstance().getAccesstoken()!=null?CaiboApp.getInstance().getAccesstoken():"");
                h.put("userId", getUserId_2());
                h.put("sid", CaiboApp.getInstance().getSid());
                JSONObject jsonObject = new JSONObject(h);
                commomWebView.loadUrl("javascript:getLoginModelFunc(" + jsonObject + ")");
                // the login model carries token and sid, so it is not logged
                LogUtils.LOGD("weburl", "javascript:getLoginModelFunc()");
                Log.i("javascript: ", "getLoginModelFunc");
            }
        });
    }

    @JavascriptInterface
    public void pushViewController(String jsonStr) {
        Log.i("JavascriptInterface: ", "pushViewController");
        if (!TextUtils.isEmpty(jsonStr)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isStartPageOrigin()) {
                        return;
                    }
                    Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                    intent.putExtra("h5_url", jsonStr);
                    startActivity(intent);
                }
            });
        }
    }

    @JavascriptInterface
    public void rightBarButtonItemWithTitle(String jsonStr) {
        Log.i("JavascriptInterface: ", "rightBarButtonItemWithTitle");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleRightTv.setText(jsonStr);
                titleRightTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void popViewControllerAnimatedFunc(String jsonStr) {
        Log.i("JavascriptInterface: ", "popViewControllerAnimatedFunc");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonWebActivity.this.finish();
            }
        });
    }

    @JavascriptInterface
    public void popToRootViewControllerAnimatedFunc(String jsonStr) {
        Log.i("JavascriptInterface: ", "popToRootViewControllerAnimatedFunc");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Navigation goes through the application object's activity list, to which
                // onCreate adds each instance.
                CaiboApp.getInstance().jumpToTopActivity();
            }
        });
    }

    @JavascriptInterface
    public void goBackFunc(String jsonStr) {
        Log.i("JavascriptInterface: ", "goBackFunc");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Goes back inside the WebView history only. With no history, nothing happens and
                // the activity stays open.
                if (commomWebView.canGoBack()) {
                    commomWebView.goBack();
                }
            }
        });
    }

    @JavascriptInterface
    public void openTheCameraFunc(String jsonStr) {
        Log.i("JavascriptInterface: ", "openTheCameraFunc");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PermissionUtil.hasPermission(CommonWebActivity.this, Manifest.permission.CAMERA)
                        && PermissionUtil.hasPermission(CommonWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && PermissionsUtil.hasPermission(CommonWebActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePhoto(true);
                } else {
                    AlarmDialog mAlarmDialog = new AlarmDialog(CommonWebActivity.this, 0, (type, isAlalog) -> {
                        if (type == 0) {
                            PermissionsUtil.requestPermission(CommonWebActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    takePhoto(true);
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    Toast.makeText(CommonWebActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    mAlarmDialog.setStr_cancelbtn("再想想");
                    mAlarmDialog.setStr_okbtn("确定");
                    mAlarmDialog.show();
                }

            }
        });
    }

    @JavascriptInterface
    public void openAlbumFunc(String jsonStr) {
        Log.i("JavascriptInterface: ", "openAlbumFunc");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PermissionUtil.hasPermission(CommonWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && PermissionsUtil.hasPermission(CommonWebActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    selectGalleryImage(true);
                } else {
                    AlarmDialog mAlarmDialog = new AlarmDialog(CommonWebActivity.this, 0, (type, isAlalog) -> {
                        if (type == 0) {
                            PermissionsUtil.requestPermission(CommonWebActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    selectGalleryImage(true);
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    Toast.makeText(CommonWebActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    mAlarmDialog.setStr_cancelbtn("再想想");
                    mAlarmDialog.setStr_okbtn("确定");
                    mAlarmDialog.show();
                }


            }
        });
    }

    @JavascriptInterface
    public void leftButtonHidden(String jsonStr) {
        Log.i("JavascriptInterface: ", "leftButtonHidden");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleLeftImg.setVisibility(View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void gotoMallWithUrl(String jsonStr) {
        Log.i("JavascriptInterface: ", "gotoMallWithUrl");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(CommonWebActivity.this, MallWebActivity.class);
                intent.putExtra("h5_url", jsonStr);
                startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void totalClassNumberFunc(String jsonStr) {
        Log.i("JavascriptInterface: ", "totalClassNumberFunc");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Expects "event#userId". Example: "open#42" reports event "open" with userId
                // "42", while input with no "#" is ignored.
                String[] key = jsonStr.split("#");
                if (key.length > 1) {
                    Map<String, String> extra = new HashMap<>();
                    extra.put("userId", key[1] + "");
                    doMobClicks(key[0], extra);
                }
            }
        });
    }

    /**
     * The upload runs on a new thread and the result is handled on the main thread. Code "0000"
     * passes the returned URL to the page through pushImgUrlToJs; any other code or an error calls
     * uploadingImageFailed.
     */
    private void upLoadPics(String path) {
        File todelete = new File(path);
        AppClient.getInstance()
                .uploadPicFile(todelete, UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getName(), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadPicData>() {
                               @Override
                               public void call(UploadPicData uploadPicData) {
                                   if (uploadPicData.getCode().equals("0000")) {
                                       pushImgUrlToJs(uploadPicData.getUrl());
                                   } else {
                                       uploadingImageFailed();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   uploadingImageFailed();
                               }
                           }
                );
    }


    /**
     * The URL goes into a JSON object, so the page receives a call like selectImage({"image":"u"})
     * with the value quoted and escaped by JSONObject.
     */
    public void pushImgUrlToJs(String imgUrl) {
        Hashtable<String, Object> h = new Hashtable<>();
        h.put("image", imgUrl);
        JSONObject jsonObject = new JSONObject(h);
        Log.i("javascript: ", "selectImage");
        commomWebView.loadUrl("javascript:selectImage(" + jsonObject + ")");
        LogUtils.LOGD("weburl", "javascript:selectImage(" + jsonObject + ")");
        Log.i("javascript: ", "selectImage" + jsonObject);
    }

    /**
     * This callback and uploadingImageFailed call page functions of the same names, so the page
     * must define both.
     */
    public void imageDidCancel() {
        Log.i("javascript: ", "imageDidCancel");
        commomWebView.loadUrl("javascript:imageDidCancel()");
        LogUtils.LOGD("weburl", "javascript:imageDidCancel()");
    }

    public void uploadingImageFailed() {
        Log.i("javascript: ", "uploadingImageFailed");

        commomWebView.loadUrl("javascript:uploadingImageFailed()");
        LogUtils.LOGD("weburl", "javascript:uploadingImageFailed()");
    }
}
