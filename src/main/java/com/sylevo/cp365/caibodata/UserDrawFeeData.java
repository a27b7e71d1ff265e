/*
 * Maps a reply with a top-level name and three fee amounts, all as text.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class UserDrawFeeData extends BaseData {
    private String realName;
    /**
     * The amounts are strings, so parse them before any sum or comparison.
     */
    private String validFee;
    private String freezeFee;
    private String drawFee;

    public String getRealName() {
        return realName;
    }

    public String getValidFee() {
        return validFee;
    }

    public String getFreezeFee() {
        return freezeFee;
    }

    public String getDrawFee() {
        return drawFee;
    }
}
