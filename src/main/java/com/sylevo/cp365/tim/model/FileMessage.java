/*
 * Chat-list form of a file message. It wraps a received IM message or creates one from a local
 * path, and shows the file name as text in the bubble. Saving passes the file's path to FileUtil
 * with the downloads directory name.
 */
package com.sylevo.cp365.tim.model;

import android.content.Context;
import android.os.Environment;

import com.sylevo.cp365.tim.adapter.ChatAdapter;
import com.sylevo.cp365.tim.utils.FileUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;

public class FileMessage extends Message {

    public FileMessage(V2TIMMessage message) {
        this.message = message;
    }

    public FileMessage(String filePath) {
        // The shown name is the last part of the path, so /sdcard/a/report.pdf is sent as
        // report.pdf.
        message = V2TIMManager.getMessageManager().createFileMessage(filePath, new File(filePath).getName());
    }

    @Override
    public String getSummary() {
        return "[文件]";
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        getBubbleView(viewHolder).addView(newText(context, "文件 " + message.getFileElem().getFileName()));
    }

    @Override
    public void save() {
        FileUtil.copyTo(message.getFileElem().getPath(), Environment.DIRECTORY_DOWNLOADS);
    }
}
