/*
 * Shows a red packet dialog that can be opened or closed and asks the caller's IRespCallBack
 * before dismissing. Tapping the packet spins it once around its vertical axis for 800 ms and then
 * reports 0; tapping close reports -1. In both cases the dialog is dismissed only if the callback
 * returns true. Touching outside the dialog does not close it.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class VoucherRedPacketDialog extends BaseDialog implements View.OnClickListener {

    ImageView red_packet_close_btn;
    ImageView pack_btn;
    private IRespCallBack mCallBack;

    public VoucherRedPacketDialog(Context mContext, IRespCallBack mCallBack) {
        super(mContext);
        this.setCanceledOnTouchOutside(false);
        setRootView(R.layout.red_packet_unpack_layout);
        setContentView(getRootView());

        this.mCallBack = mCallBack;

        // Views are looked up only after setContentView, since init searches the content set just
        // above.
        init();
    }

    private void init() {
        pack_btn = findViewById(R.id.pack_btn);
        red_packet_close_btn = findViewById(R.id.red_packet_close_btn);

        pack_btn.setOnClickListener(this);
        red_packet_close_btn.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }


    public void onClick(View v) {
        if (v.equals(pack_btn)) {
            // Blocks further taps so the spin cannot restart while it is running.
            pack_btn.setClickable(false);
            Rotate3d rotate3d = new Rotate3d();
            rotate3d.setDuration(800);
            rotate3d.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The callback runs only after the spin finishes, and a false result keeps the
                    // dialog open.
                    if (mCallBack.callback(0)) {
                        dismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            pack_btn.startAnimation(rotate3d);
        } else if (v.equals(red_packet_close_btn)) {
            // Close reports -1, and a false result also keeps the dialog showing.
            if (mCallBack.callback(-1)) {
                dismiss();
            }
        }
    }

    /**
     * Rotates pack_btn one full turn around the Y axis over the animation's length, centred on the
     * button.
     */
    class Rotate3d extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();
            Camera camera = new Camera();
            camera.save();
            // The angle grows in step with interpolated time: 0.5 gives 180 degrees and 1.0 a full
            // 360.
            camera.rotateY(360 * interpolatedTime);
            camera.getMatrix(matrix);
            camera.restore();
            // Shifting the origin to the button's centre before the rotation and back afterward
            // makes it spin about its centre. For a 200 by 100 button the shifts are (-100, -50)
            // and then (100, 50); integer division rounds odd sizes down.
            matrix.preTranslate(-pack_btn.getMeasuredWidth() / 2, -pack_btn.getMeasuredHeight() / 2);
            matrix.postTranslate(pack_btn.getMeasuredWidth() / 2, pack_btn.getMeasuredHeight() / 2);
        }
    }
}
