/*
 * Serializable in-memory form of one ECG record. It holds text metadata that defaults to "" or
 * "0", waveform arrays, a selection flag, and a baseName from which the record's .MED and .zip
 * paths are built.
 */
package com.calnenex.storage;

import java.io.Serializable;
import java.util.ArrayList;

public final class EcgRecordInfo implements Serializable
{
	private static final long serialVersionUID = -6244821605106120938L;
	public String userId = "";
	public String deviceId = "";
	public String dataPath = "";
	public String startTime = "";
	public String createRecordTime = "";
	public String duration = "";
	public int fromServer = 0;
	public String label;
	public int sendStatus = 0;
	public String note = "";
	public String sendTime = "";
	public String uploadTime = "";

	/**
	 * The three heart-rate summaries default to "0", unlike the other text fields.
	 */
	public String averageHeartRate = "0";

	public String normalRange = "0";

	public String suspectedRisk = "0";
	public int heartRateLevel;

	public String diagnoseId = "";

	public String serverFileId = "";
	public String md5 = "";
	public String dataUrl = "";
	public int[] rhythmData;
	public int[] waveformData;

	public String fileUniqueId = "";

	public boolean selected = false;

	public String baseName = "";
	public int version = 1;
	public ArrayList files = new ArrayList();

	/**
	 * Needs a numeric startTime, because the default "" makes Long.parseLong throw
	 * NumberFormatException. The date and time come from fields 1 and 3 of dataPath, and baseName
	 * is the only file name listed.
	 */
	private static FileEntry createFileEntry(EcgRecordInfo info, String fileName)
	{
		if (info == null) {
			return null;
		}
		String date = CsvUtil.getField(info.dataPath, 1);
		String time = CsvUtil.getField(info.dataPath, 3);
		String fname = info.baseName;
		long ts = Long.parseLong(info.startTime);
		String[] names = { fname };
		return new FileEntry(fileName, date, time, names, ts);
	}

	/**
	 * With baseDir "d" and baseName "r" this gives "d/r_main.MED". The trend and zip paths differ
	 * only in their suffix.
	 */
	public final String mainFilePath(String baseDir) {
		return baseDir + "/" + this.baseName + "_main.MED";
	}

	public final String trendFilePath(String baseDir) {
		return baseDir + "/" + this.baseName + "_trend.MED";
	}

	public final String zipFilePath(String baseDir) {
		return baseDir + "/" + this.baseName + "_main.zip";
	}
}
