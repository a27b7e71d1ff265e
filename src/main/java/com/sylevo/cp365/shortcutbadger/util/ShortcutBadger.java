/*
 * Sends the launcher badge broadcast naming this package and its launch activity, so a launcher
 * that listens for it can show the count. removeCount sends a count of zero.
 */
package com.sylevo.cp365.shortcutbadger.util;

import android.content.Context;
import android.content.Intent;

/**
 * Unread count on the launcher icon, through the launchers' badge broadcast.
 */
public class ShortcutBadger {
    private static final String INTENT_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

    public static boolean applyCount(Context context, int badgeCount) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity there is no class name to send, so nothing is broadcast and
        // false is returned. True only means the broadcast went out.
        if (launch == null || launch.getComponent() == null) {
            return false;
        }
        Intent intent = new Intent(INTENT_ACTION);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
        return true;
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }
}
