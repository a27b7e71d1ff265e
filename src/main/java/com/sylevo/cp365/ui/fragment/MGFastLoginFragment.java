/*
 * Handles phone-number login with a one-time code. The get-code button checks the number and the
 * consent flag, opens TzAuthCodeNewActivity for a result, and only when that activity returns OK
 * requests the code, unlocks the code field and starts a 60-second countdown on the button. The
 * code field's editor action runs onLogin, which posts phone, code, code id and city code. On
 * success it registers push tags and alias and passes user, session and token to onAfterLogin.
 * userPhone, sendtype, verifyCodeId and isFirst carry state between these steps, and
 * setAgreeProtocol(true) must be called before a code can be requested.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.tim.Constant;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.TzAuthCodeNewActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class MGFastLoginFragment extends BaseFragment {

    @Bind(R.id.login_et_username)
    MyOtherAutoCompleteTextView etUserName;

    @Bind(R.id.et_verify_code)
    MyOtherAutoCompleteTextView etVerifyCode;

    @Bind(R.id.bt_get_verify_code)
    Button btGetVerifyCode;

    /**
     * Set by setUserPhoneText or the read from the input; when non-empty at view creation it takes
     * precedence over the last saved account name.
     */
    private String userPhone="";

    /**
     * "0" is set by the SMS path and "1" by the voice path; the send in onActivityResult uses
     * whichever value was set last.
     */
    private String sendtype="0";

    private String verifyCode="";
    /**
     * Id returned by the most recent successful code send and posted with the login; it stays
     * empty if no code was sent.
     */
    private String verifyCodeId="";
    private RegisterYuyinDialog mDialog;

    /**
     * Called only on a "0000" login response, with the user, session id and token.
     */
    public MGNewLoginActivity.AfterLoginSuccess onAfterLogin;

    private CountDownTimer timer;
    /**
     * Called with a null view, so the listener must not rely on its argument.
     */
    public View.OnClickListener passwordLoginOnClick;

    @OnClick(R.id.tv_password_login)
    void onPasswordLogin(){
        if(passwordLoginOnClick!=null) {
            passwordLoginOnClick.onClick(null);
        }
    };

    @OnClick(R.id.bt_get_verify_code)
    void onGetVerifyCode(){
        userPhone = etUserName.getText().toString();

        sendtype="0";
        // Both checks must pass; on failure the button is re-enabled so the user can retry after
        // correcting the number.
        if (StringUtil.verifyPhone(userPhone) && !StringUtil.checkNull(userPhone)) {
            if (!agreeProtocol){
                showToast("请同意《示例健康用户服务协议》和《隐私政策条款》");
                return;
            }
           Intent tzCheckMobileNewIntent = new Intent(getActivity(),
                    TzAuthCodeNewActivity.class);
            // Request code 4444 is matched in onActivityResult, so no code is sent until that
            // activity finishes with RESULT_OK.
            startActivityForResult(tzCheckMobileNewIntent,4444);

        }else {
            showToast("请输入正确的手机号");
            btGetVerifyCode.setEnabled(true);
        }

    }

    /**
     * Requests a voice code directly, without the verification activity or the consent check, and
     * on "0000" stores the code and id and shows a reusable dialog. Error "0115" is shown through
     * the host's tip dialog, which requires the host to be MGNewLoginActivity.
     */
    public void getYuyinCode(View view) {
        userPhone = etUserName.getText().toString();
        sendtype="1";
        if (StringUtil.checkNull(userPhone) || !StringUtil.verifyPhone(userPhone)) {
            showToast("请输入正确的手机号");
            return;
        }
        bindObservable(mAppClient.getAuthCodeSend(userPhone, registerType, sendtype), new Action1<AuthCodeData>() {
            @Override
            public void call(AuthCodeData s) {
                codeState = s.getCode();
                if ("0000".equals(codeState)) {
                    verifyCode = s.getAuth_code();
                    verifyCodeId = s.getCodeid();
                    if(mDialog==null){
                        mDialog = new RegisterYuyinDialog(getActivity());
                    }
                    mDialog.show();
                } else {
                    showToast(s.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ServiceErrorThrowable) {
                    ServiceErrorThrowable serviceErrorThrowable = (ServiceErrorThrowable) throwable;
                    if (serviceErrorThrowable.getCode().equals("0115")) {
                        ((MGNewLoginActivity) getActivity()).showTipDialog(serviceErrorThrowable.getMessage());
                    }else {
                        showToast(serviceErrorThrowable.getMessage());
                    }
                    return;
                }
                // Errors that are not ServiceErrorThrowable fall through to the default
                // ErrorAction handling.
                super.call(throwable);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_mgnew_fast_login, container, false);
        ButterKnife.bind(this, v);

        // A phone set through setUserPhoneText before the view existed is applied here.
        if(userPhone!=null && userPhone.length()>0){
            etUserName.setText(userPhone);
            etUserName.invalidate();
        }else {
            //显示上一次登陆的账号
            String lastAccout_loginname = CaiboSetting.getStringAttr(getActivity(), "lastAccout_loginname", "");
            etUserName.setText(lastAccout_loginname);
        }

        // Stays disabled until a code send succeeds in onActivityResult.
        etVerifyCode.setEnabled(false);

        etVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A key event that is not ACTION_DOWN is consumed without logging in, so one Enter
                // press logs in once, while IME actions with a null event log in directly.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                onLogin();
                return true;
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an 11-character entry enables the button. For example, typing the 11th
                // digit enables it and deleting one disables it; during a countdown, onTick
                // disables it again on the next tick.
                if(s.length()==11){
                    btGetVerifyCode.setEnabled(true);
                }else {
                    btGetVerifyCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return v;
    }

    /**
     * If the view already exists, the text is applied 100 ms later through the handler; otherwise
     * onCreateView picks up userPhone.
     */
    public void setUserPhoneText(String phoneNum){
        userPhone = phoneNum;
        if(etUserName!=null) {
            handler.sendMessageDelayed(new Message(), 100);
        }
    }

    /**
     * Returns "" before the view is created.
     */
    public String getUserPhone() {
        if(etUserName!=null) {
            return etUserName.getText().toString();
        }
        return "";
    }

    /**
     * Ignores the message contents and copies the current userPhone into the input.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            etUserName.setText(userPhone);
        }
    };

    private String codeState = null;

    /**
     * Passed as the registration type in every code-send request from this fragment.
     */
    String registerType="4";
    /**
     * Stays true until the first successful send; after that, failed resends leave the code field
     * enabled so an earlier code can still be entered.
     */
    boolean isFirst = true;

    private void startCountDown(){
        // Runs 60 s with a 1 s tick. For example, 45000 ms remaining shows "45秒". From 57 s
        // remaining, about 3 s in, it switches the host activity's hint to the voice-code prompt
        // when that hint view exists.
        timer = new CountDownTimer(60000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                btGetVerifyCode.setEnabled(false);
                btGetVerifyCode.setText(millisUntilFinished/1000 + "秒");

                if (millisUntilFinished/1000 <= 57 && ((MGNewLoginActivity)getActivity()).codeTextTv!=null) {
                    ((MGNewLoginActivity)getActivity()).codeTextTv.setText("收不到短信？试试");
                    ((MGNewLoginActivity)getActivity()).codeTv.setText("语音验证码");
                }
            }

            @Override
            public void onFinish() {
                // Restores the button so a new code can be requested.
                btGetVerifyCode.setEnabled(true);
                btGetVerifyCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    //是否同意登录协议
    private boolean agreeProtocol = false;

    /**
     * Reads the code from the field rather than the stored one, checks the phone and that the code
     * is not empty, then shows a progress dialog that both callbacks close.
     */
    public void onLogin() {
        userPhone = etUserName.getText().toString();
        verifyCode = etVerifyCode.getText().toString();
        if (!StringUtil.verifyPhone(userPhone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (StringUtil.checkNull(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        showDialog("正在登录，请稍后...");
        bindObservable(mAppClient.getFastLogin(userPhone,
                verifyCode,
                (verifyCodeId==null?"":verifyCodeId), CaiboApp.getInstance().getCityCode()),
                new Action1<LoginData>() {
            @Override
            public void call(LoginData loginData) {
                closeDialog();
                if ("0000".equals(loginData.getCode())) {

                    // A missing or non-numeric app id leaves Constant.timKey unchanged; a parse
                    // failure is swallowed so login still completes.
                    try {
                        if (!TextUtils.isEmpty(loginData.getAppId())) {
                            Constant.timKey = Integer.parseInt(loginData.getAppId());
                        }
                    }catch (Exception e){

                    }

                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("is_success", true);
                    param.put("login_method", "快捷登录");

                    UserInfo userInfo = loginData.getUser();

                    JPushInterface.setTags(getActivity().getApplicationContext(),
                            2, userInfo.getPushTags());
                    JPushInterface.setAlias(getActivity().getApplicationContext(),
                            3, userInfo.pushAlias);

                    if(onAfterLogin!=null){
                        onAfterLogin.onCall(userInfo,loginData.getSessionId(),loginData.getToken());
                    }

                } else {
                    showToast(loginData.getMessage());
                }
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                super.call(throwable);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick from updating the button after the view is torn down.
        if(timer!=null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    //登录之前获取验证码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only after the verification activity succeeds, using the userPhone and sendtype
        // stored when the button was tapped.
        if(requestCode==4444 && resultCode==Activity.RESULT_OK){
            showDialog("正在发送验证码，请稍后...");
                bindObservable(mAppClient.getAuthCodeSend(userPhone, registerType,sendtype), new Action1<AuthCodeData>() {
                            @Override
                            public void call(AuthCodeData s) {
                                closeDialog();
                                if ("0000".equals(s.getCode())) {
                                    // Marks that a code was delivered, unlocks code entry and
                                    // starts the countdown that keeps the button disabled.
                                    isFirst = false;
                                    btGetVerifyCode.setEnabled(false);
                                    etVerifyCode.setEnabled(true);
                                    startCountDown();

                                    verifyCode=s.getAuth_code();
                                    verifyCodeId = s.getCodeid();
                                } else {
                                    showToast(s.getMessage());
                                    btGetVerifyCode.setEnabled(true);
                                    // The code field is locked again only if no code has ever been
                                    // sent successfully.
                                    if(isFirst){
                                        etVerifyCode.setEnabled(false);
                                    }
                                }

                            }
                        },
                        new ErrorAction(MGFastLoginFragment.this) {
                            @Override
                            public void call(Throwable throwable) {
                                closeDialog();
                                btGetVerifyCode.setEnabled(true);
                                if(isFirst){
                                    etVerifyCode.setEnabled(false);
                                }
                                if (throwable instanceof ServiceErrorThrowable) {
                                    ServiceErrorThrowable serviceErrorThrowable = (ServiceErrorThrowable) throwable;
                                    // "0115" is shown in the host's tip dialog; any other service
                                    // error is shown as a toast, and both paths skip the default
                                    // handling.
                                    if (serviceErrorThrowable.getCode().equals("0115")) {
                                        ((MGNewLoginActivity) getActivity()).showTipDialog(serviceErrorThrowable
                                                .getMessage());
                                    } else {
                                        showToast(serviceErrorThrowable.getMessage());
                                    }
                                    return;
                                }
                                super.call(throwable);
                            }
                        });

        }
    }

    public void setAgreeProtocol(boolean agreeProtocol) {
        this.agreeProtocol = agreeProtocol;
    }
}
