/*
 * Each colour extra is applied only when it is present, and the page loads once the web view is
 * configured. The back key walks the page history before it leaves the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylevo.cp365.R;

/**
 * 积分商城: opens the "url" extra in a web view, the bar coloured by "navColor" and its title by
 * "titleColor".
 */
public class CreditActivity extends BaseActivity {

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        setTitle("积分商城");
        String navColor = getIntent().getStringExtra("navColor");
        // The colour strings go through Color.parseColor, so they must be in a form it accepts,
        // such as #RRGGBB.
        if (navColor != null && getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(navColor)));
        }
        String titleColor = getIntent().getStringExtra("titleColor");
        if (titleColor != null) {
            setTitleColor(Color.parseColor(titleColor));
        }
        mWebView = (WebView) findViewById(R.id.credit_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links would be handed to an outside browser instead of opening
        // in this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
