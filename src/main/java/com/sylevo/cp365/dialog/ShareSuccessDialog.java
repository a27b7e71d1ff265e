/*
 * Dialog that shows one of two share-result images at 80% of the screen width and closes itself.
 * show starts a background loop that sleeps 3000 ms, then posts FLAG_DISMISS to mHandler, which
 * calls dismiss. dismiss clears flag, which ends the loop.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sylevo.cp365.R;

public class ShareSuccessDialog extends Dialog {
    private Context mcontext;
    private ImageView img_bg;
    /**
     * Chooses the background in onCreate: true shows the "can get" image, false the "have got"
     * image.
     */
    private boolean mifcanget = false;
    private int FLAG_DISMISS = 1;

    public ShareSuccessDialog(Context context, boolean ifcanget) {
        super(context, R.style.noTitleDialog);
        mcontext = context;
        mifcanget = ifcanget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater factory = LayoutInflater.from(mcontext);
        View view = factory.inflate(R.layout.dialog_shareuccess, null);
        img_bg = (ImageView) view.findViewById(R.id.dialog_onlypic_ll);
        if (mifcanget) {
            img_bg.setBackgroundResource(R.drawable.share_success_canget_img);
        } else {
            img_bg.setBackgroundResource(R.drawable.share_success_havegot_img);
        }
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = mcontext.getResources().getDisplayMetrics();
        // For a screen 1080 pixels wide the dialog becomes 864 pixels wide; the height keeps the
        // window's current value.
        int width = (int) (d.widthPixels * 0.8);
        p.width = width; // 宽度设置为屏幕的0.8
        window.setAttributes(p);
    }

    @Override
    public void show() {
        super.show();
        // flag is set before the loop starts, so a dialog dismissed earlier can be shown again and
        // will still close itself.
        flag = true;
        // mThread is only used as a Runnable here; each show wraps it in a fresh Thread, so
        // mThread itself is never started.
        new Thread(mThread).start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing flag lets the loop end after its current 3000 ms sleep, though one more dismiss
        // message may still arrive.
        flag = false;
    }

    private boolean flag = true;
    private Thread mThread = new Thread() {
        @Override
        public void run() {
            super.run();
            while (flag) {
                try {
                    Thread.sleep(3000);
                    // Loop messages are posted to the main-thread handler so that dismiss runs on
                    // the thread that owns the window.
                    Message msg = mHandler.obtainMessage();
                    msg.what = FLAG_DISMISS;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FLAG_DISMISS) {
                dismiss();
            }
        }
    };
}
