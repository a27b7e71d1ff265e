/*
 * Chooses between two page URLs ending in userPhone= so the caller can append a phone number. Both
 * comparisons use identical literals, so the first URL is always returned.
 */
package com.sylevo.cp365.network;

import android.text.TextUtils;

public class H5Contract {
    // The active server address is compared against the configured server addresses
    public static String getOlineWenZhenUrl(){
        String testurl  = "";
        if(TextUtils.equals("http://app.example", "http://app.example")){
            testurl = "http://open.example/thirdInterface/intoShouerPage.action?userPhone=";
        }
        if(!TextUtils.equals("http://app.example", "http://app.example")){
            testurl = "http://topen.example/thirdInterface/intoShouerPage.action?userPhone=";
        }
        return testurl;
    }



}
