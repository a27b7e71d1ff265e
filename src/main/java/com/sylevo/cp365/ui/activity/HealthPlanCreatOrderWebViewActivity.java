/*
 * Shows a service package's H5 introduction in a web view and turns a link on that page into an
 * order. onCreate reads the passed service item into fields, requests the price and loads the
 * page. The web view client dials phone links, calls saveOrder for the order link and loads every
 * other link in place. saveOrder needs the price from selectPrice; on success it opens the payment
 * screen with the returned order. Sharing builds a link from the role and service codes, QQ
 * results pass through onActivityResult, and a WeChat share broadcast sets a stored flag.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.ProgressWebView;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

import rx.functions.Action1;

/**
 * 标准服务包（健康计划）Webview的下单页面
 */
public class HealthPlanCreatOrderWebViewActivity extends BaseActivity {


    /**
     * Both views are set by the generated binder, not by this class.
     */
    ProgressWebView webView;
    Button nextBtn;

    /**
     * The codes and price describe the chosen service; they come from the intent item and from
     * selectPrice and go unchanged into the order request.
     */
    private String roleCode;
    private String serviceCode;
    private String subServiceCode;
    private String professionCode;
    private String price;
    private String times;
    /**
     * Empty rather than null when no account is logged in.
     */
    private String userid = "";
    private String h5Url = "";
    private String shareUrl; // url
    private String shareTitle;
    private String shareDesc;
    private String shareIconPic;

    private ShareToWhereDialog sharetodialog;
    Tencent mTencent;
    BaseUiListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_plan_creat_order_web_view);
        // Hidden here, so orders start from the page's order link, which also calls saveOrder.
        nextBtn.setVisibility(View.GONE);
        // Runs before any share dialog can open, because the dialog is given mTencent and
        // mListener.
        initListener();
        initBroadcast();
        initData();
    }

    private void initData() {
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        } else {
            userid = "";
        }

        // Without this extra the codes stay null and h5Url stays empty; selectPrice then sends
        // "null,null" as the service pair, since Java string joining writes null as the text null.
        if (getIntent().hasExtra("healthPlanItem")) {
            ServiceItemData.ServiceItem item = getIntent().getParcelableExtra("healthPlanItem");
            getSupportActionBar().setTitle(item.getName());
            h5Url = item.getH5_introduction();
            shareUrl = item.getH5_introduction();
            roleCode = item.getRoleCode();
            serviceCode = item.getFirSvCode();
            subServiceCode = item.getScdSvCode();
            shareTitle = item.getName();
            shareDesc = item.getDescrip();
            shareIconPic = item.getPic();
        }
        // price, professionCode and times stay null until selectPrice succeeds; while price is null,
        // saveOrder requests the price again instead of submitting an order.
        selectPrice();
        initWebView(h5Url);
    }


    private void initWebView(String weburl) {
        // JavaScript is on for the H5 page; wide viewport with overview mode scales the page to
        // the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.loadUrl(weburl);
        LogUtils.LOGD("weburl", weburl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Phone links open the dialer with the number filled in. Returning true tells the
                // web view the link is handled.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // The match uses contains, so the order marker may sit anywhere in the link. The
                // page does not navigate; saveOrder runs instead.
                if (url.contains("http://jkjihua_makeorder/")) {
                    saveOrder();
                    return true;
                } else {
                    // Every other link loads in this same web view, so navigation stays in the
                    // app. True is returned because the load was started by hand.
                    view.loadUrl(url);
                    LogUtils.LOGD("weburl", url);
                    return true;
                }
            }
        });
    }

    private void selectPrice() {
        // Sends the role code, the two service codes joined by a comma, the city code saved in
        // settings (empty if none) and an empty last value.
        bindObservable(mAppClient.getSelectPriceData(roleCode, serviceCode + "," + subServiceCode, CaiboSetting.getStringAttr(CaiboApp.getInstance(), "CITYCODE", ""), ""), new Action1<SelectPriceData>() {
            @Override
            public void call(SelectPriceData selectPriceData) {
                // Only code 0000 counts as success, and only the first price entry is read. Any
                // other code leaves price null, so the next order attempt asks again.
                if (TextUtils.equals("0000", selectPriceData.getCode())) {
                    price = selectPriceData.getData().get(0).getValue();
                    professionCode = selectPriceData.getData().get(0).getCode();

                    times = selectPriceData.getData().get(0).getTimes();

                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    //定制健康服务包下单
    private void saveOrder() {
        // The tap that finds no price places no order; the order has to be triggered again once
        // the price has arrived.
        if (price == null) {
            selectPrice();
            return;
        }
        // The loading dialog is closed in both the success and the error callback.
        showDialog("加载中...");
        // Arguments are positional. userid fills two slots, the codes, price, professionCode and
        // times fill their own slots, and all others are empty strings.
        bindObservable(mAppClient.saveSubscribe("", userid, userid, "", roleCode, serviceCode, subServiceCode, "", price, "", "", "", "", "", "", "", "", "", "", professionCode, "", "", "", "", "", "", "", "", times, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""), new Action1<SaveSubcribeData>() {
            @Override
            public void call(SaveSubcribeData saveSubcribeData) {
                closeDialog();
                if (TextUtils.equals("0000", saveSubcribeData.getCode())) {
                    // The payment screen gets the price and order id returned by the server, not
                    // the local price. healthplan is set to 1 and order_type is left empty for
                    // that screen to read.
                    Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(HealthPlanCreatOrderWebViewActivity.this, saveSubcribeData.getData().getPrice(), saveSubcribeData.getData().getOrderId(), roleCode, serviceCode, subServiceCode, "", false);
                    intent.putExtra("order_type", "");
                    intent.putExtra("healthplan", "1");
                    startActivity(intent);
                } else {
                    // Any other code shows the server's message and stays on the page.
                    showToast(saveSubcribeData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }


    public void onClick(View v) {
        // Ids other than these two are ignored.
        switch (v.getId()) {
            case R.id.next_btn://提交订单申请支付
                saveOrder();
                break;
            case R.id.web_top_share_img:
                showShareDialog();
                break;
        }

    }

    private void showShareDialog() {
        String url;
        // Role code 019 picks the service-detail share page; any other role code picks the
        // goods-detail page.
        if ("019".equals(roleCode)) {
            url = "https://share.example/serviceDetail?";
        } else {
            url = "https://share.example/goodsDetail?";
        }

        // For example, roleCode 019, serviceCode A and subServiceCode B append
        // rolecode=019&firsvcode=A&scdsvcode=B to the service-detail base.
        url += ("rolecode=" + roleCode + "&firsvcode=" + serviceCode + "&scdsvcode=" + subServiceCode);
        sharetodialog = new ShareToWhereDialog(this, this, new IRespCallBack() {
            @Override
            public boolean callback(int arg0, Object... args) {
                switch (arg0) {
                    // Code -1 plays the slide-down animation and dismisses the dialog 500 ms later
                    // so the animation can finish. The callback returns false for every code.
                    case -1:
                        sharetodialog.upToDownAnimation();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sharetodialog.dismiss();
                            }
                        }, 500);
                        break;
                }
                return false;
            }
        }, mListener, mTencent, url, shareTitle, shareDesc, shareIconPic);

        Display pd = getWindowManager().getDefaultDisplay();

        // Set after the dialog is built and before show, so the dialog is as wide as the display.
        WindowManager.LayoutParams lp = sharetodialog.getWindow().getAttributes();
        lp.width = pd.getWidth();
        sharetodialog.getWindow().setAttributes(lp);
        sharetodialog.show();
    }

    public void initListener() {

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands QQ share results to the SDK so that mListener receives them.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    BroadcastReceiver mWeixinShareBroadcast;

    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a broadcast with key_weixinshare set to true stores the iscreatesharedialog
                // flag; this class never reads it.
                if (intent != null && intent.getBooleanExtra("key_weixinshare", false)) {
                    CaiboSetting.setBooleanAttr(HealthPlanCreatOrderWebViewActivity.this, "iscreatesharedialog", true);
                }
            }
        };
        // Registered once in onCreate; onDestroy unregisters it.
        registerReceiver(mWeixinShareBroadcast, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
    }
}
