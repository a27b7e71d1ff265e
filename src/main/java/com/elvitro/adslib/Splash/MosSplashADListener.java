package com.elvitro.adslib.Splash;

import com.qq.e.comm.util.AdError;

/** Callbacks of a splash ad, as the GDT splash reports them. */
public interface MosSplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();
}
