/*
 * Wraps one native SignalProcessor for a single ECG channel, providing baseline removal and a rate
 * setter that forwards to native code. release frees the handle and nulls the processor, so no
 * other method may be called afterwards.
 */
package com.calnenex.process;

public final class EcgChannel {
    private int sampleRate = 200;
    private SignalProcessor processor;
    private int sampleCounter = 0;

    public EcgChannel() {
        processor = new SignalProcessor();
    }

    private int removeBaseline(int sample, int[] out) {
        return processor.deletBastline(processor.nativePointer, sample, out);
    }

    private void setSampleRate(int rate) {
        sampleRate = rate;
        processor.ecgHZ(processor.nativePointer, rate);
    }

    private void release() {
        sampleCounter = 0;
        processor.release();
        processor = null;
    }

}
