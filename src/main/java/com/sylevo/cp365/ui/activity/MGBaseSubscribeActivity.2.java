package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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

import butterknife.ButterKnife;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import java.util.ArrayList;
import java.util.List;

public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {

    private String code;
    protected String curCityCode;

    protected EditText et_phone, et_info;
    protected TextView tv_voicetip, time, my_address_detail, patient_tv_who;
    public TextView tv_appointment_number;
    protected RadioButton rb_check_gongju_yes, rb_check_gongju_no, rb_check_yaopin_yes, rb_check_yaopin_no;
    protected Button nextBtn;
    protected RadioGroup mGroup, rg_has_gongju, rg_has_yaopin;
    protected ScrollView sv_root;

    Bitmap defaultBit;
    float mHeights;
    float mWidths;
    /**
     * Read in onCreate, so a subclass must assign it before calling super.onCreate.
     */
    protected int contentViewResourceId = R.layout.activity_mgbase_subscribe;
    private String pkgId = "";
    private String pkgNum = "";
    private String pkgPrice = "";

    //是否有工具 1是/0否
    protected String isHasGongju = "";
    //是否有药品 1是/空否
    protected String isHasYaopin = "";

    protected Context mContext = this;
    public String selectNumber = "";
    public String selectAmount = "";

    //语音录制
    protected AudioRecorderManager mAudioRecorderManager = new AudioRecorderManager(this);
    protected MediaRecorder mediaRecorder;
    public final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    private int BASE = 700;
    private int SPACE = 200;

    protected ImageButton imgbtn_voice;
    protected LinearLayout ll_voice;
    protected String role_code = "";
    protected boolean isVoice = false;
    protected ImageView state_img;
    protected RelativeLayout rl_voice;
    protected RelativeLayout rl_text;

    protected String userid = "";
    public String healthPlanOrderId = "";
    public String packageType = "";

    //提交的语音文件部分
    private List<VoiceUrlAndLong> msgItems = new ArrayList<>();

    OrderInfoData orderInfoData = new OrderInfoData();

    TextView tv_disease;
    RelativeLayout nurse_haocaibao_rl, rl_disease;
    ImageView iv_tools, iv_medicine;
    List<ImageView> iv_rights;
    View view_line_package, view_line_patientinfo, view_line_phone, view_line_address, view_line_time, view_line_disease;

    private int screenHeight = 0;

    public int keyHeight = 0;

    private boolean needHideNextButton = false;

    protected boolean isShowToubao = false;

    protected LinearLayout rl_toubao;

    TextView tvBaoxianDesc;

    protected String noMedContent = "";

    public boolean isShowDisease = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentViewResourceId);
        ButterKnife.bind(this);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Threshold for treating a layout height change as the soft keyboard. For example, a 1920
        // px screen gives 640.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3

        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // iv_rights must hold at least six images once binding has run. Indexes 0 to 5 belong to
        // address, time, package, patient, disease and phone, in that order.
        setNoContent(my_address_detail, null, view_line_address, iv_rights.get(0), null);
        setNoContent(time, null, view_line_time, iv_rights.get(1), null);
        setNoContent(tv_appointment_number, null, view_line_package, iv_rights.get(2), null);
        setNoContent(patient_tv_who, null, view_line_patientinfo, iv_rights.get(3), null);
        setNoContent(tv_disease, null, view_line_disease, iv_rights.get(4), null);
        setNoContent(tv_voicetip, null, null, null, null);
        setNoContent(null, et_info, null, null, null);
        setNoContent(null, null, view_line_phone, iv_rights.get(5), et_phone);
        curCityCode = CaiboApp.getInstance().getCityCode();
        initDatas();

        initHaocaiView();
        initToolsAndMedicine();
        initPatientInfo();
        setDefaultAddress();
        setDefaulPatient();
        initDisease();
        // The toubao and disease flags are read only after initDatas and the init calls, so they
        // must be set by then.
        if(!isShowToubao){
            rl_toubao.setVisibility(View.GONE);
        }else{
            rl_toubao.setVisibility(View.VISIBLE);
            tvBaoxianDesc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        // The insurance type follows the row's visibility: "1" when shown, empty otherwise.
        if (rl_toubao.getVisibility()==View.VISIBLE){
            orderInfoData.setInsuranceType("1");
        }else{
            orderInfoData.setInsuranceType("");
        }
        // The disease row needs the flag and any role code other than "015".
        if (isShowDisease && !"015".equals(role_code)){
            rl_disease.setVisibility(View.VISIBLE);
            view_line_disease.setVisibility(View.VISIBLE);
        }else{
            rl_disease.setVisibility(View.GONE);
            view_line_disease.setVisibility(View.GONE);
        }

        rg_has_gongju.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_check_gongju_yes.getId()) {
                    // The tools choice needs a package type or a quantity first. Otherwise the
                    // check is cleared and the handler returns.
                    if(StringUtil.checkNull(packageType) && StringUtil.checkNull(selectNumber)){
                        showToast("请先选择套餐");
                        rg_has_gongju.clearCheck();
                        return;
                    }

                    // Owning tools drops the consumables package, so its id, count and price are
                    // blanked on the order.
                    isHasGongju = "1";
                    orderInfoData.setPkgId("");
                    orderInfoData.setPkgNum("");
                    orderInfoData.setPkgPrice("");

                    nurse_haocaibao_rl.setVisibility(View.GONE);
                    // The price on the button is shown only for orders without a health plan id.
                    if (TextUtils.isEmpty(healthPlanOrderId)) {
                        //套餐金额加上额外费用乘以数量
                        int mPrices = (TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice())) * Integer.parseInt(!TextUtils.isEmpty(selectNumber) ? selectNumber : "0");
                        nextBtn.setText(String.format("立即预约 ( ¥%s )", countAdd(selectAmount, String.valueOf(mPrices))));
                    }
                } else if (checkedId == rb_check_gongju_no.getId()) {
                    if(StringUtil.checkNull(packageType) && StringUtil.checkNull(selectNumber)){
                        showToast("请先选择套餐");
                        rg_has_gongju.clearCheck();
                        return;
                    }

                    isHasGongju = "0";
                    // The consumables package is restored only when a package id is known.
                    if (!StringUtil.checkNull(pkgId)) {
                        orderInfoData.setPkgId(pkgId);
                        orderInfoData.setPkgNum(pkgNum);
                        orderInfoData.setPkgPrice(pkgPrice);
                        nurse_haocaibao_rl.setVisibility(View.VISIBLE);
                        nurse_haocaibao_rl.setFocusable(true);
                        if (TextUtils.isEmpty(healthPlanOrderId)) {
                            //套餐金额加上耗材包价格和额外费用乘以数量
                            int mPrices = (TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice())) * Integer.parseInt(!TextUtils.isEmpty(selectNumber) ? selectNumber : "0");
                            nextBtn.setText(String.format("立即预约 ( ¥%s )", countAddThree(selectAmount, pkgPrice, String.valueOf(mPrices))));
                        }
                        // The 200 ms delay lets the newly shown package row be laid out before
                        // scrolling to the bottom.
                        sv_root.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sv_root.fullScroll(View.FOCUS_DOWN);
                            }
                        }, 200);
                    }
                    // Health plan orders load their consumables through initConsumPkgWithHealthId
                    // instead.
                    if (!TextUtils.isEmpty(healthPlanOrderId)) {
                        initConsumPkgWithHealthId();
                    }

                }
                iv_tools.setSelected(true);
            }
        });


        rg_has_yaopin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_check_yaopin_yes.getId()) {
                    isHasYaopin = "1";
                    iv_medicine.setSelected(true);
                } else if (checkedId == rb_check_yaopin_no.getId()) {
                    isHasYaopin = "";
                    // Choosing "no medicine" shows a notice. Callback code 0 clears the choice,
                    // which re-enters this listener with -1, matching neither branch.
                    if (rb_check_yaopin_no.isChecked()) {
                        AlarmDialog dialog = new AlarmDialog(mContext, -1, new IRespCallBack() {
                            @Override
                            public boolean callback(int code, Object... args) {
                                if (code == 0) {
                                    rg_has_yaopin.clearCheck();
                                }
                                return true;
                            }
                        }, "", noMedContent);
                        dialog.setStr_okbtn("知道了");
                        dialog.show();
                    }
                    iv_medicine.setSelected(false);
                }
            }
        });


        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    //打字输入
                    case R.id.keyboard_rbtn:
                        isVoice = false;
                        et_info.requestFocus();
                        needHideNextButton = true;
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
                    //语音输入
                    case R.id.voice_rbtn:
                        isVoice = true;
                        needHideNextButton = true;
                        if (isKeyBoradOpen()) {
                            hideKeyBoadr(et_info);
                        }
                        myHandler.sendEmptyMessageDelayed(0, 50);
                        break;
                }
            }
        });

        tv_voicetip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                // Returning false leaves the view's own touch handling, such as focus and cursor
                // placement, in place.
                return false;

            }
        });

        et_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;

            }
        });
        addOnTouchLis();
        defaultBit = BitmapFactory.decodeResource(getResources(), R.drawable.ic_insert_default);
        // The default image's size is kept as floats in mWidths and mHeights.
        mWidths = defaultBit.getWidth();
        mHeights = defaultBit.getHeight();
        sv_root.addOnLayoutChangeListener(this);
        // role_code defaults to "", so equals never sees null here.
        if (role_code.equals("002") || role_code.equals("015")) {
            time.setHint("请选择首次服务时间");
        }

        // code changes only when the intent carries serviceCode.
        if(getIntent().hasExtra("serviceCode")){
            code = getIntent().getStringExtra("serviceCode");
        }
    }

    private void addOnTouchLis() {
        imgbtn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The limit of four voice messages is checked on down, move and up, so a
                        // press that began under the limit is cancelled once it is reached.
                        if (msgItems.size() >= 4) {
                            showToast("最多4条语音消息!");
                            return true;
                        } else {
                            mAudioRecorderManager.startRecorder();
                            mediaRecorder = mAudioRecorderManager.getmMediaRecorder();
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            vibrator.vibrate(100);//震动100
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                            return true;
                        }
                        // Too-short recordings show the "too short" image and stop the level
                        // polling. Cancelling waits 500 ms so the image stays visible first.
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
                        // Releasing inside the button keeps the recording, and releasing after
                        // sliding off cancels it.
                        if (isclude(x, y)) {
                            mAudioRecorderManager.stopRecorder();
                        } else {
                            mAudioRecorderManager.cancelRecorder();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                            return true;
                        }
                        // Outside the button, the cancel image shows and level polling stops.
                        // Moving back inside restarts the polling.
                        if (!isclude(x, y)) {
                            state_img.setImageResource(R.drawable.voice_record_state_cancle);
                            mHandler.removeCallbacksAndMessages(null);
                        } else {
                            state_img.setImageResource(R.drawable.voice_record_state_one);
                            mHandler.post(mUpdateMicStatusTimer);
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


    private void updateMicStatus() {
        if (mediaRecorder != null && imgbtn_voice != null) {
            // Integer division by BASE (700) gives the ratio, and dB is 20·log10(ratio) only when
            // the ratio exceeds 1. For example, an amplitude of 7000 gives ratio 10 and 20 dB,
            // while anything below 1400 gives 0. The method re-posts itself every SPACE (200) ms
            // for as long as the recorder and the button exist.
            int ratio = mediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
            System.out.println("分贝值：" + db + "     " + Math.log10(ratio));
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * Compares raw screen coordinates with the button's on-screen bounds. Points on the edges
     * count as inside.
     */
    public boolean isclude(int x, int y) {
        int[] location = new int[2];
        imgbtn_voice.getLocationOnScreen(location);
        int l = location[0];
        int t = location[1];
        int r = l + imgbtn_voice.getWidth();
        int b = t + imgbtn_voice.getHeight();
        if (x > r || x < l || y > b || y < t) {
            return false;
        }
        return true;
    }
}
