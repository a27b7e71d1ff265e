/*
 * Collects one recording's sample values as packets arrive, under the object's lock, beside a
 * fixed start time and sample rate; EcgFile reads the values through getData to write them out.
 */
package com.sylevo.cp365.file;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG samples of one recording, gathered packet by packet: start time, sample rate, values.
 */
public class EcgDataSource {
    private long time;
    private int sample;
    private List<Integer> data = new ArrayList<>();

    public EcgDataSource(long time, int sample) {
        this.time = time;
        this.sample = sample;
    }

    public synchronized void addPackage(int[] values) {
        for (int value : values) {
            data.add(value);
        }
    }

    public long getTime() {
        return time;
    }

    public int getSample() {
        return sample;
    }

    /**
     * Returns a copy, so writers can keep appending while a file is written from the snapshot.
     */
    public synchronized List<Integer> getData() {
        return new ArrayList<>(data);
    }

    @Override
    public String toString() {
        return "EcgDataSource{time=" + time + ", sample=" + sample + ", size=" + data.size() + "}";
    }
}
