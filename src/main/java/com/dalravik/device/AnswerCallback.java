package com.dalravik.device;

/** Told when the device acknowledges a command (packet type 16). */
public interface AnswerCallback {
    void onAnswer(int value);
}
