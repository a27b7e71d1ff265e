/*
 * Shows a full-screen share picker whose option rows slide up one after another when it opens and
 * slide down before it closes. The constructor inflates the layout, stores the callback, sets the
 * iscreatesharedialog setting to false and calls init. init wires the click listeners and
 * schedules the entrance animations on new Handlers at 0, 100, 200 and 300 ms. A click reports a
 * fixed code through IRespCallBack and runs upToDownAnimation, then dismisses the dialog 500 ms
 * later so the exit animations can finish first.
 */
package com.sylevo.cp365.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.CaiboSetting;

public class MGShareToWhereDialog extends BaseDialog implements View.OnClickListener {
    Context mContext;
    private IRespCallBack mCallBack;
    private LinearLayout topLl;
    private Button btnCancel;
    LinearLayout wxfriendll;
    LinearLayout wxpenyll;
    LinearLayout qqll;
    LinearLayout qzll;
    FrameLayout dialog_top_ll;
    Activity mActivity;

    public MGShareToWhereDialog(Context context, IRespCallBack callback) {
        super(context, R.style.Dialog_Fullscreen);
        setRootView(R.layout.control_sharetowhere_dialog);
        setContentView(getRootView());
        mCallBack = callback;
        mContext = context;
        CaiboSetting.setBooleanAttr(context, "iscreatesharedialog", false);
        init();
    }

    private void init() {
        btnCancel = (Button) this.findViewById(R.id.control_alarmdialog_cancle);
        btnCancel.setOnClickListener(this);
        wxfriendll = (LinearLayout) this.findViewById(R.id.wxfriend_share_tv);
        wxfriendll.setOnClickListener(this);
        wxpenyll = (LinearLayout) this.findViewById(R.id.wxpeny_share_tv);
        wxpenyll.setOnClickListener(this);
        qqll = (LinearLayout) this.findViewById(R.id.qq_share_tv);
        qqll.setOnClickListener(this);
        qzll = (LinearLayout) this.findViewById(R.id.qz_share_tv);
        qzll.setOnClickListener(this);
        dialog_top_ll = (FrameLayout) this.findViewById(R.id.dialog_top_ll);
        // Posting defers the container animation until after the current message, so it runs once
        // the constructor has returned rather than during it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                downToUpAndBackAnimationAll(findViewById(R.id.dialog_top_ll));
            }
        });
        // The delays of 100, 200 and 300 ms stagger the three rows so they rise one after another
        // instead of together.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downToUpAndBackAnimation(wxfriendll);
            }
        }, 100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downToUpAndBackAnimation(wxpenyll);
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downToUpAndBackAnimation(qqll);
            }
        }, 300);
    }

    /**
     * Slides the view up from one of its own heights below its layout position to rest over 400
     * ms; for a 200 px tall view the start offset is +200 px.
     */
    public void downToUpAndBackAnimationAll(View view) {
        view.clearAnimation();
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(400);
        set.addAnimation(translateAnimation);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }

    public void downToUpAndBackAnimation(View view){
        view.clearAnimation();
        AnimationSet set = new AnimationSet(true);

        // The row starts one parent height below and travels to 10% of its own height above its
        // place. Fill-after is not set, so the row returns to its layout position when the
        // animation ends, which gives the small bounce back. Example: a 100 px row in a 600 px
        // parent moves from +600 px to -10 px, then snaps to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, -0.1f);
        translateAnimation.setDuration(400);
        set.addAnimation(translateAnimation);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }

    /**
     * Exit timing: the rows finish at 130, 180 and 240 ms. The top container starts at 240 ms and
     * ends near 440 ms, inside the 500 ms that onClick waits before dismissing.
     */
    public void upToDownAnimation() {
        UptoDownAnimationAll(qqll,130);
        UptoDownAnimationAll(wxpenyll,180);
        UptoDownAnimationAll(wxfriendll,240);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UptoDownAnimationAll(dialog_top_ll,200);
            }
        },240);
    }

    /**
     * Hides the view at once and plays a slide from its layout position down by its own height,
     * lasting the given number of milliseconds.
     */
    public void UptoDownAnimationAll(View view,long time){
        view.clearAnimation();
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(time);
        set.addAnimation(translateAnimation);
        view.setVisibility(View.GONE);
        view.startAnimation(set);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Codes sent to the callback are 0 for cancel, 1 for wxfriendll, 2 for wxpenyll, 3 for
        // qqll and 4 for qzll. The callback runs before the exit animation starts.
        if (v.equals(btnCancel)) {
            // The new Object() carries no data, so only the integer code tells the choices apart.
            mCallBack.callback(0, new Object());
            upToDownAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },500);
        } else if (v.equals(wxfriendll)) {
            mCallBack.callback(1, new Object());
            upToDownAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },500);
        } else if (v.equals(wxpenyll)) {
            mCallBack.callback(2, new Object());
            upToDownAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },500);
        } else if (v.equals(qqll)) {
            mCallBack.callback(3, new Object());
            upToDownAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },500);
        } else if (v.equals(qzll)) {
            mCallBack.callback(4, new Object());
            upToDownAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },500);
        }
    }
}
