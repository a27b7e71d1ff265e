/*
 * Connects the blood test report screen to its layout. bind looks up each view by resource id in
 * source, casts it and stores it in the matching field of target, then attaches click listeners
 * that call checkDownload or choosePic. The nine upload_img views are looked up twice: once to get
 * a listener and once to fill mImageViewList. Since the same id gives the same view object, the
 * activity can find the clicked slot by comparing identity. unbind clears those fields again, and
 * the base binder runs first in both methods.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Fields of target are written directly rather than through setters, so they must stay non-private
 * in the activity.
 */
public class BloodTestCheckActivity$$ViewBinder<T extends BloodTestCheckActivity> extends BaseActivity$$ViewBinder<T> {
    public BloodTestCheckActivity$$ViewBinder() {
    }

    /**
     * Every lookup here is required. If the layout lacks any of these ids, bind fails with an
     * error that quotes the description string given with it, such as field 'upLoadLl1'.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder fills BaseActivity's fields before this class binds its own, and unbind
        // keeps the same order.
        super.bind(finder, target, source);
        // castView checks the found view against the field's type and fails with the same
        // description if the layout holds a different view class.
        target.upLoadLl1 = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.upload_ll1, "field 'upLoadLl1'"), R.id.upload_ll1, "field 'upLoadLl1'"));
        target.upLoadLl2 = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.upload_ll2, "field 'upLoadLl2'"), R.id.upload_ll2, "field 'upLoadLl2'"));
        target.upLoadLl3 = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.upload_ll3, "field 'upLoadLl3'"), R.id.upload_ll3, "field 'upLoadLl3'"));
        target.checkTimeTv = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.check_time_tv, "field 'checkTimeTv'"), R.id.check_time_tv, "field 'checkTimeTv'"));
        target.reportTimeTv = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.report_time_tv, "field 'reportTimeTv'"), R.id.report_time_tv, "field 'reportTimeTv'"));
        // The download button is fetched once and used both as the field and as the click source,
        // which is why its description names both the field and the method.
        View view = (View)finder.findRequiredView(source, R.id.check_download_btn, "field 'checkDownloadBtn' and method 'checkDownload'");
        target.checkDownloadBtn = (Button)((Button)finder.castView(view, R.id.check_download_btn, "field 'checkDownloadBtn'"));
        // DebouncingOnClickListener drops a click that arrives before an earlier click, on any
        // view using it, has been released back on the main thread, so a quick double tap runs
        // checkDownload once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.checkDownload();
            }
        });
        target.checkReportDownloadLl = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.check_report_download_ll, "field 'checkReportDownloadLl'"), R.id.check_report_download_ll, "field 'checkReportDownloadLl'"));
        ((View)finder.findRequiredView(source, R.id.upload_img1, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            // The clicked view p0 is handed on as an ImageView, and castParam fails with a message
            // naming doClick and choosePic if it is another type. The same listener body is
            // repeated for all nine slots, and choosePic itself works out which slot was tapped.
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        ((View)finder.findRequiredView(source, R.id.upload_img2, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        ((View)finder.findRequiredView(source, R.id.upload_img3, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        ((View)finder.findRequiredView(source, R.id.upload_img4, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        ((View)finder.findRequiredView(source, R.id.upload_img5, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        ((View)finder.findRequiredView(source, R.id.upload_img6, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        ((View)finder.findRequiredView(source, R.id.upload_img7, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        ((View)finder.findRequiredView(source, R.id.upload_img8, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        ((View)finder.findRequiredView(source, R.id.upload_img9, "method 'choosePic'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.choosePic((ImageView)finder.castParam(p0, "doClick", 0, "choosePic", 0));
            }
        });
        // Position i in each of the three arrays is slot i+1 in the layout. The activity uses one
        // index across these arrays and its file list, so reordering the ids here would pair
        // thumbnails with the wrong file. Each array holds nine entries, one per slot.
        target.mImageViewList = ButterKnife.Finder.arrayOf(new ImageView[]{(ImageView)finder.findRequiredView(source, R.id.upload_img1, "field 'mImageViewList'"), (ImageView)finder.findRequiredView(source, R.id.upload_img2, "field 'mImageViewList'"), (ImageView)finder.findRequiredView(source, R.id.upload_img3, "field 'mImageViewList'"), (ImageView)finder.findRequiredView(source, R.id.upload_img4, "field 'mImageViewList'"), (ImageView)finder.findRequiredView(source, R.id.upload_img5, "field 'mImageViewList'"), (ImageView)finder.findRequiredView(source, R.id.upload_img6, "field 'mImageViewList'"), (ImageView)finder.findRequiredView(source, R.id.upload_img7, "field 'mImageViewList'"), (ImageView)finder.findRequiredView(source, R.id.upload_img8, "field 'mImageViewList'"), (ImageView)finder.findRequiredView(source, R.id.upload_img9, "field 'mImageViewList'")});
        target.mRelativeLayoutList = ButterKnife.Finder.arrayOf(new RelativeLayout[]{(RelativeLayout)finder.findRequiredView(source, R.id.upload_rl1, "field 'mRelativeLayoutList'"), (RelativeLayout)finder.findRequiredView(source, R.id.upload_rl2, "field 'mRelativeLayoutList'"), (RelativeLayout)finder.findRequiredView(source, R.id.upload_rl3, "field 'mRelativeLayoutList'"), (RelativeLayout)finder.findRequiredView(source, R.id.upload_rl4, "field 'mRelativeLayoutList'"), (RelativeLayout)finder.findRequiredView(source, R.id.upload_rl5, "field 'mRelativeLayoutList'"), (RelativeLayout)finder.findRequiredView(source, R.id.upload_rl6, "field 'mRelativeLayoutList'"), (RelativeLayout)finder.findRequiredView(source, R.id.upload_rl7, "field 'mRelativeLayoutList'"), (RelativeLayout)finder.findRequiredView(source, R.id.upload_rl8, "field 'mRelativeLayoutList'"), (RelativeLayout)finder.findRequiredView(source, R.id.upload_rl9, "field 'mRelativeLayoutList'")});
        // The check boxes follow the same slot order, and the activity unchecks the one at a pdf's
        // index.
        target.mCheckBoxList = ButterKnife.Finder.arrayOf(new CheckBox[]{(CheckBox)finder.findRequiredView(source, R.id.checkbox_img1, "field 'mCheckBoxList'"), (CheckBox)finder.findRequiredView(source, R.id.checkbox_img2, "field 'mCheckBoxList'"), (CheckBox)finder.findRequiredView(source, R.id.checkbox_img3, "field 'mCheckBoxList'"), (CheckBox)finder.findRequiredView(source, R.id.checkbox_img4, "field 'mCheckBoxList'"), (CheckBox)finder.findRequiredView(source, R.id.checkbox_img5, "field 'mCheckBoxList'"), (CheckBox)finder.findRequiredView(source, R.id.checkbox_img6, "field 'mCheckBoxList'"), (CheckBox)finder.findRequiredView(source, R.id.checkbox_img7, "field 'mCheckBoxList'"), (CheckBox)finder.findRequiredView(source, R.id.checkbox_img8, "field 'mCheckBoxList'"), (CheckBox)finder.findRequiredView(source, R.id.checkbox_img9, "field 'mCheckBoxList'")});
    }

    /**
     * Drops the references to the bound views so the activity no longer holds them. The listeners
     * set in bind stay on the views.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.upLoadLl1 = null;
        target.upLoadLl2 = null;
        target.upLoadLl3 = null;
        target.checkTimeTv = null;
        target.reportTimeTv = null;
        target.checkDownloadBtn = null;
        target.checkReportDownloadLl = null;
        target.mImageViewList = null;
        target.mRelativeLayoutList = null;
        target.mCheckBoxList = null;
    }
}
