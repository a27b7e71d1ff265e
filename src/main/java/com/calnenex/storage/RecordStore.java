/*
 * Stores EcgRecordInfo objects as rows of the ecgRecord table, mapping each field to a column and
 * reading null text back as "". insert turns the row id into the record's userId, update falls
 * back to insert, and queries return rows in _id order. Each public method is synchronized on the
 * store, so calls through one instance do not interleave.
 */
package com.calnenex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The ecgRecord table of EcgDatabase, one row per EcgRecordInfo keyed by userId.
 */
public final class RecordStore
{
	EcgDatabase db;

	public RecordStore(Context context) {
		// The one-argument constructor places the database under the app's private files
		// directory.
		this(context, context.getFilesDir().getAbsolutePath());
	}

	public RecordStore(Context context, String dbPath) {
		this.db = new EcgDatabase(context, dbPath);
	}

	private static ContentValues toValues(EcgRecordInfo info) {
		ContentValues v = new ContentValues();
		v.put("userId", info.userId);
		v.put("deviceId", info.deviceId);
		v.put("isFromServer", info.fromServer);
		v.put("createRecordTime", info.createRecordTime);
		v.put("duration", info.duration);
		v.put("sendStatus", info.sendStatus);
		v.put("sendTime", info.sendTime);
		v.put("averageHeartRate", info.averageHeartRate);
		v.put("normalRange", info.normalRange);
		v.put("suspectedRisk", info.suspectedRisk);
		v.put("uploadTime", info.uploadTime);
		v.put("dataUrl", info.dataUrl);
		v.put("md5", info.md5);
		v.put("diagnoseId", info.diagnoseId);
		v.put("serverFileId", info.serverFileId);
		v.put("fileUniqueId", info.fileUniqueId);
		v.put("dataPath", info.dataPath);
		return v;
	}

	private static String str(Cursor c, String col) {
		// getColumnIndexOrThrow makes a missing column fail with IllegalArgumentException instead
		// of reading index -1.
		String s = c.getString(c.getColumnIndexOrThrow(col));
		return s == null ? "" : s;
	}

	private static EcgRecordInfo fromCursor(Cursor c) {
		EcgRecordInfo info = new EcgRecordInfo();
		info.userId = str(c, "userId");
		info.deviceId = str(c, "deviceId");
		info.fromServer = c.getInt(c.getColumnIndexOrThrow("isFromServer"));
		info.createRecordTime = str(c, "createRecordTime");
		info.duration = str(c, "duration");
		info.sendStatus = c.getInt(c.getColumnIndexOrThrow("sendStatus"));
		info.sendTime = str(c, "sendTime");
		info.averageHeartRate = str(c, "averageHeartRate");
		info.normalRange = str(c, "normalRange");
		info.suspectedRisk = str(c, "suspectedRisk");
		info.uploadTime = str(c, "uploadTime");
		info.dataUrl = str(c, "dataUrl");
		info.md5 = str(c, "md5");
		info.diagnoseId = str(c, "diagnoseId");
		info.serverFileId = str(c, "serverFileId");
		info.fileUniqueId = str(c, "fileUniqueId");
		info.dataPath = str(c, "dataPath");
		return info;
	}

	/** Inserts info as a new row and keys it by that row's id, handed back in info.userId. */
	public final synchronized EcgRecordInfo insert(EcgRecordInfo info) {
		SQLiteDatabase d = this.db.getWritableDatabase();
		// For example, the first insert gets row id 1, so userId becomes "1". A failed insert
		// returns -1, which gives userId "-1" and an update that matches no row.
		long id = d.insert("ecgRecord", null, toValues(info));
		info.userId = String.valueOf(id);
		ContentValues key = new ContentValues();
		key.put("userId", info.userId);
		// The insert stored whatever userId info carried; this update overwrites it with the row
		// id so later userId lookups find the row.
		d.update("ecgRecord", key, "_id = ?", new String[] { info.userId });
		return info;
	}

	/** Updates the row of info.userId, or inserts it when there is none. */
	public final synchronized void update(EcgRecordInfo info) {
		SQLiteDatabase d = this.db.getWritableDatabase();
		// If no row matches, no record has this userId yet, so the record is inserted with its
		// userId as given rather than with a row id.
		if (d.update("ecgRecord", toValues(info), "userId = ?", new String[] { info.userId }) == 0)
			d.insert("ecgRecord", null, toValues(info));
	}

	public final synchronized void delete(String userId) {
		this.db.getWritableDatabase().delete("ecgRecord", "userId = ?", new String[] { userId });
	}

	public final synchronized ArrayList queryByKey(String userId) {
		return query("userId = ?", new String[] { userId });
	}

	public final synchronized ArrayList queryAll() {
		return query(null, null);
	}

	private ArrayList query(String where, String[] args) {
		ArrayList list = new ArrayList();
		// Rows are sorted by _id, so records come back in insertion order; a null where clause and
		// null args select every row.
		Cursor c = this.db.getWritableDatabase().query("ecgRecord", null, where, args, null, null, "_id");
		try {
			while (c.moveToNext())
				list.add(fromCursor(c));
		} finally {
			c.close();
		}
		return list;
	}
}
