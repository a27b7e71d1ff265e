package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.sylevo.cp365.R;

/**
 * Base of the app's dialogs: a root view inflated from a layout (setRootView, then
 * setContentView(getRootView())), and a slide-down exit animation.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;
    private View mRootView;

    public BaseDialog(Context context) {
        super(context, R.style.noTitleDialog);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setRootView(int layoutResId) {
        mRootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Slides the content down out of sight in 200 ms; the caller dismisses the dialog after it.
     */
    public void upToDownAnimation() {
        if (mRootView == null) {
            return;
        }
        TranslateAnimation down = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        down.setDuration(200);
        down.setFillAfter(true);
        mRootView.startAnimation(down);
    }
}
