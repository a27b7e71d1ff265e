package com.dallatec.io.error;

import java.io.File;

/** A file the operation needs does not exist. */
public class FileMissingException extends Exception {
    public FileMissingException(File file) {
        super("missing " + file);
    }
}
