package com.calnenex.ecg.playback;

import com.c.e.packet.AckSink;
import com.c.e.packet.ByteSource;
import com.c.e.packet.CommandSink;
import com.c.e.packet.EcgEvent;
import com.c.e.packet.EventSink;
import com.c.e.packet.TimeSource;

/**
 * Collects a record's decoded packets into the EcgRecord: wave sample groups as ECG packets and
 * value triples as accelerometer packets; the other packet kinds are not replayed.
 */
final class MyPackageListener implements ByteSource, TimeSource, AckSink, CommandSink, EventSink {
    final EcgRecord record;

    MyPackageListener(EcgRecord record) {
        this.record = record;
    }

    @Override
    public void writeShorts(short[] shorts) {
        record.ecgPackets.add(shorts);
    }

    @Override
    public void writeTriple(short a, short b, short c) {
        record.accPackets.add(new short[]{a, b, c});
    }

    @Override
    public void writeSample(short sample) {
    }

    @Override
    public void writeEvent(EcgEvent event) {
    }

    @Override
    public void writeParams(int samples, int minVoltage, int maxVoltage, int mean, int variance) {
    }
}
