package com.dallatec.control.answer;

/** A wait for a device answer. */
public interface Cancellable {
    void cancel();

    /** The answer arrived. */
    void notifyAnswer();
}
