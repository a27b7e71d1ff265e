package com.elvitro.adslib;

import com.qq.e.comm.util.AdError;

/** Callbacks of a custom (feed) ad. */
public interface MosCustomADListener {
    void onNoAD(AdError error);
}
