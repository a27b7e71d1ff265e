/*
 * Drives up to four relay channels through the session's device. An 8-byte status read supplies
 * each channel's direction bit and the output byte, and a one-byte bulk write sets the outputs.
 * Every public call validates the channel against ReaderState, rejecting device modes 2 and 3 and
 * channels 4 and above. setRelay also requires the channel to be allowed for the current device
 * and channel modes, with its direction bit set. configure reprograms the direction mask after
 * refreshing ReaderState from the device.
 */
package com.peltanex.transfer.channel;

import android.util.Log;
import com.peltanex.transfer.AnalysisEntry;
import com.peltanex.transfer.ops.RelayOps;

/**
 * <p>
 * Implements {@link RelayOps}.
 * </p>
 */
public final class ChannelControl implements RelayOps {

	static final int CHANNEL_LIMIT = 4;
	/**
	 * Command bytes for sendCommand; STATUS_CMD is the wValue of the status read and RELAY_OUT
	 * carries the direction mask built by configure.
	 */
	static final int REG_ONE = 0x22, REG_TWO = 0x24, REG_THREE = 0x23, RELAY_OUT = 0x21, STATUS_CMD = 0x20;
	static final int REG_ONE_ALT = 0x22, REG_TWO_ALT = 0x24, REG_THREE_ALT = 0x23, RELAY_OUT_ALT = 0x21;
	boolean enabled = true;
	private ReaderSession session;
	private AnalysisEntry device;

	public ChannelControl(ReaderSession owner) {
		super();
		this.session = owner;
		this.device = owner.device;
	}

	/**
	 * The mode check comes first, so modes 2 and 3 report 0x03F5 even for an out-of-range channel.
	 */
	private int checkChannel(int channel) {
		int nRet = 0;
		final ReaderState tmp = session.state;
		if (tmp.deviceMode == 2 || tmp.deviceMode == 3) {
			nRet = 0x03F5;
		}
		else if (channel >= CHANNEL_LIMIT) {
			nRet = 0x03F6;
		}

		return nRet;
	}

	private int sendCommand(int command, int data) {
		return device.sendControl((command | (data << 8)));
	}

	private int sendData(int command, int arg, byte[] data, int nLen) {
		return device.sendControlData((command | (arg << 8)), data, nLen);
	}

	/* status bytes 5, 6 and 7 hold the flags, the directions and the output values */
	private int readStatus(StatusResponse arg) {
		byte[] sts = new byte[8];
		// Returns 0 only when all 8 bytes arrive, otherwise the raw count; the fields are filled
		// either way, from the zeroed buffer where nothing was read.
		int ret = device.readControl(0x20, STATUS_CMD, sts, sts.length);
		arg.header.first = sts[0];
		arg.header.second = sts[1];
		arg.flags = sts[5];
		arg.directions = sts[6];
		arg.values[0] = sts[7];
		return ret == 8 ? 0 : ret;
	}

	private int readStatusBytes(byte[] buffer) {
		return device.readControl(0x20, STATUS_CMD, buffer, 8);
	}

	/**
	 * Stores bit number bit of dataByte in bitPair[0]; bit 2 of 0x0D is true.
	 */
	private static void decodeBit(int bit, byte dataByte, boolean[] bitPair) {
		bitPair[0] = (((dataByte & (1 << bit)) >> bit) & 1) != 0;
	}

	private int writeRelay(int relay, boolean status) {
		StatusResponse response = new StatusResponse();
		int ret = checkChannel(relay);
		if (ret != 0) {
			return ret;
		}

		if (!canClear(relay)) {
			return 0x03f7;
		}

		readStatus(response);
		if (status) {
			response.values[0] |= (byte) (1 << relay);
		}
		else {
			response.values[0] &= (byte) (~(1 << relay) & 0x0f);
		}

		/*
		 * bit 3 alternates on every call.
		 */
		if (enabled) {
			response.values[0] |= (byte) 8;
		}
		else {
			response.values[0] &= (byte) 7;
		}

		ret = device.write(response.values, 1);
		
		/* flip the bit */
		enabled = !enabled;
		return ret;
	}

	private int readRelay(int relay, boolean[] state) {
		int ret = checkChannel(relay);
		int nLen;
		byte[] data;
		if (ret != 0) {
			return ret;
		}

		nLen = device.available();
		if (nLen > 0) {
			data = new byte[nLen];
			device.read(data, nLen);
			decodeBit(relay, data[nLen - 1], state);
		}
		else {
			return -1;
		}

		return nLen;
	}

	/**
	 * Device mode 0 allows channels 0 and 1 only while channelMode is neither 1 nor 2, so not
	 * while DataChannel or ByteChannel is enabled; mode 1 never allows them. In both modes,
	 * channels 2 and 3 need their own mode at 0. Modes 2 and 3 allow nothing, and other modes
	 * allow all. Example: mode 0, channelMode 2, channel 1 gives false.
	 */
	private boolean isAllowed(int channel) {
		boolean nRet = false;
		final ReaderState tmp = session.state;
		switch (tmp.deviceMode) {
		case 0:
			nRet = (channel != 0 && channel != 1) || (tmp.channelMode != 1 && tmp.channelMode != 2);
			if (tmp.channel2Mode != 0 && channel == 2) {
				nRet = false;
			}
			if (tmp.channel3Mode != 0 && channel == 3) {
				nRet = false;
			}
			break;
		case 1:
			nRet = (channel != 0 && channel != 1);
			if (tmp.channel2Mode != 0 && channel == 2) {
				nRet = false;
			}
			if (tmp.channel3Mode != 0 && channel == 3) {
				nRet = false;
			}
			break;
		case 2:
		case 3:
			nRet = false;
			break;
		default:
			nRet = true;
			break;
		}

		return nRet;
	}

	private boolean updateGroup(int channel, int status) {
		boolean bRet = false;
		RelayState cur = new RelayState();
		if (cur.modes[channel] == status) {
			return true;
		}

		cur.modes[channel] = status;
		byte lstAck = 0, lstSta = 0, lstExec = 0;
		for (int i = 0; i < CHANNEL_LIMIT; i++) {
			switch (cur.modes[i]) {
			case 1:
				lstSta = (byte) (lstSta + (1 << i));
				break;
			case 2:
				lstAck = (byte) (lstAck + (1 << i));
				break;
			case 3:
				lstExec = (byte) (lstExec + (1 << i));
				break;
			default:
				break;
			}
		}

		int ret = 0;
		ret |= sendCommand(REG_ONE, lstSta);
		ret |= sendCommand(REG_TWO, lstAck);
		ret |= sendCommand(REG_THREE, lstExec);
		if (ret != 0) {
			bRet = false;
		}
		else {
			bRet = true;
			cur.modes[channel] = status;
		}

		return bRet;
	}

	/**
	 * True only when the channel is allowed and its direction bit is set; canSet instead requires
	 * that bit clear.
	 */
	private boolean canClear(int channel) {
		StatusResponse response = new StatusResponse();
		boolean bRet = isAllowed(channel);

		readStatus(response);
		if (bRet && ((response.directions >> channel) & 1) != 1) {
			bRet = false;
		}

		return bRet;
	}

	private boolean canSet(int channel) {
		StatusResponse response = new StatusResponse();
		boolean bRet = isAllowed(channel);

		readStatus(response);
		if (bRet && ((response.directions >> channel) & 1) != 0) {
			bRet = false;
		}

		return bRet;
	}

	private static boolean isNonZero(int status) {
		return status != 0;
	}

	/**
	 * Read-modify-write of the output byte: only this relay's bit changes, and clearing also drops
	 * bits 4 to 7. Example: relay 2 on from 0x09 gives 0x0D; off again gives 0x09.
	 */
	@Override
	public final int setRelay(int relay, boolean status) {

		StatusResponse response = new StatusResponse();
		int ret = checkChannel(relay);
		if (ret != 0) {
			return ret;
		}

		if (!canClear(relay)) {
			return 0x03f7;
		}

		readStatus(response);
		if (status) {
			response.values[0] |= (byte) (1 << relay);
		}
		else {
			response.values[0] &= (byte) (~(1 << relay) & 0x0f);
		}

		// Returns the write count, so success is 1 rather than 0, while check failures return
		// error codes.
		ret = device.write(response.values, 1);
		return ret;
	}

	/**
	 * Reports the relay bit from the status output byte; a short status read returns its byte
	 * count instead of 0.
	 */
	@Override
	public final int getRelay(int relay, boolean[] state) {
		StatusResponse response = new StatusResponse();
		int ret = checkChannel(relay);
		if (ret != 0) {
			return ret;
		}
		ret = readStatus(response);
		if (ret != 0) {
			return ret;
		}

		decodeBit(relay, response.values[0], state);
		return 0;
	}

	/**
	 * Sends commands 0x07 and 0x06, refreshes ReaderState with readInfo, then rebuilds the four
	 * direction bits: data[i] equal to 1 sets bit i, and any other value clears it. data needs
	 * four entries. Example: {1, 0, 1, 0} sends 0x05 with RELAY_OUT.
	 */
	@Override
	public final int configure(int[] data) {
		final ReaderState tmp = session.state;
		StatusResponse response = new StatusResponse();
		byte[] devType = new byte[1];
		RelayState nxt = new RelayState();
		int ret = 0;

		sendCommand(0x07, 0);
		sendCommand(0x06, 0);
		ret = session.readInfo();
		if (ret != 0) {
			String err = "";
			Log.e(err, "" + ret);
			return ret;
		}

		if (tmp.deviceMode == 2 || tmp.deviceMode == 3) {
			ret = 0x03f5;
			return ret;
		}

		ret = readStatus(response);
		byte set = response.directions;
		devType[0] = response.values[0];
		for (int i = 0; i < CHANNEL_LIMIT; i++) {
			if (data[i] == 1) {
				set |= (1 << i);
			}
			else {
				set &= ~(1 << i);
			}
			set &= 0x0f;
		}
		nxt.outputs = devType[0];

		ret = sendCommand(RELAY_OUT, set);
		// Returns 0 whatever the RELAY_OUT command returned.
		return 0;
	}

}
