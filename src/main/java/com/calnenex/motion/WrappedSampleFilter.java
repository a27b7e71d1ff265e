/*
 * Shifts each axis by 512 modulo 1024 before filtering and shifts the stored results back
 * afterwards, which keeps the outputs in 0..1023.
 */
package com.calnenex.motion;

public final class WrappedSampleFilter extends SampleFilter {
    private static short wrapAdd512(short v) {
        // Masking with 1023 keeps only the low 10 bits, so -1 maps to 511 and 1000 maps to 488.
        return (short)((v + 512) & 1023);
    }

    private static short wrapSub512(short v) {
        return (short)((v - 512) & 1023);
    }

    @Override
    public final void update(short x, short y, short z) {
        short[] tmp_values = values;

        x = wrapAdd512(x);
        y = wrapAdd512(y);
        z = wrapAdd512(z);

        super.update(x, y, z);

        for (int i = 0; i < tmp_values.length; i++) {
            tmp_values[i] = wrapSub512(tmp_values[i]);
        }
    }
}
