// Stand-in for the ad library's TemplateInterstitialAD on the GDT SDK: answers "no ad" (see InterstitialADBase).
package com.elvitro.adslib.interstitial;

import android.app.Activity;

import com.elvitro.adslib.MosInterAdListener;

public class TemplateInterstitialAD extends InterstitialADBase {
    public TemplateInterstitialAD(Activity activity, String unitId, MosInterAdListener listener) {
        super(listener);
    }
}
