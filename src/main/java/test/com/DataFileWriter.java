/*
 * Buffers text in memory and appends it to one file through a FileWriter opened in append mode.
 * Full lines end with CRLF and trigger a write every flushEvery lines. Comma-terminated fields
 * trigger a write once the buffer reaches 10240 characters. flush writes the buffer and discards
 * it. close2 flushes what is pending, closes the writer and nulls file, buffer and writer, after
 * which isClosed reports true. The appending methods, flush and close2 synchronize on the shared
 * lock object, whose reentrant monitor lets them call flush while already holding it.
 */
package test.com;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public final class DataFileWriter {
    /**
     * Appended after every line by appendLine and writeLine, but not by writeCsvField.
     */
    public static final String LINE_SEPARATOR = "\r\n";
    static final byte[] UTF8_BOM = {(byte) -17, (byte) -69, (byte) -65};
    /**
     * Null means nothing is pending; the append methods create it lazily and flush or close2 set
     * it back to null.
     */
    public StringBuffer buffer;
    String directory;
    public File file = null;
    public FileWriter writer = null;
    public Object lock = new Object();
    /**
     * Counts lines appended since the writer was opened or last closed; appendLine and writeLine
     * flush whenever it is a multiple of flushEvery, and close2 resets it to 0.
     */
    public long lineCount = 0;
    /**
     * Must be positive, since it is used as a long modulus and a zero here makes the next line
     * append throw ArithmeticException; with 10, writes happen on the 10th, 20th, 30th line.
     */
    long flushEvery = 10;
    int pendingFields = 0;
    String fileName;

    /**
     * File.createNewFile throws IOException when the parent directory is missing, so the directory
     * must exist first. On any IOException the failure is only logged, leaving file set but writer
     * and fileName null, so later flushes discard buffered text.
     */
    private DataFileWriter(String fileName) {
        synchronized (this.lock) {
            this.file = new File(fileName);
            try {
                if (!this.file.exists()) {
                    this.file.createNewFile();
                    new FileOutputStream(this.file).close();
                }
                // Append mode keeps existing content; the empty FileOutputStream above only runs
                // for a file that did not exist.
                this.writer = new FileWriter(this.file, true);
                this.fileName = fileName;
            } catch (IOException e) {
                Log.e("FileToWrite", "create file failed.file name:" + fileName);
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the path already exists, even as a regular file; otherwise returns whether
     * mkdirs created it.
     */
    private static boolean ensureDirectory(String directory) {
        File directory2 = new File(directory);
        if (directory2.exists()) {
            return true;
        }
        return directory2.mkdirs();
    }

    private File getFile() {
        return this.file;
    }

    private FileWriter getWriter() {
        return this.writer;
    }

    private long getLineCount() {
        return this.lineCount;
    }

    private String getFileName() {
        return this.fileName;
    }

    private String getDirectory() {
        return this.directory;
    }

    /**
     * False right after construction, because file and writer are set even while the buffer is
     * still null.
     */
    private boolean isClosed() {
        return this.file == null && this.buffer == null && this.writer == null;
    }

    /**
     * The buffer is read and written under the lock. On success the buffer is cleared,
     * so the next append starts a new one. On IOException the buffer is kept. With no writer, the
     * buffered text is dropped.
     */
    public final void flush() {
        StringBuffer stringBuffer;
        synchronized (this.lock) {
            stringBuffer = this.buffer;
            if (stringBuffer == null) {
                return;
            }
            try {
                FileWriter fileWriter = this.writer;
                if (fileWriter != null) {
                    fileWriter.write(stringBuffer.toString());
                    // FileWriter buffers internally, so this pushes the written text out before
                    // the buffer is discarded.
                    this.writer.flush();
                }
                this.buffer = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void close2() {
        // Flushes before taking the lock; flush takes the lock itself.
        if (this.buffer != null) {
            flush();
        }
        synchronized (this.lock) {
            try {
                if (this.writer != null) {
                    new StringBuilder("lastLineNum:").append(this.lineCount).append(",Encoding").append(this.writer.getEncoding());
                    try {
                        this.writer.flush();
                    } finally {
                        // In a finally block, so the writer is closed even when the preceding
                        // flush throws.
                        this.writer.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // These resets run even after an IOException, so the object always ends up closed.
            this.lineCount = 0L;
            this.file = null;
            this.buffer = null;
            this.writer = null;
        }
    }

    private void setFlushInterval(long flushInterval) {
        this.flushEvery = flushInterval;
    }

    /**
     * The outer lock adds nothing to flush's own locking but is harmless because the monitor is
     * reentrant.
     */
    private void flushSafely() {
        synchronized (this.lock) {
            flush();
        }
    }

    private void appendLine(String line) {
        synchronized (this.lock) {
            // The buffer is created lazily, so the first line after a flush starts a fresh
            // StringBuffer.
            if (this.buffer == null) {
                this.buffer = new StringBuffer();
            }
            if (this.buffer != null) {
                this.buffer.append(line).append(LINE_SEPARATOR);
                this.lineCount++;
                // With flushEvery 10 and lineCount going from 9 to 10, 10 % 10 == 0 and the buffer
                // is written.
                if (this.lineCount % this.flushEvery == 0) {
                    flush();
                }
            }
        }
    }

    // buffers comma separated values and flushes once 10240 characters are pending
    private void writeCsvField(String value) {
        synchronized (this.lock) {
            if (this.buffer == null) {
                this.buffer = new StringBuffer();
            }
            if (this.buffer != null) {
                // No line separator is added, so fields stay on one line until appendLine or
                // writeLine ends it; lineCount is not changed here.
                this.buffer.append(value).append(",");
                this.pendingFields++;
                // For example, 2048 four-character fields such as "123," reach 8192 characters and
                // stay buffered, while 2560 such fields reach 10240 and are written.
                if (this.buffer.length() >= 10240) {
                    flush();
                }
            }
        }
    }

    /**
     * Behaves exactly like appendLine.
     */
    private void writeLine(String line) {
        synchronized (this.lock) {
            if (this.buffer == null) {
                this.buffer = new StringBuffer();
            }
            if (this.buffer != null) {
                this.buffer.append(line).append(LINE_SEPARATOR);
                this.lineCount++;
                if (this.lineCount % this.flushEvery == 0) {
                    flush();
                }
            }
        }
    }

    private static void placeholderHook() {
    }

    private static int defaultCode() {
        return 0;
    }

    /**
     * Does not take the lock and shifts which later line triggers a flush.
     */
    private void incrementLineCount() {
        this.lineCount++;
    }
}
