/*
 * Shows the recharge-success layout in a dialog sized to a fraction of the screen width. It wires
 * no buttons or listeners, so it closes through the Dialog defaults or a caller's dismiss.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sylevo.cp365.R;

public class RechargeDialog extends Dialog {
	private Context mcontext;

	public RechargeDialog(Context context) {
		super(context, R.style.noTitleDialog);
		this.mcontext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_rechargesuccess, null);
		setContentView(view);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = mcontext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
		// Example: a 1080-pixel-wide screen gives 864 pixels, truncated by the int cast.
		lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(lp);
	}

}
