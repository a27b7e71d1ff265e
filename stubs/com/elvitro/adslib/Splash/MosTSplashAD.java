// Stand-in for the ad library's template splash ad (the native splash in a template layout) on the
// ad networks, which can't be had here: like MosNSplashAD it answers "no ad".
package com.elvitro.adslib.Splash;

import android.app.Activity;

import com.elvitro.adslib.core.AdConstants;

public class MosTSplashAD extends MosNSplashAD {

    public MosTSplashAD(Activity activity, MosSplashADListener adListener, int fetchDelay) {
        super(activity, adListener, fetchDelay);
        setSplashType(AdConstants.TEMPLATE_TYPE);
    }
}
