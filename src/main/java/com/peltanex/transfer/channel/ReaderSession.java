/*
 * Holds one device connection and the ReaderState, CommandBuffer and RelayState shared by the
 * channel objects it creates. Each open method accepts only device versions whose high byte is
 * 0x17, 0x18 or 0x19, recording a chip type, and returns null otherwise. readInfo refreshes
 * ReaderState, and getRateCode turns that state into the packet size that the channels cap their
 * transfers with.
 */
package com.peltanex.transfer.channel;

import com.peltanex.transfer.AnalysisEntry;
import com.peltanex.transfer.UsbDriver;
import com.peltanex.transfer.ops.ByteOps;
import com.peltanex.transfer.ops.DataOps;
import com.peltanex.transfer.ops.ReadOps;
import com.peltanex.transfer.ops.RelayOps;
import com.peltanex.transfer.ops.SpiTransport;

public final class ReaderSession {
	protected ReaderState state;
	protected CommandBuffer buffer;
	protected RelayState relay;
	protected AnalysisEntry device;
	protected String label = "";

	private ReaderSession(AnalysisEntry usbDevice) {
		super();
		device = usbDevice;
		state = new ReaderState();
		buffer = new CommandBuffer();
		relay = new RelayState();
	}

	/**
	 * Sends 0x0004 with the mode in the second byte only when it differs from the cached
	 * clockMode, and updates the cache only on a 0 result.
	 */
	private int setMode(byte mode) {
		byte tmp = state.clockMode;
		int ret = 0;

		if (mode == tmp) {
			return ret;
		}

		ret = device.sendControl(0x0004 | (mode << 8));
		if (ret == 0) {
			state.clockMode = mode;
		}

		return ret;
	}

	private boolean prepareChannel() {
		if (device != null) {
			final UsbDriver.DeviceInfo info = device.deviceInfo;
			// Example: deviceVersion 0x1805 masks to 0x1800 and sets chipType 10.
			final int dev_id = (info.deviceVersion & 0xff00);
			switch (dev_id) {
			case 0x1700:
				info.chipType = 12;
				return true;
			case 0x1800:
				info.chipType = 10;
				return true;
			case 0x1900:
				info.chipType = 11;
				return true;
			default:
				return false;
			}
		}

		return false;
	}

	private DataOps openDataChannel() {

		if (!prepareChannel()) {
			return null;
		}

		return new DataChannel(this);
	}

	private ByteOps openByteChannel() {

		if (!prepareChannel()) {
			return null;
		}

		return new ByteChannel(this);
	}

	private ReadOps openReadChannel() {
		if (!prepareChannel()) {
			return null;
		}

		return new ReadChannel(this);
	}

	private SpiTransport openStreamChannel() {
		if (!prepareChannel()) {
			return null;
		}

		return new SpiChannel(this);
	}

	private RelayOps openRelayChannel() {
		if (!prepareChannel()) {
			return null;
		}

		return new ChannelControl(this);
	}

	public final int readInfo() {
		byte[] data = new byte[13];
		int nLen = 13;
		int retval = 0;
		int n;

		// Reads 13 bytes with request 0x01; a short read returns 0x12 and leaves state unparsed.
		n = device.readControl(0x20, 0x01, data, nLen);
		if (n != nLen) {
			return 0x12;
		}

		state.parse(data);

		return retval;
	}

	public final int writeMode(byte[] mode) {
		int retval = 0;
		int n;

		n = device.readControl(0x20, 0x04, mode, 1);
		if (n < 0) {
			return 0x12;
		}
		state.clockMode = mode[0];

		return retval;
	}

	/**
	 * Drains all currently available input; returns false only when the read returns fewer bytes
	 * than were reported.
	 */
	public final boolean flushInput() {
		int nLen = device.available();
		int n;

		if (nLen > 0) {
			byte[] data = new byte[nLen];
			n = device.read(data, nLen);
			if (n != nLen) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 0x40 when smallPackets is set, otherwise 0x100 in device modes 1 and 2 and 0x200 in any
	 * other mode.
	 */
	protected final int getRateCode() {
		int nMax = 0;
		
		if (state.smallPackets != 0) {
			nMax = 0x0040;
		}
		else {
			if (state.deviceMode == 1 || state.deviceMode == 2) {
				nMax = 0x0100;
			}
			else {
				nMax = 0x0200;
			}
		}
		return nMax;

	}
}
