/*
 * Binds the upload-report screen's layout to its activity with Butter Knife: it looks up two
 * containers, six image slots, six delete icons and a save button, then stores the views in the
 * activity's fields or arrays and wires their clicks to the activity's methods. bind must run
 * after the activity's layout is inflated so that every required id can be found. unbind clears
 * the stored references when the screen is torn down.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.R;

/**
 * The type parameter lets the binder write the activity's view fields and call its handler methods
 * directly, without reflection.
 */
public class DossierUploadReportActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.DossierUploadReportActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * The finder resolves ids against source, which for an activity binding is the activity itself.
   * Every lookup here is required, so a layout missing any listed id makes bind throw instead of
   * leaving a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that fields declared in BaseActivity are set before this
    // screen's own views are touched.
    super.bind(finder, target, source);

    View view;
    // The quoted description names the field and appears only in the error message if the id is
    // absent.
    view = finder.findRequiredView(source, R.id.upload_ll1, "field 'upLoadLl1'");
    target.upLoadLl1 = finder.castView(view, R.id.upload_ll1, "field 'upLoadLl1'");
    view = finder.findRequiredView(source, R.id.upload_ll2, "field 'upLoadLl2'");
    target.upLoadLl2 = finder.castView(view, R.id.upload_ll2, "field 'upLoadLl2'");
    // All six delete icons share one handler. The activity tells them apart by the ImageView it
    // receives, not by separate methods.
    view = finder.findRequiredView(source, R.id.delete_img1, "method 'delePic1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam turns the clicked View into an ImageView and reports the handler and
          // argument position if the cast fails.
          target.delePic1(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "delePic1", 0)
          );
        }
      });
    // The description still says delePic1 because this icon is wired to the same handler as
    // delete_img1.
    view = finder.findRequiredView(source, R.id.delete_img2, "method 'delePic1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.delePic1(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "delePic1", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.delete_img3, "method 'delePic1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.delePic1(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "delePic1", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.delete_img4, "method 'delePic1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.delePic1(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "delePic1", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.delete_img5, "method 'delePic1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.delePic1(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "delePic1", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.delete_img6, "method 'delePic1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.delePic1(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "delePic1", 0)
          );
        }
      });
    // Each of the six image slots calls choosePic with its own ImageView, so a single picker
    // method can learn which slot was tapped.
    view = finder.findRequiredView(source, R.id.upload_img1, "method 'choosePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.choosePic(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "choosePic", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upload_img2, "method 'choosePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.choosePic(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "choosePic", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upload_img3, "method 'choosePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.choosePic(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "choosePic", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upload_img4, "method 'choosePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.choosePic(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "choosePic", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upload_img5, "method 'choosePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.choosePic(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "choosePic", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upload_img6, "method 'choosePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.choosePic(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "choosePic", 0)
          );
        }
      });
    // The save button's handler takes no argument, so no cast is needed.
    view = finder.findRequiredView(source, R.id.upload_save_btn, "method 'savePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The click is only forwarded here; what gets saved depends entirely on the activity's
          // own state.
          target.savePic(
          );
        }
      });
    // The order of the array is the slot order: mImageViewList[0] is upload_img1 and
    // mImageViewList[5] is upload_img6. The same views are looked up again here, so each ImageView
    // is both a click target and an array element.
    target.mImageViewList = butterknife.ButterKnife.Finder.arrayOf((android.widget.ImageView) finder.findRequiredView(source, R.id.upload_img1, "field 'mImageViewList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.upload_img2, "field 'mImageViewList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.upload_img3, "field 'mImageViewList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.upload_img4, "field 'mImageViewList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.upload_img5, "field 'mImageViewList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.upload_img6, "field 'mImageViewList'"));
    // The containers use the same indexing as the image array, so upload_rl3 sits at
    // mRelativeLayoutList[2], beside upload_img3 at mImageViewList[2].
    target.mRelativeLayoutList = butterknife.ButterKnife.Finder.arrayOf((android.widget.RelativeLayout) finder.findRequiredView(source, R.id.upload_rl1, "field 'mRelativeLayoutList'"), (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.upload_rl2, "field 'mRelativeLayoutList'"), (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.upload_rl3, "field 'mRelativeLayoutList'"), (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.upload_rl4, "field 'mRelativeLayoutList'"), (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.upload_rl5, "field 'mRelativeLayoutList'"), (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.upload_rl6, "field 'mRelativeLayoutList'"));
    // Index i in the delete array matches index i in the other two arrays. For example, tapping
    // delete_img3 passes the view stored at mImageViewDeleteList[2], which belongs to slot three.
    target.mImageViewDeleteList = butterknife.ButterKnife.Finder.arrayOf((android.widget.ImageView) finder.findRequiredView(source, R.id.delete_img1, "field 'mImageViewDeleteList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.delete_img2, "field 'mImageViewDeleteList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.delete_img3, "field 'mImageViewDeleteList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.delete_img4, "field 'mImageViewDeleteList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.delete_img5, "field 'mImageViewDeleteList'"), (android.widget.ImageView) finder.findRequiredView(source, R.id.delete_img6, "field 'mImageViewDeleteList'"));
  }

  /**
   * Only the stored references are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    // Fields from the base class are released by the parent binder before this screen's own fields
    // are cleared.
    super.unbind(target);

    // After these assignments, any activity code that reads these fields would get null, so it
    // must not run once unbinding has happened.
    target.upLoadLl1 = null;
    target.upLoadLl2 = null;
    target.mImageViewList = null;
    target.mRelativeLayoutList = null;
    target.mImageViewDeleteList = null;
  }
}
