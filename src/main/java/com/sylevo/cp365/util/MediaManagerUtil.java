/*
 * Plays audio files through one static MediaPlayer that every caller shares, so starting a clip
 * ends whatever was playing. The player is created on first use and reused after reset. release
 * frees it, and the next playSound builds a new one.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * One shared player for short voice clips.
 */
public class MediaManagerUtil {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    public static void playSound(Context context, String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        // A new player starts idle; a reused one is reset to idle, because setDataSource throws in
        // other states.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // On error the player is reset so the next playSound can set a source.
                    // Returning false also makes the completion listener run.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so this call blocks until the file is ready. A bad path is
            // caught, and nothing plays.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void stop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // stop leaves the player stopped; playSound resets it before the next clip.
            mMediaPlayer.stop();
        }
    }

    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            // Setting the field to null makes the next playSound create a new player instead of
            // using the released one.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
