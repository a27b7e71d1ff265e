/*
 * A dialog frame with an optional title bar, a FrameLayout that callers fill with their own
 * content, and a bottom area that is either one full-width confirm button or a cancel and confirm
 * pair. The constructor inflates the frame and binds the views before touching them, then hides
 * whichever button set is unused. setCancelBtn and setConfirmBtn store listeners that the click
 * handlers call before dismissing, so every button press closes the dialog.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CustomDialog extends Dialog {
    boolean isOnlyConfirm;

    FrameLayout fl_container;

    Button btn_full;

    Button btn_left;

    Button btn_right;

    PercentFrameLayout pfr_bottom;

    TextView tv_title;

    RelativeLayout rl_title;

    public View.OnClickListener mCancelClickListener;
    public View.OnClickListener mConfirmClickListener;

    /**
     * Each click handler runs its listener if one was set and then dismisses, so a null listener
     * still closes the dialog.
     */
    void fullclick(View view) {
        if (null != mConfirmClickListener) {
            mConfirmClickListener.onClick(view);
        }
        dismiss();
    }

    void leftClick(View view) {
        if (null != mCancelClickListener) {
            mCancelClickListener.onClick(view);
        }
        dismiss();
    }

    void rightClick(View view) {
        if (null != mConfirmClickListener) {
            mConfirmClickListener.onClick(view);
        }
        dismiss();
    }

    /**
     * 有title
     *
     * @param context 上下文
     * @param isOnlyConfirm 底部只有一个确认按钮
     * @param showTitle 是否显示title
     * @param title title
     */
    public CustomDialog(Context context, boolean isOnlyConfirm,boolean showTitle,String title) {
        super(context, R.style.noTitleDialog);
        // init must run first: it sets the content view and binds the fields used just below.
        init();
        rl_title.setVisibility(showTitle?View.VISIBLE:View.GONE);
        if (showTitle) {
            tv_title.setText(title);
        }

        this.isOnlyConfirm = isOnlyConfirm;
        // With isOnlyConfirm the pair is hidden, otherwise the full-width button is; setConfirmBtn
        // makes the same choice when it picks which button to label.
        if (isOnlyConfirm) {//只有确认
            pfr_bottom.setVisibility(View.GONE);
        }else{
            btn_full.setVisibility(View.GONE);
        }

    }

    private void init() {
        setContentView(getLayoutInflater().inflate(R.layout.dialog_custom, null));
        ButterKnife.bind(this);
    }

    /**
     * content view
     */
    public CustomDialog setContainer(View container) {
        // Adds to any views already in the container, so calling it twice stacks both contents.
        fl_container.addView(container);
        return this;
    }
    public ViewGroup getContainer(){
        return fl_container;
    }

    /**
     * 底部按钮
     */
    public CustomDialog setCancelBtn(String btnText,View.OnClickListener listener) {
        btn_left.setText(btnText);
        this.mCancelClickListener = listener;
        return this;
    }
    public CustomDialog setConfirmBtn(String btnText,View.OnClickListener listener) {
        if (isOnlyConfirm) {
            btn_full.setText(btnText);
            this.mConfirmClickListener = listener;
        }else{
            btn_right.setText(btnText);
            this.mConfirmClickListener = listener;
        }
        return this;
    }

    /**
     * 是否可以取消
     */
    public CustomDialog setCancleOutside(boolean cancle){
        this.setCanceledOnTouchOutside(cancle);
        return this;
    }
}
