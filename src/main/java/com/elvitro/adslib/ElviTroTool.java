package com.elvitro.adslib;

import android.content.Context;

import com.elvitro.adslib.core.AdConfigStore;

/** Starts the ad library: loads the app's ad configuration from its manifest meta-data. */
public class ElviTroTool {

    public static void init(Context context, ElviTroListener listener) {
        AdConfigStore.load(context);
        listener.onSuccess();
    }
}
