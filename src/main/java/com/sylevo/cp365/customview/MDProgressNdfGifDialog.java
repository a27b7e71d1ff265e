/*
 * Progress dialog that spins an image endlessly above a caption. A caption given to the
 * constructor, or set through setDialogStr before creation, is stored in textStr and shown in
 * onCreate. After that, setDialogStr updates the TextView directly.
 */
package com.sylevo.cp365.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.R;

/**
 * 菊花转自定义gif Dialog
 */

public class MDProgressNdfGifDialog extends AlertDialog {
    private Context context;
    private String textStr;
    private ImageView gifView;
    private TextView progressTv;

    public MDProgressNdfGifDialog(Context context, String textStr) {
        super(context, R.style.ndf_gif_dialog);
        this.context = context;
        this.textStr = textStr;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ndfprogressgifdialog_layout);
        gifView =  findViewById(R.id.ndf_progress_img);
        progressTv = findViewById(R.id.ndf_progress_tv);
        progressTv.setText(textStr);

        // Turns from 0 to 359 degrees so the end and start of each loop do not repeat the same
        // angle. The turn is linear, repeats forever and takes 1.5 s.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(gifView,
                "rotation", 0f, 359f);
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.setDuration(1500);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.start();

    }

    public void setDialogStr(String dilogStr) {
       this.textStr = dilogStr;
       if(progressTv!=null){
           progressTv.setText(dilogStr);
       }
    }
}
