package com.dallatec.collector;

/** A source of ECG data the collector session runs (a device or a record). */
public interface DataSource2 {
}
