/*
 * Hands 50 one-sample arrays to a started DataService and waits up to 5 seconds for at least 50
 * sample messages to show up in its EcgMonitor's queue.
 */
package com.c.c.recording;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sylevo.cp365.AgreedCaiboApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recording service: sample arrays it is handed are replayed to its EcgMonitor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataServiceTest {

    @Test
    public void deliveredSamplesReachTheMonitor() throws Exception {
        AgreedCaiboApp.loadEcgLibrary();
        DataService service = new DataService();
        service.start();
        for (int i = 0; i < 50; i++) {
            service.onShortArray(new short[]{(short) i});
        }
        long end = System.currentTimeMillis() + 5000;
        // Polls every 100 ms and stops early once all 50 have arrived.
        while (samplesIn(service.sink) < 50 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        // Counted before stop.
        int replayed = samplesIn(service.sink);
        service.stop(); // the stopped loop clears the monitor's queue
        assertTrue("replayed " + replayed, replayed >= 50);
    }

    /**
     * Counts non-empty messages whose payload is a short array in a snapshot of the queue; other
     * messages are skipped.
     */
    private static int samplesIn(EcgMonitor monitor) {
        int count = 0;
        for (Message2 message : monitor.dataQueue.snapshot()) {
            if (!message.isEmpty() && message.payload instanceof short[]) {
                count++;
            }
        }
        return count;
    }
}
