/*
 * Signs a user in with phone number and password, or through WeChat, QQ or Huawei. Each
 * third-party path gets an id from its SDK and passes it, with a type code, to doUnionLogin. For
 * WeChat, a broadcast auth code is exchanged for an openid by WechatAuthAsyncTask; QQ reports
 * through BaseUiListener and Huawei through a Handler message. Both success paths fill an Account,
 * persist user id, age and last login name, and start services. They then post to myhandler, whose
 * doAfterLogin opens CompleteUserInfoActivity or finishes. OK results from the register, profile
 * and phone-binding screens finish this activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.QQUserInfo;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.ThirdLoginUnboundData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.tim.Constant;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.HuaweiUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;
import com.sylevo.o2o.health_care.demander.wxapi.wxutil.WeixinUtil;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity {

    MyOtherAutoCompleteTextView loginEtUsername;
    MyOtherAutoCompleteTextView loginEtPassword;
    TextView loginTvForgetpassword;
    Button   loginBtnConfirm;
    Button   loginBtnRegister;

    /**
     * Request code for RegisterActivity; codes 1 and 2 are used inline for
     * CompleteUserInfoActivity and BoundPhoneActivity, and onActivityResult finishes on RESULT_OK
     * for all three.
     */
    public static final  int REQUEST_CODE  = 0;
    // 微信授权登录
    public static final  String RECEIVER_ACTION = "com.sylevo.o2o.health_care.demander.weixinauth.RECEIVER_ACTION";
    public static final  String wechatScope = "snsapi_userinfo";
    /**
     * Built once per class load from a random UUID, so every WeChat auth request in the same
     * process sends the same state value.
     */
    public static final  String wechatState = UUID.randomUUID() + "wechat_login_byexampleapp";

    /**
     * Both are refilled from the input fields on each login attempt.
     */
    String               userPhone = "";
    String               password  = "";
    WeixinUtil mWXUtil;
    private IWXAPI api;
    private Tencent mTencent;
    // QQ登陆 监听器
    BaseUiListener              mListener;
    public  QQAuth              mQQAuth;
    /**
     * Sent with every login request; stays empty unless a non-empty CITYCODE setting exists when
     * onCreate runs.
     */
    private String city_code = "";
    BroadcastReceiver wechatAuthLoginReceiver;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must be set before initWx and initqq, because both use mContext to register the receiver
        // and create the Tencent instance.
        mContext = this;
        if (!TextUtils.isEmpty(CaiboSetting.getStringAttr(this, "CITYCODE", ""))) {
            city_code = CaiboSetting.getStringAttr(this, "CITYCODE", "");
        }

        //初始化授权登录
        initWx();
        //初始化QQ授权登录
        initqq();
        // Prefills the username with the mobile saved after the last successful login; onResume
        // repeats this so the field refreshes when the user returns to this screen.
        if (!StringUtil.checkNull(CaiboSetting.getStringAttr(this, "lastAccout_loginname", ""))) {
            loginEtUsername.setText(CaiboSetting.getStringAttr(this, "lastAccout_loginname", ""));
        }
        setTitle("登录");
    }

    public void huaweiLogin() {
        // HuaweiUtil reports sign-in to this Handler; only messages with what 10000 are handled,
        // reading a HuaweiUtil.UserInfo from the "UserInfo" bundle entry and logging in with type
        // "2".
        HuaweiUtil.initSDK(LoginActivity.this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10000) {
                    Bundle bundle = msg.getData();
                    HuaweiUtil.UserInfo userInfo = (HuaweiUtil.UserInfo) bundle.get("UserInfo");
                    doUnionLogin(userInfo.userID, "2");
                }
            }
        });
        // Starts sign-in only after initSDK has been given the handler above, so the result has
        // somewhere to go.
        HuaweiUtil.login();
    }

    public void login(View view) {
        userPhone = loginEtUsername.getText().toString();
        password = loginEtPassword.getText().toString();
        // Checks stop at the first failure: phone format, then a non-empty password, then
        // Util.doValidPassword, where any non-zero result rejects the password.
        if (!StringUtil.verifyPhone(userPhone)) {
            showToast("请输入正确的手机号");
        } else if (StringUtil.checkNull(password)) {
            showToast("请输入密码");
        } else if (Util.doValidPassword(password) != 0) {
            showToast("密码不符合规则");
        } else {
            showDialog("正在登录，请稍后...");
            // The success action closes the dialog itself, and the error action closes it after
            // ErrorAction has handled the throwable.
            bindObservable(mAppClient.getLogin(userPhone, password,city_code), new Action1<LoginData>() {
                @Override
                public void call(LoginData result) {
                    closeDialog();
                    // Only code "0000" counts as success; any other code shows the server message
                    // and keeps the user on this screen.
                    if ("0000".equals(result.getCode())) {
                        if (!TextUtils.isEmpty(result.getAppId())) {
                            // An appId that does not parse as an integer is ignored and leaves
                            // Constant.timKey unchanged.
                            try {
                                Constant.timKey = Integer.parseInt(result.getAppId());
                            } catch (Exception e) {
                            }
                        }
                        UserInfo userInfo = result.getUser();
                        mAppClient.setSessionId(result.getSessionId());
                        Account account = new Account();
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
                        CaiboApp.getInstance().setAccesstoken(result.getToken());
                        mAppClient.setSessionId(result.getSessionId());
                        mAccountManager.addAccount(account);

                        CaiboSetting.setStringAttr(LoginActivity.this, "userid", account.userId);
                        // An empty age is stored as -1, e.g. "" gives -1 and "35" gives 35.
                        CaiboSetting.setIntAttr(LoginActivity.this, "userAge", Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));
                        // This key feeds the username prefill in onCreate and onResume.
                        CaiboSetting.setStringAttr(LoginActivity.this, "lastAccout_loginname", account.userMobile);

                        // Chooses doAfterLogin's branch: when StringUtil.checkNull flags the
                        // nickname, the user is sent to CompleteUserInfoActivity; otherwise the
                        // screen finishes with errmsg shown.
                        isNotNullRealName = StringUtil.checkNull(userInfo.getNickName());
                        errmsg = result.getMessage();
                        LogUtils.LOGD("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());

                        // Starts the push service for this user id, passing an empty name when the
                        // nickname is null.
                        new ServiceManager(CaiboApp.getContext()).startService(account.userId, account.nickName == null ? "" : account.nickName);
                        //登录成功清空推送token
                        CaiboApp.getInstance().savePushDeviceRegId("");
                        // Posting to myhandler defers doAfterLogin until the message is handled on
                        // its looper, so the statements below still run even though doAfterLogin
                        // may finish the activity.
                        myhandler.sendEmptyMessage(0);

                        Intent serve = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                        // From Android O on, a service started here must go through
                        // startForegroundService, which obliges the service to call
                        // startForeground soon after starting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serve);
                        } else {
                            startService(serve);
                        }

                        // Tells subscribers to reload the home list now that a user is signed in.
                        EventBus.getDefault().post(new FreshHomeListEvent());

                    } else {
                        showToast(result.getMessage());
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


    boolean isNotNullRealName = false;
    String  errmsg            = "";
    /**
     * Created while the activity is constructed, so it uses the main thread's looper; any message,
     * whatever its what value, runs doAfterLogin.
     */
    Handler myhandler         = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            doAfterLogin();

        }
    };

    /**
     * 登录后判断逻辑
     */
    private void doAfterLogin() {
        //该用户是第一次登陆. 没有填写资料
        if (isNotNullRealName) {
            // If isLogin() is false nothing happens and this screen stays open.
            if (isLogin()) {
                Intent intent = new Intent(LoginActivity.this, CompleteUserInfoActivity.class);
                // Request code 1: an OK result finishes this screen in onActivityResult.
                startActivityForResult(intent, 1);
            }
        } else {
            finish();
            showToast(errmsg);
        }
    }

    /**
     * 密码忘记
     */
    public void forgetPassword(View v) {
        Intent intent = new Intent(this, FindPasswordConfirmActivity.class);
        startActivity(intent);
    }

    /**
     * 注册
     */
    public void register(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    public void callPhone(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0, 1 and 2 finish this screen only on RESULT_OK; every other case, including those
        // codes with other results, is handed to the QQ SDK so it can deliver a QQ result to
        // mListener, then to the base class.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();

        } else if ((requestCode == 2 || requestCode == 1) && resultCode == RESULT_OK) {
            finish();
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWXUtil = new WeixinUtil(this, api);
        // Takes the "code" extra from a RECEIVER_ACTION broadcast and exchanges it off the main
        // thread through WechatAuthAsyncTask.
        wechatAuthLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = intent.getStringExtra("code");
                new WechatAuthAsyncTask().execute(code);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION);
        // From Android 13 the receiver is registered as not exported so other apps cannot reach
        // it; older versions instead require senders to hold a permission named after this
        // package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(wechatAuthLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(wechatAuthLoginReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public void doWechatLogin() {
        // Without WeChat installed only a toast is shown; otherwise the request carries the scope
        // and state, and the code is expected back through wechatAuthLoginReceiver.
        if (WeixinUtil.checkExists(mContext)) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = wechatScope;
            req.state = wechatState;
            api.sendReq(req);
        } else {
            showToast("未安装微信");
        }
    }

    public void doQQLogin() {

        // When the QQ SDK reports SSO login as unsupported, the click does nothing.
        if (mTencent.isSupportSSOLogin(this)) {
            onClickQQLogin();
        }
    }

    /**
     * 初始化QQ登陆认证
     */
    public void initqq() {
        // Login goes through mQQAuth, while mTencent checks SSO support and forwards activity
        // results to mListener.
        mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);

        mListener = new BaseUiListener();
    }

    public void onClickQQLogin() {
        // A still-valid QQ session is logged out first so a fresh authorization is requested.
        if (mQQAuth.isSessionValid()) {
            mQQAuth.logout(this);
        }
        BaseUiListener listener = new BaseUiListener();
        mQQAuth.login(this, "all", listener);
    }

    /**
     * 合并登陆接口
     * loginType:"0":微信  "1":QQ   "2":华为
     **/

    public void doUnionLogin(String id, final String loginType) {

        // A null id does nothing and shows no message; callers pass "0" for WeChat, "1" for QQ and
        // "2" for Huawei.
        if (id != null) {
            bindObservable(mAppClient.getThirdLogin(id, loginType, city_code), new Action1<ThirdLoginData>() {
                @Override
                public void call(ThirdLoginData result) {
                    closeDialog();
                    // Only code "0000" logs the user in; a null result or any other code just
                    // closes the dialog.
                    if (result != null && TextUtils.equals("0000", result.getCode())) {
                        if (!TextUtils.isEmpty(result.getAppId())) {
                            try {
                                Constant.timKey = Integer.parseInt(result.getAppId());
                            } catch (Exception e) {
                            }
                        }
                        // The steps from here mirror login's success branch, so a change to what
                        // is stored should be made in both places.
                        UserInfo users = result.getUser();
                        mAppClient.setSessionId(result.getSessionId());
                        Account account = new Account();
                        account.userId = users.getUserId() + "";
                        account.userMobile = users.getUserMobile();
                        account.nickName = users.getNickName();
                        account.trueName = users.getUserRealName();
                        account.userType = users.getUserType();
                        account.userName = users.getUserName();
                        account.userAccountStatus = users.getUserAccountStatus();
                        account.userHeadPicUrl = users.getUserHeadPicUrl();
                        account.userSex = users.getUserSex();
                        account.userIdCardNo = users.getUserIdCardNo();
                        account.userStatus = users.getUserStatus();
                        account.height = users.getHeight();
                        account.weight = users.getWeight();
                        CaiboApp.getInstance().setAccesstoken(result.getToken());
                        mAccountManager.addAccount(account);

                        mAppClient.setSessionId(result.getSessionId());
                        CaiboSetting.setStringAttr(LoginActivity.this, "userid", account.userId);
                        CaiboSetting.setIntAttr(LoginActivity.this, "userAge", Integer.parseInt(TextUtils.isEmpty(users.getUserAge()) ? "-1" : users.getUserAge()));
                        CaiboSetting.setStringAttr(LoginActivity.this, "lastAccout_loginname", account.userMobile);
                        isNotNullRealName = StringUtil.checkNull(users.getNickName());
                        errmsg = result.getMessage();
                        LogUtils.LOGD("TAG", "-------userInfo.getUserName()------" + users.getUserRealName());
                        new ServiceManager(CaiboApp.getContext()).startService(account.userId, account.nickName == null ? "" : account.nickName);
                        //登录成功清空推送token
                        CaiboApp.getInstance().savePushDeviceRegId("");

                        myhandler.sendEmptyMessage(0);

                        Intent serve = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serve);
                        } else {
                            startService(serve);
                        }

                        EventBus.getDefault().post(new FreshHomeListEvent());
                    }

                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    // A ThirdLoginErrorThrowable carries a JSON body as its message; code "0205"
                    // is parsed again as ThirdLoginUnboundData and opens BoundPhoneActivity with
                    // its source and id under request code 2.
                    if (throwable instanceof ThirdLoginErrorThrowable) {
                        Gson gson = new Gson();
                        BaseData mBindlogin = gson.fromJson(String.valueOf(throwable.getMessage()), BaseData.class);
                        if (mBindlogin != null && TextUtils.equals(mBindlogin.getCode(), "0205")) {
                            ThirdLoginUnboundData loginData = gson.fromJson(String.valueOf(throwable.getMessage()), ThirdLoginUnboundData.class);
                            Intent intent = BoundPhoneActivity.getBoundPhone(LoginActivity.this, "0",loginData.getThirdLoginSource(),loginData.getThirdLoginId());
                            startActivityForResult(intent,2);
                        } else {
                            // Any other code shows the server message and signs out of Huawei;
                            // this happens for WeChat and QQ logins as well.
                            showToast(mBindlogin.getMessage());
                            HuaweiUtil.logout();
                        }
                    } else {
                        showToast(throwable.getMessage());
                        HuaweiUtil.logout();

                    }
                    // Every error path, including the binding redirect, stops the push service and
                    // closes the dialog.
                    new ServiceManager(getApplicationContext()).stopService();
                    closeDialog();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.checkNull(CaiboSetting.getStringAttr(this, "lastAccout_loginname", ""))) {
            loginEtUsername.setText(CaiboSetting.getStringAttr(this, "lastAccout_loginname", ""));
        }

    }

    /**
     * Handles QQ results: a completed response is parsed as QQUserInfo and its openid is sent to
     * doUnionLogin with type "1"; errors and cancellation are ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete(response.toString());
        }

        protected void doComplete(String body) {
            Gson gson = new Gson();
            QQUserInfo user = gson.fromJson(body, QQUserInfo.class);
            doUnionLogin(user.getOpenid(), "1");
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 微信授权登录
     */
    public class WechatAuthAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg0) {
            // Exchanges the auth code at WeChat's OAuth access_token endpoint; the code is
            // appended to the query as received.
            String urlStr = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                    + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + arg0[0] + "&grant_type=authorization_code";
            URL url = null;
            HttpURLConnection urlConn = null;
            try {
                url = new URL(urlStr);
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setDoOutput(true);
                urlConn.setDoInput(true);
                // 获取返回的数据
                InputStreamReader isr = new InputStreamReader(urlConn.getInputStream());
                BufferedReader br = new BufferedReader(isr);
                try {
                    String ret = "";
                    // Lines are joined without separators, which keeps the JSON body intact;
                    // urlStr is reused to hold each line.
                    while ((urlStr = br.readLine()) != null) {
                        ret += urlStr;
                    }
                    return ret;
                } finally {
                    // Closes the readers before the outer finally disconnects the connection.
                    br.close();
                    isr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
            // Returned after any IOException; onPostExecute treats it as a failure.
            return "exception";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skips the two sentinel strings; anything else must parse as JSON, and a response
            // without an openid does nothing.
            if (!s.equals("error") && !s.equals("exception")) {
                // 获取必要的信息accessToken ,openId
                try {
                    JSONObject json = new JSONObject(s);
                    String accessToken = json.optString("access_token");
                    String openId = json.optString("openid");

                    if (!TextUtils.isEmpty(openId)) {
                        doUnionLogin(openId, "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initWx; the null check covers a destroy before initWx has
        // run.
        if (wechatAuthLoginReceiver != null)
            unregisterReceiver(wechatAuthLoginReceiver);
        super.onDestroy();
    }
}
