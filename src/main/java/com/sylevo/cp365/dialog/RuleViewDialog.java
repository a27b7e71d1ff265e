/*
 * Shows a full-screen dialog in which a TuneWheel picks a number that is displayed with one
 * decimal place. The constructor binds the views through ButterKnife, then init fills in the
 * title, sets up the wheel and keeps valueTv in step with wheel changes. Saving passes the
 * displayed text to the callback with code 0 and closes the dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.TuneWheel;

import java.text.DecimalFormat;

public class RuleViewDialog extends BaseDialog {

    TextView titleTv;
    TextView valueTv;
    TuneWheel tuneWheel;
    Button saveBtn;

    private IRespCallBack mCallBack;
    private String titleStr;
    private float numValue;
    private int mMessage;


    //滑动数字的取值与解析刻度取值一致。所以在这里理解为数字取值。需要保存的值是数字分数除以取值10（小数点一位）
    void setSaveBtn(){
        // Sends the label text as shown, already formatted to one decimal, rather than a number.
        mCallBack.callback(0, valueTv.getText().toString());
        dismiss();
    }

    public RuleViewDialog(Context context, int message, String title, IRespCallBack callBack) {
        super(context, R.style.Dialog_Fullscreen);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.rule_dialog_layout);
        setContentView(getRootView());
        // Binding must follow setContentView and come before init, which uses the bound fields.
        ButterKnife.bind(this);
        mCallBack = callBack;
        titleStr = title;
        mMessage = message;
        init();
    }

    private void init() {
        titleTv.setText(titleStr);
        tuneWheel.initViewParam(mMessage, Integer.MAX_VALUE, 10);
        // The label starts at message / 10: a message of 35 shows "3.5".
        valueTv.setText(new DecimalFormat("0.0").format((float) mMessage / 10));
        tuneWheel.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // A wheel value of 42 gives 4.2, shown as "4.2"; setSaveBtn sends the label, not
                // numValue.
                numValue = value / 10;
                valueTv.setText(new DecimalFormat("0.0").format(numValue));
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
