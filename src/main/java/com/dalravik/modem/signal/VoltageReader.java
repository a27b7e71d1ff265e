/*
 * Decodes a stream of raw signal bits into bytes and serves them as an InputStream.
 * addVoltageArray walks the bits in pairs through a two-state machine. It first synchronizes on a
 * run of sync pairs, then decodes 20-bit byte frames and stores each byte in a 2048-entry ring
 * buffer. Fewer than 20 leftover bits wait in pendingBuffer for the next call. read hands out
 * stored bytes in order using readIn and readLastTime. The listener hears when synchronization is
 * found or lost, and close resets everything to the unsynchronized start.
 */
package com.dalravik.modem.signal;

import com.dalravik.buffer.AudioIoCallback;
import com.dalravik.buffer.RingBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
	将原始信号位解码为字节流
*/
public final class VoltageReader extends InputStream implements VoltageSink
{
	/**
		同步状态需连续检测到的同步码数目
	 */
	static final int MAX_SYNC_RUN = 10;

	//状态序号表，首次使用时创建
	private static int[] stateOrdinalTable;

	/**
	 * Told only when the found flag actually changes, through setListenerFlag.
	 */
	public StateListener listener;

	//当读到同步码时，是否记log
	public boolean logSync = false;

	//当读到数据时，是否记log
	public boolean logRead = false;

	//创建内部环状缓冲区
	public RingBuffer ringBuffer = new RingBuffer(2048);

	/**
	 当前即将读取ringBuffer的位置索引
	 */
	public int readIn = 0;

	//出现过的最大时间戳，记录读取当前帧时ringBuffer中最迟时间戳
	public long readLastTime = 0;

	//	Current reader state	当前状态，初始为同步状态
	public SignalDecoder.State mState = SignalDecoder.State.STATE_SYNCHRONIZE;

	//	Lock for the pending queue	队列的锁对象
	public Object pendingLock = new Object();

	//	Count of elements pending audio processing (current data of queue)
	public int pendingSize = 0;

	//跳过同步码的数目
	public int syncSkipped = 4*3;

	/**
	 * Set when a start pair decodes in the read state; cleared whenever synchronization fails.
	 */
	public boolean headerSeen = false;

	//ListenerFlag turns true when a full sync run has been found.
	private boolean ListenerFlag = false;

	//Pending first-in-first-out for further audio processing
	public boolean[] pendingBuffer = new boolean[10204];

	private void writePending(byte daBit)
	{
		ringBuffer.put(Byte.valueOf(daBit));
	}

	private void setListener(StateListener listener) {
		this.listener = listener;
	}

	/**
	 * True only for (false,true), the pair FrameCodec writes for a one bit and as a frame's stop
	 * pair.
	 */
	public static boolean isSyncPair(boolean lolo, boolean hihi)
	{
		return (!lolo && SignalDecoder.pairCode(lolo,hihi) == SignalDecoder.CODE_SYNC);
	}

	/**
	 * True only for (true,false), the start pair and zero-bit pair.
	 */
	private static boolean isReadPair(boolean hihi, boolean lolo) {
		return (hihi) && SignalDecoder.pairCode(hihi, lolo) == SignalDecoder.CODE_HEAD;
	}

	/**
	 * Built on first use and cached; maps each State ordinal to a case label, STATE_SYNCHRONIZE to
	 * 1 and STATE_READ to 2.
	 */
	public static int[] getStateOrdinals()
	{
		int[] table = stateOrdinalTable;
		if (table != null) { return table; }
		table = new int[SignalDecoder.State.values().length];
		try
		{
			table[SignalDecoder.State.STATE_READ.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			table[SignalDecoder.State.STATE_SYNCHRONIZE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		stateOrdinalTable = table;
		return table;
	}

	private StateListener getListener() {
		return listener;
	}

	//将读取位置移到最后写入的位置
	private void moveToLastAvailableTimestamp()
	{
		int lastWriteIndex = ringBuffer.lastWriteIndex;
		AudioIoCallback audioBuf = ringBuffer.getEntry(lastWriteIndex);
		if (audioBuf != null)
		{
			readLastTime = audioBuf.timestamp;
			readIn = lastWriteIndex;
		}
	}

	/**
	 * Called on every decoding error. Resetting the skip counter to 0 gives the next read phase
	 * nine skipped pairs before it fails.
	 */
	public final void syncValidationFailed()
	{
		mState = SignalDecoder.State.STATE_SYNCHRONIZE;
		headerSeen = false;
		syncSkipped = 0;
		if (logSync)
		{
			getClass().getSimpleName();
		}
		setListenerFlag(false);
	}

	public final void setListenerFlag(boolean findHead)
	{
		if (listener != null)
		{
			// A repeated value fires no callback, so many good frames produce a single true.
			if (ListenerFlag != findHead)
			{
				listener.onStateChanged(findHead);
			}
		}
		// Updated even with no listener, so a listener set later is not told of the current state.
		ListenerFlag = findHead;
	}

	@Override
	public final void addVoltageArray(boolean[] bits)
	{
		if (bits == null) {
			return;
		}
		int countDataPoint = 0;
		// Read before the merge, because the merge resets pendingSize.
		int dataLength = (bits.length + this.pendingSize);
		if (this.pendingSize != 0)
		{
			boolean[] rawBits = new boolean[dataLength];
			synchronized (this.pendingLock)
			{
				System.arraycopy(this.pendingBuffer, 0, rawBits, 0, this.pendingSize);
				System.arraycopy(bits, 0, rawBits, this.pendingSize, bits.length);
				this.pendingSize = 0;
				bits = rawBits;
			}
		}
		// Too short for a frame, so everything waits in pendingBuffer; this check and the one in
		// the loop keep pending below 20 bits.
		if (dataLength < 20)
		{
			synchronized (this.pendingLock)
			{
				this.pendingSize = dataLength;
				System.arraycopy(bits, 0, this.pendingBuffer, 0, this.pendingSize);
				return;
			}
		}
		while (countDataPoint < dataLength)
		{
			int remaining = dataLength - countDataPoint;
			if (remaining < 20)
			{
				synchronized (this.pendingLock)
				{
					this.pendingSize = remaining;
					System.arraycopy(bits, countDataPoint, this.pendingBuffer, 0, this.pendingSize);
					return;
				}
			}
			boolean firstBit;
			boolean secondBit;
			boolean findHead;
			boolean forwards;
			int x, y;
			switch (getStateOrdinals()[this.mState.ordinal()])
			{
				case 1:
					firstBit = bits[countDataPoint];
					secondBit = bits[(countDataPoint + 1)];
					findHead = isSyncPair(firstBit, secondBit);
					if (this.logSync)
					{
						getClass().getSimpleName();
						new StringBuilder("addVoltageArray--------   STATE_SYNCHRONIZE   findhead=").append(findHead).append(",countDataPoint=").append(countDataPoint);
					}
					if (findHead)
					{
						//统计连续的同步码
						forwards = false;
						// Starts at 1 to count the pair already matched.
						x = 1;
						while ((x < MAX_SYNC_RUN) && (!forwards))
						{
							int j = x * 2 + countDataPoint;
							if (SignalDecoder.pairCode(bits[j], bits[(j + 1)]) == SignalDecoder.CODE_SYNC)
							{
								x++;
								j += 2;
								if (j <= dataLength)
								{
									continue;
								}
							}
							forwards = true;
						}
						// Skips the counted run; with fewer than 10 pairs the state stays sync and
						// scanning resumes after the run.
						countDataPoint += x * 2;
						if (x >= MAX_SYNC_RUN)
						{
							this.mState = SignalDecoder.State.STATE_READ;
							setListenerFlag(true);
						}
					}
					else
					{
						// Moves one bit, so the pair grid can realign on odd offsets.
						countDataPoint += 1;
					}
					break;
				case 2:
					//读取数据
					firstBit = bits[countDataPoint];
					secondBit = bits[(countDataPoint + 1)];
					findHead = (firstBit) && (SignalDecoder.pairCode(firstBit, secondBit) == SignalDecoder.CODE_HEAD);
					if (this.logRead)
					{
						getClass().getSimpleName();
						new StringBuilder("addVoltageArray--------   STATE_READ   findhead=").append(findHead).append(",countDataPoint=").append(countDataPoint);
					}
					if (findHead)
					{
						this.headerSeen = true;
						x = 0;
						y = 0;
						forwards = false;
						int position = countDataPoint;
						//读取8个数据位，低位在前
						while ((x < 8) && (!forwards))
						{
							position += 2;
							int code = SignalDecoder.pairCode(bits[position], bits[(position + 1)]);
							switch (code)
							{
								case SignalDecoder.CODE_SYNC:
									// For example, 5 arrives as sync, head, sync and then five
									// head pairs, giving 1 + 4.
									y += (1 << x);
									x++;
									break;
								case SignalDecoder.CODE_HEAD:
									x++;
									break;
								case SignalDecoder.CODE_NONE:
								case SignalDecoder.CODE_BOTH:
									forwards = true;
									break;
								default:
									break;
							}
						}
						if (!forwards)
						{
							position += 2;
							if (isSyncPair(bits[position], bits[(position + 1)]))
							{
								// Only a sync stop pair stores the byte.
								writePending((byte) y);
							}
							else
							{
								syncValidationFailed();
							}
						}
						else
						{
							syncValidationFailed();
						}
						// Consumes the full 20 bits whether or not the byte was stored.
						countDataPoint += FrameCodec.FRAME_SIZE;
						break;
					}
					if (!this.headerSeen)
					{
						countDataPoint += 2;
						// The counter starts at 12 and entering the read state does not reset it,
						// so the first read phase fails on its first non-start pair. After
						// syncValidationFailed sets it to 0, nine pairs may be skipped.
						if (++this.syncSkipped < 10)
						{
							break;
						}
					}
					syncValidationFailed();
					break;
			}
		}
	}

	@Override
	public final int available() throws IOException {
		// Always 0, so callers learn of data only by calling read.
		return 0;
	}

	@Override															//	Frees any resources held by this decoder.
	public final void close() throws IOException
	{
		super.close();

		//	Reset the read index, read synchronization time mark, and clear collection.
		this.readIn = 0;
		this.readLastTime = 0L;
		ringBuffer.clear();

		//Clear any pending buffers and reset listener flag.
		synchronized (pendingLock)
		{							//	Restart scan as if never scanned before
			// Returns to sync with no pending bits, so the next input is scanned from scratch.
			mState = SignalDecoder.State.STATE_SYNCHRONIZE;

			//	Reset all data waiting for processing (none).
			pendingSize = 0;

			//	Reset data bytes processed since sync (none) and header found
			syncSkipped = 0;
			headerSeen = false;

			ListenerFlag = false;
		}
	}

	/**
	 * Returns each stored byte masked to 0 to 255, so a stored -1 comes back as 255, distinct from
	 * the -1 that means no new data.
	 */
	@Override									//	Attempt to read the next byte of data. Returns -1 if no new data.
	public final int read() throws IOException
	{
		AudioIoCallback audioBuf = this.ringBuffer.getEntry(this.readIn);
		if (audioBuf == null) { return -1; }
		// An entry older than the last one read counts as no new data, and the index does not
		// move.
		if (audioBuf.timestamp < this.readLastTime) { return -1; }

		//	Update the read timestamp and index, reset if past end of buffer.
		this.readLastTime = audioBuf.timestamp;
		this.readIn += 1;
		if (this.readIn >= this.ringBuffer.capacity)
		{
			this.readIn = 0;
		}

		//	Return the byte of data (integer format between 0 to 255).
		return ((Byte)audioBuf.data).byteValue() & 0xFF;
	}

	public interface StateListener
	{
		void onStateChanged(boolean found);
	}
}
