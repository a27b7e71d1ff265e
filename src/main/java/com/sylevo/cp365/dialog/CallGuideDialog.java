/*
 * Guide dialog that cannot be closed by touching outside it. Its one button reports code 0 to the
 * callback.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class CallGuideDialog extends BaseDialog {

    private IRespCallBack mCallBack;

    TextView tvIKnow;

    public CallGuideDialog(@NonNull Context context, IRespCallBack callBack) {
        super(context);
        setCanceledOnTouchOutside(false);
        setRootView(R.layout.dialog_guide_call_layout);
        setContentView(getRootView());
        ButterKnife.bind(this);
        mCallBack = callBack;
    }

    @Override
    public void show() {
        super.show();
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // This method does not dismiss, so the dialog stays open after the callback unless
        // something else closes it.
        if (v.getId() == R.id.i_know_tv) {
            mCallBack.callback(0);
        }
    }
}
