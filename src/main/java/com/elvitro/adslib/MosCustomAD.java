/*
 * Builds a custom ad for a given style from the main app's custom position config, and forwards
 * load requests to it. The position entry is looked up per ad style. A native-custom type gives a
 * native implementation. Any other type containing the first character of the template character
 * set gives a template implementation, which also receives the size argument. Otherwise no ad is
 * created and load does nothing.
 */
package com.elvitro.adslib;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.elvitro.adslib.custom.CustomADBase;
import com.elvitro.adslib.custom.NativeCustomAD;
import com.elvitro.adslib.custom.TemplateCustomAD;
import com.elvitro.adslib.core.AdConfigStore;
import com.elvitro.adslib.core.AdConstants;
import com.elvitro.adslib.core.AdPosInfo;

public class MosCustomAD {

    private static final String TAG = "AdsLog";

    private CustomADBase mIAD;
    private final Activity mAct;
    private ViewGroup mContainer;

    public MosCustomAD(Activity act, String adStyle, String posId, MosTADSize tADSize, MosCustomADListener caller) {

        mAct = act;
        mIAD = null;

        // The entry is keyed by adStyle, so different styles can map to different unit ids and
        // types.
        AdPosInfo posInfo = AdConfigStore.get(AdConstants.MAIN_APP).getPosConfig(AdConstants.CUSTOM_POS).getDefault(adStyle);

        if (posInfo.isValid()) {
            // The native-custom check comes first, so that type wins even if it also contains the
            // template marker character.
            if (posInfo.type.equals(AdConstants.NATIVE_CUSTOM_TYPE)) {
                Log.d(TAG, "MosCustomAD ADSPOS_TYPE_NATIVE create  unit_id:" + posInfo.unitId);
                mIAD = new NativeCustomAD(act, adStyle, posInfo.unitId, posId, caller);
            } else if (posInfo.type.indexOf(AdConstants.TEMPLATE_TYPE_CHARS.charAt(0)) >= 0) {
                Log.d(TAG, "MosCustomAD ADSPOS_TYPE_TEMPLATE create  unit_id:" + posInfo.unitId);
                mIAD = new TemplateCustomAD(act, adStyle, posInfo.unitId, tADSize, caller);
            } else {
                Log.d(TAG, "MosCustomAD can't render  type:" + posInfo.type);
            }
        } else {
            Log.d(TAG, "MosCustomAD isPosValid() == false  unit_id:" + posInfo.unitId + "，adStlye:" + adStyle);
        }
    }

    /**
     * adCount is passed through unchanged; with no inner ad the request is dropped without any
     * callback to the listener.
     */
    public void load(int adCount) {
        if (mIAD != null) {
            mIAD.load(adCount);
        }
    }
}
