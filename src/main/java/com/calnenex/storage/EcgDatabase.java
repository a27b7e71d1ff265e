/*
 * Supplies the schema for the record database: a fixed file name in the caller's directory, and an
 * onCreate that builds the ecgRecord table through TableBuilder and Column. The base class decides
 * when onCreate runs, once per new file inside its transaction. This class only emits the CREATE
 * statement.
 */
package com.calnenex.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class EcgDatabase extends DatabaseHelper
{
	/**
	 * Equals the version 1 that the base class fixes in its constructor. The base class does not
	 * read this constant.
	 */
	public static final int VERSION = 1;
	public static final String DB_NAME = "mhealth365-osdk.db";
	private static final String TAG2 = "l";
	/**
	 * TableBuilder's three-argument constructor appends itself to this list.
	 */
	List tables = new ArrayList();

	public EcgDatabase(Context context, String dbPath) {
		this(context, "mhealth365-osdk.db", dbPath);
	}

	private EcgDatabase(Context context, String name, String dbPath) {
		super(context, name, dbPath);
	}

	private void addTable(TableBuilder table) {
		this.tables.add(table);
	}

	/**
	 * Builds ecgRecord with an autoincrement _id primary key followed by twenty typed columns. The
	 * order of the addColumn calls is the column order in the generated statement, so dataPath,
	 * added last, becomes the final column.
	 */
	private static void createEcgRecordTable(SQLiteDatabase db) {
		TableBuilder table = new TableBuilder("ecgRecord");
		PrimaryKeyColumn primaryKeyColumn = new PrimaryKeyColumn("_id");
		primaryKeyColumn.autoIncrement = true;
		primaryKeyColumn.primaryKey = true;
		Column userIdColumn = new Column("userId", Column.ColumnType.STRING);
		Column deviceIdColumn = new Column("deviceId", Column.ColumnType.STRING);
		Column isFromServerColumn = new Column("isFromServer", Column.ColumnType.INTEGER);
		Column createRecordTimeColumn = new Column("createRecordTime", Column.ColumnType.STRING);
		Column durationColumn = new Column("duration", Column.ColumnType.STRING);
		Column sizeColumn = new Column("size", Column.ColumnType.STRING);
		Column sendStatusColumn = new Column("sendStatus", Column.ColumnType.INTEGER);
		Column sendTimeColumn = new Column("sendTime", Column.ColumnType.STRING);
		Column sendRepalyColumn = new Column("sendRepaly", Column.ColumnType.STRING);

		Column averageHeartRateColumn = new Column("averageHeartRate", Column.ColumnType.STRING);
		Column normalRangeColumn = new Column("normalRange", Column.ColumnType.STRING);
		Column suspectedRiskColumn = new Column("suspectedRisk", Column.ColumnType.STRING);

		Column uploadTimeColumn = new Column("uploadTime", Column.ColumnType.STRING);
		Column dataUrlColumn = new Column("dataUrl", Column.ColumnType.STRING);
		Column dataFileStatusColumn = new Column("dataFileStatus", Column.ColumnType.INTEGER);
		Column md5Column = new Column("md5", Column.ColumnType.STRING);

		Column diagnoseIdColumn = new Column("diagnoseId", Column.ColumnType.STRING);
		Column serverFileIdColumn = new Column("serverFileId", Column.ColumnType.STRING);
		Column fileUniqueIdColumn = new Column("fileUniqueId", Column.ColumnType.STRING);
		// The record's folder under the cache path, where its block files are.
		Column dataPathColumn = new Column("dataPath", Column.ColumnType.STRING);
		table.addColumn(primaryKeyColumn).addColumn(userIdColumn).addColumn(deviceIdColumn).addColumn(isFromServerColumn).addColumn(createRecordTimeColumn).addColumn(durationColumn).addColumn(sizeColumn).addColumn(sendStatusColumn).addColumn(sendTimeColumn).addColumn(sendRepalyColumn).addColumn(averageHeartRateColumn).addColumn(normalRangeColumn).addColumn(suspectedRiskColumn).addColumn(uploadTimeColumn).addColumn(dataUrlColumn).addColumn(dataFileStatusColumn).addColumn(md5Column).addColumn(diagnoseIdColumn).addColumn(serverFileIdColumn).addColumn(fileUniqueIdColumn);
		table.addColumn(dataPathColumn);
		String ecgRecordSql = table.toSql();
		// Runs inside the base class transaction, so if this statement throws, the table creation
		// is rolled back and setVersion is never reached.
		db.execSQL(ecgRecordSql);
	}

	@Override
   public final void onOpen() {
	}

	@Override
   public final void onCreate(SQLiteDatabase db) {
		// Called only for a file whose stored version is 0.
		createEcgRecordTable(db);
	}
}
