// Stand-in for the ad library's interstitial ads on the GDT SDK, which can't be had here: shown, an
// interstitial answers "no ad" (error 5004) on the main thread.
package com.elvitro.adslib.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.elvitro.adslib.MosInterAdListener;
import com.qq.e.comm.util.AdError;

public abstract class InterstitialADBase {
    private final MosInterAdListener listener;

    protected InterstitialADBase(MosInterAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADError(new AdError(5004, "no ad"));
                }
            }
        });
    }
}
