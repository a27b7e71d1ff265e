/*
 * Runs an order form where the user picks a service address, a price package and a patient record,
 * and gives a description as typed text or as up to four recorded voice clips. onCreate reads the
 * service codes from the launching intent and loads the default address, and that reply starts the
 * price request that builds the package picker. Address and patient choices come back through
 * onActivityResult and land in the shared orderInfoData. On submit, saveOrders validates,
 * subbmitData uploads any clips, and commitOrder sends everything and opens payment on success. A
 * layout listener on the scroll view detects the soft keyboard opening or closing and toggles the
 * next button and the input-mode bar.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter;
import pickaddress.wheel.widget.views.OnWheelChangedListener;
import pickaddress.wheel.widget.views.OnWheelScrollListener;
import pickaddress.wheel.widget.views.WheelView;

import rx.functions.Action1;

/**
 * Implements the recorder status callbacks so that finished clips arrive here, and the
 * layout-change listener used to detect the soft keyboard.
 */
public class HomeETWriteInfoActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
    private static final String BAOXIAN_SHUOMING_H5 = "http://m.health-service.example/hzb/baoxianshuoming.shtml";
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.health-service.example/hzb/message/bxsm.shtml";

    TextView my_address_detail;
    TextView tv_appointment_number;
    TextView tv_appointment_content;
    TextView patient_tv_who;
    TextView tv_toubao;
    EditText et_info;//文字输入控件
    RelativeLayout rl_text;//文字输入选项
    LinearLayout ll_voice;//语音输入选项
    TextView tv_voicetip;
    LinearLayout ll_voicecontent;
    RadioGroup mGroup;
    RadioButton rbtn_keyboard;
    RadioButton rbtn_voice;
    RelativeLayout rl_voice;
    ImageButton imgbtn_voice;//录音按钮
    ImageView state_img;//语音状态框
    ScrollView sv_root;
    LinearLayout llNextBtn;
    private PopupWindow mPopupWindow;
    /**
     * Both insurance-info handlers open the same in-app web page activity and differ only in the
     * URL passed as the "h5_url" extra.
     */
    public void clickToRenbao() {
        Intent intent = new Intent(this,ServiceProductionActivity.class);
        intent.putExtra("h5_url",BAOXIAN_SHUOMING_H5);
        startActivity(intent);
    }
    public void clickToPingan() {
        Intent intent = new Intent(this,ServiceProductionActivity.class);
        intent.putExtra("h5_url",BAOXIAN_SHUOMING_TWO_H5);
        startActivity(intent);
    }

    /**
     * The picker exists only once a price list has loaded, so a tap with an address but no price
     * reply yet shows nothing. On the first show the wheel scrolls to defaultIndex over 400 ms.
     * isFirst is cleared on any tap that passes the address check, including one where the window
     * does not exist yet.
     */
    void showPopWindow() {
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            if (mPopupWindow != null) {
                mPopupWindow.showAtLocation(sv_root, Gravity.CENTER, 0, 0);
                WheelView wvFee = (WheelView) mPopupWindow.getContentView().findViewById(R.id.wv_fee_selector);
                SelectPriceData.SelectPriceDetail d = serviceList.get(wvFee.getCurrentItem());
                String str = d.getValue() + d.getUnit() + "/" + d.getMonth() + "个月";
                wvFee.invalidateWheel(true);
            }
            if (isFirst && mPopupWindow != null)
                ((WheelView) mPopupWindow.getContentView().findViewById(R.id.wv_fee_selector)).scroll(defaultIndex, 400);
            isFirst = false;
        } else {
            showToast("请先选择服务地址");
        }
    }

    /**
     * Closes whichever input panel is active and always hides the mode bar: the voice panel when
     * isVoice is set, otherwise the keyboard.
     */
    void hideView() {
        mGroup.setVisibility(View.GONE);
        if (isVoice) rl_voice.setVisibility(View.GONE);
        else hideKeyBoadr(et_info);
    }


    /**
     * Hides the next button and raises needHideNextButton before showing the mode bar. The work is
     * posted to mGroup so it runs after the current click. The keyboard is toggled only when
     * isKeyBoradOpen reports it closed.
     */
    void showKeyBoard() {
        needHideNextButton = true;
        llNextBtn.setVisibility(View.GONE);
        mGroup.post(new Runnable() {
            @Override
            public void run() {
                mGroup.setVisibility(View.VISIBLE);
                if (!isKeyBoradOpen()) showOrhideKeyBoard();
            }
        });
    }

    /**
     * Hides the keyboard, then shows the voice panel 200 ms later; nothing more happens if the
     * voice panel is already visible. Checking voice_rbtn also fires the group listener in
     * initVoice, which schedules myHandler to swap the panels.
     */
    void showInputMen() {
        hideKeyBoadr(et_info);
        if (rl_voice.getVisibility() == View.GONE) {
            needHideNextButton = true;
            llNextBtn.setVisibility(View.GONE);
            rl_voice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGroup.setVisibility(View.VISIBLE);
                    rl_voice.setVisibility(View.VISIBLE);
                    mGroup.check(R.id.voice_rbtn);
                }
            }, 200);
        }
    }

    /**
     * These request codes tell onActivityResult which screen answered: picking from an existing
     * list, or adding a first address or patient.
     */
    final static private int REQEST_CODE_ADDRESS = 0;
    final static private int REQEST_CODE_PATIENT = 1;
    final static private int REQUEST_CODE_NODEFAULT_ADDDRESS = 3;
    final static private int REQUEST_CODE_NODEFAULT_PATIENT = 4;
    private String curCityCode;

    //跳转我的地址
    void jumpToAddress() {
        // With a known address list, opens the list screen in mode 99 and passes the role and
        // service codes. Otherwise it opens the add-address form with empty fields, and an OK
        // result from that form reloads the default through setDefaultAddress.
        if (ishasDefaultAddress) {
            Intent intent = MyAddressListActivity.getIntent(this, 99);
            intent.putExtra("roolCode", role_code);
            intent.putExtra("serviceCode", service_code);
            intent.putExtra("serviceAcode", subServiceCode);
            startActivityForResult(intent, REQEST_CODE_ADDRESS);
        } else {
            startActivityForResult(InsertAddressActivity.getAddressIntent(this, "add", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_ADDDRESS);
        }
    }

    //跳转患者档案
    void jumpToPersonInfo() {
        // Choosing a patient requires an address. ishasDefaultPatient starts true, so the first
        // tap opens the list in mode 999. The flag turns false only after an empty or cancelled
        // pick; after that the tap opens the add form, and its OK result runs setDefaulPatient.
        if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
            if (ishasDefaultPatient) {
                Intent intent1 = MyAddressListActivity.getIntent(this, 999);
                startActivityForResult(intent1, REQEST_CODE_PATIENT);
            } else {
                startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(this, "add", "", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
            }
        } else {
            showToast("请先选择服务地址");
        }
    }


    void saveOrders() {
        // Checks run in form order and stop at the first gap, so only one toast shows. The package
        // check reads the label rather than selectAmount, so a package counts as chosen only after
        // the user confirms it, even though initPopupWindow already fills selectAmount with the
        // default item.
        if(StringUtil.checkNull(orderInfoData.getAddress())){
            showToast("请输入地址");
            return;
        }
        if(StringUtil.checkNull(tv_appointment_number.getText().toString())){
            showToast("请选择预约套餐");
            return;
        }
        if(StringUtil.checkNull(orderInfoData.getPatientArchivesId()) || TextUtils.isEmpty(patient_tv_who.getText().toString().trim())){
            showToast("未填写患者信息");
            return;
        }
        // Exactly one kind of description is sent. With neither text nor clips, submission stops.
        // In text mode the text is required and any clips are dropped. In voice mode at least one
        // clip is required, and the typed text is cleared, so commitOrder sends an empty
        // description.
        if (StringUtil.checkNull(et_info.getText()) && msgItems.size() == 0) {
            showToast("请填写需求描述");
            return;
        }else if (rl_text.getVisibility() == View.VISIBLE) {
            if (StringUtil.checkNull(et_info.getText())) {
                showToast("请填写需求描述");
                return;
            } else {
                msgItems.clear();
            }
        } else if (msgItems.size() == 0) {
            showToast("请填写需求描述");
            return;
        } else {
            et_info.setText("");
        }
        subbmitData();
    }


    //选择价格
    private DoctorWheelAdapter feeAdapter;

    boolean isFirst = true;

    /**
     * Resets the counters and the result list, then starts one upload per clip. Each success adds
     * its URL, or an empty string when the reply has none, and each failure increments
     * voiUploadFailed. commitOrder runs exactly once, when successes plus failures reach
     * msgItems.size(): three clips with one failure give two entries, and 2 + 1 == 3 triggers the
     * commit. With no clips the order is committed at once.
     */
    private void subbmitData(){
        voiUrlUpload = 0;
        voiUploadFailed = 0;
        voiceItems.clear();
        if(msgItems.size() == 0){
            commitOrder();
        }else{
            for (int i = 0; i< msgItems.size();i++){
                voiceUrls="";
                bindObservable(mAppClient.uploadVoiceNew(msgItems.get(i).url, UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getName(), UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getId()), new Action1<UploadPicData>() {
                    @Override
                    public void call(UploadPicData uploadPicData) {
                        voiceUrls="";
                        if(!StringUtil.checkNull(uploadPicData.getUrl())){
                            voiceUrls=uploadPicData.getUrl();
                        }
                        voiceItems.add(voiceUrls);
                        if (voiceItems.size() + voiUploadFailed == msgItems.size()){
                            commitOrder();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable e) {
                        voiUploadFailed++;
                        if(voiceItems.size() + voiUploadFailed == msgItems.size()){
                            commitOrder();
                        }
                    }
                });
                voiUrlUpload++;
            }

        }
    }

    /**
     * Fills orderInfoData from activity state and the chosen package, then posts it together with
     * the current account's id and name. A "0000" code opens payment with the price, the returned
     * order id, the role and the service codes, and sets the app's in-progress flag; any other
     * code shows the server's message. The loading dialog closes on both the reply and the error
     * path.
     */
    public void commitOrder() {
        orderInfoData.setRoleType(role_code);
        orderInfoData.setService(service_code);
        orderInfoData.setSubService(subServiceCode);
        orderInfoData.setRoleType(role_code);
        orderInfoData.setRegistrationName(patientName);
        orderInfoData.setRegistrationIdCard(patientIdCard);
        orderInfoData.setPrice(selectAmount);
        orderInfoData.setDescription(et_info.getText().toString());
        // The stored times value is reduced to the digits after its last slash before it is sent.
        String realTimes = formatTimes(selectNumber);
        orderInfoData.setTimes(realTimes);

        orderInfoData.setProfessionCode(selectCode);

        // All four voice slots are cleared first so a retry with fewer clips does not resend old
        // URLs. Item i goes to slot i+1, and items past the fourth have no slot.
        voi1 = voi2 = voi3 = voi4 = null;
        for(int i = 0;i < voiceItems.size();i++){
            switch (i){
                case 0:
                    voi1 = voiceItems.get(i);
                    break;
                case 1:
                    voi2 = voiceItems.get(i);
                    break;
                case 2:
                    voi3 = voiceItems.get(i);
                    break;
                case 3:
                    voi4 = voiceItems.get(i);
                    break;
            }
        }
        orderInfoData.setVoice1(voi1);
        orderInfoData.setVoice2(voi2);
        orderInfoData.setVoice3(voi3);
        orderInfoData.setVoice4(voi4);
        showDialog("加载中...");
        bindObservable(mAppClient.saveSubscribe("", CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName, orderInfoData.getTargetUserId()
                , orderInfoData.getRoleType(), orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType(), orderInfoData.getPrice(), orderInfoData.getDescription(), orderInfoData.getServiceTimeStart(), orderInfoData.getServiceTimeEnd()
                , orderInfoData.getLongitude(), orderInfoData.getLatitude(), orderInfoData.getAddress(), orderInfoData.getPayStatus(), orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(), orderInfoData.getCityCode(), orderInfoData.getProfessionCode()
                , orderInfoData.getPicture1(), orderInfoData.getPicture2(), orderInfoData.getPicture3(), orderInfoData.getPicture4(), orderInfoData.getVoice1()
                , orderInfoData.getVoice2(), orderInfoData.getVoice3(), orderInfoData.getVoice4(), orderInfoData.getTimes(), orderInfoData.getDepart1(), orderInfoData.getDepart2(), orderInfoData.getNeedTools()
                , TextUtils.isEmpty(orderInfoData.getHasExperience()) ? "" : orderInfoData.getHasExperience(), orderInfoData.getHospitalId(), orderInfoData.getDoctorName(), orderInfoData.getDoctorId(), orderInfoData.getRegistrationName(), orderInfoData.getRegistrationMobile()
                , orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(), orderInfoData.getIsHasTool(), orderInfoData.getIsHasMedicina(), "", "", "", "", "", "", "", "", "", "", "", "", orderInfoData.getInsuranceType()
                , "", "", "", "", "", "", "", ""), new Action1<SaveSubcribeData>() {
            @Override
            public void call(SaveSubcribeData saveSubcribeData) {
                closeDialog();

                if (saveSubcribeData.getCode().equals("0000")) {
                    Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(HomeETWriteInfoActivity.this, orderInfoData.getPrice(), saveSubcribeData.getData().getOrderId(), orderInfoData.getRoleType()
                            , service_code, subServiceCode, "0", false);
                    startActivity(intent);
                    CaiboApp.getInstance().setShowDealingNum(true);
                } else {
                    showToast(saveSubcribeData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                closeDialog();
            }
        });
    }

    /**
     * Example: "a/12x3" yields "123". With no '/', lastIndexOf gives -1, so the whole string is
     * scanned. Input with no digits, or empty input, yields an empty string. Each character is
     * also printed to standard output.
     */
    public static String formatTimes(String str) {
        /* 取最后一个"/"之后的部分，拼接其中所有的数字字符作为结果 */
        str = str.substring(str.lastIndexOf("/") + 1, str.length());
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            System.out.println(c);
            if (Character.isDigit(c)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    String voi1;
    String voi2;
    String voi3;
    String voi4;

    /**
     * voiUrlUpload counts uploads started and voiUploadFailed counts failed replies; the
     * completion check in subbmitData uses the failure count together with voiceItems.size().
     */
    int voiUrlUpload = 0;
    int voiUploadFailed = 0;

    /**
     * Drives recording from touches on the record button. Every branch returns true, so the button
     * keeps the whole gesture.
     */
    private void addOnTouchLis() {
        //语音按钮
        imgbtn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下按钮
                        // The four-clip limit is checked on down, move and up. A gesture that
                        // starts at four clips never records, and one that reaches the limit
                        // mid-gesture is cancelled.
                        if (msgItems.size() >= 4) {
                            showToast("最多4条语音消息!");
                            return true;
                        }
                        //开始录音
                        mAudioRecorderManager.startRecorder();
                        // The recorder is kept so updateMicStatus can read its amplitude; a 100 ms
                        // vibration marks the start.
                        mediaRecorder = mAudioRecorderManager.getmMediaRecorder();
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                            return true;
                        }
                        // Sliding off the button shows the cancel image and stops level polling;
                        // sliding back restarts polling. Raw coordinates are used because isclude
                        // compares them against the button's position on screen.
                        if (!isclude(x, y)) {
                            state_img.setImageResource(R.drawable.voice_record_state_cancle);
                            mHandler.removeCallbacksAndMessages(null);
                        } else {
                            state_img.setImageResource(R.drawable.voice_record_state_one);
                            mHandler.post(mUpdateMicStatusTimer);
                        }
                        break;
                    case MotionEvent.ACTION_UP://抬起按钮
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                            return true;
                        }

                        // Recordings with getmCurrrentAudioTime below 1 are rejected: the
                        // too-short image is shown and the recorder is cancelled 500 ms later.
                        if (mAudioRecorderManager.getmCurrrentAudioTime() < 1) {
                            state_img.setImageResource(R.drawable.voice_record_state_tooshort);
                            mHandler.removeCallbacksAndMessages(null);
                            state_img.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAudioRecorderManager.cancelRecorder();
                                }
                            }, 500);
                            return true;
                        }
                        // Releasing inside the button keeps the clip through onStopRecorder;
                        // releasing outside discards it.
                        if (isclude(x, y)) {//如果此时抬起位置仍然在按钮内
                            mAudioRecorderManager.stopRecorder();
                        } else {
                            mAudioRecorderManager.cancelRecorder();
                        }
                        break;


                    case MotionEvent.ACTION_CANCEL:
                        mAudioRecorderManager.cancelRecorder();
                        break;

                }
                return true;
            }
        });

    }

    /**
     * mHandler runs the level polling. removeCallbacksAndMessages(null) on it stops polling and
     * also drops any other pending task, including the scroll tasks posted by onLayoutChange.
     */
    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    private AudioRecorderManager mAudioRecorderManager = new AudioRecorderManager(this);
    /**
     * BASE divides the raw amplitude before the decibel estimate; SPACE is the polling period in
     * milliseconds.
     */
    private int BASE = 700;
    private int SPACE = 200;// 间隔取样时间
    MediaRecorder mediaRecorder;

    /**
     * Maps the peak amplitude since the last call to one of seven level images, then reschedules
     * itself every SPACE ms while both the recorder and the button exist. Example: an amplitude of
     * 7000 / 700 gives ratio 10, 20·log10(10) = 20 dB, and 20 / 4 = 5 selects the sixth image. A
     * ratio of 1 or less gives 0 dB. Values of 28 dB and up fall back to the first image.
     */
    private void updateMicStatus() {
        if (mediaRecorder != null && imgbtn_voice != null) {
            int ratio = mediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1) db = (int) (20 * Math.log10(ratio));
            System.out.println("分贝值：" + db + "     " + Math.log10(ratio));
            switch (db / 4) {
                case 0:
                    state_img.setImageResource(R.drawable.voice_record_state_one);
                    break;
                case 1:
                    state_img.setImageResource(R.drawable.voice_record_state_two);
                    break;
                case 2:
                    state_img.setImageResource(R.drawable.voice_record_state_three);
                    break;
                case 3:
                    state_img.setImageResource(R.drawable.voice_record_state_four);
                    break;
                case 4:
                    state_img.setImageResource(R.drawable.voice_record_state_five);
                    break;
                case 5:
                    state_img.setImageResource(R.drawable.voice_record_state_six);
                    break;
                case 6:
                    state_img.setImageResource(R.drawable.voice_record_state_seven);
                    break;
                default:
                    state_img.setImageResource(R.drawable.voice_record_state_one);
                    break;
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * Inclusive bounds test of a raw screen point against the button: with the button at left 100
     * and width 200, any x from 100 to 300 counts as inside.
     */
    public boolean isclude(int x, int y) {
        int location[] = new int[2];
        imgbtn_voice.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (x <= left + imgbtn_voice.getWidth() && x >= left && y <= top + imgbtn_voice.getHeight() && y >= top) {
            return true;
        } else
            return false;

    }

    @Override
    public void onStartRecord() {
        state_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecording(long millis) {
    }

    /**
     * A recording that reaches the recorder's time limit is kept the same way as a normal stop.
     */
    @Override
    public void onRecorderTimeOut(String recordFilePo, long longTime) {
        addVoiceMsg(recordFilePo, longTime);
    }

    /**
     * A cancelled recording stops polling and hides the status image without storing anything.
     */
    @Override
    public void onCancelRecorder() {
        mHandler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);
    }

    @Override
    public void onStopRecorder(String recordFilePo, long longTime) {
        addVoiceMsg(recordFilePo, longTime);
    }

    /**
     * Ends the recording UI, stores the path and the length (narrowed to int), and rebuilds the
     * clip rows.
     */
    private void addVoiceMsg(String url, long longTime) {
        mHandler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);
        VoiceUrlAndLong vual = new VoiceUrlAndLong();
        vual.url = url;
        vual.longTime = (int) (longTime);
        msgItems.add(vual);

        showVoiceView();

    }

    /**
     * msgItems holds local recordings in display order. voiceItems holds the uploaded URLs for the
     * current submit and is rebuilt on every subbmitData call.
     */
    private List<VoiceUrlAndLong> msgItems = new ArrayList<VoiceUrlAndLong>();
    private List<String> voiceItems = new ArrayList<String>();

    private String userid = "";

    /**
     * The single order record, filled from the address, patient and package choices and sent by
     * commitOrder.
     */
    OrderInfoData orderInfoData = new OrderInfoData();
    String voiceUrls = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeetwriteinfo_layout);
        // keyHeight, one third of the screen height, is the layout shift that onLayoutChange
        // treats as the keyboard opening or closing.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        curCityCode = CaiboApp.getInstance().getCityCode();
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // initDatas must run before setDefaultAddress, because the address and price requests send
        // the role and service codes it reads.
        initDatas();
        initVoice();
        setDefaultAddress();

        orderInfoData.setInsuranceType("1");
        sv_root.addOnLayoutChangeListener(this);
        // Releasing a touch on the voice tip or on the text box hides the next button; returning
        // false lets the views handle the touch normally.
        tv_voicetip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    llNextBtn.setVisibility(View.GONE);
                }
                return false;
            }
        });
        et_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    llNextBtn.setVisibility(View.GONE);
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        curCityCode = CaiboApp.getInstance().getCityCode();
        // Playback is released on resume and on stop only if it is playing, and on destroy
        // whenever a player exists.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For each picker, a non-OK result, or a reply whose "isempty" extra is true or absent,
        // clears the choice and its flag, so the next tap goes to the add form. The OK check comes
        // first, so data is read only when the result is OK.
        if (requestCode == REQEST_CODE_PATIENT) {
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                patientRelationship = data.getStringExtra("patientRelation");
                patientSex = data.getStringExtra("patientSex");
                patientAge = data.getStringExtra("patientAge");
                patientName = data.getStringExtra("patientName");
                patientIdCard = data.getStringExtra("patientIdCard");
                patient_tv_who.setText(patientRelationship + " " + patientName + " " + patientSex + " " + patientAge + "岁");
                orderInfoData.setPatientArchivesId(data.getStringExtra("archives_number"));
            } else {
                patientRelationship = "";
                patientSex = "";
                patientAge = "";
                patientName = "";
                patientIdCard = "";
                patient_tv_who.setText("");
                orderInfoData.setPatientArchivesId("");//重置数据  （没有档案让跳转）
                ishasDefaultPatient = false;
            }
        } else if (requestCode == REQEST_CODE_ADDRESS) {
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                my_address_detail.setText(data.getStringExtra("address"));
                orderInfoData.setAddress(data.getStringExtra("id"));
                orderInfoData.setLatitude(data.getStringExtra("LATITUDE"));
                orderInfoData.setLongitude(data.getStringExtra("LONGITUDE"));

                curCityCode = data.getStringExtra("CITYCODE");
                orderInfoData.setCityCode(curCityCode);

                // A new address may be in a different city, so prices are reloaded with the new
                // city code, which also rebuilds the picker.
                initPrice();

            } else {

                my_address_detail.setText("");
                orderInfoData.setAddress("");
                orderInfoData.setLatitude("");
                orderInfoData.setLongitude("");

                curCityCode = "";
                orderInfoData.setCityCode(curCityCode);
                ishasDefaultAddress = false;
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_ADDDRESS) {
            if (resultCode == RESULT_OK) {
                setDefaultAddress();
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT) {
            if (resultCode == RESULT_OK) {
                setDefaulPatient();
            }
        }
    }

    String role_code;
    String service_code;
    String subServiceCode;
    String professionCode;
    private void initDatas() {
        Intent intent = getIntent();
        // The launch extras may be wrapped in a parcelable Intent under "intent"; its class loader
        // is set to this app's so the custom payload can be read from it.
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = getIntent().getParcelableExtra("intent");
            intent.setExtrasClassLoader(this.getClass().getClassLoader());
        }
        // Two payload forms are accepted: a serializable hot-service entry, which leaves
        // professionCode empty, or a parcelable service item with a separate "Service" extra.
        if (intent.hasExtra("HotServiceItem")) {
            HotServiceData.DataEntity myData = (HotServiceData.DataEntity) intent.getSerializableExtra("HotServiceItem");
            role_code = myData.getRoleCode();
            service_code = myData.getFirSvCode();
            subServiceCode = myData.getScdSvCode();
            professionCode = "";
            getSupportActionBar().setTitle(myData.getServiceName());
        } else {
            myData = intent.getParcelableExtra("serviceItem");
            role_code = myData.getRoleCode();
            service_code = intent.getStringExtra("Service");
            subServiceCode = myData.getServiceCode();
            professionCode = myData.getSubServiceCode();
            getSupportActionBar().setTitle(myData.getName());
        }
    }

    private void initVoice() {
        // Selecting voice sets isVoice, hides the keyboard and, 200 ms later, has myHandler swap
        // in the voice panels. Selecting keyboard focuses the text box, opens the keyboard, shows
        // the text panel and hides both voice views. Both choices hide the next button and raise
        // needHideNextButton.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.voice_rbtn:
                        isVoice = true;
                        needHideNextButton = true;
                        llNextBtn.setVisibility(View.GONE);
                        if (isKeyBoradOpen()) hideKeyBoadr(et_info);
                        myHandler.sendEmptyMessageDelayed(0, 200);
                        break;
                    case R.id.keyboard_rbtn:
                        isVoice = false;
                        et_info.requestFocus();
                        needHideNextButton = true;
                        llNextBtn.setVisibility(View.GONE);
                        if (!isKeyBoradOpen()) showOrhideKeyBoard();
                        if (rl_text.getVisibility() == View.GONE)
                            rl_text.setVisibility(View.VISIBLE);
                        if (rl_voice.getVisibility() == View.VISIBLE)
                            rl_voice.setVisibility(View.GONE);
                        if (ll_voice.getVisibility() == View.VISIBLE)
                            ll_voice.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Focusing the text box checks the keyboard button, which runs the keyboard branch above.
        et_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mGroup.setVisibility(View.VISIBLE);
                    mGroup.check(R.id.keyboard_rbtn);
                }
            }
        });

        addOnTouchLis();

    }


    public void setDefaultAddress() {
        // Loads the saved addresses for this user and service. On "0000" with entries, the first
        // one marked ISDEFAULT "1" fills the address, coordinates and city and triggers initPrice.
        // If none is marked, only the hint is set and prices are not loaded here. An empty list or
        // a failed request still loads prices with the current city code. Other reply codes change
        // nothing.
        bindObservable(mAppClient.getAddressList(userid, role_code, service_code, subServiceCode), new Action1<AddressData>() {
            @Override
            public void call(AddressData addressData) {
                if (addressData.getCode().equals("0000")) {
                    mAddresslist.clear();
                    if (addressData.getData().size() > 0) {
                        mAddresslist.addAll(addressData.getData());
                        ishasDefaultAddress = true;
                        for (int i = 0; i < addressData.getData().size(); i++) {
                            if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                orderInfoData.setAddress(mAddresslist.get(i).getID());
                                orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                curCityCode = mAddresslist.get(i).getCITYCODE();
                                orderInfoData.setCityCode(curCityCode);
                                initPrice();
                                break;
                            } else {
                                my_address_detail.setHint("请选择服务地址");
                            }

                        }

                    } else {
                        ishasDefaultAddress = false;
                        my_address_detail.setHint("请选择服务地址");
                        initPrice();
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                initPrice();
            }
        });
    }


    private void initPrice() {
        // Requests packages for the role, the service and sub-service joined by a comma, the city
        // and the profession code. The reply replaces serviceList and rebuilds the picker.
        // defaultIndex must be a valid index into the reply, since its item seeds the initial
        // selection.
        String cityCode = curCityCode;
        bindObservable(mAppClient.getSelectPriceData(role_code
                , service_code + "," + subServiceCode
                , cityCode
                , professionCode)
                , new Action1<SelectPriceData>() {
                    @Override
                    public void call(SelectPriceData selectPriceData) {
                        List<SelectPriceData.SelectPriceDetail> data = selectPriceData.getData();
                        if(serviceList != null)
                            serviceList.clear();
                        for (int i = 0; i < data.size(); i++) {
                            SelectPriceData.SelectPriceDetail d = data.get(i);
                            serviceList.add(d);
                        }
                        SelectPriceData.SelectPriceDetail defaultPrice = data.get(defaultIndex);

                        initPopupWindow();
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

    }

    //获得默认档案
    public void setDefaulPatient() {
        // Loads the user's patient records. The first record marked ISDEFAULT "1" fills the
        // patient fields and the archive id, and the label shows SEX "0" as one gender and any
        // other value as the other. With no records the flag drops, so the next tap opens the add
        // form.
        bindObservable(mAppClient.getPatientList(userid, "", "", "", ""), new Action1<PatientListData>() {
            @Override
            public void call(PatientListData patientListData) {
                if (patientListData.getCode().equals("0000")) {
                    mPatientlist.clear();
                    if (patientListData.getData().size() > 0) {
                        ishasDefaultPatient = true;
                        mPatientlist.addAll(patientListData.getData());
                        for (int i = 0; i < mPatientlist.size(); i++) {
                            if (mPatientlist.get(i).getISDEFAULT().equals("1")) {

                                patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                patientSex = mPatientlist.get(i).getSEX();
                                patientAge = mPatientlist.get(i).getAGE();
                                patientName = mPatientlist.get(i).getREAL_NAME();
                                patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                patient_tv_who.setText(patientRelationship + " " + patientName + " " + (patientSex.equals("0") ? "男" : "女") + " " + patientAge + "岁");
                                orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());

                                break;
                            }
                        }
                    } else {
                        ishasDefaultPatient = false;
                        patient_tv_who.setText("");//重置数据  （没有档案让跳转）
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }


    private int screenHeight = 0;

    /**
     * Builds a new full-screen picker each time prices load, replacing the previous window.
     * Confirm copies the wheel's current item into selectNumber, selectAmount, selectCode and the
     * two labels. Tapping the transparent area dismisses the picker without changing them.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_fee, null);
        WheelView wvFee = (WheelView) contentView.findViewById(R.id.wv_fee_selector);
        final LinearLayout llTransparent = (LinearLayout) contentView.findViewById(R.id.ll_transparent);
        final TextView tvDetermine = (TextView) contentView.findViewById(R.id.tv_determine);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);

        tvTitle.setText(getResources().getString(R.string.text_choice_number));
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    SelectPriceData.SelectPriceDetail d = serviceList.get(wvFee.getCurrentItem());
                    String str = d.getValue() + d.getUnit() + "/" + d.getMonth() + "个月";
                    selectNumber = d.getTimes();
                    selectAmount = d.getValue();
                    selectCode = d.getCode();
                    tv_appointment_number.setText(str);
                    tv_appointment_content.setText(d.getScope());
                }
            }
        });

        llTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        feeAdapter = new DoctorWheelAdapter(this, serviceList, defaultIndex, 16, 16);

        // Shows three rows. The current item is set both before attaching the adapter and after
        // the window is built.
        wvFee.setVisibleItems(3);
        wvFee.setCurrentItem(defaultIndex);
        wvFee.setViewAdapter(feeAdapter);
        // Scrolling only moves the highlight; the submitted amount, times and code change on
        // confirm.
        wvFee.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                SelectPriceData.SelectPriceDetail d = serviceList.get(wheel.getCurrentItem());
                String str = d.getValue() + d.getUnit() + "/" + d.getMonth() + "个月";

                feeAdapter.setCurrentIndex(newValue);
            }
        });


        wvFee.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) feeAdapter.getItemText(wheel.getCurrentItem());
            }
        });

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The select fields are seeded from the default item, but the package label stays empty
        // until the user confirms.
        selectAmount = serviceList.get(defaultIndex).getValue();
        selectNumber = serviceList.get(defaultIndex).getTimes();
        selectCode = serviceList.get(defaultIndex).getCode();

        wvFee.setCurrentItem(defaultIndex);
    }


    int defaultIndex = 0;

    /**
     * Wheel adapter over the price list. Each row reads value, unit, "/", month and "个月"; for
     * example, value 300, unit U and month 3 give "300U/3个月". The row at currentIndex is drawn
     * green and the others black.
     */
    class DoctorWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<SelectPriceData.SelectPriceDetail> list;

        protected DoctorWheelAdapter(Context context, ArrayList<SelectPriceData.SelectPriceDetail> list, int currentIndex, int textSize, int selectColor) {
            super(context, R.layout.item_fee, 0, currentIndex, textSize, selectColor);
            this.list = list;
            setItemTextResource(R.id.tv_fee);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(itemTextResourceId);
            if (this.currentIndex == index) {
                textView.setTextColor(getResources().getColor(R.color.text_all_green));
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_all_black87));
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            SelectPriceData.SelectPriceDetail d = list.get(index);
            String str = d.getValue() + d.getUnit() + "/" + d.getMonth() + "个月";
            return str;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }

    /**
     * Records which input mode is active and decides what hideView closes.
     */
    boolean isVoice = false;  //检测输入法与语音区域转换

    ServiceItemData.ServiceItem myData;

    private boolean ishasDefaultAddress = false;
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();

    private String patientName = "";
    private String patientIdCard = "";

    private String patientRelationship = "";
    private String patientSex = "";
    private String patientAge = "";

    /**
     * Starts true so the first patient tap goes to the list screen.
     */
    private boolean ishasDefaultPatient = true;//默认认为有档案
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();


    private ArrayList<SelectPriceData.SelectPriceDetail> serviceList = new ArrayList<>();
    private String selectNumber = "";
    private String selectAmount = "";
    private String selectCode = "";

    /**
     * Runs the second half of the switch to voice: hides the text panel, shows both voice views
     * and redraws the clip list. Any message does this; only what 0 is sent.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (rl_text.getVisibility() == View.VISIBLE)
                rl_text.setVisibility(View.GONE);
            if (ll_voice.getVisibility() == View.GONE)
                ll_voice.setVisibility(View.VISIBLE);
            if (rl_voice.getVisibility() == View.GONE)
                rl_voice.setVisibility(View.VISIBLE);
            showVoiceView();//每次添加的时候显示

        }
    };

    MediaPlayer mediaPlayer;

    private int keyHeight = 0;

    /**
     * While true, the keyboard-closed branch of onLayoutChange leaves the next button hidden. Each
     * input-mode switch raises it, and the keyboard-open branch clears it.
     */
    private boolean needHideNextButton = false;

    /**
     * The arguments are the new left, top, right and bottom followed by the old ones, so i7 - i3
     * is how far the bottom rose. Example: a 1920 screen gives keyHeight 640, so a bottom moving
     * from 1800 to 1000 rises 800 and counts as the keyboard opening; the reverse counts as
     * closing. Zero bottoms, as on first layout, are ignored.
     */
    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        System.out.println(i4 + " " + i5 + " " + i6 + " " + i7);
        System.out.println(i + " " + i1 + " " + i2 + " " + i3);
        if (i7 != 0 && i3 != 0 && i7 - i3 > keyHeight) {//底部上移超过1/3屏幕，视为软键盘弹出
            // On open, shows the mode bar and scrolls into view either the text box or the voice
            // panel. For the voice panel, the scroll distance is how far its bottom lies below the
            // scroll view's bottom, plus 40 px.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    needHideNextButton = false;
                    mGroup.setVisibility(View.VISIBLE);
                    if (rl_text.getVisibility() == View.VISIBLE) {
                        int heightbase = et_info.getHeight();
                        sv_root.smoothScrollBy(0, heightbase);
                    } else {
                        int location[] = new int[2];
                        ll_voice.getLocationOnScreen(location);
                        int top = location[1] + ll_voice.getHeight();

                        sv_root.getLocationOnScreen(location);
                        int bottom = location[1] + sv_root.getHeight();

                        int max = top - bottom;

                        sv_root.smoothScrollBy(0, max + 40);
                    }
                }
            }, 1);

        } else if (i7 != 0 && i3 != 0 && i3 - i7 > keyHeight) {
            // On close, restores the next button and hides the mode bar, unless an input mode
            // asked to keep the next button hidden.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!needHideNextButton) {
                        llNextBtn.setVisibility(View.VISIBLE);
                        if (mGroup.getVisibility() == View.VISIBLE) {
                            mGroup.setVisibility(View.GONE);
                        }
                    }
                }
            }, 1);
        }
    }

    /**
     * Rebuilds every clip row from msgItems, numbered from 1, with a bar four pixels wide per
     * length unit (a length of 15 gives 60 px). Each row captures its index: delete stops any
     * playback, removes that item and rebuilds so the rest are renumbered, and tapping the bar
     * plays that clip. The tip shows only when no clips remain.
     */
    public void showVoiceView() {
        ll_voicecontent.setVisibility(View.VISIBLE);
        ll_voicecontent.removeAllViews();
        int i;
        for (i = 0; i < msgItems.size(); i++) {
            View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
            TextView voice_left_tv = (TextView) view.findViewById(R.id.voice_left_tv);
            TextView voice_long_tv = (TextView) view.findViewById(R.id.voice_length_tv);
            TextView voice_right_tv = (TextView) view.findViewById(R.id.voice_num_tv);
            TextView voice_delete_tv = (TextView) view.findViewById(R.id.voice_right_delete_tv);
            voice_left_tv.setText("语音" + (i + 1));
            voice_long_tv.setWidth(msgItems.get(i).longTime * 4);
            voice_right_tv.setText(msgItems.get(i).longTime + "");
            int position = i;
            voice_delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgItems.remove(position);

                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    showVoiceView();
                }
            });

            voice_long_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(msgItems.get(position).url);
                }
            });

            ll_voicecontent.addView(view);
        }
        if (msgItems.size() == 0) {
            tv_voicetip.setVisibility(View.VISIBLE);
        } else {
            tv_voicetip.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one player across clips and creates it on first use. On API 19 and up it builds a
     * SubtitleController through reflection, gives it a Handler on this thread and attaches it to
     * the player; any failure there is ignored. Each play resets the player first, so a running
     * clip stops. prepare blocks until the clip is ready, and errors are printed, not shown.
     */
    private void play(String url) {
        Uri uri = Uri.parse(url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
                    Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");

                    Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");

                    Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

                    Constructor<?> constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});

                    Object subtitleInstance = constructor.newInstance(this, null, null);

                    Field f = cSubtitleController.getDeclaredField("mHandler");

                    f.setAccessible(true);
                    try {
                        f.set(subtitleInstance, new Handler());
                    } catch (IllegalAccessException e) {

                    } finally {
                        f.setAccessible(false);
                    }

                    Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", new Class[]{cSubtitleController, iSubtitleControllerAnchor});

                    setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
                } catch (Exception e) {

                }

            }
        }

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
