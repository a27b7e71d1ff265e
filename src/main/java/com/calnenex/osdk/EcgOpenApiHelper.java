/*
 * A singleton facade the app calls to drive the ECG SDK; every method reads or writes fields of
 * the one shared EcgSdkManager fetched in the constructor, or delegates to it. initOsdk must run
 * first: it validates arguments, stores app credentials, and on its first successful pass wires
 * the engine, listeners, cache directory, record store and device-info parameters, then restarts
 * the upload thread. login and registerUser refuse to run before that setup or after release, and
 * start network work on new named threads. The connection type is carried as the numbers 100000
 * (Bluetooth dual) and 400000 (USB), which setDeviceType sends and getDeviceType and
 * connectBluetooth compare against the session's frameCounter. startDiscovery, stopDiscovery,
 * enableBluetooth and isSupportBluetooth read the deviceController that createBluetoothDiscovery
 * assigns.
 */
package com.calnenex.osdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.dallatec.collector.CollectorSession;
import com.dallatec.collector.ChartSurfaceBase;
import com.monitor.device.EcgDevice;
import com.c.c.recording.BufferPlayer;
import com.c.c.recording.RecordListener;
import com.dallatec.io.MapSerializer;
import com.calnenex.bluetooth.DeviceDiscoverer;
import com.calnenex.storage.RecordStore;
import com.calnenex.osdk.net.api.RequestDispatcher;
import com.calnenex.sdk.EcgSdk;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import test.com.TestCallEcgActivity;

public class EcgOpenApiHelper {
    public static final String BLUETOOTH_DEVICE_OBJECT = "BluetoothDeviceObject";
    /**
     * PackageManager feature name checked by hasSystemFeature_USB_HOST.
     */
    public static final String FEATURE_USB_HOST = "android.hardware.usb.host";
    public static final String PERMISSION_ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
    public static final String PERMISSION_ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
    public static final String PERMISSION_INTERNET = "android.permission.INTERNET";
    public static final String PERMISSION_MOUNT_UNMOUT_FILESYSTEMS = "android.permission.MOUNT_UNMOUT_FILESYSTEMS";
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Android开发平台（Android端）  客户端SDK  基础协议文档版本号
     */
    public static final String doc = "1.3.2";

    /**
     * Android开发平台（Android端）  客户端SDK  版本号
     */
    public final static String ver = "20170421";

    /**
     * All SDK state lives in this shared manager; the helper itself holds nothing else per
     * instance.
     */
    private EcgSdkManager core;
    /**
     * Lazily built table from DEVICE ordinal to a small code used by setDeviceType's switch.
     */
    private static int[] deviceTypeIndexMap;

    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private EcgOpenApiHelper() {
        core = EcgSdkManager.getInstance();
    }

    public enum RECORD_MODE {
        RECORD_MODE_30,
        RECORD_MODE_60,
        RECORD_MODE_600,
        RECORD_MODE_1800,
        RECORD_MODE_3600,
        RECORD_MODE_MANUAL,
    }

    public enum DEVICE {
        CONNECT_TYPE_USB,
        CONNECT_TYPE_BLUETOOTH_DUAL
    }

    /**
     * Fills the array with 1 for CONNECT_TYPE_USB and 2 for CONNECT_TYPE_BLUETOOTH_DUAL; any other
     * slot stays 0. Not synchronized, so concurrent first calls may each build an identical array
     * and the last assignment wins.
     */
    private static int[] getDeviceTypeIndexMap() {
        int ai[] = deviceTypeIndexMap;
        if (ai != null) {
            return ai;
        }
        ai = new int[DEVICE.values().length];

        try {
            ai[DEVICE.CONNECT_TYPE_BLUETOOTH_DUAL.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror1) {
        }
        try {
            ai[DEVICE.CONNECT_TYPE_USB.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }

        deviceTypeIndexMap = ai;

        return ai;
    }

    /**
     * The JVM initialises InstanceHolder once, on the first call, so every caller gets the same
     * instance.
     */
    public static final EcgOpenApiHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Gives ver followed by doc in parentheses; initOsdk also sends this string as the "openSdk"
     * entry of the device-info map.
     */
    public static String getOsdkVer() {
        return ver + "(" + doc + ")";
    }

    /**
     * Stops only the engine; finishSdk is the call that releases the manager.
     */
    public void close() throws IOException {
        core.ecgDevice.stop();
    }

    /**
     * The MAC is stored on sdkCore even when null or empty, but a connect is issued only for a
     * non-empty MAC, a session whose frameCounter is 100000 (the Bluetooth value setDeviceType
     * sends) and a session that is an EcgDevice; the type argument goes straight to startConnect.
     */
    public void connectBluetooth(String mac, int type) {
        EcgSdk sdkCore = core.sdkCore;
        sdkCore.mac = mac;
        new StringBuilder("---connectBluetooth--- mac:").append(mac).append(",type:").append(sdkCore.type);
        if (mac != null && !mac.equals("")) {
            ChartSurfaceBase connection = core.ecgDevice.session;
            // only a bluetooth connection can be pointed at a MAC address
            if (connection.frameCounter == 100000 && connection instanceof EcgDevice) {
                ((EcgDevice) connection).startConnect(mac, type);
            }
        }
    }

    /**
     * Replaces any earlier discoverer; its events go to core.bluetoothStateListener, and the app's
     * callback is stored on core next to it.
     */
    public void createBluetoothDiscovery(EcgOpenApiCallback.BluetoothCallback bluetoothCallback) {
        EcgSdkManager core = this.core;
        core.deviceController = new DeviceDiscoverer(core.sdkCore.context);
        core.deviceController.listener = core.bluetoothStateListener;
        core.bluetoothCallback = bluetoothCallback;
    }

    /**
     * Negative and zero values are stored as 0, e.g. -500 gives 0 and 3000 gives 3000.
     */
    public void setCountdownTime(long l) {
        if (l <= 0) {
            core.startDelayMs = 0;
            return;
        } else {
            core.startDelayMs = l;
            return;
        }
    }


    /**
     * Flushes the engine's data; displayOn reattaches the player afterwards.
     */
    public void displayOff() {
        core.ecgDevice.flushData();
    }

    /**
     * The player is pointed at the transport's data queue before start().
     */
    public void displayOn() {

        // This session's player is the one initOsdk gave core.sessionCallback as every listener.
        CollectorSession collectorsession = core.ecgDevice.sessionState;
        collectorsession.protocol.setSource(collectorsession.transport.dataQueue);
        collectorsession.protocol.start();
    }

    /**
     * Does nothing when the discoverer has no adapter.
     */
    public void enableBluetooth() {
        if (core.deviceController.adapter != null)
            core.deviceController.adapter.enable();
    }

    /**
     * Synchronized on the helper, like stopRecord, so the two never run at once.
     */
    public synchronized void finishSdk() throws IOException {
        core.release();
    }

    /**
     * The result comes from core.testDevice(); set05hzFilter does not store its flag anywhere this
     * method reads.
     */
    public boolean get05hzFilterIsOpen() {
        return core.testDevice();
    }

    /**
     * True only for the _50HZ mode; after set60hzFilter(true) or set50hzFilter(false) it returns
     * false.
     */
    public boolean get50hzFilterIsOpen() {
        return core.sessionStore.getFilterMode() == TestCallEcgActivity.MainsFrequency._50HZ;
    }

    public Context getAppContext() {
        return core.context;
    }

    public String getDeviceSN() {
        return core.getDeviceInfo();
    }

    /**
     * Only 100000 maps to Bluetooth; 400000 and every other value report USB, including the 400000
     * mode initOsdk sets.
     */
    public DEVICE getDeviceType() {
        switch (core.ecgDevice.session.frameCounter) {
            case 100000:
                return DEVICE.CONNECT_TYPE_BLUETOOTH_DUAL;
            case 400000:
            default:
                return DEVICE.CONNECT_TYPE_USB;
        }
    }

    public int getEcgSample() {
        return core.sampleRate;
    }

    public boolean hasLogin() {
        return core.loggedIn.get();
    }

    /**
     * Reads core.context, which initOsdk assigns.
     */
    public boolean hasSystemFeature_USB_HOST() {
        return core.context.getPackageManager().hasSystemFeature(FEATURE_USB_HOST);
    }

    /**
     * Rejects a null context or callback and an empty appKey, appSecret or appSig; thirdPartyId
     * and customAppName are not checked. Later calls update the stored credentials and callback
     * but repeat the heavy setup only until it has completed once.
     */
    public void initOsdk(Context context, String appKey,
                         String appSecret, String thirdPartyId, String appSig,
                         EcgOpenApiCallback.OsdkCallback sdkCallback, String customAppName) throws Exception {
        if (context == null)
            throw new Exception("context==null");
        if (sdkCallback == null)
            throw new Exception("sdkCallback==null");
        if (TextUtils.isEmpty(appKey))
            throw new Exception("thirdPartyId==null");
        if (TextUtils.isEmpty(appSecret))
            throw new Exception("appId==null");
        if (TextUtils.isEmpty(appSig))
            throw new Exception("userOrgName==null");

        EcgSdkManager core = this.core;
        // Once the manager is released, the whole body is skipped and the call returns without
        // error.
        if (!core.released.get()) {

            Context context1 = context.getApplicationContext();
            core.context = context1;
            // customAppName replaces the real package name only in test mode and when non-empty;
            // the chosen name names the cache directory and is looked up in PackageManager below.
            core.packageName = (EcgSdkManager.testMode && !TextUtils.isEmpty(customAppName)) ?
                    customAppName : core.context.getPackageName();
            core.appSecret = appSecret;
            // thirdPartyId is stored as appToken.
            core.appToken = thirdPartyId;
            core.appSignature = appSig;
            core.appKey = appKey;
            core.osdkCallback = sdkCallback;

            Context context_ = core.context;
            // One-time setup; initialized is set only at its end.
            if (!core.initialized) {
                core.sdkCore = EcgSdk.getInstance();
                core.sdkCore.context = context_.getApplicationContext();
                // 400000 is the value setDeviceType sends for USB; baseline rebuild starts
                // enabled, as setOpenBaseLineRebuild(true) would set it.
                core.sdkCore.setMode(400000);
                core.sdkCore.setScanning(true);
                core.ecgDevice = EcgSdk.getEngine();

                core.ecgDevice.handler = core.mainHandler;
                core.ecgDevice.session.setUiHandler(core.ecgDevice.handler);

                // One object receives every kind of event the protocol player emits.
                BufferPlayer.AllListeners allListeners = core.sessionCallback;
                BufferPlayer bufferplayer = core.ecgDevice.sessionState.protocol;
                bufferplayer.volumeListener = allListeners;
                bufferplayer.positionListener = allListeners;
                bufferplayer.progressListener = allListeners;
                bufferplayer.accelListener = allListeners;
                bufferplayer.statusListener = allListeners;
                bufferplayer.flushListener = allListeners;
                bufferplayer.levelListener = allListeners;
                bufferplayer.eventListener = allListeners;
                bufferplayer.stateListener = allListeners;
                bufferplayer.timeListener = allListeners;
                bufferplayer.pcmListener = allListeners;
                bufferplayer.bufferListener = allListeners;

                RecordListener recordListener = core.dataListener;
                CollectorSession collectorsession = core.ecgDevice.sessionState;
                collectorsession.listener = recordListener;
                // The writer may be absent, in which case only the session listener is set.
                if (collectorsession.writer != null) {
                    collectorsession.writer.setCallback(recordListener);
                }
                // Permissions are checked once here; later grants are not picked up by this flag.
                core.hasPermissions.set(core.hasRequiredPermissions());
                core.sessionStore = new ResultCallback(context_);
                core.apiClient = new RequestDispatcher(core.serverConfig);

                // "mounted" is the value of Environment.MEDIA_MOUNTED; without external storage
                // the app's private cache directory is the root, and
                // "/mhealth365/osdk/<packageName>" is appended to either root.
                if ("mounted".equals(Environment.getExternalStorageState()))
                    core.cachePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                else
                    core.cachePath = context_.getCacheDir().getAbsolutePath();

                core.cachePath = (new StringBuilder()).append(core.cachePath).append("/mhealth365/osdk/").append(core.packageName).toString();

                File file = new File(core.cachePath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // With cacheEnabled the store is rooted at cachePath, otherwise the other
                // constructor is used.
                core.database = EcgSdkManager.cacheEnabled ? new RecordStore(context_, core.cachePath) : new RecordStore(context_);
                core.syncPendingRecords();
                HashMap<String, String> map = new HashMap<>();

                String packageName = core.packageName;
                PackageManager packageManager = core.context.getPackageManager();

                // If the package is not found, appLabel keeps its earlier value, null on the first
                // call; in test mode the next step then falls back to the package name, e.g. a
                // customAppName naming no installed app becomes its own label.
                try {
                    core.appLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                core.appLabel =  (EcgSdkManager.testMode && TextUtils.isEmpty(core.appLabel)) ?
                        core.packageName : core.appLabel;

                // On failure versionCode and versionName keep their earlier values, so T06 may
                // read "null(0)" on a first call.
                try {
                    core.versionCode = core.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    core.versionName = core.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Device and app details are collected under fixed keys and serialized once into
                // encodedParams; T06 is formatted as versionName(versionCode).
                map.put("T02", android.os.Build.MODEL);
                map.put("T01", android.os.Build.MANUFACTURER);
                map.put("T03", "Android");
                map.put("T04", android.os.Build.VERSION.RELEASE);
                map.put("T06", (new StringBuilder()).append(core.versionName).append("(").append(core.versionCode).append(")").toString());
                map.put("T05", core.appLabel);
                map.put("openSdk", getOsdkVer());
                map.put("T07", String.valueOf(TestCallEcgActivity.ECG_getVersion()));

                core.encodedParams = MapSerializer.serialize(map);
                core.trimRecordList();
                // Set only after every step above completes, so a throw before this line leaves
                // the next call to repeat the whole setup.
                core.initialized = true;
            }
            // Any earlier uploader is stopped on every call; when the status code is "1" no new
            // one is created, so no upload thread runs afterwards.
            if (core.recordUploader != null)
                core.recordUploader.stop();
            if (!"1".equals(core.sessionStore.getStatusCode())) {
                core.recordUploader = new EcgUploader(core.cachePath, core.database, core.apiClient, core.sessionStore, core.uploadListener);
                EcgUploader uploader = core.recordUploader;
                // running is set true before the thread starts, and the check keeps a second
                // thread from being started on the same uploader.
                if (!uploader.running.get()) {
                    uploader.running.set(true);
                    uploader.uploadThread = new Thread(uploader.uploadRunnable, "upload");
                    uploader.uploadThread.start();
                }
                // uploaderStarted stops a second RepairManager from being created by later calls
                // that reach this point.
                if (!core.uploaderStarted.get()) {
                    core.offlineUploader = new RepairManager(core.cachePath, core.database, core.sessionStore);
                    core.uploaderStarted.set(true);
                }
            }
        }
    }

    public boolean isDeviceConnected() {
        return core.ecgDevice.session.isConnected();
    }

    public boolean isDeviceReady() {
        return core.deviceReady.get();
    }

    public boolean isNetConnect() {
        return core.isNetworkAvailable();
    }

    public boolean isRunningRecord() {
        return core.recording.get();
    }

    public boolean isSupportBluetooth() {
        return core.deviceController.isAdapterAvailable();
    }

    /**
     * Checks run in order: setup missing or released, empty openId, then network. The first
     * failure goes to the caller's callback as given; later outcomes go through
     * LoginCallbackWrapper. Offline, success is reported only when isSameUser(openId) holds,
     * otherwise LOGIN_FAIL_NO_NET.
     */
    public void login(String openId, EcgOpenApiCallback.LoginCallback loginCallback) {
        EcgSdkManager core = this.core;
        if (!core.initialized || core.released.get()) {
            loginCallback.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_OSDK_INIT_ERROR);
            return;
        }
        loginCallback = new LoginCallbackWrapper(core, loginCallback);
        if (EcgSdkManager.isEmpty(openId)) {
            loginCallback.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_OPENID);
            return;
        }
        if (core.isNetworkAvailable()) {
            (new Thread(new LoginTask(core, openId, loginCallback), "login")).start();
        } else {
            if (core.isSameUser(openId)) {
                loginCallback.loginOk();
            } else {
                loginCallback.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_NET);
            }
        }
    }

    public void notifyUSBDeviceAttach() {
        // The local holds the released flag; callbacks fire only while the manager is not
        // released.
        boolean hasDevice = core.released.get();
        if (!hasDevice)
            EcgSdk.fireCallbacks();
    }

    /**
     * The result is core.isDeviceOpened().
     */
    public boolean play() {
        return core.isDeviceOpened();
    }

    /**
     * Negative weight, age or height fail before the setup check, so an uninitialised SDK with bad
     * values reports REGISTER_FAIL_USER_INFO_ERROR; the callback is passed on unwrapped, and
     * checkParams is not called here.
     */
    public void registerUser(UserInfo userInfo, EcgOpenApiCallback.RegisterCallback registerCallback) {
        EcgSdkManager core = this.core;
        if (userInfo.weight < 0 || userInfo.age < 0 || userInfo.height < 0) {
            registerCallback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_USER_INFO_ERROR);
            return;
        } else {
            if (!core.initialized || core.released.get()) {
                registerCallback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_OSDK_INIT_ERROR);
                return;
            }
            if (!core.isNetworkAvailable()) {
                registerCallback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_NO_NET);
                return;
            }
            (new Thread(new RegisterTask(core, userInfo, registerCallback), "register")).start();
            return;
        }
    }

    /**
     * -1 marks that no previous value is stored, so the first call returns 0. With a previous 800,
     * i = 880 gives (80 / 800) * 100 = 10, and a following 792 gives round(-88 / 880 * 100) = -10.
     * A previous 0 makes the ratio infinite or NaN, which Math.round turns into Integer.MAX_VALUE,
     * Integer.MIN_VALUE or 0.
     */
    public int rrIndicator(int i) {
        int j = 0;
        final EcgSdkManager core = this.core;
        // percentage change against the previous RR value
        if (core.lastRecordedValue != -1.0F) {
            j = Math.round((i - core.lastRecordedValue) / core.lastRecordedValue * 100.0F);
        }
        core.lastRecordedValue = i;

        return j;
    }

    /**
     * Only acts on a connected session: isPaused(), a 200 ms pause, setStreaming(flag), another
     * 200 ms pause, then isReady(), so the caller blocks about 400 ms. An interrupt during either
     * sleep is printed and the sequence carries on.
     */
    public void set05hzFilter(boolean d05hzfilter) {
        ChartSurfaceBase connection;
        connection = this.core.ecgDevice.session;
        if (connection == null || !connection.isConnected()) {
            return;
        } else {
            connection.isPaused();
            try {
                Thread.sleep(200L);
            } catch (InterruptedException interruptedexception1) {
                interruptedexception1.printStackTrace();
            }
            connection.setStreaming(d05hzfilter);
            try {
                Thread.sleep(200L);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
            connection.isReady();
            return;
        }
    }

    /**
     * Each of these three setters stores its flag on sdkCore and then calls EcgSdk.refresh().
     */
    public void set25hzFilter(boolean d25hzfilter) {
        core.sdkCore.connecting = d25hzfilter;
        EcgSdk.refresh();
    }

    public void set35hzFilter(boolean d35hzfilter) {
        core.sdkCore.measuring = d35hzfilter;
        EcgSdk.refresh();
    }

    public void set40hzFilter(boolean d40hzfilter) {
        core.sdkCore.smoothingEnabled = d40hzfilter;
        EcgSdk.refresh();
    }

    /**
     * The 50 Hz and 60 Hz setters share one filter mode, so they exclude each other;
     * set50hzFilter(false) also clears a 60 Hz setting.
     */
    public void set50hzFilter(boolean d50hzfilter) {
        if (d50hzfilter) {
            core.setFilterMode(TestCallEcgActivity.MainsFrequency._50HZ);
            return;
        } else {
            core.setFilterMode(TestCallEcgActivity.MainsFrequency.NO);
            return;
        }
    }

    public void set60hzFilter(boolean d60hzfilter) {
        if (d60hzfilter) {
            core.setFilterMode(TestCallEcgActivity.MainsFrequency._60HZ);
            return;
        } else {
            core.setFilterMode(TestCallEcgActivity.MainsFrequency.NO);
            return;
        }
    }

    /**
     * USB sends 400000 and Bluetooth dual sends 100000; a map value of 0 matches no case and the
     * call does nothing.
     */
    public void setDeviceType(DEVICE device) {
        switch (getDeviceTypeIndexMap()[device.ordinal()]) {
            case 1:
                core.setGainLevel(400000);
                return;
            case 2:
                core.setGainLevel(100000);
                return;
        }
    }

    /**
     * initOsdk enables this on first setup.
     */
    public void setOpenBaseLineRebuild(boolean flag) {
        core.sdkCore.setScanning(flag);
    }

    public void startDiscovery() {
        core.deviceController.start();
        return;
    }

    public void startRecord(RECORD_MODE record_mode, EcgOpenApiCallback.RecordCallback recordCallback) {
        core.startRecording(record_mode, recordCallback);
    }

    public void stopDiscovery() {
        core.deviceController.stop();
    }

    public synchronized void stopRecord() throws IOException {
        core.finishRecording();
    }

    /**
     * Holder class giving lazy, JVM-initialised creation of the singleton.
     */
    private static final class InstanceHolder {
        private static final EcgOpenApiHelper instance = new EcgOpenApiHelper();
    }

}
