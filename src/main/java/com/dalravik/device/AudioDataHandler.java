/*
 * Handles each decoded packet, given as a type byte and values, according to the service's
 * connection state. While connected, it clears the keep-alive flag and sends the packet by type to
 * the command listener, or to the voice callback for type 16. While a handshake is running, a
 * packet completes the connection. Packets with null values are ignored.
 */
package com.dalravik.device;

import android.util.Log;

import com.prirotix.audio.packet.PacketListener;

final class AudioDataHandler
implements PacketListener {
    final AudioService service;

    AudioDataHandler(AudioService audioService) {
        this.service = audioService;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPacket(byte type, short[] values) {
        if (type == 16) {
            Log.e("AudioService", "splitedOne -- type=" + type);
        }
        if (values == null) {
            return;
        }
        // Any packet received while connected clears awaitingAck; only a type 0 packet sets it
        // again, which makes the read loop send keep-alives.
        if (this.service.isConnected()) {
            this.service.awaitingAck = false;
            // Without a command listener, every packet type is dropped here, including the type 16
            // answer meant for the voice callback.
            if (this.service.commandListener == null) {
                return;
            }
            switch (type) {
                case 0: {
                    this.service.commandListener.setFrames(values);
                    this.service.awaitingAck = true;
                    return;
                }
                case 16: {
                    AnswerCallback voiceCallback;
                    // Reads the callback under callbackLock to match setCallback, and calls it
                    // only after the lock is released.
                    Object object = this.service.callbackLock;
                    synchronized (object) {
                        voiceCallback = this.service.voiceCallback;
                    }
                    if (voiceCallback != null) {
                        voiceCallback.onAnswer(values[0]);
                    }
                    return;
                }
                case 17: {
                    this.service.commandListener.setLevel(values[0]);
                    return;
                }
                case 18: {
                    // Masking and then casting keeps the low byte as a signed byte, so 200 arrives
                    // as -56.
                    this.service.commandListener.setSpeed((byte) (values[0] & 255));
                    return;
                }
                case 19: {
                    this.service.commandListener.setGain((byte) (values[0] & 255));
                    return;
                }
                case 20: {
                    this.service.commandListener.setTone((byte) (values[0] & 255));
                    return;
                }
                case 21: {
                    this.service.commandListener.setVolume((byte) (values[0] & 255));
                    return;
                }
                case 22: {
                    // Minor is the low byte mod 10 and major the tens digit of the low byte. For example,
                    // 35 gives "3.5".
                    int minor = (values[0] & 255) % 10;
                    // A hundreds digit is dropped, so 135 also gives "3.5".
                    int major = ((values[0] & 255) / 10) % 10;
                    String version = String.valueOf(major) + "." + minor;
                    this.service.commandListener.setVersion(version);
                    return;
                }
                case 23: {
                    // The flag is true only when the low byte is 0.
                    int flagValue = values[0] & 255;
                    boolean flag = false;
                    if (flagValue == 0) {
                        flag = true;
                    } else {
                        short value = values[0];
                    }
                    this.service.commandListener.setFlag(flag);
                    return;
                }
                case 30: {
                    this.service.commandListener.setValue(values[0]);
                    return;
                }
            }
        } else if (this.service.isConnecting()) {
            // With the alternate protocol, any packet counts as the device's answer; otherwise
            // only type 16 does.
            if (this.service.alternateProtocol) {
                this.service.onConnected();
                return;
            }
            if (type == 16) {
                this.service.onConnected();
            }
        }
    }
}
