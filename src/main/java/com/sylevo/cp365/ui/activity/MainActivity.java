/*
 * Runs the app's main screen. A four-button bottom RadioGroup switches between fragments that are
 * added once into R.id.main_content and afterwards only hidden or shown; two of the tabs open the
 * login screen instead when nobody is logged in. onCreate starts several requests through
 * bindObservable (tab icons and text colors, the version check, a daily coupon popup), registers a
 * network receiver and starts and binds a music service, and onDestroy releases the receiver and
 * the binding. Push messages arrive either as ShowAlertEvnet events or as notification extras read
 * in onResume, and handleApnMessage turns their JSON payload into a sound, a badge count, a popup
 * and a jump to a detail screen, often through getDetailInfo. The update flow is spread over
 * doUpdate, showVersionUpdateDialog and showIntegralReward, which share instance flags, and a
 * response counts as a success only when its code is "0000".
 */
package com.sylevo.cp365.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AppElementsData;
import com.sylevo.cp365.caibodata.CouponListEverydayBean;
import com.sylevo.cp365.caibodata.FeedBackData;
import com.sylevo.cp365.caibodata.HomeScreenAdData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.caibodata.NewPersonCouponFlagData;
import com.sylevo.cp365.caibodata.TzInsuranceData;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.IntegralRewardDialog;
import com.sylevo.cp365.dialog.BaoxianDialog;
import com.sylevo.cp365.dialog.GroupWelfareDialog;
import com.sylevo.cp365.dialog.JumpId21Dialog;
import com.sylevo.cp365.dialog.LoginVoucherDialog;
import com.sylevo.cp365.dialog.NewPersonCouponDialog;
import com.sylevo.cp365.dialog.VersionUpdateDialog;
import com.sylevo.cp365.events.DownloadIconsBean;
import com.sylevo.cp365.events.JumpLoginEvent;
import com.sylevo.cp365.events.LoginSendVoucherEvent;
import com.sylevo.cp365.events.MessageNotifyEvent;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.H5Contract;
import com.sylevo.cp365.receiver.NetBroadcastReceiver;
import com.sylevo.cp365.service.MusicNewService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.ui.fragment.DiscoveryFragment;
import com.sylevo.cp365.ui.fragment.HealthFragment;
import com.sylevo.cp365.ui.fragment.HomeFragmentWeb;
import com.sylevo.cp365.ui.fragment.InquiryFragmentNew;
import com.sylevo.cp365.ui.fragment.MallFragment;
import com.sylevo.cp365.ui.fragment.NewDiscoveryFragment;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;
import com.sylevo.cp365.ui.fragment.community.CommunityFragmentNew;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.MGPatchDownloadUtil;
import com.sylevo.cp365.util.MyUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;
import com.sylevo.cp365.util.download.DownLoadDialog;

import butterknife.Bind;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class MainActivity extends BaseActivity implements HomeFragmentWeb.OnBannarSelectListener, BaseActivity.Freash {

    /**
     * Folder name under the external storage root; WHISPER_EXT_DIR below is built from it.
     */
    public static final String APP_NAME = "doctorcareforuser";
    public static final String TAG = LogUtils.makeLogTag(MainActivity.class);
    /**
     * A RESULT_OK arriving in onActivityResult with this code (2333 + 8 = 2341) sends the user
     * back to the home tab.
     */
    public static final int REQUEST_CODE_ORDERLIST = 2333 + 8;
    private static final String fileName = "predata.json";

    /*****************************************************
     && 如果有需要在下面为各种类型的文件夹初始化.  &&            
     ****************************************************/
    private static long DOUBLE_CLICK_TIME = 0l;
    /**
     * Static, so the path is computed once, when the class loads, from the external storage root
     * reported at that moment.
     */
    private static final File WHISPER_EXT_DIR = new File(Environment.getExternalStorageDirectory() + "/" + APP_NAME);
    /**
     * Disk cache folder for the Universal Image Loader, with a dot-prefixed name;
     * getImageLoaderCacheDir creates it on first use.
     */
    private static final File WHISPER_EXT_DIR_PIC_CACHE = new File(WHISPER_EXT_DIR, ".imageloaderCache");
    /**
     * ButterKnife-bound tab buttons. Their ids are the checkedId values that the group listener in
     * onCreate switches on, so each id must stay unique within mGroup.
     */
    @Bind(R.id.maintab_rbtn_home)
    RadioButton rbtn_home;

    @Bind(R.id.maintab_rbtn_todoor)
    RadioButton rbtn_todoor;
    @Bind(R.id.maintab_rbtn_inquiry)
    RadioButton btn_inquiry;

    @Bind(R.id.maintab_rbtn_mine)
    RadioButton rbtn_mine;


    /**
     * Group whose change listener does all fragment switching; checking a button in code fires the
     * same listener as a tap does.
     */
    @Bind(R.id.maintab_group)
    RadioGroup mGroup;
    /**
     * Badge image whose visibility is written by onResume, doUpdate and getMessageNoticeNo; these
     * run at different times, so whichever writes last decides what the user sees.
     */
    @Bind(R.id.updateImg)
    public ImageView updateImg;
    /**
     * Banner that setNetStatus shows while the device reports no network.
     */
    @Bind(R.id.ll_network_error_new)
    LinearLayout ll_network_error_new;


    private CommunityFragmentNew communityFragment;

    /**
     * Holds the key_9_image1 value from the app elements response. It stays null until
     * getAppElements succeeds, so callers of the getter must handle null.
     */
    private String key_9_image1;
    public String getKey_9_image1() {
        return key_9_image1;
    }

    HealthFragment healthFragment;
    /**
     * Set by MessageNotifyEvent. handleApnMessage reads it to decide whether a jumpId "12" message
     * gets a popup.
     */
    boolean isShowNotifyDialog = false;
    /**
     * Becomes true after the first DownloadManager enqueue, so later confirm taps only show a
     * toast. Nothing in this class resets it, which limits the download to one per activity
     * instance.
     */
    private boolean ISUPDATEDOWN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Flags the application object before anything else runs in this screen.
        CaiboApp.getInstance().setShowDealingNum(true);
        // The receiver is registered before the first status read, so changes that happen while
        // the rest of onCreate runs still reach it; setNetStatus then sets the banner from the
        // current state.
        setBroadcast();
        setNetStatus(this);
        // Hands the patch check to MGPatchDownloadUtil; its outcome is not read here.
        checkPatch();
        // A failure in initMap is printed and ignored, so the main screen still comes up.
        try {
            CaiboApp.getInstance().initMap();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Started early so the tab icons and text colors can arrive while the rest of the screen
        // is set up.
        getAppElements();
        // The image loader is configured once per process; the isInited guard keeps a second
        // MainActivity from calling init again.
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(this, null);
        }

        // The listener has to be set before the setChecked calls below, because checking the home
        // button is what adds the first fragment; without this order the content area would stay
        // empty.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Map<String, String> mapQuery = new HashMap<>();
                mapQuery.put("page_name", "底部导航");
                switch (checkedId) {
                    case R.id.maintab_rbtn_home:
                        mapQuery.put("btn_name", "首页");
                        homePageSelect = true;
                        invalidateOptionsMenu();
                        // Each fragment is created on first selection and kept in a field, so
                        // later taps reuse the same instance together with its state.
                        if (homeFragment == null) {
                            homeFragment = new HomeFragmentWeb();
                        }
                        // Reaches addFragmentToStack, which hides the current fragment and shows
                        // this one.
                        addFragmentToStack(homeFragment);
                        break;
                    case R.id.maintab_rbtn_todoor:
                        // Login gate. Without a login the tab opens MGNewLoginActivity and breaks
                        // out before any fragment call, so the visible fragment stays the same.
                        if (!isLogin()) {
                            Intent intent = new Intent(BaseActivity.currActivity, MGNewLoginActivity.class);
                            startActivity(intent);
                            break;
                        }

                        mapQuery.put("btn_name", "小护");
                        homePageSelect = false;
                        invalidateOptionsMenu();
                        if (communityFragment == null) {
                            communityFragment = new CommunityFragmentNew();
                        }
                        addFragmentToStack(communityFragment);

                        break;
                    case R.id.maintab_rbtn_inquiry:
                        // Same login gate as the tab above, for the mall tab.
                        if (!isLogin()) {
                            Intent intent = new Intent(BaseActivity.currActivity, MGNewLoginActivity.class);
                            startActivity(intent);
                            break;
                        }

                        mapQuery.put("btn_name", "商城");
                        homePageSelect = false;
                        invalidateOptionsMenu();
                        if (mallFragment == null) {
                            mallFragment = new MallFragment();
                        }
                        addFragmentToStack(mallFragment);
                        break;
                    case R.id.maintab_rbtn_mine:
                        mapQuery.put("btn_name", "我的");
                        homePageSelect = false;
                        invalidateOptionsMenu();
                        if (personalCenterFragment == null) {
                            personalCenterFragment = new PersonalCenterFragment();
                        }
                        addFragmentToStack(personalCenterFragment);
                        break;

                    default:
                        break;
                }
            }
        });
        // This first check fires the listener, which adds homeFragment as the first visible
        // fragment.
        rbtn_home.setChecked(true);

        // A FragmentId extra of "1" switches to the "mine" tab at start. onResume runs the same
        // check again and resets the extra to "0" so the switch happens only once.
        String mcheck = getIntent().getStringExtra("FragmentId");
        if (!StringUtil.checkNull(mcheck)) {
            if (mcheck.equals("1")) { // 跳到我的
                rbtn_mine.setChecked(true);
            }
        }

        // This runs after the FragmentId check, so when both extras are present the home tab wins
        // because it is checked last.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))
                && "order_payment".equals(getIntent().getStringExtra("type"))) {
            rbtn_home.setChecked(true);
        }
        // The version check runs before the coupon popup request is sent; the two popups can then
        // appear in the order their responses arrive.
        doUpdate();
        if (!isOPen(this)) {
            showOpenGps(this);
        }
        // Does nothing unless an access token exists.
        updatePushConnect();

        initNewPersonCopon();
        // Starts and binds the music service; onDestroy unbinds it with the same connection
        // object.
        bindServiceConnection();
    }

    /**
     * Asks the server whether the daily coupon popup applies to this user. The popup appears only
     * when the flag is 1 and today's date number is greater than the one stored under
     * "hasShowCoupon".
     */
    private void initNewPersonCopon() {
        bindObservable(mAppClient.getCouponEveryDay(getUserId_2()), new Action1<CouponListEverydayBean>() {
            @Override
            public void call(CouponListEverydayBean couponListEverydayBean) {
                if (TextUtils.equals("0000", couponListEverydayBean.getCode())) {
                    if (1 == couponListEverydayBean.getData().getFlag()) {
                        // The stored value defaults to 0, so on a device that has never stored one
                        // any real date number is greater and the popup qualifies.
                        int saveTime = CaiboSetting.getIntAttr(currActivity, "hasShowCoupon", 0);
                        // Formatting the date as yyyyMMdd and parsing it as an int gives a number
                        // that grows with each day, because year, month and day digits come in
                        // falling significance. A plain integer comparison is therefore a day
                        // comparison.
                        int nowTime = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()));
                        // The date is stored only after a successful receive in
                        // getReceivedNewCouponFlag, so until then the popup comes back every time
                        // this request runs.
                        if (nowTime > saveTime) {
                            //展示新人优惠券弹窗
                            List<CouponListEverydayBean.DataBean.ListBean> list = couponListEverydayBean.getData().getList();
                            showtNewPersonCoupinDialog(1, list);
                        }
                    }
                } else {
                    // Any code other than "0000" shows the server's message and no popup.
                    showToast(couponListEverydayBean.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    private NewPersonCouponDialog newPersonCouponDialog;

    //展示新人优惠券弹窗
    private void showtNewPersonCoupinDialog(int type, List<CouponListEverydayBean.DataBean.ListBean> coupons) {
        if (newPersonCouponDialog == null) {
            newPersonCouponDialog = new NewPersonCouponDialog(this, coupons);
        }
        newPersonCouponDialog.setOnBtnClickListener(new NewPersonCouponDialog.OnBtnClickListener() {
            @Override
            public void onBtnclick() {
                // Login is checked at click time, not when the dialog opens. A logged-out user is
                // sent to the login screen and the dialog closes without sending a request.
                if (isLogin()) {
                    //领取优惠券
                    getReceivedNewCouponFlag(coupons, newPersonCouponDialog);
                    //跳转到我的优惠券
                } else {
                    newPersonCouponDialog.dismiss();
                    Intent intent1 = new Intent(MainActivity.this, MGNewLoginActivity.class);
                    startActivity(intent1);
                }
            }
        });
        newPersonCouponDialog.show();
    }

    //领取优惠券
    private void getReceivedNewCouponFlag(final List<CouponListEverydayBean.DataBean.ListBean> list, final NewPersonCouponDialog newPersonCouponDialog) {
        String userId = getUserId_2();
        bindObservable(mAppClient.receiveEverydayCoupon(userId, list), new Action1<NewPersonCouponFlagData>() {
            @Override
            public void call(NewPersonCouponFlagData couponFlagData) {
                // The dialog closes first whatever the result; the error action below also closes
                // it, so the popup never stays open after a request.
                newPersonCouponDialog.dismiss();
                if (TextUtils.equals("0000", couponFlagData.getCode())) {
                    // Stores today's date number so initNewPersonCopon suppresses the popup until
                    // the date number grows, that is, on a later day.
                    int saveTime = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()));
                    //保存一天只弹一次的弹窗标记
                    CaiboSetting.setIntAttr(currActivity, "hasShowCoupon", saveTime);
                    //跳到我的优惠券页面
                    Intent i = MyCouponsActivity.getMyCouponsInfoIntent(MainActivity.this, "0", "", "", "", "", "", "", "");
                    startActivity(i);
                } else {
                    showToast(couponFlagData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                newPersonCouponDialog.dismiss();
            }
        });
    }

    /**
     * Loads server-configured tab artwork and text colors. Image addresses go to GlideUtil in a
     * SparseArray, the colors are applied directly, and key_9_image1 is kept for the getter.
     */
    public void getAppElements() {
        // Requests the fixed key list "1,15,3,4,9". Only fields named after these keys and key_13
        // are read from the response.
        bindObservable(mAppClient.getAppElements("1,15,3,4,9"), new Action1<AppElementsData>() {
            @Override
            public void call(AppElementsData appElementsData) {
                if (appElementsData.getCode().equals("0000")) {
                    AppElementsData.ElementBean data = appElementsData.getData();
                    if (data != null) {
                        SparseArray<String> mSpecialTabDrawables = new SparseArray<>();
                        mSpecialTabDrawables.append(0, data.getKey_1_image1());
                        mSpecialTabDrawables.append(1, data.getKey_1_image2());
                        mSpecialTabDrawables.append(2, data.getKey_15_image1());
                        mSpecialTabDrawables.append(3, data.getKey_15_image2());

                        mSpecialTabDrawables.append(4, data.getKey_3_image1());
                        mSpecialTabDrawables.append(5, data.getKey_3_image2());

                        mSpecialTabDrawables.append(6, data.getKey_4_image1());
                        mSpecialTabDrawables.append(7, data.getKey_4_image2());

                        GlideUtil.downloadImageList(MainActivity.this, mSpecialTabDrawables);
                        // Colors are applied only when both strings are non-empty.
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        if (!TextUtils.isEmpty(data.getKey_13_color1()) && !TextUtils.isEmpty(data.getKey_13_color2())) {
                            // A ColorStateList returns the color of the first row whose states
                            // match. The checked and selected rows come first, so a checked button
                            // that is not selected still gets key_13_color2; only buttons that are
                            // neither checked nor selected fall through to color1.
                            int[][] states = new int[][]{
                                    new int[]{android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_selected},
                                    new int[]{-android.R.attr.state_checked},

                                    new int[]{-android.R.attr.state_selected}
                            };

                            int[] colors = new int[]{
                                    Color.parseColor(data.getKey_13_color2()),
                                    Color.parseColor(data.getKey_13_color2()),
                                    Color.parseColor(data.getKey_13_color1()),
                                    Color.parseColor(data.getKey_13_color1())

                            };
                            ColorStateList colorStateList = new ColorStateList(states, colors);
                            // One shared list serves all four buttons; each button then resolves
                            // its color from its own checked state.
                            rbtn_home.setTextColor(colorStateList);
                            rbtn_todoor.setTextColor(colorStateList);
                            btn_inquiry.setTextColor(colorStateList);
                            rbtn_mine.setTextColor(colorStateList);
                        }

                        key_9_image1 = data.getKey_9_image1();
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Starts the push connection only when an access token exists. The nickname of the current
     * account is passed, or an empty string when there is no account or it has no nickname.
     */
    private void updatePushConnect() {
        if (!TextUtils.isEmpty(CaiboApp.getInstance().getAccesstoken())) {
            ServiceManager serviceManager = new ServiceManager(CaiboApp.getContext());
            serviceManager.startService(userId,
                    CaiboApp.getInstance().getCurrentAccount() != null && CaiboApp.getInstance().getCurrentAccount().nickName != null ? CaiboApp.getInstance()
                            .getCurrentAccount().nickName : "");
        }
    }

    BroadcastReceiver receiver;

    /**
     * Registers at most one NetBroadcastReceiver per activity, listening for the three wifi and
     * connectivity actions; onDestroy unregisters it when the field is set.
     */
    private void setBroadcast() {
        if (receiver == null) {
            receiver = new NetBroadcastReceiver();
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("android.net.wifi.STATE_CHANGE");
            mFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(receiver, mFilter);
        }
    }

    /**
     * Writes the current connectivity to the "netStatus" setting and toggles the offline banner.
     * Both steps are skipped when the banner view is null.
     */
    private void setNetStatus(BaseActivity activity) {
        boolean netStatus = Util.getNetStatus(activity);
        if (!netStatus) {
            if (ll_network_error_new != null) {
                CaiboSetting.setBooleanAttr(activity, "netStatus", false);
                ll_network_error_new.setVisibility(View.VISIBLE);
            }
        } else {
            if (ll_network_error_new != null) {
                CaiboSetting.setBooleanAttr(activity, "netStatus", true);
                ll_network_error_new.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新列表数据
     *
     * @param event
     */
    public void onEventMainThread(FreshHomeListEvent event) {
        // Only sets the home fragment's needRefreshData flag; nothing reloads here. If the home
        // tab has never been shown, the event is dropped.
        if (homeFragment != null) {
            homeFragment.needRefreshData = true;
        }
    }

    /**
     * 登陆成功领券
     *
     * @param event
     */
    public void onEventMainThread(final LoginSendVoucherEvent event) {
        // Shows the voucher picture from the event in a LoginVoucherDialog.
        final UserInfo.VoucherData mData = event.getmData();
        // The dialog opens one second later on BaseActivity.currActivity as it is at that moment,
        // not necessarily this activity, so it appears over whichever screen is in front after the
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginVoucherDialog loginVoucherDialog = new LoginVoucherDialog(BaseActivity.currActivity, mData.getPicUrl());
                loginVoucherDialog.show();
            }
        }, 1000);

    }

    /**
     * 下载底部导航栏可选中图标
     *
     * @param event
     */
    public void onEventMainThread(DownloadIconsBean event) {

        // Builds one StateListDrawable per tab from the downloaded images, using the index pairs
        // set up in getAppElements. A tab whose normal image (even index) is missing keeps its
        // current icon.
        SparseArray<Drawable> list = event.getList();
        if (list != null) {
            Log.i("icons", list.size() + "");
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (list.get(0) != null) {
                // When the selected image (odd index) is missing, the normal image is used for the
                // selected and checked states too, so the icon still changes to the new artwork.
                if (list.get(1) != null) {
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, list.get(1));
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, list.get(1));
                } else {
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, list.get(0));
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, list.get(0));
                }
                // The negative-state rows come after the positive ones, because a
                // StateListDrawable uses the first row that matches; in the other order a checked
                // but unselected button would match the unselected row first.
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, list.get(0));
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, list.get(0));
                // setCompoundDrawables uses the bounds already on the drawable, unlike the
                // IntrinsicBounds variant, so bounds must be set from the minimum size or the icon
                // would have zero size.
                stateListDrawable.setBounds(0, 0, stateListDrawable.getMinimumWidth(), stateListDrawable.getMinimumHeight());
                rbtn_home.setCompoundDrawables(null, stateListDrawable, null, null);
            }
            StateListDrawable stateListDrawable1 = new StateListDrawable();
            if (list.get(2) != null) {
                if (list.get(3) != null) {
                    stateListDrawable1.addState(new int[]{android.R.attr.state_selected}, list.get(3));
                    stateListDrawable1.addState(new int[]{android.R.attr.state_checked}, list.get(3));
                } else {
                    stateListDrawable1.addState(new int[]{android.R.attr.state_selected}, list.get(2));
                    stateListDrawable1.addState(new int[]{android.R.attr.state_checked}, list.get(2));
                }
                stateListDrawable1.addState(new int[]{-android.R.attr.state_selected}, list.get(2));
                stateListDrawable1.addState(new int[]{-android.R.attr.state_checked}, list.get(2));
                stateListDrawable1.setBounds(0, 0, stateListDrawable1.getMinimumWidth(), stateListDrawable1.getMinimumHeight());
                rbtn_todoor.setCompoundDrawables(null, stateListDrawable1, null, null);
            }
            StateListDrawable stateListDrawable2 = new StateListDrawable();
            if (list.get(4) != null) {
                if (list.get(5) != null) {
                    stateListDrawable2.addState(new int[]{android.R.attr.state_selected}, list.get(5));
                    stateListDrawable2.addState(new int[]{android.R.attr.state_checked}, list.get(5));
                } else {
                    stateListDrawable2.addState(new int[]{android.R.attr.state_selected}, list.get(4));
                    stateListDrawable2.addState(new int[]{android.R.attr.state_checked}, list.get(4));
                }
                stateListDrawable2.addState(new int[]{-android.R.attr.state_selected}, list.get(4));
                stateListDrawable2.addState(new int[]{-android.R.attr.state_checked}, list.get(4));
                stateListDrawable2.setBounds(0, 0, stateListDrawable2.getMinimumWidth(), stateListDrawable2.getMinimumHeight());
                btn_inquiry.setCompoundDrawables(null, stateListDrawable2, null, null);
            }
            StateListDrawable stateListDrawable3 = new StateListDrawable();
            if (list.get(6) != null) {
                if (list.get(7) != null) {
                    stateListDrawable3.addState(new int[]{android.R.attr.state_selected}, list.get(7));
                    stateListDrawable3.addState(new int[]{android.R.attr.state_checked}, list.get(7));
                } else {
                    stateListDrawable3.addState(new int[]{android.R.attr.state_selected}, list.get(6));
                    stateListDrawable3.addState(new int[]{android.R.attr.state_checked}, list.get(6));
                }
                stateListDrawable3.addState(new int[]{-android.R.attr.state_selected}, list.get(6));
                stateListDrawable3.addState(new int[]{-android.R.attr.state_checked}, list.get(6));
                stateListDrawable3.setBounds(0, 0, stateListDrawable3.getMinimumWidth(), stateListDrawable3.getMinimumHeight());
                rbtn_mine.setCompoundDrawables(null, stateListDrawable3, null, null);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on; a cancelled result does nothing.
        if (resultCode == RESULT_OK) {
            // 10086 is the request code installApkO uses when it opens the unknown-sources
            // setting, so returning with RESULT_OK retries the install.
            if (requestCode == 10086) {
                installApkO(this);
            } else if (requestCode == REQUEST_CODE_ORDERLIST) {
                rbtn_home.setChecked(true);
            }
        }

    }

    /**
     * Push messages delivered while the app runs arrive here and take the same path as
     * notification taps handled in onResume.
     */
    public void onEventMainThread(ShowAlertEvnet evnet) {
        handleApnMessage(evnet.getIntent());
    }

    /**
     * Handles one push message: it acknowledges the packet, plays a sound, then either treats the
     * JSON in "uri" as routing data or, when "uri" is empty, shows a plain alert. On the JSON path
     * it may update the badge count, log the user out, show a popup whose buttons lead to screens,
     * and tell the backend the message was read.
     */
    private void handleApnMessage(Intent intent) {
        // 首先发送处理结果给服务器
        String msg = intent.getStringExtra("message");
        final String title = intent.getStringExtra("title");
        String packetId = intent.getStringExtra("packetId");
        String from = intent.getStringExtra("from");
        String uid = intent.getStringExtra("message");
        String time = intent.getStringExtra("createTime");
        final String uri = intent.getStringExtra("uri");
        // A message without text is dropped before any acknowledgement or sound.
        if (msg == null) {
            return;
        }

        // Sends the receipt for this packetId and sender through ServiceManager before anything is
        // shown.
        ServiceManager serviceManager = new ServiceManager(this);
        serviceManager.feedBack(packetId, from);

        // 播放提醒音
        int resourceID = R.drawable.mgsscold;
        // Plays a sound loaded from the resource with this id. The completion listener releases
        // the player, so each message creates a player and frees it once playback ends.
        MediaPlayer mMediaPlayer = MediaPlayer.create(this, Uri.parse("android.resource://" + getPackageName() + "/" + resourceID));
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mMediaPlayer.start();
        if (uri != null && uri.length() != 0) {
            Gson gson = new Gson();
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            String json = gson.toJson(list);
            // Gson parses into a raw HashMap, so JSON strings become String and JSON numbers
            // become Double. For example "orderType":1 turns into 1.0, whose toString is "1.0",
            // which is why orderType is later compared with "1.0" and "9.0" as well as "9".
            HashMap hashmap = gson.fromJson(uri, HashMap.class);
            //type主要用于notifacation区分跳转到什么详情，msg_type用于区分页面刷新、消息未读、更新消息条数等
            if (hashmap.get("msg_type")!=null) {
                try {
                    if(hashmap.get("unreadMessages")!=null) {
                        // The unread count sets the launcher badge and is broadcast as an
                        // UpdateMessageEvent. A value that Integer.parseInt rejects is caught, and
                        // the badge stays as it was.
                        int number = Integer.parseInt(hashmap.get("unreadMessages").toString());
                        ShortcutBadger.applyCount(this, number);
                        EventBus.getDefault().post(new UpdateMessageEvent(number));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                String msg_type = hashmap.get("msg_type").toString();
                // system002 and system003 log the user out at once, before the popup decision; the
                // popup buttons below also send these types to the login screen.
                if (msg_type.equals("system002") || msg_type.equals("system003")) {
                    CaiboApp.getInstance().doMGLogout();
                }
                if (msg_type.equals("system005")) {
                } else if (msg_type.equals("system013")) {
                }
            }
            // A popup is shown only when popupId is present, non-empty and not "0". A jumpId of
            // "12" is also held back when msg_type is system013 or when isShowNotifyDialog is
            // false; other jumpIds, or none, pass this test.
            if (hashmap.get("popupId") != null && !TextUtils.isEmpty(hashmap.get("popupId").toString()) && !hashmap.get("popupId").toString().equals("0")
                    && (hashmap.get("jumpId") == null || !(hashmap.get("jumpId").equals("12") &&
                    ("system013".equals(hashmap.get("msg_type")) || !isShowNotifyDialog)))) {

                // jumpId is compared with String literals, so these branches match only when the
                // payload sends it as a JSON string; a JSON number becomes a Double and matches
                // none of them.
                if (hashmap.get("jumpId") != null && hashmap.get("jumpId").equals("20")) {
                    String jumpUrl = "";
                    String picUrl = "";
                    if (hashmap.get("url") != null) {
                        jumpUrl = hashmap.get("url").toString();
                    }
                    if (hashmap.get("picUrl") != null) {
                        picUrl = hashmap.get("picUrl").toString();
                    }
                    try {
                        // Both addresses in the payload are URL-decoded as UTF-8 before they reach
                        // the dialog; a decoding failure is only printed, and no dialog appears.
                        new BaoxianDialog(currActivity, URLDecoder.decode(picUrl, "utf-8"), URLDecoder.decode(jumpUrl, "utf-8")).show();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (hashmap.get("jumpId") != null && hashmap.get("jumpId").equals("26")) {
                } else if (hashmap.get("jumpId") != null && hashmap.get("jumpId").equals("21")) {
                    String jumpUrl = "";
                    String picUrl1 = "";
                    String picUrl2 = "";
                    if (hashmap.get("jumpUrl") != null) {
                        jumpUrl = hashmap.get("jumpUrl").toString();
                    }
                    if (hashmap.get("picUrl1") != null) {
                        picUrl1 = hashmap.get("picUrl1").toString();
                    }
                    if (hashmap.get("picUrl2") != null) {
                        picUrl2 = hashmap.get("picUrl2").toString();
                    }
                    try {
                        new JumpId21Dialog(currActivity, URLDecoder.decode(picUrl1, "utf-8")
                                , URLDecoder.decode(picUrl2, "utf-8")
                                , URLDecoder.decode(jumpUrl, "utf-8")).show();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every other popup is a confirm/cancel alert built on currActivity. A missing
                    // title becomes an empty string so the builder never gets null.
                    AlertDialog.Builder builder = new AlertDialog.Builder(currActivity).setTitle(TextUtils.isEmpty(title) ? "" : title)
                            .setMessage(msg).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Gson gson = new Gson();
                                    // The confirm handler parses the captured uri string again and
                                    // reads every routing field with an empty-string default, so
                                    // missing keys fall through the string comparisons without
                                    // errors.
                                    HashMap hashmap = gson.fromJson(uri, HashMap.class);
                                    String orderType = hashmap.get("orderType") != null ? hashmap.get("orderType").toString() : "";
                                    String type = hashmap.get("jumpId") != null ? hashmap.get("jumpId").toString() : "";
                                    String msgId = hashmap.get("msg_id") != null ? hashmap.get("msg_id").toString() : "";
                                    String msgType = hashmap.get("msg_type") != null ? hashmap.get("msg_type").toString() : "";
                                    String msgOrderId = hashmap.get("orderId") != null ? hashmap.get("orderId").toString() : "";
                                    String msgUrl = hashmap.get("url") != null ? hashmap.get("url").toString() : "";
                                    String msgTitle = hashmap.get("title") != null ? hashmap.get("title").toString() : "";
                                    String goodId = hashmap.get("goodId") != null ? hashmap.get("goodId").toString() : "";
                                    String code = hashmap.get("code") != null ? hashmap.get("code").toString() : "";
                                    String name = hashmap.get("name") != null ? hashmap.get("name").toString() : "";
                                    String introductionPage = hashmap.get("introduction_page") != null ? hashmap.get("introduction_page").toString() : "";
                                    // type跳转的页面类型 1:订单详情，2:在线问诊列表，
                                    // 3:消息详情，6:退出登录到登录页，7:在线问诊web，8：我的账户
                                    // 11：二维码 13：修改密码 14：忘记密码 16: 我的优惠券 18：健康计划单列表
                                    if (!type.equals("")) {
                                        if (type.equals("1")) {
                                            if (msgOrderId.length() > 0) {
                                                getDetailInfo(msgOrderId, orderType);
                                            }
                                        } else if (type.equals("0")) {
                                        } else if (type.equals("2")) {
                                            Intent i = MyOnlineAskListActivity.getAskListIntent(MainActivity.this);
                                            startActivity(i);
                                            // Code "2" also finishes this activity after the list
                                            // screen starts.
                                            finish();
                                        } else if (type.equals("3")) {
                                            Intent messageDetail = new Intent(MainActivity.this, MessageDetailActivity.class);
                                            messageDetail.putExtra("title", "在线问诊");
                                            messageDetail.putExtra("msgId", msgOrderId);
                                            startActivity(messageDetail);
                                        } else if (type.equals("4")) {
                                            if (!StringUtil.checkNull(msgUrl)) { // 跳转到活动详情页面
                                                final Intent intent = new Intent(MainActivity.this, ServiceProductionActivity.class);
                                                intent.putExtra("h5_url", msgUrl);
                                                if (hashmap.get("title") != null) {
                                                    intent.putExtra("title", msgTitle);
                                                }
                                                startActivity(intent);

                                            }
                                        } else if (type.equals("5")) {
                                        } else if (type.equals("6")) {
                                            //退出登录到登录页
                                            CaiboApp.getInstance().doLogout();
                                            // Code "6" logs out and opens login; code "15" below
                                            // does the same.
                                            Intent intent = new Intent(MainActivity.this, MGNewLoginActivity.class);
                                            startActivity(intent);

                                        } else if (type.equals("7")) {
                                            Intent intent = new Intent(MainActivity.this, WebviewCanGoBackActivity.class);
                                            intent.putExtra("h5_url", msgUrl);
                                            intent.putExtra("title", "在线问诊");
                                            startActivity(intent);
                                        } else if (type.equals("8")) { //进入账户管理
                                            Intent intent = new Intent(MainActivity.this, MyAccountActivity.class);
                                            startActivity(intent);
                                        } else if (type.equals("11")) { //二维码
                                            if (CaiboApp.getInstance().getCurrentAccount() != null) {
                                                Intent intent = new Intent(MainActivity.this, QrCodeActivity.class);
                                                intent.putExtra("personal_imgurl", CaiboApp.getInstance().getCurrentAccount().userHeadPicUrl);
                                                intent.putExtra("personal_name", CaiboApp.getInstance().getCurrentAccount().nickName);
                                                startActivity(intent);
                                            }
                                        } else if (type.equals("12")) { //门诊订单详情
                                            // Code "12" with an order id goes through
                                            // getDetailInfo like code "1"; without one, nothing
                                            // opens.
                                            if (msgOrderId.length() > 0) {
                                                getDetailInfo(msgOrderId, orderType);
                                            } else {
                                                if (msgType.equals("system013")) {
                                                }
                                            }
                                        } else if (type.equals("13")) {
                                            Intent intent = new Intent(MainActivity.this, ChangePassWordActivity.class);
                                            startActivity(intent);
                                        } else if (type.equals("14")) {
                                            Intent intent = new Intent(MainActivity.this, FindPasswordConfirmActivity.class);
                                            startActivity(intent);
                                        } else if (type.equals("15")) {
                                            CaiboApp.getInstance().doLogout();
                                            Intent intent = new Intent(MainActivity.this, MGNewLoginActivity.class);
                                            startActivity(intent);

                                        } else if (type.equals("16")) {
                                            Intent i = MyCouponsActivity.getMyCouponsInfoIntent(MainActivity.this, "0", "", "", "", "", "", "", "");
                                            startActivity(i);
                                        } else if (type.equals("17")) { // patient021 问诊订单
                                            // Code "17" depends on msg_type. patient021 with an
                                            // order id fetches the appointment detail behind a
                                            // wait dialog that both the success and the error path
                                            // close, while patient015 opens the online inquiry
                                            // page built from the account's mobile number.
                                            if (msgType.equals("patient021") && msgOrderId.length() > 0) {
                                                showDialog("请稍等...");
                                                bindObservable(mAppClient.getMakeAppointmentDetailData(msgOrderId, "0"), new Action1<MakeAppointmentDetailData>() {
                                                    @Override
                                                    public void call(MakeAppointmentDetailData orderdetailInfo) {
                                                        closeDialog();
                                                        if (orderdetailInfo.getCode().equals("0000")) {
                                                            MGMakeAppoimentActivityFactory.startActivity(MainActivity.this,
                                                                    orderdetailInfo.getData());
                                                        } else {
                                                            showToast(orderdetailInfo.getMessage());
                                                        }

                                                    }
                                                }, new ErrorAction(MainActivity.this) {
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        super.call(throwable);
                                                        closeDialog();
                                                    }
                                                });
                                            } else if (msgType.equals("patient015")) {//小护士在线问诊
                                                Intent intent = new Intent(MainActivity.this, WebviewCanGoBackActivity.class);
                                                intent.putExtra("h5_url", H5Contract.getOlineWenZhenUrl() + CaiboApp.getInstance().getCurrentAccount().userMobile);
                                                intent.putExtra("title", "在线问诊");
                                                startActivity(intent);
                                            }
                                        } else if (type.equals("18")) {
                                            Intent intent = new Intent(MainActivity.this, PersonalHealthPlanListActivity.class);
                                            startActivity(intent);
                                        } else if (type.equals("19")) { // 自营商品订单详情
                                            // Code "19" needs a non-empty order id and a login.
                                            // Without a login the handler returns without opening
                                            // anything; without an order id it shows a toast.
                                            if (!TextUtils.isEmpty(msgOrderId)) {
                                                if (!isLogin()) {
                                                    return;
                                                }
                                                // The mall order page address carries the order id,
                                                // the app's sid and the screen height as query
                                                // values.
                                                String url = "https://h5.mall.example/page/mall/orderDetails.jsp?orderId="+ msgOrderId + "&source=" + CaiboApp.getInstance().getSid()
                                                        + "&screenheight=" +getScreenHeight();
                                                Intent intent = new Intent(MainActivity.this, MallWebActivity.class);
                                                intent.putExtra("h5_url", url);
                                                startActivity(intent);
                                            }else{
                                                showToast("订单号为空");
                                            }
                                        } else if (type.equals("22")) {
                                            Intent intent = new Intent(MainActivity.this, NurseReportResultActivity.class);
                                            // Code "22" reads reportId with toString and no null
                                            // check, so the payload must contain it.
                                            intent.putExtra("reportId", hashmap.get("reportId").toString());
                                            startActivity(intent);
                                        }else if (type.equals("23")) {
                                            if (isLogin()) {
                                                Intent intent = new Intent(MainActivity.this, MallWebActivity.class);
                                                intent.putExtra("h5_url", "https://h5.mall.example/page/mall/goodDetails.jsp?id=" + goodId + "&source=" + CaiboApp.getInstance().getSid());
                                                intent.putExtra("closeSelf", false);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MGNewLoginActivity.class);
                                                startActivity(intent);
                                            }
                                        } else if (type.equals("24")) {
                                            // Code "24" builds a TzInsuranceData.DataBean from the
                                            // payload's code, name and introduction_page and
                                            // passes it, with its page as h5_url, to
                                            // ServiceProductionActivity.
                                            TzInsuranceData.DataBean dataBean = new TzInsuranceData.DataBean();
                                            dataBean.setCode(code);
                                            dataBean.setName(name);
                                            dataBean.setIntroduction_page(introductionPage);
                                            Intent intent = new Intent(MainActivity.this, ServiceProductionActivity.class);
                                            intent.putExtra("h5_url", dataBean.getIntroduction_page());
                                            intent.putExtra("isnnedShowTitle", true);
                                            intent.putExtra("insuranceData", dataBean);
                                            startActivity(intent);
                                        }else if (type.equals("25")) {
                                            Intent intent = new Intent(MainActivity.this, TzInsuranceActivity.class);
                                            startActivity(intent);
                                        }
                                    } else if (!msgType.equals("patient010") && !msgType.equals("patient011")) {
                                        if (msgType.equals("patient017")) {
                                            // patient017 first posts UpdateMessageEvent(999) and
                                            // then calls getDetailInfo with orderType fixed to
                                            // "1.0", because getDetailInfo fetches only for "1.0"
                                            // or "1".
                                            EventBus.getDefault().post(new UpdateMessageEvent(999));
                                            if (msgOrderId.length() > 0) {
                                                getDetailInfo(msgOrderId, "1.0");
                                            }
                                        } else if (msgType.equals("patient016")) {
                                            if (msgOrderId.length() > 0) {
                                                getDetailInfo(msgOrderId, "1.0");
                                            }
                                        } else if (orderType.equals("1.0")) {
                                            if (msgOrderId.length() > 0) {
                                                getDetailInfo(msgOrderId, orderType);
                                            }
                                        } else if (orderType.equals("0.0")) {
                                            Intent i = MyOnlineAskListActivity.getAskListIntent(MainActivity.this);
                                            startActivity(i);
                                        } else if (orderType.equals("9.0") || orderType.equals("9")) {
                                            CaiboSetting.setStringAttr(MainActivity.this, "key_isnewanswer", "0");
                                            Intent i = MyOnlineAskListActivity.getAskListIntent(MainActivity.this);
                                            startActivity(i);
                                        } else if (msgType.equals("system002") || msgType.equals("system003")) {
                                            CaiboApp.getInstance().doLogout();
                                            Intent intent = new Intent(MainActivity.this, MGNewLoginActivity.class);
                                            startActivity(intent);
                                        } else if (msgType.equals("system004")) {
                                            Intent i = MyOnlineAskListActivity.getAskListIntent(MainActivity.this);
                                            startActivity(i);
                                        } else if (msgType.equals("patient012")) {
                                            if (isLogin()) {
                                                Intent intent = new Intent(MainActivity.this, PedometerActivity.class);
                                                startActivity(intent);
                                            }
                                        } else if (orderType.equals("7") || orderType.equals("7.0")) {
                                            Intent intent = new Intent(MainActivity.this, WebviewCanGoBackActivity.class);
                                            intent.putExtra("h5_url", msgUrl);
                                            intent.putExtra("title", "在线问诊");
                                            startActivity(intent);
                                        }
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MedicineDeliverDetailActivity.class);
                                        intent.putExtra("orderid", msgOrderId);
                                        startActivity(intent);
                                    }
                                }
                            });
                    // Cancel acts only on logout messages: jumpId "6" or "15", or, when jumpId is
                    // absent, msg_type system002 or system003. Any other message is just
                    // dismissed.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Gson gson = new Gson();
                            HashMap hashmap = gson.fromJson(uri, HashMap.class);
                            if (hashmap.get("jumpId") != null) {
                                String type = hashmap.get("jumpId").toString();
                                if (type.equals("6") || type.equals("15")) {
                                    //退出登录到登录页
                                    CaiboApp.getInstance().doLogout();
                                    Intent intent = new Intent(MainActivity.this, MGNewLoginActivity.class);
                                    startActivity(intent);
                                }
                            } else if (hashmap.get("msg_type") != null) {
                                String msgType = hashmap.get("msg_type").toString();
                                if (msgType.equals("system002") || msgType.equals("system003")) {
                                    CaiboApp.getInstance().doLogout();
                                    Intent intent = new Intent(MainActivity.this, MGNewLoginActivity.class);
                                    startActivity(intent);
                                }
                            }

                        }
                    });
                    builder.show();
                }
            } else {
                // Messages that get no popup only post an UpdateMessageEvent, which this activity
                // handles by reloading the unread count.
                EventBus.getDefault().post(new UpdateMessageEvent());
            }
            // 通知后台已经收到
            if ((hashmap.get("jumpId") == null || !(hashmap.get("jumpId").toString().equals("6") || hashmap.get("jumpId").toString().equals("15")))
                    && (hashmap.get("msg_type") == null || !(hashmap.get("msg_type").toString().equals("system002") ||
                    hashmap.get("msg_type").toString().equals("system003") || hashmap.get("msg_type").toString().equals("system005") || hashmap.get("msg_type").toString().equals("system013")))) {
                // msg_id goes through String.valueOf, so a missing key is sent as "null". Both the
                // result and any error are ignored.
                AppClient.getInstance().bindObservable(AppClient.getInstance().getUpdateMessageForNotify(String.valueOf(hashmap.get("msg_id"))), this, new Action1<FeedBackData>() {
                    @Override
                    public void call(FeedBackData feedBackData) {

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        } else {
            // Plain messages without a JSON payload use the base class alert with the message text
            // and title.
            showAlert(msg, title);
        }
    }

    /**
     * Opens the detail screen that fits an order. It shows a progress dialog, fetches the
     * appointment detail, and picks the activity from the returned roleType and, for some roles,
     * serviceCode.
     */
    private void getDetailInfo(final String orderid, final String orderType) {

        showDialog("获取订单详情");
        // Only orderType "1.0" (numeric JSON) or "1" (string) triggers the fetch. Any other value
        // closes the progress dialog that was just opened and does nothing else.
        if (orderType.equals("1.0") || orderType.equals("1")) {
            bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
                @Override
                public void call(MakeAppointmentDetailData orderdetailInfo) {
                    closeDialog();
                    if (orderdetailInfo.getCode().equals("0000")) {
                        String flag = orderdetailInfo.getData().getRoleType();
                        // roleType "003" opens the Tz registration screen only for serviceCode
                        // "005"; every other service code uses MGRegistrationOrderActivity.
                        if (flag.equals("003")) {
                            if (orderdetailInfo.getData().getServiceCode().equals("005")) {
                                Intent intent = new Intent(getApplicationContext(), TzRegistrationOrderInfoActivity.class);
                                intent.putExtra("orderid", orderid);
                                intent.putExtra("formappoint", "1");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), MGRegistrationOrderActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            }

                        } else if (flag.equals("001")) {
                            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        } else if (flag.equals("002") || flag.equals("015")) {
                            // Membership is a substring test on the comma-separated list, so
                            // serviceCode "050" matches. roleType "015" always goes to the nurse
                            // detail whatever its service code.
                            if ("049,050,051,052,053,054".contains(orderdetailInfo.getData().getServiceCode()) && !flag.equals("015")) { //基因继续走老得
                                Intent intent = new Intent(MainActivity.this, TzGeneticOrderDetailsActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MainActivity.this, NurseOrderDetailActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            }

                        } else if (flag.equals("004") || flag.equals("005")) {
                            Intent intent = new Intent(MainActivity.this, HyOrderNewActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        } else if (flag.equals("006")) {
                            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        } else if (flag.equals("011")) {
                            // If the current screen is already the examination detail,
                            // UpdateMessageEvent(666) is posted instead of opening a second copy.
                            if (currActivity instanceof TzMedicallyExamineOrderDetailsActivity) {
                                EventBus.getDefault().post(new UpdateMessageEvent(666));
                            } else {
                                Intent intent = new Intent(MainActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            }
                        } else if (flag.equals("019")) {
                            Intent intent = new Intent(MainActivity.this, TzPzServiceOrderInfoActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        } else if (flag.equals("012") || flag.equals("099")) {
                            //基因/体检包
                            Intent intent = new Intent(MainActivity.this, TzGeneticOrderDetailsActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        }
                    } else {
                        // A roleType without a branch opens nothing; a non-"0000" code shows the
                        // server message.
                        showToast(orderdetailInfo.getMessage());
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                }
            });
        } else {
            closeDialog();
        }
    }

    /**
     * init ImageLoader
     **/
    private void initImageLoader(Context context, DisplayImageOptions imageOption) {
        // Without given options the defaults from buildImageOptions are used.
        if (imageOption == null) {
            imageOption = buildImageOptions(context);
        }
        // Five loader threads at below-normal priority; LIFO order starts the most recently
        // requested image first. Memory caching uses weak references with a 30 MB size figure (30
        // * 1024 * 1024 bytes), and files on disk are named by an MD5 of the image address in an
        // unlimited cache folder.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(5).defaultDisplayImageOptions(imageOption)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).memoryCache(new WeakMemoryCache()).memoryCacheSize(30 * 1024 * 1024)
                .discCache(new UnlimitedDiscCache(getImageLoaderCacheDir()))

                .build();
        ImageLoader.getInstance().init(config);
    }

    private File getImageLoaderCacheDir() {
        // Creates the cache folder on first use; the mkdirs result is not checked.
        File dir = WHISPER_EXT_DIR_PIC_CACHE;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private DisplayImageOptions buildImageOptions(Context context) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        // Default display options keep decoded images out of the memory cache and on disk only,
        // and apply EXIF orientation.
        return builder.considerExifParams(true).cacheInMemory(false).cacheOnDisc(true).build();

    }

    /**
     * The fragment currently shown. addFragmentToStack hides it before showing the next one, so at
     * most one fragment added through that method is visible at a time.
     */
    Fragment lastshowFragment;
    HomeFragmentWeb homeFragment;
    DiscoveryFragment discoveryFragment;
    NewDiscoveryFragment newDiscoveryFragment;

    InquiryFragmentNew inquiryFragment;
    MallFragment mallFragment;
    PersonalCenterFragment personalCenterFragment;

    /**
     * 切屏是需要处理的信息
     *
     * @param showFragment
     */
    private void addFragmentToStack(Fragment showFragment) {
        // Selecting the fragment that is already shown is a no-op, which keeps repeated taps from
        // committing empty transactions.
        if (null != lastshowFragment && lastshowFragment == showFragment) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (null != lastshowFragment) {
            transaction.hide(lastshowFragment);
        }
        // A fragment is added once; after that it is only shown or hidden, so its views and state
        // survive tab switches.
        if (!showFragment.isAdded()) {
            LogUtils.LOGD(TAG, "add fragment " + showFragment);
            transaction.add(R.id.main_content, showFragment);
        } else {
            LogUtils.LOGD(TAG, "show fragment " + showFragment);
            transaction.show(showFragment);
        }
        // The field is updated before commit, and commit only schedules the transaction, so a call
        // made right after already sees the new fragment as current.
        lastshowFragment = showFragment;
        transaction.commit();
    }

    @Override
    public void onBannarSelect() {
        // Shows the discovery fragment for a banner tap on the home page.
        homePageSelect = false;
        if (discoveryFragment == null)
            discoveryFragment = new DiscoveryFragment();
        addFragmentToStack(discoveryFragment);
        rbtn_todoor.setChecked(true);
    }

    /**
     * Set on every tab change and by onBannarSelect; each tab change also calls
     * invalidateOptionsMenu.
     */
    private boolean homePageSelect = true;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Empty until onResume finds a current account. getMessageNoticeNo and the per-user group
     * welfare flag key read it.
     */
    private String userId = "";

    @Override
    protected void onResume() {
        super.onResume();
        // The server config is requested again on every resume.
        AppClient.getInstance().getServerConfig();
        CaiboApp.getInstance().clearActivity();
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
            getMessageNoticeNo();
        }
        // The badge image is hidden only when the last version check found no update and
        // key_isnewanswer is not "0"; otherwise it is shown.
        if (CaiboSetting.getBooleanAttr(this, "hasupdate")
                && !CaiboSetting.getStringAttr(this, "key_isnewanswer", "1").equals("0")) {
            updateImg.setVisibility(View.GONE);
        } else {
            updateImg.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        // getIntent returns the latest intent because onNewIntent calls setIntent. Writing "0"
        // back into FragmentId stops later resumes from jumping to the "mine" tab again.
        if (intent != null && intent.getStringExtra("FragmentId") != null
                && intent.getStringExtra("FragmentId").equals("1")) { // 跳到我的
            mGroup.check(R.id.maintab_rbtn_mine);
            intent.putExtra("FragmentId", "0");
        }
        else if(intent != null && intent.hasExtra("message") && intent.hasExtra("title") && intent.hasExtra("uri")
                && intent.hasExtra("formNotification") && intent.getBooleanExtra("formNotification", false)){
            // A notification that carries an orderId opens that order's detail directly; otherwise
            // the whole intent goes through handleApnMessage, the same path as the event-delivered
            // messages.
            if(intent.hasExtra("orderId") && !TextUtils.isEmpty(intent.getStringExtra("orderId"))){
                getDetailInfo(intent.getStringExtra("orderId"), intent.getStringExtra("orderType"));
            }else {
                handleApnMessage(intent);
            }
            // Clearing formNotification makes the notification be handled once, not on every
            // resume.
            intent.putExtra("formNotification", false);
        }

        // The welfare check runs only for logged-in users whose per-user flag has not been
        // cleared; the flag defaults to true, and showGroupWelfareDialog clears it.
        if (isLogin() && CaiboSetting.getBooleanAttr(this, "siShowGroupWelfareDialog" + userId, true)) {
            queryEmployee();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast and stores the time; a second press within 2000 ms
        // exits. DOUBLE_CLICK_TIME is static, so the stored time outlives this instance within the
        // process. For example, presses 1500 ms apart exit, while presses 2500 ms apart only show
        // the toast again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long timeDifference = System.currentTimeMillis() - DOUBLE_CLICK_TIME;
            if (timeDifference > 2000) {
                showToast(getString(R.string.double_click_exit));
                DOUBLE_CLICK_TIME = System.currentTimeMillis();
            } else {
                // Tells MobclickAgent the process is ending, then finishes the activity and calls
                // System.exit(0), so the whole process stops rather than just this screen.
                MobclickAgent.onKillProcess(getApplicationContext());
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void freash() {
    }


    void checkPatch() {
        // Delegates the patch check to MGPatchDownloadUtil.
        new MGPatchDownloadUtil(this).checkPatch();
    }

    VersionUpdateDialog versionUpdateDialog;
    String city = "";
    String city_code = "";
    String province = "";
    private String addressDetail = "";
    /**
     * True while a forced update is waiting for confirmation; doUpdate clears it before each check
     * and the confirm handler clears it again.
     */
    boolean isNeedForceUpdate = false;

    /**
     * Asks the server whether an update exists and splits on isUpdate: "0" means none, "2" a
     * forced update, and any other value an optional one. Where no update dialog appears,
     * showIntegralReward runs directly; where one appears, the dialog's dismiss listener runs it.
     */
    void doUpdate() {
        isNeedForceUpdate = false;
        // Sends the fixed string "2.180" with the update request.
        bindObservable(mAppClient.getUpdate("2.180"), new Action1<UpdateData>() {
            @Override
            public void call(UpdateData updateData) {
                if (updateData.getCode().equals("0000")) {
                    if (updateData != null) {
                        // Stores the package address for DownApkTask before the branch, so it is
                        // set whichever case follows.
                        updataUrl = updateData.getAdd();
                        if (updateData.getIsUpdate().equals("0")) { // 不用升级
                            if (!CaiboSetting.getStringAttr(MainActivity.this, "key_isnewanswer", "1").equals("0")) {
                                updateImg.setVisibility(View.GONE);
                            } else {
                                updateImg.setVisibility(View.VISIBLE);
                            }
                            // "hasupdate" true means no update is pending; onResume uses it for
                            // the badge image.
                            CaiboSetting.setBooleanAttr(MainActivity.this, "hasupdate", true);
                        } else if (updateData.getIsUpdate().equals("2")) { // 强制升级
                            isNeedForceUpdate = true;
                            // Builds a numbered list of the change lines, e.g. two lines "a" and
                            // "b" give "1.a\n2.b\n"; a null info list gives an empty string.
                            StringBuilder content = new StringBuilder("");
                            if (updateData.getInfo() != null) {
                                int i = 0;
                                for (UpdateData.UpdateInfo info : updateData.getInfo()) {
                                    content.append(++i).append(".");
                                    content.append(info.getLine());
                                    content.append("\n");
                                }
                            }
                            // A forced update is shown with isCancleShow false, so touching
                            // outside does not close it and confirming does not dismiss it.
                            showVersionUpdateDialog(updateData, content, false);

                            return;

                        } else { // 非强制升级
                            CaiboSetting.setBooleanAttr(MainActivity.this, "hasupdate", false);
                            updateImg.setVisibility(View.VISIBLE);
                            StringBuilder content = new StringBuilder("");
                            if (updateData.getInfo() != null) {
                                int i = 0;
                                for (UpdateData.UpdateInfo info : updateData.getInfo()) {
                                    content.append(++i).append(".");
                                    content.append(info.getLine());
                                    content.append("\n");
                                }
                            }
                            // An optional update is skipped when the user chose to ignore this
                            // exact version string; the ignored version is stored by the -1 branch
                            // in showVersionUpdateDialog.
                            if (!CaiboSetting.getStringAttr(MainActivity.this, "isignoreversion", "").equals(updateData.getVersion())) {
                                showVersionUpdateDialog(updateData, content, true);
                                return;
                            }

                        }
                    } else {
                        showToast("检测失败");
                    }
                    // Reached when no update exists or the optional update was ignored, so the
                    // reward popup appears without waiting for a dialog.
                    showIntegralReward();
                }

            }
        }, new ErrorAction(this) {
            // Errors in the version check are swallowed: no toast and no reward popup.
            @Override
            public void call(Throwable throwable) {

            }
        });


    }

    private String updataUrl;

    private DownLoadDialog downLoadDialog;

    /**
     * Builds and shows the update dialog. Callback code 0 means confirm, which queues the
     * download, and -1 means decline, which may store an ignored version; the dismiss listener
     * then runs the reward popup.
     */
    private void showVersionUpdateDialog(final UpdateData updateData, final StringBuilder content, final boolean isCancleShow) {
        versionUpdateDialog = new VersionUpdateDialog(this, new IRespCallBack() {
            @Override
            public boolean callback(int requestCode, Object... args) {
                if (requestCode == 0) { // 确定升级
                    if (updateData.getIsUpdate().equals("2")) {
                        isNeedForceUpdate = false;

                        // isFcUpdate is passed to DownLoadDialog in showUpdateDia.
                        isFcUpdate = true;
                    }
                    // Only the optional dialog closes on confirm; the forced one stays open.
                    if (isCancleShow) {
                        versionUpdateDialog.dismiss();
                    }
                    if (!ISUPDATEDOWN) {
                        LogUtils.LOGD("showVersionUpdateDialog", "111111111111111111111");
                        ISUPDATEDOWN = true;
                        // The file name is the part after the last slash, e.g. an address ending
                        // in "/files/app.apk" gives "app.apk". It is also stored in the shared
                        // filename field that installApkO uses.
                        filename = updateData.getAdd().substring(updateData.getAdd().lastIndexOf("/") + 1);
                        File externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                        // The download goes to the public Downloads folder under that name.
                        File file = new File(externalFilesDir + "/" + filename);

                        LogUtils.LOGD("showVersionUpdateDialog", "5555555555555555555555555555555");
                        DownloadManager downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateData.getAdd()));
                        request.setDestinationUri(Uri.fromFile(file));
                        LogUtils.LOGD("showVersionUpdateDialog", "6666666666666666666666666666");
                        MimeTypeMap myMime = MimeTypeMap.getSingleton();
                        // The MIME type is looked up from the address's file extension.
                        request.setMimeType(myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(updateData.getAdd())));
                        LogUtils.LOGD("showVersionUpdateDialog", "7777777777777777777777777777");
                        // The system notification stays visible during the download and after it
                        // finishes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        downloadManager.enqueue(request);
                        LogUtils.LOGD("showVersionUpdateDialog", "8888888888888888888888888888888");

                    } else {
                        showToast("已下载，请安装");
                    }
                } else if (requestCode == -1) {
                    LogUtils.LOGD("showVersionUpdateDialog", "9999999999999999999999999999999999");
                    // Only an isUpdate of exactly "1" stores the version as ignored; other
                    // optional values are dismissed without being remembered, so they come back at
                    // the next check.
                    if (updateData.getIsUpdate().equals("1")) {
                        LogUtils.LOGD("showVersionUpdateDialog", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                        CaiboSetting.setStringAttr(MainActivity.this, "isignoreversion", updateData.getVersion());
                    }
                    versionUpdateDialog.dismiss();
                }
                LogUtils.LOGD("showVersionUpdateDialog", "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");

                return true;
            }
        }, updateData.getTitle(), content.toString(), isCancleShow);
        // An optional dialog closes on an outside touch; a forced one does not.
        if (isCancleShow) {
            versionUpdateDialog.setCanceledOnTouchOutside(true);
        } else {
            versionUpdateDialog.setCanceledOnTouchOutside(false);
        }
        versionUpdateDialog.show();
        // The listener is attached after show but fires on any later dismissal, from a button or
        // an outside touch, and it always runs showIntegralReward.
        versionUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showIntegralReward();
            }
        });

    }

    /**
     * Set in the confirm branch of showVersionUpdateDialog; DownApkTask uses it to build its file
     * name and installApkO to find the package.
     */
    String filename;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume act on the new extras.
        setIntent(intent);
        // CaiboApp.isCouponFrom is a one-shot flag: when set, this switches to the home tab and
        // clears it.
        if (CaiboApp.isCouponFrom) {
            rbtn_home.setChecked(true);
            CaiboApp.isCouponFrom = false;
        }
    }

    @Override
    public <T> void handleNetworkError(Throwable t, Observable<T> ob, Action1<T> action, Action1<Throwable> errorAction) {
        super.handleNetworkError(t, ob, action, errorAction);
    }


    /**
     * Loads the unread count for userId when logged in. A "0" count hides the badge image and any
     * other value shows it; the request is also forwarded to the personal center fragment when
     * that fragment exists.
     */
    private void getMessageNoticeNo() {
        if (isLogin() && userId != null) {
            bindObservable(mAppClient.getMessageNoticeNo(this.userId), new Action1<MessageNoticeNo>() {
                @Override
                public void call(MessageNoticeNo innerMessageNoticeNo) {
                    if (innerMessageNoticeNo.getCode().equals("0000")) {
                        String count = innerMessageNoticeNo.getData();
                        if ("0".equals(count)) {
                            updateImg.setVisibility(View.GONE);
                        } else {
                            updateImg.setVisibility(View.VISIBLE);
                        }
                        if (personalCenterFragment != null) {
                            personalCenterFragment.getMessageNoticeNo(userId);
                        }
                    }

                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }
            });
        }
    }

    /**
     * Opens the login screen without logging out first.
     */
    public void JumpToLogin() {
        Intent intent = new Intent(this, MGNewLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Unlike JumpToLogin, this logs the user out with doMGLogout before opening the login screen,
     * after showing the event's message.
     */
    public void onEventMainThread(JumpLoginEvent event) {
        // 跳转登录
        showToast(event.getMessage());
        CaiboApp.getInstance().doMGLogout();
        Intent intent = new Intent(this, MGNewLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Any UpdateMessageEvent, whatever its number, reloads the unread count.
     */
    public void onEventMainThread(UpdateMessageEvent event) {
        getMessageNoticeNo();
    }

    GroupWelfareDialog groupWelfareDialog;

    /**
     * Shows the welfare dialog only when the stored employeeFlag is "1"; the stored employee name
     * is passed through.
     */
    private void queryEmployee() {
        // 协议状态  1:在职
        if (TextUtils.equals("1", CaiboSetting.getStringAttr(this, "employeeFlag"))) {
            String employeeName = CaiboSetting.getStringAttr(this, "employeeName");
            showGroupWelfareDialog(employeeName);
        }
    }

    private void showGroupWelfareDialog(String employeeName) {
        groupWelfareDialog = new GroupWelfareDialog(this, new IRespCallBack() {
            @Override
            public boolean callback(int requestCode, Object... args) {
                // Any button clears the per-user flag, so the dialog is shown once per user. Code
                // 0 also opens MyDiscountActivity.
                CaiboSetting.setBooleanAttr(MainActivity.this, "siShowGroupWelfareDialog" + userId, false);
                if (requestCode == 0) {//我的优惠跳转
                    Intent intent = new Intent(MainActivity.this, MyDiscountActivity.class);
                    startActivity(intent);
                    groupWelfareDialog.dismiss();
                } else {
                    groupWelfareDialog.dismiss();
                }
                return true;
            }
        }, employeeName);
        groupWelfareDialog.show();
        // After show(), the dialog window's layout params are set to the full display width and
        // height.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = groupWelfareDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        groupWelfareDialog.getWindow().setAttributes(lp);
    }

    /**
     * Stores whether notify popups are wanted; handleApnMessage reads it for jumpId "12" messages.
     */
    public void onEventMainThread(MessageNotifyEvent event) {
        isShowNotifyDialog = event.isNeedShowDialog();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from setBroadcast when it was registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Unbinds the connection made in bindServiceConnection.
        unbindService(musicServiceConnection);
        super.onDestroy();
    }

    private MusicNewService musicService;

    private ServiceConnection musicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The bound service is stored in the static CaiboApp.musicService, not in this
            // activity's musicService field.
            CaiboApp.musicService = ((MusicNewService.MyBinder)service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    private IntegralRewardDialog integralRewardDialog;
    private boolean hasGetIntegralRewardDialog = false;

    /**
     * Requests the interstitial ad list with the fixed arguments "2", "0", "3" and shows an
     * IntegralRewardDialog when it is non-empty.
     */
    public void showIntegralReward() {
        if (hasGetIntegralRewardDialog) {
            return;
        }
        // The flag is set before the request, so the several paths that call this method (doUpdate
        // and the update dialog's dismiss) make at most one request per activity instance, even
        // when the request fails.
        hasGetIntegralRewardDialog = true;
        bindObservable(mAppClient.getADSInterstitial("2", "0", "3"), new Action1<HomeScreenAdData>() {
            @Override
            public void call(HomeScreenAdData data) {
                if ("0000".equals(data.getCode()) && data.getData() != null && !data.getData().isEmpty()) {
                    integralRewardDialog = new IntegralRewardDialog(MainActivity.this, data.getData());
                    integralRewardDialog.show();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private DownApkTask downApkTask;

    private boolean isFcUpdate;//是否强制升级

    /**
     * Shows the download progress dialog and starts a DownApkTask for updataUrl. Dismissing the
     * dialog aborts the connection, and the retry button starts a new task.
     */
    private void showUpdateDia() {
        downLoadDialog = new DownLoadDialog(this);
        downLoadDialog.setForceUpdate(isFcUpdate);
        // The task field is kept so the dismiss listener can reach the running task.
        downApkTask = new DownApkTask();
        LogUtils.LOGD("showVersionUpdateDialog", "111111111111111111111111111");
        downLoadDialog.retry();
        downApkTask.execute(updataUrl);
        LogUtils.LOGD("showVersionUpdateDialog", "222222222222222222222222222");
        downLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (downApkTask != null) {
                    downApkTask.closeDown();
                }

            }
        });
        downLoadDialog.getRetryBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadDialog.retry();
                // A fresh task is created for each retry, because an AsyncTask instance can run
                // only once.
                downApkTask = new DownApkTask();
                downApkTask.execute(updataUrl);

            }
        });
    }

    /**
     * Downloads the package over HttpURLConnection with progress updates. The result code 1 means
     * success, 2 a network or content-length failure (the dialog offers a retry), and 3 a storage
     * failure (the dialog just closes).
     */
    class DownApkTask extends AsyncTask<String, Integer, Integer> {

        /**
         * Kept as a field so closeDown can disconnect it from the UI thread while doInBackground
         * is reading.
         */
        HttpURLConnection httpUrlConnection;

        @Override
        protected Integer doInBackground(String... params) {
            URL url;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                url = new URL(params[0]);
                httpUrlConnection = (HttpURLConnection)url.openConnection();
                // A length of zero or less, for example -1 when the server sends no length,
                // returns 2 before any file is written, because the percentage below needs a
                // total.
                int max = httpUrlConnection.getContentLength();
                if (max <= 0) {
                    return 2;
                }

                is = httpUrlConnection.getInputStream();

                // Storage is checked after the stream is opened; an unmounted card returns 3.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return 3;
                }
                // Files go into a "yhdj" folder on external storage, which is created when
                // missing; a failed mkdirs returns 3.
                File foldFile = new File(Environment.getExternalStorageDirectory(), "yhdj");
                if (foldFile.exists() || foldFile.mkdirs()) {
                    String a = MyUtils.getVersionCode(MainActivity.this) + "";
                    // The file name is the app's version code followed by filename, e.g. version
                    // code 123 and "app.apk" give "123app.apk".
                    fos = new FileOutputStream(new File(foldFile.getPath() + File.separator + a + filename));
                    // Reads in 20 KB chunks (1024 * 20 bytes).
                    byte[] buffer = new byte[1024 * 20];
                    int len;
                    long total = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // The 100L makes the multiplication use long. For example, 51200 of 102400
                        // bytes gives 50, and the int product would overflow once total passed
                        // about 21 MB.
                        int percent = (int)(100L * total / max);
                        publishProgress(percent);
                    }
                    return 1;
                } else {
                    return 3;
                }
            } catch (MalformedURLException e) {
                // Address and IO errors, including the one raised when closeDown disconnects
                // mid-read, return 2 so the dialog shows the failure state with its retry button.
                return 2;
            } catch (FileNotFoundException e) {
                // A file that cannot be opened for writing returns 3.
                return 3;
            } catch (IOException e) {
                return 2;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The catch also covers the case where the connection field was never set, so
                // cleanup cannot throw out of the task.
                try {
                    httpUrlConnection.disconnect();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Called from the progress dialog's dismiss listener; it disconnects the active connection
         * so the background read ends with an IOException.
         */
        public void closeDown() {
            try {
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Passes the latest percentage to the progress dialog on the UI thread.
            downLoadDialog.setPc(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown on the UI thread before the background work starts.
            downLoadDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {
            // On success the dialog closes and installApkO starts the install.
            if (1 == result) { //成功
                downLoadDialog.dismiss();
                installApkO(MainActivity.this);
            } else if (2 == result) { //失败

                downLoadDialog.setDownFail();
            } else {
                downLoadDialog.dismiss();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Starts the package install. On Android O and later it first checks
     * canRequestPackageInstalls; without that permission it opens the unknown-sources settings for
     * this package with request code 10086, and onActivityResult calls this method again on
     * RESULT_OK.
     */
    private void installApkO(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                MyUtils.installApk(context, filename);
            } else {
                Uri packageURI = Uri.parse("package:" + MyUtils.getPackageName(MainActivity.this));
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
            }
        } else {
            MyUtils.installApk(context, filename);
        }
    }

    /**
     * Starts the music service and then binds to it, so it keeps running after onDestroy unbinds.
     * Any exception from either call is swallowed, and the screen starts without the service.
     */
    private void bindServiceConnection() {
        try {
            Intent intent = new Intent(this, MusicNewService.class);
            this.startService(intent);
            bindService(intent, musicServiceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

}
