/*
 * Keeps strings in files under a folder named ACache inside the app's cache directory. get creates
 * one shared instance; put writes a value's UTF-8 bytes to a file named after the key's hashCode;
 * getAsString reads that file back whole. Failures do not throw: put prints the error, and
 * getAsString returns null.
 */
package com.sylevo.cp365.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small string cache in files under the app's cache folder, one file per key.
 */
public class ACache {
    /**
     * Shared by every caller; the folder comes from the context passed on the first call to get,
     * and later contexts are ignored.
     */
    private static ACache instance;
    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context ctx) {
        if (instance == null) {
            instance = new ACache(new File(ctx.getCacheDir(), "ACache"));
        }
        return instance;
    }

    public void put(String key, String value) {
        // Keys with equal hashCode share a file, so "Aa" and "BB" (both 2112) overwrite each
        // other; opening the stream replaces any earlier content.
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, String.valueOf(key.hashCode())))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached string, or null when none.
     */
    public String getAsString(String key) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // Decoding the whole collected byte array at once keeps multi-byte UTF-8 characters
            // intact even when they straddle two 4096-byte reads.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
