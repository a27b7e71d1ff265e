/*
 * Buffers incoming callbacks as typed packets in a 60000-slot RingBuffer and replays them to a
 * monitor sink at a paced rate. Each callback writes one packet; onShortArray bumps sequence
 * first, so the packets that follow share that array's number. The inherited read thread calls
 * process each cycle, which works out from elapsed time and rateHz how many sample arrays are due,
 * then reads slots from startPosition, dispatches each by type and advances. onResume, run after
 * the loop stops, clears the buffer, the sink's queue and its analyzer totals.
 */
package com.c.c.recording;

import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.InfoTypeUtil;
import com.dallatec.process.SignalProcessor;
import com.calnenex.motion.SampleFilter;

import java.io.IOException;

public class DataService extends BufferThread implements Callbacks.CombinedListener
{
	EcgMonitor sink;
	/**
	 * Packet type given to sample arrays; it stays -1 until start reads it from the shared config.
	 */
	byte protocol;
	long startMillis;
	/**
	 * Point in time up to which due packets have been counted; the leftover part of an interval is
	 * carried by moving it back.
	 */
	long lastTick;
	int rateHz;
	long sentCount;
	RingBuffer buffer;
	private long sequence;

	public DataService() {
	    this.sink = new EcgMonitor();
	    this.buffer = null;
	    this.protocol = -1;
	    this.startMillis = 0L;
	    this.lastTick = 0L;
	    this.rateHz = 200;
	    this.sentCount = 0L;
	    threadName = "DataServiceThread";
	    interval = 50;
	    // The source and the buffer are one object, so the thread reads exactly what the callbacks
	    // write.
	    source = buffer = new RingBuffer(60000);
	}

    /**
     * Runs the same loop as process but reports how many sample arrays it dispatched.
     */
    private int drain(int count) {
        int processed = 0;

        while (processed < count) {
            packet.clear();
            long readTs = source.read(startPosition, packet);

            // Stop at an empty slot
            if (packet.isEmpty()) return processed;
            // Stop at a packet older than the last one read
            if (readTs < position.timestamp) return processed;

            int type = packet.type;
            boolean hasData = false;

            switch (type) {
                case -16777216:
                    sink.setRate(((Short) packet.payload).shortValue());
                    break;
                case 0:
                case 1:
                case 2:
                    sink.onShortArray((short[]) packet.payload);
                    hasData = true;
                    break;
                case -16777214:
                    sink.getStartPackage();
                    break;
                case -16777213:
                    sink.setLost(((Boolean) packet.payload).booleanValue());
                    break;
                case 21:
                    sink.onShort(((Short) packet.payload).shortValue());
                    break;
                case 22:
                    short[] sv = (short[]) packet.payload;
                    sink.onShorts(sv[0], sv[1], sv[2]);
                    break;
            }

            // Only sample arrays count toward the quota; other packets are dispatched along the
            // way at no cost.
            if (hasData) processed++;
            position.timestamp = readTs;
            startPosition++;
            // Wraps the read index back to slot 0 once it passes the last slot.
            if (startPosition >= source.getCapacity()) startPosition = 0;
            if (processed >= count) return processed;
        }

        return processed;
    }

    private void sendText(long ts, String text) {
        sink.startRecording(ts, text);
    }

    private void setSinkListener(EcgMonitor.Listener listener) {
        sink.listener = listener;
    }

    /**
     * Holds the same type switch as process and returns true only for sample arrays.
     */
    private boolean dispatch(Message2 pkt) {
        int type = pkt.type;
        boolean hasData = false;

        switch (type) {
            case -16777216:
                sink.setRate(((Short) pkt.payload).shortValue());
                break;
            case 0:
            case 1:
            case 2:
                sink.onShortArray((short[]) pkt.payload);
                hasData = true;
                break;
            case -16777214:
                sink.getStartPackage();
                break;
            case -16777213:
                sink.setLost(((Boolean) pkt.payload).booleanValue());
                break;
            case 21:
                sink.onShort(((Short) pkt.payload).shortValue());
                break;
            case 22:
                short[] sv = (short[]) pkt.payload;
                sink.onShorts(sv[0], sv[1], sv[2]);
                break;
        }

        return hasData;
    }

    private Callbacks.CombinedListener asListener() { return this; }
    private void initCodec() throws Exception { sink.start(); protocol = InfoTypeUtil.toEcgSampleType(CollectorConfig.getShared().ecgType); }
    private void flushSink() { sink.loadConfig(); }
    private Source getSource() { return sink.dataQueue; }
    private void closeSink() { sink.stop(); }

    /**
     * Example: rateHz 200 gives 5 ms; 23 ms elapsed gives 4 ticks, and lastTick moves to now minus
     * 3 so those 3 ms count next time. Above 1000 Hz the interval becomes 0 and the division
     * throws.
     */
    private int countElapsed() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastTick;
        long intervalMs = 1000 / rateHz;
        int ticks = (int) (elapsed / intervalMs);
        lastTick = now - (int) (elapsed % intervalMs);
        return ticks;
    }

    @Override
    public final void start() {
        // rateHz and lastTick must be set before the thread starts, so the first process call
        // counts from this moment.
        rateHz = CollectorConfig.getShared().sampleRate;
        sentCount = 0L;
        lastTick = System.currentTimeMillis();
        startMillis = lastTick;
        try {
            // The sink is started before the read thread, so the first dispatched packet reaches a
            // running sink.
            initCodec();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.start();
        new StringBuilder("start----  name=").append(threadName);
    }

    @Override
    public final void setSource(Source source) {}
    @Override
    public final void onShort(short a) { buffer.write(sequence, 21, Short.valueOf(a)); }
    @Override
    public final void onShorts(short a, short b, short c) { buffer.write(sequence, 22, new short[]{a, b, c}); }
    @Override
    public final void setLost(boolean flag) { buffer.write(sequence, -16777213, Boolean.valueOf(flag)); }
    /**
     * sequence is incremented before the write, so the first array gets 1 and later status packets
     * carry the latest array's number.
     */
    @Override
    public final void onShortArray(short[] data) { sequence++; buffer.write(sequence, protocol, data); }
    @Override
    public final void setRate(int rate) { buffer.write(sequence, -16777216, Short.valueOf((short) rate)); }
    @Override
    public final void getStartPackage() { buffer.write(sequence, -16777214, null); }

    @Override
    protected final void onResume() throws IOException {
        super.onResume();
        startMillis = 0L;
        lastTick = 0L;
        rateHz = 200;
        sequence = 0L;
        buffer.reset();
        EcgMonitor sink = this.sink;
        sink.dataQueue.reset();
        SignalProcessor analyzer = sink.analyzer;
        analyzer.processor.release();
        analyzer.sampleCount = 0L;
        analyzer.totalTime = 0.0;
        analyzer.totalDistance = 0.0;
        analyzer.totalEnergy = 0.0;
        SampleFilter accFilter = analyzer.accFilter;
        accFilter.xFilter.reset();
        accFilter.yFilter.reset();
        accFilter.zFilter.reset();
        for (int i = 0; i < accFilter.values.length; ++i) {
            accFilter.values[i] = 0;
        }
    }

    @Override
    public final void process() {
        // Number of sample packets due since the last tick
        long now = System.currentTimeMillis();
        // Same pacing as countElapsed: whole intervals since lastTick give the number of sample
        // arrays due now.
        long elapsed = now - lastTick;
        long intervalMs = 1000 / rateHz;
        int count = (int) (elapsed / intervalMs);
        lastTick = now - (int) (elapsed % intervalMs);

        int drained = 0;
        while (drained < count) {
            packet.clear();
            long readTs = source.read(startPosition, packet);

            // An empty slot or an older timestamp ends this cycle; the cursor stays put, so the
            // same slot is read again next cycle.
            if (packet.isEmpty()) return;
            if (readTs < position.timestamp) return;

            int type = packet.type;
            boolean hasData = false;

            switch (type) {
                case -16777216:
                    sink.setRate(((Short) packet.payload).shortValue());
                    break;
                case 0:
                case 1:
                case 2:
                    sink.onShortArray((short[]) packet.payload);
                    hasData = true;
                    break;
                case -16777214:
                    sink.getStartPackage();
                    break;
                case -16777213:
                    sink.setLost(((Boolean) packet.payload).booleanValue());
                    break;
                case 21:
                    sink.onShort(((Short) packet.payload).shortValue());
                    break;
                case 22:
                    short[] sv = (short[]) packet.payload;
                    sink.onShorts(sv[0], sv[1], sv[2]);
                    break;
            }

            if (hasData) drained++;
            position.timestamp = readTs;
            startPosition++;
            if (startPosition >= source.getCapacity()) startPosition = 0;
            if (drained >= count) return;
        }
    }
}
