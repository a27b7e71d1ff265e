/*
 * Shows the files of one order's blood test report in up to nine thumbnail slots and opens them
 * when tapped. onCreate sets the layout, and initData reads orderId and calls getReportData. Its
 * success callback splits the comma-separated images string, fills the three URL lists, sets the
 * thumbnails and then updates which rows and slots are visible. Tapping a slot goes through
 * choosePic, which opens images in DossierPhotoActivity and pdfs through a VIEW intent. The
 * download button opens DialogReportActivity unless every entry is a pdf.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ReportListData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class BloodTestCheckActivity extends BaseActivity {
    LinearLayout upLoadLl1;
    LinearLayout upLoadLl2;
    LinearLayout upLoadLl3;
    TextView checkTimeTv;
    TextView reportTimeTv;
    Button checkDownloadBtn;
    LinearLayout checkReportDownloadLl;
    ImageView[] mImageViewList;
    RelativeLayout[] mRelativeLayoutList;
    CheckBox[] mCheckBoxList;
    /**
     * Holds one entry per slot in server order, either a full URL or "" for an empty entry, so
     * index i here is index i in the bound view arrays.
     */
    ArrayList<String> picLocalList = new ArrayList();
    ArrayList<String> pdfLocalList = new ArrayList();
    /**
     * Holds image URLs only, in slot order. This is the list the photo viewer pages through, so
     * its indexes differ from picLocalList's once a pdf or empty entry comes earlier.
     */
    ArrayList<String> onlyPicLocalList = new ArrayList();
    /**
     * Stays "" when the intent carries no orderId, and that value is still sent to reportList.
     */
    String orderId = "";

    private void initData() {
        if (this.getIntent().hasExtra("orderId")) {
            this.orderId = this.getIntent().getStringExtra("orderId");
        }

        this.getReportData();
    }

    // Finds the clicked slot, then opens the picture viewer or the pdf for it.
    void choosePic(ImageView iv) {
        int _nowIndex = 0;
        int _length = this.mImageViewList.length;
        int _i = 0;
        // nowIndex advances together with _i, so when the loop stops it is the clicked slot's
        // index into picLocalList.
        int nowIndex = 0;

        while (_i < _length) {
            if (this.mImageViewList[_i] != iv) {
                ++nowIndex;
                ++_i;
                continue;
            }
            // Maps the slot to its position among images only. Example: images "a.jpg,b.pdf,c.jpg"
            // give picLocalList [a, b, c] and onlyPicLocalList [a, c]; tapping the third slot
            // finds c at index 1 and opens the viewer there. Matching is by string, so two
            // identical URLs both open at the first one.
            if (this.picLocalList.size() > nowIndex && !this.picLocalList.get(nowIndex).endsWith("pdf")) {
                while(_nowIndex < this.onlyPicLocalList.size()) {
                    if (this.onlyPicLocalList.get(_nowIndex).equals(this.picLocalList.get(nowIndex))) {
                        this.showPic(_nowIndex);
                        return;
                    }

                    ++_nowIndex;
                }
            } else if (!TextUtils.isEmpty((CharSequence)this.picLocalList.get(nowIndex)) && this.picLocalList.get(nowIndex).endsWith("pdf")) {
                // This branch handles a pdf entry; an empty entry fails the isEmpty check above
                // and does nothing. The pdf URL is handed to whichever app handles VIEW for it.
                Intent _intent = new Intent("android.intent.action.VIEW");
                _intent.setData(Uri.parse(this.picLocalList.get(nowIndex)));
                this.startActivity(_intent);
            }
            break;
        }
    }

    void showPic(int _nowIndex) {
        Intent _intent = new Intent(this, DossierPhotoActivity.class);
        _intent.putStringArrayListExtra("picLocalList",this.onlyPicLocalList);
        _intent.putExtra("nowIndex", _nowIndex);
        this.startActivity(_intent);
    }

    /**
     * Equal sizes mean every entry is a pdf. Empty entries count only in picLocalList, so ",a.pdf"
     * gives sizes 2 and 1 and opens the dialog.
     */
    void checkDownload() {
        if (this.pdfLocalList.size() == this.picLocalList.size()) {
            this.showToast("暂不支持pdf下载");
        } else {
            Intent _intent = new Intent(this, DialogReportActivity.class);
            _intent.putExtra("orderId", this.orderId);
            this.startActivity(_intent);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bloodcheck);
        this.initData();
    }

    public void getReportData() {
        this.bindObservable(this.mAppClient.reportList(this.orderId), new Action1<ReportListData>() {
            public void call(ReportListData reportListData) {
                if (reportListData.getCode().equals("0000") && reportListData.getData() != null) {
                    // String.split drops trailing empty strings but keeps leading and inner ones.
                    // So "a.jpg,,b.pdf" gives three entries with "" in the middle, and "" gives
                    // one empty entry.
                    String[] picList = reportListData.getData().getImages().split(",");
                    if (!TextUtils.isEmpty(reportListData.getData().getInspectionDate())) {
                        BloodTestCheckActivity.this.checkTimeTv.setText("检测日期：" + reportListData.getData().getInspectionDate());
                    }

                    if (!TextUtils.isEmpty(reportListData.getData().getOutputReportDate())) {
                        BloodTestCheckActivity.this.reportTimeTv.setText("报告日期：" + reportListData.getData().getOutputReportDate());
                    }

                    for(int i = 0; i < picList.length; ++i) {
                        if (picList[i].endsWith("pdf")) {
                            // Paths that do not start with http get the file host prefixed. The
                            // same URL goes into pdfLocalList so checkDownload can compare counts.
                            BloodTestCheckActivity.this.picLocalList.add(picList[i].startsWith("http") ? picList[i] : "http://file.example" + picList[i]);
                            BloodTestCheckActivity.this.pdfLocalList.add(picList[i].startsWith("http") ? picList[i] : "http://file.example" + picList[i]);
                            BloodTestCheckActivity.this.showNetImg(picList[i], BloodTestCheckActivity.this.mImageViewList[i], true);
                            BloodTestCheckActivity.this.mCheckBoxList[i].setChecked(false);
                        } else if (TextUtils.isEmpty(picList[i])) {
                            // Keeps this slot's place in picLocalList without adding to either
                            // typed list, and no thumbnail is loaded for it.
                            BloodTestCheckActivity.this.picLocalList.add("");
                        } else {
                            BloodTestCheckActivity.this.picLocalList.add(picList[i].startsWith("http") ? picList[i] : "http://file.example" + picList[i]);
                            BloodTestCheckActivity.this.onlyPicLocalList.add(picList[i].startsWith("http") ? picList[i] : "http://file.example" + picList[i]);
                            BloodTestCheckActivity.this.showNetImg(picList[i], BloodTestCheckActivity.this.mImageViewList[i], false);
                        }
                    }

                    BloodTestCheckActivity.this.ShowOrHideView();
                }

            }
        }, new ErrorAction(this) {
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    private void ShowOrHideView() {
        // Row 1 is never changed here. Row 2 shows for 4 to 6 files, and rows 2 and 3 show for 7
        // or more.
        if (this.picLocalList.size() > 3 && this.picLocalList.size() <= 6) {
            this.upLoadLl2.setVisibility(View.VISIBLE);
            this.upLoadLl3.setVisibility(View.GONE);
        } else if (this.picLocalList.size() > 6) {
            this.upLoadLl2.setVisibility(View.VISIBLE);
            this.upLoadLl3.setVisibility(View.VISIBLE);
        } else {
            this.upLoadLl2.setVisibility(View.GONE);
            this.upLoadLl3.setVisibility(View.GONE);
        }

        this.showSelectPictureView();
    }

    private void showSelectPictureView() {
        // Only slots up to the file count are touched. An empty entry, such as one from ",," in
        // the images string, is set INVISIBLE so it keeps its space and later slots stay in
        // place.
        for(int i = 0; i < this.picLocalList.size(); ++i) {
            if (!TextUtils.isEmpty(this.picLocalList.get(i))) {
                this.mRelativeLayoutList[i].setVisibility(View.VISIBLE);
            } else {
                this.mRelativeLayoutList[i].setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Takes the raw path and applies the same host prefix as getReportData. Pdf slots get a
     * bundled logo with no network load, while images load through Glide as bitmaps and show a
     * placeholder until they arrive.
     */
    private void showNetImg(String imgUrl, ImageView iv, boolean isPdf) {
        imgUrl = imgUrl.startsWith("http") ? imgUrl : "http://file.example" + imgUrl;
        if (isPdf) {
            iv.setImageResource(R.drawable.pdflogo);
        } else {
            Glide.with(BloodTestCheckActivity.this).asBitmap().load(imgUrl).placeholder(R.drawable.ic_default_for_list1).error(-1).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap o, Object o2, Target<Bitmap> target, DataSource dataSource, boolean b) {
                    // Reruns the row and slot visibility pass each time a thumbnail arrives.
                    // Returning false lets Glide still place the bitmap into iv.
                    BloodTestCheckActivity.this.ShowOrHideView();
                    return false;
                }
            }).into(iv);

        }
    }
}
