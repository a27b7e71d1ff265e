/*
 * Reads a file into an EcgReader and pushes its bytes through a packet decoder whose callbacks
 * land back on this object. open builds a PacketDecoder, registers this object as its ack,
 * command, sample, value and event sink, and wraps it in a PacketReader. The helpers pass bytes
 * from the reader to PacketReader.parse, and the decoded values arrive through the abstract write
 * methods a subclass implements. open must run before any write, and close drops the decoder and
 * reader.
 */
package com.dallatec.io;

import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.c.e.packet.AckSink;
import com.c.e.packet.ByteSource;
import com.c.e.packet.CommandSink;
import com.c.e.packet.EventSink;
import com.c.e.packet.PacketDecoder;
import com.c.e.packet.PacketReader;
import com.c.e.packet.TimeSource;

import java.io.IOException;

public abstract class BaseRecorder implements EventSink, AckSink, CommandSink, ByteSource, TimeSource {
    PacketDecoder channelSet;
    public PacketReader channel;
    public EcgReader buffer = new EcgReader();

    private EcgReader getBuffer() {
        return buffer;
    }

    /**
     * Hands whatever readAll2 returns to the parser and reports that array's length.
     */
    private int flushChannel() throws IOException {
        byte[] data = this.buffer.readAll2();
        this.channel.parse(data);
        int size = data.length;
        return size;
    }

    /**
     * Same as writeTwoShorts with 1 as the second argument.
     */
    private int writeShort(short s) throws IOException {
        int bytes = writeTwoShorts(s, (short) 1);
        return bytes;
    }

    /**
     * Needs open to have run first, because channel is null before it and again after close.
     */
    public final int writeTwoShorts(short a, short b) throws IOException {
        byte[] data = buffer.read2(a, b);
        channel.parse(data);
        int size = data.length;
        return size;
    }

    @Override
    public abstract void writeParams(int f, int p1, int p2, int p3, int p4);

    public final void open(String path) throws IOException, FormatException, DataException {
        buffer.open(path);
        // The decoder is wired to this object's sinks before any bytes can go through channel.
        channelSet = new PacketDecoder();
        channel = new PacketReader(channelSet);
        channelSet.ackSink = this;
        channelSet.commandSink = this;
        channelSet.sampleSink = this;
        channelSet.valueSink = this;
        channelSet.eventSink = this;
    }

    @Override
    public abstract void writeSample(short sample);

    @Override
    public abstract void writeTriple(short a, short b, short c);

    @Override
    public abstract void writeShorts(short[] shorts);

    /**
     * After this, the write helpers have no channel until open is called again.
     */
    public final void close() throws IOException {
        buffer.release();
        channelSet = null;
        channel = null;
    }
}
