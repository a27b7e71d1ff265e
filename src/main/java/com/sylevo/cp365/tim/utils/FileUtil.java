/*
 * Turns picked content into readable local files and copies message files into the app's own
 * storage. getFilePath returns a file uri's path unchanged. Otherwise it streams the content into
 * the cache directory, naming the copy after the provider's display name. copyTo writes a file
 * into a folder named by type. Both rely on copy, which writes through an 8 KB buffer and closes
 * the target.
 */
package com.sylevo.cp365.tim.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.database.Cursor;

import com.sylevo.cp365.CaiboApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files picked for or kept from chat messages.
 */
public class FileUtil {

    /**
     * A readable file path for uri: the path itself for a file uri, else a copy of the content in
     * the cache (null when it can't be read).
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // This timestamp name is kept when the provider gives no usable display name.
        String name = "picked_" + System.currentTimeMillis();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName keeps only the last path segment, so a display name of a/b.jpg yields
                // b.jpg and the copy stays in the cache directory. Empty, "." and ".." are
                // rejected for the same reason.
                String shown = new File(cursor.getString(0)).getName();
                if (!shown.isEmpty() && !".".equals(shown) && !"..".equals(shown)) {
                    name = shown;
                }
            }
            cursor.close();
        }
        // A cached file with the same name is overwritten.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null for some providers; in that case no file is written.
            if (in == null) {
                return null;
            }
            copy(in, file);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the file at path into the app's folder of that type (pictures, downloads).
     */
    public static boolean copyTo(String path, String type) {
        if (path == null) {
            return false;
        }
        File source = new File(path);
        // getExternalFilesDir returns null when external storage is not available. The fallback is
        // a folder of that name under internal files.
        File dir = CaiboApp.getContext().getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(CaiboApp.getContext().getFilesDir(), type);
        }
        dir.mkdirs();
        try (InputStream in = new FileInputStream(source)) {
            // The copy keeps the source's name and replaces any earlier file with that name. A
            // missing source throws FileNotFoundException, which is an IOException, so the method
            // returns false.
            copy(in, new File(dir, source.getName()));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. Only n bytes are written per pass, so a
            // short final read writes only what was read.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
