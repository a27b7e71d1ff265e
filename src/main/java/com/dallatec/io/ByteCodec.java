/*
 * Static little-endian conversions between byte arrays and short, int and long values, where index
 * 0 always holds the lowest eight bits.
 */
package com.dallatec.io;

public final class ByteCodec {
	private static long bytesToLong(byte[] bytes) {
		// Masking each byte with 255 stops sign extension, so {1, 2, 0, 0, 0, 0, 0, 0} gives 2 *
		// 256 + 1 = 513.
		return (((long) (bytes[1] & 255)) << 8) | ((long) (bytes[0] & 255)) | (((long) (bytes[2] & 255)) << 16) | (((long) (bytes[3] & 255)) << 24) | (((long)
				(bytes[4] & 255)) << 32) | (((long) (bytes[5] & 255)) << 40) | (((long) (bytes[6] & 255)) << 48) | (((long) (bytes[7] & 255)) << 56);
	}

	private static int bytesToInt(byte[] bytes) {
		return ((bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[2] & 255) << 16) | ((bytes[3] & 255) << 24));
	}

	private static short bytesToShort(byte[] bytes) {
		return (short) ((short) (bytes[0] & 255) | (short) ((short) (bytes[1] & 255) << 8));
	}

	/**
	 * Takes the low byte and then shifts right by eight, four times; -1 gives four bytes of 255
	 * because the arithmetic shift keeps the sign bits.
	 */
	private static byte[] intToBytes(int value) {
		int i = value;
		byte[] bytes = new byte[4];
		for (int k = 0; k < 4; k++) {
			bytes[k] = new Integer(i & 255).byteValue();
			i >>= 8;
		}
		return bytes;
	}

	/**
	 * Low byte first, so 258 becomes {2, 1}.
	 */
	private static byte[] shortToBytes(short value) {
		int i = value;
		byte[] bytes = new byte[2];
		for (int k = 0; k < 2; k++) {
			bytes[k] = new Integer(i & 255).byteValue();
			i >>= 8;
		}
		return bytes;
	}

	private static byte[] longToBytes(long value) {
		long j = value;
		byte[] bytes = new byte[8];
		for (int i = 0; i < 8; i++) {
			bytes[i] = new Long(255 & j).byteValue();
			j >>= 8;
		}
		return bytes;
	}
}
