/*
 * Records microphone audio through MediaRecorder. A Handler on the main looper runs a ticker every
 * second that reports the elapsed time and ends the clip once it reaches MAX_AUDIO_TIME. Starting,
 * stopping, cancelling and the time-out all end the clip through release, which clears isRecording
 * and removes the ticker before freeing the recorder. The ticker's callbacks arrive on the main
 * thread, and the others arrive on the thread that called the method.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.sylevo.cp365.CaiboApp;

import java.io.File;

/**
 * Records one voice clip (AMR) at a time into CaiboApp.getAudioRecordFilePath() and reports to its
 * listener: start, every second while recording, stop or time-out (path and length in seconds),
 * cancel (the file is deleted).
 */
public class AudioRecorderManager {
    /**
     * Longest clip, in seconds.
     */
    public static final int MAX_AUDIO_TIME = 60;

    public interface AudioRecorderStatusListener {
        void onStartRecord();

        void onRecording(long millis);

        void onRecorderTimeOut(String recordFilePath, long longTime);

        void onCancelRecorder();

        void onStopRecorder(String recordFilePath, long longTime);
    }

    private AudioRecorderStatusListener mListener;
    private MediaRecorder mMediaRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean isRecording;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The limit is checked before each progress report, so the tick that finds 60 or more seconds
     * ends the clip instead of reporting it.
     */
    private Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            if (getmCurrrentAudioTime() >= MAX_AUDIO_TIME) {
                // The length is read before release, because getmCurrrentAudioTime returns 0 once
                // isRecording is false.
                long time = getmCurrrentAudioTime();
                release();
                mListener.onRecorderTimeOut(mFilePath, time);
                return;
            }
            // The elapsed time is passed in milliseconds, unlike the seconds given to the stop and
            // time-out callbacks, so the third tick reports about 3000.
            mListener.onRecording(System.currentTimeMillis() - mStartTime);
            mHandler.postDelayed(this, 1000);
        }
    };

    public AudioRecorderManager(AudioRecorderStatusListener listener) {
        this.mListener = listener;
    }

    public MediaRecorder getmMediaRecorder() {
        return mMediaRecorder;
    }

    /**
     * Seconds recorded so far (0 when not recording).
     */
    public long getmCurrrentAudioTime() {
        // Integer division truncates, so 2999 ms counts as 2 seconds.
        return isRecording ? (System.currentTimeMillis() - mStartTime) / 1000 : 0;
    }

    public void startRecorder() {
        // A second start cancels the running clip first, which deletes its file and calls
        // onCancelRecorder before the new clip begins.
        if (isRecording) {
            cancelRecorder();
        }
        mFilePath = CaiboApp.getAudioRecordFilePath();
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            // When setup or start fails, isRecording stays false and no listener callback is made,
            // so the caller gets no signal of the failure.
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            return;
        }
        isRecording = true;
        mStartTime = System.currentTimeMillis();
        mListener.onStartRecord();
        // The first tick comes one second after the start.
        mHandler.postDelayed(mTicker, 1000);
    }

    public void stopRecorder() {
        if (!isRecording) {
            return;
        }
        // The length is measured before release for the same reason as in the ticker.
        long time = getmCurrrentAudioTime();
        release();
        mListener.onStopRecorder(mFilePath, time);
    }

    public void cancelRecorder() {
        if (isRecording) {
            release();
            new File(mFilePath).delete();
        }
        // onCancelRecorder is called even when nothing was recording.
        mListener.onCancelRecorder();
    }

    private void release() {
        // The flag is cleared first, so a tick that is already running or queued returns at once.
        isRecording = false;
        mHandler.removeCallbacks(mTicker);
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no audio was captured, for
                // example when stop comes right after start. It is caught so that release and the
                // reset still happen.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
}
