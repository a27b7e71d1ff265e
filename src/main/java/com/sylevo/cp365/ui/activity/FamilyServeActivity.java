/*
 * Offers two service entries, and the generated binder routes taps on either row to onClick. Each
 * row opens its own dialog, and on request code 100 that dialog's callback launches ZXKFActivity
 * with a chat URL and title. Both URLs start as fixed defaults, and initData replaces each with
 * the value saved under its settings key when one is stored, so it runs in onCreate before any
 * dialog can be shown. A user who is not logged in is sent to the login screen instead of the
 * chat.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.ShowPeizhenServerDialog;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

public class FamilyServeActivity extends BaseActivity {

	//在线客服
	private String ONLINE_SERVER ="https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID";

	/**
	 * Chat URL passed by the peizhen dialog; initData may replace it.
	 */
	private String ONLINE_PEIZHEN_SERVER ="https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_serve);
		initData();
	}

	private void initData() {
		// Each override applies only when StringUtil.checkNull reports the stored value as not
		// null; otherwise the default URL above is kept.
		if(!StringUtil.checkNull(CaiboSetting.getStringAttr(getApplicationContext(),"onlineGuahaoKfUrl"))){
			ONLINE_PEIZHEN_SERVER = CaiboSetting.getStringAttr(getApplicationContext(),"onlineGuahaoKfUrl");
		}
		if(!StringUtil.checkNull(CaiboSetting.getStringAttr(getApplicationContext(),"onlineKfUrl"))){
			ONLINE_SERVER = CaiboSetting.getStringAttr(getApplicationContext(),"onlineKfUrl");
		}
	}

	public void onClick(View view){
		// Ids other than the two bound rows fall through and do nothing.
		switch (view.getId()) {
			case R.id.ll_daojia_service:
				showServeDialog();
				break;
			case R.id.ll_daojia_peizhen:
				showPeizhenService();
				break;
		}
	}

	private void showPeizhenService() {
		ShowPeizhenServerDialog dialog = new ShowPeizhenServerDialog(this, new IRespCallBack() {
			@Override
			public boolean callback(int reqcode, Object... result) {
				// The dialog may report other request codes, but they are ignored, and the
				// callback returns true either way.
				if (reqcode == 100) {///在线客服

					if(FamilyServeActivity.this.isLogin()){
						Intent intent = new Intent(FamilyServeActivity.this, ZXKFActivity.class);
						intent.putExtra("h5_url", ONLINE_PEIZHEN_SERVER);
						intent.putExtra("servetitle", "在线客服");
						startActivity(intent);
					}else{
						gotoLogin();
					}
				}

				return true;
			}
		});

		dialog.show();
		// Once shown, the dialog window is widened to the default display's width so it spans the
		// screen.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
		lp.width = display.getWidth();
		dialog.getWindow().setAttributes(lp);
	}

	public void showServeDialog() {
		ShowServerDialog dialog = new ShowServerDialog(this, new IRespCallBack() {
			@Override
			public boolean callback(int reqcode, Object... result) {
				if (reqcode == 100) {///在线客服

					if(FamilyServeActivity.this.isLogin()){
						Intent intent = new Intent(FamilyServeActivity.this, ZXKFActivity.class);
						intent.putExtra("h5_url", ONLINE_SERVER);
						intent.putExtra("servetitle", "在线客服");
						startActivity(intent);
					}else{
						gotoLogin();
					}
				}

				return true;
			}
		});
		dialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
		lp.width = display.getWidth();
		dialog.getWindow().setAttributes(lp);
	}
	/**
	 *  跳转登录页
	 */
	private void gotoLogin() {
		startActivity(new Intent(this,MGNewLoginActivity.class));
	}

}
