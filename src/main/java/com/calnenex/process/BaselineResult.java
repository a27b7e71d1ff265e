package com.calnenex.process;

/** One frame with its baseline removed, paired with the raw frame queued 199 frames earlier. */
final class BaselineResult {
    short[] filtered;
    short[] raw;
}
