package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sylevo.cp365.R;

/**
 * Asks before a continuous heart-rate measurement; it shows as soon as it is made. Confirm hands
 * the dialog to the listener (which dismisses it), cancel closes it.
 */
public class HeartRateContinueMeasureDialog extends BaseDialog {

    public interface MyDilogListener {
        void btnConfirm(Dialog dlg);
    }

    public HeartRateContinueMeasureDialog(Context context, final MyDilogListener listener) {
        super(context);
        setRootView(R.layout.dialog_heart_rate_continue);
        setContentView(getRootView());
        findViewById(R.id.heart_rate_continue_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.btnConfirm(HeartRateContinueMeasureDialog.this);
            }
        });
        findViewById(R.id.heart_rate_continue_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }
}
