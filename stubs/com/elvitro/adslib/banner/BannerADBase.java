// Stand-in for the ad library's banner ads on the GDT SDK, which can't be had here: shown, a banner
// answers "no ad" (error 5004) on the main thread; hide, close button and destroy do nothing.
package com.elvitro.adslib.banner;

import android.os.Handler;
import android.os.Looper;

import com.elvitro.adslib.MosBannerADListener;
import com.qq.e.comm.util.AdError;

public abstract class BannerADBase {
    private final MosBannerADListener listener;

    protected BannerADBase(MosBannerADListener listener) {
        this.listener = listener;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                }
            }
        });
    }

    public void hide() {
    }

    public void setShowClose(boolean show) {
    }

    public void destroy() {
    }
}
