/*
 * Shared constants for building network requests: hosts, request identity values, encoding and key
 * strings, plus two nested groups of three-character codes. All of them are static and read
 * directly by request code. For example, PushAsyncTask appends SOURCE and NEW_VERSION to its query
 * string.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.util.Util;

public class NetContract {
    public static final String MAPP_KEY = "HCO2O";
    /**
     * The qualified forward reference is legal because IDENTITY_ANDROID is a compile-time
     * constant, so SOURCE is "android_health_102" even though it is declared first.
     */
    public static final String SOURCE = "android_health_" + NetContract.IDENTITY_ANDROID;
    public static final String IDENTITY_ANDROID = "102";
    public static String CALLBACK_URL = "androidhealth102";
    /**
     * Computed once, when NetContract is first initialized, from the application's version code,
     * so the application instance must exist before any code touches this class.
     */
    public static final String NEW_VERSION = String.valueOf(Util.getVersionCode(CaiboApp.getInstance().getApplicationContext()));
    public static final String PATCH_HOST = "";
    public static final String CAIBO_HOST = "http://app.health-service.example";
    public static final String MedicalHost = "http://app.health-service.example";
    public static final String H5BASE = "https://h5.health-service.example";
    public static final String H5TEST = "http://h5test.health-service.example:81";
    public final static String ENCODING = "utf-8";
    public static final String NETHOST = "http://app.health-service.example";
    public static final String UPLOAD_HOST = "http://upload.health-service.example/";
    public static final String RONGYUN_HOST = "https://api.cn.ronghub.com/user";
    public static final String NDFPIC_HOST = "https://open.niaodaifu.cn/sdk";
    public static final String TokenAesKey = "AES_KEY_16_BYTES";
    public static final String md5Key = "YOUR_SIGN_KEY___";
    public static final String aesKey = "YOUR_AES_KEY____";

    public static final String ALLPARA_SECRET_KEY = "AES_KEY_16_BYTES";

    public final class ServiceCode {
        public static final String VisitBack = "002";//回访服务
        public static final String ChineseMedicineTherapy = "003";//中医理疗
    }

    /**
     * Codes are zero-padded strings, not numbers, so a value of "1" would not equal Doctor's
     * "001".
     */
    public final class RoleCode {
        public static final String Diagnosis = "000";
        public static final String Doctor = "001";
        public static final String Nurse = "002";
        public static final String Worker = "003";
        public static final String Maternity = "004";
        public static final String ProlactinDivision = "006";
        public static final String PeiZhenService = "019";
    }
}
