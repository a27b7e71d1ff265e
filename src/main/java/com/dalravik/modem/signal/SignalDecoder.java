/*
 * Pairs a VoltageReader with a FrameCodec, exposes both through the SignalChannel getters and
 * closes them together. decodeSamples runs the same bit-pair state machine as
 * VoltageReader.addVoltageArray, but on the reader's fields: pending bits, state, skip counter and
 * ring buffer. readFrame gathers frames from the codec's ring buffer and moves the codec's readOut
 * and readLastTime. updateReadPosition moves the reader's read index to its newest entry. Bits are
 * taken two at a time and turned into a 0 to 3 code by pairCode.
 */
package com.dalravik.modem.signal;

import com.dalravik.buffer.AudioIoCallback;

import java.io.IOException;
import java.util.LinkedList;

/**
	检测读取到的信号
*/
public final class SignalDecoder implements SignalChannel
{
	public static final boolean HIGH_FIRST = true;
	public static final boolean LOW_FIRST = false;
	public static final boolean HIGH_SECOND = true;
	public static final boolean LOW_SECOND = false;
	//可以为头部帧或数据帧
	public static final int CODE_HEAD = 2;
	/**
	 * Codes 0 and 3 have both bits equal; inside a byte frame they end decoding of that frame.
	 */
	public static final int CODE_BOTH = 3;
	//同步头
	public static final int CODE_SYNC = 1;
	public static final int CODE_NONE = 0;
	/**
	 * Consecutive sync pairs, counting the first one, needed to enter the read state.
	 */
	public static final int MAX_SYNC_BITS = 10;
	static final boolean[] SINGLE_HIGH = new boolean[] { HIGH_FIRST };
	static final boolean[] DOUBLE_HIGH = new boolean[] { HIGH_FIRST,
			HIGH_SECOND };
	static final boolean[] SINGLE_LOW = new boolean[] { LOW_FIRST };
	static final boolean[] DOUBLE_LOW = new boolean[] { LOW_FIRST, LOW_SECOND };

	private final int sampleRate = 44100;
	private final int bufferSize = 10204;

	private boolean active = true;

	private int position = 0;
	public VoltageReader reader;
	public FrameCodec codec;

	public SignalDecoder() {
		this.reader = new VoltageReader();
		this.codec = new FrameCodec();
	}

	/**
	 * The first bit is worth 2 and the second 1. So (false,true) gives 1, CODE_SYNC, which
	 * FrameCodec writes for a one bit and for the stop pair. (true,false) gives 2, CODE_HEAD,
	 * which it writes for a zero bit and for the start pair.
	 */
	public static int pairCode(boolean highBit, boolean lowBit) {
		return (highBit ? 2 : 0) + (lowBit ? 1 : 0);
	}

	private void setListener(
			VoltageReader.StateListener listener) {
		reader.listener = listener;
	}

	/**
	 * 从信号缓冲区里解码出原始信号位，写到循环缓冲区中
	 */
	private void decodeSamples(boolean[] bits) {
		if(bits == null)
		{
			return ;
		}
		int currentPosition = 0;
		// Pending bits plus new ones, computed before the merge below resets pendingSize.
		int nInput = bits.length + reader.pendingSize;

		//Collect any pending bits with bits received to handle partial Buffer capacities and find raw bits to be processed.
		if (reader.pendingSize != 0)
		{
			boolean[] rawBits = new boolean[nInput];
			synchronized (reader.pendingLock)
			{							//	Copy any previously pending bits
				System.arraycopy(reader.pendingBuffer, 0, rawBits, 0, reader.pendingSize);

				//	Add all the new bits received in this buffer.
				System.arraycopy(bits, 0, rawBits, reader.pendingSize,bits.length);
				reader.pendingSize = 0;
				bits = rawBits;
			}
		}

		//	Retains any raw bits waiting for a full frame worth to capture and decode.
		if (nInput < FrameCodec.FRAME_SIZE)
		{
			// Fewer than 20 bits cannot hold a frame, so the whole input waits for the next call,
			// and pending never exceeds 19 bits.
			synchronized(reader.pendingLock)
			{
				reader.pendingSize = nInput;
				System.arraycopy(bits, 0, reader.pendingBuffer, 0, reader.pendingSize);
				return;
			}
		}

		//	Iterate through all the non-pending bits, decoding them as we go along.
		while (currentPosition < nInput)
		{
			int remaining = nInput - currentPosition;
			if (remaining < FrameCodec.FRAME_SIZE)             //当剩下的数据小于一帧时，将剩余数据缓存起来停止运行
			{
				synchronized (reader.pendingLock)
				{
					reader.pendingSize = remaining;
					System.arraycopy(bits, currentPosition, reader.pendingBuffer, 0, reader.pendingSize);
					return;
				}
			}

			//	Process the next step of the reader's state.
			switch (VoltageReader.getStateOrdinals()[reader.mState.ordinal()])
			{
				// Sync state: find a (false,true) pair, then count how many sync pairs follow it
				// back to back.
				case 1:
					boolean first=bits[currentPosition];
					boolean second=bits[currentPosition + 1];
					boolean findhead = VoltageReader.isSyncPair(first, second);
					if(reader.logSync)
					{
						reader.getClass().getSimpleName();
						new StringBuilder("addVoltageArray--------   STATE_SYNCHRONIZE   findhead=").append(findhead).append(",countDataPoint=").append(currentPosition);
					}
					if (findhead)//找到同步码
					{
						boolean findhead2 = false;
						int k = 1;
						while ((k < MAX_SYNC_BITS) && (!findhead2))//直到k等于10或者findhead2变成了true
						{
							int k1 = k*2+currentPosition;
							if (pairCode(bits[k1], bits[(k1 + 1)]) == CODE_SYNC)
							{
								k++;
								k1 += 2;
								if (k1 <= nInput)
								{
									continue;
								}
							}
							findhead2 = true;
						}
						// Skips every sync pair counted; with fewer than 10 the state stays
						// unchanged and the search resumes after them.
						currentPosition += k*2;     //下一帧的开始位置
						if (k >= MAX_SYNC_BITS)
						{
							reader.mState = State.STATE_READ;
							reader.setListenerFlag(true);
						}
						break;
					}
					// Advancing one bit rather than a pair lets the search lock onto pairs that
					// start at odd offsets.
					currentPosition += 1;     //在没找到同步码前，依次向下一位查找同步码
					break;
				// Read state: a frame is a start pair (true,false), eight data pairs with the
				// least significant bit first, and a stop pair (false,true), 20 bits in all.
				case 2:
					//读取数据
					first=bits[currentPosition];
					second=bits[currentPosition + 1];
					findhead = (first) && (pairCode(first,second) == CODE_HEAD);
					if (reader.logRead)
					{
						reader.getClass().getSimpleName();
						new StringBuilder("addVoltageArray--------   STATE_READ   findhead=").append(findhead).append(",countDataPoint=").append(currentPosition);
					}
					if (findhead)
					{
						reader.headerSeen = true;
						int i = 0;
						int k = 0;
						boolean findhead2 = false;    //是否遇到了无效的信号对

						int k1 = currentPosition;

						while ((i < 8) && (!findhead2))    //读取8个数据位，低位在前
						{
							k1 += 2;
							int dif = pairCode(bits[k1], bits[(k1 + 1)]);
							switch (dif)
							{
								case CODE_SYNC:
									// For example, byte 5 arrives as sync, head, sync, then five
									// head pairs, giving 1 + 4 = 5.
									k += 1 << i;     //将信号累加入数据
									i++;
									break;
								case CODE_HEAD:
									i++;
									break;
								case CODE_NONE:
								case CODE_BOTH:
									findhead2 = true;//不是有效的数据位，停止循环
									break;
								default:
									break;
							}
						}

						if (!findhead2) {
							k1 += 2;//进入校验位的判断，如果是同步码则写出对应的数据
							// Only a sync stop pair lets the byte into the reader's ring buffer.
							if (VoltageReader.isSyncPair(bits[k1], bits[(k1 + 1)]))
							{
								reader.ringBuffer.put(Byte.valueOf((byte)k));
							}
							else
							{
								reader.syncValidationFailed();
							}
						}
						else
						{
							reader.syncValidationFailed();
						}
						// The whole 20-bit frame is consumed whether or not it decoded.
						currentPosition += FrameCodec.FRAME_SIZE;
						break;
					}
					// Until a start pair is seen after sync, non-start pairs are skipped one pair
					// at a time; once one has been seen, a missing start pair drops back to sync
					// at once.
					if(!reader.headerSeen)
					{
						currentPosition += 2;
						reader.syncSkipped++;
						if (reader.syncSkipped < 10) {
							break;
						}
					}
					reader.syncValidationFailed();
					break;
			}
		}
	}

	private static boolean isSyncCode(int k) {
		return k == CODE_SYNC;
	}

	private static boolean isHeadCode(int k) {
		return k == CODE_HEAD;
	}

	/**
	 * Needs three entries in a row from readOut whose timestamps never go back. Any missing or
	 * older entry returns false and leaves readOut and readLastTime unchanged. On success
	 * copyFrames lays the entries over the idle frame, which is first regrown if the output is
	 * longer.
	 */
	private boolean readFrame(boolean[] frame) {
		FrameCodec codec = this.codec;
		if (frame == null)
			return false;
		if (frame.length > codec.idleFrame.length) {
			codec.idleFrame = FrameCodec
					.createFrame(frame.length / 2);
		}

		int j = codec.readOut;
		long timestamp = codec.readLastTime;
		LinkedList<AudioIoCallback> tempFrames = new LinkedList<AudioIoCallback>();
		// Look for 3 frames worth of continuous data
		int k = 0;
		while (k < 3) {
			AudioIoCallback audioBuf = codec.ringBuffer.getEntry(j);
			if ((audioBuf == null) || (audioBuf.timestamp < timestamp))
				return false;
			timestamp = audioBuf.timestamp;
			j += 1;
			if (j >= codec.ringBuffer.capacity) {
				j = 0;
			}
			tempFrames.add(audioBuf);
			k += 1;
		}
		if (tempFrames.size() == 3) {
			codec.copyFrames(frame, tempFrames);
			codec.readOut = j;
			codec.readLastTime = timestamp;
			return true;
		}
		return false;
	}

	private void updateReadPosition() {
		VoltageReader reader = this.reader;
		// Jumps to the newest written entry, so read resumes there and older unread bytes are
		// passed over.
		int j = reader.ringBuffer.lastWriteIndex;
		AudioIoCallback audioBuf = reader.ringBuffer.getEntry(j);
		if (audioBuf != null) {
			reader.readLastTime = audioBuf.timestamp;
			reader.readIn = j;
		}
	}

	@Override
	public final VoltageReader getReader() {
		return this.reader;
	}

	@Override
	public final FrameCodec getCodec() {
		return this.codec;
	}

	@Override
	public final void close() throws IOException {
		reader.close();
		codec.close();
	}

	public enum State {
		STATE_SYNCHRONIZE, STATE_READ
	}
}
