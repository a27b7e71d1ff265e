/*
 * Runs a process-wide ECG SDK as a lazily built singleton, shared through mutable fields and
 * AtomicBoolean flags. Initialization connects the collector engine to this manager's handler and
 * listener objects, prepares a cache directory and record store, and serializes a device and app
 * parameter blob that recordings need. Register and login calls check the server API version
 * through the request dispatcher before sending their own request. startRecording chains through
 * status-code validation and device readiness to a delayed StartRecordTask. startRecord then
 * inserts a record row and starts a BufferPlayer and a SensorRecorder on the transport's data
 * queue. onSample counts incoming samples until the record mode's length is reached, and
 * stopRecording, finishRecording and release take the pipeline down.
 */
package com.calnenex.osdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dallatec.collector.ChartSurfaceBase;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.CollectorManager;
import com.dallatec.collector.CollectorSession;
import com.c.c.recording.BufferPlayer;
import com.c.c.recording.BufferThread;
import com.c.c.recording.Callbacks;
import com.c.c.recording.RecordListener;
import com.c.c.recording.RecordSegment;
import com.c.c.recording.SensorRecorder;
import com.monitor.device.EcgDevice;
import com.monitor.device.PlugInEcgDevice;
import com.dallatec.io.EcgReader;
import com.dallatec.io.MapSerializer;
import com.dallatec.io.RecordParams;
import com.dallatec.io.SessionInfo;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.calnenex.bluetooth.BluetoothScanner;
import com.calnenex.bluetooth.DeviceDiscoverer;
import com.calnenex.ecg.playback.EcgPlayer;
import com.calnenex.ecg.playback.EcgRecord;
import com.calnenex.ecg.playback.PlaybackController;
import com.calnenex.net.util.UnicodeCheck;
import com.calnenex.osdk.net.Credentials;
import com.calnenex.osdk.net.api.RequestDispatcher;
import com.calnenex.osdk.net.api.ServerConfig;
import com.calnenex.osdk.net.request.SdkParamsRequest;
import com.calnenex.osdk.net.request.ValidateUserRequest;
import com.calnenex.osdk.net.request.RegisterUserRequest;
import com.calnenex.osdk.net.response.JsonParser;
import com.calnenex.osdk.net.response.UserIdResponse;
import com.calnenex.osdk.net.response.UserResponse;
import com.calnenex.osdk.net.response.VersionCheckResponse;
import com.calnenex.sdk.EcgSdk;
import com.calnenex.storage.CsvUtil;
import com.calnenex.storage.EcgRecordInfo;
import com.calnenex.storage.PatientInfo;
import com.calnenex.storage.RecordStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import test.com.TestCallEcgActivity;

public final class EcgSdkManager {

    /**
     * Read only when the singleton is built, so it must be set before the first getInstance call
     * to pick the test servers. Later it also lets initSdkWithConfig take a caller-supplied
     * package name and lets an empty app label fall back to the package name.
     */
    static boolean testMode = false;
    private static boolean debugLog;
    /**
     * When true, scaleSamples copies samples unchanged instead of multiplying them by
     * amplitudeScale.
     */
    static boolean rawSamples;
    static boolean verboseLog;
    /**
     * Fixed once in the constructor from testMode and useTestServer. Every RequestDispatcher built
     * by initialization uses it.
     */
    final ServerConfig serverConfig;
    RecordStore database;
    /**
     * Selects which RecordStore constructor is used: with the cache path when true, context only
     * when false.
     */
    static boolean cacheEnabled;
    EcgSdk sdkCore;
    EcgOpenApiCallback.OsdkCallback osdkCallback;
    /**
     * Drives the stop threshold in onSample, onSecondElapsed and isRecordTimeReached. It defaults
     * to 30 seconds and is replaced by each successful startRecord.
     */
    EcgOpenApiHelper.RECORD_MODE recordMode;
    Context context;
    String appLabel;
    String packageName;
    int versionCode;
    String versionName;
    AtomicBoolean released;
    AtomicBoolean loggedIn;
    AtomicBoolean deviceReady;
    AtomicBoolean hasPermissions;
    BluetoothScanner deviceController;
    EcgOpenApiCallback.BluetoothCallback bluetoothCallback;
    private static EcgSdkManager instance;
    /**
     * Holds the persisted status code, patient info, filter mode and last patient id. Much of the
     * branching in this class depends on whether its status code is empty, starts with "0" or
     * equals "1".
     */
    ResultCallback sessionStore;
    /**
     * True while an offline RepairManager exists. startRecording stops that manager and clears the
     * flag, so a later startUploaders or startOfflineUploader builds a new one.
     */
    AtomicBoolean uploaderStarted;
    /**
     * Set by startRecord once the recorder pipeline is running. While it is true, a second start
     * is rejected and finishRecording does the full shutdown.
     */
    AtomicBoolean recording;
    /**
     * Gates onSample and stopRecording. stopRecording clears it before finishing, which keeps a
     * second stop from running the shutdown twice.
     */
    AtomicBoolean collecting;
    RequestDispatcher apiClient;
    /**
     * Starts true, so the first startRecording that finds a network wipes the stored status code
     * once and forces a fresh validation.
     */
    private AtomicBoolean needsValidation;
    private static boolean useTestServer;
    EcgUploader recordUploader;
    RepairManager offlineUploader;
    CollectorManager ecgDevice;
    EcgOpenApiCallback.RecordCallback recordCallback;
    String appKey;
    boolean initialized;
    String cachePath;
    String sessionId;
    /**
     * Serialized parameter map built during initialization or by refreshPackageInfo.
     * buildRecordParams returns null while it is unset, and recording then fails.
     */
    byte[] encodedParams;
    String appSecret;
    String appToken;
    String appSignature;
    EcgUploader.SessionLookup uploadListener;
    private BufferPlayer.ProgressListener rawDataListener;
    private BufferPlayer.TimeListener heartRateListener;
    private BufferPlayer.BufferListener connectionListener;
    private BufferPlayer.PcmListener lifecycleListener;
    private BufferPlayer.LevelListener ecgDataListener;
    private BufferPlayer.AccelListener statusListener;
    /**
     * Multiplier applied by scaleSamples. applyConfig takes it from the collector config's
     * interval.
     */
    float amplitudeScale;
    /**
     * Number of samples onSample counts as one second before ticking elapsedSeconds. The default
     * is 500, and applyConfig replaces it.
     */
    int sampleRate;
    /**
     * Delay before StartRecordTask runs on the main looper. setStartDelay keeps it at zero or
     * above.
     */
    long startDelayMs;
    int totalSampleCount;
    int sampleInSecond;
    int elapsedSeconds;
    RecordListener dataListener;
    /**
     * Handed to the engine and to its session as the UI handler, so device events arrive through
     * this manager's MainHandler.
     */
    Handler mainHandler;
    BufferPlayer.AllListeners sessionCallback;
    /**
     * The BufferPlayer of the current recording. finishRecording stops it and sets it back to
     * null.
     */
    private BufferPlayer recordTask;
    BluetoothScanner.ScanListener bluetoothStateListener;
    /**
     * Previous value for computeChangePercent. -1 is the "no previous value" marker, which makes
     * the first change read as 0 percent.
     */
    float lastRecordedValue;

    /**
     * Each listener and helper object receives this manager, so their callbacks act on the same
     * singleton state. Only fields are set here; the engine and context arrive later through
     * initialization.
     */
    private EcgSdkManager() {
        this.recordMode = EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_30;
        this.sessionId = null;
        this.released = new AtomicBoolean(false);
        this.loggedIn = new AtomicBoolean(false);
        this.deviceReady = new AtomicBoolean(false);
        this.hasPermissions = new AtomicBoolean(false);
        this.uploaderStarted = new AtomicBoolean(false);
        this.recording = new AtomicBoolean(false);
        this.collecting = new AtomicBoolean(false);
        this.needsValidation = new AtomicBoolean(true);
        this.recordUploader = null;
        this.offlineUploader = null;
        this.initialized = false;
        this.database = null;
        this.cachePath = null;
        this.encodedParams = null;
        this.amplitudeScale = 1.0f;
        this.sampleRate = 500;
        this.startDelayMs = 0L;
        this.uploadListener = new UploadSessionLookup(this);
        this.rawDataListener = new IndexListenerImpl(this);
        this.heartRateListener = new CodeListenerImpl(this);
        this.connectionListener = new BufferListenerImpl(this);
        this.lifecycleListener = new ShortArrayListenerImpl(this);
        this.ecgDataListener = new IntListenerImpl(this);
        this.statusListener = new FloatListenerImpl(this);
        this.totalSampleCount = 0;
        this.sampleInSecond = 0;
        this.elapsedSeconds = 0;
        this.dataListener = new RecordListenerImpl(this);
        this.mainHandler = new MainHandler(this);
        this.sessionCallback = new AllListenersImpl(this);
        this.bluetoothStateListener = new ScanListenerImpl(this);
        this.lastRecordedValue = -1.0f;
        this.initialized = false;
        // The server pair is chosen once, here. Changing testMode or useTestServer after the
        // instance exists has no effect on requests.
        if (testMode) {
            if (useTestServer) {
                this.serverConfig = new ServerConfig("http://test1.sdkvendor.example/ecg", "http://test1.sdkvendor.example/ecg/up");
            } else {
                this.serverConfig = new ServerConfig("https://test2.sdkvendor.example/ecg", "https://test2.sdkvendor.example/ecg/up");
            }
        } else {
            this.serverConfig = new ServerConfig("https://api.sdkvendor.example/ecg", "https://api.sdkvendor.example/ecg/up");
        }
    }

    private void enableBluetooth() {
        // deviceController exists only after createBluetoothScanner has run. A device without a
        // Bluetooth adapter is skipped silently.
        if (this.deviceController.adapter != null) {
            this.deviceController.adapter.enable();
        }
    }

    private void startBluetoothScan() {
        this.deviceController.start();
    }

    private void stopBluetoothScan() {
        this.deviceController.stop();
    }

    private void resumeTransport() {
        // Reloads the transport's configuration, as setFilterMode and startRecord also do after a
        // settings change.
        this.ecgDevice.sessionState.transport.loadConfig();
    }

    private boolean isLoggedIn() {
        return this.loggedIn.get();
    }

    /**
     * @return 1 if the server accepts this SDK version, -1 if it is too old, 0 if the server did not respond
     */
    final int checkApiVersion() {
        // The builders in the debug branches only assemble text; nothing further is done with it.
        if (debugLog) {
            new StringBuilder("checkServerApiVersion---serverUrl:").append(this.serverConfig.toString());
        }
        SdkParamsRequest orgCheckRequest = new SdkParamsRequest();
        VersionCheckResponse versionCheckResponse = new VersionCheckResponse(new JsonParser());
        if (debugLog) {
            new StringBuilder("checkServerApiVersion---orgCheckRequest:").append(orgCheckRequest.toString());
        }
        // A failed dispatch is only printed. The outcome then rests on the response's status code,
        // and anything other than 200 yields 0.
        try {
            this.apiClient.dispatch(orgCheckRequest, versionCheckResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (debugLog) {
            versionCheckResponse.toString();
        }
        // Returns 1 when the status is 200 and the body validates, -1 when the status is 200 but
        // the body does not validate, and 0 otherwise. realRegisterUser and realLoginUser map -1
        // to a low-version failure and 0 to a no-response failure.
        if (versionCheckResponse.getStatusCode() == 200) {
            if (versionCheckResponse.validate()) {
                return 1;
            }
            return -1;
        }
        return 0;
    }

    private String getCachePath() {
        return this.cachePath;
    }

    /**
     * Needs this.context and this.packageName already set, because the steps below read those
     * fields rather than the argument. The argument only supplies the engine's context. The
     * initialized guard makes repeat calls do nothing.
     */
    private void initSdk(Context context) {
        if (this.initialized) {
            return;
        }
        this.sdkCore = EcgSdk.getInstance();
        this.sdkCore.context = context.getApplicationContext();
        this.sdkCore.setMode(400000);
        this.sdkCore.setScanning(true);
        this.ecgDevice = EcgSdk.getEngine();
        CollectorManager ecgDevice = this.ecgDevice;
        Handler mainHandler = this.mainHandler;
        // Both the engine and its session post through mainHandler, so their events reach
        // MainHandler on the main thread.
        ecgDevice.handler = mainHandler;
        ecgDevice.session.setUiHandler(mainHandler);
        CollectorManager ecgDevice2 = this.ecgDevice;
        BufferPlayer.AllListeners sessionCallback = this.sessionCallback;
        // All twelve protocol listener slots point at one AllListenersImpl, so every protocol
        // event is routed back into this manager.
        BufferPlayer protocol = ecgDevice2.sessionState.protocol;
        protocol.accelListener = sessionCallback;
        protocol.levelListener = sessionCallback;
        protocol.pcmListener = sessionCallback;
        protocol.bufferListener = sessionCallback;
        protocol.timeListener = sessionCallback;
        protocol.stateListener = sessionCallback;
        protocol.progressListener = sessionCallback;
        protocol.positionListener = sessionCallback;
        protocol.statusListener = sessionCallback;
        protocol.volumeListener = sessionCallback;
        protocol.flushListener = sessionCallback;
        protocol.eventListener = sessionCallback;
        CollectorSession sessionState = this.ecgDevice.sessionState;
        RecordListener dataListener = this.dataListener;
        // The listener is stored on the session even when no writer exists yet. startRecord later
        // attaches it to each new SensorRecorder it creates.
        sessionState.listener = dataListener;
        if (sessionState.writer != null) {
            sessionState.writer.setCallback(dataListener);
        }
        // Checks the permissions the app declares in its manifest, not runtime grants.
        // hasRequiredPermissions reads packageName, which is why that field must be set first.
        this.hasPermissions.set(hasRequiredPermissions());
        this.sessionStore = new ResultCallback(this.context);
        this.apiClient = new RequestDispatcher(this.serverConfig);
        String cacheDir = "/sdkvendor/osdk/";
        File cacheRoot;
        // Uses external storage when it is mounted and the app's cache directory otherwise. The
        // final path is that root, then a fixed subdirectory, then the package name, so each host
        // app gets its own folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheRoot = Environment.getExternalStorageDirectory();
        } else {
            cacheRoot = this.context.getCacheDir();
        }
        this.cachePath = cacheRoot.getAbsolutePath();
        this.cachePath = this.cachePath + cacheDir + this.packageName;
        File cacheDirFile = new File(this.cachePath);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        // The store has to exist before syncPendingRecords and trimRecordList below, because both
        // query and update it.
        if (cacheEnabled) {
            this.database = new RecordStore(this.context, this.cachePath);
        } else {
            this.database = new RecordStore(this.context);
        }
        // Runs after sessionStore and database are both built, because it reads patient info and
        // marks that patient's records.
        syncPendingRecords();
        String packageName2 = this.packageName;
        PackageManager packageManager = this.context.getPackageManager();
        try {
            this.appLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName2, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label stays null if the package lookup failed outside test mode.
        this.appLabel = testMode && TextUtils.isEmpty(this.appLabel) ? this.packageName : this.appLabel;
        try {
            this.versionCode = this.context.getPackageManager().getPackageInfo(packageName2, 0).versionCode;
            this.versionName = this.context.getPackageManager().getPackageInfo(packageName2, 0).versionName;
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        // The map is serialized into encodedParams. Without it, buildRecordParams refuses every
        // recording.
        HashMap hashMap = new HashMap();
        hashMap.put("", Build.MODEL);
        hashMap.put("", Build.MANUFACTURER);
        hashMap.put("", "Android");
        hashMap.put("", Build.VERSION.RELEASE);
        hashMap.put("", new StringBuilder(String.valueOf(this.versionName)).append("(").append(this.versionCode).append(")").toString());
        hashMap.put("", this.appLabel);
        hashMap.put("openSdk", EcgOpenApiHelper.getOsdkVer());
        hashMap.put("", String.valueOf(TestCallEcgActivity.ECG_getVersion()));
        this.encodedParams = MapSerializer.serialize(hashMap);
        // Caps the stored records at 500 before initialization is marked done.
        trimRecordList();
        this.initialized = true;
    }

    /**
     * Initializes the OSDK with the app credentials and starts the uploaders.
     */
    private void initSdkWithConfig(Context context, String appKey, String appSecret, String appToken, String appSignature, EcgOpenApiCallback.OsdkCallback callback, String packageName) {
        // Once release has run, this whole method is a no-op, including credential updates.
        if (this.released.get()) {
            return;
        }
        this.context = context.getApplicationContext();
        // Only test mode honours a caller-supplied package name; otherwise the host app's own
        // package name is used.
        if (testMode && !TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
        } else {
            this.packageName = this.context.getPackageName();
        }
        // Credentials are replaced on every call, even when the SDK is already initialized.
        // buildCredentials and realRegisterUser read them later.
        this.appSecret = appSecret;
        this.appToken = appToken;
        this.appSignature = appSignature;
        this.appKey = appKey;
        this.osdkCallback = callback;
        // The same setup as initSdk, done inline, and it runs only while initialized is false.
        if (!this.initialized) {
            this.sdkCore = EcgSdk.getInstance();
            this.sdkCore.context = this.context.getApplicationContext();
            this.sdkCore.setMode(400000);
            this.sdkCore.setScanning(true);
            this.ecgDevice = EcgSdk.getEngine();
            CollectorManager ecgDevice = this.ecgDevice;
            Handler mainHandler = this.mainHandler;
            ecgDevice.handler = mainHandler;
            ecgDevice.session.setUiHandler(mainHandler);
            CollectorManager ecgDevice2 = this.ecgDevice;
            BufferPlayer.AllListeners sessionCallback = this.sessionCallback;
            BufferPlayer protocol = ecgDevice2.sessionState.protocol;
            protocol.accelListener = sessionCallback;
            protocol.levelListener = sessionCallback;
            protocol.pcmListener = sessionCallback;
            protocol.bufferListener = sessionCallback;
            protocol.timeListener = sessionCallback;
            protocol.stateListener = sessionCallback;
            protocol.progressListener = sessionCallback;
            protocol.positionListener = sessionCallback;
            protocol.statusListener = sessionCallback;
            protocol.volumeListener = sessionCallback;
            protocol.flushListener = sessionCallback;
            protocol.eventListener = sessionCallback;
            CollectorSession sessionState = this.ecgDevice.sessionState;
            RecordListener dataListener = this.dataListener;
            sessionState.listener = dataListener;
            if (sessionState.writer != null) {
                sessionState.writer.setCallback(dataListener);
            }
            this.hasPermissions.set(hasRequiredPermissions());
            this.sessionStore = new ResultCallback(this.context);
            this.apiClient = new RequestDispatcher(this.serverConfig);

            String cacheDir = "/sdkvendor/osdk/";
            File cacheRoot;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                cacheRoot = Environment.getExternalStorageDirectory();
            } else {
                cacheRoot = this.context.getCacheDir();
            }
            this.cachePath = cacheRoot.getAbsolutePath();
            this.cachePath = this.cachePath + cacheDir + this.packageName;
            File cacheDirFile = new File(this.cachePath);
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }
            if (cacheEnabled) {
                this.database = new RecordStore(this.context, this.cachePath);
            } else {
                this.database = new RecordStore(this.context);
            }
            syncPendingRecords();
            String packageName2 = this.packageName;
            PackageManager packageManager = this.context.getPackageManager();
            try {
                this.appLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName2, 0));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            this.appLabel = testMode && TextUtils.isEmpty(this.appLabel) ? this.packageName : this.appLabel;
            try {
                this.versionCode = this.context.getPackageManager().getPackageInfo(packageName2, 0).versionCode;
                this.versionName = this.context.getPackageManager().getPackageInfo(packageName2, 0).versionName;
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
            HashMap hashMap = new HashMap();
            hashMap.put("", Build.MODEL);
            hashMap.put("", Build.MANUFACTURER);
            hashMap.put("", "Android");
            hashMap.put("", Build.VERSION.RELEASE);
            hashMap.put("", new StringBuilder(String.valueOf(this.versionName)).append("(").append(this.versionCode).append(")").toString());
            hashMap.put("", this.appLabel);
            hashMap.put("openSdk", EcgOpenApiHelper.getOsdkVer());
            hashMap.put("", String.valueOf(TestCallEcgActivity.ECG_getVersion()));
            this.encodedParams = MapSerializer.serialize(hashMap);
            trimRecordList();
            this.initialized = true;
        }
        // The old uploader is stopped before a new one replaces it, so at most one upload thread
        // is owned at a time.
        if (this.recordUploader != null) {
            this.recordUploader.stop();
        }
        // Uploaders start only while the stored status code is anything other than "1". clearCache
        // acts only in the "1" case.
        if (!"1".equals(this.sessionStore.getStatusCode())) {
            this.recordUploader = new EcgUploader(this.cachePath, this.database, this.apiClient, this.sessionStore, this.uploadListener);
            EcgUploader ecgUploader = this.recordUploader;
            // A fresh EcgUploader starts with running false, so this branch normally starts its
            // "upload" thread.
            if (!ecgUploader.running.get()) {
                ecgUploader.running.set(true);
                ecgUploader.uploadThread = new Thread(ecgUploader.uploadRunnable, "upload");
                ecgUploader.uploadThread.start();
            }
            // The offline RepairManager is created once and is not rebuilt until startRecording
            // has stopped it and cleared uploaderStarted.
            if (!this.uploaderStarted.get()) {
                this.offlineUploader = new RepairManager(this.cachePath, this.database, this.sessionStore);
                this.uploaderStarted.set(true);
            }
        }
    }

    /**
     * Computes the same per-package cache path as initialization and creates it if it is missing.
     * context and packageName must already be set.
     */
    private void initCachePath() {

        String cacheDir = "/sdkvendor/osdk/";

        File cacheRoot;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheRoot = Environment.getExternalStorageDirectory();
        } else {
            cacheRoot = this.context.getCacheDir();
        }
        this.cachePath = cacheRoot.getAbsolutePath();
        this.cachePath = this.cachePath + cacheDir + this.packageName;

        File cacheDirFile = new File(this.cachePath);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
    }

    /**
     * Clears the three sample counters that onSample uses to build whole seconds.
     */
    private void resetCounters() {
        this.totalSampleCount = 0;
        this.sampleInSecond = 0;
        this.elapsedSeconds = 0;
    }

    /**
     * Counts one sample while collecting; once a second's worth of samples is in,
     * reports the elapsed time and stops when the record mode's length is reached.
     */
    void onSample() {
        // Samples arriving outside collection are ignored.
        if (!this.collecting.get()) {
            return;
        }
        this.totalSampleCount++;
        // The second ticks only when the count goes above sampleRate. At 500 the counter reaches
        // 501 on the 501st sample and is then reset to 0, so each second takes 501 samples.
        // RECORD_MODE_30 therefore stops after 30 × 501 = 15030 samples.
        if (++this.sampleInSecond > this.sampleRate) {
            this.sampleInSecond = 0;
            int seconds = ++this.elapsedSeconds;
            EcgOpenApiCallback.RecordCallback callback = this.recordCallback;
            if (callback != null) {
                callback.recordTime(seconds);
            }
            boolean reached;
            switch (this.recordMode) {
                case RECORD_MODE_30:
                    reached = seconds >= 30;
                    break;
                case RECORD_MODE_60:
                    reached = seconds >= 60;
                    break;
                case RECORD_MODE_600:
                    reached = seconds >= 600;
                    break;
                case RECORD_MODE_1800:
                    reached = seconds >= 1800;
                    break;
                case RECORD_MODE_3600:
                    reached = seconds >= 3600;
                    break;
                default:
                    reached = false;
                    break;
            }
            // stopRecording clears collecting, so samples that arrive during the shutdown return
            // early above.
            if (reached) {
                try {
                    stopRecording();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static String currentTimeText() {
        Date date = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("").format(date);
    }

    private boolean isRecording() {
        return this.recording.get();
    }

    /**
     * The same directory that writeSegmentsTxt builds inline.
     */
    private static String getDemoTxtDir() {
        return new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))
                .append("/EcgSdkDemoTxt/").toString();
    }

    private boolean isDeviceReady() {
        return this.deviceReady.get();
    }

    private boolean isDeviceConnected() {
        // Reports the engine session's own connection state, independent of the deviceReady flag.
        return this.ecgDevice.session.isConnected();
    }

    private int getSampleRate() {
        return this.sampleRate;
    }

    /**
     * Socket close and socket error are handled alike: the app is told the socket was lost, then
     * readiness and any recording are torn down.
     */
    private void onSocketClosed() {
        EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
        if (callback != null) {
            callback.deviceSocketLost();
        }
        onDeviceLost();
    }

    private void onSocketError() {
        EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
        if (callback != null) {
            callback.deviceSocketLost();
        }
        onDeviceLost();
    }

    private void onSocketConnected() {
        EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
        if (callback != null) {
            callback.deviceSocketConnect();
        }
    }

    /**
     * Clears readiness first, so a startRecording that races with the loss is refused as not
     * ready, then finishes any recording. An IOException from the shutdown is only printed.
     */
    final void onDeviceLost() {
        this.deviceReady.set(false);
        try {
            finishRecording();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Durations are stored as strings. An entry that does not parse is printed and adds nothing,
     * so durations "30", "x" and "60" sum to 90.
     */
    private static int sumDurations(ArrayList list) {
        int total = 0;
        for (EcgRecordInfo record : (ArrayList<EcgRecordInfo>) list) {
            try {
                total += Integer.valueOf(record.duration).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    /**
     * Needs sdkCore, so it must run after initialization. Scan events go to
     * bluetoothStateListener, which can use the stored bluetoothCallback.
     */
    private BluetoothScanner createBluetoothScanner(EcgOpenApiCallback.BluetoothCallback callback) {
        this.deviceController = new DeviceDiscoverer(this.sdkCore.context);
        this.deviceController.listener = this.bluetoothStateListener;
        this.bluetoothCallback = callback;
        return this.deviceController;
    }

    /**
     * Looks up the row whose userId equals the session's start time, taken as text within the rows
     * for key. If found, it overwrites start time, duration and send status and persists the row.
     * It returns null when key is empty or no row matches.
     */
    EcgRecordInfo updateRecordInfo(String key, SessionInfo sessionInfo, int status) {
        EcgRecordInfo record = findRecord(String.valueOf(sessionInfo.startTime), key);
        if (record == null) {
            return null;
        }
        record.startTime = String.valueOf(sessionInfo.startTime);
        record.duration = String.valueOf(sessionInfo.duration);
        record.sendStatus = status;
        this.database.update(record);
        return record;
    }

    /**
     * Returns the first match of a linear scan over the rows for key. An empty or null key returns
     * null without querying.
     */
    private EcgRecordInfo findRecord(String recordId, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (Object item : this.database.queryByKey(key)) {
            EcgRecordInfo record = (EcgRecordInfo) item;
            if (record.userId.equals(recordId)) {
                return record;
            }
        }
        return null;
    }

    /**
     * State 0 clears readiness and passes the reason to the app, state 1 marks the device ready,
     * and other values are ignored. The ready flag is set before the 800 ms delayed task, so
     * startRecording already accepts the device during that delay.
     */
    void onDeviceState(int state, int reason) {
        if (state == 0) {
            this.deviceReady.set(false);
            EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
            if (callback != null) {
                callback.deviceNotReady(reason);
            }
        } else if (state == 1) {
            this.deviceReady.set(true);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one.
            new Handler().postDelayed(new DeviceReadyTask(this), 800L);
        }
    }

    /**
     * Only when a record is given and the status code is "1". Every entry inside the cache
     * directory is removed, but the directory itself is kept.
     */
    private void clearCache(EcgRecordInfo record) {
        if (record != null && "1".equals(this.sessionStore.getStatusCode())) {
            File dir = new File(this.cachePath);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                }
            }
        }
    }

    /**
     * recordUploader must exist whenever complete patient info is passed. The swap happens under
     * the uploader's lock, so its thread reads either the old or the new value.
     */
    private void updateUploaderPatient(PatientInfo patientInfo) {
        EcgUploader uploader = this.recordUploader;
        if (patientInfo != null && !patientInfo.isIncomplete()) {
            synchronized (uploader.lock) {
                uploader.pendingRecord = patientInfo;
            }
        }
    }

    void updateRecordStatistics(EcgOpenApiCallback.RecordCallback callback, SessionInfo sessionInfo) {
        // The session's start time, as text, serves as both the lookup key and the row id.
        EcgRecordInfo record = findRecord(String.valueOf(sessionInfo.startTime), String.valueOf(sessionInfo.startTime));
        if (record == null) {
            // When no row matches, a null or -1 statistics result is reported at once. Otherwise
            // the work moves to a background thread.
            if (callback != null) {
                this.recordCallback.recordStatistics(null, 0, null, null, -1);
            }
            return;
        }
        long recordId = sessionInfo.startTime;
        new Thread(new RecordStatisticsTask(this, record, callback, recordId), "updateRecordStatistics").start();
    }

    private void connectBluetooth(String mac, int type) {
        EcgSdk sdk = this.sdkCore;
        // The MAC is stored even when it is empty. A connection is attempted only for a non-empty
        // MAC, while getDeviceType reads 100000 and the session is an EcgDevice.
        sdk.mac = mac;
        new StringBuilder("---connectBluetooth--- mac:").append(mac).append(",type:").append(sdk.type);
        if (mac != null && !mac.equals("")) {
            ChartSurfaceBase session = CollectorManager.getInstance().session;
            if (session.frameCounter == 100000 && session instanceof EcgDevice) {
                ((EcgDevice) session).startConnect(mac, type);
            }
        }
    }

    /**
     * Deletes and rewrites the file on each call, writing one text block per recorded segment in
     * list order. Each block gives the segment index, flush count, seconds, size, start time raw
     * and formatted, and name. Any failure is only printed.
     */
    private static void writeSegmentsTxt(String fileName, SessionInfo sessionInfo) {
        try {
            String dir = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))
                    .append("/EcgSdkDemoTxt/").toString();
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            String path = dir + fileName + ".txt";
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream stream = new FileOutputStream(file);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, "utf-8"));
            String text = "";
            for (int i = 0; i < sessionInfo.records.size(); i++) {
                RecordSegment segment = (RecordSegment) sessionInfo.records.get(i);
                text = text + "" + i
                        + "\u4e2a\uff1a\n   recordId: " + segment.flushCount
                        + "\n   seconds: " + segment.recordTime
                        + "\n   fileLength: " + segment.size
                        + "\n   startTimeMs: " + segment.sessionStartTime
                        + "\n   \u683c\u5f0f\u5316\u4ee5\u540e\u7684startTimeMs: "
                        + CsvUtil.formatTime(String.valueOf(segment.sessionStartTime), 4)
                        + "\n   fileName: " + segment.recordName + " \n";
            }
            writer.write(text);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFilter50Hz(boolean enabled) {
        // Disabling sets the mode to NO, which also clears a 60 Hz filter set earlier; the 60 Hz
        // setter does the same to 50 Hz.
        setFilterMode(enabled ? TestCallEcgActivity.MainsFrequency._50HZ : TestCallEcgActivity.MainsFrequency.NO);
    }

    private void setFilter60Hz(boolean enabled) {
        setFilterMode(enabled ? TestCallEcgActivity.MainsFrequency._60HZ : TestCallEcgActivity.MainsFrequency.NO);
    }

    public static boolean isValidCode(String code) {
        // Null or empty input is rejected before the prefix tests run.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String upperCase = code.toUpperCase(Locale.CHINA);
        return upperCase.startsWith("") || upperCase.startsWith("") || upperCase.startsWith("") || upperCase.startsWith("");
    }

    /**
     * Builds the same map that initialization and refreshPackageInfo serialize, but returns it
     * unserialized.
     */
    private HashMap buildParamMap() {
        HashMap map = new HashMap();
        map.put("", Build.MODEL);
        map.put("", Build.MANUFACTURER);
        map.put("", "Android");
        map.put("", Build.VERSION.RELEASE);
        map.put("", new StringBuilder(String.valueOf(this.versionName)).append("(").append(this.versionCode).append(")").toString());
        map.put("", this.appLabel);
        map.put("openSdk", EcgOpenApiHelper.getOsdkVer());
        map.put("", String.valueOf(TestCallEcgActivity.ECG_getVersion()));
        return map;
    }

    /**
     * Re-reads the label and version of packageName and rebuilds encodedParams. Call it after
     * those fields change so new recordings carry current values.
     */
    private void refreshPackageInfo() {
        String str = this.packageName;
        PackageManager packageManager = this.context.getPackageManager();
        try {
            this.appLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.appLabel = testMode && TextUtils.isEmpty(this.appLabel) ? this.packageName : this.appLabel;
        try {
            this.versionCode = this.context.getPackageManager().getPackageInfo(str, 0).versionCode;
            this.versionName = this.context.getPackageManager().getPackageInfo(str, 0).versionName;
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        HashMap map = new HashMap();
        map.put("", Build.MODEL);
        map.put("", Build.MANUFACTURER);
        map.put("", "Android");
        map.put("", Build.VERSION.RELEASE);
        map.put("", new StringBuilder(String.valueOf(this.versionName)).append("(").append(this.versionCode).append(")").toString());
        map.put("", this.appLabel);
        map.put("openSdk", EcgOpenApiHelper.getOsdkVer());
        map.put("", String.valueOf(TestCallEcgActivity.ECG_getVersion()));
        this.encodedParams = MapSerializer.serialize(map);
    }


    void applyConfig(CollectorConfig config) {
        // The config is copied into the shared instance before the transport restarts, so the
        // restart sees the new values. A transport failure is only printed, and the scale and rate
        // below are still taken from the config.
        CollectorConfig.copyToShared(config);
        try {
            ecgDevice.sessionState.transport.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.amplitudeScale = config.interval;
        // onSample uses the new rate from the next sample on. A second that is already partly
        // counted finishes against the new rate.
        this.sampleRate = config.sampleRate;
        if (verboseLog) {
            new StringBuilder("changeCollect--- bitUV=").append(this.amplitudeScale).append(",ecgSample=").append(this.sampleRate);
        }
    }


    /**
     * Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions from the
     * manifest. The result is true only if all six names are declared; a missing package or an
     * empty permission list gives false.
     */
    final boolean hasRequiredPermissions() {
        String str = this.packageName;
        PackageManager packageManager = this.context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(str, 4096);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        }
        String[] requestedPermissions = packageInfo.requestedPermissions;
        if (requestedPermissions == null) {
            return false;
        }
        ArrayList arrayList = new ArrayList();
        for (String permission : requestedPermissions) {
            arrayList.add(permission);
        }
        if (!arrayList.contains("android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }
        if (!arrayList.contains("android.permission.ACCESS_WIFI_STATE")) {
            return false;
        }
        if (!arrayList.contains("android.permission.INTERNET")) {
            return false;
        }
        if (!arrayList.contains("android.permission.MOUNT_UNMOUT_FILESYSTEMS")) {
            return false;
        }
        if (!arrayList.contains("android.permission.READ_PHONE_STATE")) {
            return false;
        }
        return arrayList.contains("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public final void setGainLevel(int gainLevel) {
        // Passed straight through to the core.
        this.sdkCore.setMode(gainLevel);
    }

    /**
     * Built on first use; the constructor reads testMode and useTestServer at that moment.
     */
    public static EcgSdkManager getInstance() {
        if (instance == null) {
            instance = new EcgSdkManager();
        }
        return instance;
    }

    /**
     * With no network, an empty status code sends validateAndStartRecord back into this method
     * with "0100", which then reports network unavailable and clears the code again. Any code
     * starting with "0" is reported once and then cleared, so the next attempt revalidates.
     */
    public final void startRecording(EcgOpenApiHelper.RECORD_MODE recordModeFinal, EcgOpenApiCallback.RecordCallback callback) {
        if (this.needsValidation.get() && isNetworkAvailable()) {
            this.sessionStore.setStatusCode("");
            this.needsValidation.set(false);
        }
        // An empty code means no validation result is stored, so validation runs first, either on
        // the "validateSDK" thread or offline as described above.
        if (TextUtils.isEmpty(this.sessionStore.getStatusCode())) {
            validateAndStartRecord(recordModeFinal, callback);
        } else if (this.sessionStore.getStatusCode().startsWith("0")) {
            EcgOpenApiCallback.RECORD_FAIL_MSG reason;
            if ("0200".equals(this.sessionStore.getStatusCode())) {
                reason = EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_LOW_VERSION;
            } else if ("0100".equals(this.sessionStore.getStatusCode())) {
                reason = EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED_NETWORK_UNAVAILABLE;
            } else if ("0902".equals(this.sessionStore.getStatusCode())) {
                reason = EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED_ACCOUNT_FROZEN;
            } else if ("0903".equals(this.sessionStore.getStatusCode())) {
                reason = EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED_PACKAGE_NAME_MISMATCH;
            } else {
                reason = EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED;
            }
            callback.startFailed(reason);
            this.sessionStore.setStatusCode("");
        } else if (this.released.get()) {
            callback.startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_OSDK_INIT_ERROR);
        } else if (!this.initialized) {
            callback.startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_OSDK_INIT_ERROR);
        } else if (this.recording.get()) {
            callback.startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_A_RECORD_RUNNING);
        } else if ("1".equals(this.sessionStore.getStatusCode()) || this.loggedIn.get()) {
            if (!this.deviceReady.get()) {
                callback.startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_DEVICE_NOT_READY);
            } else {
                ecgDevice.session.isPaused();
                // Readiness is sampled now and passed to StartRecordTask, which runs on the main
                // looper after startDelayMs.
                boolean isReady = ecgDevice.session.isReady();
                new Handler(Looper.getMainLooper()).postDelayed(new StartRecordTask(this, isReady, recordModeFinal, callback), this.startDelayMs);
                // The offline RepairManager is stopped once a start is scheduled, and the cleared
                // flag lets a later startUploaders build a new one.
                if (this.uploaderStarted.get() && this.offlineUploader != null) {
                    this.offlineUploader.stop();
                    this.uploaderStarted.set(false);
                }
            }
        } else {
            callback.startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_NOT_LOGIN);
        }
    }

    /**
     * Runs only while collecting is true, and clears it before finishing, so overlapping stop
     * requests shut down only once.
     */
    final synchronized void stopRecording() throws IOException {
        if (!this.collecting.get()) {
            return;
        }
        this.collecting.set(false);
        finishRecording();
    }

    private synchronized void validateAndStartRecord(EcgOpenApiHelper.RECORD_MODE recordModeFinal, EcgOpenApiCallback.RecordCallback callback) {
        // With a network, validation runs on the "validateSDK" thread. Without one, "0100" is
        // stored and startRecording reports it.
        if (isNetworkAvailable()) {
            new Thread(new ValidateSdkTask(this, recordModeFinal, callback), "validateSDK").start();
            return;
        }
        this.sessionStore.setStatusCode("0100");
        startRecording(recordModeFinal, callback);
    }

    /**
     * Blocking: it checks the API version and then sends the registration request on the calling
     * thread, so it belongs on a worker thread such as the one registerUser starts.
     */
    synchronized void realRegisterUser(UserInfo userInfo, EcgOpenApiCallback.RegisterCallback callback) {
        if (!isNetworkAvailable()) {
            callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_NO_NET);
            return;
        }
        String phone = userInfo.phone;
        if (null == phone) {
            phone = "";
        }

        // A null phone is treated as empty before normalization.
        String normalizedPhone = UnicodeCheck.normalize(phone);

        // App credentials go into the request crosswise: appSecret as appId, appKey as userOrgId,
        // appSignature as userOrgName, the app label as appName and the package name as
        // appTypeName.
        String userOrgName = this.appSignature;
        RegisterUserRequest orgRegisterRequest = new RegisterUserRequest();
        String orgCode = this.appSecret;
        String orgCode2 = appKey;
        String nickName = userInfo.userName;
        String openDeviceId = userInfo.openId;
        String appTypeName = appLabel;
        String realName = userInfo.realName;
        String packageName2 = this.packageName;
        boolean isParamsNotEmpty = true;
        // If RegisterUserRequest.isValid is true for any of these eight values, registration fails
        // with USER_INFO_EMPTY before any field is copied.
        boolean isParamsEmpty = RegisterUserRequest.isValid(nickName) || RegisterUserRequest.isValid(openDeviceId) || RegisterUserRequest.isValid(orgCode) || RegisterUserRequest.isValid(appTypeName) || RegisterUserRequest.isValid(orgCode2) || RegisterUserRequest.isValid(userOrgName) || RegisterUserRequest.isValid(packageName2) || RegisterUserRequest.isValid(realName);

        if (isParamsEmpty) {
            isParamsNotEmpty = false;
        } else {
            orgRegisterRequest.name = nickName;
            orgRegisterRequest.otherId = (openDeviceId);
            orgRegisterRequest.appId = (orgCode);
            orgRegisterRequest.appName = (appTypeName);
            orgRegisterRequest.userOrgId = (orgCode2);
            orgRegisterRequest.userOrgName = (userOrgName);
            orgRegisterRequest.phone = (normalizedPhone);
            orgRegisterRequest.fullName = (realName);
            orgRegisterRequest.appTypeName = (packageName2);
        }
        if (!isParamsNotEmpty) {
            callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_USER_INFO_EMPTY);
            return;
        }
        // Optional fields are copied without a presence check. Age becomes text, so 35 is sent as
        // "35", and a null sex is sent as empty text.
        orgRegisterRequest.address = userInfo.addr;
        orgRegisterRequest.age = userInfo.age + "";
        orgRegisterRequest.cardNo = userInfo.cid;
        String sex = userInfo.sex == null ? "" : userInfo.sex.string;
        orgRegisterRequest.sex = sex;
        orgRegisterRequest.mail = userInfo.email;
        orgRegisterRequest.medicalType = userInfo.medicalHistory;

        boolean isParamsCorrect = true;
        // A true result from checkLength counts as an error. The limits are name 50, other id 45,
        // app name 25, org name 25, address 30, phone 11, full name 20, card number 19, medical
        // type 10 and mail 50.
        boolean isNameLenError = UnicodeCheck.checkLength(orgRegisterRequest.name, 50, Boolean.valueOf(true));
        boolean isOtherIdLenError = UnicodeCheck.checkLength(orgRegisterRequest.otherId, 45, Boolean.valueOf(true));
        boolean isAppNameLenError = UnicodeCheck.checkLength(orgRegisterRequest.appName, 25, Boolean.valueOf(true));
        boolean isUserOrgLenError = UnicodeCheck.checkLength(orgRegisterRequest.userOrgName, 25, Boolean.valueOf(true));
        boolean isAddressLenError = UnicodeCheck.checkLength(orgRegisterRequest.address, 30, Boolean.valueOf(true));
        boolean isPhoneLenError = UnicodeCheck.checkLength(orgRegisterRequest.phone, 11, Boolean.valueOf(true));
        boolean isFullNameLenError = UnicodeCheck.checkLength(orgRegisterRequest.fullName, 20, Boolean.valueOf(true));
        boolean isCardNoLenError = UnicodeCheck.checkLength(orgRegisterRequest.cardNo, 19, Boolean.valueOf(true));
        boolean isMedicalTypeLenError = UnicodeCheck.checkLength(orgRegisterRequest.medicalType, 10, Boolean.valueOf(true));

        boolean isEmailLenError = UnicodeCheck.checkLength(orgRegisterRequest.mail, 50, Boolean.valueOf(true));

        // Phone and mail are format-checked only when isValid is false for them; otherwise they
        // pass as they are.
        if (isNameLenError || isOtherIdLenError || isAppNameLenError || isUserOrgLenError || isAddressLenError || isPhoneLenError || isFullNameLenError || isCardNoLenError || isMedicalTypeLenError || isEmailLenError || !((RegisterUserRequest.isValid(orgRegisterRequest.phone) || UnicodeCheck.isPhone(orgRegisterRequest.phone)) && (RegisterUserRequest.isValid(orgRegisterRequest.mail) || UnicodeCheck.isEmail(orgRegisterRequest.mail)))) {
            isParamsCorrect = false;
        }
        boolean isParamsLenCorrect = isParamsCorrect;
        if (!isParamsLenCorrect) {
            callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_USER_INFO_ERROR);
            return;
        }
        if (debugLog) {
            new StringBuilder("realRegisterUser---registerRequest:").append(orgRegisterRequest.toString());
        }
        // The version check comes first. A too-old SDK or an unreachable server fails registration
        // before the request is sent.
        int checkResult = checkApiVersion();
        if (checkResult == -1) {
            callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.SYS_LOW_VERSION);
        } else if (checkResult == 0) {
            callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_NO_RESPOND);
        } else {

            UserIdResponse userIdResponse = new UserIdResponse(new JsonParser());
            try {
                this.apiClient.dispatch(orgRegisterRequest, userIdResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (debugLog) {
                new StringBuilder("realRegisterUser---registerResult:").append(userIdResponse.toString());
            }
            if (userIdResponse.getStatusCode() != 200) {
                callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_NO_RESPOND);
            } else if (userIdResponse.validate()) {
                callback.registerOk();
            } else {
                EcgOpenApiCallback.REGISTER_FAIL_MSG reason = EcgOpenApiCallback.REGISTER_FAIL_MSG.SYS_0;
                // Status codes not listed here keep the SYS_0 reason.
                switch (userIdResponse.statusCode) {
                    case 0:
                        reason = EcgOpenApiCallback.REGISTER_FAIL_MSG.SYS_0;
                        break;
                    case 1001:
                        reason = EcgOpenApiCallback.REGISTER_FAIL_MSG.SYS_APP_ID_ERROR;
                        break;
                    case 1004:
                        reason = EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_UNAUTHORIZED;
                        break;
                    case 1005:
                        reason = EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_ACCOUNT_FROZEN;
                        break;
                    case 1006:
                        reason = EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_USER_EXIST;
                        break;
                    case 1008:
                        reason = EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_PACKAGE_NAME_MISMATCH;
                        break;
                }
                callback.registerFailed(reason);
            }

        }
    }

    /**
     * Blocking like realRegisterUser, with an offline fallback: when the server gives no usable
     * answer, a login with the openId already stored still succeeds.
     */
    synchronized void realLoginUser(String openId, EcgOpenApiCallback.LoginCallback callback) {
        if (!isNetworkAvailable()) {
            callback.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_NET);
            return;
        }
        int checkResult = checkApiVersion();
        if (checkResult == -1) {
            callback.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_LOW_VERSION);
            return;
        }
        if (checkResult == 0) {
            if (isSameUser(openId)) {
                callback.loginOk();
                return;
            }
            callback.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_RESPOND);
            return;
        }
        // buildCredentials returns null before initialization, so loginUser checks initialized
        // before starting this path.
        Credentials credentials = buildCredentials(openId);
        ValidateUserRequest loginRequest = new ValidateUserRequest();
        UserResponse userResponse = new UserResponse(new JsonParser());
        String secret = credentials.appSecret;
        String key = credentials.appKey;
        loginRequest.setCredentials(credentials.openId, secret, key, credentials.packageName);
        try {
            this.apiClient.dispatch(loginRequest, userResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userResponse.getStatusCode() == 200) {
            if (userResponse.validate()) {
                // On success the openId, server user id, current time in milliseconds and account
                // are stored as the patient. isSameUser and startRecord rely on this patient info.
                String loginTime = Long.valueOf(System.currentTimeMillis()).toString();
                this.sessionStore.savePatientInfo(openId, userResponse.userId, loginTime, "", "", "", "", userResponse.userAccount);
                callback.loginOk();
                return;
            }
            EcgOpenApiCallback.LOGIN_FAIL_MSG reason = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_0;
            switch (userResponse.statusCode) {
                case 0:
                    reason = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_0;
                    break;
                // Codes 1000, 1001 and 1007 all map to SYS_APP_ID_ERROR.
                case 1000:
                case 1001:
                    reason = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_APP_ID_ERROR;
                    break;
                case 1004:
                    reason = EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_UNAUTHORIZED;
                    break;
                case 1005:
                    reason = EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_ACCOUNT_FROZEN;
                    break;
                case 1006:
                    reason = EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_USER;
                    break;
                case 1007:
                    reason = EcgOpenApiCallback.LOGIN_FAIL_MSG.SYS_APP_ID_ERROR;
                    break;
                case 1008:
                    reason = EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_PACKAGE_NAME_MISMATCH;
                    break;
                default:
                    break;
            }
            // A refused login clears the stored patient, so the offline same-user fallback no
            // longer applies.
            this.sessionStore.clearPatientInfo();
            callback.loginFailed(reason);
            return;
        }
        if (isSameUser(openId)) {
            callback.loginOk();
            return;
        }
        callback.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_RESPOND);
    }

    /**
     * The same thresholds onSample uses. For RECORD_MODE_60, 59 seconds gives false and 60 gives
     * true; an unlisted mode never ends on its own.
     */
    private boolean isRecordTimeReached(int seconds) {
        switch (this.recordMode) {
            case RECORD_MODE_30:
                return seconds >= 30;
            case RECORD_MODE_60:
                return seconds >= 60;
            case RECORD_MODE_600:
                return seconds >= 600;
            case RECORD_MODE_1800:
                return seconds >= 1800;
            case RECORD_MODE_3600:
                return seconds >= 3600;
            default:
                return false;
        }
    }

    /**
     * The same steps onSample takes when a second ticks: report the time, then stop once the
     * mode's length is reached.
     */
    private void onSecondElapsed(int seconds) {
        EcgOpenApiCallback.RecordCallback callback = this.recordCallback;
        if (callback != null) {
            callback.recordTime(seconds);
        }
        boolean reached;
        switch (this.recordMode) {
            case RECORD_MODE_30:
                reached = seconds >= 30;
                break;
            case RECORD_MODE_60:
                reached = seconds >= 60;
                break;
            case RECORD_MODE_600:
                reached = seconds >= 600;
                break;
            case RECORD_MODE_1800:
                reached = seconds >= 1800;
                break;
            case RECORD_MODE_3600:
                reached = seconds >= 3600;
                break;
            default:
                reached = false;
                break;
        }
        if (reached) {
            try {
                stopRecording();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a new array of the same length. With a scale of 0.5, 1200 becomes 600 and -3 becomes
     * -1, because the int cast truncates toward zero.
     */
    int[] scaleSamples(short[] samples) {
        int[] result = new int[samples.length];
        int ii;
        if (rawSamples) {
            for (ii = 0; ii < samples.length; ii++) {
                result[ii] = (int) samples[ii];
            }
        } else {
            for (ii = 0; ii < samples.length; ii++) {
                result[ii] = (int) (samples[ii] * this.amplitudeScale);
            }
        }
        return result;
    }


    /**
     * Order matters: uploaders stop first, then the recording and the engine, and only then is
     * released set. After that, initSdkWithConfig, startRecording, registerUser and loginUser all
     * refuse to work.
     */
    public final synchronized void release() throws IOException {
        if (this.recordUploader != null) {
            this.recordUploader.stop();
        }
        if (this.offlineUploader != null) {
            this.offlineUploader.stop();
        }
        finishRecording();
        this.ecgDevice.stop();
        this.released.set(true);
    }

    /**
     * Builds the whole recording pipeline. On a parameter failure it reports RECORD_FAIL_PARAMETER
     * and leaves recording false.
     */
    final synchronized void startRecord(EcgOpenApiHelper.RECORD_MODE recordModeFinal, EcgOpenApiCallback.RecordCallback callback) throws IllegalArgumentException, IOException {
        if (this.recording.get()) {
            callback.startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_A_RECORD_RUNNING);
            return;
        }
        this.recordCallback = callback;
        this.recordMode = recordModeFinal;
        PatientInfo patientInfo = sessionStore.getPatientInfo();
        // A "1" status code uses an empty session name. Otherwise the stored patient's name
        // becomes the new row's createRecordTime.
        String createRecordTimeName = "1".equals(this.sessionStore.getStatusCode()) ? "" : patientInfo.patientName;
        this.sessionId = createRecordTimeName;
        String createRecordTimeName2 = createRecordTimeName;
        EcgRecordInfo recordInfo = new EcgRecordInfo();
        recordInfo.userId = ("0");
        recordInfo.dataPath = (CsvUtil.formatTime(new StringBuilder(String.valueOf(System.currentTimeMillis())).toString(), 1));
        recordInfo.createRecordTime = (createRecordTimeName2);
        recordInfo.uploadTime = (UUID.randomUUID().toString());
        recordInfo.startTime = ("");
        recordInfo.duration = ("");
        recordInfo.sendStatus = 10;
        recordInfo.deviceId = (this.sdkCore.extra);
        EcgRecordInfo ecgRecordInfo = this.database.insert(recordInfo);
        // Long.valueOf needs the stored row's userId to be numeric; otherwise a
        // NumberFormatException escapes this method.
        long recordId = Long.valueOf(ecgRecordInfo.userId);
        // The record's session is the new row, whose id the recorder also carries (startRecording).
        this.sessionId = ecgRecordInfo.userId;
        // Null when encodedParams, the core's device id or the session id is missing. No pipeline
        // is started in that case.
        RecordParams params = buildRecordParams(this.sessionId);
        if (params != null) {
            // Counters restart so onSample counts this recording's seconds from zero.
            this.totalSampleCount = 0;
            this.sampleInSecond = 0;
            this.elapsedSeconds = 0;
            // A new BufferPlayer is built per recording, with six of this manager's listeners
            // attached, and it reads the transport's data queue.
            this.recordTask = new BufferPlayer();
            BufferPlayer recordTask = this.recordTask;
            recordTask.timeListener = this.heartRateListener;
            recordTask.pcmListener = this.lifecycleListener;
            recordTask.progressListener = this.rawDataListener;
            recordTask.bufferListener = this.connectionListener;
            recordTask.levelListener = this.ecgDataListener;
            recordTask.accelListener = this.statusListener;
            CollectorManager collectorManager = this.ecgDevice;
            BufferThread player = this.recordTask;
            if (player != null) {
                CollectorSession playerSession = collectorManager.sessionState;
                if (player != null) {
                    player.setSource(playerSession.transport.dataQueue);
                    player.start();
                }
            }
            CollectorSession sessionState = this.ecgDevice.sessionState;
            String str = this.cachePath + "/" + ecgRecordInfo.dataPath;
            sessionState.getClass().getSimpleName();
            // Any previous writer is shut down before a new SensorRecorder takes the same data
            // queue and the session's stored listener.
            if (sessionState.writer != null) {
                sessionState.shutdown();
            }
            sessionState.writer = new SensorRecorder();
            sessionState.writer.setSource(sessionState.transport.dataQueue);
            sessionState.writer.setCallback(sessionState.listener);
            sessionState.writer.start();
            // The transport reloads its configuration, then starts recording under the row id into
            // the cache path plus the row's dataPath. recording is set last, so an exception
            // before this point leaves it false.
            sessionState.transport.loadConfig();
            sessionState.transport.startRecording(recordId, str);
            this.recording.set(true);
            return;
        }
        callback.startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_PARAMETER);
    }

    /**
     * Does nothing unless the session is connected. The two 200 ms sleeps block the calling thread
     * for about 400 ms around the streaming change.
     */
    private void setDeviceCalibration(boolean enabled) {
        ChartSurfaceBase session = this.ecgDevice.session;
        if (session != null && session.isConnected()) {
            session.isPaused();
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            session.setStreaming(enabled);
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            session.isReady();
        }
    }

    static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Returns null until initialization is done. appVersion has the form name(code), so version
     * "2.1" with code 21 gives "2.1(21)".
     */
    Credentials buildCredentials(String openId) {
        if (!this.initialized) {
            return null;
        }
        Credentials credentials = new Credentials();
        credentials.openId = openId;
        credentials.appSecret = this.appSecret;
        credentials.packageName = this.packageName;
        credentials.appToken = this.appToken;
        credentials.appKey = this.appKey;
        credentials.extra = "";
        credentials.appVersion = new StringBuilder(String.valueOf(this.versionName)).append("(").append(this.versionCode).append(")").toString();
        credentials.manufacturer = Build.MANUFACTURER;
        credentials.model = Build.MODEL;
        credentials.osVersion = Build.VERSION.RELEASE;
        credentials.osType = "1";
        credentials.osdkVersion = EcgOpenApiHelper.getOsdkVer();
        // Reading the telephony device id needs READ_PHONE_STATE, one of the permissions
        // hasRequiredPermissions requires.
        credentials.deviceId = ((TelephonyManager) this.context.getSystemService("phone")).getDeviceId();
        return credentials;
    }

    /**
     * State 1 means plug-in and state 2 means plug-out; both clear readiness, and other values are
     * ignored. Readiness only returns through onDeviceState(1).
     */
    void onPlugState(int state) {
        if (state == 1) {
            this.deviceReady.set(false);
            EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
            if (callback != null) {
                callback.devicePlugIn();
            }
        } else if (state == 2) {
            EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
            if (callback != null) {
                callback.devicePlugOut();
            }
            this.deviceReady.set(false);
        }
    }

    private void setScanning(boolean scanning) {
        this.sdkCore.setScanning(scanning);
    }

    /**
     * State 2 reports a connected socket. States 3 and 4 are both a loss and tear down any
     * recording through onDeviceLost. Other values are ignored.
     */
    void onSocketState(int state) {
        if (state == 2) {
            EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
            if (callback != null) {
                callback.deviceSocketConnect();
            }
        } else if (state == 3) {
            EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
            if (callback != null) {
                callback.deviceSocketLost();
            }
            onDeviceLost();
        } else if (state == 4) {
            EcgOpenApiCallback.OsdkCallback callback = this.osdkCallback;
            if (callback != null) {
                callback.deviceSocketLost();
            }
            onDeviceLost();
        }
    }

    /**
     * Stops the current player, loads the asset into a fresh EcgRecord, attaches it through a new
     * PlaybackController and then calls isReady on the device. Because the record is new, its
     * sourceName is null and the load branch runs.
     */
    private void playAssetFile(String fileName) throws DataException, FormatException, IOException {
        EcgSdk sdk = this.sdkCore;
        byte[] data = EcgSdk.readAsset(sdk.context, fileName);
        PlugInEcgDevice device = sdk.ecgData;
        EcgPlayer controller = device.plugInDevice;
        controller.stop();
        PlaybackController player = new PlaybackController();
        EcgRecord record = new EcgRecord();
        if (record.sourceName == null || !record.sourceName.equals(fileName)) {
            record.reset();
            record.reader = new EcgReader();
            record.reader.open(data);
            record.sourceName = fileName;
            record.load();
        }
        player.record = record;
        controller.session = player;
        device.isReady();
    }

    private void setSmoothingEnabled(boolean enabled) {
        // The smoothing, baseline and EMG setters each write one core field and then call
        // EcgSdk.refresh so the core applies it.
        this.sdkCore.smoothingEnabled = enabled;
        EcgSdk.refresh();
    }

    /**
     * Percent change from the last value, rounded. After 80, a value of 100 gives round(20 / 80 ×
     * 100) = 25. A previous 0 gives Integer.MAX_VALUE for a positive change and 0 for no change,
     * from Math.round on infinity and NaN.
     */
    private int computeChangePercent(int value) {
        float last = this.lastRecordedValue;
        int percent = last != -1.0f ? Math.round((value - last) / last * 100.0f) : 0;
        this.lastRecordedValue = value;
        return percent;
    }

    private static void ensureDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void setBaselineFilterEnabled(boolean enabled) {
        this.sdkCore.measuring = enabled;
        EcgSdk.refresh();
    }

    /**
     * Long.parseLong throws NumberFormatException when the session id is not numeric; startRecord
     * passes the inserted row's id.
     */
    private RecordParams buildRecordParams(String sessionId) {
        if (this.encodedParams == null) {
            return null;
        }
        String deviceId = this.sdkCore.extra;
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        RecordParams recordParams = new RecordParams();
        recordParams.extra = deviceId;
        recordParams.cachePath = this.cachePath;
        recordParams.sessionId = Long.parseLong(sessionId);
        recordParams.encodedParams = this.encodedParams;
        return recordParams;
    }

    private void setEmgFilterEnabled(boolean enabled) {
        this.sdkCore.connecting = enabled;
        EcgSdk.refresh();
    }

    /**
     * Inserts the same placeholder row that startRecord builds inline. Send status 10, empty start
     * time and duration, and a random UUID are kept until updateRecordInfo fills them in.
     */
    private EcgRecordInfo createRecord(String createRecordTime) {
        EcgRecordInfo recordInfo = new EcgRecordInfo();
        recordInfo.userId = "0";
        recordInfo.dataPath = CsvUtil.formatTime(new StringBuilder(String.valueOf(System.currentTimeMillis())).toString(), 1);
        recordInfo.createRecordTime = createRecordTime;
        recordInfo.uploadTime = UUID.randomUUID().toString();
        recordInfo.startTime = "";
        recordInfo.duration = "";
        recordInfo.sendStatus = 10;
        recordInfo.deviceId = this.sdkCore.extra;
        return this.database.insert(recordInfo);
    }

    /**
     * The same uploader startup as at the end of initSdkWithConfig, for use after initialization.
     */
    private void startUploaders() {
        if (this.recordUploader != null) {
            this.recordUploader.stop();
        }
        if ("1".equals(this.sessionStore.getStatusCode())) {
            return;
        }
        this.recordUploader = new EcgUploader(this.cachePath, this.database, this.apiClient, this.sessionStore, this.uploadListener);
        EcgUploader ecgUploader = this.recordUploader;
        if (!ecgUploader.running.get()) {
            ecgUploader.running.set(true);
            ecgUploader.uploadThread = new Thread(ecgUploader.uploadRunnable, "upload");
            ecgUploader.uploadThread.start();
        }
        if (!this.uploaderStarted.get()) {
            this.offlineUploader = new RepairManager(this.cachePath, this.database, this.sessionStore);
            this.uploaderStarted.set(true);
        }
    }

    /**
     * Builds the offline RepairManager only when none exists, as tracked by uploaderStarted.
     */
    private void startOfflineUploader() {
        if (this.uploaderStarted.get()) {
            return;
        }
        this.offlineUploader = new RepairManager(this.cachePath, this.database, this.sessionStore);
        this.uploaderStarted.set(true);
    }

    private boolean hasUsbHost() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.usb.host");
    }

    private String getAppVersion() {
        return new StringBuilder(String.valueOf(this.versionName)).append("(").append(this.versionCode).append(")").toString();
    }

    /**
     * The session's frameCounter, the value connectBluetooth compares with 100000.
     */
    private int getDeviceType() {
        return this.ecgDevice.session.frameCounter;
    }

    /**
     * Applies the shared config's count as gain and restarts the transport. Unlike applyConfig,
     * any exception reaches the caller.
     */
    private static void reapplyConfig() throws Exception {
        EcgSdk.setGain(CollectorConfig.getShared().count);
        CollectorManager.getInstance().sessionState.transport.start();
    }

    private Context getContext() {
        return this.context;
    }

    private void stopDevice() throws IOException {
        this.ecgDevice.stop();
    }

    /**
     * Stops the engine unless release has already run. It does not set released, so the SDK can
     * still be used afterwards.
     */
    private void releaseSdk() {
        if (this.released.get()) {
            return;
        }
        try {
            stopDevice();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean isFilter50Hz() {
        return this.sessionStore.getFilterMode() == TestCallEcgActivity.MainsFrequency._50HZ;
    }

    /**
     * The protocol reads the transport's data queue, the same queue startRecord gives the
     * BufferPlayer and SensorRecorder.
     */
    private void startProtocol() {
        CollectorSession sessionState = this.ecgDevice.sessionState;
        sessionState.protocol.setSource(sessionState.transport.dataQueue);
        sessionState.protocol.start();
    }

    private void resumeDevice() {
        this.ecgDevice.flushData();
    }

    private boolean isBluetoothEnabled() {
        return this.deviceController.isAdapterAvailable();
    }

    /**
     * Blocking test: false when the session is missing or disconnected, or when readFilterFlag
     * fails; otherwise the result of isFilterEnabled. The sleeps hold the calling thread for 400
     * to 600 ms.
     */
    public final boolean testDevice() {
        boolean status;
        ChartSurfaceBase session = this.ecgDevice.session;
        if (session == null || !session.isConnected()) {
            status = false;
        } else {
            session.isPaused();
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            boolean test = false;
            if (session.readFilterFlag()) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                test = session.isFilterEnabled();
            }
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            session.isReady();
            status = test;
        }
        return status;
    }

    private void setStartDelay(long j) {
        // A negative delay such as -5 becomes 0.
        this.startDelayMs = j <= 0 ? 0L : j;
    }

    /**
     * The BufferPlayer is always stopped and dropped. Session shutdown and the StopRecordTask
     * thread run only while recording is true; the flag itself is not cleared here.
     */
    public final synchronized void finishRecording() throws IOException {
        if (this.recordTask != null) {
            this.recordTask.stop();
        }
        this.recordTask = null;
        if (this.recording.get()) {
            this.ecgDevice.sessionState.shutdown();
            new Thread(new StopRecordTask(this)).start();
        }
    }

    private void registerUser(UserInfo userInfo, EcgOpenApiCallback.RegisterCallback callback) {
        // A negative weight, age or height fails with USER_INFO_ERROR before initialization or
        // network are checked. The request itself runs on the "register" thread.
        if (userInfo.weight >= 0 && userInfo.age >= 0 && userInfo.height >= 0) {
            if (!this.initialized) {
                callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_OSDK_INIT_ERROR);
            } else if (this.released.get()) {
                callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_OSDK_INIT_ERROR);
            } else if (!isNetworkAvailable()) {
                callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_NO_NET);
            } else {
                new Thread(new RegisterTask(this, userInfo, callback), "register").start();
            }
        } else {
            callback.registerFailed(EcgOpenApiCallback.REGISTER_FAIL_MSG.REGISTER_FAIL_USER_INFO_ERROR);
        }
    }


    private void loginUser(String openId, EcgOpenApiCallback.LoginCallback callback) {
        if (!this.initialized || this.released.get()) {
            callback.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_OSDK_INIT_ERROR);
        } else {
            // Every outcome below goes through LoginCallbackWrapper, including the local failures
            // and the offline same-user success.
            LoginCallbackWrapper loginCallbackWrapper = new LoginCallbackWrapper(this, callback);
            if (TextUtils.isEmpty(openId)) {
                loginCallbackWrapper.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_OPENID);
            } else if (isNetworkAvailable()) {
                new Thread(new LoginTask(this, openId, loginCallbackWrapper), "login").start();
            } else if (isSameUser(openId)) {
                loginCallbackWrapper.loginOk();
            } else {
                loginCallbackWrapper.loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG.LOGIN_FAIL_NO_NET);
            }
        }
    }

    public final boolean isNetworkAvailable() {
        // Returns false before initialization, because context is still null then.
        if (this.context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isDeviceOpened() {
        return this.ecgDevice.session.isReady();
    }

    private TestCallEcgActivity.MainsFrequency getFilterMode() {
        return this.sessionStore.getFilterMode();
    }

    /**
     * The mode is saved first, then the transport reloads its configuration and the core state is
     * updated and refreshed, so store and core hold the same mode.
     */
    final void setFilterMode(TestCallEcgActivity.MainsFrequency mainsFrequency) {
        this.sessionStore.setFilterMode(mainsFrequency);
        this.ecgDevice.sessionState.transport.loadConfig();
        this.sdkCore.state = mainsFrequency;
        EcgSdk.refresh();
    }

    /**
     * Incomplete patient info is cleared. If the stored last patient id is non-empty and equals
     * the current patient's id, that patient is cleared and their records are marked 42. The last
     * patient id is reset to empty in every case.
     */
    final void syncPendingRecords() {
        PatientInfo patientInfo = this.sessionStore.getPatientInfo();
        if (patientInfo.isIncomplete()) {
            this.sessionStore.clearPatientInfo();
        } else {
            String lastPatientId = this.sessionStore.getLastPatientId();
            if (!lastPatientId.equals("") && patientInfo.patientId.equals(lastPatientId)) {
                this.sessionStore.clearPatientInfo();
                for (EcgRecordInfo ecgRecordInfo : (ArrayList<EcgRecordInfo>) this.database.queryByKey(patientInfo.patientName)) {
                    ecgRecordInfo.fromServer = 42;
                    this.database.update(ecgRecordInfo);
                }
            }
        }
        this.sessionStore.setLastPatientId("");
    }

    /**
     * Deletes children depth first, then the entry itself. It returns true whenever the file
     * existed, whether or not the deletes succeeded.
     */
    private boolean deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] list = file.listFiles();
                if (list != null && list.length > 0) {
                    for (File child : list) {
                        deleteRecursively(child);
                    }
                }
            }
            file.delete();
            return true;
        }

        return false;
    }

    final boolean isSameUser(String str) {
        // Compares the stored patient id with the given openId; a null argument gives false.
        return this.sessionStore.getPatientInfo().patientId.equals(str);
    }

    /**
     * Caps the list at 500. With 520 rows, the first 20 in query order are marked 42; at exactly
     * 500 nothing is marked.
     */
    final void trimRecordList() {
        ArrayList queryAll = this.database.queryAll();
        int size = queryAll.size();
        if (size >= 500) {
            int i = size - 500;
            for (int index = 0; index < i; index++) {
                EcgRecordInfo ecgRecordInfo = (EcgRecordInfo) queryAll.get(index);
                ecgRecordInfo.fromServer = 42;
                this.database.update(ecgRecordInfo);
            }
        }

    }


    public final String getDeviceInfo() {
        // Null while the device is not ready, even if the session is connected.
        return this.deviceReady.get() ? this.ecgDevice.session.getDescription() : null;
    }

}
