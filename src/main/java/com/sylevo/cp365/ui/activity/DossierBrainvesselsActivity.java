/*
 * Loads, edits and saves one dated record of health monitor values for a patient, together with up
 * to six examination pictures, in either a brain layout or a heart-and-brain layout chosen by the
 * "type" extra. onCreate and onNewIntent read the intent, pick the monitorId and visible rows, and
 * call getData, which fills the fields and starts loading the server pictures into the six slots.
 * Picker screens return through onActivityResult under request codes 9999 (date), 7777 (blood
 * pressure) and 8888 (medicine text). The picture lists bitmals, picLocalList and picUrlList share
 * slot indexes, and updateImg and ShowOrHideView re-render them after every change. savePic
 * uploads the local pictures first, and doSaveData then sends the whole record once every picture
 * has a URL.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ImageUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.picSelector.GlideEngine;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * Keeps three index-aligned picture lists: bitmals holds the images shown in the slots,
 * picLocalList holds each picture's source, and picUrlList holds the URL to save. Any code that
 * adds or removes a picture must keep these lists in step and then call updateImg and
 * ShowOrHideView.
 */
public class DossierBrainvesselsActivity extends BaseActivity {
    @Bind(R.id.time_tv1)
    TextView timeTv;
    @Bind(R.id.bloodPressure_tv)
    TextView bloodPressureTv;

    @Bind(R.id.bloodSugar_tv)
    EditText bloodSugarEt;

    @Bind(R.id.chol_tv)
    EditText cholEt;

    @Bind(R.id.tg_tv)
    EditText tgEt;

    @Bind(R.id.hdl_tv)
    EditText hdlEt;

    @Bind(R.id.ldl_tv)
    EditText ldlEt;

    @Bind(R.id.heartRate_tv)
    EditText heartRateEt;

    @Bind(R.id.cureMedicine_tv)
    TextView cureMedicineTv;

    /**
     * Image views for the six picture slots, indexed like bitmals, so updateImg can write slot i
     * into mImageViewList[i].
     */
    ImageView mImageViewList [];

    /**
     * Per-slot delete icons; ShowOrHideView shows one only where that slot's bitmap is non-null.
     */
    ImageView mImageViewDeleteList [];

    /**
     * Per-slot containers; ShowOrHideView shows the filled slots plus the next empty one.
     */
    RelativeLayout mRelativeLayoutList [];

    @Bind(R.id.bloodpressure_ll)
    LinearLayout bloodpressureLl;

    @Bind(R.id.heartRate_ll)
    LinearLayout heartRateLl;

    @Bind(R.id.line_ll)
    LinearLayout lineLl;

    @Bind(R.id.bloodpressure_line_ll)
    LinearLayout BloodpressureLineLl;

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.uploadStr_tv)
    TextView uploadStrTv;

    @Bind(R.id.upLoadLl2)
    LinearLayout upLoadLl2;

    @Bind(R.id.upLoadLl1)
    LinearLayout upLoadLl1;

    @Bind(R.id.doctorMessageNum_tv)
    TextView doctorMessageNumTv;

    @Bind(R.id.doctorMessage_rl)
    RelativeLayout doctorMessageRl;


    private TextView mTakePicButton;
    private TextView mGalleryButton;

    private static final int REQEST_CODE_CAMERA = 100, REQEST_CODE_ALBUM = 101;  // 拍照、相册 返回码

    private TextView photodialog_cancle_btn;
    AlertDialog photoDialog;

    /**
     * The index fields select rows in the wheel picker lists; the year index counts back from the
     * current year, because YearTimeList starts at the current year and descends.
     */
    int currentYear, currentMonth, currentDay, currentYearIndex, currentMonthIndex, currentDayIndex;
    ArrayList<String> YearTimeList = new ArrayList<>();
    ArrayList<String> MonthTimeList = new ArrayList<>();
    ArrayList<String> DayTimeList = new ArrayList<>();
    SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Id of the record returned by getData; doSaveData sends it back as healthDataId.
     */
    String saveDataId = "";
    /**
     * Picker value lists holding "1" to "299" as strings; initData fills them once.
     */
    ArrayList<String> beforeData = new ArrayList<>();
    ArrayList<String> afterData = new ArrayList<>();
    /**
     * Initial blood-pressure picker values; jumpToSelectBloodPressure subtracts 1 to turn them
     * into indexes, because index 0 holds "1".
     */
    int first_default = 120;
    int second_default = 70;
    /**
     * Uploaded URL for each of the six slots; savePic clears it and rebuilds it before a save.
     */
    ArrayList<String> picUrlList = new ArrayList<>();

    /**
     * Sources of the current pictures in slot order; each entry is either an http URL from the
     * server or a local file path waiting to be uploaded.
     */
    ArrayList<String> picLocalList = new ArrayList<>();
    /**
     * After initView this list always has six entries, with null marking an empty slot.
     */
    ArrayList<Bitmap> bitmals = new ArrayList<>();
    /**
     * Scratch list that updateImg uses while it moves the loaded bitmaps to the front.
     */
    ArrayList<Bitmap> bitmalsTemp = new ArrayList<>();
    String fileName1 = ""; // 照片的存储路径名
    /**
     * Counts the pictures that have a URL during the current savePic run; the save starts when it
     * reaches picLocalList.size().
     */
    int uploadNum = 0;
    /**
     * Its width and height also set the target size when album images are downsampled in
     * onActivityResult.
     */
    Bitmap defaultBit;//默认图片文件
    int mWidths, mHeights;//设置图片宽高
    String pic1 = "",
            pic2 = "",
            pic3 = "",
            pic4 = "",
            pic5 = "",
            pic6 = "";
    /**
     * data1 holds the blood pressure as "high/low" without a unit, taken from getData or the 7777
     * picker result; doSaveData fills the rest just before saving.
     */
    String data1 = "",
            data2 = "",
            data3 = "",
            data4 = "",
            data5 = "",
            data6 = "",
            data7 = "",
            data8 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brainvessels);
        // initTimeData must run before initData, so that the wheel lists are ready when the date
        // row is tapped.
        initTimeData();
        initData();
    }

    String patientInfoId = "";
    String monitorId = "";
    String dateStr = "";
    /**
     * Decides both the visible rows and the monitorId sent to the server; any value other than
     * "brain" selects the heart-and-brain layout.
     */
    String type = "brain";//default 脑
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When the running activity is reused, the extras are applied again and the record is
     * reloaded, but the picker lists and initView are not rebuilt, so they are not filled twice.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.hasExtra("key_patientinfoid"))
            patientInfoId = intent.getStringExtra("key_patientinfoid");

        if (intent.hasExtra("type"))
            type = intent.getStringExtra("type");

        if (intent.hasExtra("dateStr"))
            dateStr = intent.getStringExtra("dateStr");

        // The same layout switch as in initData: "brain" sends monitorId "87" and hides the
        // heart-rate rows, and any other type sends "88", shows heart rate and hides the
        // blood-pressure rows.
        if (type.equals("brain")) {
            monitorId = "87";
            heartRateLl.setVisibility(View.GONE);
            lineLl.setVisibility(View.GONE);
            titleTv.setText("脑血管疾病指标");
        } else {
            monitorId = "88";
            heartRateLl.setVisibility(View.VISIBLE);
            lineLl.setVisibility(View.VISIBLE);
            bloodpressureLl.setVisibility(View.GONE);
            BloodpressureLineLl.setVisibility(View.GONE);
            uploadStrTv.setText("上传心电图、心脏彩超、心血管造影、脑CT、脑核磁、脑血管造影等检查");
            titleTv.setText("心脑血管病指标");
        }

        // An empty date becomes the current time in sdfs format; a date without a time part, such
        // as "yyyy-MM-dd", gets " 00:00:00" appended so that the server always receives a full
        // timestamp.
        if (TextUtils.isEmpty(dateStr)) {
            Date curDate = new Date(System.currentTimeMillis());
            dateStr = sdfs.format(curDate);
        } else {
            if (dateStr.split(" ").length < 2) {
                dateStr = dateStr + " 00:00:00";
            }
        }
        getData(dateStr);
        super.onNewIntent(intent);
    }

    /**
     * Builds the wheel lists: the last 100 years in descending order, months 1 to 12, and the days
     * of the current month only. The starting indexes point at the current year, month and day.
     */
    public void initTimeData() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);
        currentYearIndex = 0;
        currentMonthIndex = currentMonth - 1;
        currentDayIndex = currentDay - 1;
        int yearNum = 100;

        // Index 0 is the current year, which is why currentYearIndex starts at 0 and
        // onActivityResult computes the index as currentYear minus the chosen year.
        for (int i = currentYear; i > currentYear - yearNum; i--) {
            YearTimeList.add(i + "");
        }
        for (int i = 1; i <= 12; i++) {
            MonthTimeList.add(i + "");
        }

        int days = 0;
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so a year
        // divisible by 100 but not by 400 has a 28-day February.
        boolean isLeap = ((currentYear % 4 == 0) && (currentYear % 100 != 0)) || (currentYear % 400 == 0);
        switch (currentMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                if (isLeap) {
                    days = 29;
                } else {
                    days = 28;
                }
        }
        // The day list follows the current month, so a February without a leap day offers days 1
        // to 28 whichever month is picked later.
        for (int i = 1; i <= days; i++) {
            DayTimeList.add(i + "");
        }
    }

    @OnClick(R.id.time_rl)
    void jumpToSelectTime() {
        // The chosen year, month and day come back to onActivityResult under request code 9999.
        Intent intent = DossierWheelViewActivity.getPickViewActivityDate(this, 4, "测量时间", YearTimeList, MonthTimeList, DayTimeList, currentYearIndex, currentMonthIndex, currentDayIndex);
        startActivityForResult(intent, 9999);
    }

    @OnClick(R.id.bloodPressure_rl)
    void jumpToSelectBloodPressure() {
        // Defaults of 120 and 70 become indexes 119 and 69, which point at "120" and "70" in the
        // lists; the result returns under 7777.
        Intent intent = DossierWheelViewActivity.getPickViewActivityTwo(this, 2, "收缩压(高压)/舒张压(低压)", beforeData, afterData, first_default - 1, second_default - 1);
        startActivityForResult(intent, 7777);
    }

    @OnClick(R.id.cureMedicine_rl)
    void jumpToWriteCureMedicine() {
        Intent intent = new Intent(this, DossierDiabetesCureMedActivity.class);
        // The current medicine text is passed in so the editor opens with it; the edited text
        // comes back under 8888.
        intent.putExtra("content", cureMedicineTv.getText().toString());
        startActivityForResult(intent, 8888);
    }

    @OnClick(R.id.doctorMessage_rl)
    void jumpToDoctorMessage() {
        Intent intent = new Intent(this, HomeEtDoctorWordsActivity.class);
        intent.putExtra("patientInfoId", patientInfoId);
        intent.putExtra("monitorId", monitorId);
        intent.putExtra("dateStr", dateStr);
        startActivity(intent);
        // The unread badge is hidden as soon as the messages screen opens, without waiting for a
        // reload.
        doctorMessageNumTv.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.history_tv)
    void jumpToHistory() {
        Intent intent = new Intent(this, DossierBrainvesselsHistoryActivity.class);
        intent.putExtra("patientInfoId", patientInfoId);
        intent.putExtra("monitorId", monitorId);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Must run once before resetView or getData, because ArrayList.set on a list with fewer than
     * six entries throws IndexOutOfBoundsException.
     */
    private void initView() {
        bitmals.add(0, null);
        bitmals.add(1, null);
        bitmals.add(2, null);
        bitmals.add(3, null);
        bitmals.add(4, null);
        bitmals.add(5, null);
        picUrlList.add(0, "");
        picUrlList.add(1, "");
        picUrlList.add(2, "");
        picUrlList.add(3, "");
        picUrlList.add(4, "");
        picUrlList.add(5, "");
    }

    /**
     * Empties all six slots in place, keeping the list sizes at six so that index-based set calls
     * keep working.
     */
    private void resetView() {
        bitmals.set(0, null);
        bitmals.set(1, null);
        bitmals.set(2, null);
        bitmals.set(3, null);
        bitmals.set(4, null);
        bitmals.set(5, null);
        picUrlList.set(0, "");
        picUrlList.set(1, "");
        picUrlList.set(2, "");
        picUrlList.set(3, "");
        picUrlList.set(4, "");
        picUrlList.set(5, "");
    }

    private void initData() {

        // The placeholder's pixel size is kept as the downsampling target for album images.
        defaultBit = BitmapFactory.decodeResource(getResources(), R.drawable.upload_report_bg);
        mWidths = defaultBit.getWidth();
        mHeights = defaultBit.getHeight();

        if (getIntent().hasExtra("key_patientinfoid"))
            patientInfoId = getIntent().getStringExtra("key_patientinfoid");

        if (getIntent().hasExtra("type"))
            type = getIntent().getStringExtra("type");

        if (getIntent().hasExtra("dateStr"))
            dateStr = getIntent().getStringExtra("dateStr");

        if (type.equals("brain")) {
            monitorId = "87";
            heartRateLl.setVisibility(View.GONE);
            lineLl.setVisibility(View.GONE);
            titleTv.setText("脑血管疾病指标");
        } else {
            monitorId = "88";
            heartRateLl.setVisibility(View.VISIBLE);
            lineLl.setVisibility(View.VISIBLE);
            bloodpressureLl.setVisibility(View.GONE);
            BloodpressureLineLl.setVisibility(View.GONE);
            uploadStrTv.setText("上传心电图、心脏彩超、心血管造影、脑CT、脑核磁、脑血管造影等检查");
            titleTv.setText("心脑血管病指标");
        }

        if (TextUtils.isEmpty(dateStr)) {
            Date curDate = new Date(System.currentTimeMillis());
            dateStr = sdfs.format(curDate);
        } else {
            if (dateStr.split(" ").length < 2) {
                dateStr = dateStr + " 00:00:00";
            }
        }

        // Fills the picker values "1" to "299"; loop bound 300 excludes 300 itself.
        for (int i = 1; i < 300; i++) {
            beforeData.add(i + "");
            afterData.add(i + "");
        }
        // initView has to come before getData, because getData starts with resetView.
        initView();
        getData(dateStr);
    }

    /**
     * Clears the slots, then asks for the record of monitorDate. On code "0000" it fills the
     * fields, rebuilds picLocalList from the non-empty pic1 to pic6 and starts a Glide load into
     * each slot; any other code shows the server message.
     */
    public void getData(String monitorDate) {
        resetView();
        showDialog("加载中...");
        bindObservable(mAppClient.getHealthMonitorData(monitorDate, monitorId, patientInfoId, "", "", "", "", "", ""), data -> {
            if (data.getCode().equals("0000")) {
                closeDialog();
                timeTv.setText(data.getData().getMonitorDateStr());
                data1 = data.getData().getData1();
                // The unit is added for display only; data1 keeps the bare value so that it is
                // saved without " mmHg".
                bloodPressureTv.setText(TextUtils.isEmpty(data.getData().getData1()) ? "" : data.getData().getData1() + "  mmHg");
                bloodSugarEt.setText(data.getData().getData2());
                cholEt.setText(data.getData().getData3());
                tgEt.setText(data.getData().getData4());
                hdlEt.setText(data.getData().getData5());
                ldlEt.setText(data.getData().getData6());
                heartRateEt.setText(data.getData().getData7());
                saveDataId = data.getData().getId();
                // picLocalList is cleared only on success, so after a failed load the old paths
                // remain while resetView has already emptied the bitmaps.
                picLocalList.clear();
                if (TextUtils.isEmpty(data.getData().getMessageCount()) || data.getData().getMessageCount().equals("0")) {
                    doctorMessageNumTv.setVisibility(View.INVISIBLE);
                } else {
                    doctorMessageNumTv.setText(data.getData().getMessageCount());
                    doctorMessageNumTv.setVisibility(View.VISIBLE);
                }
                cureMedicineTv.setText(data.getData().getCureMedicine());

                // Empty server fields are skipped, so the pictures are packed forward: if only
                // pic2 and pic5 are set they land in slots 0 and 1.
                if (!TextUtils.isEmpty(data.getData().getPic1())) {
                    picLocalList.add(data.getData().getPic1());
                }
                if (!TextUtils.isEmpty(data.getData().getPic2())) {
                    picLocalList.add(data.getData().getPic2());
                }
                if (!TextUtils.isEmpty(data.getData().getPic3())) {
                    picLocalList.add(data.getData().getPic3());
                }
                if (!TextUtils.isEmpty(data.getData().getPic4())) {
                    picLocalList.add(data.getData().getPic4());
                }
                if (!TextUtils.isEmpty(data.getData().getPic5())) {
                    picLocalList.add(data.getData().getPic5());
                }
                if (!TextUtils.isEmpty(data.getData().getPic6())) {
                    picLocalList.add(data.getData().getPic6());
                }

                // Each slot is filled when its Glide load succeeds; showNetImg then calls
                // ShowOrHideView for that slot.
                for (int i = 0; i < picLocalList.size(); i++) {
                    showNetImg(picLocalList.get(i), mImageViewList[i], i);
                }
                // With no pictures no Glide callback will arrive, so the slots are drawn here
                // directly: all show the placeholder and only slot 0 is visible.
                if (picLocalList.size() == 0) {
                    updateImg();
                    ShowOrHideView();
                }
            } else {
                closeDialog();
                showToast(data.getMessage());
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                super.call(throwable);
            }
        });
    }

    /**
     * The view's tag holds the slot index as a string; a tag that is not numeric would make
     * parseInt throw.
     */
    void delePic1(ImageView iv) {
        deleteImg(Integer.parseInt(iv.getTag().toString()));
    }

    // an empty slot opens the picker, a filled one shows the picture
    void choosePic(ImageView iv) {
        // Views are matched by identity, and the loop stops at the first match; a view that is not
        // in the list does nothing.
        for (int i = 0; i < mImageViewList.length; i++) {
            if (mImageViewList[i] == iv) {
                if (bitmals.get(i) == null) {
                    showChoosePicDialog();
                } else {
                    showPic(i);
                }
                break;
            }
        }
    }

    /**
     * Shows the camera, album and cancel choice; each choice checks its permissions first and asks
     * for them through an AlarmDialog when any is missing.
     */
    public void showChoosePicDialog() {
        // The dialog is shown first and its window content is then replaced with the custom
        // layout, so the buttons are looked up on the dialog only after that.
        photoDialog = new AlertDialog.Builder(this).show();
        Window window = photoDialog.getWindow();
        window.setContentView(R.layout.include_choosepic_layout);
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        photoDialog.getWindow().setAttributes(lp);
        photoDialog.setCanceledOnTouchOutside(false);
        mTakePicButton = (TextView) photoDialog.findViewById(R.id.takephoto);
        mGalleryButton = (TextView) photoDialog.findViewById(R.id.gallery);
        photodialog_cancle_btn = (TextView) photoDialog.findViewById(R.id.photodialog_cancle_btn);
        mGalleryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album needs write and read storage permission; the dialog is dismissed only
                // once picking actually starts.
                if (PermissionUtil.hasPermission(DossierBrainvesselsActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                        && PermissionsUtil.hasPermission(DossierBrainvesselsActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    selectGalleryImage();
                    photoDialog.dismiss();
                } else {
                    AlarmDialog alarmDialog = new AlarmDialog(DossierBrainvesselsActivity.this, 0,
                            (which, data) -> {
                                // Only which == 0 asks for the permissions; any other answer
                                // simply closes the prompt and leaves the choice dialog open.
                                if (which == 0) {
                                    PermissionsUtil.requestPermission(DossierBrainvesselsActivity.this, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(String[] permissions) {
                                            selectGalleryImage();
                                            photoDialog.dismiss();
                                        }

                                        @Override
                                        public void permissionDenied(String[] permissions) {
                                            Toast.makeText(DossierBrainvesselsActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                return true;
                            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    alarmDialog.setStr_cancelbtn("再想想");
                    alarmDialog.setStr_okbtn("确定");
                    alarmDialog.show();
                }
            }
        });
        mTakePicButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path additionally requires the CAMERA permission, and the request
                // below asks for all three together.
                if (PermissionUtil.hasPermission(DossierBrainvesselsActivity.this, "android.permission.CAMERA")
                && PermissionUtil.hasPermission(DossierBrainvesselsActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                        && PermissionsUtil.hasPermission(DossierBrainvesselsActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    takePhoto();
                    photoDialog.dismiss();
                } else {
                    AlarmDialog alarmDialog = new AlarmDialog(DossierBrainvesselsActivity.this, 0,
                            (which, data) -> {
                                if (which == 0) {
                                    PermissionsUtil.requestPermission(DossierBrainvesselsActivity.this, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(String[] permissions) {
                                            takePhoto();
                                            photoDialog.dismiss();
                                        }

                                        @Override
                                        public void permissionDenied(String[] permissions) {
                                            Toast.makeText(DossierBrainvesselsActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                        }
                                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                return true;
                            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    alarmDialog.setStr_cancelbtn("再想想");
                    alarmDialog.setStr_okbtn("确定");
                    alarmDialog.show();
                }
            }
        });
        photodialog_cancle_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Opens the library camera with compression and without cropping; the single result is
     * appended as a new picture.
     */
    private void takePhoto() {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();

        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)// 是否裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(0x33000000)// 设置裁剪背景色值
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false
                .isCompress(true)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String mPath;
                        // The compressed path is preferred when compression ran, otherwise the
                        // original path is used.
                        if (result.get(0).isCompressed()) {
                            mPath = result.get(0).getCompressPath();
                        } else {
                            mPath = result.get(0).getPath();
                        }
                        if (!TextUtils.isEmpty(mPath)) {
                            Glide.with(getBaseContext())
                                    .asBitmap()
                                    .load(mPath)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // Relies on the path having been appended to
                                            // picLocalList before Glide returns, so that size
                                            // minus 1 is the slot of the new picture.
                                            bitmals.set(picLocalList.size() - 1, resource);
                                            updateImg();
                                            ShowOrHideView();
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        }
                        // The path is appended even when it is empty, and the slot then shows the
                        // placeholder until a bitmap arrives.
                        picLocalList.add(mPath);

                        // Rendering right away makes the next empty slot visible before the
                        // thumbnail has loaded; the Glide callback renders again once the bitmap
                        // is set.
                        updateImg();
                        ShowOrHideView();

                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * Same flow as takePhoto, but from the gallery with the camera entry hidden and only one image
     * selectable; the path is kept in fileName1.
     */
    private void selectGalleryImage() {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)// 是否裁剪
                .isCamera(false)
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(0x33000000)// 设置裁剪背景色值
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .selectionMode(PictureConfig.SINGLE)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false
                .isCompress(true)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                               @Override
                               public void onResult(List<LocalMedia> result) {
                                   if (result.get(0).isCompressed()) {
                                       fileName1 = result.get(0).getCompressPath();
                                   } else {
                                       fileName1 = result.get(0).getPath();
                                   }
                                   if (!TextUtils.isEmpty(fileName1)) {
                                       Glide.with(getBaseContext())
                                               .asBitmap()
                                               .load(fileName1)
                                               .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                               .into(new CustomTarget<Bitmap>() {
                                                   @Override
                                                   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                       // As in takePhoto, slot size minus 1 assumes
                                                       // fileName1 was appended before this callback runs.
                                                       bitmals.set(picLocalList.size() - 1, resource);
                                                       updateImg();
                                                       ShowOrHideView();
                                                   }

                                                   @Override
                                                   public void onLoadCleared(Drawable placeholder) {

                                                   }
                                               });
                                   }
                                   picLocalList.add(fileName1);

                                   updateImg();
                                   ShowOrHideView();

                               }

                               @Override
                               public void onCancel() {
                               }
                           }

                );
    }

    /**
     * Handles the system camera and album results under 100 and 101, and the picker screens under
     * 9999, 8888 and 7777; cancelled results are ignored because each branch also requires
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a mounted external storage lets the thumbnail be written to a file; otherwise the
        // photo is dropped.
        if (requestCode == REQEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            // File name built from the time, formatted as yyyyMMdd_hhmmss with a .jpg extension.
            String fileLenth = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            // The "data" extra is the small bitmap the camera app returns; it is written as a JPEG
            // at quality 80.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            FileOutputStream fos = null;
            File mfile = new File("/sdcard/pics/");
            mfile.mkdirs();
            fileName1 = mfile.getPath() + fileLenth;
            try {
                fos = new FileOutputStream(fileName1);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The bitmap goes into the slot of the newly appended path, so the image is shown even
            // if writing the file failed.
            picLocalList.add(fileName1);
            bitmals.set(picLocalList.size() - 1, bitmap);

            updateImg();
            ShowOrHideView();

        } else if (requestCode == REQEST_CODE_ALBUM && resultCode == RESULT_OK) {// 相册
            System.out.println("data2-->" + data);
            Uri uri; // 图片的 Uri
            String path; // 图片的路径
            // Reads the file path from MediaStore's DATA column; with several rows the last one
            // wins, and no rows gives a null path.
            uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            // 根据图片的 Uri 获取图片路径 。此处查询 的是 MediaStore.Images.Media.DATA
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = cr.query(uri, proj, null, null, null);
            if (cursor == null) {
                showToast("图片未找到！");
                return;
            }
            if (cursor.moveToFirst()) {
                do {
                    int index = cursor.getColumnIndex(proj[0]);
                    path = cursor.getString(index);
                } while (cursor.moveToNext());
            } else {
                path = null;
            }
            cursor.close();
            // Without a Uri the result may still carry a bitmap in the "data" extra, and it is
            // appended with the path found above.
            if (uri == null) {
                Bundle bt = data.getExtras();
                if (bt != null) {
                    Bitmap bitmap = (Bitmap) bt.get("data");
                    picLocalList.add(path);
                    bitmals.set(picLocalList.size() - 1, bitmap);

                    updateImg();
                    ShowOrHideView();

                }
            } else {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the image bounds, so the scale can be chosen
                    // before any pixels are loaded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);
                    int imageWidth = mWidths;
                    int imageHeight = mHeights;
                    // Integer division gives the sampling step. Example: a 4000x3000 image with a
                    // 400x300 placeholder gives max(10, 10) = 10, and one below the placeholder
                    // size gives 0, which is raised to 1.
                    int simpleSize = Math.max(options.outWidth / imageWidth, options.outHeight / imageHeight);
                    if (simpleSize < 1) {
                        simpleSize = 1;
                    }

                    options.inJustDecodeBounds = false;
                    options.inSampleSize = simpleSize;
                    Rect tempRect = new Rect(0, 0, mWidths, mHeights);
                    Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), tempRect, options);
                    // The decoded image is rotated by the angle ImageUtils reads for the file path
                    // before it is stored in the slot.
                    Bitmap tempBitmap = ImageUtils.rotateBitmapByDegree(bitmap, ImageUtils.getBitmapDegree(path));
                    picLocalList.add(path);
                    bitmals.set(picLocalList.size() - 1, tempBitmap);

                    updateImg();
                    ShowOrHideView();

                } catch (FileNotFoundException e) {
                }
            }
        } else if (requestCode == 9999 && resultCode == RESULT_OK) {
            // The three columns come back as year, month and day strings; they must parse as
            // integers.
            int firstSelect = Integer.parseInt(data.getStringExtra("firstColum"));
            int secondSelect = Integer.parseInt(data.getStringExtra("secondColum"));
            int thirdSelect = Integer.parseInt(data.getStringExtra("thirdColum"));
            // Converts the values back into wheel indexes. Example: picking the year before the
            // current one gives year index 1, and picking month 3 gives month index 2.
            currentYearIndex = currentYear - firstSelect;
            currentMonthIndex = secondSelect - 1;
            currentDayIndex = thirdSelect - 1;
            // Month and day are passed through StringUtil.getStrNumWithZero before being joined
            // with "-" into the yyyy-MM-dd text.
            String tempDate = data.getStringExtra("firstColum") + "-" + StringUtil.getStrNumWithZero(secondSelect) + "-" + StringUtil.getStrNumWithZero(thirdSelect);
            String oldDateStr = dateStr;
            dateStr = tempDate + " 00:00:00";
            timeTv.setText(tempDate);
            // The record is reloaded only when the day part changes, so picking the same day again
            // keeps unsaved edits.
            if (!oldDateStr.split(" ")[0].equals(dateStr.split(" ")[0])) {
                getData(dateStr);
            }

        } else if (requestCode == 8888 && resultCode == RESULT_OK) {
            // Replaces the medicine text only; it is saved later with the other fields.
            cureMedicineTv.setText(data.getStringExtra("content"));
        } else if (requestCode == 7777 && resultCode == RESULT_OK) {
            // Stores the pair as "high/low" for saving and shows the same pair with the unit.
            data1 = data.getStringExtra("firstColum") + "/" + data.getStringExtra("secondColum");
            bloodPressureTv.setText(data.getStringExtra("firstColum") + "/" + data.getStringExtra("secondColum") + "  mmHg");
        }
    }

    /**
     * Clears the bitmap and removes the path at the same index; updateImg then moves the later
     * bitmaps up. Example: paths [a, b, c], deleting 1 gives paths [a, c] and bitmaps [A, C,
     * null].
     */
    public void deleteImg(int position) {
        bitmals.set(position, null);
        picLocalList.remove(position);
        updateImg();
        ShowOrHideView();
    }

    /**
     * Moves the non-null bitmaps to the front in order, then draws all six slots with the
     * placeholder for each empty one.
     */
    public void updateImg() {
        bitmalsTemp.clear();
        for (Bitmap bitmap : bitmals) {
            if (bitmap != null) {
                bitmalsTemp.add(bitmap);
            }
        }
        // When every slot is null there is nothing to move, and all six views show the
        // placeholder.
        if (bitmalsTemp.size() > 0) {
            for (int i = 0; i < 6; i++) {
                if (i <= bitmalsTemp.size() - 1) {
                    bitmals.set(i, bitmalsTemp.get(i));
                } else {
                    bitmals.set(i, null);
                }
            }
        }
        // Assumes all six image views exist; a missing entry in mImageViewList would throw here.
        for (int i = 0; i < 6; i++) {
            mImageViewList[i].setImageBitmap(bitmals.get(i) == null ? defaultBit : bitmals.get(i));
        }
    }

    /**
     * Shows the second row once there are more than two pictures, and shows each slot up to one
     * past the last picture so an empty slot remains to tap.
     */
    private void ShowOrHideView() {

        if (picLocalList.size() > 2) {
            upLoadLl2.setVisibility(View.VISIBLE);
        } else {
            upLoadLl2.setVisibility(View.GONE);
        }
        for (int i = 0; i < 6; i++) {
            // Uses picLocalList, not bitmals: with two pictures slots 0, 1 and 2 are visible, and
            // slot 2 has no delete icon because its bitmap is null.
            if (i <= picLocalList.size()) {
                mRelativeLayoutList[i].setVisibility(View.VISIBLE);
                if (bitmals.get(i) != null) {
                    mImageViewDeleteList[i].setVisibility(View.VISIBLE);
                } else {
                    mImageViewDeleteList[i].setVisibility(View.INVISIBLE);
                }
            } else {
                mRelativeLayoutList[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads a server picture into the view with a placeholder while loading; on success the bitmap
     * is also stored in slot index so that choosePic and updateImg treat the slot as filled.
     */
    private void showNetImg(String imgUrl, ImageView imageView, final int index) {
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .placeholder(R.drawable.ic_default_for_list1)
                .error(-1)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap alarmBitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        bitmals.set(index, alarmBitmap);
                        ShowOrHideView();
                        // Returning false lets Glide still put the bitmap into the view itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean b) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Opens the viewer with every picture source and the tapped position.
     */
    void showPic(int position) {
        Intent intent = new Intent(this, DossierPhotoActivity.class);
        intent.putStringArrayListExtra("picLocalList", picLocalList);
        intent.putExtra("nowIndex", position);
        startActivity(intent);
    }

    /**
     * Gives every picture a URL and then saves: http entries are reused as they are, and local
     * files are uploaded, each into its own slot.
     */
    @OnClick(R.id.save_btn)
    void savePic() {
        showDialog("保存中...");

        uploadNum = 0;
        // Clears the URLs from any previous attempt; the list size stays six.
        for (int i = 0; i < picUrlList.size(); i++) {
            picUrlList.set(i, "");
        }
        if (picLocalList.size() == 0) {
            doSaveData();
        } else {
            for (int i = 0; i < picLocalList.size(); i++) {
                // Server pictures already have a URL and count at once; if all pictures are http,
                // the last one in the loop triggers the save.
                if (picLocalList.get(i).startsWith("http")) {
                    uploadNum++;
                    picUrlList.set(i, picLocalList.get(i));
                    // Example: with [http URL, local path] the first counts as 1, and the save
                    // waits until the upload of the second brings the count to 2.
                    if (uploadNum == picLocalList.size()) {
                        doSaveData();
                    }
                } else {
                    final int finalI = i;
                    File file = new File(picLocalList.get(i));
                    // Uploads finish in any order, but finalI keeps each URL in its own slot.
                    bindObservable(mAppClient.uploadPicFile(file, UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getName(), UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getId()), data -> {
                        uploadNum++;
                        String url;
                        if (!StringUtil.checkNull(data.getUrl())) {
                            url = data.getUrl();
                        } else {
                            url = "";
                        }

                        // An upload reply without a URL still counts, and that slot is then saved
                        // as an empty picture.
                        picUrlList.set(finalI, url);

                        if (uploadNum == picLocalList.size()) {
                            doSaveData();
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed upload is not counted, so the save does not go ahead and
                            // the error is shown.
                            closeDialog();
                            super.call(throwable);
                        }
                    });
                }
            }
        }
    }

    /**
     * Copies the six slot URLs and the text fields into the save fields; pictures past the last
     * one keep the empty string set by savePic.
     */
    public void doSaveData() {
        closeDialog();
        pic1 = picUrlList.get(0);
        pic2 = picUrlList.get(1);
        pic3 = picUrlList.get(2);
        pic4 = picUrlList.get(3);
        pic5 = picUrlList.get(4);
        pic6 = picUrlList.get(5);

        data2 = bloodSugarEt.getText().toString();
        data3 = cholEt.getText().toString();
        data4 = tgEt.getText().toString();
        data5 = hdlEt.getText().toString();
        data6 = ldlEt.getText().toString();

        // The brain layout hides heart rate, so data7 is sent empty instead of the hidden field's
        // text.
        if (type.equals("brain")) data7 = "";
        else {
            data7 = heartRateEt.getText().toString();
        }
        data8 = "";

        updateHealthOtherData(saveDataId, cureMedicineTv.getText().toString(), monitorId, dateStr, data1, data2, data3, data4, data5, data6, data7, data8, pic1, pic2, pic3, pic4, pic5, pic6, "");
    }

    /**
     * Sends the record and always shows the server message; on code "0000" it opens the history
     * screen for this patient, monitorId and type.
     */
    public void updateHealthOtherData(String healthDataId, String cureMedicine, String monitorId, String monitorDateStr, String data1,
                                      String data2, String data3, String data4, String data5, String data6, String data7,
                                      String data8, String pic1, String pic2, String pic3, String pic4, String pic5, String pic6, String remark) {
        bindObservable(mAppClient.saveHealthData(healthDataId, cureMedicine, monitorId, patientInfoId, monitorDateStr, data1, data2, data3, data4, data5, data6, data7, data8, pic1, pic2, pic3, pic4, pic5, pic6, remark), data -> {
            showToast(data.getMessage());
            if (data.getCode().equals("0000")) {
                Intent intent = new Intent(this, DossierBrainvesselsHistoryActivity.class);
                intent.putExtra("patientInfoId", patientInfoId);
                // The parameter monitorId hides the field, so this.monitorId is used explicitly
                // for the history screen.
                intent.putExtra("monitorId", this.monitorId);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }
}
