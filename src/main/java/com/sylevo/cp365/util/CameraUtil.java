/*
 * Builds a camera intent that writes the photo to one fixed file in the app's cache, using
 * external storage when it is available, and gives that file's path afterwards. The intent and the
 * path both come from getCaptureFile, so they agree as long as the cache choice does not change
 * between calls.
 */
package com.sylevo.cp365.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.sylevo.cp365.CaiboApp;

import java.io.File;

/**
 * Photos taken with the system camera: getCaptureIntent asks the camera to write the file whose
 * path getCapturePath / getRealFilePath give.
 */
public class CameraUtil {

    private static File getCaptureFile() {
        // Falls back to the internal cache when getExternalCacheDir returns null.
        File dir = CaiboApp.getInstance().getExternalCacheDir() != null ? CaiboApp.getInstance().getExternalCacheDir() : CaiboApp.getInstance().getCacheDir();
        return new File(dir, "capture.jpg");
    }

    public static Intent getCaptureIntent() {
        File file = getCaptureFile();
        // Removing the old photo first means a cancelled capture leaves no file behind, instead of
        // the previous picture.
        file.delete();
        // The authority must match a FileProvider registered as the package name plus
        // ".fileprovider"; getUriForFile throws otherwise.
        Uri uri = FileProvider.getUriForFile(CaiboApp.getInstance(), CaiboApp.getInstance().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to, and read, the output URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static String getCapturePath() {
        return getCaptureFile().getPath();
    }

    public static String getRealFilePath() {
        return getCapturePath();
    }
}
