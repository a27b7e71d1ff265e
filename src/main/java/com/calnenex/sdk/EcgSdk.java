/*
 * Singleton facade over the shared CollectorManager. It holds connection, measurement and device
 * flags, picks the active collector session through setMode, and sends commands, gains and channel
 * options to whatever session CollectorManager holds at that moment. Flag setters call refresh,
 * which reaches the current session transport, so a session has to be installed before they run.
 * Listeners live in a static list guarded by its own lock and are notified through fireCallbacks.
 * Mode 200000 builds an audio session from the stored audio options plus type and extra, so
 * setAudioOptions and setDeviceInfo must come first.
 */
package com.calnenex.sdk;

import android.content.Context;

import com.dalravik.CollectorData;
import com.dalravik.buffer.AudioSettings;
import com.dallatec.collector.ChartSurfaceBase;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.CollectorManager;
import com.monitor.device.DeviceMonitor;
import com.monitor.device.EcgDevice;
import com.monitor.device.FastStartSession;
import com.monitor.device.PlugInEcgDevice;
import com.dallatec.io.EcgReader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.dallatec.control.ControlCenter;
import com.c.h.stream.EcgProtocol;
import com.calnenex.bluetooth.BluetoothScanner;
import com.calnenex.bluetooth.DeviceDiscoverer;
import com.calnenex.motion.MotionSensor;
import com.calnenex.ecg.playback.EcgPlayer;
import com.calnenex.ecg.playback.EcgRecord;
import com.calnenex.ecg.playback.PlaybackController;
import com.calnenex.process.EcgAnalyzer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

import test.com.TestCallEcgActivity;
import test.com.TestCallEcgActivity.MainsFrequency;

public final class EcgSdk {

    public static final String VERSION = "20170421（1.2.7）";

    public interface Listener {
        public void onChanged();
    }

    /**
     * Made lazily on the first getInstance call and kept in this static field from then on.
     */
    private static EcgSdk instance;

    public static boolean debug = false;

    public Context context;

    public long timestamp;

    public byte[] data;

    /**
     * Records the last setMode argument; the constructor never calls setMode, so this default
     * alone installs no session.
     */
    private int mode = 200000;

    /**
     * Raw list of Listener objects; add, remove, clear and fireCallbacks all synchronize on the
     * list itself.
     */
    private static final LinkedList listeners = new LinkedList();

    public String deviceName = "";

    public boolean enabled = false;

    public boolean sendAudio = true;

    public boolean connecting = false;

    public boolean measuring = false;

    /**
     * Read and written through getPaused and setPaused.
     */
    public boolean smoothingEnabled = false;

    public boolean scanning = false;

    public boolean recording = false;

    /**
     * Changed through setState, which also calls refresh.
     */
    public MainsFrequency state = MainsFrequency.NO;
    /**
     * One playback session reused by mode 500000 and startSamplingMode; loadAsset installs a
     * record into its player.
     */
    public PlugInEcgDevice ecgData = new PlugInEcgDevice();

    public String mac = "";

    public String extra = "";

    /**
     * Passed with extra to setFastStart when an audio session is built; setDeviceInfo sets both.
     */
    public int type = 0;

    /**
     * The three audio options are copied into each new audio session: filterOn into inverse,
     * invert into polarity, level into volumeOffset.
     */
    private boolean filterOn = true;

    private boolean invert = true;

    private int level = 0;

    /**
     * Like the other flag setters, this refreshes straight away, which needs an installed session.
     */
    public final void setScanning(boolean value) {
        scanning = value;
        refresh();
    }

    private static void close() throws IOException {
        CollectorManager.getInstance().stop();
    }

    // Switches the active collector session for the given mode.
    public final void setMode(int mode) {
        // The mode is stored before the switch, so an unlisted value is remembered but keeps the
        // current session.
        this.mode = mode;
        switch (mode) {
            case 100000:
                CollectorManager.getInstance().setSession(new EcgDevice());
                break;
            case 200000:
                CollectorManager manager = CollectorManager.getInstance();
                FastStartSession audioSession = new FastStartSession();
                boolean filterOn = this.filterOn;
                boolean invert = this.invert;
                int level = this.level;
                // Each audio session starts from fresh defaults, and the three stored options then
                // overwrite them.
                audioSession.audioManager.audioSet = AudioSettings.createDefault();
                // Debug text; not logged.
                Object[] logArgs = new Object[1];
                logArgs[0] = "setConnect    ----    AudioSet.getDefault  def:" + (audioSession.audioManager.audioSet == null);
                audioSession.audioManager.audioSet.inverse = filterOn;
                audioSession.audioManager.audioSet.polarity = invert;
                audioSession.audioManager.audioSet.volumeOffset = level;
                // type and extra are read now, so later changes to them reach only the next audio
                // session.
                audioSession.setFastStart(this.type, this.extra);
                manager.setSession(audioSession);
                break;
            case 400000:
                // This mode sets a DeviceMonitor session. Its USB receivers are registered before
                // and a device search runs after, the same as startSendFlow().
                CollectorManager monitorManager = CollectorManager.getInstance();
                DeviceMonitor monitor = new DeviceMonitor();
                monitor.clearPending();
                monitorManager.setSession(monitor);
                monitor.resetPending();
                break;
            case 500000:
                // The same ecgData object is installed each time, so a record loaded earlier
                // through loadAsset stays with it.
                CollectorManager.getInstance().setSession(this.ecgData);
                break;
        }
    }

    private void setState(MainsFrequency state) {
        this.state = state;
        refresh();
    }

    private String getExtra() {
        return this.extra;
    }

    private byte[] getData() {
        return this.data;
    }

    private long getTimestamp() {
        return this.timestamp;
    }

    public static CollectorManager getEngine() {
        return CollectorManager.getInstance();
    }

    public static EcgSdk getInstance() {
        if (instance == null) {
            instance = new EcgSdk();
        }
        return instance;
    }

    private static float readValue(int index) {
        return CollectorManager.getInstance().session.getValueAt(index);
    }

    private BluetoothScanner createTransport() {
        return new DeviceDiscoverer(context);
    }

    private static void startSession() throws Exception {
        // The motion count is set from the shared config's count before the transport
        // starts.
        int gain = CollectorConfig.getShared().count;
        // setGain values are overwritten here by the shared config's count each time a session
        // starts.
        MotionSensor.getInstance().setCount(gain);
        CollectorManager.getInstance().sessionState.transport.start();
    }

    /**
     * Sets the motion count at once; startSession later replaces it with the config count.
     */
    public static void setGain(int i) {
        MotionSensor.getInstance().setCount(i);
    }

    private static void setSessionOption(int index, boolean value) {
        CollectorManager.getInstance().session.setChannelEnabled(index, value);
    }

    private static String getFirmwareVersion() {
        return CollectorManager.getInstance().session.getDescription();
    }

    public static void addListener(Listener listener) {
        synchronized (listeners) {
            // contains uses equals, so a listener equal to one already present is not added twice.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    // Sends a text command to a connected bluetooth ECG device.
    private static boolean writeCommand(String command) {
        ChartSurfaceBase session = CollectorManager.getInstance().session;
        // Nothing is sent unless the current session is an EcgDevice whose frameCounter is 100000;
        // otherwise this returns false.
        if (session.frameCounter != 100000 || !(session instanceof EcgDevice)) {
            return false;
        } else {
            EcgDevice device = (EcgDevice) session;
            if (!ControlCenter.isValidName(command)) {
                return false;
            } else {
                // Only a device marked validFirmware with a non-empty version whose parsed suffix
                // is unsupported is refused; a null or empty version skips the check.
                if (device.validFirmware && device.firmwareVersion != null && !device.firmwareVersion.equals("") && !EcgDevice.isVersionSupported(EcgDevice.parseVersionSuffix(device.firmwareVersion))) {
                    return false;
                } else {
                    ControlCenter connection = device.ecgConnection;
                    // getBytes uses the platform default charset, and those bytes must pass
                    // isValidBytes before they are framed.
                    byte[] bytes = command.getBytes();
                    if (!ControlCenter.isValidBytes(bytes)) {
                        return false;
                    } else {
                        // The frame is built and sent with the same byte 17; the result of
                        // sendCommand is returned as it is.
                        byte[] frame = EcgProtocol.encodeFrame((byte) 17, bytes);
                        return connection.sendCommand((byte) 17, (byte) -1, frame, ControlCenter.timeout);
                    }
                }
            }
        }
    }

    private static long getTimeOffset() {
        return CollectorManager.getInstance().session.getTimestamp();
    }

    private void setConnecting(boolean value) {
        connecting = value;
        refresh();
    }

    private void setDeviceName(String name) {
        // Unlike the other setters, this does not call refresh.
        deviceName = name;
    }

    public static void removeListener(Listener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    private String getDeviceName() {
        return deviceName;
    }

    /** The whole asset: it is read to its end, and the stream is then closed. */
    public static byte[] readAsset(Context context, String fileName) throws IOException {
        InputStream stream = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in chunks of 8192 bytes until read returns -1, so an asset of any length is
            // gathered in memory.
            byte[] chunk = new byte[8192];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when reading fails; a failure in open throws before try,
            // when there is no stream to close.
            stream.close();
        }
    }

    private void loadAsset(String fileName) throws IOException, FormatException, DataException {
        byte[] bytes = readAsset(context, fileName);
        EcgPlayer player = ecgData.plugInDevice;
        // The player is stopped before its session is replaced.
        player.stop();
        PlaybackController controller = new PlaybackController();
        EcgRecord record = new EcgRecord();
        // A record whose sourceName already equals fileName is used as it is; otherwise it is
        // reset, its reader is opened on the asset bytes, then the name is set and load runs.
        if (record.sourceName == null || !record.sourceName.equals(fileName)) {
            record.reset();
            record.reader = new EcgReader();
            record.reader.open(bytes);
            record.sourceName = fileName;
            record.load();
        }
        // The record goes into a new controller, that controller becomes the player's session, and
        // only then is isReady called on ecgData.
        controller.record = record;
        player.session = controller;
        ecgData.isReady();
    }

    private void setDeviceInfo(String extra, int i) {
        this.extra = extra;
        type = i;
    }

    private void setPaused(boolean value) {
        smoothingEnabled = value;
        refresh();
    }

    private void setMeasuring(boolean value) {
        measuring = value;
        refresh();
    }

    private void connectBluetooth(String address, int i) {
        mac = address;
        // Debug text; not logged.
        Object[] logArgs = new Object[1];
        logArgs[0] = "---connectBluetooth--- mac:" + address + ",type:" + this.type;
        // mac is stored before this check, so an empty or null address is still remembered
        // although no connect starts.
        if (address == null || address.equals("")) {
            return;
        } else {
            CollectorManager manager = CollectorManager.getInstance();
            ChartSurfaceBase session = manager.session;
            // Connects only when the current session is an EcgDevice whose frameCounter is 100000;
            // otherwise it does nothing.
            if (session.frameCounter == 100000 && session instanceof EcgDevice) {
                ((EcgDevice) session).startConnect(address, i);
            }
        }
    }

    private void setExtra(String extra) {
        this.extra = extra;
    }

    private String getMac() {
        return mac;
    }

    /**
     * Same steps as setMode(400000), but mode is left as it was.
     */
    private static void startSendFlow() {
        CollectorManager manager = CollectorManager.getInstance();
        DeviceMonitor monitor = new DeviceMonitor();
        monitor.clearPending();
        manager.setSession(monitor);
        monitor.resetPending();
    }

    private void setContext(Context context) {
        // The application context is kept so the singleton holds no shorter-lived context such as
        // an Activity.
        this.context = context.getApplicationContext();
    }

    public static void refresh() {
        CollectorManager.getInstance().sessionState.transport.loadConfig();
    }

    public static void fireCallbacks() {
        synchronized (listeners) {
            // Listeners run while the list lock is held; a listener that adds or removes listeners
            // during onChanged changes the list under the LinkedList iterator, which then throws
            // ConcurrentModificationException.
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) ((Listener) iterator.next()).onChanged();
        }
    }

    private static String getVersion() {
        StringBuffer buffer = new StringBuffer();
        // Builds a multi-line report of section headers and version labels; most are literals,
        // while the filter, analyzer and audio entries are read at call time.
        buffer.append("----mhealth365-ECG-SDK-----").append("\n").append("20170421（1.2.7）").append("\n").append("----ecg-graphic-----").append("\n").append("v0-20170417").append("\n").append("----filter-----").append("\n").append(TestCallEcgActivity.ECG_getVersion()).append("\n").append("----ecg-acc—analyze-----").append("\n").append("sp:mhealth365(4.2)").append("\n");
        StringBuffer analyzerBuffer = new StringBuffer().append("so:");
        // A temporary analyzer is made only to read its version and is released straight after.
        EcgAnalyzer ecgAnalyzerObj = new EcgAnalyzer();
        String version = analyzerBuffer.append("" + ecgAnalyzerObj.getVersion()).toString();
        ecgAnalyzerObj.release();
        buffer.append(version).append("\n").append("-----file-----").append("\n").append("20161010T2101(1.0.3)").append("\n").append("-----audio-----").append("\n").append(CollectorData.lastEdit() + "(" + CollectorData.getVersion() + ")").append("\n").append("-----bluetooth-----").append("\n").append("DUAL 20170331T1346(1.2)").append("\n").append("-----usb-----").append("\n").append("20150811T1116(2.0)").append("\n").append("-----protocol-----").append("\n").append("20161103(1.7.1)").append("\n").append("-----report-----").append("\n").append("20160720（1.0）");
        return buffer.toString();
    }

    private static void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    private static void startConnectionMode() {
        CollectorManager.getInstance().setSession(new EcgDevice());
    }

    /**
     * Builds the same audio session as setMode(200000), but leaves mode unchanged.
     */
    private void applyAudioSettings() {
        CollectorManager manager = CollectorManager.getInstance();
        FastStartSession audioSession = new FastStartSession();
        boolean filterOn = this.filterOn;
        boolean invert = this.invert;
        int level = this.level;
        audioSession.audioManager.audioSet = AudioSettings.createDefault();
        // Debug text; not logged.
        Object[] logArgs = new Object[1];
        logArgs[0] = "setConnect    ----    AudioSet.getDefault  def:" + (audioSession.audioManager.audioSet == null);
        audioSession.audioManager.audioSet.inverse = filterOn;
        audioSession.audioManager.audioSet.polarity = invert;
        audioSession.audioManager.audioSet.volumeOffset = level;
        audioSession.setFastStart(type, extra);
        manager.setSession(audioSession);
    }

    private boolean isRecording() {
        return recording;
    }

    private void setRecording(boolean value) {
        recording = value;
        refresh();
    }

    private boolean getConnecting() {
        return connecting;
    }

    private boolean isScanning() {
        return scanning;
    }

    private void setAudioOptions(boolean filter, boolean invert, int level) {
        // Only stores the options; they take effect when the next audio session is built.
        this.filterOn = filter;
        this.invert = invert;
        this.level = level;
    }

    private boolean getMeasuring() {
        return measuring;
    }

    private boolean getPaused() {
        return smoothingEnabled;
    }

    private MainsFrequency getState() {
        return state;
    }

    private void setData(byte[] data) {
        this.data = data;
    }

    private void startSamplingMode() {
        // Installs the shared ecgData session like setMode(500000), but leaves mode unchanged.
        CollectorManager.getInstance().setSession(this.ecgData);
    }

    private Context getContext() {
        return context;
    }

    private void setTimestamp(long t) {
        timestamp = t;
    }

}
