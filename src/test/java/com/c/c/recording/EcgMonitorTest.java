/*
 * Drives EcgMonitor with synthetic signals and reads its results from a snapshot of its data
 * queue, picked by message type. Beats (type 23) of a steady rhythm must give a rate near 80 with
 * no rhythm message (type 251), and irregular intervals must give rhythm messages. Steps (type 25)
 * must be counted from a 2 Hz acceleration wave, and a recording stopped before any packet must
 * leave no session start.
 */
package com.c.c.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.c.g.chart.EcgResult;
import com.sylevo.cp365.AgreedCaiboApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J68: the live analysis as EcgMonitor runs it on the SDK's analyser: beats, rhythm and steps from the input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcgMonitorTest {

    /** Feeds a 200 Hz single-lead ECG whose beats are the given RR intervals (in samples). */
    private static EcgMonitor monitorFedWith(int... rr) {
        AgreedCaiboApp.loadEcgLibrary();
        EcgMonitor monitor = new EcgMonitor();
        // Six rounds of the interval list; for four 150-sample intervals that is 24 beats, 3600
        // samples or 18 s at 200 Hz.
        for (int round = 0; round < 6; round++) {
            for (int interval : rr) {
                for (int i = 0; i < interval; i++) {
                    // A sharp peak of 600 at sample 20 with width 3, plus a broad bump of 120 at
                    // sample 70 with width 12.
                    double v = 600 * Math.exp(-Math.pow((i - 20) / 3.0, 2)) + 120 * Math.exp(-Math.pow((i - 70) / 12.0, 2));
                    monitor.onShortArray(new short[]{(short) v});
                }
            }
        }
        return monitor;
    }

    /**
     * Payloads of one message type in queue order, skipping messages without a payload.
     */
    private static List<Object> payloads(EcgMonitor monitor, int type) {
        List<Object> found = new ArrayList<>();
        for (Message2 message : monitor.dataQueue.snapshot()) {
            if (message.type == type && message.payload != null) {
                found.add(message.payload);
            }
        }
        return found;
    }

    @Test
    public void beatsOfARegularRhythmGiveItsRate() {
        EcgMonitor monitor = monitorFedWith(150, 150, 150, 150);
        // 150 samples at 200 Hz is 0.75 s between beats, so 60 / 0.75 = 80 per minute, checked
        // within 1.
        List<Object> beats = payloads(monitor, 23);
        assertTrue("beats " + beats.size(), beats.size() > 15);
        for (Object beat : beats) {
            assertEquals(80, ((EcgResult) beat).lead1, 1);
        }
        assertTrue(payloads(monitor, 251).isEmpty());
    }

    @Test
    public void irregularIntervalsAreReportedAsFibrillation() {
        // Intervals from 110 to 230 samples, 0.55 s to 1.15 s.
        EcgMonitor monitor = monitorFedWith(110, 210, 140, 190, 120, 230);
        List<Object> rhythm = payloads(monitor, 251);
        assertTrue(rhythm.size() > 5);
        assertEquals(12, ((int[]) rhythm.get(rhythm.size() - 1))[1]);
    }

    @Test
    public void stepsAreCountedFromTheAcceleration() {
        AgreedCaiboApp.loadEcgLibrary();
        EcgMonitor monitor = new EcgMonitor();
        for (int i = 0; i < 500; i++) { // ten seconds at 50 Hz, two steps a second
            monitor.onShorts((short) 20, (short) 30, (short) (256 + 120 * Math.sin(2 * Math.PI * 2 * i / 50.0)));
        }
        List<Object> motion = payloads(monitor, 25);
        double[] last = (double[]) motion.get(motion.size() - 1);
        // Ten seconds at two steps a second is 20 steps, and two steps a second is 120 per minute.
        assertEquals(20, last[1], 3);
        assertEquals(120, last[2], 10);
    }

    @Test
    public void aRecordingStoppedBeforeTheNextPacketStartsNoSession() {
        AgreedCaiboApp.loadEcgLibrary();
        EcgMonitor monitor = new EcgMonitor();
        // Started and stopped before any sample arrives; the packet fed afterwards must not open a
        // session.
        monitor.startRecording(System.currentTimeMillis(), "ecg");
        monitor.stop();
        monitor.onShortArray(new short[]{0});
        for (Message2 message : monitor.dataQueue.snapshot()) {
            assertFalse(message.isSessionStart());
        }
    }
}
