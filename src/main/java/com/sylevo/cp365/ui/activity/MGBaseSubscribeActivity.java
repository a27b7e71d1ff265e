/*
 * Collects a home-care booking step by step and turns it into a saved order. Each form row opens a
 * picker with startActivityForResult, and onActivityResult writes what comes back into fields and
 * orderInfoData. A new address or time clears the chosen package and calls initPrice, whose
 * options feed the package picker; after a package is chosen, initConsumPkg loads consumable
 * packs. setNoContent watchers, together with setNoCheckedTextview and setNextTextview, keep each
 * row's icons in step with whether it is filled. Submission runs prepareToSubmitData, then
 * submitData for voice clips, then commitZxwz, which prices the order and either saves it or hands
 * it to the matching screen.
 */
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
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import butterknife.ButterKnife;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.util.StringUtil;
import android.util.Log;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.Nursedata;
import com.sylevo.cp365.caibodata.ServiceConsumPkgData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import rx.functions.Action1;
import android.net.Uri;
import android.os.Build;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.view.KeyEvent;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.util.StatisticsUtils;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;
import java.io.File;
import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;
import android.text.format.DateFormat;
import com.google.gson.reflect.TypeToken;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Locale;
import android.Manifest;
import android.view.WindowManager;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.ViewGroup;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.caibodata.ExtraPaymentData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.util.picSelector.GlideEngine;
import pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter;
import rx.Observable;

/**
 * Shared base for booking screens. It holds the selected service codes, the patient and package
 * choice, and the order being built in orderInfoData.
 *
 * Base screen for placing a subscription order: it gathers patient details, uploaded pictures and
 * voice clips, builds an OrderInfoData, saves it and then opens payment or the matching screen.
 *
 * Base screen for booking a service. It gathers address, patient, time, package, diseases,
 * pictures and voice notes into orderInfoData, routing each picker's result by request code.
 *
 * Base activity for booking a service: loads the default patient, updates the hints and
 * icons of each filled or empty form row, and launches the disease selection.
 */
public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
    /**
     * Request codes for the pickers and photo sources. onActivityResult compares against literal
     * numbers (0, 1, 2, 3, 4, 5, 9, 45, 100, 101, 199, 900, 901, 9999) rather than these names,
     * and the package picker uses a bare 8888. A value changed here must also be changed at its
     * literal, or that result falls through unhandled.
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
    /**
     * Decoded from the insert placeholder drawable in onCreate; only its width and height are
     * kept, in mWidths and mHeights.
     */
    Bitmap defaultBit;
    /**
     * Layout passed to setContentView at the start of onCreate. It is protected and not final, so
     * a subclass can assign a different layout before onCreate runs, as long as that layout
     * provides every view used here.
     */
    protected int contentViewResourceId = R.layout.activity_mgbase_subscribe;
    /**
     * Switches the description input between keyboard and voice. Its listener in onCreate sets
     * isVoice and shows or hides the voice panel.
     */
    protected RadioGroup mGroup;
    protected PopupWindow mPopupWindow;
    AlertDialog photoDialog;
    private TextView photodialog_cancle_btn;
    private TextView mGalleryButton;
    private TextView mTakePicButton;
    /**
     * Yes and no answers to whether the customer has tools and medicine. The group listeners in
     * onCreate turn a check into isHasGongju and isHasYaopin.
     */
    protected RadioButton rb_check_gongju_no, rb_check_gongju_yes, rb_check_yaopin_no, rb_check_yaopin_yes;
    protected RadioGroup rg_has_yaopin, rg_has_gongju;
    protected RelativeLayout serviceTvNumber, serviceTvTime;
    protected TextView tv_ishas_tools;
    protected TextView my_address_detail;  //我的地址_详细
    protected TextView tv_nurse_tip, tv_voicetip;
    // ll_ishas_tools: 是否有工具layout
    // ll_ishas_medicine: 是否有药layout
    // ll_infusion_has_gongju: 输液类型护士是否有工具layout
    protected LinearLayout ll_infusion_has_gongju, ll_ishas_medicine, ll_ishas_tools;
    protected ImageView state_img;
    /**
     * Arrow icons of the form rows, addressed by index: 0 address, 1 time, 2 package, 3 patient, 4
     * disease, 5 phone. setNextTextview selects the arrow of the first empty row and
     * setNoCheckedTextview clears the others, so the list must hold at least six entries in this
     * order.
     */
    List<ImageView> iv_rights;
    ImageView iv_medicine, iv_location, iv_tools, iv_et_info, recognizeImg;
    protected Button nextBtn;  //立即预约 按钮
    // et_info: 选择服务，然后填写其他信息
    protected EditText et_info, et_phone;
    FrameLayout fr_one, fr_two, fr_three, fr_four;
    ImageView insert_pic_one, insert_pic_tow, insert_pic_three, insert_pic_four;
    ImageView img_one, img_two, img_three, img_four, iv_voice_tip;
    /**
     * rl_disease is shown only when isShowDisease holds and the role is not "015". phone_rl
     * follows isShowPatientInfo.
     */
    RelativeLayout rl_show_one, rl_show_tow, rl_show_three, rl_show_four, rl_disease, phone_rl;
    TextView tv_disease;
    /**
     * Picture views for the two certificate slots. Index 0 takes the prescription picture and
     * index 1 the medicine picture, matching curIndex and the urlMap keys 0 and 1.
     */
    ImageView[] mgbaseIv;
    /**
     * Delete buttons for certificate slots 0 and 1. They appear after a successful upload into
     * that slot and are hidden again by deleteSccfImg and deleteScypImg.
     */
    ImageView mgbaseSubSccfImgDel, mgbaseSubScypImgDel;
    /**
     * Must be checked before prepareToSubmitData lets the order through; it is the last check
     * made.
     */
    CheckBox cbAgreement;
    CircleImageView img_item_head;
    protected ScrollView sv_root;
    public TextView tv_appointment_number;
    TextView tv_item_name, tv_item_type, tv_item_greed, tv_item_love, tv_item_desc, tv_ishas_medicine, tvBaoxianDesc, tv_medical_certificate;
    ImageView img_default, medical_certificate_iv;
    View view_item_line, view_line_phone, view_line_patientinfo, view_line_time, view_line_package, view_line_disease, view_line_tools, view_line_address;
    /**
     * Lists the consumable packs returned by initConsumPkg. Its height is set in code to 60 dp per
     * pack.
     */
    RecyclerView recycleHaocai;
    // rl_patient_info: 患者信息
    // rl_text: 文字布局
    protected RelativeLayout rl_patient_info, rl_text, rl_voice;
    /**
     * Container of the pack list. It is shown when the tools answer is "no" and a pack exists, and
     * hidden whenever time, package or tools change.
     */
    RelativeLayout nurse_haocaibao_rl;
    protected LinearLayout rl_toubao;
    /**
     * Holds the next button. onLayoutChange shows it again when the keyboard closes, unless
     * needHideNextButton is set.
     */
    LinearLayout llNextBtn, ll_medical_certificate, llNurseInfo;
    /**
     * When this certificate section is visible, prepareToSubmitData needs two entries in urlMap.
     * setServiceContent hides it in this class.
     */
    public LinearLayout my_medical_certificate_ll;
    private HaocaiAdapter haocaiAdapter;
    protected DoctorWheelAdapter feeAdapter;
    /**
     * Notice text from getNurseExtraPaymentDetails, forwarded to the nurse time picker. It stays
     * null until that request succeeds.
     */
    private String orderNotice;
    /**
     * Consumable pack last checked or preselected by initConsumPkg. It is kept apart from
     * orderInfoData so the tools radio can drop the pack from the order on "yes" and put it back
     * on "no" without fetching again.
     */
    private String pkgId = "";
    private String pkgNum = "";
    private String pkgPrice = "";  //医疗包金额
    /**
     * When true and no targetUserId is set, commitZxwz opens the matching screen with the unsaved
     * order instead of saving it.
     */
    public boolean isSelectInstitution = false;  //是否是选择机构
    /**
     * Set as the user moves through the form: "9" on every picker result, "1" when the address is
     * cleared, "2" when the nurse time picker is cancelled, "4" for patient results, "5" for a
     * cancelled disease picker, "6" for certificate pictures, "7" for the insurance page and "8"
     * for a pack detail.
     */
    public String returnCode = "10";
    /**
     * The patient fields come from the default patient lookup, the patient picker result or a
     * reopened order. commitZxwz copies the name and ID card into the order only when
     * isShowPatientInfo is true.
     */
    protected String patientName = "";  //就诊人姓名
    protected String patientIdCard = "";  //就诊人身份证号
    protected String patientRelationship = "";
    protected String patientSex = "";
    protected String patientAge = "";
    //是否自带工具
    protected String isHasGongju = "";  //是否有工具 1是/0否
    //是否自带药品
    protected String isHasYaopin = "";  //是否有药品 1是/空否
    /**
     * Used in the tools question and as isHasGongjuName. For a reopened order it is the part of
     * the service text before the first space.
     */
    protected String service_name = "";  //服务名称
    protected String type = "";
    /**
     * Filled with the four picture views at the start of initDatas.
     */
    private ImageView[] img = new ImageView[4];
    protected FrameLayout inquiryLlTop;
    protected Context mContext = this;
    /**
     * Read from the serviceCode extra at the end of onCreate and sent as the first
     * saveNurseSubscribe argument. commitZxwz replaces an empty or missing value with an empty
     * string.
     */
    private String code;
    /**
     * Starts as the app's city code, then follows the chosen address or reopened order. initPrice
     * sends it with every price request.
     */
    protected String curCityCode;
    /**
     * Path of the last camera or picker file. It is passed to the upload methods right after it is
     * set.
     */
    private String fileName1;
    /**
     * 病证
     */
    SelectCertificatePicDialog selectEmployedPicDialog;
    /**
     * Whether this text is empty decides the patient row's highlight, and is one of the submit
     * checks when patient info is shown.
     */
    protected TextView patient_tv_who;  //被服务人姓名
    protected TextView patientInformationTvTitle;
    protected TextView uploadInspectionHead;
    /**
     * Shows the chosen time label. prepareToSubmitData lets a past end time through only while
     * this label reads the immediate-booking text.
     */
    protected TextView time;
    protected RadioButton rbtn_voice, rbtn_keyboard;

    /**
     * Set by the input-mode radio. showKeyBoard reads it to decide between the voice panel and the
     * keyboard.
     */
    protected boolean isVoice = false;
    /**
     * Cleared the first time myHandler handles a message.
     */
    protected boolean showKeyBodFirst = true;
    protected String userid = "";
    /**
     * Set to "0" on both branches of the fromOrder check in initDatas, and passed to the payment
     * and matching screens.
     */
    private String fromWhere = "0";
    /**
     * Non-empty when booking against a health plan. In that mode the package is the server's
     * default entry, the button shows no price, the package picker is not opened, and a successful
     * save leads to the payment result screen instead of payment.
     */
    public String healthPlanOrderId = "";
    /**
     * Controls whether the patient and phone rows are visible and, with them, whether the patient
     * and phone checks run and whether the patient archive id and registration fields are written
     * to the order.
     */
    protected boolean isShowPatientInfo = true;
    protected ImageButton imgbtn_voice;

    protected LinearLayout ll_voice;  //语音布局

    protected LinearLayout ll_voicecontent;

    /**
     * Passed to the general time picker in clickTime for roles other than "002" and "015".
     */
    protected int timeType = 3;
    public String etInfoStr = "";
    /**
     * Key is the picture slot 0–3. The value is a two-item list: remote URL first, then local
     * path. commitZxwz reads only the URL.
     */
    //图片上传成功后图片和图片地址信息
    /**
     * The key is the picture slot, 0 to 3. In each value list, index 1 holds the local file path.
     *
     * Slot index to [uploaded url, local path], filled by upLoadPicMgBaseSub.
     *
     * Keys are picture slot indexes. Keys 0 and 1 are removed by deleteSccfImg and deleteScypImg.
     */
    private Map<Integer, List<String>> urlMap = new HashMap<>();
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Visit count of the chosen package. It is parsed with Integer.parseInt for the extra-fee
     * multiplication, where an empty value counts as 0.
     */
    public String selectNumber = "";  //用户选择的数量
    public String selectAmount = "";  //用户选择的金额
    /**
     * Replaced by the limit of the last entry read in initPrice, or by the limit of the default
     * entry.
     */
    public String maximumNumber = "30";  //最大次数
    /**
     * 套餐信息
     */
    public ArrayList<NurseSerPriceData.NurseSerPriceBean> NurseSerPriceBean = new ArrayList<>();
    /**
     * Display list for the package picker, built from NurseSerPriceBean. Header entries (item type
     * 1) go before each type group, and institution entries are moved to the front. Positions
     * returned by the picker index into this list, not the raw one.
     */
    private ArrayList<NurseSerPriceData.NurseSerPriceBean> regroupPriceBean = new ArrayList<>();
    /**
     * Code of the chosen price entry. It starts from the priceId extra and is replaced whenever a
     * package is chosen or preselected, and cleared when the package resets.
     */
    public String shuyeCode = "";
    /**
     * 套餐类型
     */
    public String packageType = "";
    /**
     * Copied from orderInfoData at the start of initPrice; the nurse price request needs it.
     */
    public String addressID = "";
    /**
     * Receives this activity as its status listener, so onStartRecord, onStopRecorder,
     * onRecorderTimeOut and onCancelRecorder further down are its callbacks.
     */
    protected AudioRecorderManager mAudioRecorderManager = new AudioRecorderManager(this);  //语音录制
    /**
     * Created with the activity, so it is bound to the main thread's looper.
     *
     * Created with the activity on the main thread, so runnables posted here run on the UI thread.
     */
    public final Handler mHandler = new Handler();
    /**
     * Polls the microphone level. updateMicStatus reposts it after SPACE ms while a recorder
     * exists, and removeCallbacksAndMessages on mHandler ends the chain.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * BASE divides the raw amplitude before the decibel estimate. SPACE is the polling interval in
     * milliseconds.
     */
    private int BASE = 700;
    private int SPACE = 200;
    /**
     * Handles the delayed message sent when voice input is chosen. The 50 ms delay comes after the
     * request to hide the keyboard. The handler shows the voice panel and scrolls by the text box
     * height to bring it into view.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (rl_voice.getVisibility() == View.GONE) {
                rl_voice.setVisibility(View.VISIBLE);
                int height = et_info.getHeight();
                sv_root.smoothScrollBy(0, height);
            }
            showKeyBodFirst = false;
        }
    };
    protected String hasExperience = "";  //是否有经验
    protected String title = "";  //标题
    protected String role_code = "";
    protected String service_code = "";
    protected String role_name = "";
    protected String service_a_code = "";
    protected String h5_url = "";
    protected String targetUserId = "";
    /**
     * For role "006" this is replaced by the code of the chosen package entry; commitZxwz writes
     * it into the order.
     */
    protected String professionCode = "";
    /**
     * Size of the placeholder bitmap, set once in onCreate.
     */
    float mWidths, mHeights;
    private List<VoiceUrlAndLong> msgItems = new ArrayList<>();  //提交的语音文件部分
    /**
     * Remote voice URLs collected during submitData. commitZxwz maps its first four items to
     * voice1 through voice4.
     */
    private List<String> voiceItems = new ArrayList<>();
    /**
     * One player reused for every clip. It is set to null after release in onStop and onDestroy,
     * and when the row of a playing clip is deleted.
     */
    MediaPlayer mediaPlayer;
    /**
     * Taken from the recorder manager when a press starts recording; updateMicStatus reads its
     * amplitude.
     */
    protected MediaRecorder mediaRecorder;
    /**
     * Order under construction. Pickers write the address, coordinates, city, patient, disease and
     * pack into it as they return. commitZxwz fills the remaining fields and the price just before
     * saving.
     */
    OrderInfoData orderInfoData = new OrderInfoData();
    /**
     * Filled by getNurseExtraPaymentDetails for nurse roles. clickTime substitutes 21:00:00,
     * 06:00:00 and 50 for missing night values, and setExtraPaymentType reads them to pick the
     * extra fee.
     */
    public String nightStrTime, nightEndTime, systemTime, nightPrice, nightPriceContent, urgentPrice, urgentPriceContent, extrapayTimeType;
    private boolean selectHaocai = false;
    /**
     * Label of the chosen time. It must be non-empty to submit, and setExtraPaymentType looks in
     * it for the immediate-booking text.
     */
    public String timeAll = "";
    /**
     * Uses the yyyy-MM-dd HH:mm:ss format as well. setExtraPaymentType reads the hour after the
     * space.
     */
    public String timeStart = "";  //多个时间用户选择的开始时间
    //多个时间用户选择的结束时间
    public String timeEnd = "";  //yyyy-MM-dd HH:mm:ss
    /**
     * Previous order passed in the fromOrder extra. Besides prefilling the form, initDisease uses
     * its disease list to pre-check matching diseases.
     */
    MakeAppointmentDetailData.DataEntity fromOrderData = null;
    /**
     * Used in the "please choose whether you have tools" toast; initToolsAndMedicine sets it to
     * the service name.
     */
    protected String isHasGongjuName = "";
    String diseaseDesc = "";  //文字描述
    /**
     * These are filled in commitZxwz from the remote URLs in urlMap slots 0 to 3. A slot missing
     * from urlMap leaves the field with whatever value it already held.
     */
    String prescriptionPic = "";  //处方小图
    String medicinePic = "";  //药品小图
    String casePic = "";  //病历小图
    String liveCondPic = "";  //现场小图
    String pic1 = "";
    String pic2 = "";
    String pic3 = "";
    String pic4 = "";
    /**
     * Reset to empty at each commit, then filled from voiceItems by position.
     */
    String voi1 = "";  //语音文件1
    String voi2 = "";  //语音文件2
    String voi3 = "";  //语音文件3
    String voi4 = "";  //语音文件4
    /**
     * Cleared at the start of every submitData run.
     */
    ArrayList<String> picPath = new ArrayList<>();
    private String[] filepaths = new String[4];
    String voiceUrls = "";
    /**
     * Slot that upLoadPic writes into. insertPicOne to insertPicFour set it before the chooser
     * dialog opens.
     */
    int picInsertIndex = 0;  //标识上传图片的index
    int picUrlUpload = 0;
    private int indexUpload = 0;
    /**
     * Counts the voice clips handed to the upload loop in submitData. The upload error handler
     * compares it with the number of URLs collected.
     */
    int voiUrlUpload = 0;
    /**
     * Both this flag and the voice flag must be true before commitZxwz runs from an upload
     * callback. submitData sets this one to true at once, because pictures are uploaded as soon as
     * they are picked.
     */
    boolean isPicUploadfinish = false;
    boolean isVoiceUploadfinish = false;
    /**
     * True when urlMap is empty; updateImg uses it to choose the grey or green certificate icon.
     */
    private boolean isNotShowPic = true;
    private int screenHeight = 0;
    /**
     * Set in onCreate to a third of the screen height. onLayoutChange treats a change of the
     * root's bottom larger than this as the keyboard opening or closing.
     */
    public int keyHeight = 0;  //软键盘高度
    /**
     * While true, a keyboard close detected in onLayoutChange leaves the mode radio and next
     * button as they are. The input-mode paths set it and hideView clears it.
     */
    private boolean needHideNextButton = false;
    /**
     * True once the address lookup returns at least one address. jumpToAddress then opens the
     * address list; otherwise it opens the add-address form.
     */
    protected boolean ishasDefaultAddress = false;
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();
    /**
     * True once the patient lookup returns at least one patient. jumpToPersonInfo then opens the
     * patient list; otherwise it opens the add-patient form.
     */
    private boolean ishasDefaultPatient = false;
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();
    /**
     * Read in onCreate only after initDatas. A visible insurance row then marks the order with
     * insurance type "1".
     */
    protected boolean isShowToubao = false;
    protected String serviceTitle = "";
    protected String serviceContent = "";
    protected String insuranceTips = "";
    protected String noMedContent = "";
    protected String isNeedMedicinePic = "";
    /**
     * Shows the disease row and makes it required, except for role "015", where the row stays
     * hidden and is not checked.
     */
    public boolean isShowDisease = false;
    /**
     * Disease options with their isChecked flags. The list is passed to the disease picker and
     * replaced by the list the picker returns, so earlier ticks survive when the picker is
     * reopened.
     */
    ArrayList<NurseDiseaseData.DataEntity> diseaseList = new ArrayList<>();
    /**
     * Comma-separated ids of the ticked diseases, with the leading comma removed.
     */
    private String diseaseId = "";  //选择的病种id
    private String diseaseName = "";
    /**
     * Certificate slot (0 or 1) that upLoadPicMgBaseSub writes into. jumpToSccfView and
     * jumpToScypView set it.
     */
    int curIndex = 0;
    public boolean isOrderNow = false;

    /**
     * Marks that the next keyboard close must not bring back the next button. Then, on the next
     * pass of mGroup's message queue, it shows the voice panel in voice mode, or checks the
     * keyboard radio otherwise; checking the radio runs the mGroup listener, which focuses the
     * text box.
     */
    void showKeyBoard() {
        needHideNextButton = true;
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
     * Returns the form to its idle layout: the mode radio is hidden, the next button is visible,
     * and the flag is cleared so later keyboard closes restore the button normally.
     */
    void hideView() {
        mGroup.setVisibility(View.GONE);
        needHideNextButton = false;
        llNextBtn.setVisibility(View.VISIBLE);
        rl_voice.setVisibility(View.GONE);
        et_info.setEnabled(true);
        hideKeyBoadr(et_info);
    }

    /**
     * The time picker depends on the address because nurse pricing needs both, so without an
     * address the picker does not open.
     */
    void clickTime() {
        if (TextUtils.isEmpty(orderInfoData.getAddress())) {
            showToast("请先选择服务地址");
            return;
        }
        // Roles "002" and "015" pick a single start time in the nurse picker, shown with the night
        // fee. If the extra-payment details have not arrived yet, the fixed defaults below are
        // used.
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
            // The result comes back under code 199, where start and end time are both set to the
            // chosen start.
            Intent intent = new Intent(this, TzNurseTimeActivity.class);
            intent.putExtra("key_extrapaystr", "夜间费" + nightPrice);
            intent.putExtra("key_systemdate", systemTime);
            intent.putExtra("key_starttime", nightStrTime);
            intent.putExtra("orderNotice", orderNotice);
            startActivityForResult(intent, REQEST_CODE_TIME_NURSE_NEW);
        } else {
            // Other roles use the general picker with timeType. Its result returns under request
            // code 2 with separate start and end times.
            startActivityForResult(AppointmentTimeSelectActivity.getIntent(this, timeType, "预约上门时间", "0"), REQEST_CODE_TIME);
            overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
        }


    }


    /**
     * Opens the voice panel only when it is hidden. The keyboard hide is requested first, and the
     * panel and radio are shown 200 ms later; checking the voice radio then runs the voice branch
     * of the mGroup listener.
     */
    void showInputMen() {
        hideKeyBoadr(et_info);
        if (rl_voice.getVisibility() == View.GONE) {
            needHideNextButton = true;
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
     * Joins the first candidate word of each segment in a speech-recognition JSON result. For
     * {"ws":[{"cw":[{"w":"sore"}]},{"cw":[{"w":" throat"}]}]} it returns "sore throat". Any parse
     * error, including an empty candidate list, is printed, and the words gathered up to that
     * point are returned; bad input gives a partial or empty string, not an exception.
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

    /**
     * With saved addresses, opens the list in mode 99 with the role and service codes, and expects
     * request code 0 (address chosen or list emptied). Without saved addresses, opens the add form
     * under code 3, whose success reruns setDefaultAddress to pick up the new entry.
     */
    void jumpToAddress() {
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

    /**
     * The same list screen serves patients when given mode 999 and queryFlag "1"; its result comes
     * back under code 1. With no saved patients, the add-patient form returns under code 4, which
     * reruns setDefaulPatient.
     */
    void jumpToPersonInfo() {
        if (TextUtils.isEmpty(orderInfoData.getAddress())) {
            showToast("请先选择服务地址");
            return;
        }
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

    /**
     * Every tap first clears the tools answer and hides the pack list, because packs depend on the
     * package. With a time chosen, it also wipes the current package. Nurse roles and health-plan
     * bookings stop there without opening the picker; other roles open the package picker on the
     * regrouped list and get the choice back under 8888.
     */
    public void selectServiceTvNumber() {
        rg_has_gongju.clearCheck();
        nurse_haocaibao_rl.setVisibility(View.GONE);
        if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
            showToast("请先选择时间");
            return;
        }
        packageType = "";
        selectNumber = "";
        selectAmount = "";
        shuyeCode = "";
        if (role_code.equals("002") || role_code.equals("015") || !TextUtils.isEmpty(healthPlanOrderId)) {
            return;
        }
        ArrayList<NurseSerPriceData.NurseSerPriceBean> regroupPriceBean1 = regroupPriceBean;
        startActivityForResult(SelectNursePackageActivity.getNursePackageactivity(this, regroupPriceBean1, regroupPriceBean1.size(), role_code), 8888);
        overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);


    }

    /**
     * Clears certificate slot 0 and restores its placeholder. With the certificate section
     * visible, prepareToSubmitData needs two urlMap entries, so a deletion blocks submission until
     * the slot is filled again.
     */
    void deleteSccfImg() {
        urlMap.remove(0);
        mgbaseIv[0].setImageResource(R.drawable.icon_sccf);
        mgbaseSubSccfImgDel.setVisibility(View.GONE);
        returnCode = "6";
    }

    /**
     * Same as deleteSccfImg for certificate slot 1, the medicine picture.
     */
    void deleteScypImg() {
        urlMap.remove(1);
        mgbaseIv[1].setImageResource(R.drawable.icon_ccyp);
        mgbaseSubScypImgDel.setVisibility(View.GONE);
        returnCode = "6";
    }

    /**
     * Ignored while a chooser dialog is already open; the dialog callbacks set
     * selectEmployedPicDialog to null when the user makes a choice. curIndex is set right after
     * the dialog opens, before any choice is possible, so the upload lands in slot 0.
     */
    void jumpToSccfView() {
        if (selectEmployedPicDialog != null) {
            return;
        }
        jumpSelectPicDialog("chufang");
        curIndex = 0;
        returnCode = "6";


    }

    /**
     * Same flow as jumpToSccfView, but the upload lands in slot 1.
     */
    void jumpToScypView() {
        if (selectEmployedPicDialog != null) {
            return;
        }
        jumpSelectPicDialog("yaopin");
        curIndex = 1;
        returnCode = "6";

    }


    /**
     * Opens the purchase agreement page in the in-app web screen. The agreement box must be
     * checked before submission.
     */
    void jumpToBuyAgreement() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "https://m.health.example/nurseTask/goumaixieyi.html");
        startActivity(intent);
    }

    /**
     * Opens the recording agreement page in the same web screen.
     */
    void jumpToAudioAgreement() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "https://m.health.example/nurseTask/luyinxinxishoujixieyi.html");
        startActivity(intent);
    }

    /**
     * Order matters here. Views are bound before anything touches them. The row text watchers are
     * attached before initDatas, so text that initDatas fills in from a reopened order already
     * updates the icons. initDatas sets the role and service codes before setDefaultAddress,
     * setDefaulPatient and initDisease send them to the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentViewResourceId);
        ButterKnife.bind(this);
        // Example: a 1920-pixel display gives a keyHeight of 640, so only a layout shrink or
        // growth above 640 pixels counts as the keyboard.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3

        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // Each call ties one row's text to its icon updates. The arrow index passed here must
        // match the index that setNextTextview and setNoCheckedTextview use for the same row.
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
        // isShowToubao must be settled by the time initDatas returns, because it is read only
        // here.
        if(!isShowToubao){
            rl_toubao.setVisibility(View.GONE);
        }else{
            rl_toubao.setVisibility(View.VISIBLE);
            tvBaoxianDesc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        if (rl_toubao.getVisibility()==View.VISIBLE){
            orderInfoData.setInsuranceType("1");
        }else{
            orderInfoData.setInsuranceType("");
        }
        // Same condition prepareToSubmitData uses to require a disease, so a hidden row is never
        // demanded.
        if (isShowDisease && !"015".equals(role_code)){
            rl_disease.setVisibility(View.VISIBLE);
            view_line_disease.setVisibility(View.VISIBLE);
        }else{
            rl_disease.setVisibility(View.GONE);
            view_line_disease.setVisibility(View.GONE);
        }

        // Tools radio. Both answers need a package first; with none, the check is cleared again.
        // Clearing calls this listener once more with no matching id, so the only change is the
        // tools icon.
        rg_has_gongju.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_check_gongju_yes.getId()) {
                    if(StringUtil.checkNull(packageType) && StringUtil.checkNull(selectNumber)){
                        showToast("请先选择套餐");
                        rg_has_gongju.clearCheck();
                        return;
                    }

                    // Having tools means no consumable pack, so the pack is removed from the order
                    // while pkgId, pkgNum and pkgPrice stay for a later "no".
                    isHasGongju = "1";
                    orderInfoData.setPkgId("");
                    orderInfoData.setPkgNum("");
                    orderInfoData.setPkgPrice("");

                    nurse_haocaibao_rl.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(healthPlanOrderId)) {
                        //套餐金额加上额外费用乘以数量
                        int mPrices = (TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice())) * Integer.parseInt(!TextUtils.isEmpty(selectNumber) ? selectNumber : "0");
                        // The extra fee applies once per visit. An extra price of "30" and 4
                        // visits give 120, so a package amount of "400" shows a total of 520 on
                        // the button.
                        nextBtn.setText(String.format("立即预约 ( ¥%s )", countAdd(selectAmount, String.valueOf(mPrices))));
                    }
                } else if (checkedId == rb_check_gongju_no.getId()) {
                    if(StringUtil.checkNull(packageType) && StringUtil.checkNull(selectNumber)){
                        showToast("请先选择套餐");
                        rg_has_gongju.clearCheck();
                        return;
                    }

                    isHasGongju = "0";
                    // Without tools, a remembered pack goes back into the order and its list is
                    // shown. Example: package "400", pack "60" and an extra fee of 30 × 4 visits =
                    // 120 give a button total of 580. The scroll to the bottom runs 200 ms after
                    // the list is made visible.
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
                        sv_root.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sv_root.fullScroll(View.FOCUS_DOWN);
                            }
                        }, 200);
                    }
                    // In health-plan mode the pack is fetched and written to the order directly,
                    // without showing a price.
                    if (!TextUtils.isEmpty(healthPlanOrderId)) {
                        initConsumPkgWithHealthId();
                    }

                }
                iv_tools.setSelected(true);
            }
        });


        // Medicine radio. "Yes" stores "1"; "no" stores an empty string and shows noMedContent.
        // When that dialog reports code 0, the answer is cleared, which calls this listener again
        // with no matching id, so the answer is left unset.
        rg_has_yaopin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_check_yaopin_yes.getId()) {
                    isHasYaopin = "1";
                    iv_medicine.setSelected(true);
                } else if (checkedId == rb_check_yaopin_no.getId()) {
                    isHasYaopin = "";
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


        // Keyboard mode focuses the text box and shows the text layout with the voice panels
        // hidden. Voice mode hides the keyboard and leaves showing the panel to myHandler, 50 ms
        // later.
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

        // Both touch listeners return false, so touches still reach the views' normal handling.
        tv_voicetip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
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
        // Only the placeholder's dimensions are used, read on the next two lines.
        defaultBit = BitmapFactory.decodeResource(getResources(), R.drawable.ic_insert_default);
        mWidths = defaultBit.getWidth();
        mHeights = defaultBit.getHeight();
        // Layout changes of the scroll root are how keyboard opening and closing are detected, in
        // onLayoutChange.
        sv_root.addOnLayoutChangeListener(this);
        // Nurse roles book a first visit, so the time hint asks for the first service time.
        if (role_code.equals("002") || role_code.equals("015")) {
            time.setHint("请选择首次服务时间");
        }

        // Read after initDatas. commitZxwz sends it as the first saveNurseSubscribe argument.
        if(getIntent().hasExtra("serviceCode")){
            code = getIntent().getStringExtra("serviceCode");
        }
    }

    /**
     * Press-and-hold recording on the voice button. Down starts recording and vibrates for 100 ms.
     * Release inside the button keeps the clip, which onStopRecorder then adds; release outside,
     * or a system cancel, discards it. The listener returns true for every event, so the button
     * never receives a click.
     */
    private void addOnTouchLis() {
        imgbtn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Four clips is the cap. The same check on up and move cancels any
                        // recording still running past the limit.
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
                        // A clip shorter than 1 in the manager's time unit shows the too-short
                        // image. The recording is cancelled after 500 ms, and the image stays
                        // visible until then.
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
                        // Raw screen coordinates are compared with the button's screen bounds, so
                        // sliding the finger off the button before release discards the recording.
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
                        // Sliding out shows the cancel image and stops level polling. Sliding back
                        // in restores the recording image and posts the polling runnable again.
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


    /**
     * Example: an amplitude of 7000 gives ratio 10 and 20 dB. Anything below 1400 gives ratio 1 or
     * 0 and stays at 0 dB. The value is only printed. The runnable reposts itself every SPACE
     * (200) ms as long as mediaRecorder and the button exist.
     */
    private void updateMicStatus() {
        if (mediaRecorder != null && imgbtn_voice != null) {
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
     * Bounds are inclusive. With the button at screen x 100 and width 200, x 300 counts as inside
     * and 301 as outside.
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

    /**
     * A plain tap opens the pack detail screen. A check stores the pack both in the fields and in
     * the order, and recomputes the button total as package amount + pack price + extra fee ×
     * visits.
     */
    private void initHaocaiView() {
        recycleHaocai.setLayoutManager(new LinearLayoutManager(mContext));
        haocaiAdapter = new HaocaiAdapter(mContext);
        recycleHaocai.setAdapter(haocaiAdapter);

        haocaiAdapter.setOnItemClickListener(new HaocaiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ServiceConsumPkgData.DataBean data) {
                Intent intent = new Intent(mContext, HaoCaiDetailsActivity.class);
                intent.putExtra("pkgId", data.getPkgId());
                intent.putExtra("pkgName", data.getPkgName());
                startActivity(intent);
                returnCode = "8";
            }

            @Override
            public void onCheck(ServiceConsumPkgData.DataBean data) {
                pkgId = data.getPkgId();
                pkgNum = data.getPkgNum();
                pkgPrice = data.getPkgPriceSum();

                orderInfoData.setPkgId(pkgId);
                orderInfoData.setPkgNum(pkgNum);
                orderInfoData.setPkgPrice(pkgPrice);

                int extraPrice = TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice());// 上门附加费
                int temp = Integer.parseInt(TextUtils.isEmpty(selectNumber) ? "0" : selectNumber);// 选择的次数
                extraPrice = extraPrice * temp;
                nextBtn.setText(String.format("立即预约 ( ¥%s )", countAddThree(selectAmount, pkgPrice, String.valueOf(extraPrice))));
            }
        });
    }

    /**
     * Runs only once a visit count exists, because packs are requested for that count.
     */
    public void initConsumPkg() {
        if (TextUtils.isEmpty(selectNumber)) {
            return;
        }
        bindObservable(mAppClient.getServiceConsumPkg(role_code, service_code, service_a_code, selectNumber), new Action1<ServiceConsumPkgData>() {
            @Override
            public void call(final ServiceConsumPkgData serviceConsumPkgData) {

                if (serviceConsumPkgData.getCode().equals("0000")) {

                    // An empty list leaves the current pack state untouched.
                    if (serviceConsumPkgData.getData().size() > 0) {
                        recycleHaocai.post(new Runnable() {
                            @Override
                            public void run() {
                                // The list height is 60 dp per pack; three packs, for example,
                                // make it 180 dp, so every pack fits without inner scrolling.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycleHaocai.getLayoutParams();
                                layoutParams.height = dip2px(serviceConsumPkgData.getData().size() * 60);
                                recycleHaocai.setLayoutParams(layoutParams);

                                // A named first entry is preselected and remembered, but only the
                                // tools radio or a check puts it into orderInfoData. The button
                                // includes its price only when tools was already answered "no". An
                                // unnamed first entry means no pack, and the tools question is
                                // hidden.
                                if (serviceConsumPkgData.getData().get(0).getPkgName() != null) {
                                    pkgId = serviceConsumPkgData.getData().get(0).getPkgId();
                                    pkgNum = serviceConsumPkgData.getData().get(0).getPkgNum();
                                    pkgPrice = serviceConsumPkgData.getData().get(0).getPkgPriceSum();
                                    serviceConsumPkgData.getData().get(0).setCheck(true);
                                    haocaiAdapter.setSelectNumber(selectNumber);
                                    haocaiAdapter.setData(serviceConsumPkgData.getData());

                                    int extraPrice = TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice());// 上门附加费
                                    int temp = Integer.parseInt(TextUtils.isEmpty(selectNumber) ? "0" : selectNumber);// 选择的次数
                                    extraPrice = extraPrice * temp;
                                    if (isHasGongju.equals("0") && !StringUtil.checkNull(pkgPrice)) {
                                        nextBtn.setText(String.format("立即预约 ( ¥%s )", countAddThree(selectAmount, pkgPrice, String.valueOf(extraPrice))));
                                    } else {
                                        nextBtn.setText(String.format("立即预约 ( ¥%s )", countAdd(selectAmount, String.valueOf(extraPrice))));
                                    }
                                    ll_ishas_tools.setVisibility(View.VISIBLE);
                                    nurse_haocaibao_rl.setVisibility(View.VISIBLE);
                                } else {
                                    pkgId = "";
                                    pkgNum = "";
                                    pkgPrice = "";
                                    ll_ishas_tools.setVisibility(View.GONE);
                                    nurse_haocaibao_rl.setVisibility(View.GONE);
                                }


                            }
                        });

                    }
                }
            }
        }, new ErrorAction(this){

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Health-plan variant. The first pack goes straight into the order and the button stays
     * without a price. An unnamed first entry hides the pack and tools rows, as in initConsumPkg.
     */
    public void initConsumPkgWithHealthId() {
        if (TextUtils.isEmpty(selectNumber)) {
            return;
        }
        bindObservable(mAppClient.getServiceConsumPkg(role_code, service_code, service_a_code, selectNumber), new Action1<ServiceConsumPkgData>() {
            @Override
            public void call(final ServiceConsumPkgData serviceConsumPkgData) {

                if (serviceConsumPkgData.getCode().equals("0000")) {

                    if (serviceConsumPkgData.getData().size() > 0) {
                        recycleHaocai.post(new Runnable() {
                            @Override
                            public void run() {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycleHaocai.getLayoutParams();
                                layoutParams.height = dip2px(serviceConsumPkgData.getData().size() * 60);
                                recycleHaocai.setLayoutParams(layoutParams);

                                if (serviceConsumPkgData.getData().get(0).getPkgName() != null) {
                                    pkgId = serviceConsumPkgData.getData().get(0).getPkgId();
                                    pkgNum = serviceConsumPkgData.getData().get(0).getPkgNum();
                                    pkgPrice = serviceConsumPkgData.getData().get(0).getPkgPriceSum();
                                    serviceConsumPkgData.getData().get(0).setCheck(true);
                                    haocaiAdapter.setSelectNumber(selectNumber);
                                    haocaiAdapter.setData(serviceConsumPkgData.getData());
                                    nextBtn.setText("立即预约");
                                    orderInfoData.setPkgId(pkgId);
                                    orderInfoData.setPkgNum(pkgNum);
                                    orderInfoData.setPkgPrice(pkgPrice);
                                    nurse_haocaibao_rl.setVisibility(View.VISIBLE);
                                    nurse_haocaibao_rl.setFocusable(true);
                                } else {
                                    pkgId = "";
                                    pkgNum = "";
                                    pkgPrice = "";
                                    ll_ishas_tools.setVisibility(View.GONE);
                                    nurse_haocaibao_rl.setVisibility(View.GONE);
                                }


                            }
                        });

                    }
                }
            }
        }, new ErrorAction(this){

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }


    /**
     * Reads the booking context from the launch intent. When a nested Intent arrives in the
     * "intent" extra, its extras are used instead, with this class's loader so that Serializable
     * extras such as HotServiceItem can be rebuilt. Later extras override earlier ones: the
     * hot-service item first, then the individual codes, and finally a fromOrder order.
     */
    protected void initDatas() {
        img[0] = img_one;
        img[1] = img_two;
        img[2] = img_three;
        img[3] = img_four;

        Intent intent = getIntent();
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = getIntent().getParcelableExtra("intent");
            intent.setExtrasClassLoader(getClass().getClassLoader());
        }

        if (intent.hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = intent.getStringExtra("healthPlanOrderId");
        }

        if (intent.hasExtra("HotServiceItem")) {
            HotServiceData.DataEntity item = (HotServiceData.DataEntity) intent.getSerializableExtra("HotServiceItem");

            role_code = item.getRoleCode();
            service_code = item.getFirSvCode();
            service_a_code = item.getScdSvCode();
            service_name = item.getServiceName();
            title = item.getServiceName();
            getSupportActionBar().setTitle(title);

            h5_url = item.getH5_introduction();

            // Both branches show the tools question with the service name. Service codes outside
            // the listed five also hide the medicine question.
            if (!"001".equals(service_code) && !"002".equals(service_code) && !"003".equals(service_code) && !"016".equals(service_code) && !"015".equals(service_code)) {
                ll_infusion_has_gongju.setVisibility(View.VISIBLE);
                ll_ishas_medicine.setVisibility(View.GONE);
                tv_ishas_tools.setText("是否有" + service_name + "工具？");
            } else {
                ll_infusion_has_gongju.setVisibility(View.VISIBLE);
                tv_ishas_tools.setText("是否有" + service_name + "工具？");
            }

        }
        // A non-empty fromDiscover shows the nurse card, filled from the saved nurse data.
        if (intent.hasExtra("fromDiscover") && !TextUtils.isEmpty(intent.getStringExtra("fromDiscover"))) {
            llNurseInfo.setVisibility(View.VISIBLE);
            setNurseInfoData();
        }

        if (intent.hasExtra("servetitle")) {
            title = intent.getStringExtra("servetitle");
            getSupportActionBar().setTitle(title);
        }
        // The title extra is used only when neither the hot-service item nor servetitle has set
        // one.
        if (intent.hasExtra("title") && TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("title");
            getSupportActionBar().setTitle(title);
        }
        if (intent.hasExtra("role_code")) {
            role_code = intent.getStringExtra("role_code");
        }
        if (intent.hasExtra("service_code")) {
            service_code = intent.getStringExtra("service_code");
            Log.e("ServiceCode", "==================================serviceCode" + service_code);
        }
        if (intent.hasExtra("service_a_code")) {
            service_a_code = intent.getStringExtra("service_a_code");
            // A null extra becomes an empty string, because the code is later sent in requests and
            // joined into strings.
            if (service_a_code == null) {
                service_a_code = "";
            }
            Log.e("service_a_code", "==================================service_a_code" + service_a_code);
        }
        if (intent.hasExtra("service_name")) {
            service_name = intent.getStringExtra("service_name");
        }
        if (intent.hasExtra("role_name")) {
            role_name = intent.getStringExtra("role_name");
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
        if (intent.hasExtra("priceId")) {
            shuyeCode = intent.getStringExtra("priceId");
        }
        intent.hasExtra("patientId");
        intent.hasExtra("addressId");
        if (intent.hasExtra("hasGongJu")) {
            isHasGongju = intent.getStringExtra("hasGongJu");
        }
        if (intent.hasExtra("hasYaoPin")) {
            isHasYaopin = intent.getStringExtra("hasYaoPin");
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        // A previous order replays the address, patient, codes and description through
        // initDataWithOrder, which may replace the codes read above.
        if (intent.hasExtra("fromOrder")) {
            fromOrderData = (MakeAppointmentDetailData.DataEntity) intent.getSerializableExtra("fromOrder");
            initDataWithOrder(fromOrderData);
            fromWhere = "0";
        } else {
            fromWhere = "0";
        }
        // Role "015" carries its real service in the sub-service code, so that code is moved up
        // and the sub-code cleared before any request uses them.
        if(role_code.equals("015")){
            service_code = service_a_code;
            service_a_code = "";
        }

        // setServiceContent runs after the extras, so in this class it clears any hasGongJu or
        // hasYaoPin values read above. Subclasses can override it.
        setServiceContent();
        // Nurse roles record an analytics event and load the night and urgent fee settings used by
        // clickTime and setExtraPaymentType.
        if (role_code.equals("002") || role_code.equals("015")) {
            doMobClick("hssm_tianxie_" + role_code + "_" + service_code);
            getNurseExtraPaymentDetails();
        }
    }

    /**
     * Fills the nurse card from JSON stored under "nursedata" in the app settings, parsed with
     * Gson into Nursedata. Empty experience, hospital or department values are left blank rather
     * than printed.
     */
    private void setNurseInfoData() {
        String str = CaiboSetting.getStringAttr(this, "nursedata");
        Gson gs = new Gson();
        Nursedata nursedata = gs.fromJson(str, Nursedata.class);

        GlideUtil.setNormalImage(this, nursedata.getUserHeadPicUrl(), img_item_head, -1, -1);
        tv_item_love.setText(nursedata.getAngelValue() + "");
        tv_item_name.setText(nursedata.getUserRealName());
        tv_item_type.setText(TextUtils.isEmpty(nursedata.getExperienced()) ? "" : nursedata.getExperienced() + "年经验");
        tv_item_greed.setText((TextUtils.isEmpty(nursedata.getHostitalName()) ? "" : nursedata.getHostitalName()) + " | " + (TextUtils.isEmpty(nursedata.getDepartment()) ? "" : nursedata.getDepartment()));
        tv_item_desc.setText("擅长: " + nursedata.getSkilledSymptom());
        view_item_line.setVisibility(View.GONE);
    }

    protected void initPatientInfo() {
        if (isShowPatientInfo) {
            rl_patient_info.setVisibility(View.VISIBLE);
            phone_rl.setVisibility(View.VISIBLE);
        } else {
            rl_patient_info.setVisibility(View.GONE);
            phone_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Copies a previous order into the form and orderInfoData. The sex label is shown only when
     * both sex and age are present: "0" reads as male, anything else as female. The service name
     * is the text before the first space, so a service value of "Injection 3x" becomes
     * "Injection".
     */
    protected void initDataWithOrder(MakeAppointmentDetailData.DataEntity data) {
        if (data == null) {
            return;
        }

        curCityCode = data.getCitycode();

        orderInfoData.setProfessionCode(data.getServerUserProfessionCode());
        orderInfoData.setTargetUserId(data.getServerUserId());
        targetUserId = data.getServerUserId();
        orderInfoData.setAddress(data.getAddressId());
        orderInfoData.setIsHasMedicina(data.getIsHasMedicina());
        orderInfoData.setIsHasTool(data.getIsHasTool());
        orderInfoData.setPrice(data.getOnlyPrice());
        orderInfoData.setTimes(data.getTimes());
        orderInfoData.setService(data.getServiceCode());
        orderInfoData.setVoice1(data.getVoice1());
        orderInfoData.setVoice2(data.getVoice2());
        orderInfoData.setVoice3(data.getVoice3());
        orderInfoData.setVoice4(data.getVoice4());

        orderInfoData.setDescription(data.getDesc());

        if (data.getPatientSex() != null && data.getPatientAge() != null) {
            patient_tv_who.setText(data.getPatientName() + " " + (data.getPatientSex().equals("0") ? "男" : "女") + data.getPatientAge() + "岁 " + data.getRelationship());
        }
        patientName = data.getPatientName();
        patientIdCard = data.getPatientIdCardNo();

        my_address_detail.setText(data.getAddress());
        orderInfoData.setLatitude(data.getPatientLatitude());
        orderInfoData.setLongitude(data.getPatientLongitude());
        orderInfoData.setCityCode(curCityCode);

        role_code = data.getRoleType();
        service_code = data.getServiceCode();
        service_a_code = data.getSubServiceCode();
        if (StringUtil.checkNull(service_a_code)) {
            service_a_code = "";
        }

        if (data.getService().contains(" ")) {
            service_name = data.getService().split(" ")[0];
        } else {
            service_name = data.getService();
        }

        title = service_name;
        getSupportActionBar().setTitle(title);
        orderInfoData.setPatientArchivesId(data.getPatientId());
        if (data.getDesc() != null && data.getDesc().length() > 0) {
            et_info.setText(data.getDesc());
        }
        // The text layout is shown and the voice panel hidden so the reloaded description is
        // visible.
        rl_text.setVisibility(View.VISIBLE);
        ll_voice.setVisibility(View.GONE);

        // Called last, so the tools and medicine questions end up hidden whatever the codes were.
        initToolsAndMedicine();
    }

    /**
     * Hides both questions. isHasGongjuName keeps the service name for the tools toast in
     * prepareToSubmitData.
     */
    protected void initToolsAndMedicine() {
        ll_infusion_has_gongju.setVisibility(View.GONE);
        ll_ishas_medicine.setVisibility(View.GONE);
        isHasGongjuName = service_name;
    }


    /**
     * Loads the price options for the current service. Nurse roles ("002", "015") need an address
     * and a start time and send them along with the target user; without either, the loading view
     * closes and nothing is requested. Other roles ask for prices without address or time.
     */
    public void initPrice() {
        showLoading();
        if (!StringUtil.checkNull(orderInfoData.getAddress())) {
            addressID = orderInfoData.getAddress();
        }

        if (role_code.equals("002") || role_code.equals("015")) {

            if (StringUtil.checkNull(addressID) || StringUtil.checkNull(timeStart)) {

                closeLoading();
                return;
            }

            bindObservable(mAppClient.selectNurseSerPrice(role_code, service_code, curCityCode,
                    service_a_code, addressID, timeStart, timeEnd, targetUserId, healthPlanOrderId), new Action1<NurseSerPriceData>() {
                @Override
                public void call(NurseSerPriceData nurseSerPriceData) {
                    closeLoading();
                    if (nurseSerPriceData.getCode().equals("0000")) {
                        NurseSerPriceBean.clear();
                        NurseSerPriceBean.addAll(nurseSerPriceData.getData());

                        // With a health plan, the entry flagged defaultSelect "1" becomes the
                        // package. The loop does not stop at a match, so if several entries are
                        // flagged the last one wins.
                        if (!TextUtils.isEmpty(healthPlanOrderId)) {
                            for (int i = 0, nSize = NurseSerPriceBean.size(); i < nSize; i++) {
                                if (NurseSerPriceBean.get(i).getDefaultSelect().equals("1")) {
                                    packageType = NurseSerPriceBean.get(i).getType();
                                    selectNumber = NurseSerPriceBean.get(i).getTimes();
                                    selectAmount = NurseSerPriceBean.get(i).getValue();
                                    shuyeCode = NurseSerPriceBean.get(i).getCode();
                                    maximumNumber = NurseSerPriceBean.get(i).getLimitTimes();
                                }
                            }
                        }

                        // Service "035" also takes the default entry, always counts as having
                        // tools, and loads packs right away.
                        if ("035".equals(service_code)) {
                            for (int i = 0, nSize = NurseSerPriceBean.size(); i < nSize; i++) {
                                if (NurseSerPriceBean.get(i).getDefaultSelect().equals("1")) {
                                    packageType = NurseSerPriceBean.get(i).getType();
                                    selectNumber = NurseSerPriceBean.get(i).getTimes();
                                    selectAmount = NurseSerPriceBean.get(i).getValue();
                                    shuyeCode = NurseSerPriceBean.get(i).getCode();
                                    maximumNumber = NurseSerPriceBean.get(i).getLimitTimes();
                                }
                            }
                            isHasGongju = "1";
                            nextBtn.setText(String.format("立即预约 ( ¥%s )", countAdd(selectAmount, orderInfoData.getExtraPrice())));
                            initConsumPkg();
                        }
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    closeLoading();
                    super.call(throwable);
                }
            });
        } else {
            bindObservable(mAppClient.selectNurseSerPrice(role_code, service_code, curCityCode,
                    service_a_code, "",""
            ,"","",healthPlanOrderId), new Action1<NurseSerPriceData>() {
                @Override
                public void call(NurseSerPriceData nurseSerPriceData) {
                    closeLoading();
                    if (nurseSerPriceData.getCode().equals("0000")) {
                        NurseSerPriceBean.clear();
                        NurseSerPriceBean.addAll(nurseSerPriceData.getData());

                        // Without a health plan, the raw list is regrouped for the picker. Entries
                        // typed "机构" are moved to the front, each preceded by its own header.
                        // Other entries get a header whenever their type differs from the previous
                        // non-institution type. Example: types A, A, B give header A, A, A, header
                        // B, B; adding one "机构" entry puts its header and the entry before them.
                        if (TextUtils.isEmpty(healthPlanOrderId)) {
                            if (NurseSerPriceBean.size() > 0) {
                                regroupPriceBean.clear();
                                String tag = "机构";
                                for (NurseSerPriceData.NurseSerPriceBean bean : NurseSerPriceBean) {
                                    // Ends as the limit of the last entry in the response.
                                    maximumNumber = bean.getLimitTimes();

                                    //不同类型的来源分组，然后加入到最终输出集合
                                    String type = bean.getType();
                                    if (bean.getType().equals("机构")) {
                                        if (bean.getIsEnable() == 0) {
                                            bean.setItemType(2);
                                        }
                                        // Disabled institution entries are marked item type 2
                                        // before being moved to the front; headers are item type
                                        // 1.
                                        regroupPriceBean.add(0, bean);
                                        NurseSerPriceData.NurseSerPriceBean mNurseSerPriceBean = new NurseSerPriceData.NurseSerPriceBean();
                                        mNurseSerPriceBean.setType(bean.getType());
                                        mNurseSerPriceBean.setPkgType(bean.getPkgType());
                                        mNurseSerPriceBean.setPkgDiscribe(bean.getPkgDiscribe());
                                        mNurseSerPriceBean.setItemType(1);
                                        regroupPriceBean.add(0, mNurseSerPriceBean);
                                        continue;
                                    }
                                    //将同类型的原则到一组中
                                    if (!type.equals(tag)) {
                                        //同一组中加一个标题
                                        NurseSerPriceData.NurseSerPriceBean mNurseSerPriceBean = new NurseSerPriceData.NurseSerPriceBean();
                                        mNurseSerPriceBean.setPkgType(bean.getPkgType());
                                        mNurseSerPriceBean.setPkgDiscribe(bean.getPkgDiscribe());
                                        mNurseSerPriceBean.isTitle = true;
                                        mNurseSerPriceBean.setItemType(1);
                                        regroupPriceBean.add(mNurseSerPriceBean);

                                        tag = type;
                                    }
                                    //添加后续列表
                                    bean.isTitle = false;
                                    regroupPriceBean.add(bean);
                                }
                            }
                        } else {
                            // Health-plan bookings for other roles show the default entry's amount
                            // and visit count directly in the package row.
                            for (int i = 0, nSize = NurseSerPriceBean.size(); i < nSize; i++) {
                                if (NurseSerPriceBean.get(i).getDefaultSelect().equals("1")) {
                                    packageType = NurseSerPriceBean.get(i).getType();
                                    selectNumber = NurseSerPriceBean.get(i).getTimes();
                                    selectAmount = NurseSerPriceBean.get(i).getValue();
                                    tv_appointment_number.setText("¥" + selectAmount + "/" + selectNumber + "次");
                                    shuyeCode = NurseSerPriceBean.get(i).getCode();
                                    maximumNumber = NurseSerPriceBean.get(i).getLimitTimes();
                                }
                            }
                        }


                    }

                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    closeLoading();
                    super.call(throwable);
                }
            });
        }
    }


    /**
     * Rebuilds every clip row from msgItems, so row positions and labels, counted from 1, always
     * follow the list. The bar width is 4 pixels per unit of length, so a clip of 10 gets a
     * 40-pixel bar.
     */
    public void showVoiceView() {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < msgItems.size(); i++) {
            View mView = View.inflate(MGBaseSubscribeActivity.this, R.layout.include_voice_content_onlineinquiry, null);
            final TextView voice_left_tv = (TextView) mView.findViewById(R.id.voice_left_tv);
            final TextView voice_length_tv = (TextView) mView.findViewById(R.id.voice_length_tv);
            final TextView voice_num_tv = (TextView) mView.findViewById(R.id.voice_num_tv);
            final TextView voice_right_delete_tv = (TextView) mView.findViewById(R.id.voice_right_delete_tv);
            voice_left_tv.setText("语音" + (i + 1));
            voice_length_tv.setWidth(4 * msgItems.get(i).longTime);
            voice_num_tv.setText(msgItems.get(i).longTime + "");
            final int finalI = i;
            // Deleting removes the clip by the index captured when the row was built; that index
            // stays valid because all rows are rebuilt right afterwards. A clip that is playing is
            // stopped and its player released first.
            voice_right_delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgItems.remove(finalI);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                    showVoiceView();
                }
            });
            voice_length_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(msgItems.get(finalI).url);
                }
            });
            ll_voicecontent.addView(mView);
        }
        // With no clips, the tip returns and the hint icons are recomputed. With clips, the voice
        // row shows the tick.
        if (msgItems.size() == 0) {
            tv_voicetip.setVisibility(View.VISIBLE);
            setNoCheckedTextview();
            setNextTextview();
        } else {
            tv_voicetip.setVisibility(View.GONE);
            iv_voice_tip.setImageResource(R.drawable.icon_duigou);
        }
    }

    /**
     * Plays a clip from a local path or URL through the single shared player. prepare() is
     * synchronous, so it blocks the calling thread until the source is ready. Errors are printed
     * and playback is skipped.
     */
    private void play(String url) {
        Uri mediaUrl = Uri.parse(url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // On API 19 and above, a newly created player first gets a SubtitleController attached
            // through reflection on hidden framework classes. Any failure there is swallowed and
            // playback continues without it.
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    Class<?> cMediaTimeProvider = Class
                            .forName("android.media.MediaTimeProvider");
                    Class<?> cSubtitleController = Class
                            .forName("android.media.SubtitleController");
                    Class<?> iSubtitleControllerAnchor = Class
                            .forName("android.media.SubtitleController$Anchor");
                    Class<?> iSubtitleControllerListener = Class
                            .forName("android.media.SubtitleController$Listener");

                    Constructor constructor = cSubtitleController.getConstructor(new Class[]{
                            Context.class, cMediaTimeProvider, iSubtitleControllerListener});

                    Object subtitleInstance = constructor.newInstance(this, null, null);

                    Field f = cSubtitleController.getDeclaredField("mHandler");

                    f.setAccessible(true);
                    try {
                        f.set(subtitleInstance, new Handler());
                    } catch (IllegalAccessException e) {
                    } finally {
                        f.setAccessible(false);
                    }

                    Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);

                    setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
                } catch (Exception e) {
                }
            }
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, mediaUrl);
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
     * Any open progress dialog is closed when the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        closeDialog();
    }

    /**
     * The player is released here and in onDestroy. The null check keeps the second release from
     * touching a player already freed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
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


    /**
     * Checks the form in order and stops at the first problem with a toast: address, time, a
     * future end time, package, patient, phone, disease, tools, medicine, certificate pictures,
     * then the agreement box. Only when all checks pass does submitData run.
     */
    protected void prepareToSubmitData() {
        if (StringUtil.checkNull(orderInfoData.getAddress())) {
            //  补充地址
            showToast("请输入地址");
            return;
        }

        if (StringUtil.checkNull(timeAll)) {
            showToast("请选择时间");
            return;
        }

        // An end time before now is rejected unless the time label is the immediate-booking text.
        // If timeEnd does not parse as yyyy-MM-dd HH:mm:ss, the check is skipped.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(timeEnd);
            long ts = date.getTime();
            if (new Date().getTime() > ts) {
                if (!time.getText().toString().equals("立即预约")) {
                    showToast("请选择正确的时间");
                    return;
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (StringUtil.checkNull(tv_appointment_number.getText().toString())) {
            showToast("请选择服务套餐");
            return;
        }

        if (isShowPatientInfo && (StringUtil.checkNull(orderInfoData.getPatientArchivesId()) || TextUtils.isEmpty(patient_tv_who.getText().toString().trim()))) {
            showToast("未填写患者信息");
            return;
        }
        //手机号校验
        if (isShowPatientInfo && (TextUtils.isEmpty(et_phone.getText().toString()) || !StringUtil.verifyPhone(et_phone.getText().toString()))) {
            showToast("请填写患者手机号码");
            return;
        }

        if (isShowDisease && StringUtil.checkNull(tv_disease.getText()) && !"015".equals(role_code)) {
            showToast("请选择疾病");
            return;
        }

        // Services "035" and "036" count as having tools before the tools check, so they never
        // stop there.
        if ("035".equals(service_code) || "036".equals(service_code)) {
            isHasGongju = "1";
        }

        if (ll_ishas_tools.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(isHasGongju)) {
                showToast("请选择是否有" + isHasGongjuName + "工具");
                return;
            }
        }


        if (ll_ishas_medicine.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(isHasYaopin)) {
                showToast("请选择是否有必备药品");
                return;
            }
        }


        // Two stored pictures are needed, normally slots 0 and 1.
        if (my_medical_certificate_ll.getVisibility() == View.VISIBLE) {
            if (urlMap.size() < 2) {
                showToast("请上传就医证明");
                return;
            }
        }

        if (!cbAgreement.isChecked()) {
            showToast("请先同意购买协议和录音协议");
            return;
        }

        submitData();
    }




    /**
     * Despite its name, this only validates and, if everything passes, submits.
     */
    void jumpToSearchMatchDoctor() {
        prepareToSubmitData();
    }

    private void submitData() {
        showDialog("提交中...");
        nextBtn.setEnabled(false);
        picUrlUpload = 0;
        indexUpload = 0;
        voiUrlUpload = 0;

        voiceItems.clear();
        picPath.clear();

        isPicUploadfinish = false;
        isVoiceUploadfinish = false;
        if (msgItems.size() == 0) {
            isVoiceUploadfinish = true;
        }
        isPicUploadfinish = true;

        //上传语音
        for (int i = 0; i < msgItems.size(); i++) {
            voiceUrls = "";
            if (msgItems.get(i).url.startsWith("http://")) {
                voiceItems.add(msgItems.get(i).url);
                if (voiceItems.size() == msgItems.size()) {
                    isVoiceUploadfinish = true;
                    if (isPicUploadfinish) {
                        commitZxwz();
                    }
                }
            } else {
                bindObservable(mAppClient.uploadVoiceNew(msgItems.get(i).url, UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getName(), UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getId())
                        , new Action1<UploadPicData>() {
                            @Override
                            public void call(UploadPicData uploadPicData) {
                                voiceUrls = "";
                                if (!StringUtil.checkNull(uploadPicData.getUrl())) {
                                    voiceUrls = uploadPicData.getUrl();
                                }
                                voiceItems.add(voiceUrls);
                                if (voiceItems.size() == msgItems.size()) {
                                    isVoiceUploadfinish = true;
                                    if (isPicUploadfinish) {
                                        commitZxwz();
                                    }
                                }
                            }
                        },
                        new ErrorAction(mContext) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                // On failure, the loop counter is compared with the URLs collected
                                // so far. Otherwise the dialog closes and the button is enabled
                                // for another attempt.
                                if (voiUrlUpload == voiceItems.size() && isPicUploadfinish) {
                                    commitZxwz();
                                } else {
                                    closeDialog();
                                    nextBtn.setEnabled(true);
                                }
                            }
                        });

            }
            voiUrlUpload++;
        }

        //无图片且无语音时直接提交
        if (StringUtil.checkNull(filepaths[0]) && StringUtil.checkNull(filepaths[1])
                && StringUtil.checkNull(filepaths[2]) && StringUtil.checkNull(filepaths[3]) && msgItems.size() == 0) {
            // With nothing to upload, the commit runs at once. Otherwise the button is enabled
            // again while the uploads finish in their callbacks.
            commitZxwz();
        } else {
            nextBtn.setEnabled(true);
        }
    }

    /**
     * 提交订单
     */
    private void commitZxwz() {

        // Fills the rest of orderInfoData and sends it. Certificate and picture slots take the
        // remote URL at index 0 of each urlMap entry. Voice URLs go to voice1 to voice4 in
        // voiceItems order.
        diseaseDesc = et_info.getText() == null ? "" : et_info.getText().toString();
        try {
            if (urlMap.containsKey(0)) {
                prescriptionPic = urlMap.get(0).get(0);
            }
            if (urlMap.containsKey(1)) {
                medicinePic = urlMap.get(1).get(0);
            }
            if (urlMap.containsKey(2)) {
                casePic = urlMap.get(2).get(0);
            }
            if (urlMap.containsKey(3)) {
                liveCondPic = urlMap.get(3).get(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        voi1 = "";
        voi2 = "";
        voi3 = "";
        voi4 = "";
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


        // Registration name and ID card are sent only when the patient section is shown.
        if (isShowPatientInfo) {
            orderInfoData.setRegistrationName(patientName);  //就诊人姓名
            orderInfoData.setRegistrationIdCard(patientIdCard);  //就诊人身份证号
        }


        // Each branch keeps isHasGongju as already set, except for "035" and "036", which are
        // forced to "1". The medicine flag is sent empty in every case.
        if ("001".equals(service_code) || "002".equals(service_code) || "003".equals(service_code) || "016".equals(service_code) || "015".equals(service_code)) {
            isHasGongju = TextUtils.isEmpty(isHasGongju) ? "" : isHasGongju;
            isHasYaopin = TextUtils.isEmpty(isHasYaopin) ? "" : isHasYaopin;

        } else if ("035".equals(service_code) || "036".equals(service_code)) {
            isHasGongju = "1";
            isHasGongju = TextUtils.isEmpty(isHasGongju) ? "" : isHasGongju;
        } else {
            isHasGongju = TextUtils.isEmpty(isHasGongju) ? "" : isHasGongju;
        }
        orderInfoData.setIsHasTool(isHasGongju);   //是否有工具
        orderInfoData.setIsHasMedicina("");    //是否有药

        orderInfoData.setDescription(et_info.getText().toString());   //订单文字描述

        orderInfoData.setNeedTools("0");   //是否需要提供护理工具

        orderInfoData.setHasExperience(hasExperience);   //是否有经验(护工)
        // formatTimes keeps only digits, so a visit count of "4" stays "4".
        orderInfoData.setTimes(formatTimes(selectNumber));   //需护理的时长
        orderInfoData.setService(service_code);
        orderInfoData.setSubService(service_a_code);

        orderInfoData.setRoleType(role_code);

        orderInfoData.setVoice1(voi1);//录音语音文件1
        orderInfoData.setVoice2(voi2);//录音语音文件2
        orderInfoData.setVoice3(voi3);//录音语音文件3
        orderInfoData.setVoice4(voi4);//录音语音文件4
        orderInfoData.setPrescriptionPic(prescriptionPic); //处方小图
        orderInfoData.setMedicinePic(medicinePic); //药品小图
        orderInfoData.setCasePic(casePic); //病历小图
        orderInfoData.setLiveCondPic(liveCondPic);   //现场小图

        orderInfoData.setPicture1(pic1);
        orderInfoData.setPicture2(pic2);
        orderInfoData.setPicture3(pic3);
        orderInfoData.setPicture4(pic4);
        orderInfoData.setServiceTimeStart(timeStart);  //服务开始时间
        orderInfoData.setServiceTimeEnd(timeEnd);   //服务结束时间
        orderInfoData.setTargetUserId(targetUserId); //护工id  医生id
        orderInfoData.setProfessionCode(professionCode);//医生的专业
        // Price = package amount + extra fee × visits, plus the pack price when tools is "0" and a
        // pack price exists. Example: amount "400", extra "30", 4 visits and pack "60" give 580;
        // with tools "1" they give 520. sumPrice, the extra part alone, is also sent separately.
        int extraPrice = 0;
        if (!TextUtils.isEmpty(orderInfoData.getExtraPrice())) {
            extraPrice = Integer.parseInt(orderInfoData.getExtraPrice());
        }

        int sumPrice = extraPrice * Integer.parseInt(TextUtils.isEmpty(selectNumber) ? "0" : selectNumber);
        if (isHasGongju.equals("0") && !StringUtil.checkNull(pkgPrice)) {
            orderInfoData.setPrice(countAddThree(selectAmount, pkgPrice, String.valueOf(sumPrice)));
        } else {
            orderInfoData.setPrice(countAdd(selectAmount, String.valueOf(sumPrice)));
        }

        // Three outcomes. With a chosen provider (targetUserId), the order is saved and payment
        // opens. With isSelectInstitution, the unsaved order goes to the matching screen.
        // Otherwise it is saved and goes to payment, or to the result screen for a health plan.
        if (!TextUtils.isEmpty(targetUserId)) {
            if (TextUtils.isEmpty(code)) {
                code = "";
            }
            // Positional call. The argument order must match saveNurseSubscribe exactly, including
            // the run of empty strings.
            bindObservable(mAppClient.saveNurseSubscribe(code, CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName, orderInfoData.getTargetUserId(),
                    orderInfoData.getRoleType(), orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType(), orderInfoData.getPrice(), orderInfoData.getDescription(),
                    orderInfoData.getServiceTimeStart(), orderInfoData.getServiceTimeEnd(), orderInfoData.getLongitude(), orderInfoData.getLatitude(), orderInfoData.getAddress(), orderInfoData.getPayStatus(),
                    orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(), orderInfoData.getCityCode(), orderInfoData.getProfessionCode(), orderInfoData.getPicture1(), orderInfoData.getPicture2(),
                    orderInfoData.getPicture3(), orderInfoData.getPicture4(), orderInfoData.getVoice1(), orderInfoData.getVoice2(), orderInfoData.getVoice3(), orderInfoData.getVoice4(), orderInfoData.getTimes(),
                    orderInfoData.getDepart1(), orderInfoData.getDepart2(), orderInfoData.getNeedTools(), TextUtils.isEmpty(orderInfoData.getHasExperience()) ? "" : orderInfoData.getHasExperience(),
                    orderInfoData.getHospitalId(), orderInfoData.getDoctorName(), orderInfoData.getDoctorId(), orderInfoData.getRegistrationName(), orderInfoData.getRegistrationMobile(),
                    orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(), orderInfoData.getIsHasTool(), orderInfoData.getIsHasMedicina(), "", "", "", "", "", "", "", "",
                    "", "", "", "", orderInfoData.getInsuranceType(), orderInfoData.getDiseaseId(), orderInfoData.getPrescriptionPic(), orderInfoData.getMedicinePic(), orderInfoData.getCasePic(),
                    orderInfoData.getLiveCondPic(), "", orderInfoData.getPkgId(), orderInfoData.getPkgNum(), healthPlanOrderId, orderInfoData.getExtraPaymentType(), sumPrice + "", et_phone.getText().toString()
            ), new Action1<SaveSubcribeData>() {
                @Override
                public void call(SaveSubcribeData subcribeData) {
                    closeDialog();
                    nextBtn.setEnabled(true);
                    if (subcribeData.getCode().equals("0000")) {
                        //支付
                        Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(MGBaseSubscribeActivity.this, orderInfoData.getPrice(), subcribeData.getData().getOrderId(), orderInfoData.getRoleType(), service_code, TextUtils.isEmpty(service_a_code) ? "" : service_a_code, fromWhere, false);
                        // RESULT_OK is set before starting payment and finishing, so the screen
                        // that opened this one sees success.
                        setResult(RESULT_OK);
                        startActivity(intent);
                        CaiboApp.getInstance().setShowDealingNum(true);
                        finish();
                    } else {
                        showToast(subcribeData.getMessage());
                    }
                }
            }, new ErrorAction(MGBaseSubscribeActivity.this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                    nextBtn.setEnabled(true);
                }
            });
        } else {
            // The order object travels as a Serializable extra. Request code 5 comes back in
            // onActivityResult, which finishes this screen on success.
            if (isSelectInstitution) {//选择机构
                closeDialog();
                nextBtn.setEnabled(true);
                Intent intent = new Intent(this, SearchMatchCertificateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderinfo", orderInfoData);
                intent.putExtras(bundle);
                intent.putExtra("addressId", orderInfoData.getAddress());
                intent.putExtra("searchmatch_type", "1");
                intent.putExtra("matchtitle", title);
                intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                intent.putExtra("fromWhere", fromWhere);
                startActivityForResult(intent, 5);
            } else {
                if (TextUtils.isEmpty(code)) {
                    code = "";
                }
                bindObservable(mAppClient.saveNurseSubscribe(code, CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName, orderInfoData.getTargetUserId(),
                        orderInfoData.getRoleType(), orderInfoData.getService(), orderInfoData.getSubService(), orderInfoData.getOrderType(), orderInfoData.getPrice(), orderInfoData.getDescription(),
                        orderInfoData.getServiceTimeStart(), orderInfoData.getServiceTimeEnd(), orderInfoData.getLongitude(), orderInfoData.getLatitude(), orderInfoData.getAddress(), orderInfoData.getPayStatus(),
                        orderInfoData.getCheckStatus(), orderInfoData.getPatientArchivesId(), orderInfoData.getCityCode(), orderInfoData.getProfessionCode(), orderInfoData.getPicture1(), orderInfoData.getPicture2(),
                        orderInfoData.getPicture3(), orderInfoData.getPicture4(), orderInfoData.getVoice1(), orderInfoData.getVoice2(), orderInfoData.getVoice3(), orderInfoData.getVoice4(), orderInfoData.getTimes(),
                        orderInfoData.getDepart1(), orderInfoData.getDepart2(), orderInfoData.getNeedTools(), TextUtils.isEmpty(orderInfoData.getHasExperience()) ? "" : orderInfoData.getHasExperience(),
                        orderInfoData.getHospitalId(), orderInfoData.getDoctorName(), orderInfoData.getDoctorId(), orderInfoData.getRegistrationName(), orderInfoData.getRegistrationMobile(),
                        orderInfoData.getRegistrationIdCard(), orderInfoData.getTargetCityCode(), orderInfoData.getIsHasTool(), orderInfoData.getIsHasMedicina(), "", "", "", "", "", "", "", "",
                        "", "", "", "", orderInfoData.getInsuranceType(), orderInfoData.getDiseaseId(), orderInfoData.getPrescriptionPic(), orderInfoData.getMedicinePic(), orderInfoData.getCasePic(),
                        orderInfoData.getLiveCondPic(), "", orderInfoData.getPkgId(), orderInfoData.getPkgNum(), healthPlanOrderId, orderInfoData.getExtraPaymentType(), sumPrice + "", et_phone.getText().toString()
                ), new Action1<SaveSubcribeData>() {
                    @Override
                    public void call(SaveSubcribeData subcribeData) {
                        closeDialog();
                        nextBtn.setEnabled(true);
                        if (subcribeData.getCode().equals("0000")) {
                            if (TextUtils.isEmpty(healthPlanOrderId)) {
                                Map<String, CharSequence> map = new HashMap<>();
                                map.put("business_name", getSupportActionBar().getTitle());
                                Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(MGBaseSubscribeActivity.this, orderInfoData.getPrice(), subcribeData.getData().getOrderId(), orderInfoData.getRoleType(), service_code, TextUtils.isEmpty(service_a_code) ? "" : service_a_code, fromWhere, false);
                                setResult(RESULT_OK);
                                startActivity(intent);
                                CaiboApp.getInstance().setShowDealingNum(true);
                            } else {
                                boolean isHuLiProduct = false;
                                if (role_code.equals("002") || role_code.equals("015")) {
                                    isHuLiProduct = true;
                                }
                                Intent intent = OrderPaymentResultActivity.getOrderPaymentResultIntent(MGBaseSubscribeActivity.this, "", subcribeData.getData().getOrderId(), role_code, service_code, isHuLiProduct, false, false, false, false, "", service_a_code);
                                intent.putExtra("healthPlanOrderId", healthPlanOrderId);
                                setResult(RESULT_OK);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            showToast(subcribeData.getMessage());
                        }

                    }
                }, new ErrorAction(MGBaseSubscribeActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                        nextBtn.setEnabled(true);
                    }
                });
            }
        }
        // The statistics call runs on every one of the three paths, right after the request is
        // sent or the screen is started.
        StatisticsUtils.nurseRemain(this, "2", "1");
    }

    /**
     * 两个金额相加并保留两位小数
     */
    public String countAdd(String t1, String t2) {
        // Empty amounts count as 0 through StringUtil.checkNull; any other text must parse as a
        // float, or Float.parseFloat throws. The float sum is turned into a string before
        // formatting, so "400" and "120" reach getKeeTwoDecimalplaces as "520.0".
        float n1 = StringUtil.checkNull(t1) ? 0.00f : Float.parseFloat(t1);
        float n2 = StringUtil.checkNull(t2) ? 0.00f : Float.parseFloat(t2);
        String result = n1 + n2 + "";
        return StringUtil.getKeeTwoDecimalplaces(result);
    }

    /**
     * 三个金额相加并保留两位小数
     */
    public String countAddThree(String t1, String t2, String t3) {
        // Same rule for three amounts: "400", "60" and "120" reach getKeeTwoDecimalplaces as
        // "580.0".
        float n1 = StringUtil.checkNull(t1) ? 0.00f : Float.parseFloat(t1);
        float n2 = StringUtil.checkNull(t2) ? 0.00f : Float.parseFloat(t2);
        float n3 = StringUtil.checkNull(t3) ? 0.00f : Float.parseFloat(t3);
        String result = n1 + n2 + n3 + "";
        return StringUtil.getKeeTwoDecimalplaces(result);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


    //----------------------------------上传图片----------------------------------------//


    /**
     * 上传文件
     *
     * @param imgPath 被上传文件地址
     */
    private void upLoadPic(final String imgPath) {
        // Uploads one picture for the slot in picInsertIndex, read when the response arrives. On
        // code "0000" the slot gets [remote URL, local path] and updateImg refreshes the
        // certificate icon. Other codes show the server message. The dialog closes on every
        // outcome.
        if (TextUtils.isEmpty(imgPath)) {
            showToast("图片地址为空!");
            return;
        }
        showDialog("加载中...");
        bindObservable(mAppClient.uploadPicFile(new File(imgPath), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getName(), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getId()), new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData uploadPicData) {
                if (TextUtils.equals("0000", uploadPicData.getCode())) {
                    List<String> temp = new ArrayList<>();
                    temp.add(uploadPicData.getUrl());
                    temp.add(imgPath);
                    urlMap.put(picInsertIndex, temp);
                    updateImg();
                } else {
                    showToast("" + uploadPicData.getMessage());
                }
                closeDialog();
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

	/**
	 * Routes each picker result by request code. The first group is one if/else chain; the package
	 * code (8888) and the certificate photo codes (900, 901) are checked separately afterwards.
	 * returnCode is first set to "9" and then overwritten by some branches.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		returnCode = "9";
		// Patient result. On success with a patient, the returned name, sex, age and relationship
		// fill the row and the phone; an empty name clears them. The archive id is taken from the
		// result in both cases. Otherwise the patient is cleared, and isempty tells whether any
		// patients remain.
		if(requestCode == 1){
			if (resultCode==RESULT_OK&&intent.getBooleanExtra("isHasDefault",true)){
				ishasDefaultPatient=true;
				patientRelationship=intent.getStringExtra("patientRelation");
				patientSex = intent.getStringExtra("patientSex");
				patientAge = intent.getStringExtra("patientAge");
				patientName = intent.getStringExtra("patientName");
				patientIdCard = intent.getStringExtra("patientIdCard");
				if (TextUtils.isEmpty(patientName)){
					patientRelationship="";
					patientSex = "";
					patientAge = "";
					patientName = "";
					patientIdCard = "";
					patient_tv_who.setText("");
					et_phone.setText("");
					orderInfoData.setPatientArchivesId("");
				}else {
					patient_tv_who.setText(patientName+" "+patientSex+" "+patientAge+"岁"+" "+patientRelationship);
					et_phone.setText(intent.getStringExtra("patientMobile"));
				}
				orderInfoData.setPatientArchivesId(intent.getStringExtra("archives_number"));
			}else {
				returnCode= "4";
				patientRelationship="";
				patientSex = "";
				patientAge = "";
				patientName = "";
				patientIdCard = "";
				patient_tv_who.setText("");
                et_phone.setText("");
				orderInfoData.setPatientArchivesId("");
				if (intent.getBooleanExtra("isempty",true)){
					ishasDefaultPatient=false;
				}else {
					ishasDefaultPatient=true;
				}
			}
		}else if(requestCode == 0){
			if (Activity.RESULT_OK == resultCode && !intent.getBooleanExtra("isempty",true)) {
				nextBtn.setText("立即预约");
				my_address_detail.setText(intent.getStringExtra("address"));
				orderInfoData.setAddress(intent.getStringExtra("id"));
				orderInfoData.setLatitude(intent.getStringExtra("LATITUDE"));
                orderInfoData.setLongitude(intent.getStringExtra("LONGITUDE"));
				tv_appointment_number.setText("");
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				setNoCheckedTextview();
				setNextTextview();
				curCityCode=intent.getStringExtra("CITYCODE");
				orderInfoData.setCityCode(curCityCode);
				initPrice();
			} else {
				returnCode= "1";
				nextBtn.setText("立即预约");
				my_address_detail.setText("");
				orderInfoData.setAddress("");
				orderInfoData.setLatitude("");
                orderInfoData.setLongitude("");
				tv_appointment_number.setText("");
				curCityCode="";
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				orderInfoData.setCityCode("");
				ishasDefaultAddress = false;
				setNoCheckedTextview();
				setNextTextview();
			}
		}else if(requestCode == 2){
			if (Activity.RESULT_OK == resultCode) {
				time.setText(intent.getStringExtra("time"));
				timeAll=intent.getStringExtra("time");
				timeStart = intent.getStringExtra("startTime");
				timeEnd = intent.getStringExtra("endTime");
				initPrice();
				nextBtn.setText("立即预约");
				tv_appointment_number.setText("");
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				Log.e("StringTime", "===========================================开始时间=" + timeStart);
				Log.e("StringTime", "===========================================截止时间=" + timeEnd);
			}
		}else if (requestCode == 9) {
			if (Activity.RESULT_OK == resultCode) {
				time.setText(intent.getStringExtra("time"));
				timeAll=intent.getStringExtra("time");
				timeStart = intent.getStringExtra("startTime");
				timeEnd = intent.getStringExtra("endTime");
				initPrice();
				nextBtn.setText("立即预约");
				tv_appointment_number.setText("");
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				isHasGongju ="";
				pkgId = "";
				pkgPrice = "";
				rg_has_gongju.clearCheck();
				orderInfoData.setPkgId("");
				orderInfoData.setPkgNum("");
				orderInfoData.setPkgPrice("");
				nurse_haocaibao_rl.setVisibility(View.GONE);
				Log.e("StringTime", "===========================================开始时间=" + timeStart);
				Log.e("StringTime", "===========================================截止时间=" + timeEnd);
				setExtraPaymentType();
			}
		}else if(requestCode == 199){
			if (Activity.RESULT_OK == resultCode) {
				time.setText(intent.getStringExtra("time"));
				timeAll=intent.getStringExtra("time");
				timeEnd=timeStart = intent.getStringExtra("startTime");
				initPrice();
				nextBtn.setText("立即预约");
				tv_appointment_number.setText("");
				packageType = "";
				selectNumber = "";
				selectAmount = "";
				shuyeCode = "";
				isHasGongju ="";
				pkgId = "";
				pkgPrice = "";
				rg_has_gongju.clearCheck();
				orderInfoData.setPkgId("");
				orderInfoData.setPkgNum("");
				orderInfoData.setPkgPrice("");
				nurse_haocaibao_rl.setVisibility(View.GONE);
				Log.e("StringTime", "===========================================开始时间=" + timeStart);
				Log.e("StringTime", "===========================================截止时间=" + timeEnd);
				setExtraPaymentType();
			}else {
				returnCode = "2";
			}
		}else if(requestCode == 3){
			if (Activity.RESULT_OK == resultCode) {
				setDefaultAddress();
			}else {
				returnCode = "1";
			}
		}else if(requestCode == 4){
			if (Activity.RESULT_OK == resultCode) {
				setDefaulPatient();
			}else {
				returnCode = "4";
			}
		}else if(requestCode == 5){
			if (resultCode==RESULT_OK){
				finish();
			}
		} else if (requestCode == 100) {
			if (Activity.RESULT_OK != resultCode) {
				return;
			}
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				return;
			}
			String picName = DateFormat.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA)) + ".jpg";
			Bitmap bm = (Bitmap) intent.getExtras().get("data");
			FileOutputStream b = null;
			File file = new File("/sdcard/pics/");
			file.mkdirs();// 创建文件夹
			fileName1 = file.getPath() + File.separator + picName;
			try {
				b = new FileOutputStream(fileName1);
				bm.compress(Bitmap.CompressFormat.JPEG, 80, b);// 把数据写入文件
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					b.flush();
					b.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			upLoadPic(fileName1);
		} else if (requestCode == 101) {
			if (Activity.RESULT_OK != resultCode) {
				return;
			}
			Uri mImageCaptureUri = intent.getData();
			Cursor cursor = getContentResolver()
					.query(mImageCaptureUri, null, null,
							null, null);
			String path="";
			if (cursor != null &&cursor.moveToFirst()) {
				path = cursor
						.getString(cursor
								.getColumnIndexOrThrow("_data"));
			}
			if (cursor != null) {
				cursor.close();
			}
			upLoadPic(path);
		}else if (requestCode==9999){
			if (resultCode==RESULT_OK){
				diseaseList= (ArrayList<NurseDiseaseData.DataEntity>) intent.getSerializableExtra("NurseDiseaseData");
				diseaseId="";
				diseaseName="";
				for (int i = 0; i < diseaseList.size(); i++) {
					if (diseaseList.get(i).isChecked){
						diseaseId+=","+diseaseList.get(i).getDiseaseId();
						diseaseName+=" "+diseaseList.get(i).getDiseaseName();
					}
				}
				if (!StringUtil.checkNull(diseaseId)){
					if (diseaseId.startsWith(",")){
						diseaseId=diseaseId.substring(1,diseaseId.length());
					}
					if (diseaseName.startsWith(" ")){
						diseaseName=diseaseName.substring(1,diseaseName.length());
					}
				}
				orderInfoData.setDiseaseId(diseaseId);
				tv_disease.setText(diseaseName);
			}else {
				returnCode="5";
			}
		} else if(requestCode == 45){
			if (resultCode==RESULT_OK){
				String urlStr = intent.getStringExtra("urlMap");
				Type type = new TypeToken<HashMap<Integer, List<String>>>(){}.getType();
				urlMap =  new Gson().fromJson(urlStr, type);
				updateImg();
			}
		}
		// Position 0 means "take the entry flagged defaultSelect 1"; any other position becomes
		// the newly flagged entry. The row reads pkgType and a space when the type is set, then
		// show, value, unit, "/", times and "次". For example, pkgType "P", show "¥", value "300",
		// an empty unit and 3 visits give "P ¥300/3次".
		if (requestCode == 8888) {
			if (Activity.RESULT_OK == resultCode) {
				int position=intent.getIntExtra("position",0);
				if(position==0){
					for (int i=0;i<regroupPriceBean.size();i++){
						if (!StringUtil.checkNull(regroupPriceBean.get(i).getDefaultSelect())&& regroupPriceBean.get(i).getDefaultSelect().equals("1")){
							Log.i("getDefaultSelect","返回了");
							tv_appointment_number.setText(
									String.format("%s%s%s%s/%s次",
											StringUtil.checkNull(regroupPriceBean.get(i).getType())?"":regroupPriceBean.get(i).getPkgType()+" ",
											regroupPriceBean.get(i).getShow(),
											regroupPriceBean.get(i).getValue(),
											regroupPriceBean.get(i).getUnit(),regroupPriceBean.get(i).getTimes()));
							packageType = regroupPriceBean.get(i).getType();
							selectNumber = regroupPriceBean.get(i).getTimes();
							selectAmount = regroupPriceBean.get(i).getValue();
							shuyeCode = regroupPriceBean.get(i).getCode();
							// Role "006" uses the entry code as the profession code.
							if (role_code.equals("006")){
								professionCode=regroupPriceBean.get(i).getCode();
							}
							break;
						}
					}
				}else {
					for (int i=0;i<regroupPriceBean.size();i++){
						if (!StringUtil.checkNull(regroupPriceBean.get(i).getDefaultSelect())&& regroupPriceBean.get(i).getDefaultSelect().equals("1")){
							regroupPriceBean.get(i).setDefaultSelect("0");
						}
					}
					regroupPriceBean.get(position).setDefaultSelect("1");

					tv_appointment_number.setText(
							String.format("%s%s%s%s/%s次",
									StringUtil.checkNull(regroupPriceBean.get(position).getType())?"":regroupPriceBean.get(position).getPkgType()+" ",
									regroupPriceBean.get(position).getShow(),
									regroupPriceBean.get(position).getValue(),
									regroupPriceBean.get(position).getUnit(),regroupPriceBean.get(position).getTimes()));
					packageType = regroupPriceBean.get(position).getType();
					selectNumber = regroupPriceBean.get(position).getTimes();
					Log.i("selectNumber",selectNumber);
					selectAmount = regroupPriceBean.get(position).getValue();
					shuyeCode = regroupPriceBean.get(position).getCode();
					if (role_code.equals("006")){
						professionCode=regroupPriceBean.get(position).getCode();
					}
				}
				// The button shows the package amount alone until initConsumPkg returns with
				// packs.
				nextBtn.setText(String.format("立即预约 ( ¥%s )",selectAmount));
				initConsumPkg();
			}
		}
		// Certificate camera result. It is saved the same way as for code 100 but uploaded into
		// slot curIndex. A cancel sets returnCode to "9" when both certificate slots are filled
		// and to "6" otherwise.
		if (requestCode == 900) {
			if (Activity.RESULT_OK == resultCode) {
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					return;
				}
				String picName = DateFormat.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA)) + ".jpg";
				Bitmap bm = (Bitmap) intent.getExtras().get("data");
				FileOutputStream b = null;
				File file = new File("/sdcard/pics/");
				file.mkdirs();// 创建文件夹
				fileName1 = file.getPath() + File.separator + picName;
				try {
					b = new FileOutputStream(fileName1);
					bm.compress(Bitmap.CompressFormat.JPEG, 80, b);// 把数据写入文件
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						b.flush();
						b.close();
					} catch (IOException e) {
						e.printStackTrace();
					}catch (NullPointerException e){
						e.printStackTrace();
					}
				}
				upLoadPicMgBaseSub(fileName1);
			}else {
				if (urlMap.size()==2){
					returnCode= "9";
				}else {
					returnCode= "6";
				}
			}
		}
		// Certificate gallery result. The path comes from the _data column, as for code 101, and
		// is uploaded into slot curIndex; a cancel follows the same returnCode rule as the camera.
		if (requestCode == 901) {
			if (Activity.RESULT_OK == resultCode) {
				Uri mImageCaptureUri = intent.getData();
				Cursor cursor = getContentResolver()
						.query(mImageCaptureUri, null, null,
								null, null);
				String path="";
				if (cursor != null &&cursor.moveToFirst()) {
					path = cursor
							.getString(cursor
									.getColumnIndexOrThrow("_data"));
				}
				if (cursor != null) {
					cursor.close();
				}
				upLoadPicMgBaseSub(path);
			}else {
				if (urlMap.size()==2){
					returnCode= "9";
				}else {
					returnCode= "6";
				}
			}
		}
	}



    /**
     * Stops level polling and hides the recording image before adding the clip. The duration is
     * cast to int and also sets the bar width in showVoiceView.
     */
    private void addVoiceMsg(String url, long longTime) {
        mHandler.removeCallbacksAndMessages(null);

        state_img.setVisibility(View.GONE);
        VoiceUrlAndLong vual = new VoiceUrlAndLong();
        vual.url = url;
        vual.longTime = (int) longTime;
        msgItems.add(vual);
        showVoiceView();
    }

    /**
     * Removes a slot from the four-slot picture map and refreshes the certificate icon.
     */
    private void deletePics(int position) {
        urlMap.remove(position);
        updateImg();
    }
    void deletePicOne() {
        deletePics(0);
    }
    void deletePicTwo() {
        deletePics(1);
    }
    void deletePicThree() {
        deletePics(2);
    }
    void deletePicFour() {
        deletePics(3);
    }

    /**
     * Each insert method records its slot before the chooser opens; the camera and gallery
     * callbacks read it when the upload succeeds.
     */
    void insertPicOne(){
        picInsertIndex = 0;
        showChoosePicDialog();
    }
    void insertPicTow(){
        picInsertIndex = 1;
        showChoosePicDialog();
    }
    void insertPicThree(){
        picInsertIndex = 2;
        showChoosePicDialog();
    }
    void insertPicFour(){
        picInsertIndex = 3;
        showChoosePicDialog();
    }

	/**
	 * Shows the recording state image. Level polling starts separately, when the finger moves
	 * inside the button.
	 */
	@Override
	public void onStartRecord() {
		state_img.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRecorderTimeOut(String path, long duration) {
		addVoiceMsg(path, duration);
	}

	/**
	 * Stops level polling and hides the state image; no clip is added.
	 */
	@Override
	public void onCancelRecorder() {
		mHandler.removeCallbacksAndMessages(null);
		state_img.setVisibility(View.GONE);
	}

	@Override
	public void onStopRecorder(String path, long duration) {
		addVoiceMsg(path, duration);
	}
    void choosePic() {


        showChoosePicDialog();

    }

    /**
     * Builds the photo chooser by showing an empty AlertDialog and then replacing its window
     * content. The buttons are looked up after setContentView because they belong to that layout.
     * Both choices upload through upLoadPic (flag 2) into picInsertIndex.
     */
    public void showChoosePicDialog() {
        photoDialog = new AlertDialog.Builder(MGBaseSubscribeActivity.this).show();
        photoDialog.getWindow().setContentView(R.layout.include_choosepic_layout);
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        photoDialog.getWindow().setAttributes(lp);
        photoDialog.setCanceledOnTouchOutside(false);
        mTakePicButton = (TextView) photoDialog.findViewById(R.id.takephoto);
        mGalleryButton = (TextView) photoDialog.findViewById(R.id.gallery);
        photodialog_cancle_btn = (TextView) photoDialog.findViewById(R.id.photodialog_cancle_btn);
        mGalleryButton
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The gallery needs storage read and write permissions; the camera also
                        // needs the camera permission. Without them, an explanation dialog asks
                        // first, and code 0 from it requests the permissions; a denial only shows
                        // a toast.
                        if (PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            selectGalleryImage(2);
                            photoDialog.dismiss();
                        } else {
                            AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, new IRespCallBack() {
                                @Override
                                public boolean callback(int resultCode, Object... data) {
                                    if (resultCode == 0) {
                                        PermissionsUtil.requestPermission(MGBaseSubscribeActivity.this, new PermissionListener() {
                                                    @Override
                                                    public void permissionGranted(String[] permissions) {
                                                        selectGalleryImage(2);
                                                        photoDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void permissionDenied(String[] permissions) {
                                                        Toast.makeText(MGBaseSubscribeActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();

                                                    }
                                                }

                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE

                                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                        );
                                    }
                                    return true;
                                }
                            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                            alarmDialog.setStr_cancelbtn("再想想");
                            alarmDialog.setStr_okbtn("确定");
                            alarmDialog.show();
                        }
                    }
                });
        mTakePicButton
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.CAMERA) &&
                                PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            takePhoto(2);
                            photoDialog.dismiss();
                        } else {
                            AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, new IRespCallBack() {
                                @Override
                                public boolean callback(int resultCode, Object... data) {
                                    if (resultCode == 0) {
                                        PermissionsUtil.requestPermission(MGBaseSubscribeActivity.this, new PermissionListener() {
                                                    @Override
                                                    public void permissionGranted(String[] permissions) {
                                                        takePhoto(2);
                                                        photoDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void permissionDenied(String[] permissions) {
                                                        Toast.makeText(MGBaseSubscribeActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                , Manifest.permission.CAMERA

                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE

                                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                        );
                                    }
                                    return true;
                                }
                            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                            alarmDialog.setStr_cancelbtn("再想想");
                            alarmDialog.setStr_okbtn("确定");
                            alarmDialog.show();
                        }
                    }
                });
        photodialog_cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });

    }

    /**
     * Only the certificate icon changes: green when urlMap holds at least one picture, grey when
     * it holds none. The container stays hidden in both cases.
     */
    public void updateImg() {
        if (urlMap.size() > 0) {
            isNotShowPic = false;
        } else {
            isNotShowPic = true;
        }
        if (isNotShowPic) {
            ll_medical_certificate.setVisibility(View.GONE);
            medical_certificate_iv.setImageResource(R.drawable.icon_medical_certificate_grey);
            tv_medical_certificate.setTextColor(getResources().getColor(R.color.text_34));
        } else {
            ll_medical_certificate.setVisibility(View.GONE);
            medical_certificate_iv.setImageResource(R.drawable.icon_medical_certificate_green);
            tv_medical_certificate.setTextColor(getResources().getColor(R.color.text_34));
        }
    }

    /**
     * Each slot with an entry loads its local file (index 1) with Glide, bypassing the memory
     * cache, and shows the picture layout. Empty slots show the add button instead.
     */
    public void setImgBitmap(ImageView[] imageViews) {
        for (int i = 0; i < imageViews.length; i++) {
            if (urlMap.containsKey(i)) {
                showPicView(i);
                Glide.with(this)
                        .load("file://" + urlMap.get(i).get(1))
                        .priority(Priority.HIGH)
                        .thumbnail(0.1f)
                        .skipMemoryCache(true)
                        .into(imageViews[i]);
            } else {
                showAddView(i);
            }
        }
    }

    /**
     * Indexes outside 0 to 3 are ignored here and in showAddView.
     */
    public void showPicView(int index) {
        switch (index) {
            case 0:
                rl_show_one.setVisibility(View.VISIBLE);
                insert_pic_one.setVisibility(View.GONE);
                break;
            case 1:
                rl_show_tow.setVisibility(View.VISIBLE);
                insert_pic_tow.setVisibility(View.GONE);
                break;
            case 2:
                rl_show_three.setVisibility(View.VISIBLE);
                insert_pic_three.setVisibility(View.GONE);
                break;
            case 3:
                rl_show_four.setVisibility(View.VISIBLE);
                insert_pic_four.setVisibility(View.GONE);
                break;
        }
    }


    public void showAddView(int index) {
        switch (index) {
            case 0:
                rl_show_one.setVisibility(View.GONE);
                insert_pic_one.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl_show_tow.setVisibility(View.GONE);
                insert_pic_tow.setVisibility(View.VISIBLE);
                break;
            case 2:
                rl_show_three.setVisibility(View.GONE);
                insert_pic_three.setVisibility(View.VISIBLE);
                break;
            case 3:
                rl_show_four.setVisibility(View.GONE);
                insert_pic_four.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Keeps the digits of the part after the last "/" and, within that, after the last space.
     * Example: "¥300/3次" gives "3", and "Plan/ 10次" gives "10". A null input throws.
     */
    public static String formatTimes(String dateTime) {
        String timePart = dateTime.substring(dateTime.lastIndexOf("/") + 1, dateTime.length());
        if (timePart.contains(" ")) {
            timePart = timePart.substring(timePart.lastIndexOf(" ") + 1, timePart.length());
        }
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < timePart.length(); i++) {
            char a = timePart.charAt(i);
            System.out.println(a);
            if (Character.isDigit(a)) {

                str.append(a);
            }
        }
        return str.toString();
    }

    /**
     * 监听软键盘状态
     *
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // Watches the bottom edge of the scroll root. A drop larger than keyHeight means the
        // keyboard opened: the form scrolls by the text box height or, when the text layout is
        // hidden, far enough to put its bottom 40 pixels above the scroll view's bottom. A rise
        // larger than keyHeight means the keyboard closed: unless needHideNextButton is set, the
        // mode radio hides and the next button returns. Zero bottoms are ignored.
        System.out.println(oldLeft + " " + oldTop + " " + oldRight + " " + oldBottom);
        System.out.println(left + " " + top + " " + right + " " + bottom);
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rl_text.getVisibility() == View.VISIBLE) {
                        int visiblePartHeight = et_info.getHeight();
                        sv_root.smoothScrollBy(0, visiblePartHeight);
                    } else {
                        int[] location = new int[2];
                        rl_text.getLocationOnScreen(location);
                        int bottomload = location[1] + rl_text.getHeight();
                        sv_root.getLocationOnScreen(location);
                        int bottam = location[1] + sv_root.getHeight();
                        sv_root.smoothScrollBy(0, bottomload - bottam + 40);
                    }
                }
            }, 1);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!needHideNextButton) {
                        if (mGroup.getVisibility() == View.VISIBLE) {
                            mGroup.setVisibility(View.GONE);
                        }
                        llNextBtn.setVisibility(View.VISIBLE);
                    }
                }
            }, 1);
        }
    }

    /**
     * 获取和设置默认地址
     */
    public void setDefaultAddress() {
        // Loads saved addresses and picks one for the order. The loop stops at the first address
        // that is either already in the order (kept) or flagged default (copied in with its
        // coordinates and city); either way initPrice follows. An empty list clears an address
        // already set or, when none was set, records that there are none and still loads prices. A
        // failed request also loads prices.
        if (TextUtils.isEmpty(service_a_code)) {
            service_a_code = "";
        }
        bindObservable(mAppClient.getAddressList(userid, role_code, service_code, service_a_code), new Action1<AddressData>() {
                    @Override
                    public void call(AddressData addressData) {
                        if (addressData.getCode().equals("0000")) {
                            mAddresslist.clear();
                            if (addressData.getData().size() > 0) {
                                mAddresslist.addAll(addressData.getData());
                                ishasDefaultAddress = true;

                                for (int i = 0; i < addressData.getData().size(); i++) {
                                    if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
                                        if (addressData.getData().get(i).getID().equals(orderInfoData.getAddress())) {
                                            initPrice();
                                            return;
                                        } else {
                                            if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                                my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                                orderInfoData.setAddress(mAddresslist.get(i).getID());
                                                orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                                orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                                curCityCode = mAddresslist.get(i).getCITYCODE();
                                                orderInfoData.setCityCode(curCityCode);
                                                initPrice();
                                                return;
                                            } else {
                                                my_address_detail.setHint("请选择服务地址");
                                            }

                                        }
                                    } else {
                                        if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                            my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                            orderInfoData.setAddress(mAddresslist.get(i).getID());
                                            orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                            orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                            curCityCode = mAddresslist.get(i).getCITYCODE();
                                            orderInfoData.setCityCode(curCityCode);
                                            initPrice();
                                            return;
                                        } else {
                                            my_address_detail.setHint("请选择服务地址");
                                        }
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
                                    my_address_detail.setText("");
                                    orderInfoData.setAddress("");
                                    orderInfoData.setLatitude("");
                                    orderInfoData.setLongitude("");
                                } else {
                                    ishasDefaultAddress = false;
                                    my_address_detail.setHint("请选择服务地址");
                                    initPrice();
                                }
                            }
                        }
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        initPrice();
                    }
                }
        );
    }


    /**
     * Same scheme for patients. The loop stops at the first entry that is either the current
     * archive or the default one. A default is copied into the row and the phone, and its id goes
     * into the order only when patient info is shown. Sex "0" is shown as male, anything else as
     * female.
     */
    public void setDefaulPatient() {
        if (service_a_code == null) {
            return;
        }
        bindObservable(mAppClient.getPatientList(userid, role_code, service_code, service_a_code, "1"), new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData patientListData) {
                        if (patientListData.getCode().equals("0000")) {
                            mPatientlist.clear();
                            if (patientListData.getData().size() > 0) {
                                ishasDefaultPatient = true;
                                mPatientlist.addAll(patientListData.getData());
                                for (int i = 0; i < mPatientlist.size(); i++) {
                                    if (TextUtils.isEmpty(orderInfoData.getPatientArchivesId())) {
                                        if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                            patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                            patientSex = mPatientlist.get(i).getSEX();
                                            patientAge = mPatientlist.get(i).getAGE();
                                            patientName = mPatientlist.get(i).getREAL_NAME();
                                            patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                            patient_tv_who.setText(patientName + " " + (!patientSex.equals("0") ? "女" : "男") + " " + patientAge + "岁 " + patientRelationship);
                                            et_phone.setText(mPatientlist.get(i).getMOBILE());
                                            if (isShowPatientInfo) {
                                                orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                            }
                                            break;
                                        }
                                    } else {
                                        if (mPatientlist.get(i).getID().equals(orderInfoData.getPatientArchivesId())) {
                                            break;
                                        } else {
                                            if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                                patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                                patientSex = mPatientlist.get(i).getSEX();
                                                patientAge = mPatientlist.get(i).getAGE();
                                                patientName = mPatientlist.get(i).getREAL_NAME();
                                                patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                                patient_tv_who.setText(patientName + " " + (!patientSex.equals("0") ? "女" : "男") + " " + patientAge + "岁 " + patientRelationship);
                                                et_phone.setText(mPatientlist.get(i).getMOBILE());

                                                if (isShowPatientInfo) {
                                                    orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                                }
                                                break;
                                            }

                                        }
                                    }

                                }
                            } else {
                                // An empty list clears a patient already chosen; when none was
                                // chosen, it records that no patients exist, so the next tap opens
                                // the add form.
                                if (!TextUtils.isEmpty(orderInfoData.getPatientArchivesId())) {
                                    patient_tv_who.setText("");
                                    et_phone.setText("");
                                    orderInfoData.setPatientArchivesId("");
                                    patientName = "";
                                } else {
                                    ishasDefaultPatient = false;
                                    patient_tv_who.setText("");
                                    et_phone.setText("");
                                }


                            }
                        }

                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                }
        );
    }

    /**
     * Opens the insurance description page and marks returnCode "7".
     */
    public void clickToBaoxianDesc() {
        Intent intent = new Intent(mContext, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.booking-service.example/message/hzb/baoxian.shtml");
        startActivity(intent);
        returnCode = "7";
    }

    /**
     * Hides the certificate, medicine and tools sections and clears both answers. Subclasses
     * override this to show what their service needs.
     */
    protected void setServiceContent() {
        my_medical_certificate_ll.setVisibility(View.GONE);
        ll_ishas_medicine.setVisibility(View.GONE);
        ll_ishas_tools.setVisibility(View.GONE);
        isHasGongju = "";
        isHasYaopin = "";
    }

    /**
     * Attaches one text watcher for one form row. Callers pass exactly one of tv, et or et_p,
     * checked in that order. The et and et_p arguments are only tested for null: the watcher is
     * registered on et_info and et_phone, and their branches style those fields. On each change a
     * filled row gets its tick, then empty rows are reset and the first one is highlighted.
     */
    public void setNoContent(final TextView tv, final EditText et, final View view, final ImageView imageView, final EditText et_p) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tv != null) {
                    if (!TextUtils.isEmpty(tv.getText())) {
                        // The address row uses its separate location icon instead of a drawable on
                        // the text.
                        if (tv.equals(my_address_detail)) {

                            tv.setTextColor(getResources().getColor(R.color.text_34));
                            iv_location.setImageResource(R.drawable.icon_duigou);
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.text_34));
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_duigou);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                    setNoCheckedTextview();
                    if (view != null)
                        view.setBackgroundColor(getResources().getColor(R.color.line_color));
                    if (imageView != null)
                        imageView.setSelected(false);
                    setNextTextview();
                } else if (et != null) {

                    // Description box. Text shows the tick on its icon; emptying the box resets
                    // the rows and highlights the first unfinished one again.
                    if (!TextUtils.isEmpty(s.toString())) {

                        et_info.setTextColor(getResources().getColor(R.color.text_34));
                        iv_et_info.setImageResource(R.drawable.icon_duigou);
                    } else {
                        setNoCheckedTextview();
                        setNextTextview();
                    }
                } else if (et_p != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        et_phone.setTextColor(getResources().getColor(R.color.text_34));
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_duigou);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        et_phone.setCompoundDrawables(drawable, null, null, null);

                    }
                    setNoCheckedTextview();
                    if (view != null)
                        view.setBackgroundColor(getResources().getColor(R.color.line_color));
                    if (imageView != null)
                        imageView.setSelected(false);
                    setNextTextview();

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        if (tv != null)
            tv.addTextChangedListener(textWatcher);

        if (et != null)
            et_info.addTextChangedListener(textWatcher);

        if (et_p != null) {
            et_phone.addTextChangedListener(textWatcher);

        }

    }

    /**
     * Highlights only the first unfinished row, in this order: address, time, package, patient,
     * phone, disease, then description and voice together. An invalid phone counts as unfinished.
     * Each of the first six branches returns after highlighting, so later rows stay as
     * setNoCheckedTextview left them.
     */
    public void setNextTextview() {
        if (TextUtils.isEmpty(my_address_detail.getText())) {
            my_address_detail.setHintTextColor(getResources().getColor(R.color.text_102));
            iv_location.setImageResource(R.drawable.infusion_location_icon_green);
            view_line_address.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(0).setSelected(true);
            return;
        }
        if (TextUtils.isEmpty(time.getText())) {
            time.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_appointment_time_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            time.setCompoundDrawables(drawable, null, null, null);
            view_line_time.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(1).setSelected(true);
            return;
        }
        if (TextUtils.isEmpty(tv_appointment_number.getText())) {
            tv_appointment_number.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_package_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_appointment_number.setCompoundDrawables(drawable, null, null, null);
            view_line_package.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(2).setSelected(true);
            return;
        }
        if (TextUtils.isEmpty(patient_tv_who.getText())) {
            patient_tv_who.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_appointment_patientinfo_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            patient_tv_who.setCompoundDrawables(drawable, null, null, null);
            view_line_patientinfo.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(3).setSelected(true);
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText()) || !StringUtil.verifyPhone(et_phone.getText().toString())) {
            et_phone.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_phone_done);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_phone.setCompoundDrawables(drawable, null, null, null);
            view_line_phone.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(5).setSelected(true);
            return;
        }


        if (TextUtils.isEmpty(tv_disease.getText())) {
            tv_disease.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_disease_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_disease.setCompoundDrawables(drawable, null, null, null);
            view_line_disease.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(4).setSelected(true);
            return;
        }


        if (TextUtils.isEmpty(et_info.getText()) || msgItems.size() <= 0) {
            if (TextUtils.isEmpty(et_info.getText())) {
                iv_et_info.setImageResource(R.drawable.icon_edithead_green);
                et_info.setHintTextColor(getResources().getColor(R.color.text_102));
            }

            if (msgItems.size() <= 0) {
                tv_voicetip.setHintTextColor(getResources().getColor(R.color.text_102));
                iv_voice_tip.setImageResource(R.drawable.icon_edithead_green);
            }
        }

    }

    /**
     * Puts every empty row back to its grey hint, plain icon and plain divider, and leaves filled
     * rows alone. Callers run it before setNextTextview, so the highlight moves to the first
     * unfinished row.
     */
    public void setNoCheckedTextview() {
        if (TextUtils.isEmpty(my_address_detail.getText())) {
            my_address_detail.setHintTextColor(getResources().getColor(R.color.text_188));
            iv_location.setImageResource(R.drawable.infusion_location_icon);
            view_line_address.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(0).setSelected(false);
        }
        if (TextUtils.isEmpty(time.getText())) {
            time.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_appointment_time);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            time.setCompoundDrawables(drawable, null, null, null);
            view_line_time.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(1).setSelected(false);
        }
        if (TextUtils.isEmpty(tv_appointment_number.getText())) {
            tv_appointment_number.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_package);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_appointment_number.setCompoundDrawables(drawable, null, null, null);
            view_line_package.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(2).setSelected(false);
        }
        if (TextUtils.isEmpty(patient_tv_who.getText())) {
            patient_tv_who.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_appointment_patientinfo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            patient_tv_who.setCompoundDrawables(drawable, null, null, null);
            view_line_patientinfo.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(3).setSelected(false);
        }

        if (TextUtils.isEmpty(et_phone.getText()) || !StringUtil.verifyPhone(et_phone.getText().toString())) {
            et_phone.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_phone_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_phone.setCompoundDrawables(drawable, null, null, null);
            view_line_phone.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(5).setSelected(false);
        }

        if (TextUtils.isEmpty(tv_disease.getText())) {
            tv_disease.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_disease);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_disease.setCompoundDrawables(drawable, null, null, null);
            view_line_disease.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(4).setSelected(false);
        }

        if (TextUtils.isEmpty(et_info.getText())) {
            iv_et_info.setImageResource(R.drawable.icon_edithead);
            et_info.setHintTextColor(getResources().getColor(R.color.text_188));
        }

        if (msgItems.size() <= 0) {
            tv_voicetip.setHintTextColor(getResources().getColor(R.color.text_188));
            iv_voice_tip.setImageResource(R.drawable.icon_edithead);
        }
    }


    /**
     * Passes the current list with its ticks. The picker returns the updated list under 9999.
     */
    public void clickToSelectDisease() {
        startActivityForResult(SelectNurseDiseaseActivity.getNurseDiseasectivity(this, diseaseList, service_code), 9999);
        this.overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
    }


    /**
     * Loads the disease options for the service. When the form was opened from a previous order,
     * diseases whose ids appear in that order are ticked, and their ids and names are copied into
     * the order and the row, the same way the picker result is handled.
     */
    public void initDisease() {
        bindObservable(mAppClient.getDiseaseByService(role_code, service_code, service_a_code), nurseDiseaseData -> {
            if (nurseDiseaseData.getCode().equals("0000")) {
                diseaseList.clear();
                if (nurseDiseaseData.getData() != null && nurseDiseaseData.getData().size() > 0) {
                    diseaseList.addAll(nurseDiseaseData.getData());
                    if (diseaseList.size() > 0 && fromOrderData != null && fromOrderData.getDiseaseList() != null && fromOrderData.getDiseaseList().size() > 0) {
                        for (int i = 0; i < diseaseList.size(); i++) {
                            for (int j = 0; j < fromOrderData.getDiseaseList().size(); j++) {
                                if (diseaseList.get(i).getDiseaseId().equals(fromOrderData.getDiseaseList().get(j).getDiseaseId())) {
                                    diseaseList.get(i).isChecked = true;
                                }
                            }
                        }
                        diseaseId = "";
                        diseaseName = "";
                        for (int i = 0; i < diseaseList.size(); i++) {
                            if (diseaseList.get(i).isChecked) {
                                diseaseId = diseaseId + "," + diseaseList.get(i).getDiseaseId();
                                diseaseName = diseaseName + " " + diseaseList.get(i).getDiseaseName();
                            }
                        }
                        if (!StringUtil.checkNull(diseaseId)) {
                            if (diseaseId.startsWith(",")) {
                                diseaseId = diseaseId.substring(1, diseaseId.length());
                            }
                            if (diseaseName.startsWith(" ")) {
                                diseaseName = diseaseName.substring(1, diseaseName.length());
                            }
                        }
                        orderInfoData.setDiseaseId(diseaseId);
                        tv_disease.setText(diseaseName);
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

    /**
     * Decodes a file scaled toward the screen size. The first decode reads only the dimensions.
     * The sample size starts at 2 and, when the longer side exceeds the matching screen side,
     * becomes their integer ratio. Example: 4000×3000 on a 1080-wide screen gives 3, which the
     * decoder rounds down to 2; 1500 wide gives 1, full size, while a picture smaller than the
     * screen is still halved.
     */
    public Bitmap adjustImage(String imgPath) {
        int maxWidth;
        int maxHeight;
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inJustDecodeBounds = true;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(imgPath, opts);
        int rawWidth = opts.outWidth;
        int rawHeigth = opts.outHeight;

        Display display = getWindowManager().getDefaultDisplay();
        maxWidth = display.getWidth();
        maxHeight = display.getHeight();

        opts.inSampleSize = 2;// 默认像素压缩比例，压缩为原图的1/2

        if (rawWidth > rawHeigth) {
            if (rawWidth > maxWidth) {
                opts.inSampleSize = rawWidth / maxWidth;
            }
        } else {
            if (rawHeigth > maxHeight) {
                opts.inSampleSize = rawHeigth / maxHeight;
            }
        }

        opts.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imgPath, opts);
    }


    void uploadMedicalCertificate() {
    }


    //选择从相机或者相册选择的弹框
    private void jumpSelectPicDialog(final String imgPath) {
        // Shows the certificate source dialog at full screen width. Code 0 takes a photo after a
        // camera and storage permission check, 1 opens the gallery, 2 cancels. Each completed
        // choice dismisses the dialog and sets the field to null, so the jump methods can open it
        // again. Uploads from here use flag 1 and go into curIndex.
        selectEmployedPicDialog = new SelectCertificatePicDialog(mContext, new IRespCallBack() {
            @Override
            public boolean callback(int resultCode, Object... result) {
                if (resultCode == 0) {// 拍照

                    if (PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        takePhoto(1);
                        selectEmployedPicDialog.dismiss();
                        selectEmployedPicDialog = null;
                    } else {
                        AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, new IRespCallBack() {
                            @Override
                            public boolean callback(int resultCode, Object... result) {
                                if (resultCode == 0) {
                                    PermissionsUtil.requestPermission(MGBaseSubscribeActivity.this, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(String[] permissions) {
                                            takePhoto(1);
                                            selectEmployedPicDialog.dismiss();
                                            selectEmployedPicDialog = null;
                                        }

                                        @Override
                                        public void permissionDenied(String[] permissions) {
                                            Toast.makeText(MGBaseSubscribeActivity.this, "不给权限，做不到啊。",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                return true;
                            }
                        }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                        alarmDialog.setStr_cancelbtn("再想想");
                        alarmDialog.setStr_okbtn("确定");
                        alarmDialog.show();
                    }

                } else if (resultCode == 1) {// 从相册获取照片
                    selectGalleryImage(1);
                    selectEmployedPicDialog.dismiss();
                    selectEmployedPicDialog = null;
                } else if (resultCode == 2) {// 取消
                    selectEmployedPicDialog.dismiss();
                    selectEmployedPicDialog = null;
                }
                return true;
            }
        }, imgPath);
        selectEmployedPicDialog.show();


        final Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = selectEmployedPicDialog.getWindow().getAttributes();
        int width = display.getWidth();
        lp.width = width;
        selectEmployedPicDialog.getWindow().setAttributes(lp);
    }

    /**
     * Opens the camera through PictureSelector without cropping but with compression, and uses the
     * compressed file when one was made. Flag 2 uploads into the four-slot map at picInsertIndex;
     * any other flag uploads into certificate slot curIndex. A cancel does nothing.
     */
    private void takePhoto(int flag) {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .circleDimmedLayer(true)    // 是否圆形裁剪
                .setCropDimmedColor(0x33000000)   // 设置裁剪背景色值
                .setCircleStrokeWidth(5)    //设置圆形裁剪边框粗细
                .rotateEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result.get(0).isCompressed()) {
                            fileName1 = result.get(0).getCompressPath();
                        } else {
                            fileName1 = result.get(0).getPath();
                        }
                        if (flag == 2) {
                            upLoadPic(fileName1);
                        } else {
                            upLoadPicMgBaseSub(fileName1);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Single-image gallery pick with the in-gallery camera hidden. The path and flag rules are the
     * same as in takePhoto.
     */
    private void selectGalleryImage(int flag) {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .circleDimmedLayer(true)    // 是否圆形裁剪
                .setCropDimmedColor(0x33000000)   // 设置裁剪背景色值
                .setCircleStrokeWidth(5)    //设置圆形裁剪边框粗细
                .rotateEnabled(false)
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String picPath = null;
                        if (result.get(0).isCompressed()) {
                            picPath = result.get(0).getCompressPath();
                        } else {
                            picPath = result.get(0).getPath();
                        }
                        if (flag == 2) {
                            upLoadPic(picPath);
                        } else {
                            upLoadPicMgBaseSub(picPath);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * On code "0000" the local file is shown in slot curIndex, stored there as [remote URL, local
     * path], and its delete button revealed for slots 0 and 1. curIndex is read when the response
     * arrives, not when the upload starts.
     */
    private void upLoadPicMgBaseSub(final String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            showToast("图片地址为空!");
            return;
        }
        showDialog("加载中...");
        Observable<UploadPicData> upLoadPicRespObservable = mAppClient.uploadPicFile(new File(imgPath), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getName(), UpLoadServiceEnmu.UPLOADJIUYIZHENGMING.getId());
        bindObservable(upLoadPicRespObservable, new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData upLoadPicRespData) {

                if (TextUtils.equals("0000", upLoadPicRespData.getCode())) {
                    Glide.with(MGBaseSubscribeActivity.this).load(imgPath)
                            .priority(Priority.HIGH)
                            .thumbnail(0.1f)
                            .skipMemoryCache(true)//关闭Glide的内存缓存
                            .into(mgbaseIv[curIndex]);
                    List<String> list = new ArrayList<String>();
                    list.add(upLoadPicRespData.getUrl());
                    list.add(imgPath);
                    urlMap.put(curIndex, list);
                    if (curIndex == 0) {
                        mgbaseSubSccfImgDel.setVisibility(View.VISIBLE);
                    }
                    if (curIndex == 1) {
                        mgbaseSubScypImgDel.setVisibility(View.VISIBLE);
                    }

                } else {

                    showToast("" + upLoadPicRespData.getMessage());
                }
                closeDialog();
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });

    }

    /**
     * Wheel adapter for price details. Each item reads value, unit, "/", times and "次"; for
     * example, value 200, unit 元 and 2 times give "200元/2次". The current item is drawn green, the
     * rest black.
     */
    class DoctorWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<SelectPriceData.SelectPriceDetail> list;

        protected DoctorWheelAdapter(Context context, ArrayList<SelectPriceData.SelectPriceDetail> maxList, int TextColor, int AllTextColor, int SelectTextColor) {
            super(context, R.layout.item_fee, NO_RESOURCE, TextColor, AllTextColor, SelectTextColor);
            list = maxList;
            setItemTextResource(R.id.tv_fee);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView tv = (TextView) view.findViewById(itemTextResourceId);
            if (currentIndex == index) {
                tv.setTextColor(getResources().getColor(R.color.text_all_green));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_all_black87));
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            SelectPriceData.SelectPriceDetail detail = list.get(index);
            return detail.getValue() + detail.getUnit() + "/" + detail.getTimes() + "次";
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }

    @Override
    public void onRecording(long voiceDateTime) {
    }

    /**
     * Chooses the extra fee for nurse roles from the start hour; other roles get none. With a
     * known night window, a start hour strictly between the night end and night start hours is
     * daytime, and carries the urgent fee (type "1") only when timeAll contains the
     * immediate-booking text. Any other hour carries the night fee (type "2"). Example: with night
     * 21:00 to 06:00, a 14:00 start is daytime, and 06:00 counts as night.
     */
    public void setExtraPaymentType() {
        if (role_code.equals("002") || role_code.equals("015")) {
            if (!TextUtils.isEmpty(nightStrTime) && nightStrTime.split(":").length > 1 && !TextUtils.isEmpty(nightEndTime) && nightEndTime.split(":").length > 1) {
                int nightStartHour = getHourInt(nightStrTime.split(":")[0]);
                int nightEndHour = getHourInt(nightEndTime.split(":")[0]);
                // timeStart and timeEnd must have the form yyyy-MM-dd HH:mm:ss; a value without a
                // space makes the index lookup throw.
                int startHour = getHourInt(timeStart.split(" ")[1].split(":")[0]);
                int endHour = getHourInt(timeEnd.split(" ")[1].split(":")[0]);
                if (startHour < nightStartHour && startHour > nightEndHour) {
                    if (!TextUtils.isEmpty(timeAll) && timeAll.contains("立即预约")) {
                        orderInfoData.setExtraPaymentType("1");
                        orderInfoData.setExtraPrice(urgentPrice);
                    } else {
                        orderInfoData.setExtraPaymentType("");
                        orderInfoData.setExtraPrice("");
                    }
                } else {
                    orderInfoData.setExtraPaymentType("2");
                    orderInfoData.setExtraPrice(nightPrice);
                }
            } else {
                int startHour = getHourInt(timeStart.split(" ")[1].split(":")[0]);

                if (startHour >= 21 || startHour < 07) {
                    orderInfoData.setExtraPaymentType("2");
                    orderInfoData.setExtraPrice("50");
                }
                if (!TextUtils.isEmpty(timeAll) && timeAll.contains("立即预约")) {
                    orderInfoData.setExtraPaymentType("1");
                    orderInfoData.setExtraPrice(urgentPrice);
                } else {
                    orderInfoData.setExtraPaymentType("");
                    orderInfoData.setExtraPrice("");
                }
            }
            // The button shows only the extra fee here, since the package was reset together with
            // the time. Health-plan bookings show no price.
            if (TextUtils.isEmpty(healthPlanOrderId)) {
                if (!TextUtils.isEmpty(orderInfoData.getExtraPrice())) {
                    nextBtn.setText(String.format("立即预约 ( ¥%s )", StringUtil.getKeeTwoDecimalplaces(orderInfoData.getExtraPrice())));
                } else {
                    nextBtn.setText("立即预约");
                }
            } else {
                nextBtn.setText("立即预约");
            }
        } else {
            orderInfoData.setExtraPaymentType("");
            orderInfoData.setExtraPrice("");
        }

    }

    /**
     * Strips one leading zero, so "07" becomes 7 and "00" becomes 0, while "0" is left alone. A
     * non-numeric hour throws NumberFormatException.
     */
    public int getHourInt(String hourstr) {
        if (hourstr.startsWith("0") && !hourstr.equals("0")) {
            hourstr = hourstr.substring(1, hourstr.length());
        }
        return Integer.parseInt(hourstr);
    }

    /**
     * Stores the night and urgent fee settings on success. Until then, clickTime uses its fixed
     * defaults and setExtraPaymentType sees empty night times.
     */
    public void getNurseExtraPaymentDetails() {
        bindObservable(mAppClient.getExtraPaymentDetails(), extraPaymentData -> {
            if (extraPaymentData.getCode().equals("0000")) {
                orderNotice = extraPaymentData.getData().getOrderNotice();
                urgentPriceContent = extraPaymentData.getData().getUrgentPriceContent();
                nightStrTime = extraPaymentData.getData().getNightStrTime();
                nightPrice = extraPaymentData.getData().getNightPrice();
                urgentPrice = extraPaymentData.getData().getUrgentPrice();
                nightEndTime = extraPaymentData.getData().getNightEndTime();
                nightPriceContent = extraPaymentData.getData().getNightPriceContent();
                extrapayTimeType = extraPaymentData.getData().getTimeType();
                systemTime = extraPaymentData.getData().getSystemTime();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }
}
