/*
 * Binds the report dialog's layout views and click handlers onto a DialogReportActivity after the
 * base binder has run. Single views go into fields, and the nine upload slots are collected into
 * three parallel arrays of images, containers and checkboxes. The activity relies on position i
 * meaning the same slot in every array. Each image click is routed to choosePic with the tapped
 * view, and the two buttons go to downloadPic and cancelDownload. unbind clears the fields but
 * leaves the click listeners attached.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Bound type is the activity itself, so every field written here must stay non-private in
 * DialogReportActivity for these assignments to compile.
 */
public class DialogReportActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.DialogReportActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Runs the superclass binding first so base fields exist before these are filled; any missing
   * view id stops binding with an exception naming the field or method in the description string.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails rather than returning null, so the activity can use these rows
    // without null checks once bind has completed.
    view = finder.findRequiredView(source, R.id.upload_ll1, "field 'upLoadLl1'");
    target.upLoadLl1 = finder.castView(view, R.id.upload_ll1, "field 'upLoadLl1'");
    view = finder.findRequiredView(source, R.id.upload_ll2, "field 'upLoadLl2'");
    target.upLoadLl2 = finder.castView(view, R.id.upload_ll2, "field 'upLoadLl2'");
    view = finder.findRequiredView(source, R.id.upload_ll3, "field 'upLoadLl3'");
    target.upLoadLl3 = finder.castView(view, R.id.upload_ll3, "field 'upLoadLl3'");
    view = finder.findRequiredView(source, R.id.check_time_tv, "field 'checkTimeTv'");
    target.checkTimeTv = finder.castView(view, R.id.check_time_tv, "field 'checkTimeTv'");
    view = finder.findRequiredView(source, R.id.report_time_tv, "field 'reportTimeTv'");
    target.reportTimeTv = finder.castView(view, R.id.report_time_tv, "field 'reportTimeTv'");
    // All nine image slots share one handler; choosePic tells them apart by comparing the passed
    // view against mImageViewList entries, so these ids must match the array order below.
    view = finder.findRequiredView(source, R.id.upload_img1, "method 'choosePic'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, which keeps a double tap from opening two viewers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        // castParam converts the generic View argument to ImageView, failing with a message naming
        // doClick and choosePic if the clicked view has another type.
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img2, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img3, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img4, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img5, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img6, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img7, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img8, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img9, "method 'choosePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.choosePic((android.widget.ImageView) finder.castParam(v, "doClick", 0, "choosePic", 0));
      }
    });
    // The confirm button starts the download flow through downloadPic, which checks storage
    // permission before saving anything.
    view = finder.findRequiredView(source, R.id.check_confirm_btn, "method 'downloadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.downloadPic();
      }
    });
    // The cancel button calls cancelDownload, which closes the activity without a success toast.
    view = finder.findRequiredView(source, R.id.check_cancel_btn, "method 'cancelDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.cancelDownload();
      }
    });
    // Slot order 1 to 9 becomes index 0 to 8. The activity indexes this array with the same index
    // it uses for picLocalList, so reordering these ids would show or select the wrong file.
    target.mImageViewList = Finder.arrayOf(
        finder.findRequiredView(source, R.id.upload_img1, "field 'mImageViewList'"), 
        finder.findRequiredView(source, R.id.upload_img2, "field 'mImageViewList'"), 
        finder.findRequiredView(source, R.id.upload_img3, "field 'mImageViewList'"), 
        finder.findRequiredView(source, R.id.upload_img4, "field 'mImageViewList'"), 
        finder.findRequiredView(source, R.id.upload_img5, "field 'mImageViewList'"), 
        finder.findRequiredView(source, R.id.upload_img6, "field 'mImageViewList'"), 
        finder.findRequiredView(source, R.id.upload_img7, "field 'mImageViewList'"), 
        finder.findRequiredView(source, R.id.upload_img8, "field 'mImageViewList'"), 
        finder.findRequiredView(source, R.id.upload_img9, "field 'mImageViewList'")
    );
    // Containers in the same slot order; showSelectPictureView hides or shows them per entry, so
    // index i here must wrap image i.
    target.mRelativeLayoutList = Finder.arrayOf(
        finder.findRequiredView(source, R.id.upload_rl1, "field 'mRelativeLayoutList'"), 
        finder.findRequiredView(source, R.id.upload_rl2, "field 'mRelativeLayoutList'"), 
        finder.findRequiredView(source, R.id.upload_rl3, "field 'mRelativeLayoutList'"), 
        finder.findRequiredView(source, R.id.upload_rl4, "field 'mRelativeLayoutList'"), 
        finder.findRequiredView(source, R.id.upload_rl5, "field 'mRelativeLayoutList'"), 
        finder.findRequiredView(source, R.id.upload_rl6, "field 'mRelativeLayoutList'"), 
        finder.findRequiredView(source, R.id.upload_rl7, "field 'mRelativeLayoutList'"), 
        finder.findRequiredView(source, R.id.upload_rl8, "field 'mRelativeLayoutList'"), 
        finder.findRequiredView(source, R.id.upload_rl9, "field 'mRelativeLayoutList'")
    );
    // Checkboxes in the same slot order; downLoadPic reads checkbox i to decide whether
    // picLocalList entry i is saved.
    target.mCheckBoxList = Finder.arrayOf(
        finder.findRequiredView(source, R.id.checkbox_img1, "field 'mCheckBoxList'"), 
        finder.findRequiredView(source, R.id.checkbox_img2, "field 'mCheckBoxList'"), 
        finder.findRequiredView(source, R.id.checkbox_img3, "field 'mCheckBoxList'"), 
        finder.findRequiredView(source, R.id.checkbox_img4, "field 'mCheckBoxList'"), 
        finder.findRequiredView(source, R.id.checkbox_img5, "field 'mCheckBoxList'"), 
        finder.findRequiredView(source, R.id.checkbox_img6, "field 'mCheckBoxList'"), 
        finder.findRequiredView(source, R.id.checkbox_img7, "field 'mCheckBoxList'"), 
        finder.findRequiredView(source, R.id.checkbox_img8, "field 'mCheckBoxList'"), 
        finder.findRequiredView(source, R.id.checkbox_img9, "field 'mCheckBoxList'")
    );
  }

  /**
   * Nulls every field set in bind so the activity no longer holds these views; listeners set in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Each reference bind assigned is cleared, including the three arrays as a whole.
    target.upLoadLl1 = null;
    target.upLoadLl2 = null;
    target.upLoadLl3 = null;
    target.checkTimeTv = null;
    target.reportTimeTv = null;
    target.mImageViewList = null;
    target.mRelativeLayoutList = null;
    target.mCheckBoxList = null;
  }
}
