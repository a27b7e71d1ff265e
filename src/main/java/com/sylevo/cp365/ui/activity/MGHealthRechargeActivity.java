package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.sylevo.cp365.R;

/**
 * The recharge page of a health card ("url"); going back without paying returns RESULT_CANCELED.
 */
public class MGHealthRechargeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_webview);
        getSupportActionBar().setTitle("充值");
        WebView webView = (WebView) findViewById(R.id.pay_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        setResult(RESULT_CANCELED);
    }
}
