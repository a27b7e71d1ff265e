/*
 * Builds a CREATE TABLE statement from an ordered list of Column objects, and can also run
 * inserts, queries, deletes and updates on its table. The public constructor with addColumn and
 * toSql serves schema creation. The data methods need the three-argument constructor, because with
 * the public one database and context are null. Each write notifies the content resolver for the
 * given Uri.
 */
package com.calnenex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TableBuilder
{
	public static final String TABLE_ECG_RECORD = "ecgRecord";
	public static final String TABLE_ECG_RECORD_ITEM = "ecgRecordItem";
	public static final String TABLE_ECG_PHARMACY_USER = "ecgPharmacyUser";
	public static final String TABLE_ECG_PATIENT = "ecgPatient";
	public static final String TABLE_ECG_BILLING_INFO = "ecgBillingInfo";
	public static final String TABLE_ECG_DEPOSIT_INFO = "ecgDepositInfo";
	public static final String TABLE_ECG_CONSULT_INFO = "ecgConsultInfo";
	private Context context;
	private EcgDatabase database;
	private String tableName;
	private List columns = new ArrayList();

	private String separator = ", ";

	public TableBuilder(String name) {
		this.tableName = name;
	}

	/**
	 * Registers this builder in the database's tables list when a database is given.
	 */
	private TableBuilder(String name, EcgDatabase registry, Context context) {
		this.tableName = name;
		this.database = registry;
		if (this.database != null) {
			this.database.tables.add(this);
		}
		this.context = context;
	}

	private Uri insertRow(Uri uri, ContentValues values) {
		SQLiteDatabase db = this.database.getWritableDatabase();
		// "ID" is the null-column hack, so an empty ContentValues still inserts a row, and
		// insertOrThrow throws instead of returning -1. The result is the given Uri with the new
		// row id appended; id 5 adds the segment "5".
		long id = db.insertOrThrow(this.tableName, "ID", values);
		this.context.getContentResolver().notifyChange(uri, null);
		return uri.buildUpon().appendPath(String.valueOf(id)).build();
	}

	private Cursor queryRows(String[] select, String where, String[] args, String order) {
		SQLiteDatabase db = this.database.getReadableDatabase();
		// May read through a read-only handle, since getReadableDatabase can fall back to one. No
		// grouping or having clause is applied.
		return db.query(this.tableName, select, where, args, null, null, order);
	}

	private int deleteRows(Uri uri, String where, String[] args) {
		SQLiteDatabase db = this.database.getWritableDatabase();
		int rows = db.delete(this.tableName, where, args);
		// Notifies even when zero rows were deleted, and updateRows does the same.
		this.context.getContentResolver().notifyChange(uri, null);
		return rows;
	}

	private int updateRows(Uri uri, ContentValues values, String where, String[] args) {
		SQLiteDatabase db = this.database.getWritableDatabase();
		int rows = db.update(this.tableName, values, where, args);
		this.context.getContentResolver().notifyChange(uri, null);
		return rows;
	}

	private static String removeSuffix(String value, String suffix) {
		// Removes only one trailing copy of the suffix; a value without it comes back unchanged.
		if (value.endsWith(suffix)) {
			return value.substring(0, value.length() - suffix.length());
		}
		return value;
	}

	private static void noOpOne()
	{
	}

	private static void noOpTwo()
	{
	}

	private String getTableName()
	{
		return this.tableName;
	}

	/**
	 * Returns this so calls can be chained. Columns keep their insertion order, and duplicates are
	 * not checked.
	 */
	public final TableBuilder addColumn(Column column)
	{
		this.columns.add(column);
		return this;
	}

	public final String toSql()
	{
		// Example: table t with two columns gives "create table t( " + defA + ", " + defB + " )".
		// With no columns the result is just "create table t", without parentheses.
		String sql = "create table " + this.tableName;

		int size = this.columns.size();
		if (size > 0) {
			sql = sql + "( ";
			for (Iterator iterator = this.columns.iterator(); iterator.hasNext(); ) {
				Column column = (Column) iterator.next();
				sql = sql + column.getDefinition();
				sql = sql + this.separator;
			}

			// Every column is followed by ", ", so the last separator is stripped before the
			// closing parenthesis.
			sql = removeSuffix(sql, this.separator);
			sql = sql + " )";
		}
		return sql;
	}
}
