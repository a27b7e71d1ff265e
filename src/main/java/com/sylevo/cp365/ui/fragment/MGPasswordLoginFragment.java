/*
 * Runs a phone-and-password login screen. onCreateView inflates and binds the layout, prefills the
 * username, and makes the keyboard action on the password field call onLogin. onLogin validates
 * both inputs, shows a dialog and sends the login request through bindObservable. A success code
 * sets Constant.timKey, registers push tags and alias, and hands the user, session id and token to
 * onAfterLogin; failures show a toast or the host's tip dialog. Hosts can prefill the fields
 * through the two setters. Apart from login, getSyncStep fetches step data into StepDetector's
 * statics, PedometerDB and an EventBus event.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.caibodata.SyncStepInfoData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.tim.Constant;
import com.sylevo.cp365.ui.activity.FindPasswordConfirmActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MGPasswordLoginFragment extends BaseFragment {
  /**
   * Set by the view binder in onCreateView and cleared on unbind, which is why the setters and
   * getUserPhone check for null first.
   */
  MyOtherAutoCompleteTextView etUserName;
  MyOtherAutoCompleteTextView etPassword;
  Button btForgetPassword;

  /**
   * Holds the last value given to setUserPhoneText or read by onLogin; onCreateView prefers it
   * over the stored last login name.
   */
  private String userPhone;
  private String password;
  private String errmsg;
  private boolean isNotNullRealName;

  /**
   * Set by the host; when null, a successful login still registers push tags and alias but hands
   * the user to no one.
   */
  public MGNewLoginActivity.AfterLoginSuccess onAfterLogin;
  /**
   * onFastLogin invokes this with a null view, so a listener must not rely on its argument; when
   * unset, tapping fast login does nothing.
   */
  public View.OnClickListener fastLoginClick;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_mgnew_password_login, container, false);
    ButterKnife.bind(this, view);
    // A phone given before the view existed wins; otherwise the name saved under
    // "lastAccout_loginname" is used, defaulting to empty.
    if (userPhone != null && userPhone.length() > 0) {
      etUserName.setText(userPhone);
    } else {
      etUserName.setText(CaiboSetting.getStringAttr(getActivity(), "lastAccout_loginname", ""));
    }
    etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware key sends both ACTION_DOWN and ACTION_UP, so only the down event logs in and
        // the rest are consumed; a null event comes from the soft keyboard's action button and
        // logs in directly.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
          return true;
        }
        onLogin();
        return true;
      }
    });

    return view;
  }

  /**
   * Reads userPhone when the message is delivered, not when it is sent, so the latest setter value
   * is written even if several messages are queued.
   */
  Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      etUserName.setText(userPhone);
    }
  };

  public void setUserPhoneText(String userPhone) {
    this.userPhone = userPhone;
    if (etUserName != null) {
      // The field is filled 100 ms later through the handler; if the view does not exist yet,
      // onCreateView copies userPhone instead.
      handler.sendMessageDelayed(new Message(), 100);
    }
  }

  public String getUserPhone() {
    // Returns what is typed, not the stored userPhone, and an empty string before the view is
    // bound.
    if (etUserName != null) {
      return etUserName.getText().toString();
    }
    return "";
  }

  Handler handlerPwd = new Handler() {
    @Override public void handleMessage(Message msg) {
      etPassword.setText(password);
    }
  };

  public void setUserPasswordText(String password) {
    this.password = password;
    if (etPassword != null) {
      // Same pattern as setUserPhoneText with a 130 ms delay, but before the view exists the value
      // is only stored: onCreateView never copies password into the field.
      handlerPwd.sendMessageDelayed(new Message(), 130);
    }
  }

  void onForgetPasswordClick() {
    Intent intent = new Intent(getActivity(), FindPasswordConfirmActivity.class);
    // Whatever is typed is passed unvalidated as the "userPhone" extra.
    intent.putExtra("userPhone", etUserName.getText().toString());
    startActivity(intent);
  }

  void onFastLogin() {
    if (fastLoginClick != null) {
      fastLoginClick.onClick(null);
    }
  }

  public void onLogin() {
    // Reading both fields here overwrites any values set through the setters.
    userPhone = etUserName.getText().toString();
    password = etPassword.getText().toString();

    // Checks run in order: phone format, empty password, then password rule. The first failure
    // shows a toast and returns before any dialog or request.
    if (!(StringUtil.verifyPhone(userPhone))) {
      showToast("请输入正确的手机号");
      return;
    }
    if (StringUtil.checkNull(password)) {
      showToast("请输入密码");
      return;
    } else {
      // Any non-zero result from doValidPassword counts as a rule failure.
      if(Util.doValidPassword(password) != 0){
        showToast("密码不符合规则");
        return;
      }
    }

    // The dialog is closed at the start of both the success and the error callback.
    showDialog("正在登录，请稍后...");
    bindObservable(mAppClient.getLogin(userPhone, password, CaiboApp.getInstance().getCityCode()), new Action1<LoginData>() {
          @Override public void call(final LoginData loginData) {
            closeDialog();
            // Any other code only shows the server message; push registration and onAfterLogin are
            // skipped.
            if ("0000".equals(loginData.getCode())) {
              if (!TextUtils.isEmpty(loginData.getAppId())) {
                try {
                  // A non-numeric appId is ignored and leaves timKey unchanged.
                  Constant.timKey = Integer.parseInt(loginData.getAppId());
                } catch (Exception ignore) {

                }
              }

              Map<String, Object> map = new HashMap<>();
              map.put("is_success", true);
              map.put("login_method", "密码登录");
              UserInfo userInfo = loginData.getUser();
              // Push tags and alias are set on the application context before onAfterLogin runs.
              JPushInterface.setTags(getActivity().getApplicationContext(), 2,
                  userInfo.getPushTags());
              JPushInterface.setAlias(getActivity().getApplicationContext(), 3,
                  userInfo.pushAlias);

              if (onAfterLogin != null) {
                onAfterLogin.onCall(userInfo, loginData.getSessionId(), loginData.getToken());
              }

            } else {
              showToast(loginData.getMessage());
            }
          }
        }, new ErrorAction(this) {
      @Override
      public void call(Throwable throwable) {
        closeDialog();
        // Service errors with code "0115" go to the host's tip dialog, which requires the host
        // activity to be MGNewLoginActivity for the cast. Other service codes show a toast. Any
        // other throwable falls back to ErrorAction's own handling.
        if (throwable instanceof ServiceErrorThrowable) {
          ServiceErrorThrowable s = (ServiceErrorThrowable) throwable;
          if (s.getCode().equals("0115")) {

            ((MGNewLoginActivity) getActivity()).showTipDialog(s.getMessage());
          } else {
            showToast(s.getMessage());
          }
        } else {
          super.call(throwable);
        }
      }
    });
  }

  public void getSyncStep(String userId, String token, String date, String endTime,
      String terminaId) {
    // Both the request and its callbacks run on new threads, so the static writes, database calls
    // and EventBus post all happen off the main thread. The error action is empty, so a failed
    // request changes nothing.
    mAppClient.getSyncStepInfo(userId, token, date, endTime, terminaId)
        .subscribeOn(Schedulers.newThread())
        .observeOn(Schedulers.newThread())
        .subscribe(new Action1<SyncStepInfoData>() {
          @Override public void call(SyncStepInfoData dailyData) {
            if (dailyData.getCode().equals("0000")) {
              Account mCurrentAccount = CaiboApp.getInstance().getCurrentAccount();
              // CURRENT_SETP and temtStep both receive the server step count, and AMOUNT receives
              // the amount.
              StepDetector.CURRENT_SETP = dailyData.getData().getStepNum();
              StepDetector.AMOUNT = dailyData.getData().getAmount();
              StepDetector.temtStep = dailyData.getData().getStepNum();
              // Rows are keyed by the account's userId plus the local date as an eight-digit
              // year-month-day string.
              SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

              // Without a current account the statics are still updated, but nothing is stored and
              // no event is posted.
              if (null != mCurrentAccount) {
                Step step =
                    PedometerDB.getInstance(CaiboApp.getInstance()).loadSteps(mCurrentAccount.userId, sdf.format(new Date()));
                // An existing row for today only has its number replaced. Both branches post the
                // same event with the step count and amount.
                if (null != step) {
                  step.setNumber(dailyData.getData().getStepNum());
                  PedometerDB.getInstance(CaiboApp.getInstance()).updateStep(step);
                  EventBus.getDefault()
                      .post(new StepChangeEvent(dailyData.getData().getStepNum(),
                          dailyData.getData().getAmount()));
                } else {
                  // no record for today yet: create one
                  step = new Step();
                  step.setDate(sdf.format(new Date()));
                  step.setUserId(mCurrentAccount.userId);
                  step.setNumber(dailyData.getData().getStepNum());
                  PedometerDB.getInstance(CaiboApp.getInstance()).saveStep(step);
                  EventBus.getDefault()
                      .post(new StepChangeEvent(dailyData.getData().getStepNum(),
                          dailyData.getData().getAmount()));
                }
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
          }
        });
  }
}
