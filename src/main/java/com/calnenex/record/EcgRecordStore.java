/*
 * Writes one ECG record to a main file and, when trend recording is on, to a second trend file,
 * each through its own RecordWriter. create must run first: it builds a MedHeader per file, opens
 * both writers under pathPrefix + name with "_main" and "_trend" suffixes, and saves an initial
 * index entry. Afterwards data is routed by type byte to whichever writers accept it, and close,
 * save, sync and flush all assume the writers exist. The dirty flag is shared state that save and
 * writeDirty write into each index entry and then reset.
 */
package com.calnenex.record;

import com.dallatec.io.ChannelInfo;
import com.dallatec.io.HeaderDemo;
import com.dallatec.io.MedHeader;
import com.dallatec.io.RecordWriter;

import java.io.IOException;
import java.util.LinkedList;

public final class EcgRecordStore {
	public RecordWriter mainFile;
	public RecordWriter trendFile;
	public String recordName;
	public long recordTime;
	/**
	 * Checked by every file operation; when true, trendFile must already have been created.
	 */
	public boolean trendEnabled;
	/**
	 * Pending flag recorded into the next index entry by save or writeDirty, which then clear it.
	 */
	public boolean dirty;
	private String filePrefix;
	private long duration;
	private byte[] sampleData;

	private EcgRecordStore(boolean trendEnabled) {
		this.dirty = false;
		this.trendEnabled = trendEnabled;
	}

	public EcgRecordStore() {
		this.dirty = false;
		this.trendEnabled = true;
	}

	private void writeByType(int type, byte[] data)
			throws IOException {
		// The same data goes to both files when both writers accept the type byte, and to neither
		// when none does.
		if (this.mainFile.isValidByte((byte) type))
			this.mainFile.writeData(data);
		if ((this.trendEnabled) && (this.trendFile.isValidByte((byte) type)))
			this.trendFile.writeData(data);
	}

	private void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	private void createFromTypes(long time, String pathPrefix,
			String name, long duration, byte[] sampleData,
			byte channelBitmap, ChannelInfo channel1,
			ChannelInfo channel2, ChannelInfo channel3,
			ChannelInfo channel4, byte[] deviceId)
			throws IOException, IllegalArgumentException {
		// Channels are listed in the order 1, 4, 3, 2, and create adds them to the header in list
		// order.
		LinkedList types = new LinkedList();
		types.add(channel1);
		types.add(channel4);
		types.add(channel3);
		types.add(channel2);
		create(time, pathPrefix, name, duration,
				sampleData, channelBitmap, types,
				deviceId);
	}

	private void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	private void setTrendEnabled(boolean trendEnabled) {
		this.trendEnabled = trendEnabled;
	}

	private void setSampleData(byte[] sampleData) {
		this.sampleData = sampleData;
	}

	private void setDuration(long duration) {
		this.duration = duration;
	}

	private void setFilePrefix(String filePrefix) {
		this.filePrefix = filePrefix;
	}

	private byte[] getSampleData() {
		return this.sampleData;
	}

	private long getRecordTime() {
		return this.recordTime;
	}

	private long getDuration() {
		return this.duration;
	}

	private String getRecordName() {
		return this.recordName;
	}

	private String getTrendPath() {
		if (this.trendFile == null)
			return null;
		return this.trendFile.dataFile.file.getAbsolutePath();
	}

	private String getFilePrefix() {
		return this.filePrefix;
	}

	private void flush() throws IOException {
		// close only flushes buffers; the writers are closed after that flush.
		close();
		this.mainFile.closeFile();
		if (this.trendEnabled)
			this.trendFile.closeFile();
	}

	private void sync() throws IOException {
		close();
		this.mainFile.syncFiles();
		if (this.trendEnabled)
			this.trendFile.syncFiles();
	}

	private void writeDirty() throws IOException {
		this.mainFile.writeIndexEntry(this.dirty);
		if (this.trendEnabled)
			this.trendFile.writeIndexEntry(this.dirty);
		this.dirty = false;
	}

	private void markDirty() {
		this.dirty = true;
	}

	public final String getMainPath() {
		if (this.mainFile == null) {
			return null;
		}
		return this.mainFile.dataFile.file.getAbsolutePath();
	}

	public final void create(long time, String pathPrefix, String name,
			long duration, byte[] sampleData, byte channelBitmap,
			LinkedList<ChannelInfo> types, byte[] deviceId)
			throws IOException, IllegalArgumentException {
		this.sampleData = sampleData;
		this.recordTime = time;
		this.duration = duration;
		this.recordName = name;
		this.filePrefix = pathPrefix;
		MedHeader mainHeader = new MedHeader("MED".getBytes(), (byte) 1,
				sampleData, time, duration, channelBitmap);
		// Every channel goes into the main header, in list order.
		for (ChannelInfo type : types) {
			HeaderDemo.addTypeInfo(mainHeader, type);
			ChannelInfo typeInfo = type;
			new StringBuilder("---createRecord--- type.id:")
					.append(typeInfo.id).append(",type.sample:")
					.append(typeInfo.sample);
		}
		new StringBuilder("---createRecord--- mainheader:")
				.append(mainHeader.toString());
		HeaderDemo.applyExtension(mainHeader, deviceId);
		this.mainFile = new RecordWriter(mainHeader);
		this.mainFile.prefix = "main";
		this.mainFile.createFile(pathPrefix + name + "_main");
		if (this.trendEnabled) {
			MedHeader trendHeader = new MedHeader("MED".getBytes(), (byte) 1,
					sampleData, time, duration, channelBitmap);
			// only channels with an id above 20 go into the trend file
			for (ChannelInfo type : types) {
				// With ids of, say, 5 and 30, only channel 30 is added to the trend header.
				if (type.id > 20) {
					HeaderDemo.addTypeInfo(trendHeader, type);
				}
			}
			HeaderDemo.applyExtension(trendHeader, deviceId);
			this.trendFile = new RecordWriter(trendHeader);
			this.trendFile.prefix = "trend";
			this.trendFile.createFile(pathPrefix + name + "_trend");
		}
		// Saving right away writes the first index entry for both files and clears any dirty flag.
		save();
	}

	public final long getTotalSize() {
		// Sums the on-disk lengths of the data files behind each writer; with trend disabled only
		// the main file counts.
		if (this.trendEnabled)
			return this.mainFile.dataFile.file.length()
					+ this.trendFile.dataFile.file.length();
		return this.mainFile.dataFile.file.length();
	}

	public final void save() throws IOException {
		// Flushing first puts buffered data on disk before the index entry is written.
		close();
		this.mainFile.writeIndexEntry(this.dirty);
		if (this.trendEnabled)
			this.trendFile.writeIndexEntry(this.dirty);
		this.dirty = false;
	}

	public final void close() throws IOException {
		this.mainFile.flush();
		if (this.trendEnabled)
			this.trendFile.flush();
	}

}
