/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each one reopens the
 * file through the context, and each setter writes with commit, so it blocks until the value is
 * saved. Objects are stored by Java-serializing them to bytes and Base64-encoding those bytes into
 * a string value, and getObject reverses that. Both object paths log and swallow any exception.
 * The two-argument object methods use a fixed key for a Nurse; the three-argument ones take any
 * key.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sylevo.cp365.caibodata.Nurse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings file: plain values by key, and serialized objects (the current chat
 * partner, search history lists) stored as Base64 text.
 */
public class CaiboSetting {

    private static final String PREFS_NAME = "caibo_setting";
    private static final String KEY_NURSE = "current_nurse";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringAttr(Context context, String key) {
        // Returns null when the key is absent.
        return getPrefs(context).getString(key, null);
    }

    public static String getStringAttr(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void setStringAttr(Context context, String key, String value) {
        // commit writes synchronously, and its success flag is discarded.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBooleanAttr(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanAttr(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void setBooleanAttr(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Gives the same result as getBooleanAttr, with false when the key is absent.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBooleanAttr(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setBooleanAttr(context, key, value);
    }

    public static int getIntAttr(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void setIntAttr(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void deleteKey(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }

    /**
     * Keeps the person the user is about to chat with.
     */
    public static void setObject(Context context, Nurse nurse) {
        setObject(context, nurse, KEY_NURSE);
    }

    public static Nurse getObject(Context context) {
        // The cast throws ClassCastException if something other than a Nurse was stored under this
        // key.
        return (Nurse) getObject(context, null, KEY_NURSE);
    }

    /**
     * Stores a serializable object under the key; null removes it.
     */
    public static void setObject(Context context, Object object, String key) {
        // Passing null removes the key, so a later getObject returns null instead of an old
        // object.
        if (object == null) {
            deleteKey(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object must be serializable. Otherwise writeObject throws, the error is logged
            // and nothing is stored, so any earlier value stays in place.
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
            setStringAttr(context, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtils.LOGE("CaiboSetting", e.toString());
        }
    }

    /**
     * The object stored under the key, or null when there is none. The second argument only
     * names the kind of object the caller expects.
     */
    public static Object getObject(Context context, Object object, String key) {
        String text = getStringAttr(context, key);
        if (text == null) {
            // An absent key gives null without calling the decoder.
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object result = ois.readObject();
            ois.close();
            return result;
        } catch (Exception e) {
            LogUtils.LOGE("CaiboSetting", e.toString());
            return null;
        }
    }
}
