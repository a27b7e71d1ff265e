// Stand-in for the Xiaomi push client. Push delivers nothing here: the alias is dropped.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void setAlias(Context context, String alias, String category) {}
}
