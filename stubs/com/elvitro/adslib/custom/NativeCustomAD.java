// Stand-in for the ad library's native custom ad on the GDT SDK: answers "no ad" (see CustomADBase).
package com.elvitro.adslib.custom;

import android.app.Activity;

import com.elvitro.adslib.MosCustomADListener;

public class NativeCustomAD extends CustomADBase {
    public NativeCustomAD(Activity activity, String adStyle, String unitId, String posId, MosCustomADListener listener) {
        super(listener);
    }
}
