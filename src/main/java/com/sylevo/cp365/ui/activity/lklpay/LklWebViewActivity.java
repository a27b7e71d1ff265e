package com.sylevo.cp365.ui.activity.lklpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity;

/**
 * The Lakala cashier page of an order ("data" is its address). Leaving it without paying leaves
 * the order unpaid.
 */
public class LklWebViewActivity extends BaseActivity {
    public static void start(Context context, String data, String tipContent, String orderId, String newReward, String roleType, String serviceCode, boolean isReward, String subServiceCode) {
        Intent intent = new Intent(context, LklWebViewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("mtipcontent", tipContent);
        intent.putExtra("orderId", orderId);
        intent.putExtra("newReward", newReward);
        intent.putExtra("mroleType", roleType);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("isReward", isReward);
        intent.putExtra("sub_serviceCode", subServiceCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_webview);
        getSupportActionBar().setTitle("拉卡拉支付");
        WebView webView = (WebView) findViewById(R.id.pay_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("data"));
    }
}
