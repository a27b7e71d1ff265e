/*
 * Hands out a single shared ChatRecordDao, created lazily on the first request for CHAT_RECORD_DAO
 * and reused afterwards. Any other DaoType logs an error and returns null.
 */
package com.sylevo.cp365.provider;

import android.content.Context;
import android.util.Log;

public class DaoFactory {
    private static ChatRecordDao chatRecordDao = null;
    private static Context context;

    public enum DaoType {
        FRIEND_DAO,
        CHAT_RECORD_DAO;
    }

    /**
     * The instance keeps the context from its first creating call. Later contexts only overwrite
     * the static field.
     */
    public static AbstractDAO getDao(Context context, DaoType daoType) {
        DaoFactory.context=context;
        AbstractDAO abDao = null;
        switch (daoType) {
            case CHAT_RECORD_DAO:
                if (chatRecordDao == null) {
                    synchronized (DaoFactory.class) {
                        if (chatRecordDao == null) {
                            chatRecordDao = new ChatRecordDao(context);
                        }
                    }
                }
                abDao = chatRecordDao;
                break;
            default:
                Log.e("", "the dao not exist!");
                break;
        }
        return abDao;
    }
}
