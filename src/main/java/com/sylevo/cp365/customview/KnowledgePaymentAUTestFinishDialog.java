/*
 * A dialog over the trial-over layout with a buy button and a close button; both close it, and
 * only the buy button then tells the optional listener.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.BaseDialog;

/**
 * The free trial of a paid audio course is over: buy it now, or close.
 */
public class KnowledgePaymentAUTestFinishDialog extends BaseDialog {

    public interface OnBtnClickListener {
        void buyNow();
    }

    private OnBtnClickListener onBtnClickListener;

    public KnowledgePaymentAUTestFinishDialog(Context context) {
        super(context);
        // The root view must be set before it is made the content, and both before findViewById
        // can find the buttons.
        setRootView(R.layout.dialog_knowledge_test_finish);
        setContentView(getRootView());
        findViewById(R.id.test_finish_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so whatever buyNow opens is not
                // left under it.
                dismiss();
                if (onBtnClickListener != null) {
                    onBtnClickListener.buyNow();
                }
            }
        });
        findViewById(R.id.test_finish_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
