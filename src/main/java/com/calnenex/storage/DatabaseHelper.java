/*
 * Opens one SQLite file at directory/name on external storage and caches the handle for later
 * calls. The first writable open of a new file runs the subclass's onCreate inside a transaction
 * and then stamps version 1. The readable path tries a writable open first and falls back to a
 * read-only open. An opening flag makes either getter throw if it is re-entered while a file is
 * being opened.
 */
package com.calnenex.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public abstract class DatabaseHelper {
	private static final String TAG = "m";
	private final Context context;
	private final String name;
	private final String directory;
	private final SQLiteDatabase.CursorFactory factory;
	private final int version;
	private SQLiteDatabase database = null;
	private boolean opening = false;

	/**
	 * No cursor factory is used, and the target version is fixed at 1 for every subclass.
	 */
	public DatabaseHelper(Context context, String name, String dbPath)
	{
		this.context = context;
		this.name = name;
		this.directory = dbPath;
		this.factory = null;
		this.version = 1;
	}

	// The database lives on external storage; null when it is not mounted.
	private static File databaseFile(String dir, String dbName) {
		if (Environment.getExternalStorageState().equals("mounted")) {
			File databaseDir = new File(dir);
			if (!databaseDir.exists()) {
				databaseDir.mkdirs();
			}
			// SQLite cannot create the parent directory, which is why mkdirs runs first. The path
			// is plain dir + "/" + name.
			String databaseFileName = dir + "/" + dbName;
			return new File(databaseFileName);
		}
		return null;
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onOpen();

	private static void noOp() {
	}

	public final synchronized SQLiteDatabase getWritableDatabase() {
		// A cached handle is reused only while it is open and writable, so a read-only handle from
		// the fallback path gets replaced here.
		if ((this.database != null) && (this.database.isOpen()) && (!this.database.isReadOnly())) {
			return this.database;
		}
		// The instance lock is reentrant, so this flag is what stops onCreate from calling back
		// into the getters on the same thread.
		if (this.opening) {
			throw new IllegalStateException("getWritableDatabase called recursively");
		}

		boolean success = false;
		SQLiteDatabase db = null;
		try {
			this.opening = true;
			File dbFile = databaseFile(this.directory, this.name);
			if (dbFile == null) {
				throw new SQLiteException("External storage is not mounted: " + this.name);
			}
			db = SQLiteDatabase.openOrCreateDatabase(dbFile.getPath(), this.factory);
			int version = db.getVersion();
			// Version 0 means a new file, so onCreate runs. Any other mismatch only rewrites the
			// stored version. If onCreate throws, endTransaction rolls back and success stays
			// false.
			if (version != this.version) {
				db.beginTransaction();
				try {
					if (version == 0) {
						onCreate(db);
					}
					db.setVersion(this.version);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
			success = true;
			return db;
		} finally {
			this.opening = false;
			// On success the previous handle is closed and replaced. On failure the newly opened
			// handle is closed rather than kept.
			if (success) {
				if (this.database != null) {
					try {
						this.database.close();
					} catch (Exception e) {
					}
				}
				this.database = db;
			} else if (db != null) {
				db.close();
			}
		}
	}

	public final synchronized SQLiteDatabase getReadableDatabase() {
		// Any open handle, writable or read-only, is enough for a read.
		if ((this.database != null) && (this.database.isOpen())) {
			return this.database;
		}
		if (this.opening) {
			throw new IllegalStateException("getReadableDatabase called recursively");
		}
		try {
			return getWritableDatabase();
		} catch (SQLiteException e) {
			// With a null name or no mounted storage there is no file to retry, so the original
			// error propagates.
			if (this.name == null || databaseFile(this.directory, this.name) == null) {
				throw e;
			}
			Log.e(TAG, "Couldn't open " + this.name + " for writing (will try read-only):", e);
		}
		SQLiteDatabase db = null;
		try {
			this.opening = true;
			// A read-only handle cannot stamp a version, so a file not already at version 1 is
			// rejected.
			String sdcardDatabasePath = databaseFile(this.directory, this.name).getPath();
			db = SQLiteDatabase.openDatabase(sdcardDatabasePath, this.factory, SQLiteDatabase.OPEN_READONLY);
			if (db.getVersion() != this.version) {
				throw new SQLiteException("Can't upgrade read-only database from version " + db.getVersion() + " to " + this.version + ": " + sdcardDatabasePath);
			}
			this.database = db;
			return this.database;
		} finally {
			this.opening = false;
			// Closes the handle only when it was not adopted, which happens when the version check
			// threw.
			if ((db != null) && (db != this.database))
				db.close();
		}
	}

	/**
	 * Nulls the field after closing so the next getter call opens a fresh handle.
	 */
	private synchronized void closeDatabase() {
		if (this.opening) {
			throw new IllegalStateException("Closed during initialization");
		}
		if ((this.database != null) && (this.database.isOpen())) {
			this.database.close();
			this.database = null;
		}
	}
}
