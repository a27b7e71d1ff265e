/*
 * Uploads one local file with Ion as the multipart part "file0", with the other FileSysParam
 * values as text parts. It runs on a new thread, takes the first url from the JSON answer, and
 * hands the url or any exception to the listener on the main thread.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.koushikdutta.ion.Ion;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads chat pictures and voice to the chat file server ("localpaths" is the file to send, the
 * other values go with it); the server answers {"fileList":[{"url":...}]}.
 */
public class VICFileStorage {

    public interface UploadStatusListener {
        void onCompleted(String url);

        void onFailed(Exception e);
    }

    public static class FileSysParam {
        /**
         * Keys are unique, so putting a key again replaces its earlier value.
         */
        private Map<String, String> values = new HashMap<>();

        public void putParamValue(String key, String value) {
            values.put(key, value);
        }

        public String getResLocalPath() {
            return values.get("localpaths");
        }

        public String getFileSysAddress() {
            return "http://" + ServerAddressManager.getChatFsDomain() + "/upload";
        }

        /**
         * The values sent with the file (all but the local path), each as a one-value list.
         */
        public Map<String, List<String>> getParams() {
            Map<String, List<String>> params = new HashMap<>();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                params.put(entry.getKey(), Collections.singletonList(entry.getValue()));
            }
            // Removed after the copy so the local path is never sent as a text part. When the key
            // is absent, nothing changes.
            params.remove("localpaths");
            return params;
        }
    }

    public static void upLoadResouse(final Context context, final FileSysParam param, final UploadStatusListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks until the upload finishes, which is why this runs on a worker
                    // thread.
                    String response = Ion.with(context).load(param.getFileSysAddress())
                            .setMultipartFile("file0", new File(param.getResLocalPath()))
                            .setMultipartParameters(param.getParams())
                            .asString().get();
                    JSONArray fileList = new JSONObject(response).getJSONArray("fileList");
                    // Only the first entry is used. An empty list throws a JSONException, which
                    // ends in onFailed.
                    final String url = fileList.getJSONObject(0).getString("url");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(url);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e);
                        }
                    });
                }
            }
        }).start();
    }
}
