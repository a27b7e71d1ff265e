/*
 * Sends one login request on its own thread and reports the outcome through the callback. run
 * posts the request parameters and hands the first Set-Cookie value to a cookie-aware request. It
 * then lets the request parse the response, stamps a ret_code into the bundle and calls onSuccess.
 * Any exception on that path ends in onFailure with an error bundle built from the exception text,
 * including one thrown by onSuccess itself.
 */
package com.huawei.hwid.openapi.quicklogin.request;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.openapi.quicklogin.request.http.callback.LoginCallback;
import com.huawei.hwid.openapi.quicklogin.request.http.client.HttpRequestSender;
import com.huawei.hwid.openapi.quicklogin.request.http.error.ErrorBundleFactory;
import com.huawei.hwid.openapi.quicklogin.request.CookieLoginRequest;
import com.huawei.hwid.openapi.quicklogin.request.LoginRequest;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 请求接口响应线程
 *
 */
class LoginRequestThread extends Thread
{
    
    private static String logTag = "HwID_OpenSDK_LOG_quicklogin[300107/300107]";
    
    Context context;
    
    LoginRequest request;
    
    LoginCallback callback;
    
    /**
     * 构造函数
     * 
     * @param context
     * @param request
     * @param callback
     */
    LoginRequestThread(Context context, LoginRequest request,
        LoginCallback callback)
    {
        super();
        this.context = context;
        this.request = request;
        this.callback = callback;
    }
    
    @Override
    public void run()
    {
        Bundle response;
        try
        {
            HttpResponse httpResponse = HttpRequestSender.send(context,
                request.getParams());
            // Only the first Set-Cookie header is used; when there is none, the cookie stays an
            // empty string rather than null.
            Header[] headers = httpResponse.getHeaders("Set-Cookie");
            //获取响应中的set-cookie，并设置到请求对象上
            String cookie="";
            if (headers.length > 0)
            {
               cookie = headers[0].getValue();
            }
            // The cookie is stored before parseResponse is called, so a cookie-aware request
            // already holds it while parsing. Other request types drop it.
            if (request instanceof CookieLoginRequest)
            {
                ((CookieLoginRequest)request).setCookie(cookie);
            }
            response = request.parseResponse(httpResponse);
            // ret_code is 1 when the request judges the parsed bundle successful and 1000
            // otherwise. Both outcomes are delivered through onSuccess, not onFailure.
            if (request.isSuccess(response))
            {
                response.putInt("ret_code", 1);
            }
            else
            {
                response.putInt("ret_code", 1000);
            }
            
            HwIdLogger.info(logTag,"return info:" + LogSanitizer.sanitize(response.getString("res_content"),true));
            
            callback.onSuccess(request, response);
        }
        catch(Exception e){
            HwIdLogger.error(logTag, e.toString(),e);
            callback.onFailure(request, ErrorBundleFactory.create(e.toString()));
        }
    }
    
    
}
