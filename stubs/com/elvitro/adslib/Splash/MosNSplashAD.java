// Stand-in for the ad library's native splash ad on the ad networks, which can't be had here: it
// answers "no ad" (5004).
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.elvitro.adslib.core.AdConstants;
import com.qq.e.comm.util.AdError;

public class MosNSplashAD extends MosSplashADBase {
    MosSplashADListener listener;

    public MosNSplashAD(Activity activity, MosSplashADListener adListener, int fetchDelay) {
        super(activity, adListener, fetchDelay);
        listener = adListener;
        setSplashType(AdConstants.NATIVE_TYPE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                }
            }
        });
    }

    @Override
    public void setListener(MosSplashADListener adListener) {
        listener = adListener;
    }

    @Override
    public void destroy() {
    }
}
