package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.sylevo.cp365.R;

/**
 * The YiWangTong (CMB) payment page: "htmlStr" is the form the recharge call answers. Going back
 * without paying returns RESULT_CANCELED, so the caller treats the order as unpaid.
 */
public class YiWangTongPayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_webview);
        getSupportActionBar().setTitle("一网通支付");
        WebView webView = (WebView) findViewById(R.id.pay_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("htmlStr"), "text/html", "utf-8", null);
        setResult(RESULT_CANCELED);
    }
}
