/*
 * On each commit tap, reads both EditTexts afresh, trims them and checks the name before the ID
 * number, so only the first problem is toasted. Valid input goes to updateUserInfo under a dialog
 * that the success action closes, and the screen finishes only on reply code "0000".
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * 实名认证: real name and ID card number, saved to the profile.
 */
public class TrueNameCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_name_check);
        getSupportActionBar().setTitle("实名认证");
        findViewById(R.id.truename_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) findViewById(R.id.truename_name_et)).getText().toString().trim();
                String idcard = ((EditText) findViewById(R.id.truename_idcard_et)).getText().toString().trim();
                // Because the value is trimmed first, a name made only of spaces counts as empty.
                if (name.length() == 0) {
                    showToast("请输入真实姓名");
                    return;
                }
                // Only the length is tested: any 18 characters pass, while 17 or 19 are refused.
                if (idcard.length() != 18) {
                    showToast("请输入正确的身份证号");
                    return;
                }
                showDialog();
                // Name and ID number go first; the nine further arguments are sent as empty
                // strings.
                bindObservable(mAppClient.updateUserInfo(getUserId_2(), name, idcard, "", "", "", "", "", "", "", "", ""), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData data) {
                        closeDialog();
                        // The message is toasted whatever the code, so a refusal leaves the form
                        // open with the entries kept.
                        showToast(data.getMessage());
                        if ("0000".equals(data.getCode())) {
                            finish();
                        }
                    }
                }, new ErrorAction(TrueNameCheckActivity.this));
            }
        });
    }
}
