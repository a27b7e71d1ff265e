// Stand-in for the ad library's template custom ad on the GDT SDK: answers "no ad" (see CustomADBase).
package com.elvitro.adslib.custom;

import android.app.Activity;

import com.elvitro.adslib.MosCustomADListener;
import com.elvitro.adslib.MosTADSize;

public class TemplateCustomAD extends CustomADBase {
    public TemplateCustomAD(Activity activity, String adStyle, String unitId, MosTADSize size, MosCustomADListener listener) {
        super(listener);
    }
}
