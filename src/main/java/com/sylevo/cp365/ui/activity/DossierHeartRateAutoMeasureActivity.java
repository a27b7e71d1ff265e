/*
 * Runs an ECG heart-rate measurement through the ECG SDK helper and saves the result as a health
 * record. A tap on the start button logs in, and the login callback starts either a RECORD_MODE_60
 * record or a manual one, depending on measureType. The record callbacks forward UI updates as
 * messages to the displayMessage handler; the waveform browser is the only view they draw on
 * directly. When a record ends, its samples are written to .ecg files: one-minute records also get
 * a PNG chart, and continuous records are also split into several files whose paths are kept in
 * settings under the measurement date text. Saving reads the result back from the views, uploads
 * the PNG when one exists, posts the record, and opens the success screen on code "0000".
 * demoData, ecgFile, pngFileName and cutFileList are shared between SDK callbacks, worker threads
 * and the handler.
 */
package com.sylevo.cp365.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnenex.osdk.EcgOpenApiCallback;
import com.calnenex.osdk.EcgOpenApiHelper;
import com.calnenex.osdk.ecgbrowser.RealTimeEcgBrowser;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PsyDictionaryData;
import com.sylevo.cp365.caibodata.SaveHealthInfoData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.events.ClearAcDataEvent;
import com.sylevo.cp365.file.EcgDataSource;
import com.sylevo.cp365.file.EcgFile;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.EcgRender;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class DossierHeartRateAutoMeasureActivity extends BaseActivity {
    /**
     * Assigned by the view binder, not by this class, so every id used here must exist in the
     * layout.
     */
    RealTimeEcgBrowser ecgBrowser;
    TextView tvInstantHeartRate;
    TextView tvTime;
    ImageView imgStartMeasure;
    FrameLayout flEcgBrowser;
    TextView tvHertRate;
    TextView tvReMeasure;
    TextView tvRateUnit;
    TextView tvViewEcg;
    TextView tvResult;
    RelativeLayout rlAfterTesting;
    TextView tvDossierHertRateDate;
    TextView tvDossierHertRateNotIndications;
    TextView tvDossierHertRateMedicine;
    TextView tvDossierHertRateType;
    TextView tvDossierHertRateSave;
    LinearLayout llBottomBtn;
    TextView tvPropmt;

    /**
     * Singleton SDK helper, assigned in initSdk during onCreate so it is set before any click or
     * back press is handled.
     */
    private EcgOpenApiHelper mOsdkHelper;
    /**
     * Sample buffer for the current record. It is created in recordStart, appended to in ecg, and
     * written out then set back to null in recordEnd; while it is null, incoming packages are
     * drawn but not stored.
     */
    private EcgDataSource demoData;
    private Context context;
    /**
     * Passed to EcgDataSource as its sample value. initData replaces the 200 default with the
     * "ecgSample" extra, which reads as 0 when the extra is absent.
     */
    private int ecgSample = 200;
    private ProgressDialog mWaitDialog;
    /**
     * Reset to 0 in startRecord and incremented once per ecg package.
     */
    private int countEcg;
    /**
     * Holds ONE_MINUTE_MEASURE or CONTINUITY_MINUTE_MEASURE from the "measureType" extra. Any
     * other value, including the default 0, matches none of the mode branches in onClick, so the
     * start button then does nothing.
     */
    private int measureType;//检测类型
    /**
     * Kept in a field so the confirmation callbacks in onBackPressed and the toolbar handler can
     * dismiss the same dialog they belong to.
     */
    AlarmDialog dialog;
    /**
     * monitorDate, cureMedicine, hertrate, monitorResult, hertDieaseType and notIndications are
     * copied from the result views when save is tapped. uploadPic's success callback reads them
     * again, so the copy has to happen before the upload starts.
     */
    private String monitorDate;
    private String cureMedicine;
    private String hertrate;
    private String monitorResult;
    /**
     * Path of the whole .ecg file, set by the ECG_SHOW_DATA message. It is opened by the view-ECG
     * button in continuous mode and passed on to the success screen.
     */
    private String ecgFile;
    private String hertDieaseType;
    private String notIndications;

    /**
     * Compared with measureType. Mode 1 records with RECORD_MODE_60 and counts down on screen;
     * mode 2 records until the start button is tapped again.
     */
    public final int ONE_MINUTE_MEASURE=1;//1分钟测量
    public final int CONTINUITY_MINUTE_MEASURE=2;//连续测量
    /**
     * Paths of the split files for the current continuous record, filled on a worker thread in
     * createCutEcgFile. The CUT_FILE_SUCCESS message stores them as JSON under the date text and
     * then empties the list.
     */
    private List<String>cutFileList=new ArrayList<>();
    /**
     * Filled from intent extras in initData; they are sent with the saved record and forwarded to
     * the success screen.
     */
    private String userId="";
    private String monitorId="";
    private String healthInfoId="";
    /**
     * Parallel data for the diagnosis picker: heartDisease holds the names shown in the wheel, and
     * hertDiseaseArray holds the full entries used to map the chosen name back to its id.
     */
    private ArrayList<PsyDictionaryData.DataBean> hertDiseaseArray=new ArrayList<>();
    private ArrayList<String>heartDisease=new ArrayList<>();
    /**
     * Id of the chosen diagnosis, sent as triageDiseaseId. It stays empty until a picked name
     * matches an entry.
     */
    private String disId="";
    /**
     * Set from the "noIndicationId" result extra of the contraindication picker.
     */
    private String nodicationId="";

    /**
     * Handles the login result; a successful login is what actually starts recording.
     */
    EcgOpenApiCallback.LoginCallback mLoginCallback = new EcgOpenApiCallback.LoginCallback() {

        @Override
        public void loginOk() {
            // The wait dialog shown in onClick is closed first, so it never stays up whichever
            // branch follows.
            closeDialog();
            //登录成功
            if (TextUtils.isEmpty(mOsdkHelper.getDeviceSN())) {
                displayMessage.obtainMessage(START_FAILED, "设备没有准备好").sendToTarget();
                return;
            }
            // A login that arrives while a record is running is ignored, so a second startRecord
            // is never issued.
            if (mOsdkHelper.isRunningRecord()) { // 如果正在记录则忽略此次登录回调
                return;
            }
                // The mode from the intent picks a fixed 60 record or a manual record that runs
                // until the button stops it.
                if (measureType==ONE_MINUTE_MEASURE){
                    startRecord(EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_60);
                }else if (measureType==CONTINUITY_MINUTE_MEASURE){
                    startRecord(EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_MANUAL);
                }

        }

        @Override
        public void loginFailed(EcgOpenApiCallback.LOGIN_FAIL_MSG loginFailMsg) {
            closeDialog();
            String msg = "";
            // A null reason becomes a generic message. Reasons not listed in the switch leave msg
            // empty, so the toast shows only its prefix.
            if (loginFailMsg == null) {
                msg = "未知异常";
            } else {
                switch (loginFailMsg) {
                    case LOGIN_FAIL_NO_USER:
                        msg = "无此用户";
                        break;
                    case LOGIN_FAIL_NO_NET:
                        msg = "无网络";
                        break;
                    case LOGIN_FAIL_NO_OPENID:
                        msg = "OpenId为空值";
                        break;
                    case LOGIN_FAIL_NO_RESPOND:
                        msg = "服务器未响应";
                        break;
                    case SYS_THIRD_PARTY_ID_CHECKING:
                        msg = "公司id审核中";
                        break;
                    case SYS_THIRD_PARTY_ID_NOT_EXIST:
                        msg = "公司id不存在";
                        break;
                    case SYS_APP_ID_CHECKING:
                        msg = "appid审核中";
                        break;
                    case SYS_0:
                        msg = "系统错误";
                        break;
                    case SYS_USER_EXIST_E:
                        msg = "注册用户已回收";
                        break;
                    case SYS_APP_ID_ERROR:
                        msg = "包名 appId 公司id 不匹配";
                        break;
                    case SYS_APP_PACKAGE_ID_NOT_EXIST:
                        msg = "包名不存在";
                        break;
                    case SYS_LOW_VERSION:
                        msg = "sdk版本低需要升级";
                        break;
                    case LOGIN_FAIL_OSDK_INIT_ERROR:
                        msg = "sdk初始化异常";
                        break;
                    case LOGIN_FAIL_UNAUTHORIZED:
                        msg = "未授权";
                        break;
                    case LOGIN_FAIL_ACCOUNT_FROZEN:
                        msg = "账户冻结";
                        break;
                    case LOGIN_FAIL_PACKAGE_NAME_MISMATCH:
                        msg = "包名不匹配";
                        break;
                    default:
                        break;
                }
                Log.v("Login", "loginFailed:" + loginFailMsg.name());
            }
            // Posted to the handler rather than shown here, because view updates and toasts run on
            // the handler's thread.
            displayMessage.obtainMessage(LOGIN_FAILED, msg).sendToTarget();
        }
    };


    /**********************回调  ------------------开始****************************************/

    EcgOpenApiCallback.RecordCallback mRecordCallback = new EcgOpenApiCallback.RecordCallback() {
        // Each RecordCallback method turns an SDK event into a handler message or buffers samples.
        // recordTime passes its time in arg1; in one-minute mode the handler shows 60 minus that
        // value, so 15 appears as 00:00:45.
        @Override
        public void recordTime(int time) {
            displayMessage.obtainMessage(ECG_COUNTER, time, -1).sendToTarget();
        }

        // A null message means no statistics arrived. Otherwise the first three entries of array
        // and oneMin are formatted as percentages, and ranking chooses the risk advice: 2 is
        // medium, 3 is high, and any other value is low.
        @Override
        public void recordStatistics(String message, int heart, int[] array, int[] oneMin, int ranking) {

            if (null == message) {
                displayMessage.obtainMessage(ECG_STAISTICS_RESULT, "【统计数据异常】")
                        .sendToTarget();
            } else {
                String str = "平均心率：" + heart + "(bpm)，"
                        + "心率正常范围：" + array[0] + "%，"
                        + "稍快稍慢：" + array[1] + "%，"
                        + "过快过慢：" + array[2] + "%，"
                        + "节律正常范围：" + oneMin[0] + "%，"
                        + "疑似心率不齐或早搏：" + oneMin[1] + "%，"
                        + "疑似心房颤动或早搏：" + oneMin[2] + "%";
                String risk="";
                if (ranking==2){
                    risk="心脏节律异常风险-中"+" --- "+"如您多次在静止、无干扰的状态下测量，异常节律仍高于10%，为了您的健康，请您咨询医师或专业人员。异常节律可以是心律不齐或者早搏、干扰引起，请您咨询医师或专业人员。请您定期或随时监测，跟踪心脏健康风险。";
                }else if (ranking==3){
                    risk="心脏节律异常风险-高"+" --- "+"如您多次在静止、无干扰的状态下测量，异常节律仍高于20%，提示您的心脏可能存在心律失常风险，建议您尽快咨询医师或专业人员。请您定期和随时监测，跟踪心脏健康风险。";
                }else {
                    risk="心脏节律异常风险-低"+" --- "+"您的心脏节律异常风险低。请您继续保持良好的生活习惯：清淡饮食、适量运动、保证睡眠、戒烟限酒。少量的异常节律可以是心律不齐或者早搏、干扰引起，请您咨询医师或专业人员。定期和随时监测，有助您提早发现心脏风险。";
                }
                // The average is posted before the summary text. tvHertRate is filled from it, and
                // save later validates that text and sends it as the heart rate.
                displayMessage.obtainMessage(AVERAGE_HEART_RATE,heart+"").sendToTarget();
                displayMessage.obtainMessage(ECG_STAISTICS_RESULT, str+"\n"+risk).sendToTarget();
            }
        }

        @Override
        public void recordStart(String message) {
            try {
                // A new buffer is stamped with the start time. If construction throws, the
                // exception is only printed, and while demoData is null, ecg has no buffer to
                // append to.
                demoData = new EcgDataSource(System.currentTimeMillis(), ecgSample);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void recordEnd(String message) {
            // RECORD_END is posted before any file work, so the screen switches to the result
            // layout at once. It is posted even when no samples were buffered.
            displayMessage.obtainMessage(RECORD_END, message).sendToTarget();
            if (null != demoData) {
                try {
                    Log.w(getClass().getSimpleName(), "recordEnd--- demoData:" + demoData.toString());
                    // One-minute records are written on the calling thread; only the PNG rendering
                    // runs on a thread of its own.
                    if (measureType==ONE_MINUTE_MEASURE){
                        String path = getFileRoot();
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // File names come from the current time in milliseconds, so the delete
                        // below only matters if two writes land in the same millisecond.
                        String fileName = path + System.currentTimeMillis() + ".ecg";
                        File file = new File(fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        boolean ok = EcgFile.write(file, demoData);
                        if (ok) {
                            // ECG_SHOW_DATA is queued before creatEcgPNG starts its thread, so the
                            // handler shows the wait dialog before any PNG result message can
                            // dismiss it.
                            displayMessage.obtainMessage(ECG_SHOW_DATA, fileName)
                                    .sendToTarget();
                            creatEcgPNG(fileName);
                        }
                    }
                    // Continuous records are written twice, whole and split, each on its own
                    // worker thread, and both read the same buffer.
                    if (measureType==CONTINUITY_MINUTE_MEASURE){
                        createEcgFile(demoData);
                        createCutEcgFile(demoData);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The workers hold their own reference to the buffer. Clearing the field means a
                // package that arrives before the next recordStart is only drawn.
                demoData = null;
            }
        }

        @Override
        public void RR(int rr) {
            Log.v(getClass().getSimpleName(), "RR--- rr=" + rr);
            displayMessage.obtainMessage(8, rr, -1).sendToTarget();

        }

        @Override
        public void ecg(int[] array) {
            // Every package is drawn, but it is buffered only while a record's demoData exists.
            countEcg++;
            Log.w(getClass().getSimpleName(), "ecg--- " + array[0]);
            ecgBrowser.ecgPackage(array);
            if (null != demoData) {
                demoData.addPackage(array);
            }
        }

        @Override
        public void addAccelerateVector(float accelerateVector) {
        }

        @Override
        public void addAccelerate(short x, short y, short z) {
            String str="x:" + (int) x + " y:" + (int) y + " z:" + (int) z;
            displayMessage.obtainMessage(ECG_ACC,str).sendToTarget();

        }

        @Override
        public void heartRate(int hr) {
            // The instant heart rate travels in arg1 under message code 3; the handler shows it
            // only for values from 1 to 355.
            displayMessage.obtainMessage(3, hr, -1).sendToTarget();
        }

        @Override
        public void startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG recordFailMsg) {
            // Reasons without a case leave msg empty. Either way, START_FAILED shows the start
            // button again.
            Log.e(getClass().getSimpleName(), "startFailed--- " + recordFailMsg.name());
            String msg = "";
            switch (recordFailMsg) {
                case RECORD_FAIL_DEVICE_NOT_READY:
                    msg = "设备没有准备好";
                    break;
                case RECORD_FAIL_NOT_LOGIN:
                    msg = "还没有登陆";
                    break;
                case RECORD_FAIL_OSDK_INIT_ERROR:
                    msg = "osdk没有初始化";
                    break;
                case RECORD_FAIL_PARAMETER:
                    msg = "参数错误";
                    break;
                case RECORD_FAIL_DEVICE_NO_RESPOND:
                    msg = "设备没有响应";
                    break;
                case RECORD_FAIL_A_RECORD_RUNNING:
                    msg = "已经开始记录了";
                    break;
                case RECORD_FAIL_LOW_VERSION:
                    msg = "开发者验证失败,版本低,需要升级sdk";
                    break;
                case RECORD_FAIL_VALIDATE_SDK_FAILED:
                    msg = "开发者验证失败";
                    break;
                case RECORD_FAIL_VALIDATE_SDK_FAILED_NETWORK_UNAVAILABLE:
                    msg = "开发者验证失败,没有网络";
                    break;
                case RECORD_FAIL_VALIDATE_SDK_FAILED_PACKAGE_NAME_MISMATCH:
                    msg = "开发者验证失败,包名不匹配";
                    break;
                case RECORD_FAIL_VALIDATE_SDK_FAILED_ACCOUNT_FROZEN:
                    msg = "开发者验证失败,账户冻结";
                    break;
            }
            displayMessage.obtainMessage(START_FAILED, msg).sendToTarget();

        }

        @Override
        public void battery(int battery) {
            // The battery level travels in arg1 under code 4; the handler warns only when it is
            // exactly 0.
            displayMessage.obtainMessage(4, battery, -1).sendToTarget();

        }

        @Override
        public void leadOff(boolean leadOff) {
            // The lead state is only logged; the screen does not change.
            String str = leadOff ? "导联脱落" : "导联正常";
            Log.i("导联提示",str);
        }

    };


    /**********************回调  ------------------结束****************************************/

    public void onClick(View v) {
        // All bound click views land here. The picker and save cases expect a finished
        // measurement, because RECORD_END is what enables those views.
        switch (v.getId()) {
            case R.id.img_start_measure:
                // In one-minute mode the start button stays hidden until RECORD_END, START_FAILED,
                // LOGIN_FAILED or a startRecord exception shows it again.
                if (measureType==ONE_MINUTE_MEASURE){
                    imgStartMeasure.setVisibility(View.GONE);
                    showDialog("准备中...");
                    EcgOpenApiHelper.getInstance().login("8888", mLoginCallback);

                }else if (measureType==CONTINUITY_MINUTE_MEASURE){
                    // In continuous mode the button toggles. A tap during a running record stops
                    // it, restores the start icon, and returns without logging in.
                    if (mOsdkHelper != null && mOsdkHelper.isRunningRecord()) { // 如果正在记录则停止记录
                        try {
                            mOsdkHelper.stopRecord();
                            imgStartMeasure.setImageResource(R.drawable.icon_measure);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }else {
                        // Otherwise the stop icon is shown before login, and recording begins in
                        // the login callback.
                        imgStartMeasure.setImageResource(R.drawable.icon_measure_stop);
                    }
                    showDialog("准备中...");
                    EcgOpenApiHelper.getInstance().login("8888", mLoginCallback);
                }


                break;
            case R.id.tv_re_measure:
                // Asks for confirmation before the shown result is discarded.
                showDialog();
                break;
            case R.id.tv_view_ecg:
                //一分钟测量
                if (measureType==ONE_MINUTE_MEASURE){
                    // One-minute mode opens the PNG view with pngFileName, which is still empty if
                    // rendering has not succeeded. Continuous mode opens the review screen with
                    // the whole-file path.
                    Intent intent=new Intent(context,DossierHeartRateECGPhotoActivity.class);
                    intent.putExtra("pngFileName",pngFileName);
                    startActivity(intent);
                }
                //连续测量
                if (measureType==CONTINUITY_MINUTE_MEASURE){
                    Intent intent=new Intent(context,EcgDataSourceReviewActivity.class);
                    intent.putExtra("ecgFile",ecgFile);
                    startActivity(intent);
                }
                break;
            //用药
            case R.id.tv_dossier_hert_rate_medicine:
                // Each picker opens only while no record is running. Its request code (8888, 9990
                // or 6666) is matched in onActivityResult.
                if (!mOsdkHelper.isRunningRecord()){
                    Intent intent = new Intent(context, DossierDiabetesCureMedActivity.class);
                    intent.putExtra("content",tvDossierHertRateMedicine.getText().toString());
                    startActivityForResult(intent, 8888);
                }
                break;
            //诊断类型
            case R.id.tv_dossier_hert_rate_type:
                if (!mOsdkHelper.isRunningRecord()){
                    Intent  intent=DossierWheelViewActivity.getPickViewActivityOne(context,1,"",heartDisease);
                    startActivityForResult(intent, 9990);
                }
                break;
            //禁忌症
            case R.id.tv_dossier_hert_rate_not_indications:
                if (!mOsdkHelper.isRunningRecord()){
                    Intent intent = new Intent(context, DossierHertrateNotIndicationsActivity.class);
                    intent.putExtra("noIndication",tvDossierHertRateNotIndications.getText().toString().trim());
                    startActivityForResult(intent, 6666);
                }
                break;
            //保存结果
            case R.id.tv_dossier_hert_rate_save:
                // The fields are refreshed from the views here because uploadPic's callback saves
                // from the fields, not from the views.
                monitorDate=tvDossierHertRateDate.getText().toString().trim();
                hertrate=tvHertRate.getText().toString().trim();
                notIndications=tvDossierHertRateNotIndications.getText().toString().trim();
                cureMedicine=tvDossierHertRateMedicine.getText().toString().trim();
                hertDieaseType=tvDossierHertRateType.getText().toString().trim();
                monitorResult=tvResult.getText().toString().trim();
                try {
                    // In continuous mode pngFileName is never set, so new File("") does not exist,
                    // and this branch checks the split-file list instead.
                    File file = new File(pngFileName);
                    if (!file.exists()) {
                        if (measureType==2){
                            // Reads the JSON that CUT_FILE_SUCCESS wrote under this exact date
                            // text. A null or empty list means no chart was produced.
                            String fileList =CaiboSetting.getStringAttr(context,tvDossierHertRateDate.getText().toString().trim());
                            Gson gson=new Gson();
                          List<String>listFile=  gson.fromJson(fileList,new TypeToken<List<String>>(){}.getType());
                            if ( null==listFile||listFile.size()==0){
                                showToast("心电图未生成,请重新测量");
                                return;
                            }
                        }
                        // A one-minute record without a PNG cannot be saved.
                        if (measureType==1){
                            showToast("心电图未生成,请重新测量");
                            return;
                        }
                        // The average must be non-empty, not "-", and above 0; for example, "72"
                        // passes. Records saved here carry an empty picture URL.
                        if (!TextUtils.isEmpty(hertrate)&&!hertrate.equals("-")&&Double.parseDouble(hertrate)>0){
                            showDialog("保存中...");
                            tvDossierHertRateSave.setEnabled(false);
                            saveHertRateData("",cureMedicine,monitorDate,notIndications,hertrate,disId,monitorResult,"");
                        }else {
                            showToast("请先测量心率再保存");
                        }
                    } else if (!TextUtils.isEmpty(hertrate)&&!hertrate.equals("-")&&Double.parseDouble(hertrate)>0){
                        uploadPic(pngFileName);
                    }else {
                        showToast("请先测量心率再保存");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }



    /**
     * Discard confirmation for the re-measure button. On callback type 0 the screen returns to the
     * waveform layout, the three pickers are cleared and disabled, and their before-measurement
     * hints come back.
     */
    public void showDialog(){
        AlarmDialog dialog = new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public boolean callback(int type, Object... value) {
                if (type == 0) {
                    flEcgBrowser.setVisibility(View.VISIBLE);
                    rlAfterTesting.setVisibility(View.GONE);
                    llBottomBtn.setVisibility(View.GONE);
                    tvDossierHertRateDate.setText("");
                    tvDossierHertRateNotIndications.setEnabled(false);
                    tvDossierHertRateMedicine.setEnabled(false);
                    tvDossierHertRateType.setEnabled(false);
                    tvDossierHertRateNotIndications.setText("");
                    tvDossierHertRateMedicine.setText("");
                    tvDossierHertRateType.setText("");
                    tvDossierHertRateNotIndications.setHint("测量后可选择");
                    tvDossierHertRateMedicine.setHint("测量后可填写");
                    tvDossierHertRateType.setHint("测量后可选择");
                }
                return true;
            }
        }, "是否放弃本次测量结果？", "");
        dialog.tvSmallMessage.setVisibility(View.GONE);
        dialog.setStr_okbtn("是，放弃了");
        dialog.setStr_cancelbtn("否，点错了");
        dialog.show();

    }

    private void showCancelMeasureDialog(){
        // Asks before leaving only when tvHertRate holds a number above 0. With no result, such as
        // "-", the activity finishes at once.
        if (!TextUtils.isEmpty(tvHertRate.getText().toString())&&!tvHertRate.getText().toString().equals("-")&&Double.parseDouble(tvHertRate.getText().toString())>0){
            AlarmDialog dialog = new AlarmDialog(this, 1, new IRespCallBack() {
                @Override
                public boolean callback(int type, Object... value) {
                    if (type == 0) {
                        DossierHeartRateAutoMeasureActivity.this.finish();
                    }
                    return true;
                }
            }, "是否放弃本次测量结果？", "");
            dialog.tvSmallMessage.setVisibility(View.GONE);
            dialog.setStr_okbtn("是，放弃了");
            dialog.setStr_cancelbtn("否，点错了");
            dialog.show();
        }else {
            DossierHeartRateAutoMeasureActivity.this.finish();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_heart_rate_auto_measure);
        // The toolbar back button mirrors onBackPressed, except that with no running record and no
        // result it calls finish instead of super.onBackPressed.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While recording, leaving needs confirmation. On type 0 the record is stopped,
                // pending handler messages are dropped, and the dialog is dismissed before finish.
                if (mOsdkHelper!=null&&mOsdkHelper.isRunningRecord()){
                     dialog = new AlarmDialog(DossierHeartRateAutoMeasureActivity.this, 1, new IRespCallBack() {
                        @Override
                        public boolean callback(int type, Object... value) {
                            if (type == 0) {
                                try {
                                    mOsdkHelper.stopRecord();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                displayMessage.removeCallbacksAndMessages(null);
                                dialog.dismiss();
                                DossierHeartRateAutoMeasureActivity.this.finish();
                            }
                            return true;
                        }
                    }, "", "当前正在进行心率测量,返回后将终止本次测量,您是否要返回？");
                    dialog.setStr_okbtn("是,不测了");
                    dialog.setStr_cancelbtn("否,点错了");
                    dialog.show();

                }else {
                    if (rlAfterTesting.getVisibility()==View.VISIBLE){
                        showCancelMeasureDialog();
                    }else {
                        DossierHeartRateAutoMeasureActivity.this.finish();
                    }

                }
            }
        });
        // context is set before the setup calls below and before any worker thread reads it.
        context = this;
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(DossierHeartRateAutoMeasureActivity.this);
        }
        // initData has to run before initView, because initView reads measureType to show or hide
        // tvPropmt.
        initSdk();
        initData();
        initView();
        initEcg();
        initHeartDiseaseData();
        // The pickers stay disabled until RECORD_END enables them.
        tvDossierHertRateNotIndications.setEnabled(false);
        tvDossierHertRateMedicine.setEnabled(false);
        tvDossierHertRateType.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A record still running when the activity is destroyed is stopped here.
        if (mOsdkHelper != null && mOsdkHelper.isRunningRecord()) {
            try {
                mOsdkHelper.stopRecord();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    public void onBackPressed() {

        // Three cases: confirm while recording, confirm discarding a shown result, otherwise go
        // back normally.
        if (mOsdkHelper!=null&&mOsdkHelper.isRunningRecord()){
            dialog = new AlarmDialog(this, 1, new IRespCallBack() {
                @Override
                public boolean callback(int type, Object... value) {
                    if (type == 0) {
                        try {
                            mOsdkHelper.stopRecord();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        displayMessage.removeCallbacksAndMessages(null);
                        dialog.dismiss();
                        DossierHeartRateAutoMeasureActivity.this.finish();
                    }
                    return true;
                }
            }, "", "当前正在进行心率测量,返回后将终止本次测量,您是否要返回？");
            dialog.setStr_okbtn("是,不测了");
            dialog.setStr_cancelbtn("否,点错了");
            dialog.show();
        }else {
            if (rlAfterTesting.getVisibility()==View.VISIBLE){
                showCancelMeasureDialog();
            }else {
                super.onBackPressed();
            }
        }
    }

    public void initSdk() {
        // Only fetches the singleton; login happens on each start tap in onClick.
        mOsdkHelper = EcgOpenApiHelper.getInstance();
    }

    private void initView() {
        // The prompt is visible only in continuous mode. The rest resets the screen to the
        // waveform layout with an empty date.
        if (measureType==ONE_MINUTE_MEASURE){
            tvPropmt.setVisibility(View.GONE);
        }
        if (measureType==CONTINUITY_MINUTE_MEASURE){
            tvPropmt.setVisibility(View.VISIBLE);
        }
        //波形数据
        flEcgBrowser.setVisibility(View.VISIBLE);
        //测量结果
        rlAfterTesting.setVisibility(View.GONE);
        llBottomBtn.setVisibility(View.GONE);
        tvDossierHertRateDate.setText("");
    }

    public void initEcg() {
        // Configures the waveform browser; its sample of 500 is set separately from ecgSample,
        // which is used for the stored data.
        ecgBrowser.setSpeedAndGain(25, 10);
        ecgBrowser.setSample(500);
        ecgBrowser.showFps(true);
        ecgBrowser.setScreenDPI(ecgBrowser.getDisplayDPI());
        ecgBrowser.clearEcg();
    }

    //获取疾病数据
    private void initHeartDiseaseData(){
        // Fetches the diagnosis names for the picker. Only a "0000" reply with at least one entry
        // replaces both lists; otherwise they keep their previous contents, which start empty.
        bindObservable(mAppClient.psyDictionary("9"), new Action1<PsyDictionaryData>() {
            @Override
            public void call(PsyDictionaryData psyDictionaryData) {
                if (psyDictionaryData.getCode().equals("0000")&&psyDictionaryData.getData().size()>0){
                    heartDisease.clear();
                    hertDiseaseArray.clear();
                    hertDiseaseArray.addAll(psyDictionaryData.getData());
                    for (PsyDictionaryData.DataBean dataBean : hertDiseaseArray) {
                        heartDisease.add(dataBean.getPfsnlName());
                    }
                }
            }
        },new ErrorAction(this));
    }

    private void initData() {
        // Missing string extras give null, and missing int extras give 0.
        userId=getIntent().getStringExtra("userId");
        healthInfoId=getIntent().getStringExtra("healthInfoId");
        monitorId=getIntent().getStringExtra("monitorId");
        measureType = getIntent().getIntExtra("measureType",0);
        ecgSample = getIntent().getIntExtra("ecgSample",0);
    }

    private void uploadPic(String fileName) {
        // Save is disabled until the request finishes. On success the URL goes to
        // saveHertRateData, whose callbacks close the dialog and re-enable the button; on an
        // upload error, both happen here.
        showDialog("保存中...");
        tvDossierHertRateSave.setEnabled(false);
        bindObservable(mAppClient.uploadHeartPic(fileName, UpLoadServiceEnmu.UPLOADPIC.getName(), UpLoadServiceEnmu.UPLOADPIC.getId()), new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData uploadPictureData) {
                String url=uploadPictureData.getUrl();
                saveHertRateData("",cureMedicine,monitorDate,notIndications,hertrate,disId,monitorResult,url);

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                tvDossierHertRateSave.setEnabled(true);
            super.call(throwable);
            }
        });
    }

    //保存Rate数据
    private void saveHertRateData(String recordId,String cureMedicine,String monitorDate,String
            breachDescrip,String perRate ,String triageDiseaseId,String monitorResult,String heartPicUrl){

        // Arguments are positional, and the empty strings fill slots this screen does not send. On
        // code "0000" the success screen receives the ids, date, file path, mode and URL, and this
        // activity finishes; any other code shows the server message. Either way the dialog closes
        // and save is enabled again.
        bindObservable(mAppClient.saveHealthInfoData(recordId, userId, cureMedicine, monitorId, healthInfoId, monitorDate, "", "",
                "", "", "", "", perRate, "", triageDiseaseId, monitorResult, heartPicUrl, breachDescrip), new Action1<SaveHealthInfoData>() {
            @Override
            public void call(SaveHealthInfoData data) {
                LogUtils.LOGD("HeartRate", data.toString());
                if (TextUtils.equals(
                        "0000",
                        data.getCode())) {
                    Intent intent=new Intent();
                    intent.putExtra("userId",userId);
                    intent.putExtra("monitorId",monitorId);
                    intent.putExtra("healthInfoId",healthInfoId);
                    intent.putExtra("measureTime",tvDossierHertRateDate.getText().toString().trim());
                    intent.putExtra("ecgFile",ecgFile);
                    intent.putExtra("measureType",measureType);
                    intent.putExtra("heartPicUrl",heartPicUrl);
                    intent.setClass(context, TzDossierRecordSuccActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    showToast(data.getMessage());
                }
                closeDialog();
                tvDossierHertRateSave.setEnabled(true);
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                tvDossierHertRateSave.setEnabled(true);
                super.call(throwable);
                LogUtils.LOGE("HeartRate",throwable.toString());
            }
        });
        //通知清除缓存数据
        EventBus.getDefault().post(new ClearAcDataEvent());
    }


    public void startRecord(EcgOpenApiHelper.RECORD_MODE recordMode){
        try{
            // countEcg restarts for each record. If the SDK throws, the start button reappears and
            // a toast reports the failure.
            countEcg = 0;
            mOsdkHelper.startRecord(recordMode, mRecordCallback);

        }catch(IllegalArgumentException e){
            imgStartMeasure.setVisibility(View.VISIBLE);
            e.printStackTrace();
            showToast("【开始记录】文件异常,开始记录失败！");
        }catch(Exception e){
            imgStartMeasure.setVisibility(View.VISIBLE);
            e.printStackTrace();
            showToast("【开始记录】文件异常,开始记录失败！");
        }
    }


    /**
     * Message codes for displayMessage. They lie far above the literal codes 3 and 4 used by the
     * heart-rate and battery callbacks, so the two sets cannot collide.
     */
    private final int ECG_GAIN_SPEED = 10001;
    private final int TOAST_TEXT = 10002;
    private final int CPU_STATE = 10003;
    private final int DEBUG_STATE = 10004;
    private final int LIB_NAME = 10005;
    private final int ECG_COUNTER = 10006;
    private final int ECG_SHOW_DATA = 10007;
    private final int ECG_STAISTICS_RESULT = 10008;
    private final int ECG_ACC = 10009;
    private final int RECORD_END = 10010;
    private final int START_FAILED = 10011;
    private final int AVERAGE_HEART_RATE = 10012;
    private final int CREATE_PNG = 10013;
    private final int CREATE_PNG_SUCCESS = 10014;
    private final int CREAT_PNG_FAIL = 10015;
    private final int LOGIN_FAILED = 10016;
    private final int CUT_FILE_SUCCESS = 10017;
    private final int CUT_FILE_START = 10018;
    private final int CUT_FILE_Faild = 10019;

    /**
     * The handler is built with the no-argument constructor during field initialization. It is
     * therefore bound to the looper of the main thread that creates the activity, and every case
     * below runs there, whichever thread sent the message.
     */
    Handler displayMessage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages still arriving from the SDK or a file writer once the screen is closing are dropped.
            if (isFinishing() || isDestroyed()) return;
            switch (msg.what) {
                case RECORD_END:
                    String message= (String) msg.obj;
                    // A null message means the record closed without usable data. Either way the
                    // screen switches to the result layout, enables the pickers, and stamps the
                    // end time.
                    if (message==null){
                        showToast("关闭记录，未生成有效数据");
                    }else {
                        showToast("记录结束，开始统计分析");
                    }
                    imgStartMeasure.setVisibility(View.VISIBLE);
                    tvTime.setText("");
                    tvInstantHeartRate.setText("");
                    rlAfterTesting.setVisibility(View.VISIBLE);
                    tvViewEcg.setVisibility(View.VISIBLE);
                    flEcgBrowser.setVisibility(View.GONE);
                    llBottomBtn.setVisibility(View.VISIBLE);
                    tvDossierHertRateNotIndications.setEnabled(true);
                    tvDossierHertRateMedicine.setEnabled(true);
                    tvDossierHertRateType.setEnabled(true);
                    tvDossierHertRateNotIndications.setHint("未选择");
                    tvDossierHertRateMedicine.setHint("未填写");
                    tvDossierHertRateType.setHint("未选择");
                    Calendar ca = Calendar.getInstance();
                    int mYear = ca.get(Calendar.YEAR);
                    int mMonth = ca.get(Calendar.MONTH) + 1;
                    int mDay = ca.get(Calendar.DAY_OF_MONTH);
                    int mHour = ca.get(Calendar.HOUR_OF_DAY);
                    int mMinute = ca.get(Calendar.MINUTE);
                    int mSecond = ca.get(Calendar.SECOND);
                    // The text is year-month-day hour:minute:second. The same text is the settings
                    // key for the split-file list and the whole-file path, so save finds them only
                    // while it still matches.
                    tvDossierHertRateDate.setText(mYear + "-" + StringUtil.getStrNumWithZero(mMonth)+"-"+ StringUtil.getStrNumWithZero(mDay)+" "+StringUtil.getStrNumWithZero(mHour)+":"+StringUtil.getStrNumWithZero(mMinute)+":"+StringUtil.getStrNumWithZero(mSecond));
                    //清除已绘制的心电波形
                    ecgBrowser.clearEcg();

                    break;
                case START_FAILED:
                    String startFailedMsg= (String) msg.obj;
                    imgStartMeasure.setVisibility(View.VISIBLE);
                    showToast("开始记录失败：" + startFailedMsg);
                    break;
                case ECG_SHOW_DATA:
                    // ecgFile is set in both modes, but only one-minute mode shows the dialog,
                    // which a later PNG message dismisses.
                    ecgFile= (String) msg.obj;
                    if (measureType==ONE_MINUTE_MEASURE){
                        mWaitDialog.setMessage("正在生成心电图");
                        mWaitDialog.setIndeterminate(true);
                        mWaitDialog.setCancelable(true);
                        mWaitDialog.show();
                    }
                    break;
                case ECG_COUNTER:
                    if (measureType==ONE_MINUTE_MEASURE){
                        // One-minute mode shows a countdown from 60. Continuous mode shows elapsed
                        // time through formatLongToTimeStr.
                        tvTime.setText("00:00:"+ StringUtil.getStrNumWithZero(60-msg.arg1));
                    }else {
                        tvTime.setText(formatLongToTimeStr(msg.arg1)+"");
                    }
                    break;
                case DEBUG_STATE:
                    int batteryPercent = msg.arg1;
                    break;
                case TOAST_TEXT:
                    String toastText = (String) msg.obj;
                    if (null != toastText) {
                        showToast(toastText);
                    }
                    break;
                case ECG_GAIN_SPEED:
                    int speed = msg.arg1;
                    int gain = msg.arg2;
                    break;
                case CPU_STATE:

                    break;
                case 3:
                    int heartRate=msg.arg1;
                    // Readings outside 1 to 355 are shown as "---".
                    if(heartRate>=1&&heartRate<=355){
                        tvInstantHeartRate.setText(heartRate+"bmp");
                    }else{
                        tvInstantHeartRate.setText("---");
                    }
                    break;
                case 4:
                    if (msg.arg1 == 0) {
                        showToast("电量不足");
                    }
                    break;
                case ECG_ACC:
                    String accStr= (String) msg.obj;
                    break;
                case ECG_STAISTICS_RESULT:
                    String statsResult= (String) msg.obj;
                    // A null summary is shown as "-".
                    if (null!=statsResult){
                        tvResult.setText(statsResult);
                    }else {
                        tvResult.setText("-");
                    }
                    break;
                case AVERAGE_HEART_RATE:
                    String heart= (String) msg.obj;
                    // An empty average is shown as "-", which save rejects.
                    if (TextUtils.isEmpty(heart)){
                        tvHertRate.setText("-");
                    }else {
                        tvHertRate.setText(""+heart);
                    }

                    break;
                // On success or an ordinary failure, creatEcgPNG sends this toast first. Its
                // exception path sends only CREAT_PNG_FAIL.
                case CREATE_PNG:
                    String result= (String) msg.obj;
                    showToast(result+"");
                    if (mWaitDialog != null && mWaitDialog.isShowing())
                        mWaitDialog.dismiss();

                    break;
                case CREATE_PNG_SUCCESS:
                    // Stores the path that view-ECG and save rely on.
                    pngFileName = (String) msg.obj;
                    if (mWaitDialog != null && mWaitDialog.isShowing())
                        mWaitDialog.dismiss();

                    break;
                case CREAT_PNG_FAIL:
                    if (mWaitDialog != null && mWaitDialog.isShowing())
                        mWaitDialog.dismiss();

                    break;
                case LOGIN_FAILED:
                    String error= (String) msg.obj;
                    // A login failure shows the start button again.
                    imgStartMeasure.setVisibility(View.VISIBLE);
                    showToast("登录失败 "+error);
                    break;
                case CUT_FILE_START:
                    if (measureType==CONTINUITY_MINUTE_MEASURE){
                        mWaitDialog.setMessage("正在生成心电图");
                        mWaitDialog.setIndeterminate(true);
                        mWaitDialog.setCancelable(true);
                        mWaitDialog.show();
                    }
                    break;
                case CUT_FILE_SUCCESS:
                    if (mWaitDialog != null && mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                    // Stores the list under the date text, where save looks it up. Clearing it
                    // afterwards keeps the next record's paths separate.
                    String lastString=tvDossierHertRateDate.getText().toString().trim();
                    CaiboSetting.setStringAttr(context, lastString, new Gson().toJson(cutFileList));
                    cutFileList.clear();
                    break;
                case CUT_FILE_Faild:
                    if (mWaitDialog != null && mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                    showToast("创建心电图失败");
                    break;
            }
        }
    };

    /**
     * Empty until CREATE_PNG_SUCCESS. Save checks whether this file exists to decide whether to
     * upload.
     */
    private String pngFileName = "";

    /**
     * Runs on its own thread. It reads back the samples from the file just written, takes the
     * first 12000, renders them with EcgRender, and writes a PNG into a fixed folder. A file with
     * fewer values, or with none (readEcg returns null), throws and is reported as CREAT_PNG_FAIL.
     */
    private void creatEcgPNG(final String ecgFileName) {
        LogUtils.LOGD("ecgFileName", "" + ecgFileName);

        new Thread(new Runnable() {
            @Override
            public void run() {
                getApplicationContext();
                try {
                    FileInputStream input = new FileInputStream(new File(ecgFileName));
                    int[] ecg = readEcg(input);
                    int length = 12000;

                    int[] ecgSrc = new int[length];
                    for (int i = 0; i < length; i++) {
                        ecgSrc[i] = ecg[i];
                    }
                    String filePath = Environment.getExternalStorageDirectory().getPath() + "/mhealth365/demo/sdk/";
                    createFileDir(filePath);
                    Bitmap bitmap = EcgRender.test(ecgSrc, 200);
                    String fileName = filePath + "123456" + ".png";
                    // tryANewFile keeps earlier images by inserting a number before the extension.
                    fileName = tryANewFile(fileName);
                    boolean ok = createPng(fileName, bitmap);
                    Log.i("Main", "fileName:" + fileName + ",ok:" + ok);
                    String resultStr = ok ? "生成图片成功！" : "生成图片失败！";
                    displayMessage.obtainMessage(CREATE_PNG, resultStr).sendToTarget();
                    if (ok)
                        displayMessage.obtainMessage(CREATE_PNG_SUCCESS, fileName).sendToTarget();
                    else {
                        displayMessage.obtainMessage(CREAT_PNG_FAIL, 0).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    displayMessage.obtainMessage(CREAT_PNG_FAIL, 0).sendToTarget();
                }
            }
        }).start();


    }

    //创建心电图文件
    private void createEcgFile(final  EcgDataSource ecgDataSource){
        // Writes the whole continuous record on a worker thread. On success it posts the path and
        // also stores it under "EcgFile" plus the date text as read at that moment. An IOException
        // is only printed, so no message reaches the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = getFileRoot();
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String fileName = path + System.currentTimeMillis() + ".ecg";
                    File file = new File(fileName);
                    if (file.exists()) {
                        file.delete();
                    }

                    boolean ok = EcgFile.write(file, ecgDataSource);
                    if (ok) {
                        displayMessage.obtainMessage(ECG_SHOW_DATA, fileName)
                                .sendToTarget();
                        CaiboSetting.setStringAttr(context,"EcgFile"+tvDossierHertRateDate.getText().toString().trim(),fileName);
                        LogUtils.LOGE("EcgFile",fileName);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //将心电数据分割保存为多个文件
    private void createCutEcgFile(final  EcgDataSource ecgDataSource){

        // Splits the record on a worker thread. CUT_FILE_START opens the wait dialog and
        // EcgFile.write returns the split paths. An empty result or an IOException posts
        // CUT_FILE_Faild, which closes the dialog with an error toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    displayMessage.obtainMessage(CUT_FILE_START).sendToTarget();
                    // Appends to the shared list, which the handler empties after storing it.
                    cutFileList.addAll(EcgFile.write(ecgDataSource));
                    if (cutFileList.size()>0){
                        displayMessage.obtainMessage(CUT_FILE_SUCCESS).sendToTarget();
                    }else {
                        displayMessage.obtainMessage(CUT_FILE_Faild).sendToTarget();
                    }
                } catch (IOException e) {
                    displayMessage.obtainMessage(CUT_FILE_Faild).sendToTarget();
                    e.printStackTrace();
                }
            }
        }).start();

    }
//===================保存文件=====================
    private String getFileRoot() {
        // Folder for the .ecg files on external storage; the PNGs go to a different folder built
        // in creatEcgPNG.
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        return external + "/sampleclinic/";
    }
    /**
     * Creates the folder and any missing parents; an existing folder is left as it is.
     */
    public void createFileDir(String filePath){
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
    /**
     * Returns fileName when no file exists there, otherwise the first free numbered variant: if
     * a.png is taken, it tries a1.png, then a2.png. The name must contain a dot, because
     * lastIndexOf returning -1 makes substring throw.
     */
    private String tryANewFile(String fileName) {
        String filePath = "", fileSuffix = "", name = "";
        int nPosition = fileName.lastIndexOf('.');
        name = fileName.substring(0, nPosition);
        fileSuffix = fileName.substring(nPosition);
        filePath = String.format("%s", fileName);
        File f = new File(filePath);
        if (f.isFile() && f.exists()) {
            return (tryANewFile(name, 1, fileSuffix));
        } else {
            return filePath;
        }

    }

    /**
     * Recurses with index + 1 until a path is free, using one stack frame per taken name.
     */
    private String tryANewFile(String fileName, int index, String fileSuffix) {
        String filepath = fileName + index + fileSuffix;
        File f = new File(filepath);
        if (f.isFile() && f.exists()) {
            return tryANewFile(fileName, index + 1, fileSuffix);
        } else {
            return filepath;
        }
    }

    //生成PNG图片
    private boolean createPng(String fileName, Bitmap bmp) {
        // Returns true once the stream has opened and compress has been called, and false if the
        // file cannot be created or opened. The stream is closed in finally either way.
        File file = new File(fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != fOut)
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    }

    /**
     * Reads text made of a version line, a length line, then one integer per line, and sizes the
     * array from the sample lines actually read. It returns null when no sample lines follow. A
     * non-numeric line throws NumberFormatException, and the streams are closed only on the normal
     * path.
     */
    static int[] readEcg(InputStream in) throws IOException {
        InputStreamReader isr = new InputStreamReader(in);
        BufferedReader br = new BufferedReader(isr);
        Long version = Long.parseLong(br.readLine());
        Integer length = Integer.parseInt(br.readLine());
        List<int[]> list = new ArrayList<int[]>();
        while (true) {
            String tmp = br.readLine();
            if (tmp != null) {
                int[] bytes = new int[1];
                bytes[0] = Integer.parseInt(tmp);
                list.add(bytes);
            }
            if (tmp == null) {
                break;
            }
        }
        br.close();
        in.close();
        if (list.isEmpty()) {
            return	null;
        } else {
            int[] temp;
            int pos = 0;
            int[] ecg = new int[list.size()];
            for (int[] item : list) {
                temp = item;
                for (int temp1 : temp) {
                    ecg[pos++] = temp1;
                }
            }
            return ecg;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches a picker started in onClick. A result other than RESULT_OK
        // leaves the field unchanged.
        if (requestCode == 8888 && resultCode == RESULT_OK) {
            tvDossierHertRateMedicine.setText(data.getStringExtra("content"));
        } else if (requestCode == 9990 && resultCode == RESULT_OK) {


            tvDossierHertRateType.setText(data.getStringExtra("firstColum"));
            // The chosen name is mapped back to its id. If several entries share a name the last
            // one wins, and no match keeps the previous disId.
            String diseasename = data.getStringExtra("firstColum");
            for (PsyDictionaryData.DataBean dataBean : hertDiseaseArray) {
                if (dataBean.getPfsnlName().equals(diseasename)) {
                    disId = dataBean.getPfsnId();
                }
            }
        }else if (requestCode==6666&&resultCode==RESULT_OK){
            tvDossierHertRateNotIndications.setText(data.getStringExtra("noIndication"));
            nodicationId=data.getStringExtra("noIndicationId");
        }
    }

    /**
     * 将秒数转换成 时:分:秒 格式
     */
    public  String formatLongToTimeStr(int second) {
        // Splits seconds into hours, minutes and seconds, each padded to two digits: 3725 gives 1
        // h, 2 min and 5 s, shown as 01:02:05. Hours of 100 or more print in full.
        int hour = 0;
        int minute = 0;
        int seconds = second;
        if (seconds >= 60) {
            minute = seconds / 60;           //取整
            seconds = seconds % 60;   //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String strHour = hour < 10 ? String.format("%02d", hour):""+hour;
        String strMinute = minute < 10 ? String.format("%02d", minute):""+minute;
        String strSecond = seconds < 10 ? String.format("%02d", seconds):""+seconds;
        String strTime = strHour + ":" +strMinute+":"+strSecond;
        return strTime;
    }


}
