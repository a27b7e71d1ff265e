/*
 * Requests the signed-in user's profile once, in onCreate, and copies the reply into the views.
 * Each view is found with findViewById when the data arrives and is not kept in a field. A loading
 * dialog goes up before the request and is closed in the success action. Failures are handed to an
 * ErrorAction built on this activity.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * The logged-in user's personal information as the server keeps it: head picture, nickname, real
 * name, sex and mobile number.
 */
public class PersonalInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        getSupportActionBar().setTitle("个人信息");
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog stays up until the success action runs closeDialog.
        showDialog("加载中...");
        bindObservable(mAppClient.getUserInfo(getUserId_2()), new Action1<UserData>() {
            @Override
            public void call(UserData data) {
                closeDialog();
                // Only code "0000" with a non-null user fills the views. Any other code, or "0000"
                // without a user, shows the server's message instead, and the views stay as laid
                // out.
                if ("0000".equals(data.getCode()) && data.getUser() != null) {
                    // Sex arrives as a code: "0" shows 女, "1" shows 男, and anything else, null
                    // included, leaves the field empty.
                    UserData.UserEntity user = data.getUser();
                    // icon_head_default is passed for both drawable arguments.
                    GlideUtil.setHeadImage(PersonalInfoActivity.this, user.getUserHeadPicUrl(),
                            (ImageView) findViewById(R.id.personal_info_head_iv), R.drawable.icon_head_default, R.drawable.icon_head_default);
                    ((TextView) findViewById(R.id.personal_info_nick_tv)).setText(user.getNickName());
                    ((TextView) findViewById(R.id.personal_info_name_tv)).setText(user.getUserRealName());
                    ((TextView) findViewById(R.id.personal_info_sex_tv)).setText("0".equals(user.getUserSex()) ? "女" : "1".equals(user.getUserSex()) ? "男" : "");
                    ((TextView) findViewById(R.id.personal_info_mobile_tv)).setText(StringUtil.getReplaceString(user.getUserMobile(), 3, 4));
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
