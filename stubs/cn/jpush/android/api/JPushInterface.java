// Stand-in for the JPush client SDK. Push delivers nothing by itself here: no connection is made,
// alias/tag calls are accepted and dropped, and the registration id is empty. The app's JPush
// receiver still runs when an Intent with the JPush actions is sent to it.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void init(Context context) {}
    public static void setDebugMode(boolean debug) {}
    public static String getRegistrationID(Context context) { return ""; }
    public static void resumePush(Context context) {}
    public static void stopPush(Context context) {}
    public static void setAlias(Context context, int sequence, String alias) {}
    public static void deleteAlias(Context context, int sequence) {}
    public static void setTags(Context context, int sequence, Set<String> tags) {}
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {}
}
