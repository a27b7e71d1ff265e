/*
 * Shows nurse advice in a WebView that loads a local asset page chosen from the service code and
 * sizes itself to that page. The constructor binds the views with ButterKnife, wires both buttons
 * and loads the page, but it does not show the dialog. Instead, the page calls setHeight on the
 * 'client' bridge, which resizes the WebView and then shows the dialog. The two buttons report
 * codes 10 and 9 through ICallBack, and neither one dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.ICallBack;
import com.sylevo.cp365.util.LogUtils;

public class NurseSuggestDialog extends BaseDialog implements View.OnClickListener{

    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.btnreviewcancel)
    Button btnreviewcancel;
    @Bind(R.id.btnreviewfail)
    Button btnreviewfail;

    ICallBack mCallBack;

    String sub_servicecode = "";
    /**
     * Created on the constructing thread, so runnables posted from the JavaScript bridge run on
     * that thread's looper.
     */
    Handler handler = new Handler();

    public NurseSuggestDialog(Context context, String sub_servicecode, ICallBack callBack) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.nurse_suggest_dialog);
        setContentView(getRootView());
        ButterKnife.bind(this);
        mCallBack = callBack;
        this.sub_servicecode = sub_servicecode;

        btnreviewcancel.setOnClickListener(this);
        btnreviewfail.setOnClickListener(this);
        readHtmlFormAssets();
    }

    private void readHtmlFormAssets(){
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setJavaScriptEnabled(true); //支持JS
        mWebView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes ScriptObject to page scripts as window.client; only methods annotated with
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new ScriptObject(), "client");
        // Codes 001, 002 and 003 share nurse_suggest.html, and any other code loads
        // nurse_suggest_<code>.html, so 004 loads nurse_suggest_004.html. A null code throws at
        // equals.
        if (sub_servicecode.equals("001")||sub_servicecode.equals("002")||sub_servicecode.equals("003")){
            mWebView.loadUrl("file:///android_asset/nurse_suggest.html");
            LogUtils.LOGD("weburl","file:///android_asset/nurse_suggest"+".html");
        }else {
            mWebView.loadUrl("file:///android_asset/nurse_suggest_" + sub_servicecode + ".html");
            LogUtils.LOGD("weburl","file:///android_asset/nurse_suggest_" + sub_servicecode + ".html");
        }
    }

    protected class ScriptObject {
        @JavascriptInterface
        public void setHeight(final int height){
            // Bridge calls arrive off the UI thread, so the resize and show are posted to the
            // handler. For example, 300 at density 2.0 becomes 600 px.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                    DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                    // Height is given in CSS pixels and scaled by screen density. The dialog is
                    // shown only once the page has reported it.
                    params.height = (int) (height * dm.density);
                    mWebView.setLayoutParams(params);
                    NurseSuggestDialog.this.show();
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Sends 10 for btnreviewcancel and 9 for btnreviewfail; the dialog stays open in either
        // case.
        if(v.equals(btnreviewcancel)){
            mCallBack.callback(10);
        }else if (v.equals(btnreviewfail)){
            mCallBack.callback(9);
        }

    }
}
