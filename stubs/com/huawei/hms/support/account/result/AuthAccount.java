// Stand-in for a signed-in Huawei account. The stand-in sign-in never succeeds, so none is made.
package com.huawei.hms.support.account.result;

import org.json.JSONException;

public class AuthAccount {
    public String toJson() throws JSONException {
        return "{}";
    }
}
