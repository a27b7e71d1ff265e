package com.elvitro.adslib.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;

/**
 * The ad configuration, read from the host's manifest meta-data: {@code elvitro_AppId},
 * {@code elvitro_Splash_Type} and {@code elvitro_Splash_UnitId}, plus free values such as
 * {@code elvitro_Splash_AppLog}.
 */
public final class AdConfigStore {
    private static final HashMap<String, AdConfig> configs = new HashMap<>();

    public static void load(Context context) {
        AdConfig config = new AdConfig();
        config.appId = getConfigValue(context, "elvitro_AppId");
        AdPosInfo splash = new AdPosInfo();
        splash.type = getConfigValue(context, "elvitro_Splash_Type");
        splash.unitId = getConfigValue(context, "elvitro_Splash_UnitId");
        AdConfig.PosConfig posConfig = new AdConfig.PosConfig();
        posConfig.units.add(splash);
        config.positions.put(AdConstants.SPLASH_POS, posConfig);
        configs.put(AdConstants.MAIN_APP, config);
    }

    public static AdConfig get(String app) {
        AdConfig config = configs.get(app);
        return config != null ? config : new AdConfig();
    }

    /** A meta-data value of the host app, or "" when it has none. */
    public static String getConfigValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData != null ? metaData.get(key) : null;
            return value != null ? String.valueOf(value) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
