/*
 * Checks the server for a patch matching the running app version and current bug version, and
 * downloads it behind a progress dialog when one is flagged. checkPatch runs the request on a new
 * thread and handles the reply on the main thread. On success it stores the offered bug version in
 * a field and starts downloadPatch. downloadPatch gets two callbacks: the first reports the total
 * size, and the second reports each chunk as it arrives. When the received count reaches the
 * total, the dialog closes and the stored bug version is written to the app. Errors from the check
 * are ignored, while download errors go to ErrorAction.
 */
package com.sylevo.cp365.util;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MGPatchDownloadUtil {

    /**
     * Shared between the two methods: it is set when the check succeeds, but it is only applied to
     * the app once the download has fully arrived.
     */
    private String newBugVersion = "";
    private BaseActivity mActivity;

    public MGPatchDownloadUtil(BaseActivity activity) {
        mActivity = activity;
    }

    public void checkPatch() {
        AppClient.getInstance().checkPatch(CaiboApp.getInstance().getVersionName(),
                 CaiboApp.getInstance().getBugVersion())
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<UpdateData>() {
                    @Override
                    public void call(UpdateData updateData) {
                        // A download needs both a "0000" code and a flag of 1; any other reply
                        // leaves all state unchanged.
                        if(updateData.getCode().equals("0000") && updateData.getBugCheckFlag() == 1) {
                            String patchUrl = updateData.getUrl();
                            newBugVersion = updateData.getBugVersion();
                            // A null URL, or one of 10 characters or fewer, counts as no patch.
                            if(null != patchUrl && patchUrl.length() > 10) {
                                downloadPatch(patchUrl);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures of the check are swallowed, so the user sees nothing.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void downloadPatch(String url) {
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setTitle("升级中")
                .setView(R.layout.dialog_mg_download).create();
        alertDialog.show();
        // The views are looked up after show(), because the dialog's content view is only built
        // once the dialog is first shown.
        ProgressBar mPb = alertDialog.getWindow().findViewById(R.id.progress_horizontal);
        TextView textView = alertDialog.getWindow().findViewById(R.id.message_content);
        // One-element arrays let the anonymous callbacks change these values, since the locals
        // they capture must be effectively final.
        Long[] total = new Long[]{0L};
        Integer[] step = new Integer[]{0};
        AppClient.getInstance().downloadPatch(url, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                total[0] = aLong;
                mPb.setProgress(0);
                mPb.setMax(total[0].intValue());
                textView.setText(String.format("%d/%d", 0, total[0]));
            }
        }, new Action1<Integer>() {
            @Override
            public synchronized void call(Integer integer) {
                // The running count is clamped to the total so that the text never overshoots. For
                // example, with a total of 1000 and chunks of 600 and 600, the count reaches 1200
                // and is clamped back to 1000.
                step[0] += integer;
                if(step[0] > total[0]) {
                    step[0] = total[0].intValue();
                }
                mPb.setProgress(mPb.getProgress() + integer);
                textView.setText(String.format("%d/%d", step[0], total[0]));
                // Completion needs the count to equal the total exactly. The values are compared
                // as ints because step and total are boxed objects of different types.
                if(step[0].intValue() == total[0].intValue()) {
                    alertDialog.dismiss();
                    Toast.makeText(mActivity, "升级完成", Toast.LENGTH_LONG).show();
                    CaiboApp.getInstance().setBugVersion(newBugVersion);
                }
            }
        }, new ErrorAction(mActivity));
    }
}
