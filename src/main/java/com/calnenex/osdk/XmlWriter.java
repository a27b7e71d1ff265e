/*
 * Serialises one EcgRecordInfo as a UTF-8 XML document with a single record element. Inside are
 * nine text elements for its fields, then one file element per record item naming that item's main
 * MED file. write returns true once the stream is closed and false on any IOException.
 */
package com.calnenex.osdk;

import android.util.Xml;

import com.calnenex.storage.EcgRecordInfo;
import com.calnenex.storage.RecordItem;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the XML description that goes into a record's upload zip: the record's fields and its files.
 */
final class XmlWriter
{
	static boolean write(EcgRecordInfo record, String filePath) {
		try {
			// The finally block closes the stream even when serialising fails; an IOException from
			// the open, a write or the close makes write return false.
			FileOutputStream out = new FileOutputStream(filePath);
			try {
				XmlSerializer s = Xml.newSerializer();
				s.setOutput(out, "UTF-8");
				s.startDocument("UTF-8", true);
				s.startTag(null, "record");
				tag(s, "deviceId", record.deviceId);
				tag(s, "dataPath", record.dataPath);
				tag(s, "startTime", record.startTime);
				tag(s, "createRecordTime", record.createRecordTime);
				tag(s, "duration", record.duration);
				tag(s, "diagnoseId", record.diagnoseId);
				tag(s, "averageHeartRate", record.averageHeartRate);
				tag(s, "normalRange", record.normalRange);
				tag(s, "suspectedRisk", record.suspectedRisk);
				for (Object o : record.files)
					tag(s, "file", ((RecordItem) o).fileName + "_main.MED");
				s.endTag(null, "record");
				s.endDocument();
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A null value becomes an empty element rather than being skipped, so every field tag is
	 * always written.
	 */
	private static void tag(XmlSerializer s, String name, String value) throws IOException {
		s.startTag(null, name);
		s.text(value == null ? "" : value);
		s.endTag(null, name);
	}
}
