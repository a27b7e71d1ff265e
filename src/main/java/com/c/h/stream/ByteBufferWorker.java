package com.c.h.stream;

/** Drains a ByteBuffer2 while it runs: each chunk goes to its listener; when empty it waits flushInterval ms. */
final class ByteBufferWorker implements Runnable {
    private final ByteBuffer2 buffer;

    ByteBufferWorker(ByteBuffer2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        while (buffer.running) {
            byte[] chunk = buffer.takeChunk();
            if (chunk == null) {
                try {
                    Thread.sleep(buffer.flushInterval);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            BufferListener listener = buffer.listener;
            if (listener != null) {
                listener.onDataReceived(chunk, chunk.length);
            }
        }
    }
}
