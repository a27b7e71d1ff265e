/*
 * Screen that binds a phone number to an account, either as a plain sign-up form or, when launched
 * with the third-party flag "0", as a phone-binding step. The user first requests an SMS or voice
 * verification code, which stores the code id returned by the server. Submitting then checks the
 * input locally, sends the bind request and, if it succeeds, logs in at once with the same phone
 * and password. A successful patient login stores the account and session, starts the push and
 * background services and posts a refresh event. A Handler message then sends the user either to
 * profile completion or to the main screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.RegisterData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.tim.Constant;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import de.greenrobot.event.EventBus;

import rx.functions.Action1;

public class BoundPhoneActivity extends BaseActivity {
    @Bind(R.id.register_et_username)
    MyAutoCompleteTextView et_phone;

    @Bind(R.id.register_et_password)
    MyAutoCompleteTextView et_Password;

    @Bind(R.id.register_et_inputconfirmcode)
    EditText et_Inputconfirmcode;

    @Bind(R.id.register_tv_getconfirmcode)
    Button registerGetconfirmcode;

    @Bind(R.id.register_et_reference)
    MyAutoCompleteTextView registerEtReference;

    @Bind(R.id.register_cb_protocal)
    CheckBox cbProtocal;

    @Bind(R.id.register_btn_register)
    Button register_btn;

    @Bind(R.id.register_reference_rl)
    RelativeLayout register_reference_rl;

    @Bind(R.id.register_callphone_ll)
    LinearLayout register_callphone_ll;

    @Bind(R.id.register_lockmobile_ll)
    LinearLayout register_lockmobile_ll;

    /**
     * Sent as the type for both SMS and voice code requests.
     */
    String registerType = "3"; // 注册类型

    String findPwdType = "1";

    String doctorType = "1"; // 注册类型-医生

    /**
     * Passed to the bind request as the user type; a login whose user type is "2" is the only kind
     * that stores an account locally.
     */
    String patientType = "2"; // 注册类型-患者

    /**
     * Stays empty until a code request returns "0000"; doBoundPhone refuses to submit while it is
     * empty.
     */
    String verifyCodeId = "";

    String verifyCode = "";

    /**
     * Refilled from the input fields on each click; the login callback reads userPhone and
     * password after the bind request succeeds.
     */
    String userPhone = "", password = "", reference = "";

    String sendtype = "0"; // 获取验证码的方式 sendtype=0获取短信验证码；sendtype=1获取语音验证码

    String codeState;

    /**
     * Kept so onDestroy can cancel the countdown while it is still running.
     */
    CountDownTimer timer;

    /**
     * Created on the first successful voice-code request and shown again on later ones.
     */
    RegisterYuyinDialog mDialog;

    private String AccountProtocalUrl = "http://m.app-portal.example/terms/project-terms.shtml";
    /**
     * "0" switches the layout to the phone-binding variant in onCreate.
     */
    String mformthird = ""; // 0,第三方登录，1 ，正常登录，或注册。   对应第三方登录用的
    String mloginsource = "";
    String mthirdLoginId = ""; //ThirdLoginId
    /**
     * Written by the login callback and read by doAfterLogin to choose between profile completion
     * and the main screen.
     */
    boolean isNotNullRealName = false;
    /**
     * Server message from the login response, shown as a toast when doAfterLogin goes to the main
     * screen.
     */
    String errmsg = "";

    /**
     * doAfterLogin runs from this Handler's queue instead of inside the network callback, so
     * navigation happens on a later pass of the message loop.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            doAfterLogin();

        }
    };
    public static final String KEY_FROMTHIRD="key_formthird";
    public static final String KEY_LOGINSOURCE="key_loginsource";
    public static final String KEY_THIRDLOGINID="key_thirdLoginId";

    /**
     * Builds the launch intent with all three values under the KEY_ constants; a null argument is
     * stored as null, and onCreate guards mformthird with checkNull before comparing it.
     */
    public static Intent getBoundPhone(Context mContext,String formthird,String loginsource,String thirdLogiId){
        Intent starter = new Intent(mContext, BoundPhoneActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString(KEY_FROMTHIRD, formthird);
        bundle.putString(KEY_LOGINSOURCE, loginsource);
        bundle.putString(KEY_THIRDLOGINID, thirdLogiId);
        starter.putExtras(bundle);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boundphone);
        // Stays disabled until the phone field holds exactly 11 characters, as enforced by the
        // watcher below.
        registerGetconfirmcode.setEnabled(false);
        // Each extra is read only if present, so a caller that omits one leaves the empty-string
        // default.
        if(getIntent().hasExtra(KEY_FROMTHIRD)){
            mformthird=getIntent().getExtras().getString(KEY_FROMTHIRD);
        }
        if(getIntent().hasExtra(KEY_LOGINSOURCE)){
            mloginsource=getIntent().getExtras().getString(KEY_LOGINSOURCE);
        }
        if(getIntent().hasExtra(KEY_THIRDLOGINID)){
            mthirdLoginId=getIntent().getExtras().getString(KEY_THIRDLOGINID);
        }

        // Third-party binding: the reference and call-phone rows are hidden and the lock-mobile
        // row is shown.
        if(!StringUtil.checkNull(mformthird)&&mformthird.equals("0")){
            register_btn.setText("绑定手机号");
            register_reference_rl.setVisibility(View.GONE);
            register_callphone_ll.setVisibility(View.GONE);
            register_lockmobile_ll.setVisibility(View.VISIBLE);
        }

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 10 typed characters keep the button disabled, the 11th enables it,
                // and a 12th disables it again.
                if (s.length() == 11) {
                    registerGetconfirmcode.setEnabled(true);
                }else {
                    registerGetconfirmcode.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests an SMS code (sendtype "0"). The progress dialog opens before the phone is
     * validated, so each path, whether invalid input, server reply or error, closes it.
     */
    public void getVetifycode() {
        userPhone = et_phone.getText().toString();
        sendtype = "0";
        showDialog("正在发送验证码，请稍后...");

        if (!StringUtil.checkNull(userPhone) && StringUtil.verifyPhone(userPhone)) {
            bindObservable(mAppClient.getAuthCodeSend(userPhone, registerType, sendtype),
                    new Action1<AuthCodeData>() {
                        @Override
                        public void call(final AuthCodeData data) {
                            closeDialog();
                            codeState = data.getCode();
                            // "0000" is the success code checked for every server response in this
                            // class.
                            if ("0000".equals(codeState)) {
                                // The button stays disabled while the 60-second countdown runs;
                                // its onFinish re-enables it.
                                registerGetconfirmcode.setEnabled(false);
                                startCountDown();
                                verifyCode = data.getAuth_code();
                                // The code id is what doBoundPhone sends with the typed code.
                                verifyCodeId = data.getCodeid();
                            } else {
                                showToast(data.getMessage());
                                // On a server-side refusal the button is re-enabled right away so
                                // the user can retry without waiting.
                                registerGetconfirmcode.setEnabled(true);
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            // A network error also re-enables the button, since no countdown was
                            // started.
                            registerGetconfirmcode.setEnabled(true);
                            closeDialog();
                        }
                    });

        } else {
            closeDialog();
            showToast("请输入正确的手机号");
            registerGetconfirmcode.setEnabled(true);
        }
    }

    /**
     * Requests a voice code (sendtype "1"). Unlike the SMS path it shows no progress dialog,
     * starts no countdown and leaves the SMS button state unchanged; success only stores the code
     * id and shows the voice-code dialog.
     */
    public void getYuyinCode(View v) {
        userPhone = et_phone.getText().toString();
        sendtype = "1";

        if (!StringUtil.checkNull(userPhone) && StringUtil.verifyPhone(userPhone)) {

            bindObservable(mAppClient.getAuthCodeSend(userPhone, registerType, sendtype),
                    new Action1<AuthCodeData>() {
                        @Override
                        public void call(final AuthCodeData data) {
                            codeState = data.getCode();
                            if ("0000".equals(codeState)) {
                                verifyCode = data.getAuth_code();
                                verifyCodeId = data.getCodeid();
                                if (mDialog == null)
                                    mDialog = new RegisterYuyinDialog(BoundPhoneActivity.this);
                                mDialog.show();
                            } else {
                                showToast(data.getMessage());
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } else {
            showToast("请输入正确的手机号");

        }
    }

    /**
     * Opens the terms page in ServiceProductionActivity, passing the page address under the
     * "h5_url" extra.
     */
    public void getProtocal(View v) {
        Intent i = new Intent(this, ServiceProductionActivity.class);
        i.putExtra("h5_url", "http://m.app-portal.example/terms/project-terms1.shtml");
        startActivity(i);
    }

    /**
     * Checks run in order: phone and password through confirmInfo, then a non-empty typed code,
     * then a stored code id, then the agreement checkbox; the first failure shows a toast and
     * stops.
     */
    public void doBoundPhone(View v) {
        userPhone = et_phone.getText().toString();
        password = et_Password.getText().toString();
        reference = registerEtReference.getText().toString();

        if (confirmInfo()) {
            if (TextUtils.isEmpty(et_Inputconfirmcode.getText().toString())) {
                showToast("请输入验证码");
                return;
            }
            // An empty id means no code request has succeeded on this screen yet.
            if (TextUtils.isEmpty(verifyCodeId)) {
                showToast("验证码验证失败，请重新请求验证码");
            } else if (!cbProtocal.isChecked()) {
                showToast("请同意使用协议");
            } else {
                showDialog("正在注册，请稍后...");
                // Sends phone, password, typed code, code id, reference, patient type and the
                // third-party source and id from the launch intent.
                bindObservable(mAppClient.doBoundPhone(userPhone, password, et_Inputconfirmcode.getText().toString() == null ? "" : et_Inputconfirmcode.getText().toString(),
                        verifyCodeId == null ? "" : verifyCodeId, reference == null ? "" : reference, patientType, mloginsource, mthirdLoginId),
                        new Action1<RegisterData>() {
                            @Override
                            public void call(final RegisterData data) {
                                closeDialog();
                                if ("0000".equals(data.getCode())) {
                                    // The saved city code is sent with the login and falls back to
                                    // "" when nothing is stored.
                                    String cityCode = "";
                                    if (!TextUtils.isEmpty(CaiboSetting.getStringAttr(BoundPhoneActivity.this, "CITYCODE", "")))
                                        cityCode = CaiboSetting.getStringAttr(BoundPhoneActivity.this, "CITYCODE", "");
                                    // After a successful bind, logs in with the same phone and
                                    // password, so the user does not have to enter them again.
                                    bindObservable(mAppClient.getLogin(userPhone, password, cityCode),
                                            new Action1<LoginData>() {
                                                @Override
                                                public void call(final LoginData data) {
                                                    closeDialog();
                                                    if ("0000".equals(data.getCode())) {
                                                        // The app id is parsed into Constant.timKey; a
                                                        // non-numeric value is caught and leaves timKey
                                                        // unchanged.
                                                        if (!TextUtils.isEmpty(data.getAppId())) {
                                                            try {
                                                                Constant.timKey = Integer.parseInt(data.getAppId());
                                                            } catch (Exception e) {

                                                            }

                                                        }
                                                        UserInfo userInfo = data.getUser();
                                                        mAppClient.setSessionId(data.getSessionId());
                                                        // Only user type "2" is stored locally; other types
                                                        // skip this block but still reach the handler
                                                        // message below.
                                                        if (data.getUser().getUserType().equals("2")) {
                                                            Account acoutn = new Account();
                                                            acoutn.userId = "" + userInfo.getUserId();
                                                            acoutn.userMobile = userInfo.getUserMobile();
                                                            acoutn.nickName = userInfo.getNickName();
                                                            acoutn.trueName = userInfo.getUserRealName();
                                                            acoutn.userType = userInfo.getUserType();
                                                            acoutn.userName = userInfo.getUserName();
                                                            acoutn.userAccountStatus = userInfo.getUserAccountStatus();
                                                            acoutn.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                                                            acoutn.userSex = userInfo.getUserSex();
                                                            acoutn.userIdCardNo = userInfo.getUserIdCardNo();
                                                            acoutn.userStatus = userInfo.getUserStatus();
                                                            acoutn.height = userInfo.getHeight();
                                                            acoutn.weight = userInfo.getWeight();
                                                            acoutn.passwordStatus = userInfo.getPasswordStatus();
                                                            CaiboApp.getInstance().setAccesstoken(data.getToken());
                                                            mAppClient.setSessionId(data.getSessionId());
                                                            mAccountManager.addAccount(acoutn);
                                                            CaiboSetting.setStringAttr(BoundPhoneActivity.this, "userid", acoutn.userId);
                                                            // An empty age is stored as -1, so the setting holds
                                                            // a number either way.
                                                            CaiboSetting.setIntAttr(BoundPhoneActivity.this, "userAge",
                                                                    Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));
                                                            CaiboSetting.setStringAttr(BoundPhoneActivity.this, "lastAccout_loginname"
                                                                    , acoutn.userMobile);
                                                            // The flag takes StringUtil.checkNull's result for
                                                            // the nickname, and doAfterLogin reads it to choose
                                                            // the next screen.
                                                            isNotNullRealName=StringUtil.checkNull(userInfo.getNickName());
                                                            errmsg=data.getMessage();
                                                            LogUtils.LOGD("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());
                                                            ServiceManager manager = new ServiceManager(CaiboApp.getContext());
                                                            manager.startService(acoutn.userId, acoutn.nickName == null ? "" : acoutn.nickName);
                                                            CaiboApp.getInstance().savePushDeviceRegId("");
                                                            Intent serviceIntent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                                                            // From Android O on, a service started while the app
                                                            // may be in the background has to be started as a
                                                            // foreground service.
                                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                                startForegroundService(serviceIntent);
                                                            } else {
                                                                startService(serviceIntent);
                                                            }

                                                            // Subscribers on the default EventBus refresh their
                                                            // home lists for the new account.
                                                            EventBus.getDefault().post(new FreshHomeListEvent());

                                                        }
                                                        // Sent for every "0000" login; when the block above
                                                        // was skipped, the flag and message keep their
                                                        // defaults, false and "".
                                                        myhandler.sendEmptyMessage(0);
                                                    } else {
                                                        showToast(data.getMessage());
                                                    }
                                                }
                                            }, new ErrorAction(BoundPhoneActivity.this) {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    super.call(throwable);
                                                    closeDialog();
                                                }
                                            });
                                } else {
                                    showToast(data.getMessage());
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

        }


    }

    /**
     * When the flag is set and isLogin() holds, profile completion opens with request code 1 and
     * this screen stays open until it returns. If the flag is set but isLogin() fails, nothing
     * happens. Otherwise the main screen opens, this one finishes and the login message is shown.
     */
    private void doAfterLogin() {
        if (isNotNullRealName) {
            if (isLogin()) {
                startActivityForResult(new Intent(this, CompleteUserInfoActivity.class), 1);

            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            showToast(errmsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A completed profile with request code 1 passes RESULT_OK back to this screen's caller
        // and closes it; any other result goes to the base class.
        if (1 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Counts 60 seconds in 1-second ticks and writes the remaining whole seconds into the button;
     * for example, 45500 ms left shows 45. onFinish re-enables the button and restores its label.
     */
    private void startCountDown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                registerGetconfirmcode.setEnabled(false);
                registerGetconfirmcode.setText(String.format(getString(R.string.completeprofile_countdown), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                registerGetconfirmcode.setEnabled(true);
                registerGetconfirmcode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void callPhone(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    /*
     * 检查信息是否填写以及填写有误
     */
    public boolean confirmInfo() {

        // 检查用户名
        if (StringUtil.checkNull(userPhone)) {
            showToast("请输入手机号");
            return false;
        }
        // Runs only after the empty check above, so verifyPhone receives a non-empty value.
        if (!StringUtil.verifyPhone(userPhone)) {
            showToast("请输入正确的手机号");
            return false;
        }

        // 检查密码
        if (StringUtil.checkNull(password)) {
            showToast("请输入密码");
            return false;
        }
        // Rejects a password that Util.isSameToUsername matches against the phone number.
        if (Util.isSameToUsername(userPhone, password)) {
            showToast("密码不能和手机号相同");
            return false;
        }
        // Any non-zero result from doValidPassword counts as a rule failure; the specific code is
        // not shown to the user.
        if (Util.doValidPassword(password) != 0) {

            showToast("密码不符合规则");
            return false;
        }

        // Reaching here means the phone and password passed every check; the code, code id and
        // agreement are checked by the caller.
        return true;
    }

}
