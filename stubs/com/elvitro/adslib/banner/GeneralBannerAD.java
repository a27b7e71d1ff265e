// Stand-in for the ad library's GeneralBannerAD on the GDT SDK: answers "no ad" (see BannerADBase).
package com.elvitro.adslib.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvitro.adslib.MosBannerADListener;

public class GeneralBannerAD extends BannerADBase {
    public GeneralBannerAD(Activity activity, String unitId, ViewGroup container, MosBannerADListener listener) {
        super(listener);
    }
}
