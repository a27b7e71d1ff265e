/*
 * Drives phone-number sign-up: the user requests an SMS or voice verification code, fills in a
 * password and an optional referrer, then submits registration. A watcher on the phone field
 * enables the SMS button only at eleven characters, and a successful SMS request disables it again
 * for a sixty-second countdown. A successful code request stores verifyCodeId, which onRegister
 * requires. A successful registration saves the account and starts push and background services,
 * then posts to myhandler, whose doAfterLogin chooses between the profile-completion screen and
 * MainActivity; onActivityResult closes this screen when that profile screen returns RESULT_OK.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import de.greenrobot.event.EventBus;

import rx.functions.Action1;

public class RegisterActivity extends BaseActivity {
    MyOtherAutoCompleteTextView registerEtPhone;
    MyOtherAutoCompleteTextView registerEtPassword;
    EditText registerEtInputconfirmcode;
    Button registerGetconfirmcode;
    MyOtherAutoCompleteTextView registerEtReference;
    Button registerBtnRegister;
    CheckBox cbProtocal;
    /**
     * Held so the anonymous callbacks below can pass the activity as a Context.
     */
    private Context mContext = this;
    /**
     * Filled in onCreate from the stored CITYCODE setting when that value is non-empty.
     */
    private String city_code = "";
    /**
     * Passed as the type argument of getAuthCodeSend for both SMS and voice requests.
     */
    String registerType = "0";
    String findPwdType = "1";
    String doctorType = "1";
    /**
     * Sent as the last argument of doRegister.
     */
    String patientType = "2";
    /**
     * Set only by a successful code request; onRegister refuses to submit while it is empty.
     */
    String verifyCodeId = "";
    String verifyCode = "";
    String codeState = "";// 获取验证码的状态
    String userPhone = "";
    String password = "";
    String reference = "";
    /**
     * getVetifycode sets this to "0" and getYuyinCode sets it to "1" before each server call.
     */
    String sendtype = "0";
    /**
     * Set from StringUtil.checkNull on the nickname after registration; when true, doAfterLogin
     * opens the profile-completion screen instead of MainActivity.
     */
    boolean isNotNullRealName = false;
    /**
     * Server message from registration, shown as a toast when doAfterLogin goes to MainActivity.
     */
    String errmsg = "";
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer timer;
    /**
     * Created on the first successful voice-code request and reused afterwards.
     */
    RegisterYuyinDialog mDialog;

    /**
     * Any message runs doAfterLogin; onRegister sends message 0, so navigation runs in a later
     * pass of the main thread's message loop, after the success callback has returned.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            doAfterLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle("注册");

        if (!TextUtils.isEmpty(CaiboSetting.getStringAttr(mContext, "CITYCODE", ""))) {
            city_code = CaiboSetting.getStringAttr(mContext, "CITYCODE", "");
        }

        // Starts disabled because the phone field is empty; the watcher below enables it.
        registerGetconfirmcode.setEnabled(false);

        registerEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {


                // Only length is checked here: ten characters keep the button off and the eleventh
                // enables it. The number's format is checked later, in getVetifycode. While a
                // countdown runs, onTick disables the button again each second.
                if (s.length() == 11) {
                    registerGetconfirmcode.setEnabled(true);
                } else {
                    registerGetconfirmcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    private void initTitle() {
        getactionBarToolbar().setVisibility(View.GONE);
    }


    /**
     * @brief 获取验证码
     */
    public void getVetifycode() {
        // Re-reads the field because the button can be enabled by any eleven characters.
        userPhone = registerEtPhone.getText().toString();
        sendtype = "0";
        // The progress dialog opens before validation, so the invalid-number branch has to close
        // it too.
        showDialog("正在发送验证码，请稍后...");
        if (StringUtil.verifyPhone(userPhone) && !StringUtil.checkNull(userPhone)) {
            bindObservable(mAppClient.getAuthCodeSend(userPhone, registerType, sendtype), new Action1<AuthCodeData>() {
                @Override
                public void call(AuthCodeData data) {
                    closeDialog();
                    codeState = data.getCode();
                    // "0000" is the success code in each server response checked in this class.
                    if ("0000".equals(codeState)) {
                        registerGetconfirmcode.setEnabled(false);
                        // The button stays disabled until the countdown re-enables it sixty
                        // seconds later.
                        startCountDown();
                        verifyCode = data.getAuth_code();
                        verifyCodeId = data.getCodeid();
                        // The code returned by the server is put straight into the input box.
                        registerEtInputconfirmcode.setText(verifyCode);
                    } else {
                        showToast(data.getMessage());
                        // Failure re-enables the button so the user can ask again; the error and
                        // invalid-input branches do the same.
                        registerGetconfirmcode.setEnabled(true);

                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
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
     * 语音验证码
     *
     * @param view
     */
    public void getYuyinCode(View view) {
        userPhone = registerEtPhone.getText().toString();
        sendtype = "1";
        // Unlike getVetifycode, this shows no progress dialog and leaves the button state alone;
        // success only stores the code data and shows the voice-code dialog.
        if (!StringUtil.checkNull(userPhone) && StringUtil.verifyPhone(userPhone)) {
            bindObservable(mAppClient.getAuthCodeSend(userPhone, registerType, sendtype), new Action1<AuthCodeData>() {
                @Override
                public void call(AuthCodeData data) {
                    codeState = data.getCode();
                    if ("0000".equals(codeState)) {
                        // These overwrite any values from an SMS request, so the last successful
                        // request of either kind decides what onRegister sends.
                        verifyCode = data.getAuth_code();
                        verifyCodeId = data.getCodeid();
                        if (mDialog == null) {
                            mDialog = new RegisterYuyinDialog(RegisterActivity.this);
                        }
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
     * @brief 进行注册
     */
    public void onRegister() {
        // Values are copied into fields because confirmInfo reads them from there, not from the
        // views.
        userPhone = registerEtPhone.getText().toString();
        password = registerEtPassword.getText().toString();
        reference = registerEtReference.getText().toString();
        // Checks run in this order: phone, password, code text, code id, referrer, protocol box.
        // The first failure shows a toast and stops.
        if (confirmInfo()) {
            if (TextUtils.isEmpty(registerEtInputconfirmcode.getText().toString())) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(verifyCodeId)) {
                showToast("验证码验证失败，请重新请求验证码");
            } else {
                // The referrer is optional; when given it must differ from the user's phone and
                // pass the same phone check, so a referrer equal to the user's own number is
                // refused.
                if (!StringUtil.checkNull(reference)) {
                    if (reference.equals(userPhone)) {
                        showToast("推荐人不能是自己");
                        return;
                    }
                    if (!StringUtil.verifyPhone(reference)) {
                        showToast("请输入正确的推荐人手机号");
                        return;
                    }
                }
                if (!cbProtocal.isChecked()) {
                    showToast("请同意使用协议");
                    return;
                }
                showDialog("正在注册，请稍后...");
                // Null inputs fall back to empty strings; patientType fixes the account type that
                // is sent.
                bindObservable(mAppClient.doRegister(userPhone, password, registerEtInputconfirmcode.getText().toString() == null ? "" : registerEtInputconfirmcode.getText().toString()
                        , verifyCodeId == null ? "" : verifyCodeId, reference == null ? "" : reference, patientType), new Action1<LoginData>() {
                    @Override
                    public void call(LoginData loginData) {
                        closeDialog();
                        if ("0000".equals(loginData.getCode())) {

                            UserInfo userInfo = loginData.getUser();
                            mAppClient.setSessionId(loginData.getSessionId());
                            // Copies the returned user into a local Account, which mAccountManager
                            // stores below.
                            Account account = new Account();
                            // Appending an empty string converts the user id to a String.
                            account.userId = userInfo.getUserId() + "";
                            account.userMobile = userInfo.getUserMobile();
                            account.nickName = userInfo.getNickName();
                            account.trueName = userInfo.getUserRealName();
                            account.userType = userInfo.getUserType();
                            account.userName = userInfo.getUserName();
                            account.userAccountStatus = userInfo.getUserAccountStatus();
                            account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                            account.userSex = userInfo.getUserSex();
                            account.userIdCardNo = userInfo.getUserIdCardNo();
                            account.userStatus = userInfo.getUserStatus();
                            account.height = userInfo.getHeight();
                            account.weight = userInfo.getWeight();
                            //  保存用户信息到app
                            CaiboApp.getInstance().setAccesstoken(loginData.getToken());
                            mAppClient.setSessionId(loginData.getSessionId());
                            mAccountManager.addAccount(account);

                            CaiboSetting.setStringAttr(mContext, "userid", account.userId);
                            // An empty age is stored as -1, so "" gives -1 and "30" gives 30.
                            CaiboSetting.setIntAttr(mContext, "userAge", Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));

                            CaiboSetting.setStringAttr(mContext, "lastAccout_loginname", account.userMobile);


                            // 登录成功，根据账号是否完善信息判断进入那个页面
                            isNotNullRealName = StringUtil.checkNull(userInfo.getNickName());
                            errmsg = loginData.getMessage();
                            LogUtils.LOGD("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());
                            ServiceManager serviceManager = new ServiceManager(CaiboApp.getContext());
                            // The push service starts with the new user id and the nickname, or
                            // with an empty string when the nickname is null.
                            serviceManager.startService(account.userId, account.nickName == null ? "" : account.nickName);
                            CaiboApp.getInstance().savePushDeviceRegId("");
                            Intent bindToush = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                            // From Android O on, a service started from the app must be launched
                            // with startForegroundService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(bindToush);
                            } else {
                                startService(bindToush);
                            }
                            // Tells EventBus subscribers to refresh the home list now that a user
                            // is logged in.
                            EventBus.getDefault().post(new FreshHomeListEvent());

                            // RESULT_OK tells the screen that opened this one that registration
                            // succeeded.
                            setResult(RESULT_OK);
                            myhandler.sendEmptyMessage(0);
                        } else {
                            showToast(loginData.getMessage());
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


    private void doAfterLogin() {
        // When the nickname check was true, this screen stays open and opens profile completion
        // only if isLogin holds; onActivityResult then closes it.
        if (isNotNullRealName) {
            if (isLogin()) {
                Intent intent = new Intent(mContext, CompleteUserInfoActivity.class);
                startActivityForResult(intent, 1);
            }
        } else {
            // Otherwise MainActivity is opened and this screen finishes, with the server message
            // shown as a toast after finish is called.
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
            showToast(errmsg);
        }
    }

    public void callPhone(View view) {
        Intent intent2 = new Intent(Intent.ACTION_DIAL);
        // Opens the dialer with a fixed number filled in; the user still has to place the call.
        Uri data = Uri.parse("tel:4000000000");
        intent2.setData(data);
        startActivity(intent2);
    }

    public void getProtocal(View view) {
        // Shows the usage protocol page in ServiceProductionActivity, passing its address as the
        // h5_url extra.
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://app.example/protocol.shtml");
        startActivity(intent);
    }

    /**
     * 开始计时
     */
    private void startCountDown() {
        // Runs sixty seconds in one-second ticks; the label shows whole seconds left, so 59500 ms
        // remaining shows 59.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Disabled on each tick so the phone watcher cannot leave the button enabled
                // during the countdown.
                registerGetconfirmcode.setEnabled(false);
                registerGetconfirmcode.setText(String.format(getString(R.string.completeprofile_countdown), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {

                // Restores the button's label and allows a new request once time runs out.
                registerGetconfirmcode.setEnabled(true);
                registerGetconfirmcode.setText("获取验证码");

            }
        };
        timer.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick callbacks from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the profile-completion screen opened by doAfterLogin; only a RESULT_OK
        // from it closes this screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }


    /**
     * 校验手机号和密码
     */
    public boolean confirmInfo() {
        // 判断手机号
        if (StringUtil.checkNull(userPhone)) {
            // Reads the userPhone and password fields, so callers must set them first; the first
            // rule that fails shows its toast and returns false.
            showToast("请输入手机号");
            return false;
        }
        if (!StringUtil.verifyPhone(userPhone)) {
            showToast("请输入正确的手机号");
            return false;
        }

        if (StringUtil.checkNull(password)) {
            showToast("请输入密码");
            return false;
        }

        // The password may not match the phone number, as judged by Util.isSameToUsername.
        if (Util.isSameToUsername(userPhone, password)) {
            showToast("密码不能和手机号相同");
            return false;
        }

        // Util.doValidPassword returns 0 for an acceptable password; any other value fails the
        // check.
        if (Util.doValidPassword(password) != 0) {
            showToast("密码不符合规则");
            return false;
        }


        return true;

    }


}
