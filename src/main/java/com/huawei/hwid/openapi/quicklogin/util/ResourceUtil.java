/*
 * Each getter resolves a name to an id of one resource type through the shared id helper, which
 * searches the host app's package. Resources.getIdentifier returns 0 when nothing matches, so
 * callers must check for 0 before using the id.
 */
package com.huawei.hwid.openapi.quicklogin.util;

import android.content.Context;

/** Looks up the host app's resources by name. */
public final class ResourceUtil {
    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return id(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return id(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return id(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return id(context, name, "style");
    }

    /**
     * getId and getViewId both look up the "id" type, so they return the same value for the same
     * name.
     */
    public static int getId(Context context, String name) {
        return id(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return id(context, name, "id");
    }

    /**
     * A name with no string resource yields id 0, and Context.getString then throws
     * Resources.NotFoundException.
     */
    public static String getString(Context context, String name) {
        return context.getString(getStringId(context, name));
    }
}
