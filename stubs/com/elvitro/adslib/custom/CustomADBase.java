// Stand-in for the ad library's custom (feed) ads on the GDT SDK, which can't be had here: a load
// answers "no ad" (error 5004) on the main thread.
package com.elvitro.adslib.custom;

import android.os.Handler;
import android.os.Looper;

import com.elvitro.adslib.MosCustomADListener;
import com.qq.e.comm.util.AdError;

public abstract class CustomADBase {
    private final MosCustomADListener listener;

    protected CustomADBase(MosCustomADListener listener) {
        this.listener = listener;
    }

    public void load(int adCount) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                }
            }
        });
    }
}
