/*
 * Turns EcgRecordInfo objects into comma-separated text lines and appends them to a file in a
 * fixed directory. formatRecords builds one line per record from the same thirteen fields as
 * formatRecord. writeSqlFile names the file after the current time to the second, then hands the
 * text to writeToFile.
 */
package com.calnenex.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class RecordExporter
{
	private String directory = "";

	private RecordExporter(String aPath)
	{
		this.directory = (aPath + "/");
	}

	private static String timestamp() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		return format.format(new Date());
	}

	private static String formatRecord(EcgRecordInfo record)
	{
		// Every field is followed by a comma, including the last, and no newline is added. No
		// quoting is applied, so a comma inside a field becomes an extra separator.
		String out = "";
		out = out + record.userId + ",";
		out = out + record.createRecordTime + ",";
		out = out + record.fromServer + ",";
		out = out + record.sendStatus + ",";
		out = out + record.deviceId + ",";
		out = out + record.dataPath + ",";
		out = out + record.startTime + ",";
		out = out + record.duration + ",";
		out = out + record.averageHeartRate + ",";
		out = out + record.normalRange + ",";
		out = out + record.suspectedRisk + ",";
		out = out + record.diagnoseId + ",";
		out = out + record.baseName+ ",";

		return out;
	}

	private static String formatRecords(ArrayList<EcgRecordInfo> records)
	{
		String out = "";
		// An empty list yields "". Each line ends with ",\n", so two records give two lines of
		// thirteen comma-terminated fields.
		for (EcgRecordInfo record : records) {
			String line = "";
			line = line + record.userId + ",";
			line = line + record.createRecordTime + ",";
			line = line + record.fromServer + ",";
			line = line + record.sendStatus + ",";
			line = line + record.deviceId + ",";
			line = line + record.dataPath + ",";
			line = line + record.startTime + ",";
			line = line + record.duration + ",";
			line = line + record.averageHeartRate + ",";
			line = line + record.normalRange + ",";
			line = line + record.suspectedRisk + ",";
			line = line + record.diagnoseId + ",";
			line = line + record.baseName + ",";
			line = line + "\n";

			out = out + line;
		}
		return out;
	}

	private void writeToFile(String fileName, String text) {
		File f = new File(this.directory);
		if (!f.exists())
			f.mkdirs();
		File txt = new File(f, fileName);
		FileOutputStream fw = null;
		try {
			// Opens in append mode, so a later write to the same name adds to the file instead of
			// replacing it. getBytes uses the platform default charset. Errors are printed and
			// swallowed, so callers get no failure signal.
			fw = new FileOutputStream(txt, true);
			fw.write(text.getBytes());
			fw.close();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing here covers the exception path. On the normal path the stream is already
			// closed, and a second close has no effect.
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void writeSqlFile(ArrayList records) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		// The name is fourteen digits, year to second, followed by "_sql.txt". Two calls in the
		// same second reach the same file and append to it.
		String fileName = format.format(new Date()) + "_sql.txt";
		String text = formatRecords(records);
		writeToFile(fileName, text);
	}
}
