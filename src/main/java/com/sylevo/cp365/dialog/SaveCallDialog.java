/*
 * Shows a dialog that offers the stored mobile number for a call, or lets the user type another
 * number, and reports the outcome through IRespCallBack. The constructor inflates the layout and
 * binds views through ButterKnife. It then stores the callback and number and runs init, which
 * displays the number as 3-4-4 groups and installs a watcher that regroups digits as they are
 * typed. onClick does one of three things: it switches the dialog into entry mode, it cancels with
 * code -1, or it confirms with code 0. On confirm it passes either the typed number or the stored
 * one, depending on the ok button's current label.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.StringUtil;

public class SaveCallDialog extends BaseDialog {
    TextView saveCallUsephoneTv;
    TextView saveCallMobileTv;
    TextView saveCallOtherTv;
    LinearLayout saveCallCentenLl;
    EditText saveCallMobileEt;
    TextView saveCallCancleTv;
    TextView saveCallOkTv;
    private IRespCallBack mCallBack;
    private String mMobile;

    /**
     * mobile must be non-null, because init calls length() on it. ButterKnife.bind must follow
     * setContentView so that the views already exist.
     */
    public SaveCallDialog(Context context, IRespCallBack callBack, String mobile) {

        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.savecall_layout);
        setContentView(getRootView());
        ButterKnife.bind(this);

        this.mCallBack = callBack;
        this.mMobile = mobile;

        // init dereferences the bound view fields, so it has to run after ButterKnife.bind.
        init();
    }

    private void init() {

        StringBuffer sb = new StringBuffer();
        // Only numbers of 11 or more characters are spaced and shown; a shorter one leaves
        // saveCallMobileTv with its layout text.
        if (mMobile.length() >= 11) {

            for (int i = 0; i < mMobile.length(); i++) {
                sb.append(mMobile.charAt(i));

                // A space after indices 2 and 6 gives 3-4-4 grouping, e.g. 13800138000 becomes 138
                // 0013 8000. Any characters past the eleventh follow with no further gaps.
                if (i == 2 || i == 6) {
                    sb.append(' ');
                }

            }
            saveCallMobileTv.setText(sb.toString());

        }
        // ORing the underline flag keeps the paint's existing flags instead of replacing them.
        saveCallOtherTv.getPaint().setFlags(saveCallOtherTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        saveCallMobileEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the ok button; whether the number is valid is checked
                // only when it is clicked.
                if (s == null || s.length() == 0) {
                    saveCallOkTv.setEnabled(false);
                } else {

                    saveCallOkTv.setEnabled(true);

                    StringBuilder builder = new StringBuilder();

                    //按 3 4 4 位分组重新插入空格
                    for (int i = 0; i < s.length(); i++) {
                        //第3、8位的字符原样保留，其余位置去掉空格
                        char currentChar = s.charAt(i);
                        // Spaces are dropped everywhere except at indices 3 and 8, where the
                        // grouped text places its separators. So an existing separator survives
                        // and a stray space elsewhere is removed.
                        if (i == 3
                                || i == 8
                                || currentChar != ' ') {
                            builder.append(currentChar);

                            // 添加空格
                            if (builder.length() == 4
                                    || builder.length() == 9) {
                                char tmpChar = builder
                                        .charAt(builder.length() - 1);
                                if (tmpChar != ' ') { // 如果当前4位或9位不是空格则添 上一个空格
                                    builder.insert(builder.length() - 1, ' ');
                                }
                            }
                        }
                    }

                    // 判断是否需要改变数据
                    if (!builder.toString().equals(s.toString())) {

                        // 调整光标到正确的位置
                        int index = start + 1;
                        // index starts one past the edit position. If the character now at start
                        // is a separator, the caret skips past it on insertion (before == 0) or
                        // steps back before it on deletion. Otherwise a one-character deletion
                        // moves it back one. Example: typing 4 after 123 gives start 3, builder
                        // 123 4, a space at 3 and before 0, so index becomes 5, the end of the
                        // text.
                        if (start < builder.length() && builder.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }

                        //设置数据
                        saveCallMobileEt.setText(builder.toString());
                        // setText re-enters onTextChanged. The second pass rebuilds identical
                        // text, so the equals check ends the recursion. Math.min keeps the caret
                        // within the new length.
                        saveCallMobileEt.setSelection(Math.min(index, builder.length()));
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void show() {

        super.show();

    }

    /**
     * Receives clicks from the other, cancel and ok views through the ViewBinder.
     */
    public void onClick(View v) {


        switch (v.getId()) {
            // Switches to manual entry: hides the number block, relabels the ok button 确认 and
            // disables it until the field has text.
            case R.id.save_call_other_tv:
                saveCallCentenLl.setVisibility(View.INVISIBLE);
                saveCallUsephoneTv.setText("填写本机号");
                saveCallOkTv.setEnabled(false);
                saveCallOkTv.setText("确认");
                saveCallMobileEt.setVisibility(View.VISIBLE);
                break;
            case R.id.save_call_cancle_tv:
                // Reports -1 and closes the dialog; the callback's result is not consulted here.
                mCallBack.callback(-1);
                dismiss();
                break;
            case R.id.save_call_ok_tv:
                // The ok label selects the mode. In 确认 mode the typed number, with its spaces
                // removed, must pass StringUtil.verifyPhone, otherwise the dialog stays open with
                // no message. In 呼叫 mode the stored mMobile is returned as given.
                if (saveCallOkTv.getText().toString().equals("确认")) {
                    if (!TextUtils.isEmpty(saveCallMobileEt.getText().toString().trim())
                            && StringUtil.verifyPhone(saveCallMobileEt.getText().toString().replace(" ", ""))) {
                        // The value passed on is trimmed but still contains the grouping spaces
                        // that were stripped for verification.
                        mCallBack.callback(0, saveCallMobileEt.getText().toString().trim());
                        dismiss();
                    }
                } else if (saveCallOkTv.getText().toString().equals("呼叫")) {
                    mCallBack.callback(0, mMobile);
                    dismiss();
                }


                break;
        }


    }
}
