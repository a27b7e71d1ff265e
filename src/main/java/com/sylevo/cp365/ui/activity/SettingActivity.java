/*
 * Settings screen. onCreate loads three stored on/off preferences into checkboxes and picks the
 * set-password or change-password row from the current account. Tapping a row flips its box and
 * stores the new value under a fixed key. onResume shows the logout and account-cancellation
 * entries only while logged in. Other rows confirm through dialogs, clear local files, or open
 * activities, passing page addresses under "h5_url".
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;

import java.io.File;

import org.apache.commons.io.FileUtils;

import rx.functions.Action1;

public class SettingActivity extends BaseActivity {
	/**
	 * This activity used as the Context for dialogs and intents.
	 */
	private Context mContext = this;
	/**
	 * The page that clickAboutUs opens; its query parts are fixed text and are not read from the
	 * installed version.
	 */
	private String aboutUsUrl = "http://h5.app.example" + "/page/appAboutPatient.jsp?" + "source=" + "android_health_102" + "&version=" + "2.180";

	String appVersion;
	AlertDialog.Builder builder;
	/**
	 * clearCache resets this at its start and sets it on any failed delete; the dialog's confirm
	 * handler reads it right after the call.
	 */
	private boolean cacheClearFailed;
	TextView version;
	RelativeLayout rlSetPassword;
	RelativeLayout rlFixPassword;
	CheckBox voiceCheckBox;
	CheckBox cb_selfdom_message;
	CheckBox cb_self_start;
	LinearLayout account_cancellation;
	LinearLayout mquit_btn;

	/**
	 * When logged in, opens ChangePassWordActivity with the account's trueName under USERNAME;
	 * otherwise opens the login screen.
	 */
	void clickFixPWD() {
		if (isLogin()) {
			String name = CaiboApp.getInstance().getCurrentAccount().trueName;
			Bundle bundle = new Bundle();
			bundle.putString(ChangePassWordActivity.USERNAME, name);
			readyGo(ChangePassWordActivity.class, bundle);
		} else {
			gotoLogin();
		}
	}

	/**
	 * Passes only type "0" to SetPasswordActivity.
	 */
	void clickSetPWD() {
		if (isLogin()) {
			String name = CaiboApp.getInstance().getCurrentAccount().trueName;
			Bundle bundle = new Bundle();
			bundle.putString("type", "0");
			readyGo(SetPasswordActivity.class, bundle);
		} else {
			gotoLogin();
		}
	}

	void clickCache() {
		showClearDialog();
	}

	/**
	 * The box itself is not clickable (see onCreate), so this row handler inverts it, stores the
	 * value under "messagenotify" and resumes or stops JPush so that push delivery matches the
	 * stored value.
	 */
	void setvoice() {
		boolean checked = !voiceCheckBox.isChecked();
		voiceCheckBox.setChecked(checked);
		CaiboSetting.setBooleanAttr(SettingActivity.this, "messagenotify", checked);
		if (checked) {
			JPushInterface.resumePush(SettingActivity.this);

		} else {
			JPushInterface.stopPush(SettingActivity.this);
		}
		Log.i("TAG", "messagenotify = " + voiceCheckBox.isChecked());
	}


	/**
	 * The customer-service row opens without a login check; feedback requires login.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			//客服
			case R.id.customerserviceleft_rl:
				startActivity(new Intent(this,FamilyServeActivity.class));
				break;
			//意见反馈
			case R.id.feedback_info_rl:
				if (isLogin()) {
					readyGo(PersonalFeedBackActivity.class);
				} else {
					gotoLogin();
				}
				break;
		}
	}
	/**
	 * Same toggle pattern as setvoice, but it only stores the value under "selfdomMessage".
	 */
	void setSelfdomMessage() {
		boolean checked = !cb_selfdom_message.isChecked();
		cb_selfdom_message.setChecked(checked);
		CaiboSetting.setBooleanAttr(SettingActivity.this, "selfdomMessage", checked);

	}
	/**
	 * Toggles and stores the value under "selfStart"; no other effect here.
	 */
	void setSelfstart() {
		boolean checked = !cb_self_start.isChecked();
		cb_self_start.setChecked(checked);
		CaiboSetting.setBooleanAttr(SettingActivity.this, "selfStart", checked);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ButterKnife.bind(this);


		getSupportActionBar().setTitle(getResources().getString(R.string.mysettings));
		// A key with no stored value reads as true, so on first run all three boxes start checked.
		boolean messagenotify = CaiboSetting.getBooleanAttr(SettingActivity.this, "messagenotify", true);
		voiceCheckBox.setChecked(messagenotify);
		// Taps pass through to the enclosing row, whose handler does the flip and the save.
		voiceCheckBox.setFocusable(false);
		voiceCheckBox.setClickable(false);
		boolean selfdomMessage = CaiboSetting.getBooleanAttr(SettingActivity.this, "selfdomMessage", true);
		cb_selfdom_message.setChecked(selfdomMessage);
		cb_selfdom_message.setFocusable(false);
		cb_selfdom_message.setClickable(false);
		boolean selfStart = CaiboSetting.getBooleanAttr(SettingActivity.this, "selfStart", true);
		cb_self_start.setChecked(selfStart);
		cb_self_start.setFocusable(false);
		cb_self_start.setClickable(false);


		// No account shows the change row. An account whose passwordStatus is non-null and not "1"
		// (for example "0") shows the set row. A null status or "1" shows the change row.
		if (CaiboApp.getInstance().getCurrentAccount() ==null) {
			rlSetPassword.setVisibility(View.GONE);
			rlFixPassword.setVisibility(View.VISIBLE);
		} else {
			if (CaiboApp.getInstance().getCurrentAccount().passwordStatus != null && !CaiboApp.getInstance().getCurrentAccount().passwordStatus.equals("1")) {
				rlSetPassword.setVisibility(View.VISIBLE);
				rlFixPassword.setVisibility(View.GONE);
			} else {
				rlSetPassword.setVisibility(View.GONE);
				rlFixPassword.setVisibility(View.VISIBLE);
			}
		}

		Intent in = getIntent();
		String str = in.getAction();
		Uri uri = in.getData();
		try {
			// Any failure to read versionName falls back to "1.0.0", which is shown as "V1.0.0".
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			appVersion = "1.0.0";
		}
		version.setText("V" + appVersion);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so returning from login or logout updates both entries.
		if(isLogin()){
			mquit_btn.setVisibility(View.VISIBLE);
			account_cancellation.setVisibility(View.VISIBLE);
		} else {
			mquit_btn.setVisibility(View.GONE);
			account_cancellation.setVisibility(View.GONE);
		}
	}

	/**
	 * On confirm, sends a logout request and clears the local session only if the response code is
	 * "0000"; request errors go to ErrorAction. The login screen opens as soon as the request is
	 * issued, without waiting for the response.
	 */
	void clickQuitBtn() {
		new AlertDialog.Builder(mContext).setTitle(getString(R.string.common_tips)).setMessage("确定退出登录？").setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						bindObservable(mAppClient.doLoginOut(), new Action1<BaseData>() {
							
							@Override
							public void call(BaseData baseData) {
								if (baseData.getCode().equals("0000")) {
									CaiboApp.getInstance().doMGLogout();

								}

							}
						},new ErrorAction(mContext));
						Intent intent = new Intent(mContext, MGNewLoginActivity.class);
						startActivity(intent);
					}
				}
		).setNegativeButton(R.string.common_cancle, null).show();
	}

	// 注销账号
	void accountCancellation() {
		// Confirming only opens CancellationAccountActivity; no request is made from this screen.
		new AlertDialog.Builder(mContext).setTitle(getString(R.string.common_tips)).setMessage("注销之后您将无法再次使用账号登陆，请确认没有在进行的订单，我们也将删除您的全部个人信息。").setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(SettingActivity.this, CancellationAccountActivity.class);
						startActivity(intent);
					}
				}
		).setNegativeButton(R.string.common_cancle, null).show();
	}
	/**
	 * Opens ServiceProductionActivity with a fixed page under "h5_url", as clickUserServicePolicy
	 * also does.
	 */
	void clickUserService() {
		Intent intent = new Intent(mContext, ServiceProductionActivity.class);
		intent.putExtra("h5_url", "http://m.app.example/hzb/project-yhxy1.shtml");
		startActivity(intent);
	}

	void clickUserServicePolicy() {
		Intent intent = new Intent(mContext, ServiceProductionActivity.class);
		intent.putExtra("h5_url", "https://m.app.example/hzb/project-yszc-new.shtml");
		startActivity(intent);
	}

	private void gotoLogin() {
		Intent intent = new Intent(mContext, MGNewLoginActivity.class);
		startActivity(intent);
	}


	/**
	 * Confirming runs clearCache on the calling thread, then toasts failure or success based on
	 * cacheClearFailed.
	 */
	public void showClearDialog() {
		builder = new AlertDialog.Builder(this);
		builder.setMessage("确认清空" + getResources().getString(R.string.app_name) + "本地的缓存数据?(图片)");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
								int which) {
				dialog.dismiss();
				clearCache();
				showToast(cacheClearFailed ? "清除失败" : "清除成功");
			}
		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
								int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}


	/**
	 * Removes a "cache" directory at the external storage root even when storage is not mounted.
	 * It also removes a "demo/Camera" directory and a "camera.jpg" file, but only when storage is
	 * mounted. A missing target is skipped and does not count as a failure. For example, if only
	 * deleting camera.jpg throws, both directories are still gone but the flag is true and the
	 * toast says failure.
	 */
	public void clearCache() {
		cacheClearFailed = false;
		try {
			// Each delete has its own try block, so a failing delete does not skip the ones
			// after it; a failure is recorded so showClearDialog does not report success.
			File cachefile = new File(Environment.getExternalStorageDirectory(), "/cache");
			if (cachefile.exists()) {
				FileUtils.deleteDirectory(cachefile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			cacheClearFailed = true;
		}

		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File clcf = new File(Environment.getExternalStorageDirectory(), "demo/Camera/");
				if (clcf.exists()) {
					FileUtils.deleteDirectory(clcf);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			cacheClearFailed = true;
		}
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File camerafile = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
				if (camerafile.exists()) {
					FileUtils.forceDelete(camerafile);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			cacheClearFailed = true;
		}

	}


	void clickAboutUs() {
		Intent intent = new Intent(mContext, AdWebViewActivity.class);
		intent.putExtra("h5_url", aboutUsUrl);
		startActivity(intent);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// An OK result for this request code closes the settings screen as well.
			case REQEST_CODE_ABOUTUS:
				if (resultCode == RESULT_OK) {
					finish();
				}
			default:
				break;
		}
	}

	/**
	 * Request code 0x101, which is 257.
	 */
	public static final int REQEST_CODE_ABOUTUS = 0x101;
}
