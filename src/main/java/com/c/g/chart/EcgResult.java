/*
 * Holds one result record: a timestamp, an optional duration, four short lead values and two
 * flags. attachSamples stores a sample array and mirrors the current values into an EcgEvent, and
 * setChannelB keeps lead2 and that event in step.
 */
package com.c.g.chart;

import com.c.e.packet.EcgEvent;

public final class EcgResult {
    public long timestamp;
    public long duration = 0L;
    public short lead1;
    public short lead2;
    public short lead3;
    public short lead4 = 0;
    public String label = "";
    public boolean ready;
    public boolean hasData;

    /**
     * Both stay null until attachSamples receives a non-null array.
     */
    public short[] samples = null;
    public EcgEvent ecgEvent = null;

    public EcgResult(long timestamp, short hr, short p1, short p2) {
        this.timestamp = timestamp;
        this.lead1 = hr;
        this.lead2 = p1;
        this.lead3 = p2;
    }

    private EcgResult(long timestamp, short hr, short p1, short p2, short p3) {
        this.timestamp = timestamp;
        this.lead1 = hr;
        this.lead2 = p1;
        this.lead3 = p2;
        this.lead4 = p3;
    }

    public EcgResult(long timestamp, long duration, short hr, short p1, short p2, short p3) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.lead1 = hr;
        this.lead2 = p1;
        this.lead3 = p2;
        this.lead4 = p3;
    }

    private EcgResult(short hr) {
        this.lead1 = hr;
    }

    public final void attachSamples(short[] samples) {
        if (samples != null) {
            this.samples = samples;
            EcgEvent ecgEvent = new EcgEvent();
            // The casts narrow the values: lead4 and lead3 become bytes, so 300 turns into 44, and
            // timestamp keeps only its low 32 bits, so values above Integer.MAX_VALUE wrap.
            ecgEvent.value24 = (byte) this.lead4;
            ecgEvent.value3 = (byte) this.lead3;
            ecgEvent.value0 = (int)this.timestamp;
            ecgEvent.value1 = this.lead1;
            ecgEvent.value2 = this.lead2;
            this.ecgEvent = ecgEvent;
        }
    }

    /**
     * The event is updated too when one exists, so it does not keep the old lead2.
     */
    private void setChannelB(short value) {
        this.lead2 = value;
        EcgEvent event = this.ecgEvent;
        if(event != null) {
            event.value2 = value;
        }

    }

    /**
     * Prints the timestamp and the first three leads only, e.g. result:1000,10,5,6.
     */
    public final String toString() {
        StringBuilder builder = (new StringBuilder("result:")).append(this.timestamp).append(",").append(this.lead1).append(",").append(this.lead2).append(",");
        return builder.append(this.lead3).toString();
    }
}
