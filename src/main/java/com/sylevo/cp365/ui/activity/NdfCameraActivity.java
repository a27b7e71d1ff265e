/*
 * Runs a photo test flow: a live camera preview, a 60-second countdown that then reveals the
 * shutter, capture, upload, and polling until the server has a result to show. Taking a picture
 * rotates the JPEG and shows it over the preview, and 500 ms later mHandler saves a screen capture
 * of that view to storage. That file goes through a parameter request and an upload. The returned
 * record id is then queried every 10 seconds through mHandler, and NdfRecordDetailsActivity opens
 * on success. camera, sfh and mHandler are shared by the lifecycle methods, surface callbacks and
 * network callbacks, and resetCamera returns the screen to a state where another photo can be
 * taken.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NdfDetailsData;
import com.sylevo.cp365.caibodata.NdfUploadParamsData;
import com.sylevo.cp365.caibodata.NdfUploadPicData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.ImageUtils;
import com.sylevo.cp365.util.ScreenShot;
import com.sylevo.cp365.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.io.IOUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import rx.functions.Action1;

public class NdfCameraActivity extends BaseActivity {

    /**
     * Set from the upload response's record_id and sent with each result query; empty until an
     * upload succeeds.
     */
    String recordId = "";


    SurfaceView ndfcameraSfv;
    ImageView ndfcameraBackImg;

    SensorControler mSensorControler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndfcamera_layout);
        mSensorControler = SensorControler.getInstance();
        // initView needs ndfcameraSfv to be set, since it reads its holder. The countdown starts
        // right after, so the shutter appears about 60 seconds after creation unless ndfcameraBtn
        // is tapped sooner.
        initView();
        startServerCountDown();
    }


    //********************************相机控制********************************

    private SurfaceHolder sfh;// surfaceview渲染界面的管理者
    ImageView ndfcameraPreviewImg;
    TextView ndfcameraCountsTv;
    LinearLayout ndfcameraScanLl;
    TextView ndfcameraTipTv;
    Button ndfcameraBtn;
    ImageView ndfcameraImg;
    TextView ndfcameraTopTv;
    LinearLayout ndfcameraTopLl;

    /**
     * Opens the default camera and asks for continuous focus and a picture size matched to the
     * screen. It then hooks the surface lifecycle: the preview starts when the surface exists,
     * restarts when it changes, and the camera is released when the surface is destroyed. Because
     * the camera is already open here, the first onResume finds camera non-null and does not
     * reopen it.
     */
    private void initView() {
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        List<Camera.Size> pictureSizes = camera.getParameters().getSupportedPictureSizes();
        // Width and height come from two calls with the same arguments, so they describe the same
        // size; see getCloselyPreSize for how it is chosen.
        parameters.setPictureSize(getCloselyPreSize(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, pictureSizes).width,
                getCloselyPreSize(getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels, pictureSizes).height);
        camera.setParameters(parameters);

        sfh = ndfcameraSfv.getHolder();
        mSensorControler.restFoucs();
        sfh.addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                startPreview();
            }

            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
                // The running preview is stopped first so that startPreview rebinds it to the
                // holder in its new size or format.
                camera.stopPreview();
                startPreview();
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                // Pairs with onPause: after onPause has run, camera is already null and stopCamera
                // does nothing.
                stopCamera();
            }
        });
    }

    /**
     * Receives only the JPEG data, since takePicture is called with null shutter and raw
     * callbacks.
     */
    private Camera.PictureCallback cameraCallBack = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            // Without mounted external storage the later save under the storage directory cannot
            // work, so the capture stops here with a toast.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                showToast("你的sd卡不可用");
                return;
            }
            // data是一个原始数据流, 将其转换为bitmap并旋转90度
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution, so the displayed and later captured
            // image keeps every pixel of the picture.
            opts.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                    opts);
            Matrix matrix = new Matrix();
            // The 90 degree turn matches setDisplayOrientation(90) in startPreview, so the still
            // looks like the portrait preview the user saw.
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            ndfcameraPreviewImg.setImageBitmap(bitmap);
            ndfcameraPreviewImg.setVisibility(View.VISIBLE);
            // Keeps the shutter disabled while the image is saved and uploaded; resetCamera
            // enables it again.
            ndfcameraImg.setEnabled(false);
            // Message 1 saves the shown image. The 500 ms delay lets the ImageView, which was just
            // made visible, draw the bitmap before it is captured.
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
    };

    /**
     * Counts result polls since the upload; reset to 0 when polling stops, whether on success or
     * on giving up.
     */
    int requestIndex = 0;
    boolean hasRequestMaxTime = false;
    /**
     * Handles two messages on the main looper: what 0 is one result-poll step, and what 1 saves
     * the captured image and starts the upload.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                requestIndex = requestIndex + 1;
                // Each step increments first, so steps 1 to 6 call initData and the seventh gives
                // up. With the 10 s spacing, the error dialog appears about 70 s after the upload
                // succeeded.
                if (requestIndex > 6) {
                    // Clearing all messages also removes the next poll that initData has already
                    // queued.
                    mHandler.removeCallbacksAndMessages(null);
                    requestIndex = 0;
                    closeNdfDialog();
                    showErrorDialog("拍照数据获取失败，请重新拍照");
                } else {
                    initData();
                }
            } else if (msg.what == 1) {
                // The file name is the current time in milliseconds, so each capture gets a new
                // file. If the DCIM/Camera folder is missing, FileOutputStream throws, which lands
                // in the catch below and resets the camera.
                String filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
                String filePathName = System.currentTimeMillis() + ".jpg";
                File file = new File(filePath, filePathName);
                FileOutputStream outputStream;
                try {
                    outputStream = new FileOutputStream(file);
                    try {
                        // Captures the preview ImageView at full screen width and 60% of screen
                        // height, rather than saving the decoded photo itself. For example, a 1080
                        // by 1920 screen gives 1080 by 1152.
                        Bitmap bitmap = ScreenShot.takeScreenShot(ndfcameraPreviewImg,
                                getResources().getDisplayMetrics().widthPixels, (int) (getResources().getDisplayMetrics().heightPixels * 0.6));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                    } finally {
                        // Closing in finally keeps the stream from leaking if capture or
                        // compression throws.
                        outputStream.close();
                    }
                    // The preview stays stopped during upload and polling; resetCamera or leaving
                    // the activity ends that state.
                    camera.stopPreview();
                    doGetNdfPicData(file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("图片保存失败，请重新拍照");
                    resetCamera();
                }

            }
        }
    };

    /**
     * 查询检测结果详情，有结果时跳转到详情页
     */
    private void initData() {
        // The next poll is queued before the request, so polling continues whether this request
        // succeeds, returns no details yet, or fails. The error action below is empty, so a
        // failure simply waits for the next step.
        mHandler.sendEmptyMessageDelayed(0, 10000);

        bindObservable(mAppClient.getNdfCheckResultData(getUserId_2(), recordId),
                new Action1<NdfDetailsData>() {
                    @Override
                    public void call(NdfDetailsData dataBean) {
                        // Only a 0000 code with at least one detail entry counts as a finished
                        // result; anything else leaves polling to continue.
                        if (dataBean.getCode().equals("0000")) {
                            if(dataBean.getData().getRecordDetail()!=null && dataBean.getData().getRecordDetail().size()>0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("recordId", dataBean.getData().getRecordId());
                                // The record id for the detail page is taken from this response,
                                // not from the recordId field.
                                readyGo(NdfRecordDetailsActivity.class, bundle);
                                // Polling stops before finish so that no queued poll runs against
                                // a finished activity.
                                mHandler.removeCallbacksAndMessages(null);
                                requestIndex = 0;
                                closeNdfDialog();
                                finish();
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    //上传检测图片接口，返回record_id
    public void doGetNdfPicData(final String filePath) {
        // First fetches atime, check and usertoken, then hands them with type 2 to doUploadNdfPic.
        // On a non-0000 code or a network error, the dialog closes and the camera returns to
        // preview for a retake.
        showNdfDialog("检测结果上传中...");
        bindObservable(mAppClient.getNdfEncryptParamData(getUserId_2()),
                new Action1<NdfUploadParamsData>() {
                    @Override
                    public void call(NdfUploadParamsData dataBean) {
                        if (dataBean.getCode().equals("0000")) {
                            doUploadNdfPic(dataBean.getData().getAtime(), dataBean.getData().getCheck(), dataBean.getData().getUsertoken(), "2", filePath);
                        } else {
                            resetCamera();
                            closeNdfDialog();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // super.call lets the shared ErrorAction handle the error before the
                        // screen is reset.
                        super.call(throwable);
                        resetCamera();
                        closeNdfDialog();
                    }
                });

    }

    /**
     * Undoes a capture: it hides and clears the still, re-enables the shutter and restarts the
     * preview. Used after a failed save or upload and from the error dialog's tag 0.
     */
    private void resetCamera() {
        ndfcameraPreviewImg.setVisibility(View.GONE);
        ndfcameraPreviewImg.setImageBitmap(null);
        ndfcameraImg.setEnabled(true);
        startPreview();
    }


    private void doUploadNdfPic(String atime, String check, String usertoken, String type, String filePath) {
        // The photo is re-encoded by Util.resizeUploadFileForNdf, using the rotation angle
        // ImageUtils reads from the saved file, and the bytes are then copied to a fixed cache
        // file.
        ByteArrayOutputStream byteArrayOutputStream = Util.resizeUploadFileForNdf(filePath, ImageUtils.getBitmapDegree(filePath));
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        TypedFile typedFile = null;
        // The file name is always the same, so each upload overwrites the previous temporary
        // image.
        String signFileDirPath = GlideUtil.getAppCacheStoragePath(CaiboApp.getInstance()) + File.separator + "uploadPicTmp.jpg";
        FileOutputStream tmpOutputStream = null;
        try {
            tmpOutputStream = new FileOutputStream(signFileDirPath);
            IOUtils.copy(byteArrayInputStream, tmpOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(tmpOutputStream);
        }

        typedFile = new TypedFile("image/jpeg", new File(signFileDirPath));

        mAppClient.getmUploadNdfPicServiceNew().uploadPic(typedFile, usertoken, atime, check, type,
                new retrofit.Callback<NdfUploadPicData>() {
                    @Override
                    public void success(NdfUploadPicData ndfUploadPicData, Response response) {
                        // Success is signalled by an error field of "0". The string form of
                        // getData is then parsed with Gson as a DataBean to extract record_id.
                        if (TextUtils.equals("0", ndfUploadPicData.getError())) {
                            showNdfDialog("获取结果详情中...");
                            setNdfDialogStr("获取结果详情中...");
                            NdfUploadPicData.DataBean bean = new Gson().fromJson(ndfUploadPicData.getData().toString(), NdfUploadPicData.DataBean.class);
                            recordId = bean.getRecord_id() + "";
                            // Polling starts 10 s later through message 0, and the progress dialog
                            // stays open until polling ends.
                            mHandler.sendEmptyMessageDelayed(0, 10000);
                        } else {
                            // On a server-side rejection the preview is not restarted here; the
                            // error dialog's callback decides whether to retake or leave.
                            closeNdfDialog();
                            showErrorDialog(ndfUploadPicData.getError_msg());
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure returns straight to the preview for another try.
                        showToast(error.getMessage());
                        resetCamera();
                        closeNdfDialog();
                    }
                });
    }


    //**********************************点击事件***********************************


    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ndfcamera_back_img:
                finish();
                break;
            case R.id.ndfcamera_btn:
                // Switches to capture mode early with the same view changes the countdown makes at
                // zero; the countdown itself keeps running.
                ndfcameraTopLl.setVisibility(View.GONE);
                ndfcameraTopTv.setVisibility(View.GONE);
                ndfcameraBtn.setVisibility(View.GONE);
                ndfcameraImg.setVisibility(View.VISIBLE);
                ndfcameraScanLl.setBackgroundResource(R.drawable.img_saomiao);
                break;
            case R.id.ndfcamera_img:
                // Disabled before takePicture so a second tap cannot start another capture while
                // this one is in progress.
                ndfcameraImg.setEnabled(false);
                camera.takePicture(null, null, cameraCallBack);
                break;

            default:
                break;
        }
    }


    //*****************************timer 计时*************************************
    private Timer serverTimer;// 计时器
    TimerTask serverTimerTask;
    /**
     * Seconds shown on the countdown, starting at 60 and lowered once per timer tick.
     */
    long nowSeconds = 60;


    /**
     * Cancels any earlier task, reuses or creates the timer, and schedules a tick every second
     * starting at once. Each tick reads nowSeconds on the timer thread, then shows it and lowers
     * it on the UI thread. The tick that sees 0 also switches to capture mode and cancels the
     * timer, so the display runs from 60 down to 0.
     */
    private void startServerCountDown() {
        if (serverTimerTask != null) {
            serverTimerTask.cancel();
        }
        if (serverTimer == null) {
            serverTimer = new Timer();
        }

        serverTimerTask = new TimerTask() {
            @Override
            public void run() {
                final StringBuffer buffer = new StringBuffer();
                buffer.append("" + nowSeconds);
                NdfCameraActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (nowSeconds <= 0) {
                            ndfcameraTopLl.setVisibility(View.GONE);
                            ndfcameraTopTv.setVisibility(View.GONE);
                            ndfcameraBtn.setVisibility(View.GONE);
                            ndfcameraImg.setVisibility(View.VISIBLE);
                            ndfcameraScanLl.setBackgroundResource(R.drawable.img_saomiao);
                            if (serverTimerTask != null) {
                                serverTimerTask.cancel();
                            }
                            if (serverTimer != null) {
                                serverTimer.cancel();
                            }
                        }
                        ndfcameraCountsTv.setText(buffer.toString());
                        nowSeconds -= 1;
                    }
                });
            }
        };
        serverTimer.schedule(serverTimerTask, 0, 1000);
    }


    //***********************************生命周期***********************************

    @Override
    protected void onResume() {
        super.onResume();
        // camera is null only after stopCamera, so this reopens it after a pause. The first resume
        // after onCreate skips this because initView already opened the camera.
        if (camera == null) {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            Camera.Size pictureSize = getCloselyPreSize(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels, parameters.getSupportedPictureSizes());
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            camera.setParameters(parameters);
            // sfh is set once initView has run; surfaceCreated also calls startPreview when the
            // surface comes back.
            if (sfh != null) {
                startPreview();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the reopen in onResume; afterwards surfaceDestroyed finds camera already
        // null.
        if (camera != null) {
            stopCamera();
        }
    }

    private Camera camera = null;

    /**
     * Attaches the camera to sfh, turns the preview 90 degrees for the portrait layout and starts
     * it. An IOException from attaching is only logged, and the preview is then not started.
     */
    private void startPreview() {
        try {
            // 将Camera连接到SurfaceView上
            camera.setPreviewDisplay(sfh);
            // 预览画面旋转90度
            camera.setDisplayOrientation(90);
            // 开启预览功能
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopCamera() {
        if (camera != null) {

            // 停止预览功能
            camera.stopPreview();

            // 释放Camera资源
            camera.release();
            // Clearing the reference is what makes onResume reopen the camera and makes repeated
            // stopCamera calls do nothing.
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending poll and save messages and stops the countdown, so none of them run after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (serverTimerTask != null) {
            serverTimerTask.cancel();
            serverTimerTask = null;
        }
        if (serverTimer != null) {
            serverTimer.cancel();
            serverTimer = null;
        }
        super.onDestroy();
    }

    //************************************wight 工具*********************************

    public static String unicodeToString(String str) {
        // Rebuilds characters from backslash-u hex escapes. 0x is first replaced by a backslash,
        // then the text is split at each backslash-u and every piece after the first is parsed as
        // one hex code. Text before the first escape is dropped, and a piece that is not pure hex
        // makes parseInt throw NumberFormatException.
        str = str.replace("0x", "\\");
        StringBuffer sb = new StringBuffer();
        String[] strArray = str.split("\\\\u");
        int code;
        for (int i = 1; i < strArray.length; i++) {
            code = Integer.parseInt(strArray[i], 16);
            sb.append((char) code);
        }
        return sb.toString();
    }


    //******************************全局弹窗*********************************************


    AlarmDialog errorDialog;

    public void showErrorDialog(String tips) {
        // A new dialog is built on every call. Callback tag 0 resets the camera for another photo
        // and tag -1 closes the activity, both then dismissing the dialog, and every tag returns
        // true.
        errorDialog = new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public boolean callback(int tag, Object... objects) {
                switch (tag) {
                    case 0:
                        resetCamera();
                        errorDialog.dismiss();
                        break;
                    case -1:
                        finish();
                        errorDialog.dismiss();
                        break;
                }
                return true;
            }
        }, "", tips);
        errorDialog.setStr_cancelbtn("取消");
        errorDialog.setStr_okbtn("重新拍照");
        errorDialog.show();
    }


    /**
     * Picks a camera size for a portrait screen. The first pass looks for a size whose width
     * equals the screen height and whose height equals the screen width, so a 1080 by 1920 screen
     * returns 1920x1080 if offered. Otherwise it compares the screen's height/width with each
     * size's width/height and keeps the first size with the smallest difference. For 1920/1080 =
     * 1.78, that prefers 1280x720 (1.78) over 1600x1200 (1.33). An empty list returns null.
     */
    protected Camera.Size getCloselyPreSize(int surfaceWidth, int surfaceHeight, List<Camera.Size> preSizeList) {


        int ReqTmpWidth = surfaceWidth;
        int ReqTmpHeight = surfaceHeight;

        //先查找preview中是否存在与surfaceview相同宽高的尺寸
        for (Camera.Size size : preSizeList) {
            if ((size.width == ReqTmpHeight) && (size.height == ReqTmpWidth)) {
                return size;
            }
        }

        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) ReqTmpHeight) / ReqTmpWidth;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : preSizeList) {
            curRatio = ((float) size.width) / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }


}
