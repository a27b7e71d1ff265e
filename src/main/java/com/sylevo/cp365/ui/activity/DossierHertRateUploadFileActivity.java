/*
 * Shows and drives the upload of locally stored ECG files for one measurement, keyed by
 * measureTime. File paths come from a setting stored under measureTime. Upload state (started,
 * finished, current count, result text URL) is kept as JSON under "uploaded" + measureTime, which
 * isStart, setStart and setUploadFinish re-read and rewrite on every call. The start button checks
 * the remaining read quota, starts the upload service and broadcasts the start action one second
 * later; the service answers with broadcasts that move the progress bar or, on finish, trigger
 * saving the result on the server. initView then picks which of three panels (progress, reading,
 * result) is visible from the server result state, readType and the stored upload state.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UploadEcgData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.DossierHeartRateUploadEcgFileService;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

/*
    上传进度页面
 */
public class DossierHertRateUploadFileActivity extends BaseActivity {
    /**
     * Record id sent as text to the result lookup, seen-flag and save calls. It falls back to 0
     * when the intent lacks it.
     */
    private int staticId;

    private String monitorId;
    private String healthInfoId;
    private String measureTime;
    /**
     * Compared only with "0" in getHeartrateResult; any other value, null included, triggers a
     * server fetch.
     */
    private String isRead;
    /**
     * "1" shows the reading panel directly, and "2" enables the local-file handling in initData
     * and initView.
     */
    private String readType;
    private String userId;
    /**
     * "finish" makes back and toolbar navigation open the history screen before closing.
     */
    private String from;
    private Context context;
    //是否上传完成
    private String isUpLoad;
    //结果状态  0无，1有
    private int readResultState;
    //判断该心电图是否有结果
    private String isHasResult;
    @Bind(R.id.tv_top_text)
    TextView tvTopText;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.tv_load_progress)
    TextView tvLoadProgress;
    @Bind(R.id.tv_total_progress)
    TextView tvTotalProgress;
    @Bind(R.id.img_start_pause)
    ImageView imgStartPause;
    @Bind(R.id.img_delete)
    ImageView imgDelete;
    @Bind(R.id.ll_progress)
    LinearLayout llProgress;
    @Bind(R.id.ll_reading)
    LinearLayout llReading;
    @Bind(R.id.tv_heart_rate_result)
    TextView tvHeartRateResult;
    @Bind(R.id.ll_readed)
    LinearLayout llReaded;
    /**
     * This class sends the first action and listens for the other four, as registered in
     * myINtentFilter.
     */
    private final String startUploadAction = "com.example.localbroadcastdemo.UPLOADECGBROADCAST";        //开始上传广播
    private final String beingUploadAction = "com.example.localbroadcastdemo.INUPLOADECGBROADCAST";     //进度条广播
    private final String haveUploadProgressAction = "com.example.localbroadcastdemo.HAVEUPLOADECGPROGRESSBROADCAST";//有任务在进行时的广播
    private final String uploadFinishAction = "com.example.localbroadcastdemo.UPLOADFINISHBROADCAST";        //上传完成广播
    private final String noFileAction = "com.example.localbroadcastdemo.NOFILEBROADCAST";        //没找到文件广播

    /**
     * Local ECG file paths, loaded once in initData. Its size is the total page count in
     * updateProgress, and its entries are the files removed on delete.
     */
    private List<String> ecgFileList = new ArrayList<>();

    /**
     * When the stored state says not started, only the quota check in getHeartRateReadTimes can
     * start uploading. When started, the icon and stored flag switch to paused before the service
     * stops, so the receiver's isStart checks then ignore late progress and finish broadcasts.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_start_pause:
                if (!isStart()) {
                    getHeartRateReadTimes();
                } else {
                    imgStartPause.setImageResource(R.drawable.icon_start_white);
                    setStart(false);
                    stopService(new Intent(this, DossierHeartRateUploadEcgFileService.class));
                }
                break;
            case R.id.img_delete:
                showDeleteEcgDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_hert_rate_upload_file);
        // The receiver is registered before openService and kept until onDestroy. On Android 13
        // and later, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        IntentFilter intentFilter = myINtentFilter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uploadEcgBroadCastRecever, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadEcgBroadCastRecever, intentFilter);
        }
        context = this;
        openService();
        // initData fills the fields that getHeartrateResult and initView read, so it has to run
        // before them.
        initData();
        getHeartrateResult();
        initListener();
    }


    /**
     * Retries the server save when the stored state holds a result text URL but is not marked
     * finished, as after a failed save. measureTime is already set here because onCreate ran
     * initData first.
     */
    @Override
    protected void onResume() {
        //已上传但读图结果尚未保存时重新保存
        final String uploadEcgResult = CaiboSetting.getStringAttr(this, "uploaded" + measureTime);
        UploadEcgData uploadEcgData = new Gson().fromJson(uploadEcgResult, UploadEcgData.class);
        if (uploadEcgData != null && !TextUtils.isEmpty(uploadEcgData.getTxtUrl()) && !uploadEcgData.isUploadFinish())
            saveHeartRateResult(uploadEcgData.getTxtUrl());
        super.onResume();
    }

    /**
     * Hides all three panels, then shows at most one. The result panel wins when the server
     * reported resultState 1. Otherwise readType "1" shows reading. For readType "2", reading
     * shows when isUpLoad is "1" or the stored upload is finished, and progress shows otherwise.
     * Any other readType leaves all three hidden.
     */
    private void initView() {
        llProgress.setVisibility(View.GONE);
        llReading.setVisibility(View.GONE);
        llReaded.setVisibility(View.GONE);
        if (readResultState == 1) {
            llReaded.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", readType)) {
            llReading.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals("2", readType)) {
                if (TextUtils.equals("1", isUpLoad)) {
                    llReading.setVisibility(View.VISIBLE);
                } else {
                    String uploadEcgResult = CaiboSetting.getStringAttr(this, "uploaded" + measureTime);
                    UploadEcgData uploadEcgData = new Gson().fromJson(uploadEcgResult, UploadEcgData.class);
                    if (uploadEcgData != null && uploadEcgData.isUploadFinish()) {
                        if (uploadEcgData.isUploadFinish()) {
                            llReading.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llProgress.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    //获取读图结果
    private void getHeartrateResult() {

        //没有结果直接显示默认内容
        if (TextUtils.equals("0", isRead)) {
            initView();
        } else {

            // Panels stay hidden while loading. The success, non-"0000" and error paths all end in
            // initView, so a panel is shown again in each case.
            showDialog("加载中");
            llProgress.setVisibility(View.GONE);
            llReading.setVisibility(View.GONE);
            llReaded.setVisibility(View.GONE);
            bindObservable(mAppClient.getHeartrateResult(staticId + ""), (getHeartResultData) -> {
                if (TextUtils.equals("0000", getHeartResultData.getCode())) {
                    // readResultState is stored before initView so the result panel can win. The
                    // result text is filled only for state 1.
                    readResultState = getHeartResultData.getData().getResultState();
                    initView();
                    if (getHeartResultData.getData().getResultState() == 1)
                        tvHeartRateResult.setText(getHeartResultData.getData().getResult());
                } else {
                    initView();
                }
                closeDialog();
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                    initView();
                }
            });
        }


    }

    //读图次数查询
    private void getHeartRateReadTimes() {
        showDialog("查询剩余读图次数...");
        bindObservable(mAppClient.getHeartRateReadTimes(userId), (heartRateTimesData -> {
            if (TextUtils.equals("0000", heartRateTimesData.getCode())) {
                // Only a positive remaining count starts the upload. The stored flag is set to
                // started first, because the receiver acts on progress and finish broadcasts only
                // while isStart is true. The start broadcast carries measureTime and is posted
                // 1000 ms later; a count of zero or less offers a purchase instead.
                if (heartRateTimesData.getData().getTimes() > 0) {
                    imgStartPause.setImageResource(R.drawable.icon_pause_white);
                    setStart(true);
                    openService();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(startUploadAction);
                            intent.putExtra("measureTime", measureTime);
                            sendBroadcast(intent);
                        }
                    }, 1000);
                } else {
                    showBuyTimesDialog();
                }
            } else {
                showToast(heartRateTimesData.getMessage());
            }
            closeDialog();
        }), new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                super.call(throwable);
            }
        });
    }

    private void showBuyTimesDialog() {
        // Only callback type 0 opens the purchase screen, and every type returns true.
        AlarmDialog dialog = new AlarmDialog(this, 1, (type, arg) -> {
            if (type == 0) {
                Intent intent = new Intent(this, DossierHertRateBuyTimesActivity.class);
                startActivity(intent);
            }
            return true;
        }, "", "读图次数已用尽，是否前往购买读图次数？");
        dialog.tvSmallMessage.setVisibility(View.GONE);
        dialog.setStr_okbtn("是，前往购买");
        dialog.setStr_cancelbtn("否，先不购买");
        dialog.show();
    }

    private void showDeleteEcgDialog() {

        // Only callback type -1 runs deleteEcgRecord; every other type leaves the files and stored
        // state untouched.
        AlarmDialog dialog = new AlarmDialog(this, 1, (type, arg) -> {
            if (type == -1) {
                deleteEcgRecord();
            }
            return true;
        }, "", "您是否想要撤销本次上传，撤销后将无法对本次测量进行读图。");
        dialog.tvSmallMessage.setVisibility(View.GONE);
        dialog.setStr_okbtn("否，点错了");
        dialog.setStr_cancelbtn("是，不读了");
        dialog.show();

    }

    /**
     * The local files are deleted on a background thread. Meanwhile the stored path list and
     * upload state for measureTime are removed and the activity finishes. The Handler, created on
     * the main thread, closes the loading dialog when the thread posts message 0.
     */
    private void deleteEcgRecord() {
        showDialog("删除中...");
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {

                    closeDialog();
                }
                super.handleMessage(msg);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < ecgFileList.size(); i++) {
                    File file = new File(ecgFileList.get(i));
                    // Paths that are not regular files, such as ones already gone, are skipped.
                    if (file.isFile()) {
                        file.delete();
                    }
                    file.exists();
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
        CaiboSetting.deleteKey(this, measureTime);
        CaiboSetting.deleteKey(this, "uploaded" + measureTime);
        finish();
    }

    private void initListener() {
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed so the toolbar arrow and the back key leave the same way.
                if (TextUtils.equals(from, "finish")) {
                    goHistory();
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; finish closes the screen on both branches.
        if (TextUtils.equals(from, "finish")) {
            goHistory();
            finish();
        } else {
            finish();
        }
    }

    /**
     * Forwards userId, monitorId and healthInfoId exactly as initData read them from the intent.
     * finish is also called here, so callers that finish again do so twice.
     */
    private void goHistory() {
        Intent intent = new Intent(this, DossierHertRateHistoryActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("monitorId", monitorId);
        intent.putExtra("healthInfoId", healthInfoId);
        startActivity(intent);
        finish();
    }

    /**
     * startService on a running service only delivers another start command, so this is called
     * both from onCreate and on each accepted start press.
     */
    private void openService() {
        startService(new Intent(this, DossierHeartRateUploadEcgFileService.class));
    }


    /**
     * String extras absent from the intent stay null; only staticId has a default, 0.
     */
    private void initData() {
        measureTime = getIntent().getStringExtra("measureTime");
        userId = getIntent().getStringExtra("userId");
        monitorId = getIntent().getStringExtra("monitorId");
        healthInfoId = getIntent().getStringExtra("healthInfoId");
        staticId = getIntent().getIntExtra("staticId", 0);
        isRead = getIntent().getStringExtra("isRead");//是否读图  0:无结果，1：有结果
        readType = getIntent().getStringExtra("readType");//读图类型 2：本地读图
        from = getIntent().getStringExtra("from");
        isUpLoad = getIntent().getStringExtra("isUpLoad");
        isHasResult = getIntent().getStringExtra("isHasResult");
        //2为上传本地读图
        if (TextUtils.equals("2", readType)) {
            // The path list is parsed as a JSON array of strings. When the parse gives null,
            // ecgFileList stays empty and updateProgress returns at once.
            final String ecgFilePathList = CaiboSetting.getStringAttr(this, measureTime);
            Gson gson = new Gson();
            List<String> backUrlData = gson.fromJson(ecgFilePathList, new TypeToken<List<String>>() {
            }.getType());
            if (backUrlData != null)
                ecgFileList.addAll(backUrlData);

            final String uploadedResult = CaiboSetting.getStringAttr(this, "uploaded" + measureTime);
            UploadEcgData uploadEcgData = gson.fromJson(uploadedResult, UploadEcgData.class);
            if (uploadEcgData != null) {
                // The icon mirrors the stored started flag and falls back to the start icon when
                // nothing is stored. updateProgress then draws the stored count, or 0 of total
                // when nothing is stored.
                if (uploadEcgData.isStart()) imgStartPause.setImageResource(R.drawable.icon_pause_white);
                else imgStartPause.setImageResource(R.drawable.icon_start_white);
            } else {
                imgStartPause.setImageResource(R.drawable.icon_start_white);
            }
            if (ecgFileList != null) {
                updateProgress(uploadEcgData);
            }
            if (TextUtils.equals("1", isHasResult)) {
                // "1" in isHasResult marks the result as seen on the server; the reply is not
                // acted on.
                updateHeartRateIsSeen();
            }


        }
    }

    //更新是否查看
    private void updateHeartRateIsSeen() {
        bindObservable(mAppClient.updateHeartRateIsSeen(staticId + ""), (baseData) -> {
            if (TextUtils.equals("0000", baseData.getCode())) {

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    //上传状态广播接收器
    private BroadcastReceiver uploadEcgBroadCastRecever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.LOGD("uploadEcg_action", intent.getAction() + "");
            if (intent.getAction().equals(beingUploadAction) && isStart()) {
                String ecgData = intent.getStringExtra("ecgData");
                LogUtils.LOGE("ecgData", ecgData + "");
                // The service's JSON payload is parsed into the same shape as the stored state,
                // and its current size drives the bar.
                UploadEcgData uploadEcgData = new Gson().fromJson(ecgData, UploadEcgData.class);
                updateProgress(uploadEcgData);
            }
            if (intent.getAction().equals(haveUploadProgressAction)) {
                showToast("已经有任务在进行");
                imgStartPause.setImageResource(R.drawable.icon_start_white);
                setStart(false);
            }
            if (intent.getAction().equals(uploadFinishAction) && isStart()) {
                String string = intent.getStringExtra("ecgData");
                LogUtils.LOGE("Receiver", string + "");
                UploadEcgData uploadEcgData = new Gson().fromJson(string, UploadEcgData.class);
                // The finish payload's txtUrl is sent to the server. The finished flag is written
                // only on a "0000" reply, which is what onResume checks before retrying.
                saveHeartRateResult(uploadEcgData.getTxtUrl());
            }

            if (intent.getAction().equals(noFileAction)) {
                showToast("文件或已丢失");
                imgStartPause.setImageResource(R.drawable.icon_start_white);
                setStart(false);
            }


        }
    };

    //保存读图结果
    private void saveHeartRateResult(String txtUrl) {
        showDialog("加载中...");
        bindObservable(mAppClient.saveHeartRateResult(userId, txtUrl, healthInfoId, measureTime, staticId + "", "2"), (baseData -> {
            if (TextUtils.equals("0000", baseData.getCode())) {
                // Storing finished before initView makes the readType "2" branch show the reading
                // panel instead of progress.
                setUploadFinish(true);
                initView();
            } else {
                showToast(baseData.getMessage());
            }
            closeDialog();
        }), new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * The start action is left out because this screen only sends it.
     */
    private IntentFilter myINtentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(beingUploadAction);
        intentFilter.addAction(haveUploadProgressAction);
        intentFilter.addAction(uploadFinishAction);
        intentFilter.addAction(noFileAction);
        return intentFilter;
    }

    /**
     * Draws the current count, the total and a percentage from the given current size over the
     * number of local files. The early return on an empty list also keeps the divisions below from
     * dividing by zero. Integer division truncates, so 1 of 3 files shows 33% and 2 of 3 shows
     * 66%.
     */
    private void updateProgress(UploadEcgData uploadEcgData) {
        if (ecgFileList.size() == 0) {
            return;
        }
        if (uploadEcgData == null) {
            int currentPage = 0;
            int totalPage = ecgFileList.size();
            int currentProgress = 0;
            tvLoadProgress.setText(currentPage + "");
            tvTotalProgress.setText("/" + totalPage);
            progressBar.setProgress(currentProgress);
            tvProgress.setText((currentPage * 100 / totalPage) + "%");
        } else {
            int currentPage = uploadEcgData.getCurrentSize();
            int totalPage = ecgFileList.size();
            int currentProgress = uploadEcgData.getCurrentSize() * 100 / ecgFileList.size();
            int progressTips = uploadEcgData.getCurrentSize() * 100 / ecgFileList.size();
            tvLoadProgress.setText(currentPage + "");
            tvTotalProgress.setText("/" + totalPage);
            progressBar.setProgress(currentProgress);
            tvProgress.setText(progressTips + "%");
        }

    }

    /**
     * Re-reads the stored JSON on every call, so each check sees the latest write under this key.
     * No stored state means not started.
     */
    private boolean isStart() {
        String result = CaiboSetting.getStringAttr(this, "uploaded" + measureTime);
        UploadEcgData uploadEcgData = new Gson().fromJson(result, UploadEcgData.class);
        if (uploadEcgData == null) return false;
        else return uploadEcgData.isStart();
    }

    /**
     * A read-modify-write: the other stored fields, such as current size and URL, are kept. A
     * fresh object is created when nothing is stored yet.
     */
    private void setStart(boolean b) {
        String result = CaiboSetting.getStringAttr(this, "uploaded" + measureTime);
        UploadEcgData uploadEcgData = new Gson().fromJson(result, UploadEcgData.class);
        if (uploadEcgData == null) {
            uploadEcgData = new UploadEcgData();
            uploadEcgData.setStart(b);
        } else {
            uploadEcgData.setStart(b);
        }
        CaiboSetting.setStringAttr(this, "uploaded" + measureTime, new Gson().toJson(uploadEcgData));
    }

    /**
     * Unlike setStart, it creates no new object when nothing is stored and writes back whatever
     * was parsed.
     */
    private void setUploadFinish(boolean b) {
        String result = CaiboSetting.getStringAttr(this, "uploaded" + measureTime);
        UploadEcgData uploadEcgData = new Gson().fromJson(result, UploadEcgData.class);
        if (uploadEcgData != null) {
            uploadEcgData.setUploadFinish(b);
        }
        CaiboSetting.setStringAttr(this, "uploaded" + measureTime, new Gson().toJson(uploadEcgData));
    }

    @Override
    protected void onDestroy() {
        // Only the receiver is released here. The upload service is not stopped, so an upload can
        // go on after the screen closes.
        unregisterReceiver(uploadEcgBroadCastRecever);
        super.onDestroy();
    }
}
