/*
 * Verifies the user's phone by a one-time code before handing the phone, code ID and typed code on
 * to the password screen. A text-message code is requested in two steps: the button opens a
 * separate activity for a result, and a successful return sends the code and starts a 60-second
 * lockout on the button. A voice code is sent directly instead. Both sends store the returned code
 * ID, which nextstep needs and which is set only by a successful send. A send rejected with
 * service code "0115" opens a dialog that lets the user clear the phone or ask for account
 * cancellation with a fresh code.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CancelGetAuthCodeDialog;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class FindPasswordConfirmActivity extends BaseActivity {
    MyOtherAutoCompleteTextView findpwdconfirmetuserphone;

    EditText findpwdconfirmEtConfirmcode;

    Button findpwdconfirmBtnGetconfirmcode;

    Button findpwdconfirmBtnConfirm;

    /**
     * Phone number last read from the field; onActivityResult reuses it, so it must be set before
     * the 4444 request is started.
     */
    String userPhone = "";
    String registerType = "0";
    /**
     * Purpose value passed to every code send from this screen; the cancellation path in
     * showTipDialog sends "6" instead.
     */
    String findPwdType = "1";
    /**
     * Code ID from the last successful send. nextstep refuses to verify while it is empty.
     */
    String verifyCodeId = "";
    String verifyCode = "";

    String codeState = "";
    private String reference = "";
    /**
     * Delivery mode for the next send: "0" for text message, "1" for voice. onActivityResult reads
     * whatever was set last.
     */
    String sendtype = "0";

    /**
     * Stays true until a send succeeds, so a later failed send does not disable the code field
     * again once it has been enabled.
     */
    boolean isFirst = true;
    /**
     * Code ID from the send that opens the cancellation dialog, used only by the account-cancel
     * request.
     */
    String verifyId = "";
    CountDownTimer timer;
    AlarmDialog tipAlarmDialog;
    CancelGetAuthCodeDialog cancelGetAuthCodeDialog;
    AlarmDialog cannotCancelDialog;

    RegisterYuyinDialog mDialog;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_password_confirm);

        // Both controls start disabled; the watcher below enables the button and a successful send
        // enables the code field.
        findpwdconfirmBtnGetconfirmcode.setEnabled(false);
        findpwdconfirmEtConfirmcode.setEnabled(false);
        findpwdconfirmetuserphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of 11 enables the button, so 10 or 12 characters keep it
                // off; content is checked later by StringUtil.verifyPhone.
                if (s.length() == 11) {
                    findpwdconfirmBtnGetconfirmcode.setEnabled(true);
                } else {
                    findpwdconfirmBtnGetconfirmcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Intent intent = getIntent();
        if (intent.hasExtra("userPhone")) {
            // Filling the field here fires the watcher above, so an 11-character phone passed in
            // arrives with the button already enabled.
            findpwdconfirmetuserphone.setText(intent.getStringExtra("userPhone"));
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        } else {
            type = "0";
        }
        // Type "1" chooses the set-login-password title; a missing or any other type gets the
        // find-password title.
        if (type.equals("1")) {
            setTitle("设置登录密码");
        } else {
            setTitle("找回密码");
        }

    }


    public void ongetConfirmCode() {
        userPhone = findpwdconfirmetuserphone.getText().toString();
        //短信
        sendtype = "0";
        // Only a non-empty, valid number opens the code activity; nothing is sent until it returns
        // RESULT_OK to onActivityResult.
        if (!TextUtils.isEmpty(userPhone) && StringUtil.verifyPhone(userPhone)) {

            Intent intent = new Intent(FindPasswordConfirmActivity.this, TzAuthCodeNewActivity.class);
            startActivityForResult(intent, 4444);

        } else {
            showToast("请输入手机号");
            findpwdconfirmBtnGetconfirmcode.setEnabled(true);
        }
    }

    public void getYuyinCode(View view) {
        //语音
        userPhone = findpwdconfirmetuserphone.getText().toString();
        sendtype = "1";
        // Unlike the text-message path, the voice code is sent at once, with no intermediate
        // activity and no countdown.
        if (!StringUtil.checkNull(userPhone) && StringUtil.verifyPhone(userPhone)) {
            bindObservable(mAppClient.getAuthCodeSend(userPhone, findPwdType, sendtype), new Action1<AuthCodeData>() {
                @Override
                public void call(AuthCodeData data) {
                    codeState = data.getCode();
                    // On success the code field is enabled and the returned code and ID are kept,
                    // and the same dialog instance is reused across repeated voice requests.
                    if ("0000".equals(codeState)) {
                        isFirst = false;
                        findpwdconfirmEtConfirmcode.setEnabled(true);
                        verifyCode = data.getAuth_code();
                        verifyCodeId = data.getCodeid();
                        if (mDialog == null) {
                            mDialog = new RegisterYuyinDialog(FindPasswordConfirmActivity.this);
                        }
                        mDialog.show();
                    } else {
                        FindPasswordConfirmActivity.this.showToast(data.getMessage());
                        // A rejected send disables the code field only if no earlier send
                        // succeeded.
                        if (isFirst) {
                            findpwdconfirmEtConfirmcode.setEnabled(false);
                        }
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    findpwdconfirmBtnGetconfirmcode.setEnabled(true);
                    if (isFirst) {
                        findpwdconfirmEtConfirmcode.setEnabled(false);
                    }
                    if (throwable instanceof ServiceErrorThrowable) {
                        ServiceErrorThrowable exception = (ServiceErrorThrowable) throwable;
                        // Code "0115" gets the choice dialog from showTipDialog; any other service
                        // error is only shown as a toast, and non-service errors fall to the
                        // default handler.
                        if (exception.getCode().equals("0115")) {
                            showTipDialog(exception.getMessage());
                        } else {
                            showToast(exception.getMessage());
                        }
                    } else {
                        super.call(throwable);
                    }

                }
            });
        } else {
            showToast("请输入正确的手机号");
        }
    }

    /**
     * Shows a two-choice alarm. Callback type 0 (the change-phone button) clears the phone field.
     * Any other type dismisses it, builds the cancellation dialog, and immediately sends a code
     * with purpose "6" by text message; the cancellation dialog is shown only once that send
     * succeeds. Confirming that dialog calls accountCancel with the phone, the code typed in the
     * dialog and verifyId.
     */
    public void showTipDialog(String str) {
        tipAlarmDialog = new AlarmDialog(FindPasswordConfirmActivity.this, 1, new IRespCallBack() {
            @Override
            public boolean callback(int type, Object... params) {
                if (type == 0) {
                    findpwdconfirmetuserphone.setText("");
                    tipAlarmDialog.dismiss();
                } else {
                    tipAlarmDialog.dismiss();
                    cancelGetAuthCodeDialog = new CancelGetAuthCodeDialog(FindPasswordConfirmActivity.this, new IRespCallBack() {
                        @Override
                        public boolean callback(int type, Object... params) {
                            if (type == 0) {
                                // verifyId is passed as an empty string when null, so the request
                                // always carries a value.
                                bindObservable(mAppClient.accountCancel(findpwdconfirmetuserphone.getText().toString(), cancelGetAuthCodeDialog.mEdittext.getText().toString(), verifyId == null ? "" : verifyId), new Action1<BaseData>() {
                                    @Override
                                    public void call(BaseData data) {
                                        // The cancel dialog stays open if the response code is
                                        // anything other than "0000", so the user can retry.
                                        if (data.getCode().equals("0000")) {
                                            FindPasswordConfirmActivity.this.showToast(data.getMessage());
                                            cancelGetAuthCodeDialog.dismiss();
                                        }
                                    }
                                }, new ErrorAction(FindPasswordConfirmActivity.this) {
                                    @Override
                                    public void call(Throwable throwable) {
                                        cancelGetAuthCodeDialog.dismiss();

                                        if (throwable instanceof ServiceErrorThrowable) {
                                            ServiceErrorThrowable exception = (ServiceErrorThrowable) throwable;
                                            // Service code "0003" is shown in a separate
                                            // one-button alarm instead of a toast; the cancel
                                            // dialog has already been dismissed either way.
                                            if (exception.getCode().equals("0003")) {
                                                cannotCancelDialog = new AlarmDialog(FindPasswordConfirmActivity.this, 2, new IRespCallBack() {
                                                    @Override
                                                    public boolean callback(int type, Object... params) {
                                                        if (type == 0) {
                                                            cannotCancelDialog.dismiss();
                                                        }
                                                        return true;
                                                    }
                                                }, "", exception.getMessage());
                                                cannotCancelDialog.setStr_okbtn("我知道了");
                                                cannotCancelDialog.show();
                                            } else {
                                                showToast(exception.getMessage());
                                            }
                                        } else {
                                            super.call(throwable);
                                        }

                                    }
                                });

                                // The keyboard is closed on confirm (type 0) and on type -1 alike,
                                // whether or not the request later succeeds.
                                if (isKeyBoradOpen()) {
                                    showOrhideKeyBoard();
                                }
                            } else if (type == -1) {
                                if (isKeyBoradOpen()) {
                                    showOrhideKeyBoard();
                                }
                            }

                            return true;
                        }
                    }, findpwdconfirmetuserphone.getText().toString());
                    bindObservable(mAppClient.getAuthCodeSend(findpwdconfirmetuserphone.getText().toString(), "6", "0"), new Action1<AuthCodeData>() {
                                @Override
                                public void call(AuthCodeData authCodeData) {
                                    closeDialog();
                                    if ("0000".equals(authCodeData.getCode())) {
                                        verifyId = authCodeData.getCodeid();
                                        cancelGetAuthCodeDialog.show();
                                        // The keyboard is requested 200 ms after showing the
                                        // dialog, not in the same step, giving the dialog time to
                                        // appear before its input is focused.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                cancelGetAuthCodeDialog.showKeyboard();
                                            }
                                        }, 200);
                                    }
                                }
                            }

                            , new ErrorAction(FindPasswordConfirmActivity.this) {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                }
                            });


                }
                return true;
            }
        }, "", str);
        tipAlarmDialog.setStr_okbtn("更换手机号");
        tipAlarmDialog.setStr_cancelbtn("注销医护端");
        tipAlarmDialog.show();

    }


    /**
     * Checks run in order of phone, typed code and then code ID, and each stops at the first
     * missing value. For example, a typed code with no successful send gives the re-request
     * message. On response code "0000" it opens the password screen with the code, code ID and
     * phone; any other code is shown as a toast.
     */
    public void nextstep() {
        userPhone = findpwdconfirmetuserphone.getText().toString();
        reference = findpwdconfirmEtConfirmcode.getText().toString();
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
        showDialog("正在验证验证码");
        bindObservable(mAppClient.getVerifyCodeConfirm(userPhone, verifyCodeId == null ? "" : verifyCodeId, reference), new Action1<AuthCodeData>() {
            @Override
            public void call(AuthCodeData authCodeData) {
                closeDialog();
                // A null response closes the progress dialog and does nothing else.
                if (authCodeData != null) {
                    if (authCodeData.getCode().equals("0000")) {
                        Intent intent = FindPasswordActivity.getFindPwdIntent(FindPasswordConfirmActivity.this, reference == null ? "" : reference, verifyCodeId, userPhone);
                        startActivity(intent);
                    } else {
                        showToast(authCodeData.getMessage());
                    }
                }
            }
        }, new ErrorAction(FindPasswordConfirmActivity.this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                super.call(throwable);
            }
        });

    }

    /**
     * Locks the code button for 60 seconds, relabelling it once per second with the whole seconds
     * left; for example, 42300 ms remaining shows 42 through integer division. When the timer
     * finishes, the button is enabled again with its label reset.
     */
    private void startCountDown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled again on every tick, so enabling it elsewhere during the
                // countdown lasts at most one second.
                findpwdconfirmBtnGetconfirmcode.setEnabled(false);
                findpwdconfirmBtnGetconfirmcode.setText(String.format(getString(R.string.completeprofile_countdown), millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                findpwdconfirmBtnGetconfirmcode.setEnabled(true);
                findpwdconfirmBtnGetconfirmcode.setText("获取验证码");
            }

        };
        timer.start();

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so that no later tick touches this activity's
        // views.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the 4444 request sends the code, using the phone and mode
        // stored by ongetConfirmCode.
        if (requestCode == 4444 && resultCode == RESULT_OK) {
            showDialog("正在发送验证码，请稍后...");
            bindObservable(mAppClient.getAuthCodeSend(userPhone, findPwdType, sendtype),
                    new Action1<AuthCodeData>() {
                        @Override
                        public void call(AuthCodeData authCodeData) {
                            closeDialog();
                            codeState = authCodeData.getCode();
                            if ("0000".equals(codeState)) {
                                verifyCodeId = authCodeData.getCodeid();
                                // A successful send stores the code ID, enables code entry and
                                // starts the 60-second lockout on the button.
                                findpwdconfirmBtnGetconfirmcode.setEnabled(false);
                                isFirst = false;
                                findpwdconfirmEtConfirmcode.setEnabled(true);
                                startCountDown();
                            } else {
                                showToast(authCodeData.getMessage());
                                // On failure the button is re-enabled at once so the user can
                                // retry, and the code field stays enabled only if an earlier send
                                // succeeded.
                                findpwdconfirmBtnGetconfirmcode.setEnabled(true);
                                if (isFirst) {
                                    findpwdconfirmEtConfirmcode.setEnabled(false);
                                }
                            }

                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            closeDialog();
                            findpwdconfirmBtnGetconfirmcode.setEnabled(true);
                            if (isFirst) {
                                findpwdconfirmEtConfirmcode.setEnabled(false);
                            }
                            if (throwable instanceof ServiceErrorThrowable) {
                                ServiceErrorThrowable exception = (ServiceErrorThrowable) throwable;
                                // As in the voice path, "0115" opens the choice dialog, other
                                // service errors show a toast, and other throwables go to the
                                // default handler.
                                if (exception.getCode().equals("0115")) {
                                    showTipDialog(exception.getMessage());
                                } else {
                                    showToast(exception.getMessage());
                                }
                            } else {
                                super.call(throwable);
                            }

                        }
                    });
        }
    }
}
