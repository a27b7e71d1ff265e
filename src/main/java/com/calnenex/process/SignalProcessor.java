/*
 * Java side of a native signal-processing library. The static initializer loads the shared library
 * when the class loads, each instance obtains an opaque native handle from createObject, and every
 * native method takes that handle as its first argument. Callers must pass nativePointer from a
 * live instance and call release to free it. release zeroes the pointer, so a second call does
 * nothing. instanceId numbers instances from 1 for the log messages.
 */
package com.calnenex.process;

import android.util.Log;

public class SignalProcessor {
    public static final int DEFAULT_CHANNELS = 6;
    public static final int DEFAULT_BUFFER_SIZE = 5;
    public static final String SDK_VERSION = "4.2";
    public static final String LIBRARY_NAME = "mhealth365";
    private static long instanceCount = 0;
    private static boolean libraryLoaded = false;

    long nativePointer = 0;
    private long instanceId = ++instanceCount;

    static {
        // A load failure is only logged and recorded in libraryLoaded. The constructor still calls
        // createObject, which then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary(getLibraryName());
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            libraryLoaded = false;
            Log.e("JNI", "WARNING: Could not load lib" + getLibraryName() + ".so");
        }
    }

    SignalProcessor() {
        nativePointer = createObject();
        Log.e("SignalProcessor", "createObject--- pointer：" + this.nativePointer + ",id:" + instanceId);
    }

    private static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    private boolean hasNativePointer() {
        return nativePointer > 0;
    }

    private long getNativePointer() {
        return nativePointer;
    }

    private static String getLibraryName() {
        return LIBRARY_NAME;
    }

    public final void release() {
        // The zero check makes release idempotent, and resetting the pointer afterwards stops it
        // from being passed to deleteObject twice.
        if (nativePointer != 0) {
            Log.e("SignalProcessor", "recycle--- pointer：" + this.nativePointer + ",id:" + instanceId);
            deleteObject(nativePointer);
            Log.e("SignalProcessor", "deleteObject--- pointer：" + this.nativePointer + ",id:" + instanceId);
            nativePointer = 0;
        }
    }

    public native long createObject();

    public native void deleteObject(long pointer);

    public native int newhr(long pointer, int ecgSignal, int rClass);

    /**
     * The int[] and double[] arguments of these native methods are output buffers sized by the
     * caller; EcgAnalyzer passes 7 and 3 ints to ecgProcessing and 6 doubles to accProcessing.
     */
    public native int deletBastline(long pointer, int inputEcg, int[] outEcg);

    public native boolean accProcessing(long pointer, int x, int y, int z, double[] stepTime);

    public native boolean accHZ(long pointer, int rate, int ax, int ay, int az);

    public native boolean ecgHZ(long pointer, int rate);

    public native boolean ecgProcessing(long pointer, int inputECG, int[] ecgOut, int[] timeOut);

    public native int atrialFibrillation(long pointer, int inputECG, int filterEcg, int filterRR);

    public native void atfth(long pointer, int low, int high);

    public native int version(long pointer);

    public native int motionhr(long pointer, int ecgSignal, int rClass, int motionHr);

}
