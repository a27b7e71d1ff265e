/*
 * A text overlay that starts hidden. showRecording and release only change the text, so callers
 * must set its visibility themselves.
 */
package com.sylevo.cp365.tim.viewfeatures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Notice shown while a voice message is being recorded.
 */
public class VoiceSendingView extends TextView {

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xAA000000);
        setTextColor(0xFFFFFFFF);
        setTextSize(16);
        // The 24 dp padding on all sides is 72 px at density 3.0.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);
    }

    public void showRecording() {
        setText("正在录音，松开发送");
    }

    public void release() {
        setText("");
    }
}
