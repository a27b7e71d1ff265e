/*
 * Shows the report for one order and lets the user open or save its files. The order id from the
 * intent is sent to reportList, and the comma-separated paths in the reply fill up to nine slots
 * laid out in rows of three: pictures load through Glide and pdfs show a logo. picLocalList keeps
 * one entry per slot, aligned by index with the view arrays, while onlyPicLocalList keeps pictures
 * alone in order and feeds the full-screen viewer. Saving counts the checked picture slots, shows
 * a progress dialog with a 20-second failure timeout, then downloads each one. An
 * UpdateDownloadEvent cancels the timeout and closes the screen with a success toast.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ReportListData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.event.UpdateDownloadEvent;
import com.sylevo.cp365.util.DownloadSaveImg;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 报告界面（下载报告）
 */
public class DialogReportActivity extends BaseActivity {

    /**
     * Row containers of three slots each; only rows two and three are shown or hidden, by
     * ShowOrHideView.
     */
    LinearLayout upLoadLl1;
    LinearLayout upLoadLl2;
    LinearLayout upLoadLl3;
    TextView checkTimeTv;
    TextView reportTimeTv;
    /**
     * Slot views bound by index 0 to 8; entry i belongs to picLocalList entry i.
     */
    ImageView[] mImageViewList;
    RelativeLayout[] mRelativeLayoutList;
    CheckBox[] mCheckBoxList;
    /**
     * The timeout handler and the finish path both dismiss whatever it holds at that moment.
     */
    private ProgressDialog mSaveDialog;
    /**
     * Messages reach this handler only as the 20-second timeout posted by downLoadPic. If
     * onEventMainThread has not removed it first, it closes the progress dialog and reports a
     * network failure.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (mSaveDialog != null) {
                mSaveDialog.dismiss();
            }
            Toast.makeText(DialogReportActivity.this, "下载失败，请检查网络", Toast.LENGTH_LONG).show();

            super.handleMessage(msg);
        }

    };
    /**
     * One entry per split path, in server order, with empty paths kept as "" so that index i
     * always matches slot i.
     */
    ArrayList<String> picLocalList = new ArrayList<>();//http网络地址
    ArrayList<String> pdfLocalList = new ArrayList<>();//pdf网络地址
    /**
     * Only non-empty, non-pdf URLs in slot order; a picture's position here is the index handed to
     * the viewer, not its slot index.
     */
    ArrayList<String> onlyPicLocalList = new ArrayList<>();//仅http网络图片地址
    /**
     * Left as "" when the intent has no orderId extra, and the request is sent with that value.
     */
    String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodcheckdialog);
        initData();
    }

    private void initData() {
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        getReportData();
    }

    public void getReportData() {
        // On success the lists and views are filled; failures go to ErrorAction's default
        // handling, since the override only calls super.
        bindObservable(mAppClient.reportList(orderId),
                new Action1<ReportListData>() {
                    @Override
                    public void call(ReportListData reportListData) {
                        // Any other code, or a null data block, leaves every list empty and the
                        // slot views as the layout defines them.
                        if (reportListData.getCode().equals("0000")) {
                            if (null != reportListData.getData()) {
                                // String.split drops trailing empty parts but keeps inner ones.
                                // Example: "a.jpg,,b.pdf" gives ["a.jpg","","b.pdf"], so
                                // picLocalList holds [url a, "", url b], onlyPicLocalList holds
                                // [url a] and pdfLocalList holds [url b].
                                String str[] = reportListData.getData().getImages().split(",");
                                if (!TextUtils.isEmpty(reportListData.getData().getInspectionDate())) {
                                    checkTimeTv.setText("检测日期：" + reportListData.getData().getInspectionDate());
                                }
                                if (!TextUtils.isEmpty(reportListData.getData().getOutputReportDate())) {
                                    reportTimeTv.setText("报告日期：" + reportListData.getData().getOutputReportDate());
                                }
                                for(int i =0 ;i < str.length ; i ++) {
                                    // Type is decided by the raw path ending in "pdf". Paths not
                                    // starting with "http" get the fixed host prefix.
                                    if(str[i].endsWith("pdf")){
                                        picLocalList.add(str[i].startsWith("http")?(str[i]):("http://file.example"+str[i]));
                                        pdfLocalList.add(str[i].startsWith("http")?(str[i]):("http://file.example"+str[i]));
                                        showNetImg(str[i],mImageViewList[i],true);
                                        // Pdf slots start unchecked, and showCheckBox hides their
                                        // box, so downLoadPic does not pick them up through the
                                        // UI.
                                        mCheckBoxList[i].setChecked(false);//默认未选中
                                    }else if(TextUtils.isEmpty(str[i])){
                                        picLocalList.add("");
                                    }else{
                                        picLocalList.add(str[i].startsWith("http")?(str[i]):("http://file.example"+str[i]));
                                        onlyPicLocalList.add(str[i].startsWith("http")?(str[i]):("http://file.example"+str[i]));
                                        showNetImg(str[i],mImageViewList[i],false);
                                    }
                                }
                                // Visibility runs only after every slot has been added, because
                                // both helpers iterate picLocalList.size().
                                ShowOrHideView();
                                showCheckBox();
                            }
                        }

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

    }

    /**
     * Rows hold three slots, and empty entries still count toward the size. Example: 5 entries
     * show row 2 and hide row 3; 7 entries show both; 3 or fewer hide both. Glide's
     * onResourceReady calls this again after each image arrives.
     */
    private void    ShowOrHideView(){
        if (picLocalList.size() > 3&&picLocalList.size()<=6) {
            upLoadLl2.setVisibility(View.VISIBLE);
            upLoadLl3.setVisibility(View.GONE);
        } else if(picLocalList.size() > 6) {
            upLoadLl2.setVisibility(View.VISIBLE);
            upLoadLl3.setVisibility(View.VISIBLE);
        }else {
            upLoadLl2.setVisibility(View.GONE);
            upLoadLl3.setVisibility(View.GONE);
        }
        showSelectPictureView();
    }

    /**
     * 点击图片跳转大图
     */
    void choosePic(ImageView iv){
        // Finds the tapped slot by reference equality with the bound views.
        for(int i = 0 ; i<mImageViewList.length ; i ++){
            if(mImageViewList[i]==iv){
                // For a picture, the slot is mapped to its viewer index by the first equal URL in
                // onlyPicLocalList. Example: slots [a.jpg, x.pdf, b.jpg] with slot 2 tapped match
                // b at j=1. An empty slot ends with no match, so nothing opens.
                if((picLocalList.size() > i)&&(!picLocalList.get(i).endsWith("pdf"))){
                    for(int j = 0 ; j < onlyPicLocalList.size() ;j ++){
                        if(onlyPicLocalList.get(j).equals(picLocalList.get(i))){
                            showPic(j);
                            break;
                        }
                    }
                }else if(!TextUtils.isEmpty(picLocalList.get(i))&&picLocalList.get(i).endsWith("pdf")){
                    // Pdfs are opened by another app through a view intent on their full URL.
                    Intent intent= new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(picLocalList.get(i)));
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * 点击下载按钮下载图片（pdf不可下载）
     */
    void downloadPic(){
        choosePicDownload();
    }

    /**
     * 点击取消按钮取消下载
     */
    void cancelDownload(){
        resetCheckBoxAndView(false);
    }
    /**
     * 有存储权限时直接下载，否则先提示并申请权限
     */
    private void choosePicDownload() {
        // With permission held, saving starts at once; otherwise a prompt appears, and only a
        // callback with itemId 0 asks for storage permission.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            downLoadPic();
        } else {
            AlarmDialog alarmDialog = new AlarmDialog(this, 0, (itemId, serialNum) -> {
                if (itemId == 0) {
                    PermissionsUtil.requestPermission(DialogReportActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            downLoadPic();
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            Toast.makeText(DialogReportActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // Returning true is the result handed back to AlarmDialog for every itemId.
                return true;
            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
            alarmDialog.setStr_cancelbtn("再想想");
            alarmDialog.setStr_okbtn("确定");
            alarmDialog.show();
        }
    }
    private void downLoadPic() {
        // First pass counts checked, non-empty slots so the second pass can tell which download is
        // the last.
        int hadChangeNum =0;
        for(int j = 0 ; j < picLocalList.size() ; j ++) {
            if (!TextUtils.isEmpty(picLocalList.get(j))) {//图片地址不为空
                if(mCheckBoxList[j].isChecked()){//选中
                    hadChangeNum = hadChangeNum + 1;
                }
            }
        }
        // Nothing checked means no dialog, no timeout and no download.
        if(hadChangeNum == 0){//未选中
            Toast.makeText(this, "请选择要下载的图片", Toast.LENGTH_LONG).show();
            return;
        }
        mSaveDialog = ProgressDialog.show(this, "保存图片", "图片正在保存中，请稍等...", true);
        // Timeout of 20,000 ms; the success path must remove it before it fires.
        mHandler.sendEmptyMessageDelayed(0, 1000 * 20);

        int cuntvalue = 0;
        for (int j = 0; j < picLocalList.size(); j++) {
            if (!TextUtils.isEmpty(picLocalList.get(j))) {//图片地址不为空
                if(mCheckBoxList[j].isChecked()){//选中
                    cuntvalue = cuntvalue + 1;
                    // The third argument is true only for the last checked slot. Example: slots 0
                    // and 2 checked give hadChangeNum 2, so slot 0 passes false and slot 2 passes
                    // true.
                    DownloadSaveImg.donwloadImg(this, picLocalList.get(j), cuntvalue == hadChangeNum, null);
                }
            }
        }
    }

    /**
     * Posted to a Handler on the calling thread's looper, so dismissal and finish run after the
     * current callback returns. Both cancel and success end the activity, and only success shows
     * the toast.
     */
    private void resetCheckBoxAndView(final boolean isShowToast){
        Handler handler2 = new Handler();
        handler2.post(new Runnable() {
            @Override
            public void run() {
                if (mSaveDialog != null) {
                    mSaveDialog.dismiss();
                }
                if(isShowToast){
                    showToast("保存成功!");
                }
               finish();
            }
        });
    }


    //是否显示图片
    private void showSelectPictureView() {
        // Empty slots are set INVISIBLE, not GONE, so later slots keep their grid positions; slots
        // beyond the list size are left untouched.
        for (int i = 0; i < picLocalList.size(); i++) {
            if (!TextUtils.isEmpty(picLocalList.get(i))) {//图片不为空
                mRelativeLayoutList[i].setVisibility(View.VISIBLE);
            } else {
                mRelativeLayoutList[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    //是否显示CheckBox
    private void showCheckBox(){
        for (int i = 0 ;i < picLocalList.size() ; i ++){
            // "" does not end with "pdf", so an empty slot gets a visible checkbox inside its
            // invisible container.
            if(!picLocalList.get(i).endsWith("pdf")){//图片不为pdf
                mCheckBoxList[i].setVisibility(View.VISIBLE);
            }else {
                mCheckBoxList[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pdfs skip the network and show a local logo; pictures load as bitmaps with a placeholder.
     */
    private void showNetImg(final String pic, final ImageView iv, boolean isPdf){
        String pic1 = pic;
        if(!pic1.startsWith("http")){
            pic1 ="http://file.example"+pic1;
        }
        if(isPdf){
            iv.setImageResource(R.drawable.pdflogo);
        }else {
            // Both listener callbacks return false, so Glide still applies the result or error to
            // the view itself.
            Glide.with(this).asBitmap().load(pic1).placeholder(R.drawable.ic_default_for_list1).error(-1).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    ShowOrHideView();
                    return false;
                }
            }).into(iv);
        }

    }

    /**
     * 跳入大图
     */
    void showPic(int nowIndex) {
        Intent intent = new Intent(this, DossierPhotoActivity.class);
        intent.putStringArrayListExtra("picLocalList", onlyPicLocalList);//仅http网络图片地址
        intent.putExtra("nowIndex", nowIndex);
        startActivity(intent);
    }

    /**
     * Removing pending messages first stops the timeout's failure toast from firing after a
     * finished save.
     */
    public void onEventMainThread(UpdateDownloadEvent event) {
        mHandler.removeCallbacksAndMessages(null);
        resetCheckBoxAndView(true);
    }

}
