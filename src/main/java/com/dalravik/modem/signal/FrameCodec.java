package com.dalravik.modem.signal;

import com.dalravik.buffer.AudioIoCallback;
import com.dalravik.buffer.RingBuffer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

/**
	编码与解码帧的序列，将每一个字节通过环状队列转成位数串
	Represents a codec for reading a stream of bytes from frames of bit data
	 or writing frames of bit data from a sequence of bytes.
 */
final public class FrameCodec extends OutputStream implements FrameSource
{
	enum Mode
	{
		Read, Write;
	}

	static final int HEADER_SIZE = 22;
	/**
	 * One frame is 10 pairs: a start zero pair, 8 data pairs and a stop one pair.
	 */
	static final int FRAME_SIZE = 20;

	//缓存队列的容量为20帧
	public RingBuffer ringBuffer = new RingBuffer(20);

	/**
	 * 缓存队列的读取位置
	 */
	public int readOut = 0;

	/**
	 * 读取到的最后时间戳
	 */
	public long readLastTime = 0;

	/**
	 * 表示位0的信号对
	 */
	static final boolean[] SIGNAL_ZERO = new boolean[] { true, false };

	/**
	 * 表示位1的信号对
	 */
	static final boolean[] SIGNAL_ONE = new boolean[] { false, true };

	//当不需发送信息时，则全部补1
	public boolean[] idleFrame = FrameCodec.createFrame(50);

	//待发送的帧，为空时使用空闲帧
	private boolean[] pendingBuffer = null;

	//数据帧末尾代码
	public static final int END_MARKER = 0xFFFF;

	/**
	 * Builds n one-pairs (2n elements), the idle pattern, which the decoder reads as sync pairs;
	 * 50 gives 100 elements. Returns null for n <= 0.
	 */
	public static boolean[] createFrame(int n)
	{
		if (n <= 0) { return null; }

		final boolean[] frame = new boolean[n * 2];
		for (int i = 0; i < n; i++)
		{
			int cnt = i * 2;
			frame[cnt] = SIGNAL_ONE[0];
			frame[cnt + 1] = SIGNAL_ONE[1];
		}
		return frame;
	}

	/**
		向缓冲区中填充待发送帧
	 */
	private void flushFrame()
	{
		boolean[] raw;
		// With no pending frame, only the first 20 idle elements are copied, so the queued entry
		// is one frame long rather than the whole idle array.
		if (this.pendingBuffer == null)
		{
			raw = new boolean[FrameCodec.FRAME_SIZE];//只取20位
			System.arraycopy(this.idleFrame, 0, raw, 0, FrameCodec.FRAME_SIZE);
		}
		else
		{
			raw = this.pendingBuffer;
		}
		this.ringBuffer.put(raw);
	}

    /**
     * Encodes one byte as a frame and queues it: index 0 holds the start zero pair, 2..16 the data
     * bits low first, 18 the stop one pair. 0x05 gives data pairs one, zero, one, then five zeros.
     */
    private void writeByte(byte code)
    {
		boolean[] result = new boolean[FRAME_SIZE];

    	final int v = (0xFF & ((int)code));//与FF的与操作，取code二进制的后八位，将其转成int型的0-255间的数据
		int pos = 0;

		//先填补0值起始代码
		writeZero(result, pos);

		//写入8个数据位，低位在前
        for (int sample_cnt = 0; sample_cnt < 8; sample_cnt++)
        {
        	boolean bit = (((v >> sample_cnt) & 1) == 1);
        	pos = pos + 2;
	      	if (bit)
	      	{
	      		writeOne(result, pos);
			}
	      	else
	      	{
	      		writeZero(result, pos);
			}
		}

    	writeOne(result, pos + 2);//最后两个位，写入校验代码

		//写入循环队列
		this.ringBuffer.put(result);
    }

	/**
	 * Uses the same layout as writeByte into a caller array of at least 20 elements, without
	 * queueing.
	 */
	static private void encodeByte(byte code, boolean[] result)
	{
		final int v = (0xFF & ((int)code));//与FF的与操作，取code二进制的后八位，将其转成int型的0-255间的数据
		int pos = 0;

		//先填补0值起始代码
		writeZero(result, pos);

		//写入8个数据位，低位在前
		for (int sample_cnt = 0; sample_cnt < 8; sample_cnt++)
		{
			boolean bit = (((v >> sample_cnt) & 1) == 1);
			pos = pos + 2;
			if (bit)
			{
				writeOne(result, pos);
			}
			else
			{
				writeZero(result, pos);
			}
		}

		writeOne(result, pos + 2);//最后两个位，写入校验代码
	}

	/**
	 * Takes three queued frames at once or none. Any empty slot or a timestamp older than the
	 * previous one returns false with readOut unchanged.
	 */
	@Override
	public final boolean readFrame(boolean[] frame) {
		if (frame == null)
			return false;
		// Grows idleFrame to the caller's length so the fill in copyFrames covers the whole array.
		// createFrame(len / 2) yields len elements only for even lengths.
		if (frame.length > this.idleFrame.length) {
			this.idleFrame = FrameCodec.createFrame(frame.length / 2);
		}

		int i = this.readOut;
		long timestamp = this.readLastTime;
		LinkedList<AudioIoCallback> frames = new LinkedList<AudioIoCallback>();
		for (int j = 0; j < 3; j++) {
			AudioIoCallback entry = this.ringBuffer.getEntry(i);
			if ((entry == null) || (entry.timestamp < timestamp))
				return false;
			timestamp = entry.timestamp;
			i += 1;
			if (i >= this.ringBuffer.capacity)
				i = 0;
			frames.add(entry);
		}
		if (frames.size() == 3) {
			copyFrames(frame, frames);
			this.readOut = i;
			this.readLastTime = timestamp;
			return true;
		}
		return false;
	}

    private boolean tryReadFrame(boolean[] frame)
	{
		//	Retrieve next frames as a list starting at the readOut position.
		int position = this.readOut;
		long timestamp = this.readLastTime;
		LinkedList<AudioIoCallback> list = new LinkedList<AudioIoCallback>();
		int i = 0;
		while (i < 3)
		{
			final AudioIoCallback pair = this.ringBuffer.getEntry(position);

			if (pair == null) { return false; }
			if (pair.timestamp < timestamp) { return false; }

			timestamp = pair.timestamp;
			position = position + 1;
			if (position >= this.ringBuffer.capacity)
			{
				position = 0;
			}
			list.add(pair);
			i = i + 1;
		}
		//	See if we found a full frame of data.
		if (list.size() == 3)
		{
			//	Save the frame data collected from pairs list.
			copyFrames(frame, list);

			//	Update the readOut position and timestamp.
			this.readOut = position;
			this.readLastTime = timestamp;
			return true;
		}
		return false;
	}

	private boolean[] getPendingFrame()
	{
		final boolean[] frame;
		if (this.pendingBuffer == null)
		{
			//	Create a temp frame buffer so we don't clobber the main one.
			frame = new boolean[FrameCodec.FRAME_SIZE];
			System.arraycopy(this.idleFrame, 0, frame, 0, FrameCodec.FRAME_SIZE);
		}
		else {
			frame = pendingBuffer;
		}
		return frame;
	}

	/**
	 * Fills the output with idle pairs, then lays the frames end to end from index 36. Three
	 * 20-element frames fill 36..95, so the output needs at least 96 elements. Entry data must be
	 * boolean[].
	 */
	public final void copyFrames(boolean[] output, LinkedList<AudioIoCallback> frames) {
			System.arraycopy(this.idleFrame, 0, output, 0, output.length);//将原来的idleFrame复制到output中
			int i = 0;
			for (AudioIoCallback entry : frames) {
				boolean[] data = (boolean[]) entry.data;//获得了新的数据
				int j = data.length;
				System.arraycopy(data, 0, output, i + 36, j);//用新的数据覆盖原来的数据
				i += j;
			}
		}

    private static void writeZero(boolean[] result, int pos)
	{
		result[pos] = SIGNAL_ZERO[0];
		result[(pos + 1)] = SIGNAL_ZERO[1];
	}

	private static void writeOne(boolean[] result, int pos)
	{
		result[pos] = SIGNAL_ONE[0];
		result[(pos + 1)] = SIGNAL_ONE[1];
	}

	@Override
	public final void close() throws IOException
	{
		//	Reset the read index, read synchronization time mark, and clear the ring buffer.
		this.readOut = 0;
		this.readLastTime = 0;
		this.ringBuffer.clear();
	}

	@Override							//	Encodes one byte as a frame, or queues the pending frame on END_MARKER
	public final synchronized void write(int code) throws IOException
	{
		// Only the exact int 0xFFFF is the marker; other values keep their low 8 bits, so 0x1FF
		// writes byte 0xFF.
		if (FrameCodec.END_MARKER == code)
		{
			this.flushFrame();
		}
		else
		{
			this.writeByte((byte)(code & 0xFF));
		}
	}

	/**
		Writes the bytes; a null array writes three end markers instead.
		@param b	Bytes to write, or null.
		@exception IOException if the write fails.
	 */
	@Override
	public final synchronized void write(byte[] b) throws IOException
	{
		// Null queues three idle frames, the number readFrame takes at once.
		if (b == null)
		{
			this.write(FrameCodec.END_MARKER);
			this.write(FrameCodec.END_MARKER);
			this.write(FrameCodec.END_MARKER);
		}
		else
		{
			//	Normal output stream write otherwise.
			super.write(b);
		}
	}

	/**
		Writes the bytes; a null array writes three end markers instead.
		@param b	Bytes to write, or null.
		@param off	Offset into buffer.
		@param len	Number of bytes to write.
		@exception IOException if the write fails.
	 */
	@Override
	public final synchronized void write(byte[] b, int off, int len) throws IOException
	{
		if(b == null)
		{
			// Same three idle frames as write(byte[]) for null; off and len are ignored.
			this.write(FrameCodec.END_MARKER);
			this.write(FrameCodec.END_MARKER);
			this.write(FrameCodec.END_MARKER);
		}
		else
		{
			//	Normal output stream write otherwise.
			super.write(b, off, len);
		}
	}

}
