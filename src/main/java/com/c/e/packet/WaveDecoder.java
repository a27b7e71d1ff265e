package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class WaveDecoder {

    /**
     * A flag other than 0, 1 or 2 drops the whole block. Each sample gets a fresh array, so
     * onSamples may keep it. A trailing partial sample throws EOFException after the complete
     * samples have been delivered.
     */
    private static void decodeWave(ByteSource source, byte flag, byte[] data) {
        if ((data == null) || (source == null)) {
            return;
        }

        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(data);
        DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);

        // Number of channels per sample depends on the flag.
        int count = 1;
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
            while (localDataInputStream.available() > 0) {
                short[] arrayOfShort = new short[count];
                for (int i = 0; i < count; ++i) {
                    arrayOfShort[i] = localDataInputStream.readShort();
                }
                source.writeShorts(arrayOfShort);
            }
            return;
        } catch (IOException localIOException) {
            System.out.println("EcgPackageDecode --- addpack() IOException=" + localIOException);
            localIOException.printStackTrace();
        }
    }

    // Expands eight channels into twelve by deriving four channels from the first two around the baseline.
    private static short[] expandSamples(short[] paramArrayOfShort, short paramShort) {
        // Needs at least 8 inputs. With baseline 0 and inputs 100 and 300, outputs 2 to 5 are 200,
        // -200, -50 and 250. Division truncates toward zero, and the casts to short wrap values
        // outside -32768 to 32767.
        short[] arrayOfShort = new short[12];
        int m;
        int i = paramArrayOfShort[0] - paramShort;
        int j = paramArrayOfShort[1] - paramShort;
        m = j - i + paramShort;
        arrayOfShort[0] = paramArrayOfShort[0];
        arrayOfShort[1] = paramArrayOfShort[1];
        arrayOfShort[2] = (short) m;
        arrayOfShort[3] = (short) (-((i + j) / 2) + paramShort);
        arrayOfShort[4] = (short) (i - j / 2 + paramShort);
        arrayOfShort[5] = (short) (j - i / 2 + paramShort);
        arrayOfShort[6] = paramArrayOfShort[2];
        arrayOfShort[7] = paramArrayOfShort[3];
        arrayOfShort[8] = paramArrayOfShort[4];
        arrayOfShort[9] = paramArrayOfShort[5];
        arrayOfShort[10] = paramArrayOfShort[6];
        arrayOfShort[11] = paramArrayOfShort[7];
        return arrayOfShort;
    }
}
