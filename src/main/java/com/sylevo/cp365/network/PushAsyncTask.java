/*
 * Reports a push-related click to the server in the background. The single task argument becomes
 * the pushcode, and the app's user, session, device, version and location values are added as
 * query parameters. The response body comes back as one string, or as the literal "exception" if
 * an IOException is thrown.
 */
package com.sylevo.cp365.network;

import android.os.AsyncTask;

import com.sylevo.cp365.CaiboApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PushAsyncTask extends AsyncTask<String, Integer, String> {
    @Override
    protected String doInBackground(String... params) {
        // Only the first argument is used; calling execute() with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String typecode = params[0];
        String str = "";
        String content = "";
        URL url = null;
        BufferedReader br = null;
        String token = CaiboApp.getInstance().getAccesstoken();
        // A null token is replaced by an empty string, because enc would otherwise send the text
        // "null".
        if(token!=null){
            token = CaiboApp.getInstance().getAccesstoken();
        }else{
            token = "";
        }
        // Only pushcode, version and token pass through enc; the other values are appended exactly
        // as the getters return them.
        String requrl = "https://business.health-service.example/index.php/click/apppush?pushcode="+enc(typecode)+"&source="+NetContract.SOURCE+"&userId="+CaiboApp.getInstance().getUserId_2()+
                "&newversion="+NetContract.NEW_VERSION+"&sid="+CaiboApp.getInstance().getSid()+"&login_userId_base="+CaiboApp.getInstance().getUserId_2()+
                "&mac="+CaiboApp.getInstance().getMacCode()+"&version="+enc(CaiboApp.getInstance().getVersionName())+"&token="+enc(token)+
                "&_cityCode="+CaiboApp.getInstance().getCityCode()+"&_lan="+CaiboApp.getInstance().getLatitude()+"&_lon="+CaiboApp.getInstance().getLongitude();
        try {
            url = new URL(requrl);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            // 向连接中写入数据
            urlConn.setDoOutput(true);
            // 从连接中读取响应信息
            urlConn.setDoInput(true);
            urlConn.disconnect();
            // 循环读取流
            InputStreamReader is=new InputStreamReader(urlConn.getInputStream());
            br = new BufferedReader(is);
            // Lines are joined without separators, so a multi-line body comes back as one line.
            while ((str = br.readLine()) != null) {
                content += str;
            }
            // 关闭流
            is.close();
            br.close();
        } catch (IOException e) {
            // This marker lets the caller tell a failed request from an empty body, which returns
            // "".
            content = "exception";
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        return content;
    }

    /**
     * Null becomes the text "null" before encoding; the fallback returns the text unencoded.
     */
    private static String enc(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(s);
        }
    }
}
