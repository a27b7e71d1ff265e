/*
 * Creates and upgrades the local SQLite file caibo.db, which holds an accounts table built from
 * the AccountColumns names and a step table. SQLiteOpenHelper calls onCreate on a fresh install
 * and onUpgrade when VERSION is higher than the stored version.
 */
package com.sylevo.cp365.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylevo.cp365.provider.CaiboContract.AccountColumns;
import com.sylevo.cp365.util.LogUtils;

public class CaiboDatabase extends SQLiteOpenHelper {

    interface Tables {
        String ACCOUNT = "accounts";
        String CHATRECORD = "chat_record_table";
        /**
         * CHATRECORD and CONVERSION are only dropped during an upgrade; onCreate does not create
         * them.
         */
        String CONVERSION= "conversion_table";
    }

    private static final String TAG = LogUtils.makeLogTag(CaiboDatabase.class);

    private static final String DATABASE_NAME = "caibo.db";
    /**
     * Raising this number is what makes existing installs run onUpgrade, which wipes and recreates
     * the tables.
     */
    private static final int VERSION = 7;

    //运动步数计步
    public static final String CREATE_STEP="create table step(id integer primary key autoincrement,number text,date " +
            "integer,userId text)";

    public CaiboDatabase(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(" CREATE TABLE " + Tables.ACCOUNT + " ("
                + AccountColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AccountColumns.USERID + " TEXT NOT NULL,"
                + AccountColumns.NICKNAME + " TEXT,"
                + AccountColumns.USERNAME + " TEXT NOT NULL,"
                + AccountColumns.USERMOBILE + " TEXT NOT NULL,"
                + AccountColumns.USERTYPE + " TEXT NOT NULL,"
                + AccountColumns.USERACCOUNTSTATUS + " TEXT NOT NULL,"
                + AccountColumns.USERHEADPICURL + " TEXT,"
                + AccountColumns.USERIDCARDNO + " TEXT,"
                + AccountColumns.USERSEX + " TEXT,"
                + AccountColumns.USERSTATUS + " TEXT,"
                + AccountColumns.HEIGHT + " TEXT,"
                + AccountColumns.WEIGHT + " TEXT,"
                + AccountColumns.TRUENAME + " TEXT,"
                + AccountColumns.PASSWORDSTATUS + " TEXT,"
                + AccountColumns.EQUIPMENTFLAG + " TEXT)");
        // The table name "step" here must match the literal dropped in onUpgrade.
        db.execSQL(CREATE_STEP);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.LOGD(TAG, "upgrade from " + oldVersion + " to " + newVersion);
        // SQLiteOpenHelper only calls onUpgrade when the new version is higher, so this test
        // always holds. Every upgrade, for example 6 to 7, drops all stored account and step rows
        // before onCreate builds empty tables.
        if (newVersion - oldVersion >= 1) {
            db.execSQL("DROP TABLE IF EXISTS " + Tables.ACCOUNT);
            db.execSQL("DROP TABLE IF EXISTS " + "step");
            db.execSQL("DROP TABLE IF EXISTS " + Tables.CHATRECORD);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.CONVERSION);
        }
        onCreate(db);
    }
}
