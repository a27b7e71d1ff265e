/*
 * Generates a looping PCM answer at the shadowed microphone, then sends a headset-plug broadcast
 * with a microphone. The test waits up to ten seconds for the manager's connection to report
 * connected. A second test feeds a version packet straight into an AudioService wired to the
 * manager's snCommand and checks the text it produces.
 */
package com.dalravik.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * J69 audio jack: a headset with a microphone is plugged in, the device's modem signal (sync and
 * its type-16 answer, generated as PCM at the microphone) is found, the handshake starts and the
 * answer connects the AudioService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadsetManagerTest {
    private final List<Short> signal = new ArrayList<>();

    /**
     * One bit cell: two samples at the first level, then two at the second, with ±8000 as high and
     * low.
     */
    private void pair(boolean first, boolean second) {
        for (boolean level : new boolean[]{first, second}) {
            for (int i = 0; i < 2; i++) signal.add((short) (level ? 8000 : -8000));
        }
    }

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void pluggedDeviceAnswersHandshakeAndConnects() throws Exception {
        for (int i = 0; i < 10; i++) pair(false, true);
        for (int b : new int[]{0xFF, 0x80, 0x01, 0x81}) { // head, type 16 value 1, checksum
            pair(true, false);
            for (int bit = 0; bit < 8; bit++) {
                // Bits are encoded from the least significant up: a 1 is low then high, a 0 is
                // high then low.
                if ((b >> bit & 1) == 1) pair(false, true); else pair(true, false);
            }
            pair(false, true);
        }
        // The modulo replays the signal without end, so the answer is still there whenever the
        // handshake starts to listen.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int pos;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = signal.get(pos++ % signal.size());
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                return sizeInShorts;
            }
        });

        Context context = RuntimeEnvironment.getApplication();
        HeadsetManager manager = HeadsetManager.getInstance(context);
        manager.registerPlugReceivers();
        // state 1 with microphone 1 reports a headset with a microphone. idle delivers the
        // broadcast on the main looper before polling starts.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        shadowOf(Looper.getMainLooper()).idle();

        long end = System.currentTimeMillis() + 10000;
        while (!manager.connection.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(manager.connection.isConnected());
        // Closes the manager after the check.
        manager.close();
    }

    @Test
    public void versionAnswerReadsTensAsMajor() {
        HeadsetManager manager = HeadsetManager.getInstance(RuntimeEnvironment.getApplication());
        AudioService service = new AudioService();
        service.state = 7;
        service.commandListener = manager.snCommand;
        // With the service in state 7 and snCommand as its listener, a type-22 packet carrying 45
        // must give the text "4.5". That is 45 / 10 = 4 before the point and 45 % 10 = 5 after it.
        service.dataCallback.onPacket((byte) 22, new short[]{45});
        assertEquals("4.5", manager.resultText);
    }
}
