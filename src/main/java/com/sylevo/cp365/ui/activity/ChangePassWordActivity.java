/*
 * Lets the signed-in user change their password. Three masked fields are added to placeholder
 * layouts, and one callback from those fields drives a strength meter and strips disallowed
 * characters as they are typed. The OK button runs final checks, then sends the stored user id
 * with the old and new passwords to the server. The reply code decides the message shown and
 * whether the screen closes or the fields are cleared.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ResetPwdData;
import com.sylevo.cp365.callback.ICallBack;
import com.sylevo.cp365.customview.CleanEditTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {
    public static String USERNAME = "username";
    public static String NEWPASSWORD = "newpassword";

    public static String CODE = "code";
    Button okBtn;
    LinearLayout oldPassWord;
    LinearLayout newPassWord;
    LinearLayout repeatPassWord;
    CleanEditTextView editText1;
    CleanEditTextView editText2;
    CleanEditTextView editText3;
    ImageView passWordWeak;
    ImageView passWordMidding;
    ImageView passWordStrong;
    LinearLayout mChagepsdll;
    private String mUsername = null;
    /**
     * User id read from settings key "userid" in onCreate and sent as the first argument of the
     * reset request.
     */
    String muserid = "";

    /**
     * Puts only the user name into the extras; the returned Intent has no target class, so the
     * caller must set one before starting it.
     */
    public static Intent getModifyPasswordIntent(String user) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(USERNAME, user);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifypasswordactivity);
        ButterKnife.bind(this);
        mContext = this;
        // The user id and mContext are set before init wires up the fields, because both the field
        // callback and the reset request use them.
        muserid = CaiboSetting.getStringAttr(ChangePassWordActivity.this, "userid");
        init();
    }

    Context mContext;

    /**
     * Builds the three password fields and tags them 1, 2 and 3; the callback's strength meter
     * reacts only when obj[0] is 2, the number given here to the new-password field editText2.
     */
    public void init() {
        editText1 = new CleanEditTextView(ChangePassWordActivity.this, mCallback, 1);
        editText2 = new CleanEditTextView(ChangePassWordActivity.this, mCallback, 2);
        editText3 = new CleanEditTextView(ChangePassWordActivity.this, mCallback, 3);
        oldPassWord.addView(editText1);
        newPassWord.addView(editText2);
        repeatPassWord.addView(editText3);
        okBtn.setOnClickListener(this);
        editText1.setToPassWord();
        editText2.setToPassWord();
        editText3.setToPassWord();
    }

    EditText edittext;

    /**
     * Receives input events from the three fields: obj[0] is the field tag, obj[1] a length and
     * obj[2] the EditText itself. Only type 0 is acted on; any other type just records the field.
     */
    ICallBack mCallback = new ICallBack() {

        @Override
        public void callback(int type, Object... obj) {
            edittext = (EditText) obj[2];
            switch (type) {
                case 0:
                    if ((Integer) obj[0] == 2) {
                        int i = (Integer) obj[1];
                        // Meter levels: 1–6 characters shows one bar, 7–13 shows two and 14 or
                        // more shows all three, while a length of 0 hides the meter row; for
                        // example, length 10 makes the weak and middle bars visible and leaves
                        // strong invisible.
                        if (i <= 6 && i > 0) {
                            mChagepsdll.setVisibility(View.VISIBLE);
                            passWordWeak.setVisibility(View.VISIBLE);
                            passWordMidding.setVisibility(View.INVISIBLE);
                            passWordStrong.setVisibility(View.INVISIBLE);
                        }
                        if (i > 6 && i <= 13) {
                            mChagepsdll.setVisibility(View.VISIBLE);
                            passWordWeak.setVisibility(View.VISIBLE);
                            passWordMidding.setVisibility(View.VISIBLE);
                            passWordStrong.setVisibility(View.INVISIBLE);
                        }
                        if (i > 13) {
                            mChagepsdll.setVisibility(View.VISIBLE);
                            passWordWeak.setVisibility(View.VISIBLE);
                            passWordMidding.setVisibility(View.VISIBLE);
                            passWordStrong.setVisibility(View.VISIBLE);
                        }
                        if (i == 0) {
                            mChagepsdll.setVisibility(View.GONE);
                            passWordWeak.setVisibility(View.INVISIBLE);
                            passWordMidding.setVisibility(View.INVISIBLE);
                            passWordStrong.setVisibility(View.INVISIBLE);
                        }
                    }

                    // This filter runs on every field, not only the new password. Only the
                    // upper-case and illegal-character results act here: they drop the last
                    // character, which is the one just typed when typing at the end, and put the
                    // cursor back at the end.
                    if (!edittext.getText().toString().equals("")) {
                        int validPassWordCode = doValidPassword(edittext.getText().toString());
                        if (validPassWordCode == R.string.password_upper_case) {
                            Toast.makeText(mContext, validPassWordCode, Toast.LENGTH_SHORT).show();
                            edittext.setText(edittext.getText().toString()
                                    .substring(0, edittext.getText().length() - 1));
                            edittext.setSelection(edittext.getText().length());
                        }
                        if (validPassWordCode == R.string.password_feifa) {
                            Toast.makeText(mContext, validPassWordCode, Toast.LENGTH_SHORT).show();
                            edittext.setText(edittext.getText().toString()
                                    .substring(0, edittext.getText().length() - 1));
                            edittext.setSelection(edittext.getText().length());
                        }
                    }

                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Submission checks run in order: all three fields filled, new and repeat entries equal,
        // then the rule from Util.doValidPassword rather than this class's own version. Of that
        // last check, only the length-limit result blocks the request.
        if (v.equals(okBtn)) {
            if (editText1.getEditTextLength() == 0 || editText2.getEditTextLength() == 0
                    || editText3.getEditTextLength() == 0) {
                showToast("请输入完整的修改密码信息");
                return;
            }
            if (!diffentNewpassWord()) {
                showToast("您的输入有误，请重新输入。");
                editText2.cleanEditText();
                editText3.cleanEditText();
                return;
            }
            int code = Util.doValidPassword(editText2.getEditTextContent().toString());
            if (code == R.string.password_length_limit) {
                Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();
                editText2.cleanEditText();
                editText3.cleanEditText();
                editText2.getfouce();
                return;
            }
        }
        usersucceed = true;
        doResetPwd();
    }

    boolean usersucceed;

    /**
     * Shows a blocking dialog and sends the user id, old password and new password. Reply code
     * 0000 closes the screen, 0002 (wrong old password) clears all three fields, 0001 and 9999
     * show fixed messages, and any other code shows the server's message text.
     */
    private void doResetPwd() {
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getResetPwdData(muserid, editText1.getEditTextContent(),
                editText2.getEditTextContent()), new Action1<ResetPwdData>() {
            @Override
            public void call(ResetPwdData resetPwdData) {
                closeDialog();
                if (resetPwdData.code.equals("0000")) {
                    showToast("密码修改成功");
                    finish();
                } else if (resetPwdData.code.equals("0001")) {
                    showToast("用户不存在");
                } else if (resetPwdData.code.equals("0002")) {
                    showToast("原密码不正确");
                    editText1.cleanEditText();
                    editText2.cleanEditText();
                    editText3.cleanEditText();
                } else if (resetPwdData.code.equals("9999")) {
                    showToast("重置失败");
                } else {
                    showToast(resetPwdData.message);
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

    private boolean isSameWithUsername(String username) {
        if (username.equals(editText2.getEditTextContent())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean sameToOldPassWord(String oldPassWord, String newpassWord) {
        if (oldPassWord.equals(newpassWord)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean diffentNewpassWord() {
        if (editText2.getEditTextContent().equals(editText3.getEditTextContent())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the rules in a fixed order and returns the string resource of the first one broken, or
     * 0 if all pass; the string must be non-empty, since the repeat pattern and isConsecutiveNum
     * both rely on at least one character. Examples: "7777" builds ([0-9])\1{3} and gives
     * password_same_number, "aB" gives password_upper_case before the charset check, "123456"
     * gives password_consecutive_number, "abc" reaches the last check and gives
     * password_length_limit, and "abc123x" returns 0.
     */
    public int doValidPassword(String password) {
        if (password.matches("([0-9])\\1{" + (password.length() - 1) + "}")) {
            return R.string.password_same_number;
        } else if (password.matches(".*[A-Z].*")) {
            return R.string.password_upper_case;
        } else if (!password.matches("[a-z0-9_]+")) {
            return R.string.password_feifa;
        } else if (isConsecutiveNum(password, -1) || isConsecutiveNum(password, 1)) {
            return R.string.password_consecutive_number;
        } else {
            if (password.length() < 6 || password.length() > 16) {
                return R.string.password_length_limit;
            }
        }

        return 0;
    }

    /**
     * Returns false when the string is made only of digits, including the empty string, and true
     * otherwise.
     */
    private boolean isAllNum(String password) {
        if (password.matches("[0-9]*")) {
            return false;
        } else {
            return true;
        }
    }

    // True if the string starts with a digit and every following digit differs from the previous one by sort;
    // non-digit characters are skipped.
    private boolean isConsecutiveNum(String password, int sort) {
        // 48 to 57 are the character codes of '0' to '9', so a non-digit first character ends the
        // check at once.
        char its = password.charAt(0);

        if (its < 48 || its > 57) {
            return false;
        }

        int current = its - 48;
        for (int i = 1; i < password.length(); i++) {
            its = password.charAt(i);

            if (its < 48 || its > 57) {
                continue;
            }
            // Turns the character into its digit value, so "1a23" with sort 1 steps 1, 2, 3 and
            // returns true, while "124" fails at 4 because 3 was expected.
            its -= 48;

            if (its == current + sort) {
                current = its;
            } else {
                return false;
            }
        }

        // A single digit, or a digit followed only by non-digits, also counts as consecutive.
        return true;
    }
}
