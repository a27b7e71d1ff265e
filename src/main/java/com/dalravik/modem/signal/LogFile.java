/*
 * Buffers text in a StringBuffer and appends it to a file through a FileWriter opened in append
 * mode, first writing the UTF-8 byte order mark when the file is new. Whole lines are written to
 * disk every flushInterval lines, while comma-terminated items are written once the buffer holds
 * 10240 characters. Appends take the shared lock object, and close writes what is pending, closes
 * the writer and nulls file, buffer and writer. If opening fails, writer stays null and later
 * flushes discard the buffered text.
 */
package com.dalravik.modem.signal;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
将接收到的数据写入日志文件
 */
public final class LogFile
{
	public static final String NEWLINE = "\r\n";
	static final byte[] HEADER_BYTES = new byte[] { (byte)0xEF, (byte)0xBB, (byte)0xBF };
	StringBuffer pending;
	String tag;
	File file = null;
	FileWriter writer = null;
	/**
	 * Guards pending, lineCount and writer; flushBuffer does not lock itself, so the append
	 * methods and flushLocked hold this lock around it.
	 */
	Object lock = new Object();
	long lineCount = 0L;
	/**
	 * Used as a divisor in appendLine and appendRecord, so it must stay nonzero; with 10 the
	 * buffer is written after the 10th, 20th and 30th line.
	 */
	long flushInterval = 10L;
	int itemCount = 0;
	String path;

	public LogFile(String fileName)
	{
		synchronized (lock)
		{
			File file = this.file = new File(fileName);
			try
			{
				//	Write UTF-8 BOM to file on creation.
				if (!file.exists())
				{
					this.file.createNewFile();
					FileOutputStream fos = new FileOutputStream(this.file);
					fos.write(HEADER_BYTES);
					fos.close();
				}
				// Append mode keeps text from earlier runs and adds new output after it.
				this.writer = new FileWriter(this.file, true);//追加写入
				this.path = fileName;
			}
			catch (IOException e)
			{
				Log.e("FileToWrite", "create file failed.file name:" + fileName);
				e.printStackTrace();
			}
		}
	}

	/** @param interval 每积累多少行写入一次文件 */
	private void setFlushInterval(long interval) { this.flushInterval = interval; }

	/** 创建目录 */
	private static boolean makeDirs(String filePath)
	{
		File folder = new File(filePath);
		return folder.exists() || folder.mkdirs();
	}

	/** @return 获取文件路径 */
	private String getPath() { return this.path; }

	/** @param line Line to append */
	private void appendLine(String line)
	{
		if (this.pending == null)
		{
			this.pending = new StringBuffer();
		}

		synchronized (this.lock)
		{
			this.pending.append(line);
			this.pending.append(NEWLINE);
			this.lineCount = (1L + this.lineCount);
			// lineCount counts every line since construction, not since the last flush, so writes
			// happen on fixed multiples.
			if (this.lineCount % this.flushInterval == 0L)
			{
				flushBuffer();
			}
		}
	}

	private String getTag() { return this.tag; }

	/** @param record Line to append */
	private void appendRecord(String record)
	{
		if (this.pending == null)
		{
			this.pending = new StringBuffer();
		}

		synchronized (this.lock)
		{
			this.pending.append(record);
			this.pending.append(NEWLINE);
			this.lineCount = (1L + this.lineCount);
			if (this.lineCount % this.flushInterval == 0L)
			{
				flushBuffer();
			}
		}
	}

	private File getFile() { return this.file; }

	/** @param item Item appended with a trailing comma */
	private void appendItem(String item)
	{
		if (this.pending == null)
		{
			this.pending = new StringBuffer();
		}

		synchronized (this.lock)
		{
			this.pending.append(item);
			this.pending.append(",");
			this.itemCount = (1 + this.itemCount);

			// Items do not count as lines; only the buffer length triggers a write here.
			if (this.pending.length() >= 10240)
			{
				flushBuffer();
			}
		}
	}

	private long getLineCount() { return this.lineCount; }

	private void incrementLineCount() { this.lineCount += 1L; }

	/** Flush the pending buffer to write to disk */
	private void flushLocked()
	{
		synchronized (this.lock) { flushBuffer(); }
	}

	/** Flush internal buffer. */
	private void flushBuffer()
	{
		StringBuffer pending = this.pending;
		if (pending == null) { return; }
		// Without a writer (creation failed or closed) the text cannot be written, so it is dropped.
		if (this.writer == null) { this.pending = null; return; }

		try
		{
			this.writer.write(pending.toString());
			this.writer.flush();
			// The buffer is cleared only after a successful write; on IOException it is kept and
			// retried on the next flush.
			this.pending = null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private FileWriter getWriter() { return this.writer; }

	/** @return True if stream indicates is closed */
	private boolean isClosed()
	{
		// True only after close, since the constructor always sets file.
		return (this.file == null) && (this.pending == null) && (this.writer == null);
	}

	private static int defaultCount() { return 0; }

	private static void noop() {}

	public final void close()
	{
		//Flush pending data
		if (this.pending != null)
		{
			flushBuffer();
		}

		synchronized (lock)
		{
			try
			{
				new StringBuilder("lastLineNum:").append(this.lineCount);
				if (this.writer != null)
				{
					this.writer.flush();
					this.writer.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			this.lineCount = 0L;
			this.file = null;
			this.pending = null;
			this.writer = null;
		}
	}
}
