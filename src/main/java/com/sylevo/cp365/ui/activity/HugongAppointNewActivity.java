/*
 * Lets a user book a care service from a form, then submits it as an order. At startup it loads a
 * default address and patient from the server; picker screens started for results fill in the
 * address, patient and service time through onActivityResult, and all of these land in the shared
 * orderInfoData. The need can be typed or recorded as up to four voice clips. The recorder
 * callbacks collect the clips in msgItems and showVoiceView renders them. At submit time each clip
 * is uploaded separately, and commitOrders sends the order once voiceItems holds one result per
 * clip. The count in zhouqiNumTv moves the service end time whenever it changes, and scroll-view
 * layout changes show or hide the bottom button and the input switcher as the keyboard opens or
 * closes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter;

import rx.functions.Action1;

/**
 * 护工预约页面
 */
public class HugongAppointNewActivity extends BaseActivity implements
        AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
    public static final String TAG = LogUtils.makeLogTag(HugongAppointNewActivity.class);
    /**
     * Set in initTitle from the "fromjujia" boolean extra; stays false when the extra is absent.
     */
    boolean isFromJujia = false;
    @Bind(R.id.my_address_detail)
    TextView my_address_detail;
    @Bind(R.id.patient_tv_age)
    TextView patient_tv_age;
    @Bind(R.id.patient_tv_gender)
    TextView patient_tv_gender;
    @Bind(R.id.patient_tv_who)
    TextView patient_tv_who;
    @Bind(R.id.patient_info_next_step_btn)
    Button nextBtn;
    @Bind(R.id.time)
    TextView time;
    /**
     * Holds the repeat count as plain digits; downZhouqi, upZhouqi, onActivityResult and
     * commitOrders all parse or send this text, so it must stay an integer string.
     */
    @Bind(R.id.tv_zhouqi_num)
    TextView zhouqiNumTv;
    @Bind(R.id.tv_zhouqi_unit)
    TextView zhouqiUnitTv;
    /**
     * Disabled by downZhouqi when the count reaches 1 and re-enabled by upZhouqi.
     */
    @Bind(R.id.tv_zhouqi_jian)
    TextView tvZhouqiJian;
    /**
     * Disabled by upZhouqi when the count reaches 12 and re-enabled by downZhouqi.
     */
    @Bind(R.id.tv_zhouqi_jia)
    TextView tvZhouqiJia;
    @Bind(R.id.ll_zhouqi)
    RelativeLayout zhouqiRl;
    @Bind(R.id.et_info)
    EditText et_info;
    @Bind(R.id.patient_title_tip)
    TextView patient_title_tip;
    @Bind(R.id.appoint_keyboard_voice_rg)
    RadioGroup mGroup;
    @Bind(R.id.keyboard_rbtn)
    RadioButton rbtn_keyboard;
    @Bind(R.id.voice_rbtn)
    RadioButton rbtn_voice;
    @Bind(R.id.ll_voice)
    LinearLayout ll_voice;
    @Bind(R.id.voice_whole_ll)
    LinearLayout voiceWholeLl;
    @Bind(R.id.ll_voicecontent)
    LinearLayout ll_voicecontent;
    @Bind(R.id.imgbtn_voice)
    ImageButton imgbtn_voice;
    @Bind(R.id.audio_state_img)
    ImageView state_img;
    @Bind(R.id.tv_voicetip)
    TextView tv_voicetip;
    @Bind(R.id.rl_voice)
    RelativeLayout rl_voice;
    @Bind(R.id.rl_text)
    RelativeLayout rl_text;
    @Bind(R.id.ll_next_btn)
    LinearLayout llNextBtn;
    /**
     * Root scroll view; this activity listens to its layout changes to detect the soft keyboard
     * opening or closing.
     */
    @Bind(R.id.sv_root)
    ScrollView sv_root;

    /**
     * Created lazily by play and reused for each clip; onResume and onStop release it only while
     * it is playing, onDestroy releases it whenever it exists.
     */
    MediaPlayer mediaPlayer;
    /**
     * Taken from the recorder manager on each press of the record button; updateMicStatus reads
     * its peak amplitude while it is non-null.
     */
    MediaRecorder mediaRecorder;

    /**
     * Created empty in initTitle; it is the list type the wheel adapter below is built around.
     */
    private ArrayList<String> doctorList;
    private DoctorWheelAdapter feeAdapter;

    /**
     * Filled from the default patient or the patient picker result, reset to "" by
     * clearPatientInfo, and sent as the registration name by commitOrders.
     */
    private String patientName = "";// 保存患者姓名
    private String patientIdCard = "";//保存患者身份证号

    /**
     * Display height in pixels, read once in onCreate.
     */
    private int screenHeight = 0;
    /**
     * A third of screenHeight; a layout height change larger than this is treated as the keyboard
     * opening or closing.
     */
    private int keyHeight = 0;
    /**
     * When true, the keyboard-closed branch of onLayoutChange leaves the bottom button hidden; the
     * keyboard-open branch resets it to false.
     */
    private boolean needHideNextButton = false;

    /**
     * Scratch holder for one upload result; each callback clears it before use.
     */
    String voiceUrls = "";
    int voiUrlUpload = 0;
    /**
     * Set before uploads start, to true only when there are no clips to upload.
     */
    boolean isVoiceUploadfinish = false;
    String diseaseDesc = "";
    /**
     * voi1 to voi4 receive voiceItems entries 0 to 3 in commitOrders and go into the four voice
     * fields of the order.
     */
    String voi1 = "";
    String voi2 = "";
    String voi3 = "";
    String voi4 = "";

    /**
     * Each request code picks one branch in onActivityResult; the two no-default codes are used
     * when the user has no saved address or patient yet.
     */
    private static final int REQEST_CODE_ADDRESS = 0;// 地址
    private static final int REQEST_CODE_PATIENT = 1;// 就诊人
    private static final int REQEST_CODE_TIME = 2;// 时间
    private static final int REQUEST_CODE_NODEFAULT_ADDDRESS = 3;// 没有默认地址
    private static final int REQUEST_CODE_NODEFAULT_PATIENT = 4;// 没有默认就诊人

    private String role_code = "";
    private String service_code = "";
    private String role_name = "";
    private String service_a_code = "";
    private String h5_url = "";
    private String title = "";
    private String targetUserId = "";//固定用户的id
    private String professionCode = "";//固定服务者的职业码
    private String type = "";
    /**
     * Held so the anonymous callbacks and picker intent builders can use this activity as their
     * Context.
     */
    private Context mContext = this;
    private ArrayList<SelectPriceData.SelectPriceDetail> priceData = new ArrayList<SelectPriceData.SelectPriceDetail>();
    /**
     * Set by setTextview to the wheel item text that matched the chosen value.
     */
    private String selectNumber = "";
    /**
     * Shared format for every time string this screen parses and rebuilds; start and end times
     * from the time picker must use this pattern or parsing fails and the end time is left
     * unshifted.
     */
    SimpleDateFormat spdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True while the voice input mode is selected; hideView uses it to choose between hiding the
     * voice panel and hiding the keyboard.
     */
    boolean isVoice = false;

    /**
     * Built with this activity as its listener, so the recorder status callbacks below are
     * delivered here.
     */
    private AudioRecorderManager mAudioRecorderManager = new AudioRecorderManager(this);
    /**
     * Runs the mic level refresh and the delayed layout runnables;
     * removeCallbacksAndMessages(null) on it stops all of them together.
     */
    private final Handler mHandler = new Handler();
    /**
     * Each run redraws the mic level and, while a recorder exists, schedules itself again.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * Amplitude divisor: peak amplitude divided by 700 gives the ratio that updateMicStatus turns
     * into decibels.
     */
    private int BASE = 700;
    /**
     * Delay in milliseconds between two mic level refreshes.
     */
    private int SPACE = 200;

    /**
     * Shows the recording state image as soon as recording starts.
     */
    @Override
    public void onStartRecord() {
        state_img.setVisibility(View.VISIBLE);
    }

    /**
     * Elapsed-time updates are received here and ignored.
     */
    @Override
    public void onRecording(long lengthTime) {
    }

    /**
     * A clip that reaches the recorder's time limit is kept exactly like one stopped by the user.
     */
    @Override
    public void onRecorderTimeOut(String filePath, long time) {
        addVoiceMsg(filePath, time);
    }

    /**
     * Stops the mic level refresh loop and hides the state image; no clip is added.
     */
    @Override
    public void onCancelRecorder() {
        mHandler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);
    }

    /**
     * Normal end of a recording: the file path and duration become a new clip.
     */
    @Override
    public void onStopRecorder(String filePath, long time) {
        addVoiceMsg(filePath, time);
    }

    /**
     * Receives the delayed message sent when voice mode is picked; by then the keyboard is
     * closing. It swaps the text area for the voice panel and redraws the clip list.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (rl_text.getVisibility() == View.VISIBLE) {
                rl_text.setVisibility(View.GONE);
            }
            if (ll_voice.getVisibility() == View.GONE) {
                ll_voice.setVisibility(View.VISIBLE);
            }
            if (rl_voice.getVisibility() == View.GONE) {
                rl_voice.setVisibility(View.VISIBLE);
            }
            showVoiceView();
        }
    };

    /**
     * Binds the layout, reads the intent, then starts both default lookups before the input
     * listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointhugongnew);
        initTitle();
        // The display height gives the keyboard threshold used by onLayoutChange.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // For example, a 1920-pixel screen gives 640, so only a layout shrink or growth of more
        // than 640 pixels counts as a keyboard event.
        keyHeight = screenHeight / 3;
        //设置默认地址
        setDefaultAddress();
        // Both lookups are asynchronous; their callbacks fill the address and patient labels and
        // orderInfoData later, and role_code must already be set by initTitle because the address
        // request sends it.
        setDefaulPatient();

        // Switches between typed and voice input. Both branches hide the bottom button and set
        // needHideNextButton, so closing the keyboard does not bring the button back.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int idx) {
                switch (idx) {
                    case R.id.keyboard_rbtn:
                        isVoice = false;
                        et_info.requestFocus();
                        // Keeps the bottom button hidden when the following keyboard change
                        // triggers onLayoutChange.
                        needHideNextButton = true;
                        llNextBtn.setVisibility(View.GONE);
                        if (!isKeyBoradOpen()) {
                            showOrhideKeyBoard();
                        }

                        if (isKeyBoradOpen()) {
                            showOrhideKeyBoard();
                        }
                        if (rl_text.getVisibility() == View.GONE) {
                            rl_text.setVisibility(View.VISIBLE);
                        }
                        if (rl_voice.getVisibility() == View.VISIBLE) {
                            rl_voice.setVisibility(View.GONE);
                        }
                        if (ll_voice.getVisibility() == View.VISIBLE) {
                            ll_voice.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.voice_rbtn:
                        isVoice = true;
                        needHideNextButton = true;
                        llNextBtn.setVisibility(View.GONE);

                        // The keyboard is hidden first, and the 200 ms delay lets it close before
                        // myHandler shows the voice panel.
                        if (isKeyBoradOpen()) {
                            hideKeyBoadr(et_info);
                        }
                        myHandler.sendEmptyMessageDelayed(0, 200);
                        break;
                }
            }
        });

        // Focusing the text field always selects keyboard mode, which in turn runs the keyboard
        // branch of the radio listener.
        et_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mGroup.setVisibility(View.VISIBLE);
                    mGroup.check(R.id.keyboard_rbtn);
                }
            }
        });


        // Returning false lets the view handle the touch normally; the listener only hides the
        // bottom button when the finger lifts.
        tv_voicetip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    llNextBtn.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Same as the tip listener: hides the bottom button on lift and leaves the touch to the
        // edit text.
        et_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    llNextBtn.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Attaches the press-and-hold handler to the record button.
        addOnTouchLis();
        // From here on, layout changes of the scroll view are delivered to onLayoutChange.
        sv_root.addOnLayoutChangeListener(this);
    }

    /**
     * Compares the old and new bottom edges of the scroll view to tell keyboard opening from
     * closing, and posts the UI changes to mHandler.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        System.out.println(oldLeft + " " + oldTop + " " + oldRight + " "
                + oldBottom);
        System.out.println(left + " " + top + " " + right + " " + bottom);
        // bottom < oldBottom键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Posted rather than run inline so the scroll runs after the current layout pass.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    needHideNextButton = false;
                    mGroup.setVisibility(View.VISIBLE);
                    if (rl_text.getVisibility() == View.VISIBLE) {
                        // In text mode the view scrolls by the edit text's height to bring the
                        // field above the keyboard.
                        int de = et_info.getHeight();
                        sv_root.smoothScrollBy(0, de);
                    } else {
                        // In voice mode the scroll amount is the gap between the voice panel's
                        // bottom and the scroll view's bottom on screen, plus 40. For example, a
                        // panel bottom at 1500 and a view bottom at 1200 give a scroll of 340.
                        int location[] = new int[2];
                        ll_voice.getLocationOnScreen(location);
                        int by = location[1] + ll_voice.getHeight();

                        sv_root.getLocationOnScreen(location);
                        int act = location[1] + sv_root.getHeight();

                        sv_root.smoothScrollBy(0, by - act + 40);
                    }
                }
            }, 1);

        } else if (oldBottom != 0 && bottom != 0
                && (bottom - oldBottom > keyHeight)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The button and the input switcher are swapped only if no mode change asked
                    // to keep the button hidden.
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
     * TextUtils.isEmpty treats null as empty, so a null name or ID card becomes ""; other values
     * are left unchanged.
     */
    private void setPatientInfo(String relation) {
        patientName = TextUtils.isEmpty(patientName) ? "" : patientName;
        patientIdCard = TextUtils.isEmpty(patientIdCard) ? "" : patientIdCard;
    }

    /**
     * Checks address, patient, description and time in that order, stopping at the first missing
     * one with a toast, then asks for confirmation before uploading clips and submitting.
     */
    void CommitOrder() {
        if (StringUtil.checkNull(orderInfoData.getAddress())) {
            showToast("请输入地址");
            return;
        }

        if (StringUtil.checkNull(orderInfoData.getPatientArchivesId())) {
            showToast("未填写患者信息");
            return;
        }

        // Either typed text or at least one voice clip satisfies the description check.
        if (StringUtil.checkNull(et_info.getText()) && msgItems.size() == 0) {
            showToast("请填写需求描述");
            return;
        }

        if (StringUtil.checkNull(timeAll)) {
            showToast("请选择服务时间");
            return;
        }

        // The confirm button starts the upload; the cancel button only calls closeDialog.
        final CommonDialog mCommonDialog = new CommonDialog(this,
                false, "特别提示", "提交成功后，工作人员将在第一时间联系您，请耐心等待。现在是否提交？");

        mCommonDialog.setConfirmBtn(getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("提交中...");
                // Uploading and submitting run only for role codes "004" and "005".
                if (role_code.equals("004") || role_code.equals("005")) {
                    voiUrlUpload = 0;
                    // voiceItems is the completion counter for this attempt, so it is cleared
                    // before any upload starts; otherwise results from an earlier attempt would be
                    // counted.
                    voiceItems.clear();
                    isVoiceUploadfinish = false;
                    if (msgItems.size() == 0) {
                        isVoiceUploadfinish = true;
                    }
                    // With no clips there is nothing to wait for, so the order is sent at once.
                    if(msgItems.size() == 0){
                        commitOrders();
                    } else {
                        // One upload request is started per clip; each success or failure appends
                        // exactly one entry to voiceItems, and the last one to arrive triggers
                        // commitOrders.
                        for (int i = 0; i < msgItems.size(); i++) {
                            voiceUrls = "";
                            bindObservable(mAppClient.uploadVoiceNew(msgItems.get(i).url,
                                            UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getName(), UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getId()), new Action1<UploadPicData>() {
                                        @Override
                                        public void call(UploadPicData uploadPicData) {
                                            // An empty or missing URL is recorded as "" so the
                                            // count still grows.
                                            voiceUrls = "";
                                            if(!StringUtil.checkNull(uploadPicData.getUrl())){
                                                voiceUrls = uploadPicData.getUrl();
                                            }
                                            // Entries are appended as responses arrive, so their
                                            // order follows completion order rather than the order
                                            // of msgItems.
                                            voiceItems.add(voiceUrls);
                                            if(voiceItems.size() == msgItems.size()){
                                                commitOrders();
                                            }
                                        }
                                    }
                                    , new ErrorAction(HugongAppointNewActivity.this){
                                        @Override
                                        public void call(Throwable throwable) {
                                            super.call(throwable);
                                            // A failed upload is counted as an empty URL, so one
                                            // bad clip does not block submission.
                                            voiceItems.add("");
                                            if(voiceItems.size() == msgItems.size()){
                                                commitOrders();
                                            }
                                        }
                                    });
                            voiUrlUpload ++;
                        }
                    }
                }
            }
        }).setCancelBtn("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        }).show();
    }

    /**
     * Copies the form state into orderInfoData and sends it with saveSubscribe; on success it
     * stores the new order ID and shows the result dialog.
     */
    void commitOrders() {
        closeDialog();
        // Read before use, with a null check on the text.
        diseaseDesc = (et_info.getText() == null) ? ""
                : et_info.getText().toString();

        voi1 = "";
        voi2 = "";
        voi3 = "";
        voi4 = "";
        // Indexes 0 to 3 fill the four voice slots; any further entries are ignored by the default
        // case.
        for (int i = 0; i < voiceItems.size(); i++) {
            switch (i) {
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
                default:
                    break;
            }
        }

        // Name and ID card come from the default patient or picker result and may be "" after
        // clearPatientInfo.
        orderInfoData.setRegistrationName(patientName);
        orderInfoData.setRegistrationIdCard(patientIdCard);
        orderInfoData.setService(service_code);
        orderInfoData.setSubService(service_a_code);
        orderInfoData.setRoleType(role_code);
        orderInfoData.setDescription(et_info.getText().toString().trim());
        orderInfoData.setVoice1(voi1);
        orderInfoData.setVoice2(voi2);
        orderInfoData.setVoice3(voi3);
        orderInfoData.setVoice4(voi4);
        orderInfoData.setServiceTimeStart(timeStart);
        orderInfoData.setServiceTimeEnd(timeEnd);
        orderInfoData.setTargetUserId(targetUserId);
        orderInfoData.setProfessionCode(professionCode);
        // The repeat count is sent as the text shown in the counter.
        orderInfoData.setTimes(zhouqiNumTv.getText().toString());

        // The callbacks below read the order through this final local.
        final OrderInfoData myOrder = orderInfoData;
        // Many parameters come from the order; the user ID and name come from the current account,
        // and longitude, latitude and city code come from stored settings.
        bindObservable(mAppClient.saveSubscribe("",
                        CaiboApp.getInstance().getCurrentAccount().userId,
                        CaiboApp.getInstance().getCurrentAccount().userName,
                        myOrder.getTargetUserId(), myOrder.getRoleType(),
                        myOrder.getService(), myOrder.getSubService(),
                        myOrder.getOrderType(), myOrder.getPrice(),
                        myOrder.getDescription(),
                        myOrder.getServiceTimeStart(),
                        myOrder.getServiceTimeEnd(),
                        CaiboSetting.getStringAttr(this, "LONGTITUDE",""),
                        CaiboSetting.getStringAttr(this, "LATITUDE",""),
                        myOrder.getAddress(), myOrder.getPayStatus(),
                        myOrder.getCheckStatus(),
                        myOrder.getPatientArchivesId(),
                        CaiboSetting.getStringAttr(this, "CITYCODE", ""),
                        myOrder.getProfessionCode(), myOrder.getPicture1(),
                        myOrder.getPicture2(), myOrder.getPicture3(),
                        myOrder.getPicture4(), myOrder.getVoice1(),
                        myOrder.getVoice2(), myOrder.getVoice3(),
                        myOrder.getVoice4(), myOrder.getTimes(),myOrder.getDepart1(),myOrder.getDepart2(),myOrder.getNeedTools(),myOrder.getHasExperience(),
                        myOrder.getHospitalId(),myOrder.getDoctorName(), myOrder.getDoctorId(),
                        myOrder.getRegistrationName(),myOrder.getRegistrationMobile(),myOrder.getRegistrationIdCard(),
                        myOrder.getTargetCityCode(),"","","","",
                        "","","","","","",
                        "","","","","","",
                        "","","","","","","","",""),
                new Action1<SaveSubcribeData>() {
                    @Override
                    public void call(final SaveSubcribeData saveSubcribeData) {
                        // "0000" is the only code handled as success; any other code shows the
                        // server message as a toast.
                        if (saveSubcribeData.getCode().equals("0000")) {
                            // The order ID and the order's target city are saved to settings under
                            // fixed keys so later screens can read them.
                            CaiboSetting.setStringAttr(
                                    CaiboApp.getInstance()
                                            .getApplicationContext(),
                                    "orderIdNeedPay",
                                    saveSubcribeData.getData().getOrderId());// 存储订单id
                            CaiboSetting.setStringAttr(
                                    CaiboApp.getInstance()
                                            .getApplicationContext(), "orderCityCode", myOrder.getTargetCityCode());// 存储订单城市
                            // The dialog cannot be dismissed by tapping outside, so the user must
                            // pick one of its two buttons.
                            final PaymentDialog mPaymentDialog = new PaymentDialog(
                                    HugongAppointNewActivity.this,
                                    (byte) 0, "", false, true);

                            mPaymentDialog.setConfirmBtn("查看详情",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opens the order detail screen with the new order ID
                                            // and the "formappoint" marker, and sets the app-wide
                                            // flag for showing the dealing count.
                                            Intent intent = new Intent(
                                                    getApplicationContext(),
                                                    HyOrderNewActivity.class);
                                            intent.putExtra("orderid",
                                                    saveSubcribeData.getData()
                                                            .getOrderId());
                                            intent.putExtra("formappoint", "1");
                                            startActivity(intent);
                                            CaiboApp.getInstance().setShowDealingNum(true);
                                        }
                                    })
                                    .setCancelBtn("返回首页",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(
                                                            getApplicationContext(),
                                                            MainActivity.class);
                                                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing
                                                    // main screen and closes the screens above it; this
                                                    // one is finished as well.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }).setCancleOutside(false).show();
                        } else {
                            showToast(saveSubcribeData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Reads the service setup from the launching intent, or from an Intent nested under the
     * "intent" extra when one is present, then sets the title, the section label and the count
     * unit by role.
     */
    private void initTitle() {
        Intent intent = getIntent();
        // The nested Intent replaces the launching one, and its class loader is set so its extras
        // can be unparcelled.
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = (Intent) getIntent().getParcelableExtra("intent");
            intent.setExtrasClassLoader(getClass().getClassLoader());
        }
        // A HotServiceItem supplies title, role, service codes and intro URL first; the single
        // extras checked below override any of them when present.
        if (intent.hasExtra("HotServiceItem")) {
            HotServiceData.DataEntity item = (HotServiceData.DataEntity) intent
                    .getSerializableExtra("HotServiceItem");
            title = item.getServiceName();
            getSupportActionBar().setTitle(title);
            role_code = item.getRoleCode();
            service_code = item.getFirSvCode();
            service_a_code = item.getScdSvCode();
            title = item.getServiceName();
            h5_url = item.getH5_introduction();
        }
        if (intent.hasExtra("role_code")) {
            role_code = intent.getStringExtra("role_code");
        }
        if (intent.hasExtra("service_code")) {
            service_code = intent.getStringExtra("service_code");
        }
        if (intent.hasExtra("role_name")) {
            role_name = intent.getStringExtra("role_name");
        }
        if (intent.hasExtra("service_a_code")) {
            service_a_code = intent.getStringExtra("service_a_code");
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
            getSupportActionBar().setTitle(title);
        }
        if (intent.hasExtra("h5_url")) {
            h5_url = intent.getStringExtra("h5_url");
        }
        if (intent.hasExtra("targetUserId")) {
            targetUserId = intent.getStringExtra("targetUserId");
        }
        if (intent.hasExtra("professionCode")) {
            professionCode = intent.getStringExtra("professionCode");
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }

        // Only role codes "004" and "005" change the label and unit text; other codes keep the
        // layout defaults.
        doctorList = new ArrayList<>();

        if (role_code.equals("004")) {
            patient_title_tip.setText("患者信息");
            zhouqiUnitTv.setText("(周)");
        } else if (role_code.equals("005")) {
            patient_title_tip.setText("产妇信息");
            zhouqiUnitTv.setText("(月)");
        }
        if (intent.hasExtra("fromjujia")) {
            isFromJujia = intent.getBooleanExtra("fromjujia", false);
        }
    }

    /**
     * Walks the adapter's item views, colours the one whose text equals str green and the rest
     * black, and stores the match in selectNumber; with no match, selectNumber keeps its previous
     * value.
     */
    public void setTextview(String str, DoctorWheelAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            String currentText;
            TextView tvItem = (TextView) arrayList.get(i);
            currentText = tvItem.getText().toString();
            if (str.equals(currentText)) {
                tvItem.setTextColor(getResources().getColor(R.color.text_all_green));
                this.selectNumber = str;
            } else {
                tvItem.setTextColor(getResources().getColor(R.color.text_all_black87));
            }
        }
    }

    // 适配器
    class DoctorWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        /**
         * Wheel adapter over a list of strings, using the item_fee row layout with its text placed
         * in tv_fee; the item count and texts come straight from the list.
         */
        protected DoctorWheelAdapter(Context context, ArrayList<String> list,
                                     int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_fee, 0, currentItem, maxsize,
                    minsize);
            this.list = list;
            setItemTextResource(R.id.tv_fee);
        }

        /**
         * Returns the view built by the base adapter unchanged.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending "" turns a null entry into the text "null" instead of returning null.
            return list.get(index) + "";
        }
    }

    /**
     * With saved patients, the list screen is opened with 999; without any, the patient form opens
     * in "add" mode, and its result reloads the default patient.
     */
    void jumpToPersonInfo() {
        if (ishasDefaultPatient) {
            startActivityForResult(MyAddressListActivity.getIntent(this, 999),
                    REQEST_CODE_PATIENT);
        } else {
            startActivityForResult(PatientInformationSetActivity
                            .getPatientInfoIntent(mContext, "add", "", "", "", "", "",
                                    "", "", ""),
                    REQUEST_CODE_NODEFAULT_PATIENT);
        }
    }

    /**
     * With saved addresses, the list screen is opened with 99 plus the role and service codes;
     * without any, the address form opens in "add" mode, and its result reloads the default
     * address.
     */
    void jumpToAddress() {
        if (ishasDefaultAddress) {
            Intent intent = MyAddressListActivity.getIntent(this, 99);
            intent.putExtra("roolCode", role_code);
            intent.putExtra("serviceCode", service_code);
            intent.putExtra("serviceAcode", service_a_code);
            startActivityForResult(intent,
                    REQEST_CODE_ADDRESS);
        } else {
            startActivityForResult(InsertAddressActivity.getAddressIntent(
                    mContext, "add", "", "", "", "", "", "", ""),
                    REQUEST_CODE_NODEFAULT_ADDDRESS);
        }
    }

    /**
     * Opens the time picker for REQEST_CODE_TIME with a slide-up transition; onActivityResult
     * reads its time extras.
     */
    void clickTime() {
        startActivityForResult(AppointmentTimeSelectActivity.getIntent(this, 1,
                        "选择服务时间", "0"),
                REQEST_CODE_TIME);
        overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
    }

    /**
     * Hides the input switcher and then either the voice panel or the keyboard, depending on the
     * current mode.
     */
    void hideView() {
        mGroup.setVisibility(View.GONE);
        if (isVoice) {
            rl_voice.setVisibility(View.GONE);
        } else {
            hideKeyBoadr(et_info);
        }
    }

    /**
     * The switcher and keyboard change is posted so it runs after the current UI event, and the
     * keyboard is opened only if it is closed.
     */
    void showKeyBoard() {
        needHideNextButton = true;
        llNextBtn.setVisibility(View.GONE);
        mGroup.post(new Runnable() {
            @Override
            public void run() {
                mGroup.setVisibility(View.VISIBLE);
                if (!isKeyBoradOpen()) {
                    showOrhideKeyBoard();
                }
            }
        });
    }

    /**
     * Closes the keyboard, then after 200 ms shows the voice panel and checks the voice button;
     * nothing happens when the panel is already visible.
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
                    ll_voice.requestFocus();
                    mGroup.check(R.id.voice_rbtn);
                }
            }, 200);
        }
    }

    /**
     * Press-and-hold recording: press starts recording, dragging outside the button marks cancel,
     * lifting inside keeps the clip, lifting outside drops it.
     */
    private void addOnTouchLis() {
        imgbtn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // At four clips no new recording starts, and the touch is consumed.
                        if (msgItems.size() >= 4) {
                            showToast("最多4条语音消息!");
                            return true;
                        }
                        // The recorder must be started before its MediaRecorder is read, so
                        // updateMicStatus samples the live recorder.
                        mAudioRecorderManager.startRecorder();
                        mediaRecorder = mAudioRecorderManager.getmMediaRecorder();
                        // 获取系统震动服务
                        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vib.vibrate(100);// 震动100ms
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                            return true;
                        }
                        // Outside the button the cancel image is shown and the level loop is
                        // stopped; moving back inside restarts the loop.
                        if (!isclude(x, y)) {
                            state_img
                                    .setImageResource(R.drawable.voice_record_state_cancle);
                            mHandler.removeCallbacksAndMessages(null);
                        } else {
                            state_img
                                    .setImageResource(R.drawable.voice_record_state_one);
                            mHandler.post(mUpdateMicStatusTimer);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                            return true;
                        }
                        // A too-short recording shows its image, and the cancel is delayed by 500
                        // ms so that image stays visible.
                        if (mAudioRecorderManager.getmCurrrentAudioTime() < 1) {// 小于1秒
                            state_img
                                    .setImageResource(R.drawable.voice_record_state_tooshort);
                            mHandler.removeCallbacksAndMessages(null);
                            state_img.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAudioRecorderManager.cancelRecorder();
                                }
                            }, 500);
                            return true;
                        }
                        // The release point decides the outcome: inside stops and keeps the clip
                        // through onStopRecorder, outside cancels it.
                        if (isclude(x, y)) {
                            mAudioRecorderManager.stopRecorder();
                        } else {
                            mAudioRecorderManager.cancelRecorder();
                        }
                        break;
                    // A cancelled gesture, for example one taken over by a parent view, discards
                    // the recording.
                    case MotionEvent.ACTION_CANCEL:
                        mAudioRecorderManager.cancelRecorder();
                        break;
                    default:
                        break;
                }
                // Every touch is consumed, so the button receives the whole gesture through
                // ACTION_UP.
                return true;
            }
        });
    }

    /**
     * 更新话筒状态
     */
    private void updateMicStatus() {
        // Maps the recorder's peak amplitude to one of seven images and reschedules itself every
        // SPACE ms while the recorder and button exist.
        if (mediaRecorder != null && imgbtn_voice != null) {
            // Integer division: a peak of 7000 gives a ratio of 10, then 20·log10(10) = 20 dB, and
            // 20 / 4 = level 5, the sixth image. A ratio of 1 or less gives 0 dB and level 0.
            int ratio = mediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));
            // Levels above 6 fall to the default image. For example, a peak of 32767 gives a ratio
            // of 46, about 33 dB and level 8.
            int level = db / 4;
            switch (level) {
                case 0:
                    state_img.setImageResource(R.drawable.voice_record_state_one);
                    break;
                case 1:
                    state_img.setImageResource(R.drawable.voice_record_state_two);
                    break;
                case 2:
                    state_img
                            .setImageResource(R.drawable.voice_record_state_three);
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
                    state_img
                            .setImageResource(R.drawable.voice_record_state_seven);
                    break;
                default:
                    state_img.setImageResource(R.drawable.voice_record_state_one);
                    break;
            }
            // The loop only ends through removeCallbacksAndMessages or a null recorder.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * Tests raw screen coordinates against the record button's on-screen box, edges included. For
     * a button at (100, 1600) sized 200×120, a point at (300, 1720) still counts as inside.
     */
    public boolean isclude(int x, int y) {
        int location[] = new int[2];
        imgbtn_voice.getLocationOnScreen(location);
        int mx = location[0];
        int my = location[1];

        int width = imgbtn_voice.getWidth();
        int height = imgbtn_voice.getHeight();
        if (x <= mx + width && x >= mx && y <= my + height && y >= my)
            return true;
        return false;
    }

    /**
     * Recorded clips with file path and length, in recording order; the record button allows at
     * most four.
     */
    private List<VoiceUrlAndLong> msgItems = new ArrayList<>();
    /**
     * Upload results for the current submit attempt, one per clip, with "" for a failed or empty
     * upload.
     */
    private List<String> voiceItems = new ArrayList<>();

    /**
     * Rebuilds the whole clip list from msgItems, so the delete and play handlers always hold
     * indexes that match the current list; the tip is shown only when there are no clips.
     */
    public void showVoiceView() {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < msgItems.size(); i++) {
            View view = View
                    .inflate(this,
                            R.layout.include_voice_content_onlineinquiry,
                            null);
            TextView tvLeft = (TextView) view
                    .findViewById(R.id.voice_left_tv);
            TextView tvRight = (TextView) view.findViewById(R.id.voice_length_tv);
            TextView tvTime = (TextView) view.findViewById(R.id.voice_num_tv);
            TextView tvDele = (TextView) view
                    .findViewById(R.id.voice_right_delete_tv);
            tvLeft.setText("语音" + (i + 1));
            // The bar width grows with the length, four pixels per unit; a length of 15 gives a
            // width of 60.
            tvRight.setWidth(msgItems.get(i).longTime * 4);
            tvTime.setText(msgItems.get(i).longTime + "");

            // Captured by both click handlers; this works because any removal rebuilds the list
            // with new indexes.
            final int finalI = i;
            tvDele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a clip stops any playback in progress, then redraws the list.
                    msgItems.remove(finalI);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    showVoiceView();
                }
            });

            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String url = msgItems.get(finalI).url;
                    // 播放
                    play(url);
                }
            });

            ll_voicecontent.addView(view);
        }
        // The tip shows only when no clips remain.
        if (msgItems.size() == 0) {
            tv_voicetip.setVisibility(View.VISIBLE);
        } else {
            tv_voicetip.setVisibility(View.GONE);
        }
    }

    /**
     * 添加语音消息
     *
     * @param filePath
     * @param time
     */
    private void addVoiceMsg(String filePath, long time) {
        // Stops the mic level loop and hides the state image before the clip is stored.
        mHandler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);
        VoiceUrlAndLong voice = new VoiceUrlAndLong();
        voice.url = filePath;
        // The duration is narrowed to int for display and for the bar width.
        voice.longTime = (int) time;
        msgItems.add(voice);
        showVoiceView();
    }

    /**
     * 播放
     *
     * @param url
     */
    private void play(String url) {
        // Plays a local clip synchronously: reset clears any earlier source so one player serves
        // every clip, and prepare blocks until it is ready.
        Uri uri = Uri.parse(url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // Each failure is printed and playback is skipped; nothing is shown to the user.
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

    /**
     * Releases the player only if it is still playing on return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Playback stops when the screen is no longer visible; a paused or finished player is kept.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases the player unconditionally so no native resources outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * While the voice panel is showing, Back closes the panel and switcher after 200 ms and is
     * consumed, so the activity is not closed; otherwise Back behaves as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rl_voice.getVisibility() == View.VISIBLE) {
                rl_voice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGroup.setVisibility(View.GONE);
                        rl_voice.setVisibility(View.GONE);
                    }
                }, 200);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set when the address list call returns entries and cleared when it returns none or the
     * picker returns no address; jumpToAddress uses it to pick a screen.
     */
    private boolean ishasDefaultAddress = false; // 是否有默认地址
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();
    OrderInfoData orderInfoData = new OrderInfoData();
    /**
     * timeAll only gates submission; timeStart and timeEnd are what the order sends, and timeEnd
     * is moved by the count buttons.
     */
    String timeAll = "";
    String timeStart = "";
    String timeEnd = "";

    /**
     * Routes picker results by request code into the labels and orderInfoData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQEST_CODE_ADDRESS) {
            // A missing "isempty" extra counts as empty, so only an explicit false is accepted.
            if (resultCode == RESULT_OK
                    && data.getBooleanExtra("isempty", true) == false) {
                my_address_detail.setText(data.getStringExtra("address"));
                orderInfoData.setAddress(data.getStringExtra("id"));
                orderInfoData.setLatitude(data.getStringExtra("LATITUDE"));
                orderInfoData.setLongitude(data.getStringExtra("LONGITUDE"));
                orderInfoData.setTargetCityCode(data.getStringExtra("CITYCODE"));
            } else {
                // Any other result, including a cancelled picker, clears the address and marks the
                // user as having none.
                my_address_detail.setText("");
                orderInfoData.setAddress("");
                orderInfoData.setLatitude("");
                orderInfoData.setLongitude("");
                ishasDefaultAddress = false;
            }
        } else if (requestCode == REQEST_CODE_PATIENT) {
            if (resultCode == RESULT_OK
                    && data.getBooleanExtra("isempty", true) == false) {
                // The picker result supplies name, ID card, relation, sex, age and archive number;
                // the archive number is what CommitOrder checks.
                patientName = data.getStringExtra("patientName");
                patientIdCard = data.getStringExtra("patientIdCard");
                patient_tv_who.setText(data.getStringExtra("patientRelation")
                        + "   " + data.getStringExtra("patientName"));
                patient_tv_gender.setText(data.getStringExtra("patientSex"));
                patient_tv_age.setText(data.getStringExtra("patientAge") + "岁");
                setPatientInfo(data.getStringExtra("patientRelation"));
                orderInfoData.setPatientArchivesId(data
                        .getStringExtra("archives_number"));
            } else {
                // Any other result clears all patient state and marks the user as having no
                // default patient.
                clearPatientInfo();
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_ADDDRESS) {
            // After a new address or patient is created, the default is fetched again from the
            // server.
            if (resultCode == RESULT_OK) {
                setDefaultAddress();
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT) {
            if (resultCode == RESULT_OK) {
                setDefaulPatient();
            }
        } else if (requestCode == REQEST_CODE_TIME) {
            if (resultCode == RESULT_OK) {
                // Stores the display text and both time strings, then stretches the end time by
                // the current count.
                time.setText(data.getStringExtra("time"));
                time.setTextColor(getResources().getColor(R.color.appointment_tv_color3));
                timeAll = data.getStringExtra("time");
                timeStart = data.getStringExtra("startTime");
                timeEnd = data.getStringExtra("endTime");

                try {
                    // Role "004" uses 7 days per unit and every other role 30.
                    long zhouqiDay = role_code.equals("004") ? 7 : 30;
                    // The end time moves by count × days × 86400 seconds. For example, "004" with
                    // a count of 2 adds 1,209,600 seconds, which is 14 days.
                    timeEnd = spdf.format((spdf.parse(timeEnd).getTime() / 1000 + Long.parseLong(zhouqiNumTv.getText().toString()) * zhouqiDay * 24 * 3600) * 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.e("StringTime", "===========================================" + "开始时间=" + timeStart);
                Log.e("StringTime", "===========================================" + "截止时间=" + timeEnd);
                orderInfoData.setServiceTimeStart(timeStart);
                orderInfoData.setServiceTimeEnd(timeEnd);
            }
        }
    }

    /**
     * Clears both the labels and the stored identity, and flags that no default patient exists, so
     * the next pick opens the add form.
     */
    private void clearPatientInfo() {
        patientName = "";
        patientIdCard = "";
        patient_tv_who.setText("");
        patient_tv_gender.setText("");
        patient_tv_age.setText("");
        orderInfoData.setPatientArchivesId("");
        ishasDefaultPatient = false;
    }

    /**
     * Fetches the user's addresses for this role and service and shows the first one marked "1" as
     * the default, storing its ID and coordinates in the order.
     */
    public void setDefaultAddress() {
        bindObservable(mAppClient.getAddressList(
                        CaiboApp.getInstance().getCurrentAccount().userId, role_code,
                        service_code, service_a_code),
                new Action1<AddressData>() {
                    @Override
                    public void call(AddressData addressData) {
                        // Non-"0000" codes leave the current address untouched.
                        if (addressData.getCode().equals("0000")) {// 成功
                            mAddresslist.clear();
                            if (addressData.getData().size() > 0) {
                                ishasDefaultAddress = true;
                                mAddresslist.addAll(addressData.getData());
                                // Non-default entries clear the label until a default is found;
                                // with none marked, the label ends empty while the flag stays
                                // true.
                                for (int i = 0; i < addressData.getData().size(); i++) {
                                    if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                        my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                        orderInfoData.setAddress(mAddresslist.get(i).getID());
                                        orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                        orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                        break;
                                    } else {
                                        my_address_detail.setText("");
                                    }
                                }
                            } else {
                                // An empty list means no saved addresses, so jumpToAddress will
                                // open the add form.
                                ishasDefaultAddress = false;
                                my_address_detail.setText("");
                            }

                        }
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    private boolean ishasDefaultPatient = false;
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();

    /**
     * Fetches the user's patients and applies the first one marked "1"; with entries but no
     * default marked, the earlier patient state is kept.
     */
    public void setDefaulPatient() {
        bindObservable(mAppClient.getPatientList(
                        CaiboApp.getInstance().getCurrentAccount().userId, "", "", "",
                        ""),
                new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData patientListData) {
                        if (patientListData.getCode().equals("0000")) {// 成功
                            mPatientlist.clear();
                            if (patientListData.getData().size() > 0) {
                                ishasDefaultPatient = true;
                                mPatientlist.addAll(patientListData.getData());
                                for (int i = 0; i < mPatientlist.size(); i++) {
                                    if (mPatientlist.get(i).getISDEFAULT()
                                            .equals("1")) {
                                        patient_tv_who.setText(mPatientlist.get(i).getRELATIONSHIP() + "   " + mPatientlist.get(i).getREAL_NAME());
                                        // Sex code "0" is shown as one label and any other value
                                        // as the other.
                                        patient_tv_gender.setText(mPatientlist.get(i).getSEX().equals("0") ? "男" : "女");
                                        patient_tv_age.setText(mPatientlist.get(i).getAGE() + "岁");
                                        patientName = mPatientlist.get(i).getREAL_NAME();
                                        patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                        setPatientInfo(mPatientlist.get(i).getRELATIONSHIP());
                                        orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                        break;
                                    }
                                }
                            } else {
                                // No patients at all clears the patient state.
                                clearPatientInfo();
                            }
                        }
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Lowers the count by one, with 1 as the floor, and pulls the end time back by one unit if a
     * time is set.
     */
    void downZhouqi() {
        int q = Integer.parseInt(zhouqiNumTv.getText().toString());
        tvZhouqiJia.setEnabled(true);
        // Already at 1, the minus button is disabled and nothing else changes.
        if (q == 1) {
            showToast("预约周期不能再少了");
            tvZhouqiJian.setEnabled(false);
            return;
        }
        q--;
        // Reaching 1 disables minus so the floor cannot be passed.
        if (q == 1) {
            tvZhouqiJian.setEnabled(false);
        } else {
            tvZhouqiJian.setEnabled(true);
        }

        // The end time moves only after a time has been picked; before that, the next time pick
        // applies the count.
        if (!StringUtil.checkNull(timeEnd)) {
            if (role_code.equals("004")) {
                try {
                    // Role "004" subtracts 604,800,000 ms, which is 7 days.
                    timeEnd = spdf.format(spdf.parse(timeEnd).getTime() - 604800000L);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (role_code.equals("005")) {
                try {
                    // Role "005" subtracts 2,592,000 seconds, which is 30 days, by working in
                    // whole seconds and converting back to milliseconds.
                    timeEnd = spdf.format((spdf.parse(timeEnd).getTime() / 1000 - 2592000L) * 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            Log.e("StringTime", "===========================================" + "截止时间=" + timeEnd);
            orderInfoData.setServiceTimeEnd(timeEnd);
        }

        // The new count is shown last; it is the text commitOrders sends and the time picker
        // result multiplies.
        zhouqiNumTv.setText(q + "");
    }

    /**
     * Raises the count by one up to 12 and pushes the end time forward by one unit if a time is
     * set; at 12 nothing changes.
     */
    void upZhouqi() {
        int q = Integer.parseInt(zhouqiNumTv.getText().toString());
        tvZhouqiJian.setEnabled(true);
        // Reaching 12 disables plus, so the count stays between 1 and 12.
        if (q < 12) {
            q++;
            if (q == 12) {
                tvZhouqiJia.setEnabled(false);
            } else {
                tvZhouqiJia.setEnabled(true);
            }

            // Role "004" adds 7 days in milliseconds and "005" adds 30 days in seconds; other
            // roles change only the count.
            if (!StringUtil.checkNull(timeEnd)) {
                if (role_code.equals("004")) {
                    try {
                        timeEnd = spdf.format(spdf.parse(timeEnd).getTime() + 604800000L);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (role_code.equals("005")) {
                    try {
                        timeEnd = spdf.format((spdf.parse(timeEnd).getTime() / 1000 + 2592000L) * 1000);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("StringTime", "===========================================" + "截止时间=" + timeEnd);
                orderInfoData.setServiceTimeEnd(timeEnd);
            }
            // The count text is updated only when the increment was allowed.
            zhouqiNumTv.setText(q + "");
        }
    }
}
