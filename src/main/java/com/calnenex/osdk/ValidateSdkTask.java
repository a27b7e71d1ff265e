package com.calnenex.osdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calnenex.osdk.net.request.ValidateSdkRequest;
import com.calnenex.osdk.net.response.JsonParser;
import com.calnenex.osdk.net.response.ValidateTypeResponse;

/**
 * The "validateSDK" thread: checks the server's API version, then asks the server whether this SDK
 * may record (ValidateSdkRequest) and keeps its answer's validation type ("1", or a code such as
 * "0902" frozen, "0903" package mismatch) as the status code; no answer keeps "0000", a version
 * too old "0200". It then retries the start on the main thread, which acts on that code.
 */
final class ValidateSdkTask implements Runnable {
    final EcgSdkManager core;
    final EcgOpenApiHelper.RECORD_MODE recordMode;
    final EcgOpenApiCallback.RecordCallback callback;

    ValidateSdkTask(EcgSdkManager core, EcgOpenApiHelper.RECORD_MODE recordMode, EcgOpenApiCallback.RecordCallback callback) {
        this.core = core;
        this.recordMode = recordMode;
        this.callback = callback;
    }

    @Override
    public void run() {
        String code = "0200";
        if (core.checkApiVersion() != -1) {
            ValidateSdkRequest request = new ValidateSdkRequest();
            request.appTypeName = core.packageName;
            request.appId = core.appSecret;
            request.appOrgId = core.appKey;
            request.deviceSn = core.sdkCore.extra;
            ValidateTypeResponse response = new ValidateTypeResponse(new JsonParser());
            try {
                core.apiClient.dispatch(request, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            code = TextUtils.isEmpty(response.validateType) ? "0000" : response.validateType;
        }
        core.sessionStore.setStatusCode(code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                core.startRecording(recordMode, callback);
            }
        });
    }
}
