/*
 * Content provider exposing the accounts table through CaiboContract URIs. A UriMatcher maps
 * BASE_URI/accounts and BASE_URI/accounts/<userId> to codes. buildSimpleSelection turns each code
 * into a SelectionBuilder with the table and, for a single user, a user_id filter, which query,
 * update and delete run against the CaiboDatabase helper. Each write then notifies its URI so that
 * cursors registered by query can reload.
 */
package com.sylevo.cp365.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.common.base.Optional;
import com.sylevo.cp365.provider.CaiboContract.Accounts;
import com.sylevo.cp365.provider.CaiboDatabase.Tables;
import com.sylevo.cp365.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CaiboProvider extends ContentProvider {

    private static final String TAG = LogUtils.makeLogTag(CaiboProvider.class);

    /**
     * Created in onCreate; this is a separate helper instance from the static one in AbstractDAO,
     * and both open caibo.db.
     */
    CaiboDatabase mOpenHelper;

    private static final int ACCOUNT = 100;

    private static final int ACCOUNT_ID = 101;

    public static final UriMatcher mUriMatcher = buildUriMatcher();

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // These defaults feed only the log line; the unmodified selection and arguments, possibly
        // null, are what reach the builder.
        String statment = Optional.fromNullable(selection).or("");
        String[] args = Optional.fromNullable(selectionArgs).or(new String[]{""});
        LogUtils.LOGD(TAG, "delete uri = " + uri + " selection = " + statment + " selectionArgs = "
                + Arrays.asList(args).toString());
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rows = buildSimpleSelection(uri).where(selection, selectionArgs).delete(db);
        notifyChange(uri);
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogUtils.LOGD(TAG, "insert uri = " + uri + " values = " + values.toString());
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Only the table URI accepts inserts; a per-user URI ends in
        // UnsupportedOperationException.
        switch (mUriMatcher.match(uri)) {
            case ACCOUNT:
                // insertOrThrow raises SQLException when a NOT NULL column such as user_id,
                // user_name or userMobile is missing.
                db.insertOrThrow(Tables.ACCOUNT, null, values);
                notifyChange(uri);
                // The returned URI is built from the user_id value, not the new row ID, so user_id
                // "42" gives BASE_URI/accounts/42.
                return Accounts.buildAccountUri(values.getAsString(Accounts.USERID));
            default:
                throw new UnsupportedOperationException("Unknown insert uri:" + uri);
        }
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new CaiboDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor cursor = buildSimpleSelection(uri).where(selection, selectionArgs).query(db, false,
                projection, sortOrder, null);
        Context context = getContext();
        if (context != null) {
            // Registering the query URI lets notifyChange from the write methods reach this
            // cursor's observers.
            cursor.setNotificationUri(context.getContentResolver(), uri);

        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        LogUtils.LOGD(TAG, "update uri = " + uri + " values = " + values.toString());
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rows = buildSimpleSelection(uri).where(selection, selectionArgs).update(db, values);
        notifyChange(uri);
        return rows;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    private static UriMatcher buildUriMatcher() {
        UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(CaiboContract.AUTHORITY, CaiboDatabase.Tables.ACCOUNT, ACCOUNT);
        mUriMatcher.addURI(CaiboContract.AUTHORITY, CaiboDatabase.Tables.ACCOUNT + "/*", ACCOUNT_ID);
        return mUriMatcher;
    }

    private SelectionBuilder buildSimpleSelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();

        final int match = mUriMatcher.match(uri);
        switch (match) {
            case ACCOUNT:
                builder.table(Tables.ACCOUNT);
                break;
            case ACCOUNT_ID:
                String accountId = Accounts.getAccountId(uri);
                // For BASE_URI/accounts/42 this adds user_id = ? with "42"; each operation then
                // adds the caller's selection through a second where call.
                builder.table(Tables.ACCOUNT).where(Accounts.USERID + " = ?", accountId);
                break;
            // An unmatched URI yields a builder with no table set.
            default: {
            }
        }
        return builder;
    }

    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // All operations run in one transaction: if any apply throws, endTransaction runs without
        // setTransactionSuccessful, and every change in the batch is rolled back.
        db.beginTransaction();
        try {
            final int size = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[size];
            for (int i = 0; i < size; i++) {
                // Passing the results array lets an operation use back-references to rows produced
                // by earlier operations in the batch.
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }


}
