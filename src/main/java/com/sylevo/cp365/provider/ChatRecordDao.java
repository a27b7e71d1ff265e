/*
 * Stores chat messages and one summary row per peer in two SQLite tables, chat_record_table and
 * conversion_table, which the constructor creates if they are absent. saveMsgItem is the write
 * path: it finds or creates the summary row, inserts the message unless it repeats a call record,
 * then updateConversionFromRecords rebuilds the summary from the records and broadcasts an intent.
 * Reads go through getConversation, which returns the summary with its ten newest messages, and
 * getMsgItems, which pages back ten older messages at a time. Cursors from "select *" are read by
 * the same indexes into COLUMNS that are used for writing, so the stored column order must match
 * those arrays.
 */
package com.sylevo.cp365.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;

import com.sylevo.cp365.util.VphoneUtil.Conversation;
import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.MsgType;
import com.sylevo.o2o.health_care.demander.R;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordDao extends AbstractDAO {
    /**
     * Used to read the logged-in user name preference in saveMsgItem and to send the broadcast
     * after each summary rebuild.
     */
    private Context context;
    public static class ChatRecordModel implements BaseColumns {

        /**
         * Array positions are the column order in CREATE_TABLE, and msgItemFromCursor reads by
         * these positions, for example 6 is date and 11 is conversion_id. Adding a column anywhere
         * but the end shifts every read.
         */
        public static final String[] COLUMNS = new String[]{"_id",
                "record_path", "room_id", "user_id", "user_name", "room_name",
                "date", "record_type", "record_content", "is_sucess",
                "read_state", "conversion_id", "ignore_read_status", "url", "duration", "local_path",
                "read_status_for_my_message", "read_status_for_friend_message", "msg_package_id", "msg_recipient_uid", "msg_status", "reward_to", "reward_money"};

        public static final String CREATE_TABLE = "CREATE TABLE " + "chat_record_table" + "("
                + COLUMNS[0] + " INTEGER PRIMARY KEY, "
                + COLUMNS[1] + " TEXT, "
                + COLUMNS[2] + " TEXT, "
                + COLUMNS[3] + " TEXT, "
                + COLUMNS[4] + " TEXT, "
                + COLUMNS[5] + " TEXT, "
                + COLUMNS[6] + " TEXT, "
                + COLUMNS[7] + " INTEGER, "
                + COLUMNS[8] + " TEXT, "
                + COLUMNS[9] + " INTEGER, "
                + COLUMNS[10] + " INTEGER, "
                + COLUMNS[11] + " INTEGER,"
                + COLUMNS[12] + " INTEGER,"
                + COLUMNS[13] + " TEXT,"
                + COLUMNS[14] + " TEXT,"
                + COLUMNS[15] + " TEXT,"
                + COLUMNS[16] + " INTEGER,"
                + COLUMNS[17] + " INTEGER,"
                + COLUMNS[18] + " INTEGER,"
                + COLUMNS[19] + " TEXT,"
                + COLUMNS[20] + " INTEGER,"
                + COLUMNS[21] + " TEXT,"
                + COLUMNS[22] + " TEXT"
                + ");";

        /**
         * Composite index on _id, user_id, conversion_id, msg_package_id and date, in that order.
         * IF NOT EXISTS lets the statement run again without error.
         */
        public static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS chat_record_index ON " + "chat_record_table" + " ("
                + COLUMNS[0] + " , "
                + COLUMNS[3] + " , "
                + COLUMNS[11] + " , "
                + COLUMNS[18] + " , "
                + COLUMNS[6] + ");";

    }

    public static class ConversationModel implements BaseColumns {

        /**
         * recipent_uids holds one peer id per row: saveMsgItem writes a single id, and
         * getConversationId matches it by equality. conversationFromCursor reads these columns by
         * position.
         */
        public static final String[] COLUMNS = new String[]{"_id",
                "recipent_uids", "message_count", "date", "read_status", "snippet",
                "record_type", "msg_status"};

        public static final String CREATE_TABLE = "CREATE TABLE " + "conversion_table" + "("
                + COLUMNS[0] + " INTEGER PRIMARY KEY, "
                + COLUMNS[1] + " TEXT, "
                + COLUMNS[2] + " INTEGER, "
                + COLUMNS[3] + " TEXT, "
                + COLUMNS[4] + " TEXT, "
                + COLUMNS[5] + " TEXT, "
                + COLUMNS[6] + " INTEGER, "
                + COLUMNS[7] + " INTEGER "
                + ");";

        public static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS conversion_index ON " + "conversion_table" + " ("
                + COLUMNS[0] + " , "
                + COLUMNS[3] + " , "
                + COLUMNS[1] + ");";

    }

    public ChatRecordDao(Context context) {
        super(context);
        this.context = context;
        // caibo.db is created without the chat tables, so they are made on first use.
        Cursor tables = query("select name from sqlite_master where type = ? and name = ?", new String[]{"table", "chat_record_table"});
        if (!hasRecords(tables)) {
            execSQL(ChatRecordModel.CREATE_TABLE);
            execSQL(ChatRecordModel.CREATE_INDEX);
            execSQL(ConversationModel.CREATE_TABLE);
            execSQL(ConversationModel.CREATE_INDEX);
        }
        // The lookup cursor goes to closeDB after the check, whether or not the tables were
        // created.
        closeDB(tables);
    }

    @Override
    String getTableName() {
        return "chat_record_table";
    }

    /**
     * Maps the MsgItem fields to their columns and inserts the row unless isDuplicateCall finds a
     * matching call record. Boolean flags are stored as 1/0, except the two read-receipt flags,
     * which are stored as 1/-1. Readers treat any value above 0 as true. type is stored as its
     * ordinal, so reordering MsgType changes what stored rows mean.
     */
    private static long insertMsgItem(MsgItem item) {
        ContentValues values = new ContentValues();

        values.put(ChatRecordModel.COLUMNS[3], item.userId);
        values.put(ChatRecordModel.COLUMNS[4], item.userName);
        values.put(ChatRecordModel.COLUMNS[11], item.conversionId);
        values.put(ChatRecordModel.COLUMNS[10], item.isRead ? 1 : 0);
        values.put(ChatRecordModel.COLUMNS[12], item
                .isIgnoreStatus() ? 1 : 0);
        values.put(ChatRecordModel.COLUMNS[10], item.isRead ? 1 : 0);
        values.put(ChatRecordModel.COLUMNS[8], item.content);
        values.put(ChatRecordModel.COLUMNS[9], item.sentState);

        values.put(ChatRecordModel.COLUMNS[6], item.date);
        values.put(ChatRecordModel.COLUMNS[7], item.type.ordinal());

        values.put(ChatRecordModel.COLUMNS[13], item.getUrl());
        values.put(ChatRecordModel.COLUMNS[14], item.getDuration());
        values.put(ChatRecordModel.COLUMNS[15], item.getResLocalPath());

        values.put(ChatRecordModel.COLUMNS[16], item.isFriendReadMyMsg() ? 1 : -1);
        values.put(ChatRecordModel.COLUMNS[17], item.isReadFriendMsg() ? 1 : -1);
        values.put(ChatRecordModel.COLUMNS[18], item.getPackageId());
        values.put(ChatRecordModel.COLUMNS[19], item.getRecipienttUId());
        values.put(ChatRecordModel.COLUMNS[20], item.getMsgState());

        values.put(ChatRecordModel.COLUMNS[21], item.getTo());
        values.put(ChatRecordModel.COLUMNS[22], item.getMoney());
        // Stays -1 when the insert is skipped. saveMsgItem copies this value into msgItemId
        // unchanged.
        long result = -1;
        if (!isDuplicateCall(item)) {
            result = insert("chat_record_table", values);
        }
        return result;
    }

    /**
     * Reads a conversion_table row by position. read_status becomes true for any value above 0,
     * and record_type is turned back into a MsgType from its stored ordinal.
     */
    private static Conversation conversationFromCursor(Cursor cursor) {
        Conversation c = new Conversation();
        c.conversationId = cursor.getLong(0);
        c.recipentUid = cursor.getString(1);
        c.date = cursor.getString(3);
        c.msgCount = cursor.getInt(2);
        c.snippet = cursor.getString(5);
        c.readStatus = cursor.getInt(4) > 0;
        c.currentMsgType = MsgType.valueOf(cursor.getInt(6));
        c.setMsgStatus(cursor.getString(7));
        return c;
    }

    /**
     * Rebuilds one conversation's summary row from its records. The first query counts records
     * whose read_state and ignore_read_status are both at most 0. The second query takes the
     * record with the greatest date. That record's date, snippet, type and status overwrite the
     * summary together with the count. read_status is 1 exactly when the count is above 0.
     * Example: three records, two unread and not ignored, give message_count 2 and read_status 1.
     */
    private long updateConversionFromRecords(final long conversionId) {
        long rowId = -1;
        Cursor records_count_cursor = null;
        Cursor records_cursor = null;

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select count(*) from ");
            sql.append("chat_record_table");
            sql.append(" where ");
            sql.append(ChatRecordModel.COLUMNS[10]);
            sql.append("<= 0");
            sql.append(" and ");
            sql.append(ChatRecordModel.COLUMNS[12]);
            sql.append(" <= 0");
            sql.append(" and ");
            sql.append(ChatRecordModel.COLUMNS[11]);
            sql.append(" = ");
            sql.append(conversionId);
            records_count_cursor = rawQuery(sql.toString());
            if (hasRecords(records_count_cursor)) {
                records_count_cursor.moveToNext();
                int count = records_count_cursor.getInt(0);

                sql = new StringBuilder();
                sql.append("select * from ");
                sql.append("chat_record_table");
                sql.append(" where ");
                sql.append(ChatRecordModel.COLUMNS[11]);
                sql.append(" = ");
                sql.append(conversionId);
                sql.append(" order by ");
                // date is a TEXT column, so the newest record is picked by string order. This
                // matches time order only when the stored date strings sort that way.
                sql.append(ChatRecordModel.COLUMNS[6]);
                sql.append(" desc ");
                sql.append(" limit 1");

                records_cursor = rawQuery(sql.toString());

                if (hasRecords(records_cursor)) {
                    records_cursor.moveToFirst();
                    String date = records_cursor.getString(6);
                    String snippet = records_cursor.getString(8);
                    int type = records_cursor.getInt(7);
                    String msg_status = records_cursor.getString(20);
                    ContentValues values = new ContentValues();
                    values.put(ConversationModel.COLUMNS[3], date);
                    values.put(ConversationModel.COLUMNS[5], snippet);
                    values.put(ConversationModel.COLUMNS[2], count);
                    values.put(ConversationModel.COLUMNS[4], count > 0 ? 1 : 0);
                    values.put(ConversationModel.COLUMNS[6], type);
                    values.put(ConversationModel.COLUMNS[7],msg_status);
                    // Only updates the row whose _id is conversionId and never inserts one. For
                    // new conversations saveMsgItem inserts the row before calling here.
                    rowId = update("conversion_table", values,
                            ConversationModel.COLUMNS[0] + "=  ? ",
                            new String[]{String.valueOf(conversionId)});
                }
            }

        } finally {
            if (records_count_cursor != null) {
                records_count_cursor.close();
            }
            if (records_cursor != null) {
                records_cursor.close();
            }
        }

        // Sent on every call, even when the count or record query found nothing and no row was
        // updated.
        Intent intent = new Intent("xmpp.qxun.org.insertCharRecord");
        context.sendBroadcast(intent);
        return rowId;
    }

    /**
     * Reverses insertMsgItem by column position. msgItemId comes from _id, and a read-receipt flag
     * reads as true only when it is stored above 0, so the -1 written for false reads back as
     * false.
     */
    private static MsgItem msgItemFromCursor(Cursor cursor) {
        MsgItem msg = new MsgItem();
        msg.conversionId = cursor.getLong(11);
        msg.msgItemId = cursor.getLong(0);
        msg.date = cursor.getString(6);
        msg.userId = cursor.getString(3);
        msg.userName = cursor.getString(4);
        msg.isRead = cursor.getInt(10) > 0;
        msg.sentState = cursor.getInt(9);
        msg.content = cursor.getString(8);
        msg.type = MsgType.valueOf(cursor.getInt(7));

        String url = cursor.getString(13);
        String duration = cursor.getString(14);
        String localPath = cursor.getString(15);

        msg.setUrl(url);
        msg.setDuration(duration);
        msg.setResLocalPath(localPath);
        msg.setFriendReadMyMsg(cursor.getInt(16) > 0);
        msg.setReadFriendMsg(cursor.getInt(17) > 0);

        msg.setPackageId(cursor.getString(18));
        msg.setRecipienttUId(cursor.getString(19));
        msg.setMsgState(cursor.getString(20));
        msg.setTo(cursor.getString(21));
        msg.setMoney(cursor.getString(22));
        return msg;
    }

    /**
     * Produces a quoted SQL string literal for the hand-built queries, or the bare keyword NULL.
     * SQL comparisons with NULL, such as date = NULL or date < NULL, are never true, so a null
     * date or msgId matches no rows.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * True when the item's conversation already holds a dialed, missed or received call record
     * whose date string equals the item's date. The new item's own type is not checked, so any
     * message sharing a call record's date in that conversation counts as a duplicate.
     */
    private static boolean isDuplicateCall(MsgItem msg) {
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from ");
            sql.append("chat_record_table");
            sql.append(" where ");
            sql.append(ChatRecordModel.COLUMNS[11]);
            sql.append(" = ");
            // conversionId is a long, so it is appended without quoting. The date uses sqlLiteral
            // because it is text.
            sql.append(msg.conversionId);
            sql.append(" and (");
            sql.append(ChatRecordModel.COLUMNS[7]);
            sql.append(" = ");
            sql.append(MsgType.DIALED_CALL.ordinal());
            sql.append(" or ");
            sql.append(ChatRecordModel.COLUMNS[7]);
            sql.append(" = ");
            sql.append(MsgType.MISSED_CALL.ordinal());
            sql.append(" or ");
            sql.append(ChatRecordModel.COLUMNS[7]);
            sql.append(" = ");
            sql.append(MsgType.RECEIVED_CALL.ordinal());
            sql.append(")");
            sql.append(" and ");
            sql.append(ChatRecordModel.COLUMNS[6]);
            sql.append(" = ");
            sql.append(sqlLiteral(msg.date));

            cursor = rawQuery(sql.toString());
            return hasRecords(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A negative conversionId means there is no conversation yet. A summary row is inserted first
     * so that its id can be set on the item before the message row is written. Either way the
     * summary is then rebuilt, and the same item is returned with conversionId and msgItemId
     * filled in. msgItemId is -1 when the message was a skipped duplicate. The method is
     * synchronized, so saves on one instance run one at a time.
     */
    public final synchronized MsgItem saveMsgItem(MsgItem item) {
        long conversationId = item.conversionId;
        // writeOpen is set true before the writes here and in markConversationRead and
        // getConversationId, and false in getConversation and getMsgItems.
        writeOpen = true;
        if (conversationId < 0) {
            ContentValues values = new ContentValues();

            String recipentsid;
            // The peer is whichever side is not the logged-in user. If the stored user name equals
            // the recipient, the message came in and the sender's userId is the peer; otherwise
            // the recipient is the peer.
            if (PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_username_key),"").equals(item.recipienttUId)) {
                recipentsid = item.userId;
            } else {
                recipentsid = item.recipienttUId;
            }
            values.put(ConversationModel.COLUMNS[1], recipentsid);
            // message_count starts at 0, and updateConversionFromRecords overwrites it at the end
            // of this method.
            values.put(ConversationModel.COLUMNS[2], 0);
            values.put(ConversationModel.COLUMNS[3], item.date);
            values.put(ConversationModel.COLUMNS[4], item.isRead ? 1 : 0);
            values.put(ConversationModel.COLUMNS[5], item.content);
            values.put(ConversationModel.COLUMNS[6], item.type.ordinal());
            values.put(ConversationModel.COLUMNS[7], item.getMsgState());
            // The insert's return value becomes the conversation id stored on the item and used to
            // key the summary rebuild.
            conversationId = insert("conversion_table", values);

            item.conversionId = conversationId;
            item.msgItemId = ChatRecordDao
                    .insertMsgItem(item);
        } else {
            item.msgItemId = ChatRecordDao.insertMsgItem(item);
            item.conversionId = conversationId;
        }
        // Runs even when the message insert was skipped, so the summary still reflects the stored
        // records.
        updateConversionFromRecords(conversationId);
        return item;
    }

    /**
     * Returns null when no summary row has this id. Otherwise the ten newest records are read in
     * descending date order and each is inserted at index 0, so the list ends up oldest first. For
     * example, dates read as d10, d9 … d1 end up as [d1 … d10]. msgItems is left unset when the
     * conversation has no records.
     */
    public final Conversation getConversation(final long conversationId) {
        Conversation conversation = null;
        Cursor cursor = null;
        Cursor record_cursor = null;
        try {
            writeOpen = false;
            StringBuilder sql = new StringBuilder();
            StringBuilder record_sql = new StringBuilder();
            sql.append("select * from ");
            sql.append("conversion_table");
            sql.append(" where ");
            sql.append(ConversationModel.COLUMNS[0]);
            sql.append(" = ");
            sql.append(conversationId);

            cursor = rawQuery(sql.toString());

            if (hasRecords(cursor)) {
                cursor.moveToFirst();
                conversation = ChatRecordDao.conversationFromCursor(cursor);
                record_sql.append("select * from ");
                record_sql.append("chat_record_table");
                record_sql.append(" where ");
                record_sql.append(ChatRecordModel.COLUMNS[11]);
                record_sql.append(" = ");
                record_sql.append(conversationId);
                record_sql.append(" order by ");
                record_sql.append(ChatRecordModel.COLUMNS[6]);
                record_sql.append(" desc ");
                record_sql.append("limit ");
                record_sql.append(10);
                record_cursor = rawQuery(record_sql.toString());
                List<MsgItem> items = null;
                if (hasRecords(record_cursor)) {
                    items = new ArrayList<MsgItem>();
                    while (record_cursor.moveToNext()) {
                        MsgItem item = ChatRecordDao.msgItemFromCursor(record_cursor);
                        items.add(0, item);
                    }
                    conversation.setMsgItems(items);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (record_cursor != null) {
                record_cursor.close();
            }
        }
        return conversation;
    }

    /**
     * Pages backwards. It returns up to ten records of the conversation whose date string sorts
     * before msgId, oldest first, using the same reversal as getConversation. msgId is compared
     * with the date column, so it must be a date value, such as the date of the oldest message
     * already loaded. Returns an empty list, not null, when nothing matches.
     */
    public final List<MsgItem> getMsgItems(final long conversationId,
                                     final String msgId) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append("chat_record_table");
        sql.append(" where ");
        sql.append(ChatRecordModel.COLUMNS[11]);
        sql.append(" = ");
        sql.append(conversationId);
        sql.append(" and ");
        sql.append(ChatRecordModel.COLUMNS[6]);
        sql.append(" < ");
        sql.append(sqlLiteral(msgId));
        sql.append(" order by ");
        sql.append(ChatRecordModel.COLUMNS[6]);
        sql.append(" desc ");
        sql.append("limit ");
        sql.append(10);

        List<MsgItem> items = new ArrayList<MsgItem>();
        Cursor cursor = null;
        try {
            writeOpen = false;
            cursor = rawQuery(sql.toString());
            if (hasRecords(cursor)) {
                while (cursor.moveToNext()) {
                    MsgItem item = ChatRecordDao.msgItemFromCursor(cursor);
                    items.add(0, item);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Runs two updates. The first sets read_state to 1 on every record except voice and video,
     * which keep their read state. The second sets ignore_read_status to 1 on every record, which
     * takes all of them out of the unread count when the summary is rebuilt. Returns rowId, which
     * is never reassigned from -1.
     */
    public final long markConversationRead(final long conversationId) {
        writeOpen = true;
        long rowId = -1;
        ContentValues cv = new ContentValues();
        cv.put(ChatRecordModel.COLUMNS[10], 1);
        StringBuilder whereCond = new StringBuilder();
        whereCond.append(ChatRecordModel.COLUMNS[11] + "=  ");
        whereCond.append(String.valueOf(conversationId));
        whereCond.append(" and ");
        whereCond.append(ChatRecordModel.COLUMNS[7]);
        whereCond.append(" <> ");
        whereCond.append(MsgType.VOICE.ordinal());
        whereCond.append(" and ");
        whereCond.append(ChatRecordModel.COLUMNS[7]);
        whereCond.append(" <> ");
        whereCond.append(MsgType.VIDEO.ordinal());
        update("chat_record_table", cv, whereCond.toString(),
                new String[]{});

        // all records of the conversation, voice and video included
        cv = new ContentValues();
        whereCond = new StringBuilder();
        whereCond.append(ChatRecordModel.COLUMNS[11] + "=  ");
        whereCond.append(String.valueOf(conversationId));
        cv.put(ChatRecordModel.COLUMNS[12], 1);
        update("chat_record_table", cv, whereCond.toString(),
                new String[]{});
        updateConversionFromRecords(conversationId);
        return rowId;
    }

    /**
     * Returns the _id of the first conversation whose recipent_uids equals this peer id exactly.
     * Returns -1 when there is no match or when the lookup throws. The id is quoted with
     * sqlEscapeString before being put into the SQL.
     */
    public final synchronized long getConversationId(final String recipentsid) {
        Cursor cursor = null;
        long conversationId = -1;
        try {
            writeOpen = true;
            StringBuilder sql = new StringBuilder();
            sql.append("select * from ");
            sql.append("conversion_table");
            sql.append(" where ");
            sql.append(ConversationModel.COLUMNS[1]);
            sql.append(" = ");
            sql.append(DatabaseUtils.sqlEscapeString(recipentsid));

            cursor = rawQuery(sql.toString());
            if (hasRecords(cursor)) {
                cursor.moveToFirst();
                conversationId = ChatRecordDao.conversationFromCursor(cursor)
                        .getConversationId();
            }
        } catch (Exception e) {
            // lookup failed: report no conversation
            return conversationId;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return conversationId;
    }
}
