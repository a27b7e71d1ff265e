package com.dallatec.io;

/**
 * Every conversion is little-endian, with byte 0 least significant. For example {0x34, 0x12} gives
 * 0x1234, and 0x01020304 becomes {4, 3, 2, 1}.
 */
public final class ByteCodec {
	private static long bytesToLong(byte[] bArr) {
		// Each byte is masked with 255 so sign extension cannot fill the higher bits. The array
		// needs at least 8 entries.
		long valueOf2 = (((long) (bArr[1] & 255)) << 8) | ((long) (bArr[0] & 255)) | (((long) (bArr[2] & 255)) << 16) | (((long) (bArr[3] & 255)) << 24) | (((long)
				(bArr[4] & 255)) << 32) | (((long) (bArr[5] & 255)) << 40) | (((long) (bArr[6] & 255)) << 48) | (((long) (bArr[7] & 255)) << 56);
		return valueOf2;
	}

	private static int bytesToInt(byte[] bArr) {
		return ((bArr[0] & 255) | ((bArr[1] & 255) << 8) | ((bArr[2] & 255) << 16) | ((bArr[3] & 255) << 24));
	}

	private static short bytesToShort(byte[] bArr) {
		short valueOf2 = (short) ((short) (bArr[0] & 255) | (short) ((short) (bArr[1] & 255) << 8));
		return valueOf2;
	}

	private static byte[] intToBytes(int index) {
		int i = index;
		byte[] bArr = new byte[4];
		for (int i2 = 0; i2 < 4; i2++) {
			// Only the low 8 bits are kept each round, so the arithmetic shift on negative values
			// does no harm.
			bArr[i2] = new Integer(i & 255).byteValue();
			i >>= 8;
		}
		return bArr;
	}

	private static byte[] shortToBytes(short index) {
		int i = index;
		byte[] bArr = new byte[2];
		for (int i2 = 0; i2 < 2; i2++) {
			bArr[i2] = new Integer(i & 255).byteValue();
			i >>= 8;
		}
		return bArr;
	}

	private static byte[] longToBytes(long index) {
		long j = index;
		byte[] bArr = new byte[8];
		for (int i = 0; i < 8; i++) {
			bArr[i] = new Long(255 & j).byteValue();
			j >>= 8;
		}
		return bArr;
	}
}
