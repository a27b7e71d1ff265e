package com.dallatec.io;

import java.util.HashMap;

/** Decoders of a header's extension block. */
public final class ContentCodec {
    public interface Codec {
        HashMap parse(byte[] data);
    }
}
