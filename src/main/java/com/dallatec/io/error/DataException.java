package com.dallatec.io.error;

/** The record's type byte is not one this reader knows. */
public class DataException extends Exception {
    public DataException(byte type) {
        super("unsupported file type " + type);
    }
}
