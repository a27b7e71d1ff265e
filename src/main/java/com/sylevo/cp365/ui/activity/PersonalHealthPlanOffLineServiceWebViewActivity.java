/*
 * Shows one offline service item, which the caller passes as a serializable intent extra, in a web
 * view titled with the item's name. Links tapped inside the page load in the same web view, except
 * tel: links, which open a confirmation dialog that starts the dialer. Tapping the contact phone
 * view shows a separate dial dialog with a fixed number through a shared helper.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HealthPlanContentData;
import com.sylevo.cp365.customview.ProgressWebView;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.Util;

public class PersonalHealthPlanOffLineServiceWebViewActivity extends BaseActivity {


    TextView tvServiceContent;
    TextView tvServiceMode;
    TextView textView;
    TextView tvContactPhone;
    ProgressWebView webView;

    private Context mContext;

    public void onClick(){

        // The number and button labels are fixed here, not taken from the service data.
        Util.showDailDialog(mContext,"400-000-0000",new String[]{"400-000-0000","取消"});

    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_health_plan_offline_service_webview);
        ButterKnife.bind(this);
        mContext=this;
        initData();
    }

    private void initData(){

        // Without the "offlineService" extra, the title is not set and the web view stays empty.
        if (getIntent().hasExtra("offlineService")){

            HealthPlanContentData.DataData.ServiceItemData serviceItemData = (HealthPlanContentData.DataData.ServiceItemData) getIntent().getSerializableExtra("offlineService");
            getSupportActionBar().setTitle(serviceItemData.getServiceName());

            initWebView(serviceItemData.getUrl());

        }
    }

    private void initWebView(String url){

        // JavaScript is enabled, and the wide viewport with overview mode fits the page to the
        // screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        LogUtils.LOGD("weburl",url);
        // The client is attached after the first load starts; navigations after that go through
        // it.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Both branches return true, so the web view never follows a link on its own: tel:
                // links go to the dialog, and other links are loaded explicitly and logged.
                if (url.startsWith("tel:")){
                    showDialDialog(url);
                    return true;
                }else {
                    view.loadUrl(url);
                    LogUtils.LOGD("weburl",url);
                    return true;
                }

            }
        });

    }


    private void showDialDialog(final String url){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is the text after the first colon; for example, "tel:12345" shows "12345".
        builder.setTitle(url.split(":")[1]);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                dialogInterface.dismiss();

            }
        });

        builder.show();
    }

   
    
    
}
