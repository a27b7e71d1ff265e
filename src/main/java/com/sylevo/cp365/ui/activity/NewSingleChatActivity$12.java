/*
 * Hold-to-talk handler on the voice button. Pressing starts the recorder with a 100 ms vibration.
 * Releasing inside the button's bounds stops the recording, while releasing outside, or a
 * cancelled gesture, discards it.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

class NewSingleChatActivity$12 implements View.OnTouchListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$12(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are relative to the screen, which matches the getLocationOnScreen bounds
        // used by isTouchInSendVoice.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.audioRecorderManager.startRecorder();
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.isTouchInSendVoice(x, y)) {

                } else {

                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activity.audioRecorderManager.cancelRecorder();
                break;
            case MotionEvent.ACTION_UP:
                // Releasing over the button stops the recorder; sliding off before releasing
                // cancels it instead.
                if (activity.isTouchInSendVoice(x, y)) {
                    activity.audioRecorderManager.stopRecorder();
                } else {
                    activity.audioRecorderManager.cancelRecorder();
                }
                break;
        }
        // Returning true consumes the down event, which Android requires for this view to keep
        // receiving the move, up and cancel events of the gesture.
        return true;
    }
}
