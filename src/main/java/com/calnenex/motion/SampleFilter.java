/*
 * Runs each of three axes through its own IntWindowAverage and stores the short-cast result of
 * each add call in a shared values array. getValues returns that same array, so each update
 * overwrites what earlier callers received, and subclasses change it in place after calling
 * update.
 */
package com.calnenex.motion;

import com.calnenex.filter.IntWindowAverage;

public class SampleFilter {
    public IntWindowAverage xFilter = new IntWindowAverage();
    public IntWindowAverage yFilter = new IntWindowAverage();
    public IntWindowAverage zFilter = new IntWindowAverage();
    public short[] values = new short[3];

    public SampleFilter() {
    }

    private void reset() {
        xFilter.reset();
        yFilter.reset();
        zFilter.reset();
        for (int i = 0; i < values.length; i++) {
            values[i] = 0;
        }
    }

    public void update(short x, short y, short z) {
        values[0] = (short) xFilter.add(x);
        values[1] = (short) yFilter.add(y);
        values[2] = (short) zFilter.add(z);
    }


    private short[] update(short[] data){
        update( data[0], data[1], data[2]);
        return getValues();
    }

    private short[] getValues() {
        return this.values;
    }
}
