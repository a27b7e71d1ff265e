/*
 * Builds a PCM signal bit by bit and serves it through Robolectric's shadowed microphone. An
 * AudioIo is started and its decoder stream is polled until three bytes arrive or five seconds
 * pass. Each bit is a pair of levels, each level lasting two samples. Frames are a start pair,
 * eight data bits from the least significant up, and a stop pair, after a run of sync pairs.
 */
package com.dalravik.buffer;

import static org.junit.Assert.*;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * J69 audio jack: a generated modem signal played into the microphone is decoded by AudioIo into
 * the bytes it carries, read from the decoder stream that AudioService takes as its input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioIoDecodeTest {
    private final List<Short> signal = new ArrayList<>();

    /**
     * Adds two samples at +8000 or −8000.
     */
    private void level(boolean high) {
        for (int i = 0; i < 2; i++) signal.add((short) (high ? 8000 : -8000));
    }

    /**
     * One bit cell of four samples: a level followed by a second level.
     */
    private void pair(boolean first, boolean second) {
        level(first);
        level(second);
    }

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void decodesBytesFromMicrophonePcm() throws Exception {
        for (int i = 0; i < 10; i++) pair(false, true); // sync run
        for (int b : new int[]{0x5A, 0x01, 0xC3}) {
            pair(true, false); // start
            for (int bit = 0; bit < 8; bit++) {
                // A 1 bit is low then high, a 0 bit is high then low. 0x5A starts with bit 0 = 0,
                // so its first data pair is high, low.
                if ((b >> bit & 1) == 1) pair(false, true); else pair(true, false);
            }
            pair(false, true); // stop
        }
        for (int i = 0; i < 4; i++) pair(false, true);
        // Hands out the signal in order and zeros once it runs out. The 5 ms sleep per read paces
        // the capture thread.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int pos;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = pos < signal.size() ? signal.get(pos++) : 0;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return sizeInShorts;
            }
        });

        AudioIo io = new AudioIo();
        io.start();
        List<Integer> bytes = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (bytes.size() < 3 && System.currentTimeMillis() < end) {
            // Any negative read is taken as no byte yet, and the loop sleeps 5 ms before polling
            // again.
            int b = io.decoder.reader.read();
            if (b >= 0) bytes.add(b); else Thread.sleep(5);
        }
        io.stop();
        assertEquals(java.util.Arrays.asList(0x5A, 0x01, 0xC3), bytes);
    }
}
