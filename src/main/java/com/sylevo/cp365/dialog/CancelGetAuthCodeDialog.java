/*
 * A BaseDialog that shows a caller-supplied text above a code input field with OK and cancel
 * buttons, and reports the button presses to an IRespCallBack. The constructor installs the layout
 * as content before init looks up the views, so the lookups can find them. OK sends 0 and leaves
 * the dialog open; cancel sends -1 and closes the dialog only when the callback returns true. The
 * other public methods show, hide or toggle the soft keyboard through the system
 * InputMethodManager, for the input field, a given view or the whole window.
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

public class CancelGetAuthCodeDialog extends BaseDialog implements View.OnClickListener {

    private IRespCallBack mCallBack;
    private Button btnCancel;
    private Button btnOK;
    public EditText mEdittext;
    private TextView tvContent;

    private String mContent = "";
    private Context mContext;

    public CancelGetAuthCodeDialog(Context context, IRespCallBack callBack, String content) {
        super(context);
        // Touches outside the window do not close it.
        this.setCanceledOnTouchOutside(false);
        setRootView(R.layout.dialog_cancel_get_auth_code);
        mContext = context;
        mContent = content;
        // Must come before init, because findViewById searches the content view set here; without
        // it the lookups return null and init fails on tvContent.
        setContentView(getRootView());
        mCallBack = callBack;

        init();
    }

    private void init() {
        btnOK = findViewById(R.id.pay_tv_commit);
        btnCancel = findViewById(R.id.pay_tv_cancle);
        mEdittext = findViewById(R.id.auth_code_et);
        tvContent = findViewById(R.id.phone_tv);
        tvContent.setText(mContent);

        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // The input field is routed to onClick too, but neither branch there matches it, so
        // tapping it only reaches the VdsAgent call.
        mEdittext.setOnClickListener(this);

    }

    public void showKeyboard() {
        // The focusable flags come first because requestFocus refuses a view that cannot take
        // focus, and showSoftInput works on the focused field.
        if (mEdittext != null) {
            //设置可获得焦点
            mEdittext.setFocusable(true);
            mEdittext.setFocusableInTouchMode(true);
            //请求获得焦点
            mEdittext.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) mEdittext
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEdittext, 0);
        }
    }

    public boolean isKeyBoradOpen() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // From Android R on, the window insets tell whether the soft keyboard is shown. Older
        // versions fall back to isActive(), which only reports that some view is active in the
        // input method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.isVisible(WindowInsets.Type.ime());
        }
        return imm.isActive();
    }

    /**
     * Hides the keyboard of whatever window holds the given view, using that view's window token.
     */
    public void hideKeyBoadr(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏
    }

    public void hideKeyboard() { // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so it works without knowing which field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showKeyBoard(View vlue) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, unlike the flag 0 used
        // in showKeyboard.
        imm.showSoftInput(vlue, InputMethodManager.SHOW_FORCED);
    }

    public void showOrhideKeyBoard() { // 显示或隐藏输入法
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the keyboard state, shown to hidden or hidden to shown; HIDE_NOT_ALWAYS lets it be
        // hidden unless it was forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Every click goes to VdsAgent before the dialog's own handling.
        VdsAgent.onClick(this, v);
        if (v.equals(btnOK)) {
            // OK reports 0 and ignores the callback's result, so the dialog stays open until its
            // owner dismisses it.
            mCallBack.callback(0);
        }
        if (v.equals(btnCancel)) {
            // Cancel reports -1; a true result closes the dialog, false keeps it shown.
            if (mCallBack.callback(-1)) {
                dismiss();
            }
        }
    }

}
