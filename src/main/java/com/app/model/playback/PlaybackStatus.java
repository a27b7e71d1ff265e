package com.app.model.playback;

/**
 * Playback position carried in a type 23 queue message: elapsed seconds, progress (0..10000) and
 * whether playback is on.
 */
public final class PlaybackStatus {
    public int time;
    public int progress;
    public boolean enabled;
}
