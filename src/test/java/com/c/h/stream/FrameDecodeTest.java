package com.c.h.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dallatec.control.answer.Decoder;

import org.junit.Test;

/** J64: frames built with EcgProtocol.encodeFrame decode through the decoder FrameParser holds (as ControlCenter uses it). */
public class FrameDecodeTest {

    @Test
    public void decodesEcgAndValueFramesAndRejectsBadChecksum() {
        EcgFrameDecoder decoder = new EcgFrameDecoder();
        final Boolean[] lost = new Boolean[1];
        decoder.listener = new CommandListener() {
            public void setLost(boolean l) {
                lost[0] = l;
            }

            public void stop() {
            }
        };
        FrameParser parser = new FrameParser(decoder);
        Decoder d = parser.decoder;

        // one ECG sample of +100 (2148 = 16 << 7 | 100), then -300 with the lead-off bit (0x20) set
        byte[] ecg = EcgProtocol.encodeFrame((byte) 0, new byte[]{16, 100});
        assertArrayEquals(new short[]{100}, d.decodeFrame(ecg, 1));
        assertEquals(Boolean.FALSE, lost[0]);
        byte[] off = EcgProtocol.encodeFrame((byte) 0, new byte[]{13 | 0x20, 84});
        assertArrayEquals(new short[]{-300}, d.decodeFrame(off, 1));
        assertEquals(Boolean.TRUE, lost[0]);

        // type 4: a raw byte and a 14-bit value (7 << 7 | 104 = 1000)
        byte[] value = EcgProtocol.encodeFrame((byte) 4, new byte[]{7, 7, 104});
        assertArrayEquals(new short[]{7, 1000}, d.decodeFrame(value, 1));

        value[value.length - 1]++;
        assertNull(d.decodeFrame(value, 1));
    }

    @Test
    public void bulkModeKeepsNegativeSamples() {
        // type 25, sub-type 2: 50 samples in sign-magnitude, -5 sent as 0x45
        byte[] data = new byte[51];
        data[0] = 2;
        data[1] = 0x45;
        data[2] = 10;
        short[] samples = new EcgFrameDecoder().decodeFrame(EcgProtocol.encodeFrame((byte) 25, data), 1);
        assertEquals(-5, samples[0]);
        assertEquals(10, samples[1]);
    }
}
