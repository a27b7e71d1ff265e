/*
 * First step of binding a phone number to a third-party login: it checks the typed number, runs a
 * verification-code screen, then hands the number to a second screen. The three login values
 * arrive as extras built by getBoundPhone, are kept in fields, and are forwarded unchanged.
 * Request code 4444 chains the code screen and 1000 the second binding screen, whose success
 * closes this one.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.StringUtil;

public class MGBoundPhoneFirstActivity extends BaseActivity {

    EditText etPhone;

    /**
     * Package-private so the generated binder in the same package can call it; an invalid number
     * only shows a toast and starts nothing.
     */
    void onNext() {
        if (StringUtil.verifyPhone(etPhone.getText().toString())) {
            Intent intent = new Intent(this, TzAuthCodeNewActivity.class);
            startActivityForResult(intent, 4444);
        } else {
            Toast.makeText(this, "无效的手机号", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mgbound_phone_first);
        // Each extra is read only when present, and hasExtra returning true means getExtras is
        // non-null. An absent key leaves its field null, and that null is what gets forwarded
        // later.
        if (getIntent().hasExtra("key_formthird")) {
            mformthird = getIntent().getExtras().getString("key_formthird");
        }
        if (getIntent().hasExtra("key_loginsource")) {
            mloginsource = getIntent().getExtras().getString("key_loginsource");
        }
        if (getIntent().hasExtra("key_thirdLoginId")) {
            mthirdLoginId = getIntent().getExtras().getString("key_thirdLoginId");
        }

        getSupportActionBar().setTitle("获取验证码");

    }

    /**
     * The key strings must match those read in onCreate and forwarded in onActivityResult.
     */
    public static Intent getBoundPhone(Context context, String formThird, String loginSource, String thirdLoginId) {
        Intent intent = new Intent(context, MGBoundPhoneFirstActivity.class);
        Bundle b = new Bundle();
        b.putString("key_formthird", formThird);
        b.putString("key_loginsource", loginSource);
        b.putString("key_thirdLoginId", thirdLoginId);

        intent.putExtras(b);
        return intent;
    }

    private String mformthird;
    private String mloginsource;
    private String mthirdLoginId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4444 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, MGBoundPhoneSecond.class);
            // The number is read from the field again here, so whatever it holds when the code
            // screen returns is what gets sent.
            intent.putExtra("phone", etPhone.getText().toString());

            intent.putExtra("key_formthird", mformthird);
            intent.putExtra("key_loginsource", mloginsource);
            intent.putExtra("key_thirdLoginId", mthirdLoginId);
            startActivityForResult(intent, 1000);

        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            finish();
        }
    }

}
