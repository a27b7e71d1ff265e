/*
 * Wraps a MediaRecorder for one recording at a time. startRecording sets it up and starts it;
 * stopRecording releases it and stores the length; getFilePath and getTimeInterval then read the
 * result. isRecording guards both ends, so calls made out of order do nothing.
 */
package com.sylevo.cp365.tim.utils;

import android.media.MediaRecorder;

import com.sylevo.cp365.CaiboApp;

/**
 * Records one voice message (AMR) at a time; getTimeInterval gives its length in seconds.
 */
public class RecorderUtil {
    private MediaRecorder mRecorder;
    private String mFileName;
    private long startTime;
    private long timeInterval;
    private boolean isRecording;

    public void startRecording() {
        if (isRecording) {
            return;
        }
        mFileName = CaiboApp.getAudioRecordFilePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFileName);
            mRecorder.prepare();
            mRecorder.start();
            isRecording = true;
            // startTime is set only after start succeeds. If setup throws, isRecording stays
            // false, and a later stop reports 0.
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void stopRecording() {
        if (!isRecording) {
            // Resetting to zero keeps a length from an earlier recording from being reported.
            timeInterval = 0;
            return;
        }
        try {
            // stop can throw, for example when almost no audio was captured. The error is logged
            // and the recorder is released anyway.
            mRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mRecorder.release();
        mRecorder = null;
        isRecording = false;
        // Integer division truncates, so 2.9 s of recording gives 2.
        timeInterval = (System.currentTimeMillis() - startTime) / 1000;
    }

    public String getFilePath() {
        return mFileName;
    }

    public long getTimeInterval() {
        return timeInterval;
    }
}
