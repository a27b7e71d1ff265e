/*
 * Saves one user's account fields in a content provider and reads them back. addAccount deletes
 * any row at the user's URI, then inserts a new row at the table URI, so saving replaces the row
 * instead of updating it. getAccount queries the same per-user URI and copies the first row's
 * columns back into an Account, reading every column as a string. updateAccount and deleteAccount
 * work on that per-user URI, with values the caller supplies.
 */
package com.sylevo.cp365.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.provider.CaiboContract.Accounts;

/**
 * The logged-in user's account row, kept in the app's provider (table accounts, one row per
 * user id).
 */
public class AccountManager {

    /**
     * Taken from the context once; every method goes through this resolver.
     */
    private final ContentResolver mResolver;

    public AccountManager(Context context) {
        mResolver = context.getContentResolver();
    }

    /**
     * Stores the account, replacing the row of the same user.
     */
    public void addAccount(Account account) {
        // Deleting first means a second save for the same user id replaces the earlier row instead
        // of adding a duplicate. Between the delete and the insert there is no row for this user.
        mResolver.delete(Accounts.buildAccountUri(account.userId), null, null);
        ContentValues values = new ContentValues();
        values.put(Accounts.USERID, account.userId);
        values.put(Accounts.NICKNAME, account.nickName);
        // These four columns receive an empty string when the field is null. The other fields are
        // stored as given, so they may be null.
        values.put(Accounts.USERNAME, notNull(account.userName));
        values.put(Accounts.USERMOBILE, notNull(account.userMobile));
        values.put(Accounts.USERTYPE, notNull(account.userType));
        values.put(Accounts.USERACCOUNTSTATUS, notNull(account.userAccountStatus));
        values.put(Accounts.USERHEADPICURL, account.userHeadPicUrl);
        values.put(Accounts.USERIDCARDNO, account.userIdCardNo);
        values.put(Accounts.USERSEX, account.userSex);
        values.put(Accounts.USERSTATUS, account.userStatus);
        values.put(Accounts.HEIGHT, account.height);
        values.put(Accounts.WEIGHT, account.weight);
        values.put(Accounts.TRUENAME, account.trueName);
        values.put(Accounts.PASSWORDSTATUS, account.passwordStatus);
        values.put(Accounts.EQUIPMENTFLAG, account.equipmentFlag);
        // The insert goes to the table URI, not the per-user URI that the delete and the reads
        // use.
        mResolver.insert(Accounts.CONTENT_URI, values);
    }

    /**
     * The stored account of the user, or null when there is none.
     */
    public Account getAccount(String userId) {
        // A null cursor and an empty cursor both give null to the caller.
        Cursor cursor = mResolver.query(Accounts.buildAccountUri(userId), null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; any further rows are ignored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            Account account = new Account();
            account.userId = get(cursor, Accounts.USERID);
            account.nickName = get(cursor, Accounts.NICKNAME);
            account.userName = get(cursor, Accounts.USERNAME);
            account.userMobile = get(cursor, Accounts.USERMOBILE);
            account.userType = get(cursor, Accounts.USERTYPE);
            account.userAccountStatus = get(cursor, Accounts.USERACCOUNTSTATUS);
            account.userHeadPicUrl = get(cursor, Accounts.USERHEADPICURL);
            account.userIdCardNo = get(cursor, Accounts.USERIDCARDNO);
            account.userSex = get(cursor, Accounts.USERSEX);
            account.userStatus = get(cursor, Accounts.USERSTATUS);
            account.height = get(cursor, Accounts.HEIGHT);
            account.weight = get(cursor, Accounts.WEIGHT);
            account.trueName = get(cursor, Accounts.TRUENAME);
            account.passwordStatus = get(cursor, Accounts.PASSWORDSTATUS);
            account.equipmentFlag = get(cursor, Accounts.EQUIPMENTFLAG);
            return account;
        } finally {
            // The cursor is closed on every path, including the early return for an empty result
            // and an exception from a missing column.
            cursor.close();
        }
    }

    public void updateAccount(String userId, ContentValues values) {
        // Changes only the columns present in values, on the row that the per-user URI selects.
        mResolver.update(Accounts.buildAccountUri(userId), values, null, null);
    }

    public void deleteAccount(String userId) {
        mResolver.delete(Accounts.buildAccountUri(userId), null, null);
    }

    private static String notNull(String value) {
        return value == null ? "" : value;
    }

    private static String get(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column,
        // so a missing column fails the whole read instead of leaving the field null.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
