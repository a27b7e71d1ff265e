/*
 * Chat-list form of a picture message. It wraps a received IM message or creates one from a local
 * path, and shows the picture as a square thumbnail in the bubble. Saving hands its path to
 * FileUtil with the pictures directory name.
 */
package com.sylevo.cp365.tim.model;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.tim.adapter.ChatAdapter;
import com.sylevo.cp365.tim.utils.FileUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class ImageMessage extends Message {

    public ImageMessage(V2TIMMessage message) {
        this.message = message;
    }

    /**
     * isOri: send the picture as it is (the stand-in service keeps the file either way).
     */
    public ImageMessage(String path, boolean isOri) {
        message = V2TIMManager.getMessageManager().createImageMessage(path);
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        ImageView imageView = new ImageView(context);
        // The thumbnail side is 120 dp in pixels, so at density 2 it is 240 pixels.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the picture asynchronously and sets it on the view when ready, so the square
        // can be empty at first.
        Glide.with(context).load(message.getImageElem().getPath()).into(imageView);
        // getBubbleView empties the bubble first, so only this thumbnail ends up in it.
        getBubbleView(viewHolder).addView(imageView);
    }

    @Override
    public void save() {
        FileUtil.copyTo(message.getImageElem().getPath(), Environment.DIRECTORY_PICTURES);
    }
}
