package com.dallatec.io;

import com.c.c.recording.RecordSegment;

import java.util.ArrayList;

/**
 * Holds one session's totals and its list of records.
 */
public final class SessionInfo {
	public int sampleCount;
	public long duration;
	public int eventCount;
	public ArrayList records = new ArrayList();
	public long startTime;
	public long endTime;
	public String name;
	public boolean isValid;
	public boolean hasWarning;
	public boolean hasError;
	public boolean isComplete;

	public SessionInfo(long time, String name) {
		this.startTime = time;
		this.name = name;

	}

	/**
	 * Returns the last element of records, or null when the list is empty. Elements are cast to
	 * RecordSegment.
	 */
	private RecordSegment lastRecord() {
		RecordSegment entry = null;
		int size = this.records.size();
		if (size > 0) {
			entry = (RecordSegment) this.records.get(size - 1);
		}
		return entry;
	}
}
