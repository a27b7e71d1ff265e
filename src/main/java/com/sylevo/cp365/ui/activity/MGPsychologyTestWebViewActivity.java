/*
 * Shows a web test page in a WebView, taking the page address, title, share address, picture and
 * text from Intent extras, and lets the user share it to WeChat friends, WeChat moments or QQ.
 * onCreate must bind the views before initData sets the title, and initWebView then loads the page
 * and wires up error handling. initProgressBar adds the bar that the chrome client updates, and
 * initShareUtil creates the share clients that onShare's dialog later uses. An error layout is
 * shown for failed main-frame loads and hidden after a successful finish, and each finished page
 * posts a RefreshTestDataEvent one second later.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.MGShareToWhereDialog;
import com.sylevo.cp365.events.RefreshTestDataEvent;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.o2o.health_care.demander.wxapi.wxutil.WeixinUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ExecutionException;

/**
 * H5
 */
public class MGPsychologyTestWebViewActivity extends BaseActivity{

    /**
     * Package-private so the generated ViewBinder can assign them during ButterKnife.bind.
     */
    WebView webView;
    ImageView share;

    TextView mToolbarTitle;
    Toolbar mActionBarToolbar;
    LinearLayout ll_network_error;
    TextView tvRefresh;

    private String url;
    private String urlForShare;
    private String title;
    private String pic;
    private Bitmap shareBitmap;
    private WeixinUtil mWeixinUtil;
    private String shareContent;

    private Tencent mTencent;
    private BaseUiListener mListener;
    private String questionId;
    /**
     * Set by the error callback and cleared only by the refresh click; while true, onPageFinished
     * leaves the error layout visible even though the failed page still reports finished.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgpsychology_test_web_view);
        ButterKnife.bind(this);
        initData();
        initWebView();
        // Runs after loadUrl has already been called, but the chrome client's progress callbacks
        // arrive on the main thread after onCreate returns, so progressbar is set by then.
        initProgressBar();
        initShareUtil();
    }

    private ProgressBar progressbar;
    private void initProgressBar() {
        //webview的进度条
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);

        //设置进度条初始高度
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10, 0, 0));
        //progressbar颜色可以在xml中设置
        Drawable drawable = this.getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);

        webView.addView(progressbar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result of the QQ share screen back to mListener.
        Tencent.handleResultData(data, mListener);
    }

    private void initShareUtil() {
        //微信
        mWeixinUtil = new WeixinUtil(this, WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID"));
        //Qq
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MGPsychologyTestWebViewActivity.this);
        mListener = new BaseUiListener();

    }


    private void initData() {
        Intent intent = getIntent();
        // url is what the WebView loads; urlForShare is what share targets open, and pic serves
        // both as the WeChat thumbnail source and as QQ's imageUrl.
        url = intent.getStringExtra("url");
        urlForShare = intent.getStringExtra("urlForShare");
        title = intent.getStringExtra("title");
        pic = intent.getStringExtra("pic");
        // Runs in the background, so shareBitmap stays null until the task finishes.
        downLoadBitmap(pic);
        questionId = intent.getStringExtra("questionId");
        shareContent = intent.getStringExtra("shareContent");
        // Clears the action bar's own title so the text shows only in the custom title TextView.
        getSupportActionBar().setTitle("");
        mToolbarTitle.setText(title);
    }


    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Only passive http content such as images loads inside https pages. The constant
            // exists from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String underUrl) {
                // Returning true after finish keeps the WebView from loading either of these two
                // public pages and closes the screen instead.
                if (underUrl.contains("http://m.carehome.example/public.shtml") || underUrl.contains("http://m.carehome-cn.example/public.shtml")) {
                    finish();
                    return true;
                }
                // Any address containing "score" switches the title to the result label, and no
                // later navigation switches it back.
                if(underUrl.contains("score")) {
                    mToolbarTitle.setText("测试结果");
                }
                // The default returns false, so the WebView loads the address itself.
                return super.shouldOverrideUrlLoading(view, underUrl);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                view.stopLoading();
                ll_network_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Forwards main-frame errors to the older overload so both error paths show the
                // same error layout.
                if (request.isForMainFrame()) {
                    // Errors of subresources such as images or scripts are not forwarded, so one
                    // broken image does not cover the page with the error layout.
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The handler treats every message the same way, so each finished page, failed
                // ones included, posts one refresh event after 1000 ms.
                mHandler.sendEmptyMessageDelayed(0, 1000);
                if (!loadFailed) {
                    ll_network_error.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title.contains("404") || title.contains("找不到")) {
                    view.stopLoading();
                    ll_network_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs 0 to 100, matching the bar's default maximum. At 100 the bar hides
                // after 300 ms, and any lower value shows it again, so a new navigation brings it
                // back.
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
        });
        webView.loadUrl(url);
        LogUtils.LOGD("weburl", url);
        //刷新链接
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行网络请求，刷新当前页面
                loadFailed = false;
                webView.loadUrl(url);
                LogUtils.LOGD("weburl", url);
            }
        });
    }

    /**
     * Created on the main thread with the default constructor, so it runs on that thread's looper
     * and the delayed message is handled on the UI thread.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(new RefreshTestDataEvent());
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        // Restores full opacity, 255, on every resume.
        mActionBarToolbar.getBackground().setAlpha(255);
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out animation applies to every close, including
        // the one triggered from shouldOverrideUrlLoading.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * 分享
     */
    void onShare() {
        new MGShareToWhereDialog(this, new IRespCallBack() {
            @Override
            public boolean callback(int callbackCode, Object... os) {
                // Dialog codes: 1 is WeChat friend, 2 is WeChat moments and 3 is QQ; any other
                // code does nothing, and the callback always returns false.
                switch (callbackCode) {
                    case 1:
                        //微信好友
                        shareToWeiXinFriend();
                        break;
                    case 2:
                        //微信朋友圈
                        shareToWeiXinFriendArea();
                        break;
                    case 3:
                        //qq
                        shareToQQ();
                        break;
                }
                return false;
            }

        }).show();
    }

    void shareToWeiXinFriend() {
        // The last argument picks the target: 0 here for a friend chat, 1 below for moments.
        // shareBitmap is still null if the download task has not finished.
        mWeixinUtil.shareWeb(shareBitmap, title, shareContent, urlForShare, 0);

    }

    void shareToWeiXinFriendArea() {
        mWeixinUtil.shareWeb(shareBitmap, title, shareContent, urlForShare, 1);
    }

    void shareToQQ() {
        // QQ receives the picture's address, pic, rather than the downloaded bitmap, so it does
        // not wait for downLoadBitmap.
        int req_type = 1;
        Bundle params = new Bundle();
        params.putInt("req_type", req_type);
        params.putString("title", title);
        params.putString("targetUrl", urlForShare);
        params.putString("summary", shareContent);
        params.putString("imageUrl", pic);
        params.putString("appName", getString(R.string.app_name));
        mTencent.shareToQQ(MGPsychologyTestWebViewActivity.this, params, mListener);
    }

    private void downLoadBitmap(final String path) {
        // Glide's get() blocks, so it runs on the AsyncTask worker thread and yields a 120 by 120
        // center-cropped bitmap. On interruption or load failure shareBitmap stays null and the
        // default drawable is used.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    shareBitmap = Glide.with(MGPsychologyTestWebViewActivity.this).asBitmap().load(path).centerCrop().into(120, 120).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // The task result, Glide's image or the default image, is stored in shareBitmap.
                if (shareBitmap == null) {
                    return BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_for_list);
                } else {
                    return shareBitmap;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // Runs on the main thread and stores the final bitmap, which is the default image
                // when the download failed.
                shareBitmap = bitmap;
            }
        }.execute();
    }
}
