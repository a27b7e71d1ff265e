/*
 * Code-check screen: the ValidationCode view shows a code and the user types into an edit text
 * whose characters are copied one by one into four boxes. OK compares the typed text with the
 * shown code, returning RESULT_OK and closing on a match or showing the error text otherwise;
 * cancel just closes, and refresh makes the view redraw after init.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyValidationEditText;
import com.sylevo.cp365.customview.ValidationCode;

public class TzAuthCodeActivity extends Activity {

    TextView tzAuthcodeTvTop;
    TextView tzAuthcodeTvMid;
    ValidationCode validationCode;
    ImageView validationRefresh;
    LinearLayout validationCodeLl;
    MyValidationEditText validationCodeEt;
    TextView validationCodeErrorTv;
    Button validationCodeBottomcancletv;
    Button validationCodeBottomoktv;
    TextView[] validationCodetv;

    /**
     * Must equal the number of views in validationCodetv, since afterTextChanged indexes that
     * array from 0 to MAX-1.
     */
    private static int MAX = 4;
    private String inputContent = "";//输入的验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tz_authcode_layout);
        ButterKnife.bind(this);
        initView();

    }

    //添加输入内容监听
    private void initView() {
        validationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "7a" fills the boxes with "7", "a" and then two empty boxes.
                // Characters past the fourth are not shown but stay in inputContent, so they still
                // count when OK is pressed.
                inputContent = validationCodeEt.getText().toString();
                for (int i = 0; i < MAX; i++) {
                    if (i < inputContent.length()) {//输入了
                        validationCodetv[i].setText(String.valueOf(inputContent.charAt(i)));//显示对应的输入值
                    } else {//否则 还没输入
                        validationCodetv[i].setText("");//清空文本
                    }
                }
            }

            //这个方法在原编辑框中所输入的内容发生改变之前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.validation_refresh:
                validationCode.init();
                // invalidate schedules a redraw so the view draws again after init.
                validationCode.invalidate();
                break;
            case R.id.validation_code_bottomcancletv:
                finish();
                break;
            case R.id.validation_code_bottomoktv:
                // Exact, case-sensitive comparison; on a mismatch the error text becomes visible
                // and stays visible on later attempts.
                if (validationCode.getCodeString().equals(inputContent)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    validationCodeErrorTv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
