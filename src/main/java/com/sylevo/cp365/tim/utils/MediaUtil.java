/*
 * Holds one shared MediaPlayer for voice playback. Each play releases the previous player, then
 * prepares the new file synchronously and starts it.
 */
package com.sylevo.cp365.tim.utils;

import android.media.MediaPlayer;

/**
 * Plays voice messages, one at a time.
 */
public class MediaUtil {
    private static MediaUtil instance = new MediaUtil();
    private MediaPlayer player;

    public static MediaUtil getInstance() {
        return instance;
    }

    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the half-built player is released, so the next play starts clean.
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }
}
