/*
 * Hosts the login screen, which swaps a fast-login fragment and a password-login fragment in one
 * container and keeps the last successful mode in default preferences. It also offers WeChat, QQ
 * and a one-key number login through OneKeyLoginManager, all gated by the protocol checkbox except
 * the one-key page. Every successful route ends in doAfterLogin, which saves the session and
 * account, starts the push and background services, and picks the next screen from the launching
 * intent's className and intent extras and the user's password state. WeChat's auth code arrives
 * by local broadcast and is exchanged for an openid on a worker thread before doUnionLogin.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.QQUserInfo;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.ThirdLoginUnboundData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CancelGetAuthCodeDialog;
import com.sylevo.cp365.events.LoginSendVoucherEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.tim.Constant;
import com.sylevo.cp365.ui.fragment.MGFastLoginFragment;
import com.sylevo.cp365.ui.fragment.MGPasswordLoginFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.HuaweiUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.health_care.demander.wxapi.wxutil.WeixinUtil;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MGNewLoginActivity extends BaseActivity {

    /**
     * The receiver registered in initWx listens for this exact action and reads the auth code from
     * its "code" extra.
     */
    public static final String RECEIVER_ACTION = "com.sylevo.o2o.health_care.demander.weixinauth.RECEIVER_ACTION";

    /**
     * onActivityResult compares the request code with this value to recognise a Huawei account
     * sign-in result.
     */
    private final int hmRequestCode = 8888;

    /**
     * True while the fast-login fragment fills the container and false for password login;
     * onLogin, onYuYinCode, showTipDialog and doAfterLogin pick their fragment or path by it, and
     * doAfterLogin saves it.
     */
    private boolean isFastLogin = true;
    private IWXAPI api;
    BroadcastReceiver wechatAuthLoginReceiver;
    /**
     * Defaults to true and may be overridden by the needJumpToHome extra in initData; when false,
     * a plain login reopens the screen wrapped in the "intent" extra instead of the main screen.
     */
    boolean needJumpToHome = true;
    private Tencent mTencent;
    public QQAuth mQQAuth;
    /**
     * Passed to Tencent.onActivityResultData so a QQ login result that comes back through
     * onActivityResult reaches a listener.
     */
    BaseUiListener mListener;
    WeixinUtil mWXUtil;
    /**
     * Built anew by showTipDialog each time the account-cancel path starts; the callbacks read its
     * typed code and dismiss it.
     */
    CancelGetAuthCodeDialog cancelGetAuthCodeDialog;
    AlarmDialog tipAlarmDialog;
    AlarmDialog cannotCancelDialog;
    /**
     * The agreement checkbox; onLogin, onYuYinCode, doWechatLogin and doQQLogin do nothing but
     * show a toast while it is unchecked.
     */
    @Bind(R.id.register_cb_protocal)
    CheckBox selectButton;
    @Bind(R.id.yuyin_yanzheng_text)
    public TextView codeTextTv;
    @Bind(R.id.register_tv_yuyincode)
    public TextView codeTv;
    @Bind(R.id.rl_voice_verify_code)
    RelativeLayout rlVoiceVerifyCode;

    /**
     * Set in doAfterLogin from StringUtil.checkNull on the nickname; when true, login goes to the
     * main screen and skips both the set-password prompt and the wrapped target.
     */
    boolean isNotNullRealName = false;
    String errmsg = "";
    /**
     * Code id from the reply that sent the account-cancel verification code; accountCancel sends
     * it back with the typed code.
     */
    String verifyId = "";
    private MGFastLoginFragment fastLoginFragment;
    private MGPasswordLoginFragment passwordLoginFragment;

    /**
     * Cleared by the first successful login, so a back press afterwards no longer opens the main
     * screen.
     */
    boolean needGoMain = true;

    // Message 0 opens the set-password page
    Handler mHandler = new Handler() {
        // finish() removes the login screen so that backing out of set-password does not return
        // here; any other what value is ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Intent intent = new Intent(MGNewLoginActivity.this, SetPasswordActivity.class);
                intent.putExtra("type", "1");
                MGNewLoginActivity.this.startActivity(intent);
                MGNewLoginActivity.this.finish();
            }
        }
    };

    //微信登陆要用到的信息
    public static final String wechatScope = "snsapi_userinfo";
    /**
     * Built once when the class loads, so every WeChat request made in one process carries the
     * same state value.
     */
    public static final String wechatState = UUID.randomUUID() + "wechat_login_byanxinhuli";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration initWx makes during onCreate, so the receiver does not
        // outlive this activity.
        unregisterReceiver(wechatAuthLoginReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgnew_login);
        // The toolbar arrow goes through onBackPressed, so before a login it also opens the main
        // screen.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs before the fragments are set up; when the stored quickLogonFlag is "1" it opens the
        // one-key auth page over this screen.
        goOneKeyLogin();
        setTitle("登录");
        initWx();
        initqq();

        // Restores the mode saved by the last successful login; on first run it defaults to fast
        // login.
        isFastLogin = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).getBoolean("isFastLogin", true);

        // Both branches show one fragment and give it a listener that builds the other fragment
        // lazily on first switch, copies the typed phone number across and toggles the voice-code
        // row, which only fast login uses.
        if (isFastLogin) {
            fastLoginFragment = new MGFastLoginFragment();
            fastLoginFragment.onAfterLogin = new AfterLoginSuccess();
            // Swaps in the password fragment; this listener runs on every switch to password mode.
            fastLoginFragment.passwordLoginOnClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // Created only once and then reused, so whatever it holds survives repeated
                    // switches.
                    if (passwordLoginFragment == null) {
                        passwordLoginFragment = new MGPasswordLoginFragment();
                        passwordLoginFragment.fastLoginClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Carries the phone number back so it need not be typed again.
                                fastLoginFragment.setUserPhoneText(passwordLoginFragment.getUserPhone());
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.fragment, fastLoginFragment);
                                fragmentTransaction.commit();
                                isFastLogin = true;
                                rlVoiceVerifyCode.setVisibility(View.VISIBLE);
                            }
                        };
                        passwordLoginFragment.onAfterLogin = new AfterLoginSuccess();
                    }
                    // Runs on every switch, not only the first, so the latest number is copied
                    // each time.
                    passwordLoginFragment.setUserPhoneText(fastLoginFragment.getUserPhone());

                    fragmentTransaction.replace(R.id.fragment, passwordLoginFragment);
                    fragmentTransaction.commit();
                    isFastLogin = false;
                    // INVISIBLE, unlike GONE, keeps the row's space, so the layout does not shift
                    // between modes.
                    rlVoiceVerifyCode.setVisibility(View.INVISIBLE);
                }
            };
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment, fastLoginFragment);
            fragmentTransaction.commit();
            rlVoiceVerifyCode.setVisibility(View.VISIBLE);
        } else {
            // Password mode first: the mirror of the branch above with the two fragments' roles
            // swapped.
            passwordLoginFragment = new MGPasswordLoginFragment();
            passwordLoginFragment.fastLoginClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fastLoginFragment == null) {
                        fastLoginFragment = new MGFastLoginFragment();
                        fastLoginFragment.onAfterLogin = new AfterLoginSuccess();
                        fastLoginFragment.passwordLoginOnClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                passwordLoginFragment.setUserPhoneText(fastLoginFragment.getUserPhone());
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.fragment, passwordLoginFragment);
                                fragmentTransaction.commit();
                                isFastLogin = false;
                                rlVoiceVerifyCode.setVisibility(View.INVISIBLE);
                            }
                        };
                    }
                    fastLoginFragment.setUserPhoneText(passwordLoginFragment.getUserPhone());

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment, fastLoginFragment);
                    fragmentTransaction.commit();
                    isFastLogin = true;
                    rlVoiceVerifyCode.setVisibility(View.VISIBLE);
                }
            };
            passwordLoginFragment.onAfterLogin = new AfterLoginSuccess();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment, passwordLoginFragment);
            fragmentTransaction.commit();
            rlVoiceVerifyCode.setVisibility(View.INVISIBLE);
        }
        // Only reads intent extras, which affect nothing until doAfterLogin picks the next screen.
        initData();
        // Clears the push alias with sequence 1 before any login; a successful third-party or
        // one-key login sets a new alias with sequence 3.
        JPushInterface.deleteAlias(getApplicationContext(), 1);
    }

    private void initData() {
        if (getIntent().hasExtra("needJumpToHome")) {
            needJumpToHome = getIntent().getBooleanExtra("needJumpToHome", true);
        }
    }

    /**
     * Hands the submit to whichever fragment is showing; that fragment reads and sends the
     * credentials and reports success through the AfterLoginSuccess it holds. Without agreement
     * the keyboard is hidden before the toast appears.
     */
    @OnClick(R.id.login_btn_confirm)
    void onLogin() {
        if (selectButton.isChecked()) {
            if (isFastLogin) {
                fastLoginFragment.onLogin();
            } else {
                passwordLoginFragment.onLogin();

            }
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getSystemService can return null; the hide is skipped then and the toast still
            // shows.
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            showToast("请同意《安心护理用户服务协议》和《隐私政策条款》");
        }
    }

    /**
     * The checked state goes only to the fast-login fragment; in password mode only the icon
     * changes, and onLogin checks the box again before either fragment logs in.
     */
    @OnClick(R.id.register_cb_protocal)
    void pressSelectButton() {
        if (isFastLogin) {
            fastLoginFragment.setAgreeProtocol(selectButton.isChecked());
        }
        if (selectButton.isChecked()) {
            // The button drawable is swapped by hand to match the new checked state.
            selectButton.setButtonDrawable(R.drawable.icon_register_protacol_select);
        } else {
            selectButton.setButtonDrawable(R.drawable.icon_register_protacol_default);
        }
    }

    /**
     * Both protocol links open the same web page activity and pass the page address in the h5_url
     * extra.
     */
    @OnClick(R.id.register_tv_protocal)
    void onProtocalClick() {
        Intent it = new Intent(this, ServiceProductionActivity.class);
        it.putExtra("h5_url", "http://m.health-app.example/hzb/project-yhxy1.shtml");
        startActivity(it);
    }

    @OnClick(R.id.register_tv_protocal_yinsi)
    void onProtocalYinsiClick() {
        Intent it = new Intent(this, ServiceProductionActivity.class);
        it.putExtra("h5_url", "https://m.health-app.example/hzb/project-yszc-new.shtml");
        startActivity(it);
    }

    /**
     * Asks for a voice code only in fast mode and only while codeTv still shows the idle string
     * resource, so a tap while its text differs does nothing. In password mode a checked box makes
     * the tap a no-op.
     */
    @OnClick(R.id.register_tv_yuyincode)
    public void onYuYinCode(View view) {
        if (selectButton.isChecked()) {
            if (isFastLogin) {
                if (codeTv.getText().equals(getResources().getString(R.string.yuyin_yanzheng_code_text))) {
                    fastLoginFragment.getYuyinCode(view);
                }

            }
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            showToast("请同意《安心护理用户服务协议》和《隐私政策条款》");
        }
    }

    /**
     * Two-button dialog shown when one-key login gets server code 0115. Callback code 0 clears the
     * phone field, and the password field too in password mode. Any other code starts account
     * cancellation: it sends a verification code for the current phone and, once the reply is
     * 0000, saves the code id and opens the code-entry dialog, whose submit calls accountCancel
     * with the phone, the typed code and verifyId.
     */
    public void showTipDialog(String errorMsg) {
        tipAlarmDialog = new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public boolean callback(int code, Object... obj) {
                if (code == 0) {
                    if (isFastLogin) {
                        fastLoginFragment.setUserPhoneText("");
                    } else {
                        passwordLoginFragment.setUserPhoneText("");
                        passwordLoginFragment.setUserPasswordText("");
                    }
                    tipAlarmDialog.dismiss();
                } else {
                    tipAlarmDialog.dismiss();

                    // The entry dialog is built before the code is requested but shown only after
                    // a 0000 reply, so a failed send leaves it hidden.
                    cancelGetAuthCodeDialog = new CancelGetAuthCodeDialog(MGNewLoginActivity.this, new IRespCallBack() {
                        @Override
                        public boolean callback(int code, Object... obj) {
                            if (code == 0) {
                                // A null verifyId is sent as an empty string; the phone comes from
                                // whichever fragment is showing.
                                bindObservable(mAppClient.accountCancel(isFastLogin?fastLoginFragment.getUserPhone():passwordLoginFragment.getUserPhone(), cancelGetAuthCodeDialog.mEdittext.getText().toString(), verifyId == null ? "" : verifyId), new Action1<BaseData>() {
                                    @Override
                                    public void call(BaseData baseData) {
                                        // Only 0000 shows the server message and closes the
                                        // dialog; any other success code leaves it open with no
                                        // feedback.
                                        if (baseData.getCode().equals("0000")) {
                                            showToast(baseData.getMessage());
                                            cancelGetAuthCodeDialog.dismiss();
                                        }
                                    }
                                }, new ErrorAction(MGNewLoginActivity.this) {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Any failure closes the entry dialog first; server code
                                        // 0003 then opens a one-button alarm with the server
                                        // message, other server errors show a toast, and other
                                        // throwables get the default ErrorAction handling.
                                        cancelGetAuthCodeDialog.dismiss();
                                        if (throwable instanceof ServiceErrorThrowable) {
                                            ServiceErrorThrowable serviceErrorThrowable = (ServiceErrorThrowable) throwable;
                                            if (serviceErrorThrowable.getCode().equals("0003")) {
                                                cannotCancelDialog = new AlarmDialog(MGNewLoginActivity.this, 2, new IRespCallBack() {
                                                    @Override
                                                    public boolean callback(int code, Object... obj) {
                                                        if (code == 0) {
                                                            cannotCancelDialog.dismiss();
                                                        }
                                                        return true;
                                                    }
                                                }, "", serviceErrorThrowable.getMessage());
                                                cannotCancelDialog.setStr_okbtn("我知道了");
                                                cannotCancelDialog.show();
                                            } else {
                                                showToast(serviceErrorThrowable.getMessage());
                                            }
                                        } else {
                                            super.call(throwable);
                                        }
                                    }
                                });
                                // Runs right after subscribing, not after the reply, so the
                                // keyboard closes as soon as the code is submitted.
                                if (isKeyBoradOpen()) {
                                    showOrhideKeyBoard();
                                }
                            } else if (code == -1) {
                                // Code -1 does nothing more than close the keyboard if it is open.
                                if (isKeyBoradOpen()) {
                                    showOrhideKeyBoard();
                                }
                            }
                            return true;
                        }
                    }, isFastLogin?fastLoginFragment.getUserPhone():passwordLoginFragment.getUserPhone());
                    // Sent right after the tip dialog closes, using the phone from whichever
                    // fragment is showing.
                    bindObservable(mAppClient.getAuthCodeSend(isFastLogin?fastLoginFragment.getUserPhone():passwordLoginFragment.getUserPhone(), "6", "0"), new Action1<AuthCodeData>() {
                        @Override
                        public void call(AuthCodeData authCodeData) {
                            // closeDialog runs before the code check, so it runs for every
                            // successful reply, 0000 or not.
                            closeDialog();
                            if ("0000".equals(authCodeData.getCode())) {
                                verifyId = authCodeData.getCodeid();
                                cancelGetAuthCodeDialog.show();
                                // The 200 ms delay lets show() finish before the dialog asks for
                                // the keyboard.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelGetAuthCodeDialog.showKeyboard();
                                    }
                                }, 200);
                            }
                        }
                    }, new ErrorAction(MGNewLoginActivity.this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
                }

                return true;
            }
        }, "", errorMsg);
        tipAlarmDialog.setStr_okbtn("更换手机号");
        tipAlarmDialog.setStr_cancelbtn("注销医护端");
        // Lets a tap outside the dialog close it.
        tipAlarmDialog.setCanceledOnTouchOutside(true);
        tipAlarmDialog.show();
    }


    /**
     * Shared end of every successful login route. It saves the login mode, session id, access
     * token and an Account built from userInfo, stores a few user settings, starts the push and
     * background services and posts EventBus events, and only then chooses and starts the next
     * screen.
     */
    private void doAfterLogin(UserInfo userInfo, String sessionId, String accessToken) {
        // Cleared first so that back presses after this login do not open the main screen again.
        needGoMain = false;
        //是否快速登陆
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).edit();
        editor.putBoolean("isFastLogin", isFastLogin);
        // commit writes synchronously, so the mode is stored before any next screen starts.
        editor.commit();

        mAppClient.setSessionId(sessionId);
        Account account = new Account();
        // Concatenation turns the id into a string; the same id, as userInfo returns it, prefixes
        // the per-user gosettingps key used below.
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
        CaiboApp.getInstance().setAccesstoken(accessToken);
        mAccountManager.addAccount(account);
        CaiboSetting.setStringAttr(CaiboApp.getInstance(), "userid", account.userId);
        // A null or empty age is stored as -1, e.g. "" gives -1 and "35" gives 35; a non-numeric
        // age makes parseInt throw NumberFormatException.
        CaiboSetting.setIntAttr(CaiboApp.getInstance(), "userAge", Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));
        CaiboSetting.setStringAttr(CaiboApp.getInstance(), "lastAccout_loginname", account.userMobile);
        CaiboSetting.setStringAttr(CaiboApp.getInstance(), "employeeFlag", userInfo.getEmployeeFlag());
        CaiboSetting.setStringAttr(CaiboApp.getInstance(), "employeeName", userInfo.getEmployeeName());

        isNotNullRealName = StringUtil.checkNull(userInfo.getNickName());

        LogUtils.LOGD("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());

        ServiceManager mServiceManager = new ServiceManager(CaiboApp.getContext());
        // A null nickname is passed as an empty string.
        mServiceManager.startService(account.userId, account.nickName == null ? "" : account.nickName);

        CaiboApp.getInstance().savePushDeviceRegId("");

        Intent backgroundSvcIntent = new Intent(CaiboApp.getInstance(), BackGroundService.class);

        // Android 8.0 and later limit background service starts, so startForegroundService is used
        // there, and the started service must then call startForeground within a few seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(backgroundSvcIntent);
        } else {
            startService(backgroundSvcIntent);
        }
        // Asks home-list subscribers to reload; a voucher event follows only when the user has a
        // voucher.
        EventBus.getDefault().post(new FreshHomeListEvent());
        if (userInfo.getVoucher() != null) {
            EventBus.getDefault().post(new LoginSendVoucherEvent(userInfo.getVoucher()));
        }

        // isInit is true when no className extra came in, meaning login was not opened on the way
        // to a particular screen.
        boolean isInit = TextUtils.isEmpty(getIntent().getStringExtra("className"));
        Class<?> cls = null;
        // Plain case: no target class, checkNull on the nickname false, and no set-password prompt
        // due. The prompt is due only in fast mode while the per-user gosettingps flag is still
        // true (its default) and passwordStatus is not "1"; e.g. a fast login with the flag true
        // and status "0" skips this branch.
        if (isInit && !isNotNullRealName && (!isFastLogin || !CaiboSetting.getBooleanAttr(MGNewLoginActivity.this, userInfo.getUserId() + "gosettingps", true) || userInfo.getPasswordStatus().equals("1"))) {
            if (needJumpToHome) {
                startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                finish();
            } else {
                getIntent();

                // The wrapped intent's own className extra names the screen to open, and the
                // wrapped intent goes along as that screen's "intent" extra. With no wrapped
                // intent, this screen only finishes and returns to its caller.
                if (getIntent().getParcelableExtra("intent") != null) {
                    Intent realIntent = getIntent().getParcelableExtra("intent");
                    // Sets the class loader used to unparcel the wrapped intent's extras, which
                    // may hold app-defined Parcelable types.
                    realIntent.setExtrasClassLoader(getClass().getClassLoader());
                    try {
                        cls = Class.forName(realIntent.getStringExtra("className"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    Intent intent1 = new Intent(MGNewLoginActivity.this, cls);
                    intent1.putExtra("intent", realIntent);
                    startActivity(intent1);
                }
                finish();
            }
        } else {
            // realIntent starts as this activity's own intent and is swapped for the wrapped one
            // when present; cls is resolved only when a className extra came in and stays null
            // otherwise.
            Intent realIntent = getIntent();
            if (!TextUtils.isEmpty(getIntent().getStringExtra("className"))) {
                if (getIntent().getParcelableExtra("intent") != null) {
                    realIntent = getIntent().getParcelableExtra("intent");
                }
                try {
                    cls = Class.forName(realIntent.getStringExtra("className"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }

            // Opens the main screen when a user id is stored, which setStringAttr above has just
            // written.
            if (isNotNullRealName) {
                String userid = CaiboSetting.getStringAttr(MGNewLoginActivity.this, "userid");
                if (!TextUtils.isEmpty(userid)) {
                    Intent intent = new Intent(MGNewLoginActivity.this, MainActivity.class);
                    startActivity(intent);
                }

            } else if (isFastLogin && CaiboSetting.getBooleanAttr(MGNewLoginActivity.this, userInfo.getUserId() + "gosettingps", true) && !userInfo.getPasswordStatus().equals("1")) {
                // Set-password prompt: forwards the wrapped target so that page can go on to it,
                // then sets the per-user gosettingps flag to false so the prompt appears once per
                // user on this device.
                Intent mIntent = new Intent(MGNewLoginActivity.this, SetPasswordActivity.class);
                if (!TextUtils.isEmpty(getIntent().getStringExtra("className")) && realIntent != null) {
                    mIntent.putExtra("intent", realIntent);
                    mIntent.putExtra("className", realIntent.getStringExtra("className"));
                }
                mIntent.putExtra("type", "1");
                startActivity(mIntent);
                CaiboSetting.setBooleanAttr(MGNewLoginActivity.this, userInfo.getUserId() + "gosettingps", false);
            } else {
                // Otherwise goes to the resolved target class, with the wrapped or own intent
                // attached.
                Intent intent = new Intent(MGNewLoginActivity.this, cls);
                if (realIntent != null) {
                    intent.putExtra("intent", realIntent);
                }
                startActivity(intent);


            }
            // Every path of this branch ends by finishing the login screen.
            finish();
        }

        // Checked after navigation, so the toast appears once the next screen has been started.
        if (errmsg != null && errmsg.length() > 0) {
            showToast(errmsg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates the WeChat API handle and registers a receiver for RECEIVER_ACTION; each received
     * code starts a new WechatAuthAsyncTask. Android 13 and later register it as not exported,
     * while earlier versions require senders to hold the app's
     * DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
     */
    private void initWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWXUtil = new WeixinUtil(this, api);
        wechatAuthLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The code goes to a worker task because the token exchange is a blocking network
                // call.
                String code = intent.getStringExtra("code");
                new WechatAuthAsyncTask().execute(code);
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wechatAuthLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatAuthLoginReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Same agreement gate as onLogin, then starts WeChat authorization with the fixed scope and
     * this process's state value; the result comes back later through the broadcast receiver, not
     * through this method.
     */
    @OnClick({R.id.login_third_wechat})
    public void doWechatLogin() {
        if (!selectButton.isChecked()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            showToast("请同意《安心护理用户服务协议》和《隐私政策条款》");
            return;
        }
        // Without WeChat installed no request is sent and only a toast appears.
        if (!WeixinUtil.checkExists(this)) {
            this.showToast("未安装微信");

        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = MGNewLoginActivity.wechatScope;
            req.state = MGNewLoginActivity.wechatState;
            api.sendReq(req);
        }
    }


    /**
     * Agreement gate, then QQ login only when isSupportSSOLogin reports that single sign-on is
     * available; otherwise a toast says QQ is not installed.
     */
    @OnClick({R.id.login_third_qq})
    void doQQLogin() {
        if (!selectButton.isChecked()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            showToast("请同意《安心护理用户服务协议》和《隐私政策条款》");
            return;
        }
        if (mTencent.isSupportSSOLogin(this)) {
            onClickQQLogin();
        } else {
            Toast.makeText(this, "未安装ＱＱ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * QQAuth and Tencent are created with the same app id; login runs through mQQAuth, while
     * onActivityResult hands results to mTencent with mListener.
     */
    public void initqq() {
        mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();
    }

    /**
     * A valid session is logged out first, so each tap runs a new login whose result reaches a new
     * BaseUiListener.
     */
    public void onClickQQLogin() {
        if (!mQQAuth.isSessionValid()) {
            IUiListener listener = new BaseUiListener();
            mQQAuth.login(this, "all", listener);

        } else {
            mQQAuth.logout(this);
            mQQAuth.login(this, "all", new BaseUiListener());
        }
    }

    /**
     * Receives QQ login results: on completion the response's text is parsed as JSON into
     * QQUserInfo and its openid starts a union login with source "1". Cancel and error are
     * ignored, so the screen stays as it was.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete(response.toString());
        }

        protected void doComplete(String values) {
            Gson gson = new Gson();
            QQUserInfo qqUserInfo = gson.fromJson(values, QQUserInfo.class);
            doUnionLogin(qqUserInfo.getOpenid(), "1");

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError arg0) {
        }

    }

    /**
     * Logs in with a third-party id; loginWay maps source "0" to WeChat, "1" to QQ and "2" to
     * Huawei. A null id does nothing. On 0000 it updates the chat app key, sets push tags and
     * alias and finishes in doAfterLogin; an unbound account (0205) goes to the bind-phone page;
     * other errors show a toast and log out of Huawei, and all errors stop the push service.
     */
    public void doUnionLogin(String thirdLoginId, final String thirdLoginSource) {
        if (thirdLoginId != null) {
            bindObservable(mAppClient.getThirdLogin(thirdLoginId, thirdLoginSource, CaiboApp.getInstance().getCityCode()), new Action1<ThirdLoginData>() {
                @Override
                public void call(ThirdLoginData thirdLoginData) {
                    closeDialog();
                    // A reply with any other success code only closes the progress dialog.
                    if ("0000".equals(thirdLoginData.getCode())) {
                        if (!TextUtils.isEmpty(thirdLoginData.getAppId())) {
                            try {
                                // Updated only when the reply carries a numeric app id; a
                                // non-numeric one is ignored and the previous key stays.
                                Constant.timKey = Integer.parseInt(thirdLoginData.getAppId());
                            } catch (Exception e) {
                            }
                        }
                        String loginWay = thirdLoginSource.equals("0")?"微信":thirdLoginSource.equals("1")?"QQ":thirdLoginSource.equals("2")?"华为":"";
                        Map<String, Object> loginMap = new HashMap<>();
                        loginMap.put("is_success", true);
                        loginMap.put("login_method", loginWay);

                        UserInfo userInfo = thirdLoginData.getUser();
                        // Tags use sequence 2 and alias sequence 3, apart from the sequence 1 of
                        // the deleteAlias call in onCreate.
                        JPushInterface.setTags(getApplicationContext(), 2, userInfo.getPushTags());
                        JPushInterface.setAlias(getApplicationContext(), 3, userInfo.pushAlias);
                        doAfterLogin(userInfo, thirdLoginData.getSessionId(), thirdLoginData.getToken());

                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    if (throwable instanceof ThirdLoginErrorThrowable) {
                        Gson gson = new Gson();
                        // The error message holds the server's JSON body, read first as BaseData
                        // for its code and, for 0205, again as ThirdLoginUnboundData for the
                        // source and id to bind.
                        BaseData baseData = gson.fromJson(String.valueOf(throwable.getMessage()), BaseData.class);
                        if (baseData.getCode().equals("0205")) {
                            ThirdLoginUnboundData baseData1 = gson.fromJson(String.valueOf(throwable.getMessage()), ThirdLoginUnboundData.class);
                            Intent bindintent = new Intent(MGNewLoginActivity.this, MGBoundPhoneSecond.class);
                            bindintent.putExtra("key_formthird", "0");
                            bindintent.putExtra("key_loginsource", baseData1.getThirdLoginSource());
                            bindintent.putExtra("key_thirdLoginId", baseData1.getThirdLoginId());
                            // Request code 2 is matched in onActivityResult, where RESULT_OK
                            // closes this screen.
                            startActivityForResult(bindintent, 2);
                        } else {
                            showToast(baseData.getMessage());
                            HuaweiUtil.logout();
                        }

                    } else {
                        showToast(throwable.getMessage());
                        HuaweiUtil.logout();
                    }
                    // Runs for every error kind, including the 0205 bind case.
                    ServiceManager mServiceManager = new ServiceManager(getApplicationContext());
                    mServiceManager.stopService();
                    closeDialog();
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to Tencent first, so a QQ login reply reaches mListener before
        // the request-code checks.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The bind-phone page reported success, so this screen is no longer needed.
                finish();
            }
        } else if (hmRequestCode == requestCode) {
            //The login process is complete.
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            // Huawei results are only parsed and logged here; no login is started from them.
            if (authAccountTask.isSuccessful()) {
                //The sign-in is successful, and the authAccount object that contains basic account information is obtained.
                AuthAccount authAccount = authAccountTask.getResult();
                try {
                    String accountJson = authAccount.toJson();
                    Log.e("hm", "account info received:" + (accountJson != null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("hm", "serverAuthCode received");
            } else {
                //The sign-in failed.
                Log.e("hm", "sign in failed:" + ((ApiException) authAccountTask.getException()).getStatusCode());
            }
        }
    }

    /**
     * Swaps a WeChat authorization code for an access token and openid on a worker thread.
     * doInBackground returns the response body, or "exception" on an IOException; onPostExecute,
     * back on the main thread, reads the openid and hands it to doUnionLogin with source "0".
     */
    public class WechatAuthAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + params[0] + "&grant_type=authorization_code";
            try {
                URL myUrl = new URL(url);
                HttpURLConnection httpsConn = (HttpURLConnection) myUrl.openConnection();
                httpsConn.setDoOutput(true);
                httpsConn.setDoInput(true);
                InputStreamReader isr = null;
                BufferedReader br = null;
                try {
                    isr = new InputStreamReader(httpsConn.getInputStream());
                    br = new BufferedReader(isr);
                    String returnValuetemp;
                    String returnValue = "";
                    // readLine drops line breaks, so a multi-line body is joined into one string,
                    // which JSONObject still parses.
                    while ((returnValuetemp = br.readLine()) != null) {
                        returnValue += returnValuetemp;
                    }
                    return returnValue;
                } finally {
                    // Closing the BufferedReader also closes the reader it wraps, so one close is
                    // enough.
                    if (br != null) {
                        br.close();
                    } else if (isr != null) {
                        isr.close();
                    }
                    httpsConn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "exception";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A body with no openid, such as an error reply, also shows the failure toast; text
            // that is not JSON is only logged and shows no toast.
            if (s.equals("error") || s.equals("exception")) {
                Toast.makeText(MGNewLoginActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
            } else {
                String access_token = "";
                String openid = "";
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    access_token = jsonObject.optString("access_token");
                    openid = jsonObject.optString("openid");
                    if (TextUtils.isEmpty(openid)) {
                        Toast.makeText(MGNewLoginActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
                    } else {
                        doUnionLogin(openid, "0");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Before any successful login needGoMain is true, so backing out still lands on the main
     * screen; afterwards back only finishes.
     */
    @Override
    public void onBackPressed() {
        if (needGoMain) {
            startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
        }
        finish();
    }

    /**
     * Each fragment gets one as onAfterLogin, so fragment logins reach the same doAfterLogin as
     * the third-party and one-key routes.
     */
    public class AfterLoginSuccess {
        public void onCall(UserInfo userInfo, String sessionId, String accessToken) {
            doAfterLogin(userInfo, sessionId, accessToken);
        }
    }


    /**
     * Opens the one-key auth page when the stored quickLogonFlag is "1". The first listener only
     * logs whether the page opened, with 1000 meaning success; the second gets the login result,
     * and on 1000 the token is cut out of the JSON reply and sent to mobileQuery. The auth page is
     * closed on every outcome, and the normal login screen stays underneath.
     */
    private void goOneKeyLogin() {
        //根据后台配置是否走一键登录
        //配置flag=0走原生逻辑，1走一键登录
        if (CaiboSetting.getStringAttr(MGNewLoginActivity.this, "quickLogonFlag", "0").equals("1")) {
            initCustomView();
            OneKeyLoginManager.getInstance().setAuthThemeConfig(builder, builder);
            /**
             * 拉起授权页
             */
            OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                /**
                 * 授权页状态码，1000 代表成功
                 * @param code 状态码
                 * @param result 授权页拉起信息
                 */
                @Override
                public void getOpenLoginAuthStatus(int code, String result) {
                    if (code == 1000) {
                        Log.i("AlexLi", "goOneKeyLogin auth success");
                    }
                    Log.d("AlexLi", code + " message = " + result);
                }
            }, new OneKeyLoginListener() {
                /**
                 * 点击登录按钮后返回的结果，1000 代表获取token成功
                 * @param code 返回码
                 * @param result token或错误描述
                 */
                @Override
                public void getOneKeyLoginStatus(int code, String result) {
                    if (code == 1000) {
                        // Strips the JSON wrapper by text replacement: {"token":"abc"} becomes
                        // abc.
                        String temp = result.replace("{\"token\":\"", "").replace("\"}", "");
                        bindObservable(mAppClient.mobileQuery(temp),
                                new Action1<LoginData>() {
                                    @Override
                                    public void call(LoginData loginResult) {
                                        Map<String, Object> loginMap = new HashMap<>();
                                        loginMap.put("is_success", true);
                                        loginMap.put("login_method", "一键登录");


                                        UserInfo userInfo = loginResult.getUser();

                                        if (!TextUtils.isEmpty(loginResult.getAppId())) {
                                            try {
                                                Constant.timKey = Integer.parseInt(loginResult.getAppId());
                                            } catch (Exception e) {
                                            }
                                        }
                                        JPushInterface.setTags(CaiboApp.getInstance().getApplicationContext(), 2, userInfo.getPushTags());
                                        JPushInterface.setAlias(CaiboApp.getInstance().getApplicationContext(), 3, userInfo.pushAlias);
                                        // doAfterLogin runs before the auth page is destroyed, so
                                        // the next screen is started while the auth page is still
                                        // up.
                                        doAfterLogin(userInfo, loginResult.getSessionId(), loginResult.getToken());

                                        /**
                                         * 销毁授权页
                                         */
                                        OneKeyLoginManager.getInstance().finishAuthActivity();
                                    }
                                }, new ErrorAction(MGNewLoginActivity.this) {
                                    @Override
                                    public void call(Throwable throwable) {
                                        if (throwable instanceof ServiceErrorThrowable) {
                                            ServiceErrorThrowable serviceErrorThrowable = (ServiceErrorThrowable) throwable;
                                            // Code 0115 opens the change-phone or cancel-account
                                            // dialog with the server's message; other server
                                            // errors show a toast.
                                            if (serviceErrorThrowable.getCode().equals("0115")) {
                                                showTipDialog(serviceErrorThrowable.getMessage());
                                            } else {
                                                showToast(serviceErrorThrowable.getMessage());
                                            }
                                            OneKeyLoginManager.getInstance().finishAuthActivity();
                                        } else {
                                            super.call(throwable);
                                            OneKeyLoginManager.getInstance().finishAuthActivity();
                                        }
                                    }
                                }
                        );
                    } else {
                        // Any code other than 1000, such as a cancelled page, just closes the auth
                        // page.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                    Log.d("AlexLi", "getOneKeyLoginStatus : code = " + code + " message = " + result);

                }
            });
        }
    }

    /**
     * Filled by initCustomView; null until goOneKeyLogin takes the one-key path.
     */
    ShanYanUIConfig builder;

    /**
     * Builds the auth page's look into builder, so goOneKeyLogin calls it before applying the
     * config. An inflated view with an "other" text goes on the page, and tapping it closes the
     * auth page, leaving the normal login screen beneath. The privacy links open the same two
     * pages as the protocol buttons, and the privacy box starts unchecked.
     */
    private void initCustomView() {

        //自定义授权页按钮，点击后关闭授权页
        View rl_nav_view = getLayoutInflater().inflate(R.layout.onekey_login_other, null);
        TextView tv_nav_other = rl_nav_view.findViewById(R.id.one_key_other_tv);
        tv_nav_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }
        });

        builder = new ShanYanUIConfig.Builder()
                //授权页背景
                .setAuthBGImgPath(getResources().getDrawable(R.drawable.white_kuang))
                .setLogoImgPath(getResources().getDrawable(R.drawable.logo))
                .setLogoHidden(false)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoOffsetY(55)
                .setNumberSize(22)
                .setNumberBold(true)
                .setSloganHidden(true)
                .setNumFieldOffsetY(165)
                .setLogBtnText("本机号码一键安全登录")
                .setLogBtnOffsetY(236)
                .setAppPrivacyOne("安心护理用户服务协议", "http://m.health-app.example/hzb/project-yhxy1.shtml")
                .setAppPrivacyTwo("隐私政策条款", "https://m.health-app.example/hzb/project-yszc-new.shtml")
                .setAppPrivacyColor(0xff999999, 0xff019eff)
                .setPrivacyOffsetBottomY(187)
                .setPrivacyOffsetGravityLeft(true)
                .setUncheckedImgPath(getResources().getDrawable(R.drawable.btn_select_normal))
                .setCheckedImgPath(getResources().getDrawable(R.drawable.btn_select_selected))
                .setCheckBoxWH(15, 15)
                .setcheckBoxOffsetXY(0, 5)
                .setPrivacyState(false)
                //自定义布局
                .setRelativeCustomView(rl_nav_view, false, 0, 0, 0, 0, null).build();
    }
}
