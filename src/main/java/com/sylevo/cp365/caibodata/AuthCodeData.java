package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class AuthCodeData extends BaseData {
    private String auth_code;
    private String codeid;

    public String getAuth_code() {
        return auth_code;
    }

    public String getCodeid() {
        return codeid;
    }
}
