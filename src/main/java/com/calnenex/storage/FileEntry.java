/*
 * Groups a record id, its date and time parts, its file names and a numeric timestamp, as built by
 * EcgRecordInfo.createFileEntry.
 */
package com.calnenex.storage;

public final class FileEntry
{
	String datePart;
	String timePart;
	long timestamp;
	String recordId;
	String[] fileNames;

	public FileEntry(String aRecordId, String aDate, String aTime, String[] aFiles, long aTimestamp)
	{
		this.recordId = aRecordId;
		this.datePart = aDate;
		this.fileNames = aFiles;
		this.timePart = aTime;
		this.timestamp = aTimestamp;
	}

	private int fileCount() {
		if (this.fileNames == null) {
			return 0;
		}
		return this.fileNames.length;
	}

	/**
	 * Returns null instead of throwing for a null array or an index outside 0 to length-1, just as
	 * fileCount gives 0 for a null array.
	 */
	private String fileAt(int index) {
		if (this.fileNames == null) {
			return null;
		}
		int size = this.fileNames.length;
		if ((index >= 0) && (index < size))
			return this.fileNames[index];
		return null;
	}

	private String getTimePart()
	{
		return this.timePart;
	}

	private String getRecordId() {
		return this.recordId;
	}

	private long getTimestamp() {
		return this.timestamp;
	}
}
