package com.elvitro.adslib.Splash;

import android.app.Activity;

import com.elvitro.adslib.core.AdConstants;

/** Template splash ad: the native splash in a template layout. */
public class MosTSplashAD extends MosNSplashAD {

    public MosTSplashAD(Activity activity, MosSplashADListener adListener, int fetchDelay) {
        super(activity, adListener, fetchDelay);
        setSplashType(AdConstants.TEMPLATE_TYPE);
    }
}
