/*
 * Byte-stream channel over the session's device, enabled by putting the shared ReaderState into
 * channel mode 2. enable must succeed first, because every other operation checks that mode and
 * returns 0x03ec otherwise. Transfers are capped at the session's packet size minus 4. Reads poll
 * the device until enough bytes arrive or the configured read timeout passes, and results come
 * back as int codes with byte counts in one-element out arrays.
 */
package com.peltanex.transfer.channel;

import com.peltanex.transfer.AnalysisEntry;
import com.peltanex.transfer.ops.ByteOps;

public final class ByteChannel implements ByteOps {

	ReaderSession session;
	AnalysisEntry device;

	public ByteChannel(ReaderSession owner) {
		session = owner;
		device = session.device;
	}

	/**
	 * Packs command into the low byte and data into the next, so (0x5c, 3) gives 0x035c.
	 */
	private int sendCommand(int command, int data) {
		return device.sendControl((command | (data << 8)));
	}

	private int sendData(int command, int arg, byte[] data, int nLen) {
		return device.sendControlData((command | (arg << 8)), data, nLen);
	}

	private int sendPacket(int command, int data, byte[] packet, int packetSize) {
		return device.readControl(0x20, (command | (data << 8)), packet, packetSize);
	}

	/**
	 * In mode 2, puts getRateCode() - 4 in limit[0] and returns 0, so 0x200 gives 508; in any
	 * other mode it returns 0x0011.
	 */
	private int readLimit(int[] limit) {
		int nRet = 0;
		limit[0] = 0;
		nRet = this.session.getRateCode();
		if (this.session.state.channelMode == 0x02) {
			nRet -= 4;
			limit[0] = nRet;
			nRet = 0;
		}
		else {
			nRet = 0x0011;
		}

		return nRet;
	}

	private boolean isReady() {
		return session.state.deviceMode == 0 || session.state.deviceMode == 3;
	}

	private int checkState() {
		int ret = 0;
		if (session.state.channelMode != 0x02) {
			return 0x03ec;
		}
		return ret;
	}

	@Override
	public final int enable() {
		int nRet = 0;

		boolean bChecking = false;

		nRet = session.readInfo();
		if (nRet != 0) {
			return nRet;
		}

		// Only device modes 0 and 3 may switch to this channel; others get 0x03f4.
		bChecking = (this.session.state.deviceMode == 0 || this.session.state.deviceMode == 3);

		if (bChecking == false) {
			return 0x03f4;
		}

		nRet = sendCommand(0x05, 2);
		if (nRet < 0) {
			return nRet;
		}
		// Set only after command 0x05 with argument 2 succeeds; DataChannel's checks then fail
		// because they require mode 1.
		session.state.channelMode = 0x02;

		return 0;
	}

	@Override
	public final int setMode(int mode) {
		int nRet = 0;

		nRet = checkState();
		if (nRet != 0)
			return nRet;

		nRet = sendCommand(0x5c, mode);
		if (nRet < 0) {
			return 0x0012;
		}

		return 0;
	}

	@Override
	public final int readData(byte[] data, int nLen, int[] outSize) {

		int nRet = 0;
		int n = 0;
		int m = 0;
		int[] limit = new int[1];
		long startTime = System.currentTimeMillis();
		long now = startTime;
		int duration = this.device.settings.readTimeout;

		if (nLen <= 0) {
			return 0x0006;
		}

		nRet = checkState();
		if (nRet != 0) {
			return nRet;
		}

		nRet = readLimit(limit);
		if (nRet != 0) {
			return nRet;
		}

		if (nLen > limit[0]) {
			nRet = 0x03f2;

			return nRet;
		}
		outSize[0] = 0;
		// Polls without pausing until nLen bytes are available or readTimeout ms pass; on timeout
		// fewer bytes are read and 0 is still returned, so callers must check outSize[0].
		do {
			n = device.available();
		}
		while (n < nLen && (((now = System.currentTimeMillis()) - startTime) < (duration)));
		if (n > nLen) {
			n = nLen;
		}

		m = device.read(data, n);
		if (m < 0) {
			nRet = 0x03F3;
			return nRet;
		}
		outSize[0] = m;

		return nRet;
	}

	@Override
	public final int readStatus(int[] status) {
		byte[] inBuf = new byte[1];
		int nRet = 0;

		nRet = checkState();
		if (nRet != 0) {
			return nRet;
		}

		nRet = device.readControl(0x21, 0x5c, inBuf, 1);
		if (nRet < 0) {
			nRet = 0x0012;
			return nRet;
		}

		// The byte is sign-extended, so values 0x80 and above appear negative.
		status[0] = inBuf[0];

		return 0;
	}

	@Override
	public final int start() {
		int nRet = 0;

		nRet = checkState();
		if (nRet != 0) {
			return nRet;
		}

		nRet = sendCommand(0x5b, 1);

		return nRet;
	}

	@Override
	public final int writeData(byte[] packet, int nLen, int[] outSize) {

		int nRet = 0;
		int[] limit = new int[1];

		if (nLen <= 0) {
			return 0x0006;
		}

		nRet = checkState();
		if (nRet != 0) {
			return nRet;
		}

		nRet = readLimit(limit);
		if (nRet != 0) {
			return nRet;
		}

		if (nLen > limit[0]) {
			nRet = 0x03f2;
			return nRet;
		}

		outSize[0] = 0;
		// A short write returns 0x000A, with outSize[0] holding the count actually written.
		outSize[0] = device.write(packet, nLen);
		if (nLen != outSize[0]) {
			nRet = 0x000A;
			return nRet;
		}

		return nRet;
	}

}
