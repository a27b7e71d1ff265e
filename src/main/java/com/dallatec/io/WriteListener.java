package com.dallatec.io;

/** Told of a BufferedFileWriter's writes. */
interface WriteListener {
}
