/*
 * Reads and writes 16-bit device registers through vendor control transfers on the held device's
 * connection, and packs and unpacks configuration values for them. setMode probes a register and
 * records a mode code, a flag value and a dirty mark in the instance fields. writeBlock writes a
 * run of words followed by a running checksum. The static helpers convert between UsbHost fields
 * and flag words, and lay out or read back strings in an int word array, one word per character,
 * behind a length-prefixed header word.
 */
package com.peltanex.transfer;

class UsbControl {
	private static final int BIT_KEYED = 1 << 2;
	private static final int BIT_LOCKED = 1 << 3;

	/**
	 * <p>
	 * Registers at or above this index are not accessible.
	 * </p>
	 */
	private static final short ADDR_LIMIT = 0x0400;
	private static final int BIT_BLOCK = 1 << 6;
	private static final int BIT_ACTIVE = 1 << 7;
	private static final int BIT_READY = 1 << 5;
	/**
	 * Set only by setMode: the mode code found, a per-mode flag value, and true after the
	 * blank-register probe path or false after a known code was read directly.
	 */
	short status;
	int flags;
	boolean dirty;

	private AnalysisEntry device;
	UsbControl(AnalysisEntry dev) {
		this.device = dev;
	}

	/**
	 * Low byte is 0xA0 with remote wakeup, otherwise 0x80, plus 0x40 when self-powered; the high
	 * byte is maxPower halved. Example: maxPower 100, self-powered, no wakeup gives (50 << 8) |
	 * 0xC0 = 0x32C0.
	 */
	static int packFlags(Object flagsObj) {
		UsbHost f = (UsbHost) flagsObj;
		int flags = 0;
		
		if (f.remoteWakeup) {
			flags = BIT_READY | BIT_ACTIVE;
		}
		else {
			flags |= BIT_ACTIVE;
		}
		
		if (f.selfPowered) {
			flags |= BIT_BLOCK;
		}
		
		// Halving drops an odd unit, and a maxPower of 512 or more sets bits above the high byte,
		// which unpackFlags masks off.
		return ((f.maxPower / 2) << 8) | flags;
	}
	
	/**
	 * Writes a pointer entry at words[byteOffset] and the string starting at words[wordOffset],
	 * returning the index after its last word. length is the byte size of the header plus two
	 * bytes per character, so "AB" gives 6.
	 */
	static int writeString(String str, int[] words, int wordOffset, int byteOffset, boolean lang) {
		int length = str.length() * 2 + 2;
		
		// Pointer entry: wordOffset doubled in the low byte, length in the high byte; wordOffset
		// 10 with length 6 gives 0x0614.
		words[byteOffset] = (wordOffset * 2) | (length << 8);
		
		if (lang) {
			// lang adds 128 to the entry, which lands in bit 7 only while wordOffset * 2 stays
			// below 128.
			words[byteOffset] += 128;
		}
		char[] chars = str.toCharArray();
		// Header word with the byte length in its low byte; readString recovers the character
		// count from that byte.
		words[wordOffset++] = 0x0300 | length;
		
		// (length - 2) / 2 is the character count, so each char is stored as one word; the array
		// must reach index wordOffset + count.
		for (int i = 0; i < (length - 2) / 2; i++) {
			words[wordOffset++] = (int) chars[i];
		}
		
		return wordOffset;
	}

	/**
	 * byteOffset must index the header word written by writeString, not the pointer entry.
	 * Example: header 0x0306 gives 6 / 2 - 1 = 2 characters from the next two words; a low byte of
	 * 0 or 1 gives a count of -1 and an empty string.
	 */
	static String readString(int byteOffset, int[] words) {
		String str = "";
		int bytes = (words[byteOffset] & 0xff) / 2 - 1;
		byteOffset++;
		for (int i = byteOffset; i < byteOffset + bytes; i++) {
			str += (char) words[i];
		}
		
		return str;
	}
	
	private static void clearRange(int idx, int limit, int[] dest) {
		for (int i = idx; i < limit; i++) {
			dest[i] = 0;
		}
	}

	/**
	 * Reverses packFlags: maxPower is the high byte doubled, so 0x32C0 gives 100. selfPowered
	 * needs both 0x40 and 0x80 set, while remoteWakeup tests 0x20 alone.
	 */
	static void unpackFlags(UsbHost f, int flags) {
		f.maxPower = (short) (  ( (flags >> 8) & 0xFF ) * 2);
		byte lower = (byte) flags;
		
		if ((lower & BIT_BLOCK) == BIT_BLOCK && (lower & BIT_ACTIVE) == BIT_ACTIVE) {
			f.selfPowered = true;
		}
		else {
			f.selfPowered = false;
		}
		
		if ((lower & BIT_READY) == BIT_READY) {
			f.remoteWakeup = true;
		}
		else {
			f.remoteWakeup = false;
		}
	}

	/**
	 * Bit 2 sets keyed and bit 3 sets locked; packKeyFlags builds the same two bits back from the
	 * fields.
	 */
	static void applyKeyFlags(Object flags, int kf) {
		UsbHost f = (UsbHost) flags;
		if ((kf & BIT_KEYED) > 0) {
			f.keyed = true;
		}
		else {
			f.keyed = false;
		}
		
		if ((kf & BIT_LOCKED) > 0) {
			f.locked = true;
		}
		else {
			f.locked = false;
		}
	}

	static int packKeyFlags(Object flagsObj) {
		UsbHost f = (UsbHost) flagsObj;
		int flags = 0;
		if (f.keyed) {
			flags |= BIT_KEYED;
		}
		
		if (f.locked) {
			flags |= BIT_LOCKED;
		}
		else {
			flags &= ~BIT_LOCKED;
		}
		
		return flags;
	}

	/**
	 * <p>
	 * Reads the register at the given index, records the type code found there in {@link #status}
	 * and returns the size that belongs to it.
	 * </p>
	 * 
	 * @param flags		register index
	 * @return 			size for the type found, or 0
	 * @throws UsbDriver.FatalError
	 */
	final int setMode(byte flags) throws UsbDriver.FatalError {
		// The byte index is sign-extended, so it always stays below ADDR_LIMIT.
		short inStatus = (short) readRegister((short) (flags & ~0));
		
		// a blank register reads back as all ones
		if ((inStatus & 0xFFFF) == 0xFFFF) {
			// Probe: write 0xC0 to register 0xC0, then read registers 0xC0, 0x40 and 0 once,
			// discarding the results, before testing which of them reads back 0xC0.
			boolean written = writeRegister((short) 0xC0, (short) 0xC0);
			readRegister((short) 0xC0);
			readRegister((short) 0x40);
			readRegister((short) 0);
			// A failed write records MODE_F and returns 0 without resetting the device.
			if (!written) {
				status = Status.MODE_F;
				this.flags = 0;
				return 0;
			}
			
			dirty = true;
			// Registers 0, 0x40 and 0xC0 are tested in that order; the first whose low byte reads
			// 0xC0 picks MODE_A, MODE_C or MODE_D, and each outcome resets the device.
			if ((readRegister((short) 0) & 0xFF) == 0xC0) {
				resetDevice();
				status = Status.MODE_A;
				this.flags = BIT_BLOCK;
				return BIT_BLOCK;
			}

			if ((readRegister((short) 0x40) & 0xFF) == 0xC0) {
				resetDevice();
				status = Status.MODE_C;
				this.flags = BIT_ACTIVE;
				return BIT_ACTIVE;
			}

			int last = (readRegister((short) 0xC0) & 0xFF);
			resetDevice();
			if (last == 0xC0) {
				status = Status.MODE_D;
				this.flags = BIT_ACTIVE;
				return 0x100;
			}
			// No match: the device has been reset, dirty stays true, and status and flags keep
			// their previous values.
			return 0;
		}
		
		// A known code read directly clears dirty; any other code returns 0 and leaves status and
		// flags unchanged. MODE_D returns 0x100 while storing 0x80 in flags.
		switch (inStatus) {

		case Status.MODE_A:
			status = Status.MODE_A;
			this.flags = BIT_BLOCK;
			dirty = false;
			return BIT_BLOCK;
			
		case Status.MODE_B:
			status = Status.MODE_B;
			this.flags = 0x400;
			dirty = false;
			return 0x400;
			
		case Status.MODE_C:
			status = Status.MODE_C;
			this.flags = BIT_ACTIVE;
			dirty = false;
			return BIT_ACTIVE;
			
		case Status.MODE_D:
			status = Status.MODE_D;
			this.flags = BIT_ACTIVE;
			dirty = false;
			return 0x100;
			
		}
		return 0;
	}

	/**
	 * Vendor IN control transfer (request type 0xC0 as a byte, request 0x90) with the index in
	 * wIndex and two bytes returned; indexes at or above ADDR_LIMIT return -1 without a transfer.
	 */
	final int readRegister(short index) {
		byte res[] = new byte[2];
		if (index >= ADDR_LIMIT) {
			return -1;
		}
		else {
			device.connection.controlTransfer(
					-64,
					 	0x90,
					 		0,
					 			index,
					 				res,
					 					2,
					 						0
					 						);
		}
		
		// Little-endian assembly: res[0] is the low byte, so {0x34, 0x12} gives 0x1234.
		return ( ( res[1] & 0xFF ) << 8 ) | ( res[0] & 0xFF );
	}

	int writeBytes(byte[] oNBT_MAGIC) {
		return 0;
	}

	UsbHost currentState() {
		return null;
	}

	short readLength(UsbHost f) {
		return 1;
	}

	/**
	 * Vendor OUT transfer, request 0x91, value in wValue and index in wIndex, no data stage; true
	 * only when the transfer returns 0.
	 */
	boolean writeRegister(short index, short value) {
		int i = value & 0xFFFF;
		int c = index & 0xFFFF;
		if (index >= ADDR_LIMIT) {
			return false;
		}
		else {
			return device.connection.controlTransfer(
									0x40,
										0x91,
											i,
												c,
													null,
														0,
															0
														) == 0;
		}
		
	}

	/**
	 * Mode codes compared with the register value in setMode; MODE_F marks a failed probe write.
	 */
	static final class Status {
		static final short MODE_A = 70, MODE_B = 82, MODE_C = 86, MODE_D = 102, MODE_E = 1, MODE_F = 255;
	}

	/**
	 * Writes the words to consecutive registers, followed by a checksum of them.
	 */
	final boolean writeBlock(int[] block, int count) {
		
		int binVal;
		int seed = 43690;
		
		int i = 0;
		// Words go to registers 0 to count - 1 and the checksum to register count, so block needs
		// at least count entries.
		while (i < count) {
			writeRegister((short) i, (short) block[i]);
			// Each step XORs the word into the 16-bit seed and rotates the result left by one bit:
			// left holds the old top bit, right the rest shifted up. Example: 0x8001 becomes
			// 0x0003.
			binVal = seed ^ block[i];
			binVal &= 0xFFFF;
			
			short left = (short) ( (binVal >> (32 - 17)) & 0xFFFF);
			short right = (short) ( (binVal << 1) & 0xFFFF);
			binVal = (int) (left | right);
			seed = binVal & 0xFFFF;
			i++;
		}
		writeRegister((short) i, (short) seed);
		
				return true;
	}

	byte[] readBlock(int length) {
		return null;
	}

	int getSize() {
		return 0;
	}

	/**
	 * Vendor OUT request 0x92 with no value, index or data; returns the transfer's raw result.
	 */
	final int resetDevice() {
		return device.connection.controlTransfer(
						0x40,
							0x92,
								0,
									0,
										null,
											0,
												0
												);
	}

}
