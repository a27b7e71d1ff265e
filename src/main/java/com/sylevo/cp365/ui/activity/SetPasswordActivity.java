/*
 * Lets a user set a new password with an SMS code. On opening, it shows the saved login mobile in
 * a masked hint, requests a code for that number and starts a 60-second countdown on the resend
 * view. The code reply stores an id in veryId. confirm requires that id and sends it along with
 * the mobile, the typed code and the new password. A successful reset opens either the screen
 * named by the className extra or MainActivity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.FindPassword;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class SetPasswordActivity extends BaseActivity {

    MyOtherAutoCompleteTextView findpasswordEtnewpwd;
    MyOtherAutoCompleteTextView findpwdEtconfirmpwd;
    TextView tvSkip;
    TextView tvHint;
    MyOtherAutoCompleteTextView tvPhoneCode;
    TextView tvSendCode;
    Button btnFindPwd;

    /**
     * Code id from the last successful code request; it is null until then, which makes confirm
     * ask for a new code.
     */
    private String veryId;
    private String userMobile;
    String mobileNum = "";
    private CountDownTimer timer;

    /**
     * Skip does not leave directly; only confirming the dialog does.
     */
    public void skipToMain() {
        showSetPwdDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // Type "1" shows skip and hides the up arrow, and any other value hides skip; with no
        // type, the layout's default visibility stays.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getExtras().getString("type").equals("1")) {
                tvSkip.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                tvSkip.setVisibility(View.GONE);
            }
        }

        initEt();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; then, if there is no className extra, MainActivity
        // is brought forward with CLEAR_TOP.
        super.onBackPressed();
        if (TextUtils.isEmpty(getIntent().getStringExtra("className"))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    private void initEt() {
        // Only the confirm field is watched. The button is enabled once it and the new password
        // are both non-empty, and nothing here disables it again.
        findpwdEtconfirmpwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(findpasswordEtnewpwd.getText().toString()))
                    btnFindPwd.setEnabled(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        userMobile = CaiboSetting.getStringAttr(this, "lastAccout_loginname", "");
        // Keeps the first three and last four characters, e.g. 13812345678 becomes 138****5678.
        // The stored name needs at least four characters, or substring throws.
        String hasStar = userMobile.substring(0, 3) + "****" + userMobile.substring(userMobile.length() - 4, userMobile.length());
        tvHint.setText("验证码已发送到手机" + hasStar);
        // Resend stays disabled until the countdown finishes.
        tvSendCode.setEnabled(false);
        getAuthCode(userMobile);
        startCountDown();
    }

    /**
     * 重新获取验证码
     */
    public void sendCode() {
        // From the resend view, this runs only after onFinish has re-enabled it, so the earlier
        // timer is done when this one replaces it.
        getAuthCode(userMobile);
        startCountDown();
    }

    /**
     * 获取验证码
     */
    private void getAuthCode(String mobile) {
        showToast("正在发送验证码，请稍后...");
        bindObservable(mAppClient.getAuthCodeSend(mobile, "1", "0"), new Action1<AuthCodeData>() {

            @Override
            public void call(AuthCodeData data) {
                // A failed code request leaves veryId as it was, so an id from an earlier send is
                // still used by confirm.
                if (TextUtils.equals("0000", data.getCode())) {//获取成功
                    veryId = data.getCodeid();
                } else {//获取失败
                    showToast(data.getMessage());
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
     * 验证码倒计时
     */
    private void startCountDown() {
        // Ticks every second for 60 seconds. With 42500 ms left the label reads 42秒, since the
        // integer division drops the fraction.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setEnabled(false);
                tvSendCode.setText(millisUntilFinished / 1000 + "秒");
                tvSendCode.setTextColor(Color.parseColor("#CBCBCF"));
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新发送");
                tvSendCode.setTextColor(Color.parseColor("#1BC6A3"));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick updates views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    /**
     * 设置密码对话框
     */
    private void showSetPwdDialog() {
        // Only result 0 opens MainActivity and finishes; every result returns true.
        AlarmDialog alarmDialog = new AlarmDialog(SetPasswordActivity.this, 2, new IRespCallBack() {
            @Override
            public boolean callback(int result, Object... userDefinedArgs) {

                if (result == 0) {
                    Intent intent = new Intent(SetPasswordActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                return true;

            }
        }, "", "可在“我的”--“设置”内进行设置登录密码");
        alarmDialog.setStr_okbtn("我知道了");
        alarmDialog.show();
    }


    /**
     * Checks run in order: a code id must exist, all three inputs must be non-empty (only the code
     * is trimmed), Util.doValidPassword must return 0, and both passwords must match. Each failure
     * shows a toast and sends nothing.
     */
    void confirm(View v) {
        if (TextUtils.isEmpty(veryId)) {
            showToast("请获取新的验证码");
            return;
        }
        String authCode = tvPhoneCode.getText().toString().trim();
        String newPwd = findpasswordEtnewpwd.getText().toString();
        String surePwd = findpwdEtconfirmpwd.getText().toString();
        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(newPwd) || //若输入框未输入内容
                TextUtils.isEmpty(surePwd)) {
            showToast("请输入完整信息");
        } else { // 通过检查。
            if (Util.doValidPassword(newPwd) != 0) {
                showToast("密码不符合规则");
                return;
            }
            if (!newPwd.equals(surePwd)) {
                showToast("请保持密码一致");
                return;
            }

            // The progress dialog is closed by both the reply handler and the error handler.
            showDialog("正在设置新密码");
            if (!TextUtils.isEmpty(newPwd))
                bindObservable(mAppClient.getFindPassword(userMobile, authCode,
                                veryId, newPwd)
                        , new Action1<FindPassword>() {
                            @Override
                            public void call(FindPassword findPassword) {
                                closeDialog();
                                // A null reply only closes the dialog.
                                if (findPassword != null) {
                                    // Code "0000" means success. Other codes show the server
                                    // message and keep the screen open.
                                    if (findPassword.code.equals("0000")) {
                                        showToast(findPassword.message);
                                        if (!TextUtils.isEmpty(getIntent().getStringExtra("className"))) {
                                            // The target class name comes from the intent nested
                                            // under the "intent" extra when there is one,
                                            // otherwise from this activity's own intent. That
                                            // intent is then forwarded to the new screen.
                                            Intent intent = getIntent();
                                            if (getIntent().getParcelableExtra("intent") != null)
                                                intent = getIntent().getParcelableExtra("intent");
                                            Class cls = null;
                                            try {
                                                cls = Class.forName(intent.getStringExtra("className"));
                                            } catch (ClassNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            Intent intent1 = new Intent(SetPasswordActivity.this, cls);
                                            if (intent != null)
                                                intent1.putExtra("intent", intent);
                                            startActivity(intent1);
                                        } else {
                                            Intent intent = new Intent(SetPasswordActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                        finish();
                                    } else {
                                        showToast(findPassword.message);
                                    }
                                }
                            }
                        }
                        , new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                closeDialog();
                            }
                        });
        }
    }
}
