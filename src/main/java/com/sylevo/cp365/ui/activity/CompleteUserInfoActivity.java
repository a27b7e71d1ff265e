/*
 * A single button drives the screen. Its listener checks the name field, shows a progress dialog
 * and sends the update. When the server replies, it either finishes with a result or shows the
 * server's message.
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
 * After a first login or registration: the user fills in the real name, which is saved to the
 * profile; RESULT_OK tells the login or register screen to close.
 */
public class CompleteUserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_userinfo);
        getSupportActionBar().setTitle("完善资料");
        findViewById(R.id.complete_userinfo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a name of only spaces counts as empty and is rejected without a
                // request.
                String name = ((EditText) findViewById(R.id.complete_userinfo_name_et)).getText().toString().trim();
                if (name.length() == 0) {
                    showToast("请输入真实姓名");
                    return;
                }
                showDialog();
                // Only the name is sent; the ten remaining profile fields go as empty strings.
                bindObservable(mAppClient.updateUserInfo(getUserId_2(), name, "", "", "", "", "", "", "", "", "", ""), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData data) {
                        closeDialog();
                        // "0000" is the success code; any other code keeps the screen open so the
                        // user can try again.
                        if ("0000".equals(data.getCode())) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(CompleteUserInfoActivity.this));
            }
        });
    }
}
