package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HaocaiAdapter;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.NurseDiseaseData;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.SelectCertificatePicDialog;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
    /**
     * Every request code, together with the literal 8888, must be distinct. Otherwise results from
     * different screens cannot be told apart.
     */
    private static final int REQEST_CODE_CAMERA = 100;
    private static final int REQEST_CODE_ALBUM = 101;
    private static final int REQEST_CODE_ALBUM_MGBASE = 901;
    private static final int REQEST_CODE_CAMERA_MGBASE = 900;
    private static final int REQUEST_CODE_MATCH_DOCTOR = 5;
    private static final int REQUEST_CODE_MEDICAL_CERTIFICATE = 45;
    private static final int REQUEST_CODE_DISEASE = 9999;
    private static final int REQEST_CODE_ADDRESS = 0;
    private static final int REQEST_CODE_PATIENT = 1;
    private static final int REQEST_CODE_TIME = 2;
    private static final int REQUEST_CODE_NODEFAULT_ADDDRESS = 3;
    private static final int REQUEST_CODE_NODEFAULT_PATIENT = 4;
    private static final int REQEST_CODE_TIME_NURSE = 9;
    private static final int REQEST_CODE_TIME_NURSE_NEW = 199;
    private static final String BAOXIAN_H5 = "http://m.health.example/message/hzb/baoxian.shtml";
    private static final String BAOXIAN_SHUOMING_H5 = "http://m.health.example/hzb/baoxianshuoming.shtml";
    private static final String BAOXIAN_SHUOMING_TWO_H5 = "http://m.health.example/hzb/message/bxsm.shtml";
    Bitmap defaultBit;
    protected int contentViewResourceId = R.layout.activity_mgbase_subscribe;
    protected RadioGroup mGroup;
    protected PopupWindow mPopupWindow;
    AlertDialog photoDialog;
    private TextView photodialog_cancle_btn;
    private TextView mGalleryButton;
    private TextView mTakePicButton;
    protected RadioButton rb_check_gongju_no, rb_check_gongju_yes, rb_check_yaopin_no, rb_check_yaopin_yes;
    protected RadioGroup rg_has_yaopin, rg_has_gongju;
    protected RelativeLayout serviceTvNumber, serviceTvTime;
    protected TextView tv_ishas_tools;
    protected TextView my_address_detail;
    protected TextView tv_nurse_tip, tv_voicetip;
    protected LinearLayout ll_infusion_has_gongju, ll_ishas_medicine, ll_ishas_tools;
    protected ImageView state_img;
    List<ImageView> iv_rights;
    ImageView iv_medicine, iv_location, iv_tools, iv_et_info, recognizeImg;
    protected Button nextBtn;
    protected EditText et_info, et_phone;
    FrameLayout fr_one, fr_two, fr_three, fr_four;
    ImageView insert_pic_one, insert_pic_tow, insert_pic_three, insert_pic_four;
    ImageView img_one, img_two, img_three, img_four, iv_voice_tip;
    RelativeLayout rl_show_one, rl_show_tow, rl_show_three, rl_show_four, rl_disease, phone_rl;
    TextView tv_disease;
    ImageView[] mgbaseIv;
    ImageView mgbaseSubSccfImgDel, mgbaseSubScypImgDel;
    CheckBox cbAgreement;
    CircleImageView img_item_head;
    protected ScrollView sv_root;
    public TextView tv_appointment_number;
    TextView tv_item_name, tv_item_type, tv_item_greed, tv_item_love, tv_item_desc, tv_ishas_medicine, tvBaoxianDesc, tv_medical_certificate;
    ImageView img_default, medical_certificate_iv;
    View view_item_line, view_line_phone, view_line_patientinfo, view_line_time, view_line_package, view_line_disease, view_line_tools, view_line_address;
    RecyclerView recycleHaocai;
    protected RelativeLayout rl_patient_info, rl_text, rl_voice;
    RelativeLayout nurse_haocaibao_rl;
    protected LinearLayout rl_toubao;
    LinearLayout llNextBtn, ll_medical_certificate, llNurseInfo;
    public LinearLayout my_medical_certificate_ll;
    private HaocaiAdapter haocaiAdapter;
    protected DoctorWheelAdapter feeAdapter;
    private String orderNotice;
    private String pkgId = "";
    private String pkgNum = "";
    private String pkgPrice = "";
    public boolean isSelectInstitution = false;
    public String returnCode = "10";
    protected String patientName = "";
    protected String patientIdCard = "";
    protected String patientRelationship = "";
    protected String patientSex = "";
    protected String patientAge = "";
    protected String isHasGongju = "";
    protected String isHasYaopin = "";
    protected String service_name = "";
    protected String type = "";
    private ImageView[] img = new ImageView[4];
    protected FrameLayout inquiryLlTop;
    protected Context mContext = this;
    private String code;
    protected String curCityCode;
    private String fileName1;
    SelectCertificatePicDialog selectEmployedPicDialog;
    protected TextView patient_tv_who;
    protected TextView patientInformationTvTitle;
    protected TextView uploadInspectionHead;
    protected TextView time;
    protected RadioButton rbtn_voice, rbtn_keyboard;

    protected boolean isVoice = false;
    protected boolean showKeyBodFirst = true;
    protected String userid = "";
    private String fromWhere = "0";
    public String healthPlanOrderId = "";
    protected boolean isShowPatientInfo = true;
    protected ImageButton imgbtn_voice;

    protected LinearLayout ll_voice;

    protected LinearLayout ll_voicecontent;

    protected int timeType = 3;
    public String etInfoStr = "";
    /**
     * Keys are picture slot indexes. Keys 0 and 1 are removed by deleteSccfImg and deleteScypImg.
     */
    private Map<Integer, List<String>> urlMap = new HashMap<>();
    /**
     * Declared as HashMap but built as LinkedHashMap, so iteration follows insertion order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    public String selectNumber = "";
    public String selectAmount = "";
    public String maximumNumber = "30";
    public ArrayList<NurseSerPriceData.NurseSerPriceBean> NurseSerPriceBean = new ArrayList<>();
    private ArrayList<NurseSerPriceData.NurseSerPriceBean> regroupPriceBean = new ArrayList<>();
    public String shuyeCode = "";
    public String packageType = "";
    public String addressID = "";
    protected AudioRecorderManager mAudioRecorderManager = new AudioRecorderManager(this);
    public final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    private int BASE = 700;
    private int SPACE = 200;
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On the first message the voice panel is shown and the scroll view moves down by the
            // input box's height, which keeps the box in view. After that, showKeyBodFirst stays
            // false.
            if (rl_voice.getVisibility() == View.GONE) {
                rl_voice.setVisibility(View.VISIBLE);
                int height = et_info.getHeight();
                sv_root.smoothScrollBy(0, height);
            }
            showKeyBodFirst = false;
        }
    };
    protected String hasExperience = "";
    protected String title = "";
    protected String role_code = "";
    protected String service_code = "";
    protected String role_name = "";
    protected String service_a_code = "";
    protected String h5_url = "";
    protected String targetUserId = "";
    protected String professionCode = "";
    float mWidths, mHeights;
    private List<VoiceUrlAndLong> msgItems = new ArrayList<>();
    private List<String> voiceItems = new ArrayList<>();
    MediaPlayer mediaPlayer;
    protected MediaRecorder mediaRecorder;
    OrderInfoData orderInfoData = new OrderInfoData();
    public String nightStrTime, nightEndTime, systemTime, nightPrice, nightPriceContent, urgentPrice, urgentPriceContent, extrapayTimeType;
    private boolean selectHaocai = false;
    public String timeAll = "";
    public String timeStart = "";
    public String timeEnd = "";
    MakeAppointmentDetailData.DataEntity fromOrderData = null;
    protected String isHasGongjuName = "";
    String diseaseDesc = "";
    String prescriptionPic = "";
    String medicinePic = "";
    String casePic = "";
    String liveCondPic = "";
    String pic1 = "";
    String pic2 = "";
    String pic3 = "";
    String pic4 = "";
    String voi1 = "";
    String voi2 = "";
    String voi3 = "";
    String voi4 = "";
    ArrayList<String> picPath = new ArrayList<>();
    /**
     * Four entries, one per picture slot, matching img and the four frames.
     */
    private String[] filepaths = new String[4];
    String voiceUrls = "";
    int picInsertIndex = 0;
    int picUrlUpload = 0;
    private int indexUpload = 0;
    int voiUrlUpload = 0;
    boolean isPicUploadfinish = false;
    boolean isVoiceUploadfinish = false;
    private boolean isNotShowPic = true;
    private int screenHeight = 0;
    public int keyHeight = 0;
    private boolean needHideNextButton = false;
    protected boolean ishasDefaultAddress = false;
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();
    private boolean ishasDefaultPatient = false;
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();
    protected boolean isShowToubao = false;
    protected String serviceTitle = "";
    protected String serviceContent = "";
    protected String insuranceTips = "";
    protected String noMedContent = "";
    protected String isNeedMedicinePic = "";
    public boolean isShowDisease = false;
    ArrayList<NurseDiseaseData.DataEntity> diseaseList = new ArrayList<>();
    private String diseaseId = "";
    private String diseaseName = "";
    int curIndex = 0;
    public boolean isOrderNow = false;

    void showKeyBoard() {
        needHideNextButton = true;
        // Posted so the visibility and check changes run after the current layout pass. In voice
        // mode the soft keyboard is hidden. Otherwise the keyboard button is checked and the voice
        // panel is hidden.
        mGroup.post(new Runnable() {
            @Override
            public void run() {
                if (isVoice) {
                    rl_voice.setVisibility(View.VISIBLE);
                    hideKeyBoadr(et_info);
                } else {
                    mGroup.check(R.id.keyboard_rbtn);
                    rl_voice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Undoes showKeyBoard and showInputMen by hiding the radio group and voice panel. It also
     * brings back the next button and re-enables the input box.
     */
    void hideView() {
        mGroup.setVisibility(View.GONE);
        needHideNextButton = false;
        llNextBtn.setVisibility(View.VISIBLE);
        rl_voice.setVisibility(View.GONE);
        et_info.setEnabled(true);
        hideKeyBoadr(et_info);
    }

    void clickTime() {
        // A service address is required before a time can be picked. Without one the method only
        // shows a toast.
        if (TextUtils.isEmpty(orderInfoData.getAddress())) {
            showToast("请先选择服务地址");
            return;
        }
        // Roles "002" and "015" use the nurse time screen. Empty night settings are filled with
        // defaults here and stay in the fields, so later calls see the defaults rather than empty
        // values.
        if (role_code.equals("002") || role_code.equals("015")) {
            if (TextUtils.isEmpty(nightStrTime)) {
                nightStrTime = "21:00:00";
            }
            if (TextUtils.isEmpty(nightEndTime)) {
                nightEndTime = "06:00:00";
            }
            if (TextUtils.isEmpty(nightPrice)) {
                nightPrice = "50";
            }
            Intent intent = new Intent(this, TzNurseTimeActivity.class);
            intent.putExtra("key_extrapaystr", "夜间费" + nightPrice);
            intent.putExtra("key_systemdate", systemTime);
            intent.putExtra("key_starttime", nightStrTime);
            intent.putExtra("orderNotice", orderNotice);
            startActivityForResult(intent, REQEST_CODE_TIME_NURSE_NEW);
        } else {
            startActivityForResult(AppointmentTimeSelectActivity.getIntent(this, timeType, "预约上门时间", "0"), REQEST_CODE_TIME);
            overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
        }


    }


    void showInputMen() {
        hideKeyBoadr(et_info);
        if (rl_voice.getVisibility() == View.GONE) {
            needHideNextButton = true;
            // The keyboard is hidden first. The 200 ms delay lets it close before the voice panel
            // and radio group appear. The panel is posted only while it is GONE, so repeated calls
            // do not stack runnables.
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
     * Joins the first candidate word of every entry in the "ws" array into one string. For
     * example, {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} gives "ab". Any parse error, such as
     * a missing key or an empty "cw" array, is caught and printed. The method then returns
     * whatever was appended up to that point, which may be an empty string, and never throws.
     */
    public String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);


                ret.append(obj.getString("w"));
            }


        } catch (Exception e) {
            e.printStackTrace();


        }
        return ret.toString();
    }//拼接文字


    void showInputMenTXT() {
        rl_voice.setVisibility(View.GONE);
    }

    void jumpToAddress() {
        // With a default address, the list screen opens in mode 99 and the result comes back as
        // REQEST_CODE_ADDRESS. Without one, a blank add-address form opens and returns as
        // REQUEST_CODE_NODEFAULT_ADDDRESS. The extra keys, including "roolCode", must match what
        // the receiving screen reads.
        if (ishasDefaultAddress) {
            Intent intent = MyAddressListActivity.getIntent(this, 99);
            intent.putExtra("roolCode", role_code);
            intent.putExtra("serviceCode", service_code);
            intent.putExtra("serviceAcode", service_a_code);
            startActivityForResult(intent, REQEST_CODE_ADDRESS);
        } else {
            startActivityForResult(InsertAddressActivity.getAddressIntent(mContext, "add", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_ADDDRESS);
        }
    }

    void jumpToPersonInfo() {
        // The patient can only be chosen after an address is set.
        if (TextUtils.isEmpty(orderInfoData.getAddress())) {
            showToast("请先选择服务地址");
            return;
        }
        // Uses the same list screen as addresses, but with mode 999 and queryFlag "1". The results
        // arrive under the patient request codes.
        if (ishasDefaultPatient) {
            Intent intent = MyAddressListActivity.getIntent(this, 999);
            intent.putExtra("roolCode", role_code);
            intent.putExtra("serviceCode", service_code);
            intent.putExtra("serviceAcode", service_a_code);
            intent.putExtra("queryFlag", "1");
            startActivityForResult(intent, REQEST_CODE_PATIENT);
        } else {
            startActivityForResult(PatientInformationSetActivity.getPatientInfoIntent(mContext, "add", "", "", "", "", "", "", "", ""), REQUEST_CODE_NODEFAULT_PATIENT);
        }
    }

    public void selectServiceTvNumber() {
        // These resets run before the time check, so the tools choice and the supplies panel are
        // cleared even when the method returns early.
        rg_has_gongju.clearCheck();
        nurse_haocaibao_rl.setVisibility(View.GONE);
        // Both the start and the end of the time must be set. One of them alone is not enough.
        if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
            showToast("请先选择时间");
            return;
        }
        packageType = "";
        selectNumber = "";
        selectAmount = "";
        shuyeCode = "";
        // The package fields above are cleared before this check. So for role "002" or "015", or
        // when a health plan order id is set, the previous package choice is dropped and no picker
        // opens.
        if (role_code.equals("002") || role_code.equals("015") || !TextUtils.isEmpty(healthPlanOrderId)) {
            return;
        }
        ArrayList<NurseSerPriceData.NurseSerPriceBean> regroupPriceBean1 = regroupPriceBean;
        // Result code 8888 is a literal that is not among the constants above. It must stay
        // distinct from them.
        startActivityForResult(SelectNursePackageActivity.getNursePackageactivity(this, regroupPriceBean1, regroupPriceBean1.size(), role_code), 8888);
        overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);


    }

    void deleteSccfImg() {
        // Key 0 in urlMap and index 0 in mgbaseIv belong to the same picture slot, the one
        // selected with curIndex 0 in jumpToSccfView. Keep the three in step.
        urlMap.remove(0);
        mgbaseIv[0].setImageResource(R.drawable.icon_sccf);
        mgbaseSubSccfImgDel.setVisibility(View.GONE);
        returnCode = "6";
    }

    void deleteScypImg() {
        // Key 1 pairs with mgbaseIv[1] and with curIndex 1 in jumpToScypView.
        urlMap.remove(1);
        mgbaseIv[1].setImageResource(R.drawable.icon_ccyp);
        mgbaseSubScypImgDel.setVisibility(View.GONE);
        returnCode = "6";
    }

    void jumpToSccfView() {
        // While a picture dialog is already held, a second tap does nothing, so only one dialog is
        // open at a time.
        if (selectEmployedPicDialog != null) {
            return;
        }
        jumpSelectPicDialog("chufang");
        curIndex = 0;
        returnCode = "6";


    }

    void jumpToScypView() {
        if (selectEmployedPicDialog != null) {
            return;
        }
        jumpSelectPicDialog("yaopin");
        curIndex = 1;
        returnCode = "6";

    }


    void jumpToBuyAgreement() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "https://m.health.example/nurseTask/goumaixieyi.html");
        startActivity(intent);
    }

    void jumpToAudioAgreement() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "https://m.health.example/nurseTask/luyinxinxishoujixieyi.html");
        startActivity(intent);
    }
}
