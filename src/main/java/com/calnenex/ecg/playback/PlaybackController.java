package com.calnenex.ecg.playback;

import com.dallatec.io.EcgReader;
import com.dallatec.io.MedHeader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;

import java.io.IOException;

/**
 * Replay session: owns the current {@link EcgRecord}, a {@link PeriodicTask} that
 * paces sample dispatch to the record's ECG/ACC rates, and counters of the
 * dispatched samples.
 */
public final class PlaybackController {

    /**
     * The record being replayed.
     */
    public EcgRecord record;

    /**
     * Periodic sample-dispatch task.
     */
    public PeriodicTask ticker;

    // counters of dispatched ACC / ECG samples
    public com.calnenex.filter.RateCounter accMeter;
    public com.calnenex.filter.RateCounter ecgMeter;

    /**
     * Per-stream elapsed-sample limiters (time -> sample-count).
     */
    RateLimiter accLimiter;
    /**
     * Separate limiters so each stream carries its own fractional remainder at its own rate.
     */
    RateLimiter ecgLimiter;

    /**
     * The current replay sample callback.
     */
    SampleListener listener;

    /**
     * The ticker is created only by start, and start succeeds only after a record has been
     * assigned.
     */
    public PlaybackController() {
        super();
        this.accLimiter = new RateLimiter();
        this.ecgLimiter = new RateLimiter();

        this.accMeter = new com.calnenex.filter.RateCounter("accCounter");
        this.ecgMeter = new com.calnenex.filter.RateCounter("ecgCounter");
    }

    /**
     * Decode the data into a fresh {@link EcgRecord} and make it the replayed record.
     */
    private void openData(final String sourceName, final byte[] data) throws FormatException, DataException, IOException {
        // A fresh record has a null sourceName, so this branch always runs.
        final EcgRecord record = new EcgRecord();
        if (record.sourceName == null || !record.sourceName.equals(sourceName)) {
            record.reset();
            record.reader = new EcgReader();
            record.reader.open(data);
            record.sourceName = sourceName;
            record.load();
        }
        this.record = record;
    }

    /**
     * Whether the replay ticker is currently running.
     */
    private boolean isRunning() {
        final PeriodicTask ticker = this.ticker;
        if (ticker != null) {
            return ticker.isRunning();
        }
        return false;
    }

    private String getTypeInfo() {
        // These getters require a record; unlike EcgPlayer they have no null fallback.
        return this.record.typeInfo;
    }

    private int getEcgRate() {
        return this.record.ecgRate;
    }

    private int getAccRate() {
        return this.record.accRate;
    }

    private boolean hasAccInfo() {
        return this.record.hasAccInfo;
    }

    private int getDefaultRate() {
        return this.record.defaultRate;
    }

    private byte getEcgType() {
        return this.record.ecgType;
    }

    private MedHeader getCurrentPacket() {
        return this.record.currentPacket;
    }

    /**
     * @return "ecg,acc" counter descriptions
     */
    private String describe() {
        return this.ecgMeter.toString() + "," + this.accMeter.toString();
    }

    /**
     * Stop the ticker and drop the listener (ends replay).
     */
    public synchronized void stop() {
        // PeriodicTask.stop does not interrupt its thread; clearing listener too keeps a tick
        // still in progress from delivering more samples.
        if (this.ticker != null) {
            this.ticker.stop();
            this.ticker = null;
        }
        this.listener = null;
    }

    /**
     * Start replay: store the listener and start the ticker, but only when a
     * record is loaded with non-empty ECG packets.
     *
     * @param listener the sample callback
     * @return true when the ticker was started
     */
    public synchronized boolean start(final SampleListener listener) {
        boolean result = false;
        // Only ECG packets are required; ACC playback is optional.
        if ((this.record != null) && (this.record.ecgPackets.size()>0) ) {
            this.listener = listener;
            // An existing ticker is stopped first so two workers never dispatch for the same
            // controller at once.
            if (this.ticker != null) {
                this.ticker.stop();
                this.ticker = null;
            }

            this.accLimiter = new RateLimiter();
            this.ecgLimiter = new RateLimiter();
            this.ticker = new PeriodicTask();
            this.ticker.start9(new SampleDispatcher(this));
            result = true;
        }
        return result;
    }
}
