/*
 * Addressed transfer channel selected by channel mode 1 in the shared ReaderState. setRate must
 * run first: it checks the device mode, reads the clock byte, derives a rate code, switches the
 * device with command 0x05 and sends the code. enable, readData and writeData then require mode 1
 * and return 0x03ec otherwise. Each transfer starts with a four-byte header carrying the address,
 * a page number and a big-endian length, and is capped at the session's packet size minus 4.
 */
package com.peltanex.transfer.channel;

import com.peltanex.transfer.AnalysisEntry;
import com.peltanex.transfer.ops.DataOps;

public final class DataChannel implements DataOps {
	int count;
	AnalysisEntry device;
	ReaderSession session;

	public DataChannel(ReaderSession owner) {
		super();
		session = owner;
		device = session.device;
	}

	private int sendCommand(int command, int data) {
		return device.sendControl((command | (data << 8)));
	}

	private int sendData(int command, int arg, byte[] data, int nLen) {
		return device.sendControlData((command | (arg << 8)), data, nLen);
	}

	private int readLimit(int[] limit) {
		int nRet = 0;
		limit[0] = 0;

		nRet = this.session.getRateCode();
		if (this.session.state.channelMode == 0x01) {
			nRet -= 4;
			limit[0] = nRet;
			nRet = 0;
		}
		else {
			nRet = 0x0011;
		}

		return nRet;
	}

	/**
	 * Accepts addresses whose bits 10 to 15 are clear, such as 0 to 0x3FF; any set bit there gives
	 * 0x03ef.
	 */
	private static int checkRange(int address) {
		int ret = 0;
		if ((address & 0xFC00) > 0) {
			ret = 0x03ef;
		}

		return ret;
	}

	/**
	 * pulse is chosen by the clock byte: 1, 2 and 3 have their own values and any other byte uses
	 * the default. Rates 60 to 100 divide by 8 * pulse and cap at 127; 101 to 1000 divide by 6 *
	 * pulse and set bits 6 and 7; 1001 to 3400 set bit 7 and clear bit 6; anything else gives 74.
	 * Adding 0.5 before truncating rounds to nearest. Example, default pulse: rate 100 gives 10000
	 * / 133.33 - 1 = 74; rate 400 gives 2500 / 100 - 1 = 24, then 0xD8.
	 */
	private static int rateCode(int divisor, int rate) {
		double pulse = 16.666666666666668;
		int code = 0;

		switch (divisor) {
		case 1: {
			pulse = 41.666666666666664;
			break;
		}
		case 2: {
			pulse = 20.833333333333332;
			break;
		}
		case 3: {
			pulse = 12.5;
			break;
		}
		default:
			break;
		}

		if ((60 <= rate) && (rate <= 100)) {
			code = (int) (((1000000.0 / rate) / (8.0 * pulse)) - 1 + 0.5);
			if (code > 127) {
				code = 127;
			}
		}
		else if ((((100 < rate) && (rate <= 400)) || ((400 < rate) && (rate <= 1000)))) {
			code = (int) (((1000000.0 / rate) / (6.0 * pulse)) - 1 + 0.5);
			code |= 0xC0;
		}
		else if (((1000 < rate) && (rate <= 3400))) {
			code = (int) (((1000000.0 / rate) / (6.0 * pulse)) - 1 + 0.5);
			code |= 0x80;
			code &= ~0x40;
		}
		else {
			code = 74;
		}
		return code;
	}

	private int sendPacket(int command, int data, byte[] packet, int packetSize) {
		return device.readControl(0x20, (command | (data << 8)), packet, packetSize);
	}

	private boolean isReady() {
		return session.state.deviceMode == 0 || session.state.deviceMode == 3;
	}

	private int checkState() {
		if (session.state.channelMode != 0x01) {
			return 0x03ec;
		}

		return 0;
	}

	@Override
	public final int enable() {
		int nRet = checkState();
		if (nRet != 0) {
			return nRet;
		}
		else {
			nRet = sendCommand(0x51, 1);
			if (nRet < 0) {
				return nRet;
			}
		}

		return nRet;
	}

	@Override
	public final int setRate(int rate) {
		byte[] mode = new byte[1];
		int ret = 0;
		ret = this.session.readInfo();
		if (ret != 0) {
			return ret;
		}
		boolean bChecking = false;
		bChecking = (this.session.state.deviceMode == 0 || this.session.state.deviceMode == 3);

		if (bChecking == false) {
			return 0x03f4;
		}

		// 0x51 with argument 0 is sent before switching; enable later sends it with argument 1.
		ret = sendCommand(0x51, 0);
		// writeMode reads the device's clock byte into mode[0] and caches it as clockMode;
		// rateCode uses that byte to pick pulse.
		ret = this.session.writeMode(mode);
		if (ret != 0) {
			return ret;
		}

		int nDiv = rateCode((int) mode[0], rate);
		ret = sendCommand(0x05, 1);
		if (ret < 0) {
			return ret;
		}
		else {
			// Channel mode 1 is recorded before the rate code is sent, so a failed 0x52 command
			// leaves the mode set; count takes the requested rate only on full success.
			this.session.state.channelMode = 1;
			ret = sendCommand(0x52, nDiv);
			if (ret < 0) {
				return ret;
			}
		}
		this.count = rate;

		return 0;
	}

	@Override
	public final int readData(int address, byte[] data, int nLen, int[] xLen) {
		// Header: byte 0 is the address shifted left by one plus the read bit, byte 1 the page
		// from address bits 7 to 9, bytes 2 and 3 the length high byte first. Example: address
		// 0x1A5 with length 16 gives 0x4B, 0x03, 0x00, 0x10.
		short addr = (short) (address & 0xFFFF);
		short page = (short) ((address & 0x0380) >> 7);
		short length = (short) (nLen & 0xFFFF);
		int nRet = 0;
		int[] limit = new int[1];
		int nDataType = 0;
		byte[] inBuf = new byte[4];
		int nTxed = 0;
		int nWtd = 0;
		int avail = 0;
		long startTime = System.currentTimeMillis();
		long now = startTime;
		int duration = this.device.settings.readTimeout;

		nRet = checkRange(address);
		if (nRet != 0) {
			return nRet;
		}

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

		xLen[0] = 0;
		// the low bit of the first header byte marks a read
		nDataType = 0x01;
		nTxed = (nDataType + (addr << 1));
		inBuf[0] = (byte) (nTxed & 0xFF);
		inBuf[1] = (byte) (page & 0xFF);
		inBuf[2] = (byte) ((length >> 8) & 0xFF);
		inBuf[3] = (byte) (length & 0xFF);
		nWtd = device.write(inBuf, 4);
		if (4 != nWtd) {
			nRet = 0x03F3;
			return nRet;
		}

		// Same polling as ByteChannel: waits for nLen bytes or readTimeout ms, then returns 0 with
		// xLen[0] possibly below nLen.
		do {
			avail = device.available();
		}
		while (avail < nLen && (((now = System.currentTimeMillis()) - startTime) < (duration)));
		if (avail > nLen) {
			avail = nLen;
		}
		xLen[0] = device.read(data, avail);
		if (xLen[0] < 0) {
			nRet = 0x03F3;
			return nRet;
		}

		return nRet;
	}

	@Override
	public final int writeData(int address, byte[] packet, int nLen, int[] outSize) {

		short addr = (short) (address & 0xffff);
		short page = (short) ((address & 0x0380) >> 7);
		short length = (short) (nLen & 0xffff);
		int nRet = 0;
		final int nHeaderSize = 4;
		final int nPacketSize = nHeaderSize + nLen;
		byte[] buffer = new byte[nPacketSize];
		int[] nBlockSize = new int[1];

		nRet = checkRange(address);
		if (nRet != 0) {
			return nRet;
		}

		if (nLen <= 0) {
			return 0x0006;
		}

		nRet = checkState();
		if (nRet != 0) {
			return nRet;
		}

		nRet = readLimit(nBlockSize);
		if (nRet != 0) {
			return nRet;
		}

		if (nLen > nBlockSize[0]) {
			nRet = 0x03F2;
			return nRet;
		}

		outSize[0] = 0;

		// Same header as readData with bit 0 clear, followed by the payload in one write; packet
		// must hold at least nLen bytes.
		buffer[0] = (byte) ((addr << 1) & 0xFF);
		buffer[1] = (byte) (page & 0xFF);
		buffer[2] = (byte) ((length >> 8) & 0xff);
		buffer[3] = (byte) (length & 0xff);
		for (int i = 0; i < nLen; i++) {
			buffer[nHeaderSize + i] = packet[i];
		}
		outSize[0] = device.write(buffer, nPacketSize);
		// Subtracting the header makes outSize[0] the payload count; any shortfall returns 0x000A.
		outSize[0] -= nHeaderSize;
		if (nLen != outSize[0]) {
			nRet = 0x000A;
			return nRet;
		}

		return nRet;
	}
}
