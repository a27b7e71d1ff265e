/*
 * Runs a measurement's ECG file upload as a resumable chain, driven by an app-internal start
 * broadcast that carries a measure time. The receiver loads the file path list saved under that
 * measure time and any progress saved under "uploaded" plus the measure time. It then calls
 * upLoadEcgFile, whose success callback keeps calling upLoadNextOrTxt one file at a time, then
 * uploads a txt of the collected URLs. The fields next, ecgData, ecgFileList and mMeasureTime are
 * shared by the receiver and the callbacks. mMeasureTime doubles as the busy flag: it is set when
 * a chain starts and cleared on finish, failure or destroy.
 */
package com.sylevo.cp365.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.UploadEcgData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.file.EcgFile;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.DefaultEncryption;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.MD5Util;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class DossierHeartRateUploadEcgFileService extends Service {




    /**
     * Incoming action this service's receiver listens for; the other four actions are only sent,
     * each restricted to this app's package.
     */
    private final String startUploadAction = "com.example.localbroadcastdemo.UPLOADECGBROADCAST";
    private final String beingUploadAction = "com.example.localbroadcastdemo.INUPLOADECGBROADCAST";
    private final String haveUploadProgressAction = "com.example.localbroadcastdemo.HAVEUPLOADECGPROGRESSBROADCAST";
    private final String uploadFinishAction = "com.example.localbroadcastdemo.UPLOADFINISHBROADCAST";
    private final String noFileAction = "com.example.localbroadcastdemo.NOFILEBROADCAST";
    private Context context;
    private AppClient mAppClient;
    /**
     * Index into ecgFileList of the file to upload next; once it passes the last file it also
     * counts the txt upload.
     */
    private int next=0 ;
    private UploadEcgData ecgData;
    private List<String> ecgFileList;
    private BroadcastReceiver uploadEcgBroadCastRecever=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtils.LOGD("uploadEcg_action"  ,""+intent.getAction());
            // The measureTime extra is the key for both the saved path list and the saved progress
            // record.
            if (intent.getAction().equals(startUploadAction)) {
                String measureTime=intent.getStringExtra("measureTime");
                //a measurement is still being uploaded
                if (    mMeasureTime != null) {
                    // Tells the sender that an upload is busy; nothing is started for
                    // this one.
                    Intent intent1 = new Intent(haveUploadProgressAction);
                    intent1.setPackage(getPackageName());
                    sendBroadcast(intent1);
                } else {
                    mMeasureTime = measureTime;
                    LogUtils.LOGE("measureTime", mMeasureTime);
                    String ecgFileStr = CaiboSetting.getStringAttr(context, mMeasureTime);
                    // The path list is stored as a JSON string array under the measure time
                    // itself; a missing value gives a null list and leads to the no-file branch.
                    ecgFileList = new Gson().fromJson(ecgFileStr, new TypeToken<List<String>>() {
                    }.getType());
                    String ecgDataStr =CaiboSetting.getStringAttr(context, "uploaded"+mMeasureTime);
                    // Saved progress from an earlier run, written by storeUploaded; null when none
                    // exists yet.
                    ecgData=new Gson().fromJson(ecgDataStr,UploadEcgData.class);
                    url = new ArrayList<>();
                    if (ecgFileList != null && ecgFileList.size() > 0) {
                        if (ecgData != null) {
                            //not upload any ecg data
                            if (ecgData.getCurrentSize() == 0) {
                                next = 0;
                                upLoadEcgFile(ecgFileList.get(0), UpLoadServiceEnmu.UPLOADECGFILE.getName(), UpLoadServiceEnmu.UPLOADECGFILE.getId());
                            } else {
                                // currentSize counts the files already uploaded, so it is the index of the next one
                                next = ecgData.getCurrentSize();
                                // If currentSize covers every file, the txt list is uploaded, or
                                // the finished record is reported if the txt was already sent.
                                if (next <= ecgFileList.size()) {
                                    // Worked example with 3 files: stored 2 resumes at index 2,
                                    // stored 3 goes straight to the txt upload, and stored 4 (set
                                    // after the txt) takes the else branch.
                                    upLoadNextOrTxt();
                                } else {
                                    Intent intent1 = new Intent(uploadFinishAction);
                                    intent1.setPackage(getPackageName());
                                    intent1.putExtra("ecgData", new Gson().toJson(ecgData));
                                    sendBroadcast(intent1);
                                    mMeasureTime = null;
                                }
                            }
                        } else {
                            // No saved progress, so a fresh record is built and the chain starts
                            // from the first file.
                            ecgData = new UploadEcgData();
                            next = 0;
                            upLoadEcgFile(ecgFileList.get(0), UpLoadServiceEnmu.UPLOADECGFILE.getName(), UpLoadServiceEnmu.UPLOADECGFILE.getId());
                        }
                    } else {
                        // Reached for a null or empty list; the busy flag is released so a later
                        // start broadcast is accepted.
                        Intent intent1 = new Intent(noFileAction);
                        intent1.setPackage(getPackageName());
                        sendBroadcast(intent1);
                        mMeasureTime=null;
                    }
                }
            }
        }
    };
    private void saveHeartRateResult(String ecgStr) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    private String mMeasureTime;
    @Override
    public void onStart(Intent intent, int startId) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flag can be passed; RECEIVER_NOT_EXPORTED keeps other apps'
            // broadcasts from reaching this receiver.
            registerReceiver(uploadEcgBroadCastRecever, myINtentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadEcgBroadCastRecever, myINtentFilter());
        }
        LogUtils.LOGE("service","start + DossierHeartRateUploadEcgFileService");
        // context and mAppClient are used later by storeUploaded and upLoadEcgFile.
        context=this;
        mAppClient =new AppClient();
        super.onStart(intent, startId);

    }
    private IntentFilter myINtentFilter(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(startUploadAction);
        return intentFilter;
    }


    /**
     * Sends one file. On success the callback chains the next file, so at most one upload is in
     * flight. A failure or non-"0000" code is logged and releases mMeasureTime, which stops the
     * chain at the last persisted currentSize.
     */
    private void upLoadEcgFile(String filePath, String serviceName, String serviceType) {
        Hashtable<String, Object> map = new Hashtable<>();
        TypedFile typedFile = new TypedFile("multipart/form-data", new File(filePath));
        // Milliseconds are divided by AppClient.timeSpan, and the same string is put in the form
        // and appended into the signature.
        String timeStamp = String.valueOf(new Date().getTime() / AppClient.timeSpan);
        map.put("timeStamp", timeStamp);
        map.put("service_name", serviceName);
        map.put("service_type", serviceType);
        map.put("get_access", "011");
        map.put("phone_model", Build.MODEL);
        map.put("storagetime", "0");
        map.put("souce_id", CaiboApp.getInstance().getSid());//用户id
        map.put("source", "android_health_102");
        map.put("remark", "");
        // The whole parameter map is turned into one data string, which is the value the signature
        // is computed over.
        final String data = mAppClient.getAccessSecretData(map);//筛选一二次加密
        // sign is lowercase hex of MD5 over (lowercase hex of MD5(data) followed by timeStamp).
        String sign = DefaultEncryption.parseByte2HexStr(MD5Util.encode(
                DefaultEncryption.parseByte2HexStr(MD5Util.encode(data)).toLowerCase() + timeStamp)).toLowerCase();
        mAppClient.getUploadServiceNew().uploadPic(typedFile, data, sign, true, new Callback<UploadPicData>() {
            @Override
            public void success(UploadPicData uploadPicData, Response response) {
                if (TextUtils.equals("0000", uploadPicData.getCode())) {
                    // Advanced for both ECG and txt uploads, so after the txt next equals the file
                    // count plus one.
                    next++;
                    if (uploadPicData.getUrl().endsWith(".ecg")) {
                        Intent intent = new Intent(beingUploadAction);
                        intent.setPackage(getPackageName());
                        // currentSize mirrors next, so a restart resumes from the file after the
                        // last confirmed one; totalSize counts ECG files only, not the txt.
                        ecgData.setCurrentSize(next);
                        ecgData.setTotalSize(ecgFileList.size());
                        ecgData.url.add(uploadPicData.getUrl());
                        intent.putExtra("ecgData", new Gson().toJson(ecgData));
                        LogUtils.LOGE("sendBroadcast",new Gson().toJson(ecgData));
                        sendBroadcast(intent);
                        // Progress is saved after every confirmed file, before the next upload is
                        // started.
                        storeUploaded(new Gson().toJson(ecgData));
                      //if upload all ecg data ,then upload txt
                        upLoadNextOrTxt();
                    } else if (uploadPicData.getUrl().endsWith(".txt")) {
                //current upload txt
                        ecgData.setCurrentSize(next);
                        // currentSize was set to file count plus one here, which the start handler
                        // treats as already finished.
                        ecgData.setTxtUrl(uploadPicData.getUrl());
                        storeUploaded(new Gson().toJson(ecgData));
                        LogUtils.LOGE("sendBroadcast",new Gson().toJson(ecgData));
                        Intent intent = new Intent(uploadFinishAction);
                        intent.setPackage(getPackageName());
                        intent.putExtra("ecgData", new Gson().toJson(ecgData));
                        sendBroadcast(intent);
                        // Releasing the flag ends the chain; the finish broadcast carries the full
                        // record with all URLs and the txt URL.
                        mMeasureTime=null;
                    }
                    LogUtils.LOGE("uploadSuccess", uploadPicData.getUrl());
                } else {
                    LogUtils.LOGE("uploadFail", uploadPicData.getMessage());
                    // The unsuccessful response starts no further upload; the stored progress
                    // stays at the last confirmed file.
                    mMeasureTime=null;
                }

            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.LOGE("uploadFail", error.toString());
                mMeasureTime=null;
            }
        });
    }

    /**
     * Uploads the file at index next, or the txt list once every file is sent. If writing the txt
     * fails, the error is only printed, no txt upload follows and mMeasureTime is released.
     */
    private void upLoadNextOrTxt() {
        // Requires ecgFileList and ecgData to be set by the start handler first.
        if (next < ecgFileList.size()) {
            upLoadEcgFile(ecgFileList.get(next), UpLoadServiceEnmu.UPLOADECGFILE.getName(), UpLoadServiceEnmu.UPLOADECGFILE.getId());
        } else {
            try {
                // The txt file lists the URLs collected so far and goes through the same upload
                // service name and type as the ECG files.
                String txtPath = EcgFile.writeTxt(ecgData.url);
                upLoadEcgFile(txtPath, UpLoadServiceEnmu.UPLOADECGFILE.getName(), UpLoadServiceEnmu.UPLOADECGFILE.getId());
            } catch (IOException e) {
                e.printStackTrace();
                mMeasureTime=null;
            }
        }
    }

    private void storeUploaded(String uploadData) {
        // Writes to the same key the start handler reads, so it depends on mMeasureTime still
        // being set.
        CaiboSetting.setStringAttr(context,"uploaded"+mMeasureTime,uploadData);
    }

    private List<String> url;
    @Override
    public void onDestroy() {
        unregisterReceiver(uploadEcgBroadCastRecever);
        if(ecgData!=null) {
            // The record is saved with start set to false before mMeasureTime is cleared, since
            // storeUploaded builds its key from it.
            ecgData.setStart(false);
            storeUploaded(new Gson().toJson(ecgData));
        }
        mMeasureTime=null;
        LogUtils.LOGE("service","stop + DossierHeartRateUploadEcgFileService");
        super.onDestroy();
    }
}
