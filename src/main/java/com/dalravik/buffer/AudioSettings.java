package com.dalravik.buffer;

/**
 * Audio link settings of one headset device: inverse flips the sent tone (output level), polarity
 * maps the captured sample sign to bits (input level), volumeOffset is added to the music volume.
 */
public final class AudioSettings {
    public boolean inverse = false;
    public boolean polarity = true;
    public int volumeOffset = 0;

    public static AudioSettings createDefault() {
        return new AudioSettings();
    }

    public final void copyFrom(AudioSettings other) {
        this.inverse = other.inverse;
        this.polarity = other.polarity;
        this.volumeOffset = other.volumeOffset;
    }

    @Override
    public final String toString() {
        return "[inverse:" + inverse + ",polarity:" + polarity + ",volumeOffset:" + volumeOffset + "]";
    }
}
