/*
 * Drives the quick-login flow for one app and reports its outcome. init supplies the Context and
 * builds the QuickLoginHelper that exposes the account name, auth code and result bundle.
 * startQuickLogin then either reuses a recent cached cookie (refreshAndLogin, then
 * loginWithCachedToken) or requests an access code or SMS auth. Requests go through TermsLoader
 * with this package's callback classes, which read and write this object's package-private fields.
 * The loginFinished flag is the shared guard that stops each step once a result is handled or
 * release is called.
 */
package com.huawei.hwid.openapi.quicklogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.hwid.openapi.quicklogin.helper.QuickLoginHelper;
import com.huawei.hwid.openapi.quicklogin.helper.RequestSource;
import com.huawei.hwid.openapi.quicklogin.helper.handler.QuickLoginListener;
import com.huawei.hwid.openapi.quicklogin.net.CookieLoginRequest;
import com.huawei.hwid.openapi.quicklogin.net.SetPasswordRequest;
import com.huawei.hwid.openapi.quicklogin.net.SmsAccessCodeRequest;
import com.huawei.hwid.openapi.quicklogin.net.model.LoginResponse;
import com.huawei.hwid.openapi.quicklogin.request.TermsLoader;
import com.huawei.hwid.openapi.quicklogin.net.request.callback.LoginCallback;
import com.huawei.hwid.openapi.quicklogin.ui.SetPassWordSaveInstance;
import com.huawei.hwid.openapi.quicklogin.utils.ParamEncoder;
import com.huawei.hwid.openapi.quicklogin.utils.SmsAuthHelper;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

public class QuickLoginManager {
  private static QuickLoginManager instance;
  private static String TAG = "b";
  private static String IFS_NO = "0";
  private static String IFS_YES = "1";
  Context context;
  QuickLoginHelper loginData;
  String packageName;
  private String transId;
  /**
   * UI Handler given to startQuickLogin; each send checks it for null because release clears it.
   */
  Handler uiHandler;
  QuickLoginListener listener = null;
  private String targetPackage = "";
  /**
   * Set true by handleLoginResult, release and SilentLoginCallback's final failure; request steps
   * and callbacks check it first.
   */
  boolean loginFinished = false;
  /**
   * Delay in ms before the first retry posted by scheduleRetry; later retries use 4000.
   */
  private int retryDelay = 500;

  /**
   * Static bridge so callbacks in this package can reach the private handleLoginResult.
   */
  static void dispatchLoginResult(final QuickLoginManager manager, final LoginResponse loginResponse) {
      manager.handleLoginResult(loginResponse);
  }
  
  public static synchronized QuickLoginManager getInstance() {
      if (instance == null) {
          instance = new QuickLoginManager();
      }
      return instance;
  }
  
  /**
   * A null argument is ignored and the current instance is kept.
   */
  public static synchronized void setInstance(final QuickLoginManager manager) {
      if (null != manager) {
          HwIdLogger.debug(QuickLoginManager.TAG, "null != minstacne");
          QuickLoginManager.instance = manager;
      }
      else {
          HwIdLogger.debug(QuickLoginManager.TAG, "null = minstacne,not set instance");
      }
  }
  
  /**
   * Must run before the other instance methods, since they dereference context and loginData; also
   * binds this manager to QuickLoginListener.
   */
  public void init(final Context context, final String targetPackage) {
      this.context = context;
      this.loginData = new QuickLoginHelper(this.context);
      QuickLoginListener.bindManager(this);
      this.packageName = this.context.getApplicationContext().getPackageName();
      this.targetPackage = targetPackage;
  }
  
  public void switchToOthers() {
      this.sendResultBroadcast("others", null);
  }
  
  public void notifyAfterSms(final String userAccount) {
      this.sendResultBroadcast("after_sms", userAccount);
  }
  
  /**
   * Targets the caller-supplied package, or this app's own package when that is empty. "ok",
   * "cancel" and "hwid_cancel" match ignoring case, while "others" and "after_sms" must match
   * exactly. Any other result is still broadcast, with no action. Message 38 then goes to the UI
   * handler if one is set.
   */
  public void sendResultBroadcast(final String result, final String userAccount) {
      final Intent intent = new Intent();
      HwIdLogger.info("JSInterface", "notify3rdApp:" + this.targetPackage);
      if (!TextUtils.isEmpty(this.targetPackage)) {
          intent.setPackage(this.targetPackage);
      }
      else {
          intent.setPackage(this.packageName);
      }
      if (result.equalsIgnoreCase("ok")) {
          intent.setAction("com.huawei.hwid.opensdk.smsauth.success");
          final Bundle resultBundle = this.loginData.getResultBundle();
          // With no result bundle in the helper, the account bundle saved by
          // SetPassWordSaveInstance is sent instead; getLoginBundle uses the same rule.
          intent.putExtras(resultBundle == null ? SetPassWordSaveInstance.getAccountBundle() : resultBundle);
          HwIdLogger.info("JSInterface", "notify3rdApp: retrun value = ok");
      }
      else if (result.equalsIgnoreCase("cancel")) {
          intent.setAction("com.huawei.hwid.opensdk.smsauth.fail");
          HwIdLogger.info("JSInterface", "notify3rdApp: retrun value = cancel");
      }
      else if (result.equalsIgnoreCase("hwid_cancel")) {
          intent.setAction("com.huawei.hwid.opensdk.smsauth.quicklogin.fail");
          HwIdLogger.info("JSInterface", "notify3rdApp: retrun value = hwid_cancel");
      }
      else if (result.equals("others")) {
          intent.setAction("com.huawei.hwid.opensdk.switch.other");
      }
      else if (result.equals("after_sms")) {
          intent.setAction("com.huawei.hwid.opensdk.after.smsauth");
          intent.putExtra("userAccount", userAccount);
      }
      HwIdLogger.info("JSInterface", "----------------sendbroadcast -------------");
      this.context.sendBroadcast(intent);
      HwIdLogger.info("JSInterface", "----------------finish UI--------------");
      this.sendMessageToUi(38);
  }
  
  public void sendMessageToUi(final int what) {
      if (this.uiHandler != null) {
          HwIdLogger.info("JSInterface", "sendmessage to UI");
          this.uiHandler.sendEmptyMessage(what);
      }
  }
  
  /**
   * Resets loginFinished so a manager reused after an earlier login can run again; if
   * SmsAuthHelper reports not ready, nothing further happens.
   */
  public void startQuickLogin(final Handler uiHandler) {
      this.loginFinished = false;
      this.uiHandler = uiHandler;
      if (!SmsAuthHelper.isReady(this.context, -999)) {
          return;
      }
      // An empty cookie is cleared, as is one older than the window below, and control falls
      // through to the account-name check.
      if (TextUtils.isEmpty(SmsAuthHelper.getCookie(this.context))) {
          SmsAuthHelper.clearCookie(this.context);
      }
      else {
          // Age is in seconds: a cookie time of 1000 at a current time of 2500 gives 1500, which
          // is within 1800, so the cookie is reused.
          final long cookieTime = SmsAuthHelper.getCookieTime(this.context);
          // a cached cookie is reused for at most 1800 seconds
          if (Long.valueOf(System.currentTimeMillis() / 1000L - cookieTime) <= 1800L) {
              // The cookie is read again; if it is empty now, control falls through to the
              // account-name check instead of returning.
              if (!TextUtils.isEmpty(SmsAuthHelper.getCookie(this.context))) {
                  this.refreshAndLogin();
                  return;
              }
          }
          else {
              SmsAuthHelper.clearCookie(this.context);
          }
      }
      // With no known account name an access code is fetched first; otherwise SMS auth is sent
      // directly.
      if (TextUtils.isEmpty(this.loginData.getAccountName())) {
          this.fetchTokenFromServer();
      }
      else {
          this.loginData.sendSmsAuth(this.listener, this.packageName, -999, RequestSource.FROMFOREGROUND);
      }
  }
  
  final void fetchTokenFromServer() {
      if (this.isLoginFinished()) {
          return;
      }
      TermsLoader.load(this.context, new SmsAccessCodeRequest(this.context, this.packageName, null, -999), new LoginResultCallback(this));
  }
  
  private void loginWithCachedToken() {
      if (this.isLoginFinished()) {
          return;
      }
      // The new transId is kept on this object so handleLoginResult can put it in the result
      // bundle; the same value, encoded, goes into the request.
      final String newTransId = this.transId = SmsAuthHelper.generateTransId();
      final CookieLoginRequest loginRequest = this.loginData.createRequest(this.packageName, ParamEncoder.encode(this.context, newTransId), -999);
      // Builds the same request as fetchNewToken; only the callback differs (SmsAuthCallback here,
      // SilentLoginCallback there).
      TermsLoader.load(this.context, loginRequest, new SmsAuthCallback(this));
  }
  
  /**
   * The "ifs" value picks the UI message: "1" gives 1, while "0" or a missing key gives 3, and any
   * other value sends nothing. The cookie is then cleared and loginFinished is set, so later
   * replies and retries stop.
   */
  private void handleLoginResult(final LoginResponse loginResponse) {
      SmsAuthHelper.updateLoginState(this.context);
      this.loginData.setSitePrefix("");
      final Bundle resultBundle = this.loginData.buildResultBundle(loginResponse, this.transId, true);
      resultBundle.putString("requestTokenType", this.packageName);
      if (this.uiHandler != null) {
          final String ifs = resultBundle.getString("ifs", "0");
          if (IFS_YES.equals(ifs)) {
              final Handler handler = this.uiHandler;
              handler.sendMessage(handler.obtainMessage(1, resultBundle));
          }
          else if (IFS_NO.equals(ifs)) {
              final Handler handler = this.uiHandler;
              handler.sendMessage(handler.obtainMessage(3, resultBundle));
          }
      }
      SmsAuthHelper.clearCookie(this.context);
      this.loginFinished = true;
  }
  
  /**
   * Loads the cached cookie into the helper as the auth code before logging in with it.
   */
  public void refreshAndLogin() {
      if (this.isLoginFinished()) {
          return;
      }
      this.loginData.setAuthCode(SmsAuthHelper.getCookie(this.context));
      this.loginWithCachedToken();
  }
  
  public void setTimeoutMillis(final int retryDelay) {
      this.retryDelay = retryDelay;
  }
  
  /**
   * Needs setListener to have been called. If the cookie is present, a RetryLoginTask is posted
   * after retryDelay and the delay is raised to 4000 ms: the first retry waits 500 ms by default
   * and later ones 4000. With no cookie, message 33 goes to the UI.
   */
  public void scheduleRetry() {
      if (this.isLoginFinished()) {
          return;
      }
      this.loginData.setAuthCode(SmsAuthHelper.getCookie(this.context));
      if (!TextUtils.isEmpty(this.loginData.getAuthCode())) {
          this.listener.postDelayed(new RetryLoginTask(this), this.retryDelay);
          this.retryDelay = 4000;
      }
      else {
          final Handler handler = this.uiHandler;
          if (handler != null) {
              handler.sendEmptyMessage(33);
          }
      }
  }
  
  final void fetchNewToken() {
      if (this.isLoginFinished()) {
          return;
      }
      final String newTransId = this.transId = SmsAuthHelper.generateTransId();
      final CookieLoginRequest loginRequest = this.loginData.createRequest(this.packageName, ParamEncoder.encode(this.context, newTransId), -999);
      TermsLoader.load(this.context, loginRequest, new SilentLoginCallback(this));
  }
  
  public boolean isLoginFinished() {
      return this.loginFinished;
  }
  
  public void setLoginFinished(final boolean loginFinished) {
      this.loginFinished = loginFinished;
  }
  
  public QuickLoginHelper getDataManager() {
      return this.loginData;
  }
  
  public Bundle getLoginBundle() {
      Bundle resultBundle;
      if (this.loginData.getResultBundle() == null) {
          resultBundle = SetPassWordSaveInstance.getAccountBundle();
      }
      else {
          resultBundle = this.loginData.getResultBundle();
      }
      return resultBundle;
  }
  
  public void setAccountBundle(final Bundle resultBundle) {
      this.loginData.setResultBundle(resultBundle);
  }
  
  public String getSmsAuthCode() {
      return this.loginData.getAuthCode();
  }
  
  /**
   * Drops pending UI messages and detaches the handler so callbacks skip UI reports. It also marks
   * the login finished, so queued steps return early.
   */
  public void release() {
      final Handler handler = this.uiHandler;
      if (handler != null) {
          handler.removeCallbacksAndMessages(null);
          this.uiHandler = null;
      }
      this.loginFinished = true;
  }
  
  public void setListener(final QuickLoginListener listener) {
      this.listener = listener;
  }
  
  /**
   * The auth code comes from SetPassWordSaveInstance only when the helper's code is null and the
   * saved one is not; otherwise the helper's value is used, even if it is null.
   */
  public void submitNewPassword(final Bundle bundle, final String newPassword, final LoginCallback loginCallback) {
      final SetPasswordRequest request = new SetPasswordRequest(this.context, -999);
      HwIdLogger.debug(QuickLoginManager.TAG, "setmNewPassword:");
      HwIdLogger.debug(QuickLoginManager.TAG, "setmSMSAuthCode:" + LogSanitizer.mask(this.loginData.getAuthCode()));
      if (this.loginData.getAuthCode() == null && SetPassWordSaveInstance.getSmsAuthCode() != null) {
          request.setAuthCode(SetPassWordSaveInstance.getSmsAuthCode());
      }
      else {
          request.setAuthCode(this.loginData.getAuthCode());
      }
      request.setNewPassword(newPassword);
      // The bundle only decides what is logged. The value itself always comes from
      // SetPassWordSaveInstance.
      if (bundle == null || TextUtils.isEmpty(bundle.getString("accountName"))) {
          HwIdLogger.debug(QuickLoginManager.TAG, "ori bd is empty,use new PARA_ACCOUNT_NAME:" + LogSanitizer.mask(SetPassWordSaveInstance.getAccountBundle().getString("accountName")));
          request.setAccountName(SetPassWordSaveInstance.getAccountBundle().getString("accountName"));
      }
      else {
          request.setAccountName(SetPassWordSaveInstance.getAccountBundle().getString("accountName"));
      }
      // The reply goes to the caller's callback, not one of this package's.
      TermsLoader.load(this.context, request, loginCallback);
  }
}
