/*
 * Binds a phone number to a third-party login and then completes that login. getVetifycode checks
 * the phone and opens TzAuthCodeNewActivity; when it returns OK, onActivityResult asks the server
 * to send a code, stores the returned code id and starts a 60-second button countdown. onRegister
 * needs that code id and sends the bind request with the login source and id taken from the intent
 * extras. On success, doUnionLogin fetches a session and token, and doAfterLogin saves the
 * account, starts services and opens MainActivity. A service error with code "0115" on sending
 * leads to showTipDialog, which offers to clear the phone or to cancel the account behind it.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.RegisterData;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CancelGetAuthCodeDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.tim.Constant;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import rx.functions.Action1;

public class MGBoundPhoneSecond extends BaseActivity {

    /**
     * Code id from the second code send in showTipDialog, used only by accountCancel; kept apart
     * from verifyCodeId.
     */
    String verifyId = "";
    /**
     * Captured from etPhone by getVetifycode and onRegister, read later by onActivityResult and
     * showTipDialog, and set to "" when the user chooses to change the number.
     */
    private String userPhone;
    private String verifyCode;
    /**
     * Set only after a successful code send; until then onRegister stops at its third check.
     */
    private String verifyCodeId;
    private String codeState;
    private String errmsg;
    private boolean isNotNullRealName;
    private String sendtype;
    private String mloginsource;
    /**
     * Both stay null when the matching extra is missing and are passed as they are to the bind and
     * login calls.
     */
    private String mthirdLoginId;
    private String mformthird;

    EditText etVerifyCode;

    Button btGetVerifyCode;

    EditText etPhone;

    AlarmDialog cannotCancelDialog;
    AlarmDialog tipAlarmDialog;
    CancelGetAuthCodeDialog cancelGetAuthCodeDialog;

    /**
     * Checks run in order: phone format, typed code, stored code id. For example, a valid phone
     * and a typed code with no code ever sent shows only the third toast.
     */
    void onRegister() {
        // The assignment inside the condition updates userPhone even when the check fails.
        if (!StringUtil.verifyPhone(userPhone = etPhone.getText().toString())) {
            showToast("无效的手机号");
            return;
        }
        else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            showToast("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(verifyCodeId)) {
            showToast("验证码验证失败，请重新请求验证码");
            return;
        }

        // The progress dialog is closed in both the success and the error callback.
        showDialog("正在绑定，请稍后...");
        verifyCode = etVerifyCode.getText().toString();
        bindObservable(
                mAppClient.doBoundPhoneNoPassword(
                        userPhone,
                        "",
                        verifyCode,
                        verifyCodeId == null ? "" : verifyCodeId,
                        "",
                        "2",
                        mloginsource,mthirdLoginId),
                new Action1<RegisterData>() {
                    @Override
                    public void call(RegisterData o) {
                        closeDialog();
                        // A reply other than "0000" only closes the dialog, with no message shown.
                        if ("0000".equals(o.getCode())) {
                            Toast.makeText(MGBoundPhoneSecond.this, "手机号绑定成功", Toast.LENGTH_LONG).show();
                            // Uses the same third-party id and source that were sent with the bind
                            // request.
                            doUnionLogin(mthirdLoginId, mloginsource);
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    //获取token信息
    private void doUnionLogin(String mthirdLoginId,String mloginsource) {
        bindObservable(mAppClient.getThirdLogin(mthirdLoginId,mloginsource, CaiboApp.getInstance().getCityCode()),
                new Action1<ThirdLoginData>() {
                    @Override
                    public void call(ThirdLoginData data) {
                        // Nothing happens on a non-"0000" reply, so the user stays on this screen.
                        if ("0000".equals(data.getCode())) {
                            if (!TextUtils.isEmpty(data.getAppId())) {
                                try {
                                    // A non-numeric appId leaves Constant.timKey as it was, and
                                    // the login continues.
                                    Constant.timKey = Integer.parseInt(data.getAppId());
                                } catch (Exception e) {
                                }
                            }
                            UserInfo userInfo = data.getUser();
                            doAfterLogin(userInfo, data.getSessionId(), data.getToken());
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
     * Sets the session id, copies the user fields into a new Account, then stores the token, the
     * account and the settings before starting the services, posting the refresh event and
     * switching to MainActivity.
     */
    private void doAfterLogin(UserInfo userInfo, String sessionId, String token) {
        mAppClient.setSessionId(sessionId);
        Account account = new Account();
        // Concatenating with "" turns the user id into a String.
        account.userId = "" + userInfo.getUserId();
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
        account.passwordStatus = userInfo.getPasswordStatus();

        CaiboApp.getInstance().setAccesstoken(token);

        mAccountManager.addAccount(account);
        CaiboSetting.setStringAttr(CaiboApp.getInstance(), "userid", account.userId);
        // An empty age is stored as -1, e.g. "" → -1 and "35" → 35; Integer.parseInt throws on any
        // other non-numeric text.
        CaiboSetting.setIntAttr(
                CaiboApp.getInstance(),
                "userAge",
                Integer.parseInt((TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge())));
        CaiboSetting.setStringAttr(CaiboApp.getInstance(), "lastAccout_loginname", account.userMobile);
        isNotNullRealName = StringUtil.checkNull(userInfo.getNickName());

        LogUtils.LOGD("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());

        ServiceManager sManager = new ServiceManager(CaiboApp.getContext());
        // A null nickname is passed as "".
        sManager.startService(account.userId, account.nickName == null ? "" : account.nickName);
        CaiboApp.getInstance().savePushDeviceRegId("");
        Intent intent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
        // From Android 8.0 (API 26) a service started this way must use startForegroundService,
        // and that service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // Delivered to every subscriber of the default EventBus for FreshHomeListEvent.
        EventBus.getDefault().post(new FreshHomeListEvent());
        //快速登录完成--------------------------------------------------

        Intent intent1 = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // removed; this screen is then finished as well.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.putExtra("type", "order_payment");
        startActivity(intent1);
        finish();

    }

    /**
     * Only validates and records the phone here. The code is actually sent in onActivityResult
     * when TzAuthCodeNewActivity returns RESULT_OK for this request code.
     */
    public void getVetifycode() {
        if (!StringUtil.verifyPhone(userPhone = etPhone.getText().toString())) {
            showToast("无效的手机号");
            return;
        }
        Intent intent = new Intent(this, TzAuthCodeNewActivity.class);
        startActivityForResult(intent, 0x115c);
    }

    private void startCountDown() {
        // Runs 60000 ms with a tick each 1000 ms. The label shows the whole seconds left, e.g.
        // 59000 / 1000 → "59秒". onFinish re-enables the button and restores its text and colour.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                btGetVerifyCode.setEnabled(false);
                btGetVerifyCode.setText(millisUntilFinished / 1000 + "秒");
                btGetVerifyCode.setTextColor(getResources().getColor(R.color.text_153));
            }

            @Override
            public void onFinish() {

                btGetVerifyCode.setEnabled(true);
                btGetVerifyCode.setText("获取验证码");
                btGetVerifyCode.setTextColor(getResources().getColor(R.color.text_all_green));

            }
        }.start();
    }

    /**
     * Kept as a field so onDestroy can cancel it; a later startCountDown replaces the reference.
     */
    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent successfully.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgbound_phone_second);

        // Each extra is read only when present, so a missing key leaves its field null.
        if (getIntent().hasExtra("key_formthird")) {
            mformthird = getIntent().getExtras().getString("key_formthird");
        }

        if (getIntent().hasExtra("key_loginsource")) {
            mloginsource = getIntent().getExtras().getString("key_loginsource");
        }

        if (getIntent().hasExtra("key_thirdLoginId")) {
            mthirdLoginId = getIntent().getExtras().getString("key_thirdLoginId");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x115c is the request code used by getVetifycode.
        if (requestCode == 0x115c && resultCode == RESULT_OK) {

            sendtype = "0";
            showDialog("正在发送验证码，请稍后...");
            // userPhone was captured before the other activity ran, and showTipDialog can clear
            // it, so it is checked again before the send.
            if (StringUtil.checkNull(userPhone) || !StringUtil.verifyPhone(userPhone)) {
                closeDialog();
                showToast("请输入正确的手机号");
                btGetVerifyCode.setEnabled(true);
                return;
            }
            bindObservable(mAppClient.getAuthCodeSend(userPhone, "3", sendtype),
                    new Action1<AuthCodeData>() {

                        @Override
                        public void call(AuthCodeData data) {

                            closeDialog();
                            codeState = data.getCode();
                            // Only "0000" stores the code and its id and starts the countdown; any
                            // other reply shows the server message and re-enables the button.
                            if ("0000".equals(codeState)) {
                                btGetVerifyCode.setEnabled(false);
                                startCountDown();
                                verifyCode = data.getAuth_code();
                                verifyCodeId = data.getCodeid();
                            } else {
                                showToast(data.getMessage());
                                btGetVerifyCode.setEnabled(true);
                            }
                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            btGetVerifyCode.setEnabled(true);
                            closeDialog();
                            if (throwable instanceof ServiceErrorThrowable) {
                                ServiceErrorThrowable serviceError = (ServiceErrorThrowable) throwable;
                                // Code "0115" opens the tip dialog with the server message. Other
                                // service errors are shown as a toast, and errors that are not
                                // service errors go to ErrorAction's own handling.
                                if (serviceError.getCode().equals("0115")) {
                                    showTipDialog(serviceError.getMessage());
                                } else {
                                    showToast(serviceError.getMessage());
                                }
                            } else {
                                super.call(throwable);
                            }

                        }
                    });
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            finish();
        }

    }


    /**
     * Panel 0 (the ok button) clears the phone so a new one can be entered. Any other panel builds
     * the cancellation dialog and sends a new code at once; that dialog is shown only after the
     * send succeeds.
     */
    public void showTipDialog(String msg){
        tipAlarmDialog = new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public boolean callback(int panel, Object... object) {
                if (panel == 0) {
                    tipAlarmDialog.dismiss();
                    etPhone.setText("");
                    userPhone = "";
                } else {
                    tipAlarmDialog.dismiss();
                    cancelGetAuthCodeDialog = new CancelGetAuthCodeDialog(MGBoundPhoneSecond.this, new IRespCallBack() {
                        @Override
                        public boolean callback(int panel, Object... params) {
                            // Panel 0 submits the cancellation with the code typed into the dialog
                            // and verifyId. Panel -1 only closes the keyboard.
                            if (panel == 0) {
                                //确定
                                bindObservable(
                                        mAppClient.accountCancel(userPhone, cancelGetAuthCodeDialog.mEdittext.getText().toString(), verifyId == null ? "" : verifyId),
                                        new Action1<BaseData>() {
                                            @Override
                                            public void call(BaseData data) {
                                                // A reply other than "0000" leaves the cancellation
                                                // dialog open.
                                                if (data.getCode().equals("0000")) {
                                                    showToast(data.getMessage());
                                                    cancelGetAuthCodeDialog.dismiss();
                                                }
                                            }
                                        },
                                        new ErrorAction(MGBoundPhoneSecond.this) {
                                            @Override
                                            public void call(Throwable throwable) {
                                                cancelGetAuthCodeDialog.dismiss();
                                                if (throwable instanceof ServiceErrorThrowable) {
                                                    ServiceErrorThrowable serviceError = (ServiceErrorThrowable) throwable;
                                                    // Code "0003" shows a one-button alarm dialog with
                                                    // the server message. Other service errors are shown
                                                    // as a toast.
                                                    if (serviceError.getCode().equals("0003")) {


                                                        cannotCancelDialog = new AlarmDialog(MGBoundPhoneSecond.this, 2, new IRespCallBack() {
                                                            @Override
                                                            public boolean callback(int panel, Object... o) {
                                                                if (panel == 0) {
                                                                    cannotCancelDialog.dismiss();
                                                                }
                                                                return true;
                                                            }
                                                        }, "", serviceError.getMessage());
                                                        cannotCancelDialog.setStr_okbtn("我知道了");
                                                        cannotCancelDialog.show();

                                                    } else {
                                                        showToast(serviceError.getMessage());
                                                    }

                                                } else {
                                                    super.call(throwable);
                                                }

                                            }
                                        });
                                // Runs right after the request is queued, not after it completes.
                                if (isKeyBoradOpen()) {
                                    showOrhideKeyBoard();
                                }

                            } else if (panel == -1) {
                                //取消
                                if (isKeyBoradOpen()) {
                                    showOrhideKeyBoard();
                                }
                            }

                            return true;
                        }
                    }, userPhone);
                    // verifyId is set only by this send, so accountCancel sees the latest code id
                    // only after this reply arrives.
                    bindObservable(mAppClient.getAuthCodeSend(userPhone, "6", "0"),
                            new Action1<AuthCodeData>() {
                                @Override
                                public void call(AuthCodeData data) {
                                    closeDialog();
                                    if ("0000".equals(data.getCode())) {
                                        verifyId = data.getCodeid();
                                        cancelGetAuthCodeDialog.show();
                                        // The keyboard is requested 200 ms after the dialog is
                                        // shown, not at the same moment.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                cancelGetAuthCodeDialog.showKeyboard();
                                            }
                                        }, 200);
                                    }
                                }
                            },
                            new ErrorAction(MGBoundPhoneSecond.this) {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                }
                            });
                }
                return true;
            }
        }, "", msg);
        // The ok button leads to panel 0 (clear the phone) and the cancel button to the
        // cancellation branch above.
        tipAlarmDialog.setStr_okbtn("更换手机号");
        tipAlarmDialog.setStr_cancelbtn("注销医护端");
        // Touching outside the dialog dismisses it without running either branch.
        tipAlarmDialog.setCanceledOnTouchOutside(true);
        tipAlarmDialog.show();
    }
}
