/*
 * Rebuilds frames from arbitrary slices of input and reports each decoded frame to the listener as
 * its type byte and the decoder's values. feed puts held-back bytes in front of the new input and
 * scans for 0xFF. It checks the length byte, then passes the data from the length byte onward to
 * the decoder. A tail too short for a whole frame is copied into pendingBuffer under lock.
 * resetPending reallocates that buffer and releasePending sets it to null.
 */
package com.c.h.stream;

import com.dallatec.control.answer.Decoder;

/**
 * Splits a byte stream into frames of 0xFF mark, length byte, type byte, payload and checksum.
 * Bytes that cannot yet form a frame wait in pendingBuffer and are put in front of the next feed.
 */
public final class FrameParser {

	public static final byte FRAME_MARK = -1;
	public ConnectionListener listener;
	public byte[] pendingBuffer = null;
	public int pendingLength = 0;
    int bufferSize = 0;
	public Object lock = new Object();
	/**
	 * Counts bytes passed over while looking for a mark. It carries over between feeds and is
	 * reported as type -1 with a one-element array at the next mark.
	 */
	public int skippedBytes = 0;
	public Decoder decoder;

	public FrameParser(Decoder decoder) {
		bufferSize = 115200;
		this.decoder = decoder;
		synchronized (this.lock) {
			this.pendingBuffer = new byte[this.bufferSize];
			this.pendingLength = 0;
		} 


	}
	private ConnectionListener getListener()
	{
		return this.listener;
	}

	private void setListener(ConnectionListener listener)
	{
		this.listener = listener;
		return;
	}
	private void feed(byte[] data, int length)
	{
		if (this.pendingLength != 0) {
			int total = this.pendingLength + length;
			byte[] merged = new byte[total];
			synchronized (this.lock) {
				System.arraycopy(this.pendingBuffer, 0, merged, 0, this.pendingLength);
				System.arraycopy(data, 0, merged, this.pendingLength, length);
				this.pendingLength = 0;
				length = total;
				data = merged;
			}
		}

		// Input of two bytes or fewer, after merging, is held back whole without scanning.
		if(length > 2) {
			int index=0;
			while (index<length){
				if(data[index] != FRAME_MARK) {
					this.skippedBytes++;
					index++;
					continue;
				}
				
				if(this.skippedBytes > 0) {
					listener.onCommandReceived(-1, new short[1]);
					this.skippedBytes = 0;
				}

				int remaining = length-index;
				if(remaining < 4) {
					synchronized (this.lock) {
						System.arraycopy(data, index, this.pendingBuffer, 0, remaining);
						this.pendingLength = remaining;
					}

					break;
				}
				
				// the checksum byte of this frame sits at frameEnd + 1
				int chunkLength = data[index+1] & 255;
				int frameEnd = index+chunkLength;
				// Example: a mark at index 0 with length byte 3 spans indices 0 to 4. At least
				// five bytes must be present, and the scan then resumes at index 5. Length 255 is
				// never held back or decoded.
				if((chunkLength != 255) && (frameEnd+1 >= length)) {
					synchronized (this.lock) {
						System.arraycopy(data, index, this.pendingBuffer, 0, remaining);
						this.pendingLength = remaining;
					}
					break;
				}
				
				int frameType = data[index+2] & 255;
				short[] values = null;
				if((chunkLength > 0) && (chunkLength != 255) ) {
					values = this.decoder.decodeFrame(data, index+1);
				}

				// A null result means the bytes after this mark do not form a frame. Only the mark
				// is skipped, and the search goes on from the next byte.
				if(values != null) {
					listener.onCommandReceived(frameType, values);
					index = frameEnd+2;
					continue;
				}

				this.skippedBytes++;
				index++;
			}
		}
		else {
			synchronized (this.lock) {
				System.arraycopy(data, 0, this.pendingBuffer, 0, length);
				this.pendingLength = length;
			}
		}
		
		return;
	}
	private void resetPending()
	{
		synchronized (this.lock) {
			this.pendingBuffer = new byte[this.bufferSize];
			this.pendingLength = 0;
		}

		return;
	}
	private void releasePending()
	{
		synchronized (this.lock) {
			this.pendingBuffer = null;
			this.pendingLength = 0;
		}

		return;
	}
	
	
}
