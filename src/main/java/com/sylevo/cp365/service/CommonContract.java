/*
 * Holds shared seek-bar state codes and the camera photo directory path, which is built from
 * external storage once at class load.
 */
package com.sylevo.cp365.service;

public class CommonContract {
    //初始化SeekBar
    public static int INITSEEKBAR = 0;
    public static int UPDATESEEKBAR = 1;
    public static int COMPLETESEEKBAR = 2;
    //拍照图片保存目录
    public static final String KEY_FILEPATH = android.os.Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
}
