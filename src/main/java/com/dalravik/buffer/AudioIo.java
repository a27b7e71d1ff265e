/*
 * Drives an audio data link. AudioCapture delivers samples to a SampleReceiver, TonePlayer pulls
 * outgoing bits through SampleFeeder, and a DecodeTask thread takes bits from AudioProcessor and
 * feeds them into the decoder's VoltageReader state. start() and stop() switch the running flag,
 * which the worker thread polls. lock guards errorCount, which ValidCallback raises, and also the
 * periodic check that compares it against the limits and calls the IoStateListener.
 */
package com.dalravik.buffer;

import com.dalravik.modem.signal.SignalDecoder;
import com.dalravik.modem.signal.VoltageReader;
import com.dalravik.device.SerialDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AudioIo {

    /**  检查周期(毫秒) */
    static final int CHECK_INTERVAL_MS = 3000;
    /**  检查周期内计数上限 */
    static final int MAX_ERROR_COUNT = 10;

    public SignalDecoder decoder = new SignalDecoder();
    
    /**  解码线程是否继续运行 */
    boolean running = false;

    /**  上次收到有效状态通知的时间 */
    long lastTime = 0;
    /**
     *  检查周期内收到有效状态通知的次数 */
    int errorCount = 0;
    public long startTime = 0;
    /**
     * Raises errorCount on each valid-state notification from the reader.
     */
    VoltageReader.StateListener decoderCallback = new ValidCallback(this);
    Object lock = new Object();
    /**
     * start() sets this and DecodeTask clears it when its loop exits. If start() follows stop()
     * before the old loop notices, running is true again and the existing thread keeps looping
     * instead of a second one starting.
     */
    boolean started = false;
    private PcmListener sampleListener = new SampleReceiver(this);
    private Runnable ioRunnable = new DecodeTask(this);
    public IoStateListener callback;
    /**
     * Zero means the current check cycle has not begun; the next check only stamps the time.
     */
    long lastCheck = 0;
    private PatternSource feeder = new SampleFeeder(this);
    public AudioSettings settings = AudioSettings.createDefault();
    AudioProcessor output;
    private AudioCapture shaker;
    TonePlayer state;
    private Thread ioThread;
    private SerialDevice serial;

    /**
     * The reader listener is wired first. setSettings comes last because configure() touches
     * output and state, which must exist by then.
     */
    public AudioIo() {
        this.decoder = new SignalDecoder();
        this.decoder.reader.listener = this.decoderCallback;
        this.output = new AudioProcessor(this.settings.polarity);
        this.shaker = new AudioCapture();
        this.state = new TonePlayer();
        this.shaker.listener = this.sampleListener;
        this.state.pattern = this.feeder;
        this.setSettings(this.settings);
    }

    private static Object getLock(AudioIo io) {
        return io.lock;
    }

    private static void setErrorCount(AudioIo io, int count) {
        io.errorCount = count;
    }

    private static void setLastTime(AudioIo io, long time) {
        io.lastTime = time;
    }

    private AudioSettings getSettings() {
        return this.settings;
    }

    private static boolean isRunning(AudioIo io) {
        return io.running;
    }

    private static AudioProcessor getProcessor(AudioIo io) {
        return io.output;
    }

    /**
     * Moves the reader's read index and time to the newest written entry, skipping any entries not
     * yet read; if that slot is empty, nothing changes.
     */
    private void updateDecodeState() {
        VoltageReader reader = this.decoder.reader;
        int lastWriteIndex = reader.ringBuffer.lastWriteIndex;
        AudioIoCallback callback = reader.ringBuffer.getEntry(lastWriteIndex);
        if (callback != null) {
            reader.readLastTime = callback.timestamp;
            reader.readIn = lastWriteIndex;
        }
    }


    public interface IoStateListener {

        /** 检查周期内计数未达上限, 且播放端超过1s无活动 */
        void onDataStalled();

        /** 检查周期内计数达到上限 */
        void onDataLost();
    }

    private void setCallback(IoStateListener cb) {
        // startTime records when the listener was registered.
        startTime = System.currentTimeMillis();
        this.callback = cb;
    }

    private static SignalDecoder getDecoder(AudioIo io) {
        return io.decoder;
    }

    private static int getErrorCount(AudioIo io) {
        return io.errorCount;
    }

    private static void clearStarted(AudioIo io) {
        io.started = false;
    }

    /**
     * Resetting errorCount and lastCheck makes the first check cycle after start begin from zero.
     */
    public final synchronized void start() {
        this.running = true;
        this.errorCount = 0;
        this.lastCheck = 0;

        this.output.reset();
        this.output.setPolarity(this.settings.polarity);
        this.shaker.start3();
        this.state.start4();

        if (!this.started) {
            this.started = true;
            this.ioThread = new Thread(this.ioRunnable, "Acme-AudioIo-pcm2uart");
            this.ioThread.start();
        }
    }

    /**
     * Copies into the existing settings object instead of replacing it, so anyone holding
     * this.settings sees the new values. A null argument is ignored.
     */
    public final synchronized void setSettings(AudioSettings setting) {
        if (setting == null) {
            return;
        }

        this.settings.copyFrom(setting);
        this.configure(this.settings.inverse, this.settings.polarity);
        this.state.toneEnabled = true;
    }

    private InputStream getInput() {
        return this.decoder.reader;
    }

    private OutputStream getOutput() {
        return this.decoder.codec;
    }

    //inverseFlag , polarity  写入设置并应用到输出
    public final void configure(boolean inverseFlag, boolean polarity) {
        this.settings.inverse = inverseFlag;
        this.settings.polarity = polarity;
        this.state.invertPolarity = inverseFlag;
        this.output.reset();
        this.output.setPolarity(polarity);
    }

    /**
     * 每个检查周期(3s)根据计数和播放端状态通知回调
     */
    private static void checkTimeout(AudioIo io) {
        // Runs only once more than 3000 ms have passed since lastCheck. Inside that window,
        // reaching 10 counts reports onDataLost; otherwise, a player idle for at least 1000 ms
        // reports onDataStalled. The counters reset only when one of those fires. For example,
        // with 4 counts and a player active 500 ms ago nothing happens and lastCheck stays put, so
        // the next call checks again at once.
        if (io.lastCheck == 0) {
            io.errorCount = 0;
            io.lastCheck = System.currentTimeMillis();
            return;
        }
        if (System.currentTimeMillis() - io.lastCheck <= CHECK_INTERVAL_MS) {
            return;
        }
        boolean overLimit;
        synchronized (io.lock) {
            overLimit = io.errorCount >= MAX_ERROR_COUNT;
            if (overLimit || System.currentTimeMillis() - io.state.lastActiveMs >= 1000) {
                if (overLimit) {
                        if (io.callback != null) {
                            io.callback.onDataLost();
                        }
                } else if (io.callback != null) {
                    io.callback.onDataStalled();
                }
                io.errorCount = 0;
                io.lastCheck = System.currentTimeMillis();
            }
        }
    }

    /**
     * 每个检查周期(3s)根据计数和播放端状态通知回调
     */
    private void checkTimeout() {
        if (this.lastCheck == 0) {
            this.errorCount = 0;
            this.lastCheck = System.currentTimeMillis();
            return;
        }
        if (System.currentTimeMillis() - this.lastCheck <= CHECK_INTERVAL_MS) {
            return;
        }
        boolean overLimit;
        synchronized (this.lock) {
            overLimit = this.errorCount >= MAX_ERROR_COUNT;
            if (overLimit || System.currentTimeMillis() - this.state.lastActiveMs >= 1000) {
                if (overLimit) {
                        if (this.callback != null) {
                            this.callback.onDataLost();
                        }
                } else if (this.callback != null) {
                    this.callback.onDataStalled();
                }
                this.errorCount = 0;
                this.lastCheck = System.currentTimeMillis();
            }
        }
    }

    /**
     * running going false ends the worker loop after its current pass, which includes a 5 ms
     * sleep. An IOException from closing the decoder is printed and not rethrown.
     */
    public final synchronized void stop() {
        this.running = false;
        this.lastCheck = 0;
        this.errorCount = 0;

        this.shaker.stop();
        this.state.stop();
        this.output.reset();

        try {
            this.decoder.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
