/*
 * Holds the state of one SMS-based quick login: the account name taken from the auth info, a
 * freshly generated auth code, the codes saved earlier and the SMS receiver. sendSmsAuth generates
 * the code and sends it, startSmsTimeout arms a 2-second timeout, and finishSmsAuth saves the
 * merged codes and clears both the receiver and the timeout. createRequest then sends the combined
 * codes to the server. buildResultBundle turns the response into the bundle handed back to the
 * caller and keeps it for getResultBundle.
 */
package com.huawei.hwid.openapi.quicklogin.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hwid.openapi.quicklogin.request.CookieLoginRequest;
import com.huawei.hwid.openapi.quicklogin.request.model.AuthInfo;
import com.huawei.hwid.openapi.quicklogin.request.model.LoginResponse;
import com.huawei.hwid.openapi.quicklogin.util.AccountNameUtils;
import com.huawei.hwid.openapi.quicklogin.util.DeviceInfoUtils;
import com.huawei.hwid.openapi.quicklogin.util.SmsAuthHelper;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;

public class QuickLoginHelper {
    private Context context;

    private String accountName;

    private String authCode;

    /**
     * Auth codes saved from earlier logins; they are read at the start of sendSmsAuth and placed
     * in front of the new code in createRequest.
     */
    private String sitePrefix;

    private BroadcastReceiver smsReceiver;

    private Bundle resultBundle;

    public QuickLoginHelper(Context context) {
        this.context = context;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setSitePrefix(String sitePrefix) {
        this.sitePrefix = sitePrefix;
    }

    /**
     * The open id wins when it is present; otherwise the phone number becomes the account name
     * that sendSmsAuth passes to sendSms.
     */
    public void applyAuthInfo(AuthInfo authInfo) {
        String openId = authInfo.getOpenId();
        String phoneNumber = authInfo.getPhoneNumber();
        if (TextUtils.isEmpty(openId)) {
            accountName = phoneNumber;
        } else {
            accountName = openId;
        }
    }

    public void sendSmsAuth(Handler handler, String smsSender, int index, SmsAuthCallback callback) {
        sitePrefix = SmsAuthHelper.getSavedAuthCode(context);
        authCode = SmsAuthHelper.generateAuthCode();
        HwIdLogger.debug("smsAuthCode", LogSanitizer.sanitize(authCode));
        String smsAuthServer = SmsAuthHelper.buildSmsMessage(context, authCode, smsSender, index);
        // The receiver reports through message 20 on the handler, while message 21 is handed to
        // sendSms.
        smsReceiver = SmsAuthHelper.createSmsReceiver(handler, 20);
        SmsAuthHelper.registerSmsReceiver(context, smsReceiver);
        Message message = handler.obtainMessage(21);
        // When sending is not possible, message 24 is posted and the receiver that was just
        // registered is removed again.
        if (!SmsAuthHelper.canSendSms(context, index)) {
            handler.obtainMessage(24).sendToTarget();
            cancelSmsReceiver();
            return;
        }
        SmsAuthHelper.sendSms(context, accountName, smsAuthServer, message, index, callback);
    }

    public void startSmsTimeout(Handler handler) {
        // Message 22 fires after 2000 ms unless finishSmsAuth removes it first.
        handler.sendEmptyMessageDelayed(22, 2000L);
    }

    public void finishSmsAuth(Handler handler) {
        // Saving the merged codes before unregistering keeps every code issued so far, and the
        // next sendSmsAuth reads them back as the prefix.
        String authCodeMerge = mergeAuthCode(context, authCode);
        SmsAuthHelper.saveAuthCode(context, authCodeMerge);
        cancelSmsReceiver();
        handler.removeMessages(22);
    }

    private String mergeAuthCode(Context context, String authCode) {
        String oldAuthCode = SmsAuthHelper.getSavedAuthCode(context);
        HwIdLogger.debug("QuickLoginHelper", "oldAuthCode:" + LogSanitizer.sanitize(oldAuthCode) + ",authCode:" + LogSanitizer.sanitize(authCode));
        String authCodeMerged = authCode;
        if (!TextUtils.isEmpty(oldAuthCode)) {
            HwIdLogger.debug("QuickLoginHelper", "oldAuthCode.contains(authCode):" + oldAuthCode.contains(authCode));
            // This is a plain substring test. With saved "111 222" and a new code of "22", the
            // saved value is kept unchanged; with a new code of "333" the result is "111 222 333".
            if (oldAuthCode.contains(authCode)) {
                authCodeMerged = oldAuthCode;
            } else {
                StringBuffer authCodeBuffer = new StringBuffer(oldAuthCode);
                authCodeBuffer.append(" ").append(authCode);
                authCodeMerged = authCodeBuffer.toString();
            }
        }
        return authCodeMerged;
    }

    public void onSmsTimeout() {
        HwIdLogger.info("QuickLoginHelper", "sms send timeout, cancel sms reveiver");
        cancelSmsReceiver();
    }

    private void cancelSmsReceiver() {
        // Clearing the field after unregistering makes later calls do nothing, for example a
        // timeout that arrives after finish.
        try {
            if (smsReceiver != null) {
                HwIdLogger.info("QuickLoginHelper",
                        LogSanitizer.sanitize("sms send success, cancel sms reveiver"));
                context.unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            HwIdLogger.error("QuickLoginHelper",
                    LogSanitizer.sanitize("unregisterReceiver error" + e.getMessage()), e);
        }
    }

    public CookieLoginRequest createRequest(String accountName, String sign, int queryIndex) {
        // With prefix "111 222" and code "333" the request carries "111 222 333"; with no prefix
        // it carries only the new code.
        String authcode = authCode;
        if (!TextUtils.isEmpty(sitePrefix)) {
            authcode = sitePrefix + " " + authCode;
        }
        return new CookieLoginRequest(context, accountName, sign, authcode, null, queryIndex);
    }

    public Bundle buildResultBundle(LoginResponse response, final String sign, boolean appendData) {
        String accountName = AccountNameUtils.resolveAccountName(context, response.getAccountName());
        String normalizedName = normalizePhone(accountName);
        String token = response.getServiceToken();
        String ifs = response.getIfs();
        // An empty service token falls back to the secondary token from the response.
        if (TextUtils.isEmpty(token)) {
            token = response.getSecondaryToken();
        }
        String userId = response.getUserId();
        int siteId = Integer.valueOf(response.getSiteId()).intValue();
        String cookie = response.getCookie();
        String deviceId = DeviceInfoUtils.getDeviceId(context);
        String deviceType = DeviceInfoUtils.getDeviceType(
                context, DeviceInfoUtils.getDeviceId(context));
        Bundle bundle = new Bundle();
        // With appendData the bundle also carries the SDK flags and the normalized phone form of
        // the account name; without it the resolved name is kept as it is.
        if (appendData) {
            bundle.putBoolean("isUseSDK", true);
            bundle.putBoolean("completed", true);
        }
        bundle.putString("accountName", appendData
                ? normalizedName
                : accountName);
        bundle.putString("serviceToken", token);
        bundle.putString("userId", userId);
        bundle.putString("Cookie", cookie);
        bundle.putInt("siteId", siteId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceType", deviceType);
        bundle.putString("ifs", ifs);
        // The bundle is also stored, so getResultBundle returns the latest result.
        resultBundle = bundle;
        return bundle;
    }

    public Bundle getResultBundle() {
        return resultBundle;
    }

    public void setResultBundle(Bundle resultBundle) {
        this.resultBundle = resultBundle;
    }

    // Turns a leading "+" into "00" and drops the "0086" prefix from 15-character numbers.
    private String normalizePhone(String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            accountName = "";
        } else if (accountName.startsWith("+")) {
            accountName = accountName.replace("+", "00");
        }

        // Example: "+8613812345678" becomes "008613812345678", which has 15 characters and starts
        // with "0086", so "13812345678" is returned. Null or empty input gives an empty string.
        if (accountName.startsWith("0086") && accountName.length() == 15) {
            accountName = accountName.substring(4);
        }
        return accountName;
    }
}
