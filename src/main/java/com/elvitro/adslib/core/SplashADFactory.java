package com.elvitro.adslib.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/** Makes the GDT splash ad for the configured splash unit. */
public final class SplashADFactory {

    public static SplashAD create(Activity activity, ViewGroup container, View skipView, SplashADListener listener, int fetchDelay) {
        return new SplashAD(activity, container, skipView, listener, fetchDelay);
    }
}
