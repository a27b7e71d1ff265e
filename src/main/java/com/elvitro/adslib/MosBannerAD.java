/*
 * Wraps a banner ad shown in a given container, choosing the concrete implementation from the main
 * app's banner position config. The constructor reads the default position entry and swaps a
 * template entry for its fallback. It then builds a general or native banner, or leaves the inner
 * ad null for any other type or an invalid entry. The public methods forward to that inner ad and
 * quietly do nothing when it is null, so callers may use them whatever the config held.
 */
package com.elvitro.adslib;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.elvitro.adslib.banner.BannerADBase;
import com.elvitro.adslib.banner.GeneralBannerAD;
import com.elvitro.adslib.banner.NativeBannerAD;
import com.elvitro.adslib.core.AdConfig;
import com.elvitro.adslib.core.AdConfigStore;
import com.elvitro.adslib.core.AdConstants;
import com.elvitro.adslib.core.AdPosInfo;

public class MosBannerAD {

    private static final String TAG = "AdsLog";

    /**
     * Stays null unless the chosen position is valid and of general or native type; every
     * forwarding method checks for this.
     */
    private BannerADBase mIAD;
    private Activity mAct;
    private ViewGroup mContainer;

    public MosBannerAD(Activity act, ViewGroup container, MosBannerADListener caller) {

        mAct = act;
        mContainer = container;

        AdConfig config = AdConfigStore.get(AdConstants.MAIN_APP);
        AdPosInfo posInfo = config.getPosConfig(AdConstants.BANNER_POS).getDefault();

        // A template-type default is replaced with the fallback entry, so a template banner is
        // only reached when that fallback is itself of template type.
        if (posInfo.type.equals(AdConstants.TEMPLATE_TYPE)) {
            posInfo = config.getPosConfig(AdConstants.BANNER_POS).getFallback(AdConstants.TEMPLATE_TYPE);
        }

        if (posInfo.isValid()) {
            if (posInfo.type.equals(AdConstants.GENERAL_TYPE)) {
                mIAD = new GeneralBannerAD(mAct, posInfo.unitId, container, caller);
                Log.d(TAG, "MosBannerAD ADSPOS_TYPE_GENERAL create  unit_id:" + posInfo.unitId);
            } else if (posInfo.type.equals(AdConstants.NATIVE_TYPE)) {
                mIAD = new NativeBannerAD(mAct, posInfo.unitId, container, caller);
                Log.d(TAG, "MosBannerAD ADSPOS_TYPE_NATIVE create  unit_id:" + posInfo.unitId);
            } else if (posInfo.type.equals(AdConstants.TEMPLATE_TYPE)) {
                Log.d(TAG, "MosBannerAD ADSPOS_TYPE_TEMPLATE create  unit_id:" + posInfo.unitId);
            }  else {
                Log.d(TAG, "MosBannerAD can't render  type:" + posInfo.type);
            }
        } else {
            Log.d(TAG, "MosBannerAD isPosValid() == false  unit_id:" + posInfo.unitId);
        }
    }

    public void show() {
        if (mIAD != null) {
            mIAD.show();
        }
    }

    private void setRefresh(int seconds) {
    }

    public void setShowClose(boolean v) {
        if (mIAD != null) {
            mIAD.setShowClose(v);
        }
    }

    public void hide() {
        if (mIAD != null) {
            mIAD.hide();
        }
    }

    /**
     * The inner ad's destroy runs only when one was created; the log line is written either way.
     */
    public void destroy() {
        Log.d(TAG, "MosBannerBase destroy 5454 ");
        if (mIAD != null) {
            mIAD.destroy();
        }
    }
}
