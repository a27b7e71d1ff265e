/*
 * Shows a product or banner page in a WebView, driven by the intent extras that initDatas reads
 * during onCreate. initDatas sets the title and top bar and stores the ServiceItem or banner data
 * used for sharing. For an h5_url it configures the WebView with clients that track load progress
 * and show an error panel. Those clients also catch links containing certain markers and open
 * login, form or nested web screens instead of loading them. A pdf_url loads through the Google
 * Docs viewer instead. Back first walks the WebView history before leaving, optionally to
 * MainActivity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.GetShareVoucherData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 套餐详情
 */
public class ServiceProductionActivity extends BaseActivity {
    /**
     * Filled by the view binder during ButterKnife.bind in onCreate and nulled again by its
     * unbind.
     */
    WebView wv_introdution;
    LinearLayout topLl;
    ImageView shareImg;
    LinearLayout ll_network_error;
    TextView tvRefresh;
    Button nextBt;
    /**
     * Created in code by initProgressBar and laid over the top of the WebView; the chrome client
     * drives its value and hides it once loading reaches 100.
     */
    private ProgressBar progressbar;

    /**
     * Set only by initListener, which runs only for the bannerData or ServiceItem extras;
     * otherwise both stay null, including when passed to the Tencent SDK in onActivityResult.
     */
    BaseUiListener mListener;
    Tencent mTencent;
    /**
     * Holds the most recently built share dialog so its callback can animate and dismiss that same
     * instance.
     */
    ShareToWhereDialog sharetodialog;
    /**
     * Assigned only from the ServiceItem extra, so it stays null when that extra is absent; jump,
     * showShareDialog and several URL branches read it.
     */
    ServiceItemData.ServiceItem datas;
    /**
     * Assigned only in the bannerData branch of initDatas.
     */
    BannarData.BannarContent bannarData;

    /**
     * Registered by initBroadcast and unregistered in onDestroy when non-null.
     */
    BroadcastReceiver mWeixinShareBroadcast;
    boolean homesharevoucher = false;
    boolean sharepic = false;
    /**
     * When true, the page's own title replaces the action bar title, but only while no servetitle
     * extra is set.
     */
    boolean isnnedShowTitle = false;
    /**
     * Passed on to every next screen; stays empty when the intent lacks the extra.
     */
    String healthPlanOrderId = "";
    String mService = "";
    /**
     * Set true only when the banner carries a non-empty share URL, so the later ServiceItem check
     * leaves the share icon visible.
     */
    boolean isBannerHasShare = false;//是否可以分享 默认不分享
    /**
     * When true and the WebView has no history left, back opens MainActivity instead of just
     * closing.
     */
    boolean needJumpToHome = false;//是否支付后返回首页

    //进入相关的流程
    void jump(){

        // Without a logged-in account, the login screen gets the form's class name as className
        // plus the same extras. With an account, TzLiteHealthWriteInfoActivity opens directly.
        Log.i("tzLog","ServiceProductionActivity"+"jump()");
        // 直接跳转到下一界面
        if (CaiboApp.getInstance().getCurrentAccount() == null) {
            Intent intent = new Intent(this, MGNewLoginActivity.class);
            intent.putExtra("serviceItem", datas);
            intent.putExtra("className", TzLiteHealthWriteInfoActivity.class.getName());
            intent.putExtra("healthPlanOrderId", healthPlanOrderId);
            startActivity(intent);
        } else {
            Intent intent=new Intent(this,TzLiteHealthWriteInfoActivity.class);
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("business_name", getSupportActionBar().getTitle());
            intent.putExtra("serviceItem", datas);
            intent.putExtra("healthPlanOrderId",healthPlanOrderId);
            startActivity(intent);
        }
    }


    /**
     * Builds and shows a full-width share dialog from whichever source extra is present. Banner
     * data shares its own icon and content, while a ServiceItem shares a link built from its
     * codes. The two checks are independent, so if both extras exist two dialogs are shown in turn
     * and sharetodialog keeps the second.
     */
    void showShareDialog()
    {

        //banner H5页面的分享
        if(getIntent().hasExtra("bannerData")){
            sharetodialog = new ShareToWhereDialog(this, this, new IRespCallBack() {
                @Override
                public boolean callback(int code, Object... var) {
                    switch (code) {
                        case -1:
                            // Callback code -1 starts the slide-down animation and dismisses the
                            // dialog 500 ms later, leaving time for the animation to play; other
                            // codes are ignored.
                            sharetodialog.upToDownAnimation();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sharetodialog.dismiss();
                                }
                            }, 500);
                            break;
                    }
                    return false;
                }
            },bannarData.getSHARE_ICON(),mListener,mTencent,"",bannarData);
            Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams p = sharetodialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = d.getWidth();    //宽度设置为屏幕
            sharetodialog.getWindow().setAttributes(p);     //设置生效
            sharetodialog.show();
        }


        //产品列表的分享
        if(getIntent().hasExtra("ServiceItem")){
            // Prefers the first- and second-level codes and falls back to the service and
            // sub-service codes when they are empty; for example, an empty FirSvCode with
            // ServiceCode A1 gives firsvcode A1.
            String firsvcode = TextUtils.isEmpty(datas.getFirSvCode()) ? datas.getServiceCode() : datas.getFirSvCode();
            String scdsvcode = TextUtils.isEmpty(datas.getScdSvCode()) ? datas.getSubServiceCode() : datas.getScdSvCode();
            String murl = "https://share.example/serviceDetail?";
            // Only role code 019 keeps the serviceDetail page; any other value, including null,
            // switches to goodsDetail.
            if (!"019".equals(datas.getRoleCode()))
                murl = "https://share.example/goodsDetail?";
            // For example, role 019 with codes A1 and B2 gives
            // serviceDetail?rolecode=019&firsvcode=A1&scdsvcode=B2; the values are appended
            // without URL encoding.
            murl = murl + "rolecode=" + datas.getRoleCode() + "&firsvcode=" + firsvcode + "&scdsvcode=" + scdsvcode;
            sharetodialog = new ShareToWhereDialog(this, this, new IRespCallBack() {
                @Override
                public boolean callback(int code, Object... var) {
                    switch (code) {
                        case -1:
                            sharetodialog.upToDownAnimation();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sharetodialog.dismiss();
                                }
                            }, 500);
                            break;
                    }
                    return false;
                }
            },mListener,mTencent,murl,datas.getName(),datas.getDescrip(),datas.getPic());
            Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams p = sharetodialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = d.getWidth();    //宽度设置为屏幕
            sharetodialog.getWindow().setAttributes(p);     //设置生效
            sharetodialog.show();
        }

    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_introduction);
        ButterKnife.bind(this);

        // Binding has to come first because initDatas reads topLl, shareImg and the WebView, and
        // initProgressBar adds its bar to that WebView.
        initDatas();
        initProgressBar();
        // The toolbar arrow goes through onBackPressed, so it also steps back through WebView
        // history.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * 初始化ProgressBar进度条控件
     */
    private void initProgressBar() {

        // The AbsoluteLayout params place the bar at x 0, y 0, full width and 10 px tall, so it
        // runs along the top edge of the WebView.
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(
                R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);

        // WebView derives from AbsoluteLayout, which is why it accepts a child view with these
        // layout params.
        wv_introdution.addView(progressbar);
    }


    @Override
    public void onBackPressed() {
        // Back first pops WebView history. Only when none is left does it leave, either to
        // MainActivity or through the normal back handling.
        if (wv_introdution.canGoBack()) {
            wv_introdution.goBack();
        } else {
            if(needJumpToHome) {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task
                // instead of stacking a new one; the order_payment type goes along with it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", "order_payment");
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Reads every input from the launching intent. The title branches are exclusive and checked in
     * the order title, servetitle, bannerData, so an intent carrying title never reaches the
     * banner setup.
     */
    private void initDatas() {
        final Intent intent = getIntent();
        String pagename = "";
        String businessname = "";

        if (intent.hasExtra("page_name")) {
            pagename = intent.getStringExtra("page_name");
        }
        if (intent.hasExtra("business_name")) {
            businessname = intent.getStringExtra("business_name");
        }
        if (intent.hasExtra("isnnedShowTitle")) {
            isnnedShowTitle = intent.getBooleanExtra("isnnedShowTitle", false);
        }


        if (intent.hasExtra("title")) {
            // The value of the title extra is not read; its presence alone sets this fixed title.
            getSupportActionBar().setTitle("套餐详情");
            topLl.setVisibility(View.VISIBLE);
            businessname="套餐详情";
        } else if (intent.hasExtra("servetitle")) {
            // A servetitle fixes the title for the whole visit, because both WebView clients skip
            // their title updates while this extra is non-empty.
            getSupportActionBar().setTitle(intent.getStringExtra("servetitle"));
            topLl.setVisibility(View.VISIBLE);
        }  else if(intent.hasExtra("bannerData")){//H5分享
            // Share objects and the share receiver are set up before the banner is read, so
            // showShareDialog has the Tencent objects ready.
            initListener();
            initBroadcast();
            bannarData = (BannarData.BannarContent) intent.getSerializableExtra("bannerData");
            getSupportActionBar().setTitle(bannarData.getACTIVITY_TITLE());
            // The share icon shows only when the banner carries a share URL; with none, the whole
            // top bar is hidden too.
            if(!TextUtils.isEmpty(bannarData.getSHARE_URL())){
                topLl.setVisibility(View.VISIBLE);
                shareImg.setVisibility(View.VISIBLE);
                isBannerHasShare = true;
            }else{
                topLl.setVisibility(View.GONE);
                shareImg.setVisibility(View.GONE);
            }

        }
        else {
            topLl.setVisibility(View.GONE);
        }
        final Map<String, String> eventParams = new HashMap<>();
        eventParams.put("module_source", pagename);
        eventParams.put("business_name", businessname);

        if (intent.hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = intent.getStringExtra("healthPlanOrderId");
        }
        if (intent.hasExtra("needJumpToHome")) {
            needJumpToHome = intent.getBooleanExtra("needJumpToHome",false);
        }
        //分享套餐的处理

        if (intent.hasExtra("ServiceItem")) {
            initListener();
            initBroadcast();
            datas = intent.getParcelableExtra("ServiceItem");
            shareImg.setVisibility(View.VISIBLE);
        }else{
            if(!isBannerHasShare){
                shareImg.setVisibility(View.GONE);
            }
        }


        if (intent.hasExtra("Service")) {
            mService = getIntent().getStringExtra("Service");
        }
        if (intent.hasExtra("homesharevoucher")) {
            homesharevoucher = getIntent().getBooleanExtra("homesharevoucher", false);
        }
        if (intent.hasExtra("sharepic")) {
            sharepic = getIntent().getBooleanExtra("sharepic", false);
        }
        // The next button is made visible only for a service item whose exam code is exactly 001;
        // the null and empty checks keep equals from running on a missing item or code.
        if (datas != null && !TextUtils.isEmpty(datas.getExamCode()) && datas.getExamCode().equals("001")) {
            nextBt.setVisibility(View.VISIBLE);
        }

        // The WebView is configured and loaded here only when an h5_url extra is present; with
        // neither h5_url nor pdf_url, nothing is loaded.
        if (intent.hasExtra("h5_url")) {
            String weburl = intent.getStringExtra("h5_url");
            WebSettings webSettings = wv_introdution.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // A wide viewport with overview mode lays the page out at its own width and then fits
            // it to the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            wv_introdution.getSettings().setSupportZoom(true);
            wv_introdution.getSettings().setTextZoom(100);
            wv_introdution.getSettings().setDomStorageEnabled(true);
            wv_introdution.getSettings().setAllowFileAccess(true);
            wv_introdution.getSettings().setUseWideViewPort(true);
            wv_introdution.getSettings().setBuiltInZoomControls(true);
            wv_introdution.requestFocus();
            wv_introdution.getSettings().setLoadWithOverviewMode(true);
            // 8 * 1024 * 1024 is 8388608 bytes, an 8 MB application cache stored in the app's
            // cache directory.
            wv_introdution.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
            String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
            wv_introdution.getSettings().setAppCachePath(cacheDirPath);
            wv_introdution.getSettings().setAppCacheEnabled(true);
            wv_introdution.getSettings().setBlockNetworkImage(false);
            // Mixed-content mode exists only from API 21; compatibility mode lets an HTTPS page
            // load some HTTP resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wv_introdution.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            wv_introdution.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, final int newProgress) {
                    // At 100, the bar hides after 300 ms so the full bar is briefly visible. Any
                    // lower value shows the bar again if an earlier page hid it, then sets the
                    // value.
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

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                      // A title containing 404 or 找不到 is treated as an error page: loading stops
                      // and the error panel shows.
                      if (title.contains("404") || title.contains("找不到")) {
                        view.stopLoading();
                        ll_network_error.setVisibility(View.VISIBLE);
                    }
                    // Page titles apply only without a servetitle extra. Pages whose URL contains
                    // survey.example keep the top bar but get an empty title.
                    if (TextUtils.isEmpty(intent.getStringExtra("servetitle"))) {

                        if (isnnedShowTitle && !TextUtils.isEmpty(title)) {
                            getSupportActionBar().setTitle(title);
                            topLl.setVisibility(View.VISIBLE);
                            if (view.getUrl().contains("survey.example")) {
                                getSupportActionBar().setTitle("");
                            }
                        } else {
                            topLl.setVisibility(View.GONE);
                        }

                    }
                }
            });

            wv_introdution.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Either public.shtml page closes this screen instead of loading.
                    if (url.contains("http://mobile.example/public.shtml") || url.contains("http://mobile-alt.example/public.shtml")) {
                        ServiceProductionActivity.this.finish();
                        return true;

                        //H5页面，健康关注落地页 点下一步的链接跳转
                    } else if (url.contains("jkgz_healthStatus")) {
                        // Each query pair becomes an extra on the result. The split limit of 2
                        // keeps any further equals sign in the value, and a key without one gets
                        // an empty string. For example, ?a=1&b=x=y&c gives a 1, b x=y and c empty,
                        // with no URL decoding.
                        Intent resultIntent = new Intent();
                        if (url.contains("?")) {
                            String[] params = url.split("\\?");
                            String[] values = params[1].split("&");
                            for (int i = 0; i < values.length; i++) {
                                String[] kv = values[i].split("=", 2);
                                resultIntent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                            }
                        }
                        // 关闭这个页面，并把链接参数带回给上一个页面
                        ServiceProductionActivity.this.setResult(RESULT_OK, resultIntent);
                        ServiceProductionActivity.this.finish();
                        return true;
                        //保险，下一页跳转到保险的信息填写界面
                    } else if (url.contains("pacificinsurancenextpage")) {
                        // Without login, the login screen opens with needJumpToHome true. Both
                        // routes carry the insuranceData extra and copy the query pairs as in the
                        // branch above.
                        Intent nextIntent;
                        if (!isLogin()) {
                            nextIntent = new Intent(ServiceProductionActivity.this, MGNewLoginActivity.class);
                            nextIntent.putExtra("needJumpToHome",true);

                        } else {
                            Map<String, Object> eventParams = new HashMap<String, Object>();
                            eventParams.put("business_name", getSupportActionBar().getTitle());
                            nextIntent = new Intent(ServiceProductionActivity.this, TzInsuranceWriteInfoActivity.class);
                        }
                        nextIntent.putExtra("insuranceData", getIntent().getSerializableExtra("insuranceData"));
                        if (url.contains("?")) {
                            String[] params = url.split("\\?");
                            String[] values = params[1].split("&");
                            for (int i = 0; i < values.length; i++) {
                                String[] kv = values[i].split("=", 2);
                                nextIntent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                            }
                        }
                        startActivity(nextIntent);
                        return true;
                        //购卡，跳转到体检信息填写界面
                    } else if (url.contains("gouka")) {
                        Intent nextIntent;
                        if (!isLogin()) {
                            nextIntent = new Intent(ServiceProductionActivity.this, MGNewLoginActivity.class);
                            nextIntent.putExtra("className", HealthCheckupWriteInfoActivity.class.getName());
                        } else {
                            Map<String, String> eventParams = new HashMap<String, String>();
                            eventParams.put("business_name", "健康体检");
                            nextIntent = new Intent(ServiceProductionActivity.this, HealthCheckupWriteInfoActivity.class);
                        }
                        nextIntent.putExtra("healthPlanOrderId", healthPlanOrderId);
                        nextIntent.putExtra("serviceItem", datas);
                        startActivity(nextIntent);
                        return true;
                        //检验订单跳转
                    } else if (url.toLowerCase().contains("jinyu_makeorder")) {
                        if (CaiboApp.getInstance().getCurrentAccount() == null) {
                            Intent intent = new Intent(ServiceProductionActivity.this, MGNewLoginActivity.class);
                            intent.putExtra("serviceItem", datas);
                            intent.putExtra("className", TzMedicallyExamineWriteInfoActivity.class.getName());
                            intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ServiceProductionActivity.this, TzMedicallyExamineWriteInfoActivity.class);
                            Map<String, Object> eventParams = new HashMap<String, Object>();
                            eventParams.put("business_name", getSupportActionBar().getTitle());
                            intent.putExtra("serviceItem", datas);
                            intent.putExtra("healthPlanOrderId",healthPlanOrderId);
                            startActivity(intent);
                        }
                        return true;
                        //進入基因檢測
                    } else if (url.toLowerCase().contains("genetic_testing")) {
                        if (CaiboApp.getInstance().getCurrentAccount() == null) {
                            Intent intent = new Intent(ServiceProductionActivity.this, MGNewLoginActivity.class);
                            intent.putExtra("serviceItem", datas);
                            intent.putExtra("className", GeneticWriteInfoActivity.class.getName());
                            intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ServiceProductionActivity.this, GeneticWriteInfoActivity.class);
                            Map<String, Object> eventParams = new HashMap<String, Object>();
                            eventParams.put("business_name", getSupportActionBar().getTitle());
                            intent.putExtra("serviceItem", datas);
                            intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.contains("http://mobile.example/public_next.shtml") || url.contains("http://mobile-alt.example/public_next.shtml")) {//点击下一步 这里需要判断用户是否登录，提示用户登录
                        // Role code 004 selects HugongAppointNewActivity and any other code
                        // selects HomeETWriteInfoActivity, either directly or as the login
                        // screen's className; datas has to be non-null here.
                        Intent nextIntent = null;
                        //如果用户没有登录，则提示引导页登录，（此处登录成功之后到信息填写界面）
                        if (CaiboApp.getInstance().getCurrentAccount() == null) {

                            nextIntent = new Intent(ServiceProductionActivity.this, MGNewLoginActivity.class);
                            if (datas.getRoleCode().equals("004"))//护工单独界面
                                nextIntent.putExtra("className", HugongAppointNewActivity.class.getName());
                            else
                                nextIntent.putExtra("className", HomeETWriteInfoActivity.class.getName());
                            nextIntent.putExtra("needJumpToHome",false);

                        } else {
                            if (datas.getRoleCode().equals("004"))//护工单独界面
                                nextIntent = new Intent(ServiceProductionActivity.this, HugongAppointNewActivity.class);
                            else
                                nextIntent = new Intent(ServiceProductionActivity.this, HomeETWriteInfoActivity.class);
                        }
                        // Both routes get the same extras: several are fixed empty strings,
                        // fromjujia is always true, and h5_url and title come from the service
                        // item.
                        nextIntent.putExtra("role_code", datas.getRoleCode());
                        nextIntent.putExtra("service_code", datas.getServiceCode());
                        nextIntent.putExtra("service_a_code", "");
                        nextIntent.putExtra("role_name", "");
                        nextIntent.putExtra("type", datas.getCode());
                        nextIntent.putExtra("h5_url", datas.getH5_introduction());
                        nextIntent.putExtra("title", datas.getName());
                        nextIntent.putExtra("targetUserId", "");
                        nextIntent.putExtra("professionCode", "");
                        nextIntent.putExtra("fromjujia", true);
                        nextIntent.putExtra("Service", mService);
                        nextIntent.putExtra("serviceItem",datas);
                        nextIntent.putExtra("healthPlanOrderId",healthPlanOrderId);
                        startActivity(nextIntent);
                        return true;
                        //从体检中心地址，跳转到webviewcangoback activity 中
                    } else if (url.contains("tijianzhongxin_dizhi")) {
                        Intent nextIntent = new Intent(ServiceProductionActivity.this, WebviewCanGoBackActivity.class);
                        // Every occurrence of the marker followed by /? is removed, and the rest
                        // opens in WebviewCanGoBackActivity under a fixed title.
                        nextIntent.putExtra("h5_url", url.replace("tijianzhongxin_dizhi/?", ""));
                        nextIntent.putExtra("title", "体检中心地址");
                        nextIntent.putExtra("healthPlanOrderId",healthPlanOrderId);
                        startActivity(nextIntent);
                        return true;
                        //从体检内容详情处，跳转到webviewcangoback activity 中
                    } else if (url.contains("tijianneirong_xiangqing")) {
                        Intent nextIntent = new Intent(ServiceProductionActivity.this, WebviewCanGoBackActivity.class);
                        nextIntent.putExtra("h5_url", url.replace("tijianneirong_xiangqing/?", ""));
                        nextIntent.putExtra("title", "体检内容详情");
                        nextIntent.putExtra("healthPlanOrderId",healthPlanOrderId);
                        startActivity(nextIntent);
                        return true;
                        //链接带有服务数据时，直接跳转到预约界面
                    } else if (url.contains("orderpage.example")) {
                        // The text after the first question mark, with every data= removed, is
                        // URL-decoded as UTF-8 and parsed as JSON into a DataEntity that opens the
                        // appointment flow. Without a question mark this branch falls through to
                        // default loading.
                        Gson gson = new Gson();
                        if (url.contains("?")) {
                            try {
                                HotServiceData.DataEntity data = gson.fromJson(URLDecoder.decode(url.split("\\?")[1].replace("data=", ""), "utf-8"), HotServiceData.DataEntity.class);
                                MGMakeAppoimentActivityFactory.startActivity(ServiceProductionActivity.this, data);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any load error that reaches here stops the page and shows the error panel;
                    // tvRefresh hides the panel and reloads.
                    view.stopLoading();
                    ll_network_error.setVisibility(View.VISIBLE);
                }

                /**
                 * 6.0及以上系统的错误回调，交给旧的回调处理
                 * @param view
                 * @param request
                 * @param error
                 */
                @Override
                public void onReceivedError(WebView view,
                                            WebResourceRequest request, WebResourceError error) {
                    // Only main-frame failures are forwarded to the older callback, so a failing
                    // image or script does not cover the page with the error panel.
                    if (request.isForMainFrame()) {
                        onReceivedError(view, error.getErrorCode(), error
                                .getDescription().toString(), request.getUrl()
                                .toString());
                    }

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Finishing a page hides the error panel. It then applies the same title rule
                    // as onReceivedTitle, using view.getTitle().
                    ll_network_error.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(intent.getStringExtra("servetitle"))) {

                        if (isnnedShowTitle && !TextUtils.isEmpty(view.getTitle())) {
                            getSupportActionBar().setTitle(view.getTitle());
                            topLl.setVisibility(View.VISIBLE);
                            if (view.getUrl().contains("survey.example")) {
                                getSupportActionBar().setTitle("");
                            }
                        } else {
                            topLl.setVisibility(View.GONE);
                        }
                    }
                    super.onPageFinished(view, url);
                }
            });
            wv_introdution.loadUrl(weburl);
            LogUtils.LOGD("weburl", weburl);
        }

        if (getIntent().hasExtra("pdf_url")) {
            wv_introdution.getSettings().setJavaScriptEnabled(true);
            wv_introdution.setWebChromeClient(new WebChromeClient());
            wv_introdution.getSettings().setSupportZoom(true);
            wv_introdution.getSettings().setTextZoom(100);
            wv_introdution.getSettings().setDomStorageEnabled(true);
            wv_introdution.getSettings().setAllowFileAccess(true);
            wv_introdution.getSettings().setUseWideViewPort(true);
            wv_introdution.getSettings().setBuiltInZoomControls(true);
            wv_introdution.requestFocus();
            wv_introdution.getSettings().setLoadWithOverviewMode(true);
            wv_introdution.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
            String cacheDirPath = getApplicationContext().getCacheDir()
                    .getAbsolutePath();
            wv_introdution.getSettings().setAppCachePath(cacheDirPath);
            wv_introdution.getSettings().setAppCacheEnabled(true);
            String url = getIntent().getStringExtra("pdf_url");
            wv_introdution.loadUrl("https://docs.google.com/gview?embedded=true&url="
                    + Uri.encode(url));
            LogUtils.LOGD("weburl", "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
        }

        // Refresh hides the panel before reloading, so a successful reload shows the page and
        // another failure shows the panel again.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_network_error.setVisibility(View.GONE);
                wv_introdution.reload();
            }
        });
    }


    /**
     * Listens for the weixinshare action and requests a voucher only when the broadcast carries
     * key_weixinshare set to true.
     */
    public void initBroadcast() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");

        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent != null) {
                    boolean isshare = intent.getBooleanExtra("key_weixinshare", false);
                    if (isshare) {
                        setCancreatevoucher();
                    }
                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, filter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The stored iscreatesharedialog flag is cleared before the request, so each time the flag
        // is set produces one voucher request rather than one per resume.
        if (CaiboSetting.getBooleanAttr(this, "iscreatesharedialog", false)) {
            CaiboSetting.setBooleanAttr(this, "iscreatesharedialog", false);
            setCancreatevoucher();
        }
    }

    //创建抵用券
    private void setCancreatevoucher() {
        // Only response code 0000 shows the red packet dialog with its price and end time; other
        // codes and all errors are ignored.
        bindObservable(mAppClient.shareGetVoucher("20180205001"), new Action1<GetShareVoucherData>() {
            @Override
            public void call(GetShareVoucherData baseData) {
                if (baseData.getCode().equals("0000")) {
                    showRedPacketDialog(baseData.getData().getPrice(), baseData.getData().getEndTime());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable t) {
                // 忽略错误
            }
        });
    }


    //分享相关
    public void initListener() {
        // 创建腾讯开放分享对象
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // 定义QQ用户填写分享信息的页面操作监听器对象
        mListener = new BaseUiListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to the Tencent SDK together with mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens opened without ServiceItem or bannerData, where no
        // receiver was registered.
        if (mWeixinShareBroadcast!=null){
            unregisterReceiver(mWeixinShareBroadcast);
        }
    }


    /**
     * Shows a full-width customer service dialog. Code 100 opens online chat for logged-in users,
     * using the stored onlineKfUrl unless StringUtil.checkNull reports it missing, in which case a
     * fixed chat URL is used; other codes do nothing.
     */
    void jumpToKefu() {
        ShowServerDialog sd = new ShowServerDialog(this, new IRespCallBack() {
            @Override
            public boolean callback(int code, Object... var) {
                switch (code) {
                    case 100:
                        if (isLogin()) {
                            Intent intent = new Intent(ServiceProductionActivity.this, ZXKFActivity.class);
                            intent.putExtra("h5_url", !StringUtil.checkNull(CaiboSetting.getStringAttr(ServiceProductionActivity.this, "onlineKfUrl")) ? CaiboSetting.getStringAttr(ServiceProductionActivity.this, "onlineKfUrl") : "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID");
                            intent.putExtra("servetitle", "在线客服");
                            ServiceProductionActivity.this.startActivity(intent);
                        } else {
                            gotoLogin();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        sd.show();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = sd.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        sd.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Unlike jump, this passes no className or other extras to the login screen.
     */
    private void gotoLogin() {
        startActivity(new Intent(this, MGNewLoginActivity.class));
    }
}
