package com.dallatec.io.error;

import com.dallatec.io.DataReader;

/** The source is not a MED record (bad signature or index). */
public class FormatException extends Exception {
    public FormatException(DataReader reader) {
        super("unknown file format");
    }
}
