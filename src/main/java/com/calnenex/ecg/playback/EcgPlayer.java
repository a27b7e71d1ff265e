package com.calnenex.ecg.playback;

import com.dallatec.io.EcgReader;
import com.dallatec.io.MedHeader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;

import java.io.IOException;

/**
 * Entry point for replay: opens a data stream as an {@link EcgRecord} and plays
 * its ECG and ACC samples through a {@link PlaybackController}.
 */
public final class EcgPlayer {

    /**
     * The live replay session (record + ticker + meters), or null when stopped.
     */
    public PlaybackController session;



    /**
     * Open a stream for replay: stop the current session, decode the data into a
     * fresh {@link EcgRecord} and install it in a new session.
     *
     * @param sourceName origin name recorded on the {@link EcgRecord}
     * @param data       raw record bytes to decode
     */
    private void openData(final String sourceName,
                                 final byte[] data) throws FormatException, DataException, IOException {
        // Release any previously-playing session before swapping in a new record.
        this.stop();

        // The previous session is already stopped, so if decoding below throws, this.session stays
        // null.
        final PlaybackController session = new PlaybackController();

        final EcgRecord record = new EcgRecord();
        // A fresh record has a null sourceName, so this branch always runs and the data is always
        // decoded.
        if (record.sourceName == null || !record.sourceName.equals(sourceName)) {
            record.reset();
            record.reader = new EcgReader();
            record.reader.open(data);
            record.sourceName = sourceName;
            record.load();
        }

        // The new session is installed but not started; start(listener) begins dispatch.
        session.record = record;
        this.session = session;
    }

    /**
     * Whether the replay ticker is currently running (samples being dispatched).
     */
    private boolean isRunning() {
        boolean output = false;

        // The ticker is null until start succeeds, which counts as not running.
        if ((this.session != null) && (this.session.ticker != null)) {
            output = this.session.ticker.isRunning();
        }
        return output;
    }



    private String getTypeInfo(){
        if(this.session != null){
            // These getters fall back to null, 0 or false when no session is open.
            return this.session.record.typeInfo;
        }
        return null;
    }
    private int getEcgRate(){
        if(this.session != null){
            return this.session.record.ecgRate;
        }
        return 0;
    }

    private int getAccRate(){
        if(this.session != null){
            return this.session.record.accRate;
        }
        return 0;
    }

    private boolean hasAccInfo(){
        if(this.session != null){
            return this.session.record.hasAccInfo;
        }
        return false;
    }

    private int getDefaultRate(){
        if(this.session != null){
            return this.session.record.defaultRate;
        }
        return 0;
    }

    private byte getEcgType(){
        if(this.session != null){
            return this.session.record.ecgType;
        }
        return 0;
    }

    private MedHeader getCurrentPacket(){
        if(this.session != null){
            return this.session.record.currentPacket;
        }
        return null;
    }


    /**
     * A summary of the current session's ECG + ACC counters.
     *
     * @return "ecg,acc" counter descriptions, or null when not loaded
     */
    private String describe() {
        if (this.session != null) {
            // The meters count samples due per tick, including ticks where nothing was delivered.
            return this.session.ecgMeter.toString() + "," + this.session.accMeter.toString();
        }
        return null;
    }

    /**
     * Stop the replay ticker and drop the session.
     */
    public synchronized void stop() {
        // Stops the ticker before dropping the reference so no worker keeps dispatching for a
        // detached session.
        if (this.session != null) {
            this.session.stop();
            this.session = null;
        }
    }

    /**
     * Start dispatching the current record's ECG + ACC sample packets to
     * {@code listener}.
     *
     * @param listener the {@link SampleListener} to deliver each sample packet to
     * @return true when the replay ticker was started
     */
    public synchronized boolean start(final SampleListener listener) {
        // Returns false when nothing is open or the record has no ECG packets.
        boolean output = false;
        if (this.session != null) {
            output = this.session.start(listener);
        }
        return output;
    }

}
