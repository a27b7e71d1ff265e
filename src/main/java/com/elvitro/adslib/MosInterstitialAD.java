/*
 * Wraps an interstitial ad whose native or template implementation is picked from the main app's
 * interstitial position config. The constructor stores the listener and builds the inner ad only
 * when the default entry is valid and its type is native or template. show either forwards to that
 * ad or, when none was created, reports error code 1015 to the same listener. That way the caller
 * always gets an outcome from show.
 */
package com.elvitro.adslib;

import android.app.Activity;
import android.util.Log;

import com.elvitro.adslib.interstitial.InterstitialADBase;
import com.elvitro.adslib.interstitial.NativeInterstitialAD;
import com.elvitro.adslib.interstitial.TemplateInterstitialAD;
import com.elvitro.adslib.core.AdConfigStore;
import com.elvitro.adslib.core.AdConstants;
import com.elvitro.adslib.core.AdPosInfo;
import com.qq.e.comm.util.AdError;

public class MosInterstitialAD {

    private static final String TAG = "AdsLog";
    private InterstitialADBase mNaAD;
    /**
     * Passed to the inner ad as its callback and also used directly by show, so it must be
     * non-null whenever no inner ad could be created.
     */
    private MosInterAdListener madListner;
    private Activity mAct;

    public MosInterstitialAD(Activity act, MosInterAdListener caller) {
        Log.d(TAG, "MosInterstitialAD ");

        madListner = caller;
        mAct = act;

        mNaAD = null;
        AdPosInfo posInfo = AdConfigStore.get(AdConstants.MAIN_APP).getPosConfig(AdConstants.INTERSTITIAL_POS).getDefault();

        if (posInfo.isValid()) {
            if (posInfo.type.equals(AdConstants.NATIVE_TYPE)) {
                mNaAD = new NativeInterstitialAD(mAct, posInfo.unitId, madListner);
            } else if (posInfo.type.equals(AdConstants.TEMPLATE_TYPE)) {
                mNaAD = new TemplateInterstitialAD(mAct, posInfo.unitId, madListner);
            } else {
                Log.d(TAG, "MosInterstitialAD can't render  type:" + posInfo.type);
            }
        } else {
            Log.d(TAG, "MosInterstitialAD isPosValid() == false  unit_id:" + posInfo.unitId);
        }
    }

    /**
     * With no inner ad, show calls madListner.onADError itself, so a null listener would throw
     * here.
     */
    public void show() {
        if (mNaAD != null) {
            mNaAD.show();
        }else {
            AdError adError = new AdError(1015,
                    "MosInterstitialAD 没有广告id"+",不显示广告");

            madListner.onADError(adError);
        }

    }
}
