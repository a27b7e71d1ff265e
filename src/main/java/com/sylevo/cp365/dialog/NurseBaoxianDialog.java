/*
 * Shows a notice with the given content text that outside touches do not close. The OK button is
 * relabelled in init and dismisses the dialog. The cancel button reports -1 through IRespCallBack
 * and leaves the dialog showing.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class NurseBaoxianDialog extends BaseDialog implements View.OnClickListener {

    TextView tv_title;
    public Button btnOK;
    public Button btnCancel;
    TextView tv_content;
    private String content = "";
    private IRespCallBack mCallBack;
    CountDownTimer timer;

    public NurseBaoxianDialog(@NonNull Context context, IRespCallBack callBack, String content) {
        super(context, R.style.noTitleDialogWithAnimal);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.nurse_baoxian_dialog);
        setContentView(getRootView());
        mCallBack = callBack;
        this.content = content;
        init();
    }

    private void init() {
        btnOK = this.findViewById(R.id.control_alarmdialog_ok);
        btnCancel = this.findViewById(R.id.control_alarmdialog_cancel);

        tv_title = findViewById(R.id.nurse_suggest_title_tv);
        tv_content = findViewById(R.id.nurse_suggest_content_tv);
        // The content is shown exactly as passed; the title view is looked up but not changed.
        tv_content.setText(content);

        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        btnOK.setText("我知道了");
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // The click is forwarded to the VdsAgent hook before the buttons are checked.
        VdsAgent.onClick(this, v);
        if (v.equals(btnOK)) {
            dismiss();
        }
        // A separate if rather than else-if; the two buttons are different views, so at most one
        // branch runs.
        if (v.equals(btnCancel)) {
            mCallBack.callback(-1);
        }
    }

}
