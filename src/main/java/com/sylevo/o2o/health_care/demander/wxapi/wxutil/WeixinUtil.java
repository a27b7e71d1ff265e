/*
 * Shares images and web links to WeChat through the given API object. Each public share builds a
 * WXMediaMessage, and send wraps it in a request whose transaction id is a type prefix plus the
 * millisecond clock and whose scene comes from an index. checkExists is static and looks the app
 * up in the package manager without needing an instance.
 */
package com.sylevo.o2o.health_care.demander.wxapi.wxutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Sharing to WeChat: scene 0 is a chat, 1 the friends' timeline.
 */
public class WeixinUtil {
    /**
     * Width in pixels of every share thumbnail; image thumbnails keep the picture's aspect ratio,
     * web thumbnails are squared.
     */
    private static final int THUMB_SIZE = 150;

    private Context mContext;
    private IWXAPI api;

    public WeixinUtil(Context context, IWXAPI api) {
        this.mContext = context;
        this.api = api;
    }

    /**
     * Whether the WeChat app is installed.
     */
    public static boolean checkExists(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only index 1 selects the timeline; 0, 2 or a negative index all go to a chat.
     */
    private static int toScene(int index) {
        return index == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    private void send(WXMediaMessage msg, String type, int index) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Requests sent in different milliseconds get distinct transaction ids.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene(index);
        api.sendReq(req);
    }

    /**
     * Shares the picture file at pic.
     */
    public void share(int index, String pic) {
        Bitmap bmp = BitmapFactory.decodeFile(pic);
        // A missing or undecodable file yields null, and nothing is sent.
        if (bmp == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(pic);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // Height follows the aspect ratio: a 600x400 picture gives a 150x100 thumbnail. Math.max
        // keeps a zero width from dividing by zero, and passing true frees the scaled copy once
        // encoded.
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE * bmp.getHeight() / Math.max(1, bmp.getWidth()), true), true);
        // The decoded original is only needed for the thumbnail, so it is freed before sending.
        bmp.recycle();
        send(msg, "img", index);
    }

    /**
     * Sends a message the caller built, tagged with the img prefix.
     */
    public void sharePic(WXMediaMessage msg, int index) {
        send(msg, "img", index);
    }

    /**
     * Shares a web page link with its title, description and thumbnail (may be null).
     */
    public void shareWeb(Bitmap thumb, String title, String description, String url, int index) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // Squared to 150x150 whatever the thumb's shape; false leaves the caller's bitmap
            // usable.
            msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true), false);
        }
        send(msg, "webpage", index);
    }
}
