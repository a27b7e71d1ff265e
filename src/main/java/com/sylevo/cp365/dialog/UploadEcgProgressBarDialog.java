/*
 * Shows an upload-progress dialog with cancel and confirm buttons and lets the caller refresh its
 * counters. The constructor shows the dialog at once, so upLoadView and dissMiss can be called
 * straight after construction. Both buttons only pass the dialog to MyDilogListener, which decides
 * whether to dismiss it.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.R;

public class UploadEcgProgressBarDialog {
    private Dialog dialog;
    private Context context;
    private TextView tvLoadProgress, tvTotalProgress, tvProgress;
    private ProgressBar progressBar;
    private MyDilogListener myDilogListener;

    /**
     * Each method receives the dialog itself, so the listener can close it or leave it open.
     */
    public interface MyDilogListener {
        void btnConfirm(Dialog dialog);

        void btnCancel(Dialog dialog);
    }

    public UploadEcgProgressBarDialog(Context context, MyDilogListener myDilogListener) {
        this.context = context;
        this.myDilogListener = myDilogListener;
        show();
    }

    /**
     * Each call creates and shows a new dialog and rebinds every view field to it, so later
     * updates and dissMiss act only on the newest one.
     */
    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_heart_rate_progress, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // The custom view is set on the window after show(), once the AlertDialog has built its
        // own content, so this view replaces that content.
        dialog.getWindow().setContentView(view);
        tvLoadProgress = view.findViewById(R.id.tv_load_progress);
        tvTotalProgress = view.findViewById(R.id.tv_total_progress);
        progressBar = view.findViewById(R.id.progressBar);
        tvProgress = view.findViewById(R.id.tv_progress);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDilogListener.btnCancel(dialog);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDilogListener.btnConfirm(dialog);
            }
        });
    }

    /**
     * Values are shown exactly as given, with no scaling: upLoadView(3, 10, 30, 30) shows "3",
     * "/10", a bar at 30 and "30%". The bar's range comes from the layout.
     */
    public void upLoadView(int progress, int size, int process, int culculeProcess) {
        tvLoadProgress.setText(progress + "");
        tvTotalProgress.setText("/" + size);
        progressBar.setProgress(process);
        tvProgress.setText(culculeProcess + "%");
    }

    public void dissMiss() {
        dialog.dismiss();
    }
}
