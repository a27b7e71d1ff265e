/*
 * Shows a supplement-pay dialog with a caller-supplied message and an amount field, and reports
 * button taps to an IRespCallBack. OK reports 0 and leaves the dialog open, so the caller reads
 * mEdittext and dismisses it. Cancel reports -1 and closes only if the callback returns true. The
 * remaining public methods show, hide, toggle or query the soft keyboard through
 * InputMethodManager on behalf of the caller.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.StringUtil;

public class RewardConfirmDialog extends BaseDialog implements
		View.OnClickListener {

	private Button btnOK;
	private Button btnCancel;
	private TextView tvContent;
	public EditText mEdittext;

	private Context mContext;

	String mMoney = "";

	/*
	 * 设置回调接口对象数据
	 */
	private IRespCallBack mCallBack;
	private String mContent="";


	public RewardConfirmDialog(Context context, IRespCallBack callBack,String mContent) {
		super(context);
		setCanceledOnTouchOutside(false);
		setRootView(R.layout.dialog_supplement_pay);
		mContext = context;
		// Set before init, which copies it into tvContent.
		this.mContent=mContent;
		setContentView(getRootView());
		mCallBack = callBack;
		init();
	}

	private void init() {
		btnOK = (Button) findViewById(R.id.pay_tv_commit);
		btnCancel = (Button) findViewById(R.id.pay_tv_cancle);
		mEdittext = (EditText) findViewById(R.id.pay_ev_money);
		tvContent = (TextView) findViewById(R.id.content_tv);
		tvContent.setText(mContent);

		// StringUtil.setPricePoint is applied to the amount field once, at construction.
		StringUtil.setPricePoint(mEdittext);

		btnOK.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// The edit text also reports clicks here; onClick has no branch for it, so only VdsAgent
		// sees those clicks.
		mEdittext.setOnClickListener(this);
	}

	/**
	 * 显示键盘
	 */
	public void showKeyboard() {
		// Focus is enabled and requested before showSoftInput, because the input method only shows
		// for a focused view.
		if (mEdittext != null) {
			//设置可获得焦点
			mEdittext.setFocusable(true);
			//设置触摸模式下可获得焦点
			mEdittext.setFocusableInTouchMode(true);
			//请求焦点
			mEdittext.requestFocus();
			InputMethodManager im = (InputMethodManager) mEdittext.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.showSoftInput(mEdittext, 0);
		}
	}

	/**
	 * From Android R on, the window insets tell whether the keyboard is shown; before that
	 * isActive() only reports whether any view is active in the input method.
	 */
	public boolean isKeyBoradOpen() {
		InputMethodManager imm =
				(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// getRootWindowInsets returns null while the decor view is not attached, and that case
			// counts as closed.
			WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
			return insets != null && insets.isVisible(WindowInsets.Type.ime());
		}
		boolean isOpen = imm.isActive();
		return isOpen;
	}
	//隐藏键盘
	public void hideKeyBoadr(View mEditText) {
		InputMethodManager imm =
				(InputMethodManager) getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// Uses the window token of the passed view, so that view must be attached to a window for
		// the hide to take effect.
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the dialog's decor-view token, so it needs no particular view and works whichever
		// field has focus.
		im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	/**
	 * 打开键盘
	 * @param mEditText
	 */
	public void showKeyBoard(View mEditText){
		InputMethodManager imm =
				(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, unlike the 0 flag that
		// showKeyboard uses.
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 打开或者关闭键盘
	 */
	public void showOrhideKeyBoard(){
		InputMethodManager imm =
				(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS leaves a
		// keyboard that was forced open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}


	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);

		if (v.equals(btnOK)) {
			// The return value is ignored and the dialog stays open, so the caller must dismiss
			// it.
			mCallBack.callback(0);
		}


		if (v.equals(btnCancel)) {
			boolean commit = false;
			commit = mCallBack.callback(-1);
			if (commit)
				dismiss();
		}
	}
}
