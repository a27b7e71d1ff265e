/*
 * Base class for table access objects that share one SQLite helper and one readable and one
 * writable database handle, all held in static fields and opened by the first constructor call.
 * Every query and write synchronizes on the shared helper, so calls from different DAO instances
 * run one at a time. Subclasses supply their table name for clearData. Cursors returned by the
 * query methods stay open until the caller closes them, for example through closeDB(Cursor).
 */
package com.sylevo.cp365.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public abstract class AbstractDAO {

    boolean writeOpen = false;
    protected Context mContext;
    private static CaiboDatabase mDB;
    private static SQLiteDatabase dbRead;
    private static SQLiteDatabase dbWrite;

    /**
     * The helper is built from the context passed to the first DAO ever constructed; later
     * contexts are kept in mContext but do not change the database.
     */
    public AbstractDAO(Context context) {
        mContext = context;
        if (mDB == null) {
            mDB = new CaiboDatabase(mContext);
        }
        if (dbRead == null) {
            dbRead = mDB.getReadableDatabase();
        }
        if (dbWrite == null) {
            dbWrite = mDB.getWritableDatabase();
        }
    }

    abstract String getTableName();

    /**
     * 执行查询
     */
    public Cursor query(String sql) {
        Cursor cursor = null;
        // The lock covers only the rawQuery call; the caller reads the cursor afterwards without
        // holding it.
        synchronized (mDB) {
            cursor = dbRead.rawQuery(sql, null);
        }
        return cursor;
    }

    /**
     * 执行查询
     */
    public Cursor query(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        synchronized (mDB) {
            cursor = dbRead.rawQuery(sql, selectionArgs);
        }
        return cursor;
    }

    static Cursor rawQuery(String sql) {
        synchronized (mDB) {
            return dbRead.rawQuery(sql, null);
        }
    }

    static void execSQL(String sql) {
        synchronized (mDB) {
            dbWrite.execSQL(sql);
        }
    }

    /**
     * Returns false for a null, empty or closed cursor; the null test comes first so getCount is
     * never called on null.
     */
    static boolean hasRecords(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    static long insert(String table, ContentValues values) {
        synchronized (mDB) {
            return dbWrite.insert(table, null, values);
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        synchronized (mDB) {
            return dbWrite.insert(table, nullColumnHack, values);
        }
    }

    public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        synchronized (mDB) {
            return dbWrite.update(table, values, whereClause, whereArgs);
        }
    }

    /**
     * Reports only whether at least one row was removed, not how many.
     */
    public boolean delete(String table, String whereClause, String[] whereArgs) {
        synchronized (mDB) {
            return dbWrite.delete(table, whereClause, whereArgs) > 0;
        }
    }


    /**
     * 打开可写的数据库.
     */
    public void openWritableDB() {
        writeOpen = true;
    }

    public void openReadableDB() {
        writeOpen = false;
    }

    /**
     * Deletes every row of the subclass's table, since delete gets a null where clause; a null or
     * empty table name makes it a no-op.
     */
    public synchronized void clearData() throws DaoException {
        String tableName = getTableName();
        if (TextUtils.isEmpty(tableName)) {
            return;
        }
        openWritableDB();
        delete(tableName, null, null);
    }

    public void closeDB() {

    }

    /**
     * 关闭游标.
     */
    public void closeDB(Cursor cursor) {
        if (cursor != null)
            cursor.close();
    }

    public Context getContext() {
        return this.mContext;
    }

    protected boolean checkCursorAvaible(Cursor cursor) {
        return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
    }

    /**
     * As a non-static inner class, a DaoException can only be created through an enclosing
     * AbstractDAO instance.
     */
    public class DaoException extends Exception {
        private static final long serialVersionUID = 2440991940165208939L;

        public DaoException(Throwable cause) {
            super(cause);
        }

        public DaoException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }
}
