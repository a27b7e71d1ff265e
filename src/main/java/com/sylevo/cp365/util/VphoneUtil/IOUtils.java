/*
 * Static helpers for the app's folder on external storage and for simple file, stream and URL
 * work. The folder constants all sit under one root. Most getters create their folder with mkdirs
 * before returning it, so folders appear the first time they are asked for. The clear methods walk
 * a folder recursively and delete files only, leaving the folder tree in place. The stream and
 * byte helpers copy or load whole contents, and the URL helpers build absolute URLs or split a URL
 * at its slashes.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    public static final String APP_NAME = "sylevo";

    public static final String OSS_WHISPER_DOMAIN = "http://files.example/";

    /**
     * The root is computed once, at class load, from the external storage root plus APP_NAME;
     * every other folder constant below is built from it. A leading slash in a child name such as
     * "/.record" is still resolved under the root by File(File, String).
     */
    private static final File WHISPER_EXT_DIR = new File(Environment.getExternalStorageDirectory() + "/" + APP_NAME);
    public static final File WHISPER_EXT_DIR_FOT_AUDIO = new File(WHISPER_EXT_DIR, "/.record");
    private static final File WHISPER_EXT_DIR_FOT_CAMERA = new File(WHISPER_EXT_DIR, "/.camera");
    private static final File WHISPER_EXT_DIR_USER_HEAD_ICON = new File(WHISPER_EXT_DIR, "/.userhead/middle");
    private static final File WHISPER_EXT_DIR_USER_BIG_HEAD_ICON = new File(WHISPER_EXT_DIR, "/.userhead/big");
    private static final File WHISPER_EXT_DIR_USER_SMALL_HEAD_ICON = new File(WHISPER_EXT_DIR, "/.userhead/small");
    private static final File WHISPER_EXT_DIR_USER_COMMUNITY = new File(WHISPER_EXT_DIR, ".community");
    private static final File WHISPER_EXT_DIR_PIC_CACHE = new File(WHISPER_EXT_DIR, ".imageloaderCache");
    //收藏的缓存信息的文件夹
    private static final File VIC_COLLECT_CACHE = new File(WHISPER_EXT_DIR, ".collect");
    //日志文件夹
    private static final File VIC_LOG_CACHE = new File(WHISPER_EXT_DIR, "log");
    private static final File VIC_VERSION = new File(WHISPER_EXT_DIR, "version");
    // 保存在SD里的文件夹
    private static final File VIC_SAVE = new File(WHISPER_EXT_DIR, "linxun_vic");

    /**
     * Buffer size used only by writeTo; getBytes uses its own 1000-byte buffer.
     */
    private static final int STREAM_BUFFER_SIZE = 8 * 1024;


    /**
     * A read-only mount reports a different state than MEDIA_MOUNTED, so it counts as absent here.
     */
    public static final boolean isSDCardExists() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Copies until read returns -1, then closes both streams in the finally block, even when the
     * copy throws, so callers must not use either stream afterwards. Close failures are swallowed,
     * but a read or write failure still propagates after both closes.
     */
    public static void writeTo(final InputStream inputStream, final OutputStream outputStream)
            throws IOException {

        try {
            byte[] buffer = new byte[STREAM_BUFFER_SIZE];

            int bytesRead;
            // A read may fill less than the buffer, so only bytesRead bytes are written; writing
            // the whole buffer would copy stale bytes from the previous read.
            while ((bytesRead = inputStream.read(buffer, 0, STREAM_BUFFER_SIZE))
                    != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (final IOException ex) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (final IOException ex) {
                }
            }
        }
    }

    /**
     * Returns false for a null or empty path, a missing file or a failed delete, and true only
     * when File.delete succeeded; a directory is removed only if it is empty.
     */
    public static boolean deleteFile(String path) {
        boolean success = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                success = file.delete();
            }
        }
        return success;
    }

    /**
     * 将服务器的相对路径转换为绝对URL，已是http开头的路径原样返回
     *
     * @param relativePath 相对路径
     */
    public static String getAbsoluteUrl(String relativePath) {
        String url = relativePath;
        if (!relativePath.startsWith("http")) {
            // Only one leading slash is removed, so "//a.jpg" becomes OSS_WHISPER_DOMAIN +
            // "/a.jpg".
            if (relativePath.startsWith("/")) {
                relativePath = relativePath.substring(1);
            }
            url = OSS_WHISPER_DOMAIN + relativePath;
        }
        return url;
    }

    /**
     * Loads the whole file into memory in 1000-byte chunks. It returns null when the file is
     * missing or a read fails, with the stack trace printed, and an empty array for an empty file.
     */
    public static byte[] getBytes(String filePath) {
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the data
            // after bos.close(); the second close of fis in the finally block is harmless.
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return buffer;
    }

    /**
     * The result of mkdirs is not checked, so the returned File may still not exist, for example
     * when storage is not mounted.
     */
    public static File getExternalDir() {
        if (!WHISPER_EXT_DIR.exists()) {
            WHISPER_EXT_DIR.mkdirs();
        }
        return WHISPER_EXT_DIR;
    }

    /**
     * 清空语音文件夹内的所有文件
     */
    public static void clearExternalAudio() {
        clearDir(WHISPER_EXT_DIR_FOT_AUDIO);
    }

    /**
     * 删除指定文件夹内的文件
     */
    private static void clearDir(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    clearDir(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * 清空应用外部目录内的所有文件
     */
    public static void clearExternalFiles() {
        // The root contains every other folder in this class, so this empties all of them of files
        // while leaving the folders themselves.
        clearDir(WHISPER_EXT_DIR);
    }

    /**
     * 清空相机文件夹内的所有文件
     */
    public static void clearExternalCameraFiles() {
        clearDir(WHISPER_EXT_DIR_FOT_CAMERA);
    }

    /**
     * 清除本地Community文件夹中的所有文件
     */
    public static void clearExternalCommunity() {
        clearDir(WHISPER_EXT_DIR_USER_COMMUNITY);
    }

    /**
     * 得到新录音文件的路径，SD卡不存在时返回空串
     */
    public static String getAudioRecordFilePath() {
        String filePath = "";
        if (isSDCardExists()) {
            if (!WHISPER_EXT_DIR_FOT_AUDIO.exists()) {
                WHISPER_EXT_DIR_FOT_AUDIO.mkdirs();
            }
            filePath = WHISPER_EXT_DIR_FOT_AUDIO + File.separator + System.currentTimeMillis() + ".amr";
        }
        return filePath;
    }

    /**
     * 创建相机临时文件路径
     */
    public static File getCameraTempFile() {
        if (!WHISPER_EXT_DIR_FOT_CAMERA.exists()) {
            WHISPER_EXT_DIR_FOT_CAMERA.mkdirs();
        }
        return new File(WHISPER_EXT_DIR_FOT_CAMERA, System.currentTimeMillis() + ".jpg");
    }

    public static File getExternalDirForCamera() {
        if (!WHISPER_EXT_DIR_FOT_CAMERA.exists()) {
            WHISPER_EXT_DIR_FOT_CAMERA.mkdirs();
        }
        return WHISPER_EXT_DIR_FOT_CAMERA;
    }

    /**
     * 得到用户头像图片存放目录
     */
    public static File getUserHeadIconDir() {
        if (!WHISPER_EXT_DIR_USER_HEAD_ICON.exists()) {
            WHISPER_EXT_DIR_USER_HEAD_ICON.mkdirs();
        }
        return WHISPER_EXT_DIR_USER_HEAD_ICON;
    }

    /**
     * 得到用户大头像图片存放目录
     */
    public static File getUserBigHeadIconDir() {
        if (!WHISPER_EXT_DIR_USER_BIG_HEAD_ICON.exists()) {
            WHISPER_EXT_DIR_USER_BIG_HEAD_ICON.mkdirs();
        }
        return WHISPER_EXT_DIR_USER_BIG_HEAD_ICON;
    }

    /**
     * 得到用户小头像图片存放目录
     */
    public static File getUserSmallHeadIconDir() {
        if (!WHISPER_EXT_DIR_USER_SMALL_HEAD_ICON.exists()) {
            WHISPER_EXT_DIR_USER_SMALL_HEAD_ICON.mkdirs();
        }
        return WHISPER_EXT_DIR_USER_SMALL_HEAD_ICON;
    }

    /**
     * 判断某个文件是否存在且不为空
     */
    public static boolean isLocFileExist(String locFileName) {
        boolean bReturn = false;
        if (!TextUtils.isEmpty(locFileName)) {
            File file = new File(locFileName);
            if (file.exists() && file.length() > 0) {
                bReturn = true;
            }
        }
        return bReturn;
    }

    /**
     * 获得ImageLoader缓存图片的目录
     */
    public static File getImageLoaderCacheDir() {
        if (!WHISPER_EXT_DIR_PIC_CACHE.exists()) {
            WHISPER_EXT_DIR_PIC_CACHE.mkdirs();
        }
        return WHISPER_EXT_DIR_PIC_CACHE;
    }

    /**
     * 获取收藏缓存信息的文件夹
     */
    public static File getCollectCacheDir() {
        if (!VIC_COLLECT_CACHE.exists()) {
            VIC_COLLECT_CACHE.mkdirs();
        }
        return VIC_COLLECT_CACHE;
    }

    public static File getLogCacheDir() {
        if (!VIC_LOG_CACHE.exists()) {
            VIC_LOG_CACHE.mkdirs();
        }
        return VIC_LOG_CACHE;
    }

    /**
     * Returns the subfolder named "version" under the root, creating it first if it is missing.
     */
    public static File getTXTCacheDir() {
        if (!VIC_VERSION.exists()) {
            VIC_VERSION.mkdirs();
        }
        return VIC_VERSION;
    }

    /**
     * 获取保存缓存信息的文件夹
     */
    public static File getVICSaveDir() {
        if (!VIC_SAVE.exists()) {
            VIC_SAVE.mkdirs();
        }
        return VIC_SAVE;
    }

    /**
     * 从imageUrl中截取图片名称
     */
    public static String getImageFileName(String imageUrl) {
        String[] segments = imageUrl.split("/");
        String fileName = "";
        if (segments.length > 0) {
            fileName = segments[segments.length - 1];
        }
        return fileName;
    }

    /**
     * 从imageUrl中截取倒数第二段作为用户ID
     */
    public static String getUserId(String imageUrl) {
        String[] segments = imageUrl.split("/");
        String userId = "";
        if (segments.length > 1) {
            userId = segments[segments.length - 2];
        }
        return userId;
    }

    /**
     * Creates both the community folder and a per-user subfolder named by userId, so callers get a
     * folder ready for writing.
     */
    public static File getWhisperExtDirUserCommunity(String userId) {
        if (!WHISPER_EXT_DIR_USER_COMMUNITY.exists()) {
            WHISPER_EXT_DIR_USER_COMMUNITY.mkdirs();
        }
        File imageDir = new File(WHISPER_EXT_DIR_USER_COMMUNITY, userId);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir;
    }

    /**
     * Creates the four folders named by GloableConfig paths. It returns true whenever nothing
     * throws; mkdirs reports failure by returning false rather than throwing, so true does not
     * prove the folders exist.
     */
    public static boolean isSDFileExist(Context context) {
        boolean isOk = false;
        try {
            File picFile = new File(GloableConfig.SDCARD_PICTURE_PATH),
                    videoFile = new File(GloableConfig.SDCARD_VIDEO_PATH),
                    recordFile = new File(GloableConfig.SDCARD_RECORD_PATH);
            File iconFile = new File(GloableConfig.SDCARD_HEADICON_PATH);
            if (!recordFile.exists()) {
                recordFile.mkdirs();
            }
            if (!picFile.exists()) {
                picFile.mkdirs();
            }
            if (!videoFile.exists()) {
                videoFile.mkdirs();
            }
            if (!iconFile.exists()) {
                iconFile.mkdirs();
            }

            isOk = true;

        } catch (Exception e) {
            e.printStackTrace();
            isOk = false;
        }
        return isOk;
    }

}
