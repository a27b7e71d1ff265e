/*
 * Base of the splash ad types: a subclass records its type through setSplashType, and
 * getSplashType returns that value, which is null until it is set.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;

/** A splash ad of one type (general, native or template). */
public abstract class MosSplashADBase {
    private String splashType;

    public MosSplashADBase(Activity activity, MosSplashADListener adListener, int fetchDelay) {
    }

    public abstract void setListener(MosSplashADListener adListener);

    public abstract void destroy();

    public String getSplashType() {
        return splashType;
    }

    protected void setSplashType(String type) {
        splashType = type;
    }
}
