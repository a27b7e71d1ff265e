/*
 * Downloads images from URLs on a background thread, saves each as a JPEG under DCIM/Camera on
 * external storage, and asks the media scanner to index it. donwloadImg puts the URL in a static
 * queue and stores the context, flag and callback in static fields shared by all calls. The
 * runnable drains the queue one URL at a time and passes each bitmap to saveFile, which writes it
 * and calls sendNotify.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.sylevo.cp365.callback.CommonCallBack;
import com.sylevo.cp365.ui.event.UpdateDownloadEvent;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

public class DownloadSaveImg {

    private static final String TAG = "PictureActivity";

    /**
     * Each call overwrites the static context and callback, so images still queued from earlier
     * calls report to the latest caller. With isNotify false the URL just waits in the queue until
     * a later call with true starts a worker.
     */
    public static void donwloadImg(Context context, String url, boolean isNotify, CommonCallBack commonCallBack) {
        DownloadSaveImg.context = context;
        filePath.add(url);
        DownloadSaveImg.isNotify = isNotify;
        mCommonCallBack = commonCallBack;
        if (isNotify) {
            new Thread(saveFileRunnable).start();
        }
    }

    private static Context context;
    private static LinkedBlockingDeque<String> filePath = new LinkedBlockingDeque<>();
    private static boolean isNotify = false;
    private static CommonCallBack mCommonCallBack;

    private static Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            Bitmap bitmap = null;
            // poll returns null if another worker emptied the queue after the size check; a null
            // or empty path leaves bitmap null, which saveFile ignores.
            while (filePath.size() > 0) {
                String path = filePath.poll();
                bitmap = null;
                try {
                    if (!TextUtils.isEmpty(path)) {
                        URL imageUrl = new URL(path);
                        InputStream in = imageUrl.openStream();
                        // decodeStream gives null for data it cannot decode, so nothing is saved
                        // and nothing is reported. Exceptions are caught per URL, so one failure
                        // does not stop the rest of the queue.
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        Thread.sleep(500);
                    }
                    saveFile(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private static void saveFile(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return;
        }
        File fils = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!fils.exists()) {
            fils.mkdirs();
        }
        // A random UUID name keeps two downloads of the same URL from overwriting each other.
        String unm = UUID.randomUUID().toString();

        String fileNames = unm + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileNames);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

            bos.flush();
        } finally {
            bos.close();
        }
        sendNotify(file);
    }


    /**
     * 通知图库更新
     */
    private static void sendNotify(File file) {

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        // With a callback set, it fires once per saved image; without one, the event is posted
        // only after the last queued image is saved.
        if (mCommonCallBack == null && filePath.size() == 0) {
            EventBus.getDefault().post(new UpdateDownloadEvent());
        } else if (mCommonCallBack != null) {
            mCommonCallBack.callBack();
        }
    }
}
