package com.elvitro.adslib.core;

import android.text.TextUtils;

/** One ad unit of a position: its type and unit id. */
public class AdPosInfo {
    public String type = "";
    public String unitId = "";
    public String style = "";

    public boolean isValid() {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(unitId);
    }
}
