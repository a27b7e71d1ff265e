/*
 * Drives an ECG USB device through an EcgDeviceAdapter. The constructor builds the adapter and
 * attaches callback objects that each hold this monitor: DataCallback for device data,
 * StateCallback and StatusCallback as state listeners, and FilterCallback on the USB driver. A
 * ConnectionCallback is registered with EcgSdk. Callbacks write fields such as versionText and
 * filterEnabled, which request methods read back after a short sleep. Values pass through
 * dataBuffer and reach dataSource only when it is set. stop removes the SDK listener before
 * stopping the adapter.
 */
package com.monitor.device;

import android.content.IntentFilter;
import android.os.Handler;

import com.dallatec.control.answer.DeviceInput;
import com.dallatec.control.answer.DeviceListener;
import com.dallatec.control.answer.ResponseDecoder;
import com.dallatec.protocol.stream.StatusListener;
import com.dallatec.collector.ChartSurfaceBase;
import com.dallatec.collector.CollectorConfig;
import com.calnenex.sdk.EcgSdk;
import com.peltanex.UsbDeviceHelper;
import com.peltanex.UsbSerialDriver;

public class DeviceMonitor extends ChartSurfaceBase {
    /**
     * Used as the prefix of the device-info thread names.
     */
    public static final String TAG;
    public static final int MSG_STATE_CHANGED = 1001;
    public static final int MSG_FILTER_CHANGED = 1003;
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;

    /**
     * Shared with DataCallback, which loads status words into it; forwardShort and the sample path
     * use it to correct values.
     */
    ResponseDecoder dataBuffer = new ResponseDecoder();
    String versionText = "";
    /**
     * Written by DataCallback.onSwitchState and read back by readFilterFlag after its wait.
     */
    boolean filterEnabled = false;
    boolean running = false;

    private EcgSdk.Listener connectListener = new ConnectionCallback(this);

    StatusListener stateListener = new StatusCallback(this);
    DeviceListener statusListener = new StateCallback(this);
    CollectorConfig deviceInfo = null;
    DeviceInput dataListener = new DataCallback(this);
    long lastUpdateTime;
    EcgDeviceAdapter recorder;
    boolean stopping = false;
    private UsbSerialDriver.StatusListener filterListener = new FilterCallback(this);

    static {
        TAG = "u";
    }

    /**
     * Runs DeviceInfoTask on a new thread named TAG followed by " getDeviceInfo", as
     * StateCallback.onConnected also does.
     */
    private void startDeviceInfoThread() {
        String deviceTag = TAG;
        Thread deviceInfoThread = new Thread(new DeviceInfoTask(this), new StringBuilder(String.valueOf(deviceTag)).append(" getDeviceInfo").toString());
        deviceInfoThread.start();
    }

    /**
     * Does nothing while the SDK's sendAudio is set or when readFilterFlag fails. Otherwise it
     * starts streaming when the SDK is enabled but filterEnabled is false, and stops it in the
     * opposite case, so the device follows the SDK setting.
     */
    private void checkFilterState() {
        EcgSdk sdk;
        boolean filterEnabledSetting;
        boolean filterQuery;
        sdk = EcgSdk.getInstance();
        if (sdk.sendAudio) {
            return;
        }
        filterQuery = readFilterFlag();
        if (!filterQuery) {
            return;
        }
        filterEnabledSetting = EcgSdk.getInstance().enabled;
        if (filterEnabledSetting) {
            if (!this.filterEnabled) {
                setStreaming(true);
                return;
            }
        } else if (this.filterEnabled) {
            setStreaming(false);
        }
    }

    /**
     * Repeats the constructor's wiring on a new adapter, including another EcgSdk.addListener
     * call, and resets running.
     */
    private void restartRecorder() {
        UsbSerialDriver.StatusListener filterListener;
        UsbSerialDriver devicePlugged;
        this.recorder = new EcgDeviceAdapter(EcgSdk.getInstance().context);
        this.recorder.setDeviceInput(this.dataListener);
        this.recorder.deviceListener = this.statusListener;
        this.recorder.statusListener = this.stateListener;
        devicePlugged = this.recorder.ecgDevice;
        filterListener = this.filterListener;
        devicePlugged.statusListener = filterListener;
        EcgSdk.addListener(this.connectListener);
        this.running = false;
    }

    @Override
    public final float getValueAt(int index) {
        return this.recorder.getLossRate(index);
    }

    @Override
    public final void setChannelEnabled(int channel, boolean enabled) {
        this.recorder.configureCounters(channel, enabled);
    }

    @Override
    public final void setUiHandler(Handler handler) {
        super.setUiHandler(handler);
    }

    /**
     * dataBuffer corrects the value first, and the int result is narrowed back to a short.
     */
    final void forwardShort(short s) {
        short corrected = (short) this.dataBuffer.correct(s);
        if (this.dataSource != null) {
            this.dataSource.onShort(corrected);
        }
    }

    final void forwardShorts(short a, short b, short c) {
        if (this.dataSource != null) {
            this.dataSource.onShorts(a, b, c);
        }
    }

    /**
     * true starts ECG streaming on the adapter; false stops it.
     */
    @Override
    public final void setStreaming(boolean measuring) {
        if (measuring) {
            this.recorder.startEcg();
            return;
        }
        this.recorder.stopEcg();
    }

    /**
     * Clears filterEnabled, sends the request through startAcc and, if that succeeds, waits 20 ms.
     * The return value says whether the request went out, not the flag; callers read the state
     * through isFilterEnabled.
     */
    @Override
    public final boolean readFilterFlag() {
        this.filterEnabled = false;
        boolean filterReady = this.recorder.startAcc();
        if (filterReady) {
            try {
                // Gives DataCallback.onSwitchState a chance to set filterEnabled before the caller
                // reads it.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new StringBuilder("readFilterState:").append(this.filterEnabled);
            return true;
        }
        return false;
    }

    final void forwardRate(int rate) {
        if (this.dataSource != null) {
            this.dataSource.setRate(rate);
        }
    }

    @Override
    public final boolean isFilterEnabled() {
        return this.filterEnabled;
    }

    @Override
    public final String getTag() {
        return this.recorder.getStatusSummary();
    }

    @Override
    public final long getTimestamp() {
        return this.recorder.getElapsedTime();
    }

    /**
     * Calls the adapter's stopMeasure and returns its result, so each readiness check also makes
     * that call.
     */
    @Override
    public final boolean isReady() {
        return this.recorder.stopMeasure();
    }

    @Override
    public final boolean isPaused() {
        return this.recorder.startMeasure();
    }

    @Override
    public final String getLabel() {
        return this.versionText;
    }

    @Override
    public final String getDescription() {
        return this.dataBuffer.label;
    }

    @Override
    public final void reset() {
        this.dataBuffer.reset();
    }

    /**
     * Removes the SDK listener and marks the monitor stopping, then calls startMeasure up to three
     * times until one returns true. If the first call returns true, the other two iterations skip
     * it. The adapter is stopped last.
     */
    @Override
    public final void stop() {
        int dummy;
        boolean paused;
        EcgSdk.removeListener(this.connectListener);
        this.stopping = true;
        this.running = false;
        dummy = 0;
        paused = false;
        while (dummy < 3) {
            if (!paused) {
                paused = this.recorder.startMeasure();
            }
            dummy++;
        }
        this.recorder.stop();
    }

    /**
     * Depends only on whether the USB driver is open.
     */
    @Override
    public final boolean isConnected() {
        return this.recorder.ecgDevice.isOpen();
    }

    @Override
    public final void initBuffers() {
    }

    @Override
    public final void initSensors() {
    }

    @Override
    public final void initListeners() {
    }

    /**
     * Clears versionText, then asks the device for its version. DataCallback.onDeviceName fills the
     * text in. If it is still empty, this waits once for 20 ms. The result is "" if no reply
     * arrives in time.
     */
    public final String getFrameCounter() {
        this.versionText = "";
        // If the request fails, the empty versionText is returned without waiting.
        boolean versionOk = this.recorder.requestDeviceId();
        if (versionOk) {
            boolean empty = this.versionText.equals("");
            if (empty) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            new StringBuilder("get version:").append(this.versionText);
        }
        return this.versionText;
    }

    /**
     * Registers the driver's detach receiver for USB attach and detach broadcasts at priority 500,
     * and its permission receiver for the action UsbDeviceHelper supplies; both use the driver's
     * context.
     */
    public final void clearPending() {
        UsbSerialDriver driver = this.recorder.ecgDevice;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        filter.setPriority(500);
        driver.context.registerReceiver(driver.detachReceiver, filter);
        String action = UsbDeviceHelper.getPermissionAction(driver.context);
        IntentFilter actionFilter = new IntentFilter(action);
        driver.context.registerReceiver(driver.permissionReceiver, actionFilter);
    }

    /**
     * Builds the adapter from EcgSdk's shared context and attaches every callback before
     * registering with the SDK.
     */
    public DeviceMonitor() {
        frameCounter = 400000;
        recorder = new EcgDeviceAdapter(EcgSdk.getInstance().context);
        recorder.setDeviceInput(dataListener);
        recorder.deviceListener = statusListener;
        recorder.statusListener = stateListener;
        recorder.ecgDevice.statusListener = filterListener;
        EcgSdk.addListener(connectListener);
        running = false;
    }

    /**
     * Called by ConnectionCallback on SDK changes to start a new device search.
     */
    public final void resetPending() {
        this.recorder.ecgDevice.searchDevice();
    }
}
