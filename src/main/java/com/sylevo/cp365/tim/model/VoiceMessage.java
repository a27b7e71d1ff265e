/*
 * Wraps an IM sound message, either received or created from a local recording, and shows its
 * length in seconds. Playback goes through the single shared MediaUtil player.
 */
package com.sylevo.cp365.tim.model;

import android.content.Context;
import android.view.View;

import com.sylevo.cp365.tim.adapter.ChatAdapter;
import com.sylevo.cp365.tim.utils.MediaUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Voice message; tapping it plays the recording.
 */
public class VoiceMessage extends Message {

    public VoiceMessage(V2TIMMessage message) {
        this.message = message;
    }

    public VoiceMessage(long duration, String filePath) {
        // The recorder gives the duration as a long number of seconds, and the cast narrows it to
        // the int the SDK takes.
        message = V2TIMManager.getMessageManager().createSoundMessage(filePath, (int) duration);
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // For a 7-second clip the label is the fixed prefix, then 7, then a closing double quote.
        View view = newText(context, "语音 " + message.getSoundElem().getDuration() + "\"");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any clip that is already playing is stopped first, because MediaUtil keeps only
                // one player.
                MediaUtil.getInstance().play(message.getSoundElem().getPath());
            }
        });
        getBubbleView(viewHolder).addView(view);
    }
}
