/*
 * Holds one ECG lead as a name plus short samples, and setSamples records the largest and smallest
 * sample each time the array is replaced. splitIntoChunks cuts the samples into consecutive pieces
 * of at most a given length. Each piece becomes a new lead with the same name, and setSamples
 * computes its extremes. Writing straight to the public samples field skips that update.
 */
package com.calnenex.chart.render;

import java.util.ArrayList;

public final class EcgLead {


    short max;
    short min;
    public short[] samples;
    public String name = "";

    private short getMax() {
        return max;
    }

    private short getMin() {
        return min;
    }

    private short[] getSamples() {
        return samples;
    }

    private String getName() {
        return name;
    }

    private int getRange() {
        return max - min;
    }
    /*
    将导联数据按每段最多 points 个点切成多条
     */
    public final ArrayList splitIntoChunks(int points) {
        // A chunk size of zero or less yields null, not an empty list.
        if (points <= 0) {
            return null;
        }

        ArrayList<EcgLead> leads = new ArrayList<EcgLead>();

        short[] orignal = samples;
        int length = orignal.length;
        int index = 0;
        while (index < length) {

            // Points still left, capped at the chunk size: 1000 samples with points 400 give
            // chunks of 400, 400 and 200.
            int upper = length - index;

            if (upper > points) {
                upper = points;
            }

            short[] samples = new short[upper];
            EcgLead lead = new EcgLead();
            lead.setName(name);

            for (int i = 0; i < samples.length; i++) {
                samples[i] = orignal[index];
                // This increment is what moves the outer loop forward.
                index++;
            }
            lead.setSamples(samples);
            leads.add(lead);
        }
        return leads;
    }
    public final void setName(String name) {
        if (name == null) {
            return;
        }
        this.name = name;
    }
    public final void setSamples(short[] samples) {

        this.samples = samples;
        if (samples != null) {

            // Both extremes start from the first sample; a null array leaves max and min
            // unchanged.
            int max = (int) samples[0];
            int min = (int) samples[0];

            for (int i = 0; i < samples.length; i++) {
                max = Math.max(samples[i], max);
                min = Math.min(samples[i], min);
            }

            this.max = (short) max;
            this.min = (short) min;
        }
    }
}
