/*
 * Manages the link to a device reached through the audio path. AudioIo supplies the byte streams,
 * ReadLoop reads and parses them on its own thread, and AudioDataHandler reacts to the parsed
 * packets. Connecting steps through states 2 to 5, each applying a different pair of output and
 * input levels and resending the handshake, until the device answers (state 7) or the tries run
 * out. Writes are posted to WriteHandler instead of being made on the caller's thread. start()
 * must come before connectDevice(), because start() resets the state to 0.
 */
package com.dalravik.device;

import android.os.Handler;

import com.dalravik.buffer.AudioIo;
import com.dalravik.buffer.AudioIoCallback;
import com.dalravik.buffer.AudioSettings;
import com.prirotix.audio.packet.PacketListener;
import com.prirotix.audio.packet.PacketParser;
import com.dalravik.modem.signal.VoltageReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AudioService {
    AudioIo processor;
    InputStream input;
    OutputStream output;
    /**
     * State 0 is idle, 1 waits for the handshake to begin, 2 to 5 are handshake steps, 6 is a
     * final try, and 7 is connected.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_SEARCHING = 1;
    public static final int STATE_OPENING = 2;
    public static final int STATE_SYNCING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_CONFIRMING = 5;
    public static final int STATE_FAILED = 6;
    public static final int STATE_CONNECTED = 7;
    public static final int CONNECT_TIMEOUT_MS = 3000;
    public static final int RETRY_TIMEOUT_MS = 3000;
    /**
     * Holds four (output high, input high) pairs: (true, true), (true, false), (false, true) and
     * (false, false). Each pair appears once, so findPhase always finds a match.
     */
    static final boolean[] STEP_LEVELS = new boolean[8];
    int state = 0;
    /**
     * This is 1 when connectDevice got settings, so a single timed-out step fails; it is 0 when
     * every step may be tried.
     */
    private int connectionMode = 0;
    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_DEVICE = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_CHANNEL = 2;
    long lastAttemptTime = 0;
    private long connectStartTime = 0;
    private com.dalravik.device.PacketParser frameParser = new com.dalravik.device.PacketParser();
    PacketParser decoder;
    private int idleCounter = 0;
    long bytesReceived = 0;
    boolean running = false;
    Object callbackLock = new Object();
    AnswerCallback voiceCallback;
    CommandListener commandListener;
    private Thread readThread;
    long sleepInterval = 50;
    Runnable readLoop = new ReadLoop(this);
    long lastDataTime = 0;
    SerialDevice listener;
    PacketListener dataCallback = new AudioDataHandler(this);
    Handler writeHandler = new WriteHandler(this);
    boolean alternateProtocol = false;
    int phaseOffset = 0;
    int pendingTries = 0;
    /**
     * Set after a type 0 packet; while it is set and the link is connected, sendBytes(null) is
     * posted at most every 500 ms.
     */
    boolean awaitingAck = false;
    long lastPingTime = 0;
    int[] defaultValues = new int[]{65535, 65535, 65535};
    AudioIo.IoStateListener processorCallback = new ServiceCallback(this);

    static {
        AudioService.STEP_LEVELS[0] = true;
        AudioService.STEP_LEVELS[1] = true;
        AudioService.STEP_LEVELS[2] = true;
        AudioService.STEP_LEVELS[5] = true;
    }

    AudioService() {
        this.processor = new AudioIo();
        this.processor.startTime = System.currentTimeMillis();
        this.processor.callback = this.processorCallback;
        this.input = this.processor.decoder.reader;
        this.output = this.processor.decoder.codec;
        this.decoder = new PacketParser(this.frameParser);
        this.decoder.listener = this.dataCallback;
        this.state = STATE_OFF;
    }

    /**
     * Applies the level pair for a handshake step, rotated by phaseOffset; states outside 2 to 5
     * change nothing. For example, phaseOffset 2 with state 4 gives index 0, which is (true,
     * true).
     */
    private void applyStep(int newState) {
        if (newState < 2 || newState > 5) {
            return;
        }
        int index = (newState - 2 + this.phaseOffset) % 4;
        this.processor.configure(AudioService.STEP_LEVELS[index * 2], AudioService.STEP_LEVELS[index * 2 + 1]);
        new StringBuilder("getStep----newstate=").append(newState).append(",startPoint=").append(this.phaseOffset).append(",index=").append(index);
        new StringBuilder("getStep----output_high:").append(AudioService.STEP_LEVELS[index * 2]).append(",input_high:").append(AudioService.STEP_LEVELS[index * 2 + 1]);
    }

    /**
     * Applies the levels before posting the data, so the bytes go out under the new step's
     * settings; null data sends nothing.
     */
    synchronized void setStateAndSend(int newState, byte[] data) {
        this.state = newState;
        this.applyStep(newState);
        if (data != null) {
            try {
                this.sendBytes(data);
                return;
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
    }

    private void setSleepInterval(long interval) {
        this.sleepInterval = interval;
    }

    private void setDeviceListener(SerialDevice serialDevice) {
        this.listener = serialDevice;
    }

    private void setCommandListener(CommandListener commandListener) {
        this.commandListener = commandListener;
    }

    /**
     * With phaseOffset set to the matching pair, the first handshake step (state 2) uses exactly
     * these levels.
     */
    private void findPhase(boolean outputHigh, boolean inputHigh) {
        int phase = 0;
        while (phase < 4) {
            if (AudioService.STEP_LEVELS[phase * 2] == outputHigh && AudioService.STEP_LEVELS[phase * 2 + 1] == inputHigh) {
                this.phaseOffset = phase;
                return;
            }
            ++phase;
        }
    }

    private void sendBytesQuietly(byte[] data) {
        try {
            this.sendBytes(data);
            return;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return;
        }
    }

    private SerialDevice getDeviceListener() {
        return this.listener;
    }

    private static void placeholder() {
    }

    private boolean isRunning() {
        return this.running;
    }

    private AnswerCallback getCallback() {
        return this.voiceCallback;
    }

    private CommandListener getCommandListener() {
        return this.commandListener;
    }

    /**
     * The state is set to 0 before stop(), so stop() no longer sees a connection and does not call
     * back here.
     */
    final synchronized void onDeviceDisconnected() {
        this.state = STATE_OFF;
        this.stop();
        if (this.listener != null) {
            this.listener.onDisconnected();
        }
    }

    final synchronized void onDeviceError() {
        this.state = STATE_OFF;
        this.stop();
        if (this.listener != null) {
            this.listener.onError();
        }
    }

    /**
     * Within 3 s of the last attempt, it resends the handshake at the current step. After that, it
     * fails at once when settings were given, and otherwise moves one step on. Starting at state 2
     * at 0 s, steps 3, 4, 5 and 6 follow at about 3, 6, 9 and 12 s, and failure is reported at
     * about 15 s.
     */
    final synchronized void checkConnectTimeout() {
        StringBuilder stringBuilder;
        if (this.state <= 1) {
            return;
        }
        if (this.isConnected()) {
            return;
        }
        if (System.currentTimeMillis() - this.lastAttemptTime < 3000) {
            if (this.isConnecting()) {
                this.setStateAndSend(this.state, this.getHandshakeBytes());
            }
            return;
        }
        switch (this.connectionMode) {
            case 1: {
                this.onDeviceError();
                return;
            }
            case 0: {
                if (this.state == 6) {
                    this.onDeviceError();
                    return;
                }
                if (this.state <= 1) return;
                if (this.state >= 6) return;
                stringBuilder = new StringBuilder("checkConnectingState----state=").append(this.state);
                ++this.state;
                this.setStateAndSend(this.state, this.getHandshakeBytes());
                this.lastAttemptTime = System.currentTimeMillis();
            }
            default: {
                return;
            }
        }
    }

    /**
     * Advances the step like the unconfigured branch of checkConnectTimeout, but without its lock
     * or timer check.
     */
    private void retryConnect() {
        if (this.state == 6) {
            this.onDeviceError();
            return;
        }
        if (this.state <= 1) return;
        if (this.state >= 6) return;
        StringBuilder stringBuilder = new StringBuilder("checkConnectingState----state=").append(this.state);
        ++this.state;
        this.setStateAndSend(this.state, this.getHandshakeBytes());
        this.lastAttemptTime = System.currentTimeMillis();
    }

    /**
     * Reports the processor's current settings to the listener, copied into a default settings
     * object.
     */
    final synchronized void onConnected() {
        this.state = STATE_CONNECTED;
        AudioSettings deviceSettings = this.processor.settings;
        AudioSettings connectedSettings = AudioSettings.createDefault();
        connectedSettings.copyFrom(deviceSettings);
        new StringBuilder("connected----deviceinfo:").append(connectedSettings.toString());
        if (this.listener != null) {
            this.listener.onConnected(connectedSettings);
        }
    }

    private void beginHandshake() {
        this.lastAttemptTime = System.currentTimeMillis();
        this.setStateAndSend(2, this.getHandshakeBytes());
    }

    final byte[] getHandshakeBytes() {
        if (this.alternateProtocol) {
            this.getClass().getSimpleName();
            return HandshakeData.alternateHandshake;
        }
        this.getClass().getSimpleName();
        return HandshakeData.defaultHandshake;
    }

    /**
     * Posts a null write at most every 500 ms while awaitingAck is set; ReadLoop repeats this
     * check inline.
     */
    private void sendKeepAlive() {
        if (!this.awaitingAck) {
            return;
        }
        if (System.currentTimeMillis() - this.lastPingTime >= 500) {
            try {
                this.sendBytes(null);
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
            this.lastPingTime = System.currentTimeMillis();
            return;
        }
    }

    /**
     * Moves the voltage reader to the newest ring entry and takes that entry's stamp, so older
     * buffered entries are skipped.
     */
    private void restoreLastPosition() {
        VoltageReader voltageReader = this.processor.decoder.reader;
        int index = voltageReader.ringBuffer.lastWriteIndex;
        AudioIoCallback entry = voltageReader.ringBuffer.getEntry(index);
        if (entry == null) {
            return;
        }
        voltageReader.readLastTime = entry.timestamp;
        voltageReader.readIn = index;
    }

    /**
     * Repeat calls while running do nothing, and resetting the state to 0 undoes any earlier
     * connectDevice().
     */
    public final synchronized void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        this.state = STATE_OFF;
        this.processor.start();
        this.readThread = new Thread(this.readLoop, "YK-AudioService-readBytes");
        this.readThread.start();
    }

    /**
     * With settings, it configures the processor and takes the phase from them; without settings,
     * every step may be tried starting from the current phaseOffset. Either way, the state becomes
     * 1, and the handshake begins when ServiceCallback.onDataLost runs in that state.
     */
    public final synchronized void connectDevice(AudioSettings audioSettings) {
        StringBuilder stringBuilder;
        if (audioSettings != null) {
            this.connectionMode = 1;
            this.state = 1;
            stringBuilder = new StringBuilder("connectAudioDevice--------------audioDevice:").append(audioSettings.toString());
            this.processor.setSettings(audioSettings);
            this.findPhase(audioSettings.inverse, audioSettings.polarity);
        } else {
            this.connectionMode = 0;
        }
        this.state = 1;
        this.connectStartTime = System.currentTimeMillis();
        stringBuilder = new StringBuilder("connectAudioDevice connectStartTime=").append(this.connectStartTime);
    }

    /**
     * Guarded by callbackLock, which AudioDataHandler also holds while reading the callback.
     */
    public final void setCallback(AnswerCallback voiceCallback) {
        Object object = this.callbackLock;
        synchronized (object) {
            this.voiceCallback = voiceCallback;
            return;
        }
    }

    public final void setAlternateProtocol(boolean alternate) {
        this.alternateProtocol = alternate;
        this.getClass().getSimpleName();
    }

    /**
     * Only posts the data; the write itself happens on WriteHandler's thread.
     */
    public final void sendBytes(byte[] data) throws IOException {
        this.writeHandler.obtainMessage(0, data).sendToTarget();
    }

    /**
     * Clearing running makes the read loop end after its current pass.
     */
    public final synchronized void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        this.processor.stop();
        if (this.isConnected()) {
            this.onDeviceDisconnected();
        }
    }

    public final synchronized boolean isConnected() {
        return this.state == STATE_CONNECTED;
    }

    /**
     * Covers states 2 to 6: the handshake steps and the final try.
     */
    final synchronized boolean isConnecting() {
        return this.state > 1 && this.state < 7;
    }
}
