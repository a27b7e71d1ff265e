// Stand-in for the ad library's NativeInterstitialAD on the GDT SDK: answers "no ad" (see InterstitialADBase).
package com.elvitro.adslib.interstitial;

import android.app.Activity;

import com.elvitro.adslib.MosInterAdListener;

public class NativeInterstitialAD extends InterstitialADBase {
    public NativeInterstitialAD(Activity activity, String unitId, MosInterAdListener listener) {
        super(listener);
    }
}
