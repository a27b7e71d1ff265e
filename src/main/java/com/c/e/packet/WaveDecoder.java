/*
 * Decodes a wave payload into samples. decodeWave takes the number of channels per sample from
 * flag, reads that many shorts per sample and passes each sample to source.writeShorts.
 * expandSamples turns an eight-value sample into a twelve-value one.
 */
package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class WaveDecoder {

    private static void decodeWave(ByteSource source, byte flag, byte[] data) {
        if ((data == null) || (source == null)) {
            return;
        }

        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(byteStream);

        // Number of channels per sample depends on the flag.
        int count = 1;
        // Only flags 0, 1 and 2 are handled; any other flag returns before reading a byte.
        switch (flag) {
            case 0:
                count = 1;
                break;
            case 1:
                count = 3;
                break;

            case 2:
                count = 8;
                break;

            default:
                return;
        }
        try {
            // The payload must hold whole samples, 16 bytes each for flag 2. Trailing bytes throw
            // EOFException after the complete samples were passed on.
            while (in.available() > 0) {
                short[] sample = new short[count];
                for (int i = 0; i < count; ++i) {
                    sample[i] = in.readShort();
                }
                source.writeShorts(sample);
            }
            return;
        } catch (IOException e) {
            System.out.println("EcgPackageDecode --- addpack() IOException=" + e);
            e.printStackTrace();
        }
    }

    // Expands eight channels into twelve by deriving four channels from the first two around the baseline.
    private static short[] expandSamples(short[] sample, short baseline) {
        // sample must hold at least eight values, or the reads from sample[2] to sample[7] throw.
        short[] expanded = new short[12];
        int m;
        // Example with baseline 2048, sample[0] 2148 and sample[1] 2248: i is 100 and j is 200,
        // giving 2148, 1898, 2048 and 2198 for slots 2 to 5. The int division truncates toward
        // zero, and each sum is narrowed to short only when stored.
        int i = sample[0] - baseline;
        int j = sample[1] - baseline;
        m = j - i + baseline;
        expanded[0] = sample[0];
        expanded[1] = sample[1];
        expanded[2] = (short) m;
        expanded[3] = (short) (-((i + j) / 2) + baseline);
        expanded[4] = (short) (i - j / 2 + baseline);
        expanded[5] = (short) (j - i / 2 + baseline);
        expanded[6] = sample[2];
        expanded[7] = sample[3];
        expanded[8] = sample[4];
        expanded[9] = sample[5];
        expanded[10] = sample[6];
        expanded[11] = sample[7];
        return expanded;
    }
}
