/*
 * Builds an online consultation request from a chosen department, a chosen patient, and either
 * typed text or up to four recorded voice clips, plus photos from the camera or the gallery.
 * Press-and-hold touches on the voice button drive AudioRecorderManager, whose listener callbacks
 * add clips to msgItems and redraw the clip list. Photos go into the parallel lists bitmals and
 * filePaths, which updateImg shows in four slots. commitInquiry validates the form and uploads
 * photos and clips in parallel. The last upload callback to finish calls commitZxwz, which saves
 * the order with the returned URLs and closes the screen on success.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SaveInquiryData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.CommonContract;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.ImageUtils;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.util.picSelector.GlideEngine;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as its own recorder listener, so every clip that AudioRecorderManager stops or times out
 * reaches addVoiceMsg through the callbacks near the end of this class.
 */
public class VoiceTextViewActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener {

    public static final String TAG = LogUtils.makeLogTag(VoiceTextViewActivity.class);
    /**
     * Request code compared in onActivityResult for the camera branch; takePhoto itself returns
     * its result through a library callback instead.
     */
    private static final int REQEST_CODE_CAMERA = 100;
    /**
     * Request code compared in onActivityResult for the album branch; selectGalleryImage also
     * returns its result through a library callback.
     */
    private static final int REQEST_CODE_ALBUM = 101;
    /**
     * These start empty and are filled from intent extras in initBundle; the department and
     * patient pickers later overwrite them through onActivityResult.
     */
    String doctorUserId = "";
    String departmentName = "";
    String firstDepartmentId = "";
    String secondDepartmentId = "";
    String patientArchivesId = "";
    String diseaseDesc = "";

    TextView tv_techoff;
    TextView tv_personinfo;
    ImageView img_default;
    EditText et_info;

    RadioButton rbtn_keyboard;
    RadioButton rbtn_voice;
    RadioGroup mGroup;
    ImageButton imgbtn_voice;
    /**
     * Constructed with this activity as listener, so onStartRecord, onStopRecorder,
     * onRecorderTimeOut and onCancelRecorder below are its callbacks.
     */
    private AudioRecorderManager mAudioRecorderManager = new AudioRecorderManager(this);
    private final Handler mHandler = new Handler();
    /**
     * Polling task for the level meter; updateMicStatus reposts it every SPACE ms, and clearing
     * mHandler's callbacks is what stops it.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * BASE is the amplitude divisor in updateMicStatus; SPACE is the meter polling interval in
     * milliseconds.
     */
    private int BASE = 700;
    private int SPACE = 200;
    /**
     * Copied from the recorder manager on each press so updateMicStatus can read getMaxAmplitude
     * from it.
     */
    MediaRecorder mediaRecorder;//录音类
    MediaPlayer mediaPlayer;// 播放类

    ImageView state_img;
    TextView tv_voicetip;
    LinearLayout ll_voice;
    LinearLayout ll_voicecontent;
    FrameLayout fr_one;
    FrameLayout fr_two;
    FrameLayout fr_three;
    FrameLayout fr_four;

    ImageView img_one;
    ImageView img_two;
    ImageView img_three;
    ImageView img_four;

    RelativeLayout rl_text;
    RelativeLayout rl_voice;


    /**
     * Size of the default insert drawable, used as the target size when album and camera images
     * are downsampled in onActivityResult.
     */
    Bitmap defaultBit;


    AlertDialog photoDialog;
    private TextView mTakePicButton;
    private TextView mGalleryButton;
    private TextView photodialog_cancle_btn;
    float mWidths;
    float mHeights;

    /**
     * When set to "1" with a preset department, the department label is locked in onCreate and
     * jumpChooseTechOff opens no picker.
     */
    String mType = "0";


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the voice panel is shown closes the panel and the mode group after 200 ms and
        // consumes the key instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && rl_voice.getVisibility() == View.VISIBLE) {
            rl_voice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGroup.setVisibility(View.GONE);
                    rl_voice.setVisibility(View.GONE);
                }
            }, 200);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Which input mode the radio group last selected; hideView uses it to decide between hiding
     * the voice panel and hiding the keyboard.
     */
    boolean isVoice = false;

    /**
     * Press-and-hold recording: pressing starts it, dragging off the button arms a cancel, and
     * releasing keeps the clip only when the finger is still over the button.
     */
    private void addOnTouchLis() {
        imgbtn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates, because isclude compares them with the button's
                // on-screen position and not with view-local coordinates.
                int touchx = (int) event.getRawX();
                int touchy = (int) event.getRawY();

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // At four clips nothing starts; the same check on MOVE and UP cancels the
                        // recorder instead, so a fifth clip never reaches msgItems.
                        if (msgItems.size() >= 4) {
                            showToast("最多4条语音消息!");
                            return true;
                        }
                        mAudioRecorderManager.startRecorder();
                        mediaRecorder = mAudioRecorderManager.getmMediaRecorder();

                        // A 100 ms vibration marks that recording has started.
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                            return true;
                        }
                        // Outside the button the cancel image is shown and meter polling stops;
                        // moving back inside restores the meter and posts the polling task again.
                        if (!isclude(touchx, touchy)) {
                            state_img.setImageResource(R.drawable.voice_record_state_cancle);
                            mHandler.removeCallbacksAndMessages(null);
                        } else {
                            state_img.setImageResource(R.drawable.voice_record_state_one);
                            mHandler.post(mUpdateMicStatusTimer);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (msgItems.size() >= 4) {
                            mAudioRecorderManager.cancelRecorder();
                            return true;
                        }
                        // A duration under 1, in the manager's unit, shows the too-short image;
                        // cancelRecorder is delayed 500 ms so that image stays visible before
                        // onCancelRecorder hides it.
                        long longtime = mAudioRecorderManager.getmCurrrentAudioTime();
                        if (longtime < 1) {
                            state_img.setImageResource(R.drawable.voice_record_state_tooshort);
                            mHandler.removeCallbacksAndMessages(null);
                            state_img.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAudioRecorderManager.cancelRecorder();
                                }
                            },500);
                            return true;
                        }
                        // stopRecorder leads to onStopRecorder and addVoiceMsg, so the clip is
                        // kept; cancelRecorder leads to onCancelRecorder and discards it.
                        if (isclude(touchx, touchy)) {
                            mAudioRecorderManager.stopRecorder();
                        } else {
                            mAudioRecorderManager.cancelRecorder();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mAudioRecorderManager.cancelRecorder();
                        break;
                }
                // Consuming every event keeps the MOVE and UP events coming to this listener after
                // DOWN.
                return true;
            }
        });
    }

    /**
     * Maps the peak amplitude to one of seven meter images. Example: amplitude 7000 / 700 = ratio
     * 10, 20*log10(10) = 20 dB, 20 / 4 = 5, so the sixth image. Amplitude 2800 gives ratio 4,
     * about 12 dB, tempDB 3, so the fourth image.
     */
    private void updateMicStatus() {
        if (mediaRecorder != null && imgbtn_voice != null) {
            int ratio = mediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            // A ratio of 1 or less leaves db at 0 and shows the first image. Because the ratio is
            // an integer, amplitudes below 1400 all land there.
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
            System.out.println("分贝值：" + db + "     " + Math.log10(ratio));
            int tempDB = db / 4;
            switch (tempDB) {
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
                // tempDB of 7 or more, that is 28 dB and up (ratio of about 25, amplitude of about
                // 17500 and up), falls back to the first image, as do the lowest levels.
                default:
                    state_img.setImageResource(R.drawable.voice_record_state_one);
                    break;

            }

            // Reschedules itself only while both mediaRecorder and the button are non-null, so a
            // null recorder ends the polling loop.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * Hit test against the button's on-screen rectangle, with the edges counted as inside.
     * Example: left 100 and width 200 accept x from 100 to 300, and 301 is outside.
     */
    public boolean isclude(int x, int y) {
        int[] params = new int[2];
        imgbtn_voice.getLocationOnScreen(params);
        int left = params[0];
        int top = params[1];
        return !(x > (left + imgbtn_voice.getWidth()) || x < left || y > (top + imgbtn_voice.getHeight()) || y < top);
    }


    boolean showKeyBodFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlineinquiry_commit_layout);

        // Must run before the mType and departmentName check further down, which reads the values
        // initBundle sets from the extras.
        initBundle();

        // Switches between the keyboard mode (text panel) and the voice mode (recording panels);
        // both modes change only visibility, and neither touches msgItems or the typed text.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.keyboard_rbtn:
                        // Keyboard mode shows rl_text and hides both voice containers, so
                        // commitInquiry later sends text and drops the clips.
                        isVoice = false;
                        et_info.requestFocus();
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
                        // Voice mode closes the keyboard first and shows the voice panels 200 ms
                        // later through myHandler, giving the keyboard time to close.
                        isVoice = true;

                        if (isKeyBoradOpen()) {
                            hideKeyBoadr(et_info);
                        }
                        myHandler.sendEmptyMessageDelayed(0, 200);
                        break;
                }
            }
        });
        // Focusing the text field shows the mode group and checks the keyboard button, which runs
        // the keyboard branch of the listener above.
        et_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mGroup.setVisibility(View.VISIBLE);
                    mGroup.check(R.id.keyboard_rbtn);
                }
            }
        });


        addOnTouchLis();

        // Decoded once here; its width and height are the downsampling target for the photos
        // picked in onActivityResult.
        defaultBit = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_insert_default);
        mWidths = defaultBit.getWidth();
        mHeights = defaultBit.getHeight();

        // With type "1" and a preset department the label shows that department and is disabled,
        // matching the check in jumpChooseTechOff.
        if (mType.equals("1") && !StringUtil.checkNull(departmentName)) {
            tv_techoff.setText(departmentName);
            tv_techoff.setEnabled(false);
        }


    }


    /**
     * Hides the mode group together with whichever input is active: the voice panel in voice mode,
     * otherwise the soft keyboard.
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
     * Runs only when the voice panel is hidden; it closes the keyboard first and shows the panel
     * and voice mode 200 ms later so the two do not overlap.
     */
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


    /**
     * Posted to the group's queue so the keyboard check runs after the group has been made
     * visible.
     */
    void showKeyBoard() {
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
     * Validates in order: department, patient, then some content. Then it sends only what the
     * visible panel holds. If the text panel is shown, the clips are discarded; otherwise the
     * typed text is cleared. For example, text plus two clips with the voice panel shown sends the
     * clips and an empty description.
     */
    void commitInquiry() {

        if (StringUtil.checkNull(departmentName)) {
            showToast("请选择科室");
            return;
        }
        if (StringUtil.checkNull(patientArchivesId)) {
            showToast("请选择为谁问诊");
            return;
        }
        if (StringUtil.checkNull(et_info.getText()) && msgItems.size() == 0) {
            showToast("请描述病情");
            return;
        }
        if (rl_text.getVisibility() == View.VISIBLE) {
            if (StringUtil.checkNull(et_info.getText())) {
                showToast("请描述病情");
                return;
            } else {
                msgItems.clear();
            }

        } else {
            if (msgItems.size() == 0) {
                showToast("请描述病情");
                return;
            } else {
                et_info.setText("");
            }
        }
        // Resets the result lists and flags before any upload starts; a group with nothing to send
        // is marked finished at once, so the other group's last callback alone triggers
        // commitZxwz.
        showDialog("提交中...");

        picUrlUpload = 0;
        voiUrlUpload = 0;
        picPath.clear();
        voiceItems.clear();
        isPicUploadfinish = false;
        isVoiceUploadfinish = false;
        if (filePaths.size() == 0) {
            isPicUploadfinish = true;
        }
        if (msgItems.size() == 0) {
            isVoiceUploadfinish = true;
        }

        // With no photos and no clips no callback would ever fire, so the order is saved directly.
        if (filePaths.size() == 0 && msgItems.size() == 0) {
            //不传图 不传语音
            commitZxwz();
        }
        // One upload per photo. Results are appended to picPath in the order the callbacks arrive,
        // not in loop order.
        for (int i = 0; i < filePaths.size(); i++) {
            picUrls = "";
            bindObservable(mAppClient.uploadPicFile(new File(filePaths.get(i)), UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getName(), UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getId()),
                    new Action1<UploadPicData>() {
                        @Override
                        public void call(UploadPicData uploadPicData) {
                            picUrls = "";
                            if (!StringUtil.checkNull(uploadPicData.getUrl())) {
                                picUrls = uploadPicData.getUrl();
                            }
                            picPath.add(picUrls);
                            // Completion is detected by count: when picPath reaches the number of
                            // photos, the photo group is done, and whichever group finishes second
                            // calls commitZxwz.
                            if (picPath.size() == filePaths.size()) {
                                isPicUploadfinish = true;
                                if (isVoiceUploadfinish) {
                                    commitZxwz();
                                }
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);

                        }
                    });
            picUrlUpload++;
        }

        // Uploads each clip from its local path; voiceItems is filled in callback order, and the
        // count check mirrors the photo loop.
        for (int i = 0; i < msgItems.size(); i++) {
            voiceUrls = "";
            bindObservable(mAppClient.uploadVoiceNew(msgItems.get(i).url, UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getName(), UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getId()),
                    new Action1<UploadPicData>() {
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
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            // A failed clip counts as answered with no URL, so the order still goes.
                            voiceItems.add("");
                            if (voiceItems.size() == msgItems.size()) {
                                isVoiceUploadfinish = true;
                                if (isPicUploadfinish) {
                                    commitZxwz();
                                }
                            }

                        }
                    });
            voiUrlUpload++;
        }

    }

    /**
     * Copies up to four photo URLs and four voice URLs into fixed slots, leaving unused slots as
     * empty strings; entries past the fourth fall through the switch and are not sent.
     */
    private void commitZxwz() {

        diseaseDesc = et_info.getText() == null ? "" : et_info.getText().toString();
        String picUrl1 = "";
        String picUrl2 = "";
        String picUrl3 = "";
        String picUrl4 = "";
        for (int i = 0; i < picPath.size(); i++) {
            switch (i) {
                case 0:
                    picUrl1 = picPath.get(i);
                    break;
                case 1:
                    picUrl2 = picPath.get(i);
                    break;
                case 2:
                    picUrl3 = picPath.get(i);
                    break;
                case 3:
                    picUrl4 = picPath.get(i);
                    break;
            }
        }

        String voiceUrl1 = "";
        String voiceUrl2 = "";
        String voiceUrl3 = "";
        String voiceUrl4 = "";

        for (int i = 0; i < voiceItems.size(); i++) {
            switch (i) {
                case 0:
                    voiceUrl1 = voiceItems.get(i);
                    break;
                case 1:
                    voiceUrl2 = voiceItems.get(i);
                    break;
                case 2:
                    voiceUrl3 = voiceItems.get(i);
                    break;
                case 3:
                    voiceUrl4 = voiceItems.get(i);
                    break;
            }
        }


        // Sends the department label text along with the IDs, plus the current account's userId as
        // the requester.
        bindObservable(mAppClient.saveInquiryOrder(CaiboApp.getInstance().getCurrentAccount().userId, doctorUserId, tv_techoff.getText().toString(), firstDepartmentId, secondDepartmentId, patientArchivesId, diseaseDesc, picUrl1, picUrl2, picUrl3, picUrl4, voiceUrl1, voiceUrl2, voiceUrl3, voiceUrl4),
                new Action1<SaveInquiryData>() {
                    @Override
                    public void call(SaveInquiryData saveInquiryData) {
                        closeDialog();
                        showToast(saveInquiryData.getMessage());
                        // The server message is shown in every case, but the screen closes only
                        // when the code is "0000" and the data flag is true, so the form stays
                        // filled for a retry otherwise.
                        if (saveInquiryData.getCode().equals("0000") && saveInquiryData.isData()) {
                            finish();
                        }

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // Only the progress dialog is closed on failure; the form and its lists
                        // stay as they were.
                        closeDialog();
                    }
                });
    }

    void jumpToPersonInfo() {
        // Opens the patient picker; its result comes back under request code 8888 and sets
        // patientArchivesId and the summary text.
        startActivityForResult(MyAddressListActivity.getIntent(this, 999), 8888);
    }

    void jumpChooseTechOff() {
        // Opens the department picker unless the type is "1" and a department was preset; the
        // result comes back under 9999.
        if ((mType.equals("1") && StringUtil.checkNull(departmentName)) || !mType.equals("1")) {
            Intent intent = new Intent(this, ChooseTechOffActivity.class);
            intent.putExtra("type", "0");
            startActivityForResult(intent, 9999);
        }
    }


    /**
     * Each field keeps its empty default, and mType keeps "0", when the matching extra is absent.
     */
    private void initBundle() {
        if (getIntent().hasExtra("doctorUserId")) {
            doctorUserId = getIntent().getStringExtra("doctorUserId");
        }
        if (getIntent().hasExtra("departmentName")) {
            departmentName = getIntent().getStringExtra("departmentName");
        }
        if (getIntent().hasExtra("firstDepartmentId")) {
            firstDepartmentId = getIntent().getStringExtra("firstDepartmentId");
        }
        if (getIntent().hasExtra("secondDepartmentId")) {
            secondDepartmentId = getIntent().getStringExtra("secondDepartmentId");
        }
        if (getIntent().hasExtra("type")) {
            mType = getIntent().getStringExtra("type");
        }
        // When opened through the "wenzhen" scheme, the toolbar's navigation button starts
        // StartActivity and then closes this screen.
        if ("wenzhen".equals(getIntent().getScheme())) {
            if (null != getactionBarToolbar()) {
                getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                        startActivity(intent);
                        VoiceTextViewActivity.this.finish();
                    }
                });
            }
        }
    }


    /**
     * Rebuilds every clip row from msgItems on each call, so indices captured in the listeners
     * always match the current list.
     */
    public void showVoiceView() {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < msgItems.size(); i++) {
            View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
            TextView tv_left = (TextView) view.findViewById(R.id.voice_left_tv);
            TextView tv_content = (TextView) view.findViewById(R.id.voice_length_tv);
            TextView tv_time = (TextView) view.findViewById(R.id.voice_num_tv);
            TextView tv_delete = (TextView) view.findViewById(R.id.voice_right_delete_tv);


            tv_left.setText("语音" + (i + 1));
            // The bar's width grows with the clip length at 4 px per unit; for example a length of
            // 15 gives 60 px.
            tv_content.setWidth(msgItems.get(i).longTime * 4);
            tv_time.setText(msgItems.get(i).longTime + "");

            // Captured for the click listeners; it stays valid because a delete rebuilds all the
            // rows at once.
            final int position = i;

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the clip first, stops and releases the player only if it is playing,
                    // then redraws the list.
                    msgItems.remove(position);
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

            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * Reuses a single player: reset clears the previous source so the same or another clip can
     * play again. prepare is synchronous, and failures are only printed.
     */
    private void play(String path) {
        Uri uri = Uri.parse(path);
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
        // A player left playing when the screen resumes is stopped and released; a paused or idle
        // player is kept for reuse.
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
        // Releases the player only if it is still playing when the screen stops.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unlike onResume and onStop, this releases the player whether or not it is playing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Every message shows the voice panels, hides the text panel and redraws the clip list; the
     * voice-mode branch sends it with a 200 ms delay.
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

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Department picker result: the label, the name and both department IDs are replaced
        // together, so they always come from the same selection.
        if (requestCode == 9999) {
            if (resultCode == RESULT_OK) {
                tv_techoff.setText(data.getStringExtra("selecttechoff"));
                departmentName = data.getStringExtra("selecttechoff");
                firstDepartmentId = data.getStringExtra("department1");
                secondDepartmentId = data.getStringExtra("department2");
            }
        } else if (requestCode == 8888) {
            if (resultCode == RESULT_OK) {
                HtmlFontUtil htmlFontUtil = new HtmlFontUtil();
                // Builds the patient summary as two HTML runs: the relation at 16 sp, then sex and
                // age at 14 sp.
                String str1 = htmlFontUtil.getHtmlStr("#89000000", getDensityBySP(16), data.getStringExtra("patientRelation") + "   ");
                String str2 = htmlFontUtil.getHtmlStr("#89000000", getDensityBySP(14), data.getStringExtra("patientSex") + " " + data.getStringExtra("patientAge") + "岁");

                tv_personinfo.setText(new HtmlFontUtil().toHtmlFormat(str1 + str2));
                patientArchivesId = data.getStringExtra("archives_number");
            }
        } else if (requestCode == REQEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // The first decode reads only the dimensions; the sample size is the larger ratio of
            // image size to target size. Example: 4000x3000 against a 200 px target gives max(20,
            // 15) = 20.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(CommonContract.KEY_FILEPATH + "/" + fileName1, options); // 此时返回的bitmap为null
            int scaleSize = 1;
            int tempsize = Math.max(options.outWidth / (int) mWidths, options.outHeight / (int) mWidths);
            // Ratios below 1 (an image smaller than the target) keep a sample size of 1 instead of
            // 0.
            if (tempsize >= 1) {
                scaleSize = tempsize;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleSize;
            Bitmap tempbit = BitmapFactory.decodeFile(CommonContract.KEY_FILEPATH + "/" + fileName1, options);
            // Rotated by the file's recorded orientation so the thumbnail shows upright.
            tempbit = ImageUtils.rotateBitmapByDegree(tempbit, ImageUtils.getBitmapDegree(CommonContract.KEY_FILEPATH + "/" + fileName1));

            bitmals.add(tempbit);
            filePaths.add(CommonContract.KEY_FILEPATH + "/" + fileName1);
            updateImg();

        } else if (requestCode == REQEST_CODE_ALBUM && resultCode == RESULT_OK) {


            System.out.println("data2-->" + data);


            // Resolves the picked image's file path from the DATA column; when there are several
            // rows, the last row's value is kept.
            Uri originalUri = data.getData();
            ContentResolver resolver = getContentResolver();

            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = resolver.query(originalUri, proj, null, null, null);
            if (cursor == null) {
                showToast("图片未找到！");
                return;
            }
            String path = null;
            if (cursor.moveToFirst()) {
                do {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                } while (cursor.moveToNext());
            }

            cursor.close();

            // Without a URI the picker returned a small bitmap in the "data" extra, and that
            // bitmap is used as the thumbnail directly.
            if (originalUri == null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                    bitmals.add(bitmap);

                    filePaths.add(path);
                    updateImg();
                }

            } else {
                try {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inJustDecodeBounds = true;

                    // The stream is opened twice because the bounds-only decode consumes the first
                    // stream.
                    BitmapFactory.decodeStream(resolver.openInputStream(originalUri), null, options2); // 此时返回的bitmap为null
                    int scaleSize2 = 1;
                    int widthRatio2 = options2.outWidth / (int) mWidths;
                    int heightRatio2 = options2.outHeight / (int) mHeights;
                    int tempsizee = Math.max(widthRatio2, heightRatio2);
                    if (tempsizee >= 1) {
                        scaleSize2 = tempsizee;
                    }

                    options2.inJustDecodeBounds = false;
                    options2.inSampleSize = scaleSize2;
                    Rect rect = new Rect(0, 0, (int) mWidths, (int) mHeights);


                    Bitmap saveBitmap = BitmapFactory.decodeStream(resolver.openInputStream(originalUri), rect, options2);
                    saveBitmap = ImageUtils.rotateBitmapByDegree(saveBitmap, ImageUtils.getBitmapDegree(path));
                    bitmals.add(saveBitmap);

                    filePaths.add(path);
                    updateImg();

                } catch (FileNotFoundException e) {
                }
            }


        }
    }

    @Override
    public void onStartRecord() {
        // Shows the level image once recording starts; touch MOVE events then start or stop its
        // polling.
        state_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecorderTimeOut(String path, long duration) {
        // A clip that reaches the recorder's time limit is kept exactly like a clip stopped by
        // release.
        addVoiceMsg(path, duration);
    }

    @Override
    public void onCancelRecorder() {
        //取消录音不保存了
        mHandler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);
    }

    @Override
    public void onStopRecorder(String path, long duration) {
        addVoiceMsg(path, duration);
    }

    @Override
    public void onRecording(long voicetime) {

    }


    /**
     * Called by both the stop and the timeout callbacks: it ends meter polling, hides the level
     * image, appends the clip with its length cast to int, and redraws the list.
     */
    private void addVoiceMsg(String path, long longtime) {
        mHandler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);
        VoiceUrlAndLong vual = new VoiceUrlAndLong();
        vual.url = path;
        vual.longTime = (int) longtime;
        msgItems.add(vual);
        showVoiceView();

    }

    /**
     * msgItems holds local clips (path and length); voiceItems holds their uploaded URLs and is
     * refilled on each submit.
     */
    private List<VoiceUrlAndLong> msgItems = new ArrayList<>();
    private List<String> voiceItems = new ArrayList<>();

    /**
     * filePaths and bitmals are parallel lists, where index i is the same photo; picPath holds the
     * uploaded URLs for the current submit.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    ArrayList<String> picPath = new ArrayList<>();
    ArrayList<Bitmap> bitmals = new ArrayList<>();
    String picUrls = "";
    String voiceUrls = "";
    int picUrlUpload = 0;
    int voiUrlUpload = 0;

    /**
     * Set by commitInquiry and the upload callbacks; the order is saved only once both are true.
     */
    boolean isPicUploadfinish = false;
    boolean isVoiceUploadfinish = false;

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
     * Removes the same index from both parallel lists so each thumbnail stays paired with its file
     * path.
     */
    private void deletePics(int index) {
        bitmals.remove(index);
        filePaths.remove(index);
        updateImg();
    }


    /**
     * Shows a custom dialog with camera, gallery and cancel buttons; each action checks its
     * permissions before opening the picker.
     */
    public void showChoosePicDialog() {
        photoDialog = new AlertDialog.Builder(this).show();
        photoDialog.getWindow().setContentView(R.layout.include_choosepic_layout);
        WindowManager.LayoutParams layoutParams = photoDialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        photoDialog.getWindow().setAttributes(layoutParams);
        photoDialog.setCanceledOnTouchOutside(false);
        mTakePicButton = (TextView) photoDialog.findViewById(R.id.takephoto);
        mGalleryButton = (TextView) photoDialog.findViewById(R.id.gallery);
        photodialog_cancle_btn = (TextView) photoDialog.findViewById(R.id.photodialog_cancle_btn);


        mGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The gallery needs both storage permissions; otherwise an explanation dialog is
                // shown, and index 0 from it triggers the permission request.
                if (PermissionUtil.hasPermission(VoiceTextViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(VoiceTextViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    selectGalleryImage();
                    photoDialog.dismiss();
                } else {
                    AlarmDialog tempdialog = new AlarmDialog(VoiceTextViewActivity.this, 0, (index, params) -> {
                        if (index == 0) {
                            PermissionsUtil.requestPermission(VoiceTextViewActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permission) {
                                    selectGalleryImage();
                                    photoDialog.dismiss();
                                }

                                @Override
                                public void permissionDenied(String[] permission) {
                                    Toast.makeText(VoiceTextViewActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        // The callback returns true for every index, including the one that
                        // requests nothing.
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    tempdialog.setStr_cancelbtn("再想想");
                    tempdialog.setStr_okbtn("确定");

                    tempdialog.show();
                }


            }
        });
        mTakePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The camera needs camera and both storage permissions, and the same
                // explanation-dialog flow is used when any of them is missing.
                if (PermissionUtil.hasPermission(VoiceTextViewActivity.this, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(VoiceTextViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(VoiceTextViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePhoto();
                    photoDialog.dismiss();
                } else {
                    AlarmDialog tempdialog = new AlarmDialog(VoiceTextViewActivity.this, 0, (index, params) -> {
                        if (index == 0) {
                            PermissionsUtil.requestPermission(VoiceTextViewActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permission) {
                                    takePhoto();
                                    photoDialog.dismiss();
                                }

                                @Override
                                public void permissionDenied(String[] permission) {
                                    Toast.makeText(VoiceTextViewActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    tempdialog.setStr_cancelbtn("再想想");
                    tempdialog.setStr_okbtn("确定");

                    tempdialog.show();
                }


            }
        });
        photodialog_cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and leaves the photo lists unchanged.
                photoDialog.dismiss();
            }
        });

    }

    String fileName1 = "";

    /**
     * Opens the camera through the picture library; the result comes back through the callback
     * below and not through onActivityResult.
     */
    private void takePhoto() {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .circleDimmedLayer(true) //圆形裁剪
                .setCropDimmedColor(0x33000000)//设置裁剪背景色值
                .setCircleStrokeWidth(5)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isCompress(true)// 是否压缩
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The compressed file is preferred when the library produced one;
                        // otherwise the original path is used.
                        if (result.get(0).isCompressed()) {
                            fileName1 = result.get(0).getCompressPath();
                        } else {
                            fileName1 = result.get(0).getPath();
                        }

                        if (!TextUtils.isEmpty(fileName1)) {
                            // The path is copied to a final local because fileName1 is a field
                            // that a later capture can overwrite before Glide finishes.
                            final String takenPath = fileName1;
                            Glide.with(getBaseContext())
                                    .asBitmap()
                                    .load(fileName1)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            bitmals.add(resource);
                                            filePaths.add(takenPath);
                                            updateImg();
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        }

                        // The path and the bitmap for the thumbnail are recorded together when
                        // Glide finishes loading.
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }


    /**
     * Single-image gallery pick with the in-picker camera button off; the result is handled like
     * the camera result, through Glide.
     */
    private void selectGalleryImage() {

        GlideEngine glideEngine = GlideEngine.createGlideEngine();

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)
                .isCamera(false)            // 是否显示拍照按钮
                .circleDimmedLayer(true) //圆形裁剪
                .setCropDimmedColor(0x33000000)//设置裁剪背景色值
                .setCircleStrokeWidth(5)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .selectionMode(PictureConfig.SINGLE)
                .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        String topPath = "";
                        // Same path choice as the camera: compressed path first, then the
                        // original.
                        if (result.get(0).isCompressed()) {
                            topPath = result.get(0).getCompressPath();
                        } else {
                            topPath = result.get(0).getPath();
                        }

                        if (!TextUtils.isEmpty(topPath)) {
                            // Captured for the asynchronous Glide callback, which appends the
                            // bitmap and path together so the parallel lists stay aligned.
                            final String pickedPath = topPath;
                            Glide.with(getBaseContext())
                                    .asBitmap()
                                    .load(topPath)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            bitmals.add(resource);
                                            filePaths.add(pickedPath);
                                            updateImg();
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        }


                    }


                    @Override
                    public void onCancel() {

                    }
                });


    }

    void choosePic() {
        showChoosePicDialog();
    }

    /**
     * Chooses the layout from the photo count and fills the slots in index order from bitmals,
     * which must be at least as long as filePaths. Counts above four match no case and leave the
     * slots unchanged.
     */
    public void updateImg() {
        switch (filePaths.size()) {
            case 0:
                // Passing null to hideImgView also makes img_default visible, so it shows for
                // every count below four.
                hideImgView(null, fr_one, fr_two, fr_three, fr_four);

                break;
            case 1:

                hideImgView(null, fr_two, fr_three, fr_four);
                showImgView(fr_one);
                img_one.setImageBitmap(bitmals.get(0));
                break;
            case 2:
                hideImgView(null, fr_three, fr_four);
                showImgView(fr_one, fr_two);
                img_one.setImageBitmap(bitmals.get(0));
                img_two.setImageBitmap(bitmals.get(1));

                break;
            case 3:

                hideImgView(null, fr_four);
                showImgView(fr_one, fr_two, fr_three);
                img_one.setImageBitmap(bitmals.get(0));
                img_two.setImageBitmap(bitmals.get(1));
                img_three.setImageBitmap(bitmals.get(2));

                break;
            case 4:
                // At four photos img_default is hidden instead of shown, and all four slots are
                // visible.
                hideImgView(img_default);
                showImgView(fr_one, fr_two, fr_three, fr_four);
                img_one.setImageBitmap(bitmals.get(0));
                img_two.setImageBitmap(bitmals.get(1));
                img_three.setImageBitmap(bitmals.get(2));
                img_four.setImageBitmap(bitmals.get(3));

                break;

        }

    }


    /**
     * 隐藏ImageView
     */
    public void hideImgView(ImageView img, FrameLayout... fray) {
        // A non-null image is hidden; null instead makes img_default visible. The frames passed
        // are hidden in both cases.
        if (img != null) {
            img.setVisibility(View.GONE);
        } else {
            img_default.setVisibility(View.VISIBLE);
        }

        for (FrameLayout fr : fray) {
            fr.setVisibility(View.GONE);
        }
    }

    /**
     * 显示ImageView
     */
    public void showImgView(FrameLayout... fray) {
        // Makes each given slot visible; it never touches img_default.
        for (FrameLayout fr : fray) {
            fr.setVisibility(View.VISIBLE);
        }

    }

}
