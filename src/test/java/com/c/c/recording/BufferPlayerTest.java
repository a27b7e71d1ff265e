/*
 * Feeds a ring buffer with 1000 one-sample ECG writes and one acceleration write, then checks that
 * a running BufferPlayer hands at least 900 samples to its listener in strictly rising order, with
 * no gap or repeat, and reports an acceleration magnitude of 1.0.
 */
package com.c.c.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J66 (live pipeline, display side): samples queued as EcgMonitor queues them reach the player's listeners at the sample rate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BufferPlayerTest {

    @Test
    public void playerDeliversQueuedSamplesInOrder() throws Exception {
        RingBuffer queue = new RingBuffer(60000);
        final List<Short> ecg = new ArrayList<>();
        final float[] accel = new float[1];
        BufferPlayer player = new BufferPlayer();
        player.setSource(queue);
        player.pcmListener = new BufferPlayer.PcmListener() {
            public void onPcmData(short[] data) {
                // Listener calls come from the player's own thread, so the list is guarded by its
                // lock, as are all reads of it below.
                synchronized (ecg) {
                    ecg.add(data[0]);
                }
            }

            public void onPcmState(boolean on) {
            }
        };
        player.accelListener = new BufferPlayer.AccelListener() {
            public void onAccelMagnitude(float magnitude) {
                accel[0] = magnitude;
            }

            public void onAccel(short x, short y, short z) {
            }
        };
        player.start();
        for (int i = 0; i < 1000; i++) {
            queue.write(i, 0, new short[]{(short) i});
            // One acceleration write of (0, 0, 256) goes in after sample 10; the last assertion
            // expects it to come out as magnitude 1.0.
            if (i == 10) {
                queue.write(i, 22, new short[]{0, 0, 256});
            }
        }
        // Polls every 50 ms for up to 8 s instead of sleeping a fixed time, ending as soon as 900
        // samples have arrived.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            synchronized (ecg) {
                if (ecg.size() >= 900) {
                    break;
                }
            }
            Thread.sleep(50);
        }
        player.stop();
        synchronized (ecg) {
            assertTrue("delivered " + ecg.size(), ecg.size() >= 900);
            // Each sample must be exactly one more than the one before, so none was dropped,
            // repeated or reordered.
            for (int i = 1; i < ecg.size(); i++) {
                assertEquals(ecg.get(i - 1) + 1, (int) ecg.get(i));
            }
        }
        assertEquals(1.0f, accel[0], 0.01f);
    }
}
