/*
 * Sends requests with HttpURLConnection. The URL-encoded parameters are appended to the URL for a
 * GET or written as the body of a POST. The status, content encoding and body stream are wrapped
 * in an Apache HttpResponse, and each IOException is rethrown as NetworkException. The connection
 * is not disconnected here, so the caller reads the entity's stream.
 */
package com.sylevo.cp365.util.VphoneUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP requests to the chat server; the parameters go as a query (GET) or a form (POST).
 */
class NetworkHelper {
    private static final int TIMEOUT = 15000;

    /**
     * A null or empty map gives "". For example {a=1, b="x y"} gives "a=1&b=x+y", because
     * URLEncoder turns a space into '+'. A null value is sent as an empty value.
     */
    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    HttpResponse performGet(String url, RequestParams params) throws NetworkException, UnsupportedEncodingException {
        String query = encode(params);
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        return run(full, null);
    }

    HttpResponse postBody(String url, RequestParams params) throws NetworkException, UnsupportedEncodingException {
        return run(url, encode(params));
    }

    HttpResponse performNewVersionPost(String url, String apiName, RequestParams params) throws NetworkException, UnsupportedEncodingException {
        return postBody(url, params);
    }

    private HttpResponse run(String url, String body) throws NetworkException {
        try {
            return execute((HttpURLConnection) new URL(url).openConnection(), body);
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    private HttpResponse execute(HttpURLConnection conn, String body) throws IOException {
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        // A null body leaves the default GET. Any non-null body, even an empty one, makes a POST.
        if (body != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        // Reading the response code sends the request and waits for the answer, within the connect
        // and read timeouts.
        int code = conn.getResponseCode();
        // The status line always says HTTP/1.1, whatever version the server used.
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, code, conn.getResponseMessage()));
        if (conn.getContentEncoding() != null) {
            response.addHeader("Content-Encoding", conn.getContentEncoding());
        }
        // For a status of 400 or more, getInputStream throws, so the error stream is read. That
        // stream can be null, and then an empty stream is used.
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        BasicHttpEntity entity = new BasicHttpEntity();
        entity.setContent(in != null ? in : new ByteArrayInputStream(new byte[0]));
        response.setEntity(entity);
        return response;
    }
}
