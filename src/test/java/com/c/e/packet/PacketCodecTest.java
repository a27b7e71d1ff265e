/*
 * Checks that packets built by the writer classes come back intact. Their bytes are concatenated
 * into one buffer, PacketReader splits it into frames for PacketDecoder, and the decoder routes
 * each kind of packet to its own sink. One Sinks object fills every sink slot and records what
 * arrives. The second test puts junk ending in 0xFF before a frame and expects the frame still to
 * be read.
 */
package com.c.e.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J65: packets written as a record writes them are read back by PacketReader/PacketDecoder into the sinks. */
public class PacketCodecTest {

    /**
     * Implements every sink interface so one object can be plugged into all decoder slots; each
     * write method only keeps its arguments for the assertions.
     */
    static class Sinks implements EventSink, AckSink, CommandSink, ByteSource, TimeSource {
        final List<short[]> waves = new ArrayList<>();
        final List<Short> values = new ArrayList<>();
        final List<short[]> triples = new ArrayList<>();
        int[] params;
        EcgEvent event;

        public void writeParams(int a, int b, int c, int d, int e) { params = new int[]{a, b, c, d, e}; }
        public void writeTriple(short a, short b, short c) { triples.add(new short[]{a, b, c}); }
        public void writeEvent(EcgEvent e) { event = e; }
        public void writeShorts(short[] s) { waves.add(s); }
        public void writeSample(short s) { values.add(s); }
    }

    @Test
    public void recordPacketsRoundTrip() throws Exception {
        ShortPacketWriter wave = new ShortPacketWriter((byte) 1);
        wave.writeShorts(new short[]{100, -200, 300});
        // Two calls on one writer must come back as two separate arrays, as the size check of 2
        // expects.
        wave.writeShorts(new short[]{1, 2, 3});
        ShortPacket time = new ShortPacket();
        time.write((short) 72);
        TriplePacket acc = new TriplePacket();
        acc.write((short) 5, (short) -6, (short) 7);
        StatePacket state = new StatePacket();
        EcgEvent event = new EcgEvent();
        // 123456 and -70000 do not fit in 16 bits, so the event's fields must keep their full int
        // width and sign.
        event.value0 = 123456;
        event.value34 = -70000;
        event.value24 = 2;
        event.value2 = 800;
        state.write(event);
        ParamsPacket params = new ParamsPacket();
        // 100000, -20 and -5 check width and sign for the params in the same way.
        params.write(3, 100000, -20, 4, -5);

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Concatenated with no separators, so the reader has to find each packet's boundaries
        // itself.
        for (OutPacket p : new OutPacket[]{wave, time, acc, state, params}) {
            file.write(p.toBytes());
        }

        Sinks sinks = new Sinks();
        PacketDecoder decoder = new PacketDecoder();
        // Only the sinks assigned here receive data; the second test assigns just valueSink.
        decoder.sampleSink = sinks;
        decoder.valueSink = sinks;
        decoder.ackSink = sinks;
        decoder.commandSink = sinks;
        decoder.eventSink = sinks;
        new PacketReader(decoder).parse(file.toByteArray());

        assertEquals(2, sinks.waves.size());
        assertArrayEquals(new short[]{100, -200, 300}, sinks.waves.get(0));
        assertEquals(Short.valueOf((short) 72), sinks.values.get(0));
        assertArrayEquals(new short[]{5, -6, 7}, sinks.triples.get(0));
        assertEquals(123456, sinks.event.value0);
        assertEquals(-70000, sinks.event.value34);
        assertEquals(2, sinks.event.value24);
        assertEquals(800, sinks.event.value2);
        assertArrayEquals(new int[]{3, 100000, -20, 4, -5}, sinks.params);
    }

    @Test
    public void frameAfterJunkEndingInFfIsRead() throws Exception {
        ShortPacket time = new ShortPacket();
        time.write((short) 72);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Two junk bytes, the last 0xFF, come before the frame.
        file.write(new byte[]{0x10, (byte) 0xFF});
        file.write(time.toBytes());

        Sinks sinks = new Sinks();
        PacketDecoder decoder = new PacketDecoder();
        decoder.valueSink = sinks;
        new PacketReader(decoder).parse(file.toByteArray());

        // Exactly one value must be read, the 72 written.
        assertEquals(1, sinks.values.size());
        assertEquals(Short.valueOf((short) 72), sinks.values.get(0));
    }
}
