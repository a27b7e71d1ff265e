package com.elvitro.adslib;

import com.qq.e.comm.util.AdError;

/** Callbacks of a interstitial ad. */
public interface MosInterAdListener {
    void onADError(AdError error);
}
