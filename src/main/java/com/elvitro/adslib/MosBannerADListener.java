package com.elvitro.adslib;

import com.qq.e.comm.util.AdError;

/** Callbacks of a banner ad. */
public interface MosBannerADListener {
    void onNoAD(AdError error);
}
