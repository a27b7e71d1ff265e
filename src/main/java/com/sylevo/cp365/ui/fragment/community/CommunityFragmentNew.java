/*
 * Hosts a WebView that shows a community page, with a progress bar, a loading image, a
 * network-error panel and a page title. onViewCreated configures the WebView and starts loading a
 * URL built from the app's access token and user id, then adds the progress bar and wires the
 * refresh button. The WebViewClient keeps http(s) navigation inside the view and hands other
 * schemes to the system. It uses the loadFailed flag, reset on each page start, to decide whether
 * the error panel stays visible. The chrome client routes a page's file-upload request into a
 * dialog offering gallery, camera or cancel. The chosen image, or an empty answer, goes back
 * through whichever of the two pending upload callbacks is set, and each callback is cleared once
 * answered.
 */
package com.sylevo.cp365.ui.fragment.community;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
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
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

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
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.util.picSelector.GlideEngine;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityFragmentNew extends BaseFragment {

    WebView mallWebview;
    ImageView backImg;
    TextView mallTitleTv;
    LinearLayout ll_network_error;
    TextView tvRefresh;
    ImageView imgLoading;
    private ProgressBar progressbar;
    private String mCurrentUrl;
    /**
     * Lets the loading image appear during progress updates only until the first page reaches 100
     * percent; after that, only the thin progress bar reappears on later loads.
     */
    private boolean isShowImagLoading = true;
    boolean firstOpenThis = true;
    /**
     * Referer header last seen by shouldInterceptRequest; when set, it is sent with each http(s)
     * navigation in shouldOverrideUrlLoading.
     */
    private String mReffer;
    /**
     * Set by onReceivedError and cleared by onPageStarted. While it is true, onPageFinished leaves
     * the error panel showing, because a page can still report finished after an error.
     */
    private boolean loadFailed;
    /**
     * Request codes handed to MGWebViewChromeClient: one for the single-Uri callback style and one
     * for the Uri-array style.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Pending answer for a page's file input in the single-Uri style. At most one is held, and it
     * is set to null as soon as it has been given a value.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Same role for the Uri-array style used by onShowFileChooser. takePhoto, selectGalleryImage
     * and cancelUpload answer this one in preference to mUploadMessage.
     */
    ValueCallback<Uri[]> mUploadMessageForAndroid5;

    private Map<String,String> titles=new HashMap<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, and the fields are bound right away so that onViewCreated can
        // use them.
        View vt = inflater.inflate(R.layout.fragment_mall_layout, null);
        ButterKnife.bind(this, vt);
        return vt;
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView starts loading before initProgressBar creates progressbar. The chrome client's
        // progress callbacks reach the main thread only after this method returns, and by then
        // progressbar exists.
        initView();

        initProgressBar();
        // Retry hides the error panel and reloads. onPageStarted then clears loadFailed, and a new
        // failure shows the panel again.
        tvRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_network_error.setVisibility(View.GONE);
                mallWebview.reload();
            }
        });
        firstOpenThis = false;
    }

    private String initDatas(){
        // A null access token is sent as an empty value, giving a query of the form
        // token=&userId=...; the token is URL-encoded, while the user id is appended as is.
        return "https://community.example/community/communityList?token=" + URLEncoder.encode(CaiboApp.getInstance().getAccesstoken()==null?"":CaiboApp.getInstance().getAccesstoken()) + "&userId=" +getUserId() + "&sourceMark=001&source=android_health_102";
    }



    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {

        WebSettings settings = mallWebview.getSettings();
        // JavaScript and DOM storage are enabled for the page's scripts, and geolocation requests
        // are passed to onGeolocationPermissionsShowPrompt below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); //DOM Storage
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, insecure subresources on secure pages follow the compatibility
            // mode instead of the default, which blocks them all.
            mallWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        }

        mallWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded in this same view, and true is returned so the
                // WebView does not also load them itself. A referer header is added only once one
                // has been captured. Load exceptions are ignored.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    try {
                        HashMap<String, String> header = new HashMap<String, String>();
                        if (!TextUtils.isEmpty(mReffer)){
                            header.put("referer",mReffer);
                            view.loadUrl(url,header);
                        }else {
                            view.loadUrl(url,header);

                        }
                    } catch (Exception e) {

                    }
                    return true;
                }
                // Any other scheme, for example a tel: link, is offered to the system as a
                // browsable VIEW intent. Clearing component and selector leaves the choice of
                // handler to the system, and a missing handler is ignored.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setComponent(null);
                i.setSelector(null);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {

                }
                return true;

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Legacy error callback: marks the load as failed, stops it and shows the error
                // panel.
                loadFailed = true;
                view.stopLoading();
                ll_network_error.setVisibility(View.VISIBLE);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures are forwarded, so a broken image or script does not
                // replace the page with the error panel. The error code and description are passed
                // to the legacy overload above.
                if (request.isForMainFrame()) {
                    onReceivedError(view,error.getErrorCode(),error.getDescription().toString(),request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError sslerror) {
                // Any certificate error cancels the load instead of proceeding.
                sslHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadFailed) {
                    ll_network_error.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    request.getUrl().toString();
                }
                // Headers of every intercepted request are checked, so the last request that
                // carried a Referer header sets mReffer.
                Map header = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    header = request.getRequestHeaders();
                }
                // remember the referer so later navigations can send it along
                if (header.containsKey("Referer")) {
                    mReffer = (String) header.get("Referer");

                }

                // Returning the default response lets the WebView fetch the resource normally.
                return super.shouldInterceptRequest(view, request);
            }
        });
        mallWebview.setWebChromeClient(new MGWebViewChromeClient(getActivity(), FILECHOOSER_RESULTCODE, FILECHOOSER_RESULTCODE_FOR_ANDROID_5));

        Map<String, String> map = new HashMap<String, String>();
        // The first load sends a fixed Referer; later navigations use whatever mReffer has
        // captured.
        map.put("Referer", "http://site.example");
        mallWebview.loadUrl(initDatas(),map);


    }

    /**
     * Chrome client that drives the progress bar and loading image, fills in the page title,
     * answers geolocation prompts and forwards file-input requests to the fragment's chooser
     * dialogs.
     */
    public class MGWebViewChromeClient extends WebChromeClient {
        private ValueCallback<Uri> mUploadMessage;
        private Activity activity;
        private int FILECHOOSER_RESULTCODE;
        private int REQUEST_SELECT_FILE;

        /**
         * The two request codes are only stored here.
         */
        public MGWebViewChromeClient(Activity activity, int fILECHOOSER_RESULTCODE, int request_select_file) {
            this.activity = activity;
            this.FILECHOOSER_RESULTCODE = fILECHOOSER_RESULTCODE;
            this.REQUEST_SELECT_FILE = request_select_file;

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent, the bar and loading image are hidden after a 300 ms delay, which
            // also turns off the loading image for later loads. Below 100, for example at 40, the
            // bar is made visible if it was hidden and set to 40.
            if (newProgress == 100) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                        imgLoading.setVisibility(View.GONE);
                        isShowImagLoading = false;
                    }
                }, 300);

            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                    if (isShowImagLoading == true)
                        imgLoading.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }



        // handling input[type="file"] requests from older WebView versions
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            // Each older-style overload ignores the accept type and capture hints and opens the
            // same chooser.
            openFileChooserImpl(uploadMsg);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        @android.annotation.TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        public void showFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        // handling input[type="file"] requests for android API 5.0
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this client takes over the callback and will
            // answer it itself.
            openFileChooserImplForAndroid5(callback);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title containing "404" or "找不到" is treated as an error page: loading stops and the
            // error panel is shown. Otherwise the title is written only while the title view is
            // empty, so the first title received stays.
            if (!title.contains("404") && !title.contains("找不到")) {
                if (TextUtils.isEmpty(mallTitleTv.getText().toString().trim()))
                    mallTitleTv.setText(title);
            } else {
                view.stopLoading();
                ll_network_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and later, a missing coarse-location permission triggers a runtime
                // request for coarse and fine location with request code 1. The origin is granted
                // either way, and the grant is not retained.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
            }
            callback.invoke(origin, true, false);
        }

    }


    private void initProgressBar() {
        // Horizontal bar, full width and 10 pixels tall at position 0,0, added as a child of the
        // WebView so it sits across the top of the page.
        progressbar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
        mallWebview.addView(progressbar);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        TextUtils.isEmpty(mallWebview.getUrl());
        super.onResume();
    }


    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // A still-pending callback is answered with null first, so the page is not left waiting on
        // an older request when a new one arrives.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        mUploadMessage = uploadMsg;
        // Index 0 is the gallery, 1 the camera and 2 cancel. Choosing cancel answers null at once;
        // gallery and camera keep the callback pending until the picker returns.
        final String[] items = {"相册", "拍照", "取消"};
        AlertDialog chooserDialog = new AlertDialog.Builder(requireActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int entryID) {
                        if (items[entryID].equals(items[0])) {//相册
                            selectGalleryImage();
                        } else if (items[entryID].equals(items[1])) {  //拍照
                            dispatchTakePictureIntent();
                        } else if (items[entryID].equals(items[2])) { //取消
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
        // With cancelable set to false, back presses and outside taps do not dismiss the dialog,
        // so the user must choose an item.
        chooserDialog.setCancelable(false);
        chooserDialog.show();


    }


    private void openFileChooserImplForAndroid5(final ValueCallback<Uri[]> uploadMsg) {
        // Same as the single-Uri version, except that the empty answer is an empty Uri array.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
            mUploadMessageForAndroid5 = null;
        }
        mUploadMessageForAndroid5 = uploadMsg;

        final String[] items = {"相册", "拍照", "取消"};
        AlertDialog chooserDialog = new AlertDialog.Builder(requireActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int entryID) {
                        if (items[entryID].equals(items[0])) {
                            // The gallery needs both storage permissions. Without them, an
                            // explanatory dialog is shown, and when it reports position 0 the
                            // permissions are requested. On grant the gallery opens; on denial the
                            // page gets an empty answer through cancelUpload.
                            if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                selectGalleryImage();
                            } else {

                                AlarmDialog dialog1 = new AlarmDialog(getActivity(), 0, (position, o) -> {
                                    if (position == 0) {
                                        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                                            @Override
                                            public void permissionGranted(@NonNull String[] permissions) {
                                                //成功后的处理
                                                selectGalleryImage();
                                            }

                                            @Override
                                            public void permissionDenied(@NonNull String[] permissions) {
                                                //失败后的处理
                                                Toast.makeText(getActivity(), "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                                cancelUpload();
                                            }
                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                    return true;
                                }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                                dialog1.setStr_cancelbtn("再想想");
                                dialog1.setStr_okbtn("确定");
                                dialog1.show();
                            }

                        } else if (items[entryID].equals(items[1])) {
                            // The camera branch does its own permission check in
                            // dispatchTakePictureIntent.
                            dispatchTakePictureIntent();
                        } else if (items[entryID].equals(items[2])) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                            mUploadMessageForAndroid5 = null;
                        }
                        dialog.dismiss();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                mUploadMessageForAndroid5 = null;
                dialogInterface.dismiss();
            }
        }).
                create();
        chooserDialog.setCancelable(false);
        chooserDialog.show();

    }

    private void dispatchTakePictureIntent() {
        // The camera and both storage permissions must be held. Otherwise the same
        // explain-then-request flow as for the gallery applies, with takePhoto called on grant.
        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA) && PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            takePhoto();
        } else {
            AlarmDialog dialog = new AlarmDialog(getActivity(), 0, (position, o) -> {
                if (position == 0) {
                    PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            //成功后的处理
                            takePhoto();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            //失败后的处理
                            Toast.makeText(getActivity(), "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                            cancelUpload();
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                return true;
            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
            dialog.setStr_cancelbtn("再想想");
            dialog.setStr_okbtn("确定");
            dialog.show();
        }


    }

    private void takePhoto() {
        GlideEngine engine = GlideEngine.createGlideEngine();
        // Opens the camera for a still image with compression on; the picker's result comes back
        // through the listener below.
        PictureSelector.create(CommunityFragmentNew.this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(engine)
                .isEnableCrop(false)// 是否裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(0x33000000)// 设置裁剪背景色值
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isCompress(true)// 是否压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        String path;
                        // Only the first result is used. A compressed image is returned as a file
                        // Uri built from its compress path; otherwise the picker's own path string
                        // is parsed.
                        if (result.get(0).isCompressed()) {
                            path = Uri.fromFile(new File(result.get(0).getCompressPath())).toString();
                        } else {
                            path = result.get(0).getPath();
                        }
                        // The Uri-array callback takes priority. Each callback is nulled after
                        // use, so a later cancelUpload cannot answer it a second time.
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
                        // Backing out of the camera still answers the page, with an empty result.
                        cancelUpload();
                    }
                });

    }

    private void selectGalleryImage() {
        GlideEngine engine = GlideEngine.createGlideEngine();
        // Single-selection image gallery without a camera button; its result is handled exactly as
        // in takePhoto.
        PictureSelector.create(CommunityFragmentNew.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(engine)
                .isEnableCrop(false)// 是否裁剪
                .isCamera(false) // 不显示拍照按钮
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(0x33000000)// 设置裁剪背景色值
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .selectionMode(PictureConfig.SINGLE)// 多选or单选
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isCompress(true)// 是否压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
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
                        cancelUpload();
                    }
                });


    }

    // 没有选到图片时告诉页面，上传控件才能再次使用
    private void cancelUpload() {
        // Answers the Uri-array callback with an empty array if it is pending, otherwise the
        // single-Uri callback with null; only one of the two is answered per call.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            mUploadMessageForAndroid5 = null;
        } else if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * Called by the ViewBinder's debounced click on the back-title image.
     */
    void jumpToBack(){

    }

}
