package com.elvitro.adslib.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** An app's ad configuration: its app id and the ad units of each position. */
public class AdConfig {
    public String appId = "";
    public String appKey = "";
    final HashMap<String, PosConfig> positions = new HashMap<>();

    public boolean isValid() {
        return !TextUtils.isEmpty(appId);
    }

    public PosConfig getPosConfig(String pos) {
        PosConfig posConfig = positions.get(pos);
        return posConfig != null ? posConfig : new PosConfig();
    }

    /** The units of one position; the first is the default. */
    public static class PosConfig {
        final ArrayList<AdPosInfo> units = new ArrayList<>();

        public AdPosInfo getDefault() {
            return units.isEmpty() ? new AdPosInfo() : units.get(0);
        }

        /** The first unit of the given ad style. */
        public AdPosInfo getDefault(String style) {
            for (AdPosInfo info : units) {
                if (info.style.equals(style)) {
                    return info;
                }
            }
            return new AdPosInfo();
        }

        /** The first unit of another type than the one given. */
        public AdPosInfo getFallback(String notType) {
            for (AdPosInfo info : units) {
                if (!info.type.equals(notType)) {
                    return info;
                }
            }
            return new AdPosInfo();
        }
    }
}
