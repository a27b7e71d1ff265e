/*
 * Collects and submits a care order made of a patient, a text description and/or up to four voice
 * clips, optional added services, and a package price taken from the launching intent. The default
 * patient is fetched from the server on create, and the patient can be replaced through a picker
 * result. Clips are recorded by press-and-hold through AudioRecorderManager, whose callbacks
 * append to msgItems and redraw the clip list while mHandler polls the mic level. On submit,
 * CommitOrder validates the form and uploads each clip, and commitOrders runs once the upload
 * counters agree; it then copies the URLs and form fields into orderInfoData, posts the order and
 * opens the order detail screen. A radio group and a layout-change listener switch between the
 * keyboard and the voice panel.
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.Bind;
import rx.functions.Action1;

/**
 * Registers itself as the recorder's status listener (through mAudioRecorderManager) and as the
 * layout-change listener of sv_root, so recorder events and keyboard-driven resizes both arrive
 * here.
 */
public class MGInternationalHealthCareMakeOrderActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {

    public static final String TAG = LogUtils.makeLogTag(MGInternationalHealthCareMakeOrderActivity.class);
    @Bind(R.id.patient_tv_who)
    TextView patient_tv_who;
    @Bind(R.id.patient_tv_gender)
    TextView patient_tv_gender;
    @Bind(R.id.patient_tv_age)
    TextView patient_tv_age;
    @Bind(R.id.nextBtn)
    Button nextBtn;
    @Bind(R.id.cb_protocal)
    CheckBox cb_protocal;

    ScrollView sv_root;
    private ArrayList<String> doctorList;
    private PopupWindow mPopupWindow;


    /**
     * Request codes for startActivityForResult; onActivityResult acts only on PATIENT,
     * NODEFAULT_PATIENT and ADDEDSERVICE.
     */
    private static final int REQEST_CODE_ADDRESS = 0;
    private static final int REQEST_CODE_PATIENT = 1;
    private static final int REQEST_CODE_TIME = 2;
    private static final int REQUEST_CODE_ADDEDSERVICE = 3;
    private static final int REQUEST_CODE_NODEFAULT_PATIENT = 4;


    /**
     * 服务描述
     **/
    @Bind(R.id.et_info)
    EditText et_info;


    /**
     * 附加项目
     **/
    @Bind(R.id.ll_added_service_hashr)
    RelativeLayout rl_added_service;
    @Bind(R.id.tv_other_service)
    TextView tv_other_service;

    /**
     * Added services currently applied to the order, rebuilt from reAddedServiceList by
     * getAddedServiceData and handed to the added-service screen so it can show the earlier
     * choice.
     */
    ArrayList<MakeAppointmentDetailData.DataEntity.AddedDataEntity> addedServiceList = new ArrayList<>();
    /**
     * Latest selection returned by the added-service screen; it is the source of both the
     * addedService string and addedPrice.
     */
    ArrayList<FrjyAddedServiceData.DataEntity> reAddedServiceList = new ArrayList<>();
    /**
     * Set from the default patient or the picked one, emptied by clearPatientInfo, and sent as the
     * registration name and ID card.
     */
    private String patientName = "";
    private String patientIdCard = "";


    /**
     * 上传语音
     **/
    String voiceUrls = "";
    int voiUrlUpload = 0;
    boolean isVoiceUploadfinish = false;
    String diseaseDesc = "";
    /**
     * Four slots filled by commitOrders from voiceItems in list order; unused slots stay empty
     * strings.
     */
    String voi1 = "";
    String voi2 = "";
    String voi3 = "";
    String voi4 = "";


    /** 其他服务传 **/
    private String role_code = "";
    private String service_code = "";
    private String role_name = "";
    private String service_a_code = "";
    private String h5_url = "";
    private String title = "";
    private String targetUserId = "";
    private String professionCode = "";
    private String type = "";
    /**
     * Base price of the order; getAddedService parses it with Double.valueOf, so once added
     * services are chosen it must hold a number.
     */
    private String packagePrice = "";
    private Context mContext = this;

    private ArrayList<SelectPriceData.SelectPriceDetail> priceData = new ArrayList<>();
    private String selectNumber = "";

    SimpleDateFormat spdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");



    /////语音语音
    /**语音键盘切换**/
    @Bind(R.id.ll_inputmen)
    LinearLayout ll_voice;


    @Bind(R.id.rbtn_keyboard)
    RadioButton rbtn_keyboard;
    @Bind(R.id.rbtn_voice)
    RadioButton rbtn_voice;
    @Bind(R.id.mGroup)
    RadioGroup mGroup;

    /**语音布局**/
    @Bind(R.id.rl_audio_wv)
    RelativeLayout rl_voice;
    /**文本**/
    @Bind(R.id.rl_txt)
    RelativeLayout rl_text;
    /**录音控件**/
    @Bind(R.id.imgbtn_voice)
    ImageButton imgbtn_voice;
    /**语音展示**/
    @Bind(R.id.ll_voicecontent)
    LinearLayout ll_voicecontent;
    /**提示语**/
    @Bind(R.id.tv_voicetip)
    TextView tv_voicetip;
    /**录音状态**/
    @Bind(R.id.state_img)
    ImageView state_img;
    @Bind(R.id.voice_whole_ll)
    LinearLayout voiceWholeLl;


    /**
     * True while the voice option is chosen; hideView uses it to decide between hiding the voice
     * panel and closing the keyboard.
     */
    boolean isVoice = false;
    /**
     * Taken from the manager on each press so updateMicStatus can read its amplitude.
     */
    MediaRecorder mediaRecorder; //录音类
    /**
     * Created lazily by play and reused for every clip; it is released when a clip is deleted or
     * onResume/onStop runs while it is playing, and always in onDestroy.
     */
    MediaPlayer mediaPlayer;
    @Bind(R.id.ll_service)
    LinearLayout ll_service;

    /**
     * Recording events come back through onStartRecord, onStopRecorder, onRecorderTimeOut and
     * onCancelRecorder.
     */
    private AudioRecorderManager mAudioRecorderManager = new AudioRecorderManager(this);
    /**
     * Runs the mic-level polling and the layout-change posts; removeCallbacksAndMessages(null) on
     * it drops both kinds.
     */
    private final Handler mHandler = new Handler();
    /**
     * Re-posts itself every SPACE ms through updateMicStatus, so it keeps running until callbacks
     * are removed or the recorder reference is null.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * Amplitude divisor before the decibel step, e.g. an amplitude of 7000 gives ratio 10 and 20
     * dB.
     */
    private int BASE = 700;
    private int SPACE = 200;// 间隔取样时间


    /**
     * Recorded clips in display order; the touch handler allows a new recording only while there
     * are fewer than four.
     */
    private List<VoiceUrlAndLong> msgItems = new ArrayList<>(); //语音list


    /**
     * Upload result URLs for one submission, cleared at the start of each CommitOrder.
     */
    private List<String> voiceItems = new ArrayList<>(); //发往后台的的语音的url


    /**
     * Holds the patient archive id, whose emptiness blocks submission, and the fields gathered for
     * the order request.
     */
    OrderInfoData orderInfoData = new OrderInfoData();


    /**
     * 治疗时间
     **/
    String timeAll = "";
    String timeStart = "";
    String timeEnd = "";
    /**
     * False until the first added-service result arrives; that first result always rebuilds the
     * lists and prices.
     */
    boolean isFirst = false;

    /**
     * Empty until the first added-service result, then a two-decimal string; setPackage uses the
     * empty state to skip the sum.
     */
    private String addedPrice = "";//加项总价格
    private String addedService = "";//加项服务
    /**
     * Total price sent with the order: the package price alone at first, then the package price
     * plus added services, with two decimals.
     */
    private String allPrice = "";

    /**
     * True once the server returns at least one patient; it decides whether jumpToPersonInfo opens
     * the picker or the add-patient screen.
     */
    private boolean ishasDefaultPatient = false;
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initTitle because initTitle changes ll_service visibility.
        setContentView(R.layout.activity_international_make_order);

        initTitle();

        // Loads the patient list asynchronously; the patient labels fill in when the response
        // arrives.
        setDefaulPatient();


        // Switches the input area between the keyboard with the text box and the voice panel.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.keyboard_rbtn:


                        isVoice = false;

                        // Focus goes to the description box first so the keyboard opens into it.
                        et_info.requestFocus();

                        if (!isKeyBoradOpen()) {
                            showOrhideKeyBoard();
                        }
                        // Shows the text area and hides both voice containers so only one input
                        // mode is visible.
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
                        if (isKeyBoradOpen()) {
                            // The keyboard is closed before the voice panel is shown.
                            hideKeyBoadr(et_info);
                        }

                        // myHandler shows the voice panels and redraws the clip list 200 ms after
                        // the keyboard hide request.
                        myHandler.sendEmptyMessageDelayed(0,200);

                        break;
                }
            }
        });


        // Focusing the description always selects keyboard mode; check() fires the radio listener
        // above.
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



        // Lets onLayoutChange show or hide the radio group when the root height changes.
        sv_root.addOnLayoutChangeListener(this);

    }

    /**
     * Opens the added-service screen with the role type, both service codes and the applied list;
     * the result is handled under REQUEST_CODE_ADDEDSERVICE.
     */
    void clickChooseOtherService() {

        Intent intent = OverseasMedicalOtherServiceActivity.getFrjyOtherService(this, "007", service_code, service_a_code);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addedService", addedServiceList);
        intent.putExtras(bundle);

        startActivityForResult(intent, REQUEST_CODE_ADDEDSERVICE);

    }

    /**
     * Opens the service agreement page, passing its address as the h5_url extra.
     */
    void onProtocal() {

        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.medapp.example/hzb/guojiylxy.shtml");
        startActivity(intent);

    }

    /**
     * Requires a patient archive id and either description text or at least one clip, then shows a
     * progress dialog that commitOrders' callbacks close.
     */
    void CommitOrder() {


        if (StringUtil.checkNull(orderInfoData.getPatientArchivesId())) {
            showToast("未填写患者信息");
            return;
        } else if (StringUtil.checkNull(et_info.getText()) && msgItems.size() == 0) {
            showToast("请填写需求描述");
            return;
        } else {
            showDialog("提交中...");
        }

        // Resets the counters and URL list so a repeated tap starts a fresh upload round.
        voiUrlUpload = 0;
        voiceItems.clear();
        isVoiceUploadfinish = false;

        // With no clips there is nothing to upload, so the order is posted at once.
        if (msgItems.size() == 0) {
            isVoiceUploadfinish = true;
        }
        if (msgItems.size() == 0) { //没有兴数据
            commitOrders();
        } else {
            for (int i = 0; i < msgItems.size(); i++) {
                voiceUrls = "";
                // Starts one upload per clip; the counter below rises after each upload is set up.
                bindObservable(mAppClient.uploadVoiceNew(msgItems.get(i).url, UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getName(), UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getId()), new Action1<UploadPicData>() {
                    @Override
                    public void call(UploadPicData response) {
                        String url = "";
                        // A missing URL is stored as an empty string so each successful response
                        // still adds one entry to the count.
                        if (!StringUtil.checkNull(response.getUrl())) {
                            url = response.getUrl();
                        }
                        voiceItems.add(url);
                        // URLs are appended in the order the uploads finish, not the order they
                        // were recorded. The order is submitted once, when the count of received
                        // URLs reaches the count of uploads that have not failed.
                        if (voiceItems.size() == voiUrlUpload) {
                            commitOrders();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // voiUrlUpload counts uploads started and not failed, while voiceItems
                        // counts successes. The failure branch submits only when those two counts
                        // are equal at the moment it runs.
                        voiUrlUpload = voiUrlUpload - 1;
                        if (voiUrlUpload == voiceItems.size()) {
                            commitOrders();
                        }
                    }
                });
                // Worked example: with three clips the counter reaches 3 and the third success
                // submits; if one upload fails, the counter drops to 2, and the branch that runs
                // when the counts agree submits.
                voiUrlUpload = voiUrlUpload + 1;
            }
        }

    }

    /**
     * Fills orderInfoData from the form and the uploaded URLs, posts the order, then opens the
     * order detail on success or shows the server message otherwise.
     */
    void commitOrders() {

        // Read with a null guard, but the description sent below is taken separately and trimmed.
        diseaseDesc = et_info.getText() == null ? "" : et_info.getText().toString();
        voi1 = "";
        voi2 = "";
        voi3 = "";
        voi4 = "";
        // Copies the first four URLs into the four voice slots; msgItems is capped at four, so
        // voiceItems holds at most four.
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
            }
        }

        orderInfoData.setRegistrationName(patientName);
        orderInfoData.setRegistrationIdCard(patientIdCard);
        orderInfoData.setService(service_code);
        orderInfoData.setSubService(service_a_code);
        // The role type is a fixed code, the same one passed to the added-service screen.
        orderInfoData.setRoleType("007");
        orderInfoData.setDescription(et_info.getText().toString().trim());
        orderInfoData.setVoice1(voi1);
        orderInfoData.setVoice2(voi2);
        orderInfoData.setVoice3(voi3);
        orderInfoData.setVoice4(voi4);
        orderInfoData.setServiceTimeStart(timeStart);
        orderInfoData.setServiceTimeEnd(timeEnd);
        orderInfoData.setTargetUserId(targetUserId);
        orderInfoData.setProfessionCode(professionCode);
        orderInfoData.setOrderType("1");

        // Location and city code come from stored settings with empty defaults; allPrice is sent
        // as the order price, followed at the end by addedService, addedPrice and packagePrice.
        bindObservable(mAppClient.saveInternationalSubscribe(CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName,
                orderInfoData.getTargetUserId(), orderInfoData.getRoleType(), orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType()
                , allPrice, orderInfoData.getDescription(),
                orderInfoData.getServiceTimeStart(), orderInfoData.getServiceTimeEnd(), CaiboSetting.getStringAttr(MGInternationalHealthCareMakeOrderActivity.this, "LONGTITUDE", ""),
                CaiboSetting.getStringAttr(MGInternationalHealthCareMakeOrderActivity.this, "LATITUDE", ""),
                orderInfoData.getAddress(), orderInfoData.getPayStatus(), orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(),
                CaiboSetting.getStringAttr(MGInternationalHealthCareMakeOrderActivity.this, "CITYCODE", ""),
                orderInfoData.getProfessionCode(), orderInfoData.getPicture1(), orderInfoData.getPicture2(), orderInfoData.getPicture3(), orderInfoData.getPicture4(),
                orderInfoData.getVoice1(), orderInfoData.getVoice2(), orderInfoData.getVoice3(), orderInfoData.getVoice4(),
                orderInfoData.getTimes(), orderInfoData.getDepart1(), orderInfoData.getDepart2(), orderInfoData.getNeedTools(), orderInfoData.getHasExperience(), orderInfoData.getHospitalId(), orderInfoData.getDoctorName()
                , orderInfoData.getRegistrationName(), orderInfoData.getRegistrationMobile(), orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(), "", "", addedService, addedPrice, packagePrice), new Action1<SaveSubcribeData>() {
            @Override
            public void call(SaveSubcribeData saveSubcribeData) {
                // The dialog opened by CommitOrder is closed on success, on an error code and on a
                // network error.
                closeDialog();
                // Only the response code "0000" counts as success; any other code shows the server
                // message and keeps the form.
                if (saveSubcribeData.getCode().equals("0000")) {
                    Intent intent = new Intent(MGInternationalHealthCareMakeOrderActivity.this, OverseasMedicalOrderDetailActivity.class);
                    intent.putExtra("orderid", saveSubcribeData.getData().getOrderId());
                    intent.putExtra("formappoint", "1");
                    startActivity(intent);
                    // Marks on the app object that the in-progress order count should be shown.
                    CaiboApp.getInstance().setShowDealingNum(true);
                } else {
                    showToast(saveSubcribeData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Copies the launch extras into fields and leaves the defaults for any that are absent.
     */
    private void initTitle() {


        Intent intent = getIntent();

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
            // The action bar title is replaced only when a title extra is present.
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
        if (intent.hasExtra("price")) {
            packagePrice = intent.getStringExtra("price");
            // allPrice starts as the package price, so an order without added services sends the
            // package price.
            allPrice = packagePrice;
        }
        doctorList = new ArrayList<>();
        // The service row is shown for one fixed title and hidden for another; other titles keep
        // the layout's default.
        if (title.equals("赴日就医")) {
            ll_service.setVisibility(View.VISIBLE);
        } else if (title.equals("日本名医诊断")) {
            ll_service.setVisibility(View.GONE);
        }

    }


    /**
     * 患者信息
     **/
    void jumpToPersonInfo() {

        if (ishasDefaultPatient) {
            Intent patientIntent = MyAddressListActivity.getIntent(MGInternationalHealthCareMakeOrderActivity.this, 999);
            startActivityForResult(patientIntent, REQEST_CODE_PATIENT);
        } else {
            startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(mContext, "add", "", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
        }

    }


////////////语音键盘操作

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
     * Hides the radio group, then either the voice panel or the keyboard, depending on the current
     * mode.
     */
    void hideView() {
        ////隐藏底部的语音或键盘 隐藏或关闭软键盘
        mGroup.setVisibility(View.GONE);

        if (isVoice) {
            rl_voice.setVisibility(View.GONE);
        } else {
            hideKeyBoadr(et_info);
        }
    }


    ///显示键盘
    void showKeyBoard() {
        // Posted to the radio group so it runs on the UI thread after the current layout pass.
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


    ///语音
    void showInputMen() {
        hideKeyBoadr(et_info);

        if (rl_voice.getVisibility() == View.GONE) {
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

    ///文本
    void showInputMenTXT() {
        hideKeyBoadr(et_info);

        if (rl_text.getVisibility() == View.GONE) {
            rl_text.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mGroup.setVisibility(View.VISIBLE);
                    rl_text.setVisibility(View.VISIBLE);
                    mGroup.check(R.id.keyboard_rbtn);

                }
            }, 200);


        }
    }


    /**
     * Press-and-hold recording: down starts the recorder and vibrates, move toggles the cancel
     * image by whether the finger is over the button, and up keeps, rejects or cancels the clip.
     */
    private void addOnTouchLis() {
        imgbtn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are screen coordinates, which isclude compares with the button's
                // on-screen position.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // At four clips a press only shows a toast, and later move and up events
                        // cancel instead of recording.
                        if (msgItems.size() >= 4) {
                            showToast("最多4条语音消息!");
                        } else {
                            mAudioRecorderManager.startRecorder();
                            // 为了后面在子线程中使用录音类的方法
                            mediaRecorder = mAudioRecorderManager.getmMediaRecorder();
                            Vibrator vibrator;
                            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(100);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //滑动到按钮外移除消息队列
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                        } else {
                            if (!isclude(x, y)) {
                                state_img.setImageResource(R.drawable.voice_record_state_cancle);
                                // Leaving the button stops the level polling while the cancel
                                // image is shown.
                                mHandler.removeCallbacksAndMessages(null);
                            } else {
                                state_img.setImageResource(R.drawable.voice_record_state_one);
                                // Returning over the button restarts the polling with the normal
                                // level image.
                                mHandler.post(mUpdateMicStatusTimer);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 按住说话之后不足1s时释放手指 语音显示过短
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                        } else {
                            if (mAudioRecorderManager.getmCurrrentAudioTime() < 1) {
                                // The too-short image stays up for 500 ms before the recording is
                                // cancelled, and polling stops first so the image is not replaced.
                                state_img.setImageResource(R.drawable.voice_record_state_tooshort);
                                mHandler.removeCallbacksAndMessages(null);
                                state_img.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAudioRecorderManager.cancelRecorder();
                                    }
                                }, 500);
                            } else if (isclude(x, y)) {
                                // Stopping over the button keeps the clip through onStopRecorder;
                                // releasing outside cancels it.
                                mAudioRecorderManager.stopRecorder();
                            } else {
                                mAudioRecorderManager.cancelRecorder();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mAudioRecorderManager.cancelRecorder();
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the button keeps receiving the whole
                // gesture.
                return true;
            }
        });
    }


    /**
     * Converts the recorder's max amplitude to decibels as 20*log10(amplitude/BASE) using integer
     * division, and maps each 4 dB band to one of seven images.
     */
    private void updateMicStatus() {
        if (mediaRecorder != null && imgbtn_voice != null) {
            int ratio = mediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            // A ratio of 0 or 1 leaves db at 0, which shows the first image.
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));

            // Example: amplitude 14000 gives ratio 20, about 26 dB, band 6, the seventh image;
            // amplitude 28000 gives ratio 40, about 32 dB, band 8, which falls to the default
            // first image.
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

            // Reschedules itself only while the recorder and button exist, so polling stops once
            // either is null.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }


    /**
     * Tests whether a screen point lies inside the button's on-screen rectangle, with the edges
     * counted as inside.
     */
    public boolean isclude(int x, int y) {
        int[] location = new int[2];
        imgbtn_voice.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        //判断所有的x，y值，是否在按钮区域内
        return (x <= left + imgbtn_voice.getWidth() && x >= left) && y <= top + imgbtn_voice.getHeight() && y >= top;
    }


    /**
     * Rebuilds one row per clip each time, so positions and the 1-based labels match the list
     * after any change.
     */
    public void showVoiceView() {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < msgItems.size(); i++) {
            View rlContent = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
            TextView tv_voice_left_id = (TextView) rlContent.findViewById(R.id.voice_left_tv);
            TextView tv_voice_length = (TextView) rlContent.findViewById(R.id.voice_length_tv);
            TextView tv_voice_num = (TextView) rlContent.findViewById(R.id.voice_num_tv);
            TextView tv_delete_voice = (TextView) rlContent.findViewById(R.id.voice_right_delete_tv);

            tv_voice_left_id.setText("语音" + (i + 1));//用来显示语音消息id
            // The bar width is four pixels per unit of recorded length.
            tv_voice_length.setWidth(msgItems.get(i).longTime * 4); //根据语音的长度设置语音条的长度
            tv_voice_num.setText(msgItems.get(i).longTime + ""); //显示语音的长度

            final int position = i;
            tv_delete_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the row was built; the redraw that
                    // follows renumbers the remaining rows.
                    msgItems.remove(position);
                    // Playback is stopped and the player released only if a clip is currently
                    // playing.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    showVoiceView();
                }
            });
            tv_voice_length.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(msgItems.get(position).url);
                }
            });
            ll_voicecontent.addView(rlContent);
        }

        // The hint is shown only when no clips remain.
        if (msgItems.size() == 0) {
            tv_voicetip.setVisibility(View.VISIBLE);
        } else {
            tv_voicetip.setVisibility(View.GONE);
        }

    }


    /**
     * Reuses one player, resetting it before setting the new source; prepare is synchronous, and
     * any failure is only printed, so nothing plays.
     */
    private void play(String filePath) {
        Uri uri = Uri.parse(filePath);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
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


    @Override
    protected void onResume() {
        super.onResume();
        // A player that is still playing when the screen resumes is stopped and released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops and releases the player only if it is playing; a paused or finished player is kept
        // until onDestroy.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player whether or not it is playing, resetting it first if it is.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public void onStartRecord() {
        // The level image is shown when recording starts; addVoiceMsg and onCancelRecorder hide it
        // again.
        state_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecording(long recordTime) {
    }

    /**
     * A recording that reaches the manager's time limit is kept the same way as a normal stop.
     */
    @Override
    public void onRecorderTimeOut(String pathName, long recordTime) {
        addVoiceMsg(pathName, recordTime);
    }

    @Override
    public void onCancelRecorder() {

        // Stops the level polling; this also drops any pending layout-change posts on the same
        // handler.
        mHandler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);

    }

    @Override
    public void onStopRecorder(String pathName, long recordTime) {
        addVoiceMsg(pathName, recordTime);
    }

    /**
     * Stops polling, hides the level image, appends the clip with its length cast to int, and
     * redraws the list.
     */
    private void addVoiceMsg(String pathName, long recordTime) {

        //如果状态还是录音说话状态修改成原来的，删除message队列

        mHandler.removeCallbacksAndMessages(null);


        state_img.setVisibility(View.GONE);


        VoiceUrlAndLong vual = new VoiceUrlAndLong();
        vual.url = pathName;
        vual.longTime = (int) recordTime;
        msgItems.add(vual);
        showVoiceView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the voice panel open, Back hides the panel and the radio group after 200 ms and is
        // consumed; otherwise default Back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && rl_voice.getVisibility() == View.VISIBLE) {
            rl_voice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGroup.setVisibility(View.GONE);
                    rl_voice.setVisibility(View.GONE);
                }
            }, 200);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQEST_CODE_PATIENT) {
            // A picked patient is applied only on OK with "isempty" false; any other outcome
            // clears the patient, which also clears ishasDefaultPatient so the next tap opens the
            // add screen.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                patient_tv_who.setText(data.getStringExtra("patientRelation") + "   " + data.getStringExtra("patientName"));
                patient_tv_gender.setText(data.getStringExtra("patientSex"));
                patient_tv_age.setText(data.getStringExtra("patientAge") + "岁");

                patientName = data.getStringExtra("patientName");
                patientIdCard = data.getStringExtra("patientIdCard");
                orderInfoData.setPatientArchivesId(data.getStringExtra("archives_number"));
            } else {
                clearPatientInfo();
            }
        } else if (requestCode == REQUEST_CODE_NODEFAULT_PATIENT) {
            // After a patient is added, the list is fetched again to fill the default patient.
            if (resultCode == RESULT_OK) {
                setDefaulPatient();
            }
        } else if (requestCode == REQUEST_CODE_ADDEDSERVICE) {
            if (resultCode == RESULT_OK) {
                reAddedServiceList.clear();
                // The returned extra is cast to the expected list type without a check.
                reAddedServiceList.addAll((ArrayList<FrjyAddedServiceData.DataEntity>) data.getSerializableExtra("selectedList"));

                // The first result always rebuilds the applied list and recomputes the prices.
                if (!isFirst) {
                    getAddedServiceData();
                    this.getAddedService();
                    isFirst = true;
                }

                // Later results rebuild only when the size differs or some applied name has no
                // match, e.g. applied A,B against returned A,C gives k=1, which differs from 2, so
                // it rebuilds.
                if (reAddedServiceList.size() != addedServiceList.size()) {
                    getAddedServiceData();
                    this.getAddedService();
                } else if (reAddedServiceList.size() == addedServiceList.size()) {
                    int k = 0;
                    for (int i = 0; i < addedServiceList.size(); i++) {
                        for (int j = 0; j < reAddedServiceList.size(); j++) {

                            if (addedServiceList.get(i).getAddedServiceItem().equals(reAddedServiceList.get(j).getService())) {
                                k++;
                            }

                        }
                    }
                    if (addedServiceList.size() != k) {
                        getAddedServiceData();
                        this.getAddedService();
                    }
                }
            }
        }
    }

    /**
     * Replaces the applied list with name and price pairs copied from the latest selection.
     */
    private void getAddedServiceData() {
        addedServiceList.clear();
        for (int i = 0; i < reAddedServiceList.size(); i++) {
            MakeAppointmentDetailData.DataEntity.AddedDataEntity addedData = new MakeAppointmentDetailData.DataEntity.AddedDataEntity();
            addedData.setAddedServiceItem(reAddedServiceList.get(i).getService());
            addedData.setAddedServicePrice(reAddedServiceList.get(i).getPrice());
            addedServiceList.add(addedData);
        }
    }

    /**
     * 获取加项服务
     */
    private void getAddedService() {
        addedPrice = "";
        addedService = "";
        if (reAddedServiceList.size() > 0) {

            for (int i = 0; i < reAddedServiceList.size(); i++) {
                // Each entry is put in front, so the order is reversed: (5,10) then (7,20.5) gives
                // "7_20.5;5_10;" before trimming.
                addedService = reAddedServiceList.get(i).getAddedServiceId() + "_" + reAddedServiceList.get(i).getPrice() + ";" + addedService;
            }
        }
        // Removes the trailing separator that the last entry added in the loop leaves.
        if (addedService.endsWith(";"))
            addedService = addedService.substring(0, addedService.length() - 1);

        double addPrice = 0;
        for (int i = 0; i < reAddedServiceList.size(); i++) {
            addPrice += Double.valueOf(reAddedServiceList.get(i).getPrice());
        }

        // Locale.US keeps a dot decimal separator: prices 10 and 20.5 give "30.50", and with
        // package "100" allPrice is "130.50"; an empty selection gives "0.00" and the package
        // price alone.
        addedPrice = String.format(Locale.US, "%.2f", addPrice);
        allPrice = String.format(Locale.US, "%.2f", Double.valueOf(addedPrice) + Double.valueOf(packagePrice));
        tv_other_service.setText(addedPrice + "元");

    }


    /**
     * Books the given package (its price and profession code) in place of the one the launching
     * intent named, keeping the added services' price on top.
     */
    protected void setPackage(String price, String code) {
        packagePrice = price;
        professionCode = code;
        // Before any added-service result, allPrice is the raw price; otherwise it is the
        // two-decimal sum, e.g. "30.50" and "200" give "230.50".
        allPrice = addedPrice.isEmpty() ? price : String.format(Locale.US, "%.2f", Double.valueOf(addedPrice) + Double.valueOf(price));
    }

    //获取默认就诊人信息
    public void setDefaulPatient() {
        bindObservable(mAppClient.getPatientList(CaiboApp.getInstance().getCurrentAccount().userId, "", "", "", ""),
                new Action1<PatientListData>() {

                    @Override
                    public void call(PatientListData patientListData) {

                        // Responses with other codes change nothing; an empty list clears the
                        // patient.
                        if (patientListData.getCode().equals("0000")) {
                            mPatientlist.clear();
                            if (patientListData.getData().size() > 0) {
                                ishasDefaultPatient = true;
                                mPatientlist.addAll(patientListData.getData());

                                for (int i = 0; i < mPatientlist.size(); i++) {
                                    if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                        patient_tv_who.setText(mPatientlist.get(i).getRELATIONSHIP() + "   " + mPatientlist.get(i).getREAL_NAME());
                                        // SEX "0" shows the male label, and any other value shows
                                        // the female label.
                                        patient_tv_gender.setText(mPatientlist.get(i).getSEX().equals("0") ? "男" : "女");
                                        patient_tv_age.setText(mPatientlist.get(i).getAGE() + "岁");
                                        patientName = mPatientlist.get(i).getREAL_NAME();
                                        patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                        orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());


                                        break;
                                    }
                                }

                            } else {

                                clearPatientInfo();
                            }

                        }
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors get only the shared ErrorAction handling, so the patient fields
                        // keep their previous values.
                        super.call(throwable);


                    }
                });

    }


    /**
     * Clears the shown and stored patient; the empty archive id makes CommitOrder refuse to
     * submit.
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

    private int screenHeight = 0;

    /**
     * Minimum change in bottom edge that counts as a keyboard event; at 0, any non-zero change
     * counts.
     */
    public int keyHeight = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are ignored; a shrinking bottom, e.g. 1800 to 1100, shows the radio group,
        // and a growing one hides it, each posted through mHandler.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ///打开
                    mGroup.setVisibility(View.VISIBLE);

                }
            }, 1);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ///关闭
                    if (mGroup.getVisibility() == View.VISIBLE) {
                        mGroup.setVisibility(View.GONE);

                    }
                }
            }, 1);

        }
    }
}
