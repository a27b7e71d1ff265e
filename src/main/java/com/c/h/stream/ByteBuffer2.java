/*
 * Collects written bytes into fixed-size arrays under one lock, so they can be handed out in
 * order. write fills the current array and queues each array that fills up. takeChunk returns
 * queued arrays first, then whatever the current array holds. start7 marks the sink running and
 * starts a ByteBufferWorker thread that is given this instance. reset clears the data and marks
 * the sink stopped, so a later start7 launches a new worker.
 */
package com.c.h.stream;

import java.util.LinkedList;

public final class ByteBuffer2 implements ByteSink  {
	BufferListener listener;
	LinkedList chunks = new LinkedList();
	String name = "";
	boolean running = false;
	long lastTime = 0;
	long flushInterval = 100;
	/**
	 * Bytes written but not yet taken: write adds the full length and takeChunk subtracts the
	 * length of each array it returns.
	 */
	int size = 0;
	int capacity = 0;
	/**
	 * Guards chunks, buffer, position, size, running and lastTime; setListener locks on the
	 * instance instead.
	 */
	Object lock = new Object();
	byte[] buffer = null;
	int position = 0;
	
	
	private ByteBuffer2(int capacity, String name)
	{
		super();
		this.capacity = capacity;
		this.buffer = new byte[capacity];
		this.name = name;
		return;
	}
	
	private BufferListener getListener()
	{
		return this.listener;
	}
	
	@Override
	public final void start7()
	{
		synchronized (this.lock) {
			if(this.running) {
				this.chunks.clear();
				this.position = 0;
				this.size = 0;
				this.lastTime = System.currentTimeMillis();
				return;
			}
			
			this.running = true;
			this.size = 0;
			this.lastTime = System.currentTimeMillis();
			// Only a start7 while not running launches a worker. A later call just drops held
			// data, zeroes the count and restamps the time.
			new Thread(new ByteBufferWorker(this), "ByteBufferThread:" + this.name).start();
		}
		return;
	}
	
	@Override
	public final void setListener(BufferListener listener)
	{
		synchronized (this) {
			this.listener = listener;
		}
		return;
	}
	
	@Override
	public final void write(byte[] data, int length)
	{
		if(length <= 0) {
			return;
		}
		
		synchronized (this.lock) {
			int end = this.position + length;
			// data must hold at least length bytes. Example with capacity 4, position 3 and length
			// 6: one byte tops up the current array, which is queued. Four more fill a fresh
			// array, which is also queued. The last byte leaves position at 1.
			if(end <= this.capacity) {
				System.arraycopy(data, 0, this.buffer, this.position, length);
				this.position += length;
			}
			else {
				// split the input over full chunks of capacity bytes
				int copied=0;
				while (copied<length){
					int free=this.capacity-this.position;
					if(length-copied > free) {
						System.arraycopy(data, copied, this.buffer, this.position, free);
						this.chunks.add(this.buffer);
						copied+=free;
						this.buffer = new byte[this.capacity];
						this.position = 0;
					}else {
						int rest=length-copied;
						System.arraycopy(data, copied, this.buffer, this.position, rest);
						this.position += rest;
						copied+=rest;
					}
				}
				
			}
			this.size += length;
			return;
		}
	}
	
	@Override
	public final void reset()
	{
		synchronized (this.lock) {
			if(this.running) {
				this.chunks.clear();
				this.position = 0;
				this.size = 0;
				this.running = false;
			}
		}

		return;
	}
	
	final byte[] takeChunk()
	{
		byte[] chunk = null;
		synchronized (this.lock) {
			if(!this.chunks.isEmpty()) {
				chunk = ((byte[]) this.chunks.poll());
				this.size -= chunk.length;
			}
			else {
				// A full current array is handed over whole and replaced, so no copy is made. A
				// partial one is copied out at its exact length, and an empty one gives null.
				if((this.position <= 0) || (this.position != this.capacity)) {
					if(this.position <=0)
						return null;
					chunk = new byte[this.position];
					System.arraycopy(this.buffer, 0, chunk, 0, this.position);
					this.size -= this.position;
					this.position = 0;
				}
				else {
					chunk = this.buffer;
					this.buffer = new byte[this.capacity];
					this.size -= this.position;
					this.position = 0;
				}
			}
			
			return chunk;
		}
	}
}
