/*
 * Takes decoded packet values and writes them into two RecordWriter files per session, a main file
 * and a trend file named from name, session tag and _main or _trend. openSession or
 * openSessionWithChannels builds both headers and creates both files. writeParams and writeEvent
 * encode their section and append it to both files at once. writeSample, writeTriple and
 * writeShorts only accumulate into their sections until writeSections appends them.
 * getStartPackage sets pendingFlush, which the next index-entry write passes as the flag bit
 * before clearing it. flushAll appends sections and closes both files; closeAll appends sections
 * and deletes them.
 */
package com.dallatec.io;

import com.c.e.packet.AckSink;
import com.c.e.packet.ByteSource;
import com.c.e.packet.CommandSink;
import com.c.e.packet.EcgEvent;
import com.c.e.packet.EventSink;
import com.c.e.packet.PacketListener;
import com.c.e.packet.ParamsPacket;
import com.c.e.packet.ShortPacket;
import com.c.e.packet.ShortPacketWriter;
import com.c.e.packet.StatePacket;
import com.c.e.packet.TimeSource;
import com.c.e.packet.TriplePacket;

import java.io.IOException;

public final class Recorder implements PacketListener, EventSink, AckSink, CommandSink, ByteSource, TimeSource {
	private String sessionName;
	/**
	 * Set from openSession's sessionTime argument, the same value given to each MedHeader.
	 */
	private long sampleRate;
	private String patientName;
	private byte[] userId;
	/**
	 * Wall-clock milliseconds taken in openSession, also stamped into both headers.
	 */
	private long startTime;
	RecordWriter mainWriter;
	RecordWriter trendWriter;
	
	private ShortPacketWriter userInfoSection;
	private TriplePacket deviceSection;
	private ShortPacket timeSection;
	private StatePacket eventSection;
	private ParamsPacket filterSection;
	/**
	 * Set by getStartPackage and consumed by the next writeIndexEntry pair, which passes it as
	 * hasData.
	 */
	private boolean pendingFlush = false;
	
	public Recorder() {
	}
	
	/**
	 * Three-type layout; openSession builds the trend file's header with these same values inline.
	 */
	private static MedHeader createMainHeader(long sampleRate, byte[] userId, long time) {
		byte[] typeIds = new byte[] { 21, 22, 23 };
		byte[] isLab = new byte[3];
		byte[] bitCounts = new byte[] { 1, 1, 4 };
		byte[] lowFreq = new byte[3];
		lowFreq[1] = 1;
		byte[] highFreq = new byte[3];
		byte[] gains = new byte[3];
		
		MedHeader header = new MedHeader("MED".getBytes(), (byte) 1, userId, time, (byte) 3,
				typeIds, isLab, bitCounts, lowFreq, highFreq, gains, sampleRate, (byte) 1, (byte) 10);
		return header;
	}

	/**
	 * Four-type layout with typeId first; openSession builds the main file's header with these
	 * same values inline.
	 */
	private static MedHeader createTrendHeader(long sampleRate, byte[] userId, long time, byte typeId) {
		byte[] typeIds = new byte[] { typeId, 21, 22, 23 };
		byte[] isLab = new byte[4];
		byte[] bitCounts = new byte[] { 4, 1, 1, 4 };
		byte[] lowFreq = new byte[4];
		lowFreq[0] = 12;
		lowFreq[2] = 1;
		
		byte[] highFreq = new byte[4];
		highFreq[0] = 3;
		
		byte[] gains = new byte[4];
		gains[0] = 1;
		MedHeader header = new MedHeader("MED".getBytes(), (byte) 1, userId, time,
				(byte) 4, typeIds, isLab, bitCounts, lowFreq, highFreq, gains, sampleRate, (byte) 1, (byte) 10);
		return header;
	}

	/**
	 * Sections go in first, because closeFile then writes the frame count and index and closes the
	 * data stream.
	 */
	private void flushAll() throws IOException {
		this.writeSections();
		this.mainWriter.closeFile();
		this.trendWriter.closeFile();
	}

	/**
	 * A null ownerId or one that is not exactly 12 bytes is rejected with IllegalArgumentException
	 * before any field changes. If creating the trend file fails, the main file has already been
	 * created.
	 */
	private void openSession(String name, String sessionTag, long sessionTime, byte[] ownerId, byte typeId) throws IOException, IllegalArgumentException {
		long ts = System.currentTimeMillis();
		if (ownerId == null || ownerId.length != 12) {
			throw new IllegalArgumentException("USER_ID_EXCEPTION");
		} else {
			this.sessionName = sessionTag;
			this.patientName = name;
			this.userId = ownerId;
			this.startTime = ts;
			this.sampleRate = sessionTime;
			// New section objects per session, so nothing held from an earlier session carries
			// over.
			this.userInfoSection = new ShortPacketWriter(typeId);
			this.deviceSection = new TriplePacket();
			this.timeSection = new ShortPacket();
			this.eventSection = new StatePacket();
			this.filterSection = new ParamsPacket();
			
			byte[] typeIds = new byte[] { typeId, 21, 22, 23 };
			byte[] isLab = new byte[4];
			byte[] bitCounts = new byte[] { 4, 1, 1, 4 };
			byte[] lowFreq = new byte[4];
			lowFreq[0] = 12;
			lowFreq[2] = 1;
			byte[] highFreq = new byte[4];
			highFreq[0] = 3;
			byte[] gains = new byte[4];
			gains[0] = 1;
			MedHeader mainHeader = new MedHeader("MED".getBytes(), (byte) 1, ownerId, ts, (byte) 4, 
					typeIds, isLab, bitCounts, lowFreq, highFreq, gains, sessionTime, (byte) 1, (byte) 10);
			this.mainWriter = new RecordWriter(mainHeader);
			this.mainWriter.prefix = "main";
			RecordWriter mainWriter = this.mainWriter;
			// String.valueOf turns a null name into the text null rather than throwing; name p1
			// and tag 07 give p107_main.
			StringBuilder path = new StringBuilder(String.valueOf(name));
			path.append(sessionTag);
			path.append("_main");
			mainWriter.createFile(path.toString());
			
			byte[] typeIds2 = new byte[] { 21, 22, 23 };
			byte[] isLab2 = new byte[3];
			byte[] bitCounts2 = new byte[] { 1, 1, 4 };
			byte[] lowFreq2 = new byte[3];
			lowFreq2[1] = 1;
			byte[] highFreq2 = new byte[3];
			byte[] gains2 = new byte[3];
			MedHeader trendHeader = new MedHeader("MED".getBytes(), (byte) 1, ownerId, ts,
					(byte) 3, typeIds2, isLab2, bitCounts2, lowFreq2, highFreq2, gains2, sessionTime, (byte) 1, (byte) 10);
			this.trendWriter = new RecordWriter(trendHeader);
			this.trendWriter.prefix = "trend";
			RecordWriter trendWriter = this.trendWriter;
			StringBuilder pathT = new StringBuilder(String.valueOf(name));
			pathT.append(sessionTag);
			pathT.append("_trend");
			trendWriter.createFile(pathT.toString());
			return;
		}
	}

	/**
	 * Unlike openSession, this does not check ownerId and leaves userId and startTime unset. The
	 * main header gets channels A, B, D and C in that order, and the trend header gets B, D and C.
	 */
	private void openSessionWithChannels(String name, String sessionTag, long sessionTime, byte[] ownerId,
			byte typeId, ChannelInfo channelA, ChannelInfo channelB, ChannelInfo channelC, ChannelInfo channelD, byte[] extra) throws IOException, IllegalArgumentException {
		long sessionTimestamp = System.currentTimeMillis();
		this.sessionName = sessionTag;
		this.patientName = name;
		// The user info section is keyed by channelA's id.
		this.userInfoSection = new ShortPacketWriter(channelA.id);
		this.deviceSection = new TriplePacket();
		this.timeSection = new ShortPacket();
		this.eventSection = new StatePacket();
		this.filterSection = new ParamsPacket();
		
		MedHeader mainHeader = new MedHeader("MED".getBytes(), (byte) 1, ownerId, sessionTimestamp, sessionTime, typeId);
		HeaderDemo.addTypeInfo(mainHeader, channelA);
		HeaderDemo.addTypeInfo(mainHeader, channelB);
		HeaderDemo.addTypeInfo(mainHeader, channelD);
		HeaderDemo.addTypeInfo(mainHeader, channelC);
		
		HeaderDemo.applyExtension(mainHeader, extra);
		this.mainWriter = new RecordWriter(mainHeader);
		this.mainWriter.prefix = "main";
		this.mainWriter.createFile(name + sessionTag + "_main");
		
		MedHeader trendHeader = new MedHeader("MED".getBytes(), (byte) 1, ownerId, sessionTimestamp, sessionTime, typeId);
		HeaderDemo.addTypeInfo(trendHeader, channelB);
		HeaderDemo.addTypeInfo(trendHeader, channelD);
		HeaderDemo.addTypeInfo(trendHeader, channelC);
		HeaderDemo.applyExtension(trendHeader, extra);
		this.trendWriter = new RecordWriter(trendHeader);
		this.trendWriter.prefix = "trend";
		this.trendWriter.createFile(name + sessionTag + "_trend");
	}

	/**
	 * Each call appends every section's current bytes once: four to main and three to trend. The
	 * event section is left out because writeEvent appends it immediately.
	 */
	private void writeSections() throws IOException {
		// the user info section goes to the main file only
		byte[] userInfoBytes = userInfoSection.toBytes();
		mainWriter.writeData(userInfoBytes);
		byte[] deviceBytes = deviceSection.toBytes();
		mainWriter.writeData(deviceBytes);
		trendWriter.writeData(deviceBytes);
		byte[] timeBytes = timeSection.toBytes();
		mainWriter.writeData(timeBytes);
		trendWriter.writeData(timeBytes);
		byte[] filterBytes = filterSection.toBytes();
		mainWriter.writeData(filterBytes);
		trendWriter.writeData(filterBytes);
		mainWriter.flush();
		trendWriter.flush();
	}

	/**
	 * Appends the sections, adds one index entry to each file carrying the pending flag, and then
	 * clears the flag.
	 */
	private void flushPending() throws IOException {
		writeSections();
		mainWriter.writeIndexEntry(pendingFlush);
		trendWriter.writeIndexEntry(pendingFlush);
		pendingFlush = false;
	}

	/**
	 * Appends sections and then deletes both files, so that data is discarded with them.
	 */
	private void closeAll() throws IOException {
		writeSections();
		mainWriter.syncFiles();
		trendWriter.syncFiles();
	}

	/**
	 * Combined on-disk size of both data files.
	 */
	private long totalLength() {
		return mainWriter.getDataFileSize() + trendWriter.getDataFileSize();
	}

	/**
	 * Encodes the values into the filter section and appends the result to both files at once. An
	 * IOException is printed and otherwise ignored, and a failure on main also skips trend.
	 */
	@Override
	public final void writeParams(int samples, int minVoltage, int maxVoltage, int mean, int variance) {
		filterSection.write(samples, minVoltage, maxVoltage, mean, variance);
		byte[] bytes = filterSection.toBytes();
		try {
			mainWriter.writeData(bytes);
			trendWriter.writeData(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as writeParams: encode the event, append to main and then trend, and print any
	 * IOException.
	 */
	@Override
	public final void writeEvent(EcgEvent event) {
		eventSection.write(event);
		byte[] bytes = eventSection.toBytes();
		try {
			mainWriter.writeData(bytes);
			trendWriter.writeData(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only buffers the value; it reaches disk at the next writeSections.
	 */
	@Override
	public final void writeSample(short sample) {
		timeSection.write(sample);
	}

	@Override
	public final void writeTriple(short a, short b, short c) {
		deviceSection.write(a, b, c);
	}

	@Override
	public final void writeShorts(short[] shorts) {
		userInfoSection.writeShorts(shorts);
	}

	/**
	 * Like flushPending but without appending sections first.
	 */
	private void writePendingFlush() throws IOException {
		mainWriter.writeIndexEntry(pendingFlush);
		trendWriter.writeIndexEntry(pendingFlush);
		pendingFlush = false;
	}

	private static void noop() {
	}

	/**
	 * Only marks the next index entry; nothing is written here.
	 */
	@Override
	public final void getStartPackage() {
		pendingFlush = true;
	}
}
