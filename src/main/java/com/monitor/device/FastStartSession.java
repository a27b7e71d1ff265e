/*
 * Adapts the shared HeadsetManager to the chart session interface ConnectController drives. The
 * constructor and clearPending take the singleton, attach a FastStartListener and remember the
 * manager's deviceInfo as packet. The overrides forward connection checks, stop, reset and the two
 * command sends to the manager. setFastStart publishes a CollectorConfig as message 1004, and the
 * init methods set AudioMessageCodes values.
 */
package com.monitor.device;

import android.os.Handler;

import com.dalravik.buffer.AudioSettings;
import com.dalravik.device.DeviceListener;
import com.dalravik.device.AudioMessageCodes;
import com.dalravik.device.DeviceCommands;
import com.dalravik.device.DeviceInfo;
import com.dalravik.device.HeadsetDetector;
import com.dalravik.device.HeadsetManager;
import com.dallatec.collector.ChartSurfaceBase;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.LinkConfig.LinkType;
import com.c.c.recording.Callbacks;
import com.c.g.chart.LeadUtils;
import com.calnenex.sdk.EcgSdk;

public final class FastStartSession extends ChartSurfaceBase {
    DeviceCommands audioState;
    public HeadsetManager audioManager;
    String sn = "";
    boolean ready = false;
    DeviceInfo packet;

    public FastStartSession() {
        // 200000 is also the type code ConnectController.startType uses to build this session, and
        // finishMessage reads it back.
        frameCounter = 200000;

        audioManager = HeadsetManager.getInstance(EcgSdk.getInstance().context);
        // listener2 is declared last but is already set here, because field initializers run
        // before the constructor body.
        audioManager.listener = listener2;
        audioState = audioManager;
        packet = audioManager.deviceInfo;
    }

    private static Callbacks.CombinedListener access(FastStartSession fastStart) {
        return fastStart.dataSource;
    }

    private static CollectorConfig toPacket(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        // Uses ECG_1 lead mode, BAT battery mode and link type A04 with the device's ack and ping
        // intervals, and both remaining numbers zero; a null device info gives null, so no 1004
        // message is sent.
        return new CollectorConfig(LeadUtils.EcgLeadMode.ECG_1, deviceInfo.ackIntervalMs, deviceInfo.pingIntervalMs, LeadUtils.BatteryMode.BAT, 0, 0, LinkType.A04);
    }

    private void setConnect(boolean monitoring, boolean recording, int gain) {
        // Each call installs a fresh default AudioSettings on the manager, dropping earlier
        // values; monitoring, recording and gain then go to inverse, polarity and volumeOffset.
        AudioSettings audioSet = AudioSettings.createDefault();
        this.audioManager.audioSet = audioSet;
        {
            String tag = "setConnect    ----    AudioSet.getDefault  def:"
                    + (audioSet == null);
        }
        audioSet.inverse = monitoring;
        audioSet.polarity = recording;
        audioSet.volumeOffset = gain;
    }

    private void setMute(boolean enabled) {
        audioManager.enabled = enabled;
    }

    private boolean getFrameCounter() {
        HeadsetDetector detector = audioManager.plugMonitor;
        // True only when the plug detector reports both a microphone and a plugged headset.
        return detector.micPresent && detector.headsetPlugged;
    }


    private void clearPending() {
        // Repeats the constructor's wiring, so packet again points at whatever deviceInfo the
        // singleton holds at this moment.
        audioManager = HeadsetManager.getInstance(EcgSdk.getInstance().context);
        audioManager.listener = listener2;
        audioState = audioManager;
        packet = audioManager.deviceInfo;
    }

    private void startAudio() {
        audioManager.registerPlugReceivers();
    }

    private DeviceInfo currentPacket() {
        return packet;
    }

    private void clearAudio() {
        audioManager.audioSet = null;
    }

    @Override
    public final float getValueAt(int pos) {
        return 0;
    }

    /**
     * Serial and type go into the manager's deviceInfo before the link protocol is chosen from it. The
     * 1004 message is built from packet, the deviceInfo captured at construction or by
     * clearPending.
     */
    public final void setFastStart(int type, String serial) {
        HeadsetManager audioManager = this.audioManager;
        audioManager.deviceInfo.setSerialNumber(serial);
        audioManager.deviceInfo.setType(type);
        audioManager.getClass().getSimpleName();
        String tag = "setFastStart  sn :" + serial + ",type=" + type;
        // Runs after serial and type are written, so isValid judges the new values.
        audioManager.connection.setAlternateProtocol(audioManager.deviceInfo.isValid());
        CollectorConfig collectorData = toPacket(packet);
        if (collectorData != null && uiHandler != null) {
            uiHandler.obtainMessage(1004, collectorData).sendToTarget();
        }
    }

    @Override
    public final void setChannelEnabled(int channel, boolean enabled) {
    }

    @Override
    public final void setUiHandler(Handler handler) {
        // The manager gets the same handler, and null detaches both, as ConnectController.release
        // does.
        super.setUiHandler(handler);
        audioManager.handler = handler;
    }

    @Override
    public final void setStreaming(boolean flag) {

    }

    @Override
    public final boolean readFilterFlag() {
        return false;
    }

    @Override
    public final boolean isFilterEnabled() {
        return ready;
    }

    @Override
    public final String getTag() {
        return null;
    }

    @Override
    public final long getTimestamp() {
        return 0;
    }

    /**
     * isReady and isPaused send the manager's secondary and primary commands; ConnectHelper calls
     * them at the end and start of each sequence.
     */
    @Override
    public final boolean isReady() {
        return audioState.sendSecondaryCommand();
    }

    @Override
    public final boolean isPaused() {
        return audioState.sendPrimaryCommand();
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final String getDescription() {
        return packet.serialNumber;
    }

    @Override
    public final void reset() {
        // ConnectController calls this when entering the connecting state and from stopSession.
        packet.reset();
    }

    @Override
    public final void stop() {
        audioManager.close();
    }

    @Override
    public final boolean isConnected() {
        return audioManager.connection.isConnected();
    }

    @Override
    public final void initBuffers() {
        // These codes are static, so they apply to every user of AudioMessageCodes; 1001, 1002 and
        // 1003 are the what values ConnectHandler switches on.
        AudioMessageCodes.MSG_ERROR = 1002;
        AudioMessageCodes.MSG_START = 1;
        AudioMessageCodes.MSG_STOP = 2;
    }

    @Override
    public final void initSensors() {
        AudioMessageCodes.MSG_ACK = 1001;
        AudioMessageCodes.MSG_VOLUME = 4;
        AudioMessageCodes.MSG_MODE = 3;
        AudioMessageCodes.MSG_PAUSE = 2;
        AudioMessageCodes.MSG_RESUME = 1;
    }
    @Override
    public final void initListeners() {
        AudioMessageCodes.MSG_SYNC = 1003;
        AudioMessageCodes.MSG_NONE = 0;
        AudioMessageCodes.MSG_DEFAULT = 1;
    }

    DeviceListener listener2 = new FastStartListener(this);
}
