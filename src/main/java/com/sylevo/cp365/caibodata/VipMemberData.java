package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class VipMemberData extends BaseData {
    private String name;
    private String logo;
    private String expire;
    private String benefit;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getExpire() {
        return expire;
    }

    public String getBenefit() {
        return benefit;
    }
}
