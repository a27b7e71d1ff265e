/*
 * Notice screen whose button opens PersonalInfoActivity and closes itself; views are bound in
 * onCreate.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * 实名认证提示界面
 */
public class TrueNameCheckNoticeActivity extends BaseActivity {

    void jumpToPersonalCenter() {
        startActivity(new Intent(this, PersonalInfoActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_true_neme_check_notice);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release closes the screen, not only Back.
        finish();
        return super.onKeyUp(keyCode, event);
    }
}
