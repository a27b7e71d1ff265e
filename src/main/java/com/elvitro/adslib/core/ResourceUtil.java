/*
 * Resolves resource names to ids with Resources.getIdentifier in the host app's own package;
 * getIdentifier returns 0 when no resource of that name and type exists.
 */
package com.elvitro.adslib.core;

import android.content.Context;

/** Looks up the host app's resources by name. */
public final class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
