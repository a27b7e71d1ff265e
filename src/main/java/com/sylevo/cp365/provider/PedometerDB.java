/*
 * Keeps per-user daily step counts in the "step" table through one shared writable database
 * handle. getInstance creates that instance lazily; saveStep inserts a row without checking for an
 * existing one, loadSteps reads a row matching user and date, and updateStep rewrites the count of
 * matching rows.
 */
package com.sylevo.cp365.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylevo.cp365.caibodata.Step;

/**
 * Daily step counts per user in CaiboDatabase's "step" table (date as yyyyMMdd).
 */
public class PedometerDB {

    private static PedometerDB pedometerDB;
    private final SQLiteDatabase db;

    private PedometerDB(Context context) {
        // The application context is kept, so the long-lived instance holds no Activity.
        db = new CaiboDatabase(context.getApplicationContext()).getWritableDatabase();
    }

    /**
     * Synchronized so that two threads calling at once cannot both create an instance.
     */
    public synchronized static PedometerDB getInstance(Context context) {
        if (pedometerDB == null) {
            pedometerDB = new PedometerDB(context);
        }
        return pedometerDB;
    }

    public void saveStep(Step step) {
        ContentValues values = new ContentValues();
        values.put("number", step.getNumber());
        values.put("date", step.getDate());
        values.put("userId", step.getUserId());
        db.insert("step", null, values);
    }

    /**
     * The user's record of that day, or null when there is none.
     */
    public Step loadSteps(String userId, String date) {
        Cursor cursor = db.query("step", null, "userId = ? and date = ?", new String[]{userId, date}, null, null, null);
        try {
            // If several rows match, only the first is read.
            if (cursor.moveToFirst()) {
                Step step = new Step();
                step.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
                step.setDate(cursor.getString(cursor.getColumnIndex("date")));
                step.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                return step;
            }
            return null;
        } finally {
            // Runs on both the return paths and on exceptions.
            cursor.close();
        }
    }

    public void updateStep(Step step) {
        ContentValues values = new ContentValues();
        values.put("number", step.getNumber());
        // When no row matches, nothing changes and no row is added.
        db.update("step", values, "userId = ? and date = ?", new String[]{step.getUserId(), step.getDate()});
    }
}
