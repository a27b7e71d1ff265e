// Stand-in for the Baidu sole-agency SDK's app id store: the id the host gave at init.
package com.baidu.soleagencysdk.b;

public final class AppIdStore {
    private static String appId;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
