/*
 * Full-screen dossier photo that shows a picture from a URL or a local file path and, for web
 * pictures only, saves it on long press. newInstance stores the path under picUrl, onCreate reads
 * it back and onViewCreated loads it. A long press on a web picture opens a confirm dialog;
 * confirming shows a progress dialog, arms a five-second timeout in mHandler and starts the
 * download. The download's completion callback cancels the timeout and reports success; if the
 * timeout fires first, the handler reports failure instead.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.CommonCallBack;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.util.DownloadSaveImg;
import com.sylevo.cp365.util.GlideUtil;

public class DossierPhotoFragment extends BaseFragment {

    PhotoView mImageView;
    /**
     * 长按事件
     */
    boolean savePic() {
        // Only web addresses get the save prompt; true is returned either way so the long press is
        // consumed.
        if (picUrl.startsWith("http")) {
            AlarmDialog alarmDialog = new AlarmDialog(getActivity(), 1, new IRespCallBack() {
                @Override
                public boolean callback(int Btn, Object... args) {
                    if (Btn == 0) {//"保存"
                         savePics();
                    }
                    return true;
                }
            }, "", "是否保存图片？");
            alarmDialog.setStr_okbtn("保存");
            alarmDialog.setStr_cancelbtn("取消");
            alarmDialog.show();
        }
        return true;
    }



    /**
     * 保存到sd card
     */
    private ProgressDialog mSaveDialog=null;
    /**
     * Handles only the timeout message that savePics posts; any message it receives is treated as
     * a failed save.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // After the screen is gone its dialog went with it, and there is nothing to tell.
            if (getActivity() == null) {
                return;
            }
            if (mSaveDialog != null) {
                mSaveDialog.dismiss();
            }
            // request timed out
            Toast.makeText(getActivity(),"保存失败，请检查网络",Toast.LENGTH_LONG).show();
            super.handleMessage(msg);
        }
    };
    private void savePics() {
        // Assigned to an instance field, so the dialog reference belongs to this fragment only.
        mSaveDialog = ProgressDialog.show(getActivity(), "保存图片", "图片正在保存中，请稍等...", true);
        // After 5000 ms with no completion, mHandler shows the failure message; the download
        // callback removes this message when it finishes first.
        mHandler.sendEmptyMessageDelayed(0, 5000);
        DownloadSaveImg.donwloadImg(getActivity(), picUrl, true, new CommonCallBack() {
            @Override
            public void callBack(int process) {
            }
            @Override
            public void callBack() {
                // Cancels the pending timeout so a finished save is not also reported as failed.
                mHandler.removeCallbacksAndMessages(null);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if(mSaveDialog != null){
                    mSaveDialog.dismiss();
                }
                // Uses the activity captured above, so the toast does not depend on getActivity
                // staying non-null.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,"保存成功!",Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    String picUrl = "";

    public static DossierPhotoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("picUrl", url);
        DossierPhotoFragment fragment = new DossierPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        picUrl = bundle.getString("picUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dossierphoto, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Web addresses go through the Glide helper; anything else is taken as a file path and
        // decoded directly.
        if(picUrl.startsWith("http")) {
            GlideUtil.setNormalImage(getActivity(), picUrl, mImageView, -1, -1);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(picUrl);
            mImageView.setImageBitmap(bitmap);
        }
    }
}
