/*
 * Serves as the app's single Application object. It publishes itself through a static field for
 * getInstance and getContext, builds the dependency graph, and watches activity starts and stops
 * to relaunch a splash screen after a long absence. The third-party SDKs for push, analytics,
 * maps, IM, payment, one-key login, the ECG device and hot patching all start in initAgree.
 * onCreate calls initAgree only once stored privacy consent is true, and initAgree runs only in
 * the main process. User state (user id, token, session id, uuid, last location) is kept in
 * preference storage, with in-memory copies for location. Two activity lists let callers finish
 * groups of screens, and a handler drives push-alias registration and its retries.
 */
package com.sylevo.cp365;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alipay.euler.andfix.patch.PatchManager;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.calnenex.osdk.EcgOpenApiCallback;
import com.calnenex.osdk.EcgOpenApiHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.umeng.commonsdk.UMConfigure;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.ActivityInfoData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MusicData;
import com.sylevo.cp365.di.component.AppComponent;
import com.sylevo.cp365.di.component.DaggerAppComponent;
import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.service.MusicNewService;
import com.sylevo.cp365.service.apn.NotificationService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.tim.Constant;
import com.sylevo.cp365.ui.activity.FreshHomeListEvent;
import com.sylevo.cp365.ui.activity.MosSplashActivityNew;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.EmoticonMgr;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * As the Application subclass there is one instance per process, and it is reachable statically
 * once onCreate has stored it in mCaiboApp.
 */
public class CaiboApp extends Application {
    public static final String TAG = LogUtils.makeLogTag(CaiboApp.class);
    public static MusicNewService musicService;
    public static MusicData musicData;
    public static boolean canPostActivityProductWatchedTime;
    /**
     * Built only in initHotFix, so loadPatch must not be called before initAgree has reached that
     * step.
     */
    private PatchManager mPatchManager;

    public void setBaiduMapKeyUserAndroid(String baiduMapKeyUserAndroid) {
        this.baiduMapKeyUserAndroid = baiduMapKeyUserAndroid;
    }

    public void setGaodeMapKeyUserAndroid(String gaodeMapKeyUserAndroid) {
        this.gaodeMapKeyUserAndroid = gaodeMapKeyUserAndroid;
    }

    /**
     * mapFlag starts as "1" and onCreate reloads it from the "map_flag" setting; this setter
     * changes only the in-memory copy, not the setting.
     */
    public void setMapFlag(String mapFlag) {
        this.mapFlag = mapFlag;
    }

    public String getMapFlag() {
        return mapFlag;
    }

    /**
     * Patch files always sit at this fixed name in internal storage; loadPatch passes this path to
     * the patch manager.
     */
    public String getPatchPath() {
        return getFilesDir().getAbsolutePath() + "/update.apatch";
    }

    /**
     * Each call builds a new name from the current time, e.g. cacheDir/123456.amr, so two calls in
     * the same millisecond return the same path; it goes through getContext, so onCreate must have
     * run.
     */
    public static String getAudioRecordFilePath() {
        return getContext().getCacheDir() + File.separator + System.currentTimeMillis() + ".amr";
    }

    /**
     * An IOException while adding the patch file, such as a missing file, is only printed and the
     * running code is left as it was.
     */
    public void loadPatch() {
        try {
            mPatchManager.addPatch(getPatchPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays null until onCreate; getInstance throws a NullPointerException with its message while
     * it is null.
     */
    private static CaiboApp mCaiboApp;
    @Inject
    AccountManager mAccountManager;
    /**
     * Created lazily by getEmoticonMgr on its first call.
     */
    EmoticonMgr mEmoticonMgr;
    private AppComponent component;
    /**
     * displayMetrics and density are captured at the end of onCreate and are not refreshed on
     * configuration changes here.
     */
    public DisplayMetrics displayMetrics;
    public float density;
    /**
     * Used only as the lock object shared by getSessionId and setSessionId, so that a read and a
     * write of the sessionId preference never interleave.
     */
    private byte[] sessionToken = new byte[1];
    public String chatId;

    public static boolean isCouponFrom = false;
    /**
     * The message code that mHandler turns into a push alias request, both for the first attempt
     * and for timeout retries.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * These SYS_ values are the results of getSystemSys; its IOException fallback also compares
     * SYS_MIUI and SYS_EMUI with Build.MANUFACTURER, ignoring case.
     */
    public static final String MITAG = "tzmipushutils";
    public static final String SYS_MIUI = "xiaomi";
    public static final String SYS_EMUI = "huawei";
    public static final String SYS_FLYME = "meizu";
    /**
     * getSystemSys takes the presence of any of these system property keys as the mark of a ROM
     * family.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
    /**
     * Cache for getSid, first filled in initAgree; it stays empty if the manifest lookup fails, so
     * getSid tries again later.
     */
    String mSid;
    /**
     * Cache for getVersionName, also first filled in initAgree.
     */
    String mVersion;
    String mapFlag = "1";
    String gaodeMapKeyUserAndroid = "YOUR_GAODE_MAP_KEY";
    /**
     * The built-in default, overridden in initAgree by the "map_key_baidu" setting when that
     * setting is present.
     */
    String baiduMapKeyUserAndroid = "YOUR_BAIDU_MAP_KEY";

    /**
     * The receiver that a screen registers through setOsdkCallback; mOsdkCallback forwards each
     * device event here and drops the event while this is null.
     */
    EcgOpenApiCallback.OsdkCallback displayMessage;
    /**
     * Registered with the IM SDK in initTim and removed in both logout methods; each override only
     * calls the superclass, so the listener adds no behaviour of its own.
     */
    private V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            super.onConnecting();
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
        }

        @Override
        public void onConnectFailed(int code, String desc) {
            super.onConnectFailed(code, desc);
        }

        @Override
        public void onKickedOffline() {
            super.onKickedOffline();
        }

        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
        }

        @Override
        public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
            super.onSelfInfoUpdated(info);
        }

        @Override
        public void onUserStatusChanged(List<V2TIMUserStatus> userStatusList) {
            super.onUserStatusChanged(userStatusList);
        }
    };

    /**
     * 应用是否在前台
     */
    private boolean isForeground = true;
    /**
     * Number of activities started and not yet stopped; it rises after the splash check in
     * onActivityStarted and falls in onActivityStopped.
     */
    private int activityCount;
    /**
     * advertisementPageType and state are reread from settings on every activity start; the splash
     * gate needs type "0" or "1" and state "1".
     */
    public String advertisementPageType = "";
    public String state;
    /**
     * Wall-clock milliseconds at the moment the started count last reached zero; it is 0 before
     * the app has ever gone to the background.
     */
    long currentTime;

    /* 监听程序前后台状态 */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // isForeground starts as true, so the first activity start of a cold launch can never show
        // the splash; only a stop that brings the count to zero makes it false.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

            // Reading the settings on each start means a change made while the app runs applies on
            // its next return from the background.
            advertisementPageType = CaiboSetting.getStringAttr(getApplicationContext(), "advertisementPageType", "");
            state = CaiboSetting.getStringAttr(getApplicationContext(), "advertisementPageState", "");
            // On return from background the splash screen is launched only when no activity is
            // started, the last one has stopped, the stored ad type is "0" or "1", the stored
            // state is "1", and at least 300000 ms (5 minutes) have passed since the app went to
            // the background. The splash screen itself is excluded, so launching it cannot trigger another
            // launch.
            if (activityCount == 0 && !isForeground && (advertisementPageType.equals("1") || advertisementPageType.equals("0"))
                    && state.equals("1") && System.currentTimeMillis() - currentTime >= 300000 && !(activity instanceof MosSplashActivityNew)) {
                String advertisementPageId ;
                // A missing stored ad id becomes an empty string, so the extra handed to the
                // splash is never null.
                if (null != CaiboSetting.getStringAttr(CaiboApp.this, "advertisementPageId")) {
                    advertisementPageId = CaiboSetting.getStringAttr(CaiboApp.this, "advertisementPageId");
                } else {
                    advertisementPageId = "";
                }
                // Setting foreground before the launch keeps any further start from re-entering
                // this branch until another stop brings the count back to zero.
                isForeground  = true ;
                Bundle pageIntent = new Bundle();
                pageIntent.putString("advertisementPageId", advertisementPageId);
                // The splash receives the ad id and the local class name of the activity that was
                // starting, under the key jumpToClass.
                pageIntent.putString("jumpToClass",activity.getLocalClassName());
                Intent intent = new Intent(activity.getApplicationContext(), MosSplashActivityNew.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because this startActivity call goes through
                // the Application context and not through an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(pageIntent);
                startActivity(intent);
            }
            // The count is raised after the check, so the first activity to start after a return
            // still sees 0 during the test.
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Example: A starts (1), B starts (2), A stops (1), then Home stops B (0), which marks
            // the app as background and records the time.
            activityCount--;
            if (activityCount == 0) {
                isForeground = false;
                // The 5-minute gap is measured from this stamp, taken when the app goes to the background.
                currentTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /* 测量工具回调监听 */
    EcgOpenApiCallback.OsdkCallback mOsdkCallback = new EcgOpenApiCallback.OsdkCallback() {
        // All six device events follow the same pattern: each is relayed only while a screen has
        // set a receiver through setOsdkCallback.
        @Override
        public void deviceSocketLost() {
            if (displayMessage != null) {
                displayMessage.deviceSocketLost();
            }
        }

        @Override
        public void deviceSocketConnect() {
            if (displayMessage != null) {
                displayMessage.deviceSocketConnect();
            }
        }

        @Override
        public void devicePlugOut() {
            if (displayMessage != null) {
                displayMessage.devicePlugOut();
            }
        }

        @Override
        public void devicePlugIn() {
            if (displayMessage != null) {
                displayMessage.devicePlugIn();
            }
        }

        @Override
        public void deviceReady(int isReady) {
            if (displayMessage != null) {
                displayMessage.deviceReady(isReady);
            }
        }

        @Override
        public void deviceNotReady(int errorCode) {
            if (displayMessage != null) {
                displayMessage.deviceNotReady(errorCode);
            }
        }
    };

    public static CaiboApp getInstance() {
        Objects.requireNonNull(mCaiboApp, "app not create or be terminated!");
        return mCaiboApp;
    }

    /**
     * Returns the base context rather than getApplicationContext, and works only after onCreate
     * has set mCaiboApp.
     */
    public static Context getContext() {
        return getInstance().getBaseContext();
    }

    /**
     * The null check is repeated inside a lock on the application object, so concurrent first
     * calls build at most one manager.
     */
    public EmoticonMgr getEmoticonMgr() {
        if (mEmoticonMgr == null) {
            synchronized (mCaiboApp) {
                if (mEmoticonMgr == null) {
                    mEmoticonMgr = new EmoticonMgr(mCaiboApp);
                }
            }
        }
        return mEmoticonMgr;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because getInstance and getContext, used by later steps and by
        // initAgree, throw while the field is null.
        mCaiboApp = this;
        mapFlag = CaiboSetting.getStringAttr(CaiboApp.this, "map_flag", "1");
        // The analytics SDK only pre-initializes here; its full init, with device identifiers,
        // waits for consent in initAgree.
        UMConfigure.preInit(this,"YOUR_UMENG_APPKEY","");
        boolean isAgree = CaiboSetting.getBooleanAttr(this, "agreePrivacyPolicy", false);
        LogUtils.LOGD("-------------",isAgree+"");
        // Third-party SDKs start only after the stored privacy consent flag is true, which
        // defaults to false. Without consent, initAgree must be called later.
        //注册应用程序状态监听
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        if (isAgree) {
            initAgree();
        }

        // The dependency graph is built whether or not consent was given, so injected fields are
        // ready for every screen.
        initObjectGraph();

        LogUtils.LOGD(TAG, "CaiboApp injected");

        displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
    }

    /**
     * Starts every third-party SDK; getCurProcessName may return null, and any process whose name
     * differs from the package name skips the whole block, including extra processes the SDKs may
     * start.
     */
    public void initAgree() {
        String processName = getCurProcessName(getApplicationContext());
        //获取包名
        String mainProcessName = getApplicationInfo().packageName;
        //判断进程名和包名是否相同，若相同，则正常初始化JPush，若不同，直接return。
        if (mainProcessName.equals(processName)) {
            LogUtils.LOGD("-------------", "授权成功");
            JPushInterface.setDebugMode(false);
            // The push SDK's collection authorization is granted before JPushInterface.init, and
            // debug logging is turned off.
            JCollectionAuth.setAuth(this, true);
            JPushInterface.init(this);
            Log.e("1099", "run:--------->registrationId： " + JPushInterface.getRegistrationID(this));

            Intent service = new Intent(this, NotificationService.class);
            service.setAction("DemanderNotificationService");
            service.setPackage(getPackageName());
            startService(new Intent(this, NotificationService.class));
            // The "messagenotify" setting defaults to true; when the user has turned it off, push
            // is stopped right after init, so the registration still exists.
            boolean notify = CaiboSetting.getBooleanAttr(this, "messagenotify", true);
            if (!notify) {
                JPushInterface.stopPush(this);
            }
            // IMEI collection is disabled before the full analytics init so that init never
            // collects it.
            UMConfigure.enableImeiCollection(false);
            UMConfigure.init(this,"YOUR_UMENG_APPKEY","",UMConfigure.DEVICE_TYPE_PHONE,null);
            // The stored key, if any, replaces the default; setApiKey and setAgreePrivacy both run
            // before initialize.
            baiduMapKeyUserAndroid = CaiboSetting.getStringAttr(getContext(), "map_key_baidu", baiduMapKeyUserAndroid);
            Log.e(TAG, "initMap: setApiKey");
            // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
            SDKInitializer.setApiKey(baiduMapKeyUserAndroid);
            SDKInitializer.setAgreePrivacy(this, true);
            SDKInitializer.initialize(this);

            CCBWXPayAPI.getInstance().init(mCaiboApp, "YOUR_WECHAT_APP_ID");

            // Order matters from here: initTim, then the channel and version caches, then
            // initHotFix, which uses getVersionName to key the patch manager.
            initTim();
            mSid = getSid();
            mVersion = getVersionName();
            initHotFix();
            // The receiver listens for three plain action strings; SDKReceiver only logs them.
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("permission check error");
            iFilter.addAction("network error");
            iFilter.addAction("error_code");
            mReceiver = new SDKReceiver();
            registerReceiver(mReceiver, iFilter);
            initmHelath365SDK();
            // The notification channel exists only from API 26 on.
            if (Build.VERSION.SDK_INT >= 26) {
                initNotify();
            }

            // Phone info is fetched ahead of time only after init reports code 1022; any other
            // code from either step is ignored without a log.
            OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
                /**
                 * initStatus:返回1022 SDK初始化成功
                 */
                @Override
                public void getInitStatus(int code, String result) {
                    if (code == 1022) {
                        Log.i("OneKeyLogin", "OneKeyLoginManager init success");
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                                if (code == 1022) {
                                    Log.i("OneKeyLogin", "OneKeyLoginManager getPhoneInfo success");
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Registered in initAgree and never unregistered in this class; it lives as long as the
     * process.
     */
    private com.sylevo.cp365.CaiboApp.SDKReceiver mReceiver;

    /**
     * The inner check repeats the caller's API 26 guard. Creating a channel with an id that
     * already exists does not add a second channel, so running this on every launch is harmless.
     */
    private void initNotify() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel("yihudaojia", "推送消息", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(mChannel);
        }
    }

    /**
     * Keeps a single receiver, which the next call replaces; passing null stops forwarding.
     */
    public void setOsdkCallback(EcgOpenApiCallback.OsdkCallback callback) {
        displayMessage = callback;
    }

    /**
     * Sets up the ECG device SDK with fixed identifiers and mOsdkCallback; any exception is
     * printed and swallowed, so the app goes on without the device SDK.
     */
    private void initmHelath365SDK() {
        EcgOpenApiHelper openApiHelper = EcgOpenApiHelper.getInstance();
        try {
            String customerId;
            String brandCode;
            String projectCode;
            customerId = "YOUR_ECG_CUSTOMER_ID";
            brandCode = "YOUR_ECG_BRAND_CODE";
            projectCode = "";
            openApiHelper.initOsdk(getApplicationContext(), customerId, brandCode, projectCode, "医护到家", mOsdkCallback, "com.sylevo.o2o.health_care.demander");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onTerminate; an IOException from the SDK is passed on to the caller.
     */
    public static void finishSdk() throws IOException {
        EcgOpenApiHelper openApiHelper = EcgOpenApiHelper.getInstance();
        openApiHelper.finishSdk();
    }

    /**
     * The listener is attached before initSDK so early connection events reach it; logging is set
     * to debug level.
     */
    private void initTim() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
        V2TIMManager.getInstance().addIMSDKListener(sdkListener);
        V2TIMManager.getInstance().initSDK(mCaiboApp, Constant.timKey, config);
    }

    /**
     * Scans the running processes for this pid and returns that process's name, or null when no
     * entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded by everything that follows.
        MultiDex.install(this);
    }

    /**
     * @return the main application component.
     */
    public AppComponent getComponent() {
        // Null until initObjectGraph runs in onCreate.
        return component;
    }

    private void initObjectGraph() {
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Fills this object's @Inject fields, including mAccountManager.
        component.inject(this);
    }

    /**
     * 获取登录token
     */
    public String getAccesstoken() {
        // The access token is stored under the "userpasswd" key; both logout methods clear it
        // through setAccesstoken(null).
        return CaiboSetting.getStringAttr(mCaiboApp, "userpasswd");

    }

    public void setAccesstoken(String token) {
        CaiboSetting.setStringAttr(mCaiboApp, "userpasswd", token);
    }

    /**
     * 获取当前服务中的手机号
     */
    public String getServiceMobile() {
        return CaiboSetting.getStringAttr(mCaiboApp, "serviceMobile");
    }

    public void setServiceMobile(String serviceMobile) {
        CaiboSetting.setStringAttr(mCaiboApp, "serviceMobile", serviceMobile);
    }

    /**
     * 注册手机号
     */
    public String getRegisterMoble() {
        return CaiboSetting.getStringAttr(mCaiboApp, "registerMoble");
    }

    public void setRegisterMoble(String registerMoble) {
        CaiboSetting.setStringAttr(mCaiboApp, "registerMoble", registerMoble);
    }

    /**
     * Reads the default SharedPreferences rather than CaiboSetting; a missing value comes back as
     * an empty string.
     */
    public String getSessionId() {
        String sessionId;
        synchronized (sessionToken) {
            sessionId = PreferenceManager.getDefaultSharedPreferences(getInstance().getApplicationContext())
                    .getString("sessionId", "");
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        synchronized (sessionToken) {
            String path = "";
            // A null id is stored as an empty string, and commit writes synchronously while the
            // lock is held, so a later getSessionId sees the new value.
            if (sessionId != null) {
                path = sessionId;
            }
            PreferenceManager.getDefaultSharedPreferences(getInstance().getApplicationContext())
                    .edit()
                    .putString("sessionId", path)
                    .commit();
        }
    }


    /**
     * 获取应用的uuid
     */
    public String getUUID() {
        // The first time StringUtil.checkNull reports the stored id missing, a random UUID is
        // stored; the setting is then read again, so later calls return the same id until it is
        // cleared.
        String uuid = CaiboSetting.getStringAttr(this, "uuid");
        if (StringUtil.checkNull(uuid)) {
            CaiboSetting.setStringAttr(this, "uuid", UUID.randomUUID().toString());
        }
        return CaiboSetting.getStringAttr(this, "uuid");
    }

    /**
     * Prefers ANDROID_ID with the prefix IMSI_, then the Wi-Fi MAC with MACADDRESS_, then the
     * stored UUID with UUID_; for example, an id "abc" gives "IMSI_abc".
     */
    public String getMacCode() {
        LogUtils.LOGD("-------------", "getMacCode--MAC地址");
        String macCode;
        // androidId is kept in a field, so the settings lookup runs only while the field is still
        // empty.
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(androidId)) {
            if (!TextUtils.isEmpty(getMacAddress())) {
                macCode = "MACADDRESS_" + getMacAddress();
            } else {
                macCode = "UUID_" + getUUID();
            }
        } else {
            macCode = "IMSI_" + androidId;
        }
        return macCode;
    }

    private String androidId = "";

    /**
     * Any exception from the Wi-Fi service, or an empty address, yields an empty string, which
     * sends getMacCode on to the UUID.
     */
    public String getMacAddress() {
        LogUtils.LOGD("-------------", "getMacAddress--MAC地址");
        String mac = "";
        try {
            WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            if (!TextUtils.isEmpty(wifi.getConnectionInfo().getMacAddress())) {
                mac = wifi.getConnectionInfo().getMacAddress();
            }

        } catch (Exception e) {

        }
        return mac;
    }

    /**
     * Takes the channel id from the UMENG_CHANNEL manifest meta-data; both a missing value and the
     * unreplaced placeholder "UMENG_CHANNEL_VALUE" become the fixed default.
     */
    public String getSid() {
        if (TextUtils.isEmpty(mSid)) {
            try {
                PackageManager pm = getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                String msg = appInfo.metaData.getString("UMENG_CHANNEL");
                if (msg == null) {
                    msg = "80001100000";
                }
                mSid = msg;
                if (mSid.equals("UMENG_CHANNEL_VALUE")) {
                    mSid = "80001100000";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return mSid;
    }

    /**
     * Reads versionName from the package manager once and caches it; if the lookup fails, mVersion
     * stays null and the concatenation returns the text "null".
     */
    public String getVersionName() {
        if (TextUtils.isEmpty(mVersion)) {
            try {
                PackageManager pm = getPackageManager();
                LogUtils.LOGD("-------------", "getVersionName--获取安装的应用列表");
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                mVersion = pi.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "" + mVersion;
    }

    /**
     * Logged in simply means a non-empty "userid" setting; no token or session check is made.
     */
    public boolean isLogin() {
        String userid = CaiboSetting.getStringAttr(this, "userid");
        return ((userid != null) && (userid.length() > 0));
    }

    /**
     * Returns null when no one is logged in or when the account manager has no account for the
     * stored id.
     */
    public Account getCurrentAccount() {
        Account self = null;
        String userid = CaiboSetting.getStringAttr(this, "userid");

        if ((userid != null) && (userid.length() != 0)) {
            self = mAccountManager.getAccount(userid);
        }

        return self;
    }

    /**
     * Returns an empty string instead of null when there is no current account.
     */
    public String getUserId_2() {
        return getCurrentAccount() == null ? "" : getCurrentAccount().userId;
    }


    /**
     * Cancels any earlier alarm for the same PendingIntent, then runs the check service now and
     * every 3600000 ms on the elapsed-time clock, which does not wake the device.
     */
    public void startCheckNew() {
        LogUtils.LOGD(TAG, "into startCheckNew");
        PendingIntent operation = getCheckNewPendingIntent();

        AlarmManager checkNewAlarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        checkNewAlarm.cancel(operation);
        /**
         * 检查最新版本的时间间隔为1小时
         */
        checkNewAlarm.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                1 * 60 * 60 * 1000, operation);
    }

    /**
     * The same service intent and request code 0 give an equal PendingIntent each time, which is
     * what lets cancel in startCheckNew match the earlier alarm.
     */
    public PendingIntent getCheckNewPendingIntent() {
        Intent service = new Intent(this, CheckLatestIntentService.class);
        PendingIntent operation = PendingIntent.getService(this, 0, service,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return operation;
    }

    /**
     * 启动接收服务
     */
    public void startAPNService() {
        // Restarts the notification service with the current account's id and nickname, sending an
        // empty string for a null nickname; it does nothing when logged out.
        if (isLogin()) {
            ServiceManager mServiceManager = new ServiceManager(this);
            mServiceManager.stopService();
            mServiceManager.startService(getCurrentAccount().userId,
                    (getCurrentAccount().nickName == null) ? "" : getCurrentAccount().nickName);
        }
    }

    /**
     * 停止接收服务
     */
    public void stopAPNService() {
        ServiceManager mServiceManager = new ServiceManager(this);
        mServiceManager.stopService();
    }

    /**
     * 退出登录
     */
    public void doLogout() {
        // The account must be deleted before "userid" is cleared, because getCurrentAccount looks
        // it up by that id. The service stop and the home refresh event below run even when no one
        // is logged in.
        if (isLogin()) {
            //删除用户账号
            mAccountManager.deleteAccount(getCurrentAccount().userId);
            //清空 userid
            CaiboSetting.setStringAttr(this, "userid", null);
            CaiboSetting.setStringAttr(this, "isbindbandcard", null);
            CaiboSetting.setIntAttr(this, "userAge", -1);
            setAccesstoken(null);
            // The network client's own session id is cleared too, so later requests stop sending
            // the old session.
            AppClient.getInstance().setSessionId(null);

            //清空本地消息通知
            clearNotifyCount();
            // Every notification this app has posted is removed, besides the stored counters reset
            // by clearNotifyCount.
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
            //EventBus通知程序这退出了
            EventBus.getDefault().post(new CloseActivityEvent());
            // In this class initTim is called only from initAgree, so after this uninit the IM SDK
            // stays down until initAgree runs again.
            V2TIMManager.getInstance().removeIMSDKListener(sdkListener);
            V2TIMManager.getInstance().unInitSDK();

            ShortcutBadger.removeCount(this);
        }
        ServiceManager mServiceManager = new ServiceManager(this);
        mServiceManager.stopService();
        // 通知首页在一块的状态
        EventBus.getDefault().post(new FreshHomeListEvent());
    }

    /**
     * 退出登录
     */
    public void doMGLogout() {
        // Differs from doLogout: it posts no CloseActivityEvent, leaves the badge alone when the
        // manufacturer is Xiaomi (ignoring case), and always deletes the push alias.
        if (isLogin()) {
            //删除用户账号
            mAccountManager.deleteAccount(getCurrentAccount().userId);
            //清空 userid
            CaiboSetting.setStringAttr(this, "userid", null);
            CaiboSetting.setStringAttr(this, "isbindbandcard", null);
            CaiboSetting.setIntAttr(this, "userAge", -1);
            setAccesstoken(null);
            AppClient.getInstance().setSessionId(null);

            //清空本地消息通知
            clearNotifyCount();
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();

            V2TIMManager.getInstance().removeIMSDKListener(sdkListener);
            V2TIMManager.getInstance().unInitSDK();

            if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                ShortcutBadger.removeCount(this);
            }

        }
        // The alias is deleted even when no one is logged in; the 1 is the sequence number the
        // push SDK returns with its result.
        JPushInterface.deleteAlias(this, 1);
        ServiceManager mServiceManager = new ServiceManager(this);
        mServiceManager.stopService();
        // 通知首页在一块的状态
        EventBus.getDefault().post(new FreshHomeListEvent());
    }

    /**
     * 别名，让消息推送更准确，注意，虽然命名为别名，但也不是每个用户独一无二的，可以是设备标识，也可以是用户名等。
     */
    public void setAlias(String alias) {
        // A null or empty alias is only logged; otherwise the request is posted to mHandler, so
        // the SDK call runs on the main thread.
        if (TextUtils.isEmpty(alias)) {
            Log.i("jPush:", "" + alias);
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Handles the result of each alias request: code 0 is logged as success, 6002 (timeout)
     * re-posts the same alias after 60000 ms, and any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;

                // The retry goes back through mHandler, so a run of timeouts keeps retrying once a
                // minute with no limit.
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    String logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }
    };

    /**
     * Created while the application is being built on the main thread, so it handles messages on
     * the main looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }

    };

    /**
     * 清空本地消息通知
     */
    public void clearNotifyCount() {
        // Resets the stored count "sx" to 0 and clears the stored "order" string.
        CaiboSetting.setIntAttr(this, "sx", 0);
        CaiboSetting.setStringAttr(this, "order", "");
    }

    public boolean isShowDealingNum() {
        // Defaults to true when the setting has never been written.
        return CaiboSetting.getBooleanAttr(this, "IsShowDealingNum", true);
    }

    public void setShowDealingNum(boolean IsShowDealingNum) {
        CaiboSetting.setBooleanAttr(this, "IsShowDealingNum", IsShowDealingNum);
    }

    /******************************* 百度定位 ******************************************/
    // 定位对象
    private LocationClient mLocClient;
    // 成员变量
    private MyLocationListenner myListener = null;
    /**
     * The location fields start empty and are filled by initMap from saved values, then by each
     * location fix.
     */
    public String city = "";// 城市
    /**
     * Becomes "0" when a fix lacks a city code; getCityCode later maps both empty and "0" to
     * "131".
     */
    private String cityCode = "";// 城市CODE从bd定位SDK拿到的值
    private String provinceCode = "";// 省份CODE从bd定位SDK拿到的值
    public String addressDetail = "";

    /**
     * Coordinates are kept as decimal strings and start empty; initMap restores them with a
     * default of "0".
     */
    public String longitude = "";// 经度
    public String latitude = "";// 纬度

    public String province = "";// 省份
    public String district;// 区 县

    /**
     * True only after a fix that carries a non-empty city code; initMap and locateUser reset it to
     * false before starting.
     */
    public boolean isLocateUserSuccess = false; // 是否定位到用户的坐标

    /**
     * Registered in initAgree for the three SDK action strings; it only logs the action it
     * receives.
     */
    public class SDKReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("SDKReceiver", "action: " + action);
        }

    }


    // 拿到城市编码才算定位成功
    public class MyLocationListenner extends BDAbstractLocationListener {

        /**
         * Handles fixes for the client started by initMap, updating the shared fields, saving some
         * of them, and then notifying mCallback.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix marks location as failed and leaves every field unchanged.
            if (location == null) {
                isLocateUserSuccess = false;
                return;
            }
            // Only positive values replace the stored coordinates, so a zero or negative reading
            // keeps the previous value.
            if (location.getLatitude() > 0) {
                latitude = location.getLatitude() + "";
            }
            if (location.getLongitude() > 0) {
                longitude = location.getLongitude() + "";
            }

            city = location.getCity();
            cityCode = location.getCityCode();

            // A null or empty city is stored as an empty string.
            if (!TextUtils.isEmpty(location.getCity())) {
                city = location.getCity();
            } else {
                city = "";
            }

            if (!TextUtils.isEmpty(location.getCityCode())) {
                cityCode = location.getCityCode();
                isLocateUserSuccess = true;
            } else {
                cityCode = "0";
            }

            // province, addressDetail and district are copied as given and may be null;
            // getProvince turns a null province into an empty string.
            province = location.getProvince();
            addressDetail = location.getAddrStr();
            district = location.getDistrict();

            // The client stops after the first fix, so the 1000 ms scan span yields one update per
            // start. Coordinates, city and code are then saved under the upper-case keys that
            // getLongitude and getLatitude read.
            mLocClient.stop();
            CaiboSetting.setStringAttr(CaiboApp.getInstance(), "LONGTITUDE", longitude);
            CaiboSetting.setStringAttr(CaiboApp.getInstance(), "LATITUDE", latitude);
            CaiboSetting.setStringAttr(CaiboApp.getInstance(), "CITY", city);
            CaiboSetting.setStringAttr(CaiboApp.getInstance(), "CITYCODE", cityCode);
            // The callback receives the fix's own city and code, which can be null even though the
            // fields above hold normalized values.
            if (mCallback != null) {
                mCallback.onLocate(location.getCity(), location.getCityCode());
            }
        }
    }

    public void setCityCode(String code) {
        cityCode = code;
    }

    /**
     * Looks the name up in the offline map module and returns the first match's cityID as text, or
     * "0" when nothing matches.
     */
    public String getCityCode(String city) {
        MKOfflineMap mMKOfflineMap = new MKOfflineMap();
        mMKOfflineMap.init(new MKOfflineMapListener() {

            @Override
            public void onGetOfflineMapState(int type, int state) {

            }
        });
        ArrayList<MKOLSearchRecord> hotCityList = mMKOfflineMap.searchCity(city);
        // The offline map object is created and destroyed within each call, so nothing is kept
        // between lookups.
        mMKOfflineMap.destroy();

        if (hotCityList != null && hotCityList.size() > 0) {
            return String.valueOf(hotCityList.get(0).cityID);
        } else {
            return "0";
        }
    }

    /**
     * Both an empty code and "0" become "131", and that default is written back into the field, so
     * after this call cityCode is never empty or "0".
     */
    public String getCityCode() {
        if (TextUtils.isEmpty(cityCode) || cityCode.equals("0")) {
            cityCode = "131";
        }
        return cityCode;
    }

    /**
     * Reads the saved value under "LONGTITUDE", the same spelling the location listener writes,
     * rather than the in-memory field; it returns "0" when nothing is saved.
     */
    public String getLongitude() {
        if (TextUtils.isEmpty(CaiboSetting.getStringAttr(getContext(), "LONGTITUDE"))) {
            return "0";
        } else {
            return CaiboSetting.getStringAttr(getContext(), "LONGTITUDE");
        }
    }

    /**
     * Like getLongitude, it reads the saved "LATITUDE" value and returns "0" when it is absent.
     */
    public String getLatitude() {
        if (TextUtils.isEmpty(CaiboSetting.getStringAttr(getContext(), "LATITUDE"))) {
            return "0";
        } else {
            return CaiboSetting.getStringAttr(getContext(), "LATITUDE");
        }
    }

    public String getProvince() {
        if (province == null) {
            province = "";
        }
        return province;
    }

    /**
     * Restores the last location saved by onTerminate, then starts a fresh location client with
     * GPS on, address lookup, device-sensor mode, bd09ll coordinates and a 1000 ms scan span.
     */
    public void initMap() throws Exception {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CaiboApp.this.getInstance()
                .getApplicationContext());
        city = pref.getString("city", "");
        // In these saved keys "lan" holds the latitude and "lon" the longitude, matching the names
        // onTerminate writes.
        cityCode = pref.getString("cityCode", "131");
        longitude = pref.getString("lon", "0");
        latitude = pref.getString("lan", "0");
        province = pref.getString("province", "");
        district = pref.getString("district", "");

        LogUtils.LOGD(TAG, "initMap");
        myListener = new MyLocationListenner();
        //----------隐私权检测------
        LocationClient.setAgreePrivacy(true);
        // Each call builds a new client and stores it in mLocClient, replacing the reference to
        // any earlier one.
        mLocClient = new LocationClient(CaiboApp.getInstance());
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);// 设置定位模式
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1s
        mLocClient.setLocOption(option);
        // The flag is reset before starting, so it reflects only a fix from this run.
        isLocateUserSuccess = false;
        mLocClient.start();
    }

    /**
     * Saves the in-memory location under the keys initMap reads, with the city code normalized
     * through getCityCode, and then shuts down the ECG SDK. Android calls onTerminate only in
     * emulated processes, never on production devices.
     */
    @Override
    public void onTerminate() {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("city", city);
        editor.putString("province", province);
        editor.putString("district", district);
        editor.putString("lan", latitude);
        editor.putString("lon", longitude);
        editor.putString("cityCode", getCityCode());
        editor.apply();
        try {
            finishSdk();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onTerminate();
    }

    /**
     * Shared by both paths: the initMap listener notifies it after updating the fields, and
     * locateUser replaces it.
     */
    public ILocateCallback mCallback;


    public void locateUser(final ILocateCallback callback) throws Exception {
        // Replaces the callback and restarts location with a fresh client. Its listener stops the
        // client after the first delivered location and forwards it to the callback: it never
        // updates city, coordinates or isLocateUserSuccess.
        mCallback = callback;
        // A client that is still running is stopped first, so an older client cannot deliver a
        // second result.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        //----------隐私权检测------
        LocationClient.setAgreePrivacy(true);
        mLocClient = new LocationClient(CaiboApp.getInstance());
        mLocClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping before the callback makes the 1000 ms scan span produce a single
                // delivery.
                mLocClient.stop();
                if (callback != null) {
                    callback.onLocate(location.getCity(), location.getCityCode());
                }
            }
        }); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);// 设置定位模式
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1s

        mLocClient.setLocOption(option);
        isLocateUserSuccess = false;
        mLocClient.start();
    }

    /******************************* END ******************************************/


    public String getDistrict() {
        // May be null when a fix had no district.
        return district;

    }

    public String getCity() {
        return city;

    }

    /**
     * Returns true only when this pid's process name equals the package name; it is the same
     * main-process test that initAgree makes with getCurProcessName.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * From API 26 on, it probes system properties through reflection; below that it parses the
     * system partition's build.prop. In both cases it checks MIUI, then EMUI, then Flyme, and
     * otherwise returns "other".
     */
    public static String getSystemSys() {
        String sys = "other";
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_CODE, ""))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME, ""))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_INTERNAL_STORAGE, ""))) {
                sys = SYS_MIUI;
            } else if (!TextUtils.isEmpty(getSystemProperty(KEY_EMUI_API_LEVEL, ""))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION, ""))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, ""))) {
                sys = SYS_EMUI;
            } else if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
                sys = SYS_FLYME;
            }
            return sys;

        } else {
            Properties prop = new Properties();
            try {
                // The stream is closed in finally, so a failed parse does not leave the file open
                // before the IOException fallback below.
                FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                try {
                    prop.load(in);
                } finally {
                    in.close();
                }
                if (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                        || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                        || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null) {
                    sys = SYS_MIUI;
                } else if (prop.getProperty(KEY_EMUI_API_LEVEL, null) != null
                        || prop.getProperty(KEY_EMUI_VERSION, null) != null
                        || prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null) {
                    sys = SYS_EMUI;
                } else if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
                    sys = SYS_FLYME;
                }
                return sys;

            } catch (IOException e) {
                e.printStackTrace();
                // The fallback compares the manufacturer with "xiaomi" or "huawei" ignoring case;
                // for example "HUAWEI" gives SYS_EMUI. Failing that, the brand string is returned
                // instead of "other".
                if (Build.MANUFACTURER.equalsIgnoreCase(SYS_MIUI)) {
                    sys = SYS_MIUI;
                } else if (Build.MANUFACTURER.equalsIgnoreCase(SYS_EMUI)) {
                    sys = SYS_EMUI;
                } else if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
                    sys = SYS_FLYME;
                } else {
                    sys = getDeviceBrand();
                }
                return sys;

            }
        }


    }

    /**
     * 获取魅族 Flyme 系统名称与版本号
     */
    public static String getMeizuFlymeOSFlag() {
        // getSystemSys treats a display id that contains "flyme", in any case, as Flyme.
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * 获取系统属性
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 参数值/默认值
     */
    private static String getSystemProperty(String key, String defaultValue) {
        // Calls the hidden SystemProperties.get(key, default) through reflection; any failure,
        // including the class or method being absent, returns defaultValue.
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method m = clz.getMethod("get", String.class, String.class);
            return (String) m.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            // Ignore -> return default value.
        }
        return defaultValue;
    }

    /**
     * 获取设备型号
     */
    public static String getSystemModel() {

        String model = Build.MODEL;

        return model;

    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }


    /**
     * 获取手机系统版本号
     */
    public static String getSystemVersion() {
        // On EMUI it appends the EMUI API level and the version code of an installed package, e.g.
        // release "10" with level 21 and 300 gives "10_emuiApiLevel21_hwid300". It needs
        // getInstance, so the app must be created first.
        String model = Build.VERSION.RELEASE;
        if (getSystemSys().equals(SYS_EMUI)) {
            model = model + "_emuiApiLevel" + getInstance().getEmuiApiLevel() + "_hwid" + getInstance().getHwid();
        }
        return model;
    }

    /**
     * Sends the token, the normalized city code and the push registration id; the request runs on
     * a new thread and the result is observed on the main thread, where both handlers ignore it.
     */
    public void savePushDeviceRegId(final String registrationId) {
        AppClient.getInstance()
                .getIosDeviceToken(getAccesstoken(), getCityCode(), registrationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Uses the one-argument SystemProperties.get; a missing or non-numeric value makes parseInt
     * throw, which is caught, so the result is 0.
     */
    public int getEmuiApiLevel() {
        Class<?> classType = null;
        int apiLevel = 0;
        try {
            classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", new Class[]{String.class});
            String hwEmuiApiLevel = (String) getMethod.invoke(classType, KEY_EMUI_API_LEVEL);
            apiLevel = Integer.parseInt(hwEmuiApiLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiLevel;
    }

    /**
     * Returns the version code of the named package, or 0 when that package is not installed.
     */
    public int getHwid() {
        PackageManager pm = getPackageManager();
        int versionCode = 0;
        try {
            LogUtils.LOGD("-------------", "getHwid--获取安装的应用列表");
            PackageInfo pi = pm.getPackageInfo("com.huawei.hwid", 0);
            if (pi != null) {
                versionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 已打开的H5页面信息
     */
    private List<ActivityInfoData> lists = new ArrayList<>();

    /**
     * 添加一个H5页面信息，进入支付成功、订单详情或订单列表页时，之前的页面不再需要清理
     */
    public void addActivity(ActivityInfoData info) {
        // size is read before the add, so only entries already in the list can be marked; the new
        // entry keeps its own flag.
        final int size = lists.size();
        // Reaching the pay-success, order-details or order-list page marks every earlier H5 entry
        // as not needing clearing.
        if (info.getCurH5_url().contains(("/page/mall/paySuccess.jsp")) || info.getCurH5_url().contains(("/page/mall/orderDetails.jsp")) || info.getCurH5_url().contains(("/page/mall/orderList.jsp")))
            for (int i = 0; i < size; i++) {
                ActivityInfoData infos = lists.get(i);
                infos.setNeedDoClease(false);
            }
        lists.add(info);
    }

    /**
     * Matches entries by getCurrentActivityMillions; it returns false when no entry matches,
     * otherwise the isNeedDoClease value read from the argument.
     */
    public boolean getCACanClear(ActivityInfoData info) {
        boolean canClear = false;
        for (ActivityInfoData infohere : lists) {
            if (infohere.getCurrentActivityMillions().equals(info.getCurrentActivityMillions())) {
                canClear = info.isNeedDoClease();
            }
        }
        return canClear;
    }

    /**
     * Finishes only the entries whose isCloseSelf is true, but then empties the whole list, so the
     * rest are no longer tracked.
     */
    public void clearActivity() {
        if (lists != null) {
            for (ActivityInfoData info : lists) {
                if (info.isCloseSelf()) {
                    info.getActivity().finish();
                }
            }
            lists.clear();
        }
    }

    /**
     * Holds strong references to activities; entries leave the list only when closeActivity or
     * jumpToTopActivity clears all of it.
     */
    private List<Activity> activityLists = new ArrayList<>();

    public void addActivity(Activity activity) {
        activityLists.add(activity);
    }

    /**
     * Finishes every tracked activity that is not null and not already finishing, then forgets all
     * of them.
     */
    public void closeActivity() {
        if (activityLists != null && activityLists.size() > 0) {
            for (Activity activity : activityLists) {
                if (activity != null && !activity.isFinishing())
                    activity.finish();
            }
            activityLists.clear();
        }
    }

    /**
     * 关闭除第一个以外的所有已记录的Activity
     */
    public void jumpToTopActivity() {
        // Example: [A, B, C] finishes B and C and keeps A running, but the list is then emptied,
        // so A is no longer tracked either.
        if (activityLists != null && activityLists.size() > 0) {
            int i = 0;
            for (Activity activity : activityLists) {
                if (i != 0) {
                    if (activity != null && !activity.isFinishing())
                        activity.finish();
                }
                i++;
            }
            activityLists.clear();
        }
    }

    /**
     * 判断某个Activity 界面是否在栈中
     */
    public boolean isActivityInStack(Class<?> clazz) {
        // Only an exact class match counts; a subclass of clazz is not treated as a match.
        for (Activity activity : activityLists) {
            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取屏幕高度(dp)
     */
    public int getScreenHeight() {
        // Converts pixel height to dp and truncates, e.g. 1920 px at density 3.0 gives 640.
        int height = (int) (getResources().getDisplayMetrics().heightPixels / getResources().getDisplayMetrics().density);
        return height;


    }

    /**
     * Returns the width in pixels, not dp, as reported by the default display.
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Converts dp to pixels using the context's metrics and truncates, e.g. 16 dp at density 2.0
     * gives 32 px.
     */
    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * The patch manager is keyed to the current version name before it loads the stored patches;
     * loadPatch can add a new patch file only after this has run.
     */
    private void initHotFix() {
        mPatchManager = new PatchManager(this);
        mPatchManager.init(getVersionName());
        mPatchManager.loadPatch();
    }

    public void setBugVersion(String bugVersion) {
        CaiboSetting.setStringAttr(this, "bugVersion", bugVersion);
    }

    public String getBugVersion() {
        return "1";
    }
}
