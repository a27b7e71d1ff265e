/*
 * Lets the signed-in user close their account after a phone code check. onCreate fills the phone
 * field from an intent extra and then from the server profile. An 11-character phone enables the
 * get-code button, which opens TzAuthCodeNewActivity with request 4444. A RESULT_OK reply makes
 * onActivityResult request a code, store verifyCodeId and start a 60-second countdown. Confirm
 * sends the phone, the typed code and verifyCodeId; on success a dialog logs out and opens the
 * login screen, on tap or after five seconds. onDestroy cancels both timers.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.CancellationAccountData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.util.StringUtil;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

public class CancellationAccountActivity extends BaseActivity {

    @Bind(R.id.cancellation_et_userphone)
    TextView cancellation_et_userphone;
    @Bind(R.id.cancellation_et_confirmcode)
    EditText cancellation_et_confirmcode;
    @Bind(R.id.cancellation_btn_getconfirmcode)
    Button cancellation_btn_getconfirmcode;
    @Bind(R.id.cancellation_btn_confirm)
    Button cancellation_btn_confirm;

    /**
     * Read from the field at each button tap, so the later send in onActivityResult uses the
     * number read when get-code was tapped.
     */
    String userPhone = "";
    String registerType = "0";
    /**
     * Passed as the second argument of getAuthCodeSend.
     */
    String cancellationType = "6";
    /**
     * Stays empty until a send succeeds, and cancellationAccount refuses to proceed while it is
     * empty.
     */
    String verifyCodeId = "";
    String verifyCode = "";
    String codeState = "";
    private String reference = "";
    /**
     * Copied from type at each get-code tap and passed as the third argument of getAuthCodeSend.
     */
    String sendtype = "0";

    /**
     * timer drives the 60-second button countdown and timerDialogDismiss the five-second
     * auto-exit; both can be null until first started.
     */
    CountDownTimer timer;
    CountDownTimer timerDialogDismiss;

    RegisterYuyinDialog mDialog;

    /**
     * Taken from the "type" extra, or "0" when the extra is absent.
     */
    private String type;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_account_layout_w);

        // The button waits for an 11-character phone, and the code field waits for a successful
        // send.
        cancellation_btn_getconfirmcode.setEnabled(false);
        cancellation_et_confirmcode.setEnabled(false);

        cancellation_et_userphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only exactly 11 characters enable the button: 10 leaves it disabled, and a 12th
                // disables it again.
                if (s.length() == 11) {
                    cancellation_btn_getconfirmcode.setEnabled(true);
                } else {
                    cancellation_btn_getconfirmcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The extra is applied first, and getPersonInfo may overwrite it once the server answers.
        Intent intent = getIntent();
        if (intent.hasExtra("userPhone")) {
            // The watcher is already attached, so this text also decides the button state.
            cancellation_et_userphone.setText(intent.getStringExtra("userPhone"));
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        } else {
            type = "0";
        }

        setTitle("账户注销");
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        } else {
            userid = "";
        }
        getPersonInfo();

    }

    private void getPersonInfo() {
        bindObservable(mAppClient.getUserInfo(userid), new Action1<UserData>() {
            @Override
            public void call(UserData data) {
                // On any other code the field keeps its current text.
                if (data.getCode().equals("0000")) {
                    UserData.UserEntity mUser = data.getUser();
                    // When the profile has a mobile number it replaces the field and locks it;
                    // setText fires the watcher, so an 11-digit number enables the button.
                    if (StringUtil.checkNull(mUser.getUserMobile())) {
                    } else {
                        cancellation_et_userphone.setText(mUser.getUserMobile());
                        cancellation_et_userphone.setEnabled(false);
                    }
                }
            }
        }, new ErrorAction(this));
    }

    @OnClick(R.id.cancellation_btn_getconfirmcode)
    public void ongetConfirmCode() {
        userPhone = cancellation_et_userphone.getText().toString();
        sendtype = type;
        if (TextUtils.isEmpty(userPhone) || !StringUtil.verifyPhone(userPhone)) {
            showToast("请输入手机号");
            cancellation_btn_getconfirmcode.setEnabled(true);
            return;
        }

        startActivityForResult(new Intent(this, TzAuthCodeNewActivity.class), 4444);
    }

    @OnClick(R.id.cancellation_btn_confirm)
    public void cancellationAccount() {
        userPhone = cancellation_et_userphone.getText().toString();
        reference = cancellation_et_confirmcode.getText().toString();
        // The checks run in order, phone then code then verifyCodeId, and the first missing value
        // shows its toast and stops the request.
        if (TextUtils.isEmpty(userPhone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(reference)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(verifyCodeId)) {
            showToast("验证码验证失败，请重新请求验证码");
            return;
        }

        // The progress dialog is closed in both the success and the error callbacks.
        showDialog("正在验证验证码");
        bindObservable(mAppClient.cancellationAccount(userPhone, reference, verifyCodeId), new Action1<CancellationAccountData>() {
            @Override
            public void call(CancellationAccountData data) {
                closeDialog();
                // A null response only closes the dialog, and a non-"0000" code shows the server's
                // message.
                if (data != null) {
                    if (data.getCode().equals("0000")) {


                        // The OK button, or the five-second timer below when OK is not tapped first,
                        // logs out and opens the login screen.
                        final AlertDialog alertDialog = new AlertDialog.Builder(CancellationAccountActivity.this).create();
                        alertDialog.setTitle("提示");
                        alertDialog.setMessage("账号注销成功");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                        // Cancelling the timer keeps onFinish from logging out and
                                        // opening the login screen a second time.
                                        timerDialogDismiss.cancel();
                                        CaiboApp.getInstance().doMGLogout();
                                        Intent intent = new Intent(CancellationAccountActivity.this, MGNewLoginActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        alertDialog.show();

                        // Leave automatically after five seconds if the dialog is not confirmed
                        timerDialogDismiss = new CountDownTimer(5000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                alertDialog.dismiss();
                                CaiboApp.getInstance().doMGLogout();
                                Intent intent = new Intent(CancellationAccountActivity.this, MGNewLoginActivity.class);
                                startActivity(intent);
                            }
                        };
                        timerDialogDismiss.start();

                    } else {
                        showToast(data.getMessage());
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                super.call(throwable);
            }
        });
    }

    private void startCountDown() {
        // Counts 60000 ms in 1000 ms steps; the label shows whole seconds left by integer
        // division, so 42500 ms shows 42.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick undoes the phone watcher, which could re-enable the
                // button mid-countdown.
                cancellation_btn_getconfirmcode.setEnabled(false);
                cancellation_btn_getconfirmcode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // When the countdown ends the button is usable again and its label is reset.
                cancellation_btn_getconfirmcode.setEnabled(true);
                cancellation_btn_getconfirmcode.setText("获取验证码");
            }
        };
        timer.start();
    }

    /**
     * Becomes false after the first successful send; after that a failed resend leaves the code
     * field enabled, so an earlier code can still be typed.
     */
    boolean isFirst = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, sends nothing.
        if (requestCode == 4444 && resultCode == Activity.RESULT_OK) {
            showDialog("正在发送验证码，请稍后...");
            bindObservable(mAppClient.getAuthCodeSend(userPhone, cancellationType, sendtype), new Action1<AuthCodeData>() {
                @Override
                public void call(AuthCodeData data) {
                    closeDialog();
                    // The state is overwritten by every response, the code id only by a successful one.
                    codeState = data.getCode();
                    if ("0000".equals(codeState)) {
                        verifyCodeId = data.getCodeid();
                        cancellation_btn_getconfirmcode.setEnabled(false);
                        isFirst = false;
                        cancellation_et_confirmcode.setEnabled(true);
                        startCountDown();
                    } else {
                        showToast(data.getMessage());
                        cancellation_btn_getconfirmcode.setEnabled(true);
                        // Before any success a failed send keeps the code field locked.
                        if (isFirst) {
                            cancellation_et_confirmcode.setEnabled(false);
                        }
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    closeDialog();
                    cancellation_btn_getconfirmcode.setEnabled(true);
                    if (isFirst) {
                        cancellation_et_confirmcode.setEnabled(false);
                    }
                    // A service error shows its own message, while any other throwable gets
                    // ErrorAction's default handling.
                    if (throwable instanceof ServiceErrorThrowable) {
                        ServiceErrorThrowable errorThrowable = (ServiceErrorThrowable) throwable;
                        String code = errorThrowable.getCode();
                        String errorMsg = errorThrowable.getMessage();
                        showToast(errorMsg);
                    } else {
                        super.call(throwable);
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending callbacks from touching the views or opening the login screen
        // after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (timerDialogDismiss != null) {
            timerDialogDismiss.cancel();
        }
        super.onDestroy();
    }


}
