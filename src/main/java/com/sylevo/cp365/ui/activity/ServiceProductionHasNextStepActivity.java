/*
 * Shows a service introduction page in a WebView and lets the user share, book or buy the service,
 * driven by extras on the launching Intent. onCreate binds the views, creates the QQ share client
 * through initListener, and then runs initDatas. initDatas copies the extras into the string
 * fields that showShareDialog, goToSubscribe, doBuy and currentItem read later, so it must run
 * before any of them. The WebViewClient set in initDatas matches page links by substring and opens
 * native screens instead: forms, booking, login or child web pages. The bottom button either books
 * through the class named by "className" or places an order and opens payment, as isDoBuy decides.
 */
package com.sylevo.cp365.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.ProgressWebView;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StatisticsUtils;
import com.sylevo.cp365.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class ServiceProductionHasNextStepActivity extends BaseActivity {
    ProgressWebView wv_introdution;
    LinearLayout topLl;
    ImageView shareImg;
    Button nextBtn;
    /**
     * Set from the "h5_url" extra in initDatas; stays empty when that extra is absent.
     */
    private String shareUrl = "";

    /**
     * Rebuilt on every showShareDialog call; the dismiss callback reads this field, so it always
     * refers to the most recently created dialog.
     */
    ShareToWhereDialog sharetodialog;
    /**
     * Created in initListener and passed to the share dialog; onActivityResult forwards results to
     * the SDK together with mListener.
     */
    Tencent mTencent;
    BaseUiListener mListener;


    /**
     * These codes start as empty strings and are overwritten only when the matching extra is
     * present, so the equals checks below do not see a null field unless an extra is stored with a
     * null value.
     */
    private String roleCode = "";
    private String serviceCode = "";
    private String subServiceCode = "";
    private String shareName = "";
    private String shareDesc = "";
    private String sharePic = "";
    /**
     * Price text from the intent; the genetic-testing link strips a per-time unit suffix before
     * passing the price on.
     */
    private String singlePrice = "";
    private String professionCode = "";

    /**
     * Assigned only in initBroadcast; onDestroy unregisters it only when it is non-null.
     */
    BroadcastReceiver mWeixinShareBroadcast;
    /**
     * Filled from the "HotServiceItem" extra; when it is null, currentItem builds a substitute
     * from the string fields.
     */
    HotServiceData.DataEntity datas;

    /**
     * Defaults to showing the bottom button; the "isneedshownextbtn" extra can turn it off.
     */
    private boolean isNeedNextBtnShow = true;
    private String fromDiscover = "";

    BannarData.BannarContent bannarData;
    String mService = "";
    String healthPlanOrderId = "";
    /**
     * false when the intent names a booking class through "className", true otherwise; it decides
     * whether the button books or buys.
     */
    boolean isDoBuy = false;

    /**
     * Builds the share title, image and target link from the current codes and opens a full-width
     * share dialog. For roleCode "002", shareName is wrapped in a fixed prefix and suffix. An
     * empty sharePic falls back to a fixed default icon.
     */
    void showShareDialog() {
        String shareTitle = shareName;
        if (TextUtils.equals("002", roleCode)) {
            shareTitle = "康宁健康：护士上门" + shareName + "服务";
        }
        String picUrl = sharePic;
        if (TextUtils.isEmpty(sharePic)) {
            picUrl = "http://m.exampleclinic.example/images/fx200.png";//分享图标
        }
        Log.e("sharePic", sharePic);

        // When datas exists, its first and second service codes replace the intent codes, and
        // blank values become empty strings; otherwise serviceCode and subServiceCode are used as
        // given.
        String firsvcode = serviceCode;
        String scdsvcode = "";
        if (datas == null) {
            firsvcode = serviceCode;
            scdsvcode = subServiceCode;
        } else {
            if (!TextUtils.isEmpty(datas.getFirSvCode())) {
                firsvcode = datas.getFirSvCode();
            } else {
                firsvcode = "";
            }
            if (TextUtils.isEmpty(datas.getScdSvCode())) {
                scdsvcode = "";
            } else {
                scdsvcode = datas.getScdSvCode();
            }
        }
        // The page is chosen by checks in order. roleCode "019" wins first. A serviceCode in the
        // listed set gets the gene page with an extra type parameter. "052" moves the second code
        // into firsvcode and leaves scdsvcode empty. Everything else uses the goods page. Example:
        // roleCode "015" with serviceCode "050" yields the gene page.
        String Url = "";
        if ("019".equals(roleCode)) {
            Url = "https://mi.exampleclinic.example/serviceDetail?" + "rolecode=" + roleCode + "&firsvcode=" + firsvcode + "&scdsvcode=" + scdsvcode;
        } else if (Arrays.asList("049", "050", "051", "053", "054").contains(serviceCode)) {
            Url = "https://mi.exampleclinic.example/geneDetail?" + "rolecode=" + roleCode + "&firsvcode=" + firsvcode + "&scdsvcode=" + scdsvcode + "&serviceType=jiyin";
        } else if ("052".equals(serviceCode)) {
            Url = "https://mi.exampleclinic.example/goodsDetail?" + "rolecode=" + roleCode + "&firsvcode=" + scdsvcode + "&scdsvcode=";
        } else {
            Url = "https://mi.exampleclinic.example/goodsDetail?" + "rolecode=" + roleCode + "&firsvcode=" + firsvcode + "&scdsvcode=" + scdsvcode;
        }

        sharetodialog = new ShareToWhereDialog(this, this,
                new IRespCallBack() {
                    @Override
                    public boolean callback(int action, Object... obj) {
                        // Action -1 plays the slide-down animation and dismisses 500 ms later, so
                        // the animation can finish before the window closes; every action returns
                        // false.
                        if (action == -1) {
                            sharetodialog.upToDownAnimation();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sharetodialog.dismiss();
                                }
                            }, 500);
                        }
                        return false;
                    }
                }, mListener, mTencent, Url, shareTitle, shareDesc,
                picUrl
        );


        // The dialog window is stretched to the full display width before show, so the sheet spans
        // the screen.
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = sharetodialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度
        sharetodialog.getWindow().setAttributes(lp);
        sharetodialog.show();
    }

    /**
     * Handles the bottom button. In booking mode, a logged-in user gets the class named by
     * "className", with the original intent and the service extras passed along. A logged-out user
     * gets login, carrying that intent. In buy mode the method hands off to doBuy.
     */
    public void goToSubscribe() {
        Intent intent = getIntent();
        final Map<String, String> map = new HashMap<>();
        map.put("business_name", intent.getStringExtra("servetitle"));
        if (!isDoBuy) {
            Class businessService = null;
            try {
                // Class.forName resolves the booking screen from the fully qualified name passed
                // in the intent.
                businessService = Class.forName(getIntent().getStringExtra("className"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (isLogin()) {
                Intent servicesIntent = new Intent(this, businessService);
                servicesIntent.putExtra("intent", intent);
                servicesIntent.putExtra("fromDiscover", fromDiscover);
                // An absent "item" extra is replaced by an empty string, so the target always
                // receives a "pzserviceitem" extra.
                servicesIntent.putExtra("pzserviceitem", getIntent().getSerializableExtra("item") == null ? "" : getIntent().getSerializableExtra("item"));
                servicesIntent.putExtra("healthPlanOrderId", healthPlanOrderId);
                if (intent.hasExtra("serviceCode")) {
                    servicesIntent.putExtra("serviceCode", intent.getStringExtra("serviceCode"));
                }
                // For roleCode "099", a HotServiceItem is assembled from the intent fields with an
                // empty second code and service time "1". The later setHotServicePic(sharePic)
                // overwrites the value taken from the "hotServicePic" extra.
                if (roleCode.equals("099")) {
                    HotServiceData.DataEntity item = new HotServiceData.DataEntity();
                    if (getIntent().hasExtra("hotServicePic"))
                        item.setHotServicePic(getIntent().getStringExtra("hotServicePic"));
                    item.setRoleCode(roleCode);
                    item.setFirSvCode(serviceCode);  //serviceCode
                    item.setScdSvCode("");  //subSvCode
                    item.setSinglePrice(singlePrice);
                    item.setServiceTime("1");
                    item.setCode(professionCode);
                    item.setHotServicePic(sharePic);
                    item.setDescrip(getIntent().getStringExtra("servetitle"));
                    item.setServiceName(getIntent().getStringExtra("title"));

                    servicesIntent.putExtra("HotServiceItem", item);
                }
                startActivity(servicesIntent);
            } else {
                Intent loginIntent = new Intent(this, MGNewLoginActivity.class);
                loginIntent.putExtra("intent", intent);
                loginIntent.putExtra("needJumpToHome", false);
                startActivity(loginIntent);
            }
            // This statistics call runs whether or not the user was logged in.
            StatisticsUtils.nurseRemain(ServiceProductionHasNextStepActivity.this, "1", "1");
        } else {
            doBuy();
        }
    }

    /**
     * For a logged-in user, creates an order through saveSubscribe. On response code "0000", it
     * opens the payment screen with the returned order id and the same price. A logged-out user is
     * sent to login with needJumpToHome set to true.
     */
    private void doBuy() {
        if (isLogin()) {
            // datas is assigned only from the "HotServiceItem" extra. Without it, the price comes
            // from the intent's singlePrice.
            final HotServiceData.DataEntity datas = currentItem();
            // The arguments are positional, mostly empty strings, with a literal "1" after the
            // sub-service code and healthPlanOrderId last. Adding or moving a value means counting
            // positions against saveSubscribe.
            bindObservable(mAppClient.saveSubscribe("", CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName,
                    "", roleCode, serviceCode, subServiceCode, "1", datas.getSinglePrice(), "", "", "", "", "", "", "0", "0", "", CaiboApp.getInstance().getCityCode()
                    , "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "",
                    "", "", "", healthPlanOrderId), new Action1<SaveSubcribeData>() {
                @Override
                public void call(SaveSubcribeData saveSubcribeData) {
                    // Any other response code does nothing here; request failures are handled by
                    // ErrorAction.
                    if (saveSubcribeData.getCode().equals("0000")) {
                        Intent intent1 = TzOrderPaymentActivity.getTzOrderPaymentIntent(ServiceProductionHasNextStepActivity.this, datas.getSinglePrice(), saveSubcribeData.getData().getOrderId(), roleCode, serviceCode, subServiceCode, "0", false);
                        startActivity(intent1);
                    }
                }
            }, new ErrorAction(this));
        } else {
            Intent intent = new Intent(ServiceProductionHasNextStepActivity.this, MGNewLoginActivity.class);
            intent.putExtra("needJumpToHome", true);
            startActivity(intent);
        }
    }

    /**
     * Returns datas, or an item built from the intent's values when no "HotServiceItem" was given.
     */
    private HotServiceData.DataEntity currentItem() {
        if (datas != null) {
            return datas;
        }
        // The built item has service time "1" and no profession code, unlike the one goToSubscribe
        // builds for roleCode "099".
        HotServiceData.DataEntity item = new HotServiceData.DataEntity();
        item.setRoleCode(roleCode);
        item.setFirSvCode(serviceCode);
        item.setScdSvCode(subServiceCode);
        item.setSinglePrice(singlePrice);
        item.setServiceTime("1");
        item.setHotServicePic(sharePic);
        item.setDescrip(getIntent().getStringExtra("servetitle"));
        item.setServiceName(getIntent().getStringExtra("title"));
        return item;
    }

    /**
     * Order matters: ButterKnife.bind must fill the view fields before initDatas touches nextBtn,
     * topLl and the WebView, and initListener creates the QQ client before any share can start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_introduction_has_next_step);
        ButterKnife.bind(this);
        initListener();
        initDatas();
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Pairs with the nurseRemain call using "1","1" in onDestroy and goToSubscribe.
        StatisticsUtils.nurseRemain(ServiceProductionHasNextStepActivity.this, "1", "0");

    }

    /**
     * Back first walks the WebView's history and leaves the screen only when the page cannot go
     * back; the toolbar arrow uses the same path.
     */
    @Override
    public void onBackPressed() {
        if (wv_introdution.canGoBack()) {
            wv_introdution.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Copies the extras into fields, shows or hides the header and the button, and sets up the
     * WebView either for an h5 page or for a PDF.
     */
    private void initDatas() {
        Intent intent = getIntent();
        // A booking class name keeps the default button text; without one, the button is
        // relabelled and switched to buying.
        if (intent.hasExtra("className")) {//预约
            isDoBuy = false;
        } else {//立即购买
            nextBtn.setText("立即购买");
            isDoBuy = true;
        }

        String businessname = "";
        String moudlename = "";
        // The action bar title and the top bar appear only when a "servetitle" extra is present.
        if (intent.hasExtra("servetitle")) {
            getSupportActionBar().setTitle(intent.getStringExtra("servetitle"));
            businessname = intent.getStringExtra("servetitle");
            topLl.setVisibility(View.VISIBLE);
        } else {
            topLl.setVisibility(View.GONE);
        }

        if (intent.hasExtra("title")) {
            moudlename = intent.getStringExtra("title");
        }

        if (intent.hasExtra("HotServiceItem")) {
            datas = (HotServiceData.DataEntity) intent.getSerializableExtra("HotServiceItem");
        }

        if (intent.hasExtra("fromDiscover")) {
            fromDiscover = intent.getStringExtra("fromDiscover");
        }
        if (intent.hasExtra("Service")) {
            mService = getIntent().getStringExtra("Service");
        }

        if (intent.hasExtra("shareDesc")) {
            shareDesc = intent.getStringExtra("shareDesc");
        }
        if (intent.hasExtra("shareName")) {
            shareName = intent.getStringExtra("shareName");
        }
        if (intent.hasExtra("sharePic")) {
            sharePic = intent.getStringExtra("sharePic");
        }
        if (intent.hasExtra("singlePrice")) {
            singlePrice = intent.getStringExtra("singlePrice");
        }
        if (intent.hasExtra("serviceCode")) {
            serviceCode = intent.getStringExtra("serviceCode");
        }
        if (intent.hasExtra("service_a_code")) {
            subServiceCode = intent.getStringExtra("service_a_code");
        }

        if (intent.hasExtra("roleCode")) {
            roleCode = intent.getStringExtra("roleCode");
            // The click event is logged only for roleCode "002". It reads serviceCode, so that
            // extra has to be read before this point.
            if (roleCode.equals("002")) {
                doMobClick("hssm_h5_" + roleCode + "_" + serviceCode);
            }
        }

        if (intent.hasExtra("professionCode")) {
            professionCode = intent.getStringExtra("professionCode");
        }

        if (intent.hasExtra("h5_url")) {
            shareUrl = intent.getStringExtra("h5_url");
        }

        if (intent.hasExtra("isneedshownextbtn")) {
            isNeedNextBtnShow = intent.getBooleanExtra("isneedshownextbtn", true);
        }
        if (intent.hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = intent.getStringExtra("healthPlanOrderId");
        }

        final Map<String, String> map2 = new HashMap<>();
        map2.put("module_source", moudlename);
        map2.put("business_name", businessname);


        // The extra decides first; the service-code rule below can only hide the button, never
        // show it. For example, isneedshownextbtn set to false keeps it hidden whatever the codes
        // are.
        nextBtn.setVisibility(isNeedNextBtnShow ? View.VISIBLE : View.GONE);
        // Services 049 to 054 hide the button unless the role is "015" or "099".
        if ((Arrays.asList("049", "050", "051", "052", "053", "054").contains(serviceCode)) && (!"015".equals(roleCode)) && !"099".equals(roleCode)) {
            nextBtn.setVisibility(View.GONE);
        }


        // A "news_h5_url" extra replaces the h5 url outright. Otherwise an empty title parameter
        // is appended with "&" or "?", depending on whether the url already has a query; for
        // example, "a/b?x=1" becomes "a/b?x=1&title=".
        if (intent.hasExtra("h5_url")) {
            String weburl = "";
            if (intent.hasExtra("news_h5_url")) {
                weburl = intent.getStringExtra("news_h5_url");
            } else {
                String url = intent.getStringExtra("h5_url");
                if (url.contains("?")) {
                    weburl = url + "&title=";
                } else {
                    weburl = url + "?title=";
                }
            }
            WebSettings settings = wv_introdution.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and later, only passive http content such as images is allowed inside https pages.
                wv_introdution.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Copied into a final local so the anonymous WebViewClient can read it.
            final String finalBusinessname = businessname;
            wv_introdution.setWebViewClient(new WebViewClient() {
                // Markers are checked in order by substring, so a url containing several markers
                // takes the first matching branch. Returning true stops the WebView from loading
                // the url; unmatched urls fall through to the default handling.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Either public page url closes this screen instead of loading.
                    if (url.contains("http://m.exampleclinic-com.example/public.shtml") || url.contains("http://m.exampleclinic.example/public.shtml")) {
                        finish();
                        return true;
                    } else if (url.contains("gouka")) {
                        Intent intent = new Intent(ServiceProductionHasNextStepActivity.this, HealthCheckupWriteInfoActivity.class);
                        HotServiceData.DataEntity datas = currentItem();
                        final Map<String, CharSequence> map = new HashMap<>();
                        map.put("business_name", getSupportActionBar().getTitle());
                        ServiceItemData.ServiceItem item = new ServiceItemData.ServiceItem();
                        item.setRoleCode(datas.getRoleCode());
                        item.setServiceCode(datas.getFirSvCode());//service_code
                        item.setSubServiceCode(datas.getScdSvCode());//service_a_code
                        item.setSinglePrice(datas.getSinglePrice());
                        item.setServiceTime(datas.getServiceTime());
                        item.setCode(datas.getScdSvCode());
                        item.setPic(datas.getHotServicePic());
                        item.setName(datas.getServiceName());
                        intent.putExtra("serviceItem", item);
                        intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                        startActivity(intent);
                        return true;
                    } else if (url.toLowerCase().contains("jinyu_makeorder")) {
                        if (CaiboApp.getInstance().getCurrentAccount() == null) {//未登陆
                            Intent intentnologin = new Intent(ServiceProductionHasNextStepActivity.this, MGNewLoginActivity.class);
                            intentnologin.putExtra("needJumpToHome", false);
                            startActivity(intentnologin);
                            return true;
                        } else {
                            Intent intentwirtte = new Intent(ServiceProductionHasNextStepActivity.this, TzMedicallyExamineWriteInfoActivity.class);
                            HotServiceData.DataEntity datas = currentItem();
                            final Map<String, CharSequence> map = new HashMap<>();
                            map.put("business_name", getSupportActionBar().getTitle());
                            ServiceItemData.ServiceItem item = new ServiceItemData.ServiceItem();
                            item.setRoleCode(datas.getRoleCode());
                            item.setServiceCode(datas.getFirSvCode());//service_code
                            item.setSubServiceCode(datas.getScdSvCode());//service_a_code
                            item.setSinglePrice(datas.getSinglePrice());
                            item.setServiceTime(datas.getServiceTime());
                            item.setCode(datas.getScdSvCode());
                            item.setPic(datas.getHotServicePic());
                            item.setName(datas.getServiceName());
                            intentwirtte.putExtra("serviceItem", item);
                            intentwirtte.putExtra("healthPlanOrderId", healthPlanOrderId);

                            startActivity(intentwirtte);
                            return true;
                        }
                    } else if (url.toLowerCase().contains("genetic_testing")) {
                        if (CaiboApp.getInstance().getCurrentAccount() == null) {//未登陆
                            Intent intentnologin = new Intent(ServiceProductionHasNextStepActivity.this, MGNewLoginActivity.class);
                            intentnologin.putExtra("needJumpToHome", false);
                            startActivity(intentnologin);
                            return true;
                        } else {
                            Intent intentwirtte = new Intent(ServiceProductionHasNextStepActivity.this, GeneticWriteInfoActivity.class);
                            final Map<String, CharSequence> map = new HashMap<>();
                            map.put("business_name", getSupportActionBar().getTitle());
                            final ServiceItemData.ServiceItem item = new ServiceItemData.ServiceItem();
                            item.setRoleCode(roleCode);
                            item.setServiceCode(serviceCode);//service_code
                            item.setSubServiceCode(serviceCode);//service_a_code
                            item.setCode(serviceCode);
                            item.setName(finalBusinessname);
                            if (datas != null && !datas.getHotServicePic().isEmpty() && sharePic.isEmpty()) {
                                sharePic = datas.getHotServicePic();
                            }
                            item.setPic(sharePic);
                            if (datas != null && !datas.getSinglePrice().isEmpty() && singlePrice.isEmpty()) {
                                singlePrice = datas.getSinglePrice();
                            }
                            String priceStr = singlePrice.replace("元/次", "");
                            item.setSinglePrice(priceStr);
                            item.setHotPic(sharePic);


                            intentwirtte.putExtra("serviceItem", item);
                            intentwirtte.putExtra("healthPlanOrderId", healthPlanOrderId);
                            startActivity(intentwirtte);
                            return true;
                        }
                    } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.contains("tijianzhongxin_dizhi")) {
                        Intent intent = new Intent(ServiceProductionHasNextStepActivity.this, WebviewCanGoBackActivity.class);
                        String titleUrl = url.replace("tijianzhongxin_dizhi/?", "");
                        intent.putExtra("h5_url", titleUrl);
                        intent.putExtra("title", "体检中心地址");
                        startActivity(intent);
                        return true;
                    } else if (url.contains("tijianneirong_xiangqing")) {
                        Intent intent = new Intent(ServiceProductionHasNextStepActivity.this, WebviewCanGoBackActivity.class);
                        String titleUrl = url.replace("tijianneirong_xiangqing/?", "");
                        intent.putExtra("h5_url", titleUrl);
                        intent.putExtra("title", "体检内容详情");
                        startActivity(intent);
                        return true;
                    } else if (url.contains("peizhen_makeorder")) {
                        Intent intent = getIntent();
                        final Map<String, String> map = new HashMap<>();
                        map.put("business_name", intent.getStringExtra("servetitle"));
                        Class businessService = null;
                        try {
                            businessService = Class.forName(getIntent().getStringExtra("className"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (isLogin()) {
                            Intent servicesIntent = new Intent(ServiceProductionHasNextStepActivity.this, businessService);
                            if (getIntent().getSerializableExtra("item") != null) {
                                servicesIntent.putExtra("pzserviceitem", getIntent().getSerializableExtra("item"));
                            } else {
                                HotServiceData.DataEntity datas = currentItem();
                                HomePageListData.PageItem pageItem = new HomePageListData.PageItem();
                                pageItem.setName(datas.getServiceName());
                                pageItem.setRole_code(datas.getRoleCode());
                                pageItem.setDescrip(datas.getDescrip());
                                pageItem.setService_code(datas.getFirSvCode());
                                pageItem.setCode(datas.getFirSvCode());
                                pageItem.setAccompanyInsure(datas.getAccompanyInsure());
                                servicesIntent.putExtra("pzserviceitem", pageItem);
                            }
                            servicesIntent.putExtra("role_code", roleCode);
                            servicesIntent.putExtra("servetitle", getIntent().getStringExtra("servetitle"));
                            servicesIntent.putExtra("service_code", serviceCode);
                            servicesIntent.putExtra("service_a_code", subServiceCode);
                            servicesIntent.putExtra("healthPlanOrderId", healthPlanOrderId);
                            // addressType is forwarded only when it is present and non-empty.
                            if (intent.hasExtra("addressType")) {
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("addressType"))) {
                                    servicesIntent.putExtra("addressType", getIntent().getStringExtra("addressType"));
                                }
                            }
                            startActivity(servicesIntent);
                        } else {
                            // Login receives the booking class name and the original intent.
                            Intent loginIntent = new Intent(ServiceProductionHasNextStepActivity.this, MGNewLoginActivity.class);
                            loginIntent.putExtra("className", intent.getStringExtra("className"));
                            loginIntent.putExtra("intent", intent);
                            startActivity(loginIntent);
                        }
                        return true;
                    }

                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // The page loads only when an "h5_url" extra exists; with neither url extra, the
            // WebView stays blank.
            wv_introdution.loadUrl(weburl);
            LogUtils.LOGD("weburl", weburl);
        }

        // This block runs after the h5 block, so if both extras are given, the PDF load is issued
        // last.
        if (getIntent().hasExtra("pdf_url")) {
            wv_introdution.getSettings().setJavaScriptEnabled(true);
            wv_introdution.setWebChromeClient(new WebChromeClient());
            wv_introdution.getSettings().setSupportZoom(true);
            wv_introdution.getSettings().setDomStorageEnabled(true);
            wv_introdution.getSettings().setAllowFileAccess(true);
            wv_introdution.getSettings().setUseWideViewPort(true);
            wv_introdution.getSettings().setBuiltInZoomControls(true);
            wv_introdution.requestFocus();
            wv_introdution.getSettings().setLoadWithOverviewMode(true);
            wv_introdution.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            String url = getIntent().getStringExtra("pdf_url");
            // The encoded PDF url is embedded as a parameter of an online document viewer page,
            // because the WebView does not render PDFs itself.
            wv_introdution.loadUrl("https://docs.google.com/gview?embedded=true" + "&url=" + Uri.encode(url));
            LogUtils.LOGD("weburl", "https://docs.google.com/gview?embedded=true" + "&url=" + Uri.encode(url));
        }

    }

    /**
     * Listens for the share-result broadcast action and sets the "iscreatesharedialog" setting
     * when the result says the share happened. The registration is undone in onDestroy.
     */
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    boolean isShared = intent.getBooleanExtra("key_weixinshare", false);
                    if (isShared) {
                        CaiboSetting.setBooleanAttr(ServiceProductionHasNextStepActivity.this, "iscreatesharedialog", true);
                    }
                }
            }
        };
        registerReceiver(mWeixinShareBroadcast, intentFilter);

    }

    public void initListener() {
        // The client and the listener are shared by the share dialog and by onActivityResult.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the QQ SDK so that share callbacks reach mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when initBroadcast created the receiver; unregistering a receiver that
        // was never registered would throw.
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
        StatisticsUtils.nurseRemain(ServiceProductionHasNextStepActivity.this, "1", "1");
    }

    /**
     * Shows a customer-service chooser. Action 100 opens the online chat page for a logged-in
     * user, using the saved "onlineKfUrl" setting when it is non-empty and a fixed default
     * otherwise. The dialog is shown first and then widened to the display width.
     */
    void jumpToKefu() {
        ShowServerDialog showServerDialog = new ShowServerDialog(this, new IRespCallBack() {
            @Override
            public boolean callback(int action, Object... obj) {
                if (action == 100) {
                    if (isLogin()) {
                        Intent servicesIntent = new Intent(ServiceProductionHasNextStepActivity.this, ZXKFActivity.class);
                        String url = "";
                        if (!StringUtil.checkNull(CaiboSetting.getStringAttr(ServiceProductionHasNextStepActivity.this, "onlineKfUrl"))) {
                            url = CaiboSetting.getStringAttr(ServiceProductionHasNextStepActivity.this, "onlineKfUrl");
                        } else {
                            url = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID";
                        }
                        servicesIntent.putExtra("h5_url", url);
                        servicesIntent.putExtra("servetitle", "在线客服");
                        startActivity(servicesIntent);
                    } else {
                        gotoLogin();
                    }
                }
                // Returns true for every action, including those this callback ignores.
                return true;
            }
        });
        showServerDialog.show();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = showServerDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度
        showServerDialog.getWindow().setAttributes(lp);
    }

    /**
     * Opens login with no extras, unlike the other login jumps here, which pass needJumpToHome or
     * the original intent.
     */
    private void gotoLogin() {
        Intent intent = new Intent(this, MGNewLoginActivity.class);
        startActivity(intent);
    }
}
