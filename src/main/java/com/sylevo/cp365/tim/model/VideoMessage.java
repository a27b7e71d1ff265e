/*
 * Wraps an IM video message, either received or created from a local file, and shows only a fixed
 * label in the bubble, not the video itself.
 */
package com.sylevo.cp365.tim.model;

import android.content.Context;

import com.sylevo.cp365.tim.adapter.ChatAdapter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class VideoMessage extends Message {

    public VideoMessage(V2TIMMessage message) {
        this.message = message;
    }

    public VideoMessage(String fileName) {
        // Created as type mp4 with duration 0 and no snapshot path, with the file name passed to
        // the SDK as the video path.
        message = V2TIMManager.getMessageManager().createVideoMessage(fileName, "mp4", 0, null);
    }

    @Override
    public String getSummary() {
        return "[视频]";
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        getBubbleView(viewHolder).addView(newText(context, getSummary()));
    }
}
