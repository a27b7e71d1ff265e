package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylevo.cp365.R;

/**
 * Shows the page of the "h5_url" extra (a start-screen ad, the about-us page) under a toolbar
 * titled by the "title" or "servetitle" extra, or else by the page ("showH5Title" prefers the
 * page's title); back steps back through the page's history first.
 */
public class AdWebViewActivity extends BaseActivity {

    WebView adWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_webview);
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = getIntent().getStringExtra("servetitle");
        }
        final boolean pageTitle = title == null || getIntent().getBooleanExtra("showH5Title", false);
        getSupportActionBar().setTitle(title == null ? "" : title);
        adWebView = (WebView) findViewById(R.id.ad_webview);
        WebSettings settings = adWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        adWebView.setWebViewClient(new WebViewClient());
        adWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (pageTitle) {
                    getSupportActionBar().setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("h5_url");
        if (url != null) {
            adWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (adWebView != null && adWebView.canGoBack()) {
            adWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
