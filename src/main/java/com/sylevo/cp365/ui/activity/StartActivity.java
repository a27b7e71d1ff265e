/*
 * Launch screen that waits for stored privacy-policy consent and then runs init. Init reads the
 * saved city code and registers the device through getInsertUcMacCode until it first succeeds, and
 * again after each app-version change. It then moves straight on through loadingNext. For a
 * logged-in user, loadingNext fetches user info, saves it as an Account and starts
 * BackGroundService before leaving; every other path leaves at once through goLogin. goLogin opens
 * DummyActivity on the very first exit and MainActivity afterwards, stacks the ad web page on top
 * when the ad was clicked, and finishes this activity.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.CountADPicData;
import com.sylevo.cp365.caibodata.StartADPicData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.dialog.PrivacyPolicyDialog;
import com.sylevo.cp365.events.JumpLoginEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.tim.Constant;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {
    private Activity mCurAct = null;
    private Context mContext = this;
    /**
     * Filled in init from the stored CITYCODE value when that value is non-empty.
     */
    private String city_code = "";//城市编码
    /**
     * Version name stored after the last successful registration; init compares it with the
     * running version and writes it back unchanged on a failed response.
     */
    private String version = "";

    /**
     * Built once, when the class loads, from the app instance's files directory; the trailing
     * slash lets saveFile append a file name directly.
     */
    private static final String ALBUM_PATH = CaiboApp.getInstance().getFilesDir() + "/mypic_data/";//系统目录
    /**
     * Ad data; while it is null or has no jump url, a click on the ad image does nothing.
     */
    private StartADPicData.DataBean date;//广告数据实体
    /**
     * Bitmap the handler puts into start_img when a GETPIC_OK message arrives.
     */
    private Bitmap bitmap;
    private int GETPIC_OK = 291;
    private String picName = "startadpic.png";
    /**
     * Assigned only in startCountDown; it stays null until that runs.
     */
    private CountDownTimer timer;//计时器


    RelativeLayout RlstartAdMain;
    TextView start_time;
    ImageView start_img;
    /**
     * Set by goAdvertDetial; tells startActivitiesNew to launch both intents instead of jumpIntent
     * alone.
     */
    boolean hasClickAd = false;
    /**
     * Slot 0 gets the next screen in startActivitiesNew and slot 1 the ad page in goAdvertDetial;
     * startActivities puts the last intent on top, so the ad page opens above the next screen.
     */
    Intent[] intents = new Intent[2];
    Intent intentAdvertisement = null;


    /*
    请求权限开始
     */
    private List<String> permissionsList = new ArrayList<>();
    private final int REQUEST_PHONE_PERMISSIONS = 0;

    /**
     * Same first-run choice as goLogin (DummyActivity first, then MainActivity), but it starts the
     * single intent directly and never adds the ad page.
     */
    void goHome() {
        if (CaiboSetting.getBooleanAttr(this, "isDummy", false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, DummyActivity.class));
            CaiboSetting.setBooleanAttr(this, "isDummy", true);
        }
        finish();
    }

    //点击广告 进入详情
    void goAdvertDetial() {
        // Reports the click without using the response, stores the ad page in slot 1, stops the
        // countdown and re-enters the normal exit flow, which then stacks the ad page on top.
        if (date != null && !StringUtil.checkNull(date.getAdpositionPageJumpUrl())) {
            bindObservable(mAppClient.countStartADPic(date.getAdvertisementPageId(), "0"),
                    new Action1<CountADPicData>() {
                        @Override
                        public void call(CountADPicData data) {
                        }
                    },
                    new ErrorAction(this));
            hasClickAd = true;
            intentAdvertisement = new Intent(this, AdWebViewActivity.class);
            intentAdvertisement.putExtra("h5_url", date.getAdpositionPageJumpUrl());
            intents[1] = intentAdvertisement;
            timer.cancel();//暂停倒计时
            loadingNext();
        }
    }

    private String byteToMb(long total) {
        // Divides by 1024*1024 and keeps two decimals; for example, 1572864 bytes gives 1.50MB.
        return String.format("%.2fMB", total / (1024.0f * 1024));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        mCurAct = this;

        // Consent is stored once it is given, so later launches skip the dialog and go straight to
        // init.
        if (CaiboSetting.getBooleanAttr(this, "agreePrivacyPolicy", false)) {
            init();
        } else {
            showPrivacyPolicyDialog();
        }
    }

    private void showPrivacyPolicyDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
        dialog.show();
        // Only the agree callback is handled here: it stores consent, calls the app's initAgree
        // and then runs init.
        dialog.setListener(new PrivacyPolicyDialog.IPrivacyPolicyDialogListener() {
            @Override
            public void agree() {
                CaiboSetting.setBooleanAttr(StartActivity.this, "agreePrivacyPolicy", true);
                CaiboApp.getInstance().initAgree();
                init();
            }
        });
    }

    private void init() {
        if (!TextUtils.isEmpty((CaiboSetting.getStringAttr(this, "CITYCODE", "")))) {
            city_code = CaiboSetting.getStringAttr(this, "CITYCODE", "");
        }
        // isFirstUse becomes true only after a 0000 response in doInsertMacCode, so the
        // registration is resent on every launch until one succeeds.
        if (!CaiboSetting.getBooleanAttr(this, "isFirstUse", false)) {
            LogUtils.LOGD("TAG", "--oncreate----doInsertMacCode----------");
            doInsertMacCode();
        }
        version = CaiboSetting.getStringAttr(this, "isVersionUpdate", "");//取出本地的版本，第一次登陆所有的都是空
        // Resends the registration when the stored version is empty or differs from the running
        // version name. A 0000 reply stores the current name, so nothing is sent until the next
        // update; any other code keeps the old value, so the request is retried next launch.
        if (TextUtils.isEmpty(version) || !version.equals(CaiboApp.getInstance().getVersionName())) {
            bindObservable(mAppClient.getInsertUcMacCode(),
                    new Action1<BaseData>() {
                        @Override
                        public void call(BaseData data) {
                            if (data.getCode().equals("0000")) {
                                CaiboSetting.setStringAttr(StartActivity.this, "isVersionUpdate", CaiboApp.getInstance().getVersionName());
                            } else {
                                CaiboSetting.setStringAttr(StartActivity.this, "isVersionUpdate", version);
                            }
                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        }
        // Runs right away, without waiting for either registration request.
        loadingNext();
    }


    private void loadingNext() {
        // isLogin comes from the base class: logged-in users are refreshed from the server first,
        // and everyone else leaves immediately.
        if (isLogin()) {
            getUserState();
        } else {
            goLogin();
        }
    }

    /**
     * Every outcome ends in goLogin: a saved account, a missing user (shown as a toast), a
     * non-0000 code, a request error, or an exception while subscribing.
     */
    private void getUserState() {

        try {
            bindObservable(mAppClient.getUserInfo(getUserId_2()),
                    new Action1<UserData>() {
                        @Override
                        public void call(UserData data) {
                            if (data.getCode().equals("0000")) {
                                if (!TextUtils.isEmpty(data.getAppId())) {
                                    try {
                                        // If appId is not a number, the exception is swallowed and
                                        // timKey keeps its previous value.
                                        Constant.timKey = Integer.parseInt(data.getAppId());
                                    } catch (Exception e) {
                                    }
                                }
                                if (data.getUser() != null) {
                                    UserData.UserEntity userEntity = data.getUser();
                                    Account account = new Account();
                                    // Appending an empty string turns the user id into text for
                                    // the Account field.
                                    account.userId = userEntity.getUserId() + "";
                                    account.userMobile = userEntity.getUserMobile();
                                    account.nickName = userEntity.getNickName();
                                    account.trueName = userEntity.getUserRealName();
                                    account.userType = userEntity.getUserType();
                                    account.userName = userEntity.getUserName();
                                    account.userAccountStatus = userEntity.getUserAccountStatus();
                                    account.userHeadPicUrl = userEntity.getUserHeadPicUrl();
                                    account.userSex = userEntity.getUserSex();
                                    account.userIdCardNo = userEntity.getUserIdCardNo();
                                    account.userStatus = userEntity.getUserStatus();
                                    account.height = userEntity.getHeight();
                                    account.weight = userEntity.getWeight();
                                    account.passwordStatus = userEntity.getPasswordStatus();
                                    account.equipmentFlag = data.getEquipmentFlag();
                                    mAccountManager.addAccount(account);

                                    Intent intent = new Intent(StartActivity.this, BackGroundService.class);
                                    // From API 26 the service is started as a foreground service,
                                    // which must then call startForeground itself.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        startForegroundService(intent);
                                    } else {
                                        startService(intent);
                                    }
                                    goLogin();
                                } else {
                                    showToast(data.getMessage());
                                    goLogin();
                                }

                            } else {
                                goLogin();
                            }
                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            goLogin();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            goLogin();
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity (the main
     * thread), so setImageBitmap runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GETPIC_OK) {
                start_img.setImageBitmap(bitmap);
            }
        }
    };


    /**
     * Chooses the next screen: DummyActivity while isDummy is still false, setting the flag at the
     * same time, and MainActivity afterwards. Finishing afterwards means Back does not return to
     * this screen.
     */
    private void goLogin() {
        if (CaiboSetting.getBooleanAttr(this, "isDummy", false)) {
            jumpIntent = new Intent(this, MainActivity.class);
        } else {
            jumpIntent = new Intent(this, DummyActivity.class);
            CaiboSetting.setBooleanAttr(this, "isDummy", true);
        }
        startActivitiesNew();
        finish();
    }

    /**
     * jumpIntent must be set before this runs; goLogin assigns it right before the call.
     */
    private void startActivitiesNew() {
        if (!hasClickAd) {
            startActivity(jumpIntent);
        } else {
            intents[0] = jumpIntent;//主界面
            startActivities(intents);
        }
    }

    /**
     * 保存文件
     *
     * @param bm
     * @throws IOException
     */
    public void saveFile(Bitmap bm, String fileName) throws IOException {
        // Creates the directory if needed and overwrites any file of the same name; the stream is
        // closed in finally even when compress or flush throws.
        File dirFile = new File(ALBUM_PATH);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(ALBUM_PATH + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(myCaptureFile));
        try {
            // PNG is lossless, so the quality value 80 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }

    /**
     * Next-screen intent assigned by goLogin and read by startActivitiesNew.
     */
    Intent jumpIntent = null;

    private void startCountDown() {
        start_time.setVisibility(View.VISIBLE);
        // A 3050 ms total with 1 s ticks: the first tick arrives at about 3050 ms left and shows 3
        // (3050/1000). With 3000 a slightly late first tick at 2999 ms would show 2. Later ticks
        // show 2 and 1, then onFinish moves on.
        timer = new CountDownTimer(3050, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                start_time.setText(String.format(getString(R.string.start_countdown), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                loadingNext();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling loadingNext after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sets isFirstUse true only on a 0000 response; any other code stores false, so init calls
     * this again on the next launch.
     */
    public void doInsertMacCode() {
        LogUtils.LOGD("TAG", "--doInsertMacCode----");
        bindObservable(mAppClient.getInsertUcMacCode(),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData data) {
                        if (data.getCode().equals("0000")) {
                            LogUtils.LOGD("TAG", "--doInsertMacCode-call---");
                            CaiboSetting.setBooleanAttr(StartActivity.this, "isFirstUse", true);
                        } else {
                            LogUtils.LOGD("TAG", "--doInsertMacCode-else---");
                            CaiboSetting.setBooleanAttr(StartActivity.this, "isFirstUse", false);
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }


    /**
     * Returns true only when the path exists; any exception while checking counts as missing.
     */
    private boolean filesExits(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * On a JumpLoginEvent the app logs out through CaiboApp and then leaves by the normal exit
     * path.
     */
    public void onEventMainThread(JumpLoginEvent event) {
        CaiboApp.getInstance().doMGLogout();
        goLogin();
    }


    boolean isInitMosSDKSuccess = false;
    boolean canShowAd = false;

    private void adsShow() {
        Log.d("AdsLog", "ElviTroTool adsShow:");
        canShowAd = true;
    }

    /**
     * Shows a toast, opens this app's system settings page through a package: URI so the user can
     * grant the permissions, and closes the launch screen.
     */
    private void permissionFail() {
        Log.d("AdsLog", "ElviTroTool permissionFail:");
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }
}
