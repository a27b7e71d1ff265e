/*
 * Supplies video-ad parameters drawn from the video app's config in AdConfigStore. hasVideoParam
 * tells whether a usable video unit id is configured. getVideoParam packs the app id, app key and
 * unit id into a JSON string, and all four methods are static with no shared state.
 */
package com.elvitro.adslib;

import android.util.Log;

import com.elvitro.adslib.core.AdConfig;
import com.elvitro.adslib.core.AdConfigStore;
import com.elvitro.adslib.core.AdConstants;
import com.elvitro.adslib.core.AdPosInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MosVideoParam {

    /**
     * Both getters return fixed literals and do not consult AdConfigStore.
     */
    public static String getVideoAppID() {
        return "YOUR_VIDEO_APP_ID";
    }
    public static String getRewardVideoID() {
        return "YOUR_REWARD_VIDEO_ID";
    }

    /**
     * Returns true only when the video config exists, its default video position exists and that
     * position has a non-empty unit id.
     */
    public static boolean hasVideoParam() {
        AdConfig config = AdConfigStore.get(AdConstants.VIDEO_APP);
        if (config != null) {
            AdPosInfo posInfo = config.getPosConfig(AdConstants.VIDEO_POS).getDefault();
            if (posInfo != null && posInfo.unitId != null && !posInfo.unitId.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty string when the config or default position is missing, or when building the
     * JSON throws. For appId a, appKey k and unitId u the result is
     * {"vId":"a","vKey":"k","vrUId":"u"}.
     */
    public static String getVideoParam() {
        String jsonParam = "";
        try {
            AdConfig config = AdConfigStore.get(AdConstants.VIDEO_APP);

            if (config != null) {
                AdPosInfo posInfo = config.getPosConfig(AdConstants.VIDEO_POS).getDefault();
                if (posInfo != null) {
                    JSONObject jsonObj = new JSONObject();
                    // org.json's put removes the key when the value is null, so a missing appId,
                    // appKey or unitId yields JSON without that field rather than a null entry.
                    jsonObj.put("vId", config.appId);
                    jsonObj.put("vKey", config.appKey);
                    jsonObj.put("vrUId", posInfo.unitId);
                    jsonParam = jsonObj.toString();
                }
            }
            Log.d("AdsLog", "MosVideoParam getVideoParam :" + jsonParam);
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.d("AdsLog", "MosVideoParam getVideoParam JSONException error !!");
        }

        return jsonParam;
    }
}
