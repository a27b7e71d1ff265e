/*
 * Static builders for outgoing command bytes: a three-byte header starting with -1, one of four
 * fixed commands chosen by index (null outside 0 to 3), and a four-byte packed record.
 */
package com.dalravik.device;

public final class CommandBuilder {
	public static byte[] buildHeader(byte type, byte value) {
		return new byte[] { -1, type, value };
	}

	public static byte[] getCommand(int index) {
		switch (index) {
		default:
			return null;
		case 0:
			return CommandBytes.COMMAND_0;

		case 1:
			return CommandBytes.COMMAND_1;

		case 2:
			return CommandBytes.COMMAND_2;

		case 3:
		}
		return CommandBytes.COMMAND_3;
	}

	public static byte[] buildRecord(int mode, int year,
			int month, int num) {
		byte[] data = new byte[4];

		year = year % 100;
		// For mode 1, year 2013, month 6 and num 10050, byte 0 is 0x11, byte 1 is 0x63, and num
		// splits into the 7-bit halves 78 and 66.
		data[0] = ((byte) (year / 10 & 0xF | (mode & 0xF) << 4));
		data[1] = ((byte) (year % 10 & 0xF | (month & 0xF) << 4));
		data[2] = ((byte) (num >> 7 & 127 | 0x0));
		data[3] = ((byte) (num & 127));
		return data;
	}
}
