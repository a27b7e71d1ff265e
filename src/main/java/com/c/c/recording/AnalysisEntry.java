package com.c.c.recording;

import java.util.Comparator;

/**
 * Orders queue slots by package number, oldest first.
 */
final class AnalysisEntry implements Comparator<Message2> {
    final RingBuffer owner;

    AnalysisEntry(RingBuffer owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Message2 a, Message2 b) {
        return Long.compare(a.timestamp, b.timestamp);
    }
}
