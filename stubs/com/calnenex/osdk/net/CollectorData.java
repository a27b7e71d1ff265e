package com.calnenex.osdk.net;

import com.calnenex.net.Response2;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Stand-in for the ECG SDK's licence/account server (reached through HttpTransport, the SDK's
 * HttpClient seam). That server can't be had here, so every request (validation, login,
 * registration, upload) is refused: HTTP 403 with a refusal body. Nothing is sent anywhere.
 */
public final class CollectorData {

    public static Response2 collect(String url, LinkedHashMap params, File file) {
        Response2 response = new Response2();
        response.responseCode = 403;
        response.contentType = "application/json";
        response.responseString = "{\"code\":\"403\",\"msg\":\"licence refused\"}";
        return response;
    }
}
