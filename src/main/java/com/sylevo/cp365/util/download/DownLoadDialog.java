/*
 * Shows download progress from dialog_download. The downloader calls setPc with each percent,
 * calls setDownFail on an error, and calls retry to start again at 0. The owner attaches the retry
 * button's click handling through getRetryBtn.
 */
package com.sylevo.cp365.util.download;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.BaseDialog;

/**
 * Progress of the new version's download, with a retry button after a failure. A forced update
 * can't be dismissed by the user.
 */
public class DownLoadDialog extends BaseDialog {
    private ProgressBar progressBar;
    private TextView stateTv;
    private Button retryBtn;

    public DownLoadDialog(Context context) {
        super(context);
        setRootView(R.layout.dialog_download);
        setContentView(getRootView());
        progressBar = (ProgressBar) findViewById(R.id.download_progress);
        stateTv = (TextView) findViewById(R.id.download_state_tv);
        retryBtn = (Button) findViewById(R.id.download_retry_btn);
    }

    public void setForceUpdate(boolean forceUpdate) {
        // A forced update can't be closed with the back key. Touches outside the dialog close it
        // in neither case.
        setCancelable(!forceUpdate);
        setCanceledOnTouchOutside(false);
    }

    public Button getRetryBtn() {
        return retryBtn;
    }

    /**
     * Back to 0 %, downloading.
     */
    public void retry() {
        setPc(0);
        retryBtn.setVisibility(View.GONE);
    }

    /**
     * The text shows the percent exactly as given, while the bar clips it to its own range.
     */
    public void setPc(int percent) {
        progressBar.setProgress(percent);
        stateTv.setText("正在下载 " + percent + "%");
    }

    public void setDownFail() {
        stateTv.setText("下载失败");
        retryBtn.setVisibility(View.VISIBLE);
    }
}
