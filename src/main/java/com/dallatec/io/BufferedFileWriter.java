/*
 * Writes binary data to a file by two routes that share one RandomAccessFile. writeByte,
 * writeBytes, writeBytesN and the placeholder methods add bytes to an in-memory buffer. writeInt,
 * writeShort, seek and read act on the file at its current pointer straight away. Buffered bytes
 * reach the file only when flush or closeStreams writes them, at wherever the pointer stands at
 * that moment, so mixing the two routes changes byte order unless flush runs between them. open or
 * setFileAndOpen must come first; until then most calls do nothing.
 */
package com.dallatec.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class BufferedFileWriter {
    /**
     * This is only the buffer's starting capacity: the buffer grows past it, and reaching it does
     * not trigger a flush.
     */
    public static final int BUFFER_SIZE = 1024 * 8;
    public File file;
    RandomAccessFile randomFile;
    String name = "Writer";
    ByteArrayOutputStream buffer;
    DataOutputStream bufferOut;
    WriteListener listener;

    /**
     * Adds the byte to the buffer, not to the file, and drops it silently while the writer is
     * closed.
     */
    private void writeByte(byte byteValue) throws IOException {
        if (!isOpen()) {
            return;
        }

        synchronized (buffer) {
            bufferOut.write(byteValue);
        }
    }

    private void setListener(WriteListener listener) {
        this.listener = listener;
    }

    private void setName(String name) {
        this.name = name;
    }

    /**
     * @return 指定该抽象路径名的绝对路径名字符串
     */
    private String getFilePath() {
        return file.getAbsolutePath();
    }

    /**
     * The writer counts as open only when the file and the buffer both exist; open sets them
     * together and closeStreams clears them together.
     */
    private synchronized boolean isOpen() {
        return this.randomFile != null && this.buffer != null;
    }

    private long getFileLength() {
        return this.file.length();
    }

    final synchronized void open() throws FileNotFoundException {
        if (!isOpen()) {
            // Mode "rw" creates a missing file and does not truncate an existing one, so writes
            // start at offset 0 over any old contents.
            this.randomFile = new RandomAccessFile(this.file, "rw");
            this.buffer = new ByteArrayOutputStream(BufferedFileWriter.BUFFER_SIZE);
            this.bufferOut = new DataOutputStream(this.buffer);
        }
    }

    /**
     * Skips the buffer: the four big-endian bytes go into the file at the current pointer at once,
     * ahead of any bytes still buffered.
     */
    public final void writeInt(int intValue) throws IOException {
        if (!isOpen()) {
            return;
        }
        synchronized (randomFile) {
            this.randomFile.writeInt(intValue);
        }
    }

    /**
     * Moves only the file pointer, so buffered bytes are written at the new position at the next
     * flush.
     */
    public final void seek(long position) throws IOException {
        if (!isOpen()) {
            return;
        }
        synchronized (randomFile) {
            this.randomFile.seek(position);
        }
    }

    /**
     * open does nothing when the writer is already open, so a new dstFile takes effect only after
     * closeStreams.
     */
    final synchronized void setFileAndOpen(File dstFile) throws FileNotFoundException {
        this.file = dstFile;
        this.open();
    }

    public final void writeShort(short shortValue) throws IOException {
        if (!isOpen())
            return;

        synchronized (this.randomFile) {
            this.randomFile.writeShort(shortValue);
        }
    }

    public final void writeBytes(byte[] bytesValue) throws IOException {
        if (bytesValue == null) {
            return;
        }
        int byteBlockLength = bytesValue.length;
        writeBytesN(bytesValue, byteBlockLength);
    }

    /**
     * Buffers the first count bytes; a count larger than the array makes the stream throw
     * IndexOutOfBoundsException.
     */
    public final void writeBytesN(byte[] bytesValue, int count) throws IOException {
        if (isOpen()) {
            synchronized (this.buffer) {
                this.bufferOut.write(bytesValue, 0, count);
            }
        }
    }

    /**
     * Sets the target and creates an empty file but opens nothing; returns false when the file
     * already exists.
     */
    final boolean createFile(String filePath) throws IOException {
        this.file = new File(filePath);
        if (file.createNewFile()) {
            return true;
        }
        return false;
    }

    /**
     * Reads at the current pointer and moves it past the bytes read; bytes not yet flushed are not
     * seen.
     */
    public final int read(byte[] buffer) throws IOException {
        if (!isOpen()) {
            return -1;
        }

        synchronized (randomFile) {
            return randomFile.read(buffer);
        }
    }

    final synchronized void closeStreams() throws IOException {
        if (!this.isOpen()) {
            return;
        }

        // The finally block closes and nulls the streams even when flush throws, so a failed flush
        // still closes the writer.
        try {
            flush();
        } finally {
            this.randomFile.close();
            this.randomFile = null;

            this.bufferOut.close();
            this.bufferOut = null;

            this.buffer.close();
            this.buffer = null;
        }
    }

    /**
     * Adds four zero bytes to the buffer; there is no open check here, so open must have been
     * called first.
     */
    public final void writePlaceholderInt() throws IOException {
        this.bufferOut.writeInt(0);
    }

    public final void writePlaceholderShort() throws IOException {
        this.bufferOut.writeShort(0);
    }

    /**
     * Takes a snapshot of the buffer and resets it under the buffer lock, then writes the snapshot
     * under the file lock; bytes buffered in between wait for the next flush.
     */
    public final synchronized void flush() throws IOException {
        if (!isOpen()) {
            return;
        }

        byte[] byteArray = null;

        synchronized (this.buffer) {
            byteArray = this.buffer.toByteArray();
            this.buffer.reset();
        }

        if (byteArray != null) {
            synchronized (this.randomFile) {
                this.randomFile.write(byteArray);
            }
        }
    }

    /**
     * 返回文件指针位置。未打开时返回 -1
     */
    public final long getPosition() throws IOException {
        // The pointer counts only flushed bytes and direct writes, not bytes still in the buffer.
        if (!isOpen())
            return -1;

        synchronized (this.randomFile) {
            return this.randomFile.getFilePointer();
        }
    }

    /**
     * Closes first, which flushes buffered bytes, then removes the file and returns File.delete's
     * result.
     */
    public final boolean delete() throws IOException {
        if (isOpen()) {
            closeStreams();
        }
        return this.file.delete();
    }

    /**
     * This is the length on disk; unflushed bytes are not counted.
     */
    public final long getLength() throws IOException {
        if (!isOpen()) {
            return -1;
        }

        synchronized (this.randomFile) {
            return this.randomFile.length();
        }
    }
}
