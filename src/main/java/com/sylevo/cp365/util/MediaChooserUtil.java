/*
 * Holds shared constants and mutable static settings for a media picker, such as intent extra
 * keys, request codes, size limits and visibility flags, plus two MediaStore helpers.
 * createImgsCursor queries the external images in one named bucket, newest first, and
 * getImagesCount uses it only to count rows. ChekcMediaFileSize turns a file's length into whole
 * megabytes and reports zero when the file is within its limit.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

public class MediaChooserUtil {

    public static final String IS_NEED_ORIGINAL = "isNeedOriginal";
    public static final String ISORIGINAL = "isOriginal";
    public static final String IMG_LIST = "img_list";
    public static final String SELECTED_INDEX = "selected_index";
    public static final int SELECT_TYPE_SINGLE_CHOICE = 18;
    public static final int SELECT_TYPE_MUTI_CHOICE = 20;
    // activity request code

    public static final int REQUEST_GET_IMG_LIST = 36;
    public static final int REQUEST_GET_PHOTO_LIST = 38;

    /**
     * Non-final statics like this one are shared by every caller in the process, so a change made
     * in one place affects all later users.
     */
    public static int MAX_MEDIA_LIMIT = 100;


    public static int SELECTED_VIDEO_SIZE_IN_MB = 20;
    public static int SELECTED_IMAGE_SIZE_IN_MB = 20;
    public static int SELECTED_MEDIA_COUNT = 0;

    public static boolean showCameraVideo = true;
    public static boolean showImage = true;
    public static boolean showVideo = true;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 200;

    public static final int BUCKET_SELECT_IMAGE_CODE = 1000;
    public static final int BUCKET_SELECT_VIDEO_CODE = 2000;

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public static String SELECT_TYPE = "select_type";
    public static String folderName = "learnNcode";

    /**
     * The cursor is closed here, so callers get only the number of images in the bucket named by
     * title.
     */
    public static int getImagesCount(Context context, String title) {
        Cursor cursor = createImgsCursor(context, title);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Returns 0 when the file fits its limit, and otherwise returns its size in MB. For example,
     * with a limit of 20, a 25 MiB video returns 25.
     */
    public static long ChekcMediaFileSize(File mediaFile, boolean isVideo) {

        long fileSize = mediaFile.length();
        // Integer division floors the value, so a 20.9 MiB file becomes 20 and still passes a
        // limit of 20.
        long fileSizeInMB = fileSize / 1024 / 1024;

        if (isVideo) {

            if (fileSizeInMB <= SELECTED_VIDEO_SIZE_IN_MB) {
                fileSizeInMB = 0;
            }
        } else {
            if (fileSizeInMB <= SELECTED_IMAGE_SIZE_IN_MB) {
                fileSizeInMB = 0;
            }
        }

        return fileSizeInMB;
    }



    /**
     * Returns an open cursor with the DATA and _ID columns, sorted by DATE_TAKEN descending, and
     * the caller must close it. The bucket name is bound as a query argument rather than placed in
     * the selection text.
     */
    public static Cursor createImgsCursor(Context context, String title) {
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] selectionArgs = {String.valueOf(title)};
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        Cursor imagecursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, orderBy);
        return imagecursor;
    }
}
