/*
 * Lets a user set a new password after phone verification. Callers build the launch Intent with
 * getFindPwdIntent, and onCreate reads the code, verification id and mobile number back from its
 * extras. confirm then checks the inputs locally and sends them with the new password to the
 * server. It opens a progress dialog only when it issues the request, and both the result and
 * error paths close that dialog. On the success code the user is taken to the login screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.FindPassword;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class FindPasswordActivity extends BaseActivity {

    MyOtherAutoCompleteTextView findpasswordEtnewpwd;
    Button findpasswordBtn;
    /**
     * Extra keys shared by getFindPwdIntent and onCreate; both must use the same strings, or the
     * values read back are null.
     */
    private static final String KEY_VERIFYCODE = "VERIFYCODE";
    private static final String KEY_VERIFYID = "VERIFYID";
    private static final String KEY_MOBILENUM = "MOBILENUM";
    String verifycode;
    String verifyId;
    String mobileNum;
    MyOtherAutoCompleteTextView findpwdEtconfirmpwd;

    public static Intent getFindPwdIntent(Context c, String verifycode, String verifyId, String mobileNum) {
        Intent i = new Intent(c, FindPasswordActivity.class);
        Bundle b = new Bundle();
        b.putString(KEY_VERIFYCODE, verifycode);
        b.putString(KEY_VERIFYID, verifyId);
        b.putString(KEY_MOBILENUM, mobileNum);
        i.putExtras(b);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // getExtras() is read without a null check, so the activity expects to be started with an
        // Intent built by getFindPwdIntent.
        verifycode = getIntent().getExtras().getString(KEY_VERIFYCODE);
        verifyId = getIntent().getExtras().getString(KEY_VERIFYID);
        mobileNum = getIntent().getExtras().getString(KEY_MOBILENUM);
        setTitle("输入新密码");
        String newpsw = findpasswordEtnewpwd.getText().toString();

    }

    void confirm(View v) {
        String newPsw = findpasswordEtnewpwd.getText().toString();
        String confirmPsw = findpwdEtconfirmpwd.getText().toString();
        // The checks run in order: both fields filled, then the new password passes
        // Util.doValidPassword (zero means valid), then the two entries match. For example, a
        // valid new password with a different confirmation reaches the third toast and sends
        // nothing.
        if (TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(confirmPsw)) {
            showToast("请输入完整信息");
        } else {
            if (Util.doValidPassword(newPsw) != 0) {
                showToast("密码不符合规则");
            } else if (!newPsw.equals(confirmPsw)) {
                showToast("请保持密码一致");
            } else {

                showDialog("正在设置新密码");
                if (!TextUtils.isEmpty(newPsw)) {
                    bindObservable(mAppClient.getFindPassword(mobileNum, verifycode, verifyId, newPsw), new Action1<FindPassword>() {
                                @Override
                                public void call(FindPassword data) {
                                    closeDialog();
                                    if (data != null) {
                                        // "0000" is the success code. Any other code only shows
                                        // the server message, and a null response just closes the
                                        // dialog.
                                        if ("0000".equals(data.code)) {
                                            showToast(data.message);
                                            Intent intent = new Intent(FindPasswordActivity.this, MGNewLoginActivity.class);
                                            // If a login screen is already in the task, CLEAR_TOP
                                            // removes the activities above it before showing it.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        } else {
                                            showToast(data.message);
                                        }
                                    }
                                }
                            },
                            new ErrorAction(FindPasswordActivity.this) {
                                @Override
                                public void call(Throwable throwable) {
                                    // The base ErrorAction handles the error first, then the
                                    // progress dialog opened before the request is closed.
                                    super.call(throwable);
                                    FindPasswordActivity.this.closeDialog();
                                }
                            });

                }
            }
        }
    }
}
