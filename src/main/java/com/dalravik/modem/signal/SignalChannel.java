package com.dalravik.modem.signal;

import java.io.IOException;

/** Both directions of the modem: decoded input, encoded output. */
public interface SignalChannel {
    VoltageReader getReader();

    FrameCodec getCodec();

    void close() throws IOException;
}
