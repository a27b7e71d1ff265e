/*
 * Constants for serial links: 115200 baud, a 5000 ms timeout, three retries, and numbered mode and
 * state codes.
 */
package com.peltanex;

public interface SerialConfig {
    int BAUD_RATE = 115200;
    int TIMEOUT_MS = 5000;
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
    int STATE_5 = 5;
    int STATE_6 = 6;
    int STATE_7 = 7;
    int RETRY_COUNT = 3;
}
