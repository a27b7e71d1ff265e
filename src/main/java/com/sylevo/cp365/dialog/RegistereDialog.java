/*
 * Shows a two-button confirm dialog that hands every decision to an IRespCallBack: OK reports 0
 * and cancel reports -1, and the dialog closes only when the callback returns true. Outside
 * touches do not close it. isHospital and the three tip views are stored but not read in this
 * class.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class RegistereDialog extends BaseDialog implements
		View.OnClickListener {
	private Button btnOK;
	private Button btnCancel;
	boolean isHospital = false;
	TextView tip_one,tip_two,tip_three;
	/*
	 * 设置回调接口对象数据
	 */
	private IRespCallBack mCallBack;

	public RegistereDialog(Context context, IRespCallBack callBack,boolean isHospital) {
		super(context);
		setCanceledOnTouchOutside(false);
		setRootView(R.layout.control_registere_dialog);
		setContentView(getRootView());
		mCallBack = callBack;
		this.isHospital = isHospital;
		init();
	}

	private void init() {
		btnOK = (Button) findViewById(R.id.control_alarmdialog_ok);
		btnCancel = (Button) findViewById(R.id.control_alarmdialog_cancel);
		tip_one = findViewById(R.id.tip_one);
		tip_two = findViewById(R.id.tip_two);
		tip_three = findViewById(R.id.tip_three);

		btnOK.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}


	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);

		// The two checks are independent, but a view can equal at most one button, so each click
		// produces a single callback.
		if (v.equals(btnOK)) {
			boolean commit = false;
			commit = mCallBack.callback(0);
			if (commit)
				dismiss();
		}

		if (v.equals(btnCancel)) {
			boolean commit = false;
			commit = mCallBack.callback(-1);
			if (commit)
				dismiss();
		}
	}
}
